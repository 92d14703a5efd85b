package com.braberio.mosebutler.sendpieces.sendcanel.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.braberio.library.manager.SoundManager;
import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.DateUtils;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.BizBaseActivity;
import com.braberio.mosebutler.data.db.res.OutCheckBean;
import com.braberio.mosebutler.db.biz.dao.JiJianQuXiaoDao;
import com.braberio.mosebutler.db.entity.JjQxEntity;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.manager.CheckCodeManager;
import com.braberio.mosebutler.manager.MbSoundManager;
import com.braberio.mosebutler.sendpieces.sendcanel.adapter.SendCancelScanRecordAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 寄件取消: a scanned waybill must be in the send table (checkJiJian) before its cancel record is
 * saved.
 */
public class JiJianQuXiaoActivity extends BizBaseActivity {

  StdEditText etBarcode;
  RecyclerView recyclerView;
  private SendCancelScanRecordAdapter adapter;
  private List<JjQxEntity> dataList = new ArrayList<>();
  private JiJianQuXiaoDao dao;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_biz_jjqx);
    ButterKnife.bind(this);

    init();
  }

  protected void init() {
    setBizEnum(BizEnum.JiJianQuXiao);
    dao = new JiJianQuXiaoDao();

    adapter = new SendCancelScanRecordAdapter(dataList);

    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(adapter);

    etBarcode.resetText("");
  }

  void onBarcodeClick(View v) {
    saveDbEvent();
  }

  @Override
  public void onNextPieceClick(View v) {
    saveDbEvent();
  }

  private boolean checkCode() {
    boolean result;
    result = CheckCodeManager.checkYunDanHao(this.etBarcode.getContent(), true);
    if (!result) {
      this.etBarcode.resetText("");
      return false;
    }
    if (dao.isRepeatByCode(etBarcode.getContent())) {
      ToastTools.showToast("单号重复扫描!");
      MbSoundManager.getInstance().repeat_scan();
      return false;
    }

    return true;
  }

  private void saveDbEvent() {
    if (checkCode()) {
      checkJiJian(etBarcode.getContent());
    }
  }

  private JjQxEntity getSaveBizEntity() {
    // 构造一个要保存的实体类
    JjQxEntity entity = new JjQxEntity();
    entity.setSite(preferences.getBranchCode());
    entity.setUser(preferences.getUserId());
    entity.setTime(DateUtils.dateTimeFormat(new Date()));
    entity.setUpload_status("未");
    entity.setSave_date(DateUtils.dateFormat(new Date()));
    // 业务类型
    entity.setType(bizEnum.getBizType());
    // 设置运单号
    entity.setMailno(etBarcode.getContent());

    return entity;
  }

  private void saveData() {
    JjQxEntity entity = getSaveBizEntity();
    if (dao.insert(entity)) {
      saveBizDataSuccess();
      SoundManager.getInstance().success();
      dataList.add(0, entity);
      adapter.notifyDataSetChanged();

      refreshScanCount(dataList.size());
    } else {
      saveBizDataFailed();
    }

    etBarcode.resetText("");
  }

  @Override
  protected void checkOutCheckSuccess(OutCheckBean bean) {
    saveData();
  }

  @Override
  protected void checkCheckFailure() {
    etBarcode.resetText("");
  }


  @Override
  protected void onQRScanResult(String qr) {
    etBarcode.setText(qr);
    saveDbEvent();
  }
}
