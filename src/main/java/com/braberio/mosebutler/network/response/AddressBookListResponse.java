/*
 * Response holding the address book as a list of AddressBookBean entries, on top of what
 * BaseResponse carries.
 */
package com.braberio.mosebutler.network.response;

import com.braberio.mosebutler.data.db.res.AddressBookBean;

import java.util.List;

/***
 * 通讯录
 */
public class AddressBookListResponse extends BaseResponse {
    /**
     * Starts as null and stays null until setRow runs or a mapper fills it, so check it before
     * iterating.
     */
    private List<AddressBookBean> row = null;

    public List<AddressBookBean> getRow() {
        return row;
    }

    public void setRow(List<AddressBookBean> row) {
        this.row = row;
    }
}
