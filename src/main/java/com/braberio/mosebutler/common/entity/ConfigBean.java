/*
 * Carries a single int setting, in_check, which is 0 until set.
 */
package com.braberio.mosebutler.common.entity;

public class ConfigBean {
    private int in_check = 0;

    public int getIn_check() {
        return in_check;
    }

    public void setIn_check(int in_check) {
        this.in_check = in_check;
    }
}
