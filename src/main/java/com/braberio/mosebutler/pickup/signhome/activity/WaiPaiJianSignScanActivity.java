/*
 * Runs the scan screen for signing off outsourced parcels. On start it downloads today's dispatch
 * data. Each scanned or typed waybill number must pass a format check and a repeat check before it
 * is looked up in today's dispatch records. The record's status then decides the outcome: a parcel
 * that is "in" is saved, "signed" or "goback" only warns, and a missing record asks the user to
 * confirm. Saving goes through the inherited isBarcodeExistInExpressBean callback, inserts an
 * SmSjEntity and puts it at the head of dataList. That list is shared with the adapter, so the
 * newest scan is shown first.
 */
package com.braberio.mosebutler.pickup.signhome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.braberio.library.manager.SoundManager;
import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.library.widget.view.AlertDialogFragment;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.BizBaseActivity;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.common.listener.OnClickSaveDataListener;
import com.braberio.mosebutler.common.utils.CommonUtils;
import com.braberio.mosebutler.common.widget.RemoveMailNoPrefixTextChange;
import com.braberio.mosebutler.data.db.dao.TodayDispatchDao;
import com.braberio.mosebutler.data.db.res.InCheckBean;
import com.braberio.mosebutler.data.db.res.TodayDispatchBean;
import com.braberio.mosebutler.data.file.MbPreferences;
import com.braberio.mosebutler.db.biz.dao.ShangMenSongJianDao;
import com.braberio.mosebutler.db.entity.SmSjEntity;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.manager.CheckCodeManager;
import com.braberio.mosebutler.manager.MbSoundManager;
import com.braberio.mosebutler.network.download.DownloadResult;
import com.braberio.mosebutler.network.download.DownloadTodayDispatch;
import com.braberio.mosebutler.pickup.signhome.adapter.SignHomeScanAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 外派件签收Scan页面
 */
public class WaiPaiJianSignScanActivity extends BizBaseActivity {

