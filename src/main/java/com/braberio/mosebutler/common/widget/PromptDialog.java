/*
 * Shows a two-button confirmation dialog with an optional title, message and button labels. Every
 * newInstance overload ends in the five-argument form, which stores only non-blank texts in the
 * arguments, and onCreate reads them back. onCreateDialog builds an AlertDialog around a custom
 * layout, applies each text that is present and focuses one button. Either button tells the
 * OnPromptDialogListener which side was pressed, then closes the dialog.
 */
package com.braberio.mosebutler.common.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.R;

public class PromptDialog extends AppCompatDialogFragment {

    private static final String ARG_TITLE = "alert_dialog_title";
    private static final String ARG_MESSAGE = "alert_dialog_message";
    private static final String ARG_LEFT = "alert_dialog_left";
    private static final String ARG_RIGHT = "alert_dialog_right";
    private static final String ARG_LEFT_FOCUS = "alert_dialog_left_focus";
    private OnPromptDialogListener mListener;

    private String mTitle;
    private String mMessage;
    private String mLeft;
    private String mRight;



    /**
     * Defaults to true, the same default used when the argument is read back in onCreate.
     */
    private boolean isLeftFocus = true;


    /**
     * With only a message, the title and button labels are absent and the left button takes focus.
     */
    public static PromptDialog newInstance(String msg) {
        return newInstance(null, msg);
    }

    public static PromptDialog newInstance(String title, String msg) {
        return newInstance(title, msg, null, null, true);
    }

    public static PromptDialog newInstance(String title, String msg, String left, String right) {
        return newInstance(title, msg, left, right, true);
    }

    public static PromptDialog newInstance(String title, String msg, String left, String right, boolean isLeftFocus) {
        PromptDialog fragment = new PromptDialog();
        Bundle args = new Bundle();
        // Blank texts are left out of the Bundle, so getString later returns null for them and the
        // layout's default text stays. For example, newInstance("Hint", "Go on?") stores only the
        // title and the message.
        if (!StringUtils.isBlank(title)) {
            args.putString(ARG_TITLE, title);
        }
        if (!StringUtils.isBlank(msg)) {
            args.putString(ARG_MESSAGE, msg);
        }
        if (!StringUtils.isBlank(left)) {
            args.putString(ARG_LEFT, left);
        }
        if (!StringUtils.isBlank(right)) {
            args.putString(ARG_RIGHT, right);
        }
        // Unlike the texts, the focus flag is always written.
        args.putBoolean(ARG_LEFT_FOCUS, isLeftFocus);

        fragment.setArguments(args);
        return fragment;
    }


    public PromptDialog setPromptDialogListener(OnPromptDialogListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTitle = getArguments().getString(ARG_TITLE);
            mMessage = getArguments().getString(ARG_MESSAGE);
            mLeft = getArguments().getString(ARG_LEFT);
            mRight = getArguments().getString(ARG_RIGHT);
            isLeftFocus = getArguments().getBoolean(ARG_LEFT_FOCUS, true);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The buttons belong to the custom layout and are not builder buttons, so click handling
        // and dismissal are done by hand below.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_prompt, null);

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvMsg = (TextView) view.findViewById(R.id.tv_msg);
        Button btnLeft = (Button) view.findViewById(R.id.tv_left);
        Button btnRight = (Button) view.findViewById(R.id.tv_right);
        if (!StringUtils.isBlank(mTitle)) {
            tvTitle.setText(mTitle);
        }
        if (!StringUtils.isBlank(mMessage)) {
            tvMsg.setText(mMessage);
        }
        if (!StringUtils.isBlank(mLeft)) {
            btnLeft.setText(mLeft);
        }
        if (!StringUtils.isBlank(mRight)) {
            btnRight.setText(mRight);
        }
        builder.setView(view);
        // Focus is requested while the view is being built, before the dialog exists; isLeftFocus
        // false moves focus to the right button.
        if (isLeftFocus) {
            btnLeft.requestFocus();
        } else {
            btnRight.requestFocus();
        }
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The left button reports true and the right button reports false. The
                    // listener is called before dismiss, and the dialog closes even when no
                    // listener is set.
                    mListener.onPromptDialogClick(true);
                }
                PromptDialog.this.dismiss();

            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onPromptDialogClick(false);
                }
                PromptDialog.this.dismiss();
            }
        });
        return builder.create();

    }


    @Override
    public void onDetach() {
        super.onDetach();
        // A recreated dialog has no listener until setPromptDialogListener is called again,
        // because the listener is not kept in the arguments.
        mListener = null;
    }

    /**
     * The listener cannot stop the dialog from closing, since dismiss follows whatever this method
     * does.
     */
    public interface OnPromptDialogListener {
        public void onPromptDialogClick(boolean isMainButton);
    }

}
