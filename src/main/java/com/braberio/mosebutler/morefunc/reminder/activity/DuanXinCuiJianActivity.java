/*
 * Sends an online notice for one waybill number, entered by hand or by scan, and reports the
 * server's answer in a toast. A click on the input field, the reminder button and a QR scan result
 * all lead to cuijian. cuijian validates the number, calls ApiServiceFactory.msgNotify and clears
 * the field whatever the outcome.
 */
package com.braberio.mosebutler.morefunc.reminder.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.ScanActivity;
import com.braberio.mosebutler.common.error.ParseResponseException;
import com.braberio.mosebutler.common.utils.CommonUtils;
import com.braberio.mosebutler.common.widget.RemoveMailNoPrefixTextChange;
import com.braberio.mosebutler.manager.CheckCodeManager;
import com.braberio.mosebutler.network.ApiServiceFactory;
import com.braberio.mosebutler.network.ErrorCodeTools;
import com.braberio.mosebutler.network.response.InCheckResponse;

import rx.functions.Action1;

public class DuanXinCuiJianActivity extends ScanActivity {

    /**
     * Assigned by ButterKnife.bind, which also sends clicks on it to onBarcodeClick.
     */
    StdEditText etYundanhao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duanxin_cuijian);
        ButterKnife.bind(this);
        setupToolbar(getString(R.string.weicat_cuijian));
        etYundanhao.requestFocus();
        new RemoveMailNoPrefixTextChange(etYundanhao);
    }

    void onBarcodeClick(View view) {
        cuijian();
    }

    public void onReminderClick(View view) {
        cuijian();
    }

    @Override
    protected void onQRScanResult(String barcode) {
        // The scan goes into the field first because cuijian reads the number back from
        // etYundanhao, not from this parameter.
        etYundanhao.setText(barcode);
        cuijian();
    }

    private void cuijian() {
        // An invalid number clears the field and returns before any dialog or network call.
        if (!CheckCodeManager.checkYunDanHao(etYundanhao.getContent(), true)) {
            etYundanhao.resetText("");
            return;
        }

        // Both callbacks hide this dialog before doing anything else.
        PromptDialogTools.showLoading(this, "正在催件...");
        //在线催件
        ApiServiceFactory.msgNotify(etYundanhao.getContent())
                .compose(bindToLifecycle())
                .toSingle()
                .subscribe(new Action1<InCheckResponse>() {
                    @Override
                    public void call(InCheckResponse inCheckResponse) {
                        PromptDialogTools.hideLoading();
                        String errorMsg = "在线催件失败!";
                        // A null response throws only after the dialog is already hidden.
                        if (inCheckResponse == null) {
                            throw new ParseResponseException(errorMsg);
                        }
                        String result = inCheckResponse.getResult();
                        // Only a result of exactly "true" counts as sent; the remark is shown if
                        // it has text, otherwise a default notice.
                        if (!StringUtils.isBlank(result) && result.equals("true")) {
                            String msg = inCheckResponse.getRemark();
                            msg = StringUtils.isBlank(msg) ? "已通知客户尽快提取快件" : msg;
                            ToastTools.showLazzToast(msg);
                            etYundanhao.resetText("");
                            return;
                        }
                        // Any other result shows the remark, else the parsed error code, else
                        // errorMsg when both are blank.
                        String msg = inCheckResponse.getRemark();
                        msg = StringUtils.isBlank(msg) ? ErrorCodeTools.parseErrorCode(inCheckResponse) : msg;
                        ToastTools.showLazzToast(StringUtils.isBlank(msg) ? errorMsg : msg);
                        etYundanhao.resetText("");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        PromptDialogTools.hideLoading();
                        // A failed request shows the parsed throwable and clears the field, so the
                        // next scan starts empty.
                        ToastTools.showToast("在线催件失败,请重新扫描催件!ERROR:" + CommonUtils.parseThrowable(throwable));
                        etYundanhao.resetText("");
                    }
                });
    }
}
