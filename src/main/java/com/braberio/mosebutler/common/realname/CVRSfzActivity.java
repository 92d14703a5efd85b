/*
 * Shows the fields of an ID card read through a Bluetooth card reader. On creation the activity
 * binds its views, registers itself as the reader's listener and, when Bluetooth is on, connects
 * to the device. The read button then starts a read, and the reader delivers the card through
 * onReaderResult, which hands it to showView. sfzEntity holds the last card shown and is cleared
 * whenever the fields are cleared. On destroy the activity disconnects and unregisters from the
 * shared reader.
 */
package com.braberio.mosebutler.common.realname;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.BitmapUtil;
import com.braberio.library.utils.BlueUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.common.entity.SfzEntity;
import com.braberio.mosebutler.cvr.IdcReaderManager;

public class CVRSfzActivity extends BaseActivity implements IdcReaderManager.OnReaderListener {

    TextView tvName;
    TextView tvSex;
    TextView tvNation;
    ImageView ivPhoto;
    TextView tvBirthday;
    TextView tvAddress;
    TextView tvId;
    TextView tvDepartment;
    TextView tvDate;
    Button btnGetSfz;
    Button btnNext;
    Toolbar toolBar;
    Button btnConnect;
    Button btnDisconnect;
    Button btnBlueSetting;

    private IdcReaderManager readerManager;
    private SfzEntity sfzEntity = null;

    /**
     * Click handler that the view binding attaches to the read and next buttons; any other id
     * falls through without effect.
     */
    void onBtnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_sfz:
                readCard();
                break;
            case R.id.btn_next:
                nextBtnClick();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crv_reader);
        // Binding must happen before init, because reader callbacks reach showView, which writes
        // to these bound views.
        ButterKnife.bind(this);
        setupToolbar("身份证识别", true);
        init();
    }

    private void init() {
        // The listener is registered before any connect. When Bluetooth is off, the method returns
        // after registering but without connecting, so readCard reports the device as not
        // connected.
        initBlue();
        if (!BlueUtils.isBluetoothEnable()) {
            ToastTools.showToast(getString(R.string.blue_not_enable_toast));
            return;
        }
        connect();
    }

    private void nextBtnClick() {
        if (sfzEntity == null) {
            ToastTools.showToast("请先识别身份证");
        }
    }

    @Override
    protected void onDestroy() {
        // The device is disconnected before the listener is removed; the null check guards only
        // the unregister call.
        disConnect();
        if (null != readerManager) {
            readerManager.unregister();
        }
        super.onDestroy();
    }

    /**
     * 初始化蓝牙
     */
    private void initBlue() {
        //获得单例对象
        readerManager = IdcReaderManager.getInstance();
        readerManager.register(this);
    }

    /**
     * 显示读取结果
     */
    private void showView(SfzEntity bean) {
        // A null bean clears every field and sfzEntity; readCard relies on this to wipe the
        // previous card before a new read.
        if (bean == null) {
            sfzEntity = null;
            tvName.setText("");
            tvSex.setText("");
            tvNation.setText("");
            tvBirthday.setText("");
            tvAddress.setText("");
            tvId.setText("");
            tvDepartment.setText("");
            tvDate.setText("");
            ivPhoto.setImageBitmap(null);
            return;
        }
        try {
            Log.d("MbApp", "ID card read");
            tvName.setText(bean.getName());
            tvSex.setText(bean.getSex());
            tvNation.setText(bean.getNation());
            tvBirthday.setText(bean.getBirthday());
            tvAddress.setText(bean.getAddress());
            tvId.setText(bean.getIdCode());
            tvDepartment.setText(bean.getDepartment());
            tvDate.setText(bean.getDate());
            // sfzEntity is set only after all text fields are filled, so an exception while
            // filling leaves its earlier value in place.
            sfzEntity = bean;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The photo arrives as a Base64 string. A blank value or any decode failure shows the
            // R.mipmap.face placeholder instead.
            if (!StringUtils.isBlank(bean.getPhoto())) {
                byte[] bytes1 = Base64.decode(bean.getPhoto(), Base64.DEFAULT);
                ivPhoto.setImageBitmap(BitmapUtil.bytes2Bimap(bytes1));
            } else {
                ToastTools.showToast("照片解码失败，请检查路径" + Environment.getExternalStorageDirectory() + "/wltlib/");
                ivPhoto.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.face));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ivPhoto.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.face));
        }
    }

    /**
     * 连接设备
     */
    public void connect() {
        if (readerManager.isConnectDevice()) {
            ToastTools.showToast("已连接设备");
            return;
        }
        readerManager.connect(this);
    }

    /**
     * 读取身份证
     */
    public void readCard() {
        // A read that is already running is not started again.
        if (readerManager.isReadIdCard()) {
            ToastTools.showToast("已经在读取身份证...");
            return;
        }
        if (readerManager.isConnectDevice()) {
            // Clearing first keeps the previous card's data off screen until the new result
            // arrives through onReaderResult.
            showView(null);
            ToastTools.showToast("请把身份证放到设备上");
            readerManager.readCard();
        } else {
            ToastTools.showToast("设备未连接,请连接设备!");
        }
    }

    /**
     * 断开设备
     */
    public void disConnect() {
        readerManager.disConnect();
    }

    @Override
    public void onReaderResult(SfzEntity bean) {
        // Passes the reader's result straight to showView, which also treats a null bean as a
        // request to clear the screen.
        showView(bean);
    }

}
