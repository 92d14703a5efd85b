/*
 * Runs a camera barcode scan screen for the WaiPaiJianDaoJian business that saves each scanned
 * waybill with the shelf code, two amounts and, for the yto company, a receiver phone. A spotted
 * or typed number is checked, then ExpcomOperManager resolves its express company and calls back
 * into this activity. A local miss clears the company, an online miss asks the user to pick one
 * from a dialog, and a hit goes on to field checks, an intercept check and a DAO insert. The
 * resolved expcomBean and the isYTOExpress flag it sets are shared state read by the checks, the
 * phone field and the saved entity.
 */
package com.braberio.mosebutler.dispatch.storein.activity;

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

import butterknife.ButterKnife;

import com.braberio.library.manager.SoundManager;
import com.braberio.library.network.upload.UploadResultSubject;
import com.braberio.library.qrscan.ScanMode;
import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.view.MarqueeTextView;
import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.list.SelectExpressAdapter;
import com.braberio.mosebutler.common.activity.list.SelectMixingExpressResultActivity;
import com.braberio.mosebutler.common.listener.OnExpcomOperListener;
import com.braberio.mosebutler.common.listener.OnMixExpcomLoadingListener;
import com.braberio.mosebutler.common.widget.HuoJIaHaoInputFilter;
import com.braberio.mosebutler.common.widget.InputBarcodeFragment;
import com.braberio.mosebutler.common.widget.OnInputSingleDialogListener;
import com.braberio.mosebutler.data.db.res.ExpcomBean;
import com.braberio.mosebutler.db.biz.dao.WaiPaiJianDaoJianDao;
import com.braberio.mosebutler.db.entity.WpjDjEntity;
import com.braberio.mosebutler.dispatch.base.ShangJiaCommonActivity;
import com.braberio.mosebutler.dispatch.storein.adapter.StoreInOcrScanListAdapter;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.manager.CheckCodeManager;
import com.braberio.mosebutler.manager.ExpcomOperManager;
import com.braberio.mosebutler.manager.MbSoundManager;
import com.braberio.mosebutler.network.download.DownloadEnum;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The camera base class hands recognised codes to onSpotResult, and ExpcomOperManager reports
 * company lookups back through the OnExpcomOperListener methods below.
 */
public class WaiPaiJianDaoJianMixingCameraScanActivity extends ShangJiaCameraBarcodeSpotActivity implements OnExpcomOperListener {

    /**
     * These views are assigned by the ViewBinding class during ButterKnife.bind. The etHuojiahao
     * text is saved as the entity's store and is also returned to the caller in finish.
     */
    NumberSoundEditText etHuojiahao;
    NumberSoundEditText etTelphone;
    StdEditText etDaofukuan;
    StdEditText etDaishoukuan;
    LinearLayout phoneLayout;

    MarqueeTextView tvMixInfo;

    RecyclerView recyclerView;

    private ExpcomOperManager expcomOperManager;

    // 判断是否为圆通
    private boolean isYTOExpress = false;

    // 默认选择的快递公司描述
    private String defaultExpress = "点这里选择快递公司";

    /**
     * Used for the duplicate check before saving, for the insert, and for the delete from the
     * list.
     */
    private WaiPaiJianDaoJianDao dao;
    /**
     * When non-blank, this value is filled into the phone field for yto and the field is locked.
     */
    private String sitePhone = "";

