/*
 * Binds each print-job row of a RecyclerView: the order id, the carrier name looked up from its
 * code through ExpcomDao, a print-status label and a print button styled by the print count, and
 * sender and receiver details passed into a PrintInfoTabLayout. An order flagged invalid gets a
 * gray status label and a disabled button, whatever its count. The print button carries its row
 * position as a tag. A click hands that position to the OnPrintCLickListener given to the
 * constructor.
 */
package com.braberio.mosebutler.sendpieces.print.adapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.app.MbApplication;
import com.braberio.mosebutler.common.widget.PrintInfoTabLayout;
import com.braberio.mosebutler.data.db.dao.ExpcomDao;
import com.braberio.mosebutler.network.response.bean.PrintDataBean;

import java.util.List;

public class BarcodePrintListAdapter extends AbsRecyclerViewAdapter<PrintDataBean>
{
    /**
     * May be null, in which case print clicks are ignored.
     */
    private OnPrintCLickListener onPrintCLickListener;

    public BarcodePrintListAdapter(List<PrintDataBean> dataSource,OnPrintCLickListener onPrintCLickListener)
    {
        super(dataSource, R.layout.view_adapter_barcode_print_list);
        this.onPrintCLickListener=onPrintCLickListener;
    }

    /**
     * Runs on every bind, including recycled holders, so each view property touched here is set on
     * every path rather than left from an earlier row.
     */
    @Override
    protected void convert(AbsRecyclerViewAdapter<PrintDataBean>.RecyclerViewHolder holder, PrintDataBean item, int position) {
        TextView tvOrderId=(TextView) holder.getView(R.id.tvOrderId);
        TextView tvPrintStatus=(TextView) holder.getView(R.id.tvPrintStatus);
        TextView tvExpcom=(TextView) holder.getView(R.id.tvExpcom);
        Button btnPrint=(Button) holder.getView(R.id.btnPrint);

        PrintInfoTabLayout printInfoTabLayout=(PrintInfoTabLayout) holder.getView(R.id.tabLayout);

        tvOrderId.setText(item.getOrder_id());
        ExpcomDao expcomDao= ExpcomDao.get();
        tvExpcom.setText(expcomDao.queryNameByCode(item.getExpcom()));

        // The print count arrives as a string, and blank or null counts as zero. A non-numeric
        // value makes parseInt throw NumberFormatException out of convert. Example: "2" gives the
        // reprint button and the printed label with "(2)" appended.
        String printCount=item.getPrint();
        int printNum=0;
        if(StringUtils.isNotBlank(printCount)){
            printNum=Integer.parseInt(printCount);
        }

        Resources resources= MbApplication.getApplication().getResources();
        if(printNum > 0){
            tvPrintStatus.setText("已打印"+"("+printNum+")");
            tvPrintStatus.setTextColor(resources.getColor(R.color.black));
            tvPrintStatus.setBackgroundDrawable(resources.getDrawable(R.color.red));
            btnPrint.setText("重打");
            btnPrint.setTextColor(resources.getColor(R.color.black));
            btnPrint.setBackgroundDrawable(resources.getDrawable(R.drawable.btn_print_bg_2));
        }else{
            tvPrintStatus.setText("未打印");
            tvPrintStatus.setTextColor(resources.getColor(R.color.white));
            tvPrintStatus.setBackgroundDrawable(resources.getDrawable(R.color.green));
            btnPrint.setText("打印");
            btnPrint.setTextColor(resources.getColor(R.color.white));
            btnPrint.setBackgroundDrawable(resources.getDrawable(R.drawable.btn_print_bg_1));
        }

        // Reset before the validity check because a recycled holder may still be disabled from an
        // invalid order it showed earlier.
        btnPrint.setEnabled(true);

        // Runs after the print-count branch, so it overrides the status text and colors while the
        // button keeps its print or reprint text.
        if(!item.isOrderValid()){
            tvPrintStatus.setText("订单已取消或已寄出");
            tvPrintStatus.setTextColor(resources.getColor(R.color.black));
            tvPrintStatus.setBackgroundDrawable(resources.getDrawable(R.color.gray));

            btnPrint.setEnabled(false);
        }

        String senderName=item.getSender_name();
        String senderPhone=item.getSender_mobile();
        String senderAddr=item.getSender_area_names();
        // Area names are comma separated. The commas are dropped and the street address is
        // appended, so "A,B,C" with address "D" becomes "ABCD". Blank area names leave only the
        // address.
        if(StringUtils.isNotBlank(senderAddr)){
            senderAddr=senderAddr.replace(",","");
        }else{
            senderAddr="";
        }
        senderAddr+=item.getSender_address();

        String receiverName=item.getReceiver_name();
        String receiverPhone=item.getReceiver_mobile();
        String receiverAddr=item.getReceiver_area_names();
        if(StringUtils.isNotBlank(receiverAddr)){
            receiverAddr=receiverAddr.replace(",","");
        }else{
            receiverAddr="";
        }
        receiverAddr+=item.getReceiver_address();

        printInfoTabLayout.setReceiverAddress(receiverAddr);
        printInfoTabLayout.setReceiverMobile(receiverPhone);
        printInfoTabLayout.setReceiverName(receiverName);

        printInfoTabLayout.setSenderName(senderName);
        printInfoTabLayout.setSenderMobile(senderPhone);
        printInfoTabLayout.setSenderAddress(senderAddr);

        // The position is read back from the tag at click time, so the listener reports the row
        // this holder was last bound to.
        btnPrint.setTag(position);
        btnPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos=(int)view.getTag();
                if(onPrintCLickListener!=null){
                    onPrintCLickListener.onPrintClick(pos);
                }
            }
        });
    }

    /**
     * Receives the adapter position of the row whose print button was clicked.
     */
    public interface OnPrintCLickListener{
        void onPrintClick(int position);
    }
}
