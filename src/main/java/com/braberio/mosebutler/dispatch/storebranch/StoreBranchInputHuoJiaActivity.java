/*
 * Screen where the user enters or picks a shelf number for an express company chosen earlier, then
 * moves on to a shelving screen. onCreate binds the views, reads the company and business name
 * from the intent, and then init sets up the toolbar, an input filter and a 4-column grid of
 * preset numbers. Tapping a preset writes it into the input. onBtnCLick is wired to both the input
 * field and the next button. It runs checkCode; on success it opens the mixing or the regular
 * shelving screen and finishes, and on failure it clears the input.
 */
package com.braberio.mosebutler.dispatch.storebranch;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.ScanActivity;
import com.braberio.mosebutler.common.adapter.HuojiaNumberAdapter;
import com.braberio.mosebutler.common.log.LoggerUtils;
import com.braberio.mosebutler.common.widget.HuoJIaHaoInputFilter;
import com.braberio.mosebutler.data.db.dao.ShelfInfoDao;
import com.braberio.mosebutler.data.db.res.ExpcomBean;
import com.braberio.mosebutler.data.db.res.ShelfInfoBean;
import com.braberio.mosebutler.manager.CheckCodeManager;

import java.util.Arrays;
import java.util.List;

/**
 * 输入货架号
 */
public class StoreBranchInputHuoJiaActivity extends ScanActivity {

    private String bizName = "";
    TextView tvExpcom;
    NumberSoundEditText etHuojiahao;
    RecyclerView recyclerView;

    private ExpcomBean expcomBean;

    /**
     * The twelve presets in a 4-column grid give three rows. The adapter's positions index
     * straight into this array, so the adapter list and this array must stay in the same order.
     */
    private String[] hjNum = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};

    private HuojiaNumberAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_branch_huojia);
        ButterKnife.bind(this);
        initIntent();
        init();
    }

    /**
     * finish only schedules the close, so onCreate still calls init after a failure here. That is
     * why init checks expcomBean for null.
     */
    protected void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            expcomBean = intent.getParcelableExtra("key_intent_express_company");
            bizName = intent.getStringExtra("intent_key_biz_name");
        }
        if (StringUtils.isBlank(bizName) || expcomBean == null) {
            ToastTools.showToast("初始化失败");
            finish();
        }
    }


    protected void init() {
        setupToolbar("选择货架", true);
        if (expcomBean != null) {
            tvExpcom.setText(expcomBean.getName());
        }
        etHuojiahao.setFilters(new InputFilter[]{new HuoJIaHaoInputFilter(2)});
        etHuojiahao.resetText("");
        // The query result is only logged; nothing in this screen reads it.
        List<ShelfInfoBean> all = ShelfInfoDao.get().queryAll();
        if (all != null && all.size() > 0) {
            for (ShelfInfoBean shelfInfoBean : all) {
                LoggerUtils.d(shelfInfoBean.toString());
            }
        }

        adapter = new HuojiaNumberAdapter(Arrays.asList(hjNum),
            new HuojiaNumberAdapter.OnCheckItemListener() {
                @Override
                public void onCheck(int position) {
                    // Replaces the whole input with the tapped preset; for example, position 4
                    // gives "05".
                    etHuojiahao.resetText(hjNum[position]);
                }
            });
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(adapter);
    }

    void onBtnCLick(View view) {
        if (checkCode()) {
            gotoNextActivity();
        } else {
            // Clearing the input after a failed check makes the user enter a new number instead of
            // resubmitting the same one.
            etHuojiahao.resetText("");
        }
    }

    private boolean checkCode() {
        //校验货架号
        boolean r = CheckCodeManager.checkHuoJiaHao(etHuojiahao.getContent(), true);

        if (!r) {
            return false;
        }

        LoggerUtils.d("查询总的：" + ShelfInfoDao.get().count());

        // A count of exactly "99" marks the shelf as full and rejects the input. Any other value
        // passes, including a blank result or a count such as "98".
        String huojiaHaoCount = ShelfInfoDao.get().queryNumber(etHuojiahao.getContent());
        if (!StringUtils.isBlank(huojiaHaoCount) && huojiaHaoCount.equals("99")) {
            toastAndSpeechError("该货架号已满,请重新输入新的货架号!");
            return false;
        }

        return true;

    }

    private void gotoNextActivity() {
        Class clazz;
        // A company whose code equals the mix_code string resource goes to the mixing screen;
        // every other company goes to the regular shelving screen.
        if (expcomBean.getCode().equals(getString(R.string.mix_code))) { //如果是聚单件的
            clazz = GuiTaiShangJiaMixingActivity.class;
        } else {
            clazz = GuiTaiShangJiaActivity.class;
        }
        Intent intent = new Intent(mContext, clazz);
        intent.putExtra("key_intent_express_company", expcomBean);
        // The checked shelf number travels under key_intent_code together with the company. The
        // business name is not passed on.
        intent.putExtra("key_intent_code", etHuojiahao.getContent());
        startActivity(intent);
        finish();
    }
}
