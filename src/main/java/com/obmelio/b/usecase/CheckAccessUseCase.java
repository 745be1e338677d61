/*
 * Use case that passes the CardData held in its Params to GroupRepository.saveCard and emits the
 * resulting Boolean values on the schedulers that UseCase applies.
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.CardData;
import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.GroupRepository;

public class CheckAccessUseCase extends UseCase<Boolean, CheckAccessUseCase.Params> {

    private GroupRepository service;

    protected CheckAccessUseCase(GroupRepository service, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.service = service;
    }

    @Override
    protected io.reactivex.Observable<Boolean> buildUseCaseObservable(Params params) {
        // Params must be non-null here. The one-argument execute passes null, and reading
        // params.user would then throw NullPointerException.
        return service.saveCard(params.user);
    }

    public static class Params {

        private CardData user;

        public Params(CardData user) {
            this.user = user;
        }

        public static Params of(CardData user) {
            return new Params(user);
        }

    }

}
