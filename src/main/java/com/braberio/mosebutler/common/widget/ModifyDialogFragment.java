/*
 * Shows a non-cancelable dialog for editing a barcode and a phone number together, with the
 * huojiahao, baoguohao and express values shown as text. onCreate copies the arguments from
 * newInstance into fields. onCreateView inflates the layout, init binds the views, and initData
 * fills them and wires the buttons. On save, both edited values go to the OnInputMulDialogListener
 * while a loading prompt is shown. The dialog closes only if the listener accepts them or no
 * listener is set.
 */
package com.braberio.mosebutler.common.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;

public class ModifyDialogFragment extends AppCompatDialogFragment {
    private static final String ARG_BARCODE = "alert_dialog_barcode";
    private static final String ARG_TelPhone = "alert_dialog_telphone";
    private static final String ARG_HUOJIAHAO = "alert_dialog_huojiahao";
    private static final String ARG_EXPRESS = "alert_dialog_express";
    private static final String ARG_BAOGUOHAO = "alert_dialog_baoguohao";
    private OnInputMulDialogListener mListener;

    private String barcode = "";
    private String telphone = "";
    private String huojiahao = "";
    private String expcom = "";
    private String baoguohao = "";


    private TextView tvTitle = null;
    private TextView tvHuoJia = null;
    private TextView tvBaoguohao = null;
    private TextView tvExpreess = null;
    private StdEditText etBarcode = null;
    private NumberSoundEditText etTelphone = null;
    private TextView tvLeft = null;
    private TextView tvRight = null;
    private LinearLayout layoutHuojiaBaoguo;


    /**
     * The parameter order is barcode, telphone, huojiahao, expreess, baoguohao. Since all five are
     * plain strings, swapping two at a call site still compiles but shows the wrong values.
     */
    public static ModifyDialogFragment newInstance(String barcode, String telphone, String huojiahao, String expreess, String baoguohao) {
        ModifyDialogFragment fragment = new ModifyDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_BARCODE, barcode);
        args.putString(ARG_TelPhone, telphone);
        args.putString(ARG_HUOJIAHAO, huojiahao);
        args.putString(ARG_EXPRESS, expreess);
        args.putString(ARG_BAOGUOHAO, baoguohao);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each field is replaced by the Bundle value, which may be null when null was passed to
        // newInstance.
        if (getArguments() != null) {
            barcode = getArguments().getString(ARG_BARCODE);
            telphone = getArguments().getString(ARG_TelPhone);
            huojiahao = getArguments().getString(ARG_HUOJIAHAO);
            expcom = getArguments().getString(ARG_EXPRESS);
            baoguohao = getArguments().getString(ARG_BAOGUOHAO);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_dialog_input_barcode_phone, null);
        init(view);
        initData();
        // With cancelable false, back presses and outside taps do not close the dialog; only the
        // two buttons do.
        setCancelable(false);
        return view;
    }

    private void init(View view) {
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvHuoJia = (TextView) view.findViewById(R.id.tvHuoJia);
        tvBaoguohao = (TextView) view.findViewById(R.id.tvBaoguohao);
        tvExpreess = (TextView) view.findViewById(R.id.tv_expreess);
        etBarcode = (StdEditText) view.findViewById(R.id.et_barcode);
        etTelphone = (NumberSoundEditText) view.findViewById(R.id.et_telphone);
        tvLeft = (TextView) view.findViewById(R.id.tv_left);
        tvRight = (TextView) view.findViewById(R.id.tv_right);
        layoutHuojiaBaoguo = (LinearLayout) view.findViewById(R.id.layout_huojia_baoguo);
    }

    private void initData() {
        tvTitle.setText("修改输入保存");
        tvRight.setText("修改");
        if (StringUtils.isNotBlank(huojiahao)) {
            tvHuoJia.setText(huojiahao);
        }
        if (StringUtils.isNotBlank(baoguohao)) {
            tvBaoguohao.setText(baoguohao);
        }
        if (StringUtils.isNotBlank(expcom)) {
            tvExpreess.setText(expcom);
        }
        // Whether a barcode was supplied decides which edit field gets setText and which gets
        // resetText. With a barcode such as "12345", the barcode field is set and the phone field
        // is reset to telphone. With a blank barcode, the barcode field is reset and the phone
        // field is set.
        if (StringUtils.isNotBlank(barcode)) {
            etBarcode.setText(barcode);
            etTelphone.resetText(telphone);
        } else {
            etBarcode.resetText(barcode);
            etTelphone.setText(telphone);
        }
        // The row holding huojiahao and baoguohao is hidden only when both are blank. If either
        // has text the row stays, and the blank one keeps its layout default.
        if (StringUtils.isBlank(baoguohao) && StringUtils.isBlank(huojiahao)) {
            layoutHuojiaBaoguo.setVisibility(View.GONE);
        }
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These locals shadow the fields, so the values sent are the current contents of
                // the edit fields, not the originals from the arguments.
                String barcode = etBarcode.getContent();
                String telphone = etTelphone.getContent();
                if (mListener != null) {
                    // saveInputCode runs synchronously inside the click, so the loading prompt is
                    // up only for that call. It is hidden on both the reject branch and the accept
                    // branch.
                    PromptDialogTools.showLoading(getActivity(),"正在保存");
                    // A false result leaves the dialog open for correction; true falls through to
                    // closing it.
                    if (!mListener.saveInputCode(barcode, telphone)) {
                        PromptDialogTools.hideLoading();
                        return;
                    }else {
                        PromptDialogTools.hideLoading();
                    }
                }
                // The listener's dismiss is called before the fragment dismisses itself, on both
                // save and cancel.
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
     * Returns this for chaining after newInstance. The listener is not kept in the arguments, so a
     * recreated fragment needs it set again.
     */
    public ModifyDialogFragment setOnInputDialogListener(OnInputMulDialogListener listener) {
        mListener = listener;
        return this;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // After detach the listener is null, so clicks skip saving and the loading prompt and just
        // dismiss.
        mListener = null;
    }
}
