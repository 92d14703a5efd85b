package com.braberio.mosebutler.sendpieces.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.braberio.library.utils.DateUtils;
import com.braberio.mosebutler.AppTestSupport;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.main.activity.MainActivity;
import com.braberio.mosebutler.sendpieces.print.activity.BarcodePrintActivity;
import com.braberio.mosebutler.sendpieces.print.activity.BarcodePrintQueryActivity;
import com.braberio.mosebutler.sendpieces.print.activity.PrintActivity;
import com.braberio.mosebutler.sendpieces.print.activity.PrintTemplateActivity;
import com.braberio.mosebutler.sendpieces.print.activity.SelectBluePrinterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class BarcodePrintTest extends AppTestSupport {

    @Test
    public void queriedWaybillIsPrintedOnTheChosenHprtPrinter() throws Exception {
        File printed = printerOutput("hprt");
        pairPrinter("HM-A300-4455", "00:11:22:33:44:55");
        MainActivity main = openMainSynced();

        BarcodePrintQueryActivity query = launch(BarcodePrintQueryActivity.class,
                openMenuItem(main, 2, "打印面单", BarcodePrintQueryActivity.class));
        // from yesterday on, so the order made two hours before the server started is listed at any hour
        click(query, R.id.tvStartTime);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        find(picker.getWindow().getDecorView(), DatePicker.class).updateDate(yesterday.get(Calendar.YEAR),
                yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(query, R.id.tvStartTime).startsWith(DateUtils.dateFormat(yesterday.getTime())));
        clickText(query, "查询");
        final BarcodePrintActivity list = launch(BarcodePrintActivity.class, nextStarted(query, BarcodePrintActivity.class));
        waitUntil("the orders", () -> findText(list.findViewById(R.id.recyclerView), "O202400002") != null);
        printButton(list, "O202400002").performClick();

        Intent started = nextStarted(list, PrintActivity.class);
        ActivityController<PrintActivity> controller = Robolectric.buildActivity(PrintActivity.class, started).setup();
        PrintActivity print = controller.get();
        clickText(print, "打印测试");
        waitForToast("请先选择打印机型号!");
        click(print, R.id.tvPrintName);
        SelectBluePrinterActivity select = launch(SelectBluePrinterActivity.class, nextStarted(print, SelectBluePrinterActivity.class));
        clickRow(select, R.id.recyclerView, "HM-A300-4455(00:11:22:33:44:55)");
        click(print, R.id.tvPrintTemplate);
        PrintTemplateActivity template = launch(PrintTemplateActivity.class, nextStarted(print, PrintTemplateActivity.class));
        template.findViewById(R.id.rb_130).performClick();
        clickText(template, "返回");
        controller.pause().resume();
        assertEquals("HM-A300-4455", text(print, R.id.tvPrintName));
        assertEquals("76*130", text(print, R.id.tvPrintTemplate));

        // the order has no waybill yet: 查询 asks the server for one, once
        clickText(print, "打印测试");
        waitForToast("未获取到单号");
        clickText(print, "查询");
        waitUntil("the waybill", () -> text(print, R.id.tvInfo).contains("运单号: 776100000000"));
        clickText(print, "查询");
        waitForToast("该订单已有单号");
        clickText(print, "打印测试");
        waitUntil("the print to be reported", print::isFinishing);
        String out = new String(Files.readAllBytes(printed.toPath()), StandardCharsets.UTF_8);
        assertTrue(out, out.startsWith("PortOpen\tBluetooth,00:11:22:33:44:55\tHM-A300"));
        assertTrue(out, out.contains("776100000000"));
        assertTrue(out, out.contains("PortClose"));
        assertTrue(serverCall("download.print").toString().contains("\"print\":1"));

        returnResult(list, started, print);
        assertEquals("重打", ((TextView) printButton(list, "O202400002")).getText().toString());
    }

    /** The print button of the row of this order. */
    private static View printButton(BarcodePrintActivity list, String orderId) {
        View button = rowOf((ViewGroup) list.findViewById(R.id.recyclerView), orderId).findViewById(R.id.btnPrint);
        assertNotNull(button);
        shadowOf(Looper.getMainLooper()).idle();
        return button;
    }
}
