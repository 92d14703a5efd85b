/*
 * Stand-in for the HPRT HM-A300 Bluetooth label printer and its SDK's HPRTPrinterHelper, written for
 * this project (not HPRT's code). No printer is driven: opening the "Bluetooth,<address>" port
 * succeeds for any well-formed Bluetooth address, and every command sent while the port is open is
 * appended to a plain text file instead of going to the printer. That file is the system property
 * "printer.hprt.file" when set, otherwise <java.io.tmpdir>/printer-hprt.txt (UTF-8, appended to,
 * never emptied by this class). One line per command: the SDK method's name, then its arguments in
 * call order, separated by tabs; a tab, newline, carriage return or backslash inside an argument is
 * written as \t, \n, \r or \\. For example:
 *   PortOpen	Bluetooth,00:11:22:33:44:55	HM-A300
 *   Text	TEXT	8	0	16	40	1234-5678
 *   Barcode	BARCODE	128	2	2	68	8	112	true	7	0	5	7700123456789
 *   Print
 *   PortClose
 * A command sent while the port is closed throws an IOException, as writing to a closed port would.
 */
package HPRTAndroidSDKA300;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public class HPRTPrinterHelper {
    /** Printer model handed to the constructor. */
    public static final String PRINT_NAME_A300 = "HM-A300";
    /** CPCL command words callers pass as the command argument. */
    public static final String TEXT = "TEXT";
    public static final String BARCODE = "BARCODE";
    public static final String VBARCODE = "VBARCODE";
    /** Barcode type: Code 128. */
    public static final String code128 = "128";
    /** Alignment for Align. */
    public static final String LEFT = "LEFT";

    private static String printerName = "";
    /** The open port's setting, null while the port is closed. */
    private static String openPort;

    /** Chooses the printer model the following PortOpen talks to. */
    public HPRTPrinterHelper(Context context, String printerName) {
        synchronized (HPRTPrinterHelper.class) {
            HPRTPrinterHelper.printerName = printerName == null ? "" : printerName;
        }
    }

    /**
     * Opens "Bluetooth,<address>". Returns 0 when open, -1 for a setting that is not a Bluetooth
     * port with a valid address, -2 when the output file cannot be written.
     */
    public static synchronized int PortOpen(String portSetting) {
        String[] parts = portSetting == null ? new String[0] : portSetting.split(",", 2);
        if (parts.length != 2 || !"Bluetooth".equalsIgnoreCase(parts[0].trim())
                || !BluetoothAdapter.checkBluetoothAddress(parts[1].trim())) {
            return -1;
        }
        try {
            write("PortOpen", portSetting, printerName);
        } catch (IOException e) {
            return -2;
        }
        openPort = portSetting;
        return 0;
    }

    public static synchronized boolean IsOpened() {
        return openPort != null;
    }

    public static synchronized void PortClose() throws IOException {
        if (openPort == null) {
            return;
        }
        openPort = null;
        write("PortClose");
    }

    /** Page header: offset, horizontal and vertical resolution, label height, quantity. */
    public static void printAreaSize(String offset, String horizontalRes, String verticalRes, String height, String quantity) throws IOException {
        send("printAreaSize", offset, horizontalRes, verticalRes, height, quantity);
    }

    public static void Text(String command, String font, String size, String x, String y, String text) throws IOException {
        send("Text", command, font, size, x, y, text);
    }

    /** Text drawn in a font of fontSize dots, with character spacing, bold, within width dots. */
    public static void PrintTextCPCL(String command, int fontSize, String x, String y, String text, int spacing, boolean bold, int width) throws IOException {
        send("PrintTextCPCL", command, String.valueOf(fontSize), x, y, text, String.valueOf(spacing), String.valueOf(bold), String.valueOf(width));
    }

    /** Text wrapped onto as many lines as it needs within width dots. */
    public static void AutLine(String x, String y, int width, int size, boolean bold, boolean italic, String text) throws IOException {
        send("AutLine", x, y, String.valueOf(width), String.valueOf(size), String.valueOf(bold), String.valueOf(italic), text);
    }

    public static void Box(String x0, String y0, String x1, String y1, String thickness) throws IOException {
        send("Box", x0, y0, x1, y1, thickness);
    }

    public static void Line(String x0, String y0, String x1, String y1, String thickness) throws IOException {
        send("Line", x0, y0, x1, y1, thickness);
    }

    /**
     * A 1D barcode: command (BARCODE or VBARCODE), type, narrow bar width, wide-to-narrow ratio,
     * height, position, whether the human-readable text is printed under it with its font number,
     * size and offset, and the data.
     */
    public static void Barcode(String command, String type, String width, String ratio, String height, String x, String y,
                               boolean underText, String textFont, String textSize, String textOffset, String data) throws IOException {
        send("Barcode", command, type, width, ratio, height, x, y, String.valueOf(underText), textFont, textSize, textOffset, data);
    }

    /** A QR code at (x, y) with model and unit (module) size. */
    public static void PrintQR(String command, String x, String y, String model, String unitSize, String data) throws IOException {
        send("PrintQR", command, x, y, model, unitSize, data);
    }

    public static void Align(String alignment) throws IOException {
        send("Align", alignment);
    }

    public static void SetBold(String intensity) throws IOException {
        send("SetBold", intensity);
    }

    public static void SetMag(String width, String height) throws IOException {
        send("SetMag", width, height);
    }

    /** Feeds to the start of the next label once printed. */
    public static void Form() throws IOException {
        send("Form");
    }

    public static void Print() throws IOException {
        send("Print");
    }

    /** Prints the page turned by 180 degrees. */
    public static void PoPrint() throws IOException {
        send("PoPrint");
    }

    private static synchronized void send(String... fields) throws IOException {
        if (openPort == null) {
            throw new IOException("printer port is not open");
        }
        write(fields);
    }

    private static void write(String... fields) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < fields.length; i++) {
            if (i > 0) {
                line.append('\t');
            }
            String field = String.valueOf(fields[i]);
            for (int j = 0; j < field.length(); j++) {
                char c = field.charAt(j);
                if (c == '\t') {
                    line.append("\\t");
                } else if (c == '\n') {
                    line.append("\\n");
                } else if (c == '\r') {
                    line.append("\\r");
                } else if (c == '\\') {
                    line.append("\\\\");
                } else {
                    line.append(c);
                }
            }
        }
        line.append('\n');
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(outputFile(), true), StandardCharsets.UTF_8)) {
            writer.write(line.toString());
        }
    }

    private static File outputFile() {
        String path = System.getProperty("printer.hprt.file");
        if (path == null || path.isEmpty()) {
            return new File(System.getProperty("java.io.tmpdir"), "printer-hprt.txt");
        }
        return new File(path);
    }
}
