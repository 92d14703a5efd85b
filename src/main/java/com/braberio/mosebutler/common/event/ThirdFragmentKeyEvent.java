package com.braberio.mosebutler.common.event;

import android.view.KeyEvent;

/**
 *
 * 主界面第三个(寄件)菜单页的数字键事件
 */

public class ThirdFragmentKeyEvent {

    /**
     * Menu position chosen by the digit key: keys 1 to 9 give 0 to 8 and key 0 gives 9.
     */
    private int keyCode;
    private KeyEvent keyEvent;

    public ThirdFragmentKeyEvent(int keyCode, KeyEvent keyEvent) {
        this.keyCode = keyCode;
        this.keyEvent = keyEvent;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public KeyEvent getKeyEvent() {
        return keyEvent;
    }
}
