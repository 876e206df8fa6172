package com.galmevex.model;

/**
 * One entry of the home icon grid: the icon's image path and its label.
 */
public class IndexIcon {
    public String icon;
    public String iconStr;

    public IndexIcon(String icon, String iconStr) {
        this.icon = icon;
        this.iconStr = iconStr;
    }
}
