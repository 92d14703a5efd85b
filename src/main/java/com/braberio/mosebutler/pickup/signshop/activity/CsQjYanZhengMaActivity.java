/*
 * Lets a clerk look up parcels awaiting pickup by a pickup password or phone number, then confirm
 * each handed-over parcel by scanning or typing its waybill number. A lookup through query
 * downloads the matching entries into checkEntityList, which backs the list adapter, and sets
 * count, which tvDaiQuJian shows. Each waybill entry goes through saveDbEvent. There, checkCode
 * requires a loaded list, a valid waybill, no recent duplicate in the DAO and a match in the list;
 * saveData then inserts a CsQjEntity, removes the matched entry and decrements count. A lookup
 * must therefore come before any waybill can be saved.
 */
package com.braberio.mosebutler.pickup.signshop.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.BizBaseActivity;
import com.braberio.mosebutler.common.widget.RemoveMailNoPrefixTextChange;
import com.braberio.mosebutler.data.db.res.InCheckBean;
import com.braberio.mosebutler.db.biz.dao.ChaoShiQuJianDao;
import com.braberio.mosebutler.db.entity.CsQjEntity;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.manager.CheckCodeManager;
import com.braberio.mosebutler.network.download.DownloadInCheck;
import com.braberio.mosebutler.pickup.signbranch.adapter.InCheckPasswdAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observer;

public class CsQjYanZhengMaActivity extends BizBaseActivity {

    NumberSoundEditText etCode;
    TextView tvDaiQuJian;
    ListView listView;
    StdEditText etYundanhao;

    /**
     * Built on checkEntityList itself, so every change to that list must be followed by
     * notifyDataSetChanged or the rows go stale.
     */
    private InCheckPasswdAdapter adapter;
    private List<InCheckBean> checkEntityList = new ArrayList<>();
    private ChaoShiQuJianDao dao;
    /**
     * Parcels still awaiting pickup: set to the list size after each lookup and lowered by one
     * after each successful save.
     */
    private int count = 0;

    /**
     * Saved entities, newest first, because saveData inserts at index 0.
     */
    private List<CsQjEntity> dataList = new ArrayList<>();

