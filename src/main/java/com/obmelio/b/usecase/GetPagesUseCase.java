/*
 * Wraps GroupRepository.getRecent() as a parameterless use case emitting lists of CardData;
 * GetCategoriesUseCase and HasDataUseCase use the same repository type but call other methods on
 * it.
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.CardData;
import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.GroupRepository;
import io.reactivex.Observable;
import java.util.List;

public class GetPagesUseCase extends UseCase<List<CardData>, Void> {

  private final GroupRepository repository;

  public GetPagesUseCase(GroupRepository repository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.repository = repository;
  }

  @Override protected Observable<List<CardData>> buildUseCaseObservable(Void aVoid) {
    return this.repository.getRecent();
  }
}
