package com.braberio.library.tools;

import android.content.Context;
import android.widget.Toast;

/**
 * Makes the toasts of ToastTools, always on the application context so a toast never holds a
 * finished screen.
 */
public class ToastCompat {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }
}
