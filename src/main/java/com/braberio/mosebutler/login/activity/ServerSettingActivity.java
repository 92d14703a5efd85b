/*
 * Lets the user edit two server base URLs kept in preferences: a data URL and an order URL.
 * onCreate binds both text fields and fills them from preferences. The modify handler asks for
 * confirmation and validates both URLs before saving them and closing. The reset handler writes
 * fixed default URLs into preferences and shows them again in the fields.
 */
package com.braberio.mosebutler.login.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.braberio.library.widget.view.AlertDialogFragment;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;

import java.util.List;

import okhttp3.HttpUrl;

public class ServerSettingActivity extends BaseActivity {
    EditText etUrl;
    EditText etOrderUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_setting);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        setupToolbar(getString(R.string.menu_server_setting));
        etUrl.setText(preferences.getServerUrl());
        etUrl.requestFocus();
        etOrderUrl.setText(preferences.getOrderServiceUrl());
    }

    private boolean checkUrl(String url, String str) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl==null) {
            toastAndSpeechError(str + "错误,请重新输入");
            return false;
        }
        List<String> paths = httpUrl.pathSegments();
        if (!"".equals(paths.get(paths.size() - 1))) {
            toastAndSpeechError(str + "最后一个符号应为'/',请改正");
            return false;
        }
        return true;
    }

    public void onModifyClick(View view) {
        AlertDialogFragment.newInstance("已修改地址,是否保存")
                .setCancelText("返回").setConfirmText("修改")
                .setOnClickListener(new AlertDialogFragment.OnClickListener() {
                    @Override
                    public void onClick(boolean confirm) {
                        String url = etUrl.getText().toString();
                        String orderUrl = etOrderUrl.getText().toString();
                        // Checks run only on confirm and stop at the first failing field, so
                        // nothing is saved unless both URLs pass.
                        if (!confirm || !checkUrl(url, "数据地址") || !checkUrl(orderUrl, "订单地址")) {
                            return;
                        }
                        preferences.setServerUrl(url);
                        preferences.setOrderServiceUrl(orderUrl);
                        finish();
                    }
                }).show(getSupportFragmentManager(), "modify url");
    }

    /**
     * Writes the defaults to preferences first and then reads them back into the fields, so the
     * fields show exactly what was stored.
     */
    public void onReducingClick(View view) {
        preferences.setServerUrl("http://pda.server.example/");
        preferences.setOrderServiceUrl("http://cbs.server.example");
        etUrl.setText(preferences.getServerUrl());
        etOrderUrl.setText(preferences.getOrderServiceUrl());
        etUrl.selectAll();
        etUrl.requestFocus();
        // Leaves the caret at the end of the restored data URL.
        etUrl.setSelection(etUrl.getText().toString().length());
    }
}
