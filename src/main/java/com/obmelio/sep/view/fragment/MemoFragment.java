/*
 * Memo list screen. getMainView binds the memo_fragment layout, wires a RecyclerView with a
 * MemoListAdapter and pull-to-refresh, has its MemoPresenter injected through the activity's sync
 * component, and starts the first load through getData. Loading happens only with write-storage
 * permission; without it a message replaces the list and the permission is requested. The
 * presenter answers through setMemos, which ends the refresh spinner and the loading indicator and
 * fills the adapter. Selecting a memo hands its listing to the presenter and removes it from the
 * list.
 */
package com.obmelio.sep.view.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelio.model.CardQueue;
import com.obmelio.sep.AndroidApplication;
import com.obmelio.sep.R;
import com.obmelio.sep.contract.MemosView;
import com.obmelio.sep.model.ListingModel;
import com.obmelio.sep.presenter.MemoPresenter;
import com.obmelio.sep.view.activity.MainActivity;
import com.obmelio.sep.view.adapter.MemoListAdapter;
import com.obmelio.sep.view.util.UiUtils;
import com.obmelio.sep.view.frame.MemoStatusFrame;
import com.obmelio.sep.view.frame.MessageListener;
import com.obmelio.sep.view.widget.CustomTextButton;

import java.util.List;

public class MemoFragment extends BaseFrameFragment implements SwipeRefreshLayout.OnRefreshListener, MemosView, MessageListener {

    @BindView(R.id.recycler_view_memo_fragment)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefresh_memo_fragment)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.avloading_memo_fragment)
    View loadmoreIndicator;

    @BindView(R.id.btn_study_memo_fragment)
    CustomTextButton btnLearn;
    @BindView(R.id.btn_increase_memo_fragment)
    CustomTextButton btnIncrease;
    @BindView(R.id.memo_status_frame_memo_fragment)
    MemoStatusFrame memoStatusFrame;
    @BindView(R.id.txt_message_memo_fragment)
    TextView txtMessage;
    /**
     * Assigned by MemoFragmentInjector; getMainView must inject before it calls setView or
     * getData, which use this field.
     */
    MemoPresenter presenter;
    private MemoListAdapter memoAdapter;

    public MemoFragment(Context context) {
        super(context);
    }


    @Override
    public Context getContext2() {
        return getContext();
    }

    @Override
    public void onRefresh() {
        memoStatusFrame.getValues();
        presenter.loadMemos();
    }


    @Override
    public void onMemoSelected(String id) {
        if(UiUtils.hasWriteStoragePermission(getContext())) {
            int index = memoAdapter.indexOfKey(id);
            ListingModel listing = memoAdapter.getItem(index);
            presenter.onCardSelected(listing);
            memoAdapter.removeItem(index);
        }
    }

    @Override
    public void show() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void hide() {

    }

    public void refreshStatus() {
        memoStatusFrame.getValues();
    }

    /**
     * Called at the end of getMainView, so the first load or the permission request happens while
     * the view is built. Without permission nothing is loaded and the request goes through
     * MainActivity.
     */
    public void getData() {
        if(UiUtils.hasWriteStoragePermission(getContext())) {
            memoStatusFrame.getValues();
            presenter.loadMemos();
            txtMessage.setVisibility(GONE);
        } else {
            loadmoreIndicator.setVisibility(GONE);
            txtMessage.setVisibility(VISIBLE);
            txtMessage.setText(R.string.require_storage_permission);
            UiUtils.requestWriteStoragePermission(getMainActivity());
        }
    }

    @Override
    public MainActivity getMainActivity() {
        return (MainActivity)getContext();
    }

    @Override
    protected View getMainView() {
        View mainView = View.inflate(getContext(), R.layout.memo_fragment, null);
        ButterKnife.bind(this, mainView);

        loadmoreIndicator.setVisibility(GONE);

        memoAdapter = new MemoListAdapter(getContext());
        memoAdapter.setListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(memoAdapter);
        swipeRefreshLayout.setOnRefreshListener(this);

        btnLearn.setTextStyle(Typeface.BOLD);
        btnLearn.setText(R.string.learn);
        btnIncrease.setText(R.string.one_day_plus);
        btnIncrease.setTextStyle(Typeface.BOLD);

        // Must come before presenter.setView and getData, which both use the injected presenter.
        getMainActivity().getSyncComponent().injectMemoFragment(this);
        // Stays visible until setMemos hides it, or getData hides it without permission.
        loadmoreIndicator.setVisibility(VISIBLE);
        presenter.setView(this);
        getData();
        return mainView;
    }

    @OnClick(R.id.btn_study_memo_fragment)
    void onLearnClick() {
        Context ctx = this.getContext().getApplicationContext();
        if (ctx instanceof AndroidApplication) {
            ((AndroidApplication)ctx).logMemoLearnEvent(memoStatusFrame.getTotal());
        }

        getMainActivity().getMemoLearnFrame().expand();
    }

    @OnClick(R.id.btn_increase_memo_fragment)
    void onDayPlus() {
        memoStatusFrame.refresh();
    }

    @Override
    public void setMemos(List<ListingModel> listings) {
        swipeRefreshLayout.setRefreshing(false);
        loadmoreIndicator.setVisibility(GONE);

        memoAdapter.setItems(listings);
        memoAdapter.notifyDataSetChanged();

        final CardQueue due = CardQueue.Due;
        final String secondStatusText = String.valueOf(due.getID());
        if (listings.size() > 0) {
            //HIDE TEXT
            txtMessage.setVisibility(GONE);
        } else {
            //DISPLAY TEXT
            txtMessage.setVisibility(VISIBLE);
            txtMessage.setText(R.string.no_item);
        }

    }
}
