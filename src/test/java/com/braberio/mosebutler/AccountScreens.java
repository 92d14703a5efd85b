package com.braberio.mosebutler;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.robolectric.shadows.ShadowDialog;

/**
 * Taps used by the account and main-screen job tests: an entry of a menu screen (the grid of
 * BaseMenuActivity / MoreSettingActivity) and a button of the dialog showing now.
 */
public final class AccountScreens {

    private AccountScreens() {
    }

    /** Taps the entry of the screen's menu grid (R.id.recyclerView) whose label reads this name. */
    public static void clickMenu(Activity activity, String name) {
        RecyclerView menu = (RecyclerView) activity.findViewById(R.id.recyclerView);
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 1080, 6000);
        View label = AppTestSupport.findText(menu, name);
        assertNotNull("no menu entry " + name, label);
        while (label.getParent() != menu) {
            label = (View) label.getParent();
        }
        assertTrue(label.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the view showing exactly this text where performClick reports false although the tap
     * works (check boxes, switches and radio buttons without a click listener).
     */
    public static void tapText(Activity activity, String text) {
        View view = AppTestSupport.findText(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog showing now (the latest one shown, still showing). */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        assertTrue("the latest dialog is closed", dialog.isShowing());
        return dialog;
    }

    /** Taps the button of the showing dialog that reads this text. */
    public static void clickDialog(String text) {
        View button = AppTestSupport.findText(dialog().getWindow().getDecorView(), text);
        assertNotNull("the dialog has no button " + text, button);
        assertTrue(button.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the showing dialog shows this text. */
    public static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing()
                && AppTestSupport.findText(dialog.getWindow().getDecorView(), text) != null;
    }
}
