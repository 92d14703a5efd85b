/*
 * A small working replacement of ZBar's ImageScanner (net.sourceforge.zbar), written for this
 * project from how its code calls it; it is not the vendor's code. ZBar's Android library decodes
 * in a native library that cannot load on the JVM, so this scanner hands the frame's grey plane
 * on to zxing (com.google.zxing core) and reports what zxing finds as ZBar symbols.
 */
package net.sourceforge.zbar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Finds the codes in an Image. Symbol types are ZBar's ids (8 EAN-8, 9 UPC-E, 12 UPC-A, 13 EAN-13,
 * 38 Codabar, 39 Code 39, 57 PDF417, 64 QR Code, 93 Code 93, 128 Code 128); all are on at first.
 * The row pass reads the frame as it is; the column pass (for bars running across the rows) reads
 * it turned by 90 degrees and runs only when the row pass found nothing.
 */
public class ImageScanner {

    private static final Map<Integer, BarcodeFormat> SYMBOL_FORMATS = new LinkedHashMap<>();

    static {
        SYMBOL_FORMATS.put(8, BarcodeFormat.EAN_8);
        SYMBOL_FORMATS.put(9, BarcodeFormat.UPC_E);
        SYMBOL_FORMATS.put(12, BarcodeFormat.UPC_A);
        SYMBOL_FORMATS.put(13, BarcodeFormat.EAN_13);
        SYMBOL_FORMATS.put(38, BarcodeFormat.CODABAR);
        SYMBOL_FORMATS.put(39, BarcodeFormat.CODE_39);
        SYMBOL_FORMATS.put(57, BarcodeFormat.PDF_417);
        SYMBOL_FORMATS.put(64, BarcodeFormat.QR_CODE);
        SYMBOL_FORMATS.put(93, BarcodeFormat.CODE_93);
        SYMBOL_FORMATS.put(128, BarcodeFormat.CODE_128);
    }

    private final Set<Integer> enabledSymbols = new LinkedHashSet<>(SYMBOL_FORMATS.keySet());
    private int xDensity = 1;
    private int yDensity = 1;
    private final MultiFormatReader reader = new MultiFormatReader();
    private SymbolSet results = new SymbolSet(Collections.<Symbol>emptyList());

    public ImageScanner() {
    }

    /**
     * @param symbol a ZBar symbol type id, or 0 for every type
     * @param config Config.ENABLE, Config.X_DENSITY or Config.Y_DENSITY; others are ignored
     */
    public void setConfig(int symbol, int config, int value) {
        if (config == Config.ENABLE) {
            if (symbol == 0) {
                if (value != 0) {
                    enabledSymbols.addAll(SYMBOL_FORMATS.keySet());
                } else {
                    enabledSymbols.clear();
                }
            } else if (SYMBOL_FORMATS.containsKey(symbol)) {
                if (value != 0) {
                    enabledSymbols.add(symbol);
                } else {
                    enabledSymbols.remove(symbol);
                }
            }
        } else if (config == Config.X_DENSITY) {
            xDensity = value;
        } else if (config == Config.Y_DENSITY) {
            yDensity = value;
        }
    }

    /**
     * @return how many codes were found (0 for none), or -1 when the image has no usable grey
     * data
     */
    public int scanImage(Image image) {
        results = new SymbolSet(Collections.<Symbol>emptyList());

        int width = image.getWidth();
        int height = image.getHeight();
        byte[] data = image.getData();
        String format = image.getFormat();
        boolean grey = "Y800".equals(format) || "GREY".equals(format)
                || "NV21".equals(format) || "NV12".equals(format);
        if (!grey || data == null || width <= 0 || height <= 0 || data.length < width * height) {
            return -1;
        }
        if (enabledSymbols.isEmpty() || image.getCropWidth() == 0 || image.getCropHeight() == 0) {
            return 0;
        }

        List<BarcodeFormat> formats = new ArrayList<>();
        for (Integer symbol : enabledSymbols) {
            formats.add(SYMBOL_FORMATS.get(symbol));
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);

        Set<String> found = new LinkedHashSet<>();
        if (xDensity > 0) {
            decode(new PlanarYUVLuminanceSource(data, width, height, image.getCropX(), image.getCropY(),
                    image.getCropWidth(), image.getCropHeight(), false), hints, found);
        }
        if (found.isEmpty() && yDensity > 0) {
            decode(turned(data, width, image.getCropX(), image.getCropY(),
                    image.getCropWidth(), image.getCropHeight()), hints, found);
        }

        List<Symbol> symbols = new ArrayList<>();
        for (String text : found) {
            symbols.add(new Symbol(text));
        }
        results = new SymbolSet(symbols);
        return symbols.size();
    }

    /**
     * The codes of the last scanImage.
     */
    public SymbolSet getResults() {
        return results;
    }

    private void decode(LuminanceSource source, Map<DecodeHintType, Object> hints, Set<String> found) {
        GenericMultipleBarcodeReader multiReader = new GenericMultipleBarcodeReader(reader);
        BinaryBitmap[] bitmaps = {
                new BinaryBitmap(new HybridBinarizer(source)),
                new BinaryBitmap(new GlobalHistogramBinarizer(source))
        };
        for (BinaryBitmap bitmap : bitmaps) {
            try {
                for (Result result : multiReader.decodeMultiple(bitmap, hints)) {
                    if (result.getText() != null && !result.getText().isEmpty()) {
                        found.add(result.getText());
                    }
                }
            } catch (NotFoundException e) {
                // nothing with this binarizer; try the next one
            } finally {
                reader.reset();
            }
            if (!found.isEmpty()) {
                return;
            }
        }
    }

    /**
     * The crop's grey plane turned 90 degrees clockwise, so columns become rows.
     */
    private static LuminanceSource turned(byte[] data, int width, int left, int top, int cropWidth, int cropHeight) {
        byte[] out = new byte[cropWidth * cropHeight];
        for (int y = 0; y < cropHeight; y++) {
            int row = (top + y) * width + left;
            for (int x = 0; x < cropWidth; x++) {
                out[x * cropHeight + (cropHeight - 1 - y)] = data[row + x];
            }
        }
        return new PlanarYUVLuminanceSource(out, cropHeight, cropWidth, 0, 0, cropHeight, cropWidth, false);
    }
}
