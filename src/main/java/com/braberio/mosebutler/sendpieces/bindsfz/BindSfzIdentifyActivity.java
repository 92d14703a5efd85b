/*
 * Reads an identity card, then sends its number and name with a typed mobile number through a
 * remote bind call. BuildModel.isX7() chooses one of two reader paths. On X7 the activity binds to
 * an external NFC service, whose callback posts results through nFCHandle. On other models it
 * registers with the IdcReaderManager singleton, connects over Bluetooth and gets results through
 * onReaderResult. Both paths end in showView, which fills the fields and stores the card in
 * sfzEntity; bindIdentityCard needs that card and a mobile number. init sets up the chosen path in
 * onCreate and close tears it down in onDestroy; DEBUG builds use a fixed sample card instead.
 */
package com.braberio.mosebutler.sendpieces.bindsfz;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.BitmapUtil;
import com.braberio.library.utils.BlueUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.app.AppConfig;
import com.braberio.mosebutler.app.BuildModel;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.common.entity.SfzEntity;
import com.braberio.mosebutler.common.error.ParseResponseException;
import com.braberio.mosebutler.common.utils.CommonUtils;
import com.braberio.mosebutler.cvr.IdcReaderManager;
import com.braberio.mosebutler.network.ApiServiceFactory;
import com.braberio.mosebutler.network.ErrorCodeTools;
import com.braberio.mosebutler.network.response.BaseResponse;
import com.yunda.bmapp.function.receive.activity.readIDCardAIDL.NFCCallBackIdCard;
import com.yunda.bmapp.function.receive.activity.readIDCardAIDL.NFCReadIDCard;

import java.util.Map;

import rx.functions.Action1;

/**
 * 绑定寄件人信息（身份证识别）
 */
public class BindSfzIdentifyActivity extends BaseActivity implements IdcReaderManager.OnReaderListener {

    /**
     * Message code for the 10000 ms read timeout posted by startNFC; NFC_WHAT marks a card result
     * posted from the service callback.
     */
    private static final int DELAY_WHAT = 12;
    private static final int NFC_WHAT = 10;
    /**
     * Card currently shown. Null means nothing has been read yet or the screen was cleared, and
     * bindIdentityCard refuses to continue while it is null.
     */
    private SfzEntity sfzEntity = null;
    TextView tvName;
    TextView tvSex;
    TextView tvNation;
    ImageView ivPhoto;
    TextView tvBirthday;
    TextView tvAddress;
    TextView tvId;
    TextView tvDepartment;
    TextView tvDate;
    NumberSoundEditText etMobile;

