package com.obmelio.data2;

import com.obmelio.domain.Progress;
import com.obmelio.b.usecase.FilterType;
import com.obmelio.b.usecase.ItemKind;

public interface SessionSource {

	io.b.c_2<Progress> getProgress();

	void saveFilter( String playback, FilterType code, ItemKind metadata, boolean caption );

	/**
	 * Same parameter types as SessionStore.saveEpisode: String, long, String, String. Both return
	 * void.
	 */
	void saveProgress( String location, long session, String path, String caption );
}
