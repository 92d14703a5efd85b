/*
 * Screen for registering problem parcels. The user picks a return reason and an express company,
 * then scans or types a waybill number, and each accepted number is stored as a TjDjEntity through
 * TuiJianDengJiDao and shown at the top of a list. A scan, or a tap on the barcode field, first
 * looks up the waybill's in-check record to fill in the express company and then continues into
 * saveDbEvent; the Next button enters saveDbEvent directly. saveDbEvent validates with checkCode
 * and passes the number to checkShangJia; the checkInCheckSuccess override then calls saveData,
 * which validates again, inserts, and updates the list and scan count, while checkCheckFailure
 * only clears the field.
 */
package com.braberio.mosebutler.dispatch.gobackin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braberio.library.manager.SoundManager;
import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.BizBaseActivity;
import com.braberio.mosebutler.common.activity.list.SelectGoBackReasonActivity;
import com.braberio.mosebutler.common.utils.CommonUtils;
import com.braberio.mosebutler.common.widget.RemoveMailNoPrefixTextChange;
import com.braberio.mosebutler.data.db.dao.ExpcomDao;
import com.braberio.mosebutler.data.db.res.CauseGobackBean;
import com.braberio.mosebutler.data.db.res.ExpcomBean;
import com.braberio.mosebutler.data.db.res.InCheckBean;
import com.braberio.mosebutler.db.biz.dao.TuiJianDengJiDao;
import com.braberio.mosebutler.db.entity.TjDjEntity;
import com.braberio.mosebutler.dispatch.gobackin.adapter.GoBackScanRecordAdapter;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.manager.CheckCodeManager;
import com.braberio.mosebutler.manager.MbSoundManager;
import com.braberio.mosebutler.network.download.DownloadInCheck;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 问题件登记
 */
public class QuestionPieceRegActivity extends BizBaseActivity {

    @BindView(R.id.tvGoBackReason)
    TextView tvGoBackReason;
    @BindView(R.id.etBarcode)
    StdEditText etBarcode;
    @BindView(R.id.tvExpcom)
    TextView tvExpcom;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private GoBackScanRecordAdapter scanAdapter;
    /**
     * Records saved while this screen is open, newest first; it is handed to scanAdapter in init,
     * and its size is passed to refreshScanCount.
     */
    private List<TjDjEntity> recordList = new ArrayList<>();

    private TuiJianDengJiDao dao;

