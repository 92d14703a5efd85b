/*
 * Lists scan records handed over in an intent extra. onCreate binds the views, copies the
 * serializable list under "key_intent_biz_data_list" into dataList, and then builds the adapter
 * and the count label from that list.
 */
package com.braberio.mosebutler.dispatch.storegrid;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberio.library.tools.ToastTools;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.db.entity.GkSjEntity;
import com.braberio.mosebutler.enums.BizEnum;

import java.util.ArrayList;
import java.util.List;

public class StoreGridScanRecordActivity extends BaseActivity {
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The adapter receives this list instance, so records must be added to it before init()
     * creates the adapter.
     */
    private List<GkSjEntity> dataList = new ArrayList<>();
    private StoreGridScanRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_put_scan_record);
        // Must run after setContentView and before init(), because init() reads tvCount and
        // recyclerView.
        ButterKnife.bind(this);
        initIntent();
        init();
    }

    private void initIntent() {
        Intent intent = getIntent();
        if(null != intent) {
            List<GkSjEntity> list = (List<GkSjEntity>) intent.getSerializableExtra("key_intent_biz_data_list");
            // A null or empty extra leaves dataList empty, so the screen shows an empty list and a
            // count of 0.
            if(null != list && list.size()>0) {
                dataList.addAll(list);
            }
        } else {
            ToastTools.showToast("数据异常!");
        }
    }

    private void init() {
        setupToolbar(BizEnum.GeKouShangJia.getBizName());
        adapter = new StoreGridScanRecordAdapter(dataList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The count is turned into a String because TextView.setText(int) would treat the number
        // as a resource id.
        tvCount.setText(dataList.size() + "");
    }
}
