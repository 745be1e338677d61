/*
 * Turns ItemSource.observePrograms() into a parameterless use case that emits lists of Programme;
 * the constructor keeps the source and hands the executor and post-execution thread to the UseCase
 * base class.
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.Programme;
import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.ItemSource;
import io.reactivex.Observable;
import java.util.List;

public class GetItemsUseCase extends UseCase<List<Programme>, Void> {

  /**
   * Final, so the source fixed at construction backs every observable this instance builds.
   */
  private final ItemSource repository;

  public GetItemsUseCase(ItemSource repository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.repository = repository;
  }

  @Override protected Observable<List<Programme>> buildUseCaseObservable(Void aVoid) {
    // Emits whatever observePrograms() yields. The Void parameter can only be null and is unused.
    return this.repository.observePrograms();
  }
}
