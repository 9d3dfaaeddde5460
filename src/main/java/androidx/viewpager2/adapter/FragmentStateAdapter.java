/*
 * Places each page fragment's view into the FrameLayout of the holder bound to its item id, adding
 * the fragment to the FragmentManager first when needed. placeFragmentInViewHolder takes one of
 * four paths: attach an existing view, wait for the view through a one-shot
 * FragmentLifecycleCallbacks, commit an add capped at STARTED, or retry from a lifecycle observer
 * while the manager's state is saved. After each add, FragmentMaxLifecycleEnforcer raises only the
 * fragment at the pager's current item to RESUMED. The adapter never writes to fragments, so
 * callers must fill it before binding.
 */
package androidx.viewpager2.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.collection.LongSparseArray;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Adapter whose item ids equal positions. Map fragments holds one page object per item id, and
 * each one's view is attached into its holder's FrameLayout.
 */
public abstract class FragmentStateAdapter extends RecyclerView.Adapter<FragmentViewHolder>
        implements StatefulAdapter {

    Lifecycle lifecycle;
    FragmentManager fragmentManager;

    /**
     * LongSparseArray keeps its keys sorted, so the enforcer walks pages in ascending id order.
     */
    LongSparseArray<Fragment> fragments = new LongSparseArray<>();

    private FragmentMaxLifecycleEnforcer fragmentMaxLifecycleEnforcer = new FragmentMaxLifecycleEnforcer();

    public FragmentStateAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, ViewPager2 viewPager) {
        this.fragmentManager = fragmentManager;
        this.lifecycle = lifecycle;
        // Both enforcer fields must be set before any placement, since updateFragmentMaxLifecycle
        // dereferences them after every add.
        fragmentMaxLifecycleEnforcer.adapter = this;
        fragmentMaxLifecycleEnforcer.viewPager = viewPager;
    }

    /**
     * Attaches the page stored under holder.getItemId() to the holder's container. It throws if
     * fragments has no entry for that id, or if a view exists while isAdded() is false.
     */
    void placeFragmentInViewHolder(final FragmentViewHolder holder) {
        final Fragment fragment = fragments.get(holder.getItemId());
        if (fragment == null) {
            throw new IllegalStateException("Design assumption violated.");
        }
        final FrameLayout container = holder.getContainer();
        final View view = fragment.getView();

        if (!fragment.isAdded() && view != null) {
            throw new IllegalStateException("Design assumption violated.");
        }

        // The view is not created yet, so a one-shot callback attaches it once it appears.
        if (fragment.isAdded() && view == null) {
            scheduleViewAttach(fragment, container);
            return;
        }

        // The view already has a parent: it is moved only if that parent is another container,
        // otherwise nothing happens.
        if (fragment.isAdded() && view.getParent() != null) {
            // e.g. the view still sits in the container of an earlier bind: it is moved here,
            // which leaves the old container empty.
            if (view.getParent() != container) {
                addViewToContainer(view, container);
            }
            return;
        }

        if (fragment.isAdded()) {
            addViewToContainer(view, container);
            return;
        }

        // While shouldDelayFragmentTransactions() is true a transaction cannot be committed yet.
        // The callback is registered before the commit so that view creation is not missed. The
        // tag is "f" plus the id, e.g. id 3 gives "f3".
        if (!shouldDelayFragmentTransactions()) {
            scheduleViewAttach(fragment, container);
            // The STARTED cap keeps a new page from resuming until the enforcer picks it.
            // commitNow is synchronous, so the fragment is already added by the next line.
            fragmentManager.beginTransaction().add(fragment, "f" + holder.getItemId())
                    .setMaxLifecycle(fragment, Lifecycle.State.STARTED).commitNow();
            // With false, the pass acts only when the visible id differs from primaryItemId. For
            // example, binding page 1 while the current item is 0 and page 0 is not added returns
            // early, so page 1 stays at STARTED.
            fragmentMaxLifecycleEnforcer.updateFragmentMaxLifecycle(false);
        } else {
            // With the manager destroyed nothing is scheduled, and the holder stays empty.
            if (fragmentManager.isDestroyed()) {
                return;
            }
            // retry once the state is no longer saved
            lifecycle.addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    // Stays registered until shouldDelayFragmentTransactions() turns false, then
                    // removes itself first so the retry runs at most once.
                    if (shouldDelayFragmentTransactions()) {
                        return;
                    }
                    source.getLifecycle().removeObserver(this);
                    // A container no longer in a window is skipped, and since the observer is
                    // already removed, that holder is not retried.
                    if (ViewCompat.isAttachedToWindow(holder.getContainer())) {
                        placeFragmentInViewHolder(holder);
                    }
                }
            });
        }
    }

    /**
     * Fires only for this fragment and unregisters itself before attaching its view.
     */
    private void scheduleViewAttach(final Fragment fragment, final FrameLayout container) {
        // false registers the callback only for this manager's own fragments, not their child
        // fragments.
        fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                // Every fragment of the manager passes through here, so the callback stays
                // registered until its own fragment's view is created.
                if (f == fragment) {
                    fm.unregisterFragmentLifecycleCallbacks(this);
                    addViewToContainer(v, container);
                }
            }
        }, false);
    }

    /**
     * A container holds at most one child; more throws. The view is removed from any old parent
     * first, since addView throws for a child that already has a parent.
     */
    void addViewToContainer(View view, FrameLayout container) {
        // More than one child already present: e.g. a container holding two views throws before
        // anything is removed.
        if (container.getChildCount() > 1) {
            throw new IllegalStateException("Design assumption violated.");
        }

        // The view is already in place; returning early keeps repeated binds of the same holder
        // from detaching and re-adding it.
        if (view.getParent() == container) {
            return;
        }

        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }

        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
    }

    boolean shouldDelayFragmentTransactions() {
        // A commit after the state is saved throws, so every transaction in this class waits for
        // this to turn false.
        return fragmentManager.isStateSaved();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class FragmentMaxLifecycleEnforcer {
        FragmentStateAdapter adapter;
        private ViewPager2 viewPager;
        /**
         * -1 matches no id, because ids are positions, so the first successful pass always
         * applies.
         */
        private long primaryItemId = -1;

        /**
         * Resumes only the current page, and only when nothing pending, no scrolling, fragments
         * non-empty and the current item in range. Passing true forces a pass even if the visible
         * id is unchanged.
         */
        void updateFragmentMaxLifecycle(boolean dataSetChanged) {
            if (adapter.shouldDelayFragmentTransactions()) {
                return;
            }
            if (viewPager.getScrollState() != ViewPager2.SCROLL_STATE_IDLE) {
                return;
            }

            if (adapter.fragments.isEmpty() || adapter.getItemCount() == 0) {
                return;
            }

            int currentItem = viewPager.getCurrentItem();
            if (currentItem >= adapter.getItemCount()) {
                return;
            }

            long visibleItemId = adapter.getItemId(currentItem);
            // Same page as the last applied pass: there is nothing to change unless the caller
            // forces it.
            if (visibleItemId == primaryItemId && !dataSetChanged) {
                return; // No-op
            }

            Fragment currentVisibleFragment = adapter.fragments.get(visibleItemId);
            // A visible page that is not yet added cannot take a max lifecycle, so the pass ends
            // without touching the other pages.
            if (currentVisibleFragment == null || !currentVisibleFragment.isAdded()) {
                return;
            }

            // Recorded only after the visible page passes isAdded(), so a failed check is retried on
            // the next call.
            primaryItemId = visibleItemId;

            // only the visible page is resumed, the others are capped at STARTED
            FragmentTransaction transaction = adapter.fragmentManager.beginTransaction();
            for (int ix = 0; ix < adapter.fragments.size(); ix++) {
                long someItemId = adapter.fragments.keyAt(ix);
                Fragment fragment = adapter.fragments.valueAt(ix);

                // Fragments never added are skipped and get no cap; e.g. page 2 of three, never
                // bound, is left alone.
                if (!fragment.isAdded()) {
                    continue;
                }

                // e.g. with primaryItemId 0 and pages 0 and 1 added, page 0 gets RESUMED and a
                // visible menu, and page 1 gets STARTED and a hidden menu.
                transaction.setMaxLifecycle(fragment, someItemId == primaryItemId ? Lifecycle.State.RESUMED : Lifecycle.State.STARTED);
                fragment.setMenuVisibility(someItemId == primaryItemId);
            }

            if (!transaction.isEmpty()) {
                transaction.commitNow();
            }
        }

    }
}
