/*
 * Use case that passes the email held in its Params to GroupRepository.removeGroup and emits the
 * result on the schedulers UseCase applies.
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.GroupRepository;

public class ValidateUseCase extends UseCase<Boolean, ValidateUseCase.Params> {

    private GroupRepository service;

    protected ValidateUseCase(GroupRepository service, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.service = service;
    }

    @Override
    protected io.reactivex.Observable buildUseCaseObservable(Params params) {
        // Params must be non-null. The one-argument execute passes null, and params.email would
        // then throw NullPointerException.
        return service.removeGroup(params.email);
    }

    public static final class Params {

        private final String email;

        /**
         * Private, so Params can only be obtained through of().
         */
        private Params(String email) {
            this.email = email;
        }

        public static Params of(String email) {
            return new Params(email);
        }

    }
}
