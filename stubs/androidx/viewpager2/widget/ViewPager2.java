package androidx.viewpager2.widget;

/**
 * Stand-in for androidx.viewpager2's ViewPager2 (served only as an AAR): its scroll state and
 * current item, as plain fields.
 */
public class ViewPager2 {
    public static final int SCROLL_STATE_IDLE = 0;

    public int scrollState;
    public int currentItem;

    public int getScrollState() {
        return scrollState;
    }

    public int getCurrentItem() {
        return currentItem;
    }
}
