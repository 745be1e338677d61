/*
 * Searches for an Entity using four strings. A FourRequest holds them, and buildUseCaseObservable
 * passes first through fourth, in declaration order, to getEntityByNameKeys and returns that
 * Observable.
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.Entity;
import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.EntityRepository;

public class SearchFourUseCase extends UseCase<Entity, SearchFourUseCase.FourRequest> {
    private final EntityRepository repository;

    public SearchFourUseCase(EntityRepository repository,
                             ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected io.reactivex.Observable<Entity> buildUseCaseObservable(final FourRequest GET) {
        // The arguments are positional, so of and the constructor must receive the values in the
        // order the repository expects. A null request throws NullPointerException here.
        return repository.getEntityByNameKeys(GET.first, GET.second, GET.third, GET.fourth);
    }

    /**
     * Get request for the {@link UseCase}.
     */
    public static class FourRequest {

        /**
         * There is no null or empty check. All four values reach the repository exactly as given.
         */
        private String first;
        private String second;
        private String third;
        private String fourth;

        /**
         * Stores the four values as given. The fields have no getters and are read only by the
         * enclosing use case through nested-class access.
         */
        public FourRequest(String first, String second, String third, String fourth){

            this.first = first;
            this.second = second;
            this.third = third;
            this.fourth = fourth;

        }

        /**
         * Build instance.
         *
         * @return Get instance.
         */
        public static FourRequest of(String first, String second, String third, String fourth) {
            return new FourRequest(first, second, third, fourth);
        }
    }
}
