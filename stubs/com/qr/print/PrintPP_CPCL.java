/*
 * Stand-in for the Qirui (QR-386) Bluetooth label printer and its SDK's PrintPP_CPCL, written for
 * this project (not Qirui's code). No printer is driven: connect succeeds for any well-formed
 * Bluetooth address, the drawing calls build up a page in memory between pageSetup and print, and
 * print appends that page to a plain text file instead of sending it to the printer. The file is
 * the system property "printer.qirui.file" when set, otherwise <java.io.tmpdir>/printer-qirui.txt
 * (UTF-8, appended to, never emptied by this class). One line per command: the SDK method's name,
 * then its arguments in call order, separated by tabs; a tab, newline, carriage return or backslash
 * inside an argument is written as \t, \n, \r or \\. connect and disconnect are written as lines
 * too. For example:
 *   connect	QR-386	00:11:22:33:44:55
 *   pageSetup	560	320
 *   drawText	8	16	1234-5678	0	3	0	false	false
 *   drawBarCode	8	120	7700123456789	1	0	3	68
 *   print	0	1
 *   disconnect
 * print answers "Ok" when the page went out, otherwise a short reason.
 */
package com.qr.print;

import android.bluetooth.BluetoothAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class PrintPP_CPCL {
    private String printerName;
    /** Address of the connected printer, null while not connected. */
    private String address;
    /** The page being built, null until pageSetup. */
    private List<String> page;

    /** Connects to the printer called name at the Bluetooth address. */
    public synchronized boolean connect(String name, String address) {
        if (address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return false;
        }
        try {
            write(line("connect", name, address));
        } catch (IOException e) {
            return false;
        }
        this.printerName = name;
        this.address = address;
        return true;
    }

    public synchronized boolean isConnected() {
        return address != null;
    }

    public synchronized void disconnect() {
        if (address == null) {
            return;
        }
        address = null;
        printerName = null;
        page = null;
        try {
            write(line("disconnect"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** "OK" when connected and ready to print, "Disconnected" otherwise. */
    public synchronized String printerStatus() {
        return address != null ? "OK" : "Disconnected";
    }

    /** The connected printer's name, null while not connected. */
    public synchronized String printerType() {
        return printerName;
    }

    /** Starts a new page of the given size in dots, dropping any page not printed. */
    public synchronized void pageSetup(int pageWidth, int pageHeight) {
        page = new ArrayList<>();
        page.add(line("pageSetup", pageWidth, pageHeight));
    }

    public synchronized void drawLine(int lineWidth, int x, int y, int x2, int y2, boolean black) {
        add(line("drawLine", lineWidth, x, y, x2, y2, black));
    }

    /** Text laid out inside a width x height box. */
    public synchronized void drawText(int x, int y, int width, int height, String text, int fontSize, int rotate, int inverse, boolean print2Times, boolean vertical) {
        add(line("drawText", x, y, width, height, text, fontSize, rotate, inverse, print2Times, vertical));
    }

    /** Text on one line at (x, y). */
    public synchronized void drawText(int x, int y, String text, int rotate, int font, int size, boolean print2Times, boolean vertical) {
        add(line("drawText", x, y, text, rotate, font, size, print2Times, vertical));
    }

    public synchronized void drawBarCode(int x, int y, String content, int type, int rotate, int widthFactor, int heightFactor) {
        add(line("drawBarCode", x, y, content, type, rotate, widthFactor, heightFactor));
    }

    public synchronized void drawBox(int lineWidth, int x1, int y1, int x2, int y2) {
        add(line("drawBox", lineWidth, x1, y1, x2, y2));
    }

    public synchronized void drawQrCode(int x, int y, String data, int rotate, int scale, int level) {
        add(line("drawQrCode", x, y, data, rotate, scale, level));
    }

    /**
     * Prints the page quantity times, turned by 180 degrees when rotate is 1. Returns "Ok", or
     * "Disconnected", "NoPage" (no pageSetup since the last print) or "WriteError".
     */
    public synchronized String print(int rotate, int quantity) {
        if (address == null) {
            return "Disconnected";
        }
        if (page == null) {
            return "NoPage";
        }
        StringBuilder lines = new StringBuilder();
        for (String command : page) {
            lines.append(command);
        }
        lines.append(line("print", rotate, quantity));
        try {
            write(lines.toString());
        } catch (IOException e) {
            return "WriteError";
        }
        page = null;
        return "Ok";
    }

    /** Drawing before pageSetup has no page to go on and is dropped, as on the printer. */
    private void add(String command) {
        if (page != null) {
            page.add(command);
        }
    }

    private static String line(Object... fields) {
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
        return line.append('\n').toString();
    }

    private static void write(String lines) throws IOException {
        String path = System.getProperty("printer.qirui.file");
        File file = path == null || path.isEmpty()
                ? new File(System.getProperty("java.io.tmpdir"), "printer-qirui.txt")
                : new File(path);
        synchronized (PrintPP_CPCL.class) {
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
                writer.write(lines);
            }
        }
    }
}
