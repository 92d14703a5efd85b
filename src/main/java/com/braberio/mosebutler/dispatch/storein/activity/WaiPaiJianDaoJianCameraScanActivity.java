/*
 * Runs a camera barcode-scanning screen that records parcels for one chosen express company into a
 * local table through WaiPaiJianDaoJianDao and lists them newest first. A code from the camera
 * (onSpotResult) or the input dialog goes to etYundanClick, then saveDataEvent, which validates
 * with checkCode, asks interceptCheck, and inserts in saveBizData when not intercepted.
 * expressCompanyEntity and isYTOExpress are shared state: set from the launching intent,
 * replaceable in onActivityResult, and they decide whether the phone field is shown and required.
 * The unsent-upload count rises on each insert and falls on each delete.
 */
package com.braberio.mosebutler.dispatch.storein.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braberio.library.manager.SoundManager;
import com.braberio.library.network.upload.UploadResultSubject;
import com.braberio.library.qrscan.ScanMode;
import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.utils.CommonUtils;
import com.braberio.mosebutler.common.widget.HuoJIaHaoInputFilter;
import com.braberio.mosebutler.common.widget.InputBarcodeFragment;
import com.braberio.mosebutler.common.widget.OnInputSingleDialogListener;
import com.braberio.mosebutler.data.db.dao.SiteDao;
import com.braberio.mosebutler.data.db.res.ExpcomBean;
import com.braberio.mosebutler.data.db.res.SiteBean;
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

public class WaiPaiJianDaoJianCameraScanActivity extends ShangJiaCameraBarcodeSpotActivity {
    TextView tvExpressCompany;
    NumberSoundEditText etHuojiahao;
    NumberSoundEditText etTelphone;
    LinearLayout phoneLayout;
    StdEditText etDaofukuan;
    StdEditText etDaishoukuan;
    TextView tvTip;

    RecyclerView recyclerView;

    /**
     * Holds the site record's fax value, read once in init; a non-blank value prefills and locks
     * the phone field.
     */
    private String branchPhone = "";
    /**
     * True only when the company code equals "yto"; recomputed whenever expressCompanyEntity
     * changes, and it controls the phone field's visibility, the phone check and receiver_mobile.
     */
    private boolean isYTOExpress = false;//yto

    private ExpcomBean expressCompanyEntity;

