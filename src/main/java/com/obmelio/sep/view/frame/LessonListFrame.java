/*
 * Shows either a paged list of lesson items or a list of subjects in one RecyclerView, with
 * pull-to-refresh. It is driven by a ContentPresenter that is injected through MainActivity and
 * reports back through the ListView callbacks. The filter field picks the loading path: null uses
 * loadSelected, and non-null uses loadSorted and loadRanked. Scrolling down to the end sets
 * loading and requests the next page, and hide or showMessage clear it. Added items are registered
 * with the activity's playlist service at their row, and switching list type clears that playlist.
 */
package com.obmelio.sep.view.frame;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmelio.domain.Programme;
import com.obmelio.b.usecase.FilterType;
import com.obmelio.b.usecase.SortOrder;
import com.obmelio.sep.R;
import com.obmelio.sep.contract.ListView;
import com.obmelio.sep.model.ContentModel;
import com.obmelio.sep.model.ContentModel;
import com.obmelio.sep.model.Schedule;
import com.obmelio.sep.presenter.ContentPresenter;
import com.obmelio.sep.view.activity.MainActivity;
import com.obmelio.sep.view.adapter.CategorizedAdapter;
import com.obmelio.sep.view.adapter.ItemListAdapter;
import com.obmelio.sep.view.adapter.ItemListView;
import com.obmelio.sep.view.fragment.NativeDashFragment;
import com.obmelio.sep.view.fragment.TabbedFragment;
import com.obmelio.sep.view.util.ThemeIcons;
import com.obmelio.sep.view.util.UiUtils;
import com.obmelio.util.TextUtils2;

import java.util.List;

