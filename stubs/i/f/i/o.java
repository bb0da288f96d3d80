/** Stand-in for RxHttp's RxHttpPlugins (the real library is not served here): keeps the OkHttpClient and debug flags. */
package i.f.i;

import okhttp3.OkHttpClient;

public final class o {

    private static OkHttpClient client;
    private static boolean debug;
    private static boolean segmentPrint;

    private o() {
    }

    /** Keeps the client used for requests. */
    public static void m(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /** Keeps the debug-log flags. */
    public static void p(boolean isDebug, boolean isSegmentPrint) {
        debug = isDebug;
        segmentPrint = isSegmentPrint;
    }
}
