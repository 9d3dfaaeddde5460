package androidx.recyclerview.widget;

/**
 * Stand-in for androidx.recyclerview's RecyclerView (served only as an AAR), for its adapter
 * class a: the item count and the item ids.
 */
public class RecyclerView {

    /** Stand-in for RecyclerView.Adapter. */
    public abstract static class a<VH> {
        public abstract int a();

        /** The item id of a position; RecyclerView.NO_ID unless overridden. */
        public long b(int position) {
            return -1;
        }
    }
}
