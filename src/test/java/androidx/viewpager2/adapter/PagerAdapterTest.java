/*
 * Robolectric tests of FixedPagesAdapter on FragmentStateAdapter. Each test gets fresh fields:
 * three Page fragments under ids 0 to 2, a new pager whose current item stays at 0, and a
 * TestLifecycle whose observers run only when report is called. The tests bind positions and check
 * where each view lands, the tags and max states the add transactions set, and how placement waits
 * while the manager's stateSaved field is true.
 */
package androidx.viewpager2.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PagerAdapterTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FragmentManager manager = new FragmentManager(activity);
    private final TestLifecycle lifecycle = new TestLifecycle();
    private final ViewPager2 pager = new ViewPager2();
    private final Page[] pages = {new Page(), new Page(), new Page()};
    private final FixedPagesAdapter adapter = new FixedPagesAdapter(manager, lifecycle, pager, pages);

    /** A page whose view is a TextView, once hasView is true. */
    static class Page extends Fragment {
        /**
         * Set to false before the add, this leaves the fragment added with no view, so placement
         * has to wait for the view.
         */
        boolean hasView = true;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return hasView ? new TextView(inflater.getContext()) : null;
        }
    }

    /** Keeps its observers and reports an event to them. */
    static class TestLifecycle extends Lifecycle implements LifecycleOwner {
        final List<LifecycleObserver> observers = new ArrayList<>();

        @Override
        public void addObserver(LifecycleObserver observer) {
            observers.add(observer);
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        @Override
        public State getCurrentState() {
            // Reporting RESUMED in every case means that only report, not the state, drives the
            // retry observer.
            return State.RESUMED;
        }

        @Override
        public Lifecycle getLifecycle() {
            return this;
        }

        void report(Event event) {
            // Iterates over a copy because the retry observer removes itself during its callback;
            // iterating the live list would throw ConcurrentModificationException.
            for (LifecycleObserver observer : new ArrayList<>(observers)) {
                ((LifecycleEventObserver) observer).onStateChanged(this, event);
            }
        }
    }

    private FrameLayout container() {
        return new FrameLayout(activity);
    }

    @Test
    public void bindingPlacesThePageViewInTheHolderContainer() {
        FrameLayout container = container();
        // Page 0 is not added and the state is not saved, so bind registers the view callback,
        // commits the add, and the new view lands in this container.
        adapter.bind(0, container);
        assertEquals(1, container.getChildCount());
        assertSame(pages[0].getView(), container.getChildAt(0));
    }

    @Test
    public void addedPageIsPlacedAtOnceOrWhenItsViewIsCreated() {
        manager.beginTransaction().add(pages[0], "x").commitNow();
        FrameLayout first = container();
        adapter.bind(0, first);
        assertSame(pages[0].getView(), first.getChildAt(0));
        FrameLayout second = container();
        // The view's parent is now first, not second, so the view is moved and first is emptied.
        adapter.bind(0, second);
        assertSame(pages[0].getView(), second.getChildAt(0));
        assertEquals(0, first.getChildCount());

        pages[1].hasView = false;
        manager.beginTransaction().add(pages[1], "y").commitNow();
        FrameLayout later = container();
        // The page is added but has no view: bind only schedules the callback, and the container
        // stays empty until createView.
        adapter.bind(1, later);
        assertEquals(0, later.getChildCount());
        pages[1].hasView = true;
        manager.createView(pages[1]);
        assertSame(pages[1].getView(), later.getChildAt(0));
    }

    @Test
    public void newPageIsAddedStartedThenOnlyTheCurrentOneResumed() {
        adapter.bind(1, container());
        assertTrue(pages[1].isAdded());
        // The tag is "f" plus id 1. The pager's current item 0 is not added yet, so the enforcer
        // stops early and page 1 keeps STARTED.
        assertEquals("f1", pages[1].tag);
        assertEquals(Lifecycle.State.STARTED, pages[1].maxState);

        adapter.bind(0, container());
        assertEquals("f0", pages[0].tag);
        // Now the current page is added: it becomes primary and RESUMED, page 1 is capped at
        // STARTED, and page 2, never added, has no cap.
        assertEquals(Lifecycle.State.RESUMED, pages[0].maxState);
        assertTrue(pages[0].menuVisible);
        assertEquals(Lifecycle.State.STARTED, pages[1].maxState);
        assertFalse(pages[1].menuVisible);
        assertNull(pages[2].maxState);
    }

    @Test
    public void placingWaitsWhileStateIsSaved() {
        FrameLayout container = container();
        // Attaching the container to the window lets the retry pass its isAttachedToWindow check.
        activity.setContentView(container);
        manager.stateSaved = true;
        adapter.bind(0, container);
        // The state is still saved, so the observer returns and stays registered.
        lifecycle.report(Lifecycle.Event.ON_STOP);
        assertFalse(pages[0].isAdded());
        assertEquals(0, container.getChildCount());

        manager.stateSaved = false;
        // The observer removes itself first, then places the page.
        lifecycle.report(Lifecycle.Event.ON_START);
        assertTrue(lifecycle.observers.isEmpty());
        assertSame(pages[0].getView(), container.getChildAt(0));

        manager.stateSaved = true;
        manager.destroyed = true;
        // A destroyed manager leads to no observer being registered.
        adapter.bind(1, container());
        assertTrue(lifecycle.observers.isEmpty());
    }

    @Test
    public void itemIdsEqualPositionsAndAFullContainerThrows() {
        assertEquals(7L, adapter.getItemId(7));
        manager.beginTransaction().add(pages[0], "x").commitNow();
        FrameLayout full = container();
        full.addView(new View(activity));
        full.addView(new View(activity));
        // Page 0 is added with a view that has no parent, so addViewToContainer runs and refuses
        // the container that already has two children.
        assertThrows(IllegalStateException.class, () -> adapter.bind(0, full));
    }
}
