/*
 * Adapts the PrintPP_CPCL library to IBasePrinter, with one library object created in the
 * constructor behind every connection, status and drawing call. printData and printPickupCodeData
 * choose a template class from the template enum and hand it this printer. The template then calls
 * pageSetup, the draw helpers and finally print, whose "OK" answer becomes the boolean result. The
 * text helpers skip null or empty text and estimate width from getRealLen and getFontWidth to size
 * boxes, centre captions and choose between spaced and plain barcode captions.
 */
package com.braberio.mosebutler.print.qirui;

import com.braberio.mosebutler.common.log.LoggerUtils;
import com.braberio.mosebutler.print.IBasePrinter;
import com.braberio.mosebutler.print.PickupCodeTemplate;
import com.braberio.mosebutler.print.PickupCodeTemplate_60_40;
import com.braberio.mosebutler.print.PrintConfig;
import com.braberio.mosebutler.print.PrintData;
import com.braberio.mosebutler.print.PrintPickupCodeData;
import com.braberio.mosebutler.print.PrintPickupCodeTemplate;
import com.braberio.mosebutler.print.PrintTemplate;
import com.qr.print.PrintPP_CPCL;

/**
 * 启锐打印机
 */
public class QiruiPrinter implements IBasePrinter {

    /**
     * Sole state; every call on this printer, from connecting to printing, goes to this one
     * object.
     */
    private PrintPP_CPCL printPPCpcl;

    public QiruiPrinter() {
        this.printPPCpcl = new PrintPP_CPCL();
    }

    @Override
    public boolean connect(String name, String address) {
        return printPPCpcl.connect(name, address);
    }

    @Override
    public boolean isConnected() {
        return printPPCpcl.isConnected();
    }

    @Override
    public void disConnect() {
        printPPCpcl.disconnect();
    }

    @Override
    public String printerStatus() {
        return printPPCpcl.printerStatus();
    }

    @Override
    public String printerType() {
        return printPPCpcl.printerType();
    }

    /**
     * Ready only when the reported status equals "OK" ignoring case; a null or any other status
     * gives false.
     */
    @Override
    public boolean isPrint() {
        String status = printPPCpcl.printerStatus();
        if (status != null && status.toUpperCase().equals("OK".toUpperCase())) {
            return true;
        }
        return false;
    }

