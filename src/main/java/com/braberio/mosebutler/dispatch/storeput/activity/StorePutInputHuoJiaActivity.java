/*
 * Lets the user pick or type a shelf code for the shelving flow of a courier company chosen
 * earlier, then opens the matching shelving screen. The company and business name come from the
 * starting intent. The shelf field takes typed input or a tap on one of twelve preset codes shown
 * in a four-column grid. Clicking the field or the next button runs checkCode, and only a valid
 * shelf that is not full leads to gotoNextActivity, which picks the target screen from the company
 * code and business name.
 */
package com.braberio.mosebutler.dispatch.storeput.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

public class StorePutInputHuoJiaActivity extends ScanActivity {
    @BindView(R.id.tvExpcom)
    TextView tvExpcom;
    @BindView(R.id.et_huojiahao)
    NumberSoundEditText etHuojiahao;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ExpcomBean expcomBean;
    private String bizName = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_djsj_huojia);
        ButterKnife.bind(this);
        initIntent();
        init();
    }

    protected void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            expcomBean = intent.getParcelableExtra("key_intent_express_company");
            bizName = intent.getStringExtra("intent_key_biz_name");
        }
        // Both extras are required; when either is missing the screen shows a toast and finishes,
        // but onCreate still goes on to init, which is why init checks expcomBean.
        if (StringUtils.isBlank(bizName) || expcomBean == null) {
            ToastTools.showToast("初始化失败");
            finish();
        }
    }

    /**
     * Preset shelf codes; the adapter position indexes this array, so the tapped cell and the
     * filled-in text match.
     */
    private String[] hjNum = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
    private HuojiaNumberAdapter adapter;

    protected void init() {
        setupToolbar("选择货架", true);
        if (expcomBean != null) {
            tvExpcom.setText(expcomBean.getName());
        }
        etHuojiahao.setFilters(new InputFilter[]{new HuoJIaHaoInputFilter(2)});
        etHuojiahao.resetText("");

        // Every stored shelf record is written to the debug log; the list is not used otherwise
        // here.
        List<ShelfInfoBean> list = ShelfInfoDao.get().queryAll();
        if (list != null && list.size() > 0) {
            for (ShelfInfoBean bean1 : list) {
                LoggerUtils.d(bean1.toString());
            }
        }

        adapter = new HuojiaNumberAdapter(Arrays.asList(hjNum), new HuojiaNumberAdapter.OnCheckItemListener() {
            @Override
            public void onCheck(int position) {
                etHuojiahao.resetText(hjNum[position]);

            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(adapter);

    }

    @OnClick({R.id.et_huojiahao, R.id.btn_next})
    void onBtnCLick(View view) {
        if (checkCode()) {
            gotoNextActivity();
        } else {
            // A failed check clears the field so the next code is typed from scratch.
            etHuojiahao.resetText("");
        }
    }

    private boolean checkCode() {
        if (!CheckCodeManager.checkHuoJiaHao(etHuojiahao.getContent(), true)) {
            return false;
        }

        LoggerUtils.d("查询总的：" + ShelfInfoDao.get().count());
        String s = ShelfInfoDao.get().queryNumber(etHuojiahao.getContent());
        // A stored number of 99 marks the shelf as full; any other value, or none, lets the code
        // through.
        if (!StringUtils.isBlank(s) && s.equals("99")) {
            toastAndSpeechError("该货架号已满,请重新输入新的货架号!");
            return false;
        }
        return true;
    }

    private void gotoNextActivity() {
        Class clsActivity;
        // Two choices give four targets: the mixed-company code with the OCR business opens
        // DaoJianShangJiaMixingOcrActivity, and without it DaoJianShangJiaMixingActivity; any
        // other company opens DaoJianShangJiaOcrActivity or DaoJianShangJiaActivity on the same
        // split.
        if (expcomBean.getCode().equals(getString(R.string.mix_code))) {
            if (StringUtils.isNotBlank(bizName) && bizName.equals(getString(R.string.ocr_djsj))) {
                clsActivity = DaoJianShangJiaMixingOcrActivity.class;
            } else {
                clsActivity = DaoJianShangJiaMixingActivity.class;
            }
        } else {
            if (StringUtils.isNotBlank(bizName) && bizName.equals(getString(R.string.ocr_djsj))) {
                clsActivity = DaoJianShangJiaOcrActivity.class;
            } else {
                clsActivity = DaoJianShangJiaActivity.class;
            }

        }
        Intent intent = new Intent(mContext, clsActivity);
        intent.putExtra("key_intent_express_company", expcomBean);
        intent.putExtra("key_intent_code", etHuojiahao.getContent());
        startActivity(intent);
        // This screen is gone from the back stack afterwards, so back from the shelving screen
        // does not return here.
        finish();
    }
}
