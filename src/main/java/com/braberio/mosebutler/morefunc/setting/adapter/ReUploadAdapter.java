/*
 * Lists business types that still hold records not yet uploaded, showing each type's name from its
 * enum, the pending count and a re-upload button. A click passes the row's position to the
 * listener supplied at construction.
 */
package com.braberio.mosebutler.morefunc.setting.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.morefunc.setting.bean.ReUploadBean;

import java.util.List;

public class ReUploadAdapter extends AbsRecyclerViewAdapter<ReUploadBean> {

    /**
     * Optional; when null, re-upload clicks do nothing.
     */
    private OnClickListener listener;

    public ReUploadAdapter(List<ReUploadBean> data, OnClickListener listener) {
        super(data, R.layout.view_adapter_reupload);
        this.listener = listener;
    }

    @Override
    protected void convert(RecyclerViewHolder holder, ReUploadBean datum, int position) {

        TextView tvType = (TextView) holder.getView(R.id.tvType);
        TextView tvUnCount = (TextView) holder.getView(R.id.tvUnCount);
        Button btnReUpload = (Button) holder.getView(R.id.btnReUpload);

        // The bean's enum must be set here, otherwise binding the row throws a
        // NullPointerException.
        final String type = datum.getBizEnum().getBizName();
        // Appending an empty string turns the long count into text, so 7 pending records show as
        // "7".
        final String count = datum.getUnUploadCount() + "";

        tvType.setText(type);
        tvUnCount.setText(count);

        // The position is stored on the button and read back from the clicked view, so the
        // callback gets the row the button currently belongs to.
        btnReUpload.setTag(position);
        btnReUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The (int) cast unboxes the Integer that setTag stored during binding.
                int tag = (int) view.getTag();

                if (listener != null) {

                    listener.onClick(tag);
                }
            }
        });
    }

    public interface OnClickListener {
        void onClick(int position);
    }
}
