/*
 * Lets the user choose between the two label templates and saves the choice to preferences as soon
 * as the radio selection changes, with no confirm step. On open it finds the saved template by its
 * string and checks the matching button. PrintActivity reads the same preference in its onResume.
 */
package com.braberio.mosebutler.sendpieces.print.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.print.PrintTemplate;

public class PrintTemplateActivity extends BaseActivity {

    @BindView(R.id.rb_180)
    RadioButton rb180;
    @BindView(R.id.rb_130)
    RadioButton rb130;
    @BindView(R.id.rg_template)
    RadioGroup rgTemplate;

    private PrintTemplate printTemplate = PrintTemplate.TEMPLATE_76_180;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blue_printer_templeate_select);
        ButterKnife.bind(this);
        setupToolbar("选择打印模板");
        init();
    }

    private void init() {
        PrintTemplate[] values = PrintTemplate.values();
        for (PrintTemplate value : values) {
            if (preferences.getPrinterTemplate().equals(value.getTemplate())) {
                printTemplate = value;
                break;
            }
        }

        // Only TEMPLATE_76_130 checks the 130 button; any other value, including a saved string
        // that matches no enum, checks the 180 button.
        if (printTemplate == PrintTemplate.TEMPLATE_76_130)
            rgTemplate.check(R.id.rb_130);
        else
            rgTemplate.check(R.id.rb_180);

        // The listener is attached after the initial check, so restoring the saved value does not
        // write it back.
        rgTemplate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than rb_130 maps to TEMPLATE_76_180.
                if (checkedId == R.id.rb_130)
                    printTemplate = PrintTemplate.TEMPLATE_76_130;
                else
                    printTemplate = PrintTemplate.TEMPLATE_76_180;

                preferences.setPrinterTemplate(printTemplate.getTemplate());
            }
        });
    }

    public void onBackClick(View view) {
        finish();
    }
}
