/*
 * Records stock moves by pairing a shelf code with a scanned waybill number. A barcode click, the
 * next-piece button or a QR result all go through saveDbEvent, which validates both codes and then
 * asks the base class for a remote check via checkShangJia. Only when that check calls back
 * checkInCheckSuccess is a YkEntity built, inserted through YiKuDao and prepended to the on-screen
 * list. The camera screen is started for result code 17 and can hand back an updated shelf code.
 */
package com.braberio.mosebutler.dispatch.storemove.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.View;

import butterknife.ButterKnife;

import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.common.activity.BizBaseActivity;
import com.braberio.mosebutler.common.widget.HuoJIaHaoInputFilter;
import com.braberio.mosebutler.common.widget.RemoveMailNoPrefixTextChange;
import com.braberio.mosebutler.data.db.res.InCheckBean;
import com.braberio.mosebutler.db.biz.dao.YiKuDao;
import com.braberio.mosebutler.db.entity.YkEntity;
import com.braberio.mosebutler.dispatch.storemove.adapter.StoreMoveScanAdapter;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.manager.CheckCodeManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class YiKuActivity extends BizBaseActivity {
    NumberSoundEditText etHuojiahao;
    StdEditText etBarcode;
    RecyclerView recyclerView;

    private List<YkEntity> dataList = new ArrayList<>();
    private StoreMoveScanAdapter adapter;
    private YiKuDao dao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.braberio.mosebutler.R.layout.activity_biz_yiku);
        ButterKnife.bind(this);
        // Any exception thrown during setup is passed to resultIntent instead of crashing
        // onCreate.
        try {
            initIntent();
            init();
            // The instance is not stored; it is built only for its effect on etBarcode.
            new RemoveMailNoPrefixTextChange(etBarcode);
        } catch (Exception e) {
            resultIntent(e);
        }
    }

    /**
     * A shelf code passed under key_intent_code pre-fills the field; a blank or missing extra
     * leaves the field unchanged.
     */
    protected void initIntent() throws Exception {
        String huojiahao = getIntent().getStringExtra("key_intent_code");
        if (!StringUtils.isBlank(huojiahao)) {
            etHuojiahao.setText(huojiahao);
        }
    }


    protected void init() {
        setBizEnum(BizEnum.YiKu);
        etHuojiahao.setFilters(new InputFilter[]{new HuoJIaHaoInputFilter(2)});
        // The adapter shows dataList, which saveData later changes in place before calling
        // notifyDataSetChanged.
        adapter = new StoreMoveScanAdapter(dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        etBarcode.resetText("");

        // dao must exist before saveData runs; it is only used after a check callback, which
        // happens after init.
        dao = new YiKuDao();
    }

    void onBarcodeBtnClick(View v) {
        saveDbEvent();
    }

    @Override
    public void onNextPieceClick(View v){
        saveDbEvent();
    }

    /**
     * The shelf code is checked before the waybill number. A bad shelf code clears only the shelf
     * field and skips the barcode check. A bad barcode clears only the barcode field.
     */
    private boolean checkCode() {
        if (!CheckCodeManager.checkHuoJiaHao(etHuojiahao.getContent(), true)) {
            etHuojiahao.resetText("");
            return false;
        }

        if (!CheckCodeManager.checkYunDanHao(etBarcode.getContent(), true)) {
            etBarcode.resetText("");
            return false;
        }
        return true;
    }

    /**
     * Nothing is saved here. Saving waits for the asynchronous result of checkShangJia.
     */
    private void saveDbEvent() {
        if (checkCode()) {
            checkShangJia(etBarcode.getContent(),INCHECK_SIGN_TYPE);
        }
    }

    /**
     * Each record takes branch and user from preferences, a full timestamp plus a date-only save
     * date, the 未 upload status, and the current field contents.
     */
    private YkEntity getSaveBizEntity() {
        YkEntity entity = new YkEntity();
        entity.setSite(preferences.getBranchCode());
        entity.setUser(preferences.getUserId());
        entity.setTime(DateUtils.dateTimeFormat(new Date()));
        entity.setUpload_status("未");
        entity.setSave_date(DateUtils.dateFormat(new Date()));
        entity.setType(bizEnum.getBizType());
        entity.setMailno(etBarcode.getContent());
        entity.setStore(etHuojiahao.getContent());
        return entity;
    }

    /**
     * On a successful insert the entity goes to index 0, so the newest scan is listed first, and
     * the scan count is taken from the list size. The barcode field is cleared whether or not the
     * insert succeeds, ready for the next scan.
     */
    private void saveData(){
        YkEntity entity = getSaveBizEntity();
        if (dao.insert(entity)) {
            saveBizDataSuccess();
            dataList.add(0,entity);
            refreshScanCount(dataList.size());
            adapter.notifyDataSetChanged();
        } else {
            saveBizDataFailed();
        }
        etBarcode.resetText("");
    }

    @Override
    protected void checkInCheckSuccess(InCheckBean inCheckBean) {
        saveData();
    }

    @Override
    protected void checkCheckFailure(){
        etBarcode.resetText("");
    }

    @Override
    protected void onQRScanResult(String result) {
        // The decoded text is placed in the barcode field so it passes the same validation as a
        // typed code.
        etBarcode.setText(result);
        saveDbEvent();
    }

    @Override
    protected void startQRScan() {
        Intent intent = new Intent(mContext, YiKuCameraSpotActivity.class);
        intent.putExtra("key_intent_code", etHuojiahao.getContent());
        // 17 is used as both request code and the camera screen's result code
        startActivityForResult(intent, 17);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must match, and YiKuCameraSpotActivity.finish always sets result 17. Missing
        // data or a blank shelf extra leaves the current shelf code in place.
        if (requestCode == 17 && resultCode == 17) {
            if (data != null) {
                String huojia = data.getStringExtra("key_intent_code");
                if (!StringUtils.isBlank(huojia)) {
                    etHuojiahao.setText(huojia);
                }
            }
        }
        // Every result still reaches the base class, including ones not handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
