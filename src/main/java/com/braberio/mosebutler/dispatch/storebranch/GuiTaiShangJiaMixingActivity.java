/*
 * Runs the counter shelving screen for parcels from mixed express companies: the user enters a
 * shelf code and scans a waybill number, and the number is refused if any of three local shelving
 * tables already holds it. Otherwise ExpcomOperManager resolves the express company and reports
 * back through the OnExpcomOperListener callbacks below. The mobile number then comes from typing,
 * speech, a four-character lookup, a camera spot or the unhide query. Saving validates every
 * field, optionally runs the in-check, then the intercept check, and finally inserts a
 * StoreBranchEntity, prepends it to recordList and resets the form. expressCompanyEntity is the
 * shared gate: saving is refused while it is null, and any change to the waybill text clears it.
 */
package com.braberio.mosebutler.dispatch.storebranch;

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
import com.braberio.mosebutler.db.entity.StoreBranchEntity;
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
 * 柜台混合上架
 */
public class GuiTaiShangJiaMixingActivity extends ShangJiaCommonActivity
        implements OnExpcomOperListener {

    /**
     * Shelf code field; onHuoJiaTextChanged moves focus onward once it holds exactly two
     * characters.
     */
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
    @BindView(R.id.tv_expressCompany)
    TextView tvExpressCompany;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.tvMixInfo)
    MarqueeTextView tvMixInfo;

    /**
     * Resolves the express company for a waybill number and answers through the listener
     * registered in listener().
     */
    private ExpcomOperManager expcomOperManager;

    /**
     * Used both to insert saved records and, like the two DAOs below, to refuse a waybill number
     * that any of the three tables already holds.
     */
    private GuiTaiShangJiaDao dao = new GuiTaiShangJiaDao();
    private GeKouShangJiaDao gksjDao = new GeKouShangJiaDao();
    private DaoJianShangJiaDao djsjDao = new DaoJianShangJiaDao();

    /**
     * Company for the current waybill; null means none is chosen yet. It is cleared by
     * setExcomNull, by any edit to the waybill field and after each successful save.
     */
    private ExpcomBean expressCompanyEntity;
    /**
     * Placeholder that tvExpressCompany shows whenever no company is set.
     */
    private String defaultExpress = "点这里选择快递公司";

    private SpeechManger speechManger;

    /**
     * Records saved during this screen's life, newest first because saveData inserts at index 0,
     * so index 0 is the parcel that printing uses.
     */
    private List<StoreBranchEntity> recordList = new ArrayList<>();//记录集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biz_gtsj_mixing);
        // Binding must come before initIntent and init, because both touch bound views; any setup
        // exception goes to resultIntent.
        ButterKnife.bind(this);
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
        // Optional shelf code passed in by the caller, used to prefill the shelf field.
        String code = intent.getStringExtra("key_intent_code");
        intent.getStringExtra("key_intent_gekou");
        if (!StringUtils.isBlank(code)) {
            // 货架号
            etHuojiahao.setText(code);
        }
    }

    protected void init() {
        expcomOperManager = new ExpcomOperManager(this);
        setBizEnum(BizEnum.GuiTaiShangJia, "混合到件");
        // The manager is created before listener() registers on it, and speechManger likewise
        // below.
        etHuojiahao.setFilters(new InputFilter[]{new HuoJIaHaoInputFilter(2)});
        etYundanhao.resetText("");
        setExcomNull();
        speechManger = new SpeechManger(this);

        listener();
        System.gc();
    }

    private void listener() {

        speechManger.setSpeechResultListener(new SpeechManger.SpeechResultListener() {
            @Override
            public void onSpeechResult(String data) {
                // Spoken text is used only if it passes the phone check; it then goes through the
                // same path as tapping the mobile field, so a valid full number continues to
                // daofukuan.
                if (CheckCodeManager.checkTelPhone(data, false)) {
                    showImportantGuest(data);
                    etMobile.setText(data);
                    onEditMobileClick();
                } else {
                    toastAndSpeechError("请重新说正确的手机号!");
                }
            }
        });

        // Loads the mixed company list once; success shows the participating companies in the
        // marquee, and failure opens a dialog that closes the screen.
        expcomOperManager.loadingMixExpcomList(new OnMixExpcomLoadingListener() {
            @Override
            public void loadingSuccess(String expcoms) {
                tvMixInfo.setText(expcoms);
            }

            @Override
            public void loadingFailed() {
                noExpressCompanyList();
            }
        });

        expcomOperManager.setOnExpcomOperListener(this);
    }

    @OnTextChanged({R.id.et_huojiahao})
    void onHuoJiaTextChanged(CharSequence s, int start, int before, int count) {
        // Only an exact length of two jumps focus, e.g. typing "A1"; text of any other length
        // stays put.
        if (s.toString().length() == 2) {
            etHuojiahao.focusToDownView();
        }
    }

    @OnTextChanged({R.id.et_yundanhao})
    void onBarcodeTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit to the waybill number, including programmatic resets, drops the company chosen
        // for the previous number, so it cannot be saved against a new one.
        etMobile.resetStatus();
        if (expressCompanyEntity != null) {
            expressCompanyEntity = null;
            tvExpressCompany.setText(defaultExpress);
        }
    }

    @OnTextChanged({R.id.et_mobile})
    void onMobileTextChanged(CharSequence s, int start, int before, int count) {
        String mobile = s.toString();
        // Only a full 11-character entry triggers the guest check, e.g. "13800000000"; a
        // four-character lookup key does not.
        if (mobile.length() == 11) {
            showImportantGuest(mobile);
        }
    }

    @OnClick({R.id.et_daishoukuan})
    void onDaiShouKuanClick(View v) {
        saveDataEvent();

    }

    @OnClick({R.id.tv_yundan_barcode})
    void onBarcodeClick(View v) {
        resultYunDanHao();
    }

    @OnClick(R.id.et_mobile)
    void onMobileClick(View v) {
        onEditMobileClick();
    }

    @OnClick(R.id.btn_save)
    void onBtnSaveClick(View v) {
        saveDataEvent();
        // The save button is made unfocusable after a save; daofukuan makes it focusable again
        // when it moves focus there.
        btnSave.setFocusable(false);
        btnSave.setFocusableInTouchMode(false);

    }

    @OnClick(R.id.btn_print)
    void onPrintClick(View v) {
        // Pickup code is the shelf code plus the last four characters of the newest waybill: shelf
        // "12" and waybill "7700123456789" give "126789". A waybill of four or fewer characters is
        // used whole.
        if (recordList.size() > 0) {
            StoreBranchEntity entity = recordList.get(0);
            String mailno = entity.getMailno();
            String ewm = "";
            if (mailno.length() > 4) {
                ewm = mailno.substring(mailno.length() - 4, mailno.length());
            } else {
                ewm = mailno;
            }
            printPickupCode(mailno, entity.getStore() + ewm);
        } else {
            ToastTools.showToast("请扫描单号");
        }
    }

    @OnClick({R.id.tv_look})
    public void onLookRecordsClick(View v) {
        Intent intent = new Intent(mContext, StoreBranchScanRecordActivity.class);
        intent.putExtra("key_intent_biz_data_list", (Serializable) recordList);
        startActivity(intent);
    }

    @OnClick(R.id.iv_speech)
    public void onSpeechClick(View v) {
        speechManger.startSpeech();
    }

    @OnClick(R.id.btnQueryMobile)
    public void onQueryMobile(View v) {
        // The four characters typed in the mobile field are the lookup key; any other length only
        // shows an error.
        if (etMobile.getContent().length() == 4) {
            queryMobiles(etMobile.getContent());
        } else {
            ToastTools.showError("手机号需要后4位数字即可!");
        }
    }

    /**
     * The mobile field serves two purposes: four characters start the lookup, a valid full number
     * moves on through daofukuan, and any other content does nothing.
     */
    private void onEditMobileClick() {
        if (etMobile.getContent().length() == 4) {
            queryMobiles(etMobile.getContent());
        } else if (CheckCodeManager.checkTelPhone(etMobile.getContent(), true)) {
            daofukuan();
        }
    }

    /**
     * With the in-check preference off, queryInCheckFailed is called directly, so the intercept
     * check and then saveData still run.
     */
    private void saveDataEvent() {
        if (!checkCode()) {
            return;
        }
        if (preferences.isInCheckSJ()) {
            checkShangJia(etYundanhao.getContent(), INCHECK_INCHECK_TYPE);
        } else {
            queryInCheckFailed();
        }

    }

    /**
     * The format check comes first, then the selected company's regex; matches needs the whole
     * number to fit, and a blank regex accepts any number that passes the format check.
     */
    private boolean checkYunDanHao() {
        String mailNo = etYundanhao.getContent();
        if (!CheckCodeManager.checkYunDanHao(mailNo, true)) {
            return false;
        }

        ExpcomBean entity = this.expressCompanyEntity;
        if (entity != null) {
            String regx = entity.getMailno_regx();
            if (StringUtils.isNotBlank(regx) && !mailNo.matches(regx)) {
                String soundString = "该单号不符合所选快递公司规则或该单号规则未添加,请联系总部IT!";
                ToastTools.showToastLong(soundString);
                CommonUtils.showSoundAndVib();
                return false;
            }
        }
        return true;
    }

    /**
     * Checks run in a fixed order: company, shelf, waybill, mobile, freight, collect amount,
     * company barcode rule. The first failure focuses the offending field and stops, so later
     * problems only appear once earlier ones are fixed.
     */
    private boolean checkCode() {

        if (expressCompanyEntity == null) {
            speechError("请先选择快递公司");
            MbSoundManager.getInstance().please_select_expcom();
            return false;
        }

        if (!CheckCodeManager.checkHuoJiaHao(
                etHuojiahao.getContent(), true)) {
            etHuojiahao.requestFocus();
            return false;
        }

        if (!checkYunDanHao()) {
            etYundanhao.requestFocus();
            return false;
        }

        //手机号
        String mobile = etMobile.getContent();
        // In auto-SMS mode the mobile number may be left incomplete.
        if (!etMobile.isAutoSendSms() && !CheckCodeManager.checkTelPhone(mobile, true)) {
            etMobile.requestFocus();
            return false;
        }

        //到付运费
        if (!CheckCodeManager.checkDaoFuYunFei(etDaofukuan.getContent(), true)) {
            etDaofukuan.requestFocus();
            return false;
        }

        //代收金额
        if (!CheckCodeManager.checkDaiShouJinE(etDaishoukuan.getContent(), true)) {
            etDaishoukuan.requestFocus();
            return false;
        }

        // Runs last because it needs the company code, which the first check already guaranteed is
        // present.
        if (!CheckCodeManager.checkYunDaBarcode(expressCompanyEntity.getCode(),
                etYundanhao.getContent(), true)) {
            etYundanhao.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Called only after checkCode has ensured a company, so expressCompanyEntity is non-null here.
     * time carries date and time, while save_date carries the date only.
     */
    private StoreBranchEntity getSaveBizEntity(String mailnum, String mobile) {
        Logger.debug("柜台混合上架-getSaveBizEntity-" + expressCompanyEntity.toString());
        StoreBranchEntity entity = new StoreBranchEntity();
        entity.setSite(preferences.getBranchCode());
        entity.setUser(preferences.getUserId());
        entity.setTime(DateUtils.dateTimeFormat(new Date()));
        entity.setUpload_status("未");
        entity.setSave_date(DateUtils.dateFormat(new Date()));
        entity.setType(bizEnum.getBizType());
        entity.setMailno(mailnum);
        entity.setExpcom(expressCompanyEntity.getCode());
        entity.setStore(etHuojiahao.getContent());
        entity.setReceiver_mobile(mobile);
        entity.setReceiver_payvalue(etDaofukuan.getContent());
        entity.setCollect_value(etDaishoukuan.getContent());
        entity.setRemark1("柜台混合上架-" + expressCompanyEntity.getName());
        entity.setOpt(getOpt());
        entity.setTouch(getTouch());
        entity.setIs_touch(getIsTouch());
        entity.setSmssp(getSmssp());
        // The blank check runs after every field is filled, so a blank waybill yields null rather
        // than a record.
        if (StringUtils.isBlank(entity.getMailno())) {
            return null;
        }
        return entity;
    }

    private void saveData() {

        String mailnum = etYundanhao.getContent();
        String mobile = etMobile.getContent();
        // Repeats the mobile rule from checkCode just before writing.
        if (!etMobile.isAutoSendSms() && !CheckCodeManager.checkTelPhone(mobile, true)) {
            return;
        }

        StoreBranchEntity entity = getSaveBizEntity(mailnum, mobile);
        if (dao.insert(entity)) {
            saveBizDataSuccess();
            SoundManager.getInstance().playIncheckOk();

            // Newest record goes first, and the counter shows the new total.
            recordList.add(0, entity);
            refreshScanCount(recordList.size());

            // Waybill, mobile, amounts and company are cleared for the next parcel, but the shelf
            // code is kept, so consecutive parcels share a shelf.
            etYundanhao.resetText("");
            etMobile.setText("");
            etDaofukuan.setText("");
            etDaishoukuan.setText("");
            setExcomNull();

            if (preferences.getAutoPrintPickupCode()) {
                // Prints the record just added, since it now sits at index 0.
                onPrintClick(null);
            }
        } else {
            saveBizDataFailed();
        }

        //清除对象
        clearData();
        etMobile.resetStatus();

        System.gc();
    }//saveData end

    /**
     * Advances focus after a mobile is set: to the freight field when isDaoFuJian reports a
     * pay-on-delivery parcel, otherwise to the save button, which is made focusable first.
     */
    private void daofukuan() {
        if (expressCompanyEntity == null) {
            speechError("请先选择快递公司");
            MbSoundManager.getInstance().please_select_expcom();
            return;
        }

        if (CheckCodeManager.isDaoFuJian(etYundanhao.getContent(), expressCompanyEntity)) {
            etDaofukuan.resetText(etDaofukuan.getContent());
        } else {
            btnSave.setFocusable(true);
            btnSave.setFocusableInTouchMode(true);
            btnSave.requestFocus();
        }
    }

    @Override
    protected void onQRScanResult(String barcodeContent) {
        // A scanned code takes the same path as the waybill barcode button.
        etYundanhao.setText(barcodeContent);
        resultYunDanHao();
    }

    private void queryMobiles(String mailnoSuffix) {
        // The loading dialog is hidden on both the success and the error path; bindToLifecycle
        // ties the request to this screen's lifecycle.
        PromptDialogTools.showLoading(this, "正在查询手机号...");
        ApiServiceFactory.queryMobilesInRealname(mailnoSuffix)
                .compose(this.<MobilesResponse>bindToLifecycle())
                .toSingle()
                .subscribe(new Action1<MobilesResponse>() {
                    @Override
                    public void call(MobilesResponse mobilesResponse) {
                        PromptDialogTools.hideLoading();
                        String errorMsg = "查询失败!";
                        if (mobilesResponse == null) {
                            toastAndSpeechError(errorMsg);
                            return;
                        }
                        // A failed result reports the remark, then the parsed error code, then a
                        // generic message, whichever is first non-blank.
                        if (!mobilesResponse.getResult().equals("true")) {
                            errorMsg = mobilesResponse.getRemark();
                            if (StringUtils.isBlank(errorMsg)) {
                                errorMsg = ErrorCodeTools.parseErrorCode(mobilesResponse);
                            }
                            errorMsg = StringUtils.isBlank(errorMsg) ? "查询失败!" : errorMsg;
                            toastAndSpeechError(errorMsg);
                            return;
                        }
                        List<String> list = mobilesResponse.getList();
                        // An empty or missing list asks the user to type the number and puts the
                        // cursor at the start of the mobile field.
                        if (list != null && list.size() > 0) {
                            showMobileList(list);
                        } else {
                            ToastTools.showError("查询无信息,请自行补充完整");
                            etMobile.requestFocus();
                            etMobile.setSelection(0);
                            return;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        PromptDialogTools.hideLoading();
                        String errorMsg = "查询失败,请自行补充完整!Error:" +
                                CommonUtils.parseThrowable(throwable);
                        ToastTools.showError(errorMsg);
                        etMobile.requestFocus();
                        etMobile.setSelection(0);
                    }
                });
    }

    /**
     * Appends a manual entry option to the given list, so it is always the last item. With two
     * numbers, items are [a, b, manual] and len is 3, so position 2 means manual entry.
     */
    private void showMobileList(List<String> list) {
        final List<String> finalList = list;
        finalList.add("手动输入");
        final int len = finalList.size();
        final String[] items = finalList.toArray(new String[]{});
        new AlertDialog.Builder(mContext).setTitle("电话表").setItems(items,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int pos) {
                        if (pos == len - 1) {
                            etMobile.requestFocus();
                            etMobile.setSelection(0);
                        } else {
                            // Picking a number fills the field and continues through daofukuan, as
                            // a typed valid number does.
                            etMobile.setText(items[pos]);
                            daofukuan();
                        }
                    }
                }).setNegativeButton(
                getString(R.string.cancel), null).show();
    }

    @Override
    protected void onResume() {
        // Forwards each lifecycle event to the speech manager before the superclass handles it.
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
        Intent intent = new Intent(mContext, SelectMixingExpressResultActivity.class);
        // Request code 0 is the one onActivityResult treats as a company selection.
        startActivityForResult(intent, 0);
    }

    /**
     * Duplicate check across all three tables, then format check, and only then the company
     * lookup. Mobile state and auto-SMS mode are reset first, so nothing carries over from the
     * previous parcel.
     */
    private void resultYunDanHao() {
        String mailNo = etYundanhao.getContent();
        if (dao.isRepeat(mailNo)
                || djsjDao.isRepeat(mailNo)
                || gksjDao.isRepeat(mailNo)) {
            speechError("单号重复扫描");
            MbSoundManager.getInstance().repeat_scan();
            etYundanhao.resetText("");
            return;
        }

        if (!CheckCodeManager.checkYunDanHao(mailNo, true)) {
            setExcomNull();
            etYundanhao.resetText("");
            return;
        }

        clearData();
        etMobile.resetStatus();
        insteadSendMsgResult(false, "");
        expcomOperManager.queryExpcom(mailNo);
    }

    /**
     * Returns the screen to its no-company state, which checkCode refuses to save.
     */
    private void setExcomNull() {
        expressCompanyEntity = null;
        tvExpressCompany.setText(defaultExpress);
    }

    private void noExpressCompanyList() {
        MbSoundManager.getInstance().scan_failure();
        new AlertDialog.Builder(this)
                .setTitle("错误信息")
                .setMessage("混合上架未查询到参与快递,请重新去下载快递公司表")
                .setCancelable(false)
                .setPositiveButton("返回", new DialogInterface.OnClickListener() {
                    public void onClick(
                            DialogInterface dialog,
                            int id) {
                        finish();
                    }
                }).show();
    }//end noExpressCompanyList()

    @Override
    public void queryExpcomSuccess(String mailNo, ExpcomBean express) {
        expressCompanyEntity = express;
        soundExpcom(expressCompanyEntity.getCode());
        tvExpressCompany.setText(express.getName());
        CheckCodeManager.isDaoFuJian(mailNo, expressCompanyEntity);
        etMobile.resetText("");

        // When messages are sent on the sender's behalf, the mobile comes from the unhide query;
        // otherwise the user is prompted, through the camera if that preference is on.
        if (isInsteadSendMsg(expressCompanyEntity)) {
            queryMobile(mailNo, expressCompanyEntity.getCode());
        } else {
            etMobile.request();

            if (preferences.isDjsjSpotPhone()) {
                startSpotPhone();
            }
        }
    }

    /**
     * 本地查询单号失败
     *
     * @param mailNo 单号
     */
    @Override
    public void onLocalQueryExpcomFailed(String mailNo) {
        // A local lookup failure discards the number and the company and re-enables typing into
        // the mobile field.
        etYundanhao.resetText("");
        setExcomNull();

        etMobile.setEnabled(true);
        etMobile.setHint(getString(R.string.mobile_input));
    }

    /**
     * 在线查询失败
     *
     * @param mailNo 单号
     * @param list   快递公司表
     */
    @Override
    public void onLineQueryExpcomFailed(String mailNo, List<ExpcomBean> list) {
        // Keeps the waybill text, so a company chosen afterwards is applied to it by
        // onActivityResult.
        etMobile.resetText("");
        setExcomNull();
    }

    @Override
    protected void queryInCheckFailed() {
        // An intercepted waybill is discarded; only a non-intercepted one reaches saveData.
        // expressCompanyEntity is non-null here because checkCode passed first.
        interceptCheck(expressCompanyEntity.getCode(), etYundanhao.getContent(), new InterceptCheckResult() {
            @Override
            public void onResult(boolean isIntercept) {
                if (!isIntercept) {
                    saveData();
                } else {
                    etYundanhao.resetText("");
                }
            }
        });

    }

    @Override
    protected void checkInCheckSuccess(InCheckBean inCheckBean) {
        // The in-check found the number already shelved, so only an error is shown and nothing is
        // saved.
        String msg = "该单号已上架";
        CommonUtils.showErrorToastBySound(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 0 returns a chosen company; the camera-spot result fills the mobile field and moves
        // focus to freight.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            ExpcomBean entity = data.getParcelableExtra("key_intent_express_company");
            if (entity != null) {
                queryExpcomSuccess(etYundanhao.getContent(), entity);
            }
        } else if (requestCode == 3 && resultCode == 3
                && data != null) {
            String mobile = data.getStringExtra("intent_mobiles");
            if (!StringUtils.isBlank(mobile)) {
                etDaofukuan.requestFocus();
            }
        } else if (requestCode == CameraSpotPhoneActivity.REQUEST_OK &&
                resultCode == CameraSpotPhoneActivity.RESULT_OK && data != null) {
            String mobile = data.getStringExtra(CameraSpotPhoneActivity.INTENT_RESULT);
            if (!StringUtils.isBlank(mobile)) {
                etMobile.setText(mobile);
                etDaofukuan.requestFocus();
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // F1 chooses a company, F2 to F4 focus the shelf, freight and collect-amount fields, and
        // F4 also starts the in-check download.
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

    private void queryMobile(String mailNo, String expcom) {
        // Skips the query when either the company code or the number is blank.
        if (StringUtils.isBlank(expcom)) {
            return;
        }
        if (StringUtils.isBlank(mailNo)) {
            return;
        }

        queryUnhideMailno(mailNo, bizEnum.getBizType(), expcom);
    }

    @Override
    public void queryUnhideMailnoNull() {
        // When the unhide query finds no mobile, the user is prompted in the same way as
        // queryExpcomSuccess does.
        if (preferences.isDjsjSpotPhone()) {
            startSpotPhone();
        } else {
            etMobile.request();
        }
    }

    @Override
    public void selectMobleDialogDismiss(String mobile) {
        // A non-blank mobile is filled in and focus moves on; a blank one returns focus to the
        // mobile field.
        if (StringUtils.isNotBlank(mobile)) {
            etMobile.setText(mobile);
            etMobile.focusToDownView();
        } else {
            etMobile.request();
        }
    }

    @Override
    public void insteadSendMsgResult(boolean isInstead, String mobile) {
        // resultYunDanHao calls this with false and an empty number to clear auto-SMS mode before
        // each lookup.
        etMobile.setAutoSendSms(isInstead, mobile);
    }

    /**
     * Starts a QR scan with request code 162.
     */
    public void onHuoJiaQrScanClick(View view) {
        Intent intent = new Intent(mContext, QrScanBarcodeActivity.class);
        startActivityForResult(intent, 162);
    }
}
