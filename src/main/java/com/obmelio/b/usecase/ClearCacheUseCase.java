/*
 * Wraps a SettingsStore. The observable handed to the UseCase base class comes from getSession(),
 * while savePage and setPageCount forward their arguments straight to setSortOrder and
 * requestPage.
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.Episode;
import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.SettingsStore;
import io.reactivex.Observable;

public class ClearCacheUseCase extends UseCase<Episode, Void> {

  private SettingsStore cache;

  public ClearCacheUseCase(SettingsStore cache, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.cache = cache;
  }

  @Override protected Observable buildUseCaseObservable(Void aVoid) {
    return cache.getSession();
  }

  /**
   * Calls setSortOrder directly on the caller's thread; this method does not go through the
   * executor given to the base class.
   */
  public void savePage(SortOrder order, boolean isRecommended) {
    this.cache.setSortOrder(order, isRecommended);
  }

  public void setPageCount(String slug, int itemCount) {
    this.cache.requestPage(slug, itemCount);
  }
}
