/*
 * Routes a ListingRequest to one SyncSource call, chosen by the runtime subclass.
 * FieldListingUseCase records a view from the episode's key and times, ProgramListingUseCase calls
 * setDownloaded, and EpisodeListingUseCase calls setFavorited, each with forceRefresh. The
 * constructor is protected, so instances come from subclasses or this package.
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.Episode;
import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.SyncSource;

public class ListingUseCase extends UseCase<String, ListingUseCase.ListingRequest> {
    /**
     * This field is protected and non-final, so subclasses can read it or replace the source after
     * construction.
     */
    protected SyncSource syncSource;

    protected ListingUseCase(SyncSource source,
                             ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.syncSource = source;
    }

    // The concrete subclass decides which listing is requested.
    @Override protected io.reactivex.Observable<String> buildUseCaseObservable(ListingRequest LISTING) {

        Episode request = LISTING.request;
        boolean forceRefresh = LISTING.forceRefresh;

        // The checks run in order and the first match wins, so a class extending one of these
        // types takes its parent's branch. Any other type, ListingUseCase included, gets null. The
        // recordView branch calls getters on request, so a null episode throws there, while the
        // other two branches pass it through.
        return this instanceof FieldListingUseCase ? syncSource.recordView(request.getKey(),
                request.getTime(),
                request.getProgramTime(),
                request.getCategoryTime(),
                request.getSubjectTime(),
                forceRefresh)

                : this instanceof ProgramListingUseCase ? syncSource.setDownloaded(request, forceRefresh)

                : this instanceof EpisodeListingUseCase ? syncSource.setFavorited(request, forceRefresh)

                : null;

    }

    /**
     * Get request for the {@link UseCase}.
     */
    public static class ListingRequest {

        private Episode request;
        private boolean forceRefresh;

        public ListingRequest(Episode request, boolean forceRefresh){

            this.request = request;
            this.forceRefresh = forceRefresh;

        }

        /**
         * Build instance.
         *
         * @return Get instance.
         */
        public static ListingRequest of(Episode request, boolean forceRefresh) {
            return new ListingRequest(request, forceRefresh);
        }
    }
}
