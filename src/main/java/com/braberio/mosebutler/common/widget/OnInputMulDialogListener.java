/*
 * Callback for the two-field edit dialog: saveInputCode returning false keeps it open.
 */
package com.braberio.mosebutler.common.widget;

public interface OnInputMulDialogListener {
    boolean saveInputCode(String barcode,String telPhone);
    void dismiss();
}
