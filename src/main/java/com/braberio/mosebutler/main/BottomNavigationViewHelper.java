/*
 * Turns off the shifting mode of a support-library bottom navigation bar by writing its private
 * shifting flag through reflection. It then updates each item view to match.
 */
package com.braberio.mosebutler.main;

import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;

import java.lang.reflect.Field;

public class BottomNavigationViewHelper {

    public static void disableShiftMode(BottomNavigationView navigationView) {
        // Child 0 is cast to the menu view. Any failure is caught below and only printed, so the
        // bar keeps its default shifting mode. Failures include a missing "mShiftingMode" field or
        // a bad cast.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) navigationView.getChildAt(0);
        try {
            Field mShiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            mShiftingMode.setAccessible(true);
            mShiftingMode.setBoolean(menuView, false);
            mShiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(i);
                // Each item is told not to shift and re-applies its own checked state, so it
                // redraws under the new mode.
                itemView.setShifting(false);
                itemView.setChecked(itemView.getItemData().isChecked());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
