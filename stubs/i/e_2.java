/** Stand-in for RxHttp's cache settings (the real library is not served here): keeps the cache directory, size, mode and the parameter names left out of cache keys. */
package i;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public final class e_2 {

    private static File cacheDir;
    private static long maxSize;
    private static i.f.b.b cacheMode;
    private static List<String> excludedParams = List.of();

    private e_2() {
    }

    public static void h(File dir, long maxCacheSize, i.f.b.b mode) {
        cacheDir = dir;
        maxSize = maxCacheSize;
        cacheMode = mode;
    }

    /** Names of the parameters left out of cache keys. */
    public static void j(String... names) {
        excludedParams = Arrays.asList(names.clone());
    }
}
