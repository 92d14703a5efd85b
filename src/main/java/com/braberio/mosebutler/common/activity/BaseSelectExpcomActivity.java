/*
 * Lists courier companies from the local database in a three-column grid and hands the chosen one,
 * by tap, digit key or the optional mixed-shelving entry, to the subclass through
 * selectExpressCpmpany. Loading runs as one chain: all companies are queried and appended to the
 * grid, then the mixed-shelving companies are queried and their names shown as a comma-joined
 * line. A loading prompt covers the chain and is hidden on success or on error. Subclasses turn
 * the mixed entry on with isMixing and may replace its label or the data source.
 */
package com.braberio.mosebutler.common.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.library.widget.view.MarqueeTextView;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.common.adapter.SelectExpcomAdapter;
import com.braberio.mosebutler.common.menu.MenuGridItemDecoration;
import com.braberio.mosebutler.data.db.dao.ExpcomDao;
import com.braberio.mosebutler.data.db.res.ExpcomBean;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * @Description: java类作用描述("选择快递公司")
 */
public abstract class BaseSelectExpcomActivity extends BaseActivity {

    /**
     * Appended to by loadingDataResult; the index source for both clicks and digit keys.
     */
    private List<ExpcomBean> dataList = new ArrayList<>();
    private SelectExpcomAdapter adapter;
    private RecyclerView recyclerView;
    private MarqueeTextView tvMixExpcom;
    private LinearLayout llMixing;
    private TextView tvMixTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_expcom);
        init();
    }

    protected void init() {
        setupToolbar("选择快递", true);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tvMixTip = (TextView) findViewById(R.id.tvMixTip);
        tvMixExpcom = (MarqueeTextView) findViewById(R.id.tvMixExpcom);
        // Runs after tvMixTip is looked up, because initMixing writes its text when mixing is on.
        initMixing();
        initRecycleView();
    }

    private void initRecycleView() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new SelectExpcomAdapter(dataList);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new MenuGridItemDecoration(this,
                10, R.color.divder, 3));
        adapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores a click position outside the list.
                if (position < dataList.size()) {
                    selectExpressCpmpany(dataList.get(position));
                }
            }
        });
        // Called last, after the adapter exists, because loadingDataResult notifies it when rows
        // arrive.
        loadData();
    }

    /**
     * 选择快递公司
     *
     * @param expcomBean
     */
    protected abstract void selectExpressCpmpany(ExpcomBean expcomBean);

    /**
     * 获取混合上架名称提示语
     */
    protected String getMixTipText() {
        // Used both as the visible label and as the name of the synthesized mixed entry, so
        // overriding it changes both.
        return getString(R.string.mix_name_dispatch);
    }

    /**
     * 初始化混合上架入口
     */
    private void initMixing() {
        llMixing = (LinearLayout) findViewById(R.id.llMixing);
        if (isMixing()) {
            tvMixTip.setText(getMixTipText());
            llMixing.setVisibility(View.VISIBLE);
            llMixing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The mixed entry is not a database row: a bean built from the mix_code string
                    // and the tip text reaches the same callback as a real company.
                    ExpcomBean bean = new ExpcomBean();
                    bean.setCode(getString(R.string.mix_code));
                    bean.setName(getMixTipText());
                    selectExpressCpmpany(bean);
                }
            });
        } else {
            llMixing.setVisibility(View.GONE);
        }
    }

    /**
     * 是否混合配送
     */
    protected boolean isMixing() {
        // Default off, so the mixed entry is hidden unless a subclass overrides this.
        return false;
    }

    /**
     * Subclasses can override this to supply a different company list; whatever it emits is what
     * loadingDataResult puts in the grid.
     */
    protected Observable<List<ExpcomBean>> loadDataObservable() {
        return Observable.create(new Observable.OnSubscribe<List<ExpcomBean>>() {
            @Override
            public void call(Subscriber<? super List<ExpcomBean>> subscriber) {
                subscriber.onNext(ExpcomDao.get().queryAll());
                subscriber.onCompleted();
            }
        });
    }

    protected void loadData() {
        PromptDialogTools.showLoading(this, "正在加载数据...");
        loadDataObservable().compose(BaseActivity.<List<ExpcomBean>>applySchedulers())
                .flatMap(new Func1<List<ExpcomBean>, Observable<List<ExpcomBean>>>() {
                    // The first result is pushed into the grid here, inside the chain, before the
                    // mixed-shelving query starts; only the second list reaches the subscriber
                    // below.
                    @Override
                    public Observable<List<ExpcomBean>> call(List<ExpcomBean> expcomBeen) {
                        //加载数据
                        loadingDataResult(expcomBeen);
                        //查询混合上架的快递公司
                        return Observable.create(new Observable.OnSubscribe<List<ExpcomBean>>() {
                            @Override
                            public void call(Subscriber<? super List<ExpcomBean>> subscriber) {
                                subscriber.onNext(ExpcomDao.get().queryMixingExpcomList());
                                subscriber.onCompleted();
                            }
                        });
                    }
                }).compose(BaseActivity.<List<ExpcomBean>>applySchedulers()).subscribe(new Action1<List<ExpcomBean>>() {
            @Override
            public void call(List<ExpcomBean> data) {
                // Joins names with commas, e.g. names A, B and C become "A,B,C"; an empty or null
                // list leaves the label's text unchanged.
                if (data != null && data.size() > 0) {
                    StringBuffer resultBuff = new StringBuffer();
                    for (int i = 0; i < data.size(); i++) {
                        if (i != 0) {
                            resultBuff.append(",");
                        }
                        resultBuff.append(data.get(i).getName());
                    }
                    tvMixExpcom.setText(resultBuff.toString());
                }

                PromptDialogTools.hideLoading();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The prompt is closed on failure too, so an error anywhere in the chain does not
                // leave it showing.
                PromptDialogTools.hideLoading();
            }
        });
    }

    private void loadingDataResult(List<ExpcomBean> data) {
        // Appends rather than replaces, and skips the refresh when the query returns null or
        // nothing.
        if (data != null && data.size() > 0) {
            dataList.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 数字键 1-9 对应第 1-9 项，数字键 0 对应第 10 项
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            // Same mapping as in the menu screen: key 1 gives position 0, key 0 is remapped to the
            // tenth entry, and digits past the list end are ignored.
            int position = keyCode - KeyEvent.KEYCODE_1;

            if (keyCode == KeyEvent.KEYCODE_0) {
                position = 9;
            }

            if (position < dataList.size()) {
                selectExpressCpmpany(dataList.get(position));
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs only the mixed-shelving query under its own loading prompt and fills the label the same
     * way as the end of loadData, without touching the grid.
     */
    private void loadMixExpressCompany() {
        PromptDialogTools.showLoading(this, "正在初始化混合上架数据!");
        Observable.create(new Observable.OnSubscribe<List<ExpcomBean>>() {
            @Override
            public void call(Subscriber<? super List<ExpcomBean>> subscriber) {
                subscriber.onNext(ExpcomDao.get().queryMixingExpcomList());
                subscriber.onCompleted();
            }
        }).compose(BaseActivity.<List<ExpcomBean>>applySchedulers()).subscribe(new Action1<List<ExpcomBean>>() {
            @Override
            public void call(List<ExpcomBean> data) {
                if (data != null && data.size() > 0) {
                    StringBuffer resultBuff = new StringBuffer();
                    for (int i = 0; i < data.size(); i++) {
                        if (i != 0) {
                            resultBuff.append(",");
                        }
                        resultBuff.append(data.get(i).getName());
                    }
                    tvMixExpcom.setText(resultBuff.toString());
                }

                PromptDialogTools.hideLoading();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                PromptDialogTools.hideLoading();
            }
        });
    }
}
