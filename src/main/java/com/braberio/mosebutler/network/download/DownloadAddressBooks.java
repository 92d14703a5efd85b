/*
 * Wraps the address-book API: add/modify and delete pass straight through to ApiServiceFactory as
 * Observables, while getAddressBookList maps the fetched list into the local AddressBookDao table
 * and reports the outcome as a DownloadResult.
 */
package com.braberio.mosebutler.network.download;

import com.braberio.mosebutler.data.db.dao.AddressBookDao;
import com.braberio.mosebutler.data.db.res.AddressBookBean;
import com.braberio.mosebutler.network.ApiServiceFactory;
import com.braberio.mosebutler.network.ErrorCodeTools;
import com.braberio.mosebutler.network.response.AddressBookListResponse;
import com.braberio.mosebutler.network.response.BaseResponse;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class DownloadAddressBooks extends DownloadExecute {
    public Observable<BaseResponse> addOrModifyAddressBook(AddressBookBean bean) {
        return ApiServiceFactory.uploadAddressBook(bean);
    }

    public Observable<BaseResponse> deleteAddressBook(String phone) {
        return ApiServiceFactory.deleteAddressBook(phone);
    }

    public Observable<DownloadResult> getAddressBookList() {
        // Runs when the Observable emits; any exception from the response check or the DAO becomes
        // DownloadResult(false, message) instead of an Observable error, so subscribers must read
        // the result's flag.
        return ApiServiceFactory.getAddressBookList().map(new Func1<AddressBookListResponse, DownloadResult>() {
            @Override
            public DownloadResult call(AddressBookListResponse addressBookListResponse) {
                try {
                    ErrorCodeTools.isResponseError(addressBookListResponse);
                    List<AddressBookBean> list = addressBookListResponse.getRow();
                    // The table is cleared before inserting, so a null or empty row list leaves it
                    // empty rather than keeping old entries.
                    AddressBookDao.get().deleteAll();
                    if (list != null && list.size() > 0) {
                        AddressBookDao.get().insertList(list);
                    }
                    return new DownloadResult(true, "下载完成!");
                } catch (Exception e) {
                    e.printStackTrace();
                    return new DownloadResult(false, e.getMessage());
                }
            }
        });
    }

    /**
     * Returns null rather than a DownloadResult; this data is fetched through getAddressBookList.
     */
    @Override
    public DownloadResult download() {

        return null;
    }
}
