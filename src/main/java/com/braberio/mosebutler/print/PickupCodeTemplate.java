/*
 * Lays out a 70-by-40 pickup-code label with the brand name and current date on the top row, a
 * large pickup code below them and a barcode underneath. There is one overload for each printer
 * driver. Both overloads place elements from the same static layout constants and add the config's
 * x and y offsets. Each overload ends by sending the page to the printer.
 */
package com.braberio.mosebutler.print;

import HPRTAndroidSDKA300.HPRTPrinterHelper;

import com.braberio.library.utils.DateUtils;
import com.braberio.mosebutler.data.file.MbPreferences;
import com.braberio.mosebutler.print.hm.Hm300Printer;
import com.braberio.mosebutler.print.qirui.QiruiPrinter;

public class PickupCodeTemplate {
    /**
     * Base layout unit; every position is a multiple of it, e.g. pageWidth = 8*70 = 560 and
     * pageHeight = 8*40 = 320.
     */
    private static int N = 8;
    private static int lineHorWidth = 2;
    private static int lineVerWidth = (int) (N * .5f);
    private static int pageWidth = N * 70;
    private static int pageHeight = (int) (N * 40f);

    /**
     * SetMag sets the magnification for the Text and Barcode calls that follow, so each element
     * sets its own scale and resets it afterwards. Returns true whenever the SDK calls do not
     * throw.
     */
    public static boolean printPickupCode(PrintPickupCodeData printData, Hm300Printer printer, PrintConfig config) throws Exception {
        // 设置打印区域大小
        printer.printAreaSize(0, 200, 200, pageHeight, 1);

        int x = 0 + config.getxOffset();
        // The top row starts two units down: with zero offsets y = 16.
        int y = 0 + (N * 2) + config.getyOffset();

        printer.SetBold(true);
        printer.SetMag(2);

        // 品牌名称
        String customer = MbPreferences.getInstance().getBrandName();
        printer.Text(HPRTPrinterHelper.TEXT, 3, x + N, y, customer);

        // 当前日期
        String currentDate = DateUtils.dateFormat();
        printer.Text(HPRTPrinterHelper.TEXT, 8, pageWidth / 2 + N * 3, y, currentDate);

        // 提货码
        int pickupCodeY = y + N * 6;
        printer.SetMag(1);
        String pickupCode = printData.getPickupCode();
        printer.SetMag(4);
        printer.Text(HPRTPrinterHelper.TEXT, 8, x + N, pickupCodeY, pickupCode);
        printer.SetMag(1);

        // 条码
        printer.SetMag(2);
        // Worked example with zero offsets: pickupCodeY = 16+48 = 64, barcodeY = 64+88 = 152, and
        // the barcode is drawn at 152+8 = 160.
        int barcodeY = pickupCodeY + N * 11;
        // Barcodes longer than 13 characters use the 1,1 argument pair instead of 2,2, giving the
        // longer code smaller bar settings.
        if (printData.getBarcode().length() > 13) {
            printer.Barcode(HPRTPrinterHelper.BARCODE, 1, 1, N * 9 - 4, x + N, barcodeY + N, true, 7, 0, 5, printData.getBarcode());
        } else {
            printer.Barcode(HPRTPrinterHelper.BARCODE, 2, 2, N * 9 - 4, x + N, barcodeY + N, true, 7, 0, 5, printData.getBarcode());
        }
        printer.SetMag(1);

        printer.SetBold(false);
        // Nothing prints until this call; the reverse flag comes from the caller's config.
        printer.print(config.isReverse());
        return true;
    }

    /**
     * Unlike the HM overload, this returns the driver's own print result, and the page size is the
     * full 560 by 320.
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
        printer.drawText(pageWidth / 2 + N * 4, y, currentDate,
                4, 0,
                0, false, false);

        // 提货码
        int pickupCodeY = y + N * 6;
        printer.drawText(x, pickupCodeY, printData.getPickupCode(),
                7, 0,
                1, false, false);

        // 条码
        int barcodeY = pickupCodeY + N * 10;
        String barcode = printData.getBarcode();
        if (barcode.length() > 13) {
            printer.drawBarCodeShowText(x + N, barcodeY + N, printData.getBarcode(),
                    1, 0, 1, N * 9 - 4, pageWidth - N * 5 - lineHorWidth, 4);
        } else {
            printer.drawBarCodeShowText(x + N, barcodeY + N, printData.getBarcode(),
                    1, 0, 3, N * 9 - 4, pageWidth - N * 5 - lineHorWidth, 4);
        }

        // 打印
        return printer.print(config.isReverse() ? 1 : 0, 1);
    }
}
