package androidx.viewpager2.adapter;

import android.widget.FrameLayout;

/**
 * Page holder that a binds: the item id of its page and the FrameLayout its page's view goes into.
 */
public class b {
    private final FrameLayout container;
    private final long itemId;

    public b(FrameLayout container, long itemId) {
        this.container = container;
        this.itemId = itemId;
    }

    public long g() {
        return itemId;
    }

    public FrameLayout B() {
        return container;
    }
}
