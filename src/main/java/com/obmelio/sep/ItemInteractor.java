/*
 * Connects item screens to their use cases: it loads a page by id, saves items remotely or
 * locally, caches loaded items and reports items to Firebase Realtime Database. Each request runs
 * a use case with a subscriber. ItemSubscriber maps the loaded Media to a HeaderModel for
 * ChoiceView.select, while MessageSubscriber forwards a String result to ChoiceView.selectKey.
 * setListener must run before results arrive, because both subscribers read listener when they
 * deliver.
 */
package com.obmelio.sep;

import com.obmelio.domain.Media;
import com.obmelio.b.usecase.FieldListingUseCase;
import com.obmelio.b.usecase.EmptySubscriber;
import com.obmelio.b.usecase.GetPageUseCase;
import com.obmelio.b.usecase.ListingUseCase;
import com.obmelio.b.usecase.EpisodeListingUseCase;
import com.obmelio.b.usecase.ProgramListingUseCase;
import com.obmelio.sep.contract.ChoiceView;
import com.obmelio.sep.mapper.ContentMapper;
import com.obmelio.sep.mapper.HeaderMapper;
import com.obmelio.sep.model.ContentModel;
import com.obmelio.sep.model.HeaderModel;
import com.obmelio.util.AppFlags;
import com.obmelio.util.FirebaseProvider;

public class ItemInteractor {

    private ListingUseCase remoteSaver;
    private ListingUseCase localSaver;
    private ListingUseCase cacheSaver;
    private HeaderMapper mapper;
    private ChoiceView listener;
    private ContentMapper converter;
    private GetPageUseCase useCase;

    ItemInteractor(HeaderMapper mapper,
                   ContentMapper converter,
                   ProgramListingUseCase webSaver,
                   EpisodeListingUseCase localSaver,
                   FieldListingUseCase cacheSaver,
                   GetPageUseCase useCase) {
        this.remoteSaver = webSaver;
        this.localSaver = localSaver;
        this.cacheSaver = cacheSaver;
        this.mapper = mapper;
        this.converter = converter;
        this.useCase = useCase;
    }

    private void cacheItem(ContentModel item) {
        // The cache request always passes true as the flag where the other saves pass isAdmin.
        cacheSaver.execute(new MessageSubscriber(), ListingUseCase.ListingRequest.of(converter.toDto(item), true));
    }

    public void reportItem(ContentModel item){
        // A null item is ignored; reporting the same key again overwrites its node with the newer
        // server timestamp.
        if (item != null)
            FirebaseProvider.getDatabase().getReference().child("reports").child(item.getKey()).setValue(com.google.firebase.database.ServerValue.TIMESTAMP);
    }
    public void saveItem(ContentModel item, boolean isAdmin) {
        remoteSaver.execute(new MessageSubscriber(), ListingUseCase.ListingRequest.of(converter.toDto(item), isAdmin));
    }

    public void setListener(ChoiceView listener) {
        this.listener = listener;
    }
    /**
     * Loads by id alone, so the subscriber has no item attached and does not cache.
     */
    public void loadItem(String id) {
        // Tracking happens before the request, whether or not the load succeeds.
        PageTracker.track(id);
        useCase.execute(new ItemSubscriber(), GetPageUseCase.Params.of(id));
    }

    /**
     * Unlike loadItem, this attaches the item so ItemSubscriber may cache it after the page loads;
     * item must be non-null for getKey.
     */
    public void requestItem(ContentModel item) {
        PageTracker.track(item.getKey());
        ItemSubscriber s = new ItemSubscriber();
        s.setItem(item);
        useCase.execute(s, GetPageUseCase.Params.of(item.getKey()));
    }

    public void saveItemLocally(ContentModel item, boolean isAdmin) {
        localSaver.execute(new MessageSubscriber(), ListingUseCase.ListingRequest.of(
                converter.toDto(item), isAdmin));
    }

    /**
     * Each request gets its own subscriber, so an attached item belongs to one load only.
     */
    private class ItemSubscriber extends EmptySubscriber {

        private ContentModel item;

        public void onItemLoaded(Media document) {
            HeaderModel headerModel = mapper.toModel(document);
            listener.select(headerModel);
            // Caches only when an item is attached, and then when AppFlags.enabled is set or
            // the item is not yet opened.
            if (item != null && (AppFlags.enabled || !item.isOpened())) {
                cacheItem(item);
            }
        }

        public void setItem(ContentModel item){
            this.item = item;
        }

        @Override
        public void onNext(Object o) {
            // The result is cast to Media, so any other type throws ClassCastException here.
            onItemLoaded((Media) o);
        }
    }

    private final class MessageSubscriber extends EmptySubscriber {

        public void onMessage(String message) {
            listener.selectKey(message);
        }

        @Override
        public void onNext(Object o) {
            // The result is cast to String without a check and passed on as a key.
            onMessage((String) o);
        }
    }
}
