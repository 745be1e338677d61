/*
 * Presents GroupRepository.getTotal as a use case with no parameters that yields Integer values.
 * The executors are forwarded to the UseCase superclass.
 */
package com.obmelio.b.usecase;

import com.obmelio.data2.GroupRepository;
import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;

public class SecondaryCountLoader extends UseCase<Integer, Void> {

    private final GroupRepository repository;

    public SecondaryCountLoader(GroupRepository repository,
                                ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {

        super(threadExecutor, postExecutionThread);

        this.repository = repository;
    }

    @Override
    protected io.reactivex.Observable<Integer> buildUseCaseObservable(Void parameters) {
        // Returns the repository stream directly and leaves the Void argument unused.
        return repository.getTotal();
    }
}
