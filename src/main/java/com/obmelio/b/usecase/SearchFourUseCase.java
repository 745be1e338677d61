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
    protected io.b.c_2<Entity> buildRequest(final FourRequest GET) {
        // The four fields are passed in declared order, first to fourth, to getEntityByNameKeys.
        return repository.getEntityByNameKeys(GET.first, GET.second, GET.third, GET.fourth);
    }

    /**
     * Get request for the {@link UseCase}.
     */
    public static class FourRequest {

        /**
         * These fields are private with no constructor or setter, so only code in this file can
         * assign them. Otherwise they stay null.
         */
        private String first;
        private String second;
        private String third;
        private String fourth;

    }
}
