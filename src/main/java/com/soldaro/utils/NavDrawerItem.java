package com.soldaro.utils;

/**
 * One side-menu entry: its title, which is also its dispatch key, and its icon.
 */
public class NavDrawerItem {
    public String title;
    /**
     * A drawable resource ID, passed to setImageResource by the adapter.
     */
    public int icon;

    public NavDrawerItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }
}
