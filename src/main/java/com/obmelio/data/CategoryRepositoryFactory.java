/*
 * Dagger factory that builds a new CategoryRepository from the CategoryMapper provider on every
 * get call, with no members-injection step.
 */
package com.obmelio.data;

import com.obmelio.data.source.mapper.CategoryMapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CategoryRepositoryFactory implements Factory {
	private final Provider<CategoryMapper> localStoreProvider;


	public CategoryRepositoryFactory(Provider<CategoryMapper> localStoreProvider) {
		// The provider is checked for null only when assertions are enabled at runtime.
		assert localStoreProvider != null;
		this.localStoreProvider = localStoreProvider;
	}

	public static Factory<CategoryRepository> create(Provider<CategoryMapper> localStoreProvider) {
		return new CategoryRepositoryFactory(localStoreProvider);
	}

	public CategoryRepository provide() {
		return new CategoryRepository(localStoreProvider.get());
	}

	@Override
	public Object get() {
		return provide();
	}
}
