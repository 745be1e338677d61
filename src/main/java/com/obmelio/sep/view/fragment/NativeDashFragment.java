/*
 * Shows program categories and programs in a CollectionView and turns the user's choice into calls
 * on a Listener, while saving that choice in AppPreferences. setListener and attachMainView both
 * lead to initSelection. initSelection injects the ProgramListPresenter through the MainActivity's
 * lesson component and asks it to load. The presenter then calls back through the ProgramView
 * methods, such as showItem, to fill sections. collectionView is assigned only in getMainView, so
 * that must run before initSelection or the highlight methods.
 */
package com.obmelio.sep.view.fragment;

import android.content.Context;
import android.view.View;

import com.obmelio.domain.Programme;
import com.obmelio.sep.AppPreferences;
import com.obmelio.sep.R;
import com.obmelio.sep.contract.ProgramView;
import com.obmelio.sep.model.ItemModel;
import com.obmelio.sep.model.Topic;
import com.obmelio.sep.presenter.ProgramListPresenter;
import com.obmelio.sep.view.activity.MainActivity;
import com.obmelio.sep.view.widget.CollectionView;

import java.util.ArrayList;
import java.util.List;

public class NativeDashFragment extends BaseFrameFragment implements ProgramView{
    ProgramListPresenter repository;

    private CollectionView collectionView;
    private Listener listener;

    public NativeDashFragment(Context context){
        super(context);
    }

    /**
     * Order matters here: injection fills repository before setView and load use it. The last
     * stored selection is replayed to the listener so its content matches what is highlighted.
     */
    private void initSelection() {
        getMainActivity().getLessonComponent().inject(this);
        repository.setView(this);
        repository.load();

        collectionView.setListener(new SelectionListener() {

            @Override
            public void onCategorySelected(String selectedCategory, boolean hasSubject) {
                AppPreferences.setSelectedCategory(selectedCategory);
                AppPreferences.setSelectedProgram(null);

                collectionView.highlightSelection(null, selectedCategory);

                listener.onCategorySelected(selectedCategory, hasSubject);
            }

            @Override
            public void onProgrammeSelected(String selectedProgram) {
                AppPreferences.setSelectedCategory(null);
                AppPreferences.setSelectedProgram(selectedProgram);

                collectionView.highlightSelection(selectedProgram, null);

                // "Latest Programs" is a sentinel key rather than a real program; the listener
                // gets null for it, meaning no specific program.
                if (selectedProgram.equals("Latest Programs")) {
                    listener.onProgrammeSelected(null);
                } else {
                    listener.onProgrammeSelected(selectedProgram);
                }
            }

        });

        // Restore the last stored selection, falling back to the latest programs
        String selectedKey = AppPreferences.getSelectedCategory();
        // Trace: category "X" stored gives onCategorySelected("X", flag); program "Latest
        // Programs" gives onProgrammeSelected(null); program "P" gives onProgrammeSelected("P");
        // nothing stored falls through to the default below.
        if (selectedKey == null) {
            selectedKey = AppPreferences.getSelectedProgram();
            if ("Latest Programs".equals(selectedKey)) {
                if (listener != null) {
                    listener.onProgrammeSelected(null);
                }
            } else {
                if (listener != null && selectedKey != null) {
                    listener.onProgrammeSelected(selectedKey);
                }
            }
        } else {
            if (listener != null) {
                listener.onCategorySelected(selectedKey, AppPreferences.isSelectedCategoryHasSubject());

            }
        }

        // Only reached when neither preference held a value, so a first launch both highlights and
        // requests the latest programs.
        if (selectedKey == null) {
            selectedKey = "Latest Programs";
            if (listener != null) {
                listener.onProgrammeSelected(null);
            }
        }

        collectionView.setSelectedKey(selectedKey);

        // The section keyed by the same sentinel is shown with the label "All Programs".
        Topic topic = new Topic();
        topic.setLabel("All Programs");
        collectionView.getOrAddSection("Latest Programs", topic);
    }

    @Override
    public Context getContext2() {
        return getContext();
    }

    @Override
    public void show() {}

    @Override
    public void hide() {}

    public void attachMainView() {
        // Clears sections from an earlier pass so that initSelection can rebuild them from a fresh
        // load.
        collectionView.removeAllViews();
        initSelection();
    }

    @Override
    public MainActivity getMainActivity() {
        // Assumes the fragment was built with a MainActivity context; any other context throws
        // ClassCastException.
        return (MainActivity) getContext();
    }

    @Override
    protected View getMainView() {
        View view = inflate(getContext(), R.layout.fragment_nativedash, null);
        collectionView = (CollectionView) view.findViewById(R.id.menu_collection_vew);
        return view;
    }

    @Override
    public void showItem(String section, ItemModel category) {
        if (collectionView != null) {
            collectionView.updateSection(section, category);
        }
    }

    @Override
    public void showItem(String section, Topic topic) {
        if (collectionView != null) {
            collectionView.getOrAddSection(section, topic);
        }
    }

    @Override
    public void showMessage(String err) {}

    /**
     * Only valid after initSelection has injected repository; before that the field is null.
     */
    public List<Programme> getProgrammes() {
        return repository.getPrograms();
    }

    @Override
    public void setListProgramIsDNS(ArrayList<String> listProgramIsDNS) {
        MainActivity activity = getMainActivity();
        if(activity != null) {
            activity.setDnsProgramList(listProgramIsDNS);
        }
    }

    /**
     * Adds no methods; it is the type outside callers register, while the inner anonymous
     * SelectionListener handles clicks.
     */
    public interface Listener extends SelectionListener {
    }

    /**
     * Storing the listener first lets initSelection replay the saved selection to it at once.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
        initSelection();
    }

    public interface SelectionListener {
        void onCategorySelected(String selectedCategory, boolean hasSubCategory);

        void onProgrammeSelected(String item);
    }
    /**
     * Highlights only; neither preferences nor the listener are touched, unlike a user click.
     */
    public void setSelectCategory(String selectedKey){
        collectionView.highlightSelection(null, selectedKey);
    }

    public void setSelectProgram(String selectedKey){
        collectionView.highlightSelection(selectedKey, null);
    }

}
