/*
 * Exposes EntityRepository.getCount as a use case with no parameters. Its stream emits Entity
 * values, not numbers. The executors pass directly to the UseCase superclass.
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.Entity;
import com.obmelio.data2.EntityRepository;
import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;

public class SecondaryEntityLoader extends UseCase<Entity, Void> {

  private final EntityRepository repository;

  public SecondaryEntityLoader( EntityRepository repository,
                                ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread ) {

    super( threadExecutor, postExecutionThread );

    this.repository = repository;
  }

  @Override
  protected io.reactivex.Observable<Entity> buildUseCaseObservable( Void parameters ) {
    // Hands back the repository's Entity stream without mapping it, and the Void argument is never
    // used.
    return repository.getCount();
  }
}
