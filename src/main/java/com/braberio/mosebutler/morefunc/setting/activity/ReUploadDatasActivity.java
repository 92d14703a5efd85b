/*
 * Lets the user pick a date, count records for that date per business type through each DAO's
 * countByDateSendDatas, and reset one type's records for that date so they are uploaded again.
 * onQueryClick and reUpload both build one ReUploadBean per BizEnum value inside an Rx map step,
 * run under BaseActivity.applySchedulers and tied to the lifecycle. They then replace the contents
 * of the shared datas list that the adapter displays. A row click starts reUpload only when that
 * row's bean reports a positive count, so a query must fill the list first.
 */
package com.braberio.mosebutler.morefunc.setting.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.braberio.library.network.upload.UploadResultSubject;
import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.DateUtils;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.db.biz.dao.BizDao;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.morefunc.setting.adapter.ReUploadAdapter;
import com.braberio.mosebutler.morefunc.setting.bean.ReUploadBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Description: 重传数据
 */
public class ReUploadDatasActivity extends BaseActivity {

    TextView tvSelectDate;
    RecyclerView recyclerView;


    /**
     * Starts at the moment the activity is created; the picker later replaces it with the chosen
     * day, with seconds zeroed.
     */
    private Date selectDate = new Date();
    /**
     * Handed to the adapter once, then changed only in place and followed by notifyDataSetChanged;
     * it is never reassigned, so the adapter is never given a new list.
     */
    private List<ReUploadBean> datas = new ArrayList<>();
    private ReUploadAdapter adapter = null;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reupload_datas);
        // Binding must happen before the next line writes to tvSelectDate, because both view
        // fields are null until then.
        ButterKnife.bind(this);
        setupToolbar("重传数据");
        tvSelectDate.setText(DateUtils.dateFormat(selectDate));
        adapter = new ReUploadAdapter(datas, new ReUploadAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                // position indexes datas directly, so it must stay in step with the rows the
                // adapter shows.
                ReUploadBean bean = datas.get(position);
                // Rows with a zero count are not reset; the user only gets a toast.
                if (bean.getUnUploadCount() > 0) {
                    reUpload(bean);
                } else {
                    ToastTools.showToast("该日期内没有已发数据");
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }





    public void onSelectDateClick(View view) {
        // The picker opens on the current selectDate rather than on today.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectDate);
        // The boolean array passed to setType shows only the year, month and day columns, so the
        // user picks a date without a time.
        TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                // Only seconds are cleared; hour and minute keep whatever the picked Date carries.
                cal.set(Calendar.SECOND, 0);
                selectDate = cal.getTime();
                // The label is formatted from the raw picked date, while selectDate holds the copy
                // with seconds zeroed.
                tvSelectDate.setText(DateUtils.dateFormat(date));
            }
        }).setTitleText("起始时间").setDate(calendar).setType(new boolean[]{true, true, true, false, false, false}).build();
        pvTime.show();
    }

    public void onQueryClick(View view) {
        // Formatted once and captured by the map step, which ignores its own argument s and reads
        // this final copy.
        final String strSelectDate = DateUtils.dateFormat(selectDate);
        PromptDialogTools.showLoading(this, "查询中...");
        Observable.just(strSelectDate)
                .map(new Func1<String, List<ReUploadBean>>() {
                    @Override
                    public List<ReUploadBean> call(String s) {
                        List<ReUploadBean> result = new ArrayList<>();
                        // One row per BizEnum value in enum order, including types whose count is
                        // 0; three enum values give three rows.
                        for (BizEnum bizEnum : BizEnum.values()) {
                            long size = bizEnum.getDao().countByDateSendDatas(strSelectDate);
                            result.add(new ReUploadBean(bizEnum,size,strSelectDate));
                        }
                        return result;
                    }
                })
                .compose(BaseActivity.<List<ReUploadBean>>applySchedulers())
                .compose(this.<List<ReUploadBean>>bindToLifecycle())
                .subscribe(new Action1<List<ReUploadBean>>() {
                    @Override
                    public void call(List<ReUploadBean> list) {
                        PromptDialogTools.hideLoading();
                        datas.clear();
                        // An empty result clears the table rather than keeping the old rows.
                        if (list != null && list.size() > 0){
                            datas.addAll(list);
                        }

                        adapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On error only the loading dialog is closed, and the previous rows stay.
                        PromptDialogTools.hideLoading();
                    }
                });
    }

    private void reUpload(final ReUploadBean bean) {
        PromptDialogTools.showLoading(this, "正在重置...");
        Observable.just(bean)
                .map(new Func1<ReUploadBean, List<ReUploadBean>>() {
                    @Override
                    public List<ReUploadBean> call(ReUploadBean reUploadBean) {
                        BizDao bizDao = reUploadBean.getBizEnum().getDao();
                        // Resets this business type's data for the bean's date; a status of 0 or
                        // less is treated as failure below.
                        long status = bizDao.updateResetData(reUploadBean.getDate());
                        // The total is pushed to UploadResultSubject even when the reset changed
                        // nothing, and the long is cast to int, so totals above Integer.MAX_VALUE
                        // would wrap.
                        long totalUnSend = bizDao.countTotalUnsend();
                        //更新待发送数量
                        UploadResultSubject.getInstance().setUnSendCount((int) totalUnSend,0);
                        // On success the rows are recounted for the same date, so the table shows
                        // the counts after the reset.
                        if (status > 0){
                            List<ReUploadBean> result = new ArrayList<>();
                            for (BizEnum bizEnum : BizEnum.values()) {
                                long size = bizEnum.getDao().countByDateSendDatas(reUploadBean.getDate());
                                result.add(new ReUploadBean(bizEnum,size,reUploadBean.getDate()));
                            }
                            return result;
                        }
                        // null tells the subscriber the reset failed, which makes it show a toast.
                        return null;
                    }
                })
                .compose(BaseActivity.<List<ReUploadBean>>applySchedulers())
                .compose(this.<List<ReUploadBean>>bindToLifecycle())
                .subscribe(new Action1<List<ReUploadBean>>() {
                    @Override
                    public void call(List<ReUploadBean> list) {
                        PromptDialogTools.hideLoading();
                        if (list != null && list.size() > 0) {
                            datas.clear();
                            datas.addAll(list);
                            adapter.notifyDataSetChanged();
                            // Uploading starts only after the table has been refreshed with the
                            // post-reset counts.
                            uploadAllData();
                        } else {
                            ToastTools.showToast("重置失败");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        PromptDialogTools.hideLoading();
                        // Unlike a failed query, a failed reset empties the table, so the user
                        // must query again before clicking a row.
                        datas.clear();
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