public class LessonListFrame extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener, ListView,
        ItemListAdapter.FilterSelectListener {

    @BindView(R.id.recycler_view_lesson_list)
    RecyclerView recyclerView;
    @BindView(R.id.txt_no_item_lesson_list)
    TextView txtNoItem;
    @BindView(R.id.swiperefresh_content_lesson_list)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set by injection in initViews; loadList and setProgram skip their work while it is null.
     */
    ContentPresenter presenter;

    /**
     * Passed to openCategory, openProgram and loadSubject; starts as FilterType.all.
     */
    private FilterType state;
    /**
     * True while a page request is outstanding, so further scrolling does not ask again.
     */
    private boolean loading;
    /**
     * Scratch values used only by loadMoreIfNeeded.
     */
    private int firstVisibleItem, visibleItemCount, totalItemCount;
    private LinearLayoutManager layoutManager;
    /**
     * Item image width in pixels, used to rewrite image URLs in addItem.
     */
    private int imageWidth;

    /**
     * Created lazily; whichever adapter is installed in the RecyclerView decides which branches
     * below run.
     */
    private ItemListAdapter lessonAdapter;
    private CategorizedAdapter subjectAdapter;
    /**
     * Null for category, program or selection loads; set by onFilterSelected and setPopularFilter,
     * and cleared by loadList and setProgram.
     */
    private SortOrder filter;

    public LessonListFrame(Context context) {
        super(context);
        initViews();
    }

    /**
     * Only downward scrolls are checked. With first visible row 15, 5 rows on screen and 20 rows
     * in total, 15 + 5 >= 20 triggers one request, and loading blocks more until the presenter
     * answers.
     */
    private void loadMoreIfNeeded(int dy) {
        if (dy > 0) {
            firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            totalItemCount = layoutManager.getItemCount();
            visibleItemCount = layoutManager.getChildCount();

            // Request the next page once the end of the list is visible
            if (!loading && (firstVisibleItem + visibleItemCount >= totalItemCount)) {
                loading = true;
                if (filter == null) {
                    // Without a filter, the next page is keyed by the adapter's getItem result.
                    presenter.reload();
                    ContentModel listing = ((ItemListView<ContentModel>) recyclerView.getAdapter()).getItem();
                    presenter.loadSelected(listing);
                } else if (recyclerView.getAdapter() instanceof ItemListAdapter) {
                    // With a filter, the last listed item anchors the ranked query.
                    ContentModel listing = ((ItemListAdapter) recyclerView.getAdapter()).getLastItem();
                    presenter.loadRanked(listing, filter);
                } else {
                    // No request path applies, so loading is reset at once to let a later scroll
                    // retry.
                    loading = false;
                }
            }
        }
    }

    /**
     * Requires the context to be a MainActivity, since injection goes through getMainActivity, and
     * setView needs the presenter that injection supplies.
     */
    private void initViews() {
        View view = inflate(getContext(), R.layout.content_lesson_list, null);
        addView(view);
        ButterKnife.bind(this, view);
        getMainActivity().getAnalyticsComponent().inject(this);
        presenter.setView(this);
        txtNoItem.setVisibility(GONE);
        layoutManager = new LinearLayoutManager(getContext());
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(layoutManager);
        // Both branches route scrolling to loadMoreIfNeeded; only the registration call differs by
        // API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    loadMoreIfNeeded(dy);
                }
            });
        } else {
            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    loadMoreIfNeeded(dy);
                }
            });
        }
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.divider);
        drawable.setColorFilter(ThemeIcons.getAccentColor(), PorterDuff.Mode.SRC_ATOP);
        dividerItemDecoration.setDrawable(drawable);
        recyclerView.addItemDecoration(dividerItemDecoration);
        state = FilterType.all;
        // getDimension gives pixels, and the cast drops the fraction.
        imageWidth = (int) getResources().getDimension(R.dimen.lesson_item_image_width);
    }

    @Override
    public Context getContext2() {
        return getContext();
    }

    /**
     * Empties the list and reloads from the start: without a filter through reload and
     * loadSelected with no anchor, and with one through loadSorted. Nothing happens unless an
     * ItemListView adapter is installed.
     */
    @Override
    public void onRefresh() {
        if (recyclerView.getAdapter() != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null && adapter instanceof ItemListView) {
                ((ItemListView) adapter).clear();
                if(filter == null){
                    presenter.reload();
                    presenter.loadSelected((ContentModel) null);
                } else presenter.loadSorted(filter);
            }
        }
    }

    @Override
    public void onFilterSelected(SortOrder filter) {
        if (recyclerView.getAdapter() instanceof ItemListAdapter) {
            ((ItemListAdapter)recyclerView.getAdapter()).reload();
        }
        this.filter = filter;
        presenter.loadSorted(filter);
    }

    @Override
    public void addItem(final ContentModel item) {
        // Resize the image URL to the item width
        if (item.getImage() != null && item.getImage().contains(".voa")) {
            // Each run of _w and word characters ending in a digit becomes one width-and-height
            // part, with the height two thirds of the width. With imageWidth 300, a_w640_h360.jpg
            // becomes a_w300_h200.jpg.
            item.setImage(item.getImage().replaceAll("(_w\\w+\\d+)+", "_w"
                    + imageWidth + "_h" + imageWidth * 2 / 3));
        }
        final MainActivity activity = getMainActivity();
        if (activity != null) {
            // An item with no image but a program time takes the image of the first programme
            // whose key equals the time up to its last underscore, for example key news for
            // news_0600.
            if (item.getImage() == null && item.getProgram_time() != null) {
                TabbedFragment parent = getMainActivity().getFragmentContainer();
                // If the fragment container or dashboard is absent, the method returns before the
                // item reaches the adapter.
                if (parent == null) return;
                NativeDashFragment dash = parent.getNativeDashFragment();
                if (dash == null) return;
                List<Programme> items = dash.getProgrammes();
                String time = item.getProgram_time();
                if (items != null && time != null) {
                    time = time.substring(0, time.lastIndexOf("_"));
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getKey().equals(time)) {
                            item.setImage(items.get(i).getImage());
                            break;
                        }
                    }
                }
            }

            ItemListView<ContentModel> adapter =
                    (ItemListView<ContentModel>) recyclerView.getAdapter();
            if (adapter != null) {
                // indexOf adds the item to the adapter and gives its row, or -1 when it is listed
                // already; only a newly added item is registered, at that row.
                int index = adapter.indexOf(item);
                if (index >= 0) {
                    activity.getService().addToPlaylist(item.getKey(), index);
                }
            }
        }
    }

    @Override
    public void addLesson(Schedule item) {
        // Rewrites the subject's image URL, then adds the item only when a CategorizedAdapter is
        // installed.
        if (item.getRoom() != null && item.getRoom().contains("npr.org")) {
            int imageWidth =
                    (int) getResources().getDimension(R.dimen.lesson_item_image_width);
            // Consecutive dash, word and digit parts before a dot collapse to one size part. With
            // width 300, x-s1100-c85.jpg becomes x-s300.jpg.
            item.setRoom(item.getRoom().replaceAll("(-\\w+\\d+)+\\.", "-s" + imageWidth + "."));
        }
        if (recyclerView.getAdapter() instanceof CategorizedAdapter) {
            ((CategorizedAdapter) recyclerView.getAdapter()).addCategory(item);
        }
    }

    /**
     * Requires an installed adapter, which is cleared before the presenter applies the key.
     */
    public void search(String key) {
        ItemListView<ContentModel> listView =
                (ItemListView<ContentModel>) recyclerView.getAdapter();
        listView.clear();
        presenter.onTextChanged(key);
    }

    public void loadList(String channel, boolean related) {
        // Clearing the filter makes later refresh and paging take the unfiltered path.
        filter = null;
        if (presenter != null) {
            presenter.openCategory(state, channel, related);
            presenter.loadSelected((ContentModel) null);
        }
    }

    @Override
    public void show() {
        txtNoItem.setVisibility(GONE);
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void showMessage(String message) {
        loading = false;
        swipeRefreshLayout.setRefreshing(false);
        UiUtils.showSnackbar(this, message);
    }

    @Override
    public void hide() {
        loading = false;
        swipeRefreshLayout.setRefreshing(false);
        ItemListView listView = (ItemListView) recyclerView.getAdapter();
        if (listView.size() == 0) txtNoItem.setVisibility(VISIBLE);
            else txtNoItem.setVisibility(GONE);
    }

    /**
     * Replaces the existing adapter with a new empty one of the same kind, preferring the lesson
     * adapter and keeping the filter, then refreshes. If neither adapter exists, only onRefresh
     * runs.
     */
    public void resetAdapter() {
        if (lessonAdapter != null) {
            lessonAdapter = new ItemListAdapter(getContext());
            if (filter != null)
                lessonAdapter.setFilter(filter);
            lessonAdapter.setFilterListener(this);
            recyclerView.setAdapter(lessonAdapter);
        } else if (subjectAdapter != null) {
            subjectAdapter = newSubjectAdapter();
            recyclerView.setAdapter(subjectAdapter);
        }
        onRefresh();
    }

    /** A subject adapter whose picked key loads that subject. */
    private CategorizedAdapter newSubjectAdapter() {
        CategorizedAdapter adapter = new CategorizedAdapter(getContext());
        adapter.setKeyListener(new CategorizedAdapter.KeyListener() {
            @Override
            public void onKeySelected(String key) {
                // Reads state at click time, so a later setState changes what a pick loads.
                presenter.loadSubject(state, key);
            }
        });
        return adapter;
    }

    /**
     * Reflects the presenter's connection state, not a count of remaining items.
     */
    public boolean hasMore() {
        return presenter.isConnected();
    }

    @Override
    public MainActivity getMainActivity() {
        // Throws ClassCastException if the frame was built with any other context.
        return ((MainActivity) getContext());
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void setListType(ListType type) {
        if (type == ListType.subjects) {
            if (subjectAdapter == null) {
                subjectAdapter = newSubjectAdapter();
            }
            if (recyclerView.getAdapter() == null
                    || !(recyclerView.getAdapter() instanceof CategorizedAdapter))
                recyclerView.setAdapter(subjectAdapter);
            subjectAdapter.clearAll();
        } else {
            if (lessonAdapter == null) {
                lessonAdapter = new ItemListAdapter(getContext());
                lessonAdapter.setFilterListener(this);
            }
            if (recyclerView.getAdapter() == null
                    || !(recyclerView.getAdapter() instanceof ItemListAdapter))
                recyclerView.setAdapter(lessonAdapter);
            lessonAdapter.reload();
        }
        // addItem registers rows by index, so the playlist is cleared to match the emptied list.
        getMainActivity().getService().clearPlaylist();
    }

    /**
     * Stores the filter and starts a sorted load. A lesson adapter is created with this filter and
     * installed only when none exists yet, so an existing one is left as it is.
     */
    public void setPopularFilter(SortOrder filter) {
        this.filter = filter;
        if (lessonAdapter == null) {
            lessonAdapter = new ItemListAdapter(getContext());
            lessonAdapter.setFilter(filter);
            lessonAdapter.setFilterListener(this);
            recyclerView.setAdapter(lessonAdapter);
        }
        presenter.loadSorted(filter);
    }

    /**
     * Opens the program with the current state and related set to false, clears the filter, makes
     * sure the lesson adapter is installed, and loads from the start.
     */
    public void setProgram(String programKey) {
        TextUtils2.isNetworkAvailable(getContext());
        if(presenter !=null){
            presenter.openProgram(state, programKey, false);
            filter = null;
            if (lessonAdapter == null) {
                lessonAdapter = new ItemListAdapter(getContext());
                lessonAdapter.setFilterListener(this);
            }
            if (recyclerView.getAdapter() == null
                    || !(recyclerView.getAdapter() instanceof ItemListAdapter))
                recyclerView.setAdapter(lessonAdapter);
            presenter.loadSelected((ContentModel)null);
        }


    }

    /**
     * Only stored; it takes effect on the next open or subject pick.
     */
    public void setState(FilterType state) {
        this.state = state;
    }
}
