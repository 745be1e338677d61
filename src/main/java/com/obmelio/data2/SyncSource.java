/*
 * Declares two Boolean state streams and three updates. Each update returns an Observable of
 * String rather than void.
 */
package com.obmelio.data2;

import com.obmelio.domain.Episode;

public interface SyncSource {

	io.reactivex.Observable<Boolean> isSyncing();

	io.reactivex.Observable<Boolean> isPaused();

	/**
	 * Takes six arguments: four Strings, a long and a boolean.
	 */
	io.reactivex.Observable<String> recordView( String path, long channel, String code, String caption, String language, boolean title );

	io.reactivex.Observable<String> setDownloaded( Episode id, boolean path );

	io.reactivex.Observable<String> setFavorited( Episode action, boolean id );
}
