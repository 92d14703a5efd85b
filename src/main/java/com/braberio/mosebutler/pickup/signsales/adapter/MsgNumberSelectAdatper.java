/*
 * Lists SMS count options: a bean whose number is 0 becomes a free-entry field, and every other
 * bean becomes a checkbox labelled with its count followed by "条". The rows act as a single
 * choice: checking a box unchecks the previously checked one and clears the entry field, and
 * focusing the entry field unchecks the current box. Each selection is reported through
 * MsgNumberChangeListener as a count. The fields hold the most recently bound entry field, its
 * container, its text watcher and the last checked box, so these links carry over from one bind to
 * the next.
 */
package com.braberio.mosebutler.pickup.signsales.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.utils.CommonUtils;
import com.braberio.mosebutler.pickup.signsales.bean.MsgNumberBean;

import java.util.List;

public class MsgNumberSelectAdatper extends AbsRecyclerViewAdapter<MsgNumberBean> {

    /**
     * Last checkbox the user checked or unchecked, or a box bound as checked; set to null when the
     * entry field gains focus.
     */
    private CompoundButton currentCheckBox = null;
    /**
     * Only the most recently bound entry field is held; the focus listener, the watcher and the
     * checkbox listeners all act on it.
     */
    private StdEditText etAutoMoney = null;
    private LinearLayout llAutoInput = null;

    private MsgNumberChangeListener msgNumberChangeListener;

    /**
     * Kept so the watcher can be removed from the previous entry field before a new one is set up;
     * etEditInit adds a fresh watcher on every bind.
     */
    private TextWatcher autoMoneyWatcher = null;

    public MsgNumberSelectAdatper(List<MsgNumberBean> list, MsgNumberChangeListener msgNumberChangeListener) {
        super(list, R.layout.view_adapter_recharge_money);
        this.msgNumberChangeListener = msgNumberChangeListener;
    }

    @Override
    protected void convert(RecyclerViewHolder holder, MsgNumberBean itemData, int position) {
        CheckBox cbMoney = (CheckBox) holder.getView(R.id.cbMoney);
        StdEditText etMoney = (StdEditText) holder.getView(R.id.etMoney);
        LinearLayout llAutoInput = (LinearLayout) holder.getView(R.id.llAutoInput);

        if (itemData.getNumber() == 0) {
            llAutoInput.setVisibility(View.VISIBLE);
            cbMoney.setVisibility(View.GONE);

            // The focus listener reads this tag to find which bean receives the typed text.
            etMoney.setTag(position);
            // Without this removal a recycled field would gain one more watcher per bind and
            // report each edit several times.
            if (etAutoMoney != null && autoMoneyWatcher != null) {
                etAutoMoney.removeTextChangedListener(autoMoneyWatcher);
            }
            etAutoMoney = etMoney;
            this.llAutoInput = llAutoInput;
            etEditInit();

        } else {
            cbMoney.setVisibility(View.VISIBLE);
            llAutoInput.setVisibility(View.GONE);

            cbMoney.setText(itemData.getNumber() + "条");
            // The old listener is removed before restoring the bean's state, so setChecked here
            // does not run it and report a selection the user did not make.
            cbMoney.setOnCheckedChangeListener(null);
            cbMoney.setChecked(itemData.isCheck());
            if (itemData.isCheck()) {
                currentCheckBox = cbMoney;
            }

            cbMoney.setTag(position);
            cbMoney.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking a box empties the entry field, so only one source of the count is
                    // shown at a time.
                    if (etAutoMoney != null && isChecked) {
                        etAutoMoney.setText("");
                        etAutoMoney.clearFocus();
                    }

                    int index = (int) buttonView.getTag();
                    // The tapped item takes its flag; when it is checked, every other bean is set false.
                    for (int i = 0; i < getItemCount(); i++) {
                        if (i == index) {
                            MsgNumberBean bean = getItem(index);
                            bean.setCheck(isChecked);
                        } else if (isChecked) {
                            MsgNumberBean bean = getItem(i);
                            bean.setCheck(false);
                        }
                    }

                    // A null current box means the entry field last had focus; asking focus for
                    // the box, when it is granted, runs the field's focus-loss branch, which saves
                    // its text.
                    if (currentCheckBox == null && isChecked) {
                        buttonView.requestFocus();
                    }

                    // Unchecking the old box runs that box's own listener with false, which resets
                    // currentCheckBox to the old box; the assignment below then sets it back to
                    // the box just tapped.
                    if (currentCheckBox != null && isChecked) {
                        currentCheckBox.setChecked(false);
                    }
                    currentCheckBox = buttonView;

                    // Unchecking a box reports nothing; only a newly checked box reports its
                    // count.
                    if (msgNumberChangeListener != null && isChecked) {
                        MsgNumberBean bean = getItem(index);
                        msgNumberChangeListener.onNumberChange(bean.getNumber());
                    }
                }
            });
        }

    }

    /**
     * Must run after etAutoMoney is assigned, because both listeners are attached to that field
     * and read it when they fire.
     */
    private void etEditInit() {
        etAutoMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                int itemPos = (int) v.getTag();

                // On gaining focus the container gets the highlighted background, any checked box
                // is unchecked, and the typed count is reported, for example 0 when the field is
                // empty.
                if (hasFocus) {
                    if (llAutoInput != null) {
                        llAutoInput.setBackgroundDrawable(llAutoInput.getResources().getDrawable(R.drawable.bg_recharge_money_edit2));
                    }

                    if (currentCheckBox != null && currentCheckBox.isChecked()) {
                        currentCheckBox.setChecked(false);
                    }
                    currentCheckBox = null;

                    if (msgNumberChangeListener != null) {
                        msgNumberChangeListener.onNumberChange(parseNumber(etAutoMoney.getContent()));
                    }
                } else {
                    if (llAutoInput != null) {
                        llAutoInput.setBackgroundDrawable(llAutoInput.getResources().getDrawable(R.drawable.bg_recharge_money_edit));
                    }

                    // On losing focus the typed text is stored in the bean at the tagged position,
                    // so it is kept in the list data.
                    String content = etAutoMoney.getContent();
                    MsgNumberBean bean = getItem(itemPos);
                    bean.setCoutString(content);
                }

            }
        });
        autoMoneyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int number = parseNumber(s.toString());

                // Example: typing "100001" shows the error toast and empties the field; digits
                // beyond the int range fail to parse, give 0, and show no toast.
                if (number > 100000) {
                    CommonUtils.showErrorToastBySound("最大不能超过100000条");
                    etAutoMoney.resetText("");
                    return;
                }

                // Only edits made while the field has focus are reported; text changes while it is
                // unfocused report nothing.
                if (msgNumberChangeListener != null && etAutoMoney.isFocused()) {
                    msgNumberChangeListener.onNumberChange(number);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        etAutoMoney.addTextChangedListener(autoMoneyWatcher);
    }

    /**
     * Blank text, or text that does not parse, counts as 0.
     */
    private static int parseNumber(String text) {
        if (StringUtils.isBlank(text)) {
            return 0;
        }
        try {
            // Integer.parseInt accepts a leading sign, so "-5" returns -5.
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Receives the selected count each time a box is checked, and on every focused edit or focus
     * gain of the entry field.
     */
    public interface MsgNumberChangeListener {
        void onNumberChange(int number);
    }
}