    @Override
    public boolean printData(PrintData printData, PrintConfig printConfig) {
        try {
            boolean result;
            // TEMPLATE_76_130 goes to QiruiPrintTemplate130 and every other template to
            // QiruiPrintTemplate.printTest; any exception from a template is printed and turned
            // into false, the same result as a failed print.
            if (printData.getPrintTemplate() == PrintTemplate.TEMPLATE_76_130) {
                result = QiruiPrintTemplate130.printData(printData, this, printConfig);
            } else {
                result = QiruiPrintTemplate.printTest(printData, this, printConfig);
            }

            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean printPickupCodeData(PrintPickupCodeData printPickupCodeData, PrintConfig printConfig) {
        try {
            boolean result;
            // TEMPLATE_70_40 uses PickupCodeTemplate and any other value falls to the 60×40
            // template; exceptions become false, as in printData.
            if (printPickupCodeData.getTemplate() == PrintPickupCodeTemplate.TEMPLATE_70_40) {
                result = PickupCodeTemplate.printPickupCode(printPickupCodeData, this, printConfig);
            } else {
                result = PickupCodeTemplate_60_40.printPickupCode(printPickupCodeData, this, printConfig);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // -----------------------------------------Start------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    public void pageSetup(int pagew, int pageh) {
        printPPCpcl.pageSetup(pagew, pageh);
    }

    /**
     * The library's answer is logged in every case; only "OK", in any letter case, counts as
     * success, and null gives false.
     */
    public boolean print(int rotate, int quantity) {
        String code = printPPCpcl.print(rotate, quantity);
        LoggerUtils.e("result=" + code);//正常：Ok
        return code != null && code.toUpperCase().equals("Ok".toUpperCase());
    }

    /**
     * Draws text inside a 2-dot box sized from its estimated width. For "收" at fontSize 4, 1 × 48
     * = 48, so the box spans x..x+56 and y..y+56 and the text sits 4 dots in on each side. Null or
     * empty text draws nothing, not even the box.
     */
    public void drawBoxText(int x, int y, String text, int fontSize, int rotate, int inverse, boolean bPrint2Times, boolean vertical) {
        if (text == null || text.isEmpty()) return;

        double len = getRealLen(text);
        int pixels = getFontWidth(fontSize);
        int length = (int) (len * pixels);
        drawBox(2, x, y, x + length + 8, y + pixels + 8);
        drawText(x + 4, y + 4, length, pixels, text, fontSize, rotate, inverse, bPrint2Times, vertical);
    }

    /**
     * Estimates width in full-width cells: characters in U+4E00–U+9FA5 count 1 and all others
     * count 0.5, including digits, spaces and full-width punctuation. "重量：1KG" gives 2 + 0.5 + 1.5
     * = 4.0, and callers multiply this by getFontWidth.
     */
    public static double getRealLen(String text) {
        double result = 0;
        for (int i = 0; i < text.length(); i++) {
            String character = text.substring(i, i + 1);
            if (character.matches("[\u4e00-\u9fa5]")) {
                //中文字符
                result += 1;
            } else {
                result += 0.5;
            }
        }
        return result;
    }

    public void drawLine(int h, int x, int y, int x2, int y2, boolean bBlack) {
        printPPCpcl.drawLine(h, x, y, x2, y2, bBlack);
    }

    /**
     * Null or empty text is dropped here; anything else is drawn in the given box without fitting.
     */
    public void drawText(int x, int y, int width, int height, String text, int fontSize, int rotate, int inverse, boolean bPrint2Times, boolean vertical) {
        if (text == null || text.isEmpty()) return;
        drawText(x, y, width, height, text, fontSize, rotate, inverse, bPrint2Times, vertical, false);
    }

    //fitFont: 是否按文本实际宽度居中绘制
    public void drawText(int x, int y, int width, int height, String text, int fontSize, int rotate, int inverse, boolean bPrint2Times, boolean vertical, boolean fitFont) {
        if (text == null || text.isEmpty()) return;
        if (!fitFont) {
            printPPCpcl.drawText(x, y, width, height, text, fontSize, rotate, inverse, bPrint2Times, vertical);
        } else {
            double len = getRealLen(text);
            int pixels = getFontWidth(fontSize);
            int length = (int) (len * pixels);
            // Text narrower than the box is centred both ways: "1 2 3 4" (3.5 cells) at fontSize 2
            // is 84 dots, so in a 408 × 24 box it starts (408 − 84) / 2 = 162 dots in and 0 dots
            // down.
            if (length < width) {
                printPPCpcl.drawText((width - length) / 2 + x, (height - pixels) / 2 + y, length, pixels, text, fontSize, rotate, inverse, bPrint2Times, vertical);
            } else {
                // Text up to twice the box width, when two lines fit the height, is drawn
                // left-aligned and centred vertically for two lines. Its width is set to the
                // estimated width of the first (n + 1) / 2 characters, for example 4 of 7.
                if (length < width * 2 && (pixels * 2) < height) {//文本分两行显示
                    len = getRealLen(text.substring(0, (text.length() + 1) / 2));
                    length = (int) (len * pixels);
                    printPPCpcl.drawText(x, (height - pixels * 2) / 2 + y, length, height, text, fontSize, rotate, inverse, bPrint2Times, vertical);
                } else {
                    // Otherwise the given box is used unchanged.
                    printPPCpcl.drawText(x, y, width, height, text, fontSize, rotate, inverse, bPrint2Times, vertical);
                }
            }
        }
    }

    /**
     * Positional overload with no box; rotate, font and size go to the library as given.
     */
    public void drawText(int x, int y, String text, int rotate, int font, int size, boolean bPrint2Times, boolean vertical) {
        if (text == null || text.isEmpty()) return;
        printPPCpcl.drawText(x, y, text, rotate, font, size, bPrint2Times, vertical);
    }

    public void drawBarCode(int x, int y, String content, int type, int rotate, int widthFactor, int heightFactor) {
        if (content == null || content.isEmpty()) return;
        printPPCpcl.drawBarCode(x, y, content, type, rotate, widthFactor, heightFactor);
    }

    /**
     * Draws the bars, then a caption through the fitFont path; with rotate 1 the bars move 32 dots
     * right, while the caption is placed from the unshifted x.
     */
    public void drawBarCodeShowText(int x, int y, String content, int type, int rotate, int widthFactor, int heightFactor, int barCodeTextWidth, int barCodeTextFontSize) {
        if (content == null || content.isEmpty()) return;

        //条码
        drawBarCode(rotate == 1 ? x + 32 : x, y, content, type, rotate, widthFactor, heightFactor);

        //文本
        int pixels = getFontWidth(barCodeTextFontSize);

        // Spaces the characters, so "1234" becomes "1 2 3 4"; if that estimate reaches
        // barCodeTextWidth the plain content is used. A 20-digit code spaced out is 39 characters,
        // 19.5 × 24 = 468 dots at fontSize 2, so in a 408-dot box it prints unspaced.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < content.length(); i++) {
            if (i < content.length() - 1) {
                builder.append(content.charAt(i)).append(" ");
            } else {
                builder.append(content.charAt(i));
            }
        }

        String barCodeText = builder.toString();
        double len = getRealLen(barCodeText);
        int textWidth = (int) (len * pixels);
        if (textWidth >= barCodeTextWidth) {
            barCodeText = content;
        }

        // Caption position depends on rotation. Rotate 0 puts it heightFactor + 4 dots below the
        // given y (72 for heightFactor 68). Rotate 1 moves it 2 × heightFactor − 12 dots left (124
        // for 68) and 16 dots up. Rotate 3 moves it heightFactor dots left, and other values leave
        // x and y as given.
        if (rotate == 0) {
            y = y + heightFactor + 4;
        } else if (rotate == 1) {
            x = x - 2 * heightFactor + 12;
            y = y - 16;
        } else if (rotate == 3) {
            x = x - heightFactor;
        }

        drawText(x, y, barCodeTextWidth, pixels, barCodeText, barCodeTextFontSize, rotate, 0, false, false, true);
    }

    public void drawBox(int thickness, int x1, int y1, int x2, int y2) {
        printPPCpcl.drawBox(thickness, x1, y1, x2, y2);
    }

    public void drawQrCode(int x, int y, String strData, int rotate, int scale) {
        printPPCpcl.drawQrCode(x, y, strData, rotate, scale, 2);
    }

    //-----------------------------------------End------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    private int getFontWidth(int fontSize) {
        // Maps font codes 1–9 to the second number of the size noted on each line, which callers
        // use as the width of one full-width character; getRealLen's 0.5 for other characters
        // matches the first number, such as 12 of 12x24. Any other code, including 0, falls back
        // to 16.
        if (fontSize == 1) {//8x16
            return 16;
        } else if (fontSize == 2) {//12x24
            return 24;
        } else if (fontSize == 3) {//16x32
            return 32;
        } else if (fontSize == 4) {//24x48
            return 48;
        } else if (fontSize == 5) {//32x64
            return 64;
        } else if (fontSize == 6) {//36x72
            return 72;
        } else if (fontSize == 7) {//48x96
            return 96;
        } else if (fontSize == 8) {//10x20
            return 20;
        } else if (fontSize == 9) {//28x56
            return 56;
        } else {
            return 16;
        }
    }
}
