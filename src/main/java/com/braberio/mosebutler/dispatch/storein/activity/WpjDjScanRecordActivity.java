/*
 * Shows a read-only list of WaiPaiJianDaoJian records passed in through the intent, with their
 * count. initIntent copies the extra into dataList before init builds the adapter on that same
 * list, so the list and the count both reflect what was passed.
 */
package com.braberio.mosebutler.dispatch.storein.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braberio.library.tools.ToastTools;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.db.entity.WpjDjEntity;
import com.braberio.mosebutler.dispatch.storein.adapter.StoreInScanRecordAdapter;
import com.braberio.mosebutler.enums.BizEnum;

import java.util.ArrayList;
import java.util.List;

public class WpjDjScanRecordActivity extends BaseActivity {

    TextView tvCount;

    RecyclerView recyclerView;

    private List<WpjDjEntity> dataList = new ArrayList<>();
    private StoreInScanRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_put_scan_record);
        ButterKnife.bind(this);
        initIntent();
        init();
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // The extra must be a serialized list of WpjDjEntity. A missing or empty extra leaves
            // dataList empty, and the count shows 0.
            List<WpjDjEntity> tem = (List<WpjDjEntity>) intent.getSerializableExtra("key_intent_biz_data_list");
            if (tem != null && tem.size() > 0) {
                dataList.addAll(tem);
            }
        } else {
            ToastTools.showToast("数据异常!");
        }
    }

    private void init() {
        setupToolbar(BizEnum.WaiPaiJianDaoJian.getBizName());

        adapter = new StoreInScanRecordAdapter(dataList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The count is set once at startup and does not follow later changes to the list.
        tvCount.setText("" + dataList.size());
    }
}