    /**
     * Bound to R.id.et_yundanhao by the binding class, which also makes a click on it run
     * onBarcodeClick.
     */
    StdEditText etYundanhao;
    RecyclerView recyclerView;
    private ShangMenSongJianDao dao;
    private SignHomeScanAdapter adapter;
    private DownloadTodayDispatch download;
    /**
     * The adapter holds this same list instance, so adding to it and then notifying the adapter
     * updates the screen; its size is also reported as the scan count.
     */
    private List<SmSjEntity> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biz_waipai_sign);
        ButterKnife.bind(this);

        // Must come after ButterKnife.bind, because init uses etYundanhao and recyclerView, which
        // are null until binding.
        init();
        
        new RemoveMailNoPrefixTextChange(etYundanhao);
    }

    void onBarcodeClick(View view) {
        saveDbEvent();
    }

    protected void init() {
        String site = MbPreferences.getInstance().getBranchOwner();
        // Putting the constant first means a null branch owner takes the else branch instead of
        // throwing; only the exact value "flow" passes the R.string.sign text to setBizEnum.
        if("flow".equals(site)){
            setBizEnum(BizEnum.WaiPaiJianQianShou,getString(R.string.sign));
        }else{
            setBizEnum(BizEnum.WaiPaiJianQianShou);
        }
        dao = new ShangMenSongJianDao();
        adapter = new SignHomeScanAdapter(dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        etYundanhao.resetText("");

        // Created before the first download() call, which dereferences this field.
        download = new DownloadTodayDispatch();
        download();
    }

    /**
     * Shows a loading prompt while the download runs and hides it on both success and error. A
     * failed or empty result only shows a toast, so scanning still continues and later lookups use
     * whatever TodayDispatchDao already holds.
     */
    private void download() {
        PromptDialogTools.showLoading(this, "下载今日派件数据...");
        download.download()
                .compose(bindToLifecycle())
                .subscribe(new Action1<DownloadResult>() {
                    @Override
                    public void call(DownloadResult result) {
                        PromptDialogTools.hideLoading();
                        if (result.isSuccess()) {
                            ToastTools.showToast("今日派件已下载成功!");
                        } else {
                            ToastTools.showToast("今日派件已下载未取到数据!");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        PromptDialogTools.hideLoading();
                        ToastTools.showToast("今日派件已下载失败!");
                    }
                });
    }

    public void onDownloadClcik(View view) {
        download();
    }

    @Override
    public void onNextPieceClick(View view) {
        saveDbEvent();
    }

    /**
     * Applies two checks, format and then repeat. If either fails, the input is cleared and false
     * is returned, so saveDbEvent does nothing for that scan.
     */
    private boolean checkCode() {
        //单号验证
        String yundanhao = etYundanhao.getContent();
        if (!CheckCodeManager.checkYunDanHao(yundanhao, true)) {
            //清空输入框
            etYundanhao.resetText("");
            return false;
        }
        //重复验证
        if (dao.isRepeatByCode(etYundanhao.getContent())) {
            speechError("2分钟内不能重复扫描!");
            MbSoundManager.getInstance().repeat_sign();
            //清空输入框
            etYundanhao.resetText("");
            return false;
        }
        return true;
    }

    /**
     * The barcode is stored in a final local before the asynchronous lookup, so every callback
     * uses the scanned value even if the input field changes meanwhile. The lookup runs with
     * BaseActivity.applySchedulers and is bound to the lifecycle.
     */
    private void saveDbEvent() {
        if (checkCode()) {
            final String barcode = etYundanhao.getContent();
            PromptDialogTools.showLoading(this, "正在查询今日派件数据...");
            Observable.just(barcode)
                    .map(new Func1<String, SignCheckBackBean>() {
                        @Override
                        public SignCheckBackBean call(String barcode) {
                            SignCheckBackBean signCheckBackBean = new SignCheckBackBean();
                            signCheckBackBean.setBarcode(barcode);
                            signCheckBackBean.setBean(TodayDispatchDao.get().queryBeanByMailnoInToday(barcode));
                            return signCheckBackBean;
                        }
                    })
                    .compose(BaseActivity.applySchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new Action1<SignCheckBackBean>() {
                        @Override
                        public void call(SignCheckBackBean signCheckBackBean) {
                            PromptDialogTools.hideLoading();
                            if (signCheckBackBean == null) {
                                codeIsNotExistInTodayDispatch(barcode);
                                return;
                            }
                            TodayDispatchBean bean = signCheckBackBean.getBean();
                            String tmpBarcode = signCheckBackBean.getBarcode();
                            // The status decides the branch: "in" saves directly, "signed" plays
                            // the repeat sound, and "goback" shows an error. Any other status,
                            // including null, falls into the last branch and only clears the
                            // input.
                            if (bean == null) {
                                codeIsNotExistInTodayDispatch(tmpBarcode);
                            } else if ("in".equals(bean.getStatus())) {
                                saveDataEvent(tmpBarcode);
                            } else {
                                if ("signed".equals(bean.getStatus())) {
                                    ToastTools.showToast("该单号已签收!");
                                    MbSoundManager.getInstance().repeat_sign();
                                } else if ("goback".equals(bean.getStatus())) {
                                    CommonUtils.showErrorToastBySound("该单号已退件!");
                                }
                                //清空输入框
                                etYundanhao.resetText("");
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // A lookup error is handled like a missing record, so the user can
                            // still choose to sign the parcel.
                            PromptDialogTools.hideLoading();
                            codeIsNotExistInTodayDispatch(barcode);
                        }
                    });
        }
    }

    /**
     * Plays a prompt sound and opens a confirmation dialog. Confirming leads to the same
     * saveDataEvent as an "in" record, and cancelling only clears the input.
     */
    private void codeIsNotExistInTodayDispatch(final String barcode) {
        MbSoundManager.getInstance().please_select();
        AlertDialogFragment.newInstance("该" + barcode + "单号不是今日派件单号，是否签收?")
                .setConfirmText("签收")
                .setOnClickListener(new AlertDialogFragment.OnClickListener() {
                    @Override
                    public void onClick(boolean confirm) {
                        if (confirm) {
                            saveDataEvent(barcode);
                        } else {
                            //清空输入框
                            etYundanhao.resetText("");
                        }
                    }
                }).show(getSupportFragmentManager(), "PromptDialog");
    }

    /**
     * Fills in the site, user, a date-and-time stamp, a date-only save date, the fixed upload
     * status and the type from the bizEnum set in init.
     */
    private SmSjEntity getSaveBizEntity(String barcode) {
        SmSjEntity smSjEntity = new SmSjEntity();
        smSjEntity.setSite(preferences.getBranchCode());
        smSjEntity.setUser(preferences.getUserId());
        smSjEntity.setTime(DateUtils.dateTimeFormat(new Date()));
        smSjEntity.setUpload_status("未");
        smSjEntity.setSave_date(DateUtils.dateFormat(new Date()));
        smSjEntity.setType(bizEnum.getBizType());
        smSjEntity.setMailno(barcode);
        return smSjEntity;
    }

    /**
     * Synchronized on the activity. Saving only happens when the inherited check reports confirm,
     * but the input is cleared either way.
     */
    private synchronized void saveDataEvent(final String barcode) {
        isBarcodeExistInExpressBean(barcode, new OnClickSaveDataListener() {
            @Override
            public void onSaveEvent(String barcode, boolean confirm) {
                if (confirm) {
                    saveDataInDb(barcode);
                }
                etYundanhao.resetText("");
            }
        });
    }

    //保存数据
    private void saveDataInDb(String barcode) {
        // This guard matters because checkInCheckSuccess passes the raw input content, which never
        // went through checkCode.
        if (StringUtils.isBlank(barcode)) {
            CommonUtils.showErrorToastBySound("单号不能为空!");
            return;
        }
        SmSjEntity smSjEntity = getSaveBizEntity(barcode);
        // After a successful insert the entity is added at index 0, so the adapter's
        // count-minus-position numbering gives the newest row the highest number. After three
        // saves, for example, refreshScanCount receives 3.
        if (dao.insert(smSjEntity)) {
            saveBizDataSuccess();
            //播放成功的声音
            SoundManager.getInstance().success();
            dataList.add(0, smSjEntity);
            adapter.notifyDataSetChanged();
            refreshScanCount(dataList.size());
        } else {
            saveBizDataFailed();
        }
    }

    //----------------------- 二维码相关 -----------------------
    @Override
    protected void checkInCheckSuccess(InCheckBean inCheckBean) {
        // Saves the current input text directly, without the repeat check or the today's-dispatch
        // lookup.
        daoFuKuanTiShi(inCheckBean);
        //保存数据
        saveDataEvent(etYundanhao.getContent());
    }

    @Override
    protected void checkCheckFailure() {
        //清空输入框
        etYundanhao.resetText("");
    }

    @Override
    protected void onQRScanResult(String barcode) {
        // A camera result is put into the input and then follows the same path as a typed scan.
        etYundanhao.setText(barcode);
        saveDbEvent();
    }

    @Override
    protected void startQRScan() {
        // Opens BatchCameraSpotSignActivity; this method itself receives no scan result.
        startActivity(new Intent(mContext, BatchCameraSpotSignActivity.class));
    }

}
