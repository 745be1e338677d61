/*
 * Exposes the repository's isReady stream as a use case whose parameter type is Void, so callers
 * pass null; both executors go to the UseCase superclass.
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.EntityRepository;

public class CheckFlagUseCase extends UseCase<Boolean, Void> {
    private final EntityRepository repository;

    public CheckFlagUseCase(EntityRepository repository,
                               ThreadExecutor threadExecutor,
                               PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected io.reactivex.Observable<Boolean> buildUseCaseObservable(final Void v) {
        // The argument is never read, and the repository's Observable is returned unchanged.
        return repository.isReady();
    }
}
