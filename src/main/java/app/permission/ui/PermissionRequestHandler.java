/*
 * Explains and requests runtime permissions for an Activity by implementing the f_2 callbacks a,
 * b, c and d. In portrait, when no special permission is still unhandled, a calls a0.c and posts a
 * top PopupWindow with the title and content 300 ms later. Otherwise a QMUI dialog is shown first
 * for the special permissions, and the common ones are requested with the popup only after every
 * special one is granted. The mutable title is rebuilt from the current permission list in a and d
 * and is shared by both dialogs and the popup. One PopupWindow is created lazily and reused, and c
 * hides it when a request ends.
 */
package app.permission.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import app.R;
import e.c.a.a0;
import e.c.a.f_2;
import e.c.a.h0;
import e.c.a.i_2;
import e.c.a.j;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹窗提示并申请权限
 */
public final class PermissionRequestHandler implements f_2 {

    /**
     * Null until the first showPopup call; after that the same window is reused for every later
     * popup, so dismissPopup must handle both the null and the hidden case.
     */
    private PopupWindow popupWindow;

    /**
     * Set true at the start of a and false in c; it is only read as the shouldShow argument in a's
     * portrait branch, where it is always true.
     */
    private boolean requesting;

    /**
     * Not final: a overwrites it from the h0.a result and d from the denied list, so the dialogs
     * and the popup show the latest list rather than the constructor value.
     */
    private String title;

    /**
     * Shown unchanged in the popup and the special-permission dialog, and after a fixed prefix in
     * the denied dialog.
     */
    private final String content;

    /**
     * Bound to the main looper, so the delayed popup task runs on the UI thread whatever thread
     * built this object.
     */
    private final Handler handler;

    public PermissionRequestHandler(String title, String content) {
        this.title = title;
        this.content = content;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Can be called at any point: it does nothing when the popup was never created or is already
     * hidden, which c and both denied-dialog buttons rely on.
     */
    private void dismissPopup() {
        if (popupWindow == null) {
            return;
        }
        if (!popupWindow.isShowing()) {
            return;
        }
        popupWindow.dismiss();
    }

    /**
     * Example: on API 29 with MANAGE_EXTERNAL_STORAGE this returns true, so that permission counts
     * as special even if h0.g says no; on API 30 and up it returns false for every input.
     */
    private boolean isManageStorageRequired(String permission) {
        // 低于 Android 11 时申请 MANAGE_EXTERNAL_STORAGE
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.R && TextUtils.equals(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE, permission);
    }

    /**
     * 申请权限，并延迟显示顶部说明弹窗
     */
    private void requestWithPopup(final Activity activity, final ArrayList<String> permissions, final i_2 callback, final boolean shouldShow) {
        // a0.c is called before the popup is scheduled. The finishing and destroyed check inside
        // the task is needed because the Activity can go away during the 300 ms wait, and a
        // PopupWindow cannot be shown on a dead window.
        a0.c(activity, permissions, this, callback);
        handler.postDelayed(() -> {
            if (shouldShow) {
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    // The decor view is the parent for showAtLocation, so the popup is anchored to
                    // the top of the whole window and not to some inner layout.
                    showPopup(activity, (ViewGroup) activity.getWindow().getDecorView());
                }
            }
        }, 300L);
    }

    @Override
    public void a(Activity activity, List<String> allPermissions, i_2 callback) {
        // Flagged first so that c, which resets it, always pairs with this call.
        requesting = true;
        // 缺少的权限列表
        List<String> deniedPermissions = h0.a(activity, allPermissions);
        int orientation = activity.getResources().getConfiguration().orientation;
        // Rebuilt on every call from the h0.a result, so a new request never shows the title left
        // over from an earlier one.
        title = PermissionNameConverter.getPermissionString(new ArrayList<>(deniedPermissions));
        // The top popup is only used in portrait; in landscape shouldShow starts false and the
        // dialog path is taken if special permissions exist, else the request goes without popup.
        boolean shouldShow = (orientation == Configuration.ORIENTATION_PORTRAIT);

        // 特殊权限
        ArrayList<String> listSpecialPermission = new ArrayList<>();
        // Each permission goes into exactly one of the two lists; the storage rule sends a
        // permission to the special list even when h0.g is false for it.
        ArrayList<String> listCommonPermission = new ArrayList<>();
        for (String permission : allPermissions) {
            // 特殊权限和普通权限区分
            if (h0.g(permission) || isManageStorageRequired(permission)) {
                listSpecialPermission.add(permission);
            } else {
                listCommonPermission.add(permission);
            }

            // 有特殊权限尚未处理时，改走对话框说明流程
            if (h0.g(permission) && !h0.f(activity, permission) && !isManageStorageRequired(permission)) {
                // Example: portrait with [CAMERA, X], where h0.g(X) is true and h0.f(activity, X)
                // is false, gives shouldShow false and the dialog path. If h0.f is true for X, the
                // popup path stays.
                shouldShow = false;
            }

        }

        // On the popup path the whole h0.a list, special entries included, goes into a single a0.c
        // call.
        if (shouldShow) {
            requestWithPopup(activity, new ArrayList<>(deniedPermissions), callback, requesting);
        } else {
            // 有特殊权限
            if (!listSpecialPermission.isEmpty()) {
                // 先弹窗说明，用户手动授权后再申请普通权限
                new QMUIDialog.MessageDialogBuilder(activity)
                        .setCancelable(false)
                        .setTitle(title)
                        .setMessage(content)
                        .addAction("取消", (dialog, which) -> {
                            // Cancelling reports only the special list to callback.a with false,
                            // and the common permissions are never requested on this path.
                            dialog.dismiss();
                            if (callback != null) {
                                callback.a(listSpecialPermission, false);
                            }
                        })
                        .addAction("授权", (dialog, which) -> {
                            // The dialog is closed before a0.c is called, so it is gone when the
                            // request starts.
                            dialog.dismiss();
                            // 1.申请特殊权限 - 2.申请普通权限 - 3.结束
                            a0.c(activity, listSpecialPermission, this, new i_2() {

                                @Override
                                public void b(List<String> permissions, boolean isAll) {
                                    // Second step of the chain: only when the special request
                                    // reports isAll and common permissions remain does a second
                                    // request start. Its popup is forced on, even in landscape.
                                    // Any other result goes straight to callback.b.
                                    if (isAll && !listCommonPermission.isEmpty()) {
                                        requestWithPopup(activity, listCommonPermission, callback, true);
                                        return;
                                    }
                                    if (callback != null) {
                                        callback.b(permissions, isAll);
                                    }
                                }

                                @Override
                                public void a(List<String> permissions, boolean isForeverDenied) {
                                    // Denials from the special step reach the caller unchanged,
                                    // and the common permissions are not requested.
                                    if (callback != null) {
                                        callback.a(permissions, isForeverDenied);
                                    }
                                }
                            });
                        })
                        .show();
            } else {
                // Only reached in landscape with no special permission at all. The request still
                // runs, but with shouldShow false the delayed task shows nothing.
                requestWithPopup(activity, new ArrayList<>(deniedPermissions), callback, false);
            }
        }
    }

