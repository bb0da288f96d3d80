/*
 * Builds the HTTP setup at application start. It creates an OkHttpClient with a cookie jar backed
 * by a file and 10-second connect, read and write timeouts, and passes it to o.m. It then passes a
 * cache directory, a size of 100000 and the REQUEST_NETWORK_FAILED_READ_CACHE mode to i.e_2.h.
 */
package tai.mengzhu.circle.util;

import android.app.Application;

import i.f.i.o;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class NetworkInitializer {
    static {
        new OkHttpClient.Builder().build();
    }

    public static void init(Application application) {
        // getExternalCacheDir can return null when external storage is unavailable, and File then
        // resolves the name relative to the working directory.
        File cookieFile = new File(application.getExternalCacheDir(), "RxHttpCookie");

        o.m(new OkHttpClient.Builder()
                .cookieJar(new i.f.e.a(cookieFile))
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .build());

        o.p(true, true);

        // 网络请求失败时读取缓存
        i.e_2.h(new File(application.getExternalCacheDir(), "RxHttpCache")
                , 100000L, i.f.b.b.REQUEST_NETWORK_FAILED_READ_CACHE);
        i.e_2.j("time");

    }
}
