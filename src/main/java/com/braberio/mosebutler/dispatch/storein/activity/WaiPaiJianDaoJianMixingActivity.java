/*
 * Drives a scan-in screen: a waybill number is scanned or typed, and its courier is looked up
 * through ExpcomOperManager or picked on another screen. The fields are then validated, an
 * inherited intercept check runs, and the record is inserted through the DAO. expcomBean and
 * isYTOExpress are shared state: queryExpcomSuccess and onActivityResult set them together,
 * setExcomNull clears them, and showPhoneByYTO must follow each change so the phone row matches.
 * Saving always runs in the order checkCode, then interceptCheck, then saveData. When the
 * continue-scan box is checked, a successful courier lookup saves at once without further input.
 */
package com.braberio.mosebutler.dispatch.storein.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braberio.library.manager.SpeechManger;
import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.view.MarqueeTextView;
import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.list.SelectMixingExpressResultActivity;
import com.braberio.mosebutler.common.listener.OnExpcomOperListener;
import com.braberio.mosebutler.common.listener.OnMixExpcomLoadingListener;
import com.braberio.mosebutler.common.utils.CommonUtils;
import com.braberio.mosebutler.common.widget.HuoJIaHaoInputFilter;
import com.braberio.mosebutler.common.widget.RemoveMailNoPrefixTextChange;
import com.braberio.mosebutler.data.db.res.ExpcomBean;
import com.braberio.mosebutler.db.biz.dao.WaiPaiJianDaoJianDao;
import com.braberio.mosebutler.db.entity.WpjDjEntity;
import com.braberio.mosebutler.dispatch.base.ShangJiaCommonActivity;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.manager.CheckCodeManager;
import com.braberio.mosebutler.manager.ExpcomOperManager;
import com.braberio.mosebutler.manager.MbSoundManager;
import com.braberio.mosebutler.network.download.DownloadEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements OnExpcomOperListener so the courier lookup started in resultYunDanHao reports back
 * through queryExpcomSuccess or one of the two failure callbacks.
 */
public class WaiPaiJianDaoJianMixingActivity extends ShangJiaCommonActivity  implements OnExpcomOperListener {

    TextView tvExpressCompany;
    NumberSoundEditText etHuojiahao;
    StdEditText etYundanhao;
    NumberSoundEditText etTelphone;
    StdEditText etDaofukuan;
    StdEditText etDaishoukuan;
    Button btnSave;
    LinearLayout phoneLayout;
    TextView tvSpeech;
    MarqueeTextView tvMixInfo;
    CheckBox cbConinueScan;

    private ExpcomOperManager expcomOperManager;
    private WaiPaiJianDaoJianDao dao;
    private ExpcomBean expcomBean;
    private SpeechManger speechManger;

    /**
     * True only when the chosen courier's code equals "yto". It decides whether the phone row is
     * shown, checked in checkCode and stored in the entity.
     */
    private boolean isYTOExpress = false;//是否是圆通

    /**
     * Shown when no courier is chosen. This text is not blank, so checkCode relies on the null
     * test of expcomBean to catch that case.
     */
    private String defaultExpress = "点这里选择快递公司";
    /**
     * When non-blank, it is copied into the phone field and locks that field for YTO parcels.
     */
    private String sitePhone = "";

