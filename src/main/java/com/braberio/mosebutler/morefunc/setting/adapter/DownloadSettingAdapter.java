/*
 * Lists download setting entries, each row showing the entry's name, its size followed by 条, and a
 * download button. A button click does not download anything here: it reads the row position
 * stored on the button and hands it to the listener given at construction, which decides what to
 * fetch.
 */
package com.braberio.mosebutler.morefunc.setting.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.entity.DownloadSettingEntity;

import java.util.List;

public class DownloadSettingAdapter extends AbsRecyclerViewAdapter<DownloadSettingEntity> {

    /**
     * May be null, in which case download button clicks are ignored.
     */
    OnSelectDownloadListener listener;

    public DownloadSettingAdapter(List<DownloadSettingEntity> data, OnSelectDownloadListener listener) {
        super(data, R.layout.view_adapter_download_setting);
        this.listener = listener;
    }

    @Override
    protected void convert(RecyclerViewHolder helper, DownloadSettingEntity item, int position) {

        TextView textViewName = (TextView) helper.getView(R.id.tv_dl_name);
        TextView textViewSize = (TextView) helper.getView(R.id.tv_dl_size);
        ImageButton mButton = (ImageButton) helper.getView(R.id.btn_download);

        final String name = item.getName();
        // Example: an entry whose size is 120 is shown as "120条".
        final String size = item.getDlSize() + "条";
        textViewName.setText(name);
        textViewSize.setText(size);

        // The position travels on the button's tag and is read back from the clicked view, so each
        // click reports the row the button was last bound to.
        mButton.setTag(position);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The listener is checked when the click happens, not when the row is bound.
                if (DownloadSettingAdapter.this.listener != null) {
                    int position = (int) view.getTag();

                    listener.onSelectDownload(position);
                }
            }
        });
    }

    public interface OnSelectDownloadListener {
        void onSelectDownload(int position);
    }
}