    /**
     * Both buttons are wired here by the view binding; any other view id falls through the switch
     * and does nothing.
     */
    void onBtnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_sfz://读取身份证
                shibieClick();
                break;
            case R.id.btn_bind://绑定身份证
                bindIdentityCard();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_sfz_shibie);
        // Must follow setContentView so the binding can find the views, because init may call
        // showView, which uses them.
        ButterKnife.bind(this);
        setupToolbar("身份证绑定", true);

        init();
    }

    private void init() {
        // DEBUG builds skip both readers and show a fixed sample card. In this case nFCHandle and
        // readerManager stay null.
        if (AppConfig.DEBUG) {
            sfzEntity = new SfzEntity();
            sfzEntity.setName("张三");
            sfzEntity.setSex("男");
            sfzEntity.setNation("汉");
            sfzEntity.setBirthday("1990-01-01");
            sfzEntity.setAddress("某省某市某区某街道");
            sfzEntity.setIdCode("000000199001010000");
            sfzEntity.setDepartment("");
            sfzEntity.setDate("2020-01-01");
            sfzEntity.setPhoto(null);
            showView(sfzEntity);
        } else {
            if (BuildModel.isX7()) {
                //启动服务
                bind();
            } else {
                initBlue();
            }
        }
    }

    private void bindIdentityCard() {
        // Closes any loading dialog still open, such as one from an NFC read still waiting on its
        // timeout, before the checks run.
        PromptDialogTools.hideLoading();
        if (sfzEntity == null) {
            ToastTools.showToast("请先识别身份证");
            return;
        }
        if (StringUtils.isBlank(etMobile.getContent())) {
            ToastTools.showToast("请输入手机号!");
            return;
        }
        // Only the card number and name are sent, along with the typed mobile number.
        bindIdentityCardCode(sfzEntity.getIdCode(), sfzEntity.getName(), etMobile.getContent());
    }

    @Override
    protected void onDestroy() {
        // Releases whichever reader init set up before the base class is torn down.
        close();
        super.onDestroy();
    }

    private void close() {
        // Nothing was connected in DEBUG builds, so nothing is released; the sample card is only
        // shown again.
        if (AppConfig.DEBUG) {
            sfzEntity = new SfzEntity();
            sfzEntity.setName("张三");
            sfzEntity.setSex("男");
            sfzEntity.setNation("汉");
            sfzEntity.setBirthday("1990-01-01");
            sfzEntity.setAddress("某省某市某区某街道");
            sfzEntity.setIdCode("000000199001010000");
            sfzEntity.setDepartment("");
            sfzEntity.setDate("2020-01-01");
            sfzEntity.setPhoto(null);
            showView(sfzEntity);
        } else {
            if (BuildModel.isX7()) {
                unbind();
            } else {
                disConnect();
            }
        }
    }

    private void shibieClick() {
        // Uses the same model check as init, so the read goes to the reader that init set up.
        if (BuildModel.isX7()) {
            startNFC();
        } else {
            readCard();
        }
    }

    private void showView(SfzEntity result) {
        // Null clears every field and the stored card. startNFC, readCard and a successful bind
        // use this to reset the screen.
        if (result == null) {
            this.sfzEntity = null;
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
            tvName.setText(result.getName());
            tvSex.setText(result.getSex());
            tvNation.setText(result.getNation());
            tvBirthday.setText(result.getBirthday());
            tvAddress.setText(result.getAddress());
            tvId.setText(result.getIdCode());
            tvDepartment.setText(result.getDepartment());
            tvDate.setText(result.getDate());
            // The card is stored only after every text field was set, so if a setter throws,
            // sfzEntity keeps its previous value.
            this.sfzEntity = result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The photo is expected as Base64 text. A blank photo shows a toast naming the wltlib
            // folder and falls back to the default face image, and so does any decode error.
            if (!StringUtils.isBlank(result.getPhoto())) {
                byte[] bt = Base64.decode(result.getPhoto(), Base64.DEFAULT);
                ivPhoto.setImageBitmap(BitmapUtil.bytes2Bimap(bt));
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
     * ---------------------------------------------------------------------NFC身份证识别--------------------------------------------------------------------
     */
    private NFCReadIDCard nfcService;
    /**
     * conn, callBackIdCard and nFCHandle are created only in bind() and stay null on the Bluetooth
     * and DEBUG paths; nfcService is set only while the remote service is connected.
     */
    private ServiceConnection conn = null;
    private NFCCallBackIdCard.Stub callBackIdCard = null;
    private Handler nFCHandle = null;

    protected void bind() {
        // Created on the main thread during onCreate, so handleNFCMsg runs on the main thread even
        // when setInfo is called on a binder thread.
        nFCHandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                handleNFCMsg(msg);
            }
        };

        // Builds a card from the map the service returns. Each of the nine keys must be present,
        // because every value is read with toString and trimmed.
        callBackIdCard = new NFCCallBackIdCard.Stub() {
            @Override
            public void setInfo(Map map) {
                SfzEntity lastReadIDCard = new SfzEntity();
                lastReadIDCard.setName(map.get("name").toString().trim());
                lastReadIDCard.setSex(map.get("sex").toString().trim());
                lastReadIDCard.setNation(map.get("nation").toString().trim());
                lastReadIDCard.setBirthday(map.get("birthday").toString().trim());
                lastReadIDCard.setAddress(map.get("address").toString().trim());
                lastReadIDCard.setIdCode(map.get("idCode").toString().trim());
                lastReadIDCard.setDepartment(map.get("department").toString().trim());
                lastReadIDCard.setDate(map.get("date").toString().trim());
                lastReadIDCard.setPhoto(map.get("photo").toString().trim());//图片base64编码
                //有身份证信息就发送到视图显示
                if (nFCHandle != null) {
                    Message message = new Message();
                    message.what = NFC_WHAT;
                    message.obj = lastReadIDCard;
                    nFCHandle.sendMessage(message);
                }
            }
        };
        conn = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName arg0) {
                nfcService = null;
            }

            @Override
            public void onServiceConnected(ComponentName arg0, IBinder binder) {
                nfcService = NFCReadIDCard.Stub.asInterface(binder);
            }
        };
        Intent intent = new Intent();
        // An explicit component plus an action select the external NFC reading service.
        // BIND_AUTO_CREATE starts it if needed. onServiceConnected sets nfcService later, so a
        // read started before that sees null.
        intent.setComponent(new ComponentName("com.yunda.bmapp.function.receive.activity", "com.yunda.bmapp.function.receive.activity.service.NFCReadIDCardService"));
        intent.setAction("cn.com.hnisi.nfc.service");
        bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    private void unbind() {
        try {
            // Asks the service to finish any running read before unbinding. Any exception,
            // including one from unbinding a connection that is not bound, is only logged.
            if (nfcService != null) {
                nfcService.finish(); //接口中的方法
            }
            unbindService(conn);//解绑服务，结束
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void startNFC() {
        // Ignores the tap while any loading dialog is open, so a second read cannot start on top
        // of a running one.
        if (PromptDialogTools.isShowing()) {
            return;
        }
        if (nFCHandle == null) {
            ToastTools.showToast("服务未开启,请退出重新进入");
            return;
        }
        // The old card is cleared first, so a failed or timed-out read leaves nothing to bind.
        sfzEntity = null;
        showView(null);
        //开启读取身份证线程
        PromptDialogTools.showLoading(BindSfzIdentifyActivity.this, "正在识别身份证...");
        // If no card arrives within 10000 ms, DELAY_WHAT hides the dialog and finishes the remote
        // read. nFCHandle exists only after bind(), which init skips in DEBUG builds; the check
        // above stops here when it is missing.
        nFCHandle.sendEmptyMessageDelayed(DELAY_WHAT, 10000);
        ToastTools.showToast("开始识别身份证");
        // create is a remote call and runs off the main thread. The card comes back later through
        // callBackIdCard, not as a return value. If the service is not connected yet, the dialog
        // is closed on the UI thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (nfcService != null) {
                        Intent data = new Intent();
                        nfcService.create(callBackIdCard, data);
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
        });
        thread.start();
    }

    /**
     * 处理NFC消息事件
     */
    protected void handleNFCMsg(Message msg) {
        // A result cancels the pending timeout so it cannot call finish later. A timeout closes
        // the dialog and stops the remote read without touching the view.
        if (msg.what == NFC_WHAT) {
            PromptDialogTools.hideLoading();
            nFCHandle.removeMessages(DELAY_WHAT);
            SfzEntity last = (SfzEntity) msg.obj;
            if (last != null) {
                ToastTools.showToast("身份证已识别到");
                this.sfzEntity = last;
                //显示到控件或其他操作
                showView(last);
            }
        } else if (msg.what == DELAY_WHAT) {
            PromptDialogTools.hideLoading();
            try {
                if (nfcService != null) {
                    nfcService.finish(); //接口中的方法
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * ---------------------------------------------------------------------蓝牙身份证识别--------------------------------------------------------------------
     */
    private IdcReaderManager readerManager;

    /**
     * Registering first links this activity to the shared reader's results. With Bluetooth off, no
     * connect is attempted here, and this class never retries it.
     */
    private void initBlue() {
        //初始化
        readerManager = IdcReaderManager.getInstance();
        readerManager.register(this);

        //检查蓝牙是否开启
        if (!BlueUtils.isBluetoothEnable()) {
            ToastTools.showToast(getString(R.string.blue_not_enable_toast));
            return;
        }

        connect();
    }

    public void connect() {
        if (readerManager.isConnectDevice()) {
            ToastTools.showToast("已连接设备");
            return;
        }
        // This only starts the connection; readCard checks isConnectDevice again before it reads.
        readerManager.connect(this);
    }

    public void readCard() {
        // Checks are made in order: no reader, a read already running, then no connected device.
        // Only after all pass are the old card and view cleared.
        if (readerManager == null) {
            ToastTools.showToast("设备未连接,请连接设备!");
            return;
        }
        if (readerManager.isReadIdCard()) {
            ToastTools.showToast("已经在读取身份证...");
            return;
        }
        if (!readerManager.isConnectDevice()) {
            ToastTools.showToast("设备未连接,请连接设备!");
            return;
        }
        showView(null);
        ToastTools.showToast("请把身份证放到设备上");
        readerManager.readCard();
    }

    public void disConnect() {
        // readerManager is null on the X7 and DEBUG paths. Unregistering first detaches this
        // activity from the shared singleton before the device is dropped.
        if (readerManager != null) {
            readerManager.unregister();
            readerManager.disConnect();
        }
    }

    @Override
    public void onReaderResult(SfzEntity result) {
        // A null result clears the screen through showView.
        showView(result);
    }

    // ---------------------------------------  绑定身份证 ----------------------------------------

    private void bindIdentityCardCode(String idCode, String name, String mobile) {
        PromptDialogTools.showLoading(this, "正在绑定...");
        // bindToLifecycle ties the request to this activity's lifecycle, and both outcomes are
        // handled in the two actions below.
        ApiServiceFactory.bindRealname(idCode, name, mobile)
                .compose(this.<BaseResponse>bindToLifecycle())
                .subscribe(new Action1<BaseResponse>() {
                    @Override
                    public void call(BaseResponse responseEntity) {
                        if (responseEntity == null) {
                            throw new ParseResponseException("ResponseEntity=null!");
                        }
                        //响应码
                        String result = responseEntity.getResult();
                        // Any result other than the exact text true is a failure. The message
                        // comes from remark first, then the parsed error code, then a fixed
                        // fallback. Throwing sends it to the error action.
                        if (StringUtils.isBlank(result) || !result.equals("true")) {
                            String error = responseEntity.getRemark();
                            if (StringUtils.isBlank(error)) {
                                error = ErrorCodeTools.parseErrorCode(responseEntity);
                            }
                            error = StringUtils.isBlank(error) ? "绑定失败!" : error;
                            throw new ParseResponseException(error);
                        }
                        PromptDialogTools.hideLoading();
                        ToastTools.showLazzToast("绑定成功!");
                        // After a successful bind, the card, the screen and the mobile field are
                        // all cleared, so the next bind needs a fresh read.
                        showView(null);
                        etMobile.setText("");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        PromptDialogTools.hideLoading();
                        // The dialog is closed first, and the shown message comes from
                        // CommonUtils.parseThrowable.
                        String error = CommonUtils.parseThrowable(throwable);
                        ToastTools.showError("绑定失败,请重新识别!ERROR:" + error);
                    }
                });
    }
}
