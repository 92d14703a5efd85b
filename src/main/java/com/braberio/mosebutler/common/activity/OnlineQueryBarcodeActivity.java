package com.braberio.mosebutler.common.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.utils.CommonUtils;
import com.braberio.mosebutler.data.db.dao.ScanTypeDao;
import com.braberio.mosebutler.data.db.res.ScanTypeBean;
import com.braberio.mosebutler.manager.CheckCodeManager;
import com.braberio.mosebutler.network.ApiServiceFactory;
import com.braberio.mosebutler.network.ErrorCodeTools;
import com.braberio.mosebutler.network.response.MailQueryResponse;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 在线查件: asks the server (mail.query) about a waybill, or about a receiver's mobile number,
 * for the chosen scan type, and shows its answer. Opened from the toolbar search button.
 */
public class OnlineQueryBarcodeActivity extends ScanActivity {

    private Spinner spScanType;
    private StdEditText etBarcode;
    private TextView tvResult;

    /**
     * Scan types downloaded by global.sync, in spinner order.
     */
    private List<ScanTypeBean> scanTypeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_query_barcode);
        setupToolbar("在线查件", true);

        init();
    }

    private void init() {
        spScanType = (Spinner) findViewById(R.id.sp_scan_type);
        etBarcode = (StdEditText) findViewById(R.id.etBarcode);
        tvResult = (TextView) findViewById(R.id.tv_query_result);

        List<ScanTypeBean> types = ScanTypeDao.get().queryAll();
        if (types != null) {
            scanTypeList.addAll(types);
        }
        List<String> names = new ArrayList<>();
        for (ScanTypeBean bean : scanTypeList) {
            names.add(bean.getName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spScanType.setAdapter(adapter);

        // The scanner's enter key, or the keyboard's search/done key, starts the query.
        etBarcode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    query();
                    return true;
                }
                return false;
            }
        });
        etBarcode.resetText("");
    }

    public void onQueryClick(View view) {
        query();
    }

    @Override
    protected void onQRScanResult(String qrResult) {
        etBarcode.setText(removeMailNoPrefix(qrResult));
        query();
    }

    /**
     * An 11-digit mobile number is sent as mobile, anything else must be a valid waybill number.
     * With no scan types downloaded the type is sent empty.
     */
    private void query() {
        String content = etBarcode.getContent();
        String mailno = "";
        String mobile = "";
        if (CheckCodeManager.checkTelPhone(content, false)) {
            mobile = content;
        } else if (CheckCodeManager.checkYunDanHao(content, true)) {
            mailno = content;
        } else {
            etBarcode.resetText("");
            return;
        }

        String type = "";
        int position = spScanType.getSelectedItemPosition();
        if (position >= 0 && position < scanTypeList.size()) {
            type = scanTypeList.get(position).getCode();
        }

        tvResult.setText("");
        PromptDialogTools.showLoading(this, "正在查询...");
        ApiServiceFactory.query(mailno, mobile, type)
                .compose(this.<MailQueryResponse>bindToLifecycle())
                .subscribe(new Action1<MailQueryResponse>() {
                    @Override
                    public void call(MailQueryResponse response) {
                        PromptDialogTools.hideLoading();
                        try {
                            ErrorCodeTools.isResponseError(response);
                            // The server's remark is its answer; a bare success has none.
                            String remark = response.getRemark();
                            showResult(StringUtils.isNotBlank(remark) ? remark : "查询成功");
                        } catch (Exception e) {
                            showResult("查询失败:" + CommonUtils.parseThrowable(e));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        PromptDialogTools.hideLoading();
                        showResult("查询失败:" + CommonUtils.parseThrowable(throwable));
                    }
                });
    }

    private void showResult(String text) {
        tvResult.setText(etBarcode.getContent() + "\n" + text);
    }
}
