/*
 * Stand-in for the NFC ID-card reader service's interface (an AIDL interface of the reader app),
 * written for this project (not the vendor's code): create starts reading a card and reports it
 * through the callback, finish stops reading. Only the in-process binder is provided:
 * Stub.asInterface gives the interface of a binder that holds one (the stand-in reader
 * NFCIDCardReader) and null for any other binder, which the callers treat as "service not started".
 */
package com.yunda.bmapp.function.receive.activity.readIDCardAIDL;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface NFCReadIDCard extends IInterface {

    void create(NFCCallBackIdCard callback, Intent intent) throws RemoteException;

    void finish() throws RemoteException;

    abstract class Stub extends Binder implements NFCReadIDCard {
        private static final String DESCRIPTOR = "com.yunda.bmapp.function.receive.activity.readIDCardAIDL.NFCReadIDCard";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static NFCReadIDCard asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof NFCReadIDCard ? (NFCReadIDCard) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
