/*
 * Records pickup sign-offs by waybill number. Each scanned or typed code is validated and checked
 * for repeats, optionally verified against an in-check list, then inserted into the local database
 * and shown at the top of a scan history list. When the isInCheckQS preference is on, saving goes
 * through checkShangJia and the base-class hooks checkInCheckSuccess or checkCheckFailure;
 * otherwise saveData runs at once with no bean. After a save that carries a receiver mobile, query
 * downloads that mobile's other pending pickups, drops those already recorded today or in this
 * session, and shows the rest in a second list. The input field is reset after every outcome, so
 * the next scan starts empty.
 */
package com.braberio.mosebutler.pickup.signshop.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braberio.library.log.Logger;
import com.braberio.library.manager.SoundManager;
import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.BizBaseActivity;
import com.braberio.mosebutler.common.entity.BaseEntity;
import com.braberio.mosebutler.common.listener.OnClickSaveDataListener;
import com.braberio.mosebutler.common.widget.RemoveMailNoPrefixTextChange;
import com.braberio.mosebutler.data.db.res.InCheckBean;
import com.braberio.mosebutler.db.biz.dao.ChaoShiQuJianDao;
import com.braberio.mosebutler.db.entity.CsQjEntity;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.manager.CheckCodeManager;
import com.braberio.mosebutler.manager.MbSoundManager;
import com.braberio.mosebutler.network.download.DownloadInCheck;
import com.braberio.mosebutler.pickup.signshop.adapter.SignScanRecordAdapter;
import com.braberio.mosebutler.pickup.signshop.adapter.SignUnSignInCheckAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observer;
import rx.functions.Func1;

public class SignScanActivity extends BizBaseActivity {
    private ChaoShiQuJianDao dao;
    private SignScanRecordAdapter adapter;
    private SignUnSignInCheckAdapter incheckAdapter;

