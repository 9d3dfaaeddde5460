package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx.fragment's FragmentManager (served only as an AAR): begins transactions,
 * creates an added page's view and tells the registered view-created callbacks. Its saved and
 * destroyed states are plain fields.
 */
public class FragmentManager {
    private final Context context;
    private final List<FragmentLifecycleCallbacks> callbacks = new ArrayList<>();
    public boolean stateSaved;
    public boolean destroyed;

    public FragmentManager(Context context) {
        this.context = context;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public boolean isStateSaved() {
        return stateSaved;
    }

    /**
     * The recursive flag is ignored; in the library, true also registers the callback for child
     * fragments.
     */
    public void registerFragmentLifecycleCallbacks(FragmentLifecycleCallbacks callback, boolean recursive) {
        callbacks.add(callback);
    }

    public void unregisterFragmentLifecycleCallbacks(FragmentLifecycleCallbacks callback) {
        callbacks.remove(callback);
    }

    /** Creates an added page's view; once it has one, tells the callbacks. */
    public void createView(Fragment page) {
        page.view = page.onCreateView(LayoutInflater.from(context), null, null);
        if (page.view != null) {
            for (FragmentLifecycleCallbacks callback : new ArrayList<>(callbacks)) {
                callback.onFragmentViewCreated(this, page, page.view, null);
            }
        }
    }

    /** Stand-in for FragmentManager.FragmentLifecycleCallbacks: a page's view was created. */
    public abstract static class FragmentLifecycleCallbacks {
        public abstract void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState);
    }
}
