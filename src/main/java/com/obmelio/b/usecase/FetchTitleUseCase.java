/*
 * Use case that asks EntityRepository.getLabel for the String matching the id in its Params and
 * delivers it on the schedulers set up by UseCase.
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.EntityRepository;

public class FetchTitleUseCase extends UseCase<String, FetchTitleUseCase.Params> {

    private final EntityRepository service;

    public FetchTitleUseCase(EntityRepository service, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.service = service;
    }

    @Override
    protected io.reactivex.Observable<String> buildUseCaseObservable(Params params) {
        // Params must be non-null. The one-argument execute passes null, and params.id would then
        // throw NullPointerException.
        return service.getLabel(params.id);
    }

    public static class Params {
        /**
         * Assigned once, through the constructor or of().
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
