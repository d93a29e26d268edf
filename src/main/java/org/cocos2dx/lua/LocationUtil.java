/*
 * Gets the device location once and hands it to Lua as JSON. requestLocationWithPermission checks
 * that GPS is on and that fine location is granted, asking for permissions if not, then calls
 * fetchLocation. fetchLocation calls requestLocation with a callback that sends lat/lon to a Lua
 * function on the GL thread. requestLocation reports any cached last-known fix, then registers a
 * OneShotLocationListener on the best enabled provider, falling back to network and then GPS. The
 * entry points rely on the shared AppContextHolder.activity.
 */
package org.cocos2dx.lua;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;

public class LocationUtil {

    /**
     * The callback may fire twice: first with the cached last-known fix, then from the listener
     * with a fresh one. A null callback makes this return at once, and a null context is reported
     * through onFail.
     */
    public static void requestLocation(Context context, final LocationCallback callback) {

        if (callback == null) {
            return;
        }

        if (context == null) {
            callback.onFail("请确保传入的参数context不为null");
            return;
        }

        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);

        // One listener instance is handed to whichever requestLocationUpdates branch runs, so it
        // can later remove itself from the same manager.
        LocationListener listener = new OneShotLocationListener(locationManager, callback);

        // 创建一个Criteria对象
        Criteria criteria = new Criteria();
        // 设置对电量的需求
        criteria.setPowerRequirement(Criteria.POWER_LOW);

        // With enabledOnly true only enabled providers are returned; a null result skips the
        // cached lookup and leaves the fallback chain below to choose.
        String provider = locationManager.getBestProvider(criteria, true);
        final Location location = provider == null ? null : locationManager.getLastKnownLocation(provider);

        if (location != null) {
            Log.e("location", "上回的定位信息latitude" + location.getLatitude() + ",longitude:" + location.getLongitude());
            callback.onLocationReceived(location);
        } else {
            Log.e("location", "location为null");
        }

        // 权限判断
        if (ContextCompat.checkSelfPermission(AppContextHolder.activity,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Permission is checked against AppContextHolder.activity, not the context argument;
            // when denied this returns without onFail, so the caller hears only of the cached fix,
            // if there was one.
            Log.e("location", "没有权限2");
            return;
        }

        if (!TextUtils.isEmpty(provider)) {
            Log.d("location", "bestProvider = " + provider + "可用");
            // Asks for updates at most every 8000 ms and after at least 2 metres of movement; the
            // listener stops them after its first fix.
            locationManager.requestLocationUpdates(provider, 8000, 2, listener);
        } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            Log.d("location", "network可用");
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 8000, 2, listener);
        }  else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Log.d("location", "gps可用");
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 8000, 2, listener);
        } else {
            Log.d("location", "定位不可用，提示打开GPS");
            callback.onFail("无可用的定位方式，请打开GPS");
        }

    }

    public interface LocationCallback {
        void onLocationReceived(Location location);

        void onFail(String errorInfo);
    }

    /**
     * Unregisters after the first non-null location, so each request yields one update; a null
     * location calls onFail but leaves the listener registered.
     */
    private static class OneShotLocationListener implements LocationListener {

        private LocationManager locationManager;
        private LocationCallback callback;

        public OneShotLocationListener(LocationManager locationManager, LocationCallback callback) {
            this.locationManager = locationManager;
            this.callback = callback;
        }

        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                Log.d("location", "location.getLongitude = " + location.getLongitude() + ",location.getLatitude = " + location.getLatitude());

                if (callback != null) {
                    callback.onLocationReceived(location);
                }

                // 只定位一次，收到结果后停止监听
                if (locationManager != null) {
                    locationManager.removeUpdates(this);
                }
            } else {
                if (callback != null) {
                    callback.onFail("location == null");
                }
                Log.e("location", "locationwei为空");
            }

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.e("location", "onStatusChanged：" + provider + status);
        }

        @Override
        public void onProviderEnabled(String provider) {
            Log.e("location", "onProviderEnabled：" + provider);
        }

        @Override
        public void onProviderDisabled(String provider) {
            Log.e("location", "onProviderDisabled：" + provider);
        }
    }

    // 自定义常量,requestCode 是请求权限的同时 发送的一个用来识别是哪个请求的code
    static final int PERMISSION_REQUEST_CODE = 500;

    /**
     * Only ACCESS_FINE_LOCATION is checked before asking, yet all three permissions are requested
     * together whenever it is missing.
     */
    static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
    };


    /**
     * With GPS off only a toast is shown. On API 23+ without fine location it requests permissions
     * and returns, and the answer arrives in the activity's permission callback tagged
     * PERMISSION_REQUEST_CODE. Below API 23 permissions are granted at install, so it fetches
     * directly.
     */
    public static void requestLocationWithPermission() {
        LocationManager locationManager = (LocationManager) AppContextHolder.activity
                .getSystemService(Context.LOCATION_SERVICE);
        boolean isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // 判断是否开启GPS
        if (!isGpsEnabled)
            Toast.makeText(AppContextHolder.activity, "Please open location service",
                    Toast.LENGTH_SHORT).show();
        else {
            // 判断Android版本是否是6.0(Android M)及以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                // 检查是否开去定位权限
                if (ContextCompat.checkSelfPermission(AppContextHolder.activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                {
                    // 请求权限
                    ActivityCompat.requestPermissions(AppContextHolder.activity, LOCATION_PERMISSIONS, PERMISSION_REQUEST_CODE);
                }
                else
                {
                    // Permission has already been granted
                    fetchLocation();
                }
            }
            else
            {
                fetchLocation();
            }
        }
    }

    /**
     * A fix becomes JSON with string values, e.g. latitude 31.23 and longitude 121.47 give
     * {"lat":"31.23","lon":"121.47"}, passed to the Lua function
     * AppInfo.GameDataManager_permission_FunId. A cached fix followed by a fresh one means Lua may
     * be called twice; failures are only logged.
     */
    public static void fetchLocation() {
        Log.e("location", "获取定位");
        try {
            requestLocation(AppContextHolder.activity, new LocationCallback() {
                @Override
                public void onLocationReceived(Location location) {
                    Log.i("location", "定位成功");

                    try {
                        JSONObject paramsObj = new JSONObject();
                        String lat = "" + location.getLatitude();
                        String lon = "" + location.getLongitude();
                        paramsObj.put("lat", lat);
                        paramsObj.put("lon", lon);
                        final String json = paramsObj.toString();

                        // The call into Lua is posted to the cocos2d GL thread instead of being
                        // made from the thread delivering the location.
                        AppContextHolder.activity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(AppInfo.GameDataManager_permission_FunId, json);
                            }
                        });

                    } catch (Exception e) {

                    }

                }

                @Override
                public void onFail(String errorInfo) {
                    Log.i("location", "定位失败");
                }
            });
        } catch (Exception e) {
            Log.i("location", "定位失败", e);
        }

    }
}
