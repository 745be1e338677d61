/*
 * Exposes GroupRepository.getFavorites() as a use case with no parameters that emits lists of
 * CardData; the executor and post-execution thread only go to the UseCase base class.
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.CardData;
import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.GroupRepository;
import io.reactivex.Observable;
import java.util.List;

public class GetCategoriesUseCase extends UseCase<List<CardData>, Void> {

  private final GroupRepository repository;

  public GetCategoriesUseCase(GroupRepository repository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.repository = repository;
  }

  /**
   * The Void argument can only be null and is ignored.
   */
  @Override protected Observable<List<CardData>> buildUseCaseObservable(Void aVoid) {
    return this.repository.getFavorites();
  }
}
