/*
 * Dialog for typing a tracking number by hand. newInstance packs the shelf number, parcel number
 * and courier into arguments, which onCreate reads back. onCreateView then inflates the layout,
 * binds the views, fills them and makes the dialog non-cancelable. Save passes the typed code to
 * the listener and closes only if the listener accepts it or no listener is set. Cancel always
 * closes. Both buttons call the listener's dismiss before the fragment dismisses itself, and the
 * listener is dropped on detach.
 */
package com.braberio.mosebutler.common.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;

/**
 * 单号输入
 */
public class InputBarcodeFragment extends AppCompatDialogFragment {
    private static final String ARG_HUOJIAHAO = "alert_dialog_huojiahao";
    private static final String ARG_EXPRESS = "alert_dialog_express";
    private static final String ARG_BAOGUOHAO = "alert_dialog_baoguohao";
    private String huojiahao = "";
    private String expcom = "";
    private String baoguohao = "";
    private LinearLayout layoutHuojiaBaoguo;
    private TableRow row;

    private OnInputSingleDialogListener mListener = null;


    private TextView tvTitle = null;
    private TextView tvHuoJia = null;
    private TextView tvBaoguohao = null;
    private TextView tvExpreess = null;
    private StdEditText etBarcode = null;
    private TextView tvLeft = null;
    private TextView tvRight = null;

    /**
     * The values go into arguments rather than fields so they survive the system re-creating the
     * fragment.
     */
    public static InputBarcodeFragment newInstance(String huojiahao, String baoguohao, String expcom) {
        InputBarcodeFragment fragment = new InputBarcodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_HUOJIAHAO, huojiahao);
        bundle.putString(ARG_EXPRESS, expcom);
        bundle.putString(ARG_BAOGUOHAO, baoguohao);
        fragment.setArguments(bundle);
        return fragment;
    }

    public InputBarcodeFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the three fields keep their "" defaults.
        if (getArguments() != null) {
            huojiahao = getArguments().getString(ARG_HUOJIAHAO);
            baoguohao = getArguments().getString(ARG_BAOGUOHAO);
            expcom = getArguments().getString(ARG_EXPRESS);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_dialog_input_barcode, null);
        init(view);
        initData();
        // Back presses and outside touches no longer close the dialog, so the two buttons are the
        // only way out.
        setCancelable(false);
        return view;
    }

    private void init(View view) {
        tvTitle = view.findViewById(R.id.tvTitle);
        tvHuoJia = view.findViewById(R.id.tvHuoJia);
        tvBaoguohao = view.findViewById(R.id.tvBaoguohao);
        tvExpreess = view.findViewById(R.id.tv_expreess);
        etBarcode = view.findViewById(R.id.et_barcode);
        tvLeft = view.findViewById(R.id.tv_left);
        tvRight = view.findViewById(R.id.tv_right);
        layoutHuojiaBaoguo = view.findViewById(R.id.layout_huojia_baoguo);
        row = view.findViewById(R.id.row_express);
    }

    private void initData() {
        tvTitle.setText("单号输入保存");
        tvRight.setText("保存");
        if (StringUtils.isNotBlank(huojiahao)) {
            tvHuoJia.setText(huojiahao);
        }
        if (StringUtils.isNotBlank(baoguohao)) {
            tvBaoguohao.setText(baoguohao);
        }
        // The courier row appears only for a non-blank expcom, while the shelf/parcel block is
        // hidden only when both values are blank.
        if (StringUtils.isNotBlank(expcom)) {
            row.setVisibility(View.VISIBLE);
            tvExpreess.setText(expcom);
        } else {
            row.setVisibility(View.GONE);
        }
        if (StringUtils.isBlank(baoguohao) && StringUtils.isBlank(huojiahao)) {
            layoutHuojiaBaoguo.setVisibility(View.GONE);
        }
        // The barcode field starts empty each time the view is created.
        etBarcode.resetText("");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = etBarcode.getContent();
                // When saveInputCode returns false the dialog stays open so the user can correct
                // the code; without a listener, save just closes.
                if (mListener != null && !mListener.saveInputCode(content)) {
                    return;
                }
                if (mListener != null) {
                    mListener.dismiss();
                }
                dismiss();
            }
        });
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
     * 设置监听事件
     *
     * @param listener
     * @return
     */
    public InputBarcodeFragment setOnInputDialogListener(OnInputSingleDialogListener listener) {
        // Returns this so it can be chained onto newInstance.
        this.mListener = listener;
        return this;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the listener so it is not held after detach; a re-created fragment has none until
        // one is set again, and save then just closes.
        this.mListener = null;
    }
}
