/*
 * Robolectric tests that drive the permission request handler against a running MainActivity and
 * check what the user sees and what reaches the callback. Each callback call is logged as one
 * string in results, so an outcome is asserted as text such as "b[android.permission.CAMERA]true".
 * The helpers make the request, answer the camera prompt by hand and read the intents that were
 * started. In this way each test plays both the user and the system: it grants or denies, then
 * feeds the result back to the fragment found under a0.TAG.
 */
package app.permission.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.provider.Settings;
import android.widget.PopupWindow;

import e.c.a.a0;
import e.c.a.i_2;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.Ui;
import tai.mengzhu.circle.activty.MainActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequestHandlerTest {

    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final String OVERLAY = Manifest.permission.SYSTEM_ALERT_WINDOW;

    /**
     * A fresh activity and handler for each test, since JUnit builds a new instance of the class
     * for every test method.
     */
    private final Activity activity = Ui.launch(MainActivity.class, new Intent());
    private final PermissionRequestHandler handler = new PermissionRequestHandler("", "用于拍照");
    /**
     * Callback calls in the order they arrive, so a size check proves that no extra call came.
     */
    private final List<String> results = new ArrayList<>();
    /**
     * Each call is logged as its method letter, then the list, then the flag, e.g.
     * "a[android.permission.CAMERA]false".
     */
    private final i_2 callback = new i_2() {
        @Override
        public void b(List<String> permissions, boolean all) {
            results.add("b" + permissions + all);
        }

        @Override
        public void a(List<String> permissions, boolean never) {
            results.add("a" + permissions + never);
        }
    };

    private void request(String... permissions) {
        handler.a(activity, Arrays.asList(permissions), callback);
        // Runs the posted work, so the handler's first step has happened before the test asserts.
        Ui.idle();
    }

    private a0 fragment() {
        // Looks the fragment up in the framework fragment manager, not the support one.
        return (a0) activity.getFragmentManager().findFragmentByTag(a0.TAG);
    }

    private void answerCamera(int result) {
        // Feeds a one-permission result back by hand, as the system would after the prompt closes.
        fragment().onRequestPermissionsResult(a0.REQUEST_PERMISSIONS, new String[]{CAMERA}, new int[]{result});
    }

    private List<String> requested() {
        // getNextStartedActivity removes the intent it returns, so each call sees the next intent
        // that was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The system permission prompt is recorded as a started intent, and its names extra lists
        // what was asked.
        return Arrays.asList(intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
    }

    private String nextAction() {
        return shadowOf(activity).getNextStartedActivity().getAction();
    }

    @Test
    public void portraitRequestShowsTopPopupUntilGranted() {
        request(CAMERA);
        assertEquals(Arrays.asList(CAMERA), requested());
        // No popup right after the request; the test expects it only once the 300 ms below have
        // passed.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertTrue(Ui.shows(popup.getContentView(), "相机权限"));
        assertTrue(Ui.shows(popup.getContentView(), "用于拍照"));

        // The permission is granted in the shadow as well as in the result passed in, so both
        // agree.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        answerCamera(PackageManager.PERMISSION_GRANTED);
        assertEquals(Arrays.asList("b[" + CAMERA + "]true"), results);
        // The popup is expected to be gone once the grant has been reported.
        assertFalse(popup.isShowing());
    }

    @Test
    public void landscapeRequestAsksWithoutPopup() {
        // Set before the request, so the request sees landscape.
        activity.getResources().getConfiguration().orientation = Configuration.ORIENTATION_LANDSCAPE;
        request(CAMERA);
        assertEquals(Arrays.asList(CAMERA), requested());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        // Even after the same 300 ms, landscape is expected to show no popup.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        answerCamera(PackageManager.PERMISSION_GRANTED);
        assertEquals(Arrays.asList("b[" + CAMERA + "]true"), results);
    }

    @Test
    public void plainDenialReportsAndToasts() {
        // A rationale is allowed here, so the denial is expected with the flag false and a toast.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        request(CAMERA);
        answerCamera(PackageManager.PERMISSION_DENIED);
        assertEquals(Arrays.asList("a[" + CAMERA + "]false"), results);
        assertEquals("未授予权限，会导致功能无法使用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void permanentDenialLeadsToSettingsUntilGranted() {
        // No rationale flag is set, so the denial is expected with the flag true and a dialog
        // naming 相机权限.
        request(CAMERA);
        answerCamera(PackageManager.PERMISSION_DENIED);
        assertEquals(Arrays.asList("a[" + CAMERA + "]true"), results);
        assertTrue(Ui.shows(Ui.dialog().getWindow().getDecorView(), "相机权限"));
        Ui.tapDialog("前往授权");
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings screen that opens must be this app's details page.
        assertEquals(Uri.parse("package:" + activity.getPackageName()), settings.getData());

        // Coming back from settings still denied adds no callback call, and the dialog is shown
        // again.
        fragment().onActivityResult(a0.REQUEST_SETTINGS, 0, null);
        assertEquals(1, results.size());
        assertTrue(Ui.dialog().isShowing());
        Ui.tapDialog("前往授权");
        // Granted in settings this time, so the next return reports the grant as the second
        // result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        fragment().onActivityResult(a0.REQUEST_SETTINGS, 0, null);
        assertEquals("b[" + CAMERA + "]true", results.get(1));
    }

    @Test
    public void specialPermissionExplainedFirstThenCommonOnesRequested() {
        // The special permission listed first is explained in its own dialog before anything is
        // asked.
        request(OVERLAY, CAMERA);
        assertTrue(Ui.shows(Ui.dialog().getWindow().getDecorView(), "悬浮窗"));
        Ui.tapDialog("取消");
        // Cancelling reports only the overlay as denied, with the flag false, and starts nothing,
        // so the camera is not asked for either.
        assertEquals(Arrays.asList("a[" + OVERLAY + "]false"), results);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Second try: accepting opens the overlay settings, and once overlays are allowed, the
        // return goes on to the camera prompt.
        request(OVERLAY, CAMERA);
        Ui.tapDialog("授权");
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextAction());
        ShadowSettings.setCanDrawOverlays(true);
        fragment().onActivityResult(a0.REQUEST_SETTINGS, 0, null);
        assertEquals(Arrays.asList(CAMERA), requested());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        answerCamera(PackageManager.PERMISSION_GRANTED);
        // Read at index 1, since index 0 holds the cancel from the first try.
        assertEquals("b[" + CAMERA + "]true", results.get(1));
    }
}
