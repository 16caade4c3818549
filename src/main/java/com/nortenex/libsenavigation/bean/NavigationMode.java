package com.nortenex.libsenavigation.bean;

/**
 * How SeNavigation shows its tabs. NORMAL: each tab has its icon above its label.
 */
public enum NavigationMode {
    SE_NAVIGATION_MODE_NORMAL
}
