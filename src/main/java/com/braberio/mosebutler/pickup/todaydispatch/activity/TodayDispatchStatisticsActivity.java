/*
 * Shows, for the date passed in the intent, how many parcels each courier company dispatched and
 * how many were signed and unsigned, plus the day's overall total. onCreate reads the DateEnum
 * extra first, because initView and loadingData both read it, and any failure goes to resultIntent
 * instead. loadingData builds one row per distinct company from TodayDispatchDao and ExpcomDao
 * inside an Observable passed through applySchedulers(). Its observer appends the rows to
 * dataList, the list the adapter was built on, and refreshes the adapter.
 */
package com.braberio.mosebutler.pickup.todaydispatch.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.data.db.dao.ExpcomDao;
import com.braberio.mosebutler.data.db.dao.TodayDispatchDao;
import com.braberio.mosebutler.data.db.res.TodayDispatchBean;
import com.braberio.mosebutler.pickup.todaydispatch.DateEnum;
import com.braberio.mosebutler.pickup.todaydispatch.adapter.TodayDispatchStatisticsAdapter;
import com.braberio.mosebutler.pickup.todaydispatch.bean.TodayDispatchStatisticsBean;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

/**
 * 今日派件统计页面
 */
public class TodayDispatchStatisticsActivity extends BaseActivity {

    /**
     * These view fields are package-private because the generated ViewBinding in the same package
     * assigns them directly; they stay null until ButterKnife.bind runs in onCreate.
     */
    TextView tvStatisticsTotal;

    RecyclerView recyclerView;
    TextView tvTip;


    /**
     * The adapter holds this same list instance, so rows must be added into it, not assigned as a
     * new list, or the adapter would keep showing the old one.
     */
    private List<TodayDispatchStatisticsBean> dataList = new ArrayList<>();
    private TodayDispatchStatisticsAdapter adapter;
    private DateEnum dateEnum;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.braberio.mosebutler.R.layout.activity_biz_td_statistics);
        ButterKnife.bind(this);

        try {
            // A missing extra and a failed cast both end in the catch below, so initView and
            // loadingData run only with a non-null dateEnum.
            dateEnum = (DateEnum) getIntent().getSerializableExtra("intent_date_dispatch");
            if (dateEnum == null) {
                // Throwing here sends the null case through the same resultIntent path as any
                // other failure.
                throw new Exception();
            }

            initView();
            loadingData();
        } catch (Exception e) {
            resultIntent(e);
        }


    }

    private void initView() {
        setupToolbar(dateEnum.getName() + "统计");


        adapter = new TodayDispatchStatisticsAdapter(dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 10 pixel gap below every row; the other offsets stay zero.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = 10;
            }
        });
        recyclerView.setAdapter(adapter);

        tvTip.setText(dateEnum.getName() + "派件总数:");
    }


    @Override
    protected void backPreActivity() {
        finish();
    }


    /**
     * Shows a loading dialog, then builds the per-company rows inside the Observable. Every
     * outcome of the stream hides the dialog again: onCompleted and onError both call hideLoading.
     */
    private void loadingData() {
        PromptDialogTools.showLoading(this, "正在加载数据...");
        Observable<List<TodayDispatchStatisticsBean>> observable = Observable.create(new Observable.OnSubscribe<List<TodayDispatchStatisticsBean>>() {
            @Override
            public void call(Subscriber<? super List<TodayDispatchStatisticsBean>> subscriber) {
                // The date string is read once and reused in each count query, so every row counts
                // the same day.
                String dateString = dateEnum.getDateString();
                List<TodayDispatchBean> expcomList = TodayDispatchDao.get().queryDistinctExpcomByDate(dateString);
                List<TodayDispatchStatisticsBean> list = new ArrayList<>();
                // With no companies found, an empty list is still emitted, so onNext still runs
                // and the total label is filled in.
                if (expcomList != null && expcomList.size() > 0) {
                    for (TodayDispatchBean bean : expcomList) {
                        String expcomCode = bean.getExpcom();
                        // The company code is shown as its looked-up name, one ExpcomDao query per
                        // company.
                        String expcom = ExpcomDao.get().queryNameByCode(expcomCode);
                        long total = TodayDispatchDao.get().countByExpcomByDate(expcomCode, dateString);
                        long unSignCount = TodayDispatchDao.get().countByExpcomInStatusByDate(expcomCode, dateString);
                        // Signed is derived rather than queried, e.g. total 12 with 5 unsigned
                        // gives 7 signed.
                        long signCount = total - unSignCount;
                        list.add(new TodayDispatchStatisticsBean(expcom, total, signCount, unSignCount));
                    }
                }
                // A single emission followed by completion; the observer gets exactly one list.
                subscriber.onNext(list);
                subscriber.onCompleted();
            }
        });


        observable.compose(applySchedulers())
                .compose(this.<List<TodayDispatchStatisticsBean>>bindToLifecycle())
                .subscribe(new Observer<List<TodayDispatchStatisticsBean>>() {
                    @Override
                    public void onCompleted() {
                        PromptDialogTools.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error only the dialog is hidden; the list and the total label keep
                        // their previous contents.
                        PromptDialogTools.hideLoading();
                    }

                    @Override
                    public void onNext(List<TodayDispatchStatisticsBean> list) {
                        if (list != null && list.size() > 0) {
                            // Rows are appended, so calling loadingData again would add a second
                            // copy of each company.
                            dataList.addAll(list);
                        }
                        // The total comes from its own countByDate query on the observer side, not
                        // from summing the rows' totals.
                        tvStatisticsTotal.setText(TodayDispatchDao.get().countByDate(dateEnum.getDateString()) + "");
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
