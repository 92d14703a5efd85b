/*
 * Bottom sheet offering two pickup-code print templates, each entry showing its template's text. A
 * tap on either entry passes that PrintPickupCodeTemplate to the registered listener, if there is
 * one, and then closes the sheet. The listener has to be set through setListener before a tap for
 * the choice to reach the caller.
 */
package com.braberio.mosebutler.morefunc.setting.activity;

import android.view.View;
import android.widget.TextView;

import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.widget.BaseBottomSheetDialog;
import com.braberio.mosebutler.print.PrintPickupCodeTemplate;

/**
 * Description：选择打印取件码的模板
 */
public class SelectPrintPickupCodeTemplateBottomDialog extends BaseBottomSheetDialog {

    private TextView tvTemplate7233 = null;
    private TextView tvTemplate6040 = null;
    private OnSelectListener listener = null;


    @Override
    protected void initView(View view) {
        tvTemplate7233 = ((TextView) view.findViewById(R.id.tv_template_7233));
        tvTemplate6040 = ((TextView) view.findViewById(R.id.tv_template_6040));
        tvTemplate7233.setText(PrintPickupCodeTemplate.TEMPLATE_70_40.getTemplate());
        tvTemplate6040.setText(PrintPickupCodeTemplate.TEMPLATE_60_40.getTemplate());

        tvTemplate7233.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap still dismisses the sheet, so the choice is lost.
                if (listener != null) {
                    listener.onSelectItem(PrintPickupCodeTemplate.TEMPLATE_70_40);
                }
                dismiss();
            }
        });

        tvTemplate6040.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelectItem(PrintPickupCodeTemplate.TEMPLATE_60_40);
                }
                dismiss();
            }
        });

        // The sheet can be cancelled without choosing, in which case the listener is never called.
        setCancelable(true);
    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    public SelectPrintPickupCodeTemplateBottomDialog setListener(OnSelectListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected int getResourceId() {
        // Supplies the layout resource id through the base class hook.
        return R.layout.view_dialog_select_print_pickup_code_template_bottom;
    }


    public interface OnSelectListener {
        void onSelectItem(PrintPickupCodeTemplate printPickupCodeTemplate);
    }
}
