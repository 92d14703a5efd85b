package com.braberio.mosebutler.pickup.rnpiackup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.braberio.library.qrscan.QrScanSpotView;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.RealNameModeSelectActivity;
import com.braberio.mosebutler.common.activity.RealNameQRScanWechatActivity;
import com.braberio.mosebutler.common.realname.SfzIdentifyActivity;
import com.braberio.mosebutler.data.file.MbPreferences;
import com.braberio.mosebutler.db.biz.dao.ChaoShiQuJianDao;
import com.braberio.mosebutler.db.entity.CsQjEntity;
import com.braberio.mosebutler.CameraFrames;
import com.braberio.mosebutler.pickup.PickupTestSupport;
import com.braberio.mosebutler.pickup.rnpiackup.activity.RealNameSignScanActivity;
import com.yunda.bmapp.function.receive.activity.readIDCardAIDL.NFCIDCardReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
// the scan view's package loads zbar's native iconv library, which this JVM lacks (instrumented,
// the load is a no-op)
public class RealNameSignTest extends PickupTestSupport {

    /**
     * 实名签收 -> by ID card: the card on the (NFC) reader lists the parcels of its holder;
     * a parcel of someone else is refused, the holder's is signed under the card's name.
     */
    @Test
    public void idCardOnTheReaderSignsTheHoldersParcel() throws Exception {
        MbPreferences.getInstance().setX7SelfSfz(true);
        NFCIDCardReader reader = nfcReader();

        RealNameModeSelectActivity mode = openPickup("实名签收", RealNameModeSelectActivity.class);
        arrive("776200000011", "sto", "13800138000", "C01");
        clickText(mode, "身份证识别");
        SfzIdentifyActivity card = launch(SfzIdentifyActivity.class, nextStarted(mode, SfzIdentifyActivity.class));
        clickText(card, "读取身份证");
        reader.present(idCard("张三", "110101199003077777"));
        waitUntil("the card read", () -> "110101199003077777".equals(text(card, R.id.tv_id)));
        clickText(card, "开始取件");

        RealNameSignScanActivity sign = launch(RealNameSignScanActivity.class,
                nextStarted(card, RealNameSignScanActivity.class));
        waitUntil("the holder's parcels", () -> "13800138000".equals(text(sign, R.id.tv_mobile)));
        signAndCheck(sign, "张三");
    }

    /** The WeChat real-name QR code from the camera: an unknown one is refused, a known one lists and signs. */
    @Test
    public void qrCodeFromTheCameraIsCheckedThenSigns() throws Exception {
        RealNameModeSelectActivity mode = openPickup("实名签收", RealNameModeSelectActivity.class);
        arrive("776200000011", "sto", "13800138000", "C01");
        clickText(mode, "微信扫码");
        RealNameQRScanWechatActivity scan = launch(RealNameQRScanWechatActivity.class,
                nextStarted(mode, RealNameQRScanWechatActivity.class));
        QrScanSpotView camera = (QrScanSpotView) scan.findViewById(R.id.spotView);

        CameraFrames.show(camera, CameraFrames.qrCode("RN9999"));
        waitUntil("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("校验失败"));
        CameraFrames.show(camera, CameraFrames.qrCode("RN0001"));
        Intent next = nextStarted(scan, RealNameSignScanActivity.class);
        assertEquals("RN0001", next.getStringExtra(RealNameSignScanActivity.INTENT_KEY_QR_CODE));

        RealNameSignScanActivity sign = launch(RealNameSignScanActivity.class, next);
        waitUntil("the holder's parcels", () -> "13800138000".equals(text(sign, R.id.tv_mobile)));
        signAndCheck(sign, "张三");
    }

    /** Refuses a parcel not the holder's, signs the holder's under the name, uploads it. */
    private void signAndCheck(RealNameSignScanActivity sign, String name) throws Exception {
        type(sign, R.id.et_yundanhao, "773000000002");
        clickText(sign, "下一件");
        assertTrue(ShadowToast.showedToast("该身份证下无该单号件!"));
        type(sign, R.id.et_yundanhao, "776200000011");
        clickText(sign, "下一件");
        List<CsQjEntity> saved = new ChaoShiQuJianDao().getAll();
        assertEquals(1, saved.size());
        assertEquals("776200000011", saved.get(0).getMailno());
        assertEquals("Y", saved.get(0).getIself());
        waitServer("776200000011", "已签收");
        // the server took the receiver's name from the sign record (the device clears it once sent)
        assertEquals(name, serverCall("mail.unhide", "mailno", "776200000011").getAsJsonObject("data").get("name").getAsString());
    }
}
