/*
 * Fetches an Entity by two strings. Callers wrap them in a PairRequest, and buildUseCaseObservable
 * passes first and second, in that order, to getEntityByNamePair.
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.Entity;
import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.EntityRepository;

public class FetchPairUseCase extends UseCase<Entity, FetchPairUseCase.PairRequest> {
    private final EntityRepository repository;

    public FetchPairUseCase(EntityRepository repository,
                            ThreadExecutor threadExecutor,
                            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected io.reactivex.Observable buildUseCaseObservable(final PairRequest GET) {
        // A null request throws NullPointerException here, while null or empty fields are
        // forwarded without checks.
        return repository.getEntityByNamePair(GET.first, GET.second);
    }

    /**
     * Get request for the {@link UseCase}.
     */
    public static class PairRequest {

        /**
         * The enclosing class reads these directly through nested-class access. PairRequest has no
         * getters, so only code in FetchPairUseCase can read them.
         */
        private String first;
        private String second;

        public PairRequest(String first, String second){

            this.first = first;
            this.second = second;

        }

        /**
         * Build instance.
         *
         * @return Get instance.
         */
        public static PairRequest of(String first, String second) {
            return new PairRequest(first, second);
        }
    }
}
