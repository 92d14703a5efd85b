/*
 * Stand-in for the NFC ID-card reader service (NFCReadIDCardService of the reader app, bound with
 * action "cn.com.hnisi.nfc.service"), written for this project (not the vendor's code). No card is
 * on it until one is presented. create starts a read: the card on the reader, or the next one
 * presented, is reported once through the callback's setInfo, which ends that read; finish ends a
 * read that got no card (the callers then time out as they do with a real reader). Under
 * Robolectric an instance is handed to the app's bindService with
 *   shadowOf(application).setComponentNameAndServiceForBindService(new ComponentName(
 *           "com.yunda.bmapp.function.receive.activity",
 *           "com.yunda.bmapp.function.receive.activity.service.NFCReadIDCardService"), reader);
 * and a card is presented with reader.present(fields), fields holding the nine strings setInfo
 * delivers: name, sex ("男"/"女"), nation ("汉"), birthday (yyyyMMdd), address, idCode, department,
 * date ("yyyyMMdd-yyyyMMdd") and photo (Base64 of the photo image).
 */
package com.yunda.bmapp.function.receive.activity.readIDCardAIDL;

import android.content.Intent;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

public class NFCIDCardReader extends NFCReadIDCard.Stub {
    private static final String[] KEYS = {"name", "sex", "nation", "birthday", "address", "idCode", "department", "date", "photo"};

    /** Fields of the card lying on the reader, null when there is none. */
    private Map<String, String> card;
    /** Callback of the read in progress, null when none is. */
    private NFCCallBackIdCard reading;

    /** Lays a card on the reader; a read in progress gets it at once. */
    public void present(Map<String, String> fields) throws RemoteException {
        Map<String, String> presented = new HashMap<>();
        for (String key : KEYS) {
            String value = fields.get(key);
            if (value == null) {
                throw new IllegalArgumentException("a card needs the field " + key);
            }
            presented.put(key, value);
        }
        synchronized (this) {
            card = presented;
        }
        deliver();
    }

    /** Takes the card away. */
    public synchronized void remove() {
        card = null;
    }

    @Override
    public void create(NFCCallBackIdCard callback, Intent intent) throws RemoteException {
        synchronized (this) {
            reading = callback;
        }
        deliver();
    }

    @Override
    public synchronized void finish() {
        reading = null;
    }

    private void deliver() throws RemoteException {
        NFCCallBackIdCard callback;
        Map<String, String> fields;
        synchronized (this) {
            if (reading == null || card == null) {
                return;
            }
            callback = reading;
            fields = new HashMap<>(card);
            reading = null;
        }
        callback.setInfo(fields);
    }
}
