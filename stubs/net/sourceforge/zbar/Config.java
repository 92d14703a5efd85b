/*
 * A small working replacement of ZBar's Config (net.sourceforge.zbar), written for this project from
 * how its code calls it; it is not the vendor's code. ZBar's Android library decodes in a native
 * library that cannot load on the JVM, so ImageScanner hands decoding on to zxing.
 */
package net.sourceforge.zbar;

/**
 * Settings for ImageScanner.setConfig(symbolType, config, value).
 */
public class Config {
    /** value 1 turns the symbol type on, 0 off; symbol type 0 means every type */
    public static final int ENABLE = 0;
    /** scan every n-th pixel row; 0 turns the row (horizontal) pass off */
    public static final int X_DENSITY = 0x100;
    /** scan every n-th pixel column; 0 turns the column (vertical) pass off */
    public static final int Y_DENSITY = 0x101;

    private Config() {
    }
}
