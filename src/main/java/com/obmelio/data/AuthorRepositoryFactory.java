/*
 * Dagger factory for AuthorRepository. Each get call builds a fresh repository from the context
 * and AuthorMapper providers, then runs the members injector on it before returning it.
 */
package com.obmelio.data;

import android.content.Context;

import com.obmelio.data.source.mapper.AuthorMapper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class AuthorRepositoryFactory implements Factory {
	private final MembersInjector<AuthorRepository> membersInjector;
	private final Provider<Context> contextProvider;
	private final Provider<AuthorMapper> storeProvider;


	public AuthorRepositoryFactory(MembersInjector<AuthorRepository> membersInjector, Provider<Context> contextProvider, Provider<AuthorMapper> storeProvider) {
		// These asserts reject null providers only when the JVM runs with assertions enabled;
		// otherwise a null slips through until provide dereferences it.
		assert membersInjector != null;
		this.membersInjector = membersInjector;
		assert contextProvider != null;
		this.contextProvider = contextProvider;
		assert storeProvider != null;
		this.storeProvider = storeProvider;
	}

	public static Factory<AuthorRepository> create(MembersInjector<AuthorRepository> membersInjector, Provider<Context> contextProvider, Provider<AuthorMapper> storeProvider) {
		return new AuthorRepositoryFactory(membersInjector, contextProvider, storeProvider);
	}

	public AuthorRepository provide() {
		// The providers are asked on every call, so this factory shares no instance between calls.
		return MembersInjectors.injectMembers(membersInjector, new AuthorRepository(contextProvider.get(), storeProvider.get()));
	}

	@Override
	public Object get() {
		return provide();
	}
}
