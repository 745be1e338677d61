package com.obmelio.b.usecase;

import com.obmelio.domain.CardData;
import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.GroupRepository;
import io.reactivex.Observable;

/**
 * The constructor is protected, unlike the other use cases here.
 */
public class CheckCachedUseCase extends UseCase<Boolean, CheckCachedUseCase.Params> {

  private GroupRepository repository;

  protected CheckCachedUseCase(GroupRepository repository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.repository = repository;
  }

  /**
   * Params can only be built through of(). Its item goes to insertCard exactly as given, null
   * included.
   */
  public static final class Params {

    private final CardData item;


    private Params(CardData item) {
      this.item = item;
    }

    public static Params of(CardData item) {
      return new Params(item);
    }
  }

  @Override
  protected Observable<Boolean> buildUseCaseObservable(Params params) {
    // The result is whatever insertCard emits for the item; nothing is checked here.
    return repository.insertCard(params.item);
  }
}
