/*
 * Shows the address-book entries stored locally, and lets the user sync from the server, add,
 * edit, delete, or, when opened for the SignSales business, pick one entry and return it. On
 * create it reads the business name extra, sets up the adapter and starts a sync. Every sync,
 * successful or not, ends in loading(), which reads all entries from AddressBookDao into bookBeans
 * and shows either the list or the create panel. Add and edit start child screens with
 * ADDRESS_BOOK_REQUEST, and a returned ADDRESS_BOOK_RESULT triggers a reload. Delete removes the
 * local row only after the server response passes the error check.
 */
package com.braberio.mosebutler.pickup.signsales.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.data.db.dao.AddressBookDao;
import com.braberio.mosebutler.data.db.res.AddressBookBean;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.network.ErrorCodeTools;
import com.braberio.mosebutler.network.download.DownloadAddressBooks;
import com.braberio.mosebutler.network.download.DownloadResult;
import com.braberio.mosebutler.network.response.BaseResponse;
import com.braberio.mosebutler.pickup.signsales.adapter.AddressBookListAdaper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * 暂存点列表
 */
public class AddressBooksActivity extends BaseActivity implements AddressBookListAdaper.OnAddressBookItemClick {

    /**
     * The request and result codes share the same value. onActivityResult requires both, and
     * onItemClick returns the result code to this screen's own caller.
     */
    public static final int ADDRESS_BOOK_REQUEST =136;
    public static final int ADDRESS_BOOK_RESULT =136;


    RecyclerView recyclerView;
    LinearLayout llBooksList;
    LinearLayout llCreateBooks;

    private AddressBookListAdaper adaper;
    /**
     * loading() clears and refills this list in place and then notifies the adapter that was given
     * it.
     */
    private List<AddressBookBean> bookBeans = new ArrayList<>();

    private DownloadAddressBooks down;

    /**
     * Never null after initIntent; an empty value means item clicks select nothing.
     */
    private String bizName = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_book);
        ButterKnife.bind(this);
        setupToolbar(getString(R.string.address_book));

        initIntent();
        init();

        syncAddressBook();


    }



    /**
     * A missing or blank extra, or any exception while reading it, leaves bizName as "".
     */
    private void initIntent() {
        try {

            Intent intent = getIntent();
            if (intent != null) {
                bizName = intent.getStringExtra("intent_key_biz_name");

                if (StringUtils.isBlank(bizName)) {
                    bizName = "";
                }


            }

        } catch (Exception e) {
            e.printStackTrace();

            bizName = "";

        }
    }


    private void init() {

        down = new DownloadAddressBooks();
        adaper = new AddressBookListAdaper(bookBeans);
        adaper.setOnAddressBookItemClick(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adaper);

    }


    /**
     * The binding class wires two different views to this handler.
     */
    void onCreateAddressBook(View view) {
        addAddressBooks();
    }

    void onSyncAddressBook(View view) {

        syncAddressBook();
    }


    /**
     * A single Observable emits the full query result once and then completes. It passes through
     * BaseActivity's scheduler transformer and the lifecycle binding, and the loading dialog is
     * hidden on either completion or error.
     */
    private void loading() {

        PromptDialogTools.showLoading(this, "正在加载数据");

        Observable.create(new Observable.OnSubscribe<List<AddressBookBean>>() {
            @Override
            public void call(Subscriber<? super List<AddressBookBean>> subscriber) {

                subscriber.onNext(AddressBookDao.get().queryAllOrderByDesc());

                subscriber.onCompleted();
            }
        }).compose(BaseActivity.<List<AddressBookBean>>applySchedulers())
                .compose(AddressBooksActivity.this.<List<AddressBookBean>>bindToLifecycle())
                .subscribe(new Subscriber<List<AddressBookBean>>() {
                    @Override
                    public void onCompleted() {

                        PromptDialogTools.hideLoading();

                    }

                    @Override
                    public void onError(Throwable throwable) {


                        PromptDialogTools.hideLoading();
                    }

                    @Override
                    public void onNext(List<AddressBookBean> addressBookBeen) {

                        // A null or empty result still clears the list. For example, zero rows
                        // hides llBooksList and shows llCreateBooks.
                        bookBeans.clear();
                        if (addressBookBeen != null && addressBookBeen.size() > 0) {
                            bookBeans.addAll(addressBookBeen);
                        }

                        adaper.notifyDataSetChanged();

                        if (bookBeans.size() > 0) {
                            llBooksList.setVisibility(View.VISIBLE);
                            llCreateBooks.setVisibility(View.GONE);
                        } else {
                            llBooksList.setVisibility(View.GONE);
                            llCreateBooks.setVisibility(View.VISIBLE);
                        }


                    }
                });


    }


    public void syncAddressBook() {


        PromptDialogTools.showLoading(this, "正在同步地址簿...");
        // Both outcomes call loading(), so the screen shows local data even when the download
        // fails.
        down.getAddressBookList().subscribe(new Action1<DownloadResult>() {
            @Override
            public void call(DownloadResult downloadResult) {

                PromptDialogTools.hideLoading();
                if (downloadResult.isSuccess()) {

                    ToastTools.showToast("同步成功!");

                } else {

                    // Appending an empty string turns a null message into the text "null".
                    ToastTools.showToast(downloadResult.getMsg() + "");
                }

                loading();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

                ToastTools.showToast("同步失败!");
                loading();

            }
        });

    }

    public void addAddressBooks() {
        Intent intent = new Intent(mContext, AddAddressBookActivity.class);
        startActivityForResult(intent,ADDRESS_BOOK_REQUEST);
    }

    @Override
    public void onItemClick(AddressBookBean bean) {

        // Selection only happens when the screen was opened for SignSales. The chosen entry is
        // returned under "intent_key_address_book" with ADDRESS_BOOK_RESULT; in every other case a
        // click does nothing.
        if (StringUtils.isNotBlank(bizName) && bizName.equals(BizEnum.SignSales.getBizName())) {
            Intent intent=new Intent();
            intent.putExtra("intent_key_address_book", bean);
            setResult(ADDRESS_BOOK_RESULT,intent);
            finish();
        }


    }

    @Override
    public void onDelete(final AddressBookBean bookBean) {
        PromptDialogTools.showLoading(this, "正在删除数据...");

        // The server delete runs first. The local delete and reload happen only if isResponseError
        // does not throw, so a failed server call leaves the local row in place.
        down.deleteAddressBook(bookBean.getId()).compose(this.<BaseResponse>bindToLifecycle()).subscribe(new Action1<BaseResponse>() {
            @Override
            public void call(BaseResponse baseResponse) {


                PromptDialogTools.hideLoading();
                try {
                    ErrorCodeTools.isResponseError(baseResponse);
                    ToastTools.showToast("删除成功!");
                    AddressBookDao.get().delete(bookBean);
                    loading();

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastTools.showToast("删除失败!");
                }


            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                PromptDialogTools.hideLoading();
                ToastTools.showToast("删除失败!");
            }
        });


    }

    @Override
    public void onEdit(AddressBookBean bean) {

        Intent intent = new Intent(mContext, ModifyAddressBookActivity.class);
        // Passes the entry under the same key that onItemClick uses for its result.
        intent.putExtra("intent_key_address_book", bean);
        startActivityForResult(intent,ADDRESS_BOOK_REQUEST);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A child screen that closes without setting ADDRESS_BOOK_RESULT, for example on back
        // press, does not trigger a reload.
        if (requestCode == ADDRESS_BOOK_REQUEST && resultCode == ADDRESS_BOOK_RESULT) {
            loading();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
