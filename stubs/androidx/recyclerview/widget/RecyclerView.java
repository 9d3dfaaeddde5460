package androidx.recyclerview.widget;

/**
 * Stand-in for androidx.recyclerview's RecyclerView (served only as an AAR), for its adapter
 * class: the item count and the item ids.
 */
public class RecyclerView {

    /** Stand-in for RecyclerView.Adapter. */
    public abstract static class Adapter<VH> {
        public abstract int getItemCount();

        /** The item id of a position; RecyclerView.NO_ID unless overridden. */
        public long getItemId(int position) {
            return -1;
        }
    }
}
