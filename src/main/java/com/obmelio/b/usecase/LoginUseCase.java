/*
 * Use case that passes the count and name from its Params to GroupRepository.updateGroup and emits
 * the result on the schedulers UseCase applies.
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.GroupRepository;

public class LoginUseCase extends UseCase<Boolean, LoginUseCase.Params> {

    private GroupRepository service;

    protected LoginUseCase(GroupRepository service, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.service = service;
    }

    @Override
    protected io.reactivex.Observable buildUseCaseObservable(Params params) {
        // Params must be non-null. The one-argument execute passes null, which would make
        // params.count throw NullPointerException.
        return service.updateGroup(params.count, params.name);
    }

    public static final class Params {

        private final Integer count;
        private final String name;

        /**
         * Private, so Params can only be created through of().
         */
        private Params(Integer count, String name) {
            this.count = count;
            this.name = name;
        }

        /**
         * Both values are stored as given; count is a boxed Integer, so null can be passed.
         */
        public static Params of(Integer count, String name) {
            return new Params(count, name);
        }

    }
}
