/*
 * Runs the arrival-shelving screen for a mixed list of carriers: each scanned parcel gets a shelf
 * code, a package number, a carrier and a receiver phone, and is then saved locally. A scan goes
 * to resultYunDanHao, which rejects repeats and asks ExpcomOperManager for the carrier; the
 * manager answers through the OnExpcomOperListener callbacks. Saving runs through checkCode, then
 * an optional in-check lookup, then interceptCheck, and ends in saveData. The fields
 * expressCompanyEntity, baohuohao and recordList carry the carrier, the next package number and
 * the saved rows between these steps.
 */
package com.braberio.mosebutler.dispatch.storeput.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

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
import com.braberio.mosebutler.cameraspot.CameraSpotPhoneActivity;
import com.braberio.mosebutler.common.activity.list.SelectMixingExpressResultActivity;
import com.braberio.mosebutler.common.listener.OnExpcomOperListener;
import com.braberio.mosebutler.common.listener.OnMixExpcomLoadingListener;
import com.braberio.mosebutler.common.utils.CommonUtils;
import com.braberio.mosebutler.common.widget.AutoSendSmsMobileEditView;
import com.braberio.mosebutler.common.widget.HuoJIaHaoInputFilter;
import com.braberio.mosebutler.common.widget.RemoveMailNoPrefixTextChange;
import com.braberio.mosebutler.data.db.dao.ShelfInfoDao;
import com.braberio.mosebutler.data.db.res.ExpcomBean;
import com.braberio.mosebutler.data.db.res.InCheckBean;
import com.braberio.mosebutler.data.db.res.ShelfInfoBean;
import com.braberio.mosebutler.db.biz.dao.DaoJianShangJiaDao;
import com.braberio.mosebutler.db.biz.dao.GeKouShangJiaDao;
import com.braberio.mosebutler.db.biz.dao.GuiTaiShangJiaDao;
import com.braberio.mosebutler.db.entity.DjSjEntity;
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
 * The base class ShangJiaCommonActivity supplies preferences, bizEnum, the in-check and intercept
 * checks, printing and the mobile lookup. The class fills in its hooks: onQRScanResult,
 * selectExpressCompany, queryInCheckFailed, checkInCheckSuccess and the mobile lookup callbacks.
 */
public class DaoJianShangJiaMixingActivity extends ShangJiaCommonActivity implements OnExpcomOperListener {
    StdEditText etYundanhao;
    NumberSoundEditText etHuojiahao;
    StdEditText etBaoguohao;
    AutoSendSmsMobileEditView etMobile;
    StdEditText etDaofukuan;
    StdEditText etDaishoukuan;
    Button btnSave;
    TextView tvExpressCompany;
    MarqueeTextView tvMixInfo;

