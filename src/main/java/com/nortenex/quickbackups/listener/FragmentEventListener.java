package com.nortenex.quickbackups.listener;

/**
 * Events from the select pages to their host (SelectFragment, then LocalActivity).
 */
public interface FragmentEventListener {
    void onToFragment(int index);

    void onAllSelected(int index, boolean selected, boolean unselected);

    void onSelectedItem(int index, int position, int type);

    void onUnSelectedItem(int index, Integer position);
}
