/*
 * Collects the courier company, shelf code and starting parcel number for quick shelving, then
 * passes them to QuickSjCameraSpotNewActivity. The company comes back from a list screen in
 * onActivityResult. Typing a shelf code looks up the last stored number for that shelf and writes
 * the next one into the parcel field, whose own watcher keeps baohuohao in step with what is
 * shown. checkData must pass before onNextActivityClick starts the next screen with the three
 * values.
 */
package com.braberio.mosebutler.dispatch.storeput.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.app.MbApplication;
import com.braberio.mosebutler.common.activity.BizBaseActivity;
import com.braberio.mosebutler.common.activity.list.SelectAllExpcomResultActivity;
import com.braberio.mosebutler.data.db.dao.ShelfInfoDao;
import com.braberio.mosebutler.data.db.res.ExpcomBean;
import com.braberio.mosebutler.data.db.res.ShelfInfoBean;
import com.braberio.mosebutler.manager.CheckCodeManager;
import com.norbeto.ocr.NorbetoOcrUtils;

public class QuickSjInputActivity extends BizBaseActivity {
    @BindView(R.id.tv_express_company)
    TextView tvExpressCompany;
    @BindView(R.id.et_huojiahao)
    NumberSoundEditText etHuojiahao;
    @BindView(R.id.et_baoguohao)
    StdEditText etBaoguohao;

    /**
     * Parcel number sent to the next screen; starts at 1 and is overwritten both by the shelf
     * lookup and by edits to the parcel field.
     */
    private int baohuohao = 1;
    /**
     * Stays null until a company comes back from the list screen; checkData tests the label text,
     * which is set together with this field.
     */
    private ExpcomBean expcomBean = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_djsj_ocr_t2_1);
        ButterKnife.bind(this);
        setupToolbar(getString(R.string.quick_sj));
        tvExpressCompany.setText("");
        expcomBean = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the shelf and parcel fields are emptied each
        // time, including after coming back from the camera screen.
        NorbetoOcrUtils.destoryOcr(mContext);
        MbApplication.getApplication().setCameraSpot(false);
        etHuojiahao.resetText("");
        etBaoguohao.setText("");
    }

    @OnTextChanged(R.id.et_huojiahao)
    void onHuoJiaHaoTextChanged(CharSequence s, int start, int before, int count) {
        String huojia = s.toString();
        // Blank text, such as the clear done in onResume, leaves baohuohao unchanged.
        if (StringUtils.isBlank(huojia))
            return;
        // The next parcel number follows the last one stored for this shelf
        String temp = ShelfInfoDao.get().queryNumber(huojia);
        if (StringUtils.isBlank(temp)) {
            baohuohao = 1;
        } else {
            int max = Integer.parseInt(temp);
            baohuohao = 1 + max;
            // Example: a stored number of 41 puts 42 in the parcel field; a stored 99 gives 100,
            // so the shelf is reported full and the shelf field is cleared instead.
            if (baohuohao > 99) {
                toastAndSpeechError("该货架号已满,请重新输入新的货架号!");
                etHuojiahao.resetText("");
                return;
            }
        }
        // Writing the field fires onBaoGuoHaoTextChanged, which parses the same value back into
        // baohuohao.
        etBaoguohao.setText(baohuohao + "");
    }

    @OnTextChanged(R.id.et_baoguohao)
    void onBaoGuoHaoTextChanged(CharSequence s, int start, int before, int count) {
        String s1 = s.toString();
        if (StringUtils.isBlank(s1)) return;
        try {
            // If the text is not an integer, the exception is only printed and baohuohao keeps its
            // previous value.
            baohuohao = Integer.parseInt(s1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 matches the one used in selectExpressCompany; any other result goes to
        // the superclass.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            ExpcomBean expressCompanyBean = data.getParcelableExtra("key_intent_express_company");
            if (expressCompanyBean != null) {
                tvExpressCompany.setText(expressCompanyBean.getName());
                expcomBean = expressCompanyBean;
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void selectExpressCompany() {
        Intent intent = new Intent(mContext, SelectAllExpcomResultActivity.class);
        startActivityForResult(intent, 0);
    }

    private boolean checkData() {
        // Checks run in this order and stop at the first failure: company chosen, shelf code
        // valid, shelf not full, parcel code valid.
        if (StringUtils.isBlank(tvExpressCompany.getText().toString())) {
            toastAndSpeechError("请先选择快递公司");
            return false;
        }

        if (!CheckCodeManager.checkHuoJiaHao(etHuojiahao.getContent(), true)) {
            etHuojiahao.requestFocus();
            return false;
        }

        String serialnumber = "";
        // The full test reads the serial number of the shelf record as well as baohuohao, so
        // either one can block the shelf.
        ShelfInfoBean shelfInfoBean = ShelfInfoDao.get().queryNameByCode(etHuojiahao.getContent());
        if (shelfInfoBean != null) {
            serialnumber = shelfInfoBean.getSerialNumber();
        }
        // 99 passes the text watcher and is accepted here, so 99 is the highest parcel number that
        // reaches the next screen.
        if ((!StringUtils.isBlank(serialnumber) && serialnumber.equals("99")) || baohuohao > 99) {
            toastAndSpeechError("该货架号已满,请重新输入新的货架号");
            return false;
        }

        if (!CheckCodeManager.checkBaoGuoHao(etBaoguohao.getContent(), true)) {
            etBaoguohao.requestFocus();
            return false;
        }
        return true;
    }

    public void onNextActivityClick(View view) {
        if (checkData()) {
            Intent intent = new Intent(mContext, QuickSjCameraSpotNewActivity.class);
            intent.putExtra("key_intent_code", etHuojiahao.getContent());
            // Sends the parsed baohuohao rather than the text of the parcel field.
            intent.putExtra("baoguohao", baohuohao);
            intent.putExtra("key_intent_express_company", expcomBean);
            startActivity(intent);
        }
    }
}
