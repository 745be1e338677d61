/*
 * Loads memo cards into a MemosView and handles a selected card. loadMemos runs the loader with
 * MemosCallback, which maps the domain list to view models and passes it to the view in one call.
 * onCardSelected first removes the card's tags from a local PronunciationStore, then sends the
 * cover URL to the saver use case, whose boolean result is only logged.
 */
package com.obmelio.sep.presenter;

import com.obmelio.domain.CardData;
import com.obmelio.b.usecase.EmptySubscriber;
import com.obmelio.b.usecase.ListUsersUseCase;
import com.obmelio.b.usecase.LoginUseCase;
import com.obmelio.sep.contract.MemosView;
import com.obmelio.sep.mapper.ListingMapper;
import com.obmelio.sep.model.ListingModel;
import com.obmelio.sep.view.util.PronunciationStore;
import com.obmelio.util.Logger;

import java.util.List;

public class MemoPresenter {

    private ListUsersUseCase memoLoader;
    private LoginUseCase memoSaver;
    private ListingMapper memoMapper;

    private MemosView view;

    public MemoPresenter(ListUsersUseCase memoLoader, LoginUseCase memoSaver,
                         ListingMapper memoMapper) {
        this.memoLoader = memoLoader;
        this.memoSaver = memoSaver;
        this.memoMapper = memoMapper;
    }

    public void loadMemos() {
        memoLoader.execute(new MemosCallback(), null);
    }

    /**
     * Needs a non-null model; when it has tags, the view must already be set because the store is
     * built from the view's context.
     */
    public void onCardSelected(ListingModel model) {
        List<String> tags = model.getTags();

        if (tags != null) {
            PronunciationStore emoticonStore = new PronunciationStore(view.getContext2());

            for (int i = 0; i < tags.size(); i++) {
                emoticonStore.delete(tags.get(i));
            }
        }

        memoSaver.execute(new DeleteMemoCallback(), LoginUseCase.Params.of(null, model.getCoverUrl()));
    }

    public void setView(MemosView view) {
        this.view = view;
    }

    private class MemosCallback extends EmptySubscriber {

        public void onMemosLoaded(List<CardData> memos) {
            view.setMemos(memoMapper.toModelList(memos));
        }

        @Override
        public void onNext(Object object) {
            // The cast is unchecked; the loader must deliver a List of CardData.
            onMemosLoaded((List<CardData>) object);
        }

    }

    private class DeleteMemoCallback extends EmptySubscriber {

        public void onDeleted(Boolean deleted) {

            Logger.logMessage("onDeleteMemosubscriber", deleted);
        }

        @Override
        public void onNext(Object object) {
            onDeleted((Boolean) object);
        }

    }

}
