/*
 * Records returned-shipment scans for one dispatch date passed in the intent, and lists them. On
 * start it reads the date, builds the list and loads that day's return records from
 * TodayDispatchDao into recordList, which is the list the adapter shows. A camera scan or a click
 * on the barcode field looks up the courier company for the code. When a company is found,
 * saveDbEvent checks the company, reason and number, can run the inherited checkShangJia step, and
 * then saveData writes a TjJjEntity through TuiJianJiaoJieDao, puts it first in recordList and
 * starts an upload. The company and reason come from that lookup, the picker activity or the F1
 * and F2 keys.
 */
package com.braberio.mosebutler.pickup.todaydispatch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braberio.library.manager.SoundManager;
import com.braberio.library.network.upload.UploadResultSubject;
import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.BizBaseActivity;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.common.activity.list.SelectGoBackReasonActivity;
import com.braberio.mosebutler.data.db.dao.ExpcomDao;
import com.braberio.mosebutler.data.db.dao.TodayDispatchDao;
import com.braberio.mosebutler.data.db.res.CauseGobackBean;
import com.braberio.mosebutler.data.db.res.ExpcomBean;
import com.braberio.mosebutler.data.db.res.InCheckBean;
import com.braberio.mosebutler.data.db.res.TodayDispatchBean;
import com.braberio.mosebutler.db.biz.dao.TuiJianJiaoJieDao;
import com.braberio.mosebutler.db.entity.TjJjEntity;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.manager.CheckCodeManager;
import com.braberio.mosebutler.network.ApiServiceFactory;
import com.braberio.mosebutler.network.download.DownloadInCheck;
import com.braberio.mosebutler.pickup.todaydispatch.DateEnum;
import com.braberio.mosebutler.pickup.todaydispatch.adapter.TodayDisaptchGoBackAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Keeps the chosen company and reason between scans, and both must be set before any save.
 * recordList is the one list instance shared by the adapter, the initial load and each new save.
 */
public class TodayDispatchGoBackActivity extends BizBaseActivity {

