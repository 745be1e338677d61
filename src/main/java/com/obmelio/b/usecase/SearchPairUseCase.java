/*
 * Searches for an Entity by two strings. A PairRequest carries them, and buildUseCaseObservable
 * forwards first and second, in that order, to getEntityByLabelPair.
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.Entity;
import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.EntityRepository;

public class SearchPairUseCase extends UseCase<Entity, SearchPairUseCase.PairRequest> {
    private final EntityRepository repository;

    public SearchPairUseCase(EntityRepository repository,
                             ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected io.reactivex.Observable<Entity> buildUseCaseObservable(final PairRequest GET) {
        // A null request throws NullPointerException. Null or empty strings inside it are
        // forwarded unchecked, and the repository's Observable is returned as is.
        return repository.getEntityByLabelPair(GET.first, GET.second);
    }

    /**
     * Get request for the {@link UseCase}.
     */
    public static class PairRequest {

        private String first;
        private String second;

        /**
         * The constructor and of are equivalent, since of simply calls it. The fields are read by
         * the outer class through nested-class access.
         */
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
