/*
 * Answers runtime permission questions through ContextCompat and PermissionChecker, and opens the
 * settings screen where the user can change them. The location checks guard location work in other
 * helpers. getPermissionStatus combines a grant check with the rationale flag into a three-way
 * code.
 */
package com.galrilix.util;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_PHONE_STATE;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.socks.library.KLog;

public class PermissionUtil {
    public static final String logTag = "PermissionUtil";

    // 檢查 app 是否擁有所有必要的權限
    public static boolean hasRequiredPermissions(Context contextWeakReference) {
        return ContextCompat.checkSelfPermission(contextWeakReference,
                READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(contextWeakReference,
                ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(contextWeakReference,
                CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    // 回傳 permission 狀態
    public static int getPermissionStatus(Activity activity, String permission) {
        if (PermissionChecker.checkSelfPermission(activity, permission)
                == PackageManager.PERMISSION_GRANTED) {
            // permission 被允許得到系統的權限
            return 1;
        } else {
            boolean rationale = activity.shouldShowRequestPermissionRationale(permission);

            if (rationale) {
                // 在拒絕權限後，這個 flag 會回傳 true，意思是可以解釋一下
                // 這個權限被用來做什麼，並再請求一次權限

                // permission 被拒絕系統會再請求一次權限
                return 0;
            } else {
                // permission 被拒絕並且系統也不會再請求一次權限
                return -1;
            }
        }
    }

    /**
     * 開啟這個 app 系統設定的畫面
     *
     * @param context Context
     */
    public static void openAppSettings(Context context) {
        // If the permission-specific jump throws, the general app settings screen opens instead;
        // an exception from that fallback propagates.
        try {
            JumpPermissionManagement.goToPermissionSettings(context);
        } catch (Exception e) {
            KLog.e(logTag, e);
            JumpPermissionManagement.goToAppSettings(context);
        }
    }

    /**
     * Either grant counts; coarse is checked only when fine is missing.
     */
    public static boolean hasAnyLocationPermission(Context context) {
        return hasFineLocationPermission(context) || hasCoarseLocationPermission(context);
    }

    public static boolean hasCoarseLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context,
                ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasFineLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context,
                ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
