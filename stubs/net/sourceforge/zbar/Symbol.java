/*
 * A small working replacement of ZBar's Symbol (net.sourceforge.zbar), written for this project from
 * how its code calls it; it is not the vendor's code. See ImageScanner.
 */
package net.sourceforge.zbar;

/**
 * One decoded code.
 */
public class Symbol {
    private final String data;

    Symbol(String data) {
        this.data = data;
    }

    /** the decoded text */
    public String getData() {
        return data;
    }
}
