/** Stand-in for XXPermissions' XXPermissions helpers (the real library is not served here): permission checks and the app's settings page. */
package e.c.a;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

public final class h0 {

    private h0() {
    }

    /** The permissions not yet granted. */
    public static List<String> a(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!f(context, permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /** Whether the permission is granted. */
    public static boolean f(Context context, String permission) {
        int sdk = Build.VERSION.SDK_INT;
        switch (permission) {
            case Manifest.permission.MANAGE_EXTERNAL_STORAGE:
                return sdk >= Build.VERSION_CODES.R
                        ? Environment.isExternalStorageManager()
                        : f(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            case Manifest.permission.SYSTEM_ALERT_WINDOW:
                return sdk < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
            case Manifest.permission.REQUEST_INSTALL_PACKAGES:
                return sdk < Build.VERSION_CODES.O || context.getPackageManager().canRequestPackageInstalls();
            case Manifest.permission.WRITE_SETTINGS:
                return sdk < Build.VERSION_CODES.M || Settings.System.canWrite(context);
            default:
                return sdk < Build.VERSION_CODES.M
                        || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /** Whether the permission is special: granted on a settings page rather than by a dialog. */
    public static boolean g(String permission) {
        // Only these four count as special in this stub. XXPermissions also treats others as
        // special, such as notification and usage-stats access.
        return Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                || Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)
                || Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(permission)
                || Manifest.permission.WRITE_SETTINGS.equals(permission);
    }

    /** Opens the app's details settings page; on return calls {@code a()} if all are granted, else {@code b()}. */
    public static void k(Activity activity, List<String> permissions, j callback) {
        a0.openSettings(activity, permissions, callback);
    }
}
