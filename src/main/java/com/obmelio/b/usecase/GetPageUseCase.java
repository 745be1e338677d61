/*
 * Looks up one Media by name: Params carries the name, and buildUseCaseObservable passes it to
 * ItemLookup.getItemById and returns that observable.
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.Media;
import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.ItemLookup;
import io.reactivex.Observable;

public class GetPageUseCase extends UseCase<Media, GetPageUseCase.Params> {

  private final ItemLookup repository;

  public GetPageUseCase(ItemLookup repository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.repository = repository;
  }

  /**
   * A null params throws a NullPointerException when its name field is read.
   */
  @Override protected Observable<Media> buildUseCaseObservable(Params params) {
    // name is passed to getItemById() unchanged; a null or empty name is not rejected here.
    return repository.getItemById(params.name);
  }

  /**
   * of(name) is shorthand for the public constructor; both store the name exactly as given.
   */
  public static class Params {
    private String name;

    public Params(String name) {
      this.name = name;
    }

    public static Params of(String name) {
      return new Params(name);
    }
  }
}
