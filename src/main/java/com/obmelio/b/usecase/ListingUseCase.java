package com.obmelio.b.usecase;

import com.obmelio.domain.Episode;
import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.SyncSource;

/**
 * Base listing use case. Which SyncSource call runs is picked from the runtime subclass, not from
 * the request.
 */
public class ListingUseCase extends UseCase<String, ListingUseCase.ListingRequest> {
    protected SyncSource syncSource;

    protected ListingUseCase(SyncSource source,
                             ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.syncSource = source;
    }

    // The concrete subclass decides which listing is requested.
    @Override protected io.b.c_2<String> buildRequest(ListingRequest LISTING) {

        Episode request = LISTING.request;
        boolean forceRefresh = LISTING.forceRefresh;

        // Branches are tested in order, so a subtype of more than one listed class takes the first
        // match. Any other subclass gets null. Only the first branch unpacks the episode, so a
        // null episode throws there.
        return this instanceof FieldListingUseCase ? syncSource.getListing(request.getId(),
                request.getProgram(),
                request.getCategory(),
                request.getSubject(),
                request.getTitle(),
                forceRefresh)

                : this instanceof ProgramListingUseCase ? syncSource.getProgramListing(request, forceRefresh)

                : this instanceof EpisodeListingUseCase ? syncSource.getEpisodeListing(request, forceRefresh)

                : null;

    }

    /**
     * Get request for the {@link UseCase}.
     */
    public static class ListingRequest {

        /**
         * The episode is stored as given. forceRefresh is forwarded unchanged to whichever
         * SyncSource call is made.
         */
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
