/*
 * Records real-name parcel drop-offs one piece at a time. The operator enters the waybill number,
 * sender phone, destination code, weight and freight, and picks a payment mode. Each saved piece
 * is inserted through MenDianJiJianDao and kept in an in-memory list for the records screen.
 * onCreate reads the carrier and real-name user from the launching intent before init creates the
 * DAO, and any failure there goes to resultIntent. The status field, set from the business-name
 * extra, decides whether the sender phone comes from the user profile and how the iself flag is
 * stored.
 */
package com.braberio.mosebutler.sendpieces.rnsend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braberio.library.manager.SoundManager;
import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.SecurityUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.BizBaseActivity;
import com.braberio.mosebutler.common.activity.list.SelectDestinationActivity;
import com.braberio.mosebutler.common.entity.RealNameUserInfoEntity;
import com.braberio.mosebutler.common.log.LoggerUtils;
import com.braberio.mosebutler.common.utils.CommonUtils;
import com.braberio.mosebutler.data.db.dao.AreaDao;
import com.braberio.mosebutler.data.db.res.AreaBean;
import com.braberio.mosebutler.data.db.res.ExpcomBean;
import com.braberio.mosebutler.db.biz.dao.MenDianJiJianDao;
import com.braberio.mosebutler.db.entity.MdJjEntity;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.manager.CheckCodeManager;
import com.braberio.mosebutler.sendpieces.sendin.activity.SendInScanRecordActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RealNameJiJianActivity extends BizBaseActivity {

    TextView tvExpressCompany;
    StdEditText etYundanhao;
    NumberSoundEditText etTelphone;
    StdEditText etDest;
    StdEditText etWeight;
    StdEditText etYunfei;
    RadioGroup rgPayMode;
    CheckBox cbYunfeidaofu;
    Button btnSave;
    TextView tvDest;

    /**
     * Payment-mode strings written into the saved record; the checked radio button picks which
     * one.
     */
    public static final String PAY_MODE_XIANJIN = "money";
    public static final String PAY_MODE_WEIXIN = "wechat";
    public static final String PAY_MODE_ZHIFUBAO = "alipay";

    protected ExpcomBean expressCompanyEntity;
    /**
     * 1 when the business-name extra equals the self-send name, otherwise 0. It drives the phone
     * prefill, the phone override and the iself flag.
     */
    private int status;
    private MenDianJiJianDao dao;

    private RealNameUserInfoEntity userInfoEntity = null;

    /**
     * Pieces saved in this session, newest first; handed to the records screen as a Serializable
     * extra.
     */
    private List<MdJjEntity> dataList = new ArrayList<>();

    /**
     * Destination resolved from the typed code or from the picker. checkCode only allows a save
     * when tvDest also shows a name, so a stale value here alone cannot pass.
     */
    private AreaBean currentAreaEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biz_mdjj);
        // Views must be bound before initIntent, which may write the profile phone into
        // etTelphone.
        ButterKnife.bind(this);

        try {
            initIntent();
            init();
        } catch (Exception e) {
            resultIntent(e);
        }
    }

    protected void initIntent() throws Exception {
        expressCompanyEntity = getIntent().getParcelableExtra("key_intent_express_company");
        if (expressCompanyEntity == null) {
            throw new Exception("ExpressCompanyEntity = null");
        }

        // Any failure in this block, such as a missing user-info extra or a null business name, is
        // rethrown as one generic exception so onCreate routes it to resultIntent.
        try {
            userInfoEntity = getIntent().getParcelableExtra("intent_real_name_user_info");

            String bizName = getIntent().getStringExtra("intent_key_biz_name");
            if (bizName.equals("实名寄件")) {
                setBizEnum(BizEnum.MenDianJiJian, "实名寄件");
                status = 1;
            } else {
                setBizEnum(BizEnum.MenDianJiJian, "实名代寄");
                status = 0;
            }

            // Calling getMobile here makes a missing user-info extra fail at startup.
            // getSaveBizEntity relies on this when status is 1.
            String phone = userInfoEntity.getMobile();
            if (!StringUtils.isBlank(phone) && status == 1) {
                etTelphone.setText(phone);
            }
        } catch (Exception e) {
            e.printStackTrace();
            userInfoEntity = null;
            throw new Exception("realnameinfo error!");
        }
    }

    protected void init() {
        etYundanhao.resetText("");
        tvExpressCompany.setText(expressCompanyEntity.getName());

        dao = new MenDianJiJianDao();
    }

    /**
     * Moves focus to the save button when the freight field is tapped; onNextPieceClick makes the
     * button unfocusable again after each save attempt.
     */
    void onFreightClick(View view) {
        btnSave.setFocusable(true);
        btnSave.setFocusableInTouchMode(true);
        btnSave.requestFocus();
    }

    void onBarcodeClick(View view) {
        etYundanClick();
    }

    /**
     * The area is looked up only once the code is exactly CheckCodeManager.DEST_LEN characters
     * long. A hit shows the name and moves focus to weight. A shorter, longer or unknown code
     * clears tvDest but leaves currentAreaEntity as it was.
     */
    void onDestTextChange(CharSequence s, int start, int before, int count) {
        String destCode = s.toString();
        if (destCode.length() == CheckCodeManager.DEST_LEN) {
            AreaBean areaEntity = AreaDao.get().queryByCode(destCode);
            if (areaEntity != null) {
                currentAreaEntity = areaEntity;
                tvDest.setText(areaEntity.getName());

                etWeight.requestFocus();
                return;
            }
        }

        tvDest.setText("");
    }

    @Override
    public void onNextPieceClick(View view) {
        saveDbEvent();

        btnSave.setFocusable(false);
        btnSave.setFocusableInTouchMode(false);
    }

    public void onSelectDestClick(View view) {
        Intent intent = new Intent(mContext, SelectDestinationActivity.class);
        startActivityForResult(intent, 0);
    }


    public void onLookRecordsClick(View view) {
        Intent intent = new Intent(mContext, SendInScanRecordActivity.class);
        intent.putExtra("key_intent_biz_data_list", (Serializable) dataList);
        startActivity(intent);
    }

    /**
     * A record is inserted only when every field check passes.
     */
    private void saveDbEvent() {
        if (checkCode()) {
            saveData();
        }
    }

    /**
     * Checks run in screen order and stop at the first failure, which clears only the offending
     * field so just that value is re-entered. The waybill is checked twice: first its general
     * format, then against the rules for the selected carrier's code.
     */
    private boolean checkCode() {
        if (StringUtils.isBlank(tvExpressCompany.getText().toString())) {
            toastAndSpeechError("请先选择快递公司!");
            etYundanhao.resetText("");
            return false;
        }

        if (!CheckCodeManager.checkTelPhone(etTelphone.getContent(), false)) {
            CommonUtils.showErrorToastBySoundVab("寄件人手机号错误!");
            etTelphone.resetText("");
            return false;
        }

        if (StringUtils.isBlank(etDest.getContent()) || StringUtils.isBlank(tvDest.getText().toString())) {
            CommonUtils.showErrorToastBySoundVab("目的地错误!");
            etDest.resetText("");
            return false;
        }
        if (!CheckCodeManager.checkWeight(etWeight.getContent(), true)) {
            etWeight.resetText("");
            return false;
        }

        if (!CheckCodeManager.checkDaoFuYunFei(etYunfei.getContent(), true)) {
            etYunfei.resetText("");
            return false;
        }

        if (!CheckCodeManager.checkYunDanHao(etYundanhao.getContent(), true)) {
            etYundanhao.resetText("");
            return false;
        }

        if (!CheckCodeManager.checkYunDaBarcode(expressCompanyEntity.getCode(), etYundanhao.getContent(), true)) {
            etYundanhao.resetText("");
            return false;
        }

        return true;
    }

    /**
     * Time holds date and time while save date holds only the date. Upload status starts at a
     * fixed initial value.
     */
    private MdJjEntity getSaveBizEntity() {
        MdJjEntity bizEntity = new MdJjEntity();
        bizEntity.setSite(preferences.getBranchCode());
        bizEntity.setUser(preferences.getUserId());
        bizEntity.setTime(DateUtils.dateTimeFormat(new Date()));

        bizEntity.setUpload_status("未");
        bizEntity.setSave_date(DateUtils.dateFormat(new Date()));
        bizEntity.setType(bizEnum.getBizType());

        bizEntity.setExpcom(expressCompanyEntity.getCode());
        bizEntity.setMailno(etYundanhao.getContent());
        bizEntity.setSender_mobile(etTelphone.getContent());
        bizEntity.setDest(currentAreaEntity.getCode());
        bizEntity.setWeight(etWeight.getContent());
        bizEntity.setFreight(etYunfei.getContent());

        boolean yunfeidaofu = cbYunfeidaofu.isChecked();
        if (yunfeidaofu) {
            bizEntity.setPayer_isrec("Y");
        } else {
            bizEntity.setPayer_isrec("N");
        }

        // If no payment radio button is checked, paymode is left unset.
        int rbid = rgPayMode.getCheckedRadioButtonId();
        if (rbid == R.id.rb_xianjin) {
            bizEntity.setPaymode(PAY_MODE_XIANJIN);
        } else if (rbid == R.id.rb_zhifubao) {
            bizEntity.setPaymode(PAY_MODE_ZHIFUBAO);
        } else if (rbid == R.id.rb_weixin) {
            bizEntity.setPaymode(PAY_MODE_WEIXIN);
        }

        // Identity card and name pass through SecurityUtils.encryptSfz before they are stored.
        if (userInfoEntity != null) {
            bizEntity.setSender_identity_card(SecurityUtils.encryptSfz(userInfoEntity.getIdentity_card()));
            bizEntity.setSender_name(SecurityUtils.encryptSfz(userInfoEntity.getName()));
        }

        // When status is 1, a non-blank profile mobile replaces the typed phone. userInfoEntity
        // cannot be null here, since initIntent would have failed at startup.
        if (status == 1 && !StringUtils.isBlank(userInfoEntity.getMobile())) {
            bizEntity.setSender_mobile(userInfoEntity.getMobile());
        }

        bizEntity.setIself(status == 1 ? "Y" : "N");

        LoggerUtils.e(bizEntity.toString());
        return bizEntity;
    }

    /**
     * On success the record goes to index 0, so dataList stays newest first and the scan count
     * shows its size. Clearing etDest fires its text watcher, which empties tvDest, so the next
     * piece needs a fresh destination. The waybill is cleared whether or not the insert worked.
     */
    private void saveData() {
        MdJjEntity bizEntity = getSaveBizEntity();
        if (dao.insert(bizEntity)) {
            saveBizDataSuccess();
            SoundManager.getInstance().success();
            dataList.add(0, bizEntity);
            refreshScanCount(dataList.size());

            etWeight.setText("");
            etYunfei.setText("");
            etDest.setText("");
        } else {
            saveBizDataFailed();
        }
        etYundanhao.resetText("");
    }

    /**
     * A scanned barcode goes through the same waybill validation as a tap on the field.
     */
    @Override
    protected void onQRScanResult(String barcode) {
        etYundanhao.setText(barcode);
        etYundanClick();
    }

    private void etYundanClick() {
        if (CheckCodeManager.checkYunDanHao(etYundanhao.getContent(), true)) {
            etTelphone.requestFocus();
        } else {
            etYundanhao.resetText("");
        }
    }

    /**
     * Request code 0 is the one used by onSelectDestClick. Either extra may be missing, and only
     * those present are applied. Setting etDest fires its text watcher, which repeats the code
     * lookup and may overwrite or clear tvDest and move focus.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
            ExpcomBean exp = data.getParcelableExtra("key_intent_express_company");
            AreaBean dest = data.getParcelableExtra("key_intent_dest");

            if (exp != null) {
                this.expressCompanyEntity = exp;
                tvExpressCompany.setText(exp.getName());
            }

            if (dest != null) {
                currentAreaEntity = dest;
                tvDest.setText(dest.getName());

                etDest.setText(currentAreaEntity.getCode());

                etWeight.resetText("");
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
