// Stand-in for AndroidX RecyclerView: lays out every item of its adapter at once, in rows filled
// by the items' span sizes, and binds them again when the adapter reports a change.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * As a LinearLayout this does not scroll, while AndroidX RecyclerView scrolls its items itself.
 */
public class RecyclerView extends LinearLayout {

    public abstract static class ViewHolder {
        public final View itemView;
        int viewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.showItems();
            }
        }
    }

    public abstract static class LayoutManager {

        int getSpanCount() {
            return 1;
        }

        int getSpanSize(int position) {
            return 1;
        }
    }

    private Adapter adapter;
    private LayoutManager layoutManager;
    /** The holders shown, by position; a change binds each again where its view type still fits. */
    private final List<ViewHolder> holders = new ArrayList<>();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Every item is laid out anyway, so there is nothing to spare. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        showItems();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerView = null;
        }
        this.adapter = adapter;
        // A null adapter throws here, where AndroidX accepts null to clear the list.
        adapter.recyclerView = this;
        showItems();
    }

    /** A row is started when the next item's span does not fit. */
    @SuppressWarnings("unchecked")
    private void showItems() {
        for (ViewHolder holder : holders) {
            ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
        }
        removeAllViews();
        List<ViewHolder> shown = new ArrayList<>(holders);
        holders.clear();
        if (adapter == null || layoutManager == null) {
            return;
        }
        int spanCount = layoutManager.getSpanCount();
        LinearLayout row = null;
        int used = 0;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            int span = layoutManager.getSpanSize(position);
            // A span above spanCount still gets a row of its own here, where AndroidX
            // GridLayoutManager throws for it.
            if (row == null || used + span > spanCount) {
                row = new LinearLayout(getContext());
                row.setWeightSum(spanCount);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                used = 0;
            }
            int type = adapter.getItemViewType(position);
            ViewHolder holder = position < shown.size() && shown.get(position).viewType == type
                    ? shown.get(position) : adapter.onCreateViewHolder(row, type);
            holder.viewType = type;
            holders.add(holder);
            adapter.onBindViewHolder(holder, position);
            ViewGroup.LayoutParams own = holder.itemView.getLayoutParams();
            int height = own != null ? own.height : LayoutParams.WRAP_CONTENT;
            row.addView(holder.itemView, new LayoutParams(0, height, span));
            used += span;
        }
    }
}
