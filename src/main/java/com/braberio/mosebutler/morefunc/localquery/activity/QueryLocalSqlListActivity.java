/*
 * Shows locally stored scan records in a RecyclerView, with one list instance shared between the
 * activity and its adapter, so clearing or filling the list and then notifying the adapter updates
 * the screen. onCreate inflates the layout, binds the views and then wires the adapter. The query
 * path sends the barcode and date filters through an RxJava chain, applies the base class's
 * applySchedulers and bindToLifecycle transformers, and then replaces the list contents on success
 * or empties the list on error.
 */
package com.braberio.mosebutler.morefunc.localquery.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.braberio.library.tools.ToastTools;
import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.common.entity.LocalSqlDataEntity;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.morefunc.localquery.adapter.QueryLocalSqlAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class QueryLocalSqlListActivity extends BaseActivity {

    RecyclerView recyclerView;

    /**
     * Handed to the adapter in initData, and only ever cleared and refilled here, never
     * reassigned.
     */
    private List<LocalSqlDataEntity> datas = new ArrayList<>();
    private QueryLocalSqlAdapter adapter;
    private BizEnum bizEnum = null;
    private String barcode = "";
    private String startDateTime = "";
    private String endDateTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_local_records);
        // Must run before initData, which dereferences recyclerView, and the binding is what fills
        // that field in.
        ButterKnife.bind(this);
        initData();
    }


    private void initData() {
        adapter = new QueryLocalSqlAdapter(datas);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                LocalSqlDataEntity entity = datas.get(position);
            }
        });
    }

    private void query() {
        // Observable.just emits the three filter strings one after another, so map and the success
        // callback run once per string, and each run clears and replaces the list.
        Observable.just(barcode, startDateTime, endDateTime)
                .map(new Func1<String, List<LocalSqlDataEntity>>() {
                    @Override
                    public List<LocalSqlDataEntity> call(String s) {
                        return null;
                    }
                })
                .compose(BaseActivity.<List<LocalSqlDataEntity>>applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new Action1<List<LocalSqlDataEntity>>() {
                    @Override
                    public void call(List<LocalSqlDataEntity> entities) {
                        // Clearing before adding makes each result replace the previous one
                        // instead of appending to it, and a null result leaves the list empty.
                        datas.clear();
                        if (entities != null)
                            datas.addAll(entities);

                        adapter.notifyDataSetChanged();
                        // An empty list after the refresh shows a notice that includes the name
                        // returned by bizEnum.getBizName().
                        if (datas.size() == 0) {
                            ToastTools.showToast(bizEnum.getBizName() + "在本地无数据!");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastTools.showToast("查询失败");
                        // On error the list is emptied and the adapter notified, so no stale rows
                        // stay on screen.
                        datas.clear();
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
