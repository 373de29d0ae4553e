/*
 * Permission flow for camera screens. startCameraIfPermitted takes the subclass's required
 * permissions and, on Android 6.0 (M) and later, requests any that are missing. Once all are
 * granted, it calls onPermissionsGranted through startCaptureSafely, either immediately or from
 * onRequestPermissionsResult. A denial of any permission in the result, or an exception from
 * onPermissionsGranted, finishes the activity.
 */
package com.pelrerel.wlhy.driver.ocr;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pelrerel.wlhy.driver.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 从相机识别证件时，需要使用该Activity
 */
public abstract class BasePermissionFragmentActivity extends BaseActivity {
    /**
     * Ties the permission result to this request; results carrying another request code are
     * ignored here.
     */
    public int permissionRequestCode = 819;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Hook for subclasses, run once the requested permissions are granted or when none need asking
     * for.
     */
    public void onPermissionsGranted() {
    }

    /**
     * Returning null or an empty array skips the request and starts capture directly.
     */
    public String[] getRequiredPermissions() {
        return null;
    }

    /**
     * 请求缺少的权限
     */
    public final boolean requestMissingPermissions(String[] permissions, Activity activity, int requestCode) {
        List<String> missedPermissions = new ArrayList<>();

        for (String permission : permissions) {
            int result = ContextCompat.checkSelfPermission(activity, permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                missedPermissions.add(permission);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !missedPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missedPermissions.toArray(new String[missedPermissions.size()]), requestCode);
            return false;
        } else {
            return true;
        }
    }

    public final void startCameraIfPermitted() {
        String[] permissions = getRequiredPermissions();
        if (permissions != null && permissions.length > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (requestMissingPermissions(permissions, this, permissionRequestCode)) {
                startCaptureSafely();
            }
        } else {
            startCaptureSafely();
        }
    }

    /**
     * Turns any exception from onPermissionsGranted into finishing the activity instead of a
     * crash.
     */
    public final void startCaptureSafely() {
        try {
            onPermissionsGranted();
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result array leaves the activity as it is, neither starting capture nor
        // finishing.
        if (grantResults != null && grantResults.length > 0 && requestCode == permissionRequestCode) {
            for (int r : grantResults) {
                if (r != PackageManager.PERMISSION_GRANTED) {
                    finish();
                    return;
                }
            }

            startCaptureSafely();
        }
    }
}
