package com.braberio.mosebutler;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.shadows.ShadowInstrumentation;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the screens a test opens and, at its end, takes each through pause, stop and destroy as
 * Android does when the task goes away.
 */
public final class ScreenTracker implements Application.ActivityLifecycleCallbacks {
    private final Set<Activity> alive = new LinkedHashSet<>();
    private final Set<Activity> started = new LinkedHashSet<>();
    private final Set<Activity> resumed = new LinkedHashSet<>();

    public void closeAll() {
        Instrumentation android = ShadowInstrumentation.getInstrumentation();
        List<Activity> screens = new ArrayList<>(alive);
        for (int i = screens.size() - 1; i >= 0; i--) {
            Activity screen = screens.get(i);
            if (resumed.contains(screen)) {
                android.callActivityOnPause(screen);
            }
            if (started.contains(screen)) {
                android.callActivityOnStop(screen);
            }
            if (alive.contains(screen)) {
                android.callActivityOnDestroy(screen);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        alive.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started.add(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed.add(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        resumed.remove(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started.remove(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        alive.remove(activity);
    }
}
