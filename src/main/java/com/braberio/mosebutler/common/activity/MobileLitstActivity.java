/*
 * Lets the user pick a full phone number for a number tail passed in "intent_mobiles". init shows
 * the tail and queries matching numbers online to fill the list. The user either picks a row by
 * tap or digit key, or types the 3-digit prefix and 4-digit middle and confirms. Both paths return
 * the number under the same "intent_mobiles" key with result code 3 and close the screen.
 */
package com.braberio.mosebutler.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.common.utils.CommonUtils;
import com.braberio.mosebutler.manager.CheckCodeManager;
import com.braberio.mosebutler.network.ApiServiceFactory;
import com.braberio.mosebutler.network.ErrorCodeTools;
import com.braberio.mosebutler.network.response.MobilesResponse;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 手机号码列表
 */
public class MobileLitstActivity extends BaseActivity {

    ListView listView;
    TextView etMobileSeq;
    NumberSoundEditText etMobilePrefix;
    NumberSoundEditText etMobileMid;
    Button btnConfirm;

    ArrayAdapter<String> adapter;
    List<String> mobileList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_list);
        ButterKnife.bind(this);
        setupToolbar("手机号列表", true);

        init();
    }

    @Override
    protected void backPreActivity() {
        finish();
    }

    void onListViewItemClick(AdapterView<?> parent, View view, int position, long id) {
        onResult(position);
    }

    /**
     * After three prefix digits, focus moves to the middle box; after four middle digits (below),
     * it moves to the confirm button.
     */
    void onMobilePrefixTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().length() == 3) {
            etMobileMid.requestFocus();
        }
    }

    void onMobileMidTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().length() == 4) {
            btnConfirm.requestFocus();
        }
    }

    /**
     * Any exception during setup shows an error toast and closes the screen instead of leaving it
     * half built.
     */
    private void init() {
        try {
            adapter = new ArrayAdapter<>(mContext, R.layout.item_mobile_list, R.id.tv_mobile, mobileList);
            listView.setAdapter(adapter);
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

            String intent_mobiles = getIntent().getStringExtra("intent_mobiles");
            etMobileSeq.setText(intent_mobiles);

            etMobilePrefix.setText("");
            etMobileMid.setText("");

            //查询
            queryMobiles(intent_mobiles);
        } catch (Exception e) {
            e.printStackTrace();
            ToastTools.showError("初始化异常");
            finish();
        }
    }

    private void queryMobiles(String mobileSeq) {
        PromptDialogTools.showLoading(this, "正在查询手机号...");
        ApiServiceFactory.queryMobilesInRealname(mobileSeq)
                .compose(this.<MobilesResponse>bindToLifecycle())
                .toSingle()
                .subscribe(new Action1<MobilesResponse>() {
                    @Override
                    public void call(MobilesResponse mobilesResponse) {
                        PromptDialogTools.hideLoading();

                        String defaultError = "查询失败!";

                        // A null response, a result other than "true", or a request error each
                        // clear the prefix box through resetText. The message shown is the
                        // response remark, else the text parsed from its error code, else "查询失败!".
                        if (mobilesResponse == null) {
                            toastAndSpeechError(defaultError);
                            etMobilePrefix.resetText("");
                            return;
                        }

                        // Result		操作结果(true成功)
                        if (!mobilesResponse.getResult().equals("true")) {
                            String remark = mobilesResponse.getRemark();
                            if (StringUtils.isBlank(remark)) {
                                remark = ErrorCodeTools.parseErrorCode(mobilesResponse);
                            }
                            if (StringUtils.isBlank(remark)) {
                                remark = defaultError;
                            }

                            toastAndSpeechError(remark);
                            etMobilePrefix.resetText("");
                            return;
                        }

                        // Matches are appended to mobileList, which backs the adapter, so
                        // notifyDataSetChanged is needed for the rows to appear. Focus then goes
                        // to the list if it has rows, otherwise back to the prefix box.
                        if (mobilesResponse.getList() != null) {
                            mobileList.addAll(mobilesResponse.getList());
                            adapter.notifyDataSetChanged();
                        }

                        if (mobileList.size() > 0) {
                            listView.requestFocus();
                        } else {
                            etMobilePrefix.resetText("");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        PromptDialogTools.hideLoading();
                        ToastTools.showError("查询失败!Error:" + CommonUtils.parseThrowable(throwable));
                        etMobilePrefix.resetText("");
                    }
                });
    }

    public void onBtnOkClick(View view) {
        // Joins prefix, middle and the shown tail, so "138", "1234" and "5678" give "13812345678".
        // Nothing is returned when checkTelPhone rejects the result.
        String mobile = etMobilePrefix.getContent() + etMobileMid.getContent() + etMobileSeq.getText().toString().trim();

        if (!CheckCodeManager.checkTelPhone(mobile, true)) {
            return;
        }

        backToPreActivity(mobile);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_0:
            case KeyEvent.KEYCODE_1:
            case KeyEvent.KEYCODE_2:
            case KeyEvent.KEYCODE_3:
            case KeyEvent.KEYCODE_4:
            case KeyEvent.KEYCODE_5:
            case KeyEvent.KEYCODE_6:
            case KeyEvent.KEYCODE_7:
            case KeyEvent.KEYCODE_8:
            case KeyEvent.KEYCODE_9:
                // Digits go to the entry boxes while either one has focus; otherwise they select a
                // row.
                if (etMobilePrefix.isFocused() || etMobileMid.isFocused()) {
                    break;
                } else {
                    // 数字键1~9选第1~9项,0选第10项
                    int index = keyCode == KeyEvent.KEYCODE_0 ? 9 : keyCode - KeyEvent.KEYCODE_0 - 1;
                    onResult(index);
                    return true;
                }

            default:
                return super.onKeyDown(keyCode, event);
        }

        return super.onKeyDown(keyCode, event);
    }

    private void onResult(int index) {
        if (index < mobileList.size()) {
            String mobile = mobileList.get(index);

            backToPreActivity(mobile);
        }
    }

    private void backToPreActivity(String mobile) {
        Intent intent = new Intent();
        intent.putExtra("intent_mobiles", mobile);
        setResult(3, intent);
        finish();
    }

}
