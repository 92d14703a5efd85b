/*
 * Lays out one waybill label of 13 ruled rows. printTest first has drawLine rule the whole grid
 * from the start point. It then walks a y cursor down the same row heights to place the carrier
 * name, codes, addresses, barcodes, time, reminder, category and remarks, and submits the page
 * with print. Both methods read the same static size fields, so changing a row height moves the
 * rule and its content together. Printer exceptions propagate to the caller.
 */
package com.braberio.mosebutler.print.hm;

import HPRTAndroidSDKA300.HPRTPrinterHelper;

import com.braberio.mosebutler.print.PrintConfig;
import com.braberio.mosebutler.print.PrintData;

public class HmPrintTemplate {
    /**
     * Layout sizes are counts of N, so pageWidth is 73*8 = 584 and pageHeight 175*8 = 1400.
     */
    private static int N = 8;
    /**
     * Thickness of the vertical dividers, also the gap text keeps from them.
     */
    private static int lineHorWidth = 2;
    /**
     * Thickness of each horizontal rule. Each row step also adds it to the y cursor, so content
     * starts below the rule.
     */
    private static int lineVerWidth = 4;

    private static int pageWidth = 73 * N, pageHeight = 175 * N;

    /**
     * Row heights top to bottom; printTest and drawLine must step through them in the same order.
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

    public static boolean printTest(PrintData data, Hm300Printer printer, PrintConfig config) throws Exception {
        printer.printAreaSize(0, 200,200, pageHeight, 1);
        // Every later position derives from x and y, so the config offsets shift the whole label;
        // with zero offsets x = 24 and y = 40. drawLine must run next, before y moves.
        int x = 3 * N + config.getxOffset();
        int y = 5 * N + config.getyOffset();
        //打印线
        drawLine(x, y, printer);
        //打印快递公司名称
        HPRTPrinterHelper.SetMag("2", "2");
        // Magnification 2 is set just before this and reset to 1 right after, so only the carrier
        // name is enlarged.
        printer.Text(HPRTPrinterHelper.TEXT, 8, x, y + 4 * N, data.getExpcomName());
        HPRTPrinterHelper.SetMag("1", "1");
        //标准快递
        String title = "标 准 快 递";
        // Sits one N past the divider at pageWidth + x - 15N: with x = 24 the divider is at 488
        // and the title starts at 496.
        printer.AutLine(pageWidth + x - 15 * N + N, y + 2 * N, 15 * N, lineVerWidth, true, false, title);
        //收寄件码
        String scnum = data.getThreeSegmentCode();
        // Each step adds the row height plus lineVerWidth, landing just under the next rule: 40 +
        // 96 + 4 = 140, four below the first rule at 136.
        y += line1Height + lineVerWidth;
        printer.PrintTextCPCL(HPRTPrinterHelper.TEXT, 24, x, y + 2 * N, scnum, 13, true, pageWidth);
        //集包地址
        String setpacketAddress = data.getSetpacketAddress();
        y += line2Height + lineVerWidth;
        printer.PrintTextCPCL(HPRTPrinterHelper.TEXT, 24, x, y, setpacketAddress, 13, true, pageWidth);
        //收件人
        String receiveText = data.getReceiveName() + " " + data.getReceivePhone();
        String receiveAddress = data.getReceiveAddress();
        y += line3Height + lineVerWidth;
        printer.PrintTextCPCL(HPRTPrinterHelper.TEXT, 32, x, y + 5 * N, "收", 0, true, 5 * N);
        // Starts past the 5N label column and its divider. The width pageWidth - 5N - lineHorWidth
        // - N ends at the page edge: 74 + 534 = 608 = x + pageWidth.
        printer.Text(HPRTPrinterHelper.TEXT, 4, x + 5 * N + lineHorWidth + N, y + N, receiveText);
        printer.AutLine(x + 5 * N + lineHorWidth + N, y + N + 5 * N, pageWidth - 5 * N - lineHorWidth - N, 4, false, false, receiveAddress);
        //寄件人
        String sendText = data.getSendName() + " " + data.getSendPhone();
        String sendAddress = data.getSendAddress();
        y += line4Height + lineVerWidth;
        printer.PrintTextCPCL(HPRTPrinterHelper.TEXT, 32, x, y + 5 * N, "寄", 0, true, 5 * N);
        printer.Text(HPRTPrinterHelper.TEXT, 7, x + 5 * N + lineHorWidth + N, y + N, sendText);
        printer.AutLine(x + 5 * N + lineHorWidth + N, y + N + 4 * N, pageWidth - 5 * N - lineHorWidth - N, 8, false, false, sendAddress);
        //条形码
        y += line5Height + lineVerWidth;
        // Uses the 11-argument Barcode overload, which adds code128; integers are forwarded by
        // position, so their order must follow that overload's parameters.
        printer.Barcode(HPRTPrinterHelper.BARCODE, 3, 4, 9 * N - 4, x + 2 * N, y + N, true, 7, 0, 5, data.getBarcode());
        //打印时间
        String printTime = data.getPrintTime();
        // Row 7 is split by the dividers at x + 14N and pageWidth + x - 14N. Time goes in the left
        // 14N, reminder and boxed 已验收 in 35N from x + 14N + 4, and category in the right 14N.
        y += line6Height + lineVerWidth;
        printer.AutLine(x, y, N * 14, 8, false, false, printTime);
        printer.PrintTextCPCL(HPRTPrinterHelper.TEXT, 32, x, y+7*N, "1/1", 0, true, 14*N);
        printer.PrintTextCPCL(HPRTPrinterHelper.TEXT, 24, x, y + 11 * N, "打印时间", 0, true, N*14);
        //提醒
        String remind = data.getReminder();
        printer.AutLine(x + 14 * N + 4, y, N * 35, 3, false, false, remind);
        printer.BoxPrintTextCPCL(x + 14 * N + 4, y + 10 * N, "已验收", 24, 0);
        printer.Text(HPRTPrinterHelper.TEXT, 7, pageWidth + x - 14 * N - 10 * N, y + 10 * N, "签收栏");
        //品类
        String goodsType = data.getGoodsType();
        printer.Text(HPRTPrinterHelper.TEXT, 7, pageWidth + x - 14 * N + 2, y, "品类:");
        printer.AutLine(pageWidth + x - 14 * N + 2, y + 4 * N, 14 * N, 4, false, false, goodsType);
        //打印小条码
        y += line7Height + lineVerWidth;
        // The smaller barcodes start at the horizontal middle, x + pageWidth / 2.
        printer.Barcode(HPRTPrinterHelper.BARCODE, 1, 3, 9 * N - 4, x + pageWidth / 2, y + N, true, 7, 0, 5, data.getBarcode());
        //小条码下方文字
        y += line8Height + lineVerWidth;
        printer.AutLine(x, y + 2 * N, 5 * N, 8, false, false, "收件" );
        printer.Text(HPRTPrinterHelper.TEXT, 7, x + 5 * N + lineHorWidth, y + N, receiveText);
        //小条码下方收件-地址
        printer.AutLine(x + 5 * N + lineHorWidth, y + N + 4 * N, pageWidth - 5 * N - lineHorWidth - N, 8, false, false, receiveAddress);
        y += line9Height + lineVerWidth;
        //小条码下方寄件
        printer.AutLine(x, y + 2 * N, 5 * N, 8, false, false, "寄件");
        printer.Text(HPRTPrinterHelper.TEXT, 7, x + 5 * N + lineHorWidth, y + N, sendText);
        //小条码下方寄件-地址
        printer.AutLine(x + 5 * N + lineHorWidth, y + N + 4 * N, pageWidth - 5 * N - lineHorWidth - N, 8, false, false, sendAddress);
        y += line10Height + lineVerWidth;
        printer.Barcode(HPRTPrinterHelper.BARCODE, 1, 2, 9 * N - 4, x + pageWidth / 2, y + N, true, 7, 0, 5, data.getBarcode());
        y += line11Height + lineVerWidth;
        //小条码下方收件
        printer.AutLine(x, y + 2 * N, 5 * N, 8, false, false, "收件");
        printer.Text(HPRTPrinterHelper.TEXT, 7, x + 5 * N + lineHorWidth, y + N, receiveText);
        printer.AutLine(x + 5 * N + lineHorWidth, y + N + 3 * N, pageWidth - 5 * N - lineHorWidth - N, 8, false, false, receiveAddress);
        y += line12Height + lineVerWidth;
        //小条码下方寄件
        printer.AutLine(x, y + 2 * N, 5 * N, 8, false, false, "寄件");
        printer.Text(HPRTPrinterHelper.TEXT, 7, x + 5 * N + lineHorWidth, y + N, sendText);
        printer.AutLine(x + 5 * N + lineHorWidth, y + N + 3 * N, pageWidth - 5 * N - lineHorWidth - N, 8, false, false, sendAddress);
        //备注
        String remark = data.getRemarks();
        // Remarks go below the 13th and last rule, which lies at 1352 with zero offsets; nothing
        // is ruled under them.
        y += line13Height + lineVerWidth;
        printer.AutLine(x, y + N, pageWidth, 8, false, false, remark);

        // True is returned only when every call before this completed without throwing.
        printer.print(config.isReverse());
        return true;
    }

    /**
     * Places rules the way printTest advances. The first rule is line1Height below y with no
     * lineVerWidth, and each later one adds its height plus lineVerWidth, e.g. 136 then 220 for y
     * = 40.
     */
    private static void drawLine(int x, int y, Hm300Printer printer) throws Exception {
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
        int[] lineYs = new int[]{y1, y2, y3, y4, y5, y6, y7, y8, y9, y10, y11, y12, y13};
        for (int lineY : lineYs) {
            printer.Line(x, lineY, pageWidth + x, lineY, lineVerWidth);
        }
        printer.Line(pageWidth + x - 15 * N, y, pageWidth + x - 15 * N, y1, lineHorWidth);
        // Apart from the title divider, each divider runs from a rule plus lineVerWidth down to
        // the next rule, so it stays inside one row.
        printer.Line(x + 5 * N, y3 + lineVerWidth, x + 5 * N, y4, lineHorWidth);
        printer.Line(x + 5 * N, y4 + lineVerWidth, x + 5 * N, y5, lineHorWidth);
        printer.Line(x + 14 * N, y6 + lineVerWidth, x + 14 * N, y7, lineHorWidth);
        printer.Line(pageWidth - 14 * N + x, y6 + lineVerWidth, pageWidth - 14 * N + x, y7, lineHorWidth);
        printer.Line(x + 5 * N, y8 + lineVerWidth, x + 5 * N, y9, lineHorWidth);
        printer.Line(x + 5 * N, y9 + lineVerWidth, x + 5 * N, y10, lineHorWidth);

        printer.Line(x + 5 * N, y11 + lineVerWidth, x + 5 * N, y12, lineHorWidth);
        printer.Line(x + 5 * N, y12 + lineVerWidth, x + 5 * N, y13, lineHorWidth);
    }

}
