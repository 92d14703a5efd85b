/*
 * Screen for scanning incoming pieces of the express company passed in the intent extra
 * "key_intent_express_company". It checks each waybill number and the two amount fields, then
 * saves a WpjDjEntity row through WaiPaiJianDaoJianDao. Clicks on the number field, the
 * collect-amount field and the next-piece action all lead to scanDataEvent. That method runs
 * checkCode, then interceptCheck, and only a result that is not intercepted reaches checkSaveData.
 * Saved rows go to the front of dataList, the list handed to the adapter in init. The company can
 * be replaced by a request-code-0 result, and later scans then use its code and regex.
 */
package com.braberio.mosebutler.dispatch.storein.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braberio.library.log.Logger;
import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.utils.CommonUtils;
import com.braberio.mosebutler.common.widget.RemoveMailNoPrefixTextChange;
import com.braberio.mosebutler.data.db.res.ExpcomBean;
import com.braberio.mosebutler.db.biz.dao.WaiPaiJianDaoJianDao;
import com.braberio.mosebutler.db.entity.WpjDjEntity;
import com.braberio.mosebutler.dispatch.base.ShangJiaCommonActivity;
import com.braberio.mosebutler.dispatch.storein.adapter.PaiJianScanAdapter;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.manager.CheckCodeManager;
import com.braberio.mosebutler.manager.MbSoundManager;
import com.braberio.mosebutler.network.download.DownloadEnum;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ToPiecesScanActivity extends ShangJiaCommonActivity {

    /**
     * These views are assigned by ToPiecesScanActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, so they are null before that call.
     */
    TextView tvExpressCompany;
    StdEditText etYundanhao;
    StdEditText etDaofukuan;
    StdEditText etDaishoukuan;
    TextView tvAlreadySave;
    CheckBox cbConinueScan;
    RecyclerView recyclerView;

    private PaiJianScanAdapter adapter;
    /**
     * Rows saved on this screen, newest first; its size is the number shown in tvAlreadySave.
     */
    private List<WpjDjEntity> dataList = new ArrayList<>();
    /**
     * Must be non-null once initIntent returns, because most methods below use it without a null
     * check.
     */
    private ExpcomBean expressCompanyEntity;
    private WaiPaiJianDaoJianDao dao = new WaiPaiJianDaoJianDao();

    /**
     * Read once in init and written as the receiver mobile only when the company code is "yto".
     */
    private String sitePhone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biz_pj);
        ButterKnife.bind(this);

        // A failure in reading the intent or setting up the views goes to resultIntent instead of
        // escaping onCreate.
        try {
            // initIntent must come before init, because init reads the company name from the
            // entity that initIntent loads.
            initIntent();

            init();


            // The instance is not stored; it is built only for its effect on etYundanhao.
            new RemoveMailNoPrefixTextChange(this.etYundanhao);
        } catch (Exception e) {
            resultIntent(e);
        }
    }

    protected void initIntent() throws Exception {
        expressCompanyEntity = getIntent().getParcelableExtra("key_intent_express_company");
        // Throwing here makes onCreate pass the failure to resultIntent.
        if (expressCompanyEntity == null) throw new Exception("ExpressCompanyEntity = null");
        Logger.debug("到件扫描-initIntent-" + expressCompanyEntity.toString());
    }

    protected void init() {
        setBizEnum(BizEnum.WaiPaiJianDaoJian, getString(R.string.delivery_scan));

        etYundanhao.resetText("");
        tvExpressCompany.setText(expressCompanyEntity.getName());

        adapter = new PaiJianScanAdapter(dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        this.sitePhone = getSitePhone();
    }

    /**
     * Clicking the collect-amount field counts as a save attempt and runs the full check-and-save
     * path.
     */
    void onDaiShouKuanXiangClick(View view) {
        scanDataEvent();
    }

    /**
     * Only checkYunDanHao runs before the branch. The full checkCode runs only when scanDataEvent
     * is reached, and a number that fails is cleared.
     */
    void onBarcodeClick(View view) {
        if (this.checkYunDanHao()) {
            // Pieces flagged by isDaoFuJian are only prepared here, not saved. Other pieces save
            // immediately only while continue-scan is checked.
            boolean result = CheckCodeManager.isDaoFuJian(this.etYundanhao.getContent(), expressCompanyEntity);
            if(result){
                this.etDaofukuan.resetText("");
            }else{
                if (this.cbConinueScan.isChecked()) {
                    this.scanDataEvent();
                } else {
                    this.etDaofukuan.resetText("");
                }
            }
        } else {
            this.etYundanhao.resetText("");
        }
    }

    @Override
    public void onNextPieceClick(View view) {
        this.scanDataEvent();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each handled function key returns false without calling super, so the base class never
        // sees F1, F3 or F4.
        if (keyCode == KeyEvent.KEYCODE_F1) {    //F1：快递公司
            selectExpressCompany();
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_F3) {  //F3：到付款
            this.etDaofukuan.requestFocus();
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_F4) {  //F4：代收款
            this.etDaishoukuan.requestFocus();
            // Besides moving focus, F4 also starts download(DownloadEnum.InCheck).
            download(DownloadEnum.InCheck);
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * The checks run in a fixed order and stop at the first failure: company label, number format
     * and regex, the two amounts, the company barcode rule, the amount required for isDaoFuJian
     * pieces, and last the duplicate lookup in the dao. Each failure clears or focuses the field
     * at fault. Because the dao is queried last, it is reached only with input that passed every
     * other check.
     */
    private boolean checkCode() {
        String expressCompanyName = this.tvExpressCompany.getText().toString();
        if (StringUtils.isBlank(expressCompanyName)) {
            this.speechError("请先选择快递公司");
            MbSoundManager.getInstance().please_select_expcom();
            return false;
        }

        if (!this.checkYunDanHao()) {
            this.etYundanhao.resetText("");
            return false;
        }

        if(!CheckCodeManager.checkDaoFuYunFei(this.etDaofukuan.getContent(), true)){
            this.etDaofukuan.requestFocus();
            return false;
        }

        if(!CheckCodeManager.checkDaiShouJinE(this.etDaishoukuan.getContent(), true)){
            this.etDaishoukuan.requestFocus();
            return false;
        }

        if(!CheckCodeManager.checkYunDaBarcode(this.expressCompanyEntity.getCode(), this.etYundanhao.getContent(), true)){
            this.etYundanhao.resetText("");
            return false;
        }

        // Pieces flagged by isDaoFuJian stop here until an amount is entered, and the field keeps
        // its content.
        boolean isDaoFuJian = CheckCodeManager.isDaoFuJian(this.etYundanhao.getContent(), expressCompanyEntity);
        if(isDaoFuJian && StringUtils.isBlank(this.etDaofukuan.getContent())){
            this.etDaofukuan.resetText(this.etDaofukuan.getContent());
            return false;
        }

        final String yunDanHao = this.etYundanhao.getContent();
        final boolean isRepeat = dao.isRepeat(yunDanHao);
        // A repeat clears only the number field; the amounts stay as entered for the next number.
        if (isRepeat) {
            this.speechError("单号重复扫描");
            MbSoundManager.getInstance().repeat_scan();
            this.etYundanhao.resetText("");
            return false;
        }

        return true;
    }

    /**
     * The row is built from the current field contents and session values. Time and save date come
     * from two separate new Date() calls. After all setters run, a blank mail number makes the
     * method return null.
     */
    private WpjDjEntity getSaveBizEntity() {
        Logger.debug("到件上架-getSaveBizEntity-" + this.expressCompanyEntity.toString());

        WpjDjEntity entity = new WpjDjEntity();
        entity.setSite(preferences.getBranchCode());
        entity.setUser(preferences.getUserId());
        entity.setTime(DateUtils.dateTimeFormat(new Date()));
        entity.setUpload_status("未");
        entity.setSave_date(DateUtils.dateFormat(new Date()));
        entity.setType(bizEnum.getBizType());
        entity.setMailno(this.etYundanhao.getContent());
        entity.setMarked("");
        entity.setExpcom(this.expressCompanyEntity.getCode());
        entity.setStore("");
        // Only the company code "yto" gets sitePhone as receiver mobile; every other company gets
        // an empty string.
        if (isYTOExpress()) {
            entity.setReceiver_mobile(this.sitePhone);
        } else {
            entity.setReceiver_mobile("");
        }
        entity.setReceiver_payvalue(this.etDaofukuan.getContent());
        entity.setCollect_value(this.etDaishoukuan.getContent());
        entity.setRemark1("派件扫描-" + this.expressCompanyEntity.getName());

        if (StringUtils.isBlank(entity.getMailno())) return null;

        return entity;
    }

    /**
     * Every save path comes through here. The row is saved only inside interceptCheck's callback.
     * An intercepted number clears the number field and saves nothing.
     */
    private void scanDataEvent() {
        if (!this.checkCode()) return;
        interceptCheck(this.expressCompanyEntity.getCode(), this.etYundanhao.getContent(), new InterceptCheckResult() {
            @Override
            public void onResult(boolean isIntercept) {
                if (!isIntercept) {
                    checkSaveData();
                } else {
                    etYundanhao.resetText("");
                }
            }
        });
    }

    /**
     * On success the row goes to index 0, so the list shows the newest first. The count label
     * takes the new size, and the three inputs are emptied for the next piece. For example, with
     * two rows already saved, a third insert makes tvAlreadySave show "3". On failure the fields
     * keep their content, so the entry can be retried.
     */
    private void checkSaveData() {
        WpjDjEntity waiPaiJianEntity = getSaveBizEntity();
        boolean insert = dao.insert(waiPaiJianEntity);
        if (insert) {
            saveBizDataSuccess();

            dataList.add(0, waiPaiJianEntity);
            tvAlreadySave.setText(dataList.size() + "");
            etYundanhao.resetText("");
            etDaofukuan.setText("");
            etDaishoukuan.setText("");
            adapter.notifyDataSetChanged();
        } else {
            saveBizDataFailed();
        }
    }

    @Override
    protected void onQRScanResult(String qrscanResult) {
        this.etYundanhao.setText(qrscanResult);
        CheckCodeManager.isDaoFuJian(qrscanResult, this.expressCompanyEntity);
    }

    /**
     * @return result:true--校验通过 false--校验失败
     */
    private boolean checkYunDanHao() {
        // The check has two stages: first the general format check, then the company's mailno
        // regex if one is set. A blank regex skips the second stage.
        String yunDanHao = this.etYundanhao.getContent();
        if (!CheckCodeManager.checkYunDanHao(yunDanHao, true)) return false;
        if (this.expressCompanyEntity != null) {
            String regex = this.expressCompanyEntity.getMailno_regx();
            if (StringUtils.isNotBlank(regex)) {
                // String.matches needs the whole number to fit. For example, the regex "\\d{12}"
                // accepts a 12-digit number but rejects the same digits followed by a letter.
                if (!yunDanHao.matches(regex)) {
                    ToastTools.showToastLong("该单号不符合所选快递公司规则或该单号规则未添加,请联系总部IT!");
                    CommonUtils.showSoundAndVib();
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    protected void startQRScan() {
        Intent mIntent = new Intent(mContext, ToPiecesQrScanActivity.class);
        mIntent.putExtra("key_intent_express_company", this.expressCompanyEntity);
        startActivity(mIntent);
    }

    /**
     * Any exception in the comparison, such as from a null code, is caught and gives false.
     */
    private boolean isYTOExpress() {
        try {
            return this.expressCompanyEntity.getCode().equals("yto");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 with RESULT_OK and a non-null company extra replaces the company.
        // Rows already in dataList keep the company code they were saved with.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
            ExpcomBean expressCompanyEntity02 = data.getParcelableExtra("key_intent_express_company");
            if (expressCompanyEntity02 != null) {
                this.expressCompanyEntity = expressCompanyEntity02;
                this.tvExpressCompany.setText(expressCompanyEntity02.getName());
            }
        }

        // super runs for every result, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
