package androidx.viewpager2.adapter;

import android.widget.FrameLayout;

import androidx.fragment.app.d;
import androidx.fragment.app.j;
import androidx.lifecycle.Lifecycle;

import unnamed.ir;

/**
 * Example caller of a: a fixed set of pages, each kept in c under its item id. Binding a position
 * places that page's view in the holder's container.
 */
public class FixedPagesAdapter extends a {
    private final d[] pages;

    public FixedPagesAdapter(j fragmentManager, Lifecycle lifecycle, ir pager, d... pages) {
        super(fragmentManager, lifecycle, pager);
        this.pages = pages;
        for (int i = 0; i < pages.length; i++) {
            c.put(b(i), pages[i]);
        }
    }

    @Override
    public int a() {
        return pages.length;
    }

    /** Makes the holder of a position around the container and binds it. */
    public b bind(int position, FrameLayout container) {
        b holder = new b(container, b(position));
        a(holder);
        return holder;
    }
}
