/*
 * Records sign-offs of waybills at a chosen storage point. Each scanned or typed number is
 * validated, optionally verified through the base class, then saved as a sign-sales row and shown
 * at the top of the session list. checkData gates every save. When the in-check preference is on,
 * checkShangJia is called and the base class answers through checkInCheckSuccess or
 * checkCheckFailure; otherwise saveDataInDb runs directly. The storage point arrives through
 * onActivityResult and the SMS balance through querySmsCountResult after onCreate calls
 * querySmsCount. Both values feed the checks and the saved entity.
 */
package com.braberio.mosebutler.pickup.signsales.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberio.library.manager.SoundManager;
import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.BizBaseActivity;
import com.braberio.mosebutler.common.listener.OnClickSaveDataListener;
import com.braberio.mosebutler.common.utils.CommonUtils;
import com.braberio.mosebutler.common.widget.RemoveMailNoPrefixTextChange;
import com.braberio.mosebutler.data.db.res.AddressBookBean;
import com.braberio.mosebutler.data.db.res.InCheckBean;
import com.braberio.mosebutler.db.biz.dao.SignSalesBizDao;
import com.braberio.mosebutler.db.entity.SignSalesEntity;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.manager.CheckCodeManager;
import com.braberio.mosebutler.manager.MbSoundManager;
import com.braberio.mosebutler.pickup.signsales.adapter.SignSalesScanRecordAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StorageSignScanActivity extends BizBaseActivity {
    @BindView(R.id.tvStorageName)
    TextView tvStorageName;
    @BindView(R.id.etBarcode)
    StdEditText etBarcode;
    @BindView(R.id.switchSendMsg)
    SwitchCompat switchSendMsg;
    @BindView(R.id.etMobile)
    StdEditText etMobile;
    @BindView(R.id.llSendMsg)
    LinearLayout llSendMsg;
    @BindView(R.id.tvSmsCount)
    TextView tvSmsCount;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Selected storage point. checkData refuses to save while it is null, and getSaveBizEntity
     * reads its mobile, name and address.
     */
    private AddressBookBean bookBean = null;
    private SignSalesBizDao bizDao = null;
    private SignSalesScanRecordAdapter adapter = null;
    //短信相关字段
    private boolean isDeductSms = false;//短信查询后的返回值
    /**
     * Remaining SMS balance, clamped to at least 0 when received. A save with the SMS switch on is
     * refused while it is 0 or less.
     */
    private int smsCount = 0;

    /**
     * Rows saved on this screen, newest first. Its size is what refreshScanCount receives.
     */
    private List<SignSalesEntity> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biz_storage_sign);
        ButterKnife.bind(this);
        init();
        new RemoveMailNoPrefixTextChange(etBarcode);
        querySmsCount();
    }

    private void init() {
        bizDao = new SignSalesBizDao();
        setBizEnum(BizEnum.SignSales);
        switchSendMsg.setChecked(false);
        adapter = new SignSalesScanRecordAdapter(dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(StorageSignScanActivity.this));
        recyclerView.setAdapter(adapter);
        etBarcode.resetText("");
    }

    void onBarcodeClick(View view) {
        // Blank input is ignored, so an empty confirm does not trigger the validation messages.
        if (StringUtils.isNotBlank(etBarcode.getContent())) {
            saveDbEvent();
        }
    }

    /**
     * Turning the switch on shows the mobile input and the balance and resets the mobile field.
     * Turning it off hides both, empties the mobile field and calls request on the barcode field.
     */
    void onSendMsgCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            llSendMsg.setVisibility(View.VISIBLE);
            tvSmsCount.setVisibility(View.VISIBLE);
            etMobile.resetText("");
        } else {
            llSendMsg.setVisibility(View.GONE);
            tvSmsCount.setVisibility(View.GONE);
            etMobile.setText("");
            etBarcode.request();
        }
    }

    public void onAddressBookClick(View view) {
        Intent intent = new Intent(mContext, AddressBooksActivity.class);
        intent.putExtra("intent_key_biz_name", bizEnum.getBizName());
        startActivityForResult(intent, AddressBooksActivity.ADDRESS_BOOK_REQUEST);
    }

    @Override
    public void onNextPieceClick(View view) {
        this.saveDbEvent();
    }

    /**
     * Checks run in a fixed order and stop at the first failure. They test, in turn, that a
     * storage point is chosen and its name is shown. With the SMS switch on, they then require a
     * positive balance and a mobile number. Last come the waybill format and a repeat check in
     * bizDao. Every failure clears the barcode field so the next scan starts empty, and a blank
     * mobile also resets the mobile field.
     */
    private boolean checkData() {
        //检查暂存点名称
        if (bookBean == null) {
            ToastTools.showToast("请先选择暂存点名称!");
            MbSoundManager.getInstance().please_select_zancun();
            etBarcode.resetText("");
            return false;
        }

        // A selected bean is not enough on its own: the name shown for it must also be non-blank.
        // For example, a storage point with an empty name fails here.
        String serviceName = tvStorageName.getText().toString();
        if (StringUtils.isBlank(serviceName)) {
            ToastTools.showToast("暂存点名称(地址)不能为空!");
            MbSoundManager.getInstance().please_select_zancun();
            etBarcode.resetText("");
            return false;
        }
        //检查当sendmsg开关打开时，短信条数和手机号码
        if (switchSendMsg.isChecked()) {
            if (smsCount <= 0) {
                CommonUtils.showErrorToastBySound("剩余短信条数不够,请先充值!");
                etBarcode.resetText("");
                return false;
            }
            if (StringUtils.isBlank(etMobile.getContent())) {
                CommonUtils.showErrorToastBySound("联系电话不能为空!");
                etMobile.resetText("");
                etBarcode.resetText("");
                return false;
            }
        }

        //检查单号
        if (!CheckCodeManager.checkYunDanHao(etBarcode.getContent(), true)) {
            etBarcode.resetText("");
            return false;
        }
        //单号是否重复
        if (bizDao.isRepeat(etBarcode.getContent())) {
            speechError("2分钟内不能重复扫描!");
            MbSoundManager.getInstance().repeat_sign();
            etBarcode.resetText("");
            return false;
        }
        return true;
    }

    /**
     * 保存进数据库中
     */
    private void saveDbEvent() {
        // With the in-check preference on, the save waits for the base class to call back into
        // checkInCheckSuccess or checkCheckFailure.
        boolean isOk = checkData();
        if (isOk) {
            //开启了验证签收
            if (preferences.isInCheckQS()) {
                checkShangJia(etBarcode.getContent(), INCHECK_SIGN_TYPE);
            } else {
                //没有开启验证
                saveDataInDb();
            }
        }
    }

    @Override
    protected void checkInCheckSuccess(InCheckBean checkBean) {
        // A successful check first runs daoFuKuanTiShi with the check result.
        // isBarcodeExistInExpressBean then decides through its listener whether the row is saved
        // or the barcode field is cleared.
        daoFuKuanTiShi(checkBean);

        isBarcodeExistInExpressBean(etBarcode.getContent(), new OnClickSaveDataListener() {
            @Override
            public void onSaveEvent(String mailNo, boolean isSave) {
                if (isSave) {
                    saveDataInDb();
                } else {
                    etBarcode.resetText("");
                }
            }
        });
    }

    @Override
    protected void checkCheckFailure() {
        etBarcode.resetText("");
    }

    //获取要保存进数据库的实体
    private SignSalesEntity getSaveBizEntity() {
        // The current time is read twice: time holds the full date-time and save_date the date
        // only. upload_status starts as 未.
        SignSalesEntity bizEntity = new SignSalesEntity();
        bizEntity.setSite(preferences.getBranchCode());
        bizEntity.setUser(preferences.getUserId());
        bizEntity.setTime(DateUtils.dateTimeFormat(new Date()));
        bizEntity.setUpload_status("未");
        bizEntity.setSave_date(DateUtils.dateFormat(new Date()));
        bizEntity.setType(bizEnum.getBizType());
        bizEntity.setMailno(etBarcode.getContent());
        // send_sms is Y or N from the switch, and user_mobile is set only when the switch is on,
        // so rows without SMS leave it unset.
        bizEntity.setSend_sms(switchSendMsg.isChecked() ? "Y" : "N");
        if (switchSendMsg.isChecked()) {
            bizEntity.setUser_mobile(etMobile.getContent());
        }
        bizEntity.setService_tel(bookBean.getMobile());
        // The address combines the storage point's name and address; for example, name A and
        // address B give A(B).
        bizEntity.setAddress(bookBean.getName() + "(" + bookBean.getAddress() + ")");
        return bizEntity;
    }

    private void saveDataInDb() {
        SignSalesEntity bizEntity = getSaveBizEntity();
        // Only a successful insert updates the list, the scan count and the balance. The barcode
        // field is cleared afterwards either way.
        if (bizDao.insert(bizEntity)) {
            saveBizDataSuccess();
            //播放成功声音
            SoundManager.getInstance().playSignOk();
            dataList.add(0, bizEntity);
            adapter.notifyDataSetChanged();

            refreshScanCount(dataList.size());
            if (switchSendMsg.isChecked()) {
                // The balance is reduced only when the switch is on and the balance query reported
                // deduction. deductSms receives the current balance and 1, and its result becomes
                // the new balance.
                if (isDeductSms) {
                    smsCount = deductSms(smsCount, 1);
                }
            }
            refreshSmsCount(smsCount);
        } else {
            saveBizDataFailed();
        }
        etBarcode.resetText("");
    }

    @Override
    protected void onQRScanResult(String qrData) {
        // A QR scan fills the barcode field and goes through the same validation and save as a
        // typed entry.
        etBarcode.setText(qrData);
        saveDbEvent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The selection is replaced only when the request code, result code, intent and bean all
        // match; otherwise the previous storage point stays. super is always called, so base-class
        // handling of other results still runs.
        if (requestCode == AddressBooksActivity.ADDRESS_BOOK_REQUEST) {
            if (resultCode == AddressBooksActivity.ADDRESS_BOOK_RESULT) {
                if (data != null) {
                    AddressBookBean bookBean = data.getParcelableExtra("intent_key_address_book");
                    if (bookBean != null) {
                        this.bookBean = bookBean;
                        tvStorageName.setText(bookBean.getName());
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void querySmsCountResult(boolean isDeductSms, int smsCount) {
        this.isDeductSms = isDeductSms;
        // Negative values are stored as 0, for example -3 becomes 0, which checkData treats as no
        // balance.
        if (smsCount < 0) {
            smsCount = 0;
        }
        this.smsCount = smsCount;
        refreshSmsCount(smsCount);
    }

    /**
     * Also makes the balance visible, even when the SMS switch is off.
     */
    private void refreshSmsCount(int smsCount) {
        tvSmsCount.setText("剩余条数:" + smsCount);
        tvSmsCount.setVisibility(View.VISIBLE);
    }


}
