/*
 * Reads an identity card, shows its fields and photo, then forwards the encrypted ID code and the
 * name to a follow-up screen chosen by the business name in the launching intent. The isX7Self
 * preference picks one of two readers for the whole lifetime: a bound remote NFC service whose
 * callback posts results to nFCHandle, or the IdcReaderManager Bluetooth reader that reports
 * through onReaderResult. Both paths end in showView, which stores the card in sfzEntity, and
 * nextBtnClick refuses to continue while sfzEntity is null. onDestroy undoes whichever setup init
 * chose; in debug builds a fixed sample card is shown and no reader is set up.
 */
package com.braberio.mosebutler.common.realname;

import android.app.Service;
import android.content.ComponentName;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.BitmapUtil;
import com.braberio.library.utils.BlueUtils;
import com.braberio.library.utils.SecurityUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.app.AppConfig;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.common.entity.RealNameUserInfoEntity;
import com.braberio.mosebutler.common.entity.SfzEntity;
import com.braberio.mosebutler.common.error.ParseResponseException;
import com.braberio.mosebutler.common.utils.CommonUtils;
import com.braberio.mosebutler.cvr.IdcReaderManager;
import com.braberio.mosebutler.network.ApiServiceFactory;
import com.braberio.mosebutler.network.ErrorCodeTools;
import com.braberio.mosebutler.network.response.CheckQrCodeResponse;
import com.braberio.mosebutler.pickup.rnpiackup.activity.RealNameSignScanActivity;
import com.braberio.mosebutler.sendpieces.rnsend.SelectRealNameSendExpcomActivity;
import com.yunda.bmapp.function.receive.activity.readIDCardAIDL.NFCCallBackIdCard;
import com.yunda.bmapp.function.receive.activity.readIDCardAIDL.NFCReadIDCard;

import java.util.Map;

import rx.functions.Action1;

