/*
 * Names the three dispatch days, each with a Chinese label used in titles and a date string used
 * to query that day's dispatch records.
 */
package com.braberio.mosebutler.pickup.todaydispatch;

import com.braberio.library.utils.DateUtils;

import java.io.Serializable;

/**
 * 派件单号日期
 */
public enum DateEnum implements Serializable {

    today("今天"),
    yesterday("昨天"),
    beforeYesterday("前天");

    private String name;

    DateEnum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }


    /**
     * Today takes the else branch, DateUtils.dateFormat().
     */
    public String getDateString(){
        if (this == DateEnum.yesterday) {
            return DateUtils.yesterday();

        }else if (this == DateEnum.beforeYesterday) {
            return DateUtils.beforeYesterday();

        }else {
            return DateUtils.dateFormat();
        }
    }
}
