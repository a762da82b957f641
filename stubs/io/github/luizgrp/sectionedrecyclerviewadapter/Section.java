// Stand-in for Section of luizgrp's SectionedRecyclerViewAdapter: one header row followed by one
// row per content item.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Section {

    private final int headerResourceId;
    private final int itemResourceId;

    /**
     * Always gives the section a header row here, while the library adds one only when a header is
     * configured.
     */
    public Section(SectionParameters parameters) {
        headerResourceId = parameters.headerResourceId;
        itemResourceId = parameters.itemResourceId;
    }

    public final int getHeaderResourceId() {
        return headerResourceId;
    }

    public final int getItemResourceId() {
        return itemResourceId;
    }

    /** Number of content items, the header not counted. */
    public abstract int getContentItemsTotal();

    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new RecyclerView.ViewHolder(view) {};
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);
}
