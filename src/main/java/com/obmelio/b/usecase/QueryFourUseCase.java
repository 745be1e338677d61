package com.obmelio.b.usecase;

import com.obmelio.domain.Entity;
import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.EntityRepository;

/**
 * {@link UseCase} for getting an {@link Entity} from the repository.
 */
public class QueryFourUseCase extends UseCase<Entity, QueryFourUseCase.FourRequest> {
    private final EntityRepository repository;

    public QueryFourUseCase(EntityRepository repository,
                            ThreadExecutor threadExecutor,
                            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected io.b.c_2<Entity> buildRequest(final FourRequest GET) {
        // The four fields are passed in declared order to getEntityByKeys. Reordering them changes
        // which key goes where.
        return repository.getEntityByKeys(GET.first, GET.second, GET.third, GET.fourth);
    }

    /**
     * Get request for the {@link UseCase}.
     */
    public static class FourRequest {

        /**
         * Private, with no constructor or setter, so only this file can set them. Otherwise each
         * stays null.
         */
        private String first;
        private String second;
        private String third;
        private String fourth;

    }
}
