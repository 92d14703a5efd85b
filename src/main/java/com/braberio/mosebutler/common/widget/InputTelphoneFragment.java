/*
 * Shows a non-cancelable dialog that displays the barcode, huojiahao, baoguohao and express values
 * passed to newInstance and asks for a phone number. onCreate copies the arguments into fields.
 * onCreateView then inflates the layout, binds the views in init and fills them in initData, which
 * also wires the two buttons. The save button hands the typed number to the
 * OnInputSingleDialogListener, which decides whether the dialog may close. Both buttons call the
 * listener's dismiss before closing.
 */
package com.braberio.mosebutler.common.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.mosebutler.R;

public class InputTelphoneFragment extends AppCompatDialogFragment {
    private static final String ARG_BARCODE = "alert_dialog_barcode";
    private static final String ARG_HUOJIAHAO = "alert_dialog_huojiahao";
    private static final String ARG_EXPRESS = "alert_dialog_express";
    private static final String ARG_BAOGUOHAO = "alert_dialog_baoguohao";
    private OnInputSingleDialogListener mListener;


    private String huojiahao = "";
    private String expcom = "";
    private String baoguohao = "";
    private String barcode = "";


    private TextView tvTitle = null;
    private TextView tvHuoJia = null;
    private TextView tvBaoguohao = null;
    private TextView tvExpreess = null;
    private TextView tvBarcode = null;
    private NumberSoundEditText etTelphone = null;
    private TextView tvLeft = null;
    private TextView tvRight = null;


    /**
     * All four values go into the arguments Bundle, so the framework can restore them when it
     * recreates the fragment; the listener is kept only in a field and is not restored this way.
     */
    public static InputTelphoneFragment newInstance(String barcode, String huojiahao, String baoguohao, String expreess) {
        InputTelphoneFragment fragment = new InputTelphoneFragment();
        Bundle args = new Bundle();
        args.putString(ARG_BARCODE, barcode);
        args.putString(ARG_HUOJIAHAO, huojiahao);
        args.putString(ARG_EXPRESS, expreess);
        args.putString(ARG_BAOGUOHAO, baoguohao);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each field starts as an empty string and is replaced by the Bundle value, which is null
        // when null was passed to newInstance.
        if (getArguments() != null) {
            barcode = getArguments().getString(ARG_BARCODE);
            huojiahao = getArguments().getString(ARG_HUOJIAHAO);
            expcom = getArguments().getString(ARG_EXPRESS);
            baoguohao = getArguments().getString(ARG_BAOGUOHAO);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without the container and ignores the supplied inflater. Because cancelable is
        // false, back presses and outside taps do not close the dialog; only the two buttons do.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_dialog_input_phone, null);
        init(view);
        initData();
        setCancelable(false);
        return view;
    }

    private void init(View view) {
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvHuoJia = (TextView) view.findViewById(R.id.tvHuoJia);
        tvBaoguohao = (TextView) view.findViewById(R.id.tvBaoguohao);
        tvExpreess = (TextView) view.findViewById(R.id.tv_expreess);
        tvBarcode = (TextView) view.findViewById(R.id.tv_barcode);
        etTelphone = (NumberSoundEditText) view.findViewById(R.id.et_telphone);
        tvLeft = (TextView) view.findViewById(R.id.tv_left);
        tvRight = (TextView) view.findViewById(R.id.tv_right);
    }

    private void initData() {
        tvTitle.setText("手机号输入保存");
        tvRight.setText("保存");
        // A blank value leaves the layout's default text in place rather than clearing the view.
        if (StringUtils.isNotBlank(huojiahao)) {
            tvHuoJia.setText(huojiahao);
        }
        if (StringUtils.isNotBlank(baoguohao)) {
            tvBaoguohao.setText(baoguohao);
        }
        if (StringUtils.isNotBlank(expcom)) {
            tvExpreess.setText(expcom);
        }
        if (StringUtils.isNotBlank(barcode)) {
            tvBarcode.setText(barcode);
        }
        // The phone field is reset to an empty string each time the view is built.
        etTelphone.resetText("");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String telphone = etTelphone.getContent();
                // If a listener is set and saveInputCode returns false, the click ends here and
                // the dialog stays open so the number can be corrected; with no listener the
                // dialog simply closes.
                if (mListener != null) {
                    if (!mListener.saveInputCode(telphone)) return;
                }
                // The listener's dismiss runs before the fragment dismisses itself, on both the
                // save and the cancel path.
                if (mListener != null) {
                    mListener.dismiss();
                }
                dismiss();
            }
        });
        // Cancel closes the dialog without calling saveInputCode.
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.dismiss();
                }
                dismiss();
            }
        });
    }

    /**
     * Returns this so it can be chained after newInstance. It must be called again on a recreated
     * fragment, because the listener is not stored in the arguments.
     */
    public InputTelphoneFragment setOnInputDialogListener(OnInputSingleDialogListener listener) {
        mListener = listener;
        return this;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener here means any click after detach skips all callbacks and only
        // dismisses.
        mListener = null;
    }
}