    public void onLookRecordsClick(View view) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biz_csqj_pickupcode);
        // Binding must come before init, since init uses listView and etCode, which stay null
        // until bound.
        ButterKnife.bind(this);
        init();
        // Attached after binding because etYundanhao is only assigned by it.
        new RemoveMailNoPrefixTextChange(etYundanhao);
    }

    protected void init() {
        setBizEnum(BizEnum.ChaoShiQuJian);
        dao = new ChaoShiQuJianDao();

        adapter = new InCheckPasswdAdapter(checkEntityList);
        listView.setAdapter(adapter);
        etCode.resetText("");
    }

    @Override
    public void onNextPieceClick(View view) {
        // The next-piece action saves whatever waybill is in etYundanhao, the same path as a
        // barcode click.
        saveDbEvent();
    }

    void onListViewItemClick( AdapterView<?> parent, View view, int position, long id ){
        // The position indexes checkEntityList directly because the adapter was built on that same
        // list.
        InCheckBean bean = checkEntityList.get(position);
        String message = "快件单号: "+bean.getMailno()+"\n"
                +"快递公司: "+bean.getExpcom()+"\n"
                +"取件密码: "+bean.getPass()+"\n"
                +"手机号码: "+bean.getMobile()+"\n"
                +"库位号: "+bean.getStore()+"\n"
                +"数字标记: "+bean.getMarked()+"\n"
                +"总付款: "+bean.getPay()+"\n"
                +"到付款金额: "+bean.getCollect()+"\n";
        // The null listener on the only button just dismisses the dialog.
        new AlertDialog.Builder(mContext,R.style.AlertDialogTheme)
                .setTitle("详情").setMessage(message).setNegativeButton("返回",null)
                .show();
    }

    void onPickUpCodeClick( View v ){
        getPiecesOnLine();
    }
    void onBarcodeClick( View v ){
        saveDbEvent();
    }

    /**
     * Blank input is rejected with a toast and speech before any network request is made.
     */
    private boolean checkPasswdOrPhone(){
        if( StringUtils.isBlank(etCode.getContent()) ){
            toastAndSpeechError("请输入密码或手机号");
            return false;
        }
        return true;
    }

    private void getPiecesOnLine(){
        if( !checkPasswdOrPhone() ){
            return;
        }
        // 11位按手机号查询，否则按取件密码查询
        String passwd= "",phone="";
        // For example, an 11-character entry such as 12345678901 is sent as the phone with an
        // empty password, while 123456 is sent as the password with an empty phone.
        if( etCode.getContent().length() == 11 ){
            phone=etCode.getContent();
        }else{
            passwd=etCode.getContent();
        }

        query(passwd, phone);
    }

    private void query(String passwd,String phone){
        // The loading dialog is hidden again in either onCompleted or onError.
        PromptDialogTools.showLoading(CsQjYanZhengMaActivity.this,"正在下载取件表");
        // The observer refills the existing list instead of assigning a new one, because the
        // adapter keeps a reference to the original list.
        DownloadInCheck.queryInCheckByOnLineInQuJian(bizEnum.getBizType(),passwd,phone).subscribe(new Observer<List<InCheckBean>>() {
            @Override
            public void onCompleted() {
                PromptDialogTools.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                PromptDialogTools.hideLoading();
                toastAndSpeechError("获取取件表失败!ERROR:"+e.getMessage());
                // On failure the old entries are dropped so checkCode cannot match stale parcels;
                // count becomes 0.
                checkEntityList.clear();
                adapter.notifyDataSetChanged();
                etCode.resetText("");
                count = checkEntityList.size();
                refreshDaiQuJianView();
            }

            @Override
            public void onNext(List<InCheckBean> checkEntityList) {
                // The parameter shadows the field, so the field is reached through the qualified
                // this.
                CsQjYanZhengMaActivity.this.checkEntityList.clear();
                // A null or empty result leaves the list empty, which the check below reports.
                if( checkEntityList != null && checkEntityList.size()>0 ) CsQjYanZhengMaActivity.this.checkEntityList.addAll(checkEntityList);
                adapter.notifyDataSetChanged();

                // With no match the code field is cleared for re-entry; with matches the waybill
                // field is cleared, ready for the first scan.
                if( CsQjYanZhengMaActivity.this.checkEntityList.size() == 0 ){
                    toastAndSpeechError("该密码或手机号无法获取到信息!");
                    etCode.resetText("");
                }else{
                    etYundanhao.resetText("");
                }
                count = CsQjYanZhengMaActivity.this.checkEntityList.size();
                refreshDaiQuJianView();
            }
        });
    }

    private void saveDbEvent() {
        // checkCode has already shown its own message when it returns null; clearing the field
        // readies it for the next scan.
        InCheckBean bean = checkCode();
        if( bean != null ) {
            saveData(bean);
        }else{
            etYundanhao.resetText("");
        }
    }
    private InCheckBean checkCode(){
        // Without a prior lookup there is nothing to match against.
        if( this.checkEntityList.size() < 1 ){
            toastAndSpeechError("请先输入密码或手机号获取上架信息!");
            return null;
        }
        String yundanhao = etYundanhao.getContent();
        if (!CheckCodeManager.checkYunDanHao(yundanhao, true)) {
            return null;
        }

        // The duplicate window is decided inside the DAO; the message states two minutes.
        if (dao.isRepeatByCode(etYundanhao.getContent())) {
            toastAndSpeechError("2分钟内不能重复扫描!");
            return null;
        }
        int count = this.checkEntityList.size();
        // A linear scan where the first exact waybill match wins; daoFuKuanTiShi is called for
        // that entry before it is returned.
        for( int i = 0; i < count; i ++ ){
            InCheckBean bean = this.checkEntityList.get(i);
            if( yundanhao.equals(bean.getMailno()) ){
                daoFuKuanTiShi(bean);
                return bean;
            }
        }
        toastAndSpeechError("在上架表中未找到该单号!");
        return null;
    }

    private CsQjEntity getSaveBizEntity(InCheckBean inCheckBean) {
        CsQjEntity entity = new CsQjEntity();
        entity.setSite(preferences.getBranchCode());

        entity.setUser(preferences.getUserId());
        // Time holds the full date-time, while save_date holds only the date.
        entity.setTime(DateUtils.dateTimeFormat(new Date()));
        // Every new record starts with this upload status value.
        entity.setUpload_status("未");
        entity.setSave_date(DateUtils.dateFormat(new Date()));

        entity.setType(bizEnum.getBizType());
        // The waybill is read from the text field again, so this must run before the field is
        // reset at the end of saveData.
        entity.setMailno(etYundanhao.getContent());
        // Receiver mobile is only filled when a matching entry is supplied.
        if( inCheckBean != null ) {
            entity.setReceiver_mobile(inCheckBean.getMobile());
        }

        return entity;
    }

    private void saveData(InCheckBean bean) {
        CsQjEntity entity = getSaveBizEntity(bean);
        // Only on a successful insert is the entity listed and the matched entry removed; a failed
        // insert leaves the pickup list unchanged.
        boolean isSuccess = dao.insert(entity);
        if (isSuccess) {
            saveBizDataSuccess();
            dataList.add(0, entity);

            if( bean != null ) {
                checkEntityList.remove(bean);
                count--;
                adapter.notifyDataSetChanged();
            }

            refreshDaiQuJianView();
        } else {
            saveBizDataFailed();
        }
        // Cleared in both branches, so the next scan starts empty.
        etYundanhao.resetText("");
    }

    /**
     * 刷新待取件数量
     */
    private void refreshDaiQuJianView() {
        // Clamps the value so that an extra decrement never shows a negative number.
        if (count < 0) {
            count = 0;
        }
        tvDaiQuJian.setText(count + "");
    }

    @Override
    protected void onQRScanResult(String result) {
        // Placing the scan in the field lets the same checkCode path handle it, since that path
        // reads the field.
        etYundanhao.setText(result);
        saveDbEvent();
        return;
    }


}
