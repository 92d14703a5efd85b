/*
 * Runs the mixed-company dispatch scanning screen. A waybill number can come from the keyboard, a
 * scan or the OCR screen. It is matched to an express company through ExpcomOperManager,
 * validated, checked for interception, then stored through the DAO and shown at the top of the
 * list. The lookup answers through the OnExpcomOperListener callbacks, which set
 * expressCompanyEntity, and every save path reads that field, so a number must resolve to a
 * company before it can be saved. When the continue-scan box is checked and
 * CheckCodeManager.isDaoFuJian is false, a successful lookup saves at once; otherwise focus moves
 * to the amount fields and saving waits for a click.
 */
package com.braberio.mosebutler.dispatch.storein.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braberio.library.log.Logger;
import com.braberio.library.manager.SoundManager;
import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.view.MarqueeTextView;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.list.SelectMixingExpressResultActivity;
import com.braberio.mosebutler.common.listener.OnExpcomOperListener;
import com.braberio.mosebutler.common.listener.OnMixExpcomLoadingListener;
import com.braberio.mosebutler.common.utils.CommonUtils;
import com.braberio.mosebutler.common.widget.RemoveMailNoPrefixTextChange;
import com.braberio.mosebutler.data.db.res.ExpcomBean;
import com.braberio.mosebutler.db.biz.dao.WaiPaiJianDaoJianDao;
import com.braberio.mosebutler.db.entity.WpjDjEntity;
import com.braberio.mosebutler.dispatch.base.ShangJiaCommonActivity;
import com.braberio.mosebutler.dispatch.storein.adapter.PaiJianScanAdapter;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.manager.CheckCodeManager;
import com.braberio.mosebutler.manager.ExpcomOperManager;
import com.braberio.mosebutler.manager.MbSoundManager;
import com.braberio.mosebutler.network.download.DownloadEnum;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ToPiecesMixingScanActivity extends ShangJiaCommonActivity implements OnExpcomOperListener {

    /**
     * Serves both the duplicate-number check in checkCode and the insert in checkSaveData.
     */
    private WaiPaiJianDaoJianDao dao = new WaiPaiJianDaoJianDao();

    CheckBox cbConinueScan;
    StdEditText etDaishoukuan;
    StdEditText etDaofukuan;
    StdEditText etYundanhao;
    MarqueeTextView tvMixInfo;
    TextView tvExpressCompany;
    TextView tvAlreadySave;
    RecyclerView recyclerView;

    private String mixExpress = "";
    private String defaultExpress = "点这里选择快递公司";
    /**
     * Company matched to the current waybill number. It stays null until a lookup succeeds or a
     * company is picked, and it returns to null when a lookup fails or an invalid number is
     * entered.
     */
    private ExpcomBean expressCompanyEntity;
    /**
     * Holds only the records saved while this screen is open, newest first. The adapter shares
     * this list, so it is changed before notifyDataSetChanged is called.
     */
    private List<WpjDjEntity> dataList = new ArrayList<>();
    private PaiJianScanAdapter adapter;
    /**
     * Read once in init and written only onto records whose company code passes isYTOExpress.
     */
    private String sitePhone = "";

    private ExpcomOperManager expcomOperManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biz_pj_mixing);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because init uses the bound views, which are null before
        // binding.
        init();
        new RemoveMailNoPrefixTextChange(etYundanhao);
    }

    protected void init() {
        setBizEnum(BizEnum.WaiPaiJianDaoJian, "混合派件");
        adapter = new PaiJianScanAdapter(dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        etYundanhao.resetText("");
        setExcomNull();
        sitePhone = getSitePhone();

        expcomOperManager = new ExpcomOperManager(this);
        // The company list loads through a callback; on failure noExpressCompanyList shows a
        // non-cancelable dialog whose only button closes the screen.
        expcomOperManager.loadingMixExpcomList(new OnMixExpcomLoadingListener() {
            @Override
            public void loadingSuccess(String mixExpcomNames) {
                tvMixInfo.setText(mixExpcomNames);
            }

            @Override
            public void loadingFailed() {
                noExpressCompanyList();
            }
        });
        // Registered after loading starts; queryExpcom results from resultYunDanHao arrive through
        // the three listener methods below.
        expcomOperManager.setOnExpcomOperListener(this);
    }

    /**
     * Reached through the click listener on the waybill field that the binding class attaches.
     */
    void onBarcodeClick(View view) {
        resultYunDanHao();
    }

    void onDaiShouKuanXiangClick(View view) {
        saveDataEvent();
    }

    @Override
    public void onNextPieceClick(View view) {
        saveDataEvent();
    }

    private void noExpressCompanyList() {
        MbSoundManager.getInstance().scan_failure();
        new AlertDialog.Builder(this)
                .setTitle("错误信息")
                .setMessage("混合上架未查询到参与快递,请重新去下载快递公司表")
                .setCancelable(false)
                .setPositiveButton("返回", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * Checks run in order: the company comes first because the barcode and rule checks read its
     * code. A waybill failure clears the number field, and an amount failure only moves focus so
     * the typed number is kept. Duplicates are detected by mail number through the DAO.
     */
    private boolean checkCode() {
        //快递公司
        if (expressCompanyEntity == null) {
            speechError("请先选择快递公司");
            MbSoundManager.getInstance().please_select_expcom();
            return false;
        }

        //运单号
        String yundanhao = etYundanhao.getContent();
        if (!CheckCodeManager.checkYunDaBarcode(expressCompanyEntity.getCode(), yundanhao, true)) {
            etYundanhao.resetText("");
            return false;
        }

        //运单号规则
        if (!checkYunDanHao()) {
            etYundanhao.resetText("");
            return false;
        }

        //运单号重复
        if (dao.isRepeat(etYundanhao.getContent())) {
            speechError("单号重复扫描");
            MbSoundManager.getInstance().repeat_scan();
            etYundanhao.resetText("");
            return false;
        }

        //到付运费
        if (!CheckCodeManager.checkDaoFuYunFei(etDaofukuan.getContent(), true)) {
            etDaofukuan.requestFocus();
            return false;
        }

        //代收款金额
        if (!CheckCodeManager.checkDaiShouJinE(etDaishoukuan.getContent(), true)) {
            etDaishoukuan.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Returns null when the mail number is blank. The time and the save date come from two
     * separate new Date() calls.
     */
    private WpjDjEntity getSaveBizEntity() {
        Logger.debug("派件混合上架-getSaveBizEntity-" + expressCompanyEntity.toString());
        WpjDjEntity entity = new WpjDjEntity();
        entity.setSite(preferences.getBranchCode());
        entity.setUser(preferences.getUserId());
        entity.setTime(DateUtils.dateTimeFormat(new Date()));
        entity.setUpload_status("未");
        entity.setSave_date(DateUtils.dateFormat(new Date()));
        entity.setType(this.bizEnum.getBizType());

        entity.setMailno(etYundanhao.getContent());
        entity.setMarked("");
        entity.setExpcom(expressCompanyEntity.getCode());
        entity.setStore("");

        // The site phone is stored only for the "yto" code; other companies get an empty mobile.
        if (isYTOExpress()) {
            entity.setReceiver_mobile(sitePhone);
        } else {
            entity.setReceiver_mobile("");
        }

        entity.setReceiver_payvalue(etDaofukuan.getContent());
        entity.setCollect_value(etDaishoukuan.getContent());
        entity.setRemark1("派件扫描混合上架-" + expressCompanyEntity.getName());

        return StringUtils.isBlank(entity.getMailno()) ? null : entity;
    }

    /**
     * Validation runs first. The interception check then reports through a callback, and only a
     * number that is not intercepted reaches checkSaveData. An intercepted number is cleared
     * instead.
     */
    private void saveDataEvent() {
        if (!checkCode()) return;

        interceptCheck(expressCompanyEntity.getCode(), etYundanhao.getContent(), new InterceptCheckResult() {
            @Override
            public void onResult(boolean isInterceptNumber) {
                if (!isInterceptNumber) checkSaveData();
                else etYundanhao.resetText("");
            }
        });
    }

    /**
     * On a successful insert the record is prepended, all three inputs are cleared for the next
     * parcel, and the counter shows the list size. It therefore counts saves made on this screen,
     * not stored rows.
     */
    private void checkSaveData() {
        WpjDjEntity entity = getSaveBizEntity();
        if (dao.insert(entity)) {
            saveBizDataSuccess();
            SoundManager.getInstance().success();
            dataList.add(0, entity);
            adapter.notifyDataSetChanged();
            etYundanhao.resetText("");
            etDaofukuan.setText("");
            etDaishoukuan.setText("");
            tvAlreadySave.setText(dataList.size() + "");
        } else {
            saveBizDataFailed();
        }
    }

    @Override
    protected void onQRScanResult(String ocrnumber) {
        // The OCR result fills the field and then goes through the same lookup as a manual entry.
        etYundanhao.setText(ocrnumber);
        resultYunDanHao();
    }

    /**
     * The basic format check comes first, then the selected company's regex. A blank regex accepts
     * any number. String.matches needs the whole number to match, so with a regex of \d{12} the
     * number "12345" fails and a warning toast and vibration follow.
     */
    private boolean checkYunDanHao() {
        String mailNo = etYundanhao.getContent();
        if (!CheckCodeManager.checkYunDanHao(mailNo, true)) return false;
        else {
            if (expressCompanyEntity != null) {
                String regx = expressCompanyEntity.getMailno_regx();
                if (StringUtils.isNotBlank(regx) && !mailNo.matches(regx)) {
                    ToastTools.showToastLong("该单号不符合所选快递公司规则或该单号规则未添加,请联系总部IT!");
                    CommonUtils.showSoundAndVib();
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void selectExpressCompany() {
        Intent intent = new Intent(mContext, SelectMixingExpressResultActivity.class);
        // Request code 0 is the one onActivityResult tests for.
        startActivityForResult(intent, 0);
    }

    /**
     * An invalid number also clears the company so a stale match is not used for the next save.
     */
    private void resultYunDanHao() {
        String yundanhao = etYundanhao.getContent();
        if (!CheckCodeManager.checkYunDanHao(yundanhao, true)) {
            setExcomNull();
            etYundanhao.resetText("");
        } else {
            expcomOperManager.queryExpcom(yundanhao);
        }
    }

    private void setExcomNull() {
        expressCompanyEntity = null;
        tvExpressCompany.setText(defaultExpress);
    }

    @Override
    protected void startQRScan() {
        // Passes the current company, which may be null if nothing is matched yet.
        Intent intent = new Intent(mContext, ToPieceMixingOcrScanActivity.class);
        intent.putExtra("key_intent_express_company", expressCompanyEntity);
        startActivity(intent);
    }

    private boolean isYTOExpress() {
        // A null company makes getCode throw, and the catch then returns false.
        try {
            return expressCompanyEntity.getCode().equals("yto");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void queryExpcomSuccess(String mailNo, ExpcomBean expcomEntity) {
        expressCompanyEntity = expcomEntity;
        if (expressCompanyEntity == null) {
            etYundanhao.request();
            return;
        }

        //播放扫描快递声音
        soundExpcom(expcomEntity.getCode());
        //设置内容
        tvExpressCompany.setText(expressCompanyEntity.getName());

        if (CheckCodeManager.isDaoFuJian(etYundanhao.getContent(), expressCompanyEntity)) {
            etDaofukuan.resetText("");
        } else {
            if (cbConinueScan.isChecked()) {
                saveDataEvent();
            } else {
                etDaofukuan.resetText("");
            }
        }
    }

    @Override
    public void onLocalQueryExpcomFailed(String mailNo) {
        setExcomNull();
    }

    @Override
    public void onLineQueryExpcomFailed(String mailNo, List<ExpcomBean> expressCompanyEntityList) {
        setExcomNull();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Requests other than code 0, canceled results and results without a company are ignored,
        // but all of them still reach super.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            ExpcomBean entity = data.getParcelableExtra("key_intent_express_company");
            if (entity != null) {
                queryExpcomSuccess(etYundanhao.getContent(), entity);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // F1 opens company selection and F3 focuses the collect-on-delivery freight field. F4
        // focuses the collected-amount field and also starts the InCheck download. Handled keys
        // return false; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_F1) {
            selectExpressCompany();
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_F3) {
            etDaofukuan.requestFocus();
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_F4) {
            etDaishoukuan.requestFocus();
            download(DownloadEnum.InCheck);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
