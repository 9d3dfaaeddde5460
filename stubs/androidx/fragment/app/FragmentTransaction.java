package androidx.fragment.app;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx.fragment's FragmentTransaction (served only as an AAR): adds pages and
 * caps their max lifecycle state when committed.
 */
public class FragmentTransaction {
    private final FragmentManager manager;
    private final List<Runnable> ops = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(Fragment page, String tag) {
        ops.add(() -> {
            page.tag = tag;
            page.added = true;
            manager.createView(page);
        });
        return this;
    }

    public FragmentTransaction setMaxLifecycle(Fragment page, Lifecycle.State state) {
        ops.add(() -> page.maxState = state);
        return this;
    }

    /**
     * Runs the ops without the library's check that state is not yet saved, which throws there.
     */
    public void commitNow() {
        for (Runnable op : ops) {
            op.run();
        }
    }

    public boolean isEmpty() {
        return ops.isEmpty();
    }
}
