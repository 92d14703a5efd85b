package com.braberio.mosebutler.sendpieces.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braberio.library.qrscan.QrScanSpotView;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.mosebutler.AppTestSupport;
import com.braberio.mosebutler.CameraFrames;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.main.activity.MainActivity;
import com.braberio.mosebutler.morefunc.setting.activity.ModifyPasswdActivity;
import com.braberio.mosebutler.sendpieces.order.activity.OrderCancelActivity;
import com.braberio.mosebutler.sendpieces.order.activity.OrderOperationActivity;
import com.braberio.mosebutler.sendpieces.order.activity.OrderPrintActivity;
import com.braberio.mosebutler.sendpieces.order.activity.OrderRechargeQrPayActivity;
import com.braberio.mosebutler.sendpieces.order.activity.OrderSendPiecesListActivity;
import com.braberio.mosebutler.sendpieces.order.activity.OrderSendQRScanActivity;
import com.braberio.mosebutler.sendpieces.print.activity.SelectBluePrinterActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class OrderSendPiecesTest extends AppTestSupport {

    @Test
    public void orderIsWeighedChargedUnpaidAndCancelled() throws Exception {
        ActivityController<OrderSendPiecesListActivity> list = openOrderList(openMainSynced());
        clickOrder(list.get(), "O202400001");
        Intent started = nextStarted(list.get(), OrderOperationActivity.class);
        final OrderOperationActivity operation = launch(OrderOperationActivity.class, started);
        assertEquals("已创建", text(operation, R.id.tv_order_status));

        type(operation, R.id.et_weight, "2.5");
        type(operation, R.id.et_pickup_code, "0000");
        clickText(operation, "计算运费");
        waitForToast("取件码不正确");
        type(operation, R.id.et_pickup_code, "8866");
        clickText(operation, "计算运费");
        waitUntil("the freight", () -> "14.0".equals(text(operation, R.id.et_freight)));

        clickText(operation, "确认收款");
        Intent payIntent = nextStarted(operation, OrderRechargeQrPayActivity.class);
        OrderRechargeQrPayActivity pay = launch(OrderRechargeQrPayActivity.class, payIntent);
        assertEquals("14.0", text(pay, R.id.tvPayMoney));
        waitUntil("the QR code", () -> !PromptDialogTools.isShowing());
        clickText(pay, "支付完成");
        waitForToast("该订单未支付!");
        clickText(pay, "支付异常");
        returnResult(operation, payIntent, pay);
        assertEquals("已创建", text(operation, R.id.tv_order_status));

        clickText(operation, "取消订单");
        Intent cancelIntent = nextStarted(operation, OrderCancelActivity.class);
        final OrderCancelActivity cancel = launch(OrderCancelActivity.class, cancelIntent);
        type(cancel, R.id.et_cancel_reason, "客户不寄了");
        clickText(cancel, "确认取消");
        waitUntil("the cancel", cancel::isFinishing);
        returnResult(operation, cancelIntent, cancel);
        assertTrue(operation.isFinishing());

        list.pause().resume();
        waitUntil("the cancelled order in the list", () -> "已取消".equals(statusOf(list.get(), "O202400001")));
    }

    @Test
    public void scannedPaidOrderGetsItsWaybillAndIsPrintedOnTheQirui() throws Exception {
        File printed = printerOutput("qirui");
        pairPrinter("QR-386", "00:11:22:33:44:66");
        // no payment is made here: the test pays O202400002 in the seed of its server
        JsonObject seed = seed();
        seed.getAsJsonArray("orders").get(1).getAsJsonObject().addProperty("status", "paid");
        restartServer(seed);

        ActivityController<OrderSendPiecesListActivity> list = openOrderList(openMainSynced());
        scanQrCode(list.get(), "5999");
        waitForToast("该订单查询不到!");
        scanQrCode(list.get(), "5002");

        final OrderOperationActivity operation = launch(OrderOperationActivity.class,
                nextStarted(list.get(), OrderOperationActivity.class));
        assertEquals("O202400002", text(operation, R.id.tv_order_id));
        waitUntil("the waybill", () -> "776100000000".equals(text(operation, R.id.tv_barcode)));

        clickText(operation, "打印");
        Intent printIntent = nextStarted(operation, OrderPrintActivity.class);
        ActivityController<OrderPrintActivity> print = Robolectric.buildActivity(OrderPrintActivity.class, printIntent).setup();
        click(print.get(), R.id.tvPrintName);
        SelectBluePrinterActivity select = launch(SelectBluePrinterActivity.class,
                nextStarted(print.get(), SelectBluePrinterActivity.class));
        clickRow(select, R.id.recyclerView, "QR-386(00:11:22:33:44:66)");
        print.pause().resume();
        assertEquals("QR-386", text(print.get(), R.id.tvPrintName));

        clickText(print.get(), "打印测试");
        waitUntil("the print to be reported", print.get()::isFinishing);
        String out = new String(Files.readAllBytes(printed.toPath()), StandardCharsets.UTF_8);
        assertTrue(out, out.startsWith("connect\tQR-386\t00:11:22:33:44:66"));
        assertTrue(out, out.contains("776100000000"));
        assertTrue(out, out.contains("\nprint\t"));
        assertTrue(serverCall("download.print").toString().contains("\"print\":1"));

        returnResult(operation, printIntent, print.get());
        assertEquals("1", text(operation, R.id.tv_print_count));
    }

    private static ActivityController<OrderSendPiecesListActivity> openOrderList(MainActivity main) throws Exception {
        // 123456 is a weak password: the main screen sends the user to change it at once (taken
        // here, so that a later wait for a screen started after a server answer does not get it)
        nextStarted(main, ModifyPasswdActivity.class);
        Intent intent = openMenuItem(main, 2, "订单寄件", OrderSendPiecesListActivity.class);
        final ActivityController<OrderSendPiecesListActivity> list =
                Robolectric.buildActivity(OrderSendPiecesListActivity.class, intent).setup();
        waitUntil("the orders", () -> findText(list.get().getWindow().getDecorView(), "O202400001") != null);
        return list;
    }

    /** The row of this order in the list on show. */
    private static View orderRow(Activity list, String orderId) {
        View row = findText(list.getWindow().getDecorView(), orderId);
        if (row == null) {
            return null;
        }
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static void clickOrder(Activity list, String orderId) {
        View row = orderRow(list, orderId);
        assertNotNull(row);
        assertTrue(row.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String statusOf(Activity list, String orderId) {
        View row = orderRow(list, orderId);
        return row == null ? null : ((TextView) row.findViewById(R.id.tvOrderStatus)).getText().toString();
    }

    /** Scans the QR code of an order on the list's scan screen. */
    private static void scanQrCode(OrderSendPiecesListActivity list, String sendId) throws Exception {
        clickText(list, "扫码");
        Intent scanIntent = nextStarted(list, OrderSendQRScanActivity.class);
        OrderSendQRScanActivity scan = launch(OrderSendQRScanActivity.class, scanIntent);
        showQrCode((QrScanSpotView) scan.findViewById(R.id.spotView), sendId);
        waitUntil("the scan", scan::isFinishing);
        returnResult(list, scanIntent, scan);
    }

    /** Shows the camera a frame with this QR code inside the scan box (a frame of the view's size). */
    private static void showQrCode(QrScanSpotView view, String content) throws Exception {
        int width = view.getWidth() > 0 ? view.getWidth() : 480;
        int height = view.getHeight() > 0 ? view.getHeight() : 640;
        Rect box = view.getScanBoxView().getPreviewRect(height);
        int size = Math.min(box.width(), box.height()) * 3 / 4;
        BitMatrix qr = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
        view.onPreviewFrame(CameraFrames.frame(qr, width, height, box.centerX() - size / 2, box.centerY() - size / 2),
                width, height);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
