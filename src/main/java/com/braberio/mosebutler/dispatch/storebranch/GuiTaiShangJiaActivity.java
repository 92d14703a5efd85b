/*
 * Counter-mode shelving screen: an operator enters a shelf number, a waybill number, the
 * receiver's mobile and two optional amounts, and each save is stored as a StoreBranchEntity. A
 * scanned waybill passes checkYunDanHao (format, duplicates in three shelving tables, the
 * company's regex). The mobile is then filled by voice, by a last-four-digit lookup, by an
 * unhide-mailno query or by hand. Saving runs checkCode, then either the inherited in-check call
 * or queryInCheckFailed, whose intercept check leads to saveData. recordList holds this session's
 * saves, newest first, and feeds printing and the record screen; expcomBean must come from the
 * launching intent.
 */
package com.braberio.mosebutler.dispatch.storebranch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.braberio.library.manager.SoundManager;
import com.braberio.library.manager.SpeechManger;
import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.utils.CommonUtils;
import com.braberio.mosebutler.common.widget.AutoSendSmsMobileEditView;
import com.braberio.mosebutler.common.widget.HuoJIaHaoInputFilter;
import com.braberio.mosebutler.common.widget.RemoveMailNoPrefixTextChange;
import com.braberio.mosebutler.data.db.res.ExpcomBean;
import com.braberio.mosebutler.data.db.res.InCheckBean;
import com.braberio.mosebutler.db.biz.dao.DaoJianShangJiaDao;
import com.braberio.mosebutler.db.biz.dao.GeKouShangJiaDao;
import com.braberio.mosebutler.db.biz.dao.GuiTaiShangJiaDao;
import com.braberio.mosebutler.db.entity.StoreBranchEntity;
import com.braberio.mosebutler.dispatch.base.ShangJiaCommonActivity;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.manager.CheckCodeManager;
import com.braberio.mosebutler.manager.MbSoundManager;
import com.braberio.mosebutler.network.ApiServiceFactory;
import com.braberio.mosebutler.network.ErrorCodeTools;
import com.braberio.mosebutler.network.download.DownloadEnum;
import com.braberio.mosebutler.network.response.MobilesResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

/**
 * 柜台上架
 */
