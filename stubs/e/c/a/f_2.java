/** Stand-in for XXPermissions' IPermissionInterceptor (the real library is not served here): the steps of a permission request. */
package e.c.a;

import android.app.Activity;

import java.util.List;

public interface f_2 {

    /** Launches the request. */
    void a(Activity activity, List<String> allPermissions, i_2 callback);

    /** Some permissions were granted. */
    void b(Activity activity, List<String> allPermissions, List<String> grantedPermissions, boolean all, i_2 callback);

    /** The request has finished. */
    void c(Activity activity, List<String> allPermissions, boolean all, i_2 callback);

    /** Some permissions were denied; never is true when the system will not ask again. */
    void d(Activity activity, List<String> allPermissions, List<String> deniedPermissions, boolean never, i_2 callback);
}
