/*
 * Lays out and prints a 76×130 shipping label in printer dots. It sets up the page, draws the
 * ruled frame through drawLine, fills the seven rows top to bottom, and finishes with one print
 * call whose success it returns. Every position comes from the 8-dot unit, the row heights and the
 * x/y offsets in PrintConfig. Each row top is the previous top plus its height plus the
 * lineVerWidth gap, the same chain drawLine uses to place its rules. A vertical barcode fills the
 * right-hand 128-dot column across rows 3–6, and a QR code sits just left of it in row 4.
 */
package com.braberio.mosebutler.print.qirui;

import com.braberio.library.utils.DateUtils;
import com.braberio.mosebutler.print.PrintConfig;
import com.braberio.mosebutler.print.PrintData;

import java.util.Date;

/**
 * 启锐打印 76*130 面单模板
 */
public class QiruiPrintTemplate130 {

    /**
     * Base grid step in dots; every size below is a multiple of it, so changing it rescales the
     * whole layout (pageWidth is 73 × 8 = 584).
     */
    private static int unit = 8;

    /**
     * 2 dots; used only for the thinner rule under row 2.
     */
    private static int lineHorWidth = unit * 1 / 4;
    /**
     * 4 dots; despite the name it is the thickness of the box, the other horizontal rules and the
     * vertical dividers, and also the gap added between consecutive rows.
     */
    private static int lineVerWidth = unit / 2;

    /**
     * The divider at x = pageWidth − this (456) bounds the rules of rows 3–5 and the text widths
     * on the left.
     */
    private static int verticalBarcodeWidth = unit * 16;// 右侧竖条形码的宽度(根据实际调整)
    /**
     * Used only to place the divider left of the QR code, 8 dots further left again (x = 320).
     */
    private static int verticalQRCodeWidth = unit * 16;// 右侧竖二维码的宽度(根据实际调整)
    private static int pageWidth = unit * 73;// 总的宽度(含横线宽度)
    private static int pageHeight = unit * 125;// 总的高度(含横线宽度)
    /**
     * Row heights sum to 880 dots; row 1 sits above the outer box, whose top edge drawLine puts at
     * offsetY + 128.
     */
    private static int line1Height = unit * 16;// 第1行占的高度
    private static int line2Height = unit * 10;// 第2行占的高度
    private static int line3Height = unit * 14;// 第3行占的高度
    private static int line4Height = unit * 16;// 第4行占的高度
    private static int line5Height = unit * 20;// 第5行占的高度
    private static int line6Height = unit * 20;// 第6行占的高度
    private static int line7Height = unit * 14;// 第7行占的高度

