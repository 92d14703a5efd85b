/*
 * Records hand-over scans of mail numbers. A scanned QR result, a click on the barcode field and
 * the next-piece action all run the same format and duplicate checks, then hand the number to the
 * base class's checkJiJian. Only the checkOutCheckSuccess callback saves the entity through
 * JiJianJiaoJieDao and puts it at the top of the on-screen list. A failure callback just clears
 * the field. The list starts empty and shows only scans made on this screen.
 */
package com.braberio.mosebutler.sendpieces.sendout.activity;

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
import com.braberio.mosebutler.db.biz.dao.JiJianJiaoJieDao;
import com.braberio.mosebutler.db.entity.JjJjEntity;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.manager.CheckCodeManager;
import com.braberio.mosebutler.manager.MbSoundManager;
import com.braberio.mosebutler.sendpieces.sendout.adapter.SendOutScanRecordAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class JiJianJiaoJieActivity extends BizBaseActivity {

  StdEditText etBarcode;
  RecyclerView recyclerView;
  private SendOutScanRecordAdapter adapter;
  private List<JjJjEntity> dataList = new ArrayList<>();
  private JiJianJiaoJieDao dao;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_biz_jjjj);
    // Must run before init, which uses recyclerView and etBarcode as filled in by this binding.
    ButterKnife.bind(this);

    init();
  }

  protected void init() {
    setBizEnum(BizEnum.JiJianJiaoJie);
    dao = new JiJianJiaoJieDao();

    adapter = new SendOutScanRecordAdapter(dataList);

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

  /**
   * A malformed number is cleared from the field, but a duplicate stays visible alongside the
   * toast and sound. Duplicates are judged by the DAO, not by the on-screen list.
   */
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

  /**
   * Reads the logged-in preferences, the current moment, the screen's BizEnum type and the field's
   * text. It must therefore be called before saveData clears the field.
   */
  private JjJjEntity getSaveBizEntity() {
    // 构造一个要保存的实体类
    JjJjEntity entity = new JjJjEntity();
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
    JjJjEntity entity = getSaveBizEntity();
    if (dao.insert(entity)) {
      saveBizDataSuccess();
      SoundManager.getInstance().success();
      // Inserting at index 0 keeps the newest scan first, which matches the adapter's countdown
      // numbering, where the top row carries the total count. The count label is then refreshed
      // from the list size.
      dataList.add(0, entity);
      adapter.notifyDataSetChanged();

      refreshScanCount(dataList.size());
    } else {
      saveBizDataFailed();
    }

    // The field is cleared after both success and failure, ready for the next scan.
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
