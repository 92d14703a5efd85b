/*
 * Stand-in for the NFC ID-card reader service's callback interface (an AIDL interface of the
 * reader app), written for this project (not the vendor's code). The app implements Stub; the
 * reader calls setInfo once with the fields of the card it read. Only the in-process binder is
 * provided: the stand-in reader (NFCIDCardReader) runs in the app's own process.
 */
package com.yunda.bmapp.function.receive.activity.readIDCardAIDL;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

public interface NFCCallBackIdCard extends IInterface {

    /**
     * The card's fields as strings: name, sex, nation, birthday, address, idCode, department,
     * date (validity, "from-to") and photo (Base64 of the photo image).
     */
    void setInfo(Map info) throws RemoteException;

    abstract class Stub extends Binder implements NFCCallBackIdCard {
        private static final String DESCRIPTOR = "com.yunda.bmapp.function.receive.activity.readIDCardAIDL.NFCCallBackIdCard";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
