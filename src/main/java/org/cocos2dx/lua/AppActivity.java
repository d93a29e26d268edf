/*
 * Launcher activity that, once created, publishes itself in AppContextHolder for the static Lua
 * bridges, sets up ImageCrop and Firebase Analytics, and routes activity results to ImageCrop and
 * permission results to LocationUtil or ImageCrop by request code.
 */
package org.cocos2dx.lua;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.bravalia.app_mware.MwareManager;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's launcher activity: it hands itself to the Lua bridges and passes on their results.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContextHolder.activity = this;
        AppContextHolder.GLThread = this;
        ImageCrop.getInstance().init(this);
        MwareManager.initFirebaseAnalytics(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ImageCrop.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant is read back from the permission state, not from grantResults, so a denied
        // entry in the other results does not block the fetch.
        if (requestCode == LocationUtil.PERMISSION_REQUEST_CODE) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                LocationUtil.fetchLocation();
            }
        } else {
            // Any other request code, such as the camera and gallery ones, goes to ImageCrop.
            ImageCrop.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
