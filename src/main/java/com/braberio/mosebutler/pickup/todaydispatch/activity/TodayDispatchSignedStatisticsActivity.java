/*
 * Shows the signed-for dispatch records for the date passed in the intent, together with their
 * total. onCreate reads the date, init builds the list, title and label, and loadingData fetches
 * the records from TodayDispatchDao into beanList, which the adapter displays.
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
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.data.db.dao.TodayDispatchDao;
import com.braberio.mosebutler.data.db.res.TodayDispatchBean;
import com.braberio.mosebutler.pickup.todaydispatch.DateEnum;
import com.braberio.mosebutler.pickup.todaydispatch.adapter.TodayDispatchBeanStatisticsAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

public class TodayDispatchSignedStatisticsActivity extends BaseActivity {

    TextView tvSignedTotal;
    RecyclerView recyclerView;
    TextView tvTip;

    private TodayDispatchBeanStatisticsAdapter adapter;
    private List<TodayDispatchBean> beanList = new ArrayList<>();
    private DateEnum dateEnum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biz_td_signed_statistics);
        ButterKnife.bind(this);

        // Without a date, the exception sends control to resultIntent and neither init nor
        // loadingData runs. init must run first, because loadingData's result writes into the
        // adapter that init creates.
        try {
            dateEnum = (DateEnum) getIntent().getSerializableExtra("intent_date_dispatch");
            if (dateEnum == null) {
                throw new Exception();
            }
            init();
            loadingData();

        } catch (Exception e) {
            resultIntent(e);
        }
    }

    private void init() {
        setupToolbar(dateEnum.getName() + "已签收统计");
        adapter = new TodayDispatchBeanStatisticsAdapter(beanList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 5-pixel gap under every row.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = 5;
            }
        });
        recyclerView.setAdapter(adapter);
        tvTip.setText(dateEnum.getName() + "已签收总数:");
    }

    /**
     * Runs the query through applySchedulers and bindToLifecycle; errors only hide the loading
     * prompt and leave the list as it was.
     */
    private void loadingData() {
        PromptDialogTools.showLoading(this, "正在加载未签收数据...");
        Observable.create(new Observable.OnSubscribe<List<TodayDispatchBean>>() {
            @Override
            public void call(Subscriber<? super List<TodayDispatchBean>> subscriber) {
                subscriber.onNext(TodayDispatchDao.get().querySignedDataByDate(dateEnum.getDateString()));
                subscriber.onCompleted();
            }
        }).compose(BaseActivity.<List<TodayDispatchBean>>applySchedulers())
                .compose(this.<List<TodayDispatchBean>>bindToLifecycle())
                .subscribe(new Observer<List<TodayDispatchBean>>() {
                    @Override
                    public void onCompleted() {
                        PromptDialogTools.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        PromptDialogTools.hideLoading();
                    }

                    @Override
                    public void onNext(List<TodayDispatchBean> beans) {
                        // Clearing first makes each emission replace the list; a null or empty
                        // result gives a total of 0.
                        beanList.clear();
                        if (beans != null && beans.size() > 0) {
                            beanList.addAll(beans);
                        }
                        adapter.notifyDataSetChanged();
                        tvSignedTotal.setText("" + beanList.size());
                    }
                });
    }

    /**
     * Back simply finishes this activity.
     */
    @Override
    protected void backPreActivity() {
        finish();
    }
}
