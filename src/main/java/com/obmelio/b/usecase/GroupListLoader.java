/*
 * Wraps GroupRepository.getArchived as a use case that takes no parameters. The executors go to
 * the UseCase superclass, and buildUseCaseObservable returns the repository stream unchanged.
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.CardData;
import com.obmelio.data2.GroupRepository;
import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import java.util.List;

public class GroupListLoader extends UseCase<List<CardData>, Void> {
    private final GroupRepository repository;

    public GroupListLoader( GroupRepository repository,
                            ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread ) {

        super( threadExecutor, postExecutionThread );

        this.repository = repository;
    }

    @Override
    protected io.reactivex.Observable<List<CardData>> buildUseCaseObservable( Void parameters ) {
        // The Void argument is never read, so callers can pass null.
        return repository.getArchived();
    }
}
