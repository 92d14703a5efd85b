/*
 * Stand-in for the Bluetooth ID-card reader device (CVR-100B / "IDCReader" and alike), written for
 * this project (not the vendor's code). No card is on it until one is presented. Attached to the two
 * streams of a serial (RFCOMM) socket, it answers the commands IDCReaderThread sends the way such a
 * reader does:
 *   find   (AA AA AA 96 69 00 03 20 01 22): status 9F with a card, 80 without;
 *   select (AA AA AA 96 69 00 03 20 02 21): status 90 with a card, 81 without;
 *   read   (AA AA AA 96 69 00 03 30 01 32): the card's 1295-byte frame, or status 41 without.
 * Replies are AA AA AA 96 69, a 2-byte length, status bytes 00 00 <status>, data and an XOR check
 * byte. Under Robolectric the socket's streams are ShadowBluetoothSocket's:
 *   device.attach(shadowSocket.getOutputStreamSink(), shadowSocket.getInputStreamFeeder());
 *   device.present(IDCReaderDevice.cardFrame("张三", "1", "01", "19900101", "某地址", "110101199001011234",
 *           "某公安局", "20200101", "20300101", pngBytes));
 * cardFrame lays the fields out as a reader sends a card: 256 bytes of UTF-16LE text in fixed-width
 * fields padded with spaces, then 1024 bytes of photo. The photo here is an ordinary image (PNG,
 * JPEG, BMP or GIF of at most 1024 bytes), which IDCReaderSDK can decode, not a real card's WLT data.
 */
