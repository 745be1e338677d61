/*
 * Dagger factory for FirebaseAuthRepository. Each get call builds a new repository from the
 * context and UserMapper providers and runs the members injector on it before returning it.
 */
package com.obmelio.data;

import android.content.Context;

import com.obmelio.data.source.mapper.UserMapper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class CacheFactory implements Factory {
	private final MembersInjector<FirebaseAuthRepository> membersInjector;
	private final Provider<Context> contextProvider;
	private final Provider<UserMapper> storeProvider;


	public CacheFactory(MembersInjector<FirebaseAuthRepository> membersInjector, Provider<Context> contextProvider, Provider<UserMapper> storeProvider) {
		// The null checks on the providers hold only with assertions enabled; without them a null
		// provider fails later inside provide.
		assert membersInjector != null;
		this.membersInjector = membersInjector;
		assert contextProvider != null;
		this.contextProvider = contextProvider;
		assert storeProvider != null;
		this.storeProvider = storeProvider;
	}

	public static Factory<FirebaseAuthRepository> create(MembersInjector<FirebaseAuthRepository> membersInjector, Provider<Context> contextProvider, Provider<UserMapper> storeProvider) {
		return new CacheFactory(membersInjector, contextProvider, storeProvider);
	}

	public FirebaseAuthRepository provide() {
		return MembersInjectors.injectMembers(membersInjector, new FirebaseAuthRepository(contextProvider.get(), storeProvider.get()));
	}

	@Override
	public Object get() {
		// get delegates to provide; it is the method Dagger's raw Factory interface calls.
		return provide();
	}
}
