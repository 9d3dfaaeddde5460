package androidx.viewpager2.adapter;

/**
 * Stand-in for androidx.viewpager2's StatefulAdapter (served only as an AAR), which
 * FragmentStateAdapter implements; nothing calls its members, so it declares none.
 */
public interface StatefulAdapter {
}
