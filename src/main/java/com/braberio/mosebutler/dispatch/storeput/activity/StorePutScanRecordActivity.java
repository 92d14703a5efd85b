/*
 * Shows the shelving records passed in by the starting intent, with their count, under the
 * shelving business's title.
 */
package com.braberio.mosebutler.dispatch.storeput.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberio.library.tools.ToastTools;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.db.entity.DjSjEntity;
import com.braberio.mosebutler.dispatch.storeput.adapter.StorePutScanRecordAdapter;
import com.braberio.mosebutler.enums.BizEnum;

import java.util.ArrayList;
import java.util.List;

public class StorePutScanRecordActivity extends BaseActivity {
    private StorePutScanRecordAdapter adapter;
    @BindView(R.id.tvCount)
    TextView tvCount;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Filled once in initIntent and then handed to the adapter, so initIntent must run before
     * init.
     */
    private List<DjSjEntity> dataList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_put_scan_record);
        ButterKnife.bind(this);
        initIntent();

        init();
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing or empty list leaves dataList empty, so the screen shows no rows and a
            // count of 0.
            List<DjSjEntity> temp = (List<DjSjEntity>) intent.getSerializableExtra("key_intent_biz_data_list");
            if (temp != null && temp.size() > 0) {
                dataList.addAll(temp);
            }
        } else {
            // With no intent the screen only shows a toast and stays open with an empty list.
            ToastTools.showToast("数据异常!");
        }
    }

    private void init() {
        setupToolbar(BizEnum.DaoJianShangJia.getBizName());
        adapter = new StorePutScanRecordAdapter(dataList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Example: three records passed in show "3".
        tvCount.setText("" + dataList.size());
    }


}
