package androidx.viewpager2.adapter;

/**
 * Implemented by the pager adapter a; nothing calls its members, so it declares none.
 */
public interface c {
}
