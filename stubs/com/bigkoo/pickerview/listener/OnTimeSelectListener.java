/*
 * Small replacement of Android-PickerView's OnTimeSelectListener, written for this project (not the
 * library's code): the callback a TimePickerView calls with the date and time the user confirmed.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /**
     * @param date the chosen date and time
     * @param v    the view the picker was shown for; null when it was shown with show()
     */
    void onTimeSelect(Date date, View v);
}
