/*
 * Small replacement of Android-PickerView's TimePickerBuilder, written for this project (not the
 * library's code). It collects the options the app sets (title, start date, which fields to show)
 * and builds a TimePickerView, which shows Android's own DatePicker/TimePicker in a dialog instead
 * of the library's wheel views.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private String title;
    private Calendar date;
    /** year, month, day, hours, minutes, seconds */
    private boolean[] type = new boolean[]{true, true, true, false, false, false};

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setTitleText(String title) {
        this.title = title;
        return this;
    }

    /** The date and time the picker opens at; without it the picker opens at now. */
    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    /** Which fields can be picked: year, month, day, hours, minutes, seconds (six flags). */
    public TimePickerBuilder setType(boolean[] type) {
        if (type == null || type.length != 6) {
            throw new IllegalArgumentException("type must hold 6 flags: year, month, day, hours, minutes, seconds");
        }
        this.type = type.clone();
        return this;
    }

    public TimePickerView build() {
        Calendar start = Calendar.getInstance();
        if (date != null) {
            start.setTimeInMillis(date.getTimeInMillis());
        }
        return new TimePickerView(context, listener, title, start, type);
    }
}
