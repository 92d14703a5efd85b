/*
 * Runs a camera screen for shelving parcels of several courier companies at once. A scanned or
 * typed waybill barcode is validated against the shelf code, the package number, the two amount
 * fields and three duplicate stores. The courier company is then resolved through
 * ExpcomOperManager, and a receiver phone is obtained by scan, typing or lookup before a
 * DjSjEntity is inserted. The fields barcode, expressCompanyEntity and baohuohao carry state
 * between the asynchronous callbacks, and a completed save clears the barcode and company.
 * transtScanMode flips the camera between barcode and phone recognition, isDialogShowing
 * suppresses camera results while an input dialog is open, and saved rows are listed newest first
 * and counted as unsent for the exit check.
 */
package com.braberio.mosebutler.dispatch.storeput.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braberio.library.log.Logger;
import com.braberio.library.manager.SoundManager;
import com.braberio.library.network.upload.UploadResultSubject;
import com.braberio.library.qrscan.ScanMode;
import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.library.widget.view.AlertDialogFragment;
import com.braberio.library.widget.view.MarqueeTextView;
import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.cameraspot.CameraSpotActivity;
import com.braberio.mosebutler.common.activity.list.SelectMixingExpressResultActivity;
import com.braberio.mosebutler.common.listener.OnExpcomOperListener;
import com.braberio.mosebutler.common.listener.OnMixExpcomLoadingListener;
import com.braberio.mosebutler.common.utils.CommonUtils;
import com.braberio.mosebutler.common.widget.HuoJIaHaoInputFilter;
import com.braberio.mosebutler.common.widget.InputBarcodeFragment;
import com.braberio.mosebutler.common.widget.InputTelphoneFragment;
import com.braberio.mosebutler.common.widget.ModifyDialogFragment;
import com.braberio.mosebutler.common.widget.OnInputMulDialogListener;
import com.braberio.mosebutler.common.widget.OnInputSingleDialogListener;
import com.braberio.mosebutler.data.db.dao.ExpcomDao;
import com.braberio.mosebutler.data.db.dao.ShelfInfoDao;
import com.braberio.mosebutler.data.db.res.ExpcomBean;
import com.braberio.mosebutler.data.db.res.InCheckBean;
import com.braberio.mosebutler.data.db.res.ShelfInfoBean;
import com.braberio.mosebutler.db.biz.dao.DaoJianShangJiaDao;
import com.braberio.mosebutler.db.biz.dao.GeKouShangJiaDao;
import com.braberio.mosebutler.db.biz.dao.GuiTaiShangJiaDao;
import com.braberio.mosebutler.db.entity.DjSjEntity;
import com.braberio.mosebutler.dispatch.base.ShangJiaCommonActivity;
import com.braberio.mosebutler.dispatch.storeput.adapter.DaoJianShangJiaOcrScanListAdapter;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.manager.CheckCodeManager;
import com.braberio.mosebutler.manager.ExpcomOperManager;
import com.braberio.mosebutler.manager.MbSoundManager;
import com.braberio.mosebutler.network.download.DownloadEnum;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 快递公司混合上架
 */
public class DaoJianShangJiaMixingOcrActivity extends CameraSpotActivity implements OnExpcomOperListener {
    /**
     * Main store for rows saved here; it is also the first of three stores checked by isRepeat,
     * and the one used for delete, phone update and upload-state checks.
     */
    private DaoJianShangJiaDao dao = new DaoJianShangJiaDao();
    /**
     * Used only for duplicate detection in isRepeat, together with gtsjDao.
     */
    private GeKouShangJiaDao geKouDao = new GeKouShangJiaDao();
    private GuiTaiShangJiaDao gtsjDao = new GuiTaiShangJiaDao();

    /**
     * Shown in barcode mode and hidden in phone mode by transtScanMode; layoutScanPhone is its
     * counterpart.
     */
    LinearLayout layoutScanBarcode;

    LinearLayout layoutScanPhone;

    /**
     * Shelf code input; its content is written to each saved entity as the store and keys the
     * package-number lookups in ShelfInfoDao.
     */
    NumberSoundEditText etHuojiahao;

    StdEditText etBaoguohao;

    StdEditText etDaofukuan;

    StdEditText etDaishoukuan;

    MarqueeTextView tvMixInfo;