    TextView tvGoBackReason;
    StdEditText etBarcode;
    TextView tvExpcom;
    RecyclerView recyclerView;
    private List<TjJjEntity> recordList = new ArrayList<>();
    private TuiJianJiaoJieDao dao;
    private TodayDisaptchGoBackAdapter scanAdapter;
    private CauseGobackBean reasonEntity;
    private ExpcomBean expressCompanyEntity;
    /**
     * Date chosen by the caller; it sets the screen title and picks which day's records
     * loadingData reads.
     */
    private DateEnum dateEnum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biz_td_goback);
        ButterKnife.bind(this);

        // A missing date extra throws here, so control goes to resultIntent and init never runs;
        // every later use of dateEnum can therefore assume it is non-null.
        try {
            dateEnum = (DateEnum) getIntent().getSerializableExtra("intent_date_dispatch");
            if (dateEnum == null) {
                throw new Exception();
            }
            init();
        } catch (Exception e) {
            resultIntent(e);
        }
    }

    protected void init() {
        setBizEnum(BizEnum.TuiHuoJiaoJie, dateEnum.getName() + "退件扫描");
        dao = new TuiJianJiaoJieDao();

        etBarcode.resetText("");
        // The adapter wraps recordList itself, so later additions to that list only need
        // notifyDataSetChanged to appear.
        scanAdapter = new TodayDisaptchGoBackAdapter(recordList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(scanAdapter);

        loadingData();
    }

    /**
     * A click on the barcode field looks up the company for whatever number the field holds, and
     * that lookup can end in a save.
     */
    void onBarcodeClick(View v) {
        queryExpressCompany();
    }

    /**
     * onActivityResult matches request code 0 to read the picked company and reason back.
     */
    public void onSelectGoBackReasonClick(View v) {
        startActivityForResult(new Intent(mContext, SelectGoBackReasonActivity.class), 0);
    }

    @Override
    public void onNextPieceClick(View v) {
        saveDbEvent();
    }

    /**
     * Entry point for saving a scan: validation comes first, then either the inherited check or a
     * direct save.
     */
    private void saveDbEvent() {
        if (!checkCode()) {
            return;
        }

        // With this preference on, the save is handed to checkShangJia; this class saves again
        // only from checkInCheckSuccess, and checkCheckFailure just clears the field.
        if (preferences.isInCheckQS()) {
            checkShangJia(etBarcode.getContent(), INCHECK_SIGN_TYPE);
        } else {
            saveData();
        }
    }

    /**
     * The company is tested before the reason, so with neither chosen only the company prompt
     * appears. Both the label text and the bean must be present, and each failure clears the
     * barcode so the next scan starts empty.
     */
    private boolean checkCode() {
        if (!StringUtils.isBlank(tvExpcom.getText().toString()) && expressCompanyEntity != null) {

            if (StringUtils.isBlank(tvGoBackReason.getText().toString()) || reasonEntity == null) {
                toastAndSpeechError("请先选择退件原因");
                etBarcode.resetText("");
                return false;
            }
        } else {
            toastAndSpeechError("请先选择快递公司");
            etBarcode.resetText("");
            return false;
        }

        if (!CheckCodeManager.checkYunDanHao(etBarcode.getContent(), true)) {
            etBarcode.resetText("");
            return false;
        }

        return true;
    }

    /**
     * Builds the record from the current selections. It relies on checkCode having passed, because
     * it dereferences both expressCompanyEntity and reasonEntity.
     */
    private TjJjEntity getSaveBizEntity() {
        TjJjEntity entity = new TjJjEntity();
        entity.setSite(preferences.getBranchCode());
        entity.setUser(preferences.getUserId());
        // The time field gets the full timestamp and save_date only the day, each from its own new
        // Date(); the upload status starts as "未".
        entity.setTime(DateUtils.dateTimeFormat(new Date()));
        entity.setUpload_status("未");
        entity.setSave_date(DateUtils.dateFormat(new Date()));
        entity.setType(bizEnum.getBizType());
        entity.setMailno(etBarcode.getContent());
        entity.setExpcom(expressCompanyEntity.getCode());
        entity.setCode(reasonEntity.getCode());
        return entity;
    }

    /**
     * Validates again because this method also runs from checkInCheckSuccess, not only after
     * saveDbEvent's own check.
     */
    private void saveData() {
        if (!checkCode()) {
            return;
        }

        // A number that TuiJianJiaoJieDao already holds is rejected before any record is built.
        if (dao.isRepeatByCode(etBarcode.getContent())) {
            toastAndSpeechError("单号重复扫描");
            return;
        }

        TjJjEntity entity = getSaveBizEntity();

        // Only a successful insert updates the screen and the upload state. The record goes to
        // index 0 so the newest scan is listed first, and the unsent count rises by one before
        // uploadBiz runs. The shown count follows recordList.size(), which also includes the
        // records loaded at start.
        if (dao.insert(entity)) {
            SoundManager.getInstance().playGoBack();
            ToastTools.showToast("保存数据成功!");
            recordList.add(0, entity);
            UploadResultSubject.getInstance().addUnSendCount(1);
            uploadBiz();
            scanAdapter.notifyDataSetChanged();
            refreshScanCount(recordList.size());
        } else {
            toastAndSpeechError("保存数据失败,请重新扫描!");
        }
        // The field is cleared after both a successful and a failed insert, so the next scan
        // starts empty.
        etBarcode.resetText("");
    }

    @Override
    protected void checkInCheckSuccess(InCheckBean inCheckBean) {
        saveData();
    }

    @Override
    protected void checkCheckFailure() {
        etBarcode.resetText("");
    }

    /**
     * A camera scan fills the field and then goes through the same company lookup as a click.
     */
    @Override
    protected void onQRScanResult(String result) {
        etBarcode.setText(result);
        queryExpressCompany();
    }

    /**
     * Looks the code up remotely and turns the result into a local ExpcomBean; if one is found it
     * goes straight on to saveDbEvent, otherwise the user is asked to pick the company by hand.
     * The code is captured before the request, so later edits to the field do not affect the
     * matching.
     */
    private void queryExpressCompany() {
        PromptDialogTools.showLoading(this, "正在查询快递公司...");
        final String code = etBarcode.getContent();
        DownloadInCheck.queryInCheck(bizEnum.getBizType(), code, "", "", "")
                .compose(ApiServiceFactory.<List<InCheckBean>>applyNetworkChecker())
                .compose(BaseActivity.<List<InCheckBean>>applySchedulers())
                .map(new Func1<List<InCheckBean>, ExpcomBean>() {
                    @Override
                    public ExpcomBean call(List<InCheckBean> list) {
                        // A null or empty result maps to null, which the subscriber treats as not
                        // found.
                        if (list == null || list.size() == 0) {
                            return null;
                        }
                        InCheckBean inCheckBean = null;
                        // A single result is used even if its mail number differs from the code.
                        // With several results, the first whose mail number equals the code wins;
                        // for example, three results with none matching give null, so the user is
                        // asked to choose manually.
                        if (list.size() == 1) {
                            inCheckBean = list.get(0);
                        } else {
                            for (InCheckBean checkBean : list) {
                                if (code.equals(checkBean.getMailno())) {
                                    inCheckBean = checkBean;
                                    break;
                                }
                            }
                        }

                        if (inCheckBean != null) {
                            // The company code from the matched result is resolved to a full bean
                            // through the local ExpcomDao.
                            return ExpcomDao.get().queryByCode(inCheckBean.getExpcom());
                        }
                        return null;
                    }
                })
                .subscribe(new Action1<ExpcomBean>() {
                    @Override
                    public void call(ExpcomBean expcomBean) {
                        // A not-found result clears any earlier company, so a stale choice cannot
                        // pass checkCode for this number.
                        if (expcomBean == null) {
                            ToastTools.showToast("请手动选择快递公司");
                            expressCompanyEntity = null;
                            tvExpcom.setText(getString(R.string.default_select));

                        } else {
                            expressCompanyEntity = expcomBean;
                            tvExpcom.setText(expressCompanyEntity.getName());
                            // A found company triggers the save at once, so a scan made with the
                            // reason already chosen needs no further input.
                            saveDbEvent();
                        }
                        PromptDialogTools.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    // Errors are handled like not found: the loading prompt is hidden, the company
                    // is cleared and manual selection is asked for.
                    @Override
                    public void call(Throwable throwable) {
                        PromptDialogTools.hideLoading();
                        expressCompanyEntity = null;
                        ToastTools.showToast("请手动选择快递公司");
                        tvExpcom.setText(getString(R.string.default_select));
                    }
                });
    }

    /**
     * F1 opens the company picker and F2 the reason picker; both return false instead of passing
     * the key on to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_F1) {
            selectExpressCompany();
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_F2) {
            onSelectGoBackReasonClick(null);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reads the stored return records for dateEnum's date and appends them to recordList as
     * display-only entities that carry just the mail number and company code. The subscription is
     * bound to the activity lifecycle, and errors only hide the loading prompt.
     */
    private void loadingData() {
        PromptDialogTools.showLoading(this, "正在加载已退件数据...");
        Observable.create(new Observable.OnSubscribe<List<TjJjEntity>>() {
            @Override
            public void call(Subscriber<? super List<TjJjEntity>> subscriber) {
                List<TodayDispatchBean> beans = TodayDispatchDao.get().queryGoBackDataByDate(dateEnum.getDateString());
                List<TjJjEntity> tjJjEntities = new ArrayList<>();
                // A null or empty result still emits an empty list, so onNext runs and the count
                // shows zero.
                if (beans != null && beans.size() > 0) {
                    for (TodayDispatchBean bean : beans) {
                        TjJjEntity tjJjEntity = new TjJjEntity();
                        tjJjEntity.setMailno(bean.getMailno());
                        tjJjEntity.setExpcom(bean.getExpcom());
                        tjJjEntities.add(tjJjEntity);
                    }
                }
                subscriber.onNext(tjJjEntities);
                subscriber.onCompleted();
            }
        }).compose(BaseActivity.<List<TjJjEntity>>applySchedulers())
                .compose(this.<List<TjJjEntity>>bindToLifecycle())
                .subscribe(new Observer<List<TjJjEntity>>() {
                    @Override
                    public void onCompleted() {
                        PromptDialogTools.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        PromptDialogTools.hideLoading();
                    }

                    @Override
                    public void onNext(List<TjJjEntity> datas) {
                        // Appends rather than replaces, so any record saved before the load
                        // finishes stays in the list.
                        recordList.addAll(datas);
                        scanAdapter.notifyDataSetChanged();
                        refreshScanCount(recordList.size());
                    }
                });
    }

    /**
     * Handles the picker result for request code 0. The company and the reason are applied
     * independently, each only if present, and a chosen reason moves focus to the barcode field
     * for the next scan; any other result goes to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            ExpcomBean entity = data.getParcelableExtra("key_intent_express_company");
            CauseGobackBean reason = data.getParcelableExtra("key_intent_return_reason");
            if (entity != null) {
                expressCompanyEntity = entity;
                tvExpcom.setText(entity.getName());
            }
            if (reason != null) {
                reasonEntity = reason;
                tvGoBackReason.setText(reason.getName());
                etBarcode.request();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
