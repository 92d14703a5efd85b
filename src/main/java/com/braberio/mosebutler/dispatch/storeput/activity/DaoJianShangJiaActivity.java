/*
 * Records arriving parcels onto shelves. The operator scans or types a mail number, sets a shelf
 * code and parcel number, gives a mobile and optional cash-on-delivery and collection amounts,
 * then saves. Saving runs checkCode, then either checkShangJia or queryInCheckFailed directly,
 * whose intercept check leads to saveData. saveData inserts a DjSjEntity, puts it first in
 * recordList, then stores and advances the shelf's parcel number. expcomBean must come in the
 * launching intent and can later be replaced through onActivityResult. The baohuohao counter and
 * the parcel-number field mirror each other through their text-changed handlers.
 */
package com.braberio.mosebutler.dispatch.storeput.activity;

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

public class DaoJianShangJiaActivity extends ShangJiaCommonActivity {
    @BindView(R.id.tvExpcom)
    TextView tvExpcom;
    @BindView(R.id.etYundanhao)
    StdEditText etYundanhao;
    @BindView(R.id.etHuojiahao)
    NumberSoundEditText etHuojiahao;
    @BindView(R.id.etBaoguohao)
    StdEditText etBaoguohao;
    @BindView(R.id.etMobile)
    AutoSendSmsMobileEditView etMobile;
    @BindView(R.id.etDaofukuan)
    StdEditText etDaofukuan;
    @BindView(R.id.etDaishoukuan)
    StdEditText etDaishoukuan;
    @BindView(R.id.btnSave)
    Button btnSave;
    private ExpcomBean expcomBean;

    private SpeechManger speechManger;

    /**
     * Records are inserted only through dao. The other two DAOs are used only in checkYunDanHao,
     * so that a mail number already shelved by another shelving flow counts as a duplicate.
     */
    private DaoJianShangJiaDao dao = new DaoJianShangJiaDao();
    private GeKouShangJiaDao geKouDao = new GeKouShangJiaDao();
    private GuiTaiShangJiaDao gtsjDao = new GuiTaiShangJiaDao();
    /**
     * Records saved in this session, newest at index 0. Its size feeds refreshScanCount, and
     * onPrintClick reads its first element.
     */
    private List<DjSjEntity> recordList = new ArrayList<>();

