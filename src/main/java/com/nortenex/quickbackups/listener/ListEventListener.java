package com.nortenex.quickbackups.listener;

/**
 * Item check events from SelectListAdapter and SelectGridAdapter.
 */
public interface ListEventListener {
    void onSelectedItem(int groupId, int position, int type);

    void onUnSelectedItem(int groupId, Integer position);
}
