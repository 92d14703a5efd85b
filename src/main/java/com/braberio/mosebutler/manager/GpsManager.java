package com.braberio.mosebutler.manager;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.braberio.mosebutler.app.MbApplication;

import java.util.Iterator;

/**
 * Singleton holding the latest latitude and longitude. A value of 0 means there has been no fix
 * yet, the provider was disabled, or release has run.
 */
public class GpsManager {

    private static final String TAG = "GpsManager";

    private static GpsManager instance;
    private LocationManager lm;
    private boolean isGpsOpening = false;

    private double longitude = 0;
    private double latitude = 0;

    private GpsManager() {
        lm = (LocationManager) MbApplication.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The null check and the creation both sit inside the lock, so only one instance is ever
     * created. The lock is taken on every call.
     */
    public static GpsManager getInstance() {
        synchronized (GpsManager.class) {
            if (instance == null) {
                instance = new GpsManager();
            }
        }
        return instance;
    }

    private boolean isOpen() {
        boolean gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return (gps || network);

    }

    private void openGPS() {
        Intent intent = new Intent();

        intent.setClassName("com.android.settings", "com.android.settings.widget.SettingsAppWidgetProvide");
        intent.addCategory("android.intent.category.ALTERNATIVE");
        intent.setData(Uri.parse("custom:3"));

        try {
            PendingIntent pending = PendingIntent.getBroadcast(MbApplication.getApplication(), 0, intent, 0);
            pending.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    public void initGps() {
        // The flag makes repeated initGps calls a no-op until release, so the listeners are not
        // registered twice.
        if (isGpsOpening) {
            return;
        }

        // If either permission is missing, the method returns before the flag is set, so a later
        // call tries again.
        if (ContextCompat.checkSelfPermission(MbApplication.app, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                ||
                ActivityCompat.checkSelfPermission(MbApplication.app, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        //判断GPS开关是否打开
        if (!isOpen()) {
            // openGPS sends a broadcast to the system settings widget. Setup continues whatever
            // the outcome, and a CanceledException is only printed.
            openGPS();
        }

        //获取GPS定位类型
        Location location;
        // The network provider is preferred for the first request. GPS updates are requested again
        // below regardless of which branch ran.
        if (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, locationListener);
            location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } else {
            lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, locationListener);
            location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }

        // Seeds the coordinates from the last known fix so the getters have values before the
        // first callback. A null fix leaves the fields untouched.
        if (location != null) {
            updateLocation(location);
        }

        //设置监听器，自动更新的最小时间为间隔N秒(1秒为1*1000，这样写主要为了方便)或最小位移变化超过N米
        // The satellite-status listener only logs; Android after R refuses the GpsStatus API.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            lm.addGpsStatusListener(listener);
        }
        // Updates every 1000 ms, or after at least 1 metre of movement, through the same
        // locationListener used above.
        lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, locationListener);
        isGpsOpening = true;

    }

    /**
     * 释放GPS资源
     */
    public void release() {
        // Does nothing unless initGps got as far as setting the flag.
        if (!isGpsOpening) {
            return;
        }

        //判断GPS开关是否打开
        if (isOpen()) {
            if (ActivityCompat.checkSelfPermission(MbApplication.app, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED
                    &&
                    ActivityCompat.checkSelfPermission(MbApplication.app, Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                lm.removeGpsStatusListener(listener);
            }
            lm.removeUpdates(locationListener);
        }

        isGpsOpening = false;

        // Zeroing here means the getters return 0 after release until a new fix arrives.
        longitude = 0;
        latitude = 0;
    }

    private Criteria getCriteria() {
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);  //设置定位精确度 Criteria.ACCURACY_COARSE比较粗略，Criteria.ACCURACY_FINE则比较精细

        criteria.setSpeedRequired(false); //设置是否要求速度

        criteria.setCostAllowed(false); //设置是否允许运营商收费

        criteria.setBearingRequired(false); //设置是否需要方位信息

        criteria.setAltitudeRequired(false); //设置是否需要海拔信息

        criteria.setPowerRequirement(Criteria.POWER_LOW); //设置对电源的需求
        return criteria;
    }

    /**
     * 更新当前经纬度，location为空时清零
     */
    private void updateLocation(Location location) {
        // A null location resets both coordinates to 0; onProviderDisabled relies on this.
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        } else {
            latitude = 0;
            longitude = 0;
        }
    }

    //卫星状态
    GpsStatus.Listener listener = new GpsStatus.Listener() {
        @Override
        public void onGpsStatusChanged(int event) {
            GpsStatus gpsStatus;
            int satelliteCount = 0;
            switch (event) {
                //第一次定位
                case GpsStatus.GPS_EVENT_FIRST_FIX:
                    Log.i(TAG, "第一次定位");
                    break;
                //卫星状态改变
                case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                    Log.i(TAG, "卫星状态改变");

                    if (ActivityCompat.checkSelfPermission(MbApplication.app, Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED
                            &&
                            ActivityCompat.checkSelfPermission(MbApplication.app, Manifest.permission.ACCESS_COARSE_LOCATION)
                                    != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }

                    //获取当前状态
                    gpsStatus = lm.getGpsStatus(null);
                    //获取卫星颗数的默认最大值
                    int maxSatellites = gpsStatus.getMaxSatellites();
                    //创建一个迭代器保存所有卫星
                    Iterator<GpsSatellite> iters = gpsStatus.getSatellites().iterator();
                    // The count is only printed. It is not stored, and nothing else in the class
                    // reads it.
                    while (iters.hasNext() && satelliteCount <= maxSatellites) {
                        satelliteCount++;
                        GpsSatellite s = iters.next();
                    }
                    System.out.println("搜索到：" + satelliteCount + "颗卫星");
                    break;
                //定位启动
                case GpsStatus.GPS_EVENT_STARTED:
                    Log.i(TAG, "定位启动");
                    break;
                //定位结束
                case GpsStatus.GPS_EVENT_STOPPED:
                    Log.i(TAG, "定位结束");
                    break;
            }
        }
    };

    //位置变化及定位提供者状态变化时的回调
    private LocationListener locationListener = new LocationListener() {
        //位置信息变化时

        @Override
        public void onLocationChanged(Location location) {

            updateLocation(location);

        }

        //定位返回的状态码
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            switch (status) {
                case LocationProvider.AVAILABLE:
                    Log.i(TAG, "当前GPS状态为可见状态");
                    break;
                case LocationProvider.OUT_OF_SERVICE:
                    Log.i(TAG, "当前GPS状态为服务区外状态");
                    break;
                case LocationProvider.TEMPORARILY_UNAVAILABLE:
                    Log.i(TAG, "当前GPS状态为暂停服务状态");
                    break;
            }
        }

        //GPS提供者可用时的回调
        @Override
        public void onProviderEnabled(String provider) {
            if (ActivityCompat.checkSelfPermission(MbApplication.app, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED
                    &&
                    ActivityCompat.checkSelfPermission(MbApplication.app, Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // The provider's last known fix may be null, and updateLocation then zeroes the
            // coordinates.
            Location location = lm.getLastKnownLocation(provider);
            updateLocation(location);
        }

        //GPS提供者不可用时的回调
        @Override
        public void onProviderDisabled(String provider) {
            // Disabling any single provider clears the coordinates, even if another provider is
            // still enabled.
            updateLocation(null);
        }
    };

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