    private WaiPaiJianDaoJianDao dao;
    /**
     * Shared with scanListAdapter, so every change here is followed by notifyDataSetChanged; it
     * starts empty and only saveBizData adds to it.
     */
    private List<WpjDjEntity> dataList = new ArrayList<>();
    private StoreInOcrScanListAdapter scanListAdapter = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biz_wpjdj_camera_scan);
        // Binding must follow setContentView because the views are looked up in the window's decor
        // view; initIntent already writes to etHuojiahao.
        ButterKnife.bind(this);

        // initIntent must run before init, which reads expressCompanyEntity; a missing company
        // throws, skips init and is handed to resultIntent.
        try {
            initIntent();
            init();
        } catch (Exception e) {
            resultIntent(e);
        }
    }

    protected void initIntent() throws Exception {
        Intent intent = getIntent();
        expressCompanyEntity = intent.getParcelableExtra("key_intent_express_company");
        if (expressCompanyEntity == null) {
            throw new Exception("ExpressCompanyEntity = null");
        }

        //带入数据
        String huojiahao = intent.getStringExtra("key_intent_code");
        // A blank code leaves the shelf field as the layout set it.
        if (!StringUtils.isBlank(huojiahao)) {
            etHuojiahao.setText(huojiahao);
        }
        isYTOExpress = isYTOExpress();
    }

    protected void init() {

        initCameraSpot(ScanMode.BARCODE, 150, false);

        dao = new WaiPaiJianDaoJianDao();
        setBizEnum(BizEnum.WaiPaiJianDaoJian);
        etHuojiahao.setFilters(new InputFilter[]{new HuoJIaHaoInputFilter(2)});

        tvExpressCompany.setText(expressCompanyEntity.getName());
        // branchPhone must be loaded before showPhoneByYTO, which reads it to decide whether to
        // lock the phone field.
        branchPhone = getPhone();
        showPhoneByYTO();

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
                WpjDjEntity entity = dataList.get(position);
                // The row is removed only when the DAO delete succeeds; otherwise it stays and an
                // error is shown and spoken.
                boolean isDeleteSuccess = dao.deleteByYunDanHao(entity.getMailno());
                if (isDeleteSuccess) {
                    dataList.remove(position);
                    scanListAdapter.notifyDataSetChanged();
                    // Mirrors the addUnSendCount(1) in saveBizData so the pending count stays in
                    // step.
                    UploadResultSubject.getInstance().removeUnSendCount(1);
                    return;
                }
                toastAndSpeechError("数据已上传不能删除!");
            }
        });

        // Sets the camera tip text using the company name.
        transtScanMode();
    }

    /**
     * Wired as the phone field's click handler by the view binding; it moves focus to etDaofukuan.
     */
    void onPhoneClick(View v) {//选中
        etDaofukuan.request();
    }

    void onMobileTextChanged(CharSequence s, int start, int before, int count) {
        String mobile = s.toString();
        // Only an exact length of 11 triggers the check: typing the 11th digit calls
        // showImportantGuest, a 10th or 12th does not.
        if (mobile.length() == 11) {
            //手机号的判断
            showImportantGuest(mobile);
        }
    }

    //******************************************* 扫描数据的核心逻辑 ************************************************************************************

    /**
     * 保存之前的检测
     */
    private boolean checkCode(String yundanhao) {
        //校验快递公司
        if (StringUtils.isBlank(tvExpressCompany.getText().toString())) {
            // Checks run in a fixed order and stop at the first failure, most of them focusing the
            // field at fault.
            toastAndSpeechError("请先选择快递公司");
            return false;
        }

        //货架号
        if (!CheckCodeManager.checkHuoJiaHao(etHuojiahao.getContent(), true)) {
            etHuojiahao.requestFocus();
            return false;
        }

        //运单号
        if (!checkYunDanHao(yundanhao)) {
            return false;
        }

        //是否已经存在
        if (dao.isRepeat(yundanhao)) {
            // isRepeat looks the code up in the local table, so a code already stored there is
            // refused before interceptCheck is asked.
            toastAndSpeechError("单号重复扫描");
            return false;
        }

        //当圆通快递,还需要输入电话号码
        if (isYTOExpress) {
            // The phone is required only for "yto"; a value prefilled from branchPhone is checked
            // like a typed one.
            if (!CheckCodeManager.checkTelPhone(etTelphone.getContent(), true)) {
                etTelphone.requestFocus();
                return false;
            }
        }

        //到付运费
        if (!CheckCodeManager.checkDaoFuYunFei(etDaofukuan.getContent(), true)) {
            etDaofukuan.requestFocus();
            return false;
        }

        //代收款
        if (!CheckCodeManager.checkDaiShouJinE(etDaishoukuan.getContent(), true)) {
            etDaishoukuan.requestFocus();
            return false;
        }

        //运单号条码规则验证
        if (!CheckCodeManager.checkYunDaBarcode(expressCompanyEntity.getCode(), yundanhao, true)) {
            return false;
        }

        return true;
    }

    /**
     * 根据界面填充的信息,构造实体对象,如果单号为空,则返回空
     */
    private WpjDjEntity getSaveBizEntity(String yundanhao) {
        WpjDjEntity entity = new WpjDjEntity();
        entity.setSite(preferences.getBranchCode());
        entity.setUser(preferences.getUserId());
        entity.setTime(DateUtils.dateTimeFormat(new Date()));
        entity.setUpload_status("未");
        entity.setSave_date(DateUtils.dateFormat(new Date()));
        entity.setType(bizEnum.getBizType());
        entity.setMailno(yundanhao);
        entity.setExpcom(expressCompanyEntity.getCode());
        entity.setStore(etHuojiahao.getContent());
        // For companies other than "yto" the mobile is stored as an empty string, so a number
        // typed earlier is not saved.
        if (isYTOExpress) {
            entity.setReceiver_mobile(etTelphone.getContent());
        } else {
            entity.setReceiver_mobile("");
        }
        entity.setReceiver_payvalue(etDaofukuan.getContent());
        entity.setCollect_value(etDaishoukuan.getContent());


        // A blank code yields null, which saveBizData rejects with false and no message.
        if (StringUtils.isBlank(entity.getMailno())) {
            return null;
        }

        return entity;
    }

    /**
     * 扫描保存公共事件(点击扫描,输入扫描公共事件处理)
     */
    private void saveDataEvent(String yundanhao) {
        if (!checkCode(yundanhao)) {
            return;
        }
        //校验拦件
        interceptCheck(expressCompanyEntity.getCode(), yundanhao, new ShangJiaCommonActivity.InterceptCheckResult() {
            @Override
            public void onResult(boolean isIntercepted) {
                if (isIntercepted) return;

                WpjDjEntity entity = getSaveBizEntity(yundanhao);
                saveBizData(entity);//保存数据
            }
        });
    }


    /**
     * The repeat check runs again here because checkCode ran before interceptCheck's callback;
     * synchronized keeps two saves of one code from both passing isRepeat and inserting.
     */
    protected synchronized boolean saveBizData(WpjDjEntity entity) {
        if (entity == null) {
            return false;
        }

        boolean isRepeat = dao.isRepeat(entity.getMailno());
        if (isRepeat) {
            CommonUtils.showErrorToastBySound("单号重复扫描!");
            return false;
        }

        boolean isSuccess = dao.insert(entity);
        if (isSuccess) {
            // Inserted at index 0 so the newest parcel shows at the top.
            dataList.add(0, entity);
            scanListAdapter.notifyDataSetChanged();
            UploadResultSubject.getInstance().addUnSendCount(1);
            SoundManager.getInstance().success();
            ToastTools.showToast("保存数据成功!");

            // Only the two amount fields are cleared; the shelf code and phone stay for the next
            // parcel.
            etDaofukuan.setText("");
            etDaishoukuan.setText("");
            return true;
        }
        toastAndSpeechError("保存数据失败,请重新扫描!");
        return false;
    }

    private void etYundanClick(String content) {
        if (!checkYunDanHao(content)) {
            return;
        }
        //当单号有效,
        if (isYTOExpress && etTelphone.isEnabled() && StringUtils.isBlank(etTelphone.getContent())) {
            etTelphone.requestFocus();
            return;
        }

        saveDataEvent(content);
    }

    /**
     * 运单号规则验证
     */
    private boolean checkYunDanHao(String yundanhao) {
        // The general code rule runs first, then the company's own regex when one is set.
        if (!CheckCodeManager.checkYunDanHao(yundanhao, true)) {
            return false;
        }


        if (expressCompanyEntity != null) {//根据快递公司规则,验证运单号
            String regx = expressCompanyEntity.getMailno_regx();
            if (StringUtils.isNotBlank(regx)) {
                // String.matches needs the whole string to match: with regex \d{12},
                // "123456789012" passes but "123456789012A" fails.
                if (!yundanhao.matches(regx)) {
                    ToastTools.showLazzToast("该单号不符合所选快递公司规则或该单号规则未添加,请联系总部IT!");
                    CommonUtils.showSoundAndVib();
                    return false;
                }
            }
        }

        return true;
    }


    //******************************************* 公共事件 ************************************************************************************

    private void showPhoneByYTO() {
        if (isYTOExpress) {//当圆通,显示该界面
            phoneLayout.setVisibility(View.VISIBLE);
            // A known site phone locks the field; without one it is cleared and editable.
            if (!StringUtils.isBlank(branchPhone)) {
                etTelphone.setText(branchPhone);
                etTelphone.setEnabled(false);
            } else {
                etTelphone.setText("");
                etTelphone.setEnabled(true);
            }
        } else {
            // Hidden and cleared so no number is left over from a previous company.
            phoneLayout.setVisibility(View.GONE);
            etTelphone.setText("");
        }
    }

    /**
     * @return 是否是圆通快递公司
     */
    private boolean isYTOExpress() {
        // Exact, case-sensitive comparison of the company code with "yto".
        return expressCompanyEntity.getCode().equals("yto");
    }

    /**
     * 查询数据库,获取当前站点的联系方式
     */
    private String getPhone() {
        String phone = "";
        try {
            // The site is found by the branch code and its fax value is used as the phone; errors
            // are printed and give "", which leaves the phone field editable.
            SiteBean entity = SiteDao.get().queryByCode(preferences.getBranchCode());
            if (entity == null) return "";

            if (entity.getFax() != null) {
                phone = entity.getFax();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return phone;
    }


    //******************************************* 界面跳转 ************************************************************************************

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 with RESULT_OK and data is handled; a missing company extra keeps
        // the current one.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            ExpcomBean entity = data.getParcelableExtra("key_intent_express_company");
            if (entity != null) {
                expressCompanyEntity = entity;
                tvExpressCompany.setText(entity.getName());
                // Recomputed before showPhoneByYTO, which reads the flag.
                isYTOExpress = isYTOExpress();

                //根据快递公司显示
                showPhoneByYTO();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 快捷键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // F1 to F4 each do their action and return false; F4 also starts
        // download(DownloadEnum.InCheck), and other keys go to the superclass.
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

    @Override
    public void finish() {
        // Uses the same extra keys that initIntent reads, so the caller gets back the company and
        // shelf code on every finish, including after upload.
        Intent intent = new Intent();
        intent.putExtra("key_intent_express_company", expressCompanyEntity);
        intent.putExtra("key_intent_code", etHuojiahao.getContent());
        setResult(RESULT_OK, intent);
        super.finish();
    }


    //****************************************** 扫描业务 *************************************************

    public void onInputClick(View view) {
        showInputBarcodeDialog();
    }

    public void onUploadClick(View view) {
        // Starts the upload, then closes the screen.
        uploadBiz();
        finish();
    }

    private void transtScanMode() {
        String kuaidigongsi = expressCompanyEntity.getName();
        String tip = "将" + kuaidigongsi + "条码放入框内，即可自动扫描";
        setSpotTip(tip);
    }

    @Override
    public void onSpotResult(String result) {
        // While the manual input dialog is open, camera results are dropped; resetSpot runs in
        // both paths so spotting keeps going.
        if (isDialogShowing) {
            resetSpot();
            return;
        }

        etYundanClick(result);
        resetSpot();
    }


    /**
     * Set true before the input dialog shows and false in its dismiss callback.
     */
    private boolean isDialogShowing = false;

    private void showInputBarcodeDialog() {

        if (expressCompanyEntity == null) {
            ToastTools.showLazzToast("请先选择快递公司!");
            return;
        }

        isDialogShowing = true;

        // Codes typed in the dialog go through etYundanClick like camera results; saveInputCode
        // returns true whether or not the save worked.
        InputBarcodeFragment.newInstance("", "", expressCompanyEntity.getName())
                .setOnInputDialogListener(new OnInputSingleDialogListener() {
                    @Override
                    public void dismiss() {
                        isDialogShowing = false;
                    }

                    @Override
                    public boolean saveInputCode(String code) {
                        etYundanClick(code);
                        return true;
                    }
                })
                .show(getSupportFragmentManager(), "inputbarcode");
    }


}
