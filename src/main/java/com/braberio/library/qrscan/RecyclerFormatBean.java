/*
 * Holds one row of the format list, a format name and whether its checkbox is checked; the adapter
 * reads both when binding and stores the bean in the checkbox tag.
 */
package com.braberio.library.qrscan;

public class RecyclerFormatBean {

    private String formatName;
    private boolean isCheck = false;

    public RecyclerFormatBean() {

    }

    public RecyclerFormatBean(String formatName, boolean isCheck) {
        this.formatName = formatName;
        this.isCheck = isCheck;
    }

    public String getFormatName() {
        return formatName;
    }

    public void setFormatName(String formatName) {
        this.formatName = formatName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
