/*
 * RecyclerView adapter that lists language links and tracks one selected code. Each row shows the
 * label with the code in braces and is marked selected when its URL equals selectedCode. A click
 * stores the clicked row's code, asks the previously selected row to rebind and marks the clicked
 * view directly.
 */
package com.obmelio.sep.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obmelio.sep.R;
import com.obmelio.sep.data.Link;

import java.util.ArrayList;

public class LanguageAdapter extends RecyclerView.Adapter {
    private ArrayList<Link> languages;
    /**
     * Position of the selected row, learned while binding; it stays 0 until a row with the
     * selected code is bound.
     */
    private int selectedPosition;
    private String selectedCode;

    public LanguageAdapter(ArrayList<Link> items, String selectedCode) {
        languages = items;
        this.selectedCode = selectedCode;
    }

    public Link getLanguage(int position) {
        return languages.get(position);
    }

    public LanguageViewHolder createLanguageViewHolder(ViewGroup parent, int viewType) {
        ViewGroup itemView = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.languages_item, parent, false);
        return new LanguageViewHolder(itemView);
    }

    public String getSelectedCode() {
        return selectedCode;
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    @Override
    public long getItemId(int position) {
        return languages.get(position).getUrl().hashCode();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Link language = getLanguage(position);
        // The tag carries the bound position, so the shared click handler knows which row was
        // tapped.
        holder.itemView.setTag(Integer.valueOf(position));
        if (language.getUrl().equals(selectedCode)) {
            selectedPosition = position;
            holder.itemView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }

        ((LanguageViewHolder) holder).languageItem.setText(language.getLabel() + " {" + language.getUrl() + "}");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (Integer) v.getTag();
                selectedCode = getLanguage(position).getUrl();

                // Example: with row 2 selected and row 5 tapped, selectedCode becomes row 5's URL,
                // row 2 rebinds unselected, and selectedPosition becomes 5. Tapping the selected
                // row again notifies nothing.
                if (position != selectedPosition) {
                    notifyItemChanged(selectedPosition);
                    selectedPosition = position;
                }

                v.setSelected(true);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLanguageViewHolder(parent, viewType);
    }
}
