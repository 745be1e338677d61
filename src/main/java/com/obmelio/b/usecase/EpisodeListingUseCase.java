package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.SyncSource;

/**
 * Being this type is what makes ListingUseCase route requests to setFavorited. Its protected
 * constructor is still reachable from this package's provider.
 */
public class EpisodeListingUseCase extends ListingUseCase {

    protected EpisodeListingUseCase(SyncSource service, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(service, threadExecutor, postExecutionThread);
    }
}
