/*
 * Shows the settings menu as a list of MenuEntity rows and opens what each row points to. loadData
 * fills dataList once in init. The adapter, item clicks and number keys all index into that same
 * list through selectPosition. A row with a class opens that activity; otherwise a non-blank
 * action opens a system screen; otherwise resultOtherPosition runs, where the shelf-number clear
 * row asks for confirmation and then deletes the ShelfInfoDao table on a background thread. F1
 * flips the Logger debug flag and shows a toast.
 */
package com.braberio.mosebutler.morefunc.setting.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;

import com.braberio.library.log.Logger;
import com.braberio.library.network.upload.UploadResultSubject;
import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.common.entity.MenuEntity;
import com.braberio.mosebutler.data.db.dao.ShelfInfoDao;
import com.braberio.mosebutler.data.file.MbPreferences;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.login.activity.SwitchSettingActivity;
import com.braberio.mosebutler.login.activity.UploadSettingActivity;
import com.braberio.mosebutler.morefunc.about.AboutActivity;
import com.braberio.mosebutler.morefunc.setting.adapter.SettingAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class MoreSettingActivity extends BaseActivity {

    /**
     * Menu rows in display order. A row's list index is both its adapter position and its
     * number-key index, so reordering loadData changes which key opens which screen.
     */
    private List<MenuEntity> dataList = new ArrayList<>();

    private SettingAdapter adapter = null;
    private RecyclerView recyclerView = null;

    private String startTime = "2019-04-23 00:00:00";
    private String endTime = "2019-04-23 17:20:00";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        ButterKnife.bind(this);
        setupToolbar("设置");
        init();
    }

    /**
     * loadData must run before the adapter is built, because the adapter is handed this same list
     * and nothing here notifies it of later additions.
     */
    protected void init() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        loadData(dataList);
        adapter = new SettingAdapter(dataList);
        recyclerView.setAdapter(adapter);
        // This LinearLayoutManager replaces the grid set above, so the menu renders as a
        // single-column list.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View v, int position) {
                // Clicks and key presses both go through selectPosition, so both follow the same
                // class, action, fallback order.
                selectPosition(position);
            }
        });
    }

    private void loadData(List<MenuEntity> list) {
        list.add(new MenuEntity(getString(R.string.menu_download_config_info), R.mipmap.dowm_black, BasicConfigActivity.class));
        list.add(new MenuEntity(getString(R.string.menu_download), R.mipmap.dowm_black, DownloadSettingActivity.class));
        list.add(new MenuEntity(getString(R.string.menu_modify_passwd), R.mipmap.edit_black, ModifyPasswdActivity.class));
        list.add(new MenuEntity(getString(R.string.pickup_code_print_setting), R.mipmap.edit_black, PickupCodePrintSettingActivity.class));
        list.add(new MenuEntity(getString(R.string.menu_switch_setting), R.mipmap.switch_black, SwitchSettingActivity.class));
        list.add(new MenuEntity(getString(R.string.menu_shangjia_setting), R.mipmap.switch_black, ShangJiaSettingActivity.class));
        list.add(new MenuEntity(getString(R.string.sms_notice_settting), R.mipmap.switch_black, SmsSettingActivity.class));
        list.add(new MenuEntity(getString(R.string.upload_setting), R.mipmap.ic_upload_setting, UploadSettingActivity.class));
        list.add(new MenuEntity(getString(R.string.menu_download_goods_time_setting), R.mipmap.down, DownloadGoodsTimeSettingActivity.class));
        list.add(new MenuEntity(getString(R.string.menu_wifi_setting), R.mipmap.wifi_black, Settings.ACTION_WIFI_SETTINGS));
        list.add(new MenuEntity(getString(R.string.menu_blue_setting), R.mipmap.blue_black, Settings.ACTION_BLUETOOTH_SETTINGS));
        // The shelf-number clear row is left out only when the branch owner equals "flow". Calling
        // equals on the literal means a null owner still gets the row.
        if (!"flow".equals(MbPreferences.getInstance().getBranchOwner())) {
            list.add(new MenuEntity(getString(R.string.huojiahao_clear), R.mipmap.delete_black));
        }
        list.add(new MenuEntity("Ocr识别设置", OcrSpotSettingActivity.class));
        list.add(new MenuEntity("测试识别单号", CameraSpotDemoActivity.class));
        list.add(new MenuEntity("数据重传", R.mipmap.ic_upload_setting, ReUploadDatasActivity.class));
        list.add(new MenuEntity(getString(R.string.menu_about), R.mipmap.about, AboutActivity.class));
        list.add(new MenuEntity("消息列表", MessageActivity.class));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int keyNumber = -1;
        // Number keys 1..9 select items 0..8, key 0 selects item 9
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            // For KEYCODE_5, keyNumber = 5 - 1 = 4, which is the fifth row, the pickup code print
            // setting. KEYCODE_0 gives -1 here and is remapped below to 9, which is the Wi-Fi
            // settings row.
            keyNumber = keyCode - KeyEvent.KEYCODE_1;
            if (keyCode == KeyEvent.KEYCODE_0) {
                keyNumber = 9;
            }
            // A digit whose index is at or past dataList.size() selects nothing.
            if (keyNumber < dataList.size()) {
                selectPosition(keyNumber);
            }
        }
        // F1 toggles debug logging on each press and shows a toast for the new state.
        switch (keyCode){
            case KeyEvent.KEYCODE_F1:
                if (Logger.isDebug()){
                    Logger.debug(false);
                    ToastTools.showToast("调试日志关闭");
                } else {
                    Logger.debug(true);
                    ToastTools.showToast("调试日志开启");
                }
                break;
        }
        // Every key, including a digit that just opened a row, is still passed on to the default
        // handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Chooses by priority: an explicit activity class wins over an action string, and only rows
     * with neither reach resultOtherPosition. position must be a valid index into dataList.
     */
    private void selectPosition(int position) {
        MenuEntity entity = dataList.get(position);
        if (entity.getNextCls() != null) {
            Intent intent = new Intent(mContext, entity.getNextCls());
            startActivity(intent);
        } else if (!StringUtils.isBlank(entity.getAction())) {
            // Implicit intent for a system screen such as Settings.ACTION_WIFI_SETTINGS.
            Intent intent = new Intent(entity.getAction());
            startActivity(intent);
        } else {
            resultOtherPosition(entity);
        }
    }

    private void resultOtherPosition(MenuEntity entity) {
        // Matches the row by its displayed title against the same string resource used in
        // loadData, so the two must stay the same resource.
        if (entity.getTitle().equals(getString(R.string.huojiahao_clear))) {
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("是否清空货架信息表!")
                    .setNegativeButton("清空", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            clearHuoJiaHaoTable();
                        }
                    })
                    .setPositiveButton("取消", null)
                    .show();
        } else {
            // Any other row that reaches this point gets a toast saying the function is not
            // enabled.
            ToastTools.showToast("功能未开启");
        }
    }

    private void resetData() {
        PromptDialogTools.showLoading(this, "正在重置数据...");
        Observable.create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> subscriber) {
                long data = 0;
                long unSendCount = 0;
                try {
                    for (BizEnum bizEnum : BizEnum.values()) {
                        data += bizEnum.getDao().updateResetData(startTime, endTime);
                        unSendCount += bizEnum.getDao().countTotalUnsend();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                UploadResultSubject.getInstance().setUnSendCount((int) unSendCount, 0);
                subscriber.onNext(data);
                subscriber.onCompleted();
            }
        }).compose(BaseActivity.<Long>applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(
                        new Action1<Long>() {
                            @Override
                            public void call(Long data) {
                                PromptDialogTools.hideLoading();
                                if (data > 0) {
                                    ToastTools.showToast("已重置" + data + "条数据!");
                                } else {
                                    ToastTools.showToast("无重置数据!");
                                }
                            }
                        }
                );
    }

    /**
     * Shows a loading prompt, deletes every ShelfInfoDao row on a new thread so the database work
     * stays off the UI thread, then hides the prompt through runOnUiThread because the dialog
     * belongs to the main thread.
     */
    private void clearHuoJiaHaoTable() {
        PromptDialogTools.showLoading(this, "正在清空货架号表...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                ShelfInfoDao.get().deleteAll();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PromptDialogTools.hideLoading();
                    }
                });
            }
        }).start();
    }
}
