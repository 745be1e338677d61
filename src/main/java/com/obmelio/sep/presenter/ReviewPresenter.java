/*
 * Saves cards built from a review form, loads whether an id is saved, and deletes cards, reporting
 * Boolean results to a LoadingView. submitReview builds a new CardData from the form fields,
 * loadReview asks for an id's saved status, and deleteReview removes one. Each runs a use case
 * with an inner subscriber whose onNext casts to Boolean. setView must run first, since
 * submitReview and the subscribers use view without a null check.
 */
package com.obmelio.sep.presenter;

import com.obmelio.domain.CardData;
import com.obmelio.b.usecase.CheckCachedUseCase;
import com.obmelio.b.usecase.EmptySubscriber;
import com.obmelio.b.usecase.LoginUseCase;
import com.obmelio.b.usecase.ValidateUseCase;
import com.obmelio.model.CardQueue;
import com.obmelio.model.CardType;
import com.obmelio.sep.contract.LoadingView;
import com.obmelio.sep.mapper.ListingMapper;
import com.obmelio.sep.view.util.PronunciationStore;
import com.obmelio.util.TextUtils2;

import java.util.Date;
import java.util.List;

public class ReviewPresenter {
    private ValidateUseCase savedStateLoader;
    private CheckCachedUseCase cardSaver;
    private LoginUseCase cardDeleter;
    private ListingMapper ratingRepository;
    private StatusSubscriber pendingSubscriber;
    private LoadingView view;

    public ReviewPresenter(CheckCachedUseCase cardSaver, ValidateUseCase savedStateLoader, LoginUseCase cardDeleter,
                           ListingMapper ratingRepository) {
        this.savedStateLoader = savedStateLoader;
        this.cardSaver = cardSaver;
        this.cardDeleter = cardDeleter;
        this.ratingRepository = ratingRepository;
    }

    public void setView(LoadingView reviewForm) {
        this.view = reviewForm;
    }

    /**
     * Only the newest StatusSubscriber is kept; onComplete() is called on the previous one before it is
     * replaced.
     */
    public void loadReview(String id) {
        if (pendingSubscriber != null) {
            pendingSubscriber.onComplete();
        }
        pendingSubscriber = new StatusSubscriber();
        savedStateLoader.execute(pendingSubscriber, ValidateUseCase.Params.of(id));
    }

    /**
     * Each card starts with factor 2.5, one day between reviews, and the New type and queue;
     * creation and modification are set to the same millisecond. Each options entry is stored as
     * an audio path and also passed to PronunciationStore.fetch with a callback that ignores its
     * result, so the save does not wait for those fetches. pros and cons are stored joined with
     * line breaks.
     */
    public void submitReview(String title, String content, List<String> options, List<String> pros,
                             List<String> cons) {
        CardData card = new CardData();
        card.setFactor(2.5F);
        card.setDaysBetweenReviews(1F);
        card.setType(CardType.New.getID());
        card.setQueue(CardQueue.New.getID());
        long time = new Date().getTime();
        card.setCreationTime(time);
        card.setModificationTime(time);
        card.setFront(title);
        card.setBack(content);
        card.setAudios(options);
        for (int i = 0; i < options.size(); i++) {
            String filePath = options.get(i);
            new PronunciationStore(view.getContext()).fetch(filePath,
                    new PronunciationStore.FetchCallback() {
                        @Override
                        public void onFetched(String s) {
                        }
                    });
        }
        card.setPhraseFields(TextUtils2.joinWithLineBreaks(pros));
        card.setExamples(TextUtils2.joinWithLineBreaks(cons));
        cardSaver.execute(new ReviewSubscriber(), CheckCachedUseCase.Params.of(card));
    }

    public void deleteReview(String id) {
        cardDeleter.execute(new BooleanIgnoreSubscriber(), LoginUseCase.Params.of(null, id));
    }

    /**
     * Ignores the delete result, so the view is not told whether deletion succeeded.
     */
    private class BooleanIgnoreSubscriber extends EmptySubscriber {
        public void onSuccess(Boolean isOk) {
        }

        @Override
        public void onNext(Object o) {
            onSuccess((Boolean) o);
        }
    }

    private class ReviewSubscriber extends EmptySubscriber {
        public void onSuccess(Boolean isPosted) {
            // true ends the selection and marks the phrase saved; false only shows the failure. A
            // null result throws on unboxing.
            if (isPosted) {
                view.endSelection();
                view.setSaved(isPosted);
            } else {
                view.showSaveFailure();
            }
        }

        @Override
        public void onError(Throwable e) {
            // Delegates to EmptySubscriber, so a save error does not call showSaveFailure.
            super.onError(e);
        }

        @Override
        public void onNext(Object o) {
            onSuccess((Boolean) o);
        }
    }

    private class StatusSubscriber extends EmptySubscriber {

        /**
         * Forwards the loaded status to the view unchanged.
         */
        public void onSuccess(Boolean isSaved) {
            view.setSaved(isSaved);
        }

        @Override
        public void onNext(Object o) {
            onSuccess((Boolean) o);
        }
    }
}
