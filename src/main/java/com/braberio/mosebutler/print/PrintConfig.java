package com.braberio.mosebutler.print;

/**
 * 打印配置: 整体偏移(单位: 点)和是否反向打印
 */
public class PrintConfig {

    /**
     * Added to every x / y position of a template, shifting the whole label.
     */
    private int xOffset;
    private int yOffset;
    /**
     * True prints the page turned round (HM: PoPrint, Qirui: rotate 1).
     */
    private boolean reverse;

    public PrintConfig(int xOffset, int yOffset, boolean reverse) {
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.reverse = reverse;
    }

    public int getxOffset() {
        return xOffset;
    }

    public int getyOffset() {
        return yOffset;
    }

    public boolean isReverse() {
        return reverse;
    }
}