    /**
     * Records saved in this session, newest first. Its size is the displayed scan count, and the
     * list is handed to the records screen.
     */
    private List<WpjDjEntity> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biz_wpjdj_mixing);
        ButterKnife.bind(this);
        // Any exception from reading the intent or setting up managers is passed to resultIntent
        // instead of crashing onCreate.
        try {
            initIntent();
            init();
            new RemoveMailNoPrefixTextChange(etYundanhao);
        } catch (Exception e) {
            resultIntent(e);
        }
    }

    protected void initIntent() throws Exception {
        // A code passed in by the caller prefills etHuojiahao, so the screen can open already
        // bound to it.
        String code = getIntent().getStringExtra("key_intent_code");
        if (!StringUtils.isBlank(code)) {
            etHuojiahao.setText(code);
        }
    }

    protected void init() {
        this.dao = new WaiPaiJianDaoJianDao();
        expcomOperManager = new ExpcomOperManager(this);
        setBizEnum(BizEnum.WaiPaiJianDaoJian);

        etHuojiahao.setFilters(new InputFilter[]{new HuoJIaHaoInputFilter(2)});

        // Starts with an empty waybill and no courier; setExcomNull also hides the phone row
        // through showPhoneByYTO.
        etYundanhao.resetText("");
        setExcomNull();

        sitePhone = getSitePhone();

        speechManger = new SpeechManger(this);
        // Runs after speechManger exists so the speech button state can be set; with isYTOExpress
        // still false, this only hides the row.
        showPhoneByYTO();

        initListener();
    }

    private void initListener() {
        speechManger.setSpeechResultListener(new SpeechManger.SpeechResultListener() {
            @Override
            public void onSpeechResult(String result) {
                // Spoken text is accepted only if it passes the phone check; focus then moves to
                // save so the next action is confirming.
                if (CheckCodeManager.checkTelPhone(result, false)) {
                    etTelphone.setText(result);
                    btnSave.requestFocus();
                } else {
                    toastAndSpeechError("请重新说正确的手机号!");
                }
            }
        });

        // If loading the mixed courier list fails, a blocking dialog closes the screen, because no
        // courier lookup can work without that list.
        expcomOperManager.loadingMixExpcomList(new OnMixExpcomLoadingListener() {
            @Override
            public void loadingSuccess(String info) {
                tvMixInfo.setText(info);
            }

            @Override
            public void loadingFailed() {
                noExpressCompanyList();
            }
        });
        expcomOperManager.setOnExpcomOperListener(this);
    }

    void onPhoneClick(View view) {
        // With continue-scan checked, tapping the phone field saves directly; otherwise it clears
        // the freight field instead.
        if (cbConinueScan.isChecked()) {
            saveDataEvent();
        } else {
            etDaofukuan.resetText("");
        }
    }

    void onMobileTextChanged(CharSequence s, int start, int before, int count) {
        String mobileNo = s.toString();
        // Fires only when the text is exactly 11 characters; for example, typing the 11th digit
        // triggers it, while 10 or 12 characters do not.
        if (mobileNo.length() == 11) {
            showImportantGuest(mobileNo);
        }
    }

    void onBarcodeClick(View view) {
        resultYunDanHao();
    }

    void onDaiShuoKuanClick(View view) {
        saveDataEvent();
    }

    void onBtnSaveClick(View view) {
        saveDataEvent();
        // The save button loses focusability after each press, so later requestFocus calls on it
        // no longer take effect.
        btnSave.setFocusable(false);
        btnSave.setFocusableInTouchMode(false);
    }

    public void onLookRecordsClick(View view) {
        Intent intent = new Intent(mContext, WpjDjScanRecordActivity.class);
        // ArrayList is Serializable, so the cast lets the whole list travel as one extra.
        intent.putExtra("key_intent_biz_data_list", (Serializable) dataList);
        startActivity(intent);
    }


    public void onSpeechClick(View view) {
        speechManger.startSpeech();
    }

    // 检查代收货款等信息
    private boolean checkCode() {
        // Checks run in a fixed order and stop at the first failure, focusing or clearing the
        // offending field. The duplicate check runs last because it queries stored records.
        if (StringUtils.isBlank(tvExpressCompany.getText().toString()) || expcomBean == null) {
            speechError("请先选择快递公司");
            MbSoundManager.getInstance().please_select_expcom();
            return false;
        }

        if (!CheckCodeManager.checkYuanGongHao(etHuojiahao.getContent(), true)) {
            etHuojiahao.requestFocus();
            return false;
        }

        // The phone is required only for YTO; for other couriers it is neither checked nor stored.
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

        // Covers the basic waybill rule plus the courier's own pattern; failure clears the field
        // for a rescan.
        if (!checkYunDanHao()) {
            etYundanhao.resetText("");
            return false;
        }

        if (!CheckCodeManager.checkYunDaBarcode(expcomBean.getCode(), etYundanhao.getContent(), true)) {
            etYundanhao.resetText("");
            return false;
        }

        // Rejects a waybill already saved through the DAO, not just one in this session's list.
        if (dao.isRepeat(etYundanhao.getContent())) {
            speechError("单号重复扫描");
            MbSoundManager.getInstance().repeat_scan();
            etYundanhao.resetText("");
            return false;
        }

        return true;
    }

    private WpjDjEntity getSaveBizEntity() {
        // Each record is stamped with branch, user, a timestamp and a save date in two formats,
        // and starts with upload status "未".
        WpjDjEntity entity = new WpjDjEntity();
        entity.setSite(preferences.getBranchCode());
        entity.setUser(preferences.getUserId());
        entity.setTime(DateUtils.dateTimeFormat(new Date()));
        entity.setUpload_status("未");
        entity.setSave_date(DateUtils.dateFormat(new Date()));
        entity.setType(bizEnum.getBizType());
        entity.setMailno(etYundanhao.getContent());
        entity.setExpcom(expcomBean.getCode());
        entity.setStore(etHuojiahao.getContent());
        if (isYTOExpress) {
            entity.setReceiver_mobile(etTelphone.getContent());
        } else {
            entity.setReceiver_mobile("");
        }

        entity.setReceiver_payvalue(etDaofukuan.getContent());
        entity.setCollect_value(etDaishoukuan.getContent());
        // Returns null when the waybill is blank.
        return StringUtils.isBlank(entity.getMailno()) ? null : entity;
    }

    private void saveDataEvent() {
        if (!checkCode()) {
            return;
        }

        // The outcome arrives through a callback: not intercepted saves, and intercepted reports a
        // failed save.
        interceptCheck(expcomBean.getCode(), etYundanhao.getContent(), new InterceptCheckResult() {
            @Override
            public void onResult(boolean isIntercept) {
                if (!isIntercept) {
                    saveData();
                } else {
                    saveBizDataFailed();
                }
            }
        });
    }

    private void saveData() {
        WpjDjEntity entity = getSaveBizEntity();
        if (dao.insert(entity)) {
            saveBizDataSuccess();
            // Prepended, so the list stays newest first; the count shown is the list size.
            dataList.add(0, entity);
            refreshScanCount(dataList.size());

            // Only the waybill and the two amounts are cleared; shelf, phone and courier stay for
            // the next parcel.
            etYundanhao.resetText("");
            etDaofukuan.setText("");
            etDaishoukuan.setText("");
        } else {
            saveBizDataFailed();
        }
    }


    // 扫描结果
    @Override
    protected void onQRScanResult(String code) {
        // A camera or scanner result goes through the same lookup path as tapping the waybill
        // field.
        etYundanhao.setText(code);
        resultYunDanHao();
    }

    private void resultYunDanHao() {
        String yundanhao = etYundanhao.getContent();
        // An invalid number clears the courier as well; a valid one triggers queryExpcom, which
        // answers through the listener callbacks below.
        if (!CheckCodeManager.checkYunDanHao(yundanhao, true)) {
            setExcomNull();
            etYundanhao.resetText("");
            return;
        }

        expcomOperManager.queryExpcom(yundanhao);
    }

    private boolean checkYunDanHao() {
        String yundanhao = etYundanhao.getContent();
        if (!CheckCodeManager.checkYunDanHao(yundanhao, true)) {
            return false;
        }

        // The courier pattern must match the whole string; for example, a pattern of twelve digits
        // rejects "12345". A blank pattern skips this check.
        if (expcomBean != null) {
            String mailnoRegix = expcomBean.getMailno_regx();
            if (StringUtils.isNotBlank(mailnoRegix) && !yundanhao.matches(mailnoRegix)) {
                ToastTools.showLazzToast("该单号不符合所选快递公司规则或该单号规则未添加,请联系总部IT!");
                CommonUtils.showSoundAndVib();
                return false;
            }
        }

        return true;
    }

    private void showPhoneByYTO() {
        if (isYTOExpress) {
            phoneLayout.setVisibility(View.VISIBLE);

            // A site phone, if known, is forced into the field and the field and speech input are
            // disabled; otherwise both are enabled and left empty for input.
            if (!StringUtils.isBlank(sitePhone)) {
                etTelphone.setText(sitePhone);
                etTelphone.setEnabled(false);
                tvSpeech.setEnabled(false);
            } else {
                etTelphone.setText("");
                etTelphone.setEnabled(true);
                tvSpeech.setEnabled(true);
            }
        } else {
            phoneLayout.setVisibility(View.GONE);
            etTelphone.setText("");
        }
    }

    private boolean isYTOExpress() {
        // Requires expcomBean to be non-null; both callers assign a non-null courier before
        // calling.
        return expcomBean.getCode().equals("yto");
    }


    // 未找到参与混合快递，提示需要更新混合快速
    private void noExpressCompanyList() {
        // Not cancelable, so the only way out is the button, which finishes the activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("错误信息")
                .setMessage("混合扫描未查询到参与快递,请重新去下载快递公司表")
                .setCancelable(false)
                .setPositiveButton("返回", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        finish();
                    }
                }).show();
    }

    private void setExcomNull() {
        // The courier, its label and the YTO flag are reset together, then the phone row is
        // updated to match.
        this.expcomBean = null;
        tvExpressCompany.setText(defaultExpress);
        this.isYTOExpress = false;
        showPhoneByYTO();
    }

    @Override
    public void queryExpcomSuccess(String yundanhao, ExpcomBean expcom) {
        // Assigned even when null, so a failed match clears the courier. Continue-scan then calls
        // saveDataEvent, which checkCode stops when the courier is null.
        this.expcomBean = expcom;
        if (expcom != null) {
            this.isYTOExpress = isYTOExpress();
            showPhoneByYTO();
            tvExpressCompany.setText(expcomBean.getName());

            String content = etYundanhao.getContent();
            CheckCodeManager.isDaoFuJian(content, expcomBean);
        }

        // Continue-scan saves immediately after lookup; otherwise focus moves to the freight field
        // for manual entry.
        if (cbConinueScan.isChecked()) {
            saveDataEvent();
        } else {
            etDaofukuan.requestFocus();
        }
    }

    @Override
    public void onLocalQueryExpcomFailed(String yundanhao) {
        // Both lookup failures, local and online, leave the screen with no courier.
        setExcomNull();
    }

    @Override
    public void onLineQueryExpcomFailed(String yundanhao, List<ExpcomBean> expcomList) {
        setExcomNull();
    }

    // 选择快递公司的界面跳转
    @Override
    protected void selectExpressCompany() {
        // Uses request code 0, the same as startQRScan, so onActivityResult reads both screens'
        // results through the same extras.
        Intent intent = new Intent(mContext, SelectMixingExpressResultActivity.class);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result with data is used, and a courier and a code are each applied
        // only when present.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            ExpcomBean expcom = data.getParcelableExtra("key_intent_express_company");
            if (expcom != null) {
                this.expcomBean = expcom;
                tvExpressCompany.setText(expcom.getName());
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
        // Handled function keys return false and are not passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_F1) {// 选择快递公司
            selectExpressCompany();
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_F2) {// 扫描货架号
            etHuojiahao.requestFocus();
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_F3) {// 扫描到付运费
            etDaofukuan.requestFocus();
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_F4) {// 扫描代收货款
            etDaishoukuan.requestFocus();
            // F4 also starts a download of the InCheck data besides moving focus.
            download(DownloadEnum.InCheck);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void startQRScan() {
        Intent intent = new Intent(mContext, WaiPaiJianDaoJianMixingCameraScanActivity.class);
        // The current etHuojiahao value is sent to the camera screen, which may send it back as
        // "key_intent_code".
        intent.putExtra("key_intent_code", etHuojiahao.getContent());
        startActivityForResult(intent, 0);
    }
}
