/*
 * A camera scanning screen for shelving parcels. The camera base class delivers each recognized
 * waybill barcode and phone number to onSpotResult, which checks it and then either saves it
 * directly, queries the in-check service first, or resolves the express company. Each accepted
 * scan goes to the head of entityList, which backs the RecyclerView. It is written to the local
 * DAO and counted as unsent only once a mobile is known. The fields barcode and mobile carry the
 * current scan into the asynchronous callbacks. Leaving with rows still listed forces a
 * save-and-upload confirmation.
 */
package com.braberio.mosebutler.dispatch.storeput.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberio.library.manager.SoundManager;
import com.braberio.library.manager.SpeechSynManager;
import com.braberio.library.network.upload.UploadResultSubject;
import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.AppUtils;
import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.library.widget.view.AlertDialogFragment;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.app.MbApplication;
import com.braberio.mosebutler.cameraspot.NorbetoCameraSpotActivity;
import com.braberio.mosebutler.common.listener.OnExpcomOperListener;
import com.braberio.mosebutler.common.listener.OnMixExpcomLoadingListener;
import com.braberio.mosebutler.common.log.LoggerUtils;
import com.braberio.mosebutler.common.utils.CommonUtils;
import com.braberio.mosebutler.common.widget.QuickSjUpdateDataDialog;
import com.braberio.mosebutler.data.db.dao.ShelfInfoDao;
import com.braberio.mosebutler.data.db.res.ExpcomBean;
import com.braberio.mosebutler.data.db.res.InCheckBean;
import com.braberio.mosebutler.db.biz.dao.DaoJianShangJiaDao;
import com.braberio.mosebutler.db.entity.DjSjEntity;
import com.braberio.mosebutler.dispatch.storeput.adapter.QuickDjsjAdapter;
import com.braberio.mosebutler.dispatch.storeput.adapter.SelectExpcomBottomDialog;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.manager.CheckCodeManager;
import com.braberio.mosebutler.manager.ExpcomOperManager;
import com.braberio.mosebutler.manager.MbSoundManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class QuickSjCameraSpotNewActivity extends NorbetoCameraSpotActivity implements OnMixExpcomLoadingListener, OnExpcomOperListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvScanCount)
    TextView tvScanCount;

    private QuickDjsjAdapter scanListAdapter;
    /**
     * Local store for shelving records; every insert through it here is paired with an
     * addUnSendCount call.
     */
    private DaoJianShangJiaDao dao = new DaoJianShangJiaDao();
    /**
     * Number stamped into each new entity's marked field and incremented after every listed scan,
     * so the marks run 1, 2, 3…; checkCode refuses scans once it passes 99.
     */
    private int baohuohao = 1;
    /**
     * Shelf code copied into each entity's store field and saved with baohuohao when the user
     * saves and uploads.
     */
    private String huojiahao = "";
    private ExpcomBean expcomBean;
    /**
     * Newest first: index 0 is always the latest scan, the only row that handleExistBarcodeInList
     * and onSaveUploadClick inspect.
     */
    private List<DjSjEntity> entityList = new ArrayList<>();
    private ExpcomOperManager operManager;
    /**
     * Last scanned barcode and mobile, kept because queryInCheckFailed, queryExpcomSuccess and
     * selectExpress only receive a barcode or nothing at all.
     */
    private String barcode = "";
    private String mobile = "";
    /**
     * True when the chosen company is the mix code; the company is then looked up for each barcode
     * through operManager instead of using expcomBean.
     */
    private boolean isMixExpcom = false;
    private boolean isSave = false;
    /**
     * True while the edit dialog is open; onSpotResult drops scans during that time.
     */
    private boolean isModify = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_sj_ocr);
        ButterKnife.bind(this);
        // Any failure in either step, such as a missing company extra, is handed to resultIntent
        // instead of leaving a half-built screen.
        try {
            initIntent();
            init();
        } catch (Exception e) {
            resultIntent(e);
        }
    }

    /**
     * Must run before init, which calls expcomBean.getCode(); a missing company therefore aborts
     * startup with an exception.
     */
    protected void initIntent() throws Exception {
        Intent intent = getIntent();
        expcomBean = intent.getParcelableExtra("key_intent_express_company");
        if (expcomBean == null) {
            throw new Exception("ExpressCompanyEntity = null");
        }
        huojiahao = intent.getStringExtra("key_intent_code");
        baohuohao = intent.getIntExtra("baoguohao", 1);
        // Without a shelf code, numbering restarts at 1 even if a baoguohao extra was passed.
        if(StringUtils.isBlank(huojiahao)){
            baohuohao = 1;
        }
    }

    protected void init() {
        // Decides which of the two speech engines initTTS creates and which one speechText and
        // destroyTTS use.
        isGoogleTTSInstall = AppUtils.isApkAlreadyExist(mContext, "com.google.android.tts");
        operManager = new ExpcomOperManager(this);
        initCameraSpot(3);
        setBizEnum(BizEnum.DaoJianShangJia, getString(R.string.quick_sj));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Rows not yet in the DB, because they have no mobile, are only removed from the list.
        // Stored rows whose status is still the marker set in getSaveBizEntity are deleted and
        // uncounted. Any other status is refused as already uploaded.
        scanListAdapter = new QuickDjsjAdapter(entityList, new QuickDjsjAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                DjSjEntity deleteEntity = entityList.get(position);
                DjSjEntity entity = dao.querySingle(deleteEntity.getMailno());
                if (entity == null) {
                    entityList.remove(position);
                    scanListAdapter.notifyDataSetChanged();
                    refreshScanCount();
                } else {
                    if (entity.getUpload_status().equals("未")) {
                        dao.delete(deleteEntity.getMailno());
                        UploadResultSubject.getInstance().removeUnSendCount(1);
                        entityList.remove(position);
                        scanListAdapter.notifyDataSetChanged();
                        refreshScanCount();
                    } else {
                        CommonUtils.showErrorToastBySound("该单号已上传，不能删除!");
                    }
                }
            }
        });
        // Tapping a row opens the edit dialog; isModify is cleared only when the dialog is
        // dismissed.
        scanListAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                isModify = true;
                DjSjEntity modifyEntity = entityList.get(position);
                if (modifyEntity == null) return;
                new QuickSjUpdateDataDialog().setEntity(position, entityList.get(position)).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        isModify = false;
                    }
                }).setListener(new QuickSjUpdateDataDialog.OnSaveDataListener() {
                    @Override
                    public boolean checkData(String barcode, String mobile, String daofuyunfei, String daishoujine) {
                        if (!CheckCodeManager.checkTelPhone(mobile, true)) return false;
                        if (!CheckCodeManager.checkDaoFuYunFei(daofuyunfei, true)) return false;
                        if (!CheckCodeManager.checkDaiShouJinE(daishoujine, true)) return false;
                        if (dao.isBarcodeUpload(barcode)) {
                            CommonUtils.showErrorToastBySound("该单号已经上传，不能修改!");
                            return false;
                        }
                        return true;
                    }

                    @Override
                    public boolean saveOrUpdateData(int position, String barcode, String mobile, String daofuyunfei, String daishoujine) {
                        DjSjEntity modifyEntity = entityList.get(position);
                        modifyEntity.setReceiver_mobile(mobile);
                        modifyEntity.setReceiver_payvalue(daofuyunfei);
                        modifyEntity.setCollect_value(daishoujine);
                        if (dao.isRepeat(barcode)) {
                            dao.updateSingle(modifyEntity);
                        } else {
                            dao.insert(modifyEntity);
                            UploadResultSubject.getInstance().addUnSendCount(1);
                        }
                        scanListAdapter.notifyDataSetChanged();
                        refreshScanCount();
                        return true;
                    }
                }).show(getSupportFragmentManager(), "djsj");

            }
        });
        recyclerView.setAdapter(scanListAdapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = 10;
            }
        });

        isMixExpcom = expcomBean.getCode().equals(getString(R.string.mix_code));
        if (isMixExpcom) {
            operManager.loadingMixExpcomList(QuickSjCameraSpotNewActivity.this);
            operManager.setOnExpcomOperListener(this);
        }
        refreshScanCount();
        initTTS();
    }

    private TextToSpeech textToSpeech;
    private SpeechSynManager speechSynManager;
    private boolean isGoogleTTSInstall = false;

    /**
     * The init callback is empty, so a failed engine start is never detected here.
     */
    private void initTTS() {
        if (isGoogleTTSInstall) {
            textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                }
            });
        } else {
            speechSynManager = new SpeechSynManager(this);
        }
    }

    private void destroyTTS() {
        // TTS is not created when initialization failed in onCreate
        if (isGoogleTTSInstall) {
            if (textToSpeech != null) {
                textToSpeech.stop();
                textToSpeech.shutdown();
            }
        } else if (speechSynManager != null) {
            speechSynManager.onDestroy();
        }
    }

    /**
     * showImportantGuest returning true suppresses speech. The system engine speaks the spaced-out
     * form with QUEUE_FLUSH, so a new number cuts off the previous one. The other engine receives
     * the raw number.
     */
    private void speechText(String mobile) {
        if (showImportantGuest(mobile)) {
            return;
        }
        if (isGoogleTTSInstall) {
            textToSpeech.setPitch(1.0f);
            textToSpeech.setSpeechRate(1.0f);
            textToSpeech.speak(getSpeechContext(mobile), TextToSpeech.QUEUE_FLUSH, null);
        } else {
            speechSynManager.startSpeech(mobile);
        }
    }

    @Override
    protected void onDestroy() {
        destroyTTS();
        super.onDestroy();
    }

    /**
     * Guarded because it is also called from callbacks that may run after the view binding has
     * been cleared.
     */
    private void refreshScanCount() {
        if (tvScanCount != null) {
            tvScanCount.setText("" + entityList.size());
        }
    }

    /**
     * Linear search of the in-memory list by mailno; returns the first match or null.
     */
    private DjSjEntity isExist(String barcode) {
        for (DjSjEntity e : entityList) {
            if (e.getMailno().equals(barcode)) {
                return e;
            }
        }
        return null;
    }

    @Override
    public void onSpotResult(String barcode, String mobile, int type) {
        if (StringUtils.isBlank(barcode)) {
            resetSpot();
            return;
        }
        if (isModify) {
            resetSpot();
            return;
        }
        this.barcode = barcode;
        this.mobile = mobile;
        if (entityList.size() > 0) {
            boolean start = handleExistBarcodeInList(barcode, mobile);
            if (!start) {
                resetSpot();
                return;
            }
        }
        if (preferences.isInCheckSJ()) {
            checkShangJia(barcode, INCHECK_INCHECK_TYPE);
            return;
        }
        if (isMixExpcom) {
            operManager.queryExpcom(barcode);
        } else {
            saveDataEvent(barcode, mobile, expcomBean);
            resetSpot();
        }
    }

    /**
     * Compares only against the head row. Rescanning the head barcode with a valid mobile supplies
     * or replaces its phone number. If the head had none, it is inserted now and counted;
     * otherwise the stored row is updated unless it has already been uploaded. A different barcode
     * is refused while the head still lacks a mobile. Returns true only for a different barcode
     * when the head already has one.
     */
    private boolean handleExistBarcodeInList(String barcode, String mobile) {
        DjSjEntity djEntity = entityList.get(0);
        String num = djEntity.getMailno();
        String mobileNum = djEntity.getReceiver_mobile();
        if (barcode.equals(num)) {
            if (StringUtils.isBlank(mobile)) return false;
            if (!CheckCodeManager.checkTelPhone(mobile, true))
                return false;

            // Announce the number only when it is new or has changed.
            if (StringUtils.isBlank(mobileNum) || !mobile.equals(mobileNum)) {
                speechText(mobile);
            }

            if (StringUtils.isBlank(mobileNum)) {
                djEntity.setReceiver_mobile(mobile);
                dao.insert(djEntity);
                UploadResultSubject.getInstance().addUnSendCount(1);
            } else {
                if (dao.isBarcodeUpload(barcode)) {
                    CommonUtils.showErrorToastBySound("该单号已经上传，不能修改!");
                    return false;
                }
                djEntity.setReceiver_mobile(mobile);
                dao.updateSingle(djEntity);
            }
            scanListAdapter.notifyDataSetChanged();
            // Returns false even after success so the caller does not also save this barcode as a
            // new scan.
            return false;
        } else {
            if (StringUtils.isBlank(mobileNum)) {
                CommonUtils.showErrorToastBySound("请先扫描或手输单号:" + num + "的手机号!");
                return false;
            }
        }
        return true;
    }

    /**
     * Puts a space after every character, so "138" becomes "1 3 8 " and each digit is spoken on
     * its own.
     */
    private String getSpeechContext(String mobile) {
        StringBuffer sb = new StringBuffer();
        int len = mobile.length();
        for (int i = 0; i < len; i++) {
            sb.append(mobile.substring(i, i + 1) + " ");
        }
        return sb.toString();
    }

    /**
     * A scan without a mobile is listed but not stored. It stays pending until a rescan of the
     * same barcode supplies the number through handleExistBarcodeInList. In both cases it goes to
     * index 0 and consumes one baohuohao.
     */
    private void saveDataEvent(String barcode, String mobile, ExpcomBean expcomBean) {
        boolean start = checkCode(expcomBean, barcode, mobile);
        if (!start) {
            return;
        }
        if (StringUtils.isNotBlank(mobile)) {
            speechText(mobile);
        }

        DjSjEntity entity = getSaveBizEntity(barcode, mobile, expcomBean);
        if (StringUtils.isNotBlank(mobile)) {
            dao.insert(entity);
            LoggerUtils.d("saveDataEvent insert=" + mobile);
            UploadResultSubject.getInstance().addUnSendCount(1);
        }
        entityList.add(0, entity);
        scanListAdapter.notifyDataSetChanged();
        SoundManager.getInstance().success();
        refreshScanCount();
        baohuohao++;
    }

    /**
     * Checks run in order and stop at the first failure: company present, shelf not full, mobile
     * valid if one was given, waybill number, company-specific barcode, and the company's optional
     * regex. Last, a duplicate check against the local store.
     */
    private boolean checkCode(ExpcomBean expcomBean, String mailno, String mobile) {
        if (expcomBean == null) {
            toastAndSpeechError("未找到快递公司!");
            return false;
        }
        // With numbering starting at 1, a shelf holds at most 99 scans (marks 1 to 99) before a
        // new shelf code is needed.
        if (baohuohao > 99) {
            toastAndSpeechError("该货架号已满,请重新输入新的货架号");
            return false;
        }
        if (StringUtils.isNotBlank(mobile)) {
            boolean start = CheckCodeManager.checkTelPhone(mobile, true);
            if (!start) return false;
        }

        boolean start = CheckCodeManager.checkYunDanHao(mailno, true);
        if (!start) return false;
        start = CheckCodeManager.checkYunDaBarcode(expcomBean.getCode(), mailno, true);
        if (!start) return false;
        String regx = expcomBean.getMailno_regx();
        if (StringUtils.isNotBlank(regx)) {
            start = mailno.matches(regx);
            if (!start) {
                ToastTools.showToastLong("该单号不符合所选快递公司规则或该单号规则未添加,请联系总部IT!");
                CommonUtils.showSoundAndVib();
                return false;
            }
        }
        if (dao.isRepeat(mailno)) {
            speechError("单号重复扫描");
            MbSoundManager.getInstance().repeat_scan();
            return false;
        }
        CheckCodeManager.isDaoFuJian(mailno, expcomBean);
        return true;
    }

    /**
     * time stores the full timestamp and save_date only the date. marked takes baohuohao before
     * saveDataEvent increments it. A null barcode or mobile is stored as an empty string.
     */
    private DjSjEntity getSaveBizEntity(String barcode, String mobile, ExpcomBean expcomBean) {
        DjSjEntity entity = new DjSjEntity();
        entity.setSite(preferences.getBranchCode());
        entity.setUser(preferences.getUserId());
        entity.setTime(DateUtils.dateTimeFormat(new Date()));
        entity.setUpload_status("未");
        entity.setSave_date(DateUtils.dateFormat(new Date()));
        entity.setType(bizEnum.getBizType());
        entity.setMailno(barcode == null ? "" : barcode);
        entity.setMarked(baohuohao + "");
        entity.setExpcom(expcomBean.getCode());
        entity.setStore(huojiahao);
        entity.setReceiver_mobile(mobile == null ? "" : mobile);
        return entity;
    }

    /**
     * Stores and lists an entity in one step, but unlike saveDataEvent it neither advances
     * baohuohao nor refreshes the count label.
     */
    protected boolean saveBizData(DjSjEntity entity) {
        if (entity == null) return false;
        boolean isOk = dao.insert(entity);
        if (isOk) {
            SoundManager.getInstance().playIncheckOk();
            entityList.add(0, entity);
            scanListAdapter.notifyDataSetChanged();
            UploadResultSubject.getInstance().addUnSendCount(1);
            return true;
        } else {
            toastAndSpeechError("保存数据失败,请重新扫描!");
        }
        return false;
    }

    @Override
    protected void queryInCheckFailed() {
        if (isMixExpcom) {
            operManager.queryExpcom(barcode);
        } else {
            saveDataEvent(barcode, mobile, expcomBean);
            resetSpot();
        }
    }

    @Override
    protected void checkInCheckSuccess(InCheckBean checkEntity, String barcode) {
        CommonUtils.showErrorToastBySound("该单号已上架!");
        this.barcode = "";
        this.mobile = "";
        resetSpot();
    }

    /**
     * finish still shows the unsaved-data dialog if rows remain after uploadBiz.
     */
    public void onUploadClick(View view) {
        uploadBiz();
        finish();
    }

    @Override
    public void loadingSuccess(String exception_msg) {

    }

    @Override
    public void loadingFailed() {

    }

    @Override
    public void queryExpcomSuccess(String barcode, ExpcomBean expcomBean) {
        saveDataEvent(barcode, mobile, expcomBean);
        resetSpot();
    }

    @Override
    public void onLocalQueryExpcomFailed(String barcode) {
        CommonUtils.showErrorToastBySound("该单号查不到快递公司!");
        resetSpot();
    }

    @Override
    public void onLineQueryExpcomFailed(String barcode, List<ExpcomBean> expressCompanyEntityList) {
        selectExpress(barcode, expressCompanyEntityList);
    }

    /**
     * Lets the user pick the company when the online lookup returns candidates. Dismissing the
     * sheet always resumes scanning, whether or not an item was chosen.
     */
    protected void selectExpress(final String barcode, final List<ExpcomBean> expressCompanyEntityList) {
        SelectExpcomBottomDialog selectDialog = new SelectExpcomBottomDialog();
        selectDialog.setExpcomBeanList(expressCompanyEntityList).setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ExpcomBean e = expressCompanyEntityList.get(position);
                saveDataEvent(barcode, mobile, e);
            }
        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                resetSpot();
            }
        }).show(getSupportFragmentManager(), "select_expcom");
    }

    /**
     * Only the head row is checked for a missing mobile. A new barcode is refused while the head
     * lacks one, so only the head can be pending. The list is cleared before finish so that finish
     * closes directly instead of prompting again.
     */
    public void onSaveUploadClick(View view) {
        if (entityList.size() > 0) {
            DjSjEntity e = entityList.get(0);
            if (StringUtils.isBlank(e.getReceiver_mobile()) || StringUtils.isBlank(e.getMailno())) {
                CommonUtils.showErrorToastBySound("有单号未获取到手机号!");
                return;
            }
            ShelfInfoDao.get().saveInDb(huojiahao, baohuohao + "");
            entityList.clear();
            MbApplication.getApplication().setCameraSpot(false);
            uploadAllData();
            finish();
        } else {
            CommonUtils.showErrorToastBySound("没有数据可上传!");
        }
    }

    @Override
    public void finish() {
        if (entityList.size() > 0) {
            AlertDialogFragment.newInstance("有数据未上传,请先上传数据再返回")
                    .setCancelText("取消")
                    .setConfirmText("保存")
                    .setOnClickListener(new AlertDialogFragment.OnClickListener() {
                        @Override
                        public void onClick(boolean isOk) {
                            if (isOk) {
                                onSaveUploadClick(null);
                            }
                        }
                    }).show(getSupportFragmentManager(), "alert_dialog");
        } else {
            super.finish();
        }
    }

}
