package com.obmelio.b.usecase;

import com.obmelio.domain.Entity;
import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.EntityRepository;

/**
 * {@link UseCase} for getting an {@link Entity} from the repository.
 */
public class LoadSingleUseCase extends UseCase<Entity, LoadSingleUseCase.SingleRequest> {
    private final EntityRepository repository;

    public LoadSingleUseCase(EntityRepository repository,
                             ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    /**
     * The return type is raw, so the emitted element type is not checked by the compiler here.
     */
    @Override
    protected io.reactivex.Observable buildUseCaseObservable(final SingleRequest GET) {
        // Looks up by name. FetchSingleUseCase takes the same request shape but looks up by id.
        return repository.getEntityByName(GET.value);
    }

    /**
     * Get request for the {@link UseCase}.
     */
    public static class SingleRequest {

        /**
         * The value is stored as given, so null or empty reaches the repository.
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
