/*
 * Binds a list of format beans to rows that each hold a name label and a checkbox, and reports
 * every checkbox toggle to one listener as the new state plus the format name. The bean itself is
 * not updated here, so the listener is responsible for keeping the data in step.
 */
package com.braberio.library.qrscan;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.braberio.library.R;
import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;

import java.util.List;

/**
 * 条形码适配器
 */
public class BarcodeFormatAdapter extends AbsRecyclerViewAdapter<com.braberio.library.qrscan.RecyclerFormatBean> {

    private OnBarcodeFormatChangeListner listner;

    /**
     * 条形码格式改变监控
     */
    public interface OnBarcodeFormatChangeListner {
        void onChange(boolean isChecked, String formatName);
    }

    public BarcodeFormatAdapter(List<com.braberio.library.qrscan.RecyclerFormatBean> data, OnBarcodeFormatChangeListner listner) {
        super(data, R.layout.view_adapter_barcode_format);
        this.listner = listner;
    }


    @Override
    protected void convert(RecyclerViewHolder holder, com.braberio.library.qrscan.RecyclerFormatBean bean, int position) {
        TextView tvName = (TextView) holder.getView(R.id.tvName);
        CheckBox checkbox = (CheckBox) holder.getView(R.id.checkbox);

        tvName.setText(bean.getFormatName());
        // Cleared before setChecked because a recycled row still carries the previous row's
        // listener, which would otherwise fire a spurious change for the wrong format.
        checkbox.setOnCheckedChangeListener(null);
        checkbox.setChecked(bean.isCheck());
        // The tag lets the callback find the bean currently bound to this row instead of one
        // captured at an earlier bind.
        checkbox.setTag(bean);

        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listner != null) {
                    com.braberio.library.qrscan.RecyclerFormatBean bean = (com.braberio.library.qrscan.RecyclerFormatBean) buttonView.getTag();
                    listner.onChange(isChecked, bean.getFormatName());
                }
            }
        });
    }

}
