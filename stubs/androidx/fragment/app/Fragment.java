package androidx.fragment.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

/**
 * Stand-in for androidx.fragment's Fragment (served only as an AAR): a page that its
 * FragmentManager adds and whose view onCreateView makes. It keeps the tag it was added with and
 * the max lifecycle state a transaction capped it at.
 */
public class Fragment {
    boolean added;
    View view;
    public String tag;
    public Lifecycle.State maxState;
    public boolean menuVisible;

    /** Makes the page's view when its manager adds the page; null means it has none yet. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public View getView() {
        return view;
    }

    public boolean isAdded() {
        return added;
    }

    /**
     * Only stores the flag; the library also invalidates an added page's options menu.
     */
    public void setMenuVisibility(boolean menuVisible) {
        this.menuVisible = menuVisible;
    }
}
