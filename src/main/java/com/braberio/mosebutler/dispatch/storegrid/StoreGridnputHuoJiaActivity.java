/*
 * Collects two two-digit codes, etHuojiahao and etGekou, after an express company has been chosen.
 * They are typed in with focus moving forward at two characters, or filled from a scanned "NN-NN"
 * code. onCreate binds the views, reads the company and biz name from the intent, then sets up the
 * fields. The next button validates both codes with CheckCodeManager and opens the mixing or the
 * plain shelving screen, depending on the company code.
 */
package com.braberio.mosebutler.dispatch.storegrid;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.ScanActivity;
import com.braberio.mosebutler.common.widget.HuoJIaGekouHaoInputFilter;
import com.braberio.mosebutler.data.db.res.ExpcomBean;
import com.braberio.mosebutler.manager.CheckCodeManager;

public class StoreGridnputHuoJiaActivity extends ScanActivity {

    @BindView(R.id.tvExpcom)
    TextView tvExpcom;
    @BindView(R.id.et_huojiahao)
    NumberSoundEditText etHuojiahao;
    @BindView(R.id.etGekou)
    NumberSoundEditText etGekou;

    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Null when the extra is missing; init() and gotoNextActivity() read it afterwards.
     */
    private ExpcomBean expcomBean;
    private String bizName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_gksj_huojia);
        ButterKnife.bind(this);
        initIntent();
        init();
    }

    protected void initIntent() {
        Intent intent = getIntent();
        if (null != intent) {
            expcomBean = intent.getParcelableExtra("key_intent_express_company");
            bizName = intent.getStringExtra("intent_key_biz_name");
        }
        // finish() does not stop onCreate, so init() still runs after this branch; that is why
        // init() checks expcomBean for null.
        if (StringUtils.isBlank(bizName) || null == expcomBean) {
            ToastTools.showToast("初始化失败");
            finish();
        }
    }

    protected void init() {
        setupToolbar("选择货架", true);
        if (null != expcomBean) {
            tvExpcom.setText(expcomBean.getName());
        }
        // setFilters replaces any filters from the layout. Both fields get a
        // HuoJIaGekouHaoInputFilter built with the same pair of fields.
        etHuojiahao.setFilters(new InputFilter[]{new HuoJIaGekouHaoInputFilter(etHuojiahao, etGekou)});
        etHuojiahao.resetText("");
        etGekou.setFilters(new InputFilter[]{new HuoJIaGekouHaoInputFilter(etHuojiahao, etGekou)});
        etGekou.setText("");
    }

    @OnClick(R.id.btn_next)
    void onBtnCLick(View view) {
        // The activity moves on only when both codes pass; a failing check has already cleared the
        // offending field.
        if (checkCode()) {
            gotoNextActivity();
        }
    }

    @OnTextChanged(value = R.id.et_huojiahao,
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onHuoJiaTextChanged(CharSequence s, int start, int before, int count) {
        // Fires when the text length is exactly 2, so entering the second digit hands over to
        // etGekou through request().
        if (s.toString().length() == 2) {
            etGekou.request();
        }
    }

    @OnTextChanged(value = R.id.etGekou,
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onGekouTextChanged(CharSequence s, int start, int before, int count) {
        // When the second field reaches two characters, focus moves to the next button.
        if (s.toString().length() == 2) {
            btnNext.requestFocus();
        }
    }

    @Override
    protected void onQRScanResult(String result) {
        if (StringUtils.isNotBlank(result)) {
            // The whole result must be two digits, a dash and two digits. For example, "03-12"
            // splits into "03" and "12", which go into the two fields; "3-12" or "03-123" falls
            // through to the error toast.
            if (result.matches("^\\d{2}-\\d{2}$")) {
                String[] split = result.split("-");
                if (null != split && split.length > 1) {
                    etHuojiahao.setText(split[0]);
                    etGekou.setText(split[1]);
                    return;
                }
            }
        }
        ToastTools.showToast("条码错误!");
    }

    private boolean checkCode() {
        // The first field is checked first; if it fails, only it is reset and the second field is
        // left untouched.
        if (!CheckCodeManager.checkHuoJiaHao(etHuojiahao.getContent(), true)) {
            etHuojiahao.resetText("");
            return false;
        }
        if (!CheckCodeManager.checkGeKouHao(etGekou.getContent(), true)) {
            etGekou.resetText("");
            return false;
        }
        return true;
    }

    private void gotoNextActivity() {
        // expcomBean.getCode() must be non-null here. If it equals the mix_code string resource,
        // the mixing screen is chosen, and any other code goes to GeKouShangJiaActivity.
        Class<?> cls = expcomBean.getCode().equals(getString(R.string.mix_code)) ?
                GeKouShangJiaMixingActivity.class : GeKouShangJiaActivity.class;

        Intent intent = new Intent(mContext, cls);
        intent.putExtra("key_intent_express_company", expcomBean);
        // Both codes are passed as the content values that checkCode() just validated.
        intent.putExtra("key_intent_code", etHuojiahao.getContent());
        intent.putExtra("key_intent_gekou", etGekou.getContent());
        startActivity(intent);
        finish();
    }
}