    /**
     * Stays null until a company lookup succeeds, and setExcomNull puts it back to null. checkCode
     * and getSaveBizEntity read it without a null check, so they run only after queryExpcomSuccess
     * has checked it.
     */
    private ExpcomBean expcomBean;
    /**
     * The adapter is given this same list instance, so changes here followed by
     * notifyDataSetChanged refresh the screen. It holds only the rows saved on this screen,
     * because it starts empty.
     */
    private List<WpjDjEntity> dataList = new ArrayList<>();
    private StoreInOcrScanListAdapter scanListAdapter = null;
    private boolean isDialogShowing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biz_wpjdj_mixing_camera_scan);
        ButterKnife.bind(this);
        // Any exception thrown during setup is passed to resultIntent instead of escaping
        // onCreate.
        try {
            initIntent();
            init();
        } catch (Exception ex) {
            resultIntent(ex);
        }
    }

    protected void initIntent() throws Exception {
        // This is the same key that finish writes, so the shelf code carries over between visits
        // to the screen.
        String lastCode = getIntent().getStringExtra("key_intent_code");
        if (!StringUtils.isBlank(lastCode)) {
            etHuojiahao.setText(lastCode);
        }
    }

    protected void init() {
        initCameraSpot(ScanMode.BARCODE, 130, false);

        dao = new WaiPaiJianDaoJianDao();
        expcomOperManager = new ExpcomOperManager(this);
        setBizEnum(BizEnum.WaiPaiJianDaoJian);

        etHuojiahao.setFilters(new InputFilter[]{new HuoJIaHaoInputFilter(2)});
        // This runs before sitePhone is read, so the phone row starts hidden. The later
        // showPhoneByYTO call still hides it, because isYTOExpress is false until a company is
        // resolved.
        setExcomNull();

        sitePhone = getSitePhone();
        showPhoneByYTO();

        this.initListener();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        scanListAdapter = new StoreInOcrScanListAdapter(dataList);
        recyclerView.setAdapter(scanListAdapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a 10-pixel gap below every row.
                outRect.bottom = 10;
            }
        });
        scanListAdapter.setListListener(new StoreInOcrScanListAdapter.OnMulScanListListener() {
            @Override
            public void onDelete(int position) {
                WpjDjEntity tem = dataList.get(position);
                // The row leaves the list, and the unsent count drops by one, only if the DAO
                // delete succeeds. Otherwise an error is shown and the row stays.
                if (dao.deleteByYunDanHao(tem.getMailno())) {
                    dataList.remove(position);
                    scanListAdapter.notifyDataSetChanged();
                    UploadResultSubject.getInstance().removeUnSendCount(1);
                } else {
                    toastAndSpeechError("数据已上传不能删除!");
                }
            }
        });
    }

    private void initListener() {
        // If loading fails, the user sees a dialog that cannot be cancelled and that closes the
        // screen.
        this.expcomOperManager.loadingMixExpcomList(new OnMixExpcomLoadingListener() {

            @Override
            public void loadingSuccess(String mixExpcomInfo) {
                tvMixInfo.setText(mixExpcomInfo);
            }

            @Override
            public void loadingFailed() {
                noExpressCompanyList();
            }
        });
        this.expcomOperManager.setOnExpcomOperListener(this);
    }

    void onMobileTextChanged(CharSequence s, int start, int before, int count) {
        String mobilePhone = s.toString();
        // Fires only at exactly 11 characters: typing the 11th digit triggers showImportantGuest,
        // but a 10- or 12-character value does not.
        if (mobilePhone.length() == 11) {
            showImportantGuest(mobilePhone);
        }
    }

    private boolean checkCode(String yundanhao) {
        // The checks run in a fixed order, and the first failure moves focus to its field and
        // stops. The phone is checked only for yto, and the waybill is compared with the company
        // code before the duplicate lookup.
        if (!CheckCodeManager.checkYuanGongHao(etHuojiahao.getContent(), true)) {
            etHuojiahao.requestFocus();
            return false;
        }

        if (isYTOExpress) {
            if (!CheckCodeManager.checkTelPhone(etTelphone.getContent(), true)) {
                etTelphone.requestFocus();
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

        if (!CheckCodeManager.checkYunDaBarcode(expcomBean.getCode(), yundanhao, true)) {
            return false;
        }

        if (dao.isRepeat(yundanhao)) {
            toastAndSpeechError("单号重复扫描");
            return false;
        }

        return true;
    }

    private WpjDjEntity getSaveBizEntity(String yunDanHao) {
        WpjDjEntity entity = new WpjDjEntity();
        entity.setSite(preferences.getBranchCode());
        entity.setUser(preferences.getUserId());
        entity.setTime(DateUtils.dateTimeFormat(new Date()));
        // A literal upload status is stored on every new row. Together with addUnSendCount, it
        // counts the row as not yet uploaded.
        entity.setUpload_status("未");
        entity.setSave_date(DateUtils.dateFormat(new Date()));
        entity.setType(bizEnum.getBizType());

        entity.setMailno(yunDanHao);
        entity.setExpcom(expcomBean.getCode());
        entity.setStore(etHuojiahao.getContent());

        // Non-yto rows always store an empty receiver mobile, whatever the hidden field holds.
        if (isYTOExpress) {
            entity.setReceiver_mobile(etTelphone.getContent());
        } else {
            entity.setReceiver_mobile("");
        }
        entity.setReceiver_payvalue(etDaofukuan.getContent());
        entity.setCollect_value(etDaishoukuan.getContent());

        // 条件不足不能保存
        if (StringUtils.isBlank(entity.getMailno())) {
            return null;
        }

        return entity;
    }

    private void saveDataEvent(String yundanhao) {
        if (!checkCode(yundanhao)) {
            return;
        }
        // The waybill is saved only when the intercept check reports no intercept. An intercepted
        // number goes to saveBizDataFailed and is never inserted.
        interceptCheck(expcomBean.getCode(), yundanhao, new ShangJiaCommonActivity.InterceptCheckResult() {
            @Override
            public void onResult(boolean isIntercept) {
                if (isIntercept) {
                    saveBizDataFailed();
                } else {
                    saveData(yundanhao);
                }
            }
        });
    }

    private void saveData(String yundanhao) {
        WpjDjEntity entity = getSaveBizEntity(yundanhao);
        if (dao.insert(entity)) {
            // Inserting at index 0 shows the newest scan at the top.
            dataList.add(0, entity);
            scanListAdapter.notifyDataSetChanged();
            UploadResultSubject.getInstance().addUnSendCount(1);

            SoundManager.getInstance().success();
            ToastTools.showToast("保存数据成功!");

            // Only the two amount fields are cleared. The shelf code and phone stay filled for the
            // next scan.
            etDaofukuan.setText("");
            etDaishoukuan.setText("");
        } else {
            saveBizDataFailed();
        }
    }

    /**
     * 显示电话输入框
     * 圆通 显示 其他 不显示
     */
    private void showPhoneByYTO() {
        if (isYTOExpress) {
            phoneLayout.setVisibility(View.VISIBLE);
            // For yto, a known site phone fills the field and locks it. Without one, the field is
            // emptied and left editable.
            if (!StringUtils.isBlank(sitePhone)) {
                etTelphone.setText(sitePhone);
                etTelphone.setEnabled(false);
            } else {
                etTelphone.setText("");
                etTelphone.setEnabled(true);
            }
        } else {
            phoneLayout.setVisibility(View.GONE);
            etTelphone.setText("");
        }
    }

    private boolean isYTOExpress() {
        // This is an exact, case-sensitive match, so a code of "YTO" would not count.
        return expcomBean.getCode().equals("yto");
    }

    private void noExpressCompanyList() {
        MbSoundManager.getInstance().scan_failure();
        new AlertDialog.Builder(this)
                .setTitle("错误信息")
                .setMessage("混合扫描未查询到参与快递,请重新去下载快递公司表")
                .setCancelable(false)
                .setPositiveButton("返回", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        WaiPaiJianDaoJianMixingCameraScanActivity.this.finish();
                    }
                })
                .show();
    }

    private void setExcomNull() {
        // Clearing the bean also drops the yto flag and hides the phone row, so a stale company
        // never carries over to the next code.
        this.expcomBean = null;
        this.isYTOExpress = false;
        this.showPhoneByYTO();

        resetSpot();
    }

    @Override
    public void queryExpcomSuccess(String yundanohao, ExpcomBean expcomBean) {
        this.expcomBean = expcomBean;
        // If the bean is null, nothing is saved, but the camera is still re-armed below.
        if (this.expcomBean != null) {
            this.soundExpcom(this.expcomBean.getCode());

            this.isYTOExpress = this.isYTOExpress();
            this.showPhoneByYTO();

            CheckCodeManager.isDaoFuJian(yundanohao, expcomBean);

            saveDataEvent(yundanohao);
        }

        this.resetSpot();
    }

    @Override
    public void onLocalQueryExpcomFailed(String yundanohao) {
        this.setExcomNull();
    }

    @Override
    public void onLineQueryExpcomFailed(String yundanhao, List<ExpcomBean> expcoms) {
        // An online miss supplies candidate companies for the user to choose from. A local miss,
        // handled above, only clears the current company.
        selectExpress(expcoms, yundanhao);
    }

    /**
     * The list opens with item 0 checked. Tapping an item dismisses the dialog and passes the
     * chosen bean to queryExpcomSuccess, which then saves the waybill as if the lookup had
     * succeeded. The positive button only re-arms the camera.
     */
    private synchronized void selectExpress(final List<ExpcomBean> expressCompanyEntityList, final String yundanhao) {

        SelectExpressAdapter adapter = new SelectExpressAdapter(expressCompanyEntityList);
        new AlertDialog.Builder(this)
                .setTitle("请选择快递公司")
                .setCancelable(false)
                .setSingleChoiceItems(adapter, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        WaiPaiJianDaoJianMixingCameraScanActivity.this.queryExpcomSuccess(yundanhao, expressCompanyEntityList.get(which));
                    }
                }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                WaiPaiJianDaoJianMixingCameraScanActivity.this.resetSpot();
            }
        }).show();
    }

    @Override
    protected void selectExpressCompany() {
        // Opens the company picker with request code 0.
        startActivityForResult(new Intent(mContext, SelectMixingExpressResultActivity.class), 0);
    }

    // F1~F4 快捷键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // F1 to F4 return false, which tells Android the key was not consumed. Any other key goes
        // to the superclass.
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
            // F4 also starts the InCheck download after moving focus.
            download(DownloadEnum.InCheck);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSpotResult(final String yundanhao) {
        // An invalid number clears the current company and re-arms the camera without any lookup.
        if (!CheckCodeManager.checkYunDanHao(yundanhao, true)) {
            setExcomNull();
            resetSpot();
            return;
        }

        // The result arrives later through one of the three listener callbacks above.
        expcomOperManager.queryExpcom(yundanhao);
    }

    private void showInputBarcodeDialog() {
        isDialogShowing = true;

        InputBarcodeFragment.newInstance("", "", "").setOnInputDialogListener(new OnInputSingleDialogListener() {
            @Override
            public void dismiss() {
                isDialogShowing = false;
            }

            @Override
            public boolean saveInputCode(String code) {
                // Both branches return true. An invalid code relies on setExcomNull, which also
                // calls resetSpot.
                if (!CheckCodeManager.checkYunDanHao(code, true)) {
                    setExcomNull();
                    return true;
                }
                expcomOperManager.queryExpcom(code);
                return true;
            }
        })
                .show(getSupportFragmentManager(), "inputbarcode");
    }

    public void onInputClick(View view) {
        showInputBarcodeDialog();
    }

    public void onUploadClick(View view) {
        // The screen closes right after the upload is started. Through finish, it also hands the
        // shelf code back.
        uploadBiz();
        finish();
    }

    @Override
    public void finish() {
        // Every exit goes through this method, including the back button in the error dialog and
        // the upload button. Each one returns the current shelf code under key_intent_code with
        // RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("key_intent_code", etHuojiahao.getContent());
        setResult(RESULT_OK, intent);
        super.finish();
    }
}
