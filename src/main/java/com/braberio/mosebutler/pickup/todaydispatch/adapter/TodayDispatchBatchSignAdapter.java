/*
 * Lists dispatch items for batch signing, each with a checkbox. Checked state lives in a
 * SparseBooleanArray keyed by position, not in the beans. Every change reports the checked count
 * through OnCheckChangeListener. addAll seeds the keys; checkAll, reverseCheckItem and
 * getCheckedNumber walk keys 0 to map.size() - 1, so they act only on entries addAll has put in.
 */
package com.braberio.mosebutler.pickup.todaydispatch.adapter;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.log.LoggerUtils;
import com.braberio.mosebutler.data.db.dao.ExpcomDao;
import com.braberio.mosebutler.data.db.dao.ExpressMsgDao;
import com.braberio.mosebutler.data.db.res.ExpressMsgBean;
import com.braberio.mosebutler.data.db.res.TodayDispatchBean;

import java.util.Collection;
import java.util.List;

public class TodayDispatchBatchSignAdapter extends AbsRecyclerViewAdapter<TodayDispatchBean> {

    /**
     * Maps row position to checked. SparseBooleanArray.get returns false for a key that was never
     * put.
     */
    private SparseBooleanArray map;
    private OnCheckChangeListener listener;

    public TodayDispatchBatchSignAdapter(List<TodayDispatchBean> list, OnCheckChangeListener listener) {
        super(list, R.layout.view_adapter_today_dispatch_batch_sign);
        this.listener = listener;
        map = new SparseBooleanArray();
    }

    @Override
    public void addAll(Collection<TodayDispatchBean> list) {
        // Keys 0 to list.size() - 1 are set to false before the items are added, so adding 3 items
        // leaves keys 0, 1 and 2 unchecked.
        for (int i = 0; i < list.size(); i++) {
            map.put(i, false);
        }
        super.addAll(list);
        if (listener != null) {
            listener.onCheckSize(getCheckedNumber());
        }
    }


    /**
     * After this the map is empty, so the count reads 0 and checkAll and reverseCheckItem do
     * nothing until addAll fills it again. The list is not redrawn here.
     */
    public void clearCheckMap() {
        map.clear();
        if (listener != null) {
            listener.onCheckSize(getCheckedNumber());
        }
    }


    public void checkAll() {
        // Uses the loop index as the key, which matches the map only while its keys are 0 to size
        // - 1.
        for (int i = 0; i < map.size(); i++) {
            map.put(i, true);
        }
        notifyDataSetChanged();
        if (listener != null) {
            listener.onCheckSize(getCheckedNumber());
        }
    }


    public void reverseCheckItem() {
        for (int i = 0; i < map.size(); i++) {
            // Flips each entry, so {0:true, 1:false} becomes {0:false, 1:true} and the count stays
            // 1.
            boolean reversedValue = !map.get(i);
            map.put(i, reversedValue);
        }
        notifyDataSetChanged();
        if (listener != null) {
            listener.onCheckSize(getCheckedNumber());
        }
    }

    /**
     * No notifyDataSetChanged here: the clicked CheckBox has already toggled itself, and only the
     * map and the listener need updating.
     */
    private void checkSignle(int position) {
        boolean reversedValue = !map.get(position);
        map.put(position, reversedValue);
        if (listener != null) {
            listener.onCheckSize(getCheckedNumber());
        }
    }


    /**
     * Counts entries that are true, so {0:true, 1:false, 2:true} gives 2.
     */
    public int getCheckedNumber() {
        int s = 0;
        for (int i = 0; i < map.size(); i++) {
            if (map.get(i)) {
                s++;
            }
        }
        return s;
    }


    public boolean isCheck(int position) {
        return map.get(position);
    }


    @Override
    protected void convert(AbsRecyclerViewAdapter<TodayDispatchBean>.RecyclerViewHolder holder, TodayDispatchBean bean, int position) {
        TextView tvMailno = (TextView) holder.getView(R.id.tv_mailno);
        TextView tvExpcom = (TextView) holder.getView(R.id.tv_expcom);
        final TextView tvStatus = (TextView) holder.getView(R.id.tv_mailno_status);

        CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox);

        LoggerUtils.e(bean.getMailno() + ";" + bean.isCheck());
        tvMailno.setText(bean.getMailno());
        tvExpcom.setText(ExpcomDao.get().queryNameByCode(bean.getExpcom()));

        // The click handler reads the position from the tag, the position this row had when it was
        // last bound.
        checkBox.setTag(position);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                checkSignle(position);
            }
        });
        // setChecked does not fire the OnClickListener, so restoring state on rebind does not flip
        // the map.
        checkBox.setChecked(map.get(position));

        if (position % 2 == 0) {
            holder.itemView.setBackgroundDrawable(holder.itemView.getResources().getDrawable(R.color.white));
        } else {
            holder.itemView.setBackgroundDrawable(holder.itemView.getResources().getDrawable(R.color.record_bg_color));
        }

        // The label depends on the ExpressMsgDao record type. No record, or a type other than the
        // three handled, leaves the status blank, and the view is then hidden.
        String status = "";
        ExpressMsgBean statusBean = ExpressMsgDao.get().queryByBarcode(bean.getMailno());
        if (statusBean != null) {
            switch (statusBean.getType()) {
                case "collect":
                    status = "代收货款件";
                    break;
                case "goback":
                    status = "拦截件";
                    break;
                case "receiver_pay":
                    status = "到付件";
                    break;
            }
        }
        if (StringUtils.isBlank(status)) {
            tvStatus.setText("");
            tvStatus.setVisibility(View.GONE);
        } else {
            tvStatus.setText(status);
            tvStatus.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The only callback is the checked count after each change, passed as an int.
     */
    public interface OnCheckChangeListener {

        void onCheckSize(int size);
    }
}
