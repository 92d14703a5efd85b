/*
 * Wraps the static HPRTPrinterHelper SDK as an IBasePrinter for a Bluetooth label printer. connect
 * opens the port. printData and printPickupCodeData then hand the data to a layout template, which
 * draws through this object's helpers and finishes with print. Every drawing helper converts its
 * int coordinates and sizes to the strings the SDK takes, so the SDK's open port is the only state
 * shared between calls. Drawing calls need an open port and must all come before print.
 */
package com.braberio.mosebutler.print.hm;

import HPRTAndroidSDKA300.HPRTPrinterHelper;

import android.content.Context;

import com.braberio.library.utils.LogUtils;
import com.braberio.mosebutler.common.log.LoggerUtils;
import com.braberio.mosebutler.print.IBasePrinter;
import com.braberio.mosebutler.print.PickupCodeTemplate;
import com.braberio.mosebutler.print.PickupCodeTemplate_60_40;
import com.braberio.mosebutler.print.PrintConfig;
import com.braberio.mosebutler.print.PrintData;
import com.braberio.mosebutler.print.PrintPickupCodeData;
import com.braberio.mosebutler.print.PrintPickupCodeTemplate;
import com.braberio.mosebutler.print.PrintTemplate;

/**
 * Hm标签 新拓印机
 */

public class Hm300Printer implements IBasePrinter {
    private Context context;

    public Hm300Printer(Context context) {
        this.context = context;
    }

    /**
     * Estimates printed width in full-character units: a char in the regex range 4E00–9FA5 counts
     * 1 and any other counts 0.5, so "AB中" gives 2.0 and "" gives 0. Each UTF-16 unit is tested
     * alone, so a surrogate pair counts 1.0. A null string throws.
     */
    public static double getRealLen(String str) {
        double reallen = 0;
        for (int i = 0; i < str.length(); i++) {
            String word = str.substring(i, i + 1);
            if (word.matches("[\u4e00-\u9fa5]")) {// 中文字符
                reallen += 1;
            } else { // 其他字符
                reallen += 0.5;
            }
        }
        return reallen;
    }