package com.ivsign.android.IDCReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class IDCReaderDevice {
    /** Length of a card read frame. */
    public static final int FRAME_LENGTH = 1295;
    private static final int TEXT_LENGTH = 256;
    private static final int PHOTO_LENGTH = 1024;
    private static final int[] PREAMBLE = {0xAA, 0xAA, 0xAA, 0x96, 0x69};

    /** Frame of the card lying on the reader, null when there is none. */
    private volatile byte[] card;
    private volatile boolean stopped;
    private Thread thread;

    /** Lays a card on the reader: its 1295-byte read frame, as cardFrame builds it. */
    public void present(byte[] frame) {
        if (frame == null || frame.length != FRAME_LENGTH) {
            throw new IllegalArgumentException("a card frame has " + FRAME_LENGTH + " bytes");
        }
        card = frame.clone();
    }

    /** Takes the card away; the reader finds no card after this. */
    public void remove() {
        card = null;
    }

    /**
     * Starts answering the commands read from fromApp (what the app writes to the socket) on
     * toApp (what the app reads from it), on a daemon thread, until stop.
     */
    public synchronized void attach(final InputStream fromApp, final OutputStream toApp) {
        if (thread != null) {
            throw new IllegalStateException("the reader is already attached to a socket");
        }
        stopped = false;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                serve(fromApp, toApp);
            }
        }, "idc-reader-device");
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized void stop() {
        stopped = true;
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }

    /**
     * A card read frame: sexCode "1" male / "2" female, nationCode two digits ("01" 汉), birthday and
     * the validity dates yyyyMMdd, each text field at most its width (name 15, address 35, id 18,
     * department 15 characters); photo at most 1024 bytes.
     */
    public static byte[] cardFrame(String name, String sexCode, String nationCode, String birthday, String address,
                                   String idCode, String department, String validFrom, String validTo, byte[] photo) {
        String text = field(name, 15) + field(sexCode, 1) + field(nationCode, 2) + field(birthday, 8)
                + field(address, 35) + field(idCode, 18) + field(department, 15) + field(validFrom, 8)
                + field(validTo, 8) + field("", 18);
        if (photo == null || photo.length > PHOTO_LENGTH) {
            throw new IllegalArgumentException("the photo must hold 1 to " + PHOTO_LENGTH + " bytes");
        }
        byte[] frame = new byte[FRAME_LENGTH];
        int bodyLength = FRAME_LENGTH - 7;
        header(frame, bodyLength, 0x90);
        frame[10] = (byte) (TEXT_LENGTH >> 8);
        frame[11] = (byte) TEXT_LENGTH;
        frame[12] = (byte) (PHOTO_LENGTH >> 8);
        frame[13] = (byte) PHOTO_LENGTH;
        byte[] textBytes = text.getBytes(StandardCharsets.UTF_16LE);
        System.arraycopy(textBytes, 0, frame, 14, TEXT_LENGTH);
        System.arraycopy(photo, 0, frame, 14 + TEXT_LENGTH, photo.length);
        check(frame);
        return frame;
    }

    private static String field(String value, int width) {
        String text = value == null ? "" : value;
        if (text.length() > width) {
            throw new IllegalArgumentException("\"" + text + "\" is longer than " + width + " characters");
        }
        StringBuilder builder = new StringBuilder(text);
        while (builder.length() < width) {
            builder.append(' ');
        }
        return builder.toString();
    }

    /** Preamble, length of what follows it, status bytes 00 00 status. */
    private static void header(byte[] frame, int bodyLength, int status) {
        for (int i = 0; i < PREAMBLE.length; i++) {
            frame[i] = (byte) PREAMBLE[i];
        }
        frame[5] = (byte) (bodyLength >> 8);
        frame[6] = (byte) bodyLength;
        frame[9] = (byte) status;
    }

    /** The last byte is the XOR of everything after the preamble. */
    private static void check(byte[] frame) {
        int xor = 0;
        for (int i = 5; i < frame.length - 1; i++) {
            xor ^= frame[i] & 0xFF;
        }
        frame[frame.length - 1] = (byte) xor;
    }

    private static byte[] reply(int status, int dataLength) {
        byte[] frame = new byte[7 + 3 + dataLength + 1];
        header(frame, 3 + dataLength + 1, status);
        check(frame);
        return frame;
    }

    private void serve(InputStream in, OutputStream out) {
        byte[] command = new byte[64];
        int length = 0;
        while (!stopped) {
            int value;
            try {
                value = in.read();
            } catch (IOException e) {
                // The app's thread that wrote last has ended; a later reader thread writes again.
                if (!pause()) {
                    return;
                }
                continue;
            }
            if (value < 0) {
                return;
            }
            if (length < PREAMBLE.length && value != PREAMBLE[length]) {
                // Resynchronise on the preamble; an extra AA before 96 69 keeps the three AAs.
                length = value != 0xAA ? 0 : (length == 3 ? 3 : 1);
                if (length > 0) {
                    command[0] = (byte) 0xAA;
                }
                continue;
            }
            command[length++] = (byte) value;
            if (length < 7) {
                continue;
            }
            int total = 7 + (((command[5] & 0xFF) << 8) | (command[6] & 0xFF));
            if (total > command.length) {
                length = 0;
            } else if (length == total) {
                answer(command[7] & 0xFF, command[8] & 0xFF, out);
                length = 0;
            }
        }
    }

    private void answer(int cmd, int parameter, OutputStream out) {
        byte[] onReader = card;
        if (cmd == 0x20 && parameter == 0x01) {
            send(out, reply(onReader != null ? 0x9F : 0x80, 4));
        } else if (cmd == 0x20 && parameter == 0x02) {
            send(out, reply(onReader != null ? 0x90 : 0x81, 8));
        } else if (cmd == 0x30 && parameter == 0x01) {
            send(out, onReader != null ? onReader : reply(0x41, 0));
        }
    }

    /**
     * Writes byte by byte, waiting while the app has no thread reading the socket yet (a piped
     * stream refuses writes until its new reader thread has started reading).
     */
    private void send(OutputStream out, byte[] data) {
        for (byte value : data) {
            int tries = 0;
            while (true) {
                try {
                    out.write(value & 0xFF);
                    break;
                } catch (IOException e) {
                    if (stopped || ++tries > 100 || !pause()) {
                        return;
                    }
                }
            }
        }
        try {
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private boolean pause() {
        try {
            Thread.sleep(50);
            return !stopped;
        } catch (InterruptedException e) {
            return false;
        }
    }
}
