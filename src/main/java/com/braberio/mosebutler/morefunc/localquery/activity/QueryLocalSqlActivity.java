/*
 * Lets the user look up scan records kept in the local database for one business type, filtered by
 * barcode or by a start and end time picked in dialogs. A query reads the spinner's BizEnum and
 * runs that type's dao query inside an Observable. On success it replaces the shared datas list
 * the adapter shows and remembers the type in queriedBizEnum. Tapping a row opens
 * QueryLocalSqlDetailActivity with that type and the row's sql id. The barcode field is cleared
 * after every query, whether it succeeds or fails.
 */
package com.braberio.mosebutler.morefunc.localquery.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.ScanActivity;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.common.entity.LocalSqlDataEntity;
import com.braberio.mosebutler.common.widget.RemoveMailNoPrefixTextChange;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.morefunc.localquery.adapter.QueryLocalSqlAdapter;
import com.braberio.mosebutler.morefunc.localquery.adapter.QueryLocalSqlSpinnerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * 查询本地数据
 */
public class QueryLocalSqlActivity extends ScanActivity {

    /**
     * View fields filled by ButterKnife.bind in onCreate; they are null before that call.
     */
    StdEditText etYundanhao;
    RecyclerView recyclerView;
    AppCompatSpinner bizTypeSpinner;
    TextView tvStartTime;
    TextView tvEndTime;

