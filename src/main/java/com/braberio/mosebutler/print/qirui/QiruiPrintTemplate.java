/*
 * Lays out a three-part shipping label for a Qirui printer as thirteen stacked bands on a 576 by
 * 1400 page. The main part holds the header, three-segment code, set-packet address, receiver,
 * sender, barcode, and a three-column area with print time, reminder and category. Two shorter
 * repeats of barcode, receiver and sender follow, then remarks. printTest sets up the page, has
 * drawLine draw every rule from the band heights, then walks a running y cursor down the same
 * heights to place the content before printing. Both methods must use the same height list, or
 * text drifts off its band.
 */
package com.braberio.mosebutler.print.qirui;

import com.braberio.mosebutler.print.PrintConfig;
import com.braberio.mosebutler.print.PrintData;

/**
 * Qirui打印模板
 */
public class QiruiPrintTemplate {
    /**
     * Base unit; widths and band heights are multiples of it, e.g. pageWidth = 72 * 8 = 576 and
     * pageHeight = 175 * 8 = 1400.
     */
    private static int N = 8;
    private static int lineHorWidth = 2;
    private static int lineVerWidth = 4;
    private static int pageWidth = 72 * N;
    private static int pageHeight = 175 * N;
    /**
     * Heights of bands 1 to 13 in page order; drawLine and printTest both consume them in this
     * order.
     */
    private static int line1Height = 12 * N;
    private static int line2Height = 10 * N;
    private static int line3Height = 6 * N;
    private static int line4Height = 16 * N;
    private static int line5Height = 12 * N;
    private static int line6Height = 14 * N;
    private static int line7Height = 15 * N;
    private static int line8Height = 14 * N;
    private static int line9Height = 13 * N;
    private static int line10Height = 12 * N;
    private static int line11Height = 14 * N;
    private static int line12Height = 10 * N;
    private static int line13Height = 10 * N;