    @Override
    public boolean connect(String name, String address) {
        // Stays -1 if the SDK throws, so only a PortOpen result of exactly 0 makes connect return
        // true.
        int open = -1;
        try {
            // 初始化A300型号的SDK
            new HPRTPrinterHelper(context, HPRTPrinterHelper.PRINT_NAME_A300);
            // The helper object built just above is discarded, so only its constructor's effect
            // matters, and it runs before PortOpen. The address is sent with a "Bluetooth,"
            // prefix.
            open = HPRTPrinterHelper.PortOpen("Bluetooth," + address);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return open == 0;
    }

    @Override
    public boolean isConnected() {
        try {
            // An SDK exception is reported as not connected rather than thrown.
            return HPRTPrinterHelper.IsOpened();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }



    @Override
    public String printerType() {
        return null;
    }

    @Override
    public String printerStatus() {
        return null;
    }

    @Override
    public boolean isPrint() {
        return true;
    }

    @Override
    public void disConnect() {
        try {
            HPRTPrinterHelper.PortClose();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean printData(PrintData data, PrintConfig config) {
        try {
            // Only TEMPLATE_76_130 uses the 130 layout; any other or null template falls to
            // HmPrintTemplate. A template exception is logged and becomes false, so callers only
            // see a boolean.
            if (data.getPrintTemplate() == PrintTemplate.TEMPLATE_76_130) {
                return HmPrintTemplate130.printTest(data, this, config);
            } else {
                return HmPrintTemplate.printTest(data, this, config);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            LoggerUtils.e(e1.getMessage());
            return false;
        }
    }

    @Override
    public boolean printPickupCodeData(PrintPickupCodeData data, PrintConfig config) {
        try {
            // TEMPLATE_70_40 uses PickupCodeTemplate and every other value uses the 60_40 layout.
            // Failures are logged through LogUtils and return false.
            if (data.getTemplate() == PrintPickupCodeTemplate.TEMPLATE_70_40) {
                return PickupCodeTemplate.printPickupCode(data, this, config);
            } else {
                return PickupCodeTemplate_60_40.printPickupCode(data, this, config);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            LogUtils.e(e1.getMessage());
            return false;
        }
    }

    public void printAreaSize(int x, int y, int wide, int hight, int dir) throws Exception {
        HPRTPrinterHelper.printAreaSize(Integer.toString(x), Integer.toString(y), Integer.toString(wide), Integer.toString(hight), Integer.toString(dir));
    }

    public void PrintTextCPCL(String str, int XF, int x, int y, String name, int pitch, boolean bold, int wide) throws Exception {
        HPRTPrinterHelper.PrintTextCPCL(str, XF, Integer.toString(x), Integer.toString(y), name, pitch, bold, wide);
    }

    public void Text(String str, int XF, int x, int y, String name) throws Exception {
        HPRTPrinterHelper.Text(str, Integer.toString(XF), "0", Integer.toString(x), Integer.toString(y), name);
    }

    public void AutLine(int x0, int y0, int x1, int line, boolean bold, boolean italic, String str) throws Exception {
        HPRTPrinterHelper.AutLine(Integer.toString(x0), Integer.toString(y0), x1, line, bold, italic, str);
    }

    /**
     * Boxes text sized by getRealLen. For "已验收" at XF 24, realLen 3 gives width 72, so the 2-thick
     * box spans (x,y) to (x+80,y+32) and the text starts 4 inside. Null or empty text draws
     * nothing.
     */
    public void BoxPrintTextCPCL(int x, int y, String str, int XF, int pitch) throws Exception {
        if (str != null && !str.isEmpty()) {
            final double realLen = getRealLen(str);
            int width = (int) (XF * realLen);
            Box(x, y, x + width + 8, y + XF + 8, 2);
            PrintTextCPCL(HPRTPrinterHelper.TEXT, XF, x + 4, y + 4, str, pitch, true, width);
        }
    }

    public void Box(int x0, int y0, int x1, int y1, int Thickness) throws Exception {
        HPRTPrinterHelper.Box(Integer.toString(x0), Integer.toString(y0), Integer.toString(x1), Integer.toString(y1), Integer.toString(Thickness));
    }

    public void Line(int x0, int y0, int x1, int y1, int Thickness) throws Exception {
        HPRTPrinterHelper.Line(Integer.toString(x0), Integer.toString(y0), Integer.toString(x1), Integer.toString(y1), Integer.toString(Thickness));
    }

    public void Barcode(String str1, String str2, int x, int y, int Narrow, int Wide, int height, boolean isText, int TextPosition, int VerticalorHorizontal, int BarcodeType, String str3) throws Exception {
        HPRTPrinterHelper.Barcode(str1, str2, Integer.toString(x), Integer.toString(y), Integer.toString(Narrow), Integer.toString(Wide), Integer.toString(height), isText, Integer.toString(TextPosition), Integer.toString(VerticalorHorizontal), Integer.toString(BarcodeType), str3);
    }

    /**
     * Inserts HPRTPrinterHelper.code128 as the SDK's second argument and forwards every other
     * value in its position.
     */
    public void Barcode(String str, int x, int y, int Narrow, int Wide, int height, boolean isText, int TextPosition, int VerticalorHorizontal, int BarcodeType, String str3) throws Exception {
        Barcode(str, HPRTPrinterHelper.code128, x, y, Narrow, Wide, height, isText, TextPosition, VerticalorHorizontal, BarcodeType, str3);
    }

    /**
     * Unlike the other helpers, this one swallows SDK exceptions, so a failed QR code does not
     * abort the label.
     */
    public void QRCode(String str, int x, int y, String name) {
        try {
            HPRTPrinterHelper.PrintQR(str, Integer.toString(x), Integer.toString(y), "2", "6", name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void Align(String alignment) throws Exception {
        HPRTPrinterHelper.Align(alignment);
    }

    public void SetBold(boolean enable) throws Exception {
        HPRTPrinterHelper.SetBold(Integer.toString((enable ? 1 : 0)));
    }

    public void SetBold(int Intensity) throws Exception {
        HPRTPrinterHelper.SetBold(Integer.toString(Intensity));
    }

    public void SetMag(int multiple) throws Exception {
        HPRTPrinterHelper.SetMag(Integer.toString(multiple), Integer.toString(multiple));
    }

    /**
     * Must come after all drawing for the page: Form() is sent, then PoPrint() when isPoPrint is
     * true, else Print(). Templates pass config.isReverse() here.
     */
    public void print(boolean isPoPrint) throws Exception {
        HPRTPrinterHelper.Form();
        if (isPoPrint) {
            HPRTPrinterHelper.PoPrint();
        } else {
            HPRTPrinterHelper.Print();
        }
    }

}
