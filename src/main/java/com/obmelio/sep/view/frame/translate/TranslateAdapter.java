/*
 * Shows a mixed list of result objects in a RecyclerView, picking one of seven row views from the
 * runtime class of each item. setItems replaces the list and the translation map and resets
 * selection. getItemViewType maps each item's class to a type number, onCreateViewHolder builds
 * the matching view and holder, and onBindViewHolder casts both back and fills the view. Selection
 * lives in a SparseBooleanArray keyed by adapter position and handed to the row views, which
 * report taps back through onSelect. Save taps and selection changes go to the AdapterListener, so
 * it must be set before either can happen.
 */
package com.obmelio.sep.view.frame.translate;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmelio.sep.R;
import com.obmelio.sep.data.Answer;
import com.obmelio.sep.data.Group;
import com.obmelio.sep.data.Index;
import com.obmelio.sep.data.Label;
import com.obmelio.sep.data.Note;
import com.obmelio.sep.data.Span;
import com.obmelio.sep.data.Tag;
import com.obmelio.sep.data.Unit;
import com.obmelio.sep.view.activity.MainActivity;
import com.obmelio.sep.view.frame.translate.holder.DeclensionHolder;
import com.obmelio.sep.view.frame.translate.holder.ExampleHolder;
import com.obmelio.sep.view.frame.translate.holder.GlosbePhraseHolder;
import com.obmelio.sep.view.frame.translate.holder.PhraseFieldsHolder;
import com.obmelio.sep.view.frame.translate.holder.SimilarHolder;
import com.obmelio.sep.view.frame.translate.holder.TextHolder;
import com.obmelio.sep.view.frame.translate.holder.TucHolder;
import com.obmelio.sep.view.frame.translate.glosbe.GlosbeDeclensionItem;
import com.obmelio.sep.view.frame.translate.glosbe.GlosbeExampleItem;
import com.obmelio.sep.view.frame.translate.glosbe.GlosbePhraseFrame;
import com.obmelio.sep.view.frame.translate.glosbe.GlosbeSelectionListener;
import com.obmelio.sep.view.frame.translate.glosbe.GlosbeSimmilarItem;
import com.obmelio.sep.view.frame.translate.glosbe.GlosbeTucItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TranslateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements GlosbePhraseFrame.SaveListener, GlosbeSelectionListener {
    private MainActivity activity;
    /**
     * Shared with the Group, Span and Unit rows at bind time; the stored map is replaced on each
     * setItems call.
     */
    private Map<Integer, Answer> translations = null;
    private List<Object> items = new ArrayList<>();
    private RecyclerView.LayoutParams layoutParams;
    private boolean saved;
    private AdapterListener listener;
    private boolean expandable;
    /**
     * Selection flags keyed by adapter position, passed by reference to row views so they read the
     * current state when bound.
     */
    private SparseBooleanArray selected;
    /**
     * Kept in step with selected by onSelect so no scan of the array is needed; reset together
     * with it in setItems.
     */
    private int selectedCount;

    public TranslateAdapter(Context context) {
        // The context is cast to MainActivity, so any other context throws ClassCastException
        // here.
        this.activity = (MainActivity) context;
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, and height of the content.
        layoutParams = new RecyclerView.LayoutParams(-1, -2);
        selected = new SparseBooleanArray();
        selectedCount = 0;
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public void setAdapterListener(AdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing here notifies the RecyclerView, so the caller must do that afterwards. The
     * previously stored map is emptied in place, which also empties it for anyone still holding
     * it, including a caller that passes the same map again.
     */
    public void setItems(List<Object> items, Map<Integer, Answer> translations) {
        if (this.translations != null) {
            this.translations.clear();
        }
        this.translations = translations;
        if (this.items != null) {
            this.items.clear();
            // Selection is positional, so it is dropped with the old items; otherwise flags would
            // carry over to whatever new item lands at the same position.
            selected.clear();
            selectedCount = 0;
        }
        // Elements are copied into the internal list, so later changes to the caller's list are
        // not seen here.
        this.items.addAll(items);
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public boolean isSaved() {
        return saved;
    }

    @Override
    public void onSave() {
        // Called by the phrase header frame. It forwards to the listener from setAdapterListener, which
        // must be set first.
        listener.onSave();
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    public boolean isSelected(int position) {
        return selected.get(position);
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    @Override
    public void onSelect(int adapterPosition) {
        // A position never toggled reads as false. For example, position 3 starts false, becomes
        // true and the count goes 0 to 1; a second tap sets it false and the count back to 0.
        boolean item = selected.get(adapterPosition);
        selected.put(adapterPosition, !item);
        if (!item) {
            selectedCount++;
        } else {
            selectedCount--;
        }
        listener.onSelectionChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        Object object = items.get(position);
        return object instanceof Tag ? 0 : (object instanceof Index ? 1 :
                (object instanceof Group ? 2 : (object instanceof Span ? 3 :
                        (object instanceof Note ? 4 : (object instanceof Unit ? 5 :
                                (object instanceof Label ? 6 : -1))))));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The casts rely on onCreateViewHolder having built the holder class for the same type
        // number. Group and Span rows get the translations, the shared selection array and this
        // adapter as selection listener; rows keep no selection of their own.
        Object item = items.get(position);
        int type = getItemViewType(position);
        if (type == 0) {
            ((GlosbePhraseHolder) holder).view.setPhrase(((Tag) item).getValue());
            ((GlosbePhraseHolder) holder).view.setIsSaved(saved);
        } else if (type == 1) {
            ((PhraseFieldsHolder) holder).view.setPhrase((Index) item, selected);
            ((PhraseFieldsHolder) holder).view.updateItemState(expandable, this);
        } else if (type == 2) {
            ((TucHolder)holder).view.bind((Group) item, translations, selected);
            ((TucHolder) holder).view.setSelectable(expandable, this);
        } else if (type == 3) {
            ((ExampleHolder) holder).view.bind((Span) item, translations, selected);
            ((ExampleHolder) holder).view.setSelectable(expandable, this);
        } else if (type == 4) {
            ((SimilarHolder) holder).view.setSimmilar((Note) item);
        } else if (type == 5) {
            ((DeclensionHolder) holder).view.bind((Unit) item, translations);
        } else if (type == 6) {
            ((TextHolder) holder).view.setText(((Label) item).getText());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        RecyclerView.ViewHolder holder = null;
        if (type == 0) {
            GlosbePhraseFrame frameFrame = new GlosbePhraseFrame(activity);
            // The header row reports save taps to this adapter, and onSave forwards them to the
            // listener.
            frameFrame.setListener(this);
            holder = new GlosbePhraseHolder(frameFrame);
        } else if (type == 1) {
            PhraseFieldsFrame frameFrame = new PhraseFieldsFrame(activity);
            frameFrame.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            holder = new PhraseFieldsHolder(frameFrame);
        } else if (type == 2) {
            GlosbeTucItem trasnslationFrame = new GlosbeTucItem(activity);
            trasnslationFrame.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            holder = new TucHolder(trasnslationFrame);
        } else if (type == 3) {
            GlosbeExampleItem exampleFrame = new GlosbeExampleItem(activity);
            exampleFrame.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            holder = new ExampleHolder(exampleFrame);
        } else if (type == 4) {
            GlosbeSimmilarItem glosbeSimmilarItem = new GlosbeSimmilarItem(activity);
            glosbeSimmilarItem.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            holder = new SimilarHolder(glosbeSimmilarItem);
        } else if (type == 5) {
            GlosbeDeclensionItem declensionItem = new GlosbeDeclensionItem(activity);
            declensionItem.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            holder = new DeclensionHolder(declensionItem);
        } else if (type == 6) {
            // Label rows are a plain bold TextView whose size is read from a dimension resource in
            // pixels.
            TextView textView = new TextView(activity);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.text_super_super_big));
            textView.setTypeface(null, Typeface.BOLD);
            textView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            holder = new TextHolder(textView);
        }
        return holder;
    }

    interface AdapterListener {
        void onSave();

        void onSelectionChanged();
    }
}
