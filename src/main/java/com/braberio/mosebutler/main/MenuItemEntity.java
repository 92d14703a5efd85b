package com.braberio.mosebutler.main;

import com.braberio.mosebutler.enums.BizEnum;

/**
 * 主界面菜单项: 名称、图标、点击后打开的界面
 * <p>
 * An item made from a BizEnum takes the business name as its name, so the name is what the menu
 * shows, what the function switches are matched against and what the next screen receives as its
 * business name.
 */
public class MenuItemEntity {

    private String name;
    /**
     * Null for items made from a plain name.
     */
    private BizEnum bizEnum;
    /**
     * Drawable resource id; 0 means no icon.
     */
    private int icon;
    private Class mClass;
    /**
     * Enabled unless a constructor or setEnable says otherwise.
     */
    private boolean enable = true;

    public MenuItemEntity(BizEnum bizEnum, int icon, Class mClass) {
        this.bizEnum = bizEnum;
        this.name = bizEnum.getBizName();
        this.icon = icon;
        this.mClass = mClass;
    }

    public MenuItemEntity(BizEnum bizEnum, int icon, Class mClass, boolean enable) {
        this(bizEnum, icon, mClass);
        this.enable = enable;
    }

    public MenuItemEntity(String name, int icon, Class mClass) {
        this.name = name;
        this.icon = icon;
        this.mClass = mClass;
    }

    public String getName() {
        return name;
    }

    public BizEnum getBizEnum() {
        return bizEnum;
    }

    public int getIcon() {
        return icon;
    }

    public Class getmClass() {
        return mClass;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
