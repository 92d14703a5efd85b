/*
 * Lets the user choose the goods-download alarm interval from fixed minute values, shows the
 * choice, and stores it in preferences. Dialog rows are built from timeMins in the same order, so
 * a clicked position indexes straight back into that array. Only a changed value is saved, and
 * only then is the alarm reset through AlarmClockManager.
 */
package com.braberio.mosebutler.morefunc.setting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.common.widget.SelectStringBottomDialog;
import com.braberio.mosebutler.manager.AlarmClockManager;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>下载列表间隔设置界面
 */
public class DownloadGoodsTimeSettingActivity extends BaseActivity {

    @BindView(R.id.tv_select)
    TextView tvSelect;

    /**
     * Choices in minutes; dialog row i shows timeMins[i].
     */
    int[] timeMins = new int[]{2, 5, 10, 15, 20, 30, 40, 50, 60};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_goods_time);
        ButterKnife.bind(this);
        setupToolbar(getString(R.string.menu_download_goods_time_setting));

        tvSelect.setText(preferences.getDownloadGoodsTime() + "分");
    }

    /**
     * Public with a single View parameter, the signature Android requires for a handler named by a
     * layout's android:onClick attribute.
     */
    public void onClick(View view) {
        List<String> contents = new ArrayList<>();
        for (int item : timeMins) {
            contents.add(item + "分");
        }

        new SelectStringBottomDialog()
                .setTitle("请选择时间")
                .setContentList(contents)
                .setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Example: position 3 gives 15 minutes and the label "15分".
                        int minute = timeMins[position];
                        tvSelect.setText(minute + "分");

                        // The label updates either way, but picking the stored value again skips
                        // both the write and the alarm reset.
                        if(minute != preferences.getDownloadGoodsTime())
                        {
                            preferences.setDownloadGoodsTime(minute);

                            //重设闹钟
                            AlarmClockManager.getInstance().changeDownloadGoodsAlarm();
                        }
                    }
                })
                .show(getSupportFragmentManager(), "select_time");
    }

    @Override
    protected void backPreActivity() {
        finish();
    }
}
