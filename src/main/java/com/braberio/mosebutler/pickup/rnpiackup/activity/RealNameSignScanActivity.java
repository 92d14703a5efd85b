/*
 * Scanned waybill codes are checked and saved as local pickup records, and the records saved this
 * session are listed. When status is 1, a pending list is fetched from the server (by QR code or
 * by identity card), and a scan is saved only if its mailno is in that list; the matching entry is
 * then removed from it. Any other status sends the code through the base class's checkShangJia,
 * whose success callback, checkInCheckSuccess, saves it. initIntent must run before init, because
 * init reads status, qrCode and userInfoEntity.
 */
package com.braberio.mosebutler.pickup.rnpiackup.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braberio.library.manager.SoundManager;
import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.BizBaseActivity;
import com.braberio.mosebutler.common.entity.RealNameUserInfoEntity;
import com.braberio.mosebutler.common.listener.OnClickSaveDataListener;
import com.braberio.mosebutler.common.log.LoggerUtils;
import com.braberio.mosebutler.common.utils.CommonUtils;
import com.braberio.mosebutler.common.widget.RemoveMailNoPrefixTextChange;
import com.braberio.mosebutler.data.db.res.InCheckBean;
import com.braberio.mosebutler.db.biz.dao.ChaoShiQuJianDao;
import com.braberio.mosebutler.db.entity.CsQjEntity;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.manager.CheckCodeManager;
import com.braberio.mosebutler.manager.MbSoundManager;
import com.braberio.mosebutler.network.ApiServiceFactory;
import com.braberio.mosebutler.network.download.DownloadInCheck;
import com.braberio.mosebutler.pickup.signshop.adapter.SignScanRecordAdapter;
import com.braberio.mosebutler.pickup.signshop.adapter.SignUnSignInCheckAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class RealNameSignScanActivity extends BizBaseActivity {
    StdEditText etYundanhao;
    RecyclerView recyclerViewScanRecord;
    TextView tvMobile;
    RecyclerView recyclerViewUnSign;

    private ChaoShiQuJianDao dao;
    private SignScanRecordAdapter adapter;
    private SignUnSignInCheckAdapter incheckAdapter;
    private RealNameUserInfoEntity userInfoEntity = null;
    /**
     * Set in initIntent, and stays 0 for any other biz name. It decides whether a scan is matched
     * against inCheckBeanList or checked by the base class, and whether iself is saved as "Y".
     */
    private int status;//=1 表示实名签收
    /**
     * When non-blank in status 1, the pending list is fetched by this code rather than by identity
     * card.
     */
    private String qrCode=null;


    /**
     * Records saved this session, newest at index 0. It backs the scan-record adapter, and its
     * size is passed to refreshScanCount.
     */
    private List<CsQjEntity> dataList = new ArrayList<>();
    /**
     * Pending items from the server. In status 1 a scan must match one by mailno, and the entry is
     * removed once saved.
     */
    private List<InCheckBean> inCheckBeanList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biz_real_name_sign);
        ButterKnife.bind(this);
        // Any missing extra makes bizName.equals or userInfoEntity.toString throw, so user info is
        // required in both modes. The catch finishes the activity, but finish() does not return
        // from onCreate, so init still runs.
        initIntent();
        init();

        new RemoveMailNoPrefixTextChange(etYundanhao);
    }

    private void initIntent() {
        try {
            userInfoEntity = getIntent().getParcelableExtra("intent_real_name_user_info");
            qrCode = getIntent().getStringExtra("intent_key_qr_code");
            String bizName = getIntent().getStringExtra("intent_key_biz_name");
            if (bizName.equals("实名签收")) {
                status = 1;
            } else {
                status = 0;
            }
            LoggerUtils.d("userInfoEntity=" + userInfoEntity.toString() + ";qrCode="+qrCode+";bizName=" + bizName);
            setBizEnum(BizEnum.ChaoShiQuJian, bizName);
        } catch (Exception e) {
            e.printStackTrace();
            userInfoEntity = null;
            ToastTools.showToast("身份信息获取失败!");
            finish();
        }
    }


    protected void init() {
        showSfzInfo();

        dao = new ChaoShiQuJianDao();
        adapter = new SignScanRecordAdapter(dataList);
        recyclerViewScanRecord.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewScanRecord.setAdapter(adapter);

        incheckAdapter = new SignUnSignInCheckAdapter(inCheckBeanList);
        recyclerViewUnSign.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewUnSign.setAdapter(incheckAdapter);
        etYundanhao.resetText("");

        // A blank qrCode with user info loads by identity card. A non-blank qrCode loads by QR
        // code even when user info exists. If neither applies, the list stays empty and every scan
        // is rejected.
        if(status==1){
            //实名签收
            if(userInfoEntity!=null&& StringUtils.isBlank(qrCode)){
                getQuJianListBySfz(userInfoEntity.getIdentity_card(), userInfoEntity.getName());
            }else if(!StringUtils.isBlank(qrCode)){
                getQuJianListByQRScan(qrCode);
            }
        }
    }

    /**
     * Bound as the input's click handler by the view binding class.
     */
    void onBarcodeClick(View v) {
        saveDbEvent();
    }

    @Override
    public void onNextPieceClick(View v) {
        saveDbEvent();
    }

    private void saveDbEvent() {
        // This check runs before the code is validated, so in real-name mode an empty pending
        // list rejects every scan.
        if(status==1&&inCheckBeanList.size()==0){
            CommonUtils.showErrorToastBySound("无未签收数据!");
            return;
        }

        // checkCode clears the input itself on failure, so this branch only handles codes that
        // pass format and repeat checks.
        if(checkCode()){

            if(status==1){
                // Exact string match against the entered code; the first matching entry wins.
                InCheckBean bean= queryDownloadBean(etYundanhao.getContent());
                if(bean==null){
                    //未找到
                    CommonUtils.showErrorToastBySound("该身份证下无该单号件!");
                    return;
                }

                saveData(bean);

            }else{
                // Status 0 path; the outcome arrives asynchronously in checkInCheckSuccess or
                // checkCheckFailure.
                checkShangJia(etYundanhao.getContent(),INCHECK_SIGN_TYPE);
            }

        }
    }

    /**
     * Returns false and clears the input when CheckCodeManager rejects the format or the DAO
     * reports the code as a recent repeat. The repeat case also plays the repeat-scan sound.
     */
    private boolean checkCode() {
        if (CheckCodeManager.checkYunDanHao(etYundanhao.getContent(), true) == false) {
            etYundanhao.resetText("");
            return false;
        } else if (dao.isRepeatByCode(etYundanhao.getContent())) {
            speechError("2分钟内不能重复扫描!");
            MbSoundManager.getInstance().repeat_scan();
            etYundanhao.resetText("");
            return false;
        }
        return true;
    }


    /**
     * Time and save date both come from the current clock; upload status starts as the given
     * marker. Identity card and name are copied only when non-blank, while the mobile always comes
     * from the matched pending bean.
     */
    private CsQjEntity getSaveBizEntity(InCheckBean inCheckEntity) throws Exception {
        CsQjEntity entity = new CsQjEntity();
        entity.setSite(preferences.getBranchCode());
        entity.setUser(preferences.getUserId());
        entity.setTime(DateUtils.dateTimeFormat(new Date()));
        entity.setUpload_status("未");
        entity.setSave_date(DateUtils.dateFormat(new Date()));
        entity.setType(bizEnum.getBizType());
        entity.setMailno(etYundanhao.getContent());
        if (userInfoEntity != null) {
            if (!StringUtils.isBlank(userInfoEntity.getIdentity_card())) {
                entity.setReceiver_identity_card(userInfoEntity.getIdentity_card());
            }
            if (!StringUtils.isBlank(userInfoEntity.getName())) {
                entity.setReceiver_name(userInfoEntity.getName());
            }
        }
        entity.setReceiver_mobile(inCheckEntity.getMobile());

        if (status == 1) {
            entity.setIself("Y");
        } else {
            entity.setIself("N");
        }


        return entity;
    }

    /**
     * The record is inserted only when the callback lets it save. The input is cleared in both
     * cases.
     */
    private void saveData(InCheckBean inCheckEntity){
        isBarcodeExistInExpressBean(etYundanhao.getContent(), new OnClickSaveDataListener() {
            @Override
            public void onSaveEvent(String mailno, boolean isSave) {
                if (isSave) {
                    saveInDb(inCheckEntity);
                }
                etYundanhao.resetText("");
            }
        });
    }

    /**
     * On a successful insert, it plays the success sound, prepends the record, updates the count
     * and drops the matching pending entry. An insert that returns false, or any exception from
     * building or inserting, falls through to saveBizDataFailed.
     */
    private void saveInDb(InCheckBean inCheckEntity) {
        try {
            CsQjEntity entity = getSaveBizEntity(inCheckEntity);
            if (dao.insert(entity)) {
                saveBizDataSuccess();
                SoundManager.getInstance().success();
                dataList.add(0, entity);
                refreshScanCount(dataList.size());
                adapter.notifyDataSetChanged();
                etYundanhao.resetText("");

                remoceWeiQuJian(inCheckEntity);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        saveBizDataFailed();
        etYundanhao.resetText("");
    }





    /**
     * Status 0 success: daoFuKuanTiShi runs first, then the same save path as status 1. The later
     * removal from inCheckBeanList finds nothing unless that mailno happens to be pending.
     */
    @Override
    protected void checkInCheckSuccess(InCheckBean inCheckBean) {
        daoFuKuanTiShi(inCheckBean);
        saveData(inCheckBean);
    }

    @Override
    protected void checkCheckFailure() {
        etYundanhao.resetText("");
    }

    /**
     * A QR result is placed in the input and then follows the same path as a typed code.
     */
    @Override
    protected void onQRScanResult(String qrResult) {
        etYundanhao.setText(qrResult);
        saveDbEvent();
    }


    private InCheckBean queryDownloadBean(String mailno) {
        for (InCheckBean checkBean : inCheckBeanList) {
            if (checkBean.getMailno().equals(mailno)) {
                return checkBean;
            }
        }
        return null;
    }


    /**
     * Removes only the first entry with the same mailno, then stops and refreshes the pending
     * adapter.
     */
    private void remoceWeiQuJian(InCheckBean checkBean) {
        //从未取件集合中删除
        for (int i = 0; i < inCheckBeanList.size(); i++) {
            if (checkBean.getMailno().equals(inCheckBeanList.get(i).getMailno())) {
                inCheckBeanList.remove(i);
                incheckAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    private void showSfzInfo() {

    }


    private void getQuJianListByQRScan(String qrCode){
        Observable<List<InCheckBean>> observable=ApiServiceFactory.queryInCheckByQrCode(qrCode);
        qujianQueryResult(observable);
    }

    /**
     * 获取取件列表。
     */
    private void getQuJianListBySfz(String sfz, String smsCode) {
        //判断身份证
        if (StringUtils.isBlank(smsCode) || StringUtils.isBlank(sfz)) {
            return;
        }

        // The filter runs inside the observable chain. Each returned bean whose mailno the DAO
        // reports as scanned today is dropped, and a null result becomes an empty list.
        Observable<List<InCheckBean>> observable =
                DownloadInCheck.queryInCheckBySfz(bizEnum.getBizType(), userInfoEntity.getIdentity_card())
                        .map(new Func1<List<InCheckBean>, List<InCheckBean>>() {
                            @Override
                            public List<InCheckBean> call(List<InCheckBean> results) {
                                //去掉当天已扫描的单号
                                List<InCheckBean> inCheckList = new ArrayList<InCheckBean>();
                                if (results != null) {
                                    for (InCheckBean bean : results) {
                                        if (dao.isRepeatByCodeInCurrentDay(bean.getMailno())) {
                                            //当天已扫描
                                        } else {
                                            inCheckList.add(bean);
                                        }
                                    }
                                }

                                return inCheckList;
                            }
                        });

        qujianQueryResult(observable);
    }

    /**
     * Shared by both query paths. A loading dialog stays up until either callback hides it, and
     * bindToLifecycle ties the subscription to the activity's lifecycle.
     */
    private void qujianQueryResult(Observable<List<InCheckBean>> observable) {
        PromptDialogTools.showLoading(this, "正在获取取件表");
        observable.compose(this.<List<InCheckBean>>bindToLifecycle())
                .subscribe(new Action1<List<InCheckBean>>() {
                    @Override
                    public void call(List<InCheckBean> inCheckBeanList) {
                        PromptDialogTools.hideLoading();
                        // The previous list is always replaced, not merged, so a re-query cannot
                        // leave stale entries.
                        RealNameSignScanActivity.this.inCheckBeanList.clear();

                        if (inCheckBeanList != null && inCheckBeanList.size() > 0) {
                            RealNameSignScanActivity.this.inCheckBeanList.addAll(inCheckBeanList);

                            //设置手机号
                            try {
                                // The mobile of the last entry is shown; any exception from
                                // reading it is only logged.
                                String mobile = inCheckBeanList.get(inCheckBeanList.size() - 1).getMobile();
                                tvMobile.setText(mobile);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        // Checked after the replace, so both a null and an empty response produce
                        // this toast.
                        if (RealNameSignScanActivity.this.inCheckBeanList.size() == 0) {
                            ToastTools.showToast("该身份证号下无取件信息!");
                        }
                        incheckAdapter.notifyDataSetChanged();

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        PromptDialogTools.hideLoading();
                        ToastTools.showToast("取件失败!ERROR:" + throwable.getMessage());
                        RealNameSignScanActivity.this.inCheckBeanList.clear();
                        adapter.notifyDataSetChanged();

                        etYundanhao.resetText("");
                    }
                });
    }
}