    /**
     * Newest-first history of the entities saved on this screen; it backs adapter, and its size is
     * the displayed scan count.
     */
    private List<CsQjEntity> dataList = new ArrayList<>();
    /**
     * Other pending pickups for the last saved receiver mobile; backs incheckAdapter and is
     * replaced as a whole on each query result.
     */
    private List<InCheckBean> inCheckBeanList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biz_sign);
        ButterKnife.bind(this);

        // init uses the bound views, so it must run after ButterKnife.bind.
        init();

        // Built only for its effect on etYundanhao; the instance is not kept.
        new RemoveMailNoPrefixTextChange(etYundanhao);
    }

    protected void init() {
        // bizEnum supplies the type stored on each entity and sent with the query, so it must be
        // set before any save can happen.
        setBizEnum(BizEnum.ChaoShiQuJian);

        dao = new ChaoShiQuJianDao();
        adapter = new SignScanRecordAdapter(dataList);
        recyclerViewScanRecord.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewScanRecord.setAdapter(adapter);

        incheckAdapter = new SignUnSignInCheckAdapter(inCheckBeanList);
        recyclerViewUnSign.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewUnSign.setAdapter(incheckAdapter);

        etYundanhao.resetText("");
    }

    /**
     * Reached from a click on the waybill field through the view binding; it shares one save path
     * with the next-piece action and with QR results.
     */
    void onBtnClick(View v) {
        saveDbEvent();
    }

    @Override
    public void onNextPieceClick(View v) {
        saveDbEvent();
    }

    private void saveDbEvent() {
        // When validation fails nothing more happens here, because checkCode has already cleared
        // the field.
        if (checkCode()) {
            if (preferences.isInCheckQS()) {
                checkShangJia(etYundanhao.getContent(), INCHECK_SIGN_TYPE);
            } else {
                saveData(null);
            }
        }
    }

    StdEditText etYundanhao;

    RecyclerView recyclerViewScanRecord;

    TextView tvMobile;

    RecyclerView recyclerViewUnSign;

    /**
     * Returns true only if CheckCodeManager accepts the code and the DAO does not report it as a
     * repeat. For example, scanning the same code twice in a row plays the repeat sound and clears
     * the field on the second scan.
     */
    private boolean checkCode() {
        //1,验证运单号
        if (!CheckCodeManager.checkYunDanHao(etYundanhao.getContent(), true)) {
            etYundanhao.resetText("");
            return false;
        }
        if (dao.isRepeatByCode(etYundanhao.getContent())) {
            speechError("2分钟内不能重复扫描!");
            MbSoundManager.getInstance().repeat_sign();
            etYundanhao.resetText("");
            return false;
        }

        return true;
    }

    /**
     * Builds a record with the status 未, stamped with branch, user, current date-time and date,
     * and the waybill now in the field. The field must therefore still hold the code when this
     * runs. The receiver mobile is set only when a bean is supplied.
     */
    private CsQjEntity getSaveBizEntity(InCheckBean bean) {
        CsQjEntity csQjEntity = new CsQjEntity();
        csQjEntity.setSite(preferences.getBranchCode());
        csQjEntity.setUser(preferences.getUserId());
        csQjEntity.setTime(DateUtils.dateTimeFormat(new Date()));
        csQjEntity.setUpload_status("未");
        csQjEntity.setSave_date(DateUtils.dateFormat(new Date()));
        csQjEntity.setType(bizEnum.getBizType());
        csQjEntity.setMailno(etYundanhao.getContent());

        if (bean != null) {
            csQjEntity.setReceiver_mobile(bean.getMobile());
        }
        return csQjEntity;
    }

    private void saveData(InCheckBean bean) {
        CsQjEntity csQjEntity = getSaveBizEntity(bean);
        boolean result = dao.insert(csQjEntity);
        if (result) {
            saveBizDataSuccess();
            SoundManager.getInstance().playSignOk();

            // Inserting at index 0 keeps the newest scan first; the count shown is then the list
            // size.
            dataList.add(0, csQjEntity);

            refreshScanCount(dataList.size());

            adapter.notifyDataSetChanged();

            // With no mobile there is nothing to look up, so the label and pending list are
            // cleared rather than left showing the previous receiver.
            if (bean == null || StringUtils.isBlank(bean.getMobile())) {
                tvMobile.setText("");
                inCheckBeanList.clear();
                incheckAdapter.notifyDataSetChanged();
            } else {
                query(bean.getMobile());
            }
        } else {
            saveBizDataFailed();
        }
        // Runs on both success and failure, so a failed insert also needs a fresh scan.
        etYundanhao.resetText("");
    }

    @Override
    protected void checkInCheckSuccess(final InCheckBean toPiecesCheckEntity) {
        daoFuKuanTiShi(toPiecesCheckEntity);

        // Saving happens only when this check reports true; otherwise the field is cleared and
        // nothing is stored.
        isBarcodeExistInExpressBean(etYundanhao.getContent(), new OnClickSaveDataListener() {
            @Override
            public void onSaveEvent(String barcode, boolean result) {
                if (result) {
                    saveData(toPiecesCheckEntity);
                } else {
                    etYundanhao.resetText("");
                }
            }
        });
    }

    @Override
    protected void checkCheckFailure() {
        etYundanhao.resetText("");
    }

    @Override
    protected void onQRScanResult(String qrcode) {
        // The QR text goes into the field first because every later step reads the code from
        // etYundanhao.
        etYundanhao.setText(qrcode);
        saveDbEvent();
    }

    /**
     * Linear search of this session's saved records. The cast matches what saveData adds, since
     * only CsQjEntity instances enter dataList.
     */
    private boolean isRepeatFromScanList(String barcode) {
        for (BaseEntity baseEntity : dataList) {
            CsQjEntity csQjEntity = (CsQjEntity) baseEntity;
            String mailNo = csQjEntity.getMailno();
            if (mailNo.equals(barcode)) {
                return true;
            }
        }
        return false;
    }

    private void query(String mobile) {
        // A blank mobile clears the pending view without a network call, like the no-mobile branch
        // in saveData.
        if (StringUtils.isBlank(mobile)) {
            tvMobile.setText("");
            inCheckBeanList.clear();
            incheckAdapter.notifyDataSetChanged();
            return;
        }
        tvMobile.setText(mobile);
        PromptDialogTools.showLoading(this, "正在下载取件表");

        DownloadInCheck.queryInCheckByOnLineInQuJian(bizEnum.getBizType(), "", mobile)
                .map(new Func1<List<InCheckBean>, List<InCheckBean>>() {
                    @Override
                    public List<InCheckBean> call(List<InCheckBean> inCheckBeans) {
                        // This local list is built off to the side and returned; the field of the
                        // same name is changed only in onNext.
                        List<InCheckBean> inCheckBeanList = new ArrayList<>();

                        if (inCheckBeans != null) {
                            for (InCheckBean bean : inCheckBeans) {
                                //即不存在表中
                                if (!dao.isRepeatByCodeInCurrentDay(bean.getMailno()) && !isRepeatFromScanList(bean.getMailno())) {
                                    inCheckBeanList.add(bean);
                                }
                            }
                        }
                        return inCheckBeanList;
                    }
                }).compose(this.<List<InCheckBean>>bindToLifecycle()).subscribe(new Observer<List<InCheckBean>>() {
            @Override
            public void onCompleted() {
                PromptDialogTools.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the error is logged and the pending list is emptied.
                PromptDialogTools.hideLoading();
                Logger.debug("签收获取取件表失败!ERROR:" + e.getMessage());
                inCheckBeanList.clear();
                incheckAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNext(List<InCheckBean> inCheckBeans) {
                // Clearing before adding keeps results from piling up across queries. An empty
                // result shows a toast but still refreshes the list.
                inCheckBeanList.clear();

                if (inCheckBeans != null)
                    inCheckBeanList.addAll(inCheckBeans);

                if (inCheckBeanList.size() == 0)
                    ToastTools.showToast("该手机号无其他取件信息!");

                incheckAdapter.notifyDataSetChanged();
            }
        });
    }
}
