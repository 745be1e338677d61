package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.SyncSource;

/**
 * Adds nothing to ListingUseCase. Its protected constructor is still reachable from this package's
 * provider.
 */
public class SimpleListingUseCase extends ListingUseCase {

    protected SimpleListingUseCase(SyncSource service, ThreadExecutor settings, PostExecutionThread network) {
        super(service, settings, network);
    }
}