    private ExpcomOperManager expcomOperManager;
    private DaoJianShangJiaDao dao = new DaoJianShangJiaDao();
    private GeKouShangJiaDao geKouDao = new GeKouShangJiaDao();
    private GuiTaiShangJiaDao gtsjDao = new GuiTaiShangJiaDao();
    /**
     * The carrier for the current waybill, or null when none is chosen. checkCode refuses to save
     * while this is null, and later steps call getCode and getName on it without a null check.
     */
    private ExpcomBean expressCompanyEntity;
    /**
     * The package number the next save will use, kept between 1 and 99. It comes from the shelf's
     * last stored serial plus one, from the user's own edit, or from the increment in saveData.
     */
    private int baohuohao = 1;
    private String defaultExpress = "点这里选择快递公司";
    private SpeechManger speechManger;
    /**
     * Parcels saved in this session, newest first because saveData inserts at index 0. The print
     * and record-list screens read it.
     */
    private List<DjSjEntity> recordList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.braberio.mosebutler.R.layout.activity_biz_djsj_mixing);
        ButterKnife.bind(this);

        // Any exception from reading the intent or setting up the screen goes to resultIntent
        // instead of crashing the activity.
        try {
            initIntent();
            init();
        } catch (Exception e) {
            resultIntent(e);
        }
    }

    protected void initIntent() throws Exception {
        String huojiaCode = getIntent().getStringExtra("key_intent_code");

        // The package field starts at the default number 1 before any shelf code passed in through
        // the intent is applied.
        etBaoguohao.setText(""+ baohuohao);
        if(!StringUtils.isBlank(huojiaCode)){
            etHuojiahao.setText(huojiaCode);
        }
    }

    protected void init() {
        expcomOperManager = new ExpcomOperManager(this);
        setBizEnum(BizEnum.DaoJianShangJia, "混合到件");
        etHuojiahao.setFilters(new InputFilter[]{new HuoJIaHaoInputFilter(2)});
        etYundanhao.resetText("");
        // No carrier is selected at first, so the carrier label shows the pick-a-carrier prompt
        // until a scan or a manual choice sets one.
        setExcomNull();
        speechManger = new SpeechManger(this);
        listener();
        new RemoveMailNoPrefixTextChange(etYundanhao);
        System.gc();
    }

    private void listener() {
        // A spoken phone number is used only if it passes the phone check. It then fills the
        // mobile field and goes on as if the user had confirmed the mobile.
        speechManger.setSpeechResultListener(new SpeechManger.SpeechResultListener() {
            @Override
            public void onSpeechResult(String result) {
                if (CheckCodeManager.checkTelPhone(result, false)) {
                    showImportantGuest(result);
                    etMobile.setText(result);
                    onEditMobileClick();
                } else {
                    toastAndSpeechError("请重新说正确的手机号!");
                }
            }
        });

        // 加载混合上架快递公司
        expcomOperManager.loadingMixExpcomList(new OnMixExpcomLoadingListener() {
            @Override
            public void loadingSuccess(String tvMarquee) {
                tvMixInfo.setText(tvMarquee);
            }

            @Override
            public void loadingFailed() {
                noExpressCompanyList();
            }
        });

        expcomOperManager.setOnExpcomOperListener(this);
    }

    void onDaiShouKuanClick(View v) {
        saveDataEvent();
    }

    // 扫描单号
    void onBarcodeClick(View v){
        resultYunDanHao();
    }

    /**
     * A carrier belongs to one waybill number, so any edit to the waybill drops the carrier chosen
     * for it. The user must scan again or pick again before saving.
     */
    void onBarcodeTextChanged(CharSequence s, int start, int before, int count) {
        etMobile.resetStatus();
        if(expressCompanyEntity != null){
            expressCompanyEntity = null;
            tvExpressCompany.setText(defaultExpress);
        }
    }

    void onMobileTextChanged(CharSequence s, int start, int before, int count) {
        String mobile = s.toString();
        // The important-guest check runs only once the typed number reaches exactly 11 characters.
        if(mobile.length() == 11){
            showImportantGuest(mobile);
        }
    }

    void onMobileClick(View v){
        onEditMobileClick();
    }

    void onBtnSaveClick(View v){
        saveDataEvent();

        // Saving takes focus away from the save button. daofukuan makes it focusable again when
        // the next parcel is not cash on delivery.
        btnSave.setFocusable(false);
        btnSave.setFocusableInTouchMode(false);
    }

    /**
     * Looks up the shelf's last used serial and proposes the next one. For example, a stored "7"
     * puts 8 into the package field. A shelf with no stored serial starts again at 1.
     */
    void onHuoJiaHaoTextChanged(CharSequence s, int start, int before, int count) {
        String huoJiaHao = s.toString();
        if (!StringUtils.isBlank(huoJiaHao)) {
            ShelfInfoDao dao = ShelfInfoDao.get();
            String number = dao.queryNumber(huoJiaHao);
            if (!StringUtils.isBlank(number)) {
                int i = Integer.parseInt(number);
                baohuohao = i + 1;
                // A stored "99" gives 100 here, so the shelf counts as full. The shelf field is
                // cleared and the package field keeps its old value.
                if (baohuohao > 99) {
                    toastAndSpeechError("该货架号已满,请重新输入新的货架号!");
                    etHuojiahao.resetText("");
                    return;
                }
            } else {
                baohuohao = 1;
            }
            etBaoguohao.setText("" + baohuohao);
        }
    }

    /**
     * Text the user types into the package field replaces the counter. Text that does not parse as
     * a number leaves the counter unchanged, because the exception is caught.
     */
    void onBaoGuoHaoTextChanged(CharSequence s, int start, int before, int count) {
        String baoguohao = s.toString();
        if (!StringUtils.isBlank(baoguohao)) {
            try {
                baohuohao = Integer.parseInt(baoguohao);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    void onPrintClick(View v){
        // Index 0 holds the most recent save. The pickup code joins the two-digit day of the
        // month, the shelf code and the package number. For example, day 07, shelf A3 and package
        // 12 give "07A312".
        if (recordList.size() > 0) {
            DjSjEntity bizData = recordList.get(0);

            String dayOfMonth = DateUtils.dateFormat(new Date(), "dd");
            String pickupCode = dayOfMonth + bizData.getStore() + bizData.getMarked();

            printPickupCode(bizData.getMailno(), pickupCode);

        } else {
            ToastTools.showToast("请扫描单号");
        }
    }

    public void onLookRecordsClick(View v){
        Intent intent = new Intent(mContext, StorePutScanRecordActivity.class);
        // ArrayList is Serializable, so the whole session list passes to the record screen as a
        // single intent extra.
        intent.putExtra("key_intent_biz_data_list", (Serializable) recordList);
        startActivity(intent);
    }

    public void onSpeechClick(View v) {
        speechManger.startSpeech();
    }

    public void onQueryMobile(View v) {
        // A remote lookup is made only when exactly the last four digits are entered. Any other
        // length gets an error toast.
        if (etMobile.getContent().length() == 4) {
            queryMobiles(etMobile.getContent());
        } else {
            ToastTools.showError("手机号需要后4位数字即可!");
        }
    }

    /**
     * Four digits start the tail-number lookup. A full valid phone number goes straight to the
     * cash-on-delivery step. Any other input does nothing.
     */
    private void onEditMobileClick() {
        if (etMobile.getContent().length() == 4) {
            queryMobiles(etMobile.getContent());
        } else if (CheckCodeManager.checkTelPhone(etMobile.getContent(), true)) {
            daofukuan();
        }
    }

    // 保存数据
    private void saveDataEvent() {
        if(!checkCode()){
            return;
        }

        // With in-check shelving turned on, the waybill is first checked remotely through
        // checkShangJia. With it turned off, queryInCheckFailed is called directly, so saving goes
        // on to the intercept check.
        if (preferences.isInCheckSJ()) {
            checkShangJia(etYundanhao.getContent(), INCHECK_INCHECK_TYPE);
        } else {
            queryInCheckFailed();
        }
    }

    private boolean checkYunDanHao() {
        String yunDanHaoStr = etYundanhao.getContent();
        if (!CheckCodeManager.checkYunDanHao(yunDanHaoStr, true)) {
            return false;
        }

        // 校验单号是否符合所选快递公司的规则
        if (expressCompanyEntity != null) {
            String mailnoRegx = expressCompanyEntity.getMailno_regx();
            if(StringUtils.isNotBlank(mailnoRegx)){
                // String.matches needs the whole waybill to match the carrier's pattern, not just
                // part of it. A blank pattern skips this check.
                if(!yunDanHaoStr.matches(mailnoRegx)){
                    ToastTools.showToastLong("该单号不符合所选快递公司规则或该单号规则未添加,请联系总部IT!");
                    CommonUtils.showSoundAndVib();
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Checks the fields in screen order and stops at the first failure, moving focus to the field
     * at fault. A missing carrier fails before anything else is checked.
     */
    private boolean checkCode(){
        if (expressCompanyEntity == null) {
            speechError("请先选择快递公司");
            MbSoundManager.getInstance().please_select_expcom();
            return false;
        }

        if (!CheckCodeManager.checkHuoJiaHao(etHuojiahao.getContent(), true)) {
            etHuojiahao.requestFocus();
            return false;
        }

        ShelfInfoDao dao = ShelfInfoDao.get();
        ShelfInfoBean shelfInfoBean = dao.queryNameByCode(etHuojiahao.getContent());
        // An unknown shelf code gives an empty serial, so the shelf-full check is skipped for it.
        String number = shelfInfoBean == null ? "" : shelfInfoBean.getSerialNumber();

        if (!StringUtils.isBlank(number)) {
            // Only a stored serial of exactly "99" blocks saving. This matches the wrap in
            // saveData, where the number after 99 goes back to 1.
            if (number.equals("99")) {
                toastAndSpeechError("该货架号已满,请重新输入新的货架号");
                return false;
            }
        }

        if (!CheckCodeManager.checkBaoGuoHao(etBaoguohao.getContent(), true)) {
            etBaoguohao.requestFocus();
            return false;
        }

        if (!checkYunDanHao()) {
            etYundanhao.requestFocus();
            return false;
        }

        String mobile = etMobile.getContent();
        // An invalid mobile moves focus here and fails validation.
        if (!etMobile.isAutoSendSms()) {
            if (!CheckCodeManager.checkTelPhone(mobile, true)) {
                etMobile.requestFocus();
                return false;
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

        // This last check is against the carrier code of the chosen carrier, so it depends on
        // expressCompanyEntity being set, which the first check of this method guarantees.
        if (!CheckCodeManager.checkYunDaBarcode(expressCompanyEntity.getCode(), etYundanhao.getContent(), true)) {
            etYundanhao.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Builds the row from the current field values, with a timestamp, a save date and the user and
     * site from preferences. It returns null when the waybill is blank.
     */
    private DjSjEntity getSaveBizEntity(String yunDanHao, String mobileStr){
        Logger.debug("到件混合上架-getSaveBizEntity-"+expressCompanyEntity.toString());
        DjSjEntity bizData = new DjSjEntity();

        bizData.setSite(preferences.getBranchCode());
        bizData.setUser(preferences.getUserId());
        bizData.setTime(DateUtils.dateTimeFormat(new Date()));
        bizData.setUpload_status("未");
        bizData.setSave_date(DateUtils.dateFormat(new Date()));
        bizData.setType(bizEnum.getBizType());

        bizData.setMailno(yunDanHao);
        bizData.setMarked(etBaoguohao.getContent());
        bizData.setExpcom(expressCompanyEntity.getCode());
        bizData.setStore(etHuojiahao.getContent());
        bizData.setReceiver_mobile(mobileStr);
        bizData.setReceiver_payvalue(etDaofukuan.getContent());
        bizData.setCollect_value(etDaishoukuan.getContent());
        bizData.setRemark1("到件混合上架-"+expressCompanyEntity.getName());
        bizData.setOpt(getOpt());
        bizData.setTouch(getTouch());
        bizData.setIs_touch(getIsTouch());
        bizData.setSmssp(getSmssp());

        if(StringUtils.isBlank(bizData.getMailno())){
            return null;
        }

        return bizData;
    }

    private void saveData() {
        String yunDanHaoStr = etYundanhao.getContent();
        String mobileStr = etMobile.getContent();

        // The phone is checked again because this method runs only after the intercept-check
        // callback. The field may have changed in the meantime.
        if (!etMobile.isAutoSendSms()) {
            if (!CheckCodeManager.checkTelPhone(mobileStr, true)) {
                return;
            }
        }

        DjSjEntity bizData = getSaveBizEntity(yunDanHaoStr, mobileStr);

        boolean save = dao.insert(bizData);
        if (save) {
            saveBizDataSuccess();
            SoundManager.getInstance().playIncheckOk();
            // Inserting at the front keeps the newest parcel at index 0, where onPrintClick reads
            // it.
            recordList.add(0, bizData);
            refreshScanCount(recordList.size());

            String huoJiaHaoStr = etHuojiahao.getContent();
            String baohuohaoStr = baohuohao + "";
            ShelfInfoDao dao = ShelfInfoDao.get();
            // Stores the package number just used as the shelf's last serial, so the next shelf
            // lookup proposes that number plus one.
            dao.saveInDb(huoJiaHaoStr, baohuohaoStr);
            // Wraps the counter, for example 99 becomes 100 and then 1. From then on, checkCode
            // sees a stored "99" and refuses this shelf until a new one is entered.
            baohuohao++;
            if (baohuohao > 99) {
                baohuohao = 1;
            }

            etBaoguohao.setText("" + baohuohao);

            etYundanhao.resetText("");
            etMobile.setText("");
            etDaofukuan.setText("");
            etDaishoukuan.setText("");
            setExcomNull();

            // Auto-printing reuses onPrintClick, which prints the record just put at index 0.
            if (preferences.getAutoPrintPickupCode()) {
                onPrintClick(null);
            }
        } else {
            saveBizDataFailed();
        }

        // The form state is reset whether or not the insert succeeded.
        clearData();
        etMobile.resetStatus();
        System.gc();
    }

    private void daofukuan() {
        if (expressCompanyEntity == null) {
            speechError("请先选择快递公司");
            MbSoundManager.getInstance().please_select_expcom();
            return;
        }

        // For a cash-on-delivery parcel, the cash field is refreshed for entry. For any other
        // parcel, focus goes to the save button.
        boolean daofuJian = CheckCodeManager.isDaoFuJian(etYundanhao.getContent(), expressCompanyEntity);
        if (daofuJian) {
            etDaofukuan.resetText(etDaofukuan.getContent());
        }else {
            btnSave.setFocusable(true);
            btnSave.setFocusableInTouchMode(true);
            btnSave.requestFocus();
        }
    }

    @Override
    protected void onQRScanResult(String result) {
        // A camera QR result fills the waybill field and then takes the same path as a scanner
        // read.
        etYundanhao.setText(result);
        resultYunDanHao();
    }

    private void queryMobiles(String mobile) {
        PromptDialogTools.showLoading(this, "正在查询手机号...");
        // bindToLifecycle ties the request to the activity's lifecycle, and toSingle expects one
        // response. Both paths hide the loading dialog first.
        ApiServiceFactory.queryMobilesInRealname(mobile).compose(this.<MobilesResponse>bindToLifecycle()).toSingle().subscribe(new Action1<MobilesResponse>() {
            @Override
            public void call(MobilesResponse response) {
                PromptDialogTools.hideLoading();

                String defaultError = "查询失败!";
                if (response == null) {
                    toastAndSpeechError(defaultError);
                } else {
                    // On an error, the message comes first from the remark, then from the parsed
                    // error code, then from the default text.
                    if (!response.getResult().equals("true")) {
                        String error = response.getRemark();
                        if (StringUtils.isBlank(error)) {
                            error = ErrorCodeTools.parseErrorCode(response);
                        }

                        if (StringUtils.isBlank(error)) {
                            error = defaultError;
                        }
                        toastAndSpeechError(error);
                    } else {
                        List<String> mobiles = response.getList();
                        if (mobiles != null && mobiles.size() > 0) {
                            showMobileList(mobiles);
                        }else {
                            ToastTools.showError("查询无信息,请自行补充完整");
                            etMobile.requestFocus();
                            etMobile.setSelection(0);
                        }
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                PromptDialogTools.hideLoading();
                ToastTools.showError("查询失败,请自行补充完整!Error:"+CommonUtils.parseThrowable(throwable));
                etMobile.requestFocus();
                etMobile.setSelection(0);
            }
        });
    }

    private void showMobileList(List<String> mobiles) {
        // Adds a manual-entry item to the end of the list it is given. That item's index is len-1,
        // and choosing it only returns focus to the mobile field.
        mobiles.add("手动输入");
        final int len = mobiles.size();
        final String[] items = mobiles.toArray(new String[0]);

        new AlertDialog.Builder(mContext)
            .setTitle("电话表")
            .setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if(which == len-1){
                        etMobile.requestFocus();
                        etMobile.setSelection(0);
                    }else {
                        // A picked number fills the mobile field and goes on to the
                        // cash-on-delivery step, as typing a full number would.
                        etMobile.setText(items[which]);
                        daofukuan();
                    }
                }
            })
            .setNegativeButton(getString(com.braberio.mosebutler.R.string.cancel), null).show();
    }

    @Override
    protected void onResume() {
        // The speech manager follows the activity's resume, pause and destroy in the methods
        // below.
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
        // Request code 0 is read in onActivityResult, where the chosen carrier takes the same path
        // as a looked-up one.
        startActivityForResult(intent, 0);
    }

    // Result
    private void resultYunDanHao() {
        String input = etYundanhao.getContent();

        // A waybill already saved by this screen, by the GeKou flow or by the GuiTai flow counts
        // as a repeat and is cleared.
        if (dao.isRepeat(input) || geKouDao.isRepeat(input) || gtsjDao.isRepeat(input)) {
            speechError("单号重复扫描");
            MbSoundManager.getInstance().repeat_scan();
            etYundanhao.resetText("");
            return;
        }

        // An invalid waybill also drops the carrier, so nothing stale stays from the last scan.
        if (!CheckCodeManager.checkYunDanHao(input, true)) {
            setExcomNull();
            etYundanhao.resetText("");
            return;
        }

        clearData();
        etMobile.resetStatus();
        // Turns off automatic SMS for the new waybill until the carrier lookup decides again.
        insteadSendMsgResult(false, "");
        expcomOperManager.queryExpcom(input);
    }

    private void setExcomNull(){
        expressCompanyEntity = null;
        tvExpressCompany.setText(defaultExpress);
    }

    /**
     * 没有混合上架快递公司列表
     */
    private void noExpressCompanyList(){
        MbSoundManager.getInstance().scan_failure();
        new AlertDialog.Builder(this)
            .setTitle("错误信息")
            .setMessage("混合上架未查询到参与快递,请重新去下载快递公司表")
            .setCancelable(false)
            .setPositiveButton("返回", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }).show();
    }

    // ExpcomOper Callback
    @Override
    public void queryExpcomSuccess(String yundanhao, ExpcomBean expcom) {
        // Sets the carrier, announces it and shows its name, and clears the mobile field. It then
        // either starts the unhidden-mailno lookup or moves to phone entry, using camera phone
        // capture if the setting allows it.
        expressCompanyEntity = expcom;
        soundExpcom(expcom.getCode());
        tvExpressCompany.setText(expcom.getName());

        CheckCodeManager.isDaoFuJian(yundanhao, expcom);
        etMobile.resetText("");

        if(isInsteadSendMsg(expressCompanyEntity)){
            queryMobile(yundanhao, expcom.getCode());
        }else {
            etMobile.request();
            if(preferences.isDjsjSpotPhone()){
                startSpotPhone();
            }
        }
    }

    @Override
    public void onLocalQueryExpcomFailed(String mailno) {
        // When the local lookup fails, the waybill and carrier are cleared and the mobile field is
        // turned on again, with its default hint.
        etYundanhao.resetText("");
        setExcomNull();
        etMobile.setEnabled(true);
        etMobile.setHint(getString(com.braberio.mosebutler.R.string.mobile_input));
    }

    @Override
    public void onLineQueryExpcomFailed(String mailno, List<ExpcomBean> expcomList) {
        etMobile.resetText("");
        setExcomNull();
    }

    @Override
    protected void queryInCheckFailed() {
        // expressCompanyEntity was checked in checkCode before this runs. An intercepted waybill
        // is cleared instead of saved.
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
    protected void checkInCheckSuccess(InCheckBean body) {
        CommonUtils.showErrorToastBySound("该单号已上架");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 0 brings back a chosen carrier. Code 3 with result 3 brings back a mobile list, and
        // then focus moves to the cash field. The camera codes bring back a recognised phone
        // number.
        if(requestCode == 0 && resultCode == RESULT_OK && data != null){
            ExpcomBean expcom = data.getParcelableExtra("key_intent_express_company");
            if(expcom != null){
                queryExpcomSuccess(etYundanhao.getContent(), expcom);
            }
        }else if(requestCode == 3 && resultCode == 3 && data != null){
            String mobiles = data.getStringExtra("intent_mobiles");
            if (!StringUtils.isBlank(mobiles)) {
                etDaofukuan.requestFocus();
            }
        }else if(requestCode == CameraSpotPhoneActivity.REQUEST_OK && resultCode == CameraSpotPhoneActivity.RESULT_OK && data != null){
            String mobile = data.getStringExtra(CameraSpotPhoneActivity.INTENT_RESULT);
            if(!StringUtils.isBlank(mobile)){
                etMobile.setText(mobile);
                etDaofukuan.requestFocus();
            }
        }
        // The base class still receives every result after the cases here are handled.
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 按键扫描枪
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware keys F1 to F4 jump to carrier selection, the shelf field, the cash field and
        // the collect field. F4 also starts the in-check download. The other keys go to the base
        // class.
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

    // 是否代发,查询手机号
    private void queryMobile(String mailno, String excom){
        // The unhidden-mailno lookup is skipped when either the waybill or the carrier code is
        // blank.
        if(StringUtils.isBlank(excom) || StringUtils.isBlank(mailno)){
            return;
        }

        queryUnhideMailno(mailno, bizEnum.getBizType(), excom);
    }

    @Override
    public void selectMobleDialogDismiss(String mobile) {
        // A chosen number fills the mobile field and focus moves to save. Dismissing without a
        // number returns to the mobile field.
        if(StringUtils.isNotBlank(mobile)){
            etMobile.setText(mobile);
            btnSave.requestFocus();
        }else {
            etMobile.request();
        }
    }

    @Override
    public void queryUnhideMailnoNull() {
        if(preferences.isDjsjSpotPhone()){
            startSpotPhone();
        }else {
            etMobile.request();
        }
    }

    @Override
    public void insteadSendMsgResult(boolean insteadSendMsg, String mobile) {
        // Passes the auto-SMS decision and its number to the mobile view. The phone checks in
        // checkCode and saveData depend on this setting.
        etMobile.setAutoSendSms(insteadSendMsg,mobile);
    }
}
