/*
 * Turns EntityRepository.getEntity into a use case that takes no parameters and emits Entity
 * values. The executors are handed to the UseCase superclass unchanged.
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.Entity;
import com.obmelio.data2.EntityRepository;
import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;

public class PrimaryEntityLoader extends UseCase<Entity, Void> {
    private final EntityRepository repository;

    public PrimaryEntityLoader( EntityRepository repository,
                                ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread ) {

        super( threadExecutor, postExecutionThread );

        this.repository = repository;
    }

    @Override
    protected io.reactivex.Observable<Entity> buildUseCaseObservable( Void parameters ) {
        // The Void argument plays no part, and the repository's stream is returned as is.
        return repository.getEntity();
    }
}