    /**
     * Draws the label and returns the printer's own print result rather than a fixed value.
     */
    public static boolean printTest(PrintData data, QiruiPrinter printer, PrintConfig printConfig) {
        printer.pageSetup(pageWidth, pageHeight);
        int x = N * 2 + printConfig.getxOffset();
        // y is a running cursor. Each band adds its height plus lineVerWidth, which lands just
        // under the rule drawLine placed: band 2 starts at y + 100, right below the 4-thick rule
        // at y + 96.
        int y = N * 5 + printConfig.getyOffset();
        drawLine(x, y, printer);
        printer.drawText(x, y, data.getExpcomName(), 6, 0, 0, false, false);
        // "标 准 快 递" fills the 120-wide cell right of the header divider at x + 576 - 120.
        printer.drawText(x + pageWidth - N * 15 + N, y, N * 15, N * 10, "标 准 快 递", 3, 0, 1, false, false);

        String threeCode = data.getThreeSegmentCode();
        y += line1Height + lineVerWidth;
        printer.drawText(x, y, pageWidth, line2Height, threeCode, 4, 0, 0, false, false, true);

        String setpackAddr = data.getSetpacketAddress();
        y += line2Height + lineVerWidth;
        printer.drawText(x, y, pageWidth, line3Height, setpackAddr, 4, 0, 0, false, false, true);

        String receiveInfo = data.getReceiveName() + " " + data.getReceivePhone();
        String receiveAddress = data.getReceiveAddress();
        y += line3Height + lineVerWidth;
        // The label column is 40 wide, bounded by the divider at x + 40, and the content starts 10
        // further right, at x + 50.
        printer.drawText(x, y, N * 5, line4Height, "收", 3, 0, 0, false, false, true);
        // receiveInfo and receiveAddress are built once here and reused in the two repeated
        // receiver bands further down.
        printer.drawText(x + N * 5 + lineHorWidth + N, y + N, pageWidth - N * 5 - lineHorWidth, N * 5, receiveInfo, 3, 0, 0, false, false);
        printer.drawText(x + N * 5 + lineHorWidth + N, y + N + N * 5, pageWidth - N * 5 - lineHorWidth - N, line4Height - N * 5 - N, receiveAddress, 3, 0, 0, false, false);

        String sendInfo = data.getSendName() + " " + data.getSendPhone();
        String sendAddress = data.getSendAddress();
        y += line4Height + lineVerWidth;
        printer.drawText(x, y, N * 5, line5Height, "寄", 3, 0, 0, false, false, true);
        printer.drawText(x + N * 5 + lineHorWidth + N, y + N, pageWidth - N * 5 - lineHorWidth, N * 4, sendInfo, 2, 0, 0, false, false);
        printer.drawText(x + N * 5 + lineHorWidth + N, y + N + N * 4, pageWidth - N * 5 - lineHorWidth - N, line5Height - N * 4 - N, sendAddress, 2, 0, 0, false, false);

        y += line5Height + lineVerWidth;
        // Band 6 holds the main barcode, indented 16 from the left edge.
        printer.drawBarCodeShowText(x + N * 2, y + N, data.getBarcode(), 1, 0, 4, N * 9 - 4, pageWidth - N * 5 - lineHorWidth, 2);

        String printTime = data.getPrintTime();
        y += line6Height + lineVerWidth;
        // Band 7 is split into three columns by drawLine's dividers at x + 112 and x + 464. The
        // left column stacks the print time, "1/1" and a caption at offsets 8, 56 and 88.
        printer.drawText(x, y + N, N * 14, N * 6, printTime, 2, 0, 0, false, false);
        printer.drawText(x, y + N * 7, N * 14, N * 4, "1/1", 3, 0, 0, false, false);
        printer.drawText(x, y + N * 11, N * 14, N * 3, "打印时间", 2, 0, 0, false, false);
        String remind = data.getReminder();
        // The middle column is 576 - 224 = 352 wide, starting 4 right of the divider, and holds
        // the reminder. Below it are the "已验收" box and "签收栏", placed at x + 576 - 112 - 80 = x +
        // 384.
        printer.drawText(x + N * 14 + 4, y, pageWidth - N * 28, N * 9, remind, 1, 0, 0, false, false);
        printer.drawBoxText(x + N * 14 + 4, y + N * 10, "已验收", 2, 0, 0, false, false);
        printer.drawText(x + pageWidth - N * 14 - N * 10, y + N * 10, N * 10, N * 3, "签收栏", 2, 0, 0, false, false);

        // The right column starts 2 right of the divider at x + 464 and shows the category caption
        // above the goods type.
        printer.drawText(x + pageWidth - N * 14 + 2, y, N * 14, N * 3, "品类:", 2, 0, 0, false, false);
        printer.drawText(x + pageWidth - N * 14 + 2, y + N * 4, N * 14, N * 10, data.getGoodsType(), 3, 0, 0, false, false, true);

        y += line7Height + lineVerWidth;
        // Band 8 carries a second barcode in the right half only, starting at x + 288.
        printer.drawBarCodeShowText(x + pageWidth / 2, y + N, data.getBarcode(), 1, 0, 2, N * 9 - 4, pageWidth / 2, 2);

        y += line8Height + lineVerWidth;
        // Bands 9 and 10 repeat receiver and sender at size 2, with content starting at x + 42,
        // immediately after the label column rather than 8 further in as in bands 4 and 5.
        printer.drawText(x, y, N * 5, line9Height, "收件", 2, 0, 0, false, false);
        printer.drawText(x + N * 5 + lineHorWidth, y + N, pageWidth - N * 5 - lineHorWidth, N * 4, receiveInfo, 2, 0, 0, false, false);
        printer.drawText(x + N * 5 + lineHorWidth, y + N + N * 4, pageWidth - N * 5 - lineHorWidth - N, line9Height - N * 4 - N, receiveAddress, 2, 0, 0, false, false);

        y += line9Height + lineVerWidth;
        printer.drawText(x, y, N * 5, line10Height, "寄件", 2, 0, 0, false, false, true);
        printer.drawText(x + N * 5 + lineHorWidth, y + N, pageWidth - N * 5 - lineHorWidth, N * 4, sendInfo, 2, 0, 0, false, false);
        printer.drawText(x + N * 5 + lineHorWidth, y + N + N * 4, pageWidth - N * 5 - lineHorWidth - N, line10Height - N * 4 - N, sendAddress, 2, 0, 0, false, false);

        y += line10Height + lineVerWidth;
        // Band 11 holds a third barcode, again in the right half.
        printer.drawBarCodeShowText(x + pageWidth / 2, y + N, data.getBarcode(), 1, 0, 2, N * 9 - 4, pageWidth / 2, 2);

        y += line11Height + lineVerWidth;
        // Bands 12 and 13 are the third receiver/sender copy; these bands are 80 high, so the info
        // row shrinks to 24 to fit.
        printer.drawText(x, y, N * 5, line12Height, "收件", 2, 0, 0, false, false, true);
        printer.drawText(x + N * 5 + lineHorWidth, y + N, pageWidth - N * 5 - lineHorWidth, N * 3, receiveInfo, 2, 0, 0, false, false);
        printer.drawText(x + N * 5 + lineHorWidth, y + N + N * 3, pageWidth - N * 5 - lineHorWidth - N, line12Height - N * 3 - N, receiveAddress, 2, 0, 0, false, false);

        y += line12Height + lineVerWidth;
        printer.drawText(x, y, N * 5, line13Height, "寄件", 2, 0, 0, false, false);
        printer.drawText(x + N * 5 + lineHorWidth, y + N, pageWidth - N * 5 - lineHorWidth, N * 3, sendInfo, 2, 0, 0, false, false);
        printer.drawText(x + N * 5 + lineHorWidth, y + N + N * 3, pageWidth - N * 5 - lineHorWidth - N, line13Height - N * 3 - N, sendAddress, 2, 0, 0, false, false);

        y += line13Height + lineVerWidth;
        // Remarks start 8 below the last rule. With zero offsets that rule sits at 40 + 1312 =
        // 1352, so only 48 of the 1400-high page remain below it.
        printer.drawText(x, y + N, pageWidth, N * 25, data.getRemarks(), 2, 0, 0, false, false);


        // The reverse setting is passed as 1 or 0.
        return printer.print(printConfig.isReverse() ? 1 : 0, 1);
    }

