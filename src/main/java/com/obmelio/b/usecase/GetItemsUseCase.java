package com.obmelio.b.usecase;

import com.obmelio.domain.Programme;
import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.ItemSource;
import io.b.c_2;
import java.util.List;

public class GetItemsUseCase extends UseCase<List<Programme>, Void> {

  private final ItemSource repository;

  public GetItemsUseCase(ItemSource repository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.repository = repository;
  }

  @Override protected c_2<List<Programme>> buildUseCaseObservable(Void aVoid) {
    // Emits whatever getItems() yields. The Void parameter can only be null and is unused.
    return this.repository.getItems();
  }
}
