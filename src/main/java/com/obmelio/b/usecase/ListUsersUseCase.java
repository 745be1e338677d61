/*
 * Parameterless use case that emits the List of CardData from GroupRepository.getGroups() on the
 * schedulers UseCase applies.
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.CardData;
import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.GroupRepository;
import java.util.List;

public class ListUsersUseCase extends UseCase<List<CardData>, Void> {

    private final GroupRepository service;

    public ListUsersUseCase(GroupRepository service, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.service = service;
    }

    @Override
    protected io.reactivex.Observable buildUseCaseObservable(Void params) {
        // params is never read, so a null from the one-argument execute is harmless.
        return service.getGroups();
    }

}
