/*
 * Reads an identity card through an NFC reader service in another app, bound over AIDL, and shows
 * its fields on screen. onCreate binds the service. A tap on the read button calls startNFC, which
 * clears the form, shows a loading dialog, arms a 10-second timeout message and calls the
 * service's create on a worker thread, passing the callback stub. The service delivers the card as
 * a Map to setInfo on a binder thread. The stub copies it into an SfzEntity and posts it to
 * nFCHandle, so handleNFCMsg and showView run on the main thread. The last good reading stays in
 * sfzEntity for the next button.
 */
package com.braberio.mosebutler.common.realname;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.BitmapUtil;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.common.entity.SfzEntity;
import com.yunda.bmapp.function.receive.activity.readIDCardAIDL.NFCCallBackIdCard;
import com.yunda.bmapp.function.receive.activity.readIDCardAIDL.NFCReadIDCard;

import java.util.Map;

public class X7SfzShiBieActivity extends BaseActivity {

    /**
     * Message codes handled by handleNFCMsg: NFC_WHAT carries a card reading, and DELAY_WHAT is
     * the loading timeout that startNFC posts.
     */
    private static final int NFC_WHAT = 10;
    private static final int DELAY_WHAT = 12;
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
    /**
     * Created in bindSfzService on the main thread, so messages sent to it from the binder
     * callback are handled on the main thread, where views may be touched.
     */
    protected Handler nFCHandle = null;
    /**
     * Set when the service connects and cleared when it disconnects; while it is null, startNFC
     * shows a toast instead of reading.
     */
    private NFCReadIDCard nfcService;
    private ServiceConnection conn = null;
    private NFCCallBackIdCard.Stub callBackIdCard = null;
    /**
     * Last card read successfully; startNFC resets it to null at the start of each read, and
     * nextBtnClick checks it.
     */
    private SfzEntity sfzEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sfz_shibie);
        //绑定控制器
        ButterKnife.bind(this);

        //设置标题栏
        setupToolbar("身份证识别", true);

        init();
    }

    @Override
    protected void backPreActivity() {
        finish();
    }

    private void init() {
        bindSfzService();
    }

    protected void bindSfzService() {
        nFCHandle = new Handler() {
            public void handleMessage(Message msg) {
                handleNFCMsg(msg);
            }
        };

        // Called by the remote service on a binder thread with the card fields keyed by name. Each
        // value is trimmed and copied into a new entity, and the photo stays a Base64 string until
        // showView decodes it.
        callBackIdCard = new NFCCallBackIdCard.Stub() {
            @Override
            public void setInfo(Map idcard) throws RemoteException {
                SfzEntity sec = new SfzEntity();
                sec.setName(idcard.get("name").toString().trim());
                sec.setSex(idcard.get("sex").toString().trim());
                sec.setNation(idcard.get("nation").toString().trim());
                sec.setBirthday(idcard.get("birthday").toString().trim());
                sec.setAddress(idcard.get("address").toString().trim());
                sec.setIdCode(idcard.get("idCode").toString().trim());
                sec.setDepartment(idcard.get("department").toString().trim());
                sec.setDate(idcard.get("date").toString().trim());
                sec.setPhoto(idcard.get("photo").toString().trim());
                // Posting through the handler hands the result over to the main thread.
                if (nFCHandle != null) {
                    Message msge = new Message();
                    msge.what = NFC_WHAT;
                    msge.obj = sec;
                    nFCHandle.sendMessage(msge);
                }

            }
        };

        conn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                nfcService = NFCReadIDCard.Stub.asInterface(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                nfcService = null;
            }
        };


        // An explicit component together with the action targets the reader service in the other
        // app, and BIND_AUTO_CREATE starts it if it is not running. Binding is asynchronous, so
        // nfcService stays null until onServiceConnected runs.
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.yunda.bmapp.function.receive.activity", "com.yunda.bmapp.function.receive.activity.service.NFCReadIDCardService"));

        intent.setAction("cn.com.hnisi.nfc.service");

        bindService(intent, conn, BIND_AUTO_CREATE);

    }

    @Override
    protected void onDestroy() {
        // Tells the service to stop before the connection is dropped; unbindService needs conn,
        // which onCreate always sets through init.
        try {
            if (nfcService != null) {
                nfcService.finish();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        unbindService(conn);
        super.onDestroy();
    }

    protected void startNFC() {
        // A dialog that is already showing means a read is in progress, so a second tap is
        // ignored.
        if (PromptDialogTools.isShowing()) {
            return;
        }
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

        PromptDialogTools.showLoading(this, "正在识别身份证...");
        // If no card arrives within 10000 ms, the DELAY_WHAT message hides the loading dialog.
        nFCHandle.sendEmptyMessageDelayed(DELAY_WHAT, 10000);

        ToastTools.showToast("开始识别身份证");


        // The remote create call runs off the main thread; only the path with no service goes back
        // to the UI thread to show a toast and hide the dialog.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (nfcService != null) {
                        Intent intent = new Intent();
                        nfcService.create(callBackIdCard, intent);
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastTools.showToast("服务未开启,请退出重新进入");
                                PromptDialogTools.hideLoading();
                            }
                        });
                    }

                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    public void onGetSfzInfoCLick(View view) {

    }

    /**
     * On a reading, both the result message and the pending timeout are removed, so a stale
     * timeout cannot later hide the loading dialog of a newer read.
     */
    protected void handleNFCMsg(Message msg) {
        if (msg.what == NFC_WHAT) {
            PromptDialogTools.hideLoading();
            nFCHandle.removeMessages(NFC_WHAT);
            nFCHandle.removeMessages(DELAY_WHAT);
            SfzEntity tmpSfz = (SfzEntity) msg.obj;
            if (tmpSfz != null){
                ToastTools.showToast("身份证已识别到");
                sfzEntity = tmpSfz;
                showView(tmpSfz);
            }
        } else if (msg.what == DELAY_WHAT) {
            PromptDialogTools.hideLoading();
        }

    }

    /**
     * Any exception while filling the views, such as a malformed Base64 photo, is caught and
     * printed, and the fields set up to that point stay as they are.
     */
    protected void showView(SfzEntity tmpSfz) {
        if (tmpSfz == null){
            return;
        }
        try {
            tvName.setText(tmpSfz.getName());
            tvSex.setText(tmpSfz.getSex());
            tvNation.setText(tmpSfz.getNation());
            tvBirthday.setText(tmpSfz.getBirthday());
            tvAddress.setText(tmpSfz.getAddress());
            tvId.setText(tmpSfz.getIdCode());
            tvDepartment.setText(tmpSfz.getDepartment());
            tvDate.setText(tmpSfz.getDate());
            // A blank photo string falls back to the bundled face image.
            if (!StringUtils.isBlank(tmpSfz.getPhoto())) {
                byte[] photo = Base64.decode(tmpSfz.getPhoto(), Base64.DEFAULT);
                ivPhoto.setImageBitmap(BitmapUtil.bytes2Bimap(photo));
            } else {
                ivPhoto.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.face));
            }
        } catch (
                Exception e)

        {
            e.printStackTrace();
        }
    }

    /**
     * The view binding wires both buttons to this method, and the view id picks the action.
     */
    void onBtnClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_get_sfz) {
            startNFC();
        } else if (id == R.id.btn_next) {
            nextBtnClick();
        }
    }

    public void onPickupClick(View view) {

    }

    /**
     * Only checks that a card has been read.
     */
    private void nextBtnClick() {
        if (sfzEntity == null){
            ToastTools.showToast("请先识别身份证");
        }

    }
}
