/*
 * Callback for the phone input dialog: saveInputCode returning false keeps it open.
 */
package com.braberio.mosebutler.common.widget;

public interface OnInputSingleDialogListener {
    boolean saveInputCode(String barcode);
    void dismiss();
}
