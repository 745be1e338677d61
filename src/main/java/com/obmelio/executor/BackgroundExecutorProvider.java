/*
 * Singleton Dagger factory whose get builds a new BackgroundExecutor on every call, so each caller
 * gets its own pool.
 */
package com.obmelio.executor;

import dagger.internal.Factory;

public final class BackgroundExecutorProvider implements Factory {

	private static final BackgroundExecutorProvider instance = new BackgroundExecutorProvider();
	
	public static Factory<BackgroundExecutor> create() {
		return instance;
	}
	
	public BackgroundExecutor newExecutor() {
		return new BackgroundExecutor();
	}
	
	@Override
	public Object get() {
		return newExecutor();
	}

}
