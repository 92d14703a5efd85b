/*
 * Records mail numbers for a chosen express company into a local table, one row per accepted code.
 * The company arrives as a Parcelable extra; without it, onCreate hands the exception to
 * resultIntent instead of building the screen. A code from a click on the field, the next-piece
 * action or a QR scan goes through checkCode. If it passes, it becomes an entity that is inserted
 * through the DAO and shown at the top of the list, and the input is cleared afterwards.
 */
package com.braberio.mosebutler.morefunc.modifyexpcom.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.BizBaseActivity;
import com.braberio.mosebutler.common.utils.CommonUtils;
import com.braberio.mosebutler.common.widget.RemoveMailNoPrefixTextChange;
import com.braberio.mosebutler.data.db.res.ExpcomBean;
import com.braberio.mosebutler.db.biz.dao.XiugaiKuaidiGongsiDao;
import com.braberio.mosebutler.db.entity.XgKdGsEntity;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.manager.CheckCodeManager;
import com.braberio.mosebutler.morefunc.modifyexpcom.adapter.ModifyExpressScanAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 修改快递公司
 */
public class ModifyExpcomActivity extends BizBaseActivity {


    TextView tvExpressCompany;
    StdEditText etCode;
    RadioButton rbPai;
    RadioButton rbJi;
    RadioGroup rgPaiJi;
    RecyclerView recyclerView;


    private XiugaiKuaidiGongsiDao dao;
    private List<XgKdGsEntity> dataList = new ArrayList<>();
    private ModifyExpressScanAdapter adapter;
    private ExpcomBean expressCompanyEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biz_modify_expcom);
        ButterKnife.bind(this);
        try {
            initIntent();
            init();
            new RemoveMailNoPrefixTextChange(etCode);
        } catch (Exception e) {
            resultIntent(e);
        }
    }

    protected void initIntent() throws Exception {
        // Read under the same key the company picker writes; a missing extra becomes an exception
        // so that onCreate routes it to resultIntent.
        expressCompanyEntity = getIntent().getParcelableExtra("key_intent_express_company");
        if (expressCompanyEntity == null) {
            throw new Exception("ExpressCompanyEntity = null");
        }
    }


    protected void init() {
        setBizEnum(BizEnum.ModifExpressCompany);
        adapter = new ModifyExpressScanAdapter(dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        dao = new XiugaiKuaidiGongsiDao();
        tvExpressCompany.setText(expressCompanyEntity.getName());
        etCode.resetText("");
    }

    /**
     * Invoked by the generated binding when the code field is clicked, and takes the same save
     * path as the next-piece action.
     */
    void onBarcodeClick(View view) {
        saveDbEvent();
    }

    @Override
    public void onNextPieceClick(View view) {
        saveDbEvent();
    }


    private void saveDbEvent() {
        if (checkCode()) {
            saveData();
        }
    }

    /**
     * Checks run in order and stop at the first failure. A company must be set, the code must pass
     * the generic mail-number check and then the company-specific barcode check (each of these
     * clears the field on failure), and finally the code must match the company's pattern, a check
     * skipped when the pattern is blank.
     */
    private boolean checkCode() {
        String code = etCode.getContent();
        if (expressCompanyEntity == null) {
            CommonUtils.showErrorToastBySoundVab("请选择快递公司!");
            return false;
        }
        if (!CheckCodeManager.checkYunDanHao(code, true)) {
            etCode.resetText("");
            return false;
        }
        if (!CheckCodeManager.checkYunDaBarcode(expressCompanyEntity.getCode(), code, true)) {
            etCode.resetText("");
            return false;
        }
        String regx = expressCompanyEntity.getMailno_regx();
        if (StringUtils.isNotBlank(regx)) {
            // String.matches needs the whole code to fit, so with a pattern of \d{12} a 13-digit
            // code fails; unlike the earlier checks, this one leaves the field filled.
            if (!code.matches(regx)) {
                ToastTools.showToastLong("该单号不符合所选快递公司规则或该单号规则未添加,请联系总部IT!");
                CommonUtils.showSoundAndVib();
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the row from the session preferences, the clock and the input; time holds date and
     * time while save_date holds only the date, and upload_status starts as the literal 未.
     */
    private XgKdGsEntity getSaveBizEntity() {
        XgKdGsEntity entity = new XgKdGsEntity();
        entity.setSite(preferences.getBranchCode());
        entity.setUser(preferences.getUserId());
        entity.setTime(DateUtils.dateTimeFormat(new Date()));
        entity.setUpload_status("未");
        entity.setSave_date(DateUtils.dateFormat(new Date()));
        entity.setType(bizEnum.getBizType());
        entity.setMailno(etCode.getContent());
        entity.setExpcom(expressCompanyEntity.getCode());
        // Only rb_ji maps to code s; rb_pai, or no selection at all, falls into d.
        if (rgPaiJi.getCheckedRadioButtonId() == R.id.rb_ji) {
            entity.setCode("s");
        } else {
            entity.setCode("d");
        }
        return entity;
    }


    private void saveData() {
        XgKdGsEntity saveEntity = getSaveBizEntity();
        boolean result = dao.insert(saveEntity);
        if (result) {
            saveBizDataSuccess();
            // Inserted at index 0 so the newest scan shows first, and the count passed on is the
            // number of scans saved by this screen instance.
            dataList.add(0, saveEntity);
            adapter.notifyDataSetChanged();
            refreshScanCount(dataList.size());
        } else {
            saveBizDataFailed();
        }
        // The field is cleared whether or not the insert succeeded.
        etCode.resetText("");
    }

    @Override
    protected void onQRScanResult(String code) {
        // The scanned code goes into the field first, because checkCode and getSaveBizEntity both
        // read it from etCode.
        etCode.setText(code);
        saveDbEvent();
    }
}
