/*
 * Runs a camera scan screen that builds a newest-first list of entries from each recognised
 * barcode and phone number, then saves them to the local database in one batch. onSpotResult
 * handles every recognition: it blocks other barcodes while the newest entry lacks a phone, and it
 * adds phones to entries already listed. New barcodes may first pass an in-check query and, for
 * the mix company, a company lookup, and those callbacks end in saveDataEvent. The barcode and
 * mobile fields carry the current scan across these callbacks. Every path ends in resetSpot, and
 * finish will not close while unsaved entries remain.
 */
package com.braberio.mosebutler.dispatch.storeput.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braberio.library.manager.SoundManager;
import com.braberio.library.manager.SpeechSynManager;
import com.braberio.library.network.upload.UploadResultSubject;
import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.library.widget.view.AlertDialogFragment;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.cameraspot.NorbetoCameraSpotActivity;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.common.adapter.SelectExpressDialogAdapter;
import com.braberio.mosebutler.common.listener.OnExpcomOperListener;
import com.braberio.mosebutler.common.listener.OnMixExpcomLoadingListener;
import com.braberio.mosebutler.common.log.LoggerUtils;
import com.braberio.mosebutler.common.utils.CommonUtils;
import com.braberio.mosebutler.data.db.dao.ShelfInfoDao;
import com.braberio.mosebutler.data.db.res.ExpcomBean;
import com.braberio.mosebutler.data.db.res.InCheckBean;
import com.braberio.mosebutler.db.biz.dao.DaoJianShangJiaDao;
import com.braberio.mosebutler.db.entity.DjSjEntity;
import com.braberio.mosebutler.dispatch.storeput.adapter.DjsjOcrAdapter;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.manager.CheckCodeManager;
import com.braberio.mosebutler.manager.ExpcomOperManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 快速到件上架，相机识别单号和手机号
 */

public class QuickSjCameraSpotActivity extends NorbetoCameraSpotActivity implements OnMixExpcomLoadingListener, OnExpcomOperListener {
    RecyclerView recyclerView;
    TextView tvScanCount;
    private DaoJianShangJiaDao dao = new DaoJianShangJiaDao();
    /**
     * Marker stamped on the next saved entry. It rises by one for each entry saved, and checkCode
     * refuses new entries once it passes 99.
     */
    private int baohuohao = 1;//包裹号
    private String huojiahao = "";//货架号
    /**
     * Newest entry first, because saveDataEvent inserts at index 0. The phone check in
     * onSpotResult relies on this by reading index 0.
     */
    private List<DjSjEntity> entityList = new ArrayList<>();
    private DjsjOcrAdapter scanListAdapter = null;
    private ExpcomOperManager operManager;
    /**
     * Barcode and phone of the scan still in progress. They are kept because the in-check and
     * company lookup callbacks need them to finish the save, and those callbacks do not all
     * receive the phone.
     */
    private String barcode = "";//扫描的单号
    private String mobile = "";//扫描的手机号

