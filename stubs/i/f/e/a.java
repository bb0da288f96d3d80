/** Stand-in for RxHttp's CookieStore (the real library is not served here): cookies kept in memory and in a file, one Cookie.toString() line each, keyed by host. */
package i.f.e;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class a implements CookieJar {

    private final File file;
    /** host -> (cookie name/domain/path -> cookie) */
    private final Map<String, Map<String, Cookie>> cookies = new HashMap<>();

    /**
     * Reads and rewrites the whole of this one file as text lines, one per cookie. RxHttp's
     * CookieStore instead keeps its cookies in a disk cache directory with a size limit.
     */
    public a(File file) {
        this.file = file;
        load();
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        Map<String, Cookie> hostCookies = cookies.computeIfAbsent(url.host(), h -> new HashMap<>());
        for (Cookie cookie : list) {
            hostCookies.put(key(cookie), cookie);
        }
        save();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Map<String, Cookie> hostCookies : cookies.values()) {
            for (Cookie cookie : hostCookies.values()) {
                if (cookie.expiresAt() > now && cookie.matches(url)) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }

    private static String key(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain() + cookie.path();
    }

    /** Reads lines "host<TAB>cookie" back with Cookie.parse. */
    private void load() {
        if (!file.isFile()) {
            return;
        }
        try {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                int tab = line.indexOf('\t');
                if (tab <= 0) {
                    continue;
                }
                String host = line.substring(0, tab);
                HttpUrl url = HttpUrl.parse("https://" + host + "/");
                Cookie cookie = url == null ? null : Cookie.parse(url, line.substring(tab + 1));
                if (cookie != null) {
                    cookies.computeIfAbsent(host, h -> new HashMap<>()).put(key(cookie), cookie);
                }
            }
        } catch (IOException ignored) {
            // an unreadable file starts an empty store
        }
    }

    private void save() {
        List<String> lines = new ArrayList<>();
        for (Map.Entry<String, Map<String, Cookie>> entry : cookies.entrySet()) {
            for (Cookie cookie : entry.getValue().values()) {
                lines.add(entry.getKey() + "\t" + cookie);
            }
        }
        try {
            File dir = file.getAbsoluteFile().getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
        } catch (IOException ignored) {
            // the cookies stay in memory
        }
    }
}
