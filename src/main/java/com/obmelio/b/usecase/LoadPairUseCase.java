/*
 * Loads an Entity identified by two strings. Callers build a PairRequest, and
 * buildUseCaseObservable gives its first and second values, in that order, to getEntityByPair.
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.Entity;
import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.EntityRepository;

public class LoadPairUseCase extends UseCase<Entity, LoadPairUseCase.PairRequest> {
    private final EntityRepository repository;

    public LoadPairUseCase(EntityRepository repository,
                           ThreadExecutor threadExecutor,
                           PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected io.reactivex.Observable<Entity> buildUseCaseObservable(final PairRequest GET) {
        // Swapping the two strings changes the query, since they are forwarded by position. Nulls
        // are not filtered, and a null request throws NullPointerException.
        return repository.getEntityByPair(GET.first, GET.second);
    }

    /**
     * Get request for the {@link UseCase}.
     */
    public static class PairRequest {

        /**
         * Set only by the constructor and read by the outer use case through nested-class access.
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