    /**
     * Draws all rules from the band heights. The first rule is y + line1Height (96) with no
     * thickness added, and each later one adds height + 4, giving y2 = 180, y3 = 232 and so on up
     * to y13 = 1312 relative to y.
     */
    private static void drawLine(int x, int y, QiruiPrinter printer) {
        int y1 = y + line1Height;
        int y2 = y1 + line2Height + lineVerWidth;
        int y3 = y2 + line3Height + lineVerWidth;
        int y4 = y3 + line4Height + lineVerWidth;
        int y5 = y4 + line5Height + lineVerWidth;
        int y6 = y5 + line6Height + lineVerWidth;
        int y7 = y6 + line7Height + lineVerWidth;
        int y8 = y7 + line8Height + lineVerWidth;
        int y9 = y8 + line9Height + lineVerWidth;
        int y10 = y9 + line10Height + lineVerWidth;
        int y11 = y10 + line11Height + lineVerWidth;
        int y12 = y11 + line12Height + lineVerWidth;
        int y13 = y12 + line13Height + lineVerWidth;
        // Every band, including the last, gets a full-width rule along its bottom edge.
        for (int yy : new int[]{
                y1,
                y2,
                y3,
                y4,
                y5,
                y6,
                y7,
                y8,
                y9,
                y10,
                y11,
                y12,
                y13
        }) {
            printer.drawLine(lineVerWidth, x, yy, x + pageWidth, yy, true);
        }
        // Header divider from the top of the label down to y1, bounding the 120-wide service cell.
        printer.drawLine(lineHorWidth, x + pageWidth - N * 15, y, x + pageWidth - N * 15, y1, true);
        // Label-column dividers start 4 below the rule above, so they begin under its thickness
        // instead of crossing it.
        printer.drawLine(lineHorWidth, x + N * 5, y3 + lineVerWidth, x + N * 5, y4, true);
        printer.drawLine(lineHorWidth, x + N * 5, y4 + lineVerWidth, x + N * 5, y5, true);
        // Column dividers for band 7 at x + 112 and x + 464, matching the column positions
        // printTest uses.
        printer.drawLine(lineHorWidth, x + N * 14, y6 + lineVerWidth, x + N * 14, y7, true);
        printer.drawLine(lineHorWidth, x + pageWidth - N * 14, y6 + lineVerWidth, x + pageWidth - N * 14, y7, true);

        // Label dividers for the repeated receiver/sender bands 9, 10, 12 and 13; the barcode band
        // 11 between them has none.
        printer.drawLine(lineHorWidth, x + N * 5, y8 + lineVerWidth, x + N * 5, y9, true);
        printer.drawLine(lineHorWidth, x + N * 5, y9 + lineVerWidth, x + N * 5, y10, true);
        printer.drawLine(lineHorWidth, x + N * 5, y11 + lineVerWidth, x + N * 5, y12, true);
        printer.drawLine(lineHorWidth, x + N * 5, y12 + lineVerWidth, x + N * 5, y13, true);
    }
}
