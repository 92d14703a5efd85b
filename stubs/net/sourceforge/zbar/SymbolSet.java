/*
 * A small working replacement of ZBar's SymbolSet (net.sourceforge.zbar), written for this project
 * from how its code calls it; it is not the vendor's code. See ImageScanner.
 */
package net.sourceforge.zbar;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The codes found by the last ImageScanner.scanImage, in the order they were found.
 */
public class SymbolSet implements Iterable<Symbol> {
    private final List<Symbol> symbols;

    SymbolSet(List<Symbol> symbols) {
        this.symbols = Collections.unmodifiableList(symbols);
    }

    @Override
    public Iterator<Symbol> iterator() {
        return symbols.iterator();
    }
}
