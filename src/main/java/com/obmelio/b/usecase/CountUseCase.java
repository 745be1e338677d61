/*
 * Parameterless use case that emits the Integer values from GroupRepository.getPending(),
 * subscribed on the executor thread and observed on the post-execution thread by UseCase.
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.GroupRepository;

public class CountUseCase extends UseCase<Integer, Void> {

    private final GroupRepository service;

    public CountUseCase(GroupRepository service, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.service = service;
    }

    @Override
    protected io.reactivex.Observable<Integer> buildUseCaseObservable(Void params) {
        // params is never read, so the one-argument execute, which passes null, works here.
        return service.getPending();
    }

}
