/*
 * Lays out a 60-by-40 pickup-code label with the same rows as the 70-by-40 version but on a
 * 480-wide page. The date starts at half the page width, the pickup code is drawn at a smaller
 * scale, and the barcode width is recomputed for the narrower page. There is one overload for each
 * printer driver; each adds the config offsets and then prints.
 */
package com.braberio.mosebutler.print;

import HPRTAndroidSDKA300.HPRTPrinterHelper;

import com.braberio.library.utils.DateUtils;
import com.braberio.mosebutler.data.file.MbPreferences;
import com.braberio.mosebutler.print.hm.Hm300Printer;
import com.braberio.mosebutler.print.qirui.QiruiPrinter;

public class PickupCodeTemplate_60_40 {
    private static int N = 8;
    private static int lineHorWidth = 2;
    private static int lineVerWidth = (int) (N * .5f);
    /**
     * 8*60 = 480, so the date column starts at 480/2 = 240.
     */
    private static int pageWidth = N * 60;
    private static int pageHeight = (int) (N * 40f);

    /**
     * Each element sets its own SetMag scale and resets it afterwards; returns true unless an SDK
     * call throws.
     */
    public static boolean printPickupCode(PrintPickupCodeData printData, Hm300Printer printer, PrintConfig config) throws Exception {
        // 设置打印区域大小
        printer.printAreaSize(0, 200, 200, pageHeight, 1);

        int x = 0 + config.getxOffset();
        int y = 0 + (N * 2) + config.getyOffset();

        printer.SetBold(true);
        printer.SetMag(2);

        // 品牌名称
        String customer = MbPreferences.getInstance().getBrandName();
        printer.Text(HPRTPrinterHelper.TEXT, 3, x + N, y, customer);

        // 当前日期
        String currentDate = DateUtils.dateFormat();
        printer.Text(HPRTPrinterHelper.TEXT, 3, pageWidth / 2, y, currentDate);

        // 提货码
        int pickupCodeY = y + N * 6;
        printer.SetMag(1);
        String pickupCode = printData.getPickupCode();
        // Scale 3, not 4 as on the wider label, for the narrower page.
        printer.SetMag(3);
        printer.Text(HPRTPrinterHelper.TEXT, 8, x + N, pickupCodeY, pickupCode);
        printer.SetMag(1);

        // 条码
        printer.SetMag(2);
        // With zero offsets: y = 16, pickupCodeY = 64, barcodeY = 152, and the barcode is drawn at
        // 160.
        int barcodeY = pickupCodeY + N * 11;
        // Longer barcodes use the 1,1 argument pair; shorter ones use 2,1 here, not 2,2 as on the
        // 70-wide label.
        if (printData.getBarcode().length() > 13) {
            printer.Barcode(HPRTPrinterHelper.BARCODE, 1, 1, N * 9 - 4, x + N, barcodeY + N, true, 7, 0, 5, printData.getBarcode());
        } else {
            printer.Barcode(HPRTPrinterHelper.BARCODE, 2, 1, N * 9 - 4, x + N, barcodeY + N, true, 7, 0, 5, printData.getBarcode());
        }
        printer.SetMag(1);

        printer.SetBold(false);
        printer.print(config.isReverse());
        return true;
    }

    /**
     * Returns the driver's print result, unlike the HM overload's fixed true.
     */
    public static boolean printPickupCode(PrintPickupCodeData printData, QiruiPrinter printer, PrintConfig config) {
        printer.pageSetup(pageWidth, pageHeight);

        int x = 0 + config.getxOffset();
        int y = 0 + (N * 2) + config.getyOffset();

        // 品牌名称
        String customer = MbPreferences.getInstance().getBrandName();
        printer.drawText(x + N, y, customer,
                3, 0,
                0, false, false);

        // 当前日期
        String currentDate = DateUtils.dateFormat();
        printer.drawText(pageWidth / 2, y, currentDate,
                3, 0,
                0, false, false);

        // 提货码
        int pickupCodeY = y + N * 6;
        String pickupCode = printData.getPickupCode();
        // Font 6 here, not the 7 used on the 70-wide label, and the text is indented by one unit.
        printer.drawText(x + N, pickupCodeY, pickupCode,
                6, 0,
                1, false, false);

        // 条码
        int barcodeY = pickupCodeY + N * 10;
        String barcode = printData.getBarcode();
        if (barcode.length() > 13) {
            // Barcode width = 480 - 24 - 2 = 454.
            printer.drawBarCodeShowText(x + N, barcodeY + N, barcode,
                    1, 0, 1, N * 9 - 4, pageWidth - N * 3 - lineHorWidth, 4);
        } else {
            printer.drawBarCodeShowText(x + N, barcodeY + N, printData.getBarcode(),
                    1, 0, 3, N * 9 - 4, pageWidth - N * 3 - lineHorWidth, 4);
        }

        // 打印
        return printer.print(config.isReverse() ? 1 : 0, 1);
    }
}
