package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.SyncSource;

/**
 * Adds no behavior. Being this type is what makes ListingUseCase route requests to
 * setDownloaded.
 */
public class ProgramListingUseCase extends ListingUseCase {

    protected ProgramListingUseCase(SyncSource source,
                                    ThreadExecutor threadExecutor,
                                    PostExecutionThread postExecutionThread) {
        super(source, threadExecutor, postExecutionThread);
    }
}
