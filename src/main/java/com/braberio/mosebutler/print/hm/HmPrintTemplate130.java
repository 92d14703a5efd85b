/*
 * Lays out and prints one shipping label on an Hm300 printer as a stack of seven horizontal bands:
 * a header, the three-segment code, a barcode, the set-packet address with a QR code, the
 * receiver, the sender, and goods/weight. printTest first sets the print area, then has drawLine
 * draw the frame from the same band heights, then places each text, barcode and QR code by summing
 * those heights. Finally it sends the page. Every position is derived from the static sizes below,
 * so changing one band height shifts everything beneath it in both methods.
 */
package com.braberio.mosebutler.print.hm;

import HPRTAndroidSDKA300.HPRTPrinterHelper;

import com.braberio.library.utils.DateUtils;
import com.braberio.mosebutler.print.PrintConfig;
import com.braberio.mosebutler.print.PrintData;

import java.util.Date;

/**
 * Hm300打印模板
 */
public class HmPrintTemplate130 {
    /**
     * Base unit for the layout; page size and band heights are multiples of it, e.g. pageWidth =
     * 73 * 8 = 584.
     */
    private static int N = 8;

    /**
     * Thickness of the vertical dividers (2), while lineVerWidth (4) is the thickness of
     * horizontal rules and is added between bands so content starts below each rule.
     */
    private static int lineHorWidth = 2;
    private static int lineVerWidth = 4;
    /**
     * Right-hand column reserved for the vertical barcode across bands 3 to 6; the rules at y3 to
     * y5 stop at x = 584 - 128 = 456 to leave it open.
     */
    private static int verticalBarcodeWidth = 16 * 8;
    private static int verticalQRCodeWidth = 16 * 8;
    private static int pageWidth = 73 * N;
    private static int pageHeight = 125 * N;

    /**
     * Band heights from top to bottom; band 1 (128) is the header above the frame, since drawLine
     * starts the box at top + line1Height.
     */
    private static int line1Height = 16 * N;
    private static int line2Height = 10 * N;
    private static int line3Height = 14 * N;
    private static int line4Height = 16 * N;
    private static int line5Height = 20 * N;
    private static int line6Height = 20 * N;
    private static int line7Height = 14 * N;

