/*
 * Shows the records saved on the shelf pickup screen. The list arrives as a serializable intent
 * extra, is copied into dataList, and is displayed in a vertical RecyclerView with its size in
 * tvCount. initIntent must run before init, because the adapter and the count are built from
 * dataList there and nothing adds to it later.
 */
package com.braberio.mosebutler.pickup.signbranch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braberio.library.tools.ToastTools;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.db.entity.HjQjEntity;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.pickup.signbranch.adapter.SignBranchScanRecordAdapter;

import java.util.ArrayList;
import java.util.List;

public class SignBranchScanRecordActivity extends BaseActivity {


    TextView tvCount;
    RecyclerView recyclerView;

    private SignBranchScanRecordAdapter adapter;

    private List<HjQjEntity> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_branch_scan_record);
        ButterKnife.bind(this);

        initIntent();
        init();
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {

            // This is an unchecked cast. A missing extra gives null, and both null and an empty
            // list leave dataList empty, so the count shows 0.
            List<HjQjEntity> list = (List<HjQjEntity>) intent.getSerializableExtra("key_intent_biz_data_list");
            if (list != null && list.size() > 0) {
                dataList.addAll(list);
            }

        } else {
            ToastTools.showToast("数据异常!");
        }
    }

    private void init() {
        setupToolbar(BizEnum.HuoJiaQuJian.getBizName());

        adapter = new SignBranchScanRecordAdapter(dataList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        tvCount.setText(dataList.size() + "");
    }
}
