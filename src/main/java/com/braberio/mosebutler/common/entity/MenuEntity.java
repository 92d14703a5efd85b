/*
 * Describes a menu entry: a title plus an optional icon resource id, an optional target Class and
 * an optional action string. The five constructors set different subsets, leaving resId at 0 and
 * nextCls or action null where not given. MenuAdapter reads only the title and resId.
 */
package com.braberio.mosebutler.common.entity;

public class MenuEntity {
    private String title;
    private Class nextCls;
    private String action;
    private int resId;

    public MenuEntity(String title, int resId) {
        this.title = title;
        this.resId = resId;
    }

    public MenuEntity(String title, int resId, Class nextCls) {
        this.title = title;
        this.resId = resId;
        this.nextCls = nextCls;
    }

    public MenuEntity(String title, Class nextCls) {
        this.title = title;
        this.nextCls = nextCls;
    }

    /**
     * No constructor sets both action and nextCls, so an entry needing both must use the setters.
     */
    public MenuEntity(String title, int resId, String action) {
        this.title = title;
        this.action = action;
        this.resId = resId;
    }

    public MenuEntity(String title, String action) {
        this.title = title;
        this.action = action;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Class getNextCls() {
        return nextCls;
    }

    public void setNextCls(Class nextCls) {
        this.nextCls = nextCls;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
