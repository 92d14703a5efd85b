/*
 * Records parcels that arrive from an outside express company. The operator picks a company,
 * enters a shelf code, scans or types a waybill number, may enter a receiver phone and two
 * amounts, and each row is saved through WaiPaiJianDaoJianDao. A scan or a tap on the waybill
 * field runs etYundanClick, which checks the number and then moves focus or saves. saveDataEvent
 * runs checkCode and then the inherited interception check, and only when the parcel is not
 * intercepted does it build and insert the entity. isYTOExpress, taken from the chosen company,
 * decides whether the phone row is shown, checked and stored.
 */
package com.braberio.mosebutler.dispatch.storein.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.braberio.library.manager.SoundManager;
import com.braberio.library.manager.SpeechManger;
import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.utils.CommonUtils;
import com.braberio.mosebutler.common.widget.HuoJIaHaoInputFilter;
import com.braberio.mosebutler.common.widget.RemoveMailNoPrefixTextChange;
import com.braberio.mosebutler.data.db.dao.SiteDao;
import com.braberio.mosebutler.data.db.res.ExpcomBean;
import com.braberio.mosebutler.data.db.res.SiteBean;
import com.braberio.mosebutler.db.biz.dao.WaiPaiJianDaoJianDao;
import com.braberio.mosebutler.db.entity.WpjDjEntity;
import com.braberio.mosebutler.dispatch.base.ShangJiaCommonActivity;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.manager.CheckCodeManager;
import com.braberio.mosebutler.manager.MbSoundManager;
import com.braberio.mosebutler.network.download.DownloadEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WaiPaiJianDaoJianActivity extends ShangJiaCommonActivity {
    TextView tvExpressCompany;
    NumberSoundEditText etHuojiahao;
    StdEditText etYundanhao;
    NumberSoundEditText etTelphone;
    LinearLayout phoneLayout;
    StdEditText etDaofukuan;
    StdEditText etDaishoukuan;
    TextView tvAlreadySave;
    CheckBox cbConinueScan;
    Button btnSave;
    TextView tvSpeech;
    private WaiPaiJianDaoJianDao dao;
    private ExpcomBean expressCompanyEntity;
    /**
     * Filled in init from the branch site record; when it is not blank it is written into the
     * phone field and that field is locked.
     */
    private String branchPhone = "";//分公司联系电话
    /**
     * True only when the selected company's code equals "yto". It is recomputed every time the
     * company changes.
     */
    private boolean isYTOExpress = false;
    /**
     * Rows saved while this screen is open, newest first; its size is the saved count shown on
     * screen, and it is handed to the records screen.
     */
    private List<WpjDjEntity> dataList = new ArrayList<>();
    private SpeechManger speechManger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biz_wpjdj);
        ButterKnife.bind(this);
        // initIntent must run before init, because init reads the company's name. Any exception,
        // including a missing company, is passed to resultIntent.
        try {
            initIntent();
            init();
            new RemoveMailNoPrefixTextChange(etYundanhao);
        } catch (Exception e) {
            resultIntent(e);
        }
    }

    protected void initIntent() throws Exception {
        Intent intent = getIntent();
        expressCompanyEntity = intent.getParcelableExtra("key_intent_express_company");
        // The screen cannot run without a company, so a missing extra aborts creation.
        if (expressCompanyEntity == null)
            throw new Exception("ExpressCompanyEntity = null");
        String code = intent.getStringExtra("key_intent_code");
        if (!StringUtils.isBlank(code)) {
            etHuojiahao.setText(code);
        }
        // Must run after the company is set, because it reads the company's code.
        isYTOExpress = isYTOExpress();
    }

    protected void init() {
        dao = new WaiPaiJianDaoJianDao();
        setBizEnum(BizEnum.WaiPaiJianDaoJian);
        etHuojiahao.setFilters(new InputFilter[]{new HuoJIaHaoInputFilter(2)});
        etYundanhao.resetText("");
        tvExpressCompany.setText(expressCompanyEntity.getName());
        branchPhone = getPhone();
        speechManger = new SpeechManger(this);
        // A spoken result is used only if it passes the phone check. Focus then moves to the save
        // button so that the next confirm saves the row.
        speechManger.setSpeechResultListener(new SpeechManger.SpeechResultListener() {
            @Override
            public void onSpeechResult(String result) {
                boolean telPhone = CheckCodeManager.checkTelPhone(result, false);
                if (telPhone) {
                    etTelphone.setText(result);
                    //保存按钮获取焦点
                    btnSave.setFocusable(true);
                    btnSave.setFocusableInTouchMode(true);
                    btnSave.requestFocus();
                } else {
                    toastAndSpeechError("请重新说正确的手机号!");
                }
            }
        });
        // Runs last because it depends on both isYTOExpress and branchPhone having been set.
        showPhoneByYTO();
    }

    @OnClick(R.id.et_telphone)
    void onPhoneClick(View v) {
        etDaofukuan.request();
    }

    @OnTextChanged(R.id.et_telphone)
    void onMobileTextChanged(CharSequence s, int start, int before, int count) {
        String mobile = s.toString();
        // Only an exact length of 11 triggers the lookup. For example, typing the 11th digit fires
        // it, while a 10 or 12 character text does not.
        if (mobile.length() == 11) {
            showImportantGuest(mobile);
        }
    }

    @OnClick(R.id.btn_save)
    void onBtnSaveClick(View v) {
        saveDataEvent();
        // Undoes the focus that the speech listener gave the save button, so later focus moves
        // skip it again.
        btnSave.setFocusable(false);
        btnSave.setFocusableInTouchMode(false);
    }

    @OnClick(R.id.et_yundanhao)
    void onBarcodeClick(View v) {
        etYundanClick();
    }

    @OnClick(R.id.et_daishoukuan)
    void onDaiShuoKuanClick(View view) {
        // Tapping etDaishoukuan also saves, which makes it the last field in the entry order.
        saveDataEvent();
    }

    public void onLookRecordsClick(View view) {
        Intent intent = new Intent(mContext, WpjDjScanRecordActivity.class);
        // The cast works because dataList is an ArrayList, which is Serializable.
        intent.putExtra("key_intent_biz_data_list", (Serializable) dataList);
        startActivity(intent);
    }

    public void onSpeechClick(View view) {
        speechManger.startSpeech();
    }

    /**
     * 计算数据是否符合要求
     */
    private boolean checkCode() {
        // The checks run in a fixed order, and the first failure stops the save. The failing field
        // gets focus, or the waybill is cleared.
        if (StringUtils.isBlank(tvExpressCompany.getText().toString())) {
            speechError("请先选择快递公司");
            MbSoundManager.getInstance().please_select_expcom();
            return false;
        }
        if (!CheckCodeManager.checkYuanGongHao(etHuojiahao.getContent(), true)) {
            etHuojiahao.requestFocus();
            return false;
        }

        if (!checkYunDanHao()) {
            etYundanhao.resetText("");
            return false;
        }
        // Duplicates are detected against rows already stored by the DAO, not only against this
        // screen's list.
        if (dao.isRepeat(etYundanhao.getContent())) {
            speechError("单号重复扫描");
            MbSoundManager.getInstance().repeat_scan();
            etYundanhao.resetText("");
            return false;
        }
        // The phone is required only for the yto company; for every other company it is never
        // checked.
        if (isYTOExpress && !CheckCodeManager.checkTelPhone(etTelphone.getContent(), true)) {
            etTelphone.requestFocus();
            return false;
        }

        if (!CheckCodeManager.checkDaoFuYunFei(etDaofukuan.getContent(), true)) {
            etDaofukuan.requestFocus();
            return false;
        }

        if (!CheckCodeManager.checkDaiShouJinE(etDaishoukuan.getContent(), true)) {
            etDaishoukuan.requestFocus();
            return false;
        }
        if (!CheckCodeManager.checkYunDaBarcode(expressCompanyEntity.getCode(), etYundanhao.getContent(), true)) {
            etYundanhao.requestFocus();
            return false;
        }
        return true;
    }


    /**
     * 获取实体数据
     */
    private WpjDjEntity getSaveBizEntity() {
        WpjDjEntity entity = new WpjDjEntity();
        // Site and user come from preferences, and both timestamps come from the same call time;
        // the rest is read from the input fields.
        entity.setSite(preferences.getBranchCode());
        entity.setUser(preferences.getUserId());
        entity.setTime(DateUtils.dateTimeFormat(new Date()));
        entity.setUpload_status("未");
        entity.setSave_date(DateUtils.dateFormat(new Date()));
        entity.setType(bizEnum.getBizType());

        entity.setMailno(etYundanhao.getContent());
        entity.setExpcom(expressCompanyEntity.getCode());
        entity.setStore(etHuojiahao.getContent());
        // Non-yto rows always store an empty receiver phone, even if the hidden field held text.
        if (isYTOExpress)
            entity.setReceiver_mobile(etTelphone.getContent());
        else
            entity.setReceiver_mobile("");
        entity.setReceiver_payvalue(etDaofukuan.getContent());
        entity.setCollect_value(etDaishoukuan.getContent());
        // A blank waybill gives null instead of an entity.
        if (StringUtils.isBlank(entity.getMailno()))
            return null;
        else
            return entity;
    }

    private void saveDataEvent() {
        if (!checkCode()) {
            return;
        }

        // The result comes back through a callback. Intercepted parcels are not saved and only the
        // waybill field is cleared.
        interceptCheck(expressCompanyEntity.getCode(), etYundanhao.getContent(), new InterceptCheckResult() {
            @Override
            public void onResult(boolean isIntercept) {
                if (!isIntercept)
                    checkSaveData();
                else
                    etYundanhao.resetText("");
            }
        });
    }

    private void checkSaveData() {
        WpjDjEntity saveBizEntity = getSaveBizEntity();
        // On success the shelf code and phone are kept, so the next parcel reuses them, while both
        // amount fields are cleared. The new row is put first in dataList and the count is
        // refreshed.
        if (dao.insert(saveBizEntity)) {
            SoundManager.getInstance().success();
            saveBizDataSuccess();
            dataList.add(0, saveBizEntity);
            tvAlreadySave.setText(dataList.size() + "");
            etDaofukuan.setText("");
            etDaishoukuan.setText("");
        } else {
            saveBizDataFailed();
        }
        // The waybill is cleared whether or not the insert succeeds, ready for the next scan.
        etYundanhao.resetText("");
    }

    @Override
    protected void onQRScanResult(String result) {
        // A scanned code follows the same path as a manual tap on the waybill field.
        etYundanhao.setText(result);
        etYundanClick();
    }

    private void etYundanClick() {
        if (!checkYunDanHao()) {
            etYundanhao.resetText("");
            return;
        }
        // For example, yto with an editable phone moves focus to the phone. yto whose phone is
        // locked to the branch number falls through to the continuous-scan check. With continuous
        // scan ticked the row saves at once; otherwise focus moves to etDaofukuan.
        if (isYTOExpress && etTelphone.isEnabled())
            etTelphone.requestFocus();
        else if (cbConinueScan.isChecked())
            saveDataEvent();
        else
            etDaofukuan.resetText("");
    }

    private boolean checkYunDanHao() {
        String content = etYundanhao.getContent();
        // The general waybill check comes first. The company's pattern is applied only when the
        // company has a non-blank one.
        if (!CheckCodeManager.checkYunDanHao(content, true))
            return false;
        if (expressCompanyEntity != null) {
            String mailno_regx = expressCompanyEntity.getMailno_regx();
            if (StringUtils.isNotBlank(mailno_regx)) {
                // String.matches needs the whole number to fit the pattern, not just part of it.
                boolean matches = content.matches(mailno_regx);
                if (!matches) {
                    ToastTools.showLazzToast("该单号不符合所选快递公司规则或该单号规则未添加,请联系总部IT!");
                    CommonUtils.showSoundAndVib();
                    return false;
                }
            }
        }
        return true;
    }

    private void showPhoneByYTO() {
        if (isYTOExpress) {
            phoneLayout.setVisibility(View.VISIBLE);
            // A known branch phone fills the field and disables both manual and spoken entry.
            // Otherwise both are enabled and the field starts empty.
            if (!StringUtils.isBlank(branchPhone)) {
                etTelphone.setText(branchPhone);
                etTelphone.setEnabled(false);
                tvSpeech.setEnabled(false);
            } else {
                etTelphone.setText("");
                etTelphone.setEnabled(true);
                tvSpeech.setEnabled(true);
            }
        } else {
            // The phone is cleared when the row is hidden, so a value left from a previous yto
            // selection is not kept.
            phoneLayout.setVisibility(View.GONE);
            etTelphone.setText("");
        }
    }

    private boolean isYTOExpress() {
        // The comparison is case-sensitive and needs a non-null company code.
        return expressCompanyEntity.getCode().equals("yto");
    }

    private String getPhone() {
        String phone = "";
        try {
            // Takes the fax value of the site matching the branch code. A missing site, a null fax
            // or any exception gives an empty string.
            SiteBean bean = SiteDao.get().queryByCode(preferences.getBranchCode());
            if (bean == null)
                return phone;
            if (bean.getFax() != null) {
                phone = bean.getFax();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return phone;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 matches startQRScan. The camera screen can send back a new company and a
        // shelf code.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            ExpcomBean expressCompanyEntity = data.getParcelableExtra("key_intent_express_company");
            if (expressCompanyEntity != null) {
                this.expressCompanyEntity = expressCompanyEntity;
                tvExpressCompany.setText(expressCompanyEntity.getName());
                // A company change recomputes the flag and redraws the phone row, the same way
                // initIntent and init do at start.
                this.isYTOExpress = isYTOExpress();
                showPhoneByYTO();
            }
            String code = data.getStringExtra("key_intent_code");
            if (!StringUtils.isBlank(code)) {
                etHuojiahao.setText(code);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // F1 to F4 are shortcuts: choose the company, or focus the shelf, etDaofukuan or
        // etDaishoukuan field. F4 also starts the InCheck download.
        if (keyCode == KeyEvent.KEYCODE_F1) {
            selectExpressCompany();
            return false;
        }

        if (keyCode == KeyEvent.KEYCODE_F2) {
            etHuojiahao.requestFocus();
            return false;
        }

        if (keyCode == KeyEvent.KEYCODE_F3) {
            etDaofukuan.requestFocus();
            return false;
        }

        if (keyCode == KeyEvent.KEYCODE_F4) {
            etDaishoukuan.requestFocus();
            download(DownloadEnum.InCheck);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void startQRScan() {
        // Passes the current company and shelf code so that the camera screen starts from them and
        // can send them back to onActivityResult.
        Intent intent = new Intent(mContext, WaiPaiJianDaoJianCameraScanActivity.class);
        intent.putExtra("key_intent_express_company", expressCompanyEntity);
        intent.putExtra("key_intent_code", etHuojiahao.getContent());
        startActivityForResult(intent, 0);
    }
}
