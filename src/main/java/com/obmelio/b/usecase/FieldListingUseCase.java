package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.SyncSource;

/**
 * Being this type is what makes ListingUseCase route requests to recordView. Its protected
 * constructor is still reachable from this package's provider.
 */
public class FieldListingUseCase extends ListingUseCase {

    protected FieldListingUseCase(SyncSource service, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(service, threadExecutor, postExecutionThread);
    }
}
