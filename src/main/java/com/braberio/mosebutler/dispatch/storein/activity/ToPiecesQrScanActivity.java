/*
 * Records parcel arrivals for one express company and lists them on screen. A barcode arrives from
 * the camera through onSpotResult or from a manual input dialog. It passes the form checks
 * (company, freight and collection amount), then the waybill and company rules, then a duplicate
 * lookup in the DAO. The base class's interceptCheck runs next, and only a non-intercepted code is
 * built into a WpjDjEntity, inserted, put at the top of entityList and counted as unsent.
 * initIntent must succeed before init, because init and every later step dereference
 * expressCompanyEntity.
 */
package com.braberio.mosebutler.dispatch.storein.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberio.library.log.Logger;
import com.braberio.library.manager.SoundManager;
import com.braberio.library.network.upload.UploadResultSubject;
import com.braberio.library.qrscan.ScanMode;
import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.utils.CommonUtils;
import com.braberio.mosebutler.common.widget.InputBarcodeFragment;
import com.braberio.mosebutler.common.widget.OnInputSingleDialogListener;
import com.braberio.mosebutler.data.db.res.ExpcomBean;
import com.braberio.mosebutler.db.biz.dao.WaiPaiJianDaoJianDao;
import com.braberio.mosebutler.db.entity.WpjDjEntity;
import com.braberio.mosebutler.dispatch.base.ShangJiaCommonActivity;
import com.braberio.mosebutler.dispatch.storein.adapter.StoreInOcrScanListAdapter;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.manager.CheckCodeManager;
import com.braberio.mosebutler.network.download.DownloadEnum;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 到件扫描ocr
 */

public class ToPiecesQrScanActivity extends ShangJiaCameraBarcodeSpotActivity {

