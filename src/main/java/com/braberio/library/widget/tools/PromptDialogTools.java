package com.braberio.library.widget.tools;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载提示框
 * <p>
 * One loading dialog for the whole app: showLoading puts it up with a message while a query,
 * download or device read runs, hideLoading takes it down when the result is in. It cannot be
 * closed by the user, so while it shows the screen waits for the result and callers may read
 * isShowing() as "busy". Calls from other threads are carried out on the main thread.
 */
public final class PromptDialogTools {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static AlertDialog loadingDialog;
    private static TextView tvMessage;

    private PromptDialogTools() {
    }

    /**
     * 显示加载框. A dialog already showing for the same context only takes the new message; one
     * left over from another screen is closed first.
     */
    public static void showLoading(final Context context, final String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showLoading(context, message);
                }
            });
            return;
        }
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (isShowing() && tvMessage.getContext() == context) {
            setMessage(message);
            return;
        }
        hideLoading();

        int padding = dp(context, 20);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(padding, padding, padding, padding);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        content.addView(progressBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        tvMessage = new TextView(context);
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = padding;
        content.addView(tvMessage, textParams);
        setMessage(message);

        loadingDialog = new AlertDialog.Builder(context)
                .setView(content)
                .setCancelable(false)
                .create();
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    /**
     * 关闭加载框; does nothing when none is showing
     */
    public static void hideLoading() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                }
            });
            return;
        }
        AlertDialog dialog = loadingDialog;
        loadingDialog = null;
        tvMessage = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The screen that owned it is already gone, and its window with it.
            }
        }
    }

    /**
     * 加载框是否正在显示
     */
    public static boolean isShowing() {
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            return false;
        }
        // A screen finished without hideLoading leaves its dialog marked as showing; that one
        // must not keep the next screen busy.
        Context owner = tvMessage.getContext();
        return !(owner instanceof Activity && ((Activity) owner).isFinishing());
    }

    private static void setMessage(String message) {
        tvMessage.setText(message);
        tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
