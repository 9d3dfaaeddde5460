package androidx.viewpager2.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.collection.LongSparseArray;
import androidx.fragment.app.d;
import androidx.fragment.app.j;
import androidx.fragment.app.o;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.fn;
import unnamed.ir;

/**
 * Adapter whose item ids equal positions. Map c holds one page object per item id, and each one's
 * view is attached into its holder's FrameLayout.
 */
public abstract class a extends RecyclerView.a<b>
        implements c {

    Lifecycle a_5;
    j b_4;

    LongSparseArray<d> c = new LongSparseArray<>();

    private a_2 d = new a_2();

    public a(j fragmentManager, Lifecycle lifecycle, ir pager) {
        b_4 = fragmentManager;
        a_5 = lifecycle;
        d.a = this;
        d.b_3 = pager;
    }

    /**
     * Attaches the page stored under holder.g() to the holder's container. It throws if c has no
     * entry for that id, or if a view exists while w() is false.
     */
    void a(final b holder) {
        final d fragment = c.get(holder.g());
        if (fragment == null) {
            throw new IllegalStateException("Design assumption violated.");
        }
        final FrameLayout container = holder.B();
        final View view = fragment.z();

        if (!fragment.w() && view != null) {
            throw new IllegalStateException("Design assumption violated.");
        }

        // The view is not created yet, so a one-shot callback attaches it once it appears.
        if (fragment.w() && view == null) {
            a(fragment, container);
            return;
        }

        // The view already has a parent: it is moved only if that parent is another container,
        // otherwise nothing happens.
        if (fragment.w() && view.getParent() != null) {
            if (view.getParent() != container) {
                a(view, container);
            }
            return;
        }

        if (fragment.w()) {
            a(view, container);
            return;
        }

        // While e() is true a transaction cannot be committed yet. The callback is registered
        // before the commit so that view creation is not missed. The tag is "f" plus the id, e.g.
        // id 3 gives "f3".
        if (!e()) {
            a(fragment, container);
            b_4.a().a(fragment, "f" + holder.g())
                    .a(fragment, Lifecycle.State.STARTED).d();
            d.a(false);
        } else {
            if (b_4.d()) {
                return;
            }
            // retry once the state is no longer saved
            a_5.addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    // Stays registered until e() turns false, then removes itself first so the
                    // retry runs at most once.
                    if (a.this.e()) {
                        return;
                    }
                    source.getLifecycle().removeObserver((this));
                    if (fn.B(holder.B())) {
                        a.this.a(holder);
                    }
                }
            });
        }
    }

    /**
     * Fires only for this fragment and unregisters itself before attaching its view.
     */
    private void a(final d fragment, final FrameLayout container) {
        b_4.a(new j.a() {
            @Override
            public void a(j fm, d f, View v, Bundle savedInstanceState) {
                if (f == fragment) {
                    fm.a(this);
                    a.this.a(v, container);
                }
            }
        }, false);
    }

    /**
     * A container holds at most one child; more throws. The view is removed from any old parent
     * first, since addView throws for a child that already has a parent.
     */
    void a(View view, FrameLayout container) {
        if (container.getChildCount() > 1) {
            throw new IllegalStateException("Design assumption violated.");
        }

        if (view.getParent() == container) {
            return;
        }

        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }

        if ((view.getParent() != null)) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
    }

    boolean e() {
        return b_4.f();
    }

    @Override
    public long b(int position) {
        return position;
    }

    class a_2 {
        a a;
        private ir b_3;
        private long c = -1;

        /**
         * Resumes only the current page, and only when nothing pending, no scrolling, c non-empty
         * and the current item in range. Passing true forces a pass even if the visible id is
         * unchanged.
         */
        void a(boolean dataSetChanged) {
            if (a.e()) {
                return;
            }
            if (b_3.getScrollState() != 0) {
                return;
            }

            if (a.c.isEmpty() || a.a() == 0) {
                return;
            }

            int currentItem = b_3.getCurrentItem();
            if (currentItem >= a.a()) {
                return;
            }

            long visibleItemId = a.b(currentItem);
            if (visibleItemId == c && !dataSetChanged) {
                return; // No-op
            }

            d currentVisibleFragment = a.c.get(visibleItemId);
            if (currentVisibleFragment == null || !currentVisibleFragment.w()) {
                return;
            }

            // Recorded only after the visible page passes w(), so a failed check is retried on the
            // next call.
            c = visibleItemId;

            // only the visible page is resumed, the others are capped at STARTED
            o transaction = a.b_4.a();
            for (int ix = 0; ix < a.c.size(); ix++) {
                long someItemId = a.c.keyAt(ix);
                d fragment = a.c.valueAt(ix);

                if (!fragment.w()) {
                    continue;
                }

                transaction.a(fragment, someItemId == c ? Lifecycle.State.RESUMED : Lifecycle.State.STARTED);
                fragment.b(someItemId == c);
            }

            if (!transaction.h()) {
                transaction.d();
            }
        }

    }
}
