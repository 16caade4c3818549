package com.nortenex.libsenavigation.callback;

/**
 * Told of every tab tap in SeNavigation, a tap on the tab already shown included.
 */
public interface NavigEventCallback {
    void onNavigItemClick(int index);
}
