/*
 * Runs a shelf pickup screen in two phases. First the operator enters a pickup password or an
 * 11-digit mobile number, and getPiecesOnLine downloads the matching pending items into
 * checkEntityList on a background thread, showing them with a pending count. Then each scanned or
 * typed waybill goes through saveDbEvent, the express check and checkCode before saveData inserts
 * an HjQjEntity. Saved records collect in dataList, which the records button hands to
 * SignBranchScanRecordActivity. The view fields are assigned by ButterKnife.bind through
 * HuoJiaQuJianActivity_ViewBinding.
 */
package com.braberio.mosebutler.pickup.signbranch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braberio.library.manager.SoundManager;
import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.library.widget.view.AlertDialogFragment;
import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.BizBaseActivity;
import com.braberio.mosebutler.common.listener.OnClickSaveDataListener;
import com.braberio.mosebutler.common.widget.RemoveMailNoPrefixTextChange;
import com.braberio.mosebutler.data.db.dao.ExpcomDao;
import com.braberio.mosebutler.data.db.res.InCheckBean;
import com.braberio.mosebutler.db.biz.dao.HuoJiaQuJianDao;
import com.braberio.mosebutler.db.entity.HjQjEntity;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.manager.CheckCodeManager;
import com.braberio.mosebutler.manager.MbSoundManager;
import com.braberio.mosebutler.network.download.DownloadInCheck;
import com.braberio.mosebutler.pickup.signbranch.adapter.InCheckPasswdAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HuoJiaQuJianActivity extends BizBaseActivity {
    
    /**
     * Holds the password or mobile number. The binding sends clicks on this field to onBtnClick,
     * the same as btnQuery.
     */
    NumberSoundEditText etCode;
    Button btnQuery;
    TextView tvDaiQujian;
    ListView listView;
    /**
     * Holds the waybill number. checkCode and getSaveBizEntity both read it directly, so it must
     * not be cleared between a successful check and the save.
     */
    StdEditText etYundanhao;

    private InCheckPasswdAdapter adapter;
    /**
     * Holds the items downloaded for the current code. Each query replaces its contents and each
     * successful save shrinks it by one, and every change is made in place and followed by
     * notifyDataSetChanged on the adapter built from it.
     */
    private List<InCheckBean> checkEntityList = new ArrayList<>();
    /**
     * Pending count shown in tvDaiQujian. It is set to the list size after each query and
     * decremented on each save.
     */
    private int count = 0;


    private HuoJiaQuJianDao dao;

    /**
     * Records saved while this screen is open, newest first, passed whole to the records screen.
     */
    private List<HjQjEntity> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biz_hjqj);
        ButterKnife.bind(this);

        // init uses listView and etCode, which ButterKnife.bind has just assigned.
        init();
        new RemoveMailNoPrefixTextChange(etYundanhao);
    }

    protected void init() {

        setBizEnum(BizEnum.HuoJiaQuJian);
        dao = new HuoJiaQuJianDao();


        adapter = new InCheckPasswdAdapter(checkEntityList);
        listView.setAdapter(adapter);
        etCode.resetText("");
    }

    void onBtnClick(View v) {
        getPiecesOnLine();
    }

    void onBarcodeClick(View v) {
        saveDbEvent();
    }

    @Override
    public void onNextPieceClick(View v){
        saveDbEvent();
    }

    public void onLookRecordsClick(View v){
        Intent intent = new Intent(mContext, SignBranchScanRecordActivity.class);
        // The cast works because ArrayList is Serializable. Each HjQjEntity must also be
        // serializable for the extra to be written.
        intent.putExtra("key_intent_biz_data_list", (Serializable) dataList);
        startActivity(intent);
    }

    void onListViewItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position indexes checkEntityList directly, so it matches the order the adapter shows.
        InCheckBean bean = checkEntityList.get(position);
        AlertDialogFragment.newInstance(
                "快件单号: " + bean.getMailno() + "\n"
                        + "快递公司: " + ExpcomDao.get().queryNameByCode(bean.getExpcom()) + "\n"
                        + "取件密码: " + bean.getPass() + "\n"
                        + "手机号码: " + bean.getMobile() + "\n"
                        + "库位号: " + bean.getStore() + "\n"
                        + "数字标记: " + bean.getMarked() + "\n"
                        + "总付款: " + bean.getPay() + "\n"
                        + "到付款金额: " + bean.getCollect() + "\n"
        ).setPromptText("详情").setSignleButton(true).show(getSupportFragmentManager(), "message");
    }

    /**
     * Only rejects blank input. Length and content are not checked here.
     */
    private boolean checkPasswdOrPhone() {
        if (StringUtils.isBlank(etCode.getContent())) {
            speechError("请输入密码或手机号");
            MbSoundManager.getInstance().please_input_qujian_mobile();
            return false;
        }

        return true;
    }

    private void getPiecesOnLine() {

        if (!checkPasswdOrPhone()) return;

        PromptDialogTools.showLoading(HuoJiaQuJianActivity.this, "正在下载取件表");


        // Exactly 11 characters is taken as a mobile number and anything else as a password. For
        // example, a 6-character entry is sent as passwd with mobile left empty, so only one of
        // the two is non-empty.
        int codeLenth = etCode.getContent().length();
        String passwd = "";
        String mobile = "";
        if (codeLenth == 11) {      //手机
            mobile = etCode.getContent();
        } else {
            passwd = etCode.getContent();
        }
        // The request runs on a new thread and results are observed on the main thread, because
        // the observer touches views and the adapter's list.
        DownloadInCheck.queryInCheckByOnLineInQuJian(
                bizEnum.getBizType(),
                passwd,
                mobile)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<InCheckBean>>() {
                    @Override
                    public void onCompleted() {
                        PromptDialogTools.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        PromptDialogTools.hideLoading();
                        toastAndSpeechError(e.getMessage());
                        // On failure the list is emptied, so checkCode cannot match stale items
                        // from an earlier query.
                        checkEntityList.clear();
                        adapter.notifyDataSetChanged();
                        etCode.resetText("");
                        count = checkEntityList.size();
                        refreshDaiQuJianView();
                    }

                    @Override
                    public void onNext(List<InCheckBean> inCheckBeen) {
                        // Clearing before adding makes each query replace the previous results
                        // rather than append to them. A null or empty result leaves the list
                        // empty.
                        checkEntityList.clear();
                        if (inCheckBeen != null && inCheckBeen.size() > 0) {
                            checkEntityList.addAll(inCheckBeen);
                        }

                        adapter.notifyDataSetChanged();
                        if (checkEntityList.size() == 0) {
                            toastAndSpeechError("该取件码或手机号无法获取到信息!");
                            etCode.resetText("");
                        } else {
                            // On success only the waybill field is cleared for scanning, and the
                            // entered code stays visible.
                            etYundanhao.resetText("");
                        }

                        count = checkEntityList.size();
                        refreshDaiQuJianView();
                    }
                });
    }

    private void saveDbEvent() {
        // isBarcodeExistInExpressBean comes from the base activity, and its verdict arrives in the
        // callback as isSave.
        isBarcodeExistInExpressBean(etYundanhao.getContent(), new OnClickSaveDataListener() {
            @Override
            public void onSaveEvent(String barcode, boolean isSave) {
                // No record is saved unless the express check lets it save and checkCode finds a
                // match. The field is cleared whatever the outcome.
                if (isSave) {
                    InCheckBean checkEntity = checkCode();
                    if (checkEntity != null) {
                        saveData(checkEntity);
                    }
                }
                etYundanhao.resetText("");
            }
        });
    }

    /**
     * The checks run in order: empty download list, bad waybill format, repeat scan, then no match
     * in the list. Each failure clears the waybill field and returns null. Only a match returns
     * the bean, and it leaves the field intact for getSaveBizEntity.
     */
    private InCheckBean checkCode() {
        if (checkEntityList.size() < 1) {
            speechError("请先输入取件码或手机号获取上架信息!");
            MbSoundManager.getInstance().please_input_qujian_mobile();
            etYundanhao.resetText("");
            return null;
        }

        String code = etYundanhao.getContent();
        if (!CheckCodeManager.checkYunDanHao(code, true)) {
            etYundanhao.resetText("");
            return null;
        }

        if (dao.isRepeatByCode(etYundanhao.getContent())) {
            // The spoken message states a two-minute window, but the actual rule is whatever
            // dao.isRepeatByCode decides.
            speechError("2分钟内不能重复扫描!");
            MbSoundManager.getInstance().repeat_sign();
            etYundanhao.resetText("");
            return null;
        }

        int size = checkEntityList.size();
        // Does a linear search on the exact mailno, so the first matching bean wins if duplicates
        // were downloaded. daoFuKuanTiShi runs on the match before it is returned.
        for (int i = 0; i < size; i++) {
            InCheckBean checkEntity = checkEntityList.get(i);
            if (code.equals(checkEntity.getMailno())) {
                daoFuKuanTiShi(checkEntity);
                return checkEntity;
            }
        }

        toastAndSpeechError("在上架表中未找到该单号!");
        etYundanhao.resetText("");
        return null;
    }

    /**
     * Builds the record from the site and user in preferences, the current time and date, an
     * upload status of "未", this screen's biz type and the waybill still in etYundanhao. The
     * receiver mobile is copied only when a bean is given.
     */
    private HjQjEntity getSaveBizEntity(InCheckBean bean) {
        HjQjEntity saveBizEntity = new HjQjEntity();
        saveBizEntity.setSite(preferences.getBranchCode());
        saveBizEntity.setUser(preferences.getUserId());
        saveBizEntity.setTime(DateUtils.dateTimeFormat(new Date()));
        saveBizEntity.setUpload_status("未");
        saveBizEntity.setSave_date(DateUtils.dateFormat(new Date()));
        saveBizEntity.setType(bizEnum.getBizType());
        saveBizEntity.setMailno(etYundanhao.getContent());
        if (bean != null){
            saveBizEntity.setReceiver_mobile(bean.getMobile());
        }

        return saveBizEntity;
    }

    private void saveData(InCheckBean bean) {

        HjQjEntity saveBizEntity = getSaveBizEntity(bean);

        // All the steps below depend on the insert succeeding. On failure only the field is
        // cleared, and the downloaded list and count are unchanged.
        if (dao.insert(saveBizEntity)) {
            saveBizDataSuccess();

            // Inserted at index 0 so the records screen lists the newest record first.
            dataList.add(0, saveBizEntity);

            SoundManager.getInstance().success();
            etYundanhao.resetText("");

            if (bean != null) {
                // Removing the saved bean stops the same waybill matching again until the next
                // query reloads the list.
                checkEntityList.remove(bean);
                --count;
                adapter.notifyDataSetChanged();
            }
            refreshDaiQuJianView();

            MbSoundManager.getInstance().get_piece_successful();
        } else {
            etYundanhao.resetText("");
        }
    }

    private void refreshDaiQuJianView() {
        // Clamps the count so the label never shows a negative number.
        if (count < 0) {
            count = 0;
        }
        tvDaiQujian.setText("" + count);
    }

    @Override
    protected void onQRScanResult(String result) {
        // A QR result is put into the waybill field first, because checkCode and getSaveBizEntity
        // read the waybill from there.
        etYundanhao.setText(result);
        saveDbEvent();
    }
}
