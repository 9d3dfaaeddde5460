package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx.fragment's FragmentManager (served only as an AAR): begins transactions
 * (o), creates an added page's view and tells the registered view-created callbacks. Its saved
 * and destroyed states are plain fields.
 */
public class j {
    private final Context context;
    private final List<a> callbacks = new ArrayList<>();
    public boolean stateSaved;
    public boolean destroyed;

    public j(Context context) {
        this.context = context;
    }

    public o a() {
        return new o(this);
    }

    public boolean d() {
        return destroyed;
    }

    public boolean f() {
        return stateSaved;
    }

    public void a(a callback, boolean recursive) {
        callbacks.add(callback);
    }

    public void a(a callback) {
        callbacks.remove(callback);
    }

    /** Creates an added page's view; once it has one, tells the callbacks. */
    public void createView(d page) {
        page.view = page.onCreateView(LayoutInflater.from(context), null, null);
        if (page.view != null) {
            for (a callback : new ArrayList<>(callbacks)) {
                callback.a(this, page, page.view, null);
            }
        }
    }

    /** Stand-in for FragmentManager.FragmentLifecycleCallbacks: a page's view was created. */
    public abstract static class a {
        public abstract void a(j fm, d f, View v, Bundle savedInstanceState);
    }
}
