package com.obmelio.data2;

import com.obmelio.domain.Episode;

public interface SyncSource {

	io.b.c_2<Boolean> isSyncing();

	io.b.c_2<Boolean> isPaused();

	/**
	 * Four String parameters sit side by side, so swapped arguments still compile.
	 */
	io.b.c_2<String> queueSync( String path, long channel, String code, String caption, String language, boolean title );

	io.b.c_2<String> startSync( Episode id, boolean path );

	io.b.c_2<String> stopSync( Episode action, boolean id );
}
