package com.braberio.mosebutler;

import com.braberio.mosebutler.service.MbService;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.braberio.mosebutler.service.MbService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Does for the job tests what Android does with the app's services and alarms, which Robolectric
 * only records: a service bound or started is created once and later starts reach that instance;
 * a scheduled alarm sends its PendingIntent. Call destroyServices after each test, because the
 * services register on the process-wide EventBus.
 */
public final class AndroidSystem {
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private int startId = 0;

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** MbApplication binds MbService when the process starts (Robolectric keeps only the connection). */
    public void createBoundUploadService() {
        assertFalse("the application bound no service", shadowOf(app()).getBoundServiceConnections().isEmpty());
        create(MbService.class, new Intent(app(), MbService.class));
    }

    /** Delivers every startService call made so far to this app's own services. */
    public void runStartedServices() throws ClassNotFoundException {
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            if (!app().getPackageName().equals(intent.getComponent().getPackageName())) {
                continue;
            }
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> service = services.get(name);
            if (service == null) {
                service = create(Class.forName(name).asSubclass(Service.class), intent);
            }
            service.withIntent(intent).startCommand(0, ++startId);
        }
    }

    private ServiceController<? extends Service> create(Class<? extends Service> type, Intent intent) {
        ServiceController<? extends Service> service = Robolectric.buildService(type, intent).create();
        services.put(type.getName(), service);
        return service;
    }

    /**
     * Lets the services' worker threads finish what the test started and hands their results to
     * the main looper before the services go, so nothing of this test runs in the next one.
     */
    public void destroyServices() throws Exception {
        for (ServiceController<? extends Service> service : services.values()) {
            for (Field field : service.get().getClass().getDeclaredFields()) {
                if (ExecutorService.class.isAssignableFrom(field.getType())) {
                    field.setAccessible(true);
                    ExecutorService pool = (ExecutorService) field.get(service.get());
                    pool.shutdown();
                    pool.awaitTermination(20, TimeUnit.SECONDS);
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            service.destroy();
        }
        services.clear();
    }

    /** Fires the scheduled alarm whose broadcast has this action, as its time had come. */
    public static void fireAlarm(String action) {
        AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if (alarm.operation != null && action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                shadowOf(alarms).fireAlarm(alarm);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no alarm scheduled for " + action);
    }
}
