/*
 * Runs one ID card read on a background thread over an already connected Bluetooth socket and
 * reports a single outcome to a Handler. run() calls readCard() up to 15 times. readCard() writes
 * fixed command frames in order (find, select, read) and checks each reply. It then assembles a
 * 1295-byte read reply, parses its fixed-width text fields into the shared SfzEntity and has
 * IDCReaderSDK unpack the photo. The result code and entity go out as one WHAT_READER_CARD_ID
 * message. That message is not sent if close() was called first, or if an IOException ends the
 * thread with WHAT_CONNECT_DISCONNECT instead. getToast() maps the same result codes to user
 * messages.
 */
package com.braberio.mosebutler.cvr;

import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.braberio.library.utils.Base64Utils;
import com.braberio.library.utils.BitmapUtil;
import com.braberio.library.utils.IOUtils;
import com.braberio.mosebutler.common.entity.SfzEntity;
import com.ivsign.android.IDCReader.IDCReaderSDK;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IDCReaderThread extends Thread {
    BluetoothSocket mSocket;
    Handler mHandler;
    /**
     * Reassigned from the socket at the start of each readCard() attempt.
     */
    InputStream is;
    OutputStream os;
    /**
     * One entity per thread, filled in place across retries and handed over as the message object.
     */
    SfzEntity cvrEntity;

    byte[] cmd_SAM = {(byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0x96, (byte) 0x69, (byte) 0x00, (byte) 0x03, (byte) 0x12, (byte) 0xFF, (byte) 0xEE};
    byte[] cmd_find = {(byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0x96, (byte) 0x69, (byte) 0x00, (byte) 0x03, (byte) 0x20, (byte) 0x01, (byte) 0x22};
    byte[] cmd_selt = {(byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0x96, (byte) 0x69, (byte) 0x00, (byte) 0x03, (byte) 0x20, (byte) 0x02, (byte) 0x21};
    byte[] cmd_read = {(byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0x96, (byte) 0x69, (byte) 0x00, (byte) 0x03, (byte) 0x30, (byte) 0x01, (byte) 0x32};
    byte[] cmd_sleep = {(byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0x96, (byte) 0x69, (byte) 0x00, (byte) 0x02, (byte) 0x00, (byte) 0x02};
    byte[] cmd_weak = {(byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0x96, (byte) 0x69, (byte) 0x00, (byte) 0x02, (byte) 0x01, (byte) 0x03};
    byte[] recData = new byte[1500];

    /**
     * Written by close() from another thread and read at the end of run(), hence volatile.
     */
    volatile boolean isClose = false;

    public IDCReaderThread(BluetoothSocket mSocket, Handler mHandler) {
        this.mSocket = mSocket;
        this.mHandler = mHandler;
        cvrEntity = new SfzEntity();
    }

    @Override
    public void run() {
        // count-- > 0 tests before decrementing, so readCard runs at most 15 times; only a
        // positive result (1 for a full read, 6 when the text was parsed but the photo step
        // failed) ends the loop early.
        int count = 15;
        // -99 survives only if the first attempt throws a non-IO exception; getToast then gives
        // the default message for it.
        int result = -99;
        while (count-- > 0) {
            try {
                result = readCard();
                if (result > 0) {
                    break;
                }
            } catch (IOException e) {
                Log.e("MbApp", "IOException", e);
                // A stream failure is treated as a lost connection: no result message is sent and
                // the manager disconnects instead.
                mHandler.sendEmptyMessage(IdcReaderManager.WHAT_CONNECT_DISCONNECT);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("MbApp", "Exception", e);
                // Other exceptions stop retrying and report the last result code obtained.
                break;
            }
        }
        // close() only sets the flag and does not interrupt the loop, so the check comes after the
        // loop finishes and suppresses the result message.
        if (isClose) {
            return;
        }
        sendMessage(result);
    }

    public void close() {
        isClose = true;
    }

    /**
     * The entity is attached whatever the result, so on failure it may be empty or hold fields
     * from an earlier attempt; the receiver checks arg1 first.
     */
    private void sendMessage(int result) {
        Message msg = mHandler.obtainMessage();
        msg.what = IdcReaderManager.WHAT_READER_CARD_ID;
        msg.arg1 = result;
        msg.obj = cvrEntity;
        mHandler.sendMessage(msg);
    }

    /**
     * Returns -2 when a stream is missing, -3 when the find reply fails, -4 for select, -5 for the
     * read reply, 6 when the photo step fails after the text fields are set, and the SDK's 1 on
     * full success. Each step writes a frame, sleeps so the reader can answer, then reads and
     * compares the byte at index 9 of the reply with an expected value.
     */
    private int readCard() throws Exception {
        byte[] recvBuf = new byte[1500];
        is = mSocket.getInputStream();
        os = mSocket.getOutputStream();
        if (is == null || os == null) {
            return -2;
        }
        os.write(cmd_find);
        os.flush();
        Thread.sleep(200);
        int nLen;

        // recvBuf is reused for the find and select replies and then for the assembled read reply.
        nLen = is.read(recvBuf);
        if (nLen == -1) {
            return -3;
        }
        if (recvBuf[9] != (byte) 0x9F) {
            return -3;
        }
        os.write(cmd_selt);
        os.flush();
        Thread.sleep(200);
        nLen = is.read(recvBuf);
        if (nLen == -1 || recvBuf[9] != (byte) 0x90) {
            return -4;
        }


        os.write(cmd_read);
        os.flush();
        // The read reply is much larger, so the wait is longer than the 200 ms used for find and
        // select.
        Thread.sleep(1000);
        int position = 0;
        byte[] buffer = new byte[1500];
        // nLen keeps its previous value when no data becomes available
        if (is.available() > 0) {
            nLen = is.read(buffer);
        } else {
            Thread.sleep(500);
            if (is.available() > 0) {
                nLen = is.read(buffer);
            }
        }
        // The read reply may arrive in one or two chunks. Below 1295 bytes the first chunk is kept
        // and a second read is appended. For example, 800 bytes then 495 gives 1295.
        if (nLen < 1295) {
            for (int i = 0; i < nLen; i++) {
                recvBuf[position++] = buffer[i];
            }

            Thread.sleep(1000);
            if (is.available() > 0) {
                nLen = is.read(buffer);
            } else {
                Thread.sleep(500);
                if (is.available() > 0) {
                    nLen = is.read(buffer);
                }
            }

            // Keeps the appended chunk from overrunning recvBuf's 1500 bytes.
            if (nLen > recvBuf.length - position) {
                return -5;
            }
            for (int i = 0; i < nLen; i++) {
                recvBuf[position++] = buffer[i];
            }
        } else {
            for (int i = 0; i < nLen; i++) {
                recvBuf[position++] = buffer[i];
            }
        }

        // Only an exact 1295-byte reply is accepted; fewer or more bytes give -5.
        if (position != 1295) {
            return -5;
        }
        if (recvBuf[9] != (byte) 0x90) {
            return -5;
        }


        byte[] data_buf = new byte[256];
        // The text block is 256 bytes starting at offset 14, which as UTF-16LE yields 128
        // characters; the substring ranges below cover them exactly: name 0-15, sex 15, nation
        // 16-18, birthday 18-26, address 26-61, ID number 61-79, department 79-94, two 8-character
        // fields 94-110 and the rest 110-128.
        System.arraycopy(recvBuf, 14, data_buf, 0, 256);
        //姓名：
        String str = new String(data_buf, "UTF-16LE");
        String msg = new String(str.getBytes("UTF-8"));
        cvrEntity.setName(msg.substring(0, 15).trim());

        try {
            // Code "1" becomes 男; any other value, including a blank, becomes 女.
            String sex = msg.substring(15, 16).trim();
            if (sex.equals("1")) {
                cvrEntity.setSex("男");
            } else {
                cvrEntity.setSex("女");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Two digits, e.g. "01" parses to 1 and decodeNation gives 汉; a non-numeric field
            // leaves the nation unset rather than failing the read.
            int nationCode = Integer.parseInt(msg.substring(16, 18).trim());
            String nation = decodeNation(nationCode);
            cvrEntity.setNation(nation);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        cvrEntity.setBirthday(msg.substring(18, 26).trim());
        cvrEntity.setAddress(msg.substring(26, 61).trim());
        cvrEntity.setIdCode(msg.substring(61, 79).trim());
        cvrEntity.setDepartment(msg.substring(79, 94).trim());
        // The two 8-character fields are stored joined by a hyphen as one value.
        cvrEntity.setDate(msg.substring(94, 102).trim() + "-" + msg.substring(102, 110).trim());
        cvrEntity.setOther(msg.substring(110, 128).trim());

        // The SDK decodes the photo data into wltlib/zp.bmp on external storage
        FileInputStream fis = null;
        try {
            int nRet = 0;
            // Init() must return 0 before unpack is tried; any other value is reported as 6.
            if (IDCReaderSDK.Init() == 0) {
                byte[] pVideopath = new byte[1384];
                byte[] pIdPicture = {5, 0, 1, 0, 0x5b, 0x03, 0x33, 0x01, 0x5a, (byte) 0xb3, 0x1e, 0x00};
                // The whole 1295-byte reply, header included, is copied into the larger buffer
                // passed to unpack.
                for (int i = 0; i < 1295; i++) {
                    pVideopath[i] = recvBuf[i];
                }
                nRet = IDCReaderSDK.unpack(pVideopath, pIdPicture);
            } else {
                nRet = 6;
            }

            // Any unpack result but 1 returns 6, keeping the text already parsed into cvrEntity.
            if (nRet != 1) {
                return 6;
            }


            fis = new FileInputStream(Environment.getExternalStorageDirectory() + "/wltlib/zp.bmp");
            Bitmap bitmap = BitmapFactory.decodeStream(fis);
            fis.close();
            // The bitmap is turned into bytes and then a Base64 string, so the entity carries the
            // photo as text.
            byte[] bytes = BitmapUtil.bitmap2byte(bitmap);
            String base64Str = Base64Utils.byteToStr(bytes);
            cvrEntity.setPhoto(base64Str);
            return nRet;
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            return 6;
        } catch (Exception e) {
            e.printStackTrace();
            return 6;
        } finally {
            // Closes the stream on paths where an exception skips the explicit close.
            IOUtils.close(fis);
        }
    }

    /**
     * Maps the nation code to its name for 1-56, 97 and 98; any other code yields an empty string.
     */
    private String decodeNation(int nation) {
        String retV = "";
        switch (nation) {
            case 1:
                retV = "汉";
                break;
            case 2:
                retV = "蒙古";
                break;
            case 3:
                retV = "回";
                break;
            case 4:
                retV = "藏";
                break;
            case 5:
                retV = "维吾尔";
                break;
            case 6:
                retV = "苗";
                break;
            case 7:
                retV = "彝";
                break;
            case 8:
                retV = "壮";
                break;
            case 9:
                retV = "布依";
                break;
            case 10:
                retV = "朝鲜";
                break;
            case 11:
                retV = "满";
                break;
            case 12:
                retV = "侗";
                break;
            case 13:
                retV = "瑶";
                break;
            case 14:
                retV = "白";
                break;
            case 15:
                retV = "土家";
                break;
            case 16:
                retV = "哈尼";
                break;
            case 17:
                retV = "哈萨克";
                break;
            case 18:
                retV = "傣";
                break;
            case 19:
                retV = "黎";
                break;
            case 20:
                retV = "傈僳";
                break;
            case 21:
                retV = "佤";
                break;
            case 22:
                retV = "畲";
                break;
            case 23:
                retV = "高山";
                break;
            case 24:
                retV = "拉祜";
                break;
            case 25:
                retV = "水";
                break;
            case 26:
                retV = "东乡";
                break;
            case 27:
                retV = "纳西";
                break;
            case 28:
                retV = "景颇";
                break;
            case 29:
                retV = "柯尔克孜";
                break;
            case 30:
                retV = "土";
                break;
            case 31:
                retV = "达斡尔";
                break;
            case 32:
                retV = "仫佬";
                break;
            case 33:
                retV = "羌";
                break;
            case 34:
                retV = "布朗";
                break;
            case 35:
                retV = "撒拉";
                break;
            case 36:
                retV = "毛南";
                break;
            case 37:
                retV = "仡佬";
                break;
            case 38:
                retV = "锡伯";
                break;
            case 39:
                retV = "阿昌";
                break;
            case 40:
                retV = "普米";
                break;
            case 41:
                retV = "塔吉克";
                break;
            case 42:
                retV = "怒";
                break;
            case 43:
                retV = "乌孜别克";
                break;
            case 44:
                retV = "俄罗斯";
                break;
            case 45:
                retV = "鄂温克";
                break;
            case 46:
                retV = "德昂";
                break;
            case 47:
                retV = "保安";
                break;
            case 48:
                retV = "裕固";
                break;
            case 49:
                retV = "京";
                break;
            case 50:
                retV = "塔塔尔";
                break;
            case 51:
                retV = "独龙";
                break;
            case 52:
                retV = "鄂伦春";
                break;
            case 53:
                retV = "赫哲";
                break;
            case 54:
                retV = "门巴";
                break;
            case 55:
                retV = "珞巴";
                break;
            case 56:
                retV = "基诺";
                break;
            case 98:
                retV = "外国血统中国籍人士";
                break;
            case 97:
                retV = "其他";
                break;
        }
        return retV;
    }

    /**
     * User messages for readCard's result codes; any other value, such as -99 from run(), gets the
     * default connection-failure text.
     */
    public static String getToast(int retval) {
        String str = "";
        switch (retval) {
            default:
                str = "蓝牙连接失败,读取数据异常";
                break;
            case 1:
                str = "读卡成功";
                break;
            case -2:
                str = "连接异常";
                break;
            case -3:
                str = "寻卡失败";
                break;
            case -4:
                str = "选卡失败";
                break;
            case -5:
                str = "读卡失败";
                break;
            case 6:
                str = "照片解码异常";
                break;
        }
        return str;
    }
}
