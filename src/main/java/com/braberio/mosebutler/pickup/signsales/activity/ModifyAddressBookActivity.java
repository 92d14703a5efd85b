/*
 * Lets the user edit one address-book entry (mobile, name, address) that arrives as a Parcelable
 * extra, and shows a live message preview built from those fields plus the brand name. Every edit
 * to the three fields calls refreshTemplate through the text watchers that the view binding
 * attaches. On submit, the input is validated and the bean is changed in place. The bean is then
 * sent to the server, and only on a normal reply is it written to the local AddressBookDao before
 * the activity returns ADDRESS_BOOK_RESULT and finishes.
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
import com.braberio.mosebutler.data.db.dao.AddressBookDao;
import com.braberio.mosebutler.data.db.res.AddressBookBean;
import com.braberio.mosebutler.manager.CheckCodeManager;
import com.braberio.mosebutler.network.ErrorCodeTools;
import com.braberio.mosebutler.network.download.DownloadAddressBooks;
import com.braberio.mosebutler.network.response.BaseResponse;

import rx.functions.Action1;

public class ModifyAddressBookActivity extends BaseActivity {

    StdEditText etMobile;
    StdEditText etName;
    StdEditText etAddress;
    TextView tvTemplate;

    private DownloadAddressBooks download;
    private AddressBookBean bookBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_book_modify);
        // Binding must come before init(), because init writes to the bound fields. Since the
        // watchers are already attached, the setText calls in init also trigger refreshTemplate.
        ButterKnife.bind(this);
        setupToolbar("修改地址簿");
        init();
    }

    private void init() {
        try {
            Intent intent = getIntent();

            // A missing extra is turned into an exception so the single catch below handles it: it
            // shows a toast and closes the screen rather than leaving fields empty.
            bookBean = intent.getParcelableExtra("intent_key_address_book");
            if (bookBean == null) {
                throw new Exception();
            }

            download = new DownloadAddressBooks();
            etMobile.resetText(bookBean.getMobile());
            etName.setText(bookBean.getName());
            etAddress.setText(bookBean.getAddress());
        } catch (Exception e) {
            e.printStackTrace();
            ToastTools.showToast("初始化失败!");
            finish();
        }
    }

    public void onMobileTextChanged(CharSequence s, int start, int before, int count) {
        refreshTemplate();
    }

    public void onNameTextChanged(CharSequence s, int start, int before, int count) {
        refreshTemplate();
    }

    public void onAddressTextChanged(CharSequence s, int start, int before, int count) {
        refreshTemplate();
    }

    public void onAddAddressBooksClick(View v) {
        addAddressBook();
    }


    private void addAddressBook() {
        String mobile = etMobile.getContent();
        // When the phone check fails, the method stops here with no message of its own.
        boolean flag = CheckCodeManager.checkTelPhone(mobile, true);
        if (!flag) return;

        String name = etName.getContent();
        if (StringUtils.isBlank(name)) {
            CommonUtils.showErrorToastBySound("暂存点名称不能为空!");
            return;
        }

        String address = etAddress.getContent();
        if (StringUtils.isBlank(address)) {
            CommonUtils.showErrorToastBySound("地址不能为空!");
            return;
        }

        // The 67-character limit applies to the whole preview, including the fixed prefix, suffix
        // and brand name. The room left for name plus address therefore shrinks as the brand name
        // gets longer.
        String template = tvTemplate.getText().toString();
        if (template.length() > 67) {
            ToastTools.showToast("名称+地址长度过长,请缩短一下!");
            return;
        }

        // The bean is changed before the request is sent. If the request fails, the in-memory bean
        // keeps the new values but the local database does not.
        bookBean.setAddress(address);
        bookBean.setName(name);
        bookBean.setMobile(mobile);

        PromptDialogTools.showLoading(this, "正在修改...");
        download.addOrModifyAddressBook(bookBean)
                .compose(bindToLifecycle())
                .subscribe(new Action1<BaseResponse>() {
                    @Override
                    public void call(BaseResponse response) {
                        PromptDialogTools.hideLoading();
                        try {
                            // Any exception thrown here is caught below, so the success toast, the
                            // database update and finish only run when this call returns normally.
                            ErrorCodeTools.isResponseError(response);
                            ToastTools.showToast("修改成功!");
                            AddressBookDao.get().update(bookBean);
                            setResult(AddressBooksActivity.ADDRESS_BOOK_RESULT, new Intent());
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastTools.showToast("修改失败,请重新点击新增!");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        PromptDialogTools.hideLoading();
                        ToastTools.showToast("修改失败,请重新点击新增!");
                    }
                });
    }

    /**
     * Builds "name(address)(mobile)" and then puts the brand prefix in front of it. For example,
     * name A, address B and mobile 1 give "【brand】您有xxxx快件已到A(B)(1)，xxxx0000，请尽快提取".
     */
    public void refreshTemplate() {
        StringBuilder sb = new StringBuilder();
        sb.append(etName.getContent()).append("(").append(etAddress.getContent());
        sb.append(")").append("(").append(etMobile.getContent()).append(")");

        sb.insert(0, "【" + preferences.getBrandName() + "】您有xxxx快件已到").append("，xxxx0000，请尽快提取");
        String temp = sb.toString();

        tvTemplate.setText(temp);
    }
}
