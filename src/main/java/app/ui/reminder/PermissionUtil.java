/*
 * Reports whether every listed permission is currently granted to the given context.
 */
package app.ui.reminder;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Permission checking helper
 */
public class PermissionUtil {
    /**
     * Checks whether all given permissions are granted
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        // An empty array passes the loop untouched and counts as all granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(
                    context, permission) != PackageManager.PERMISSION_GRANTED) {
                // Stops at the first permission that is not granted; the rest are not checked.
                return false;
            }
        }
        return true;
    }
}
