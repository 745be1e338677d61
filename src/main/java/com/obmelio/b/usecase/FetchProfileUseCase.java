/*
 * Use case that fetches an entity by the id in its Params through
 * EntityRepositoryLookup.getEntityById and emits it, typed for Author observers, on the schedulers
 * UseCase applies.
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.Author;
import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.EntityRepositoryLookup;

public class FetchProfileUseCase extends UseCase<Author, FetchProfileUseCase.Params> {

    private final EntityRepositoryLookup service;

    public FetchProfileUseCase(EntityRepositoryLookup service, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.service = service;
    }

    @Override
    protected io.reactivex.Observable buildUseCaseObservable(Params params) {
        // The raw Observable is passed through unchanged. Params must be non-null, because the
        // one-argument execute passes null and params.id would then throw.
        return service.getEntityById(params.id);
    }

    public static class Params {
        /**
         * Set only by the constructor or of().
         */
        private String id;

        public Params(String id) {
            this.id = id;
        }

        public static Params of(String id) {
            return new Params(id);
        }
    }
}