    private SpeechSynManager speechSynManager;
    private ExpcomBean expcomBean;//快递公司
    private boolean isMixExpcom = false;//是否是聚合快递公司
    private boolean isSave = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_sj_ocr);
        ButterKnife.bind(this);
        // Any exception from reading the intent or from setup goes to resultIntent, so a missing
        // company never reaches init.
        try {
            initIntent();
            init();
        } catch (Exception e) {
            resultIntent(e);
        }
    }

    protected void initIntent() throws Exception {
        Intent intent = getIntent();
        this.expcomBean = intent.getParcelableExtra("key_intent_express_company");
        if (expcomBean == null) {
            throw new Exception("ExpressCompanyEntity = null");
        }

        this.huojiahao = intent.getStringExtra("key_intent_code");
        // For a given shelf, counting resumes from the passed baoguohao, which defaults to 1 when
        // absent. A blank shelf code always starts again at 1.
        this.baohuohao = intent.getIntExtra("baoguohao", 1);
        if (StringUtils.isBlank(huojiahao)) {//新的货架
            this.baohuohao = 1;
        }
    }

    protected void init() {
        operManager = new ExpcomOperManager(this);
        this.speechSynManager = new SpeechSynManager(this);//语音合成
        initCameraSpot(3);
        setBizEnum(BizEnum.DaoJianShangJia, this.getString(R.string.quick_sj));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        scanListAdapter = new DjsjOcrAdapter(entityList, new DjsjOcrAdapter.OnDeleteListener() {

            @Override
            public void onDelete(int position) {
                // The counter drops by one only when the newest entry is deleted. Markers already
                // stored on the remaining entries are not renumbered.
                entityList.remove(position);
                scanListAdapter.notifyDataSetChanged();

                if (position == 0) baohuohao--;
                refreshScanCount();
            }
        });
        recyclerView.setAdapter(scanListAdapter);
        // Adds a 10 pixel gap below every row; outRect values are in pixels.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = 10;
            }
        });

        // Mix mode applies when the company code equals the mix_code string resource. Only then is
        // the company list loaded and this activity registered to receive lookup results.
        isMixExpcom = expcomBean.getCode().equals(this.getString(R.string.mix_code));
        if (isMixExpcom) {//聚合快递公司
            operManager.loadingMixExpcomList(this);
            operManager.setOnExpcomOperListener(this);
        }

        refreshScanCount();

    }

    @Override
    protected void onDestroy() {
        if (speechSynManager != null) speechSynManager.onDestroy();
        super.onDestroy();
    }

    private void refreshScanCount() {
        // The null guard makes the call harmless whenever the label is not bound.
        if (tvScanCount != null)
            tvScanCount.setText("" + entityList.size());
    }

    /**
     * Linear scan that returns the first entry with an equal mailno, or null. Entries built by
     * getSaveBizEntity never hold a null mailno, because a null barcode is stored as "".
     */
    private DjSjEntity isExist(String barcode) {
        for (DjSjEntity entity : entityList) {
            if (entity.getMailno().equals(barcode)) return entity;
        }
        return null;
    }

    @Override
    public void onSpotResult(String barcode, String phone, int cameraId) {
        // A blank barcode gives nothing to record, so the camera is simply rearmed.
        if (StringUtils.isBlank(barcode)) {
            resetSpot();
            return;
        }

        /*
         * 列表中最新的单号还没有手机号时，只能继续扫该单号，以补上手机号
         */
        if (entityList.size() > 0) {
            // Example: if the newest entry is 123 and has no valid phone, a scan of 456 is refused
            // with a prompt naming 123. A rescan of 123 passes on so its phone can be added.
            DjSjEntity firDaoJianShangJiaEntity = entityList.get(0);
            boolean isMobile = CheckCodeManager.checkTelPhone(firDaoJianShangJiaEntity.getReceiver_mobile(), false);
            if (!isMobile && !barcode.equals(firDaoJianShangJiaEntity.getMailno())) {
                CommonUtils.showErrorToastBySound("请先扫描或手输单号:" + firDaoJianShangJiaEntity.getMailno() + "的手机号!");
                resetSpot();
                return;
            }
        }

        DjSjEntity daoJianShangJiaEntity = isExist(barcode);
        if (daoJianShangJiaEntity != null) {//已存在
            // An entry that already has a phone is left as it is, and the scan is ignored without
            // any message.
            if (StringUtils.isNotBlank(daoJianShangJiaEntity.getReceiver_mobile())) {//已有手机号
                resetSpot();
                return;
            }

            // A phone that fails the check drops the scan. A blank phone skips the check and is
            // still written below, so the entry stays without a usable phone.
            if (StringUtils.isNotBlank(phone)) {
                if (!CheckCodeManager.checkTelPhone(phone, true)) {//校验手机号
                    resetSpot();
                    return;
                }
                if (!showImportantGuest(phone)) {//非重要客户需提示
                    speechSynManager.startSpeech(phone); //播放语音
                }
            }

            daoJianShangJiaEntity.setReceiver_mobile(phone);
            scanListAdapter.notifyDataSetChanged();
            resetSpot();
            return;
        }

        // From here on the barcode is not yet in the list.
        this.barcode = barcode;
        this.mobile = phone;

        // In in-check mode the flow continues in queryInCheckFailed, which saves as normal, or in
        // checkInCheckSuccess, which rejects the barcode. Each of those rearms the camera, so no
        // resetSpot call is made here.
        boolean isInCheck = preferences.isInCheckSJ();
        if (isInCheck) {
            checkShangJia(barcode, INCHECK_INCHECK_TYPE);
            return;
        }

        // For the mix company, the company comes from queryExpcom, whose callbacks save, reject or
        // open a picker. Otherwise the fixed company is used and the camera is rearmed at once.
        if (isMixExpcom) {
            operManager.queryExpcom(barcode);
        } else {
            saveDataEvent(barcode, phone, expcomBean);
            resetSpot();
        }
    }

    private void saveDataEvent(String barcode, String phone, ExpcomBean expcomBean) {
        // When a check fails, nothing is added and baohuohao does not change.
        if (!checkCode(expcomBean, barcode, phone)) {//校验单号
            return;
        }

        if (StringUtils.isNotBlank(phone)) {
            if (!showImportantGuest(phone)) {//非重要客户需提示
                speechSynManager.startSpeech(phone); //播放语音
            }
        }

        // The entity takes the current baohuohao before the increment. Starting at 1, the first
        // entry is marked "1" and the counter moves to 2.
        DjSjEntity entity = getSaveBizEntity(barcode, phone, expcomBean);
        entityList.add(0, entity);
        scanListAdapter.notifyDataSetChanged();
        SoundManager.getInstance().success();
        refreshScanCount();
        baohuohao++;
    }

    private boolean checkCode(ExpcomBean expressCompanyEntity, String barcode, String phone) {

        // Checks run in this order and stop at the first failure: company present, shelf not full,
        // phone valid if one is given, number format, company-specific barcode check, company
        // pattern, and finally no duplicate in the database.
        if (expressCompanyEntity == null) {
            toastAndSpeechError("未找到快递公司!");
            return false;
        }

        // Entries are refused once the counter reaches 100, so markers on a shelf stay between 1
        // and 99.
        if (baohuohao > 99) {
            toastAndSpeechError("该货架号已满,请重新输入新的货架号");
            return false;
        }

        if (StringUtils.isNotBlank(phone)) {
            if (!CheckCodeManager.checkTelPhone(phone, true)) {//校验手机号
                return false;
            }
        }

        if (!CheckCodeManager.checkYunDanHao(barcode, true)) {
            return false;
        }

        if (!CheckCodeManager.checkYunDaBarcode(expressCompanyEntity.getCode(), barcode, true)) {
            return false;
        }

        //校验单号规则
        String mailNoRegex = expressCompanyEntity.getMailno_regx();
        if (StringUtils.isNotBlank(mailNoRegex)) {
            // String.matches needs the whole barcode to match the pattern, not just part of it. A
            // blank pattern skips this check.
            if (!barcode.matches(mailNoRegex)) {//单号不符合所选快递公司的规则
                ToastTools.showToastLong("该单号不符合所选快递公司规则或该单号规则未添加,请联系总部IT!");
                CommonUtils.showSoundAndVib();
                return false;
            }
        }

        // Only the database is checked here. Duplicates still in the unsaved list were already
        // caught by isExist in onSpotResult.
        if (dao.isRepeat(barcode)) {
            toastAndSpeechError("单号重复扫描");
            return false;
        }

        // Its return value is ignored, so this call never stops the save.
        CheckCodeManager.isDaoFuJian(barcode, expressCompanyEntity);//到付件提示
        return true;
    }

    private DjSjEntity getSaveBizEntity(String barcode, String phone,
                                        ExpcomBean expressCompanyEntity) {
        // Builds an unsaved record for the scan, with upload status "未". A null barcode or phone
        // becomes "", and the marker is the current baohuohao as text.
        DjSjEntity entity = new DjSjEntity();
        entity.setSite(this.preferences.getBranchCode());//网点
        entity.setUser(this.preferences.getUserId());//员工
        entity.setTime(DateUtils.dateTimeFormat(new Date()));//操作时间
        entity.setUpload_status("未");//上传状态
        entity.setSave_date(DateUtils.dateFormat(new Date()));//保存日期
        entity.setType(bizEnum.getBizType());//业务类型
        entity.setMailno(barcode == null ? "" : barcode);//运单号
        entity.setMarked("" + baohuohao);//包裹号
        entity.setExpcom(expressCompanyEntity.getCode());//快递公司代码
        entity.setStore(this.huojiahao);//货架号
        entity.setReceiver_mobile(phone == null ? "" : phone);//手机号
        return entity;
    }


    //保存数据
    protected boolean saveBizData(DjSjEntity daoJianShangJiaEntity) {
        // Writes one entity straight to the database. Only on success is it put at the top of the
        // list and the unsent count raised by one.
        if (daoJianShangJiaEntity == null) {
            return false;
        }
        boolean isSuccess = dao.insert(daoJianShangJiaEntity);
        if (!isSuccess) {
            toastAndSpeechError("保存数据失败,请重新扫描!");
        } else {
            SoundManager.getInstance().playIncheckOk();
            entityList.add(0, daoJianShangJiaEntity);
            scanListAdapter.notifyDataSetChanged();
            UploadResultSubject.getInstance().addUnSendCount(1);

        }

        return isSuccess;
    }

    @Override
    protected void queryInCheckFailed() {

        // Continues just as onSpotResult does outside in-check mode, using the barcode and mobile
        // it stored.
        if (isMixExpcom) {
            operManager.queryExpcom(barcode);
        } else {
            saveDataEvent(barcode, mobile, expcomBean);
            resetSpot();
        }
    }


    @Override
    protected void checkInCheckSuccess(InCheckBean inCheckBean, String inCheckBarcode) {
        // Clears barcode and mobile so that no later callback can save this scan.
        CommonUtils.showErrorToastBySound("该单号已上架!");
        barcode = "";
        mobile = "";
        resetSpot();

    }

    public void onUploadClick(View view) {
        // finish may still show the unsaved-data prompt when the list is not empty.
        uploadBiz();
        finish();
    }


    @Override
    public void loadingSuccess(String msg) {
    }

    @Override
    public void loadingFailed() {

    }

    @Override
    public void queryExpcomSuccess(String barcode, ExpcomBean expcom) {
        // Takes the barcode from the lookup but the phone from the mobile field set by
        // onSpotResult.
        saveDataEvent(barcode, mobile, expcom);
        resetSpot();
    }

    @Override
    public void onLocalQueryExpcomFailed(String barcode) {
        CommonUtils.showErrorToastBySound("该单号查不到快递公司!");
        resetSpot();
    }

    @Override
    public void onLineQueryExpcomFailed(String barcode, List<ExpcomBean> expcomEntityList) {
        // Lets the user choose among the candidate companies that the online lookup returned.
        selectExpress(barcode, expcomEntityList);
    }


    /**
     * 选择快递公司
     */
    protected void selectExpress(final String barcode,
                                 final List<ExpcomBean> expressCompanyEntityList) {
        final SelectExpressDialogAdapter adapter = new SelectExpressDialogAdapter(expressCompanyEntityList);
        SoundManager.getInstance().playSelectExpcom();
        // The dialog cannot be cancelled from outside. Both ways of closing it, tapping an item or
        // the cancel button, run the dismiss listener, so the camera is rearmed once either way.
        new AlertDialog.Builder(this).setTitle("请选择快递公司").setCancelable(false)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        resetSpot();
                    }
                })
                .setSingleChoiceItems(adapter, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ExpcomBean expressCompany = expressCompanyEntityList.get(which);
                        saveDataEvent(barcode, mobile, expressCompany);
                    }
                })
                .setPositiveButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
    }

    /**
     * 保存并上传 点击事件
     */
    public void onSaveUploadClick(View view) {

        if (entityList.size() > 0) {
            for (int j = 0; j < entityList.size(); j++) {
                LoggerUtils.d(j + "_phone:" + entityList.get(j).toString());
            }
        }

        String message = "正在保存数据...";
        PromptDialogTools.showLoading(this, message);


        // The lambda ignores its argument and inserts entityList directly, which is the same list.
        // bindToLifecycle stops the result from being delivered once the activity's lifecycle has
        // ended.
        Observable.just(entityList).map(new Func1<List<DjSjEntity>, Boolean>() {
            @Override
            public Boolean call(List<DjSjEntity> nineBoxEntities) {
                return dao.insertList(entityList);
            }
        }).compose(BaseActivity.<Boolean>applySchedulers()).compose(this.<Boolean>bindToLifecycle()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean bool) {
                PromptDialogTools.hideLoading();
                if (bool) {

                    //记录货架号和当前包裹号
                    ShelfInfoDao.get().saveInDb(huojiahao, baohuohao + "");
                    UploadResultSubject.getInstance().addUnSendCount(entityList.size());

                    ToastTools.showToast("数据保存成功!");
                    // The list must be cleared before finish, because finish shows the prompt
                    // instead of closing while entries remain.
                    entityList.clear();

                    uploadAllData();
                    finish();

                } else {
                    CommonUtils.showErrorToastBySound("数据保存失败");
                }
            }
        });


    }

    @Override
    public void finish() {
        // Confirming calls onSaveUploadClick(null), which closes the screen only if the save
        // succeeds. Choosing cancel keeps the screen and its entries.
        if (entityList.size() > 0) {
            AlertDialogFragment.newInstance("有数据未保存,请先保存数据再返回").setCancelText("取消")
                    .setConfirmText("保存").setOnClickListener(new AlertDialogFragment.OnClickListener() {
                @Override
                public void onClick(boolean confirm) {
                    if (confirm)
                        onSaveUploadClick(null);
                }
            }).show(getSupportFragmentManager(), "alert_dialog");
        } else {
            super.finish();
        }
    }
}