    @Override
    public void b(Activity activity, List<String> allPermissions, List<String> grantedPermissions, boolean all, i_2 callback) {
        // Forwards the granted list and the all flag unchanged; a null callback is accepted and
        // ignored.
        if (callback == null) return;
        callback.b(grantedPermissions, all);
    }

    @Override
    public void c(Activity activity, List<String> allPermissions, boolean all, i_2 callback) {
        // Runs whatever the outcome: it clears the flag and hides a popup that may still be
        // showing from requestWithPopup.
        requesting = false;
        dismissPopup();
    }

    @Override
    public void d(Activity activity, List<String> allPermissions, List<String> deniedPermissions, boolean never, i_2 callback) {
        // The caller is told about the denial before any dialog or toast appears, so it never
        // waits on the user's choice here.
        if (callback != null) {
            callback.a(deniedPermissions, never);
        }
        // When never is true, the title is narrowed to the denied permissions and the settings
        // dialog follows. When it is false, only a short toast is shown and nothing is retried.
        if (never) {
            title = PermissionNameConverter.getPermissionString(new ArrayList<>(deniedPermissions));
            showDeniedDialog(activity, allPermissions, deniedPermissions, callback);
        } else {
            Toast
                    .makeText(activity, "未授予权限，会导致功能无法使用", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * The guard matters because this method is also called again from the j callback below, when
     * the Activity may already be finishing.
     */
    private void showDeniedDialog(Activity activity, List<String> allPermissions, List<String> deniedPermissions, i_2 callback) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // 引导用户前往系统设置页面手动授权
        new QMUIDialog.MessageDialogBuilder(activity)
                .setCancelable(false)
                .setTitle(title)
                .setMessage("获取失败或被禁止，请手动授予权限。\n\n" + content)
                .addAction("取消", (dialog, which) -> {
                    // Cancel also hides any top popup still showing; the caller gets no further
                    // report beyond the one from d.
                    dismissPopup();
                    dialog.dismiss();
                })
                .addAction("前往授权", (dialog, which) -> {
                    dialog.dismiss();
                    // In j.a the popup is hidden and callback.b receives the full allPermissions
                    // list with true. In j.b the dialog is shown again with a list recomputed by
                    // h0.a, so it keeps returning until j.a runs or the user cancels.
                    h0.k(activity, deniedPermissions, new j() {
                        @Override
                        public void a() {
                            dismissPopup();
                            if (callback != null) {
                                callback.b(allPermissions, true);
                            }
                        }

                        @Override
                        public void b() {
                            showDeniedDialog(
                                    activity, allPermissions, h0.a(activity, allPermissions), callback);
                        }
                    });
                })
                .show();
    }

    /**
     * The window is inflated and configured only on first use; every call refreshes both texts
     * from the current title and content before showing the window.
     */
    private void showPopup(Activity activity, final ViewGroup container) {
        if (popupWindow == null) {
            View contentView = LayoutInflater
                    .from(activity)
                    .inflate(R.layout.permission_popup, container, false);
            popupWindow = new PopupWindow(activity);
            popupWindow.setContentView(contentView);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // 弹出动画
            popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            // A non-null background is set so that the outside-touch setting above can dismiss the
            // popup on older API levels.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        TextView tvTitle = popupWindow.getContentView().findViewById(R.id.tv_permission_title);
        tvTitle.setText(title);
        TextView tvContent = popupWindow.getContentView().findViewById(R.id.tv_permission_content);
        tvContent.setText(content);
        // Gravity.TOP with offsets 0,0 puts the popup flush against the top edge of the container,
        // across its full width.
        popupWindow.showAtLocation(container, Gravity.TOP, 0, 0);
    }
}
