/*
 * Lists Bluetooth devices for choosing a printer, with each row showing the device name followed
 * by its hardware address in parentheses.
 */
package com.braberio.mosebutler.sendpieces.print.adapter;

import android.bluetooth.BluetoothDevice;
import android.widget.TextView;

import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;

import java.util.List;

public class SelectBluePrinterAdapter extends AbsRecyclerViewAdapter<BluetoothDevice>
{
    public SelectBluePrinterAdapter(List<BluetoothDevice> dataSource) {
        super(dataSource, R.layout.view_adapter_select_blue_printer);
    }

    @Override
    protected void convert(AbsRecyclerViewAdapter<BluetoothDevice>.RecyclerViewHolder holder, BluetoothDevice item, int position) {
        TextView tvName=(TextView) holder.getView(R.id.tvName);
        // getName returns null when the name is unavailable, and concatenation then shows the text
        // null before the address.
        tvName.setText(item.getName()+"("+item.getAddress()+")");
    }
}
