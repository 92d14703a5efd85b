/*
 * Lets the user scan waybill numbers by camera barcode recognition or type them in, and stores
 * each accepted number for later upload. Each number is first checked against the two amount
 * fields and for duplicates. It is then matched against the mailno regex of every company in
 * ecList, which is loaded once at start. One match is used directly, several go to an online
 * query, and if that fails the user picks from a dialog. After an intercept check the record is
 * inserted through the dao, added to the top of the on-screen list and counted as unsent.
 * expressCompanyEntity is the shared state: each resolution path sets it and the save step reads
 * it.
 */
package com.braberio.mosebutler.dispatch.storein.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;

import com.braberio.library.log.Logger;
import com.braberio.library.manager.SoundManager;
import com.braberio.library.network.upload.UploadResultSubject;
import com.braberio.library.qrscan.ScanMode;
import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.library.widget.view.MarqueeTextView;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.common.activity.list.SelectExpressAdapter;
import com.braberio.mosebutler.common.activity.list.SelectMixingExpressResultActivity;
import com.braberio.mosebutler.common.utils.CommonUtils;
import com.braberio.mosebutler.common.widget.InputBarcodeFragment;
import com.braberio.mosebutler.common.widget.OnInputSingleDialogListener;
import com.braberio.mosebutler.data.db.dao.ExpcomDao;
import com.braberio.mosebutler.data.db.res.ExpcomBean;
import com.braberio.mosebutler.db.biz.dao.WaiPaiJianDaoJianDao;
import com.braberio.mosebutler.db.entity.WpjDjEntity;
import com.braberio.mosebutler.dispatch.base.ShangJiaCommonActivity;
import com.braberio.mosebutler.dispatch.storein.adapter.StoreInOcrScanListAdapter;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.manager.CheckCodeManager;
import com.braberio.mosebutler.network.ApiServiceFactory;
import com.braberio.mosebutler.network.download.DownloadEnum;
import com.braberio.mosebutler.network.response.QueryExpcomResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 到件混合上架OCR
 */
