/*
 * Checks and requests the storage read and write permissions. isRWPermissionsGranted is true only
 * when both are held, or always below API 23. requestRWPermission asks for both in one dialog, and
 * the answer comes back tagged with CALLBACK_RW_PERMISSION.
 */
package com.zenvatix.pti.suiteditor_imrankhan;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

public class DangerousPermissions {
    /**
     * Request code that onRequestPermissionsResult sees for this request.
     */
    public static final int CALLBACK_RW_PERMISSION = 1;

    public static boolean isRWPermissionsGranted(Context context) {
        boolean isGranted = false;

        // Runtime grants exist from API 23 on. Older releases grant these permissions at install,
        // so they count as held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isGranted = checkPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            isGranted = true;
        }

        return isGranted;
    }

    private static boolean checkPermissions(Context context, String... permissionsId) {
        boolean permissions = true;
        for (String p : permissionsId) {
            // ANDs each result in. After one denial, short-circuiting skips the remaining checks,
            // and an empty list yields true.
            permissions = permissions && ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED;
        }
        return permissions;
    }

    public static void requestRWPermission(AppCompatActivity appCompatActivity) {
        ActivityCompat.requestPermissions(appCompatActivity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, CALLBACK_RW_PERMISSION);
    }
}
