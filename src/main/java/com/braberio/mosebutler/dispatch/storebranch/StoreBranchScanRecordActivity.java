/*
 * Shows a read-only list of scanned shelving records passed in through the intent, with their
 * count. onCreate binds the views, copies the list from the intent into dataList, and then hands
 * that list to the adapter and shows its size.
 */
package com.braberio.mosebutler.dispatch.storebranch;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braberio.library.tools.ToastTools;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.db.entity.StoreBranchEntity;
import com.braberio.mosebutler.enums.BizEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描记录界面
 */
public class StoreBranchScanRecordActivity extends BaseActivity {

  TextView tvCount;
  RecyclerView recyclerView;

  private List<StoreBranchEntity> dataList = new ArrayList<>();

  private StoreBranchScanRecordAdapter adapter;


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
      // Unchecked cast of the serializable extra. A missing or empty list leaves dataList empty,
      // so the screen shows a count of 0.
      List<StoreBranchEntity> entityList = (List<StoreBranchEntity>) intent
          .getSerializableExtra("key_intent_biz_data_list");
      if (entityList != null && entityList.size() > 0) {
        dataList.addAll(entityList);
      }
    } else {
      // Only a toast is shown; the screen stays open and shows an empty list.
      ToastTools.showToast("数据异常!");
    }
  }


  private void init() {
    setupToolbar(BizEnum.GuiTaiShangJia.getBizName());
    adapter = new StoreBranchScanRecordAdapter(dataList);
    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // Concatenating with an empty string turns the int into text; calling setText with a bare int
    // would be taken as a string resource id.
    tvCount.setText(dataList.size() + "");
  }
}
