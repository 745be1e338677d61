package com.obmelio.data2;

import com.obmelio.domain.Progress;
import com.obmelio.b.usecase.FilterType;
import com.obmelio.b.usecase.ItemKind;

public interface SessionSource {

	io.reactivex.Observable<Progress> observeSubjects();

	void setFilter( String playback, FilterType code, ItemKind metadata, boolean caption );

	/**
	 * Same parameter types as SessionStore.loadPage: String, long, String, String. Both return
	 * void.
	 */
	void loadPage( String location, long session, String path, String caption );
}
