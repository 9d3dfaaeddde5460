package androidx.fragment.app;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx.fragment's FragmentTransaction (served only as an AAR): adds pages and
 * caps their max lifecycle state when committed.
 */
public class o {
    private final j manager;
    private final List<Runnable> ops = new ArrayList<>();

    o(j manager) {
        this.manager = manager;
    }

    public o a(d page, String tag) {
        ops.add(() -> {
            page.tag = tag;
            page.added = true;
            manager.createView(page);
        });
        return this;
    }

    public o a(d page, Lifecycle.State state) {
        ops.add(() -> page.maxState = state);
        return this;
    }

    /** Commits now. */
    public void d() {
        for (Runnable op : ops) {
            op.run();
        }
    }

    public boolean h() {
        return ops.isEmpty();
    }
}