    /**
     * Set when ButterKnife.bind runs; clicks on the company text and both amount fields are routed
     * to onBtnClick.
     */
    @BindView(R.id.tv_express_company)
    TextView tvExpressCompany;
    @BindView(R.id.et_daofukuan)
    StdEditText etDaofukuan;
    @BindView(R.id.et_daishoukuan)
    StdEditText etDaishoukuan;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Fetched once in init and used as the receiver mobile only when the company code is "yto".
     */
    private String sitePhone = "";
    /**
     * Required at start-up; afterwards it is only replaced by a non-null result in
     * onActivityResult.
     */
    private ExpcomBean expressCompanyEntity;
    private WaiPaiJianDaoJianDao dao = new WaiPaiJianDaoJianDao();
    private String barcode = "";
    /**
     * Shared with scanListAdapter and kept newest first, since saveBizData inserts at index 0;
     * onDelete positions index straight into it.
     */
    private List<WpjDjEntity> entityList = new ArrayList<>();
    private StoreInOcrScanListAdapter scanListAdapter = null;
    /**
     * True from showInputBarcodeDialog until the dialog's dismiss callback, so camera results are
     * dropped while typing.
     */
    private boolean isDialogShowing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_pieces_qr_scan);
        ButterKnife.bind(this);

        // If initIntent throws because no company was passed, init is skipped and the exception
        // goes to resultIntent.
        try {
            initIntent();
            init();
        } catch (Exception e) {
            resultIntent(e);
        }
    }

    protected void initIntent() throws Exception {
        expressCompanyEntity = getIntent().getParcelableExtra("key_intent_express_company");

        if (expressCompanyEntity == null) {
            throw new Exception("ExpressCompanyEntity = null");
        }

        Logger.debug("到件扫描ocr-initIntent-" + expressCompanyEntity.toString());
    }

    protected void init() {
        initCameraSpot(ScanMode.BARCODE, 90, false);
        // Sets bizEnum, whose biz type getSaveBizEntity later stores on every entity.
        setBizEnum(BizEnum.WaiPaiJianDaoJian, "到件扫描");
        tvExpressCompany.setText(expressCompanyEntity.getName());

        recyclerView.setLayoutManager(new LinearLayoutManager(ToPiecesQrScanActivity.this));
        scanListAdapter = new StoreInOcrScanListAdapter(entityList);
        recyclerView.setAdapter(scanListAdapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Leaves a 10 px gap under each row.
                outRect.bottom = 10;
            }
        });
        scanListAdapter.setListListener(new StoreInOcrScanListAdapter.OnMulScanListListener() {
            @Override
            public void onDelete(int position) {
                WpjDjEntity daoJianEntity = entityList.get(position);
                // The row disappears only if the DAO deletes it by mail number; a false result is
                // reported as already uploaded and nothing changes. On success the unsent count
                // drops by one, undoing the addUnSendCount(1) in saveBizData.
                if (dao.deleteByYunDanHao(daoJianEntity.getMailno())) {
                    entityList.remove(position);
                    scanListAdapter.notifyDataSetChanged();
                    UploadResultSubject.getInstance().removeUnSendCount(1);
                } else {
                    toastAndSpeechError("数据已上传不能删除!");
                }
            }
        });

        transtScanMode();
        sitePhone = getSitePhone();
        etDaofukuan.request();
    }

    /**
     * Tapping the freight field moves focus on to the collection-amount field.
     */
    void onBtnClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_express_company) {
            selectExpressCompany();
        } else if (id == R.id.et_daofukuan) {
            etDaishoukuan.requestFocus();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 with RESULT_OK and data can change the company; a missing extra
        // keeps the current one.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            ExpcomBean expressCompanyEntity = data.getParcelableExtra("key_intent_express_company");

            if (expressCompanyEntity != null) {
                this.expressCompanyEntity = expressCompanyEntity;
                tvExpressCompany.setText(this.expressCompanyEntity.getName());
                Logger.debug("到件扫描ocr-onActivityResult-" + this.expressCompanyEntity.toString());
            }
        }
        System.gc();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware function keys of the scanner device
        if (keyCode == KeyEvent.KEYCODE_F1) {
            selectExpressCompany();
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
     * Runs three checks in order: the general waybill check, the company-specific code check, then
     * the company's optional regex. String.matches must cover the whole barcode, so a regex of
     * \d{12} rejects "123". A blank regex skips that last step.
     */
    private boolean checkYunDanHao(String barcode, ExpcomBean expressCompanyEntity) {
        if (!CheckCodeManager.checkYunDanHao(barcode, true)) {
            return false;
        }

        if (expressCompanyEntity != null) {
            if (!CheckCodeManager.checkYunDaBarcode(expressCompanyEntity.getCode(), barcode, true)) {
                return false;
            }
            String mailnoRegx = expressCompanyEntity.getMailno_regx();
            if (StringUtils.isNotBlank(mailnoRegx) && !barcode.matches(mailnoRegx)) {
                ToastTools.showToastLong("该单号不符合所选快递公司规则或该单号规则未添加,请联系总部IT!");
                CommonUtils.showSoundAndVib();
                return false;
            }
        }
        return true;
    }

    /**
     * 检查其它信息(快递公司,运费,代收款金额)
     */
    private boolean checkOtherCode() {
        // Fields are checked in order, and the first failing amount field takes focus so the user
        // can correct it before scanning again.
        if (StringUtils.isBlank(tvExpressCompany.getText().toString())) {
            toastAndSpeechError("请先选择快递公司");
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
        return true;
    }

    /**
     * time holds the full timestamp and save_date only the date; upload_status starts as "未", and
     * a null barcode is stored as "".
     */
    private WpjDjEntity getSaveBizEntity(String barcode) {
        Logger.debug("派件ocr-getSaveBizEntity-" + expressCompanyEntity.toString());
        WpjDjEntity entity = new WpjDjEntity();

        entity.setSite(preferences.getBranchCode());
        entity.setUser(preferences.getUserId());

        entity.setTime(DateUtils.dateTimeFormat(new Date()));
        entity.setUpload_status("未");
        entity.setSave_date(DateUtils.dateFormat(new Date()));
        entity.setType(bizEnum.getBizType());

        entity.setMailno(barcode == null ? "" : barcode);
        entity.setMarked("");

        entity.setExpcom(expressCompanyEntity.getCode());
        entity.setStore("");

        // Only for code "yto" is the site phone stored as the receiver mobile; every other company
        // gets an empty string.
        if (isYTOExpress()) {
            entity.setReceiver_mobile(sitePhone);
        } else {
            entity.setReceiver_mobile("");
        }

        entity.setReceiver_payvalue(etDaofukuan.getContent());
        entity.setCollect_value(etDaishoukuan.getContent());
        entity.setRemark1("派件扫描Ocr-" + expressCompanyEntity.getName());
        return entity;
    }

    private void saveData(WpjDjEntity daoJianEntity) {
        // The amount fields are cleared only after a successful insert, so after a failure the
        // same amounts can be reused for a rescan.
        if (daoJianEntity != null) {
            if (saveBizData(daoJianEntity)) {
                etDaofukuan.setText("");
                etDaishoukuan.setText("");
                etDaofukuan.request();
            }
        }
        barcode = "";
        System.gc();
    }

    protected synchronized boolean saveBizData(WpjDjEntity daoJianEntity) {
        if (daoJianEntity == null) {
            return false;
        }
        // The list and the unsent counter are updated only when the insert succeeds, so the screen
        // never shows a row that has no database record.
        if (dao.insert(daoJianEntity)) {
            entityList.add(0, daoJianEntity);
            scanListAdapter.notifyDataSetChanged();
            UploadResultSubject.getInstance().addUnSendCount(1);
            SoundManager.getInstance().success();
            ToastTools.showToast("保存数据成功!");
            return true;
        } else {
            toastAndSpeechError("保存数据失败,请重新扫描!");
        }
        return false;
    }

    private void transtScanMode() {
        setSpotTip("将" + expressCompanyEntity.getName() + "条码放入框内，即可自动扫描");
    }

    @Override
    public void onSpotResult(String result) {
        // resetSpot runs on every path so spotting resumes; while the dialog is open, scans are
        // discarded instead of saved twice.
        if (isDialogShowing) {
            resetSpot();
            return;
        }

        // && short-circuits, so the barcode rules and the duplicate query run only once the form
        // is valid.
        if (checkOtherCode() && checkBarcode(result, expressCompanyEntity)) {
            scanBarcodeOk(result);
        }
        resetSpot();
    }

    private boolean checkBarcode(String barcode, ExpcomBean expressCompanyEntity) {
        if (!checkYunDanHao(barcode, expressCompanyEntity)) {
            return false;
        }

        // The duplicate lookup comes after the format checks, so malformed codes never reach the
        // DAO query.
        if (dao.isRepeat(barcode)) {
            toastAndSpeechError("单号重复扫描");
            return false;
        }
        return true;
    }

    private boolean checkTelphone(String barcode) {
        return CheckCodeManager.checkTelPhone(barcode, true);
    }

    public void onInputClick(View view) {
        showInputBarcodeDialog();
    }

    /**
     * Starts the upload of stored records, then closes the screen.
     */
    public void onUploadClick(View view) {
        uploadBiz();
        finish();
    }

    private boolean isBarcodeUpload(String yandao) {
        return dao.isBarcodeUpload(yandao);
    }

    private void scanBarcodeOk(final String scanBarcode) {
        // The entity is built inside the callback, so it takes the amount fields as they are when
        // interceptCheck answers.
        interceptCheck(expressCompanyEntity.getCode(), scanBarcode, new ShangJiaCommonActivity.InterceptCheckResult() {
            @Override
            public void onResult(boolean isIntercepted) {
                if (!isIntercepted) {
                    final WpjDjEntity daoJianEntity = getSaveBizEntity(scanBarcode);
                    saveData(daoJianEntity);
                }
            }
        });
    }

    private void showInputBarcodeDialog() {
        if (expressCompanyEntity == null) {
            ToastTools.showLazzToast("请先选择快递公司!");
            return;
        }

        // Set before show so camera results arriving while the dialog opens are already ignored.
        isDialogShowing = true;
        InputBarcodeFragment inputBarcodeDialog = InputBarcodeFragment.newInstance("", "", expressCompanyEntity.getName());
        inputBarcodeDialog.setOnInputDialogListener(new OnInputSingleDialogListener() {
            @Override
            public void dismiss() {
                isDialogShowing = false;
            }

            @Override
            public boolean saveInputCode(String code) {
                // Typed codes pass the same form, rule and duplicate checks as scanned ones before
                // scanBarcodeOk.
                if (!checkOtherCode()) {
                    return false;
                }
                if (!checkBarcode(code, expressCompanyEntity)) {
                    return false;
                }
                scanBarcodeOk(code);
                return true;
            }
        });
        inputBarcodeDialog.show(getSupportFragmentManager(), "inputbarcode");
    }

    private boolean isYTOExpress() {
        try {
            // A null code throws inside the try and yields false.
            return expressCompanyEntity.getCode().equals("yto");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
