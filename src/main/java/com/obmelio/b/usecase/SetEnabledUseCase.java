/*
 * Fetches a Lesson stream from StatusSource.fetchStatus, driven by the boolean in Params; the
 * executor and post-execution thread only go to the UseCase base class.
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.Lesson;
import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.StatusSource;
import io.reactivex.Observable;

public class SetEnabledUseCase extends UseCase<Lesson, SetEnabledUseCase.Params> {

  private final StatusSource repository;

  public SetEnabledUseCase(StatusSource repository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.repository = repository;
  }

  @Override protected Observable buildUseCaseObservable(Params params) {
    // params must not be null; its boolean is passed to fetchStatus as is.
    return repository.fetchStatus(params.enabled);
  }

  /**
   * Only of() can create Params since the constructor is private; enabled is fixed once set.
   */
  public static final class Params {

    private final boolean enabled;

    private Params(boolean enabled) {
      this.enabled = enabled;
    }

    public static Params of(boolean enabled) {
      return new Params(enabled);
    }
  }
}
