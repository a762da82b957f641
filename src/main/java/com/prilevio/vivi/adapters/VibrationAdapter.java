/*
 * Supplies one section of a sectioned RecyclerView: a header titled from headerResId and one row
 * per VibrationPattern. The shared selectedIndex subject holds the selected row's index within
 * this section, or -1 for none. Binding reads it to show the selected row with a pulsing
 * background, and clicking a row writes it. Nothing here rebinds rows after a click, so rows show
 * a new selection only once they are bound again.
 */
package com.prilevio.vivi.adapters;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.prilevio.vivi.android.R;
import com.prilevio.vivi.model.VibrationPattern;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VibrationAdapter extends Section {

    private final List<VibrationPattern> items;

    /**
     * Starts at -1, and as a BehaviorSubject it replays the latest index to each new subscriber.
     */
    public final BehaviorSubject<Integer> selectedIndex = BehaviorSubject.createDefault(-1);

    /**
     * Highlight animators keyed by row view, so a rebind of that view can cancel the earlier one
     * first.
     */
    private final Map<View, ObjectAnimator> animators = new HashMap<>();

    @StringRes
    private final int headerResId;
    /**
     * Colours the selected row's background cycles through, as ARGB ints interpolated by
     * ArgbEvaluator.
     */
    private final int[] backgroundColors;

    public VibrationAdapter(@StringRes int headerResId, final List<VibrationPattern> vibrationPatterns, int[] backgroundColors) {
        super(sectionParameters());
        this.items = vibrationPatterns;
        this.headerResId = headerResId;
        this.backgroundColors = backgroundColors;
    }

    private static SectionParameters sectionParameters() {
        SectionParameters.Builder builder = SectionParameters.builder();
        builder.headerResourceId(R.layout.list_item_header_vibration);
        builder.itemResourceId(R.layout.list_item_vibration);
        return builder.build();
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        ((HeaderViewHolder)holder).setTitle(headerResId);

    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new VibrationViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // position indexes items, so it is the row's index within this section; for example,
        // selectedIndex 3 marks only the fourth pattern.
        boolean isSelected = selectedIndex.hasValue() &&
                position == selectedIndex.getValue();

        final VibrationViewHolder vibrationViewHolder = (VibrationViewHolder) holder;
        vibrationViewHolder.bind(items.get(position), isSelected);

        // Cancels any pulse left on this view by an earlier bind, because a recycled view may now
        // show an unselected row.
        if (animators.get(holder.itemView) != null) {
            animators.get(holder.itemView).cancel();
        }

        if (isSelected) {
            // Pulses back and forth through backgroundColors, 500 ms each way, until the next bind
            // of this view cancels it.
            final ObjectAnimator animator = ObjectAnimator.ofInt(holder.itemView, "backgroundColor", backgroundColors);
            animator.setEvaluator(new ArgbEvaluator());
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animator.setRepeatMode(ObjectAnimator.REVERSE);
            animator.setDuration(500);
            animator.start();
            animators.put(holder.itemView, animator);
        } else {
            // clearAnimation stops only view animations, so the transparent background is what
            // resets a colour left by a cancelled animator.
            holder.itemView.clearAnimation();
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }

        // The lambda captures this bind's position, and each bind replaces the listener.
        holder.itemView.setOnClickListener(v -> onItemClicked(position, v));
    }

    // Toggles the selection: clicking the selected item clears it
    private void onItemClicked(int position, View view) {
        // -1 means nothing is selected; for example, with 2 selected, clicking row 2 emits -1 and
        // clicking row 4 emits 4.
        Integer selected = selectedIndex.hasValue() ? selectedIndex.getValue() : -1;
        if (selected.compareTo(position) == 0) {
            selectedIndex.onNext(-1);
        } else {
            selectedIndex.onNext(position);
        }
    }

    @Override
    public int getContentItemsTotal() {
        return items.size();
    }
}
