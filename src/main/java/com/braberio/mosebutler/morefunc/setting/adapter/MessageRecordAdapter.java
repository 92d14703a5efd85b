/*
 * Shows message records in a list, one row per bean, with its save time and its content placed
 * into two text views exactly as the bean returns them.
 */
package com.braberio.mosebutler.morefunc.setting.adapter;

import android.widget.TextView;

import com.braberio.library.widget.adapter.AbsCommonAdapter;
import com.braberio.library.widget.tools.ViewHolder;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.data.db.res.MsgBean;

import java.util.List;

public class MessageRecordAdapter extends AbsCommonAdapter<MsgBean> {

    public MessageRecordAdapter(List<MsgBean> data) {
        super(data, R.layout.view_adapter_message_record);
    }

    /**
     * Both text views are set on every bind, so a reused row never keeps text from the record it
     * showed before.
     */
    @Override
    public void convert(ViewHolder holder, MsgBean datum, int position) {

        TextView mTextViewTime = (TextView) holder.getView(R.id.tv_time);
        TextView mTextViewContent = (TextView) holder.getView(R.id.tv_content);

        mTextViewTime.setText(datum.getSave_time());
        mTextViewContent.setText(datum.getContent());
    }
}
