/*
 * Dagger factory for LessonDataRepository. Each get call asks the context and MediaMapper
 * providers for values, builds a repository and applies the members injector before returning it.
 */
package com.obmelio.data;

import android.content.Context;

import com.obmelio.data.source.mapper.MediaMapper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class LessonDataRepositoryFactory implements Factory {
	private final MembersInjector<LessonDataRepository> membersInjector;
	private final Provider<Context> contextProvider;
	private final Provider<MediaMapper> storeProvider;


	public LessonDataRepositoryFactory(MembersInjector<LessonDataRepository> membersInjector, Provider<Context> contextProvider, Provider<MediaMapper> storeProvider) {
		// The asserts check for null providers only when assertions are enabled; otherwise a null
		// shows up later as a failure in provide.
		assert membersInjector != null;
		this.membersInjector = membersInjector;
		assert contextProvider != null;
		this.contextProvider = contextProvider;
		assert storeProvider != null;
		this.storeProvider = storeProvider;
	}

	public static Factory<LessonDataRepository> create(MembersInjector<LessonDataRepository> membersInjector, Provider<Context> contextProvider, Provider<MediaMapper> storeProvider) {
		return new LessonDataRepositoryFactory(membersInjector, contextProvider, storeProvider);
	}

	public LessonDataRepository provide() {
		return MembersInjectors.injectMembers(membersInjector, new LessonDataRepository(contextProvider.get(), storeProvider.get()));
	}

	@Override
	public Object get() {
		// This untyped get is what Dagger's raw Factory interface requires, and it returns the
		// same result as provide.
		return provide();
	}
}
