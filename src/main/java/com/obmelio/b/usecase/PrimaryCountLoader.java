/*
 * Exposes GroupRepository.getSize as a use case with no parameters that emits Integer values. Both
 * executors go straight to the UseCase superclass.
 */
package com.obmelio.b.usecase;

import com.obmelio.data2.GroupRepository;
import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;

public class PrimaryCountLoader extends UseCase<Integer, Void> {

    private final GroupRepository repository;

    public PrimaryCountLoader(GroupRepository repository,
                              ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {

        super(threadExecutor, postExecutionThread);

        this.repository = repository;
    }

    @Override
    protected io.reactivex.Observable<Integer> buildUseCaseObservable(Void parameters) {
        // Ignores the Void argument and returns the repository stream without mapping it.
        return repository.getSize();
    }
}