    /**
     * The next parcel number for the current shelf, normally 1 to 99. The shelf and parcel-number
     * handlers set it, and resultDataSaveBaogouhao advances it after each save.
     */
    private int baohuohao = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biz_djsj);
        ButterKnife.bind(this);
        // If the intent has no express company, initIntent throws before init runs. The exception
        // then goes to resultIntent, and init is skipped.
        try {
            initIntent();
            init();
        } catch (Exception e) {
            resultIntent(e);
        }
    }

    protected void initIntent() throws Exception {
        Intent intent = getIntent();
        expcomBean = intent.getParcelableExtra("key_intent_express_company");
        if (expcomBean == null) {
            throw new Exception("ExpressCompanyEntity = null");
        }

        String huojiahao = intent.getStringExtra("key_intent_code");
        // ButterKnife is already bound at this point, so this setText fires
        // onBaoGuoHaoTextChanged. Setting the shelf code below then fires onHuoJiaHaoTextChanged,
        // which may replace the 1 with the stored next number.
        etBaoguohao.setText("" + baohuohao);

        if (!StringUtils.isBlank(huojiahao))
            etHuojiahao.setText(huojiahao);
    }

    protected void init() {
        setBizEnum(BizEnum.DaoJianShangJia);

        etHuojiahao.setFilters(new InputFilter[]{new HuoJIaHaoInputFilter(2)});

        etYundanhao.resetText("");
        tvExpcom.setText(expcomBean.getName());

        speechManger = new SpeechManger(this);
        // A recognized valid mobile fills the field and runs the same lookup as tapping the mobile
        // field. Any other speech result only gives a spoken error.
        speechManger.setSpeechResultListener(new SpeechManger.SpeechResultListener() {
            @Override
            public void onSpeechResult(String text) {
                if (CheckCodeManager.checkTelPhone(text, false)) {
                    showImportantGuest(text);
                    etMobile.setText(text);

                    onEditMobileClick();
                } else {
                    toastAndSpeechError("请重新说正确的手机号!");
                }
            }
        });

        new RemoveMailNoPrefixTextChange(etYundanhao);
    }

    @OnClick(R.id.btnSave)
    void onBtnSaveClick(View view) {
        saveDataEvent();
    }

    /**
     * Tapping the collection-amount field triggers the same save as the save button.
     */
    @OnClick(R.id.etDaishoukuan)
    void onDaiShouKuanClick(View view) {
        saveDataEvent();
    }

    @OnClick(R.id.etYundanhao)
    void onBarcodeClick(View view) {
        resultBarcode();
    }

    @OnClick(R.id.btn_print)
    void onPrintClick(View view) {
        if (recordList.size() > 0) {
            DjSjEntity entity = recordList.get(0);
            // The pickup code is the two-digit day, then the shelf, then the parcel number of the
            // newest record. On day 07 with shelf A1 and parcel 12, the code is 07A112.
            String pickupCode = DateUtils.dateFormat(new Date(), "dd") + entity.getStore() + entity.getMarked();
            printPickupCode(entity.getMailno(), pickupCode);
        } else {
            ToastTools.showToast("请扫描单号");
        }
    }

    @OnTextChanged(R.id.etMobile)
    void onMobileTextChanged(CharSequence text, int start, int before, int count) {
        String mobile = text.toString();
        // Eleven characters is a full mobile number, so the important-guest check runs only once
        // the number is complete.
        if (mobile.length() == 11) {
            showImportantGuest(mobile);
        }
    }

    @OnTextChanged(R.id.etYundanhao)
    void onBarcodeTextChanged(CharSequence text, int start, int before, int count) {
        // Any change to the mail number resets the mobile view's status, so the auto-SMS state
        // from the previous parcel does not carry over.
        etMobile.resetStatus();
    }

    @OnClick(R.id.etMobile)
    void onMobileClick(View view) {
        onEditMobileClick();
    }

    @OnTextChanged(R.id.etHuojiahao)
    void onHuoJiaHaoTextChanged(CharSequence text, int start, int before, int count) {
        String shelfCode = text.toString();
        if (!StringUtils.isBlank(shelfCode)) {
            // queryNumber gives the last parcel number saved for this shelf, and the next one is
            // that value plus one. Stored 42 gives 43. Stored 99 gives 100, which counts as a full
            // shelf and clears the shelf code. If nothing is stored, numbering restarts at 1.
            String baohuohaoStr = ShelfInfoDao.get().queryNumber(shelfCode);

            if (!StringUtils.isBlank(baohuohaoStr)) {
                baohuohao = Integer.parseInt(baohuohaoStr);
                baohuohao++;

                if (baohuohao > 99) {
                    toastAndSpeechError("该货架号已满,请重新输入新的货架号!");
                    etHuojiahao.resetText("");
                    return;
                }
            } else {
                baohuohao = 1;
            }

            // Writing the parcel field fires onBaoGuoHaoTextChanged, which parses the same value
            // back into baohuohao.
            etBaoguohao.setText("" + baohuohao);
        }
    }

    @OnTextChanged(R.id.etBaoguohao)
    void onBaoGuoHaoTextChanged(CharSequence text, int start, int before, int count) {
        String baoguohao = text.toString();
        if (!StringUtils.isBlank(baoguohao)) {
            try {
                // A manual edit to the parcel field updates the counter. Non-numeric input is
                // logged and the previous value is kept.
                baohuohao = Integer.parseInt(baoguohao);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.btnLookRecords)
    public void onLookRecordsClick(View view) {
        Intent intent = new Intent(mContext, StorePutScanRecordActivity.class);
        // recordList is an ArrayList, so the cast to Serializable holds for the extra.
        intent.putExtra("key_intent_biz_data_list", (Serializable) recordList);
        startActivity(intent);
    }

    @OnClick(R.id.btnSpeech)
    public void onSpeechClick(View view) {
        speechManger.startSpeech();
    }

    private void onEditMobileClick() {
        // Four digits are treated as the last four digits of a mobile and looked up. A complete
        // valid number instead goes on to the cash-on-delivery step.
        if (etMobile.getContent().length() == 4) {
            queryMobiles(etMobile.getContent());
        } else if (CheckCodeManager.checkTelPhone(etMobile.getContent(), true)) {
            daofukuan();
        }
    }

    private void saveDataEvent() {
        if (checkCode()) {
            // The preference decides whether the in-check query runs first. Without it,
            // queryInCheckFailed is called directly, which still runs the intercept check before
            // saving.
            if (preferences.isInCheckSJ()) {
                checkShangJia(etYundanhao.getContent(), INCHECK_INCHECK_TYPE);
            } else {
                queryInCheckFailed();
            }
        }
    }

    @OnClick(R.id.btnQueryMobile)
    public void onQueryMobile(View view) {
        if (etMobile.getContent().length() == 4) {
            queryMobiles(etMobile.getContent());
        } else {
            ToastTools.showError("手机号需要后4位数字即可!");
        }
    }

    /**
     * Checks run in a fixed order: express company, shelf format, shelf full, parcel number, mail
     * number (format, duplicate, company regex), mobile unless auto-SMS, freight, collection
     * amount, then company barcode rule. The first failure focuses its field or speaks an error,
     * and returns false.
     */
    private boolean checkCode() {
        String expcom = tvExpcom.getText().toString();
        if (StringUtils.isBlank(expcom)) {
            speechError("请先选择快递公司");
            MbSoundManager.getInstance().please_select_expcom();
            return false;
        }

        if (!CheckCodeManager.checkHuoJiaHao(etHuojiahao.getContent(), true)) {
            etHuojiahao.requestFocus();
            return false;
        }

        ShelfInfoBean shelfInfoBean = ShelfInfoDao.get().queryNameByCode(etHuojiahao.getContent());
        String serialNumber = shelfInfoBean == null ? "" : shelfInfoBean.getSerialNumber();
        // A stored serial of "99" means the last number on this shelf is used up. This matches the
        // over-99 rejection in onHuoJiaHaoTextChanged.
        if (!StringUtils.isBlank(serialNumber) && serialNumber.equals("99")) {
            toastAndSpeechError("该货架号已满,请重新输入新的货架号");
            return false;
        }

        if (!CheckCodeManager.checkBaoGuoHao(etBaoguohao.getContent(), true)) {
            etBaoguohao.requestFocus();
            return false;
        }

        if (!checkYunDanHao()) {
            etYundanhao.resetText("");
            return false;
        }

        String mobile = etMobile.getContent();
        // An invalid mobile moves focus here and fails validation.
        if (!etMobile.isAutoSendSms() &&
                !CheckCodeManager.checkTelPhone(mobile, true)) {
            etMobile.requestFocus();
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

        if (!CheckCodeManager.checkYunDaBarcode(expcomBean.getCode(), etYundanhao.getContent(), true)) {
            etYundanhao.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Builds the record from the current fields, preferences and base-class values, with upload
     * status "未". It returns null when the mail number is blank.
     */
    private DjSjEntity getSaveBizEntity(String barcode, String mobile) {
        DjSjEntity entity = new DjSjEntity();

        entity.setSite(preferences.getBranchCode());
        entity.setUser(preferences.getUserId());
        // time holds the full timestamp and save_date holds only the date.
        entity.setTime(DateUtils.dateTimeFormat(new Date()));
        entity.setUpload_status("未");
        entity.setSave_date(DateUtils.dateFormat(new Date()));
        entity.setType(bizEnum.getBizType());
        entity.setMailno(barcode);
        entity.setMarked(etBaoguohao.getContent());
        entity.setExpcom(expcomBean.getCode());
        entity.setStore(etHuojiahao.getContent());
        entity.setReceiver_mobile(mobile);
        entity.setReceiver_payvalue(etDaofukuan.getContent());
        entity.setCollect_value(etDaishoukuan.getContent());
        entity.setRemark1("到件上架-" + expcomBean.getName());
        entity.setOpt(getOpt());
        entity.setTouch(getTouch());
        entity.setIs_touch(getIsTouch());
        entity.setSmssp(getSmssp());

        if (StringUtils.isBlank(entity.getMailno())) {
            return null;
        } else {
            return entity;
        }
    }

    private void saveData() {
        String barcode = etYundanhao.getContent();
        String mobile = etMobile.getContent();

        // saveData runs from the intercept-check callback, after checkCode has finished. The
        // mobile is checked again here for the case where auto-SMS is off.
        if (!etMobile.isAutoSendSms() &&
                !CheckCodeManager.checkTelPhone(mobile, true)) {
            return;
        }

        DjSjEntity entity = getSaveBizEntity(barcode, mobile);
        boolean isSuccess = dao.insert(entity);

        if (isSuccess) {
            ToastTools.showToast("保存数据成功!");
            saveBizDataSuccess();
            SoundManager.getInstance().playIncheckOk();

            // The record is prepended and the fields cleared before the parcel number is stored
            // and advanced. The automatic print then reads recordList.get(0), which is this new
            // record.
            saveDataRefreshData(entity);
            resultDataSaveBaogouhao();

            if (preferences.getAutoPrintPickupCode()) {
                // onPrintClick does not use its view argument, so passing null is enough.
                onPrintClick(null);
            }

        } else {
            saveBizDataFailed();
            etYundanhao.resetText("");
        }

        clearData();
        etMobile.resetStatus();
    }

    private void saveDataRefreshData(DjSjEntity entity) {
        //扫描记录
        recordList.add(0, entity);
        // Inserting at index 0 keeps the newest record first, and both the serial numbering and
        // onPrintClick depend on that order.
        refreshScanCount(recordList.size());

        //清空界面
        etYundanhao.resetText("");
        etMobile.setText("");
        etDaofukuan.setText("");
        etDaishoukuan.setText("");
    }

    private void resultDataSaveBaogouhao() {
        // Stores the number just used for this shelf, so the next entry of the shelf code resumes
        // at that number plus one. The counter then wraps from 99 to 1. Once 99 is stored,
        // checkCode rejects the shelf until it is changed.
        ShelfInfoDao.get().saveInDb(etHuojiahao.getContent(), "" + baohuohao);

        baohuohao++;
        if (baohuohao > 99) {
            baohuohao = 1;
        }
        etBaoguohao.setText("" + baohuohao);
    }

    //到付
    private void daofukuan() {
        CheckCodeManager.isDaoFuJian(etYundanhao.getContent(), expcomBean);
        etDaofukuan.resetText(etDaofukuan.getContent());
    }

    @Override
    protected void onQRScanResult(String scanResult) {
        // setText fires onBarcodeTextChanged, which resets the mobile status, before the same
        // handling as a tap on the mail-number field.
        etYundanhao.setText(scanResult);
        resultBarcode();
    }

    private void resultBarcode() {
        // For a valid, non-duplicate mail number, earlier input is cleared and a mobile source is
        // chosen. Companies that are not instead-send-SMS use spot phone or a focused mobile
        // field. Otherwise the mobile is looked up by mail number, and the overrides at the end of
        // this class handle the outcomes.
        if (checkYunDanHao()) {
            clearData();
            etMobile.resetStatus();

            CheckCodeManager.isDaoFuJian(etYundanhao.getContent(), expcomBean);

            String mailno = etYundanhao.getContent();

            if (!isInsteadSendMsg(expcomBean)) {
                if (preferences.isDjsjSpotPhone()) {
                    startSpotPhone();
                } else {
                    etMobile.request();
                }
            } else {
                queryMobile(mailno);
            }
        } else {
            etYundanhao.resetText("");
        }
    }

    private void queryMobiles(String last4Number) {
        PromptDialogTools.showLoading(this, "正在查询手机号...");
        // bindToLifecycle ties the request to this activity's lifecycle. Both the result and the
        // error handlers hide the loading dialog first.
        ApiServiceFactory
                .queryMobilesInRealname(last4Number)
                .compose(this.<MobilesResponse>bindToLifecycle())
                .toSingle()
                .subscribe(new Action1<MobilesResponse>() {
                    @Override
                    public void call(MobilesResponse response) {
                        PromptDialogTools.hideLoading();

                        String errorMgs = "查询失败!";

                        if (response == null) {
                            errorMgs = "查询失败!";
                            toastAndSpeechError(errorMgs);
                        } else if (response.getResult().equals("true")) {
                            List<String> mobilesStrArray = response.getList();
                            if (mobilesStrArray != null && mobilesStrArray.size() > 0) {
                                showMobileList(mobilesStrArray);
                            } else {
                                ToastTools.showError("查询无信息,请自行补充完整");
                                etMobile.requestFocus();
                                etMobile.setSelection(0);
                            }
                        } else {
                            String remark = response.getRemark();
                            if (StringUtils.isBlank(remark)) {
                                remark = ErrorCodeTools.parseErrorCode(response);
                            }

                            if (StringUtils.isBlank(remark)) {
                                remark = "查询失败!";
                            }

                            toastAndSpeechError(remark);
                        }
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

    private void showMobileList(List<String> mobilesStrArray) {
        //添加一个手动输入按钮
        mobilesStrArray.add("手动输入");

        final int len = mobilesStrArray.size();
        final String[] items = mobilesStrArray.toArray(new String[0]);

        new AlertDialog.Builder(mContext)
                .setTitle("电话表")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Manual entry only focuses the mobile field. A listed number fills the
                        // field and goes on to the cash-on-delivery step.
                        if (which == len - 1) {
                            etMobile.requestFocus();
                            etMobile.setSelection(0);
                        } else {
                            etMobile.setText(items[which]);
                            daofukuan();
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
        // speechManger is set only in init, which is skipped when initIntent throws.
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

    //检查是否重单
    private boolean checkYunDanHao() {
        // Three checks in turn: the basic mail-number format, a duplicate across all three
        // shelving DAOs, then the company's regex. String.matches needs the whole number to match,
        // and a blank regex accepts any number.
        String mailno = etYundanhao.getContent();

        if (!CheckCodeManager.checkYunDanHao(mailno, true)) {
            return false;
        }

        //检查是否重单
        if (dao.isRepeat(mailno) ||
                geKouDao.isRepeat(mailno) || gtsjDao.isRepeat(mailno)) {
            speechError("单号重复扫描");
            MbSoundManager.getInstance().repeat_scan();
            return false;
        } else if (expcomBean != null) {
            String mailno_regx = expcomBean.getMailno_regx();
            if (StringUtils.isNotBlank(mailno_regx) && !mailno.matches(mailno_regx)) {
                ToastTools.showToastLong("该单号不符合所选快递公司规则或该单号规则未添加,请联系总部IT!");
                CommonUtils.showSoundAndVib();
                return false;
            }
        }

        return true;
    }

    @Override
    protected void queryInCheckFailed() {
        // If the intercept check passes, the record is saved. If the parcel is intercepted, the
        // mail number is cleared for the next scan.
        interceptCheck(expcomBean.getCode(), etYundanhao.getContent(),
                new ShangJiaCommonActivity.InterceptCheckResult() {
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
    protected void checkInCheckSuccess(InCheckBean inCheckBeanDb) {
        // A parcel already shelved is only reported, with a toast and a sound, and nothing is
        // saved.
        ToastTools.showToast("该单号已上架");
        MbSoundManager.getInstance().repeat_scan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 0 with RESULT_OK can replace the express company. Request 3 with result 3
        // returns the chosen mobiles.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            ExpcomBean expcomBean = data.getParcelableExtra("key_intent_express_company");
            if (expcomBean != null) {
                this.expcomBean = expcomBean;
                tvExpcom.setText(expcomBean.getName());
            }
        } else if (requestCode == 3 && resultCode == 3 && data != null) {
            //设置完手机号码之后，焦点移到到付款输入框
            String mobiles = data.getStringExtra("intent_mobiles");
            if (!StringUtils.isBlank(mobiles)) {
                etDaofukuan.requestFocus();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // F1 selects the express company, F2 focuses the shelf, and F3 focuses the freight field.
        // F4 focuses the collection field and starts the InCheck download.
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

    private void queryMobile(String mailno) {
        // The lookup uses this flow's biz type and the current company code.
        queryUnhideMailno(mailno, bizEnum.getBizType(), expcomBean.getCode());
    }

    //选择到查到号码后的操作
    @Override
    public void selectMobleDialogDismiss(String selectedMobile) {
        // A chosen mobile fills the field and moves focus to save. With no choice, the mobile
        // input is requested instead.
        if (StringUtils.isNotBlank(selectedMobile)) {
            etMobile.setText(selectedMobile);
            btnSave.requestFocus();
        } else {
            etMobile.request();
        }
    }

    @Override
    public void queryUnhideMailnoNull() {
        // This is the same fallback as resultBarcode uses for companies that are not
        // instead-send-SMS.
        if (preferences.isDjsjSpotPhone()) {
            startSpotPhone();
        } else {
            etMobile.request();
        }
    }

    @Override
    public void insteadSendMsgResult(boolean isAutoSendSms, String mobileOrValue) {
        // The auto-SMS flag set here is what checkCode and saveData read to skip mobile
        // validation.
        etMobile.setAutoSendSms(isAutoSendSms, mobileOrValue);
    }
}
