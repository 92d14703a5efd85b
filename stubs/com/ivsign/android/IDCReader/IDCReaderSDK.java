/*
 * Stand-in for the IDCReader SDK's photo decoder (IDCReaderSDK), written for this project (not the
 * vendor's code). The real SDK decodes the card's compressed (WLT) photo with its licensed native
 * library; that library is not to be had, so this stand-in cannot read a real card's photo. It
 * decodes the photo part of a read frame when that part holds an ordinary image (PNG, JPEG, BMP or
 * GIF, as IDCReaderDevice.cardFrame puts there) and writes it, as the real SDK does, to
 * wltlib/zp.bmp on external storage. Real WLT data is reported as undecodable, so the caller gets
 * the card's text without a photo.
 */
package com.ivsign.android.IDCReader;

import android.os.Environment;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class IDCReaderSDK {

    private IDCReaderSDK() {
    }

    /** 0 when the photo folder wltlib on external storage exists or could be made, -1 otherwise. */
    public static int Init() {
        File dir = photoDir();
        return dir.isDirectory() || dir.mkdirs() ? 0 : -1;
    }

    /**
     * Decodes the photo of a card read frame (AA AA AA 96 69, length, status 00 00 90, text length,
     * photo length, text, photo) into wltlib/zp.bmp. The fixed parameter block the caller passes is
     * only meaningful to the vendor's decoder and is not used here. Returns 1 when the photo was
     * written, 0 when the frame is not a successful read reply, -1 when its photo is not an image
     * this decoder reads, -2 when zp.bmp could not be written.
     */
    public static int unpack(byte[] frame, byte[] parameters) {
        if (frame == null || frame.length < 14
                || (frame[0] & 0xFF) != 0xAA || (frame[1] & 0xFF) != 0xAA || (frame[2] & 0xFF) != 0xAA
                || (frame[3] & 0xFF) != 0x96 || (frame[4] & 0xFF) != 0x69 || (frame[9] & 0xFF) != 0x90) {
            return 0;
        }
        int textLength = ((frame[10] & 0xFF) << 8) | (frame[11] & 0xFF);
        int photoLength = ((frame[12] & 0xFF) << 8) | (frame[13] & 0xFF);
        int photoStart = 14 + textLength;
        if (photoLength == 0 || photoStart + photoLength > frame.length) {
            return 0;
        }
        BufferedImage photo;
        try {
            photo = ImageIO.read(new ByteArrayInputStream(frame, photoStart, photoLength));
        } catch (IOException e) {
            photo = null;
        }
        if (photo == null) {
            return -1;
        }
        // BMP holds no alpha, so the photo is copied into a plain RGB image first.
        BufferedImage rgb = new BufferedImage(photo.getWidth(), photo.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = rgb.createGraphics();
        graphics.drawImage(photo, 0, 0, null);
        graphics.dispose();
        try {
            File dir = photoDir();
            if (!dir.isDirectory() && !dir.mkdirs()) {
                return -2;
            }
            return ImageIO.write(rgb, "bmp", new File(dir, "zp.bmp")) ? 1 : -2;
        } catch (IOException e) {
            return -2;
        }
    }

    private static File photoDir() {
        return new File(Environment.getExternalStorageDirectory(), "wltlib");
    }
}
