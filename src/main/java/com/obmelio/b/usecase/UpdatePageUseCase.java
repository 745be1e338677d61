/*
 * Wraps a SessionSource: buildUseCaseObservable returns observeSubjects(), while the two
 * updatePage overloads forward their arguments to loadPage and setFilter on the caller's thread.
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.Progress;
import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.SessionSource;
import io.reactivex.Observable;

public class UpdatePageUseCase extends UseCase<Progress, Void> {

  private final SessionSource repository;

  public UpdatePageUseCase(SessionSource repository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.repository = repository;
  }

  @Override protected Observable buildUseCaseObservable(Void v) {
    return repository.observeSubjects();
  }

  /**
   * Arguments go to loadPage unchanged and in the same order; none is validated here.
   */
  public void updatePage(String slug, long episode, String opmlUri, String date) {
    this.repository.loadPage(slug, episode, opmlUri, date);
  }

  /**
   * Chosen over the other overload by argument types; it forwards to setFilter instead of
   * loadPage.
   */
  public void updatePage(String slug, FilterType filter, ItemKind group, boolean isNotCached) {
    this.repository.setFilter(slug, filter, group, isNotCached);
  }
}
