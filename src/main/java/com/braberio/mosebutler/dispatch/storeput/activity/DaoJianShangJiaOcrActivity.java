/*
 * Runs the arrival-shelving screen. The camera reads a waybill barcode, then a phone number, and
 * the pair is saved as a record together with the current shelf number and package number. A
 * barcode from the camera or the manual dialog first passes checkOtherCode and checkBarcode, then
 * goes to scanBarcodeOk and on to queryInCheckFailed. From there the phone comes from queryMobile
 * or from switching to phone mode, and it ends in saveData, which runs interceptCheck,
 * getSaveBizEntity and saveBizData. Shared state links every step: the pending barcode, the
 * baohuohao counter kept within 1 to 99, the scan-mode flag, and isDialogShowing, which mutes
 * camera results while a dialog is open.
 */
package com.braberio.mosebutler.dispatch.storeput.activity;

import android.app.Activity;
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

import com.braberio.library.log.Logger;
import com.braberio.library.manager.SoundManager;
import com.braberio.library.network.upload.UploadResultSubject;
import com.braberio.library.qrscan.ScanMode;
import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.view.AlertDialogFragment;
import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.cameraspot.CameraSpotActivity;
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
import com.braberio.mosebutler.db.biz.dao.DaoJianShangJiaDao;
import com.braberio.mosebutler.db.biz.dao.GeKouShangJiaDao;
import com.braberio.mosebutler.db.biz.dao.GuiTaiShangJiaDao;
import com.braberio.mosebutler.db.entity.DjSjEntity;
import com.braberio.mosebutler.dispatch.base.ShangJiaCommonActivity;
import com.braberio.mosebutler.dispatch.storeput.adapter.DaoJianShangJiaOcrScanListAdapter;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.manager.CheckCodeManager;
import com.braberio.mosebutler.manager.MbSoundManager;
import com.braberio.mosebutler.network.download.DownloadEnum;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 到件上架
 */
public class DaoJianShangJiaOcrActivity extends CameraSpotActivity {
    /**
     * The enabled states of tvScanBarcode and tvScanPhone are set only by transtScanMode, and
     * other methods read them as the current scan mode: tvScanPhone enabled means phone mode.
     */
    TextView tvScanBarcode;
    TextView tvScanPhone;
    LinearLayout layoutScanBarcode;
    TextView tvExpressCompany;    //快递公司
    /**
     * Its text picks the next package number through onHuoJiaHaoTextChanged, and getSaveBizEntity
     * writes it into the record's store field.
     */
    NumberSoundEditText etHuojiahao;   //货架号数字键盘语音编辑框
    /**
     * Editable package number. refreshBaoGuoHao always writes it together with tvBaoguohao, so
     * both keep showing baohuohao.
     */
    StdEditText etBaoguohao;
    TextView tvBaoguohao;    //包裹号
    StdEditText etDaofukuan;    //到付款
    StdEditText etDaishoukuan;  //代收款
    TextView tvPrint;  //打印按钮

    /**
     * checkBarcode queries all three DAOs for duplicates, but only this one is ever inserted into,
     * updated or deleted from.
     */
    private DaoJianShangJiaDao dao = new DaoJianShangJiaDao();
    private GeKouShangJiaDao geKouDao = new GeKouShangJiaDao();
    private GuiTaiShangJiaDao gtsjDao = new GuiTaiShangJiaDao();
    TextView tvBarcode;
    TextView tvHuoJia;
    LinearLayout layoutScanPhone;

    /**
     * Next package number for the current shelf, stored in the record's marked field. initIntent
     * and saveData wrap it back to 1 once it passes 99, and checkOtherCode refuses to save while
     * it is above 99.
     */
    private int baohuohao = 1;           //包裹号，默认为1
    /**
     * Waybill waiting for its phone number; blank means none is pending. It is cleared after every
     * save attempt, after an intercept, and when the waybill is found already shelved. Phone
     * results are ignored while it is blank.
     */
    private String barcode = "";

    RecyclerView recyclerView;
    /**
     * Newest record first, because saveBizData inserts at index 0. The adapter is built on this
     * same list, so every change here must be followed by notifyDataSetChanged.
     */
    private List<DjSjEntity> entityList = new ArrayList<>();
    private DaoJianShangJiaOcrScanListAdapter scanListAdapter = null;

