/** Stand-in for XXPermissions' OnPermissionCallback (the real library is not served here): the result of a request. */
package e.c.a;

import java.util.List;

public interface i_2 {

    void b(List<String> permissions, boolean all);

    void a(List<String> permissions, boolean never);
}
