/*
 * Sends an online notice for a single waybill number that is typed or scanned, and shows the
 * server's reply as a toast. Clicking the input, pressing the reminder button and receiving a QR
 * scan all end in cuijian. cuijian checks the number, calls ApiServiceFactory.msgNotify and resets
 * the field on every outcome.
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

public class VolCuiJianActivity extends ScanActivity {

    /**
     * Set by ButterKnife.bind, which also connects clicks on this field to onBarcodeClick.
     */
    StdEditText etYundanhao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vol_cuijian);
        ButterKnife.bind(this);
        setupToolbar(getString(R.string.vol_cuijian));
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
        // cuijian takes the number from etYundanhao, so the scanned barcode has to be written into
        // the field before the call.
        etYundanhao.setText(barcode);
        cuijian();
    }

    private void cuijian() {
        // A number that fails the check empties the field and stops before any loading dialog or
        // request.
        if (!CheckCodeManager.checkYunDanHao(etYundanhao.getContent(), true)) {
            etYundanhao.resetText("");
            return;
        }

        // Each of the two callbacks hides this dialog first.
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
                        if (inCheckResponse == null) {
                            // The dialog is already hidden when a null response throws here.
                            throw new ParseResponseException(errorMsg);
                        }
                        String result = inCheckResponse.getResult();
                        // Success requires the result to equal "true"; the toast shows the remark,
                        // or a default notice when the remark is blank.
                        if (!StringUtils.isBlank(result) && result.equals("true")) {
                            String msg = inCheckResponse.getRemark();
                            msg = StringUtils.isBlank(msg) ? "已通知客户尽快提取快件" : msg;
                            ToastTools.showLazzToast(msg);
                            etYundanhao.resetText("");
                            return;
                        }
                        // Otherwise the message falls back from the remark to the parsed error
                        // code and finally to errorMsg.
                        String msg = inCheckResponse.getRemark();
                        msg = StringUtils.isBlank(msg) ? ErrorCodeTools.parseErrorCode(inCheckResponse) : msg;
                        ToastTools.showLazzToast(StringUtils.isBlank(msg) ? errorMsg : msg);
                        etYundanhao.resetText("");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        PromptDialogTools.hideLoading();
                        // Request errors show the parsed throwable text and clear the field for
                        // the next scan.
                        ToastTools.showToast("在线催件失败,请重新扫描催件!ERROR:" + CommonUtils.parseThrowable(throwable));
                        etYundanhao.resetText("");
                    }
                });
    }
}
