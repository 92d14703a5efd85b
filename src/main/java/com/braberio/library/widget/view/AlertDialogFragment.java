package com.braberio.library.widget.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

/**
 * 提示对话框
 * <p>
 * Built in a chain and shown with show(FragmentManager, tag):
 * <pre>
 * AlertDialogFragment.newInstance(msg).setConfirmText("保存").setOnClickListener(l).show(fm, "tag");
 * </pre>
 * The confirm button reports onClick(true), the cancel button onClick(false). With
 * setSignleButton(true) only the confirm button is shown. Closing it with the back key reports no
 * click; only the dismiss listener hears of it.
 */
public class AlertDialogFragment extends AppCompatDialogFragment {

    private static final String KEY_MESSAGE = "message";
    private static final String KEY_TITLE = "title";
    private static final String KEY_CONFIRM_TEXT = "confirm_text";
    private static final String KEY_CANCEL_TEXT = "cancel_text";
    private static final String KEY_SINGLE_BUTTON = "single_button";

    private static final String DEFAULT_TITLE = "提示";
    private static final String DEFAULT_CONFIRM_TEXT = "确定";
    private static final String DEFAULT_CANCEL_TEXT = "取消";

    public interface OnClickListener {
        /**
         * @param confirm true for the confirm button, false for the cancel button
         */
        void onClick(boolean confirm);
    }

    private OnClickListener onClickListener;
    private DialogInterface.OnDismissListener onDismissListener;

    public static AlertDialogFragment newInstance(String message) {
        AlertDialogFragment fragment = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 标题,默认"提示"
     */
    public AlertDialogFragment setPromptText(String title) {
        getArguments().putString(KEY_TITLE, title);
        return this;
    }

    /**
     * 确定按钮文字,默认"确定"
     */
    public AlertDialogFragment setConfirmText(String text) {
        getArguments().putString(KEY_CONFIRM_TEXT, text);
        return this;
    }

    /**
     * 取消按钮文字,默认"取消"
     */
    public AlertDialogFragment setCancelText(String text) {
        getArguments().putString(KEY_CANCEL_TEXT, text);
        return this;
    }

    /**
     * true: 只显示确定按钮
     */
    public AlertDialogFragment setSignleButton(boolean single) {
        getArguments().putBoolean(KEY_SINGLE_BUTTON, single);
        return this;
    }

    public AlertDialogFragment setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
        return this;
    }

    public AlertDialogFragment setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(KEY_TITLE, DEFAULT_TITLE))
                .setMessage(args.getString(KEY_MESSAGE))
                .setPositiveButton(args.getString(KEY_CONFIRM_TEXT, DEFAULT_CONFIRM_TEXT),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (onClickListener != null) {
                                    onClickListener.onClick(true);
                                }
                            }
                        });
        if (!args.getBoolean(KEY_SINGLE_BUTTON, false)) {
            builder.setNegativeButton(args.getString(KEY_CANCEL_TEXT, DEFAULT_CANCEL_TEXT),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (onClickListener != null) {
                                onClickListener.onClick(false);
                            }
                        }
                    });
        }
        AlertDialog dialog = builder.create();
        // A stray tap beside the dialog must not close a question the operator has to answer.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
