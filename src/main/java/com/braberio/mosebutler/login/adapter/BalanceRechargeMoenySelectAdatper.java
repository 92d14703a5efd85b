/*
 * Binds recharge amounts to list rows. An item whose number is 0 becomes a free-text amount field;
 * every other item becomes a checkbox labelled with its amount. Only one choice is active at a
 * time: the checked box is tracked in currentCheckBox, and focusing the field counts as its own
 * choice. Focusing the field unchecks the current box, and checking a box clears and unfocuses the
 * field. Each new amount goes to MsgNumberChangeListener as a double. etAutoMoney, llAutoInput and
 * autoMoneyWatcher always point at the most recently bound number-0 row.
 */
package com.braberio.mosebutler.login.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.filter.DoubleNumInputFilter;
import com.braberio.mosebutler.common.log.LoggerUtils;
import com.braberio.mosebutler.pickup.signsales.bean.MsgNumberBean;

import java.util.List;

/**
 * 余额充值获取金额
 * <p>
 * 动态进行余额充值设置
 */
public class BalanceRechargeMoenySelectAdatper extends AbsRecyclerViewAdapter<MsgNumberBean> {
    /**
     * May be null; every place that notifies it checks for null first.
     */
    private MsgNumberChangeListener msgNumberChangeListener;

    public BalanceRechargeMoenySelectAdatper(List<MsgNumberBean> data, MsgNumberChangeListener listener) {
        super(data, R.layout.view_adapter_balance_recharge_money);
        this.msgNumberChangeListener = listener;
    }

    /**
     * The box last checked or clicked, or null after the free-text field gains focus. A later
     * check unchecks it.
     */
    private CompoundButton currentCheckBox = null;
    private StdEditText etAutoMoney = null;
    private LinearLayout llAutoInput = null;
    /**
     * Kept so the watcher can be removed from the old field when a new number-0 row is bound.
     * Without this, a recycled field would keep reporting through a stale watcher.
     */
    private TextWatcher autoMoneyWatcher = null;


    /**
     * 点击充值金额事件
     */
    public interface MsgNumberChangeListener {
        /**
         * money is the clicked box's amount, or the field's text parsed by parseMoney, which gives
         * 0 when the text is blank or does not parse.
         */
        void onNumberChange(double money);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, MsgNumberBean bean, int position) {
        CheckBox checkBox = holder.getView(R.id.cbMoney);
        StdEditText etMoney = holder.getView(R.id.etMoney);

        // The filter is installed on every bind, including checkbox rows whose field is hidden.
        etMoney.setFilters(new InputFilter[]{new DoubleNumInputFilter(20,2)});

        LinearLayout llInput = holder.getView(R.id.llAutoInput);
        if (bean.getNumber() == 0) {//自动输入
            llInput.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.GONE);
            // The focus listener reads this tag to find the bean that stores the field's text when
            // focus leaves.
            etMoney.setTag(position);
            if (etAutoMoney != null && autoMoneyWatcher != null) {
                etAutoMoney.removeTextChangedListener(autoMoneyWatcher);
            }
            etAutoMoney = etMoney;
            llAutoInput = llInput;
            // Must run after etAutoMoney and llAutoInput are reassigned, because it attaches
            // listeners to those fields.
            etEditInit();
        } else {
            checkBox.setVisibility(View.VISIBLE);
            llInput.setVisibility(View.GONE);
            checkBox.setText(bean.getNumber() + "元");
            // Clearing the listener before setChecked stops a recycled box from running the
            // previous row's listener. That listener would otherwise change bean flags and notify
            // while only old state is being restored.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(bean.isCheck());
            if (bean.isCheck()) {
                currentCheckBox = checkBox;
            }
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setTag(position);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // If the field still has focus here, setText("") makes the watcher report 0
                    // first. The clicked box's amount is reported later in this method, so the
                    // final value is correct. clearFocus then stores "" into the field's bean.
                    if (etAutoMoney != null) {
                        if (isChecked) {
                            LoggerUtils.e("1");
                            etAutoMoney.setText("");
                            LoggerUtils.e("2");
                            etAutoMoney.clearFocus();
                        }
                    }
                    // Bean flags mirror the click: only the clicked item keeps isChecked, and
                    // a check resets every other bean.
                    int targetIndex = (int) compoundButton.getTag();
                    // Example with three amount items: checking index 1 sets bean 1 true and beans
                    // 0 and 2 false. Unchecking index 1 only sets bean 1 false.
                    for (int i = 0; i < getItemCount(); i++) {
                        if (i == targetIndex) {
                            getItem(targetIndex).setCheck(isChecked);
                        } else if (isChecked) {
                            getItem(i).setCheck(false);
                        }
                    }
                    if (currentCheckBox == null && isChecked) {
                        compoundButton.requestFocus();
                    }
                    // setChecked(false) runs the old box's own listener with isChecked false,
                    // which points currentCheckBox at the old box. The assignment below then
                    // replaces it with the clicked box.
                    if (currentCheckBox != null && isChecked) {
                        currentCheckBox.setChecked(false);
                    }
                    // Runs on uncheck too, so an unchecked box can stay recorded. Calling
                    // setChecked(false) on it later has no effect.
                    currentCheckBox = compoundButton;
                    // Only a check notifies; unchecking a box sends nothing.
                    if (msgNumberChangeListener != null && isChecked) {
                        msgNumberChangeListener.onNumberChange(getItem(targetIndex).getNumber());
                    }
                }
            });
        }
    }

    private void etEditInit() {
        etAutoMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                // This is the position tag set in convert, so the tag must be an Integer.
                int position = (Integer) view.getTag();
                if (focus) {
                    if (llAutoInput != null) {
                        llAutoInput.setBackgroundDrawable(llAutoInput.getResources().getDrawable(R.drawable.bg_recharge_money_edit2));
                    }
                    // Focusing the field makes it the active choice: the checked box is unchecked,
                    // and its listener runs with false. currentCheckBox is then nulled.
                    if (currentCheckBox != null && currentCheckBox.isChecked()) {
                        currentCheckBox.setChecked(false);
                    }
                    currentCheckBox = null;
                    if (msgNumberChangeListener != null) {
                        // Reports the current text at once, so the amount follows the field even
                        // before any typing. Blank text reports 0.
                        msgNumberChangeListener.onNumberChange(parseMoney(etAutoMoney.getContent()));
                    }
                } else {
                    if (llAutoInput != null) {
                        llAutoInput.setBackgroundDrawable(llAutoInput.getResources().getDrawable(R.drawable.bg_recharge_money_edit));
                    }
                    // Saves the text into the row's bean when focus leaves.
                    String string = etAutoMoney.getContent();
                    getItem(position).setCoutString(string);
                }
            }
        });
        autoMoneyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                double moenyValue = parseMoney(charSequence.toString());
                if (msgNumberChangeListener != null) {
                    // The watcher only reports while the field is focused, so text set while it is
                    // unfocused notifies nothing.
                    if (etAutoMoney.isFocused()) {
                        msgNumberChangeListener.onNumberChange(moenyValue);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        etAutoMoney.addTextChangedListener(autoMoneyWatcher);
    }

    /**
     * Blank text, or text that does not parse such as a lone ".", counts as 0.
     */
    private static double parseMoney(String text) {
        if (StringUtils.isBlank(text)) {
            return 0;
        }
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
