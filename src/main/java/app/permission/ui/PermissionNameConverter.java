package app.permission.ui;

import android.Manifest;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Turns permission names into the words shown in the request popup and dialogs.
 */
public final class PermissionNameConverter {

    /**
     * The readable names of the given permissions, each once, e.g. "相机、存储权限"; a permission
     * without a known name shows its own short name.
     */
    public static String getPermissionString(ArrayList<String> permissions) {
        // A LinkedHashSet keeps first-seen order and drops repeats, so READ and WRITE storage
        // together give a single 存储.
        Set<String> names = new LinkedHashSet<>();
        for (String permission : permissions) {
            names.add(getPermissionName(permission));
        }
        // An empty list gives just 权限.
        return String.join("、", names) + "权限";
    }

    private static String getPermissionName(String permission) {
        switch (permission) {
            case Manifest.permission.CAMERA:
                return "相机";
            case Manifest.permission.RECORD_AUDIO:
                return "麦克风";
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.MANAGE_EXTERNAL_STORAGE:
                return "存储";
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return "定位";
            case Manifest.permission.READ_PHONE_STATE:
                return "电话";
            case Manifest.permission.POST_NOTIFICATIONS:
                return "通知";
            case Manifest.permission.SYSTEM_ALERT_WINDOW:
                return "悬浮窗";
            case Manifest.permission.REQUEST_INSTALL_PACKAGES:
                return "安装应用";
            case Manifest.permission.WRITE_SETTINGS:
                return "修改系统设置";
            default:
                // Takes the text after the last dot, so android.permission.BODY_SENSORS gives
                // BODY_SENSORS. A name with no dot comes back whole, since lastIndexOf gives -1.
                return permission.substring(permission.lastIndexOf('.') + 1);
        }
    }
}