    /**
     * Return reason from SelectGoBackReasonActivity; checkCode and queryExpressCompany treat null
     * as not chosen, and getSaveBizEntity copies its code into each record.
     */
    private CauseGobackBean reasonEntity;
    /**
     * Express company from the in-check lookup or the selection screen; queryExpressCompany sets
     * it back to null when the lookup finds nothing or fails.
     */
    private ExpcomBean expcomBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biz_question_piece_reg);
        ButterKnife.bind(this);

        init();

        new RemoveMailNoPrefixTextChange(etBarcode);
    }

    protected void init() {
        setBizEnum(BizEnum.TuiHuoDengJi);
        dao = new TuiJianDengJiDao();

        etBarcode.resetText("");
        scanAdapter = new GoBackScanRecordAdapter(recordList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(scanAdapter);
    }//end method

    /**
     * Tapping the barcode field starts the company lookup for whatever number it holds, which then
     * leads into the save chain.
     */
    @OnClick({R.id.etBarcode})
    void onBarcodeClick(View v) {
        queryExpressCompany();
    }

    /**
     * Request code 0 is what onActivityResult matches in order to read back the chosen reason and
     * company.
     */
    public void onSelectGoBackReasonClick(View viw) {
        Intent intent = new Intent(mContext, SelectGoBackReasonActivity.class);
        startActivityForResult(intent, 0);
    }

    /**
     * Goes straight to validation and saving without the in-check company lookup, so a company
     * must already be set.
     */
    @Override
    public void onNextPieceClick(View view) {
        saveDbEvent();
    }

    /**
     * This only starts a save: after checkCode passes, the barcode goes to checkShangJia, and the
     * insert itself happens in saveData, which in this class is called only from
     * checkInCheckSuccess. When validation fails, the field is cleared so the next scan starts
     * empty.
     */
    private void saveDbEvent() {
        if (!checkCode()) {
            etBarcode.resetText("");
            return;
        }

        checkShangJia(etBarcode.getContent(), INCHECK_SIGN_TYPE);
    }//end method

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own spoken prompt:
     * company, reason, waybill format, then duplicates in the DAO. The text test alone would not
     * catch a cleared company, because showTextExpcom writes the default_select placeholder rather
     * than an empty string; the expcomBean == null test covers that case.
     */
    private boolean checkCode() {
        if (StringUtils.isBlank(tvExpcom.getText().toString()) || expcomBean == null) {
            speechError("请先选择快递公司");
            MbSoundManager.getInstance().please_select_expcom();
            return false;
        }

        if (StringUtils.isBlank(tvGoBackReason.getText().toString()) || reasonEntity == null) {
            speechError("请先选择退件原因");
            MbSoundManager.getInstance().please_select_back_reason();
            return false;
        }

        if (!CheckCodeManager.checkYunDanHao(etBarcode.getContent(), true)) {
            return false;
        }

        if (dao.isRepeatByCode(etBarcode.getContent())) {
            speechError("单号重复扫描");
            MbSoundManager.getInstance().repeat_scan();
            return false;
        }

        return true;
    }//end method

    /**
     * Builds the row from login preferences, the barcode, and the codes of the chosen company and
     * reason. It dereferences expcomBean and reasonEntity, so it is called only after checkCode
     * has passed.
     */
    private TjDjEntity getSaveBizEntity() {
        TjDjEntity dbEntity = new TjDjEntity();
        dbEntity.setSite(preferences.getBranchCode());
        dbEntity.setUser(preferences.getUserId());
        // time holds date and time while save_date holds the date alone, each from its own Date
        // instance; the upload status starts as 未.
        dbEntity.setTime(DateUtils.dateTimeFormat(new Date()));
        dbEntity.setUpload_status("未");
        dbEntity.setSave_date(DateUtils.dateFormat(new Date()));
        dbEntity.setType(bizEnum.getBizType());

        dbEntity.setMailno(etBarcode.getContent());
        dbEntity.setExpcom(expcomBean.getCode());
        dbEntity.setCode(reasonEntity.getCode());

        return dbEntity;
    }//end method

    private void saveData() {
        // checkCode runs again here because the in-check step sits between saveDbEvent and this
        // insert; the field is cleared whether the insert succeeds or fails.
        if (!checkCode()) {
            etBarcode.resetText("");
            return;
        }

        TjDjEntity dbEntity = getSaveBizEntity();
        boolean result = dao.insert(dbEntity);

        if (result) {
            saveBizDataSuccess();
            SoundManager.getInstance().playGoBack();
            scanAdapter.notifyDataSetChanged();

            // Inserting at index 0 keeps the newest record first, and the count reported is the
            // size after the add, so the third saved piece reports 3.
            recordList.add(0, dbEntity);
            refreshScanCount(recordList.size());
        } else {
            saveBizDataFailed();
        }

        etBarcode.resetText("");
    }//end method

    @Override
    protected void checkInCheckSuccess(InCheckBean inCheckDbEntity) {
        // The in-check bean is not used; passing the check is what lets saveData run.
        saveData();
    }

    @Override
    protected void checkCheckFailure() {
        // Only the barcode is cleared; the chosen company and reason stay in place for the next
        // scan.
        etBarcode.resetText("");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // F1 selects the express company, F2 the return reason
        if (keyCode == KeyEvent.KEYCODE_F1) {
            selectExpressCompany();
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_F2) {
            onSelectGoBackReasonClick(null);
            return false;
        }

        // Every key other than F1 and F2 keeps the inherited handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onQRScanResult(String data) {
        // A QR scan fills the field and starts the same lookup as tapping the field.
        etBarcode.setText(data);
        queryExpressCompany();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Matches the request from onSelectGoBackReasonClick. Either extra may be absent, and each
        // one present replaces the current choice and its label; any other request goes to the
        // superclass.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            ExpcomBean expressCompany = data.getParcelableExtra("key_intent_express_company");
            CauseGobackBean tuiJianReason = data.getParcelableExtra("key_intent_return_reason");

            if (expressCompany != null) {
                expcomBean = expressCompany;
                showTextExpcom(expressCompany.getName());
            }

            if (tuiJianReason != null) {
                reasonEntity = tuiJianReason;
                tvGoBackReason.setText(tuiJianReason.getName());
                etBarcode.request();
            }//end if
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 查询快递公司
     */
    private void queryExpressCompany() {
        // The reason is required before the network lookup, and without it the scan is dropped and
        // the field cleared. A missing company is allowed at this point because the lookup fills
        // it in.
        if (StringUtils.isBlank(tvGoBackReason.getText().toString()) || reasonEntity == null) {
            speechError("请先选择退件原因");
            MbSoundManager.getInstance().please_select_back_reason();
            etBarcode.resetText("");
            return;
        }
        PromptDialogTools.showLoading(this, "正在查询快递公司...");

        final String mailno = etBarcode.getContent();
        // Queries in-check records for this number under the current business type, with the other
        // three filters left empty.
        DownloadInCheck.queryInCheck(bizEnum.getBizType(), mailno, "", "", "")
                .map(new Func1<List<InCheckBean>, ExpcomBean>() {
                    @Override
                    public ExpcomBean call(List<InCheckBean> inCheckBeanList) {
                        if (inCheckBeanList != null && inCheckBeanList.size() != 0) {
                            InCheckBean inCheckBean = null;
                            // A single record is taken as is; with several, only one whose mailno
                            // equals the scanned number exactly is used. For example, three
                            // records where only the second matches yield the second; if none
                            // match, the result is null.
                            if (inCheckBeanList.size() == 1) {
                                inCheckBean = inCheckBeanList.get(0);
                            } else {
                                for (InCheckBean bean : inCheckBeanList) {
                                    if (mailno.equals(bean.getMailno())) {
                                        inCheckBean = bean;
                                        break;
                                    }
                                }
                            }

                            if (inCheckBean != null) {
                                // Turns the record's expcom code into a company bean through the
                                // local ExpcomDao.
                                return ExpcomDao.get().queryByCode(inCheckBean.getExpcom());
                            }
                        }

                        return null;
                    }
                })
                .subscribe(new Action1<ExpcomBean>() {
                    @Override
                    public void call(ExpcomBean expcomBean) {
                        // The lambda parameter shadows the field, so the field is written through
                        // QuestionPieceRegActivity.this. A found company continues straight into
                        // saveDbEvent; no match clears the company, so checkCode rejects saves
                        // until one is picked by hand.
                        if (expcomBean != null) {
                            QuestionPieceRegActivity.this.expcomBean = expcomBean;
                            showTextExpcom(expcomBean.getName());
                            saveDbEvent();
                        } else {
                            CommonUtils.showErrorToastBySound("请手动选择快递公司");
                            QuestionPieceRegActivity.this.expcomBean = null;
                            showTextExpcom("");
                        }

                        PromptDialogTools.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed query is handled like no match: the loading dialog closes, the
                        // company is cleared, and the user is told to pick one.
                        PromptDialogTools.hideLoading();
                        QuestionPieceRegActivity.this.expcomBean = null;
                        showTextExpcom("");

                        CommonUtils.showErrorToastBySound("请手动选择快递公司");
                    }
                });
    }//end method

    private void showTextExpcom(String name) {
        // A blank name, including the empty string passed after a failed lookup, shows the
        // default_select placeholder instead.
        if (StringUtils.isBlank(name)) {
            tvExpcom.setText(getString(R.string.default_select));
        } else {
            tvExpcom.setText(name);
        }
    }
}
