/*
 * Feeds a fixed array of page fragments to FragmentStateAdapter. The constructor stores page i in
 * fragments under getItemId(i), which is i. bind wraps a container in a holder for that id and
 * hands it to placeFragmentInViewHolder.
 */
package androidx.viewpager2.adapter;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Example caller of FragmentStateAdapter: a fixed set of pages, each kept in fragments under its
 * item id. Binding a position places that page's view in the holder's container.
 */
public class FixedPagesAdapter extends FragmentStateAdapter {
    private final Fragment[] pages;

    public FixedPagesAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, ViewPager2 viewPager, Fragment... pages) {
        super(fragmentManager, lifecycle, viewPager);
        this.pages = pages;
        for (int i = 0; i < pages.length; i++) {
            // Every id must be present before any bind, because placement throws for an id with no
            // entry; e.g. three pages give keys 0, 1 and 2.
            fragments.put(getItemId(i), pages[i]);
        }
    }

    @Override
    public int getItemCount() {
        return pages.length;
    }

    /** Makes the holder of a position around the container and binds it. */
    public FragmentViewHolder bind(int position, FrameLayout container) {
        FragmentViewHolder holder = new FragmentViewHolder(container, getItemId(position));
        placeFragmentInViewHolder(holder);
        return holder;
    }
}
