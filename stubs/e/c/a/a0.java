/**
 * Stand-in for XXPermissions' PermissionFragment (the real library is not served here): a headless
 * fragment that asks for permissions (special ones on their settings pages first, then the others
 * by the system dialog) and reports to the interceptor, or opens the app's settings page.
 */
package e.c.a;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("deprecation")
public final class a0 extends Fragment {

    /** Tag under which the fragment is added to the activity's (framework) FragmentManager. */
    public static final String TAG = "e.c.a.a0";
    /** Request code of the system permission dialog. */
    public static final int REQUEST_PERMISSIONS = 1024;
    /** Request code of the settings pages. */
    public static final int REQUEST_SETTINGS = 1025;

    private Activity activity;
    private List<String> all;
    private f_2 interceptor;
    private i_2 callback;
    /** Set only when opened by {@link h0#k}: the settings-page mode. */
    private j pageCallback;
    private final Deque<String> specials = new ArrayDeque<>();
    private final Map<String, Boolean> answers = new HashMap<>();
    private boolean finished;

    /** Requests the permissions and reports the outcome to the interceptor. */
    public static void c(Activity activity, List<String> permissions, f_2 interceptor, i_2 callback) {
        a0 fragment = attach(activity, permissions);
        fragment.interceptor = interceptor;
        fragment.callback = callback;
        for (String permission : fragment.all) {
            if (h0.g(permission) && !h0.f(activity, permission)) {
                fragment.specials.add(permission);
            }
        }
        fragment.nextSpecial();
    }

    static void openSettings(Activity activity, List<String> permissions, j callback) {
        a0 fragment = attach(activity, permissions);
        fragment.pageCallback = callback;
        if (!fragment.openPage(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)) {
            fragment.pageReturned();
        }
    }

    private static a0 attach(Activity activity, List<String> permissions) {
        a0 fragment = new a0();
        fragment.activity = activity;
        fragment.all = new ArrayList<>(permissions);
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        manager.executePendingTransactions();
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SETTINGS || finished) {
            return;
        }
        if (pageCallback != null) {
            pageReturned();
        } else {
            nextSpecial();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSIONS || finished || interceptor == null) {
            return;
        }
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            answers.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        finishRequest();
    }

    /** Opens the next special permission's page, or asks for the common ones when none is left. */
    private void nextSpecial() {
        while (!specials.isEmpty()) {
            if (openPage(pageAction(specials.poll()))) {
                return;
            }
        }
        List<String> ask = new ArrayList<>();
        for (String permission : all) {
            if (!h0.g(permission) && !h0.f(activity, permission)) {
                ask.add(permission);
            }
        }
        if (ask.isEmpty()) {
            finishRequest();
        } else {
            requestPermissions(ask.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    private void finishRequest() {
        finished = true;
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : all) {
            Boolean answer = answers.get(permission);
            if (answer != null ? answer : h0.f(activity, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                if (!h0.g(permission) && !activity.shouldShowRequestPermissionRationale(permission)) {
                    never = true;
                }
            }
        }
        if (!granted.isEmpty()) {
            interceptor.b(activity, all, granted, granted.size() == all.size(), callback);
        }
        if (!denied.isEmpty()) {
            interceptor.d(activity, all, denied, never, callback);
        }
        interceptor.c(activity, all, denied.isEmpty(), callback);
        detach();
    }

    private void pageReturned() {
        finished = true;
        if (h0.a(activity, all).isEmpty()) {
            pageCallback.a();
        } else {
            pageCallback.b();
        }
        detach();
    }

    /** Starts the settings page for this app; false when there is no such page. */
    private boolean openPage(String action) {
        Intent intent = new Intent(action, Uri.parse("package:" + activity.getPackageName()));
        try {
            startActivityForResult(intent, REQUEST_SETTINGS);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    private static String pageAction(String permission) {
        switch (permission) {
            case android.Manifest.permission.MANAGE_EXTERNAL_STORAGE:
                return Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION;
            case android.Manifest.permission.SYSTEM_ALERT_WINDOW:
                return Settings.ACTION_MANAGE_OVERLAY_PERMISSION;
            case android.Manifest.permission.REQUEST_INSTALL_PACKAGES:
                return Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES;
            default:
                return Settings.ACTION_MANAGE_WRITE_SETTINGS;
        }
    }

    private void detach() {
        if (isAdded()) {
            FragmentManager manager = getFragmentManager();
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
    }
}
