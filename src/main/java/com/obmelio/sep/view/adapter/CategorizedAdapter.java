/*
 * Shows a RecyclerView list of categories (Schedule), each followed by its lessons (ContentModel),
 * with an optional ad row at position 0. The entries list holds categories and lessons
 * interleaved, and adOffset turns an entry index into an adapter position. Categories are added
 * through categoryList, whose listener places each one in entries after the lessons of the
 * category before it. Lessons come in through indexOf and are sorted by time under their category.
 * Tapping a category either asks keyListener to load its lessons or removes them. The selected
 * lesson is tracked by key, and the old and new rows are redrawn when it changes.
 */
package com.obmelio.sep.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.obmelio.model.CategoryState;
import com.obmelio.model.SubjectProgress;
import com.obmelio.sep.AppPreferences;
import com.obmelio.sep.model.ContentModel;
import com.obmelio.sep.model.KeyedModel;
import com.obmelio.sep.model.Markable;
import com.obmelio.sep.model.Schedule;
import com.obmelio.sep.model.TimedModel;
import com.obmelio.sep.view.activity.MainActivity;
import com.obmelio.sep.view.util.UiUtils;
import com.obmelio.sep.view.frame.LessonItemView;
import com.obmelio.sep.view.frame.SubjectItemFrame;
import com.obmelio.util.DataCache;
import com.obmelio.util.TextUtils2;

import java.util.ArrayList;

public class CategorizedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemListView {
    /**
     * View types: category rows, lesson rows, and the single ad row at the top.
     */
    private final int viewTypeCategory = 0;
    private final int viewTypeItem = 1;
    private final int viewTypeAd = 2;
    /**
     * The context passed to the constructor is cast, so it must be a MainActivity or construction
     * throws ClassCastException.
     */
    private MainActivity activity;
    /**
     * Flat model list: each category is followed by its lessons. Adapter position = entry index +
     * adOffset.
     */
    private ArrayList<KeyedModel> entries;
    /**
     * Ordered categories. Adding here reaches entries only through the listener set in the
     * constructor.
     */
    CategoryList<Schedule> categoryList;
    /**
     * Created on first need and reused for every ad holder.
     */
    private com.google.android.gms.ads.NativeExpressAdView adView;
    /**
     * Key of the lesson drawn as selected. It starts from the saved preference.
     */
    private String selectedKey;

    /**
     * 1 while an ad row occupies position 0, otherwise 0. It is recomputed only in the constructor
     * and in clearAll.
     */
    private int adOffset;

    private void refreshItem(int index) {
        // A negative index comes from a key that was not found, and it notifies nothing.
        if (index >= 0) {
            notifyItemChanged(adOffset + index);
        }
    }

