/*
 * Emits the Entity stream from EntityRepository.getAll() as a use case with no parameters; the
 * repository is held in the final field settings, and the executor and post-execution thread go to
 * the UseCase base class.
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.Entity;
import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.EntityRepository;
import io.reactivex.Observable;

public class GetSettingsUseCase extends UseCase<Entity, Void> {

  private final EntityRepository settings;

  public GetSettingsUseCase(EntityRepository settings, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.settings = settings;
  }

  @Override protected Observable<Entity> buildUseCaseObservable(Void aVoid) {
    return this.settings.getAll();
  }
}
