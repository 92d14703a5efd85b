/*
 * Shows a list of device entities as single-line rows, each row displaying only the entity's name.
 */
package com.braberio.mosebutler.morefunc.setting.adapter;

import android.widget.TextView;

import com.braberio.library.widget.adapter.AbsCommonAdapter;
import com.braberio.library.widget.tools.ViewHolder;
import com.braberio.mosebutler.common.entity.BlueDeviceEntity;

import java.util.List;

/**
 * 蓝牙信息下拉适配器
 */
public class BlueSpinnerSettingAdapter extends AbsCommonAdapter<BlueDeviceEntity> {

    public BlueSpinnerSettingAdapter(List<BlueDeviceEntity> data) {
        // Uses the platform's stock one-text-view row layout, so android.R.id.text1 is the only
        // view there is to fill.
        super(data, android.R.layout.simple_list_item_1);
    }

    @Override
    public void convert(ViewHolder holder, BlueDeviceEntity datum, int position) {

        ((TextView) holder.getView(android.R.id.text1)).setText(datum.getName());
    }
}