    /**
     * Backing list handed to the adapter; it is cleared and refilled in place so the adapter keeps
     * the same reference.
     */
    private List<LocalSqlDataEntity> datas = new ArrayList<>();
    private List<BizEnum> bizEnumList = new ArrayList<>();
    private QueryLocalSqlAdapter adapter;
    /**
     * Stays null until the first successful query, and a failed query leaves it unchanged.
     */
    private BizEnum queriedBizEnum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_local_sql);
        ButterKnife.bind(this);
        setupToolbar("查询本地数据", true);

        // initData uses the bound views, so it must run after ButterKnife.bind.
        initData();

        new RemoveMailNoPrefixTextChange(etYundanhao);
    }

    private void initData() {
        // The spinner adapter and the query both index this same list, so a spinner position maps
        // straight to a BizEnum in declaration order.
        bizEnumList.addAll(Arrays.asList(BizEnum.values()));

        QueryLocalSqlSpinnerAdapter spinnerAdapter = new QueryLocalSqlSpinnerAdapter(bizEnumList);

        bizTypeSpinner.setAdapter(spinnerAdapter);


        adapter = new QueryLocalSqlAdapter(datas);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // A click on the barcode field itself starts a query with the current barcode and time
        // range.
        etYundanhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                query();

            }
        });
        adapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The business type of the query that produced the rows is sent with the row's
                // sql id; the detail screen looks the row up through that type's dao.
                BizEnum be = queriedBizEnum;

                LocalSqlDataEntity lsde = datas.get(position);
                Intent intent = new Intent(mContext, QueryLocalSqlDetailActivity.class);
                intent.putExtra(QueryLocalSqlDetailActivity.intent_biz_name, be);
                intent.putExtra(QueryLocalSqlDetailActivity.intent_biz_keyid, lsde.getSqlId());
                startActivity(intent);
            }
        });

        etYundanhao.resetText("");
    }


    @Override
    protected void onQRScanResult(final String qrCode) {
        // A scanned code is queried with empty times, so the time checks are skipped and the shown
        // time range is ignored.
        query(qrCode, "", "");
    }

    private void query() {
        query(etYundanhao.getContent(), tvStartTime.getText().toString(), tvEndTime.getText().toString());
    }

    private void query(final String barcode, final String startTime, final String endTime) {
        // The time range is only checked when no barcode is given; with a barcode, whatever times
        // are passed go to the dao unchecked.
        if(StringUtils.isBlank(barcode)) {

            if(StringUtils.isNotBlank(startTime) && StringUtils.isBlank(endTime)) {
                ToastTools.showToast("结束时间不能为空!");
                return;
            }

            if(StringUtils.isNotBlank(endTime) && StringUtils.isBlank(startTime)) {
                ToastTools.showToast("起始时间不能为空!");
                return;
            }

            if(StringUtils.isNotBlank(startTime) && StringUtils.isNotBlank(endTime)) {
                // Times are compared as strings, so the order is the character order of the
                // formatted text, not a parsed date comparison.
                if(startTime.compareTo(endTime) > 0) {
                    ToastTools.showToast("起始时间不能超过结束时间!");
                    return;
                }
            }
        }


        // Captured as final before the async work so the result is tied to the type chosen when
        // the query started.
        final BizEnum selectedBizEnum = bizEnumList.get(bizTypeSpinner.getSelectedItemPosition());
        Observable.create(new Observable.OnSubscribe<List<LocalSqlDataEntity>>() {
            @Override
            public void call(Subscriber<? super List<LocalSqlDataEntity>> subscriber) {
                // Any exception from the dao is passed to onError, which reaches the failure
                // callback below instead of escaping.
                try {
                    List<LocalSqlDataEntity> list = selectedBizEnum.getDao().queryLocalSqlMsgByBarcode(barcode, startTime, endTime);

                    subscriber.onNext(list);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).compose(BaseActivity.applySchedulers())
                .compose(this.<List<LocalSqlDataEntity>>bindToLifecycle())
                .subscribe(new Action1<List<LocalSqlDataEntity>>() {
                    @Override
                    public void call(List<LocalSqlDataEntity> list) {
                        datas.clear();
                        // Set together with the new rows so a row click always pairs a row with
                        // the type that produced it.
                        queriedBizEnum = selectedBizEnum;
                        // A null list is treated like an empty result and triggers the no-data
                        // toast.
                        if(list != null) {
                            datas.addAll(list);
                        }

                        adapter.notifyDataSetChanged();

                        if(datas.size() == 0) {
                            ToastTools.showToast(selectedBizEnum.getBizName() + "在本地无数据!");
                        }

                        etYundanhao.resetText("");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastTools.showToast("查询失败");
                        // On failure the list is emptied so no rows from an earlier query stay
                        // clickable.
                        datas.clear();
                        adapter.notifyDataSetChanged();
                        etYundanhao.resetText("");
                    }
                });
    }

    public void onQueryClick(View view) {
        query();
    }

    public void onSetStartTimeClick(View view) {
        Calendar calendar = Calendar.getInstance();
        String startTime = tvStartTime.getText().toString();
        // The picker opens at the currently shown start time, parsed back with DateUtils, or at
        // the current time when none is set.
        if (StringUtils.isNotBlank(startTime)) {
            calendar.setTime(DateUtils.parseDateFromDateTimeFormat(startTime));
        } else {
            calendar.setTime(new Date());
        }
        TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar1 = Calendar.getInstance();
                calendar1.setTime(date);
                // Seconds are zeroed, so picking 10:15:42 stores 10:15:00 as the start time.
                calendar1.set(Calendar.SECOND, 0);
                tvStartTime.setText(DateUtils.dateTimeFormat(calendar1.getTime()));
            }
        }).setTitleText("起始时间")
                .setDate(calendar)
                .setType(new boolean[]{true, true, true, true, true, true})
                .build();
        pvTime.show();
    }

    public void onSetEndTimeClick(View view) {
        Calendar calendar = Calendar.getInstance();
        String endTime = tvEndTime.getText().toString();
        if (StringUtils.isNotBlank(endTime)) {
            calendar.setTime(DateUtils.parseDateFromDateTimeFormat(endTime));
        } else {
            calendar.setTime(new Date());
        }
        TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar1 = Calendar.getInstance();
                calendar1.setTime(date);
                // The end time keeps the seconds as picked.
                tvEndTime.setText(DateUtils.dateTimeFormat(calendar1.getTime()));
            }
        }).setTitleText("截止时间")
                .setDate(calendar)
                .setType(new boolean[]{true, true, true, true, true, true})
                .build();
        pvTime.show();
    }
}
