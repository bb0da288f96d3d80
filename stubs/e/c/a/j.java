/** Stand-in for XXPermissions' OnPermissionPageCallback (the real library is not served here): the return from the settings page. */
package e.c.a;

public interface j {

    /** All the permissions are granted now. */
    void a();

    /** Some are still denied. */
    void b();
}
