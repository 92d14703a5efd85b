/*
 * Shows each AddressBookBean's mobile number and address in a row and reports taps on the row, its
 * delete icon and its edit icon to one OnAddressBookItemClick callback. Each clickable view is
 * tagged with its row position when bound. The listener reads that tag back and fetches the bean
 * with getItem, so it acts on whatever item sits at that position when the tap happens. Taps are
 * ignored while no callback is set.
 */
package com.braberio.mosebutler.pickup.signsales.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.data.db.res.AddressBookBean;

import java.util.List;

public class AddressBookListAdaper extends AbsRecyclerViewAdapter<AddressBookBean> {

    /**
     * Optional; stays null until setOnAddressBookItemClick is called, and the click listeners
     * check for that.
     */
    private OnAddressBookItemClick onAddressBookItemClick;

    public AddressBookListAdaper(List<AddressBookBean> list) {
        super(list, R.layout.view_adapter_address_book_list);
    }

    public void setOnAddressBookItemClick(OnAddressBookItemClick onAddressBookItemClick) {
        this.onAddressBookItemClick = onAddressBookItemClick;
    }

    @Override
    protected void convert(RecyclerViewHolder holder, AddressBookBean itemData, int position) {
        TextView tvPhone = (TextView) holder.getView(R.id.tvPhone);
        TextView tvAddress = (TextView) holder.getView(R.id.tvAddress);
        ImageView ivDelete = (ImageView) holder.getView(R.id.ivDelete);
        ImageView ivEdit = (ImageView) holder.getView(R.id.ivEdit);
        LinearLayout llContent = (LinearLayout) holder.getView(R.id.llContent);

        tvPhone.setText(itemData.getMobile());
        tvAddress.setText(itemData.getAddress());

        // The tags are rewritten on every bind, so a recycled row reports its current position
        // rather than the one it was first bound to.
        ivDelete.setTag(position);
        ivEdit.setTag(position);
        llContent.setTag(position);

        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int _position = (int) v.getTag();
                AddressBookBean data = getItem(_position);
                // The callback is skipped when getItem gives null for the tagged position or no
                // callback is registered.
                if (data != null && onAddressBookItemClick != null) {
                    onAddressBookItemClick.onItemClick(data);
                }
            }
        });

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int _position = (int) v.getTag();
                AddressBookBean data = getItem(_position);
                if (data != null && onAddressBookItemClick != null) {
                    onAddressBookItemClick.onDelete(data);
                }
            }
        });

        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int _position = (int) v.getTag();
                AddressBookBean data = getItem(_position);
                if (data != null && onAddressBookItemClick != null) {
                    onAddressBookItemClick.onEdit(data);
                }
            }
        });
    }

    /**
     * One callback receives all three tap targets; the row body, delete icon and edit icon each
     * call their own method with the tapped bean.
     */
    public interface OnAddressBookItemClick {
        void onItemClick(AddressBookBean data);

        void onDelete(AddressBookBean data);

        void onEdit(AddressBookBean data);
    }
}
