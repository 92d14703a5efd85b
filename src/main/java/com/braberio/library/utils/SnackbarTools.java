package com.braberio.library.utils;

import android.app.Activity;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Snackbar 提示工具类
 */
public final class SnackbarTools {

    private SnackbarTools() {
        throw new UnsupportedOperationException();
    }

    /**
     * Shows the message for Snackbar.LENGTH_LONG at the top of the activity's content instead of
     * the bottom, so it stays clear of the keys and input fields at the bottom of the screens.
     */
    public static void showAboveScreenInLong(Activity activity, String msg) {
        View content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        Snackbar snackbar = Snackbar.make(content, msg, Snackbar.LENGTH_LONG);
        View view = snackbar.getView();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = Gravity.TOP;
        } else if (params instanceof CoordinatorLayout.LayoutParams) {
            ((CoordinatorLayout.LayoutParams) params).gravity = Gravity.TOP;
        }
        view.setLayoutParams(params);
        snackbar.show();
    }
}
