package androidx.viewpager2.adapter;

import android.widget.FrameLayout;

/**
 * Stand-in for androidx.viewpager2's FragmentViewHolder (served only as an AAR): the item id of
 * its page and the FrameLayout its page's view goes into.
 */
public class FragmentViewHolder {
    private final FrameLayout container;
    private final long itemId;

    public FragmentViewHolder(FrameLayout container, long itemId) {
        this.container = container;
        this.itemId = itemId;
    }

    public long getItemId() {
        return itemId;
    }

    public FrameLayout getContainer() {
        return container;
    }
}
