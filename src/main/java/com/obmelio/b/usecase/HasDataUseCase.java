/*
 * Exposes GroupRepository.isEnabled() as a parameterless use case emitting Boolean values.
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.GroupRepository;
import io.reactivex.Observable;

public class HasDataUseCase extends UseCase<Boolean, Void> {

  private final GroupRepository repository;

  public HasDataUseCase(GroupRepository repository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.repository = repository;
  }

  @Override protected Observable<Boolean> buildUseCaseObservable(Void aVoid) {
    // The observable from isEnabled() is returned as is; no value is mapped or checked here.
    return repository.isEnabled();
  }
}
