/*
 * Records parcels placed on a shelf slot in mixed-courier mode. The user fills a two-character
 * shelf code and a slot code and scans a waybill number. The number is checked for repeats in
 * three local tables, then its courier is looked up through ExpcomOperManager, which reports back
 * through the OnExpcomOperListener callbacks. The mobile number comes from a courier lookup,
 * camera spotting, speech, a last-four-digit server query or manual entry. Saving validates the
 * fields, runs the optional in-check and the intercept check, and only then inserts a GkSjEntity
 * and prepends it to recordList, which feeds printing and the record screen.
 */
package com.braberio.mosebutler.dispatch.storegrid;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.braberio.library.log.Logger;
import com.braberio.library.manager.SoundManager;
import com.braberio.library.manager.SpeechManger;
import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.library.widget.view.MarqueeTextView;
import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.cameraspot.CameraSpotPhoneActivity;
import com.braberio.mosebutler.cameraspot.QrScanBarcodeActivity;
import com.braberio.mosebutler.common.activity.list.SelectMixingExpressResultActivity;
import com.braberio.mosebutler.common.listener.OnExpcomOperListener;
import com.braberio.mosebutler.common.listener.OnMixExpcomLoadingListener;
import com.braberio.mosebutler.common.utils.CommonUtils;
import com.braberio.mosebutler.common.widget.AutoSendSmsMobileEditView;
import com.braberio.mosebutler.common.widget.HuoJIaHaoInputFilter;
import com.braberio.mosebutler.common.widget.RemoveMailNoPrefixTextChange;
import com.braberio.mosebutler.data.db.res.ExpcomBean;
import com.braberio.mosebutler.data.db.res.InCheckBean;
import com.braberio.mosebutler.db.biz.dao.DaoJianShangJiaDao;
import com.braberio.mosebutler.db.biz.dao.GeKouShangJiaDao;
import com.braberio.mosebutler.db.biz.dao.GuiTaiShangJiaDao;
import com.braberio.mosebutler.db.entity.GkSjEntity;
import com.braberio.mosebutler.dispatch.base.ShangJiaCommonActivity;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.manager.CheckCodeManager;
import com.braberio.mosebutler.manager.ExpcomOperManager;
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
 * Implements OnExpcomOperListener so courier lookups started in resultYunDanHao return
 * asynchronously to queryExpcomSuccess, onLocalQueryExpcomFailed or onLineQueryExpcomFailed.
 */
public class GeKouShangJiaMixingActivity extends ShangJiaCommonActivity implements OnExpcomOperListener {
    @BindView(R.id.et_huojiahao)
    NumberSoundEditText etHuojiahao;
    @BindView(R.id.et_gekou)
    StdEditText etGekou;
    @BindView(R.id.et_yundanhao)
    StdEditText etYundanhao;
    @BindView(R.id.et_mobile)
    AutoSendSmsMobileEditView etMobile;
    @BindView(R.id.et_daofukuan)
    StdEditText etDaofukuan;
    @BindView(R.id.et_daishoukuan)
    StdEditText etDaishoukuan;
    @BindView(R.id.tv_express_company)
    TextView tvExpressCompany;
    @BindView(R.id.tv_mix_info)
    MarqueeTextView tvMixInfo;
    @BindView(R.id.btn_save)
    Button btnSave;

    private ExpcomOperManager expcomOperManager;//快递公司查询