    /**
     * 打印
     */
    public static boolean printData(PrintData printData, QiruiPrinter qiruiPrinter, PrintConfig printConfig) throws Exception {
        // Called before any drawing, with the full 584 × 1000 dot page.
        qiruiPrinter.pageSetup(pageWidth, pageHeight);

        // Default margins are 24 and 40 dots plus the configured offsets; x positions built only
        // from pageWidth (right column, QR code, weight) do not include offsetX.
        int offsetX = unit * 3 + printConfig.getxOffset();
        int offsetY = unit * 5 + printConfig.getyOffset();
        // 画框和线条
        drawLine(offsetX, offsetY, qiruiPrinter);

        // 第1行
        int line1Top = offsetY;

        // 快递公司
        qiruiPrinter.drawText(offsetX + unit, line1Top + unit * 4, printData.getExpcomName(), 6, 0, 0, false, false);

        // 标准快递
        qiruiPrinter.drawText(offsetX + unit + pageWidth - unit * 15, line1Top + unit * 6, unit * 15, unit * 10, "标 准 快 递", 3, 0, 1, false, false);

        // 日期时间
        qiruiPrinter.drawText(offsetX + unit, line1Top + line1Height - unit * 3, DateUtils.dateTimeFormat(new Date()), 2, 0, 0, false, false);

        // 第2行

        // 三段码
        String threeSegmentCode = printData.getThreeSegmentCode();

        // With zero configured offsets, rows 2–7 start at y = 172, 256, 372, 504, 668 and 832.
        int line2Top = line1Top + line1Height + lineVerWidth;

        // The width stops before the barcode column: 584 − 128 − 24 − 8 = 424 dots when offsetX is
        // 24.
        qiruiPrinter.drawText(offsetX + unit, line2Top + unit * 2, pageWidth - verticalBarcodeWidth - offsetX - unit, line2Height, threeSegmentCode, 4, 0, 0, false, false);

        // 第3行

        // 三段码下面的条形码
        int line3Top = line2Top + line2Height + lineVerWidth;

        String topShortBarCode = printData.getBarcode();

        // Horizontal barcode with 68-dot bars and a caption box 584 − 128 − 24 − 8 − 16 = 408 dots
        // wide at zero offsets; the next call draws the same code rotated (rotate 1) in the right
        // column, anchored at line3Top + 544, the bottom of rows 3–6, with a 544-dot caption box.
        qiruiPrinter.drawBarCodeShowText(offsetX + unit + unit * 2, line3Top + unit, topShortBarCode, 1, 0, 2, unit * 9 - 4, pageWidth - verticalBarcodeWidth - offsetX - unit - unit * 2, 2);

        // 条形码(右侧)

        qiruiPrinter.drawBarCodeShowText(pageWidth - verticalBarcodeWidth + unit, line3Top + line3Height + line4Height + line5Height + line6Height - unit * 2, printData.getBarcode(), 1, 1, 3, unit * 9 - 4, line3Height + line4Height + line5Height + line6Height - unit * 2, 2);

        // 第4行

        int line4Top = line3Top + line3Height + lineVerWidth;

        // 左侧的字
        qiruiPrinter.drawBoxText(offsetX + unit, line4Top + unit * 2, "集", 4, 0, 0, false, false);

        // 到件机构信息

        int line4BoundaryX = offsetX + unit + unit * 4;// 左侧标签后文字区域的X坐标基准

        // Text area ends before the QR code and an 8-dot gap: it starts at offsetX + 88, and at
        // offsetX 24 its width is 584 − 128 − 112 − 128 − 8 = 208 dots, one 24-dot line high.
        qiruiPrinter.drawText(line4BoundaryX + unit * 6, line4Top + unit, QiruiPrintTemplate130.pageWidth - verticalBarcodeWidth - (line4BoundaryX + unit * 6) - line4Height - unit, unit * 3, printData.getSetpacketAddress(), 2, 0, 0, false, false);

        // 二维码(右侧)
        qiruiPrinter.drawQrCode(pageWidth - verticalBarcodeWidth - line4Height, line4Top, printData.getBarcode(), 0, 6);

        // 第5行
        // 收件人
        int line5Top = line4Top + line4Height + lineVerWidth;
        // Trailing space separates the name from the phone number; both are drawn as one string in
        // a 32-dot-high line.
        String receiver = printData.getReceiveName() + " ";
        String receiverPhone = printData.getReceivePhone();

        String receiveAddress = printData.getReceiveAddress();

        // 左侧的字
        qiruiPrinter.drawBoxText(offsetX + unit, line5Top + unit * 5, "收", 4, 0, 0, false, false);

        //收件人信息
        qiruiPrinter.drawText(line4BoundaryX + unit * 6, line5Top + unit, pageWidth - verticalBarcodeWidth - (line4BoundaryX + unit * 6) - unit * 2, unit * 4, receiver + receiverPhone, 2, 0, 0, false, false);
        // The address starts 40 dots into the row, below the 32-dot name line, and gets the
        // remaining 160 - 40 = 120 dots of height.
        qiruiPrinter.drawText(line4BoundaryX + unit * 6, line5Top + unit * 4 + unit, pageWidth - verticalBarcodeWidth - (line4BoundaryX + unit * 6) - unit * 2, line5Height - unit * 4 - unit, receiveAddress, 2, 0, 0, false, false);

        // 第6行
        int line6Top = line5Top + line5Height + lineVerWidth;
        // Same layout as the receiver row: name and phone in one 32-dot line, and the address from
        // 40 dots down with 120 dots of height.
        String sender = printData.getSendName() + " ";
        String senderPhone = printData.getSendPhone();

        String sendAddress = printData.getSendAddress();

        // 左侧的字
        qiruiPrinter.drawBoxText(offsetX + unit, line6Top + unit * 5, "寄", 4, 0, 0, false, false);

        //寄件人信息
        qiruiPrinter.drawText(line4BoundaryX + unit * 6, line6Top + unit, pageWidth - verticalBarcodeWidth - (line4BoundaryX + unit * 6) - unit * 2, unit * 4, sender + senderPhone, 2, 0, 0, false, false);
        qiruiPrinter.drawText(line4BoundaryX + unit * 6, line6Top + unit * 4 + unit, pageWidth - verticalBarcodeWidth - (line4BoundaryX + unit * 6) - unit * 2, line6Height - unit * 4 - unit, sendAddress, 2, 0, 0, false, false);

        // 第7行
        int line7Top = line6Top + line6Height + lineVerWidth;

        // 物品类型
        String goodsType = "物品名称:" + printData.getGoodsType();
        // Goods line is 584 − 160 − 40 = 384 dots wide and starts 32 dots into row 7.
        qiruiPrinter.drawText(offsetX + unit, line7Top + unit * 4, pageWidth - unit * 20 - unit * 5, line7Height, goodsType, 2, 0, 0, false, false);

        // 物品重量

        String weight = "重量：" + printData.getWeight() + "KG";
        // Weight starts at 584 × 2 / 3 − 8 = 381 (integer division) and only 4 dots below the row
        // top, so it sits higher than the goods text.
        qiruiPrinter.drawText(pageWidth * 2 / 3 - unit, line7Top + lineVerWidth, pageWidth - unit * 20 - unit * 5, line7Height, weight, 2, 0, 0, false, false);

        // 已验收
        qiruiPrinter.drawText(pageWidth - unit * 20 - unit * 5, line7Top + line6Height / 2 - unit, pageWidth - unit * 20 - unit * 5, line7Height, "已验收", 2, 0, 1, false, false);

        // Rotation code is 1 when the config asks for reversed output, otherwise 0; the boolean
        // from print becomes this method's result.
        int quantity = 1;// 打印份数
        boolean isRotate180 = printConfig.isReverse();
        return qiruiPrinter.print(isRotate180 ? 1 : 0, quantity);
    }

