/*
 * Builds a tabbed panel with a sender section and a receiver section, each showing a name, a
 * mobile number and an address. All the constructors lead to init, which inflates the layout, adds
 * it as a child and lets the radio group switch which section is visible. Callers fill in the text
 * through the six setters.
 */
package com.braberio.mosebutler.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.braberio.mosebutler.R;

public class PrintInfoTabLayout extends LinearLayout {

    RadioGroup rgTab;
    LinearLayout llSender;
    LinearLayout llReceiver;

    TextView tvSenderName;
    TextView tvSenderMobile;
    TextView tvSenderAddress;

    TextView tvReceiverName;
    TextView tvReceiverMobile;
    TextView tvReceiverAddress;

    public PrintInfoTabLayout(Context context) {
        // Both shorter constructors delegate to the three-argument one, with null attributes and
        // defStyleAttr 0, so init runs once whichever constructor is used.
        this(context, null);
    }

    public PrintInfoTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrintInfoTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with a null parent drops the layout root's own layout_ attributes. addView
        // then gives the root this LinearLayout's default child parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.view_print_list_info_tab, null);
        rgTab = (RadioGroup) view.findViewById(R.id.rgTab);
        tvSenderName = (TextView) view.findViewById(R.id.tvSenderName);
        tvSenderMobile = (TextView) view.findViewById(R.id.tvSenderMobile);
        tvSenderAddress = (TextView) view.findViewById(R.id.tvSenderAddress);
        tvReceiverName = (TextView) view.findViewById(R.id.tvReceiverName);
        tvReceiverMobile = (TextView) view.findViewById(R.id.tvReceiverMobile);
        tvReceiverAddress = (TextView) view.findViewById(R.id.tvReceiverAddress);
        llSender = (LinearLayout) view.findViewById(R.id.llSender);
        llReceiver = (LinearLayout) view.findViewById(R.id.llReceiver);
        addView(view);
        // Sections switch only when the checked button changes; the starting visibility of both
        // sections comes from the layout.
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_sender:
                        llSender.setVisibility(View.VISIBLE);
                        // INVISIBLE rather than GONE keeps the hidden section's space, so the
                        // panel's size does not change when switching tabs.
                        llReceiver.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.rb_receiver:
                        llSender.setVisibility(View.INVISIBLE);
                        llReceiver.setVisibility(View.VISIBLE);
                        break;
                }

            }
        });

    }

    public void setSenderName(String senderName){
        // This null check covers a layout that lacks the id; every setter has the same guard.
        if (tvSenderName!=null){
            tvSenderName.setText(senderName);
        }
    }

    public void setSenderMobile(String mobile){
        if (tvSenderMobile!=null){
            tvSenderMobile.setText(mobile);
        }
    }
    public void setSenderAddress(String address){
        if (tvSenderAddress!=null){
            tvSenderAddress.setText(address);
        }
    }

    public void setReceiverName(String name){
        if (tvReceiverName!=null){
            tvReceiverName.setText(name);
        }
    }

    public void setReceiverMobile(String mobile){
        if (tvReceiverMobile!=null){
            tvReceiverMobile.setText(mobile);
        }
    }

    public void setReceiverAddress(String address){
        if (tvReceiverAddress!=null){
            tvReceiverAddress.setText(address);
        }
    }



}
