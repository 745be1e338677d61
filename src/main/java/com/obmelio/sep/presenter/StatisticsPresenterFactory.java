/*
 * Dependency-injection factory for StatisticsPresenter. It stores one provider per constructor
 * argument and, on each provide or get call, builds a new presenter from their current values.
 */
package com.obmelio.sep.presenter;

import com.obmelio.b.usecase.CountUseCase;
import com.obmelio.b.usecase.HasDataUseCase;
import com.obmelio.b.usecase.PrimaryCountLoader;
import com.obmelio.b.usecase.SecondaryCountLoader;
import com.obmelio.b.usecase.TotalCountUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StatisticsPresenterFactory implements Factory {
  /**
   * Providers are kept rather than values, so every presenter built does its own lookups.
   */
  private final Provider<PrimaryCountLoader> totalCounterProvider;
  private final Provider<SecondaryCountLoader> newCounterProvider;
  private final Provider<TotalCountUseCase> learningCounterProvider;
  private final Provider<CountUseCase> dueCounterProvider;
  private final Provider<HasDataUseCase> refresherProvider;

  public StatisticsPresenterFactory(
      Provider<PrimaryCountLoader> totalCounterProvider,
      Provider<SecondaryCountLoader> newCounterProvider,
      Provider<TotalCountUseCase> learningCounterProvider,
      Provider<CountUseCase> dueCounterProvider,
      Provider<HasDataUseCase> refresherProvider) {  
    // These null checks are effective only when Java assertions are enabled.
    assert totalCounterProvider != null;
    this.totalCounterProvider = totalCounterProvider;  
    assert newCounterProvider != null;
    this.newCounterProvider = newCounterProvider;  
    assert learningCounterProvider != null;
    this.learningCounterProvider = learningCounterProvider;  
    assert dueCounterProvider != null;
    this.dueCounterProvider = dueCounterProvider;  
    assert refresherProvider != null;
    this.refresherProvider = refresherProvider;
  }

  public StatisticsPresenter provide() {  
    // Arguments go in the presenter's constructor order: total, new, learning, due, then
    // refresher.
    return new StatisticsPresenter(
        totalCounterProvider.get(), newCounterProvider.get(), learningCounterProvider.get(), dueCounterProvider.get(), refresherProvider.get());
  }

  @Override
  public Object get() {
    return provide();
  }

  /**
   * Returns a new factory on each call, unlike HomePresenterFactory.provider, which reuses one
   * instance.
   */
  public static Factory<StatisticsPresenter> create(
      Provider<PrimaryCountLoader> totalCounterProvider,
      Provider<SecondaryCountLoader> newCounterProvider,
      Provider<TotalCountUseCase> learningCounterProvider,
      Provider<CountUseCase> dueCounterProvider,
      Provider<HasDataUseCase> refresherProvider) {  
    return new StatisticsPresenterFactory(totalCounterProvider, newCounterProvider, learningCounterProvider, dueCounterProvider, refresherProvider);
  }
}
