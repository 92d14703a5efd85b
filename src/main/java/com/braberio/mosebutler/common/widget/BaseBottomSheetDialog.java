/*
 * Base for bottom-sheet dialog fragments. Subclasses supply the layout id and bind views in
 * initView. onCreateDialog inflates the content once and reuses it on later dialogs, and it locks
 * the sheet: it cannot be cancelled or hidden, and it snaps back whenever the user starts
 * dragging. The sheet background is made transparent, the height can optionally be set to a
 * fraction of the screen, and the peek height is set after layout. A dismiss listener can be
 * attached fluently, and onDestroyView releases any held Rx subscription.
 */
package com.braberio.mosebutler.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.View;
import android.view.ViewGroup;

import com.braberio.library.utils.ScreenUtils;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.app.MbApplication;

import rx.Subscription;

public abstract class BaseBottomSheetDialog extends BottomSheetDialogFragment {
    private BottomSheetDialog dialog = null;
    private BottomSheetBehavior mBehavior = null;
    private View rootView = null;
    private DialogInterface.OnDismissListener dismissListener = null;
    private Subscription subscription = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //一旦弹框出来，就锁死，点击弹框外的部分，不会消失，只能用代码控制
        this.setCancelable(false);
        dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The root view is kept across dialog recreations; when reused it is first detached from
        // its old parent, because Android refuses to add a view that already has a parent.
        if (rootView == null) {
            rootView = View.inflate(getContext(), getResourceId(), null);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        initView(rootView);
        dialog.setContentView(rootView);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.onDismiss(dialog);
                }
            }
        });
        // The behaviour lives on the container the dialog wraps around the content, so it must be
        // read after setContentView has given rootView that parent.
        mBehavior = BottomSheetBehavior.from((View) rootView.getParent());
        //初始状态为展开状态
        mBehavior.setSkipCollapsed(true);
        //不可隐藏
        mBehavior.setHideable(false);
        mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                //拖动时将状态改回STATE_COLLAPSED
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    // Snapping back whenever dragging starts keeps the user from dragging the sheet.
                    mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        //背景透明
        ((View) rootView.getParent()).setBackgroundColor(Color.TRANSPARENT);
        // When a subclass opts in, the height is screen height × getHeightPercentage() / 10; with
        // the default 4 on a 1920 px screen that is 768 px, multiplied before dividing so integer
        // division loses little.
        if (dialog != null && isResetHeight()) {
            ViewGroup.LayoutParams layoutParams = dialog.findViewById(R.id.design_bottom_sheet).getLayoutParams();
            layoutParams.height = ScreenUtils.getScreenHeight(MbApplication.getApplication()) * getHeightPercentage() / 10;
        }
        rootView.post(new Runnable() {
            @Override
            public void run() {
                // Posted so it runs after layout, when rootView has a measured height (before that
                // getHeight returns 0); peeking the full height shows the whole sheet when
                // collapsed.
                mBehavior.setPeekHeight(rootView.getHeight());
            }
        });
        return dialog;
    }

    protected boolean isResetHeight() {
        return false;
    }

    /**
     * Measured in tenths of the screen height, not percent; it is used only when isResetHeight
     * returns true.
     */
    protected int getHeightPercentage() {
        return 4;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    public BaseBottomSheetDialog setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener is told before the fragment runs its own dismiss handling.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
        super.onDismiss(dialog);
    }

    protected abstract int getResourceId();

    protected abstract void initView(View view);
}
