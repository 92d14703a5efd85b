/*
 * Runs the screen that files scanned parcels into a grid cell for the courier company passed in
 * the intent. Scanning a waybill first runs checkYunDanHao, which checks the format, duplicates in
 * three local tables and the courier's number pattern. It then fills the recipient mobile either
 * through phone spotting or auto-SMS, or through a hidden-number lookup when SMS is sent on the
 * recipient's behalf. Saving runs checkCode, then either the base class's remote check or the
 * intercept check, and only then saveData inserts a GkSjEntity. Each saved entity is put at the
 * front of recordList, which printing, the history screen and the scan counter all read.
 */
package com.braberio.mosebutler.dispatch.storegrid;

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
import com.braberio.mosebutler.cameraspot.QrScanBarcodeActivity;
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
 * 格口上架
 */

public class GeKouShangJiaActivity extends ShangJiaCommonActivity {

    /**
     * These views are injected by ButterKnife.bind in onCreate and are null before that call, so
     * no code may touch them earlier.
     */
    @BindView(R.id.tv_expcom)
    TextView tvExpcom;
    @BindView(R.id.et_huojiahao)
    NumberSoundEditText etHuojiahao;
    @BindView(R.id.et_gekou)
    StdEditText etGekou;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.et_daofukuan)
    StdEditText etDaofukuan;
    @BindView(R.id.et_daishoukuan)
    StdEditText etDaishoukuan;
    @BindView(R.id.et_mobile)
    AutoSendSmsMobileEditView etMobile;
    @BindView(R.id.et_yundanhao)
    StdEditText etYundanhao;

    /**
     * Read from the intent in initIntent and replaced when a courier is chosen (request code 0 in
     * onActivityResult). Its code, name and mailno_regx feed validation, the saved entity and its
     * remark.
     */
    private ExpcomBean expcomBean;
    /**
     * Inserts for this flow go only through dao. djsjDao and gtsjDao are used only for the
     * duplicate test in checkYunDanHao, so a waybill already stored by any of the three is
     * rejected.
     */
    private GeKouShangJiaDao dao = new GeKouShangJiaDao();
    private DaoJianShangJiaDao djsjDao = new DaoJianShangJiaDao();
    private GuiTaiShangJiaDao gtsjDao = new GuiTaiShangJiaDao();
    /**
     * Entities saved in this session, newest first. Index 0 is what onPrintClick prints, and the
     * size is the scan count shown.
     */
    private List<GkSjEntity> recordList = new ArrayList<>();
    /**
     * Created in init, and the activity lifecycle callbacks are forwarded to it.
     */
    private SpeechManger speechManger;

    /**
     * initIntent must run before init because init reads expcomBean.getName(). Any exception, such
     * as a missing courier extra, goes to resultIntent instead of crashing the activity.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_biz_gksj);
        ButterKnife.bind(this);


            try {

                initIntent();
                init();

                new RemoveMailNoPrefixTextChange(etYundanhao);

            } catch (Exception e) {
                resultIntent(e);
            }
    }

    /**
     * Throws when the courier extra is absent, which ends the try in onCreate before init runs.
     * Blank code or gekou extras leave the fields as the layout set them.
     */
    protected void initIntent() throws Exception {
        Intent intent = getIntent();
        expcomBean = intent.getParcelableExtra("key_intent_express_company");
        if (expcomBean == null) {
            throw new Exception("ExpressCompanyEntity = null");
        }

        String huojiahao = intent.getStringExtra("key_intent_code");
        String gekou = intent.getStringExtra("key_intent_gekou");
        if (!StringUtils.isBlank(huojiahao)) {
            etHuojiahao.setText(huojiahao);
        }
        if (!StringUtils.isBlank(gekou)) {
            etGekou.setText(gekou);
        }
    }

    /**
     * The filter on etHuojiahao is built with 2, matching the two-character auto-advance in the
     * text watchers below. A spoken result that passes checkTelPhone is put into etMobile and goes
     * down the same path as tapping the field. Any other result is reported as a spoken error.
     */
    protected void init() {
        setBizEnum(BizEnum.GeKouShangJia);
        etHuojiahao.setFilters(new InputFilter[]{new HuoJIaHaoInputFilter(2)});
        etYundanhao.resetText("");
        tvExpcom.setText(expcomBean.getName());

        speechManger = new SpeechManger(this);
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
    }

    /**
     * ButterKnife registers this handler and onHuoJiaHaoTextChanged on the same field, so both run
     * on each change and focusToDownView is called twice when the text reaches two characters.
     */
    @OnTextChanged(R.id.et_huojiahao)
    void onHuoJiaTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().length() == 2) {
            etHuojiahao.focusToDownView();
        }
    }

    /**
     * The save button and the daishoukuan button start the same save flow.
     */
    @OnClick(R.id.btn_save)
    void onBtnSaveClick(View v) {
        saveDataEvent();
    }


    @OnClick(R.id.btn_daishoukuan)
    void onDaiShouKuanClick(View v) {
        saveDataEvent();
    }

    @OnClick(R.id.btn_barcode)
    void onBarcodeClick(View v) {
        resultBarcode();
    }


    /**
     * Fires on every change while the text is exactly 11 characters long, not only when the 11th
     * character is typed.
     */
    @OnTextChanged(R.id.et_mobile)
    void onMobileTextChanged(CharSequence s, int start, int before, int count) {
        String mobile = s.toString();
        if (mobile.length() == 11) {
            showImportantGuest(mobile);
        }
    }

    /**
     * Any change to the waybill clears etMobile's auto-SMS state, so a setting from the previous
     * parcel does not carry over to the next one.
     */
    @OnTextChanged(R.id.et_yundanhao)
    void onBarcodeTextChanged(CharSequence s, int start, int before, int count) {
        etMobile.resetStatus();//重置自动发短信的状态
    }

    @OnClick(R.id.et_mobile)
    void onMobileClick(View v) {
        onEditMobileClick();
    }

    @OnTextChanged(R.id.et_huojiahao)
    void onHuoJiaHaoTextChanged(CharSequence s, int start, int before, int count) {
        String content = s.toString();
        if (!StringUtils.isBlank(content) && content.length() == 2) {
            etHuojiahao.focusToDownView();
        }
    }

    /**
     * Same two-character auto-advance as etHuojiahao, applied to the cell field.
     */
    @OnTextChanged(R.id.et_gekou)
    void onBaoGuoHaoTextChanged(CharSequence s, int start, int before, int count) {
        String content = s.toString();
        if (!StringUtils.isBlank(content) && content.length() == 2) {
            etGekou.focusToDownView();
        }
    }


    /**
     * Only the most recently saved entity (index 0) is printed. The pickup code is
     * store-marked-last four of mailno: for store "03", marked "12" and mailno "7700123456789" it
     * is "03-12-6789". A mailno of four characters or fewer is used whole. saveData also calls
     * this with a null view.
     */
    @OnClick(R.id.btn_print)
    void onPrintClick(View v) {
        if (recordList.size() > 0){
            GkSjEntity entity = recordList.get(0);

            String mailno = entity.getMailno();
            String mailno_last4 = mailno;
            if (mailno.length() > 4){
                mailno_last4 = mailno.substring(mailno.length() - 4, mailno.length());
            }

            String pickupCode = entity.getStore() + "-" + entity.getMarked() + "-" + mailno_last4;
            printPickupCode(mailno,pickupCode);
        }else {
            ToastTools.showToast("请扫描单号");
        }
    }

    /**
     * recordList is passed as it is; the cast succeeds because ArrayList is Serializable.
     */
    @OnClick(R.id.btn_history)
    public void onLookRecordsClick(View v) {
        //查看记录
        Intent intent = new Intent(mContext, StoreGridScanRecordActivity.class);
        intent.putExtra("key_intent_biz_data_list", (Serializable) recordList);
        startActivity(intent);
    }

    /**
     * Starts listening; the outcome arrives in the listener set up in init.
     */
    public void onSpeechClick(View v) {
        speechManger.startSpeech();
    }

    /**
     * Exactly four characters are treated as a number tail and looked up through queryMobiles.
     * Otherwise a number that passes checkTelPhone continues to daofukuan, and nothing more
     * happens here for anything else.
     */
    private void onEditMobileClick() {
        if (etMobile.getContent().length() == 4) {
            queryMobiles(etMobile.getContent());
        } else {
            if (CheckCodeManager.checkTelPhone(etMobile.getContent(), true)) {
                daofukuan();
            }
        }
    }

    /**
     * The preference chooses the path. One goes through the base class's checkShangJia, where
     * checkInCheckSuccess below reports an already filed parcel. The other goes straight to the
     * intercept check, which leads to saveData.
     */
    private void saveDataEvent() {
        if (checkCode()) {
            if (preferences.isInCheckSJ()) {
                checkShangJia(etYundanhao.getContent(), INCHECK_INCHECK_TYPE);
            } else {
                queryInCheckFailed();
            }
        }
    }

    /**
     * Unlike tapping the field, this path refuses anything but a four-character tail and shows an
     * error instead.
     */
    public void onQueryMobile(View v) {
        if (etMobile.getContent().length() == 4) {
            queryMobiles(etMobile.getContent());
        } else {
            ToastTools.showError("手机号需要后4位数字即可!");
        }
    }

    /**
     * Fields are checked in screen order: the first one that fails gets focus and ends the check.
     * A failing checkYunDanHao also clears the waybill. The mobile test here only moves focus, but
     * saveData repeats the same test and returns without saving, so a number that fails
     * checkTelPhone still stops the insert while the auto-SMS flag is off.
     */
    private boolean checkCode() {
        if (StringUtils.isBlank(tvExpcom.getText().toString())) {
            speechError("请先选择快递公司");
            MbSoundManager.getInstance().please_select_expcom();
            return false;
        }
        if (!CheckCodeManager.checkHuoJiaHao(etHuojiahao.getContent(), true)) {
            etHuojiahao.requestFocus();
            return false;
        }
        if (!CheckCodeManager.checkGeKouHao(etGekou.getContent(), true)) {
            etGekou.requestFocus();
            return false;
        }
        if (!checkYunDanHao()) {
            etYundanhao.resetText("");
            return false;
        }

        // 手机号不合法时只移动焦点，不阻止保存
        String mobile = etMobile.getContent();
        if (!etMobile.isAutoSendSms() && !CheckCodeManager.checkTelPhone(mobile, true)) {
            etMobile.requestFocus();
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
     * Both timestamps come from the current clock, and the upload status starts as "未". The opt,
     * touch and smssp values come from the base class's current state. A blank barcode makes the
     * method return null instead of an entity.
     */
    private GkSjEntity getSaveBizEntity(String barcode, String mobile) {
        GkSjEntity entity = new GkSjEntity();
        entity.setSite(preferences.getBranchCode());
        entity.setUser(preferences.getUserId());
        entity.setTime(DateUtils.dateTimeFormat(new Date()));
        entity.setUpload_status("未");
        entity.setSave_date(DateUtils.dateFormat(new Date()));
        entity.setType(bizEnum.getBizType());

        entity.setMailno(barcode);
        entity.setMarked(etGekou.getContent());
        entity.setExpcom(expcomBean.getCode());
        entity.setStore(etHuojiahao.getContent());
        entity.setReceiver_mobile(mobile);
        entity.setReceiver_payvalue(etDaofukuan.getContent());
        entity.setCollect_value(etDaishoukuan.getContent());
        entity.setRemark1("超市模式-" + expcomBean.getName());
        entity.setOpt(getOpt());
        entity.setTouch(getTouch());
        entity.setIs_touch(getIsTouch());
        entity.setSmssp(getSmssp());

        if (StringUtils.isBlank(entity.getMailno())) {
            return null;
        }
        return entity;
    }

    /**
     * Reached asynchronously from the intercept callback, so the mobile rule is checked again here
     * against the current field contents.
     */
    private void saveData() {
        String barcode = etYundanhao.getContent();
        String mobile = etMobile.getContent();
        if (!etMobile.isAutoSendSms() && !CheckCodeManager.checkTelPhone(mobile, true)) {
            return;
        }
        GkSjEntity newEntity = getSaveBizEntity(barcode, mobile);
        // On success, printing must come after saveDataRefreshData because onPrintClick reads
        // recordList index 0. clearData and resetStatus run after both success and failure.
        if (dao.insert(newEntity)) {
            ToastTools.showToast("保存数据成功!");
            saveBizDataSuccess();
            SoundManager.getInstance().playIncheckOk();

            saveDataRefreshData(newEntity);

           if (preferences.getAutoPrintPickupCode()){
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
     * Adding at index 0 keeps the newest entity first. The mobile and payment fields are cleared,
     * but this method leaves etHuojiahao and etGekou as they are.
     */
    private void saveDataRefreshData(GkSjEntity entity) {
        recordList.add(0, entity);
        refreshScanCount(recordList.size());

        etYundanhao.resetText("");
        etMobile.setText("");
        etDaofukuan.setText("");
        etDaishoukuan.setText("");
    }

    /**
     * The result of isDaoFuJian is not used here. etDaofukuan is then re-set to its own current
     * content through resetText.
     */
    private void daofukuan() {
        CheckCodeManager.isDaoFuJian(etYundanhao.getContent(), expcomBean);
        etDaofukuan.resetText(etDaofukuan.getContent());
    }

    /**
     * A camera scan result is handled exactly like the barcode button, after the text is put into
     * the waybill field.
     */
    @Override
    protected void onQRScanResult(String result) {
        etYundanhao.setText(result);
        resultBarcode();
    }

    /**
     * If isInsteadSendMsg is false, the mobile comes from phone spotting or etMobile.request,
     * depending on the preference. If it is true, the hidden-number lookup in queryMobile runs. A
     * waybill that fails validation is cleared instead.
     */
    private void resultBarcode() {
        if (checkYunDanHao()) {
            clearData();
            CheckCodeManager.isDaoFuJian(etYundanhao.getContent(), expcomBean);
            String barcode = etYundanhao.getContent();
            if (!isInsteadSendMsg(expcomBean)) {
                if (preferences.isDjsjSpotPhone()) {
                    startSpotPhone();
                } else {
                    etMobile.request();//自动发短信，查询Sms内容
                }
            } else {//代发短信
                queryMobile(barcode);
            }
        } else {
            etYundanhao.resetText("");
        }
    }

    /**
     * bindToLifecycle ties the request to this activity's lifecycle, and toSingle expects exactly
     * one emission. The loading dialog is hidden on both success and error.
     */
    private void queryMobiles(String phone) {
        PromptDialogTools.showLoading(this, "正在查询手机号...");
        ApiServiceFactory.queryMobilesInRealname(phone)
                .compose(bindToLifecycle())
                .toSingle()
                .subscribe(new Action1<MobilesResponse>() {
                    @Override
                    public void call(MobilesResponse mobilesResponse) {
                        PromptDialogTools.hideLoading();
                        String error = "查询失败!";
                        if (mobilesResponse == null) {
                            toastAndSpeechError(error);
                            return;
                        }

                        // The error text falls back in order: the server remark, then the text
                        // parsed from the error code, then the generic "查询失败!".
                        if (!mobilesResponse.getResult().equals("true")) { //fail
                            String remark = mobilesResponse.getRemark();
                            remark = StringUtils.isBlank(remark) ? ErrorCodeTools.parseErrorCode(mobilesResponse) : remark;
                            String realError = StringUtils.isBlank(remark) ? error : remark;
                            toastAndSpeechError(realError);
                        } else {
                            List<String> list = mobilesResponse.getList();
                            if (list != null && list.size() > 0) {
                                showMobileList(list);
                            } else {
                                ToastTools.showError("查询无信息,请自行补充完整");
                                etMobile.requestFocus();
                                etMobile.setSelection(0);
                            }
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

    /**
     * The list passed in gets a manual-entry item appended as its last element, so which == len -
     * 1 means manual entry. For example, two numbers give len 3, and which 2 only focuses the
     * field.
     */
    private void showMobileList(List<String> list) {
        list.add("手动输入");
        final int len = list.size();
        final String[] items = list.toArray(new String[0]);
        new AlertDialog.Builder(mContext)
                .setTitle("电话表")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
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

    /**
     * speechManger is used without a null check here and in onPause, unlike in onDestroy.
     */
    @Override
    protected void onResume() {
        speechManger.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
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

    /**
     * The format check runs first, then duplicates across all three tables, then the courier
     * pattern. String.matches needs the whole barcode to match, so a pattern of \d{12} rejects
     * "12345". A blank pattern skips this step.
     */
    private boolean checkYunDanHao() {
        String barcode = etYundanhao.getContent();
        if (!CheckCodeManager.checkYunDanHao(barcode, true)) {
            return false;
        }
        if (dao.isRepeat(barcode) || djsjDao.isRepeat(barcode) || gtsjDao.isRepeat(barcode)) {
            speechError("单号重复扫描");
            MbSoundManager.getInstance().repeat_scan();
            return false;
        }

        //校验单号规则
        if (expcomBean != null) {
            String regx = expcomBean.getMailno_regx();
            if (StringUtils.isNotBlank(regx)) {
                if (!barcode.matches(regx)) {
                    ToastTools.showToastLong("该单号不符合所选快递公司规则或该单号规则未添加,请联系总部IT!");
                    CommonUtils.showSoundAndVib();
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * A barcode that is not intercepted is saved. An intercepted one is cleared so the next parcel
     * can be scanned.
     */
    @Override
    protected void queryInCheckFailed() {
        interceptCheck(expcomBean.getCode(), etYundanhao.getContent(), new InterceptCheckResult() {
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

    /**
     * A parcel already filed only gets a toast and the repeat sound, and it is not saved again.
     */
    @Override
    protected void checkInCheckSuccess(InCheckBean inCheckBean) {
        ToastTools.showToast("该单号已上架");
        MbSoundManager.getInstance().repeat_scan();
    }


    /**
     * Request 0 is a courier selection and keeps the current courier if the result has none. 3/3
     * only moves focus to the payment field when a mobile came back. Request 162 comes from
     * onHuoJiaQrScanClick and must match two digits, a dash and two digits: "05-17" sets
     * etHuojiahao to "05" and etGekou to "17". That success path returns without calling super. A
     * blank result shows no toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0 && resultCode == Activity.RESULT_OK
                && data != null) {
            ExpcomBean express = data.getParcelableExtra("key_intent_express_company");
            if (express != null) {
                expcomBean = express;
                tvExpcom.setText(express.getName());
            }
        } else if (requestCode == 3 && resultCode == 3) {
            if (data != null) {
                String mobile = data.getStringExtra("intent_mobiles");
                if (!StringUtils.isBlank(mobile)) {
                    etDaofukuan.requestFocus();
                }
            }
        } else if (requestCode == 162) {
            String result = "";
            if (resultCode == QrScanBarcodeActivity.RESULT_CODE_QR_SCAN && data != null) {
                result = data.getStringExtra(QrScanBarcodeActivity.INTENT_EXTRA_KEY_QR_SCAN);
            }
            if (StringUtils.isNotBlank(result)) {
                if (StringUtils.isNotBlank(result) && result.matches("^\\d{2}-\\d{2}$")) {
                    String[] arr = result.split("-");
                    if (arr != null && arr.length > 1) {
                        etHuojiahao.setText(arr[0]);
                        etGekou.setText(arr[1]);
                        return; //解析成功后不用toast提示
                    }
                }
                ToastTools.showToast("条码错误!");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * F1 to F4 run their shortcuts and return false; F4 also focuses the collection field and
     * starts an InCheck download. Every other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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

    /**
     * The SMS state is reset before the lookup so results from the previous waybill are not
     * reused. The overrides below are the base class's callbacks.
     */
    private void queryMobile(final String barcode) {
        etMobile.resetStatus();
        insteadSendMsgResult(false, "");//先重置代发短信内容
        queryUnhideMailno(barcode, bizEnum.getBizType(), expcomBean.getCode());
    }


    /**
     * A returned number fills etMobile and moves focus on. With no number, the flow falls back to
     * etMobile.request, as in the auto-SMS branch of resultBarcode.
     */
    @Override
    public void selectMobleDialogDismiss(String autoPhoneMobile) {
        if (StringUtils.isNotBlank(autoPhoneMobile)) {
            etMobile.setText(autoPhoneMobile);
            etMobile.focusToDownView();
        } else {
            etMobile.request();
        }
    }

    /**
     * When the hidden-number lookup returns nothing, the same choice as the auto-SMS branch of
     * resultBarcode applies.
     */
    @Override
    public void queryUnhideMailnoNull() {
        //隐藏号码查询为空
        if (preferences.isDjsjSpotPhone()) {
            startSpotPhone();
        } else {
            etMobile.request();//自动发短信，查询Sms内容
        }
    }

    /**
     * queryMobile also calls this with false and an empty string to clear the previous setting.
     */
    @Override
    public void insteadSendMsgResult(boolean autoSend, String content) {
        etMobile.setAutoSendSms(autoSend, content);
    }

    /**
     * Opens the scanner with request code 162, whose result onActivityResult splits into the two
     * location fields.
     */
    @OnClick(R.id.et_huojiahao_huojiahao)
    public void onHuoJiaQrScanClick(View v){
        Intent intent = new Intent(mContext, QrScanBarcodeActivity.class);
        startActivityForResult(intent, 162);
    }

}