public class GuiTaiShangJiaActivity extends ShangJiaCommonActivity {
    /**
     * Counter-shelving table: the only table written by saveData, and the first one searched for
     * duplicate waybills.
     */
    private GuiTaiShangJiaDao dao = new GuiTaiShangJiaDao();
    /**
     * Grid-shelving and delivery-shelving tables below are read only by checkYunDanHao, so one
     * waybill cannot be shelved twice across the three modes.
     */
    private GeKouShangJiaDao gksjDao = new GeKouShangJiaDao();
    private DaoJianShangJiaDao djsjDao = new DaoJianShangJiaDao();
    @BindView(R.id.et_huojiahao)
    NumberSoundEditText etHuojiahao;
    @BindView(R.id.et_yundanhao)
    StdEditText etYundanhao;
    @BindView(R.id.et_mobile)
    AutoSendSmsMobileEditView etMobile;
    @BindView(R.id.et_daofukuan)
    StdEditText etDaofukuan;
    @BindView(R.id.et_daishoukuan)
    StdEditText etDaishoukuan;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.tv_expcom)
    TextView tvExpcom;

    /**
     * Entities saved on this screen, newest at index 0; onPrintClick reads index 0 and
     * onLookRecordsClick passes the whole list on. It is never cleared here.
     */
    private List<StoreBranchEntity> recordList = new ArrayList<>();
    private SpeechManger speechManger;
    /**
     * Selected express company: required at start, replaceable through onActivityResult; its code,
     * name and mail-number regex are used by validation and saving.
     */
    private ExpcomBean expcomBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biz_gtsj);
        ButterKnife.bind(this);
        // initIntent throws when no company was passed, and init dereferences expcomBean, so both
        // run inside the try and any failure is handed to resultIntent instead of leaving a
        // half-built screen.
        try {
            initIntent();
            init();
            new RemoveMailNoPrefixTextChange(etYundanhao);
        } catch (Exception ex) {
            resultIntent(ex);
        }
    }

    /**
     * A non-blank key_intent_code pre-fills the shelf number; a blank or absent one leaves the
     * field empty.
     */
    protected void initIntent() throws Exception {
        Intent intent = getIntent();
        expcomBean = intent.getParcelableExtra("key_intent_express_company");
        if (expcomBean == null)
            throw new Exception("ExpressCompanyEntity = null");
        String huojiahao = intent.getStringExtra("key_intent_code");
        if (!StringUtils.isBlank(huojiahao))
            etHuojiahao.setText(huojiahao);
    }

    protected void init() {
        setBizEnum(BizEnum.GuiTaiShangJia);
        // The filter is built with 2, the same two-character length at which the shelf-number
        // listeners move focus onward.
        InputFilter[] filters = new InputFilter[]{new HuoJIaHaoInputFilter(2)};
        etHuojiahao.setFilters(filters);
        etYundanhao.resetText("");
        tvExpcom.setText(expcomBean.getName());

        speechManger = new SpeechManger(this);
        // Recognised speech is accepted only if checkTelPhone(content, false) passes; it then goes
        // down the same path as tapping the mobile field, otherwise the user is asked to speak
        // again.
        speechManger.setSpeechResultListener(new SpeechManger.SpeechResultListener() {
            @Override
            public void onSpeechResult(String content) {
                if (CheckCodeManager.checkTelPhone(content, false)) {
                    showImportantGuest(content);
                    etMobile.setText(content);
                    onEditMobileClick();
                } else {
                    toastAndSpeechError("请重新说正确的手机号!");
                }
            }
        });
    }

    @OnTextChanged(R.id.et_huojiahao)
    void onHuoJiaTextChanged(CharSequence content, int start, int before, int count) {
        if (content.toString().length() == 2) {
            etHuojiahao.focusToDownView();
        }
    }

    @OnClick(R.id.btn_save)
    void onBtnSaveClick(View v) {
        saveDataEvent();
    }

    @OnEditorAction(R.id.et_daishoukuan)
    void onDaiShouKuanClick(View v) {
        saveDataEvent();
    }

    @OnTextChanged(R.id.et_huojiahao)
    void onHuoJiaHaoTextChanged(CharSequence content, int start, int before, int count) {
        String huojiahao = content.toString();
        if (!StringUtils.isBlank(huojiahao)) {
            //当货架号等于两位的时候,自动获取焦点到运单号上面.
            if (huojiahao.length() == 2) {
                etHuojiahao.focusToDownView();
            }
        }
    }

    @OnClick(R.id.et_mobile)
    void onMobileClick(View v) {
        onEditMobileClick();
    }

    @OnTextChanged(R.id.et_mobile)
    void onMobileTextChanged(CharSequence content, int start, int before, int count) {
        String mobile = content.toString();
        // Reaching 11 characters, typed or set by code, triggers showImportantGuest for that
        // number.
        if (mobile.length() == 11) {
            showImportantGuest(mobile);
        }
    }

    @OnTextChanged(R.id.et_yundanhao)
    void onBarcodeTextChanged(CharSequence content, int start, int before, int count) {
        // Every waybill edit resets the mobile view, so a status set for the previous waybill,
        // such as auto-send from insteadSendMsgResult, does not stick to the new one.
        etMobile.resetStatus();//条码改变的时候,取消上次的状态.
    }

    @OnClick(R.id.iv_barcode)
    void onBarcodeClick(View v) {
        resultBarcode();
    }

    @OnClick(R.id.tv_print)
    void onPrintClick(View v) {
        // Prints for the most recently saved record. The pickup code is the shelf number plus the
        // last four waybill characters: shelf "A1" with waybill "1234567890" gives "A17890"; a
        // waybill of four or fewer characters, e.g. "123", is used whole, giving "A1123".
        if (recordList.size() > 0) {
            StoreBranchEntity storeBranchEntity = recordList.get(0);
            String barcode = storeBranchEntity.getMailno();
            String lastFourNum = barcode;
            if (barcode.length() > 4) {
                lastFourNum = barcode.substring(barcode.length() - 4, barcode.length());
            }
            printPickupCode(barcode, storeBranchEntity.getStore() + lastFourNum);
        } else {
            ToastTools.showToast("请扫描单号");
        }
    }

    /**
     * 查看记录
     *
     * @param view
     */
    public void onLookRecordsClick(View view) {
        // The list is passed as Serializable, so the record screen gets the entities in
        // newest-first order.
        Intent intent = new Intent(mContext, StoreBranchScanRecordActivity.class);
        intent.putExtra("key_intent_biz_data_list", (Serializable) recordList);
        startActivity(intent);
    }

    public void onSpeechClick(View v) {
        speechManger.startSpeech();
    }

    private void onEditMobileClick() {
        // Exactly four characters starts a last-four-digit lookup; a complete valid number instead
        // refreshes the collect-on-delivery amount; anything else does nothing.
        if (etMobile.getContent().length() == 4) {
            queryMobiles(etMobile.getContent());
        } else if (CheckCodeManager.checkTelPhone(etMobile.getContent(), true)) {
            daofukuan();
        }
    }

    private void saveDataEvent() {
        // Nothing is saved unless checkCode passes. With in-check off, queryInCheckFailed runs
        // directly, so the save still goes through the intercept check.
        if (checkCode()) {
            if (preferences.isInCheckSJ()) {
                checkShangJia(etYundanhao.getContent(), INCHECK_INCHECK_TYPE);
            } else {
                queryInCheckFailed();
            }
        }
    }

    public void onQueryMobile(View view) {
        // Unlike onEditMobileClick, this explicit query button reports an error when the field is
        // not exactly four characters.
        if (etMobile.getContent().length() == 4) {
            queryMobiles(etMobile.getContent());
        } else {
            ToastTools.showError("手机号需要后4位数字即可!");
        }
    }

    /**
     * Fields are checked in screen order and the first failure stops the check, moves focus to
     * that field and returns false. Only a waybill failure clears its text; other fields keep
     * their input for correction.
     */
    private boolean checkCode() {
        CharSequence expcomName = tvExpcom.getText();
        if (StringUtils.isBlank(expcomName.toString())) {
            speechError("请先选择快递公司");
            MbSoundManager.getInstance().please_select_expcom();
            return false;
        }

        // 检查货架号
        if (!CheckCodeManager.checkHuoJiaHao(etHuojiahao.getContent(), true)) {
            etHuojiahao.requestFocus();
            return false;
        }

        // 检查运单
        if (!checkYunDanHao()) {
            etYundanhao.resetText("");
            return false;
        }

        // 检查手机
        String mobile = etMobile.getContent();
        // When auto-send SMS is on for this waybill, the mobile is not validated, so an empty
        // mobile may pass.
        if (!etMobile.isAutoSendSms()) {
            if (!CheckCodeManager.checkTelPhone(mobile, true)) {
                etMobile.requestFocus();
                return false;
            }
        }

        // 检查到付金额
        if (!CheckCodeManager.checkDaoFuYunFei(etDaofukuan.getContent(), true)) {
            etDaofukuan.requestFocus();
            return false;
        }

        // 检查代收款
        if (!CheckCodeManager.checkDaiShouJinE(etDaishoukuan.getContent(), true)) {
            etDaishoukuan.requestFocus();
            return false;
        }

        //检查运单条码
        if (!CheckCodeManager.checkYunDaBarcode(expcomBean.getCode(), etYundanhao.getContent(), true)) {
            etYundanhao.requestFocus();
            return false;
        }


        return true;
    }

    /**
     * 获取需要保存的实体
     */
    private StoreBranchEntity getSaveBizEntity(String mailno, String mobile) {
        // Builds the entity from the current field values, not from values captured at scan time.
        // Time gets a full timestamp, save_date only the date, and upload status starts as "未".
        StoreBranchEntity entity = new StoreBranchEntity();
        entity.setSite(preferences.getBranchCode());
        entity.setUser(preferences.getUserId());
        entity.setTime(DateUtils.dateTimeFormat(new Date()));
        entity.setUpload_status("未");
        entity.setSave_date(DateUtils.dateFormat(new Date()));

        entity.setType(bizEnum.getBizType());
        entity.setMailno(mailno);

        entity.setExpcom(expcomBean.getCode());
        entity.setStore(etHuojiahao.getContent());
        entity.setReceiver_mobile(mobile);
        entity.setReceiver_payvalue(etDaofukuan.getContent());
        entity.setCollect_value(etDaishoukuan.getContent());
        entity.setRemark1("柜台模式-" + expcomBean.getName());

        entity.setOpt(getOpt());
        entity.setTouch(getTouch());
        entity.setIs_touch(getIsTouch());
        entity.setSmssp(getSmssp());

        // A blank waybill yields null instead of an entity.
        if (StringUtils.isBlank(entity.getMailno()))
            return null;
        return entity;
    }

    /**
     * 保存实体
     */
    private void saveData() {
        String mailno = etYundanhao.getContent();
        String mobile = etMobile.getContent();
        // The mobile check is repeated because saveData is reached from the intercept-check
        // callback, after checkCode ran.
        if (!etMobile.isAutoSendSms()) {
            if (!CheckCodeManager.checkTelPhone(mobile, true)) {
                return;
            }
        }
        StoreBranchEntity entity = getSaveBizEntity(mailno, mobile);
        // On success the record is added and may be printed; on failure only the waybill is
        // cleared for a rescan. Both paths then clear the form and reset the mobile view.
        if (dao.insert(entity)) {
            ToastTools.showToast("保存数据成功!");
            saveBizDataSuccess();
            SoundManager.getInstance().playIncheckOk();

            saveDataRefreshData(entity);
            //如果自动打印取件码
            if (preferences.getAutoPrintPickupCode()) {
                // Runs after saveDataRefreshData, so index 0 of recordList is the entity just
                // saved.
                onPrintClick(null);
            }
        } else {
            saveBizDataFailed();
            etYundanhao.resetText("");
        }
        clearData();
        etMobile.resetStatus();
    }

    /**
     * 保存之后,刷新界面数据
     *
     * @param entity 刚保存的实体
     */
    private void saveDataRefreshData(StoreBranchEntity entity) {
        // Inserting at index 0 keeps newest-first order; the scan count shown is simply the list
        // size.
        recordList.add(0, entity);
        refreshScanCount(recordList.size());
        etYundanhao.resetText("");
        etMobile.setText("");
        etDaofukuan.setText("");
        etDaishoukuan.setText("");
    }

    /**
     * 判断到付件后,重新显示到付金额
     */
    private void daofukuan() {
        CheckCodeManager.isDaoFuJian(etYundanhao.getContent(), expcomBean);
        // The amount field is reset with its own current content, redisplaying whatever value it
        // now holds.
        etDaofukuan.resetText(etDaofukuan.getContent());
    }

    @Override
    protected void onQRScanResult(String barcode) {
        // A camera scan fills the waybill field and then follows the same path as the barcode
        // icon.
        etYundanhao.setText(barcode);
        resultBarcode();
    }

    private void resultBarcode() {
        // For a valid waybill, the mobile source depends on the company: without instead-send,
        // spot-phone recognition or manual focus per preference; with it, a remote query by the
        // waybill. An invalid waybill is cleared.
        if (checkYunDanHao()) {
            clearData();
            etMobile.resetStatus();
            CheckCodeManager.isDaoFuJian(etYundanhao.getContent(), expcomBean);
            String unhideMailno = etYundanhao.getContent();
            if (!isInsteadSendMsg(expcomBean)) {
                if (preferences.isDjsjSpotPhone()) {
                    startSpotPhone();
                } else {
                    etMobile.request();
                }
            } else {
                queryMobile(unhideMailno);
            }
        } else {
            etYundanhao.resetText("");
        }
    }

    private void queryMobiles(String last4Number) {
        String title = "查询失败!";
        // The loading dialog is hidden on both the success and the error path. The request is
        // bound to the activity lifecycle.
        PromptDialogTools.showLoading(this, "正在查询手机号...");
        ApiServiceFactory.queryMobilesInRealname(last4Number)
                .compose(this.<MobilesResponse>bindToLifecycle())
                .toSingle()
                .subscribe(new Action1<MobilesResponse>() {
                    @Override
                    public void call(MobilesResponse response) {
                        PromptDialogTools.hideLoading();
                        String errorInfo = title;
                        // A null response reports the default title. Result "true" with entries
                        // opens the picker, and with no entries focuses the mobile field. Any
                        // other result reports the remark, else the parsed error code, else the
                        // title.
                        if (response == null) {
                            toastAndSpeechError(title);
                            return;
                        }
                        if (response.getResult().equals("true")) {
                            List<String> list = response.getList();
                            if (list != null && list.size() > 0) {
                                showMobileList(list);
                            } else {
                                ToastTools.showError("查询无信息,请自行补充完整");
                                etMobile.requestFocus();
                                etMobile.setSelection(0);
                            }
                        } else {
                            errorInfo = response.getRemark();
                            if (StringUtils.isBlank(errorInfo)) {
                                errorInfo = ErrorCodeTools.parseErrorCode(response);
                            }
                            if (StringUtils.isBlank(errorInfo)) {
                                errorInfo = title;
                            }
                            toastAndSpeechError(errorInfo);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        PromptDialogTools.hideLoading();
                        // On a network error the user is sent to type the number by hand, cursor
                        // at the start.
                        ToastTools.showError("查询失败,请自行补充完整!Error:" + CommonUtils.parseThrowable(e));
                        etMobile.requestFocus();
                        etMobile.setSelection(0);
                    }
                });
    }

    /**
     * 展示手机后4位匹配到的手机号,由用户自己选择.
     */
    private void showMobileList(List<String> mobiles) {
        // The manual-entry item is appended last, so index len - 1 means manual input: two matches
        // give three items, and which == 2 is manual. The caller's list is modified.
        mobiles.add("手动输入");
        final int len = mobiles.size();
        final String[] items = mobiles.toArray(new String[0]);
        new AlertDialog.Builder(mContext)
                .setTitle("电话表")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == len - 1) { //手动输入
                            etMobile.requestFocus();
                            etMobile.setSelection(0);
                        } else {
                            etMobile.setText(items[which]);
                            // A picked number is followed by the same collect-on-delivery refresh
                            // as a fully typed one.
                            GuiTaiShangJiaActivity.this.daofukuan();
                        }
                    }
                })
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }

    @Override
    protected void onResume() {
        speechManger.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Null-checked because onCreate can end in resultIntent before init creates the speech
        // manager.
        if (speechManger != null) {
            speechManger.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        speechManger.onPause();
        super.onPause();
    }

    private boolean checkYunDanHao() {

        String mailno = etYundanhao.getContent();
        // Three stages, each returning false on failure: format, then duplicates in all three
        // shelving tables, then the company regex when one is set.
        boolean checkYundanhao = CheckCodeManager.checkYunDanHao(mailno, true);
        //检查单号格式
        if (!checkYundanhao) {
            return false;
        }

        // 检查单号重复
        if (dao.isRepeat(mailno)
                || djsjDao.isRepeat(mailno)
                || gksjDao.isRepeat(mailno)) {
            speechError("单号重复扫描!");
            MbSoundManager.getInstance().repeat_scan();
            return false;
        }

        if (expcomBean != null) {
            String regx = expcomBean.getMailno_regx();
            if (StringUtils.isNotBlank(regx)) {
                // String.matches requires the whole waybill to match the regex, not just a part of
                // it.
                if (!mailno.matches(regx)) {
                    ToastTools.showToastLong("该单号不符合所选快递公司规则或该单号规则未添加,请联系总部IT!");
                    CommonUtils.showSoundAndVib();
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    protected void queryInCheckFailed() {
        // Only a waybill that is not intercepted reaches saveData; an intercepted one is cleared
        // and nothing is stored.
        interceptCheck(expcomBean.getCode(),
                etYundanhao.getContent(),
                new InterceptCheckResult() {
                    @Override
                    public void onResult(boolean isIntercept) {
                        if (!isIntercept) {
                            saveData();
                        } else {
                            // 拦截之后清空运单号
                            etYundanhao.resetText("");
                        }
                    }
                });
    }

    @Override
    protected void checkInCheckSuccess(InCheckBean inCheckBean) {
        ToastTools.showToast("该单号已上架");
        MbSoundManager.getInstance().repeat_scan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 with RESULT_OK carries a newly chosen company, which replaces expcomBean
        // and its label while other fields keep their input. Request and result code 3 with
        // non-blank intent_mobiles move focus to the collect-on-delivery amount. Every result is
        // also passed to super.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                ExpcomBean expcomEntity = data.getParcelableExtra("key_intent_express_company");
                if (expcomEntity != null) {
                    expcomBean = expcomEntity;
                    tvExpcom.setText(expcomEntity.getName());
                }
            }
        } else if (requestCode == 3 && resultCode == 3) {
            if (data != null && !StringUtils.isBlank(data.getStringExtra("intent_mobiles")))
                etDaofukuan.requestFocus();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // F1 to F4 are shortcuts that return false after handling; F4 also starts the InCheck
        // download. Other keys go to super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_F1:
                selectExpressCompany();
                return false;
            case KeyEvent.KEYCODE_F2:
                etHuojiahao.requestFocus();
                return false;
            case KeyEvent.KEYCODE_F3:
                etDaofukuan.requestFocus();
                return false;
            case KeyEvent.KEYCODE_F4:
                etDaishoukuan.requestFocus();
                download(DownloadEnum.InCheck);
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void queryMobile(String unhide_mailno) {
        // Clears the mobile view and turns auto-send off before querying by waybill, biz type and
        // company code, so an earlier result cannot remain if the new query finds nothing.
        etMobile.resetStatus();
        insteadSendMsgResult(false, "");
        queryUnhideMailno(unhide_mailno, bizEnum.getBizType(), expcomBean.getCode());
    }

    @Override
    public void queryUnhideMailnoNull() {
        // With no query result, the same fallback runs as for companies without instead-send in
        // resultBarcode.
        if (preferences.isDjsjSpotPhone()) {
            startSpotPhone();
        } else {
            etMobile.request();
        }
    }

    @Override
    public void selectMobleDialogDismiss(String mobile) {
        // A chosen number fills the field and moves focus on; a blank one returns focus to the
        // mobile field.
        if (StringUtils.isNotBlank(mobile)) {
            etMobile.setText(mobile);
            etMobile.focusToDownView();
        } else {
            etMobile.request();
        }
    }

    @Override
    public void insteadSendMsgResult(boolean isAutoSend, String mobile) {
        // Sets the auto-send flag that checkCode and saveData read through isAutoSendSms to decide
        // whether the mobile must be valid.
        etMobile.setAutoSendSms(isAutoSend, mobile);
    }
}
