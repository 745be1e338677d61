/*
 * Fills a ListView from three paging use cases: a local loader, a remote loader and a sorted
 * loader. openProgram and openCategory store the name, filter, level and remote flag, reload
 * through the matching loader and set the view's list type, and reload repeats that stored
 * request. Each load attaches a callback with execute and passes the page parameters, and the
 * callbacks map each result to a view model and add it to the view. openProgram, openCategory and
 * loadSelected use the view directly, so setView must come first.
 */
package com.obmelio.sep.presenter;

import com.obmelio.domain.Episode;
import com.obmelio.domain.Progress;
import com.obmelio.b.usecase.ClearCacheUseCase;
import com.obmelio.b.usecase.EmptySubscriber;
import com.obmelio.b.usecase.FilterType;
import com.obmelio.b.usecase.ItemKind;
import com.obmelio.b.usecase.SavePageUseCase;
import com.obmelio.b.usecase.SortOrder;
import com.obmelio.b.usecase.UpdatePageUseCase;
import com.obmelio.sep.AppPreferences;
import com.obmelio.sep.contract.ListView;
import com.obmelio.sep.error2.ErrorMessages;
import com.obmelio.sep.mapper.ContentMapper;
import com.obmelio.sep.mapper.ReplyMapper;
import com.obmelio.sep.model.ContentModel;
import com.obmelio.sep.model.Schedule;
import com.obmelio.sep.model.TimedModel;
import com.obmelio.util.Logger;

public class ContentPresenter {

    ProgramCallback programCallback = new ProgramCallback();
    ReplyMapper programMapper;

    /**
     * Used only by loadSorted; listCallback serves loadSubject, the local branch of loadSelected
     * and loadRanked.
     */
    private ItemCallback itemCallback = new ItemCallback();
    ItemCallback listCallback = new ItemCallback();
    private ClearCacheUseCase sortedLoader;
    private SavePageUseCase localLoader;
    private UpdatePageUseCase remoteLoader;
    private ContentMapper itemMapper;
    private ListView view;
    private String name;
    private FilterType type;
    private boolean remote;
    private ItemKind level;

    ContentPresenter(ContentMapper itemMapper, SavePageUseCase localLoader, UpdatePageUseCase remoteLoader, ClearCacheUseCase sortedLoader) {
        programMapper = new ReplyMapper();
        this.localLoader = localLoader;
        this.remoteLoader = remoteLoader;
        this.sortedLoader = sortedLoader;
        this.itemMapper = itemMapper;
    }

    private void setSubjectMode(boolean remote) {
        if (remote) {
            this.view.setListType(ListView.ListType.subjects);
        } else {
            this.view.setListType(ListView.ListType.lessons);
        }
    }

    /**
     * True only for the all filter with the unseen-only preference on; any other filter gives
     * false.
     */
    private boolean isAllAllowed(FilterType type) {
        return type == FilterType.all
                ? AppPreferences.isUnseenOnly()
                : false;
    }

    /**
     * Exceptions from any of these three calls are logged and dropped, so the view gets no message
     * from this path.
     */
    public void loadSorted(SortOrder order) {
        try {
            sortedLoader.savePage(order, isConnected());
            sortedLoader.execute(itemCallback);
            sortedLoader.setPageCount(null, 0);

        } catch (Exception e) {
            Logger.logThrowable(e);
        }
    }

    /**
     * Does not store the type or name, so a later reload still uses the values from the last
     * openProgram or openCategory.
     */
    public void loadSubject(FilterType type, String name) {

        localLoader.execute(listCallback);
        localLoader.savePage(name, type,
                ItemKind.subject,
                isAllAllowed(type));
        localLoader.savePage(null, 0, null, null);
    }

    public void openProgram(FilterType type, String name, boolean remote) {
        this.remote = remote;
        this.name = name;
        level = ItemKind.program;
        this.type = type;

        reload();
        setSubjectMode(remote);
    }

    /**
     * The remote flag from the last open call picks both the loader and the callback: remote
     * results arrive as lessons, local ones as items. A null model sends a null key, zero time and
     * null program and category times.
     */
    public void loadSelected(TimedModel model) {

        view.show();
        if (remote) {
            remoteLoader.execute(programCallback);
        } else {
            localLoader.execute(listCallback);
        }

        if (model != null) {

            if (remote) {
                remoteLoader.updatePage(model.getKey(), model.getTime(), model.getProgram_time(), model.getCategory_time());
            } else {
                localLoader.savePage(model.getKey(), model.getTime(), model.getProgram_time(), model.getCategory_time());
            }

        } else {

            if (remote) {
                remoteLoader.updatePage(null, 0, null, null);
            } else {
                localLoader.savePage(null, 0, null, null);
            }
        }

    }

    /**
     * Picks the counter matching the sort order, for example MostCommented with 12 comments sends
     * the key and 12; any other order sends 0. A null model does nothing; with a model, a null
     * order throws NullPointerException from the switch.
     */
    public void loadRanked(ContentModel model, SortOrder order) {

        if (model != null) {
            int count = 0;

            switch (order) {
                case MostViewed:
                    count = model.getViews();
                    break;
                case MostCommented:
                    count = model.getComments();
                    break;

                case MostDownloaded:
                    count = model.getDownloads();
                    break;
                case MostFavorited:
                    count = model.getFavorites();
                    break;
                default:
                    break;
            }

            sortedLoader.execute(listCallback);
            sortedLoader.setPageCount(model.getKey(), count);
        }

    }

    public void setView(ListView view) {
        this.view = view;
    }

    /**
     * The text is ignored; any change only shows the view.
     */
    public void onTextChanged(String text) {
        this.view.show();
    }

    /**
     * Reads the unseen-only preference, the same one isAllAllowed uses.
     */
    public boolean isConnected() {
        return AppPreferences.isUnseenOnly();
    }

    /**
     * Before any open call the stored fields are null and remote is false, so the local loader
     * gets null values.
     */
    public void reload() {
        if (remote) {
            remoteLoader.updatePage(name, type,
                    level,
                    isAllAllowed(type));
        } else {
            localLoader.savePage(name, type,
                    level,
                    isAllAllowed(type));
        }

    }

    /**
     * Same as openProgram but at category level, with the key stored as the name.
     */
    public void openCategory(FilterType type, String key, boolean remote) {
        this.remote = remote;
        name = key;
        level = ItemKind.category;
        this.type = type;

        reload();
        setSubjectMode(remote);
    }

    private class ProgramCallback extends EmptySubscriber {

        /**
         * A null result or one without a key adds nothing, but the view is still hidden; with no
         * view nothing happens.
         */
        public void onProgramLoaded(Progress dto) {

            if (view != null) {

                if (dto != null && dto.getKey() != null) {
                    Schedule model = programMapper.toModel(dto);
                    view.addLesson(model);
                }

                view.hide();
            }
        }

        @Override
        public void onNext(Object object) {
            onProgramLoaded((Progress) object);
        }

    }

    private class ItemCallback extends EmptySubscriber {

        public void onItemLoaded(Episode dto) {

            if (view != null) {

                if (dto != null && dto.getKey() != null) {
                    ContentModel model = itemMapper.toModel(dto);
                    view.addItem(model);
                }

                view.hide();
            }
        }

        /**
         * With no view the error is dropped.
         */
        @Override
        public void onError(Throwable error) {
            if (view != null) {
                view.showMessage(ErrorMessages.getErrorMessage(view.getContext2(), error));
            }
        }

        @Override
        public void onNext(Object object) {
            onItemLoaded((Episode) object);
        }
    }

}
