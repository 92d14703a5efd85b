/*
 * Small replacement of Android-PickerView's TimePickerView, written for this project (not the
 * library's code). Instead of the library's wheel views it shows a dialog holding Android's own
 * DatePicker (year/month/day), TimePicker (24-hour hours/minutes) and a 0-59 NumberPicker for
 * seconds, each only when setType asked for it. Confirming calls OnTimeSelectListener.onTimeSelect
 * with the chosen date; fields that are not shown keep the value the picker opened at.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final String title;
    private final Calendar start;
    private final boolean[] type;

    public TimePickerView(Context context, OnTimeSelectListener listener, String title, Calendar start, boolean[] type) {
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.start = start;
        this.type = type;
    }

    public void show() {
        final LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);

        final DatePicker datePicker;
        if (type[0] || type[1] || type[2]) {
            datePicker = new DatePicker(context);
            datePicker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
            content.addView(datePicker);
        } else {
            datePicker = null;
        }

        final TimePicker timePicker;
        if (type[3] || type[4]) {
            timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            timePicker.setHour(start.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(start.get(Calendar.MINUTE));
            content.addView(timePicker);
        } else {
            timePicker = null;
        }

        final NumberPicker secondPicker;
        if (type[5]) {
            secondPicker = new NumberPicker(context);
            secondPicker.setMinValue(0);
            secondPicker.setMaxValue(59);
            secondPicker.setValue(start.get(Calendar.SECOND));
            content.addView(secondPicker);
        } else {
            secondPicker = null;
        }

        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(content);

        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(scrollView)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Commits a value still being typed into one of the pickers.
                        content.clearFocus();
                        Calendar chosen = (Calendar) start.clone();
                        // The picker works to the second.
                        chosen.set(Calendar.MILLISECOND, 0);
                        if (datePicker != null) {
                            chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                        }
                        if (timePicker != null) {
                            chosen.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
                            chosen.set(Calendar.MINUTE, timePicker.getMinute());
                        }
                        if (secondPicker != null) {
                            chosen.set(Calendar.SECOND, secondPicker.getValue());
                        }
                        if (listener != null) {
                            listener.onTimeSelect(chosen.getTime(), null);
                        }
                    }
                })
                .show();
    }
}
