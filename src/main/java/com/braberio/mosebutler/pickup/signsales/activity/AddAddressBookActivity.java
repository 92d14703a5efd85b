/*
 * Lets the user enter a mobile number, a name and an address for a new address-book entry, and
 * keeps a live preview of the SMS text built from them. It checks the input, posts the entry to
 * the server, and then downloads the address book list again. The text-change callbacks attached
 * by the binding class all call refreshTemplate, so the preview follows every keystroke. After a
 * successful add, onSyncAddressBookClick runs and always finishes the activity with
 * ADDRESS_BOOK_RESULT, whether the sync succeeds or fails, so the list screen reloads.
 */
package com.braberio.mosebutler.pickup.signsales.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.common.utils.CommonUtils;
import com.braberio.mosebutler.data.db.res.AddressBookBean;
import com.braberio.mosebutler.manager.CheckCodeManager;
import com.braberio.mosebutler.network.ErrorCodeTools;
import com.braberio.mosebutler.network.download.DownloadAddressBooks;
import com.braberio.mosebutler.network.download.DownloadResult;
import com.braberio.mosebutler.network.response.BaseResponse;

import rx.functions.Action1;

public class AddAddressBookActivity extends BaseActivity {


    StdEditText etMobile;
    StdEditText etName;
    StdEditText etAddress;
    TextView tvTemplate;

    /**
     * Shared by the add request and the sync that follows it.
     */
    private DownloadAddressBooks download;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_book_add);
        ButterKnife.bind(this);
        setupToolbar("新增地址簿");

        init();
    }


    private void init() {
        download=new DownloadAddressBooks();
        // Builds the first preview from whatever the fields hold before the user types.
        refreshTemplate();
        etMobile.resetText("");


    }

    /**
     * Invoked from the TextWatcher's onTextChanged; the change details are ignored because the
     * whole preview is rebuilt from all three fields.
     */
    public void onMobileTextChanged(CharSequence text, int start, int before, int count) {
        refreshTemplate();

    }

    public void onNameTextChanged(CharSequence text, int start, int before, int count) {
        refreshTemplate();

    }

    public void onAddressTextChanged(CharSequence text, int start, int before, int count) {
        refreshTemplate();

    }


    public void onAddAddressBooksClick(View view) {
        addAddressBook();
    }

    /**
     * Checks run in order (phone, name, address, preview length), and each failure returns before
     * any network call. The preview is rebuilt first so the length check sees the current input.
     */
    private void addAddressBook() {
        refreshTemplate();

        if (!CheckCodeManager.checkTelPhone(etMobile.getContent(),true)) {
            return;
        }

        if (StringUtils.isBlank(etName.getContent())) {
            CommonUtils.showErrorToastBySound("暂存点名称不能为空!");
            return;
        }

        if (StringUtils.isBlank(etAddress.getContent())) {
            CommonUtils.showErrorToastBySound("地址不能为空!");
            return;
        }

        // The limit counts the whole preview, including the brand name and fixed text, so only
        // what remains is left for name, address and mobile; exactly 70 characters is still
        // accepted.
        if (tvTemplate.getText().toString().length() > 70) {
            CommonUtils.showErrorToastBySound("短信内容已超70个字,请精简名称、地址内容!");
            return;
        }

        AddressBookBean bean = new AddressBookBean();
        bean.setAddress(etAddress.getContent());
        bean.setName(etName.getContent());
        // Every entry created on this screen is given the fixed type "storage".
        bean.setTypeid("storage");
        bean.setMobile(etMobile.getContent());

        PromptDialogTools.showLoading(this, "正在新增...");
        download.addOrModifyAddressBook(bean).compose(this.<BaseResponse>bindToLifecycle()).subscribe(new Action1<BaseResponse>() {
            @Override
            public void call(BaseResponse baseResponse) {
                PromptDialogTools.hideLoading();
                try {
                    // If this check throws, the success toast and sync are skipped and the catch
                    // shows the failure message instead.
                    ErrorCodeTools.isResponseError(baseResponse);
                    ToastTools.showToast("新增成功!");
                    // Syncing after the add lets the caller's reload, which reads local data,
                    // include the new entry.
                    onSyncAddressBookClick();

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastTools.showToast("新增失败,请重新点击新增!");

                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                PromptDialogTools.hideLoading();
                ToastTools.showToast("新增失败,请重新点击新增!");
            }
        });
    }


    /**
     * Both the success and error paths set ADDRESS_BOOK_RESULT and finish, so the caller's
     * onActivityResult reloads its list in either case.
     */
    public void onSyncAddressBookClick() {
        PromptDialogTools.showLoading(this, "正在同步地址簿...");
        download.getAddressBookList().subscribe(new Action1<DownloadResult>() {
            @Override
            public void call(DownloadResult downloadResult) {
                PromptDialogTools.hideLoading();
                if (downloadResult.isSuccess()) {
                    ToastTools.showToast("同步成功,需要刷新数据!");
                } else {
                    // Appending an empty string turns a null message into the text "null" rather
                    // than passing null.
                    ToastTools.showToast(downloadResult.getMsg() + "");
                }
                setResult(AddressBooksActivity.ADDRESS_BOOK_RESULT,new Intent());
                finish();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                PromptDialogTools.hideLoading();
                ToastTools.showToast("同步失败!");
                setResult(AddressBooksActivity.ADDRESS_BOOK_RESULT,new Intent());
                finish();
            }
        });
    }



    /**
     * The preview wraps the address and mobile in parentheses after the name, e.g. name "A",
     * address "B", mobile "1" gives "A(B)(1)", and places this between fixed text, the brand name
     * from preferences and "xxxx" placeholders.
     */
    public void refreshTemplate(){
        String temp = etName.getContent() + "(" + etAddress.getContent() + ")(" + etMobile.getContent() + ")";
        String isms = "【" + preferences.getBrandName() + "】" + "您有" + "xxxx" + "快件已到" + temp + "，"+"xxxx0000"+"，请尽快提取";

        tvTemplate.setText(isms);
    }


}