    /**
     * Builds the whole label from data and prints it; always returns true, so any failure reaches
     * the caller as an exception from the printer calls.
     */
    public static boolean printTest(PrintData data, Hm300Printer printer, PrintConfig printConfig) throws Exception {
        printer.printAreaSize(0, 200, 200, pageHeight, 1);

        // With zero offsets the frame starts at x = 24 and y = 40, and the configured offsets
        // shift the entire label.
        int left = N * 3 + printConfig.getxOffset();
        int top = N * 5 + printConfig.getyOffset();
        drawLine(left, top, printer);


        // Magnification is set to 2x only for the company name and reset to 1x right after, so
        // every later text prints at normal size.
        HPRTPrinterHelper.SetMag("2", "2");
        printer.Text(HPRTPrinterHelper.TEXT, 8, left + N, top + N * 4, data.getExpcomName());
        HPRTPrinterHelper.SetMag("1", "1");
        printer.AutLine(left + N + pageWidth - N * 15, top + N * 6, N * 15, N / 2, true, false, "标 准 快 递");

        // The header shows the current time at print, not a time taken from data, placed 32 above
        // the bottom of band 1.
        printer.Text(HPRTPrinterHelper.TEXT, 16, left + N, top + line1Height - N * 4, DateUtils.dateTimeFormat(new Date()));

        // Band 2 begins below the 4-thick rule at y1, and the code sits 16 further down (top + 128
        // + 4 + 16).
        printer.PrintTextCPCL(HPRTPrinterHelper.TEXT, 24, left + N, top + line1Height + lineVerWidth + N * 2, data.getThreeSegmentCode(), 13, true, pageWidth);

        // Horizontal barcode in band 3 at top + 224, which is 12 below the rule y2 = top + 212.
        printer.Barcode(HPRTPrinterHelper.BARCODE, 1, 4, N * 18 / 2 - 4, left + N + N * 2, top + line1Height + lineVerWidth + line2Height + lineVerWidth + N, true, 7, 0, 5, data.getBarcode());
        // The vertical barcode's x (464) ignores left, just as the column divider at 456 in
        // drawLine does, so the two stay 8 apart; its y is computed near the bottom of band 6.
        printer.Barcode(HPRTPrinterHelper.VBARCODE, 2, 4, N * 18 / 2 - 4, pageWidth - verticalBarcodeWidth + N, top + line1Height + lineVerWidth + line2Height + lineVerWidth + line3Height + line4Height + line5Height + line6Height - N * 2, true, 7, 0, 5, data.getBarcode());

        HPRTPrinterHelper.Align(HPRTPrinterHelper.LEFT);
        printer.BoxPrintTextCPCL(left + N, top + line1Height + lineVerWidth + line2Height + lineVerWidth + line3Height + lineVerWidth + N * 2, "集", 32, 0);
        // The width is chosen so the address always ends at x = 584 - 128 - 128 = 328, where the
        // QR code starts, whatever left is.
        printer.AutLine(left + N + N * 5 + lineHorWidth + N, top + line1Height + lineVerWidth + line2Height + lineVerWidth + line3Height + lineVerWidth + N, pageWidth - verticalBarcodeWidth - (left + N + N * 5 + lineHorWidth + N) - line4Height, 4, false, false, data.getSetpacketAddress());
        // QR code at x = 328, 8 right of the divider at 320 that drawLine draws between y3 and y4.
        printer.QRCode(HPRTPrinterHelper.BARCODE, pageWidth - verticalBarcodeWidth - verticalQRCodeWidth, top + line1Height + lineVerWidth + line2Height + lineVerWidth + line3Height + lineVerWidth, data.getBarcode());

        String receiveInfo = data.getReceiveName() + " " + data.getReceivePhone();
        String receiveAddress = data.getReceiveAddress();
        printer.BoxPrintTextCPCL(left + N, top + line1Height + lineVerWidth + line2Height + lineVerWidth + line3Height + lineVerWidth + line4Height + lineVerWidth + N * 5, "收", 32, 0);
        // Width 584 - 128 - 50 - 24 = 382 keeps the name and phone inside the area left of the
        // vertical barcode column.
        printer.PrintTextCPCL(HPRTPrinterHelper.TEXT, 24, left + N + N * 5 + lineHorWidth + N, top + line1Height + lineVerWidth + line2Height + lineVerWidth + line3Height + lineVerWidth + line4Height + lineVerWidth + N, receiveInfo, 0, true, pageWidth - verticalBarcodeWidth - (N * 5 + lineHorWidth + N) - N * 3);
        printer.AutLine(left + N + N * 5 + lineHorWidth + N, top + line1Height + lineVerWidth + line2Height + lineVerWidth + line3Height + lineVerWidth + line4Height + lineVerWidth + N + N * 4, pageWidth - verticalBarcodeWidth - (N * 5 + lineHorWidth + N) - N * 3, 8, false, false, receiveAddress);

        String sendInfo = data.getSendName() + " " + data.getSendPhone();
        String sendAddress = data.getSendAddress();
        // The sender band repeats the receiver layout one band lower, adding line5Height +
        // lineVerWidth to every y.
        printer.BoxPrintTextCPCL(left + N, top + line1Height + lineVerWidth + line2Height + lineVerWidth + line3Height + lineVerWidth + line4Height + lineVerWidth + line5Height + lineVerWidth + N * 5, "寄", 32, 0);
        printer.PrintTextCPCL(HPRTPrinterHelper.TEXT, 24, left + N + N * 5 + lineHorWidth + N, top + line1Height + lineVerWidth + line2Height + lineVerWidth + line3Height + lineVerWidth + line4Height + lineVerWidth + line5Height + lineVerWidth + N, sendInfo, 0, true, pageWidth - verticalBarcodeWidth - (N * 5 + lineHorWidth + N) - N * 3);
        printer.AutLine(left + N + N * 5 + lineHorWidth + N, top + line1Height + lineVerWidth + line2Height + lineVerWidth + line3Height + lineVerWidth + line4Height + lineVerWidth + line5Height + lineVerWidth + N + N * 4, pageWidth - verticalBarcodeWidth - (N * 5 + lineHorWidth + N) - N * 3, 8, false, false, sendAddress);

        String goodsType = "物品名称:" + data.getGoodsType();
        // Goods name wraps within 584 - 40 - 160 = 384, leaving the right third of band 7 for
        // weight and the acceptance mark.
        printer.AutLine(left + N, top + line1Height + lineVerWidth + line2Height + lineVerWidth + line3Height + lineVerWidth + line4Height + lineVerWidth + line5Height + lineVerWidth + line6Height + lineVerWidth + N * 4, pageWidth - N * 5 - N * 20, N / 2, false, false, goodsType);
        String weight = "重量：" + data.getWeight() + "KG";
        // x = 584 * 2 / 3 - 8 = 389 - 8 = 381 (integer division), which is shared with the "已验收"
        // text below.
        printer.Text(HPRTPrinterHelper.TEXT, 7, pageWidth * 2 / 3 - N, top + line1Height + lineVerWidth + line2Height + lineVerWidth + line3Height + lineVerWidth + line4Height + lineVerWidth + line5Height + lineVerWidth + line6Height + lineVerWidth + lineVerWidth, weight);
        // Placed half a band down (80 - 8 = 72 below band 7's start), with width 584 - 381 = 203
        // reaching the page's right edge.
        printer.PrintTextCPCL(HPRTPrinterHelper.TEXT, 24, pageWidth * 2 / 3 - N, top + line1Height + lineVerWidth + line2Height + lineVerWidth + line3Height + lineVerWidth + line4Height + lineVerWidth + line5Height + lineVerWidth + line6Height + lineVerWidth + line6Height / 2 - N, "已验收", 1, true, pageWidth - (pageWidth * 2 / 3 - N));

        printer.print(printConfig.isReverse());
        return true;
    }

