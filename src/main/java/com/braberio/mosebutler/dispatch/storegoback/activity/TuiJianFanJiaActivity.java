/*
 * Scanning screen that saves waybill codes against the code carried over from
 * SelectTJFJHuoJiaActivity and lists what was saved, newest first. onCreate binds the views,
 * copies the intent extra into etHuojiahao, builds the DAO and adapter, and attaches
 * RemoveMailNoPrefixTextChange to etBarcode. Three paths run saveDbEvent: a click on the barcode
 * field, onNextPieceClick and onQRScanResult. saveDbEvent validates both fields and rejects a
 * barcode the DAO already holds before saveData inserts a CqFjEntity.
 */
package com.braberio.mosebutler.dispatch.storegoback.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braberio.library.manager.SoundManager;
import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.BizBaseActivity;
import com.braberio.mosebutler.common.utils.CommonUtils;
import com.braberio.mosebutler.common.widget.HuoJIaHaoInputFilter;
import com.braberio.mosebutler.common.widget.RemoveMailNoPrefixTextChange;
import com.braberio.mosebutler.data.db.res.InCheckBean;
import com.braberio.mosebutler.db.biz.dao.CuoQuFanJiaDao;
import com.braberio.mosebutler.db.entity.CqFjEntity;
import com.braberio.mosebutler.dispatch.storegoback.adapter.StoreGoBackScanAdapter;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.manager.CheckCodeManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TuiJianFanJiaActivity extends BizBaseActivity {

    @BindView(R.id.et_huojiahao)
    NumberSoundEditText etHuojiahao;
    @BindView(R.id.etBarcode)
    StdEditText etBarcode;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private CuoQuFanJiaDao dao;

    /**
     * Handed to StoreGoBackScanAdapter in init; saveData prepends to it, refreshes the scan count
     * from its size, then calls notifyDataSetChanged.
     */
    private List<CqFjEntity> dataList = new ArrayList<>();
    private StoreGoBackScanAdapter adapter;

    @OnClick({
            R.id.etBarcode
    })
    void onBtnClick(View v) {
        saveDbEvent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biz_tjfj);
        ButterKnife.bind(this);
        // Exceptions from reading the intent or from setup are passed to resultIntent rather than
        // propagating out of onCreate.
        try {
            initIntent();
            init();
            new RemoveMailNoPrefixTextChange(etBarcode);
        } catch (Exception e) {
            resultIntent(e);
        }
    }

    protected void initIntent() throws Exception {

        String huojiahao = getIntent().getStringExtra("key_intent_code");
        // A missing or blank extra leaves the field untouched, so the operator can type the code
        // on this screen instead.
        if (!com.braberio.library.utils.StringUtils.isBlank(huojiahao)) {
            etHuojiahao.setText(huojiahao);
        }
    }

    protected void init() {
        setBizEnum(BizEnum.CuoQuFanJia);
        // Uses the same filter as the previous screen, so a code edited here follows the same
        // input rule.
        etHuojiahao.setFilters(new InputFilter[]{new HuoJIaHaoInputFilter(2)});
        dao = new CuoQuFanJiaDao();
        adapter = new StoreGoBackScanAdapter(mContext, dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        etBarcode.resetText("");
    }

    @Override
    public void onNextPieceClick(View v) {
        saveDbEvent();
    }

    private void saveDbEvent() {
        if (checkCode()) {
                saveData();
        }
    }


    /**
     * Checks run in order and stop at the first failure: the held code, then the barcode format,
     * then a duplicate lookup in the DAO. Only the field that failed is cleared. A duplicate
     * leaves the barcode text in place and shows an error toast with sound.
     */
    private boolean checkCode() {
        String code = etHuojiahao.getContent();
        if (!CheckCodeManager.checkHuoJiaHao(code, true)) {
            etHuojiahao.resetText("");
            return false;
        }

        if (!CheckCodeManager.checkYunDanHao(etBarcode.getContent(), true)) {
            etBarcode.resetText("");
            return false;
        }

        if (dao.isRepeatByCode(etBarcode.getContent())) {
            CommonUtils.showErrorToastBySound("单号重复扫描!");
            return false;
        }

        return true;
    }

    /**
     * Stamps the entity with branch and user from preferences, the current timestamp and date, a
     * fixed upload status, the business type set in init, and both field values. Returns null when
     * the barcode text is blank.
     */
    private CqFjEntity getSaveBizEntity() {
        CqFjEntity entity = new CqFjEntity();
        entity.setSite(preferences.getBranchCode());
        entity.setUser(preferences.getUserId());
        entity.setTime(DateUtils.dateTimeFormat(new Date()));
        entity.setUpload_status("未");
        entity.setSave_date(DateUtils.dateFormat(new Date()));
        entity.setType(bizEnum.getBizType());
        entity.setMailno(etBarcode.getContent());
        entity.setStore(etHuojiahao.getContent());

        if (StringUtils.isBlank(entity.getMailno())) {
            return null;
        }
        return entity;
    }

    private void saveData() {
        CqFjEntity entity = getSaveBizEntity();
        // On success the entity goes to index 0, so the newest scan sits at the top. For example,
        // after three saves the count shown is 3 and the top row is numbered 3.
        if (dao.insert(entity)) {
            saveBizDataSuccess();
            SoundManager.getInstance().success();
            dataList.add(0, entity);
            refreshScanCount(dataList.size());
            adapter.notifyDataSetChanged();
        } else {
            saveBizDataFailed();
        }

        // The barcode field is cleared whether or not the insert succeeded, so it is ready for the
        // next scan.
        etBarcode.resetText("");
    }

    @Override
    protected void checkInCheckSuccess(InCheckBean inCheckBean) {
        saveData();
    }

    @Override
    protected void checkCheckFailure() {
        etBarcode.resetText("");
    }

    @Override
    protected void onQRScanResult(String code) {
        // The scanned text goes into the field first because checkCode and saveData read the
        // barcode from etBarcode, not from the code parameter.
        etBarcode.setText(code);
        saveDbEvent();
    }
}
