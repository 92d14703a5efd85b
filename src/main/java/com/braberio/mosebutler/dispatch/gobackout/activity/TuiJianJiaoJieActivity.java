/*
 * Handles a scan-and-record screen. A waybill number typed, clicked or QR-scanned into etBarcode
 * is checked for format and for duplicates already stored by TuiJianJiaoJieDao, then handed to
 * checkShangJia with INCHECK_SIGN_TYPE. checkInCheckSuccess runs saveData, which builds a
 * TjJjEntity, inserts it and puts it at the top of the shown list; checkCheckFailure only clears
 * the field. recordList is the state shared with the adapter.
 */
package com.braberio.mosebutler.dispatch.gobackout.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.braberio.library.manager.SoundManager;
import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.BizBaseActivity;
import com.braberio.mosebutler.common.widget.RemoveMailNoPrefixTextChange;
import com.braberio.mosebutler.data.db.res.InCheckBean;
import com.braberio.mosebutler.db.biz.dao.TuiJianJiaoJieDao;
import com.braberio.mosebutler.db.entity.TjJjEntity;
import com.braberio.mosebutler.dispatch.gobackout.adapter.TuiJianJiaoJieScanAdapter;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.manager.CheckCodeManager;
import com.braberio.mosebutler.manager.MbSoundManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TuiJianJiaoJieActivity extends BizBaseActivity {
    /**
     * Package-private so TuiJianJiaoJieActivity_ViewBinding can assign it during ButterKnife.bind;
     * it is null before that.
     */
    StdEditText etBarcode;

    RecyclerView recyclerView;

    private TuiJianJiaoJieDao dao;
    private List<TjJjEntity> recordList = new ArrayList<>();
    private TuiJianJiaoJieScanAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biz_tjjj);
        ButterKnife.bind(this);
        // init must come after ButterKnife.bind, since it dereferences recyclerView and etBarcode.
        init();
    }

    protected void init() {
        setBizEnum(BizEnum.TuiHuoJiaoJie);

        dao = new TuiJianJiaoJieDao();

        adapter = new TuiJianJiaoJieScanAdapter(recordList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        etBarcode.resetText("");
        new RemoveMailNoPrefixTextChange(etBarcode);
    }

    /**
     * Called by the debouncing click listener that the binding class puts on etBarcode.
     */
    void onBtnClick(View v) {
        saveDbEvent();
    }

    @Override
    public void onNextPieceClick(View view) {
        saveDbEvent();
    }

    private void saveDbEvent() {
        if (checkCode()) {
            checkShangJia(etBarcode.getContent(), INCHECK_SIGN_TYPE);
        }
    }

    private boolean checkCode() {
        String waybillNo = etBarcode.getContent();
        if (!CheckCodeManager.checkYunDanHao(waybillNo, true)) {
            etBarcode.resetText("");
            return false;
        }
        // Duplicates are judged against records already stored through dao, not against
        // recordList.
        if (dao.isRepeatByCode(waybillNo)) {
            speechError("单号重复扫描");
            MbSoundManager.getInstance().repeat_scan();
            etBarcode.resetText("");
            return false;
        }
        return true;
    }

    private TjJjEntity getSaveBizEntity() {
        TjJjEntity bean = new TjJjEntity();
        bean.setSite(preferences.getBranchCode());
        bean.setUser(preferences.getUserId());
        bean.setTime(DateUtils.dateTimeFormat(new Date()));
        bean.setUpload_status("未");
        // Each record carries both a full timestamp and a date-only save date, taken from separate
        // new Date() calls.
        bean.setSave_date(DateUtils.dateFormat(new Date()));
        bean.setType(bizEnum.getBizType());
        bean.setMailno(etBarcode.getContent());
        // A blank number yields null instead of an entity.
        if (StringUtils.isBlank(bean.getMailno())) {
            return null;
        }
        return bean;
    }

    private void saveData() {
        // Repeats the format and duplicate checks right before inserting, so a number stored in
        // the meantime is rejected with the same handling as on first entry.
        if (!checkCode()) return;

        TjJjEntity entity = getSaveBizEntity();
        if (dao.insert(entity)) {
            saveBizDataSuccess();
            SoundManager.getInstance().playGoBack();

            // The newest record goes to index 0, so the list reads newest first; the scan count is
            // the list size, e.g. the third saved record gives a count of 3.
            recordList.add(0, entity);
            refreshScanCount(recordList.size());
            adapter.notifyDataSetChanged();
        } else {
            saveBizDataFailed();
        }
        // The field is cleared whether the insert succeeded or failed.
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

    @Override
    protected void onQRScanResult(String code) {
        // The scanned code is written into the field first because checkCode and getSaveBizEntity
        // read the number from etBarcode, not from code.
        etBarcode.setText(code);
        saveDbEvent();
    }

}