public class ToPieceMixingOcrScanActivity extends ShangJiaCameraBarcodeSpotActivity {
    /**
     * Companies taking part in mixed store-in, filled by loadMixExpressCompany; it is both the set
     * scanned numbers are matched against and the list handed to the selection screen.
     */
    private ArrayList<ExpcomBean> ecList = new ArrayList<>();
    StdEditText etDaofukuan;
    StdEditText etDaishoukuan;
    RecyclerView recyclerView;
    private WaiPaiJianDaoJianDao dao = new WaiPaiJianDaoJianDao();
    MarqueeTextView tvMixInfo;
    /**
     * Comma-joined company names from ecList, shown in tvMixInfo and quoted in the no-match
     * message; stays empty when loading finds nothing.
     */
    private String mixExpress = "";
    private String defaultExpress = "点这里选择快递公司";
    /**
     * Company resolved for the scan in progress; each resolution path overwrites it before calling
     * queryExpressCompanyOk, and getSaveBizEntity reads it, so it only describes the latest scan.
     */
    private ExpcomBean expressCompanyEntity;
    /**
     * Backing list of scanListAdapter; saves insert at index 0, so the newest record is shown
     * first.
     */
    private List<WpjDjEntity> entityList = new ArrayList<>();
    private StoreInOcrScanListAdapter scanListAdapter = null;
    /**
     * Read once in init and stored as receiver mobile only when the company code is "yto".
     */
    private String sitePhone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_piece_scan_mixing_ocr);
        ButterKnife.bind(this);
        init();
    }

    /**
     * The list and adapter are set up before the company load starts, since saveBizData notifies
     * the adapter on every save.
     */
    protected void init() {
        initCameraSpot(ScanMode.BARCODE, 90, false);
        setBizEnum(BizEnum.WaiPaiJianDaoJian, "混合到件");
        etDaofukuan.request();
        initRecycleView();
        sitePhone = getSitePhone();
        loadMixExpressCompany();
        System.gc();
    }

    private void initRecycleView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        scanListAdapter = new StoreInOcrScanListAdapter(entityList);
        recyclerView.setAdapter(scanListAdapter);
        // Adds a 10 px gap under each row.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = 10;
            }
        });
        scanListAdapter.setListListener(new StoreInOcrScanListAdapter.OnMulScanListListener() {
            @Override
            public void onDelete(int position) {
                final WpjDjEntity bean = entityList.get(position);
                final boolean success = dao.deleteByYunDanHao(bean.getMailno());
                if (success) {
                    entityList.remove(position);
                    scanListAdapter.notifyDataSetChanged();
                    UploadResultSubject.getInstance().removeUnSendCount(1);
                } else {
                    toastAndSpeechError("数据已上传不能删除!");
                }
            }
        });
    }

    /**
     * Both amount fields are bound to this handler, but only a click on the to-pay field moves
     * focus to the collection field.
     */
    void onBtnClick(View view) {
        if (view.getId() == R.id.et_daofukuan) {// 当前点击的是到付金额，焦点切换到代收货款
            etDaishoukuan.requestFocus();
        }
    }

    /**
     * Runs the database query on the scheduler set by applySchedulers and handles the result
     * there. A non-empty list replaces ecList and builds mixExpress, e.g. names A, B and C give
     * "A,B,C". A null or empty list, or an error, opens the blocking error dialog. The loading
     * dialog is hidden on both paths.
     */
    private void loadMixExpressCompany() {
        PromptDialogTools.showLoading(this, "正在初始化数据!");
        Observable.create(new Observable.OnSubscribe<List<ExpcomBean>>() {
            @Override
            public void call(Subscriber<? super List<ExpcomBean>> subscriber) {
                subscriber.onNext(ExpcomDao.get().queryMixingExpcomList());
                subscriber.onCompleted();
            }
        }).compose(BaseActivity.<List<ExpcomBean>>applySchedulers()).subscribe(new Action1<List<ExpcomBean>>() {
            @Override
            public void call(List<ExpcomBean> list) {
                if (list != null && list.size() > 0) {
                    ecList.clear();
                    ecList.addAll(list);
                    final StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < ecList.size(); i++) {
                        if (i != 0) {
                            sb.append(",");
                        }
                        sb.append(ecList.get(i).getName());
                    }
                    mixExpress = sb.toString();
                    tvMixInfo.setText("参与混合上架的快递公司有" + mixExpress);
                } else {
                    noExpressCompanyList();
                }
                PromptDialogTools.hideLoading();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                PromptDialogTools.hideLoading();
                noExpressCompanyList();
            }
        });

    }

    /**
     * Not cancellable, so the only way out is the button, which finishes the activity; without
     * companies no scan could ever match.
     */
    private void noExpressCompanyList() {
        new AlertDialog.Builder(this).setTitle("错误信息").setMessage("混合上架未查询到参与快递,请重新去下载快递公司表")
                .setCancelable(false)
                .setPositiveButton("返回", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {

            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * F1 opens company selection and F3 and F4 move focus, F4 also starting a download of
     * DownloadEnum.InCheck. These three keys return false; every other key goes to the parent.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {// 物理按键监听
        if (keyCode == KeyEvent.KEYCODE_F1) {// 快递公司
            this.selectExpressCompany();// 务必返回false
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_F3) {// 代收款-到付款
            etDaofukuan.requestFocus();
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_F4) {// 物理按键扫描代收款
            etDaishoukuan.requestFocus();
            this.download(DownloadEnum.InCheck);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    // 设置到付
    private void daofukuan(String daofukuan) {
        // A company is required first; when CheckCodeManager.isDaoFuJian accepts the value, the
        // field is reset to its own current content.
        if (null == expressCompanyEntity) {
            toastAndSpeechError("请先选择快递公司");
            return;
        }
        if (CheckCodeManager.isDaoFuJian(daofukuan, expressCompanyEntity)) {
            etDaofukuan.resetText(etDaofukuan.getContent());
        }
    }

    /**
     * 检查公用的运单号
     */
    private boolean checkYunDanHao(String code, ExpcomBean ec) {
        // Returns false at the first failed check: the general waybill check, then, only if a
        // company is given, the barcode check for its code and its regex. A blank regex is not
        // checked, so it passes.
        if (!CheckCodeManager.checkYunDanHao(code, true))
            return false;
        if (ec != null) {
            // 检测条码
            if (!CheckCodeManager.checkYunDaBarcode(ec.getCode(), code, true))
                return false;
            // 检测单号规则
            String mailno_regx = ec.getMailno_regx();
            if (StringUtils.isNotBlank(mailno_regx) && !code.matches(mailno_regx)) {
                ToastTools.showToastLong("该单号不符合所选快递公司规则或该单号规则未添加,请联系总部IT!");
                CommonUtils.showSoundAndVib();
                return false;
            }
        }
        return true;
    }

    @Override
    protected void selectExpressCompany() {
        selectExpressCompany(ecList);
    }


    /**
     * Opens the selection screen with request code 0, passing the list under "key_intent_ec_list".
     */
    protected void selectExpressCompany(final ArrayList<ExpcomBean> ecList) {
        Intent intent0 = new Intent(this.mContext, SelectMixingExpressResultActivity.class);
        intent0.putParcelableArrayListExtra("key_intent_ec_list",
                ecList);
        startActivityForResult(intent0, 0);
    }


    /**
     * Callers must set expressCompanyEntity first, because its code is read here before the
     * callback runs. A record is built and saved only when the number is not intercepted.
     * resetSpot runs in both cases so recognition can continue.
     */
    private void queryExpressCompanyOk(final String yundanhao) {
        interceptCheck(expressCompanyEntity.getCode(), yundanhao, new ShangJiaCommonActivity.InterceptCheckResult() {
            @Override
            public void onResult(boolean isIntercept) {
                if (!isIntercept) {
                    if (expressCompanyEntity != null) {
                        soundExpcom(expressCompanyEntity.getCode());
                        CheckCodeManager.isDaoFuJian(yundanhao, expressCompanyEntity);
                        final WpjDjEntity bean = getSaveBizEntity(yundanhao);
                        saveData(bean);
                    }
                }
                resetSpot();
            }
        });
    }

    /**
     * Tells the user which mixed companies were tried, then restarts recognition so the next scan
     * can proceed.
     */
    private void queryExpressCompanyError() {
        final StringBuffer sb = new StringBuffer();
        sb.append("单号不属于").append("(").append(mixExpress).append(")").append("的快件或该单号规则缺失请联系星河总部IT部!");
        ToastTools.showLazzToast(sb.toString());
        resetSpot();
    }

    // 返回与该单号匹配的快递
    private void queryExpressComapny(final String yundanhao) {
        // Matching runs on the scheduler set by applySchedulers. Zero matches or an error reports
        // no match, one match is saved directly, and two or more go to onLineQueryExpressCompany.
        // For example, a number that fits two companies' regexes is sent online with both codes.
        PromptDialogTools.showLoading(this, "校验快递公司单号规则...");
        Observable.just(yundanhao).map(new Func1<String, List<ExpcomBean>>() {
            @Override
            public List<ExpcomBean> call(String s) {
                final List<ExpcomBean> results = new ArrayList<>();
                for (ExpcomBean ec : ecList) {
                    String mailnoRegx = ec.getMailno_regx();
                    if (StringUtils.isNotBlank(mailnoRegx) && s.matches(mailnoRegx)) {
                        results.add(ec);
                    }
                }
                return results;
            }
        }).compose(BaseActivity.<List<ExpcomBean>>applySchedulers()).subscribe(new Action1<List<ExpcomBean>>() {
            @Override
            public void call(List<ExpcomBean> expressCompanyEntities) {
                PromptDialogTools.hideLoading();
                if (expressCompanyEntities == null || expressCompanyEntities.size() == 0) {
                    queryExpressCompanyError();
                    return;
                }
                if (expressCompanyEntities.size() == 1) {
                    expressCompanyEntity = expressCompanyEntities.get(0);
                    queryExpressCompanyOk(yundanhao);
                    Logger.debug("到件混合上架ocr-queryInDateExpcom-" + expressCompanyEntity.toString());
                } else {
                    onLineQueryExpressCompany(expressCompanyEntities, yundanhao);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                PromptDialogTools.hideLoading();
                queryExpressCompanyError();
            }
        });


    }

    /**
     * Only reached with at least two candidates, so a comma is always present. Codes a and b
     * become "a,b," and are cut to "a,b" before the query.
     */
    private void onLineQueryExpressCompany(final List<ExpcomBean> expressCompanyEntities, final String yundanhao) {
        PromptDialogTools.showLoading(this, "在线校验快递公司单号规则...");
        StringBuffer sb = new StringBuffer();
        for (ExpcomBean expressCompany : expressCompanyEntities) {
            sb.append(expressCompany.getCode()).append(",");
        }
        String exps = sb.toString();
        exps = exps.substring(0, exps.lastIndexOf(","));
        ApiServiceFactory.queryExpcom(exps, yundanhao).subscribe(new Action1<QueryExpcomResponse>() {
            @Override
            public void call(QueryExpcomResponse result) {
                PromptDialogTools.hideLoading();
                if (result == null) {
                    onLineQueryExpressCompanyError(expressCompanyEntities, yundanhao);
                    return;
                }
                final String mxCode = result.getMxcode();
                final String expCode = result.getExpcom();
                // A company is taken only when mxcode is "success" and expcom equals the code of
                // one of the candidates. Any other reply, a null response or an error falls back
                // to manual selection among the same candidates.
                if (StringUtils.isNotBlank(mxCode) && mxCode.equals("success") && StringUtils.isNotBlank(expCode)) {
                    for (ExpcomBean ec : expressCompanyEntities) {
                        if (ec.getCode().equals(expCode)) {
                            expressCompanyEntity = ec;
                            queryExpressCompanyOk(yundanhao);
                            Logger.debug("到件扫描混合ocr-onLineQueryExpressCompany-" + expressCompanyEntity.toString());
                            return;
                        }
                    }
                }
                onLineQueryExpressCompanyError(expressCompanyEntities, yundanhao);

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                PromptDialogTools.hideLoading();
                onLineQueryExpressCompanyError(expressCompanyEntities, yundanhao);
            }
        });

    }

    /**
     * The picked company then continues through queryExpressCompanyOk; cancelling the dialog only
     * restarts recognition.
     */
    private void onLineQueryExpressCompanyError(final List<ExpcomBean> expressCompanyEntities, final String yunDanHao) {
        ToastTools.showLazzToast("请选择快递公司!");
        selectExpress(expressCompanyEntities, yunDanHao);
    }

    // 获取单号对象
    private WpjDjEntity getSaveBizEntity(final String yundanhao) {
        Logger.debug("到件扫描混合ocr-getSaveBizEntity-" + expressCompanyEntity.toString());
        final WpjDjEntity wpjDjEntity = new WpjDjEntity();
        wpjDjEntity.setSite(preferences.getBranchCode());
        wpjDjEntity.setUser(preferences.getUserId());
        wpjDjEntity.setTime(DateUtils.dateTimeFormat(new Date()));
        wpjDjEntity.setUpload_status("未"); // 未上传
        wpjDjEntity.setSave_date(DateUtils.dateFormat(new Date()));
        wpjDjEntity.setType(bizEnum.getBizType());
        wpjDjEntity.setMailno(yundanhao == null ? "" : yundanhao);
        wpjDjEntity.setMarked("");
        wpjDjEntity.setExpcom(expressCompanyEntity.getCode());
        wpjDjEntity.setStore("");
        // 圆通以站点电话作为收件人手机号码
        if (isYTOExpress()) {
            wpjDjEntity.setReceiver_mobile(sitePhone);
        } else {
            wpjDjEntity.setReceiver_mobile("");
        }
        wpjDjEntity.setReceiver_payvalue(etDaofukuan.getContent());
        wpjDjEntity.setCollect_value(etDaishoukuan.getContent());
        wpjDjEntity.setRemark1("到件混合上架Ocr-" + expressCompanyEntity.getName());
        return wpjDjEntity;
    }

    private void saveData(final WpjDjEntity wpjDjEntity) {
        // The amount fields are cleared only after a successful insert, so a failed save keeps the
        // values for the rescan.
        if (wpjDjEntity != null) {
            final boolean success = saveBizData(wpjDjEntity);
            if (success) {
                etDaofukuan.setText("");
                etDaishoukuan.setText("");
            }
        }
        System.gc();
    }

    protected synchronized boolean saveBizData(final WpjDjEntity wpjDjEntity) {
        // A successful insert updates three things in one step: it is prepended to entityList, the
        // adapter is refreshed and the unsent count goes up by one. It is synchronized on the
        // activity. A failed insert only reports an error.
        if (wpjDjEntity == null) {
            return false;
        }
        final boolean insert = dao.insert(wpjDjEntity);
        if (insert) {
            SoundManager.getInstance().success();
            ToastTools.showToast("保存数据成功!");
            entityList.add(0, wpjDjEntity);
            scanListAdapter.notifyDataSetChanged();
            UploadResultSubject.getInstance().addUnSendCount(1);
            return true;
        } else {
            toastAndSpeechError("保存数据失败,请重新扫描!");
            return false;
        }
    }


    @Override
    public void onSpotResult(String result) {
        final boolean checkBarcode = checkBarcode(result);
        if (checkBarcode) {
            scanBarcodeOk(result);
        } else {
            resetSpot();
        }
    }

    private boolean checkBarcode(String barcode) {
        // Checks run in this order: to-pay amount, collection amount, then duplicate. A failed
        // amount check puts focus on that field.
        boolean checkDaoFuYunFei = CheckCodeManager.checkDaoFuYunFei(etDaofukuan.getContent(), true);
        if (!checkDaoFuYunFei) {
            etDaofukuan.requestFocus();
            return false;
        }
        boolean checkDaiShouJinE = CheckCodeManager.checkDaiShouJinE(etDaishoukuan.getContent(), true);
        if (!checkDaiShouJinE) {
            etDaishoukuan.requestFocus();
            return false;
        }
        final boolean repeat = isRepeat(barcode);
        if (repeat) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Duplicates are found by the dao against stored records, and a hit is reported by toast and
     * speech.
     */
    private boolean isRepeat(final String barcode) {
        final boolean repeat = dao.isRepeat(barcode);
        if (repeat) {
            toastAndSpeechError("单号重复扫描");
            return true;
        }
        return false;
    }

    // 扫描单号成功了。
    private void scanBarcodeOk(String result) {
        // 查询快递
        queryExpressComapny(result);
    }

    public void onInputClick(View view) {
        showInputBarcodeDialog();
    }

    public void onUploadClick(View view) {
        // Starts the upload and closes the screen right away.
        uploadBiz();
        finish();
    }

    private boolean isBarcodeUpload(final String barcode) {
        return dao.isBarcodeUpload(barcode);
    }

    public void onBtnSaveClick(View view) {
    }

    /**
     * 显示输入单号dialog
     */
    private void showInputBarcodeDialog() {
        // The dialog is prefilled with the current company's name, if any. saveInputCode returns
        // true only when checkBarcode passes, and resolution starts in that case.
        InputBarcodeFragment
                .newInstance("", "", expressCompanyEntity == null ? "" : expressCompanyEntity.getName())
                .setOnInputDialogListener(new OnInputSingleDialogListener() {

                    @Override
                    public void dismiss() {

                    }

                    @Override
                    public boolean saveInputCode(String code) {
                        boolean result = false;
                        final boolean checkBarcode = checkBarcode(code);
                        if (checkBarcode) {
                            result = true;
                            scanBarcodeOk(code);
                        }
                        return result;
                    }
                }).show(getSupportFragmentManager(), "inputbarcode");
    }

    private synchronized void selectExpress(final List<ExpcomBean> ecList, final String yundanhao) {
        final SelectExpressAdapter adapter = new SelectExpressAdapter(ecList);
        // Index 0 is preselected. Choosing an entry sets the company and continues with
        // queryExpressCompanyOk; the cancel button restarts recognition without saving.
        new AlertDialog.Builder(this).setTitle("请选择快递公司").setCancelable(false).setSingleChoiceItems(adapter, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                expressCompanyEntity = ecList.get(which);
                queryExpressCompanyOk(yundanhao);
            }
        }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                resetSpot();
            }
        }).show();

    }

    private boolean isYTOExpress() {
        // A null company or code throws inside the try and is caught, so the result is false.
        try {
            final String code = expressCompanyEntity.getCode();
            if (code.equals("yto")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
