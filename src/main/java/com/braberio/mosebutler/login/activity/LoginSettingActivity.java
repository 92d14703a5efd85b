/*
 * Builds the settings menu shown from login and handles the entries that carry no target activity.
 * A tapped entry is matched by its title text and leads to a confirmed base-data download, a
 * password-checked copy of the database to the SD card, the system Wi-Fi settings, or a confirmed
 * wipe of MbPreferences. Titles that match none of these are passed to the superclass. The
 * DownloadInit helper is created in init and reused for each download.
 */
package com.braberio.mosebutler.login.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.view.AlertDialogFragment;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.BaseMenuActivity;
import com.braberio.mosebutler.common.entity.MenuEntity;
import com.braberio.mosebutler.data.file.MbPreferences;
import com.braberio.mosebutler.login.thead.CopyDataBaseAsyncTask;
import com.braberio.mosebutler.network.download.DownloadInit;
import com.braberio.mosebutler.network.download.DownloadResult;

import java.util.List;

import rx.functions.Action1;

public class LoginSettingActivity extends BaseMenuActivity {

    private DownloadInit downloadInit;
    @Override
    protected void init() {
        super.init();
        // Must exist before downloadInit runs; one instance serves every download started from
        // this screen.
        downloadInit=new DownloadInit();
    }

    @Override
    protected String getSettingTitle() {
        return getString(R.string.login_setting);
    }

    @Override
    protected void loadData(List<MenuEntity> list) {

        // Three entries pass an activity class and three pass none; the class-less ones are
        // dispatched by their title text in resultOtherPosition, so those strings must stay
        // distinct.
        list.add(new MenuEntity(getString(R.string.menu_server_setting), R.mipmap.service, ServerSettingActivity.class));
        list.add(new MenuEntity(getString(R.string.menu_download_all), R.mipmap.down));
        list.add(new MenuEntity(getString(R.string.menu_switch_setting),R.mipmap.switchico, SwitchSettingActivity.class));
        list.add(new MenuEntity(getString(R.string.menu_wifi_setting),R.mipmap.wifi));
        list.add(new MenuEntity(getString(R.string.menu_copy_database), R.mipmap.data));

        list.add(new MenuEntity(getString(R.string.clear_data), R.drawable.ic_clear));
    }
    @Override
    protected void resultOtherPosition(MenuEntity entity) {

        // Each branch compares against the same string resource used in loadData, so a title and
        // its handler stay linked as long as both use that resource.
        if(entity.getTitle().equals(getString(R.string.menu_download_all))){
            downloadClick();
        }else if(entity.getTitle().equals(getString(R.string.menu_copy_database))){

            final StdEditText editText=new StdEditText(mContext);
            // The confirm action is attached to the negative button and cancel to the positive
            // one, so the password check runs from the negative button.
            new AlertDialog.Builder(mContext).setTitle(getString(R.string.title_input_passwd))
                    .setView(editText)
                    .setNegativeButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            String text=editText.getContent();
                            // The copy starts only when the typed text equals the fixed code
                            // exactly; blank or different input gives the error sound, vibration
                            // and a password-error toast.
                            if(!StringUtils.isBlank(text)&&text.equals("159357")){
                                copyToSD();
                            }else{
                                alertErrorSoundAndVibrator();
                                ToastTools.showToast(R.string.passwd_error);
                            }
                        }
                    }).setPositiveButton(getString(R.string.cancel),null).show();
        }else if(entity.getTitle().equals(getString(R.string.menu_wifi_setting))){
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }else if(entity.getTitle().equals(getString(R.string.clear_data))){
            AlertDialogFragment.newInstance("确定清除基础数据")
                    .setOnClickListener(new AlertDialogFragment.OnClickListener() {
                        @Override
                        public void onClick(boolean confirm) {
                            if(confirm){
                                // Runs only after the user confirms; it clears every value held by
                                // MbPreferences, and declining does nothing.
                                MbPreferences.getInstance().clear();
                                ToastTools.showToast("清除成功!");
                            }
                        }
                    })
                    .show(getSupportFragmentManager(),"clear");
        }else{
            super.resultOtherPosition(entity);
        }
    }

    //下载
    private void downloadClick(){
        // The download starts only when the user confirms; declining closes the dialog with no
        // request.
        AlertDialogFragment.newInstance("确定下载基础数据?")
                .setOnClickListener(new AlertDialogFragment.OnClickListener() {
                    @Override
                    public void onClick(boolean confirm) {
                        if(confirm){
                            downloadInit();
                        }
                    }
                })
                .show(getSupportFragmentManager(),"download");

    }

    private void downloadInit(){
        // bindToLifecycle ends the subscription with the matching lifecycle event, so late results
        // are dropped. A result whose isSuccess is false shows its own message, while a stream
        // error shows a generic network hint instead.
        downloadInit.downloadGlobalInit().compose(bindToLifecycle()).subscribe(new Action1<DownloadResult>() {
            @Override
            public void call(DownloadResult downloadResult) {
               if(downloadResult.isSuccess()){
                   ToastTools.showToast("下载成功!");
               }else{
                   ToastTools.showToast("下载失败,原因："+downloadResult.getMsg());
               }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
               ToastTools.showToast("下载失败,请检查网络!");
            }
        });
    }

    /** 数据库文件拷贝到SD卡
     *
     * */
    private void copyToSD(){
        // The task receives this activity; execute starts it and returns at once, so the copy is
        // not finished when this method ends.
        new CopyDataBaseAsyncTask(this).execute();


    }

}