    // Returns the entries index of the category at categoryIndex, or -1 when it is absent
    private int entryIndexOfCategory(int categoryIndex) {
        // Only Schedule entries are counted, so lessons in between don't shift the numbering. For
        // example, entries [A, a1, B] with categoryIndex 1 gives 2.
        int count = 0;
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i) instanceof Schedule) {
                if (count == categoryIndex) {
                    return i;
                }
                count++;
            }
        }
        return -1;
    }

    private void notifyInserted(int index) {

        // Same guard as refreshItem: a -1 index notifies nothing.
        if (index >= 0) {
            notifyItemInserted(adOffset + index);
        }

    }

    // Collapses a category by removing the lessons that follow it
    private void removeItemsAfter(int index) {
        // Stops at the next category or at the end. Every removal is at the same position because
        // later rows shift up. For example, [A, a1, a2, B] with index 0 removes position 1 twice.
        while (index + 1 < entries.size() && entries.get(index + 1) instanceof ContentModel) {
            entries.remove(index + 1);
            notifyItemRemoved(index + 1 + adOffset);
        }
    }

    private void updateAdOffset() {
        // The ad row is shown only when the network is available and ads are not disabled.
        if (TextUtils2.isNetworkAvailable(activity) && !AppPreferences.isDisableAds()) {
            adOffset = 1;
        } else {
            adOffset = 0;
        }
    }


    // Inserts a lesson under its category, ordered by the time part of "category_time"
    @Override
    public int indexOf(ContentModel item) {
        // Stays -1, with nothing inserted, when subject_time is null or the category key is not in
        // entries.
        int index = -1;
        if (item.getSubject_time() != null) {
            // The format is "<subject key>_<time>", as everywhere else subject_time is read. For
            // example, "c1_30" gives category "c1" and time 30.
            String[] parts = item.getSubject_time().split("_");
            String categoryKey = parts[0];
            // A subject_time without "_", or with a non-numeric time, throws here.
            int time = Integer.valueOf(parts[1]);
            int keyIndex = indexOfKey(categoryKey);

            if (keyIndex >= 0 && keyIndex < entries.size()) {
                // The category is last or directly followed by another category, so it has no
                // lessons yet and the new one goes right after it.
                if (keyIndex == entries.size() - 1 || entries.get(keyIndex + 1) instanceof Schedule) {
                    index = keyIndex + 1;
                    entries.add(index, item);
                    notifyInserted(index);
                } else {
                    // Walks the category's lessons and inserts before the first later time, or
                    // before the next category. Lessons at 10 and 40 with a new time of 30 put it
                    // before 40. An equal time goes after the existing lesson because the test is
                    // strict.
                    for (index = keyIndex + 1; index < entries.size(); index++) {
                        if (!(entries.get(index) instanceof ContentModel)) {
                            entries.add(index, item);
                            notifyInserted(index);
                            break;
                        } else {
                            int compareTime = Integer.valueOf(((ContentModel) entries.get(index)).getSubject_time().split("_")[1]);
                            if (time < compareTime) {
                                entries.add(index, item);
                                notifyInserted(index);
                                break;
                            } else if (index == entries.size() - 1) {
                                // The last entry was reached without a later time, so the lesson
                                // is appended at the end.
                                index = entries.size();
                                entries.add(index, item);
                                notifyInserted(index);
                                break;
                            }
                        }
                    }
                }
            }
        }
        // This is an entries index, not an adapter position.
        return index;
    }

    public KeyedModel getEntry(int position) {
        // Maps an adapter position back to entries. It gives null for the ad row or any
        // out-of-range position.
        int index = position - adOffset;
        return index >= 0 && index < entries.size() ? entries.get(index) : null;
    }

    @Override
    public void clear() {
        clearAll();
    }

    public void addCategory(Schedule category) {
        // The insertion into entries and the notify happen in the categoryList listener, not here.
        categoryList.add(category);
    }

    public CategorizedAdapter(Context context) {
        activity = (MainActivity) context;
        updateAdOffset();
        entries = new ArrayList<KeyedModel>();
        selectedKey = AppPreferences.getSelectedLesson();
        categoryList = new CategoryList<Schedule>(Schedule.class);
        categoryList.setListener(new ListChangeListener() {
            @Override
            public void onChanged(ChangeType changeType, int index, int otherIndex) {
                switch (changeType) {
                    // Here index is the category's position in categoryList, not in entries.
                    case Added: {
                        Schedule category = categoryList.getItem(index);

                        if (index == 0) {
                            entries.add(index, category);
                            notifyInserted(index);
                        } else {
                            // The last category in categoryList is appended after every existing
                            // entry.
                            if (index == categoryList.size() - 1) {
                                entries.add(entries.size(), category);
                                notifyInserted(entries.size() - 1);
                            } else {
                                // Otherwise the category is placed after the category that
                                // precedes it in categoryList, past that category's lessons.
                                String key = categoryList.getItem(index - 1).getKey();
                                int keyIndex = indexOfKey(key);
                                if (entries.get(keyIndex + 1) instanceof Schedule) {
                                    entries.add(keyIndex + 1, category);
                                    notifyInserted(keyIndex + 1);
                                } else {
                                    // Skip the lessons of the previous category
                                    int i = keyIndex + 2;
                                    while (i < entries.size() && !(entries.get(i) instanceof Schedule)) {
                                        i++;
                                    }
                                    entries.add(i, category);
                                    notifyInserted(i);

                                }
                            }
                        }
                    }
                    break;
                    case Changed:
                        // A category entry with a null key is replaced by the changed category.
                        int entryIndex = entryIndexOfCategory(index);
                        if (entryIndex >= 0 && entries.get(entryIndex).getKey() == null) {
                            entries.set(entryIndex, categoryList.getItem(index));
                        }
                        // refreshItem ignores the -1 returned when the category is not in entries.
                        refreshItem(entryIndex);
                        break;
                    case Removed:
                        notifyItemRemoved(adOffset + index);
                        break;
                    case Moved:
                        // Notifies a move from otherIndex to index, both shifted past the ad row.
                        notifyItemMoved(adOffset + otherIndex, adOffset + index);
                        break;
                    default:
                        // Reached only by a ChangeType outside the four handled above.
                        throw new IllegalStateException("Incomplete case statement");
                }
            }
        });
    }

    /**
     * Draws a compact lesson row, selected when its key matches selectedKey. The key is stored as
     * the view's tag so the click handler finds the current index instead of a captured position.
     */
    public void bindItemViewHolder(ItemViewHolder holder, int position) {
        ((LessonItemView) holder.itemView).setCompact(true);
        ContentModel item = (ContentModel) getEntry(position);
        if (item.getKey().equals(selectedKey)) {
            holder.itemView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }
        ((LessonItemView) (holder.itemView)).setValue(item);
        holder.itemView.setTag(item.getKey());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The lookup is by key at tap time because insertions and collapses may have
                // shifted entries since binding.
                int index = indexOfKey((String) view.getTag());
                Object item = entries.get(index);
                if (item instanceof ContentModel) {
                    ContentModel lesson = (ContentModel) item;
                    activity.playLesson(lesson);
                }
            }
        });
    }

    /**
     * Receives the key of a category being expanded. It must be set before any category is tapped
     * for the first time.
     */
    private KeyListener keyListener;

    public void setKeyListener(KeyListener keyListener) {
        this.keyListener = keyListener;
    }

    public void bindCategoryViewHolder(CategoryViewHolder holder, int position) {
        ((SubjectItemFrame) holder.itemView).setValue((Schedule) getEntry(position));
        // The tag keeps the category key for the lookup in the click handler.
        holder.itemView.setTag(getEntry(position).getKey());

        // Toggles the category: expand requests its lessons, collapse removes them
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int index = indexOfKey((String) view.getTag());
                if (index >= 0) {
                    Schedule category = (Schedule) entries.get(index);
                    // The cached state, when present, sets the category's active flag from its
                    // opened value.
                    CategoryState categoryState = DataCache.getCategoryState(category.getKey());
                    if (categoryState != null) {
                        category.setActive(categoryState.isOpened());
                    }

                    // Visited acts as the expanded flag. The first tap marks it and requests
                    // lessons, which arrive later through indexOf. The next tap removes the
                    // lessons and clears the flag.
                    if (!category.isVisited()) {
                        category.setVisited(true);
                        keyListener.onKeySelected(category.getKey());
                    } else {
                        removeItemsAfter(index);
                        category.setVisited(false);
                        if (category.getText() != null) {
                            category.getText().clear();
                        }
                    }
                    // Redraws the category row so its frame reflects the new flags.
                    refreshItem(index);
                }
            }
        });
    }

    @Override
    public void selectKey(String key) {
        // The old index is looked up before selectedKey is overwritten, so the old row loses its
        // highlight and the new row gains it. Keys that are not found are ignored by refreshItem.
        int newIndex = indexOfKey(key);
        int oldIndex = indexOfKey(selectedKey);
        selectedKey = key;
        refreshItem(oldIndex);
        refreshItem(newIndex);
    }

    @Override
    public int size() {
        // Categories and lessons only, without the ad row (as ItemListAdapter.size).
        return entries.size();
    }

    // Brings the lesson's counters and flags in line with the cached subject state
    @Override
    public void removeKey(String key) {
        int index = indexOfKey(key);
        if (index >= 0) {
            KeyedModel entry = entries.get(index);
            if (entry instanceof ContentModel) {
                ContentModel item = (ContentModel) entry;

                // Each counter moves by one toward the cached flag. For example, opened false in
                // the item and true in the cache gives views + 1 and opened set to true. Only
                // lessons are adjusted, but the row is redrawn for any found entry.
                SubjectProgress progress = DataCache.getSubjectStates().get(key);
                if (item.isOpened() != progress.isOpened()) {
                    if (item.isOpened()) {
                        item.setViews(item.getViews() - 1);
                    } else {
                        item.setViews(item.getViews() + 1);
                    }

                    if (progress.isOpened()) {
                        item.setIsOpened(true);
                    } else {
                        item.setIsOpened(false);
                    }
                }

                if (item.isDownloaded() != progress.isDownloaded()) {
                    if (item.isDownloaded()) {
                        item.setDownloads(item.getDownloads() - 1);
                    } else {
                        item.setDownloads(item.getDownloads() + 1);
                    }
                    item.setIsDownloaded(progress.isDownloaded());
                }
                if (item.isFavorited() != progress.isFavorited()) {
                    if (item.isFavorited()) {
                        item.setFavorites(item.getFavorites() - 1);
                    } else {
                        item.setFavorites(item.getFavorites() + 1);
                    }
                    item.setIsFavorited(progress.isFavorited());
                }
            }
            refreshItem(index);
        }
    }

    /**
     * Told which category key to load lessons for.
     */
    public static interface KeyListener {
        void onKeySelected(String key);
    }

    public int indexOfKey(String key) {
        // Linear scan over categories and lessons. It returns the first match, or -1.
        int index = 0;
        for (KeyedModel entry : entries) {
            if (entry.getKey().equals(key)) {
                return index;
            }

            index++;
        }
        return -1;
    }

    @Override
    public TimedModel getItem() {
        // The last category in categoryList. CategoryList.getItem's range check makes this null
        // when there are no categories.
        return categoryList.getItem(categoryList.size() - 1);
    }

    public void clearAll() {
        // The ad offset is recomputed before the full refresh so the row count matches the current
        // network and preference state.
        updateAdOffset();
        entries.clear();
        categoryList.clear();
        entries.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The ad row, when shown, counts as one extra row.
        return entries.size() + adOffset;
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < adOffset) {
            return viewTypeAd;
        }
        // Entries that implement Markable get the category type, and all others get the lesson
        // type.
        return entries.get(position - adOffset) instanceof Markable ? viewTypeCategory : viewTypeItem;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The ad row needs no binding. The same Markable test as in getItemViewType picks the
        // binder, so the holder cast matches.
        if (!(holder instanceof AdViewHolder)) {
            KeyedModel entry = getEntry(position);

            if (entry != null) {
                if (entry instanceof Markable) {
                    bindCategoryViewHolder((CategoryViewHolder) holder, position);
                } else {
                    bindItemViewHolder((ItemViewHolder) holder, position);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == viewTypeCategory) {
            SubjectItemFrame itemFrame = new SubjectItemFrame(activity);
            itemFrame.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            itemFrame.setClickable(true);
            holder = new CategoryViewHolder(itemFrame);

        } else if (viewType == viewTypeItem) {
            LessonItemView itemView = new LessonItemView(activity);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            itemView.setClickable(true);
            holder = new ItemViewHolder(itemView);
        } else if (viewType == viewTypeAd) {
            // A single ad view is created once and handed to every ad holder.
            if (adView == null) {
                adView = UiUtils.createAdView(activity);
            }
            holder = new AdViewHolder(adView);
        }
        return holder;
    }

    /**
     * The holders keep no fields. Their itemView is the row view itself.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        public CategoryViewHolder(View itemView) {
            super(itemView);
        }
    }

    class AdViewHolder extends RecyclerView.ViewHolder {
        public AdViewHolder(View itemView) {
            super(itemView);
        }
    }

}
