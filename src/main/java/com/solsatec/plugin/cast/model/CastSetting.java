/*
 * Plain mutable holder for one settings grid item: an action string, icon and name ids as ints,
 * and an enabled flag, with one getter and one setter each.
 */
package com.solsatec.plugin.cast.model;

/**
 * 手表设置：应用列表和基础设置列表各个项目的model类
 */

public class CastSetting {
    private String action;
    private int iconId;
    private int nameId;
    /**
     * Starts false, so a newly constructed item, such as the blank one the settings screen
     * appends, reads as disabled.
     */
    private boolean isEnable = false;

    public String getAction() {
        return action;
    }

    public int getIconId() {
        return iconId;
    }

    public int getNameId() {
        return nameId;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setNameId(int nameId) {
        this.nameId = nameId;
    }
}
