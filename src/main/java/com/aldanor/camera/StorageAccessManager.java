package com.aldanor.camera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

/**
 * Checks and requests the storage and camera permissions. Requests go through the fragment, so
 * the answer arrives in its onRequestPermissionsResult: 50004 for storage (gallery), 50005 for
 * camera and storage (camera), unless the caller names its own request code.
 */
public class StorageAccessManager {

    public static final int REQUEST_CODE_STORAGE = 50004;
    public static final int REQUEST_CODE_CAMERA_AND_STORAGE = 50005;

    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private static final String[] CAMERA_AND_STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    public static boolean missedStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
    }

    public static boolean missedCameraPermissions(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;
    }

    public static void getStoragePermission(Fragment fragment) {
        getStoragePermission(fragment, REQUEST_CODE_STORAGE);
    }

    public static void getStoragePermission(Fragment fragment, int requestCode) {
        fragment.requestPermissions(STORAGE_PERMISSIONS, requestCode);
    }

    public static void getCameraAndStoragePermission(Fragment fragment) {
        fragment.requestPermissions(CAMERA_AND_STORAGE_PERMISSIONS, REQUEST_CODE_CAMERA_AND_STORAGE);
    }
}
