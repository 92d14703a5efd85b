/*
 * Camera screen for stock moves that saves each decoded waybill against the current shelf code. A
 * result from the camera, or a code typed in the input dialog, goes through saveDbEvent: local
 * validation first, then the base class check. checkInCheckSuccess and checkCheckFailure finish
 * the flow and re-arm the camera. Saved YkEntity rows are prepended to a list with delete buttons.
 * Insert and delete change the shared unsent count by one each, and finish hands the shelf code
 * back with result 17.
 */
package com.braberio.mosebutler.dispatch.storemove.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braberio.library.manager.SoundManager;
import com.braberio.library.network.upload.UploadResultSubject;
import com.braberio.library.qrscan.ScanMode;
import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.mosebutler.cameraspot.CameraBarcodeSpotActivity;
import com.braberio.mosebutler.common.listener.OnDeleteListener;
import com.braberio.mosebutler.common.widget.HuoJIaHaoInputFilter;
import com.braberio.mosebutler.common.widget.InputBarcodeFragment;
import com.braberio.mosebutler.common.widget.OnInputSingleDialogListener;
import com.braberio.mosebutler.data.db.res.InCheckBean;
import com.braberio.mosebutler.db.biz.dao.YiKuDao;
import com.braberio.mosebutler.db.entity.YkEntity;
import com.braberio.mosebutler.dispatch.storemove.adapter.YikuCameraSpotRecordAdapter;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.manager.CheckCodeManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class YiKuCameraSpotActivity extends CameraBarcodeSpotActivity {

    /**
     * Holds the records saved on this screen, newest first; the adapter, the delete handler and
     * the saved-count label all use it.
     */
    private List<YkEntity> entityList = new ArrayList<>();
    private YikuCameraSpotRecordAdapter adapter;
    private YiKuDao dao;

    NumberSoundEditText etHuojiahao;
    TextView tvAlreadySave;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.braberio.mosebutler.R.layout.activity_yiku_camera_spot);
        ButterKnife.bind(this);
        try {
            initIntent();
            init();
        } catch (Exception e) {
            resultIntent(e);
        }
    }

    /**
     * A non-blank shelf code from the calling screen pre-fills the field.
     */
    protected void initIntent() throws Exception {
        String huojiahao = getIntent().getStringExtra("key_intent_code");
        if (!StringUtils.isBlank(huojiahao)) {
            etHuojiahao.resetText(huojiahao);
        }
    }

    protected void init() {
        setBizEnum(BizEnum.YiKu);
        initCameraSpot(ScanMode.BARCODE, 55, false);
        etHuojiahao.setFilters(new InputFilter[]{new HuoJIaHaoInputFilter(2)});
        adapter = new YikuCameraSpotRecordAdapter(entityList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 10 pixels of space below each record row.
                outRect.bottom = 10;
            }
        });
        adapter.setOnDeleteListener(new OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                // The list entry and the unsent count change only after dao.delete succeeds. A
                // failed delete is reported as already uploaded and keeps the row.
                YkEntity entity = entityList.get(position);
                if (dao.delete(entity)) {
                    entityList.remove(position);
                    tvAlreadySave.setText("" + entityList.size());
                    adapter.notifyDataSetChanged();
                    UploadResultSubject.getInstance().removeUnSendCount(1);
                } else {
                    toastAndSpeechError("数据已上传不能删除!");
                }
            }
        });
        dao = new YiKuDao();
    }

    /**
     * Each decoded barcode from the camera goes into the same save path.
     */
    @Override
    public void onSpotResult(String result) {
        saveDbEvent(result);
    }

    /**
     * The shelf code is checked first, and a bad one clears the shelf field. A bad barcode clears
     * nothing because there is no barcode field to reset.
     */
    private boolean checkCode(String barcode) {
        if (!CheckCodeManager.checkHuoJiaHao(etHuojiahao.getContent(), true)) {
            etHuojiahao.resetText("");
            return false;
        }

        if (!CheckCodeManager.checkYunDanHao(barcode, true)) {
            return false;
        }
        return true;
    }

    /**
     * Returns true once the remote check has started, not once the record is saved. The input
     * dialog uses this value.
     */
    private boolean saveDbEvent(String barcode) {
        if (checkCode(barcode)) {
            checkShangJia(barcode, INCHECK_SIGN_TYPE);
            return true;
        } else {
            // After a validation failure the camera is re-armed at once. After a successful start
            // it waits for the check callbacks.
            resetSpot();
            return false;
        }
    }

    private YkEntity getSaveBizEntity(String barcode) {
        YkEntity entity = new YkEntity();
        entity.setSite(preferences.getBranchCode());
        entity.setUser(preferences.getUserId());
        entity.setTime(DateUtils.dateTimeFormat(new Date()));
        entity.setUpload_status("未");
        entity.setSave_date(DateUtils.dateFormat(new Date()));
        entity.setType(bizEnum.getBizType());
        entity.setMailno(barcode);
        entity.setStore(etHuojiahao.getContent());

        // A blank waybill number gives null, which saveData treats as a failed save.
        if (StringUtils.isBlank(entity.getMailno())) {
            return null;
        }
        return entity;
    }

    private void saveData(String barcode) {
        YkEntity entity = getSaveBizEntity(barcode);
        // The short-circuit skips the insert when the entity is null.
        if (entity != null && dao.insert(entity)) {
            ToastTools.showToast("保存数据成功!");
            entityList.add(0, entity);
            tvAlreadySave.setText("" + entityList.size());
            adapter.notifyDataSetChanged();
            // Adds one to the unsent count, matching the single decrement in the delete handler.
            UploadResultSubject.getInstance().addUnSendCount(1);
            SoundManager.getInstance().success();
        } else {
            toastAndSpeechError("保存数据失败,请重新扫描!");
        }
    }

    @Override
    protected void checkInCheckSuccess(InCheckBean inCheckBean, String result) {
        saveData(result);
        // The camera is re-armed only after saveData has finished, whether the save succeeded or
        // not.
        resetSpot();
    }

    @Override
    protected void checkCheckFailure() {
        resetSpot();
    }

    public void onInputClick(View view) {
        showInputBarcodeDialog();
    }

    /**
     * Upload starts before finish, so the calling screen gets the shelf code back after an upload.
     */
    public void onUploadClick(View view) {
        uploadBiz();
        finish();
    }

    private void showInputBarcodeDialog() {
        // The dialog's save callback runs saveDbEvent, so typed codes get the same validation and
        // check as camera results.
        InputBarcodeFragment fragment = InputBarcodeFragment.newInstance("", "", "");
        fragment.setOnInputDialogListener(new OnInputSingleDialogListener() {
            @Override
            public boolean saveInputCode(String inputCode) {
                return saveDbEvent(inputCode);
            }

            @Override
            public void dismiss() {

            }
        });
        fragment.show(getSupportFragmentManager(), "inputbarcode");
    }

    /**
     * Every call to finish, including the one in onUploadClick, sets result 17 with the current
     * shelf code, which YiKuActivity.onActivityResult reads.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("key_intent_code", etHuojiahao.getContent());
        setResult(17, intent);

        super.finish();
    }

    @Override
    protected void onQRScanResult(String result) {

    }
}