    /**
     * Draws the frame: y1 to y7 are the rule positions, each adding a band height plus the rule
     * thickness to the previous one. Examples are y2 = top + 212, y3 = top + 328 and y7 = top +
     * 904.
     */
    private static void drawLine(int left, int top, Hm300Printer printer) throws Exception {
        int y1 = top + line1Height;
        int y2 = y1 + line2Height + lineVerWidth;
        int y3 = y2 + line3Height + lineVerWidth;
        int y4 = y3 + line4Height + lineVerWidth;
        int y5 = y4 + line5Height + lineVerWidth;
        int y6 = y5 + line6Height + lineVerWidth;
        int y7 = y6 + line7Height + lineVerWidth;

        // A single box encloses bands 2 to 7, so the header band above y1 has no border.
        printer.Box(left, y1, pageWidth, y7, lineVerWidth);
        printer.Line(left, y2, left + pageWidth, y2, lineVerWidth);
        // Rules between bands 3, 4, 5 and 6 end at x = 456, where the vertical barcode column
        // begins.
        for (int y : new int[]{
                y3, y4, y5
        }) {
            printer.Line(left, y, pageWidth - verticalBarcodeWidth, y, lineVerWidth);
        }
        printer.Line(left, y6, left + pageWidth, y6, lineVerWidth);
        // Left edge of the vertical barcode column, spanning bands 3 to 6 (y2 to y6).
        printer.Line(pageWidth - verticalBarcodeWidth, y2, pageWidth - verticalBarcodeWidth, y6, lineHorWidth);
        // Divider at x = 584 - 256 - 8 = 320, only in band 4, separating the set-packet address
        // from the QR code.
        printer.Line(pageWidth - verticalBarcodeWidth - verticalQRCodeWidth - N, y3, pageWidth - verticalBarcodeWidth - verticalQRCodeWidth - N, y4, lineHorWidth);
    }
}
