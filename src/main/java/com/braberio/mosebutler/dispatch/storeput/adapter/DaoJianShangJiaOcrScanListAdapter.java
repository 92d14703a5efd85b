/*
 * Fills each row of the scan result list from a DjSjEntity and forwards the row's modify and
 * delete taps to a listener as a list position. The shelf, parcel-number and phone rows are hidden
 * when their value is blank. The courier code is turned into a name through ExpcomDao. The phone
 * row and the modify button are also hidden when CheckCodeManager.isDaFaSendSms reports true for
 * the item's opt value. Views are recycled, so every branch sets both the visible and the hidden
 * state.
 */
package com.braberio.mosebutler.dispatch.storeput.adapter;

import android.view.View;
import android.widget.TextView;

import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.data.db.dao.ExpcomDao;
import com.braberio.mosebutler.db.entity.DjSjEntity;
import com.braberio.mosebutler.manager.CheckCodeManager;

import java.util.List;

/**
 * 扫描结果列表
 */
public class DaoJianShangJiaOcrScanListAdapter extends AbsRecyclerViewAdapter<DjSjEntity> {


    /**
     * Receives modify and delete taps; while it is null, taps on those buttons do nothing.
     */
    private OnMulScanListListener listListener;

    /**
     * Every row uses the view_adapter_ocr_scan_list layout.
     */
    public DaoJianShangJiaOcrScanListAdapter(List<DjSjEntity> datas) {
        super(datas, R.layout.view_adapter_ocr_scan_list);
    }

    /**
     * 设置点击事件
     *
     * @param listListener
     */
    public void setListListener(OnMulScanListListener listListener) {
        this.listListener = listListener;
    }

    @Override
    protected void convert(RecyclerViewHolder holder, final DjSjEntity item, final int position) {
        //此统一所有 item 的控件，然后将其内部的值填充

        TextView tvHuoJia = (TextView) holder.getView(R.id.tvHuoJia);
        TextView tvBaoguohao = (TextView) holder.getView(R.id.tvBaoguohao);
        TextView tvBarcode = (TextView) holder.getView(R.id.tvBarcode);
        TextView tvPhone = (TextView) holder.getView(R.id.tvPhone);
        //快递公司名称
        TextView tvExpcom = (TextView) holder.getView(R.id.tvExpcom);
        TextView tvModify = (TextView) holder.getView(R.id.tvModify);
        TextView tvDelete = (TextView) holder.getView(R.id.tvDelete);

        View rowHuoJia = holder.getView(R.id.row_huojia);
        View rowBaoguohao = holder.getView(R.id.row_baoguohao);
        View rowTelphone = holder.getView(R.id.row_telphone);

        // When true, the phone row and the modify button are hidden further down, even if a mobile
        // number is present.
        boolean sending = CheckCodeManager.isDaFaSendSms(item.getOpt());

        // The position is kept on the tag and read back at click time, so a recycled view reports
        // the row it is bound to now rather than the row it was first created for.
        tvModify.setTag(position);
        tvDelete.setTag(position);

        //修改和删除单个的时候，获取 position ，判断修改和删除条目
        tvModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listListener != null) {
                    listListener.onModify((Integer) v.getTag());
                }
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listListener != null) {
                    listListener.onDelete((Integer) v.getTag());
                }
            }
        });

        //货架
        if (StringUtils.isNotBlank(item.getStore())) {
            rowHuoJia.setVisibility(View.VISIBLE);
            tvHuoJia.setText(item.getStore());
        } else {
            rowHuoJia.setVisibility(View.GONE);

        }

        //快递公司
        if (StringUtils.isNotBlank(item.getExpcom())) {
            // The DAO is asked for the name on every bind, and whatever queryNameByCode returns is
            // shown as is; a blank code clears the text so a recycled row does not keep another
            // row's courier name.
            ExpcomDao expcomDao = ExpcomDao.get();
            String expcomName = expcomDao.queryNameByCode(item.getExpcom());
            tvExpcom.setText(expcomName);
        } else {
            tvExpcom.setText("");
        }

        //包裹号，为空的时候不显示
        if (StringUtils.isNotBlank(item.getMarked())) {
            rowBaoguohao.setVisibility(View.VISIBLE);
            tvBaoguohao.setText(item.getMarked());
        } else {
            rowBaoguohao.setVisibility(View.GONE);
        }

        //收货人手机号，为空的时候不显示
        if (StringUtils.isNotBlank(item.getReceiver_mobile()) && !sending) {
            // Modify is only offered together with the phone row, so an item with no mobile, or
            // one whose opt marks it as sending, cannot be modified from this list.
            rowTelphone.setVisibility(View.VISIBLE);
            tvModify.setVisibility(View.VISIBLE);
            tvPhone.setText(item.getReceiver_mobile());
        } else {
            rowTelphone.setVisibility(View.GONE);
            tvModify.setVisibility(View.GONE);
        }
        //设置扫描结果
        tvBarcode.setText(item.getMailno());
    }

    /**
     * 对扫描列表中的单个条目进行操作
     */
    public interface OnMulScanListListener {
        //修改
        void onModify(int position);


        //删除
        void onDelete(int position);
    }
}