public class SfzIdentifyActivity extends BaseActivity implements IdcReaderManager.OnReaderListener {
    /**
     * Message codes handled by handleNFCMsg: NFC_WHAT carries a card read by the NFC service,
     * DELAY_WHAT is the 10-second timeout posted by startNFC.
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
    Button btnNext;
    /**
     * The card currently on screen; null means nothing has been read yet or the display was
     * cleared for a new read.
     */
    private SfzEntity sfzEntity = null;
    private ServiceConnection conn = null;
    private NFCCallBackIdCard.Stub callBackIdCard = null;
    private Handler nFCHandle = null;
    private NFCReadIDCard nfcService;
    private IdcReaderManager readerManager;
    /**
     * Read once in onCreate and never changed, so init, shibieClick and close always take the same
     * reader path.
     */
    private boolean isX7Self = false;
    /**
     * Drives both the button label in initIntent and the destination in gotoNextActivity; the
     * empty default matches no destination.
     */
    private String bizName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sfz_shibie);
        // Binding must follow setContentView so the views exist, and must precede initIntent,
        // which sets the text of btnNext.
        ButterKnife.bind(this);
        setupToolbar("身份证识别", true);
        // Must be set before init(), which branches on it to bind the NFC service or start
        // Bluetooth.
        isX7Self = preferences.getX7SelfSfz();
        initIntent();
        init();
    }

    private void initIntent() {
        try {
            bizName = getIntent().getStringExtra("intent_key_biz_name");
            // The pickup and proxy-pickup titles get the pickup label; every other value,
            // including a null extra, gets the send label, because a resource string compared with
            // null is false.
            if (getString(R.string.title_real_name_qujian).equals(bizName)
                    || getString(R.string.title_real_name_daiqu).equals(bizName)) {
                btnNext.setText(getString(R.string.start_qujian));
            } else {
                btnNext.setText(getString(R.string.start_jijian));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastTools.showError("初始化失败!");
            finish();
        }
    }

    private void init() {
        // In debug builds the sample card fills sfzEntity directly, and shibieClick returns early,
        // so the sample is never overwritten.
        if (AppConfig.DEBUG) {
            sfzEntity = new SfzEntity();
            sfzEntity.setName("张三");
            sfzEntity.setSex("男");
            sfzEntity.setNation("汉");
            sfzEntity.setBirthday("1989-06-18");
            sfzEntity.setAddress("某某市某某区某某镇");
            sfzEntity.setIdCode("110101198906180011");
            sfzEntity.setDepartment("");
            sfzEntity.setDate("2017-06-18");
            sfzEntity.setPhoto(null);
            showView(sfzEntity);
        } else {
            if (isX7Self) {
                bind();
            } else {
                initBlue();
            }
        }
    }

    public void onGetSfzInfoCLick(View view) {
        shibieClick();
    }

    public void onPickupClick(View view) {
        nextBtnClick();
    }

    private void nextBtnClick() {
        // Hides any leftover loading dialog before the null check, so a running read is not left
        // covering the screen.
        PromptDialogTools.hideLoading();
        if (sfzEntity == null) {
            ToastTools.showToast("请先识别身份证");
            return;
        }

        RealNameUserInfoEntity realNameUserInfoEntity = new RealNameUserInfoEntity();
        // Only the ID code is encrypted before it leaves this screen; the name is passed as read.
        realNameUserInfoEntity.setIdentity_card(SecurityUtils.encryptSfz(sfzEntity.getIdCode()));
        realNameUserInfoEntity.setName(sfzEntity.getName());
        gotoNextActivity(bizName, realNameUserInfoEntity);
    }

    protected void gotoNextActivity(String bizName, RealNameUserInfoEntity realNameUserInfoEntity) {
        Intent intent = new Intent();
        intent.putExtra("intent_real_name_user_info", realNameUserInfoEntity);
        intent.putExtra("intent_key_biz_name", bizName);
        // Destinations are matched against literal titles; any other bizName returns without
        // starting or finishing, so the user stays on this screen.
        if ("实名签收".equals(bizName)
                || "实名代签".equals(bizName)) {
            intent.setClass(this, RealNameSignScanActivity.class);
        } else if ("实名寄件".equals(bizName)
                || "实名代寄".equals(bizName)) {
            intent.setClass(this, SelectRealNameSendExpcomActivity.class);
        } else {
            return;
        }

        // Finishing after the start removes this screen from the back stack, so going back skips
        // the reader.
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        close();
        super.onDestroy();
    }

    /**
     * Mirrors the choice made in init; in debug builds neither reader was set up, and disConnect
     * skips its work because readerManager is still null.
     */
    private void close() {
        if (isX7Self) {
            unbind();
        } else {
            disConnect();
        }
    }

    private void shibieClick() {
        if (AppConfig.DEBUG) {
            return;
        }
        if (isX7Self) {
            startNFC();
        } else {
            readCard();
        }
    }

    /**
     * A null entity clears every field and sfzEntity. Otherwise the texts are set and the entity
     * stored only if all of them succeed; the photo is handled in a separate try so a bad photo
     * never loses the text.
     */
    private void showView(SfzEntity entity) {
        if (entity == null) {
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
            tvName.setText(entity.getName());
            tvSex.setText(entity.getSex());
            tvNation.setText(entity.getNation());
            tvBirthday.setText(entity.getBirthday());
            tvAddress.setText(entity.getAddress());
            tvId.setText(entity.getIdCode());
            tvDepartment.setText(entity.getDepartment());
            tvDate.setText(entity.getDate());
            this.sfzEntity = entity;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The photo arrives as Base64 text; a blank value shows a toast with the library path
            // and the default face image, while a decoding failure falls back to the same image
            // without a toast.
            if (!StringUtils.isBlank(entity.getPhoto())) {
                byte[] photoByte = Base64.decode(entity.getPhoto(), Base64.DEFAULT);
                ivPhoto.setImageBitmap(BitmapUtil.bytes2Bimap(photoByte));
            } else {
                ToastTools.showToast("照片解码失败，请检查路径" + Environment.getExternalStorageDirectory() + "/wltlib/");
                ivPhoto.setImageBitmap(BitmapFactory
                    .decodeResource(getResources(), R.mipmap.face));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ivPhoto.setImageBitmap(BitmapFactory
                    .decodeResource(getResources(), R.mipmap.face));
        }
    }

    protected void bind() {
        // Created here on the main thread, so the no-argument Handler uses the main looper and
        // handleNFCMsg can touch views even though setInfo runs on a binder thread.
        nFCHandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                handleNFCMsg(msg);
            }
        };

        callBackIdCard = new NFCCallBackIdCard.Stub() {

            @Override
            public void setInfo(Map info) {
                SfzEntity nFCIdCardInfoEntity = new SfzEntity();
                nFCIdCardInfoEntity.setName(info.get("name").toString().trim());
                nFCIdCardInfoEntity.setSex(info.get("sex").toString().trim());
                nFCIdCardInfoEntity.setNation(info.get("nation").toString().trim());
                nFCIdCardInfoEntity.setBirthday(info.get("birthday").toString().trim());
                nFCIdCardInfoEntity.setAddress(info.get("address").toString().trim());
                nFCIdCardInfoEntity.setIdCode(info.get("idCode").toString().trim());
                nFCIdCardInfoEntity.setDepartment(info.get("department").toString().trim());
                nFCIdCardInfoEntity.setDate(info.get("date").toString().trim());
                nFCIdCardInfoEntity.setPhoto(info.get("photo").toString().trim());
                if (nFCHandle != null) {
                    Message msg = new Message();
                    msg.what = NFC_WHAT;
                    msg.obj = nFCIdCardInfoEntity;
                    nFCHandle.sendMessage(msg);
                }
            }
        };

        // Binding completes asynchronously, so nfcService stays null until onServiceConnected and
        // becomes null again on disconnect; startNFC checks it before each read.
        conn = new ServiceConnection() {
            public void onServiceConnected(ComponentName name, IBinder service) {
                nfcService = NFCReadIDCard.Stub.asInterface(service);
            }

            public void onServiceDisconnected(ComponentName name) {
                nfcService = null;
            }
        };

        Intent intent = new Intent();
        ComponentName cn = new ComponentName("com.yunda.bmapp.function.receive.activity",
                "com.yunda.bmapp.function.receive.activity.service.NFCReadIDCardService");
        intent.setComponent(cn);
        // The service is addressed by explicit component plus action, and BIND_AUTO_CREATE starts
        // it if it is not already running.
        intent.setAction("cn.com.hnisi.nfc.service");

        bindService(intent, conn, Service.BIND_AUTO_CREATE);
    }

    /**
     * Tells the remote service to stop before unbinding; any exception is only printed so that
     * onDestroy can still finish.
     */
    private void unbind() {
        try {
            if (nfcService != null) {
                nfcService.finish();
            }
            unbindService(conn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void startNFC() {
        // A showing loading dialog is treated as a read in progress, so repeated taps are ignored.
        if (PromptDialogTools.isShowing()) {
            return;
        }

        // The previous card is cleared first, so a failed or timed-out read cannot be forwarded
        // with stale data.
        sfzEntity = null;
        showView(sfzEntity);

        PromptDialogTools.showLoading(this, "正在识别身份证...");
        // If no NFC_WHAT arrives within 10000 ms, DELAY_WHAT hides the dialog and asks the service
        // to stop.
        nFCHandle.sendEmptyMessageDelayed(DELAY_WHAT, 10000);

        ToastTools.showToast("开始识别身份证");
        // The remote create call runs off the main thread; if the service is not bound yet, the
        // toast and dialog changes are posted back to the UI thread, and the queued timeout later
        // only hides the dialog.
        new Thread(new Runnable() {
            public void run() {
                try {
                    if (nfcService != null) {
                        Intent i = new Intent();
                        nfcService.create(callBackIdCard, i);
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

    protected void handleNFCMsg(Message msg) {
        if (msg.what == NFC_WHAT) {
            PromptDialogTools.hideLoading();
            // Removing the pending timeout keeps it from stopping the service after a successful
            // read.
            nFCHandle.removeMessages(DELAY_WHAT);

            SfzEntity obj = (SfzEntity) msg.obj;
            if (obj != null) {
                ToastTools.showToast("身份证已识别到");
                sfzEntity = obj;
                showView(sfzEntity);
            }
        } else if (msg.what == DELAY_WHAT) {
            PromptDialogTools.hideLoading();
            try {
                if (nfcService != null) {
                    nfcService.finish();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    private void initBlue() {
        // 创建一个IdcReaderManager实例
        readerManager = IdcReaderManager.getInstance();

        // 将当前的activity注册到IdcReaderManager中
        readerManager.register(SfzIdentifyActivity.this);

        if (!BlueUtils.isBluetoothEnable()) {
            ToastTools.showToast(getString(R.string.blue_not_enable_toast));
            return;
        }

        //自动连接
        connect();
    }

    public void connect() {
        //判断设备是否已经连接
        if (readerManager.isConnectDevice()) {
            ToastTools.showToast("已连接设备");
            return;
        }
        readerManager.connect(this);
    }

    public void readCard() {
        // Refuses to start while a read is running or no device is connected; otherwise the
        // display is cleared and the result arrives later through onReaderResult.
        if (readerManager.isReadIdCard()) {
            ToastTools.showToast("已经在读取身份证...");
            return;
        }
        //判断设备是否已经连接
        if (!readerManager.isConnectDevice()) {
            ToastTools.showToast("设备未连接,请连接设备!");
            return;
        }
        showView(null);
        ToastTools.showToast("请把身份证放到设备上");
        readerManager.readCard();
    }

    public void disConnect() {
        // readerManager is only created by initBlue, so it is null in debug builds and this does
        // nothing.
        if (readerManager != null) {
            readerManager.unregister();
            readerManager.disConnect();
        }
    }

    @Override
    public void onReaderResult(SfzEntity sfzEntity) {
        // A null result from the reader clears the display and sfzEntity.
        showView(sfzEntity);
    }

    /**
     * Sends the raw ID code to the real-name query and, on success, forwards the returned mobile
     * along with the encrypted ID code and name.
     */
    private void checkIdentityCardCode() {
        PromptDialogTools.showLoading(this, "正在校验...");
        ApiServiceFactory.queryRealname(sfzEntity.getIdCode())
            .compose(bindToLifecycle())
            .subscribe(new Action1<CheckQrCodeResponse>() {
                @Override
                public void call(CheckQrCodeResponse checkQrCodeResponseEntity) {
                    if (checkQrCodeResponseEntity == null) {
                        throw new ParseResponseException("checkQrCodeResponseEntity=null!");
                    }
                    String result = checkQrCodeResponseEntity.getResult();
                    // Only the exact text "true" counts as success; a non-blank remark is shown as
                    // a toast before moving on.
                    if (!StringUtils.isBlank(result) && result.equals("true")) {
                        PromptDialogTools.hideLoading();
                        String remark = checkQrCodeResponseEntity.getRemark();
                        if (!StringUtils.isBlank(remark)) {
                            ToastTools.showLazzToast(remark);
                        }

                        RealNameUserInfoEntity realNameUserInfoEntity = new RealNameUserInfoEntity();
                        realNameUserInfoEntity.setMobile(checkQrCodeResponseEntity.getMobile());
                        realNameUserInfoEntity.setIdentity_card(SecurityUtils.encryptSfz(sfzEntity.getIdCode()));
                        realNameUserInfoEntity.setName(sfzEntity.getName());
                        gotoNextActivity(bizName, realNameUserInfoEntity);
                    } else {
                        // The error message falls back from the server remark to the parsed error
                        // code to a fixed text; throwing here reaches the error action below
                        // through the RxJava subscriber.
                        String remark = checkQrCodeResponseEntity.getRemark();
                        if (StringUtils.isBlank(remark)) {
                            remark = ErrorCodeTools.parseErrorCode(checkQrCodeResponseEntity);
                        }
                        if (StringUtils.isBlank(remark)) {
                            remark = "效验失败!";
                        }
                        throw new ParseResponseException(remark);
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    PromptDialogTools.hideLoading();
                    ToastTools.showError("效验失败,请重新识别!ERROR:" + CommonUtils.parseThrowable(throwable));
                }
            });
    }
}
