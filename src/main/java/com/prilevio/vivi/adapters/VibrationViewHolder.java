/*
 * Binds one VibrationPattern row: the pattern image, a pause or select icon depending on whether
 * the row is playing, and an optional title.
 */
package com.prilevio.vivi.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilevio.vivi.android.R;
import com.prilevio.vivi.model.VibrationPattern;

class VibrationViewHolder extends RecyclerView.ViewHolder {

    private final ImageView pattern;
    private final ImageView playingIcon;
    private final TextView title;

    public VibrationViewHolder(View view) {
        super(view);
        pattern = view.findViewById(R.id.pattern);
        playingIcon = view.findViewById(R.id.isPlayingView);
        title = view.findViewById(R.id.titleView);
    }

    public void bind(VibrationPattern vibrationPattern, boolean isPlaying) {
        pattern.setImageResource(vibrationPattern.imageResId);
        playingIcon.setImageResource(isPlaying ? R.drawable.ic_pause : R.drawable.ic_select);
        // A null titleResId skips setText and hides the title with GONE, so the row takes no space
        // for it; the hidden view keeps any earlier text.
        if (vibrationPattern.titleResId != null) {
            title.setText(vibrationPattern.titleResId);
        }
        title.setVisibility(vibrationPattern.titleResId != null ? View.VISIBLE : View.GONE);
    }
}
