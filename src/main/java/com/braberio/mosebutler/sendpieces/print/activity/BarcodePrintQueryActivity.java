/*
 * Lets the user choose a start and end time, defaulting to the whole current day, and opens
 * BarcodePrintActivity with both times formatted as strings. Each picker opens on the currently
 * held Date and, on selection, replaces that Date and its label. The picker offers no seconds, so
 * start times are pinned to :00 and end times to :59. onQueryClick formats both Dates through
 * DateUtils.dateTimeFormat into the extras that BarcodePrintActivity requires to be non-blank.
 */
package com.braberio.mosebutler.sendpieces.print.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.braberio.library.utils.DateUtils;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.common.utils.CommonUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 功能:条码打印
 */
public class BarcodePrintQueryActivity extends BaseActivity {

    /**
     * Package-visible so the view binding class can assign them during ButterKnife.bind.
     */
    TextView tvStartTime;
    TextView tvEndTime;

    private Date startDate;
    private Date endDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_print_query);
        ButterKnife.bind(this);
        setupToolbar("面单打印查询");
        initTime();
    }

    /**
     * At 14:30, for example, start becomes 00:00:00 and end becomes 23:59:59 of the same day, so
     * the default query covers today.
     */
    private void initTime(){
        Calendar calendar=Calendar.getInstance();
        Date todayDate=new Date();
        calendar.setTime(todayDate);
        calendar.set(Calendar.HOUR_OF_DAY,0);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        startDate=calendar.getTime();
        tvStartTime.setText(DateUtils.dateTimeFormat(startDate));

        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY,23);
        calendar.set(Calendar.MINUTE,59);
        calendar.set(Calendar.SECOND,59);
        endDate=calendar.getTime();
        tvEndTime.setText(DateUtils.dateTimeFormat(endDate));
    }

    public void onSetStartTimeClick(View view) {
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(startDate);
        TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar=Calendar.getInstance();
                calendar.setTime(date);
                // The picker hides seconds, so the start is pinned to the first second of the
                // chosen minute.
                calendar.set(Calendar.SECOND,0);
                startDate=calendar.getTime();
                tvStartTime.setText(DateUtils.dateTimeFormat(startDate));
            }
        }).setTitleText("起始时间").setDate(calendar).setType(new boolean[]{true, true, true, true, true, false}).build();
        pvTime.show();
    }

    public void onSetEndTimeClick(View view) {
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(endDate);
        TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar=Calendar.getInstance();
                calendar.setTime(date);
                // An end chosen as 18:00 becomes 18:00:59, so records within that last minute stay
                // inside the range.
                calendar.set(Calendar.SECOND,59);
                endDate=calendar.getTime();
                tvEndTime.setText(DateUtils.dateTimeFormat(endDate));
            }
        }).setTitleText("截止时间").setDate(calendar).setType(new boolean[]{true, true, true, true, true, false}).build();
        pvTime.show();
    }

    public void onQueryClick(View view) {
        if (startDate==null){
            CommonUtils.showErrorToastBySound("请选择起始时间");
            return;
        }
        if (endDate==null){
            CommonUtils.showErrorToastBySound("请选择结束时间");
        }
        Intent intent=new Intent(mContext, BarcodePrintActivity.class);
        intent.putExtra(BarcodePrintActivity.INTENT_START_TIME,DateUtils.dateTimeFormat(startDate));
        intent.putExtra(BarcodePrintActivity.INTENT_END_TIME,DateUtils.dateTimeFormat(endDate));
        startActivity(intent);
    }
}