    TextView tvExpressCompany;

    TextView tvScanBarcode;

    TextView tvScanPhone;

    TextView tvBarcode;

    TextView tvHuoJia;

    TextView tvBaoguohao;

    TextView tvPrint;

    RecyclerView recyclerView;

    /**
     * Created in init; it resolves the courier company for a barcode and reports back through the
     * OnExpcomOperListener methods of this class.
     */
    private ExpcomOperManager expcomManager;

    /**
     * Package number for the next save; initIntent and saveData wrap a value past 99 back to 1 and
     * clear the shelf code.
     */
    private int baohuohao = 1;
    /**
     * Placeholder label shown while no company is selected; setExcomNull writes it back after each
     * save or rejection.
     */
    private String defaultExpress = "点这里选择快递公司";

    /**
     * Backing list of the adapter; saveBizData inserts at index 0 so the newest row comes first,
     * and onDelete removes by object rather than by index.
     */
    private List<DjSjEntity> entityList = new ArrayList<>();
    private DaoJianShangJiaOcrScanListAdapter scanListAdapter = null;
    /**
     * Company for the barcode in progress; null between parcels, and the phone and save steps
     * refuse to go on while it is null.
     */
    private ExpcomBean expressCompanyEntity;
    /**
     * Waybill of the parcel in progress, set by scanBarcodeOk and reset to empty after a save, an
     * intercept or an already-shelved result.
     */
    private String barcode = "";
    private String telphone = "";
    /**
     * Mirrors the last transtScanMode argument; onInputClick uses it to choose the barcode or the
     * phone dialog.
     */
    private boolean isScanPhone = false;
    /**
     * True while one of this screen's input dialogs is open; onSpotResult discards camera results
     * meanwhile.
     */
    private boolean isDialogShowing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set and the views bound before initIntent runs, because initIntent
        // writes into etHuojiahao.
        setContentView(R.layout.activity_djsj_mixing_ocr);
        ButterKnife.bind(this);
        try {
            initIntent();
            init();
        } catch (Exception e) {
            // A failure anywhere in setup is handed to resultIntent instead of propagating out of
            // onCreate.
            resultIntent(e);
        }
    }

    protected void initIntent() throws Exception {
        // A shelf code passed in by the caller pre-fills the input, and its next package number is
        // the stored number plus one. For example, a stored 98 gives 99, while a stored 99 gives
        // 100, which wraps to 1 and clears the shelf code.
        String intentCode = this.getIntent().getStringExtra("key_intent_code");
        if (!StringUtils.isBlank(intentCode)) {
            etHuojiahao.setText(intentCode);
            baohuohao = ShelfInfoDao.get().queryBaoGuoHao(intentCode) + 1;
            if (baohuohao > 99) {
                baohuohao = 1;
                etHuojiahao.resetText("");
                ToastTools.showToast("该包裹号已满,请重新输入!");
            }
        } else {
            baohuohao = 1;
        }
        // Both the package-number field and its label are synced here, whichever branch ran.
        refreshBaoGuoHao();
    }

    protected void init() {
        // The manager must exist before loadMixExpressCompany below and before any scan reaches
        // queryInCheckFailed.
        expcomManager = new ExpcomOperManager(this);
        expcomManager.setOnExpcomOperListener(this);

        initCameraSpot(ScanMode.BARCODE, 120, true);
        setBizEnum(BizEnum.DaoJianShangJia, "混合到件");
        etHuojiahao.setFilters(new InputFilter[]{new HuoJIaHaoInputFilter(2)});
        // Starts with no company selected and the placeholder label shown.
        setExcomNull();

        etDaofukuan.request();

        initRecycleView();
        // Starts in barcode mode; a phone is asked for only after a barcode has been accepted.
        transtScanMode(false);
        tvPrint.setVisibility(View.VISIBLE);
        // Loads the companies taking part in mixed shelving; the formatted list goes to the
        // marquee, and a failure ends the screen through noExpressCompanyList.
        loadMixExpressCompany();
        System.gc();
    }

    private void initRecycleView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        scanListAdapter = new DaoJianShangJiaOcrScanListAdapter(entityList);
        recyclerView.setAdapter(scanListAdapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 10 px of space below each row.
                outRect.bottom = 10;
            }
        });

        scanListAdapter.setListListener(new DaoJianShangJiaOcrScanListAdapter.OnMulScanListListener() {

            @Override
            public void onModify(final int position) {
                final DjSjEntity entity = entityList.get(position);

                // Rows already uploaded may not be edited; any other row opens the phone-edit
                // dialog.
                if (isBarcodeUpload(entity.getMailno())) {
                    toastAndSpeechError("单号已上传不能修改");
                } else {
                    showModifyEditDialog(entity);
                }
            }

            @Override
            public void onDelete(final int position) {
                final DjSjEntity entity = entityList.get(position);
                AlertDialogFragment.newInstance("是否删除该单号").setOnClickListener(new AlertDialogFragment.OnClickListener() {
                    @Override
                    public void onClick(boolean isOk) {
                        if (isOk) {
                            // The row leaves the list and the unsent count only when the store
                            // reports the delete; a false result is reported as already uploaded.
                            boolean b = dao.deleteByYunDanHao(entity.getMailno());
                            if (b) {
                                entityList.remove(entity);
                                scanListAdapter.notifyDataSetChanged();
                                // Balances the addUnSendCount(1) made when the row was saved.
                                UploadResultSubject.getInstance().removeUnSendCount(1);
                            } else {
                                toastAndSpeechError("数据已上传不能删除!");
                            }
                        }
                    }
                }).show(getSupportFragmentManager(), "alert");

            }
        });
    }

    void onPrintClick(View view) {
        // Prints for the newest row only, which sits at index 0.
        if (entityList.size() > 0) {
            DjSjEntity entity = entityList.get(0);
            // The pickup code is the two-digit day of the month, then the row's shelf code, then
            // its package number; day 5, shelf A1 and package 7 give 05A17.
            String pkcode = DateUtils.dateFormat(new Date(), "dd") + entity.getStore() + entity.getMarked();
            printPickupCode(entity.getMailno(), pkcode);
        } else {
            ToastTools.showToast("请扫描单号");
        }
    }

    /**
     * 点击事件
     *
     * @param v 被点击的控件
     */
    void onBtnClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_express_company) {
            selectExpressCompany();
        } else if (id == R.id.et_daofukuan) {
            etDaishoukuan.requestFocus();
        }
    }

    void onHuoJiaHaoTextChanged(CharSequence s, int start, int before, int count) {
        String huojiahao = s.toString();
        if (!StringUtils.isBlank(huojiahao)) {
            // The stored number for this shelf is the last package number used, so the next one is
            // that plus one. A stored 12 gives 13, while a stored 99 gives 100, which rejects and
            // clears the shelf code and leaves the package field untouched.
            String num = ShelfInfoDao.get().queryNumber(huojiahao);
            if (!StringUtils.isBlank(num)) {
                baohuohao = Integer.parseInt(num);
                baohuohao++;
                if (baohuohao > 99) {
                    toastAndSpeechError("该货架号已满,请重新输入新的货架号!");
                    etHuojiahao.resetText("");
                    return;
                }

            } else {
                // An unknown shelf starts at package 1.
                baohuohao = 1;
            }
            etBaoguohao.setText(baohuohao + "");
        }
    }

    void onBaoGuoHaoTextChanged(CharSequence s, int start, int before, int count) {
        String num = s.toString();
        // Keeps baohuohao in step with manual edits; text that is not an integer is logged and the
        // previous value stays.
        if (!StringUtils.isBlank(num)) {
            try {
                baohuohao = Integer.parseInt(num);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void loadMixExpressCompany() {
        expcomManager.loadingMixExpcomList(new OnMixExpcomLoadingListener() {

            @Override
            public void loadingSuccess(String fmtMixExpcom) {
                tvMixInfo.setText(fmtMixExpcom);
            }

            @Override
            public void loadingFailed() {
                noExpressCompanyList();
            }
        });
    }

    private void noExpressCompanyList() {
        // Shows a non-cancelable dialog whose only button finishes the screen, because no company
        // can be offered without the mixed list.
        MbSoundManager.getInstance().scan_failure();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("错误信息")
                .setMessage("混合上架未查询到参与快递,请重新去下载快递公司表")
                .setCancelable(false)
                .setPositiveButton("返回", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request code 0 is the one used by selectExpressCompany. A picked company is applied only
        // while a barcode is pending, and it continues the same path as an automatic lookup.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && intent != null) {
            ExpcomBean entity = intent.getParcelableExtra("key_intent_express_company");
            if (entity != null) {
                if (StringUtils.isNotBlank(barcode)) {
                    queryExpcomSuccess(barcode, entity);
                }
            }
            System.gc();
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // F1 to F4 act as shortcuts and return false without passing the key to the superclass; F4
        // also starts a download of the in-check data.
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

    private void daofukuan(String yundanhao) {
        if (this.expressCompanyEntity == null) {
            toastAndSpeechError("请先选择快递公司");
            return;
        }

        if (CheckCodeManager.isDaoFuJian(yundanhao, this.expressCompanyEntity)) {
            this.etDaofukuan.resetText(this.etDaofukuan.getContent());
        }
    }

    private boolean checkYunDanHao(String yundanhao, ExpcomBean expressCompanyEntity) {
        // Checks run in order and stop at the first failure: general waybill format, then the
        // company's barcode rule, then the company's own regular expression if it has one. With a
        // null company only the general check runs. For example, against a regex of twelve digits
        // a ten-digit waybill fails with a long toast plus sound and vibration.
        boolean b = CheckCodeManager.checkYunDanHao(yundanhao, true);
        if (!b)
            return false;

        if (expressCompanyEntity != null) {

            b = CheckCodeManager.checkYunDaBarcode(expressCompanyEntity.getCode(), yundanhao, true);
            if (!b)
                return false;

            String regx = expressCompanyEntity.getMailno_regx();
            if (StringUtils.isNotBlank(regx)) {
                boolean matches = yundanhao.matches(regx);
                if (!matches) {
                    ToastTools.showToastLong("该单号不符合所选快递公司规则或该单号规则未添加,请联系总部IT!");
                    CommonUtils.showSoundAndVib();
                    return false;
                }
            }

        }
        return true;
    }

    @Override
    protected void selectExpressCompany() {
        // Offers only the companies loaded for mixed shelving.
        selectExpressCompany(expcomManager.getMixExpcomList());
    }

    protected void selectExpressCompany(ArrayList<ExpcomBean> list) {
        Intent intent = new Intent(mContext, SelectMixingExpressResultActivity.class);
        intent.putParcelableArrayListExtra("key_intent_ec_list", list);
        // Request code 0 is matched in onActivityResult.
        startActivityForResult(intent, 0);
    }

    private void setExcomNull() {
        this.expressCompanyEntity = null;
        this.tvExpressCompany.setText(this.defaultExpress);
    }

    private void refreshBaoGuoHao() {
        // Keeps the editable field and the read-only label showing the same number.
        etBaoguohao.setText(baohuohao + "");
        tvBaoguohao.setText(baohuohao + "");
    }

    private DjSjEntity getSaveBizEntity(String yundanhao, String phone) {
        // Dereferences expressCompanyEntity, so a company must be selected before this is called;
        // the phone paths check for it before saving.
        Logger.debug("到件混合上架ocr-getSaveBizEntity-" + expressCompanyEntity.toString());
        DjSjEntity jjSjEntity = new DjSjEntity();
        jjSjEntity.setSite(preferences.getBranchCode());
        jjSjEntity.setUser(preferences.getUserId());
        jjSjEntity.setTime(DateUtils.dateTimeFormat(new Date()));
        jjSjEntity.setUpload_status("未");
        jjSjEntity.setSave_date(DateUtils.dateFormat(new Date()));
        jjSjEntity.setType(bizEnum.getBizType());
        // A null waybill or phone is stored as empty text.
        jjSjEntity.setMailno(yundanhao == null ? "" : yundanhao);
        // Records the current package number, before saveData increments it.
        jjSjEntity.setMarked(baohuohao + "");
        jjSjEntity.setExpcom(expressCompanyEntity.getCode());
        jjSjEntity.setStore(etHuojiahao.getContent());
        jjSjEntity.setReceiver_mobile(phone == null ? "" : phone);
        jjSjEntity.setReceiver_payvalue(etDaofukuan.getContent());
        jjSjEntity.setCollect_value(etDaishoukuan.getContent());
        jjSjEntity.setRemark1("Ocr混合上架-" + expressCompanyEntity.getName());
        jjSjEntity.setOpt(getOpt());
        jjSjEntity.setTouch(getTouch());
        jjSjEntity.setIs_touch(getIsTouch());
        jjSjEntity.setSmssp(getSmssp());

        return jjSjEntity;
    }

    /**
     * interceptCheck reports isIntercept == true when the barcode is intercepted. In that case
     * nothing is saved and the scan state is reset. Only isIntercept == false continues to the
     * real save.
     */
    private void saveData(final String phone) {
        // Uses the current barcode and company, so both must still be set when the intercept
        // result arrives.
        interceptCheck(expressCompanyEntity.getCode(), barcode, new ShangJiaCommonActivity.InterceptCheckResult() {
            @Override
            public void onResult(boolean isIntercept) {
                if (!isIntercept) {
                    saveData(phone, false);
                } else {
                    //数据库没有保存
                    clearData();
                    barcode = "";
                    // tvScanPhone is enabled only in phone mode, so this returns the camera to
                    // barcode mode for the next parcel.
                    if (tvScanPhone.isEnabled()) {
                        transtScanMode(false);
                    }
                    setExcomNull();
                    //继续扫描
                    resetSpot();
                }
            }
        });
    }

    private void saveData(String phone, boolean isVirturlPhone) {
        // A virtual phone skips validation. An invalid real phone keeps the barcode and company
        // and switches to phone mode so another phone can be scanned or typed.
        if (isVirturlPhone || CheckCodeManager.checkTelPhone(phone, true)) {
            DjSjEntity entity = getSaveBizEntity(barcode, phone);
            if (entity != null) {
                if (saveBizData(entity)) {
                    soundSaveSuccfulByExpcom(expressCompanyEntity.getCode());

                    // Stores the number just used for this shelf; the shelf-code watcher and
                    // initIntent later read it back and add one.
                    ShelfInfoDao.get().saveInDb(etHuojiahao.getContent(), baohuohao + "");

                    // After package 99 is saved the number becomes 100, wraps to 1, and the shelf
                    // code is cleared so a new shelf must be entered.
                    baohuohao++;
                    if (baohuohao > 99) {
                        baohuohao = 1;
                        etHuojiahao.resetText("");
                        ToastTools.showToast("该货架号已满,请重新输入货架号");
                    }
                    refreshBaoGuoHao();
                    etDaofukuan.setText("");
                    etDaishoukuan.setText("");
                }
                // The reset runs whether or not the insert succeeded, so a failed save also drops
                // the barcode and company and the parcel must be scanned again.
                clearData();
                barcode = "";
                if (tvScanPhone.isEnabled()) {
                    transtScanMode(false);
                }
                setExcomNull();
                //继续扫描
                resetSpot();
                System.gc();
            }
        } else {
            transtScanMode(true);
        }
    }

    /**
     * On success the row is prepended, so it shows first, and the unsent count grows by one for
     * onBackPressed; on failure the user is asked to scan again.
     */
    protected synchronized boolean saveBizData(DjSjEntity entity) {
        if (entity == null) {
            return false;
        }

        boolean isOk = dao.insert(entity);


        if (isOk) {
            ToastTools.showToast("保存数据成功!");
            entityList.add(0, entity);
            scanListAdapter.notifyDataSetChanged();


            UploadResultSubject.getInstance().addUnSendCount(1);
        } else {
            toastAndSpeechError("保存数据失败,请重新扫描!");
            return false;
        }
        return true;
    }

    /**
     * Swaps the visible panel, the enabled tab, the camera tip, the recognition mode and the scan
     * frame together, keeping them in line with isScanPhone.
     */
    private void transtScanMode(boolean isScanPhone) {
        this.isScanPhone = isScanPhone;
        if (isScanPhone) {//扫描手机号模式
            layoutScanBarcode.setVisibility(View.GONE);
            layoutScanPhone.setVisibility(View.VISIBLE);
            tvScanBarcode.setEnabled(false);
            tvScanPhone.setEnabled(true);

            setSpotTip("将手机号码放入框内，即可自动扫描");
            setScanMode(ScanMode.MOBILE);
            phoneRect();
        } else {//扫描条码模式
            layoutScanBarcode.setVisibility(View.VISIBLE);
            layoutScanPhone.setVisibility(View.GONE);
            tvScanBarcode.setEnabled(true);
            tvScanPhone.setEnabled(false);

            setSpotTip("将快递条码放入框内，即可自动扫描");
            setScanMode(ScanMode.BARCODE);
            barcodeRect();
        }
    }

    @Override
    public void onSpotResult(String barcode, String mobile, ScanMode scanMode) {
        // Results are dropped while any dialog is up, and the camera is rearmed so scanning
        // resumes once the dialog closes.
        if (isDialogShowing || PromptDialogTools.isShowing()) {
            resetSpot();
            return;
        }

        if (scanMode == ScanMode.BARCODE) {
            // A valid barcode starts the lookup path through scanBarcodeOk; an invalid one only
            // rearms the camera, because checkBarcode has already reported the reason.
            boolean result = checkBarcode(barcode);
            if (result) {
                this.scanBarcodeOk(barcode);
                SoundManager.getInstance().success();
            } else {
                resetSpot();
            }
        } else if (scanMode == ScanMode.MOBILE) {
            // A mobile result is validated and saved, then the camera is rearmed regardless of the
            // outcome.
            this.resultSoptMobile(mobile);
            resetSpot();
        }
    }

    private void resultSoptMobile(String mobile) {
        // A phone can arrive by camera at any time, so the company and the pending barcode are
        // checked again here; a failed check leaves the state as it is so another phone can be
        // tried.
        if (expressCompanyEntity == null) {
            ToastTools.showLazzToast("请先选择快递公司!");
            return;
        }

        if (!this.checkYunDanHao(this.barcode, expressCompanyEntity))
            return;

        if (!checkTelphone(mobile)) {
            return;
        }
        scanTelphoneOk(mobile);
    }

    private boolean checkBarcode(String yundanhao) {
        // Validates the form before the waybill and moves focus to the first bad field: shelf
        // code, full shelf, package number, the two amounts, then the waybill format and finally
        // duplicates.
        if (!CheckCodeManager.checkHuoJiaHao(etHuojiahao.getContent(), true)) {
            etHuojiahao.requestFocus();
            return false;
        }
        ShelfInfoBean shelfInfo = ShelfInfoDao.get().queryNameByCode(etHuojiahao.getContent());
        String serialNumber = shelfInfo == null ? "" : shelfInfo.getSerialNumber();
        if (!StringUtils.isBlank(serialNumber)) {
            // A shelf whose stored serial number is exactly 99 has no package numbers left.
            if (serialNumber.equals("99")) {
                toastAndSpeechError("该货架号已满,请重新输入新的货架号");
                return false;
            }
        }

        if (!CheckCodeManager.checkBaoGuoHao(etBaoguohao.getContent(), true)) {
            etBaoguohao.requestFocus();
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
        if (!CheckCodeManager.checkYunDanHao(yundanhao, true)) {
            return false;
        }
        return !isRepeat(yundanhao);
    }

    private boolean isRepeat(String mailno) {
        // Checks the three stores in turn and stops at the first hit, so a waybill saved through
        // any of them counts as a repeat.
        boolean isrepeat = dao.isRepeat(mailno);
        if (!isrepeat)
            isrepeat = this.geKouDao.isRepeat(mailno);
        if (!isrepeat)
            isrepeat = this.gtsjDao.isRepeat(mailno);
        if (isrepeat) {
            speechError("单号重复扫描");
            MbSoundManager.getInstance().repeat_scan();
        }
        return isrepeat;
    }

    private void scanBarcodeOk(String barcode) {
        this.barcode = barcode;
        // With the in-check preference on, the barcode is first checked through checkShangJia;
        // otherwise queryInCheckFailed starts the company lookup straight away.
        if (preferences.isInCheckSJ()) {
            checkShangJia(barcode, INCHECK_INCHECK_TYPE);
        } else
            queryInCheckFailed();
    }

    private void scanTelphoneOk(String telphone) {
        // Shows the important-guest notice for this phone before the intercept check and save.
        showImportantGuest(telphone);
        saveData(telphone);
    }


    private boolean checkTelphone(String telphone) {
        boolean b = CheckCodeManager.checkTelPhone(telphone, true);
        if (b) {
            return true;
        }
        return false;
    }

    public void onInputClick(View view) {
        if (isScanPhone) {
            showInputTelPhoneDialog();
        } else {
            showInputBarcodeDialog();
        }
    }

    public void onUploadClick(View view) {
        // Starts the upload and closes the screen at once.
        uploadBiz();
        finish();
    }

    private boolean isBarcodeUpload(String yunDanHao) {
        return dao.isBarcodeUpload(yunDanHao);
    }

    /**
     * 显示输入条码单号对话框
     */
    private void showInputBarcodeDialog() {
        // Set before the dialog is shown; its dismiss callback clears it again.
        isDialogShowing = true;
        final String huojiahao = etHuojiahao.getContent();
        String baoguohao = etBaoguohao.getContent();
        String expcomName = this.expressCompanyEntity == null ? "" : expressCompanyEntity.getName();
        InputBarcodeFragment.newInstance(huojiahao, baoguohao, expcomName)
                .setOnInputDialogListener(new OnInputSingleDialogListener() {

                    @Override
                    public void dismiss() {
                        isDialogShowing = false;
                    }

                    @Override
                    public boolean saveInputCode(String yundanhao) {

                        // Typed waybills pass the same checks as camera scans and then follow the
                        // same lookup path.
                        if (checkBarcode(yundanhao)) {
                            scanBarcodeOk(yundanhao);
                            return true;
                        }
                        return false;
                    }

                }).show(getSupportFragmentManager(), "inputbarcode");
    }

    /**
     * 显示输入手机号码对话框
     */
    private void showInputTelPhoneDialog() {
        // Mirrors resultSoptMobile: a typed phone needs a company and a valid pending barcode
        // first.
        if (expressCompanyEntity == null) {
            ToastTools.showLazzToast("请先选择快递公司!");
            return;
        }

        if (!this.checkYunDanHao(barcode, expressCompanyEntity))
            return;

        isDialogShowing = true;
        String huojiahao = etHuojiahao.getContent();
        String expcom = this.expressCompanyEntity.getName();
        String baoguohao = etBaoguohao.getContent();
        InputTelphoneFragment.newInstance(this.barcode, huojiahao, baoguohao, expcom)
                .setOnInputDialogListener(new OnInputSingleDialogListener() {
                    @Override
                    public void dismiss() {
                        isDialogShowing = false;
                    }

                    @Override
                    public boolean saveInputCode(String telphone) {
                        if (checkTelphone(telphone)) {
                            scanTelphoneOk(telphone);
                            return true;
                        }
                        return false;
                    }

                }).show(getSupportFragmentManager(), "input_barcode");
    }

    /**
     * 显示修改对话框
     */
    private void showModifyEditDialog(final DjSjEntity entity) {
        if (isBarcodeUpload(this.barcode)) {
            toastAndSpeechError("单号已上传不能修改");
            return;
        }
        isDialogShowing = true;
        String barcode = entity.getMailno();
        String phone = entity.getReceiver_mobile();
        String shelfCode = entity.getStore();
        // The row stores only the company code, so the name is looked up for display, falling back
        // to the code. bean may be null, and then checkYunDanHao runs only its general check.
        final ExpcomBean bean = ExpcomDao.get().queryByCode(entity.getExpcom());
        String expcomName = bean == null ? entity.getExpcom() : bean.getName();
        String orderNo = entity.getMarked();
        ModifyDialogFragment.newInstance(barcode, phone, shelfCode, expcomName, orderNo)
                .setOnInputDialogListener(new OnInputMulDialogListener() {
                    @Override
                    public void dismiss() {
                        isDialogShowing = false;
                    }

                    @Override
                    public boolean saveInputCode(String barcode, String phone) {
                        if (!checkYunDanHao(barcode, bean)) {
                            return false;
                        }

                        if (!checkTelphone(phone)) {
                            return false;
                        }

                        // Upload state is checked again at save time, this time against the
                        // barcode typed in the dialog.
                        if (isBarcodeUpload(barcode)) {
                            toastAndSpeechError("单号已上传不能修改");
                            return false;
                        }

                        //修改手机号
                        entity.setReceiver_mobile(phone);
                        // Only the phone is written back; the barcode from the dialog is validated
                        // but not stored on the row.
                        dao.updateSingle(entity);
                        scanListAdapter.notifyDataSetChanged();
                        return true;
                    }

                }).show(getSupportFragmentManager(), "modify");
    }

    @Override
    public void queryExpcomSuccess(String yundanhao, ExpcomBean expcom) {
        // Companies that send messages on the receiver's behalf get a phone lookup by waybill.
        // Other companies go straight to phone entry, because resultUnhideMailno with an empty
        // phone switches to phone mode.
        if (expcom != null) {
            expressCompanyEntity = expcom;
            this.soundExpcom(expcom.getCode());
            tvExpressCompany.setText(expressCompanyEntity.getName());
            CheckCodeManager.isDaoFuJian(yundanhao, expressCompanyEntity);

            boolean isInsteadSendMsg = isInsteadSendMsg(this.expressCompanyEntity);
            if (isInsteadSendMsg) {
                queryMobile(yundanhao);
            } else {
                resultUnhideMailno("");
            }
        } else {
            resultUnhideMailno("");
        }
    }

    @Override
    public void onLocalQueryExpcomFailed(String yundanhao) {
        // When no company is found, the company is dropped and the screen waits in phone mode
        // while the barcode stays set, so a company picked later with F1 or the label resumes the
        // flow in onActivityResult.
        transtScanMode(true);
        setExcomNull();
        resetSpot();
    }

    @Override
    public void onLineQueryExpcomFailed(String yundanhao, List<ExpcomBean> tempList) {
        transtScanMode(true);
        setExcomNull();
        resetSpot();
    }

    @Override
    protected void queryInCheckFailed() {
        // Copies the pending barcode and shelf code to the display before the company lookup,
        // whose outcome arrives through queryExpcomSuccess or one of the failure callbacks.
        tvBarcode.setText(barcode);
        tvHuoJia.setText(etHuojiahao.getContent());
        refreshBaoGuoHao();
        expcomManager.queryExpcom(barcode);
    }

    @Override
    protected void checkInCheckSuccess(InCheckBean entity) {
        // An already-shelved waybill is rejected and forgotten, and the camera is rearmed.
        CommonUtils.showErrorToastBySound("该单号已上架");
        barcode = "";
        resetSpot();
    }

    private void queryMobile(String yundanhao) {
        queryUnhideMailno(yundanhao, bizEnum.getBizType(), this.expressCompanyEntity.getCode());
    }

    @Override
    public void queryUnhideMailnoNull() {
        resultUnhideMailno("");
    }

    @Override
    public void insteadSendMsgResult(final boolean isInsteadSendMsg, final String phone) {
        // isInsteadSendMsg doubles as the virtual-phone flag of saveData, so a true result saves
        // without validating the phone.
        interceptCheck(this.expressCompanyEntity.getCode(), this.barcode, new ShangJiaCommonActivity.InterceptCheckResult() {
            @Override
            public void onResult(boolean isIntercept) {
                if (!isIntercept) {
                    saveData(phone, isInsteadSendMsg);
                    //继续扫描
                    resetSpot();
                } else {
                    //数据库没有保存
                    clearData();
                    barcode = "";
                    if (tvScanPhone.isEnabled()) {
                        transtScanMode(false);
                    }
                    setExcomNull();
                    //继续扫描
                    resetSpot();
                }
            }
        });

    }

    @Override
    public void selectMobleDialogDismiss(String phone) {
        // A phone chosen in the selection dialog goes through the same check as a scanned one.
        resultUnhideMailno(phone);
    }

    private void resultUnhideMailno(String phone) {
        // A valid phone switches back to barcode mode and then runs the save path. An empty or
        // invalid one gives a voice prompt and waits in phone mode.
        if (StringUtils.isNotBlank(phone) && checkTelphone(phone)) {
            transtScanMode(false);
            resultSoptMobile(phone);
        } else {
            MbSoundManager.getInstance().please_input_mobile();
            transtScanMode(true);
        }
        //继续扫描
        resetSpot();
    }

    @Override
    public void onBackPressed() {
        // Leaving with unsent rows needs confirmation; the count is the one raised by saveBizData
        // and lowered by deletes.
        if (UploadResultSubject.getInstance().getUnSendCount() > 0) {
            AlertDialogFragment.newInstance("有未上传数据是否退出").setConfirmText("确认").setCancelText("取消").setOnClickListener(new AlertDialogFragment.OnClickListener() {
                @Override
                public void onClick(boolean isOk) {
                    if (isOk) {
                        finish();
                    }
                }
            }).show(getSupportFragmentManager(), "upload");
        } else {
            super.onBackPressed();
        }
    }


}
