/*
 * Holds a section header row and looks up its title view once, so setTitle can set the text from a
 * string resource on each bind.
 */
package com.prilevio.vivi.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.prilevio.vivi.android.R;

class HeaderViewHolder extends RecyclerView.ViewHolder {

    private final TextView title;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.headerTitle);
    }

    public void setTitle(@StringRes int titleId) {
        title.setText(titleId);
    }
}
