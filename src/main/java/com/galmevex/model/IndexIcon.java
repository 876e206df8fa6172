package com.galmevex.model;

/**
 * 首页分组图标
 */
public class IndexIcon {
    private String icon;
    private String iconStr;

    public String getIcon() {
        return icon;
    }

    public String getIconStr() {
        return iconStr;
    }
}