    /**
     * 快递公司实体类
     */
    private ExpcomBean expressCompanyEntity;

    /**
     * 是否扫手机号，否则扫条码
     */
    private boolean isScanTelphone = false;

    /**
     * 是否有对话框正在显示
     */
    private boolean isDialogShowing = false;

    /**
     * initIntent must run before init, because init reads expressCompanyEntity for the company
     * label and the barcode tip. Any exception from either method, such as a missing company
     * extra, goes to resultIntent instead of leaving a half-built screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_djsj_ocr);
        ButterKnife.bind(this);
        try {
            initIntent();
            init();
        } catch (Exception e) {
            resultIntent(e);
        }
    }

    /**
     * Reads the chosen company and an optional starting shelf. For example, if the shelf already
     * holds up to package 5, baohuohao becomes 6. If it holds 99, the value 100 wraps to 1 and the
     * shelf field is cleared so a new shelf must be entered.
     */
    protected void initIntent() throws Exception {
        Intent intent = getIntent();
        ExpcomBean company = intent.getParcelableExtra("key_intent_express_company");
        // Throwing here lands in the catch in onCreate, so init never runs without a company.
        if (company == null) throw new Exception("ExpressCompanyEntity = null");

        expressCompanyEntity = company;
        Logger.debug("到件上架ocr-initIntent-" + company.toString());

        String curHuojia = intent.getStringExtra("key_intent_code");
        if (!StringUtils.isBlank(curHuojia)) {
            etHuojiahao.setText(curHuojia);
            //查询该货架已有的包裹数的最大值
            int curBaoGuoHao = ShelfInfoDao.get().queryBaoGuoHao(curHuojia);
            // queryBaoGuoHao gives the highest number already used on the shelf, so the next free
            // one is that value plus one.
            baohuohao = curBaoGuoHao + 1;
            if (baohuohao > 99) {
                baohuohao = 1;
                etHuojiahao.resetText("");
                ToastTools.showToast("该包裹号已满,请重新输入!");
            }
        } else
            baohuohao = 1;

        refreshBaoGuoHao();
    }

