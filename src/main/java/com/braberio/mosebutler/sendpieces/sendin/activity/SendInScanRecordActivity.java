package com.braberio.mosebutler.sendpieces.sendin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braberio.library.tools.ToastTools;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.db.entity.MdJjEntity;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.sendpieces.sendin.adapter.SendInScanRecordAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 寄件扫描记录: read-only list of the MdJjEntity records passed in, with their count.
 */
public class SendInScanRecordActivity extends BaseActivity {

    TextView tvCount;
    RecyclerView recyclerView;

    private List<MdJjEntity> dataList = new ArrayList<>();
    private SendInScanRecordAdapter adapter;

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
            // The cast is unchecked. A missing or empty extra leaves the list empty.
            List<MdJjEntity> temp = (List<MdJjEntity>) intent.getSerializableExtra("key_intent_biz_data_list");
            if (temp != null && temp.size() > 0) {
                dataList.addAll(temp);
            }
        } else {
            // The screen still opens after this toast and shows a count of 0.
            ToastTools.showToast("数据异常!");
        }
    }

    private void init() {
        setupToolbar(BizEnum.MenDianJiJian.getBizName());

        // The adapter shares dataList, which initIntent has already filled.
        adapter = new SendInScanRecordAdapter(dataList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        tvCount.setText("" + dataList.size());
    }
}
