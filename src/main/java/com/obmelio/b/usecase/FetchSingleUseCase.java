package com.obmelio.b.usecase;

import com.obmelio.domain.Entity;
import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.EntityRepository;

/**
 * {@link UseCase} for getting an {@link Entity} from the repository.
 */
public class FetchSingleUseCase extends UseCase<Entity, FetchSingleUseCase.SingleRequest> {
    private final EntityRepository repository;

    public FetchSingleUseCase(EntityRepository repository,
                              ThreadExecutor threadExecutor,
                              PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    /**
     * The return type is raw, so callers get no element type from this method.
     */
    @Override
    protected io.reactivex.Observable buildUseCaseObservable(final SingleRequest GET) {
        // Looks up by id. LoadSingleUseCase uses the same request shape but looks up by name.
        return repository.getEntityById(GET.value);
    }

    /**
     * Get request for the {@link UseCase}.
     */
    public static class SingleRequest {

        /**
         * The value is stored as given, with no null or empty check before the repository call.
         */
        private String value;

        public SingleRequest(String value){

            this.value = value;

        }

        /**
         * Build instance.
         *
         * @param value Value for the get.
         * @return Get instance.
         */
        public static SingleRequest of(String value) {
            return new SingleRequest(value);
        }
    }
}