    /**
     * Sets up the print button, barcode-mode recognition, the business type, the shelf input
     * filter, the scanned list, and the starting barcode scan mode.
     */
    protected void init() {
        tvPrint.setVisibility(View.VISIBLE);
        initCameraSpot(ScanMode.BARCODE, 115, true);
        setBizEnum(BizEnum.DaoJianShangJia);

        etHuojiahao.setFilters(new InputFilter[]{new HuoJIaHaoInputFilter(2)});

        tvExpressCompany.setText(expressCompanyEntity.getName());

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        scanListAdapter = new DaoJianShangJiaOcrScanListAdapter(entityList);
        recyclerView.setAdapter(scanListAdapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = 10;  //item间距
            }
        });

        // Edits are refused once a record is uploaded. A delete counts as successful only when
        // deleteByYunDanHao returns true; any other result is reported as already uploaded.
        scanListAdapter.setListListener(new DaoJianShangJiaOcrScanListAdapter.OnMulScanListListener() {
            @Override
            public void onModify(int position) {
                final DjSjEntity data = entityList.get(position);
                String mailno = data.getMailno();
                boolean barcodeUpload = isBarcodeUpload(mailno);
                if (barcodeUpload) {
                    toastAndSpeechError("单号已上传不能修改");
                } else
                    showModifyDialog(data);

            }

            @Override
            public void onDelete(final int position) {
                final DjSjEntity data = entityList.get(position);
                AlertDialogFragment.newInstance("是否删除该单号")
                        .setOnClickListener(new AlertDialogFragment.OnClickListener() {
                            @Override
                            public void onClick(boolean isPositive) {
                                if (isPositive) {
                                    if (dao.deleteByYunDanHao(data.getMailno())) {
                                        entityList.remove(data);
                                        scanListAdapter.notifyDataSetChanged();

                                        // Balances the addUnSendCount call in saveBizData;
                                        // onBackPressed reads this counter to decide whether to
                                        // warn.
                                        UploadResultSubject.getInstance().removeUnSendCount(1);
                                    } else
                                        toastAndSpeechError("数据已上传不能删除!");
                                }
                            }
                        }).show(getSupportFragmentManager(), "alert");
            }
        });

        //默认扫条码模式
        transtScanMode(false);

        etDaofukuan.request();
    }

    /**
     * 打印按钮
     */
    void onPrintClick(View view) {

        // Only the newest record is printed, because index 0 holds the most recent save. For
        // example, day "07", store "A1" and marked "6" give the print text "07A16".
        if (entityList.size() > 0) {
            DjSjEntity djSjEntity = entityList.get(0);
            String day = DateUtils.dateFormat(new Date(), "dd");
            String printInfo = day + djSjEntity.getStore() + djSjEntity.getMarked();
            printPickupCode(djSjEntity.getMailno(), printInfo);
        } else {
            ToastTools.showToast("请扫描单号");
        }
    }


    /* ------------------------ 键盘布局 -------------------------------*/

    void onBtnClick(View view) {
        // Handles the on-screen layout buttons: the company label opens the company picker, and
        // tapping the cash-on-delivery field moves focus on to the collection field.
        int id = view.getId();
        if (id == R.id.tv_express_company) {  //快递公司
            selectExpressCompany();

        } else if (id == R.id.et_daofukuan) {  //到付款
            etDaishoukuan.requestFocus();
        }
    }


    /**
     * 货架号文本变动
     */
    void onHuoJiaHaoTextChanged(CharSequence s, int start, int before, int count) {
        // A blank shelf leaves baohuohao unchanged. Otherwise queryNumber gives the stored number
        // for that shelf: "12" makes the next package 13. "99" gives 100, which is rejected with
        // the shelf cleared, and the method returns before the display is refreshed. A shelf with
        // no stored number starts at 1.
        String curHuojia = s.toString();
        if (!StringUtils.isBlank(curHuojia)) {   //货架号不为空
            String number = ShelfInfoDao.get().queryNumber(curHuojia);  //查询指定货架编号的包裹数
            int curBaoGuoHao = 1;
            if (!StringUtils.isBlank(number)) {
                curBaoGuoHao = Integer.parseInt(number);  //包裹个数转换成int类型
                //查询该货架已有的包裹数的最大值
                baohuohao = curBaoGuoHao + 1;

                if (baohuohao > 99) {
                    toastAndSpeechError("该货架号已满,请重新输入新的货架号!");
                    etHuojiahao.resetText("");
                    return;
                }

            } else
                baohuohao = 1;

            refreshBaoGuoHao();
        }
    }

    /**
     * 包裹号文本变动
     */
    void onBaoGuoHaoTextChanged(CharSequence s, int start, int before, int count) {
        // A typed package number replaces baohuohao directly. "0" is rejected, and
        // refreshBaoGuoHao puts the previous value back. Text that does not parse as an int is
        // caught and ignored, so baohuohao keeps its old value.
        String baoguo = s.toString();
        if (!StringUtils.isBlank(baoguo)) {
            try {
                int number = Integer.parseInt(baoguo);
                if (number == 0) {
                    toastAndSpeechError("包裹号必须大于0小于100!");
                    refreshBaoGuoHao();
                } else {
                    baohuohao = number;
                    tvBaoguohao.setText("" + baohuohao);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Call this after every change to baohuohao, or the edit box and the label will show a stale
     * number.
     */
    private void refreshBaoGuoHao() {
        etBaoguohao.setText("" + baohuohao);
        tvBaoguohao.setText("" + baohuohao);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 carries a newly picked company. Request and result code 3 carry phone
        // numbers; this method uses them only to move focus to the cash-on-delivery field.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
            ExpcomBean company = data.getParcelableExtra("key_intent_express_company");
            if (company != null) {
                this.expressCompanyEntity = company;

                tvExpressCompany.setText(this.expressCompanyEntity.getName());
                //有条码扫描情况下显示扫码模式
                if (tvScanBarcode.isEnabled()) {
                    // Only the barcode-mode tip names the company, so it is redrawn only when
                    // barcode mode is active.
                    setSpotTip("将" + this.expressCompanyEntity.getName() + "条码放入框内，即可自动扫描");
                }
                Logger.debug("到件上架ocr-onActivityResult-" + company.toString());
            }

        } else if (requestCode == 3 && resultCode == 3) {
            if (data != null) {
                String mobiles = data.getStringExtra("intent_mobiles");
                if (!StringUtils.isBlank(mobiles)) {
                    etDaofukuan.requestFocus();
                }
            }
        }


        System.gc();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware F1 to F4 keys act as shortcuts. Each handled key returns false instead of
        // passing the event to super, and F4 also starts the InCheck download.
        if (keyCode == KeyEvent.KEYCODE_F1) {  //布局面板快递公司按钮
            selectExpressCompany();

            return false;

        } else if (keyCode == KeyEvent.KEYCODE_F2) {  //布局面板货架号按钮
            etHuojiahao.requestFocus();
            return false;

        } else if (keyCode == KeyEvent.KEYCODE_F3) {  //布局面板到付款按钮
            etDaofukuan.requestFocus();
            return false;

        } else if (keyCode == KeyEvent.KEYCODE_F4) {  //下载＋功能符
            etDaishoukuan.requestFocus();
            download(DownloadEnum.InCheck);  //下载
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 校验单号
     */
    private boolean checkYunDanHao(String yuandanhao, ExpcomBean expressCompanyEntity) {
        // Three checks run in order, and the first failure ends the check. First comes the general
        // waybill format, then the company's barcode check, and finally the company's optional
        // regex. String.matches needs the whole number to fit the regex, so with a rule of \d{12}
        // a 13-digit number fails.
        boolean flag = CheckCodeManager.checkYunDanHao(yuandanhao, true);
        if (!flag) return false;

        //检测启用自定义的单号规则
        if (expressCompanyEntity != null) {
            //校验条码应该含有
            flag = CheckCodeManager.checkYunDaBarcode(expressCompanyEntity.getCode(), yuandanhao, true);
            if (!flag) return false;

            //判断是否符合单号的规则
            String checkmailrule = expressCompanyEntity.getMailno_regx();
            if (StringUtils.isNotBlank(checkmailrule)) {
                if (!yuandanhao.matches(checkmailrule)) {

                    ToastTools.showToastLong("该单号不符合所选快递公司规则或该单号规则未添加,请联系总部IT!");
                    CommonUtils.showSoundAndVib();
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * 校验货架号，包裹号，到付款，代收款；
     */
    private boolean checkOtherCode() {
        //校验快递公司
        String expCompanyName = tvExpressCompany.getText().toString();
        // Checks are made in a fixed order: company, shelf number, package number not above 99,
        // cash on delivery, then collection amount. The first failure stops the check and clears
        // or focuses the field at fault. Both the camera path and the manual path run this before
        // looking at the barcode.
        if (StringUtils.isBlank(expCompanyName)) {
            speechError("请先选择快递公司");
            MbSoundManager.getInstance().please_select_expcom();
            return false;
        }

        //校验货架号
        boolean flag = CheckCodeManager.checkHuoJiaHao(etHuojiahao.getContent(), true);
        if (!flag) {
            etHuojiahao.resetText("");
            return false;
        }

        if (baohuohao > 99) {
            toastAndSpeechError("该货架号已满,请重新输入新的货架号");
            return false;
        }

        //校验到付款
        flag = CheckCodeManager.checkDaoFuYunFei(etDaofukuan.getContent(), true);
        if (!flag) {
            etDaofukuan.requestFocus();
            return false;
        }

        //校验代收款
        flag = CheckCodeManager.checkDaiShouJinE(etDaishoukuan.getContent(), true);
        if (!flag) {
            etDaishoukuan.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Takes a snapshot of the current screen state, so it must be called before baohuohao is
     * advanced. A null barcode or mobile is stored as an empty string.
     */
    private DjSjEntity getSaveBizEntity(String barcode, String mobile) {
        Logger.debug("到件上架ocr-getSaveBizEntity-" + expressCompanyEntity.toString());
        DjSjEntity djSjEntity = new DjSjEntity();
        djSjEntity.setSite(preferences.getBranchCode());   //站点编码
        djSjEntity.setUser(preferences.getUserId());   //用戶id
        djSjEntity.setTime(DateUtils.dateTimeFormat(new Date()));  //上架时间
        djSjEntity.setUpload_status("未");   //未上传
        djSjEntity.setSave_date(DateUtils.dateFormat(new Date()));   //保存日期
        djSjEntity.setType(bizEnum.getBizType());   //BizType
        djSjEntity.setMailno(barcode == null ? "" : barcode);    //单号
        djSjEntity.setMarked("" + baohuohao);    //包裹号

        djSjEntity.setExpcom(expressCompanyEntity.getCode());    //快递公司编码

        djSjEntity.setStore(etHuojiahao.getContent());    //货架号
        djSjEntity.setReceiver_mobile(mobile == null ? "" : mobile);   //接收手机号
        djSjEntity.setReceiver_payvalue(etDaofukuan.getContent());   //到付金额
        djSjEntity.setCollect_value(etDaishoukuan.getContent());     //代收款

        djSjEntity.setRemark1("Ocr上架-" + expressCompanyEntity.getName());   //Remark1
        djSjEntity.setOpt(getOpt());  //Opt
        djSjEntity.setTouch(getTouch());  //Touch
        djSjEntity.setIs_touch(getIsTouch());    //Is_touch
        djSjEntity.setSmssp(getSmssp());

        return djSjEntity;
    }


    /**
     * 保存数据
     */
    private void saveData(final String mobile) {
        // Each save passes interceptCheck first. If the waybill is intercepted, the pending
        // barcode is dropped, phone mode switches back to barcode mode, and recognition restarts.
        // Otherwise the save runs with phone validation on.
        interceptCheck(expressCompanyEntity.getCode(), barcode, new ShangJiaCommonActivity.InterceptCheckResult() {
            @Override
            public void onResult(boolean isIntercept) {
                // 不拦截
                if (!isIntercept) {
                    saveData(mobile, false);
                }
                // 拦截
                else {
                    clearData();
                    barcode = "";
                    if (tvScanPhone.isEnabled()) {
                        transtScanMode(false);
                    }
                    resetSpot();
                }
            }
        });
    }

    /**
     * 保存数据
     */
    private void saveData(String mobile, boolean isCheckedMobile) {
        // An invalid phone returns early, before clearData, so the barcode stays pending and the
        // screen switches to phone mode for a retry.
        if (!isCheckedMobile) {
            boolean flag = CheckCodeManager.checkTelPhone(mobile, true);
            if (!flag) {
                transtScanMode(true);
                return;
            }
        }

        //不包含条码
        if (StringUtils.isBlank(barcode)) return;

        //保存到数据库
        DjSjEntity entity = getSaveBizEntity(barcode, mobile);
        if (entity != null && this.saveBizData(entity)) {
            // Stores the number just used on this shelf, which queryNumber and queryBaoGuoHao read
            // later to resume counting. For example, saving package 6 stores "6" and moves
            // baohuohao to 7. Saving package 99 gives 100, which wraps to 1 and clears the shelf.
            ShelfInfoDao.get().saveInDb(etHuojiahao.getContent(), baohuohao + "");

            baohuohao++;
            if (baohuohao > 99) {
                baohuohao = 1;
                etHuojiahao.resetText("");
                ToastTools.showToast("该货架号已满,请重新输入货架号");
            }

            this.soundSaveSuccfulByExpcom(expressCompanyEntity.getCode());

            //重置包裹号显示
            refreshBaoGuoHao();

            //清空到付款
            etDaofukuan.setText("");

            //清空代收款
            etDaishoukuan.setText("");
            etDaofukuan.request();
        }

        // Runs whether or not the insert succeeded, so a failed save still drops the pending
        // barcode and returns to barcode mode.
        clearData();
        barcode = "";
        if (tvScanPhone.isEnabled()) {  //手机号模式时切回条码模式
            transtScanMode(false);
        }

        System.gc();
    }


    /**
     * 保存业务数据
     */
    protected synchronized boolean saveBizData(final DjSjEntity djSjEntity) {
        if (djSjEntity == null) return false;

        boolean result = dao.insert(djSjEntity);
        if (result) { //保存到数据库操作
            ToastTools.showToast("保存数据成功!");
            entityList.add(0, djSjEntity);
            scanListAdapter.notifyDataSetChanged();

            UploadResultSubject.getInstance().addUnSendCount(1);   //更新未上传数量
            return true;
        } else {
            toastAndSpeechError("保存数据失败,请重新扫描!");
            return false;
        }

    }


    /* ------------------------ 识别功能 -------------------------------*/

    /**
     * 转换扫描方式
     */
    private void transtScanMode(boolean isScanTelphone) {
        // The mode flag, the visible layout, the enabled states, the tip, the recognizer mode and
        // the scan frame all change together here. The barcode branch reads the company name, so
        // expressCompanyEntity must already be set.
        this.isScanTelphone = isScanTelphone;
        if (isScanTelphone) {   //扫描手机号
            layoutScanBarcode.setVisibility(View.GONE);
            layoutScanPhone.setVisibility(View.VISIBLE);
            tvScanBarcode.setEnabled(false);
            tvScanPhone.setEnabled(true);
            setSpotTip("将手机号码放入框内，即可自动扫描");
            setScanMode(ScanMode.MOBILE);
            phoneRect();

        } else {
            layoutScanBarcode.setVisibility(View.VISIBLE);
            layoutScanPhone.setVisibility(View.GONE);
            tvScanBarcode.setEnabled(true);
            tvScanPhone.setEnabled(false);
            setSpotTip("将" + expressCompanyEntity.getName() + "条码放入框内，即可自动扫描");
            setScanMode(ScanMode.BARCODE);
            barcodeRect();
        }
    }

    @Override
    public void onSpotResult(String barcode, String phoneMob, ScanMode scanMode) {
        // While a dialog is open, camera results are thrown away and recognition is restarted, so
        // a scan cannot act behind the dialog.
        if (isDialogShowing) {   //是否显示对话框
            resetSpot();
            return;
        }

        if (scanMode == ScanMode.BARCODE) {
            //校验其他编码
            boolean otherFlag = checkOtherCode();
            if (otherFlag) {
                boolean isRightBarcode = checkBarcode(barcode, expressCompanyEntity);
                if (isRightBarcode) {
                    // A valid barcode returns without calling resetSpot; the next reset comes from
                    // the steps after scanBarcodeOk. Every failure falls through to resetSpot
                    // below.
                    scanBarcodeOk(barcode);
                    SoundManager.getInstance().success();
                    return;

                }
            }

            resetSpot();

        } else if (scanMode == ScanMode.MOBILE) {   //已有条码时才处理手机号
            // A phone number is saved only if a barcode is pending. In every case recognition is
            // restarted afterwards.
            boolean isRightMobile = checkTelphone(phoneMob);
            if (isRightMobile) {
                if (!StringUtils.isBlank(this.barcode)) {
                    scanTelphoneOk(phoneMob);

                }
            }
            resetSpot();
        }
    }

    /**
     * 校验条码
     */
    private boolean checkBarcode(String yunDanHao, ExpcomBean expressCompanyEntity) {
        //校验单号
        boolean flag = checkYunDanHao(yunDanHao, expressCompanyEntity);
        if (!flag) return false;

        //查重
        if (dao.isRepeat(yunDanHao) || geKouDao.isRepeat(yunDanHao) || gtsjDao.isRepeat(yunDanHao)) {
            speechError("单号重复扫描");
            MbSoundManager.getInstance().repeat_scan();
            return false;
        }
        return true;
    }

    private boolean checkTelphone(String telephone) {
        return CheckCodeManager.checkTelPhone(telephone, true);
    }


    /* ------------------------ 其他功能 -------------------------------*/

    /**
     * 扫码按键(手机号模式>单号模式>对话框输入)
     */
    public void onInputClick(View view) {
        // In phone mode with no pending barcode, this switches back to barcode mode. In phone mode
        // with a barcode, it opens phone entry. In barcode mode, it opens barcode entry.
        if (isScanTelphone) {
            //条码是否为空(为空切换到单号模式,不为空输入手机号)
            if (StringUtils.isBlank(barcode)) {
                transtScanMode(false);
            } else
                showInputTelPhoneDialog();   //输入手机号对话框
        } else
            showInputBarcodeDialog();   //输入条码对话框

        resetSpot();
    }

    /**
     * 上传
     */
    public void onUploadClick(View view) {
        // Starts the upload and closes the screen right away, without waiting for the upload to
        // finish.
        uploadBiz();
        finish();
    }


    /**
     * 判断单号是否已经上传
     */
    private boolean isBarcodeUpload(String yunDanHao) {
        return dao.isBarcodeUpload(yunDanHao);
    }

    /**
     * 扫条码成功
     */
    private void scanBarcodeOk(String barcode) {
        // The barcode is stored before the in-check runs, so the callbacks that follow read it
        // from this.barcode. With the in-check setting off, the flow goes straight to
        // queryInCheckFailed, the same path taken for a waybill not yet shelved.
        this.barcode = barcode;

        if (preferences.isInCheckSJ()) {  //是否启用上架验单
            checkShangJia(this.barcode, INCHECK_INCHECK_TYPE);
        } else
            queryInCheckFailed();
    }

    /**
     * Runs the important-customer handling before the save, and the save then goes through
     * interceptCheck.
     */
    private void scanTelphoneOk(String phoneMob) {
        //重点客户处理
        showImportantGuest(phoneMob);

        //保存手机号
        saveData(phoneMob);

    }

    /**
     * 手动输入条码
     */
    private void showInputBarcodeDialog() {
        // The barcode dialog needs a company. isDialogShowing stays true until dismiss, which
        // mutes camera results. saveInputCode uses the same checks as the camera path and returns
        // whether the code was accepted.
        if (expressCompanyEntity == null) {
            ToastTools.showLazzToast("请先选择快递公司!");

            MbSoundManager.getInstance().please_select_expcom();
            return;
        }

        isDialogShowing = true;

        String huojiahao = etHuojiahao.getContent();
        String expressName = expressCompanyEntity.getName();
        InputBarcodeFragment.newInstance(huojiahao, etBaoguohao.getContent(), expressName)
                .setOnInputDialogListener(new OnInputSingleDialogListener() {
                    @Override
                    public void dismiss() {
                        isDialogShowing = false;
                    }

                    @Override
                    public boolean saveInputCode(String yundanhao) {
                        //校验其他编码(快递公司不为空,货架号不满,货架号,到付款,代收款)
                        boolean otherFlag = checkOtherCode();
                        if (otherFlag) {
                            boolean isRightBarcode = checkBarcode(yundanhao, expressCompanyEntity);   //校验条码
                            if (isRightBarcode) {
                                scanBarcodeOk(yundanhao);
                                return true;
                            }
                        }
                        return false;
                    }
                }).show(getSupportFragmentManager(), "inputbarcode");
    }

    /**
     * 手动输入手机号(先校验单号)
     */
    private void showInputTelPhoneDialog() {
        // The pending barcode is checked again before phone entry; if it fails, no dialog opens.
        boolean flag = checkYunDanHao(barcode, expressCompanyEntity);
        if (!flag) return;

        isDialogShowing = true;

        String huojiahao = etHuojiahao.getContent();
        String expressCompanyName = expressCompanyEntity.getName();
        String baoguohao = etBaoguohao.getContent();
        InputTelphoneFragment.newInstance(this.barcode, huojiahao, baoguohao, expressCompanyName)
                .setOnInputDialogListener(new OnInputSingleDialogListener() {
                    @Override
                    public void dismiss() {
                        isDialogShowing = false;
                    }

                    @Override
                    public boolean saveInputCode(String mobile) {
                        boolean isRightTelhone = checkTelphone(mobile);
                        if (isRightTelhone) {
                            scanTelphoneOk(mobile);
                            return true;
                        }
                        return false;
                    }
                }).show(getSupportFragmentManager(), "input_barcode");
    }


    /**
     * 对话框修改手机号
     */
    private void showModifyDialog(final DjSjEntity data) {
        // If the company code is not found in ExpcomDao, the code itself is shown as the company
        // name. Only the receiver mobile of the original record is changed. The waybill the dialog
        // returns is used only for the upload check.
        isDialogShowing = true;
        String yuandanhao = data.getMailno();
        String phone = data.getReceiver_mobile();

        String huojiahao = data.getStore();
        ExpcomBean expcomBean = ExpcomDao.get().queryByCode(data.getExpcom());
        String expressComanyName = expcomBean == null ? data.getExpcom() : expcomBean.getName();
        String baoguohao = data.getMarked();
        ModifyDialogFragment.newInstance(yuandanhao, phone, huojiahao, expressComanyName, baoguohao)
                .setOnInputDialogListener(new OnInputMulDialogListener() {
                    @Override
                    public void dismiss() {
                        isDialogShowing = false;
                    }

                    @Override
                    public boolean saveInputCode(String yunDanHao, String mobile) {
                        //校验手机号
                        boolean flag = checkTelphone(mobile);
                        if (!flag) return false;

                        //校验单号所在记录是否已上传,已上传则不能修改
                        boolean barcodeUpload = isBarcodeUpload(yunDanHao);
                        if (barcodeUpload) {
                            toastAndSpeechError("单号已上传不能修改");
                            return false;
                        }

                        data.setReceiver_mobile(mobile);
                        dao.updateSingle(data);
                        scanListAdapter.notifyDataSetChanged();
                        return true;
                    }
                }).show(getSupportFragmentManager(), "modify");
    }

    /**
     * 验单失败
     */
    @Override
    protected void queryInCheckFailed() {
        // The company name is padded with two spaces on each side before the barcode, for example
        // "  Name  123456". A missing company shows the barcode alone.
        String company = expressCompanyEntity != null ? "  " + expressCompanyEntity.getName() + "  " : "";
        String barcodeContent = company + barcode;
        tvBarcode.setText(barcodeContent);
        tvHuoJia.setText(etHuojiahao.getContent());
        refreshBaoGuoHao();

        //代发短信的快递公司直接查询手机号
        if (isInsteadSendMsg(expressCompanyEntity)) {
            // Companies that send messages on the store's behalf get the phone by lookup. Every
            // other company needs a phone scan, so recognition restarts in phone mode.
            queryMobile(this.barcode);
        }
        //验单失败后扫手机号
        else {
            transtScanMode(true);
            resetSpot();
        }
    }

    @Override
    protected void checkInCheckSuccess(InCheckBean inCheckEntity) {
        // An already-shelved waybill is dropped, and scanning restarts without saving anything.
        CommonUtils.showErrorToastBySound("该单号已上架");
        barcode = "";
        resetSpot();
    }

    /**
     * 查询手机号
     */
    private void queryMobile(String barcode) {
        // Looks up the receiver's mobile for the pending waybill under this business type and
        // company. queryUnhideMailnoNull and selectMobleDialogDismiss both pass their result on to
        // resultUnhideMailno.
        queryUnhideMailno(barcode, bizEnum.getBizType(), expressCompanyEntity.getCode());
    }

    @Override
    public void queryUnhideMailnoNull() {
        // No mobile found is treated as a blank mobile, which makes resultUnhideMailno ask for a
        // phone scan.
        resultUnhideMailno("");
    }

    @Override
    public void insteadSendMsgResult(final boolean isInsteadSendMsg, final String insteadMobile) {
        // Runs the same intercept step as saveData(mobile). isInsteadSendMsg is passed as
        // isCheckedMobile, so when it is true the given mobile is saved without phone validation.
        // Recognition restarts in both branches.
        interceptCheck(expressCompanyEntity.getCode(), barcode, new ShangJiaCommonActivity.InterceptCheckResult() {
            @Override
            public void onResult(boolean isIntercept) {
                // 不拦截
                if (!isIntercept) {
                    saveData(insteadMobile, isInsteadSendMsg);
                }
                // 拦截
                else {
                    clearData();
                    barcode = "";
                    if (tvScanPhone.isEnabled()) {
                        transtScanMode(false);
                    }
                }
                resetSpot();
            }
        });
    }

    @Override
    public void selectMobleDialogDismiss(String mobile) {
        resultUnhideMailno(mobile);
    }

    /**
     * 手机号处理
     */
    private void resultUnhideMailno(String mobile) {
        // A valid mobile switches back to barcode mode first and then saves. A blank or invalid
        // one plays a voice prompt and switches to phone mode, keeping the barcode pending.
        if (StringUtils.isNotBlank(mobile) && checkTelphone(mobile)) {
            transtScanMode(false);
            scanTelphoneOk(mobile);
        } else {
            MbSoundManager.getInstance().please_input_mobile();   //语音提示输入手机号
            transtScanMode(true);
        }
        resetSpot();
    }

    @Override
    public void onBackPressed() {
        // Going back asks for confirmation while the unsent counter is above zero; otherwise the
        // default back handling runs.
        if (UploadResultSubject.getInstance().getUnSendCount() > 0) {
            AlertDialogFragment.newInstance("有未上传数据是否退出")
                    .setConfirmText("确认").setCancelText("取消")
                    .setOnClickListener(new AlertDialogFragment.OnClickListener() {
                        @Override
                        public void onClick(boolean isPositive) {
                            if (isPositive)
                                finish();
                        }
                    })
                    .show(getSupportFragmentManager(), "upload");

        } else
            super.onBackPressed();
    }
}