    /**
     * Only this DAO is written here; all three DAOs are read in resultYunDanHao, so a waybill
     * saved by any of the three shelving flows counts as a repeat.
     */
    private GeKouShangJiaDao dao = new GeKouShangJiaDao();
    private GuiTaiShangJiaDao gtsjDao = new GuiTaiShangJiaDao();
    private DaoJianShangJiaDao djsjDao = new DaoJianShangJiaDao();
    /**
     * Null means no courier is chosen, and checkCode and daofukuan then refuse to continue. It is
     * set in queryExpcomSuccess and cleared by setExcomNull or by any edit of the waybill field.
     */
    private ExpcomBean expressCompanyEntity;//快递公司
    private SpeechManger speechManger;//语音识别
    /**
     * Placeholder label restored to the courier text view whenever the courier is cleared.
     */
    private String defaultExpress = "点这里选择快递公司";
    /**
     * Newest first: saveData inserts at index 0, so onPrintClick always prints the most recently
     * saved parcel.
     */
    private List<GkSjEntity> recordList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biz_gksj_mixing);
        // Views must be bound before initIntent and init, because both write to them and setText
        // already triggers the bound text-change handlers.
        ButterKnife.bind(this);

        try {
            initIntent();
            init();
            new RemoveMailNoPrefixTextChange(etYundanhao);
        } catch (Exception e) {
            // Any exception from reading the intent or from setup goes to resultIntent instead of
            // crashing onCreate.
            resultIntent(e);
        }
    }

    protected void initIntent() throws Exception {
        Intent intent = getIntent();
        String code = intent.getStringExtra("key_intent_code");
        String gekou = intent.getStringExtra("key_intent_gekou");
        // Blank extras leave the fields untouched. A two-character code set here fires
        // onHuoJiaTextChanged and moves focus on at once.
        if (!StringUtils.isBlank(code)) {
            etHuojiahao.setText(code);
        }
        if (!StringUtils.isBlank(gekou)) {
            etGekou.setText(gekou);
        }
    }

    protected void init() {
        // Both managers must exist before listener() runs, since it registers callbacks on
        // speechManger and expcomOperManager.
        expcomOperManager = new ExpcomOperManager(this);
        setBizEnum(BizEnum.GeKouShangJia, "混合到件");
        // The filter width of 2 matches the length at which onHuoJiaTextChanged jumps to the next
        // field.
        etHuojiahao.setFilters(new InputFilter[]{

                new HuoJIaHaoInputFilter(2)});
        etYundanhao.resetText("");
        // Starting with no courier forces a lookup or a manual pick before checkCode lets a save
        // through.
        setExcomNull();
        speechManger = new SpeechManger(this);

        listener();
        System.gc();
    }

    private void listener() {
        speechManger.setSpeechResultListener(new SpeechManger.SpeechResultListener() {
            @Override
            public void onSpeechResult(String result) {
                // Speech text is used only if it passes as a phone number. It then goes down the
                // same path as a typed number, so a valid full number leads on to the
                // cash-on-delivery check in daofukuan.
                if (CheckCodeManager.checkTelPhone(result, false)) {
                    showImportantGuest(result);
                    etMobile.setText(result);
                    onEditMobileClick();
                } else {
                    toastAndSpeechError("请重新说正确的手机号!");
                }
            }
        });
        //设置快递公司查询监听
        expcomOperManager.loadingMixExpcomList(new OnMixExpcomLoadingListener() {
            @Override
            public void loadingSuccess(String mixExpcomInfo) {
                tvMixInfo.setText(mixExpcomInfo);
            }

            @Override
            public void loadingFailed() {
                // With no mixed-courier list the screen cannot work, so noExpressCompanyList shows
                // a dialog that can only close the activity.
                noExpressCompanyList();
            }
        });
        // Registering this activity here routes the results of queryExpcom back to the listener
        // methods below.
        expcomOperManager.setOnExpcomOperListener(this);
    }

    @OnTextChanged(value = R.id.et_huojiahao, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onHuoJiaTextChanged(CharSequence s, int start, int before, int count) {
        // Runs whenever the length becomes exactly 2, including text set from the intent or from
        // the shelf QR scan, and moves focus down.
        if (s.toString().length() == 2) {
            etHuojiahao.focusToDownView();
        }
    }

    @OnTextChanged(value = R.id.et_gekou, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onGekouTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().length() == 2) {
            etGekou.focusToDownView();
        }
    }

    /**
     * The handler takes no hasFocus parameter, so saveDataEvent runs both when this field gains
     * focus and when it loses it.
     */
    @OnFocusChange(R.id.et_daishoukuan)
    void onDaiShouKuanClick(View v) {
        saveDataEvent();
    }

    @OnClick(R.id.btn_dis_coding_barcode)
    void onBarcodeClick(View v) {
        resultYunDanHao();
    }

    @OnTextChanged(value = R.id.et_yundanhao, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onBarcodeTextChanged(CharSequence s, int start, int before, int count) {
        // Editing the waybill invalidates both the mobile field's auto-SMS state and the courier.
        // A new lookup or manual pick is then needed before saving.
        etMobile.resetStatus();
        if (expressCompanyEntity != null) {
            expressCompanyEntity = null;
            tvExpressCompany.setText(defaultExpress);
        }
    }


    @OnTextChanged(value = R.id.et_mobile, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onMobileTextChanged(CharSequence s, int start, int before, int count) {
        String mobile = s.toString();
        // Eleven characters is treated as a complete mobile number and triggers the
        // important-customer check.
        if (mobile.length() == 11) {
            showImportantGuest(mobile);  //重点客户
        }
    }

    @OnClick(R.id.iv_query_mobile_click)
    void onMobileClick(View v) {
        onEditMobileClick();
    }

    @OnClick(R.id.btn_save)
    void onBtnSaveClick(View v) {
        saveDataEvent();
        // Turns focusability off again after daofukuan made the button focusable for a non-COD
        // parcel, so later focus moves skip the button.
        btnSave.setFocusable(false);
        btnSave.setFocusableInTouchMode(false);
    }

    @OnClick(R.id.btn_print)
    void onPrintClick(View v) {
        // Label is shelf-slot-last four digits. Example: store "01", marked "05", mailno
        // "YT1234567890" (length 12) gives substring(8,12) = "7890", so the label is "01-05-7890".
        // A mailno of four characters or fewer is used whole.
        if (recordList.size() > 0) {
            GkSjEntity entity = recordList.get(0);
            String mailno = entity.getMailno();
            String barcode = mailno;
            if (mailno.length() > 4) {
                barcode = mailno.substring(mailno.length() - 4,
                        mailno.length());
            }
            printPickupCode(mailno, entity.getStore() + "-" + entity.getMarked() + "-" + barcode);
        } else {
            ToastTools.showToast("请扫描单号");
        }
    }

    @OnClick(R.id.tv_look_record)
    public void onLookRecordsClick(View v) {
        Intent intent = new Intent(mContext, StoreGridScanRecordActivity.class);
        // Passes the in-memory list, newest first, to the record screen.
        intent.putExtra("key_intent_biz_data_list", (Serializable) recordList);
        startActivity(intent);
    }

    @OnClick(R.id.iv_speech)
    public void onSpeechClick(View v) {
        speechManger.startSpeech();
    }

    //按手机号后4位查询
    public void onQueryMobile(View v) {
        if (etMobile.getContent().length() == 4) {
            queryMobiles(etMobile.getContent());
        } else {
            ToastTools.showError("手机号需要后4位数字即可!");
        }
    }

    //后4位查询手机号,完整手机号则判断到付
    private void onEditMobileClick() {
        // Exactly four characters triggers the server lookup by last four digits. Anything else is
        // treated as a full number, and only a valid one moves on to the COD check.
        if (etMobile.getContent().length() == 4) {
            queryMobiles(etMobile.getContent());
        } else {
            if (CheckCodeManager.checkTelPhone(etMobile.getContent(), true)) {
                daofukuan();
            }
        }
    }

    private void saveDataEvent() {
        if (!checkCode()) {
            return;
        }
        // With the in-check preference on, the waybill is first checked through checkShangJia.
        // Otherwise the flow goes straight to queryInCheckFailed, which runs the intercept check
        // and then saveData.
        if (preferences.isInCheckSJ()) {
            checkShangJia(etYundanhao.getContent(), INCHECK_INCHECK_TYPE);
        } else {
            queryInCheckFailed();
        }
    }

    private boolean checkYunDanHao() {
        String content = etYundanhao.getContent();
        // General format check first. The courier's own regex applies only when a courier is
        // chosen and its regex is not blank, and matches() requires the whole number to fit it.
        if (!CheckCodeManager.checkYunDanHao(content, true)) {
            return false;
        } else {
            if (expressCompanyEntity != null) {
                String regx = expressCompanyEntity.getMailno_regx();
                if (StringUtils.isNotBlank(regx)) {
                    if (!content.matches(regx)) {
                        ToastTools.showToastLong("该单号不符合所选快递公司规则或该单号规则未添加,请联系总部IT!");
                        CommonUtils.showSoundAndVib();
                        return false;
                    }
                }
            }
        }
        return true;
    }


    //校验
    private boolean checkCode() {
        if (expressCompanyEntity == null) {
            speechError("请先选择快递公司");
            MbSoundManager.getInstance().please_select_expcom();
            return false;
        } else if (!CheckCodeManager.checkHuoJiaHao(etHuojiahao.getContent(), true)) {
            etHuojiahao.requestFocus();
            return false;
        } else if (!CheckCodeManager.checkGeKouHao(etGekou.getContent(), true)) {
            etGekou.requestFocus();
            return false;
        } else if (!checkYunDanHao()) {
            etYundanhao.requestFocus();
            return false;
        } else {
            String mobile = etMobile.getContent();
            if (!etMobile.isAutoSendSms()) {
                if (!CheckCodeManager.checkTelPhone(mobile, true)) {
                    etMobile.requestFocus();
                }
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
        }
        return true;
    }

    private GkSjEntity getSaveBizEntity(String mailNO, String mobile) {
        // Needs expressCompanyEntity to be non-null, which checkCode guarantees on the save path.
        Logger.debug("到件混合上架-getSaveBizEntity-" + expressCompanyEntity.toString());
        GkSjEntity gksj = new GkSjEntity();
        gksj.setSite(preferences.getBranchCode());//营业点
        gksj.setUser(preferences.getUserId());//工号
        gksj.setTime(DateUtils.dateTimeFormat(new Date()));//操作时间
        // New records start as not uploaded. The time and the save date each read the clock
        // separately.
        gksj.setUpload_status("未");//是否上传
        gksj.setSave_date(DateUtils.dateFormat(new Date()));//系统时间
        gksj.setType(bizEnum.getBizType());
        gksj.setMailno(mailNO);   //快递单号 必填
        gksj.setMarked(etGekou.getContent());//格口号
        gksj.setExpcom(expressCompanyEntity.getCode());//快递公司代码 必填
        gksj.setStore(etHuojiahao.getContent());//货架号
        gksj.setReceiver_mobile(mobile);//收件人手机
        gksj.setReceiver_payvalue(etDaofukuan.getContent());//到付款
        gksj.setCollect_value(etDaishoukuan.getContent());//代收货款
        gksj.setRemark1("超市混合上架-" + expressCompanyEntity.getName());
        gksj.setOpt(getOpt());
        gksj.setTouch(getTouch());
        gksj.setIs_touch(getIsTouch());
        gksj.setSmssp(getSmssp());

        // Returns null for a blank waybill number, after the fields have already been filled.
        if (StringUtils.isBlank(gksj.getMailno())) {
            return null;
        }
        return gksj;
    }

    //保存数据
    private void saveData() {
        String mailno = etYundanhao.getContent();
        String mobile = etMobile.getContent();
        // Repeats the mobile validation from checkCode unless auto-SMS is active, and returns
        // before any insert on failure.
        if (!etMobile.isAutoSendSms()) {
            if (!CheckCodeManager.checkTelPhone(mobile, true)) {
                return;
            }
        }
        GkSjEntity gksj = getSaveBizEntity(mailno, mobile);
        if (dao.insert(gksj)) {
            saveBizDataSuccess();
            SoundManager.getInstance().playIncheckOk();
            // Prepending before the auto-print below matters, because onPrintClick reads index 0,
            // which is now this record.
            recordList.add(0, gksj);
            refreshScanCount(recordList.size());
            // Waybill, mobile, amounts and courier are cleared for the next parcel, but shelf and
            // slot are kept so the next scan goes to the same slot.
            etYundanhao.resetText("");
            etMobile.setText("");
            etDaofukuan.setText("");
            etDaishoukuan.setText("");
            //重置快递公司
            setExcomNull();
            if (preferences.getAutoPrintPickupCode()) {
                onPrintClick(null);
            }
        } else {
            saveBizDataFailed();
        }
        // Runs on both success and failure, so the shared state and the mobile status are reset
        // either way.
        clearData();
        etMobile.resetStatus();
        System.gc();
    }

    //到付件判断
    private void daofukuan() {
        // The COD check needs a courier, because isDaoFuJian takes the courier entity.
        if (expressCompanyEntity == null) {
            speechError("请先选择快递公司");
            MbSoundManager.getInstance().please_select_expcom();
            return;
        }
        // For a COD parcel the COD field keeps its content. Otherwise focus moves to the save
        // button, which first has to be made focusable again because onBtnSaveClick turns that
        // off.
        if (CheckCodeManager.isDaoFuJian(etYundanhao.getContent(), expressCompanyEntity)) {
            //到付件
            etDaofukuan.resetText(etDaofukuan.getContent());
        } else {
            //保存按钮获得焦点
            btnSave.setFocusable(true);
            btnSave.setFocusableInTouchMode(true);
            btnSave.requestFocus();
        }
    }

    @Override
    protected void onQRScanResult(String barcode) {
        // A camera-scanned waybill goes into the field and straight into the repeat check and
        // courier lookup.
        etYundanhao.setText(barcode);
        resultYunDanHao();
    }

    //=======================查询手机号 start=======================
    private void queryMobiles(String code) {
        // The loading dialog is hidden in both the success and the error callback. bindToLifecycle
        // ties the request to this activity's lifecycle, and toSingle expects exactly one
        // response.
        PromptDialogTools.showLoading(this, "正在查询手机号...");
        ApiServiceFactory.queryMobilesInRealname(code)
                .compose(bindToLifecycle())
                .toSingle()
                .subscribe(new Action1<MobilesResponse>() {
                    @Override
                    public void call(MobilesResponse response) {
                        PromptDialogTools.hideLoading();
                        String errorMsg = "查询失败!";
                        if (response == null) {
                            toastAndSpeechError(errorMsg);
                            return;
                        }
                        String result = response.getResult();
                        // A "true" result with numbers opens the picker; an empty list sends the
                        // user back to manual entry. Any other result shows the remark, else the
                        // parsed error code, else the default failure message.
                        if (result.equals("true")) {
                            List<String> list = response.getList();
                            if (list != null && list.size() > 0) {
                                showMobileList(list);
                            } else {
                                ToastTools.showError("查询无信息,请自行补充完整");
                                etMobile.requestFocus();
                                etMobile.setSelection(0);
                            }
                            return;
                        } else {
                            String info = response.getRemark();
                            if (StringUtils.isBlank(info)) {
                                info = ErrorCodeTools.parseErrorCode(response);
                            }
                            if (!StringUtils.isBlank(info)) {
                                errorMsg = info;
                            }
                        }
                        toastAndSpeechError(errorMsg);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        PromptDialogTools.hideLoading();
                        ToastTools.showError("查询失败,请自行补充完整!Error:" + CommonUtils.parseThrowable(throwable));
                        etMobile.requestFocus();
                        etMobile.setSelection(0);
                    }
                });
    }

    private void showMobileList(List<String> list) {
        // Adds the manual-entry option to the list it was given, so it is always the last item.
        // Example: two numbers give three items, len is 3, and which == 2 means manual entry.
        list.add("手动输入");
        final int len = list.size();
        final String[] treas = list.toArray(new String[0]);
        new AlertDialog.Builder(mContext).setTitle("电话表").setItems(treas, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == len - 1) {
                    etMobile.requestFocus();
                    etMobile.setSelection(0);
                } else {
                    // Choosing a number moves on to the COD check the same way as a typed full
                    // number.
                    etMobile.setText(treas[which]);
                    daofukuan();
                }
            }
        }).setNegativeButton(getString(R.string.cancel), null).show();
    }
    //=======================查询手机号 end=======================

    @Override
    protected void onResume() {
        // Speech recognition follows the activity's resume, pause and destroy.
        speechManger.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        speechManger.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        speechManger.onPause();
        super.onPause();
    }

    @Override
    protected void selectExpressCompany() {
        // Request code 0 is handled in onActivityResult, which passes the picked courier to
        // queryExpcomSuccess with the current waybill.
        startActivityForResult(new Intent(mContext, SelectMixingExpressResultActivity.class),
                0);
    }

    private void resultYunDanHao() {
        String yundanhao = etYundanhao.getContent();
        // 前置:单号重复校验
        if (dao.isRepeat(yundanhao) || djsjDao.isRepeat(yundanhao) || gtsjDao.isRepeat(yundanhao)) {
            speechError("单号重复扫描");//重复扫描单号
            MbSoundManager.getInstance().repeat_scan();
            etYundanhao.resetText("");
            return;
        }

        if (!CheckCodeManager.checkYunDanHao(yundanhao, true)) {
            setExcomNull();
            etYundanhao.resetText("");
            return;
        }

        // Clears shared form state and the mobile status before the asynchronous courier lookup
        // reports back.
        clearData();
        etMobile.resetStatus();
        //快递公司查询
        expcomOperManager.queryExpcom(yundanhao);
    }

    private void setExcomNull() {
        expressCompanyEntity = null;
        tvExpressCompany.setText(defaultExpress);
    }

    private void noExpressCompanyList() {
        MbSoundManager.getInstance().scan_failure();
        // Not cancelable, and its only button finishes the activity.
        new AlertDialog.Builder(this).setTitle("错误信息").setMessage("混合上架未查询到参与快递,请重新去下载快递公司表")
                .setCancelable(false).setPositiveButton("返回", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).show();
    }

    @Override
    public void queryExpcomSuccess(String mailno, ExpcomBean expressCompanyEntity) {
        this.expressCompanyEntity = expressCompanyEntity;
        soundExpcom(expressCompanyEntity.getCode());
        tvExpressCompany.setText(expressCompanyEntity.getName());
        CheckCodeManager.isDaoFuJian(mailno, expressCompanyEntity);
        etMobile.resetText("");
        if (isInsteadSendMsg(this.expressCompanyEntity)) {
            queryMobile(mailno, expressCompanyEntity.getCode());
        } else {
            etMobile.request();
            if (preferences.isDjsjSpotPhone()) {
                startSpotPhone();
            }
        }
    }

    @Override
    public void onLocalQueryExpcomFailed(String mailno) {
        // A local lookup failure clears the waybill as well, and the mobile field is enabled for
        // manual input.
        etYundanhao.resetText("");
        setExcomNull();
        etMobile.setEnabled(true);
        etMobile.setHint(getString(R.string.mobile_input));
    }

    @Override
    public void onLineQueryExpcomFailed(String mailno, List<ExpcomBean> list) {
        // An online lookup failure keeps the scanned waybill but clears the mobile and the
        // courier.
        etMobile.resetText("");
        setExcomNull();
    }

    @Override
    protected void queryInCheckFailed() {
        // Dereferences expressCompanyEntity; on the saveDataEvent path checkCode has already
        // ensured it is set. If the parcel is intercepted, only the waybill is cleared and nothing
        // is saved.
        interceptCheck(expressCompanyEntity.getCode(), etYundanhao.getContent(), new InterceptCheckResult() {
            @Override
            public void onResult(boolean intercept) {
                //是否拦截
                if (!intercept) {
                    saveData();
                } else {
                    etYundanhao.resetText("");
                }
            }
        });
    }

    @Override
    protected void checkInCheckSuccess(InCheckBean inCheckBean) {
        // A parcel found by the in-check is already shelved, so only an error is shown and nothing
        // is saved.
        CommonUtils.showErrorToastBySound("该单号已上架");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 0 is the courier picker, 3 with result 3 only moves focus to the COD
        // field, the camera-spot code fills the mobile, and 162 is the shelf QR scan.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            ExpcomBean expcom = data.getParcelableExtra("key_intent_express_company");
            if (expcom != null) {
                queryExpcomSuccess(etYundanhao.getContent(), expcom);
            }
        } else if (requestCode == 3 && resultCode == 3 && data != null) {
            String info = data.getStringExtra("intent_mobiles");
            if (!StringUtils.isBlank(info)) {
                etDaofukuan.requestFocus();
            }
        } else if ((requestCode == CameraSpotPhoneActivity.REQUEST_OK && resultCode == CameraSpotPhoneActivity.RESULT_OK && data != null)) {
            String info = data.getStringExtra(CameraSpotPhoneActivity.INTENT_RESULT);
            if (!StringUtils.isBlank(info)) {
                etMobile.setText(info);
                etDaofukuan.requestFocus();
            }
        } else if (requestCode == 162) {
            String code = "";
            if (resultCode == QrScanBarcodeActivity.RESULT_CODE_QR_SCAN && data != null) {
                code = data.getStringExtra(QrScanBarcodeActivity.INTENT_EXTRA_KEY_QR_SCAN);
            }
            if (StringUtils.isNotBlank(code)) {
                if (StringUtils.isNotBlank(code)) {
                    // The shelf QR must be exactly two digits, a dash and two digits. Example:
                    // "03-17" sets shelf "03" and slot "17" and returns before super; "3-17" or
                    // "03-170" shows the barcode error.
                    String regx = "^\\d{2}-\\d{2}$";
                    if (code.matches(regx)) {
                        String[] split = code.split("-");
                        if (split != null && split.length > 1) {
                            etHuojiahao.setText(split[0]);
                            etGekou.setText(split[1]);
                            return;
                        }
                    }
                }
                ToastTools.showToast("条码错误!");
            }
        }
        // Reached for every result except a successfully parsed shelf QR code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware shortcuts: F1 picks a courier, F2 goes to the shelf field, F3 to COD and F4 to
        // the collection field. F4 also starts the in-check download. Handled keys return false.
        if (keyCode == KeyEvent.KEYCODE_F1) {
            selectExpressCompany();
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_F2) {
            etHuojiahao.requestFocus();
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_F3) {
            etDaofukuan.requestFocus();
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_F4) {
            etDaishoukuan.requestFocus();
            download(DownloadEnum.InCheck);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void queryMobile(String yumdanhao, String expcomCode) {
        // The lookup is skipped when either the waybill or the courier code is blank.
        if (!StringUtils.isBlank(expcomCode) && !StringUtils.isBlank(yumdanhao)) {
            queryUnhideMailno(yumdanhao, bizEnum.getBizType(), expcomCode);
        }
    }

    @Override
    public void selectMobleDialogDismiss(String mobile) {
        // A chosen number fills the field and moves focus on; a blank result just returns focus to
        // the mobile field.
        if (StringUtils.isNotBlank(mobile)) {
            etMobile.setText(mobile);
            etMobile.focusToDownView();
        } else {
            etMobile.request();
        }
    }

    @Override
    public void queryUnhideMailnoNull() {
        // When no number is found, camera phone spotting starts if enabled, otherwise the user
        // types the number.
        if (preferences.isDjsjSpotPhone()) {
            startSpotPhone();
        } else {
            etMobile.request();
        }
    }

    @Override
    public void insteadSendMsgResult(boolean isAutoSendSms, String mobile) {
        // The auto-SMS flag stored here makes checkCode and saveData skip mobile validation.
        etMobile.setAutoSendSms(isAutoSendSms, mobile);
    }

    @OnClick(R.id.btn_qr_scan)
    public void onHuoJiaQrScanClick(View v) {
        // Request code 162 is matched by the shelf QR branch in onActivityResult.
        startActivityForResult(new Intent(mContext, QrScanBarcodeActivity.class), 162);
    }
}