    /**
     * Each lineTopN is the y of the rule just above row N + 1, 4 dots above the top printData
     * computes for that row, so each rule fills the gap between rows; lineTop7 is the box bottom.
     * With zero offsets they fall at 168, 252, 368, 500, 664, 828 and 944.
     */
    private static void drawLine(int offsetX, int offsetY, QiruiPrinter printPP_CPCL) throws Exception {
        int lineTop1 = offsetY + line1Height;
        int lineTop2 = lineTop1 + line2Height + lineVerWidth;
        int lineTop3 = lineTop2 + line3Height + lineVerWidth;
        int lineTop4 = lineTop3 + line4Height + lineVerWidth;
        int lineTop5 = lineTop4 + line5Height + lineVerWidth;
        int lineTop6 = lineTop5 + line6Height + lineVerWidth;
        int lineTop7 = lineTop6 + line7Height + lineVerWidth;

        // 外框
        printPP_CPCL.drawBox(lineVerWidth, offsetX, lineTop1, pageWidth, lineTop7);

        // 第2排横线
        printPP_CPCL.drawLine(lineHorWidth, offsetX + 0, lineTop2, pageWidth + offsetX, lineTop2, true);

        // 第3，4，5排横线
        int[] lineHorTop = new int[]{lineTop3, lineTop4, lineTop5};

        // Rules 3–5 stop at x = 456, where the barcode divider runs from lineTop2 to lineTop6, so
        // they don't cross the vertical barcode; rules 2 and 6 span the full width.
        for (int y : lineHorTop) {
            printPP_CPCL.drawLine(lineVerWidth, offsetX, y, pageWidth - verticalBarcodeWidth, y, true);
        }

        // 第6排横线
        printPP_CPCL.drawLine(lineVerWidth, offsetX, lineTop6, pageWidth + offsetX, lineTop6, true);

        // 右侧竖条形码的分界线
        printPP_CPCL.drawLine(lineVerWidth, pageWidth - verticalBarcodeWidth, lineTop2, pageWidth - verticalBarcodeWidth, lineTop6, true);

        // 二维码左侧的竖线
        printPP_CPCL.drawLine(lineVerWidth, pageWidth - verticalBarcodeWidth - verticalQRCodeWidth - unit, lineTop3, pageWidth - verticalBarcodeWidth - verticalQRCodeWidth - unit, lineTop4, true);
    }
}
