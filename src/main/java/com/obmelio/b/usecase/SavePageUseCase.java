/*
 * Combines a SessionStore stream with two direct write calls: buildUseCaseObservable returns
 * getPages(), while the two savePage overloads forward their arguments to loadPage and setFilter
 * on the caller's thread.
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.Episode;
import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.SessionStore;
import io.reactivex.Observable;

public class SavePageUseCase extends UseCase<Episode, Void> {

  private final SessionStore repository;

  public SavePageUseCase(SessionStore repository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.repository = repository;
  }

  @Override protected Observable buildUseCaseObservable(Void aVoid) {
    return repository.getPages();
  }

  /**
   * Arguments reach loadPage unchanged and in the same order; nothing here checks slug, episode,
   * opmlUri or date.
   */
  public void savePage(String slug, long episode, String opmlUri, String date) {
    this.repository.loadPage(slug, episode, opmlUri, date);
  }

  /**
   * Picked over the other overload by argument types; it forwards to setFilter, not loadPage.
   */
  public void savePage(String slug, FilterType filter, ItemKind group, boolean isNotCached) {
    this.repository.setFilter(slug, filter, group, isNotCached);
  }
}
