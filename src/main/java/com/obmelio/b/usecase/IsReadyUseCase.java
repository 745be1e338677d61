/*
 * Exposes SyncSource.isPaused() as a parameterless use case emitting Boolean values;
 * IsEnabledUseCase reads the same source type through isSyncing().
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.SyncSource;
import io.reactivex.Observable;

public class IsReadyUseCase extends UseCase<Boolean, Void> {

  private final SyncSource repository;

  public IsReadyUseCase(SyncSource repository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.repository = repository;
  }

  @Override protected Observable<Boolean> buildUseCaseObservable(Void aVoid) {
    // The observable is returned directly; nothing here filters or maps it.
    return repository.isPaused();
  }
}
