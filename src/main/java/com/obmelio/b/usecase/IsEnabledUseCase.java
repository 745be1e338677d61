/*
 * Exposes SyncSource.isSyncing() as a use case with no parameters that emits Boolean values.
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.SyncSource;
import io.reactivex.Observable;

public class IsEnabledUseCase extends UseCase<Boolean, Void> {

  private final SyncSource repository;

  public IsEnabledUseCase(SyncSource repository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.repository = repository;
  }

  @Override protected Observable<Boolean> buildUseCaseObservable(Void params) {
    // The Void params is ignored and can only be null.
    return repository.isSyncing();
  }
}
