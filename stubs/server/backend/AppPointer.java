package backend;

import com.drareNix.tingche.okhttp.WebParameters;
import com.drareNix.tingche.okhttp.WebParameters_Version;
import com.drareNix.tingche.pushlibrary.okhttp.PushWebParamter;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Part of the stand-in for the app's parking backend (see BackendServer): points the running app at
 * a backend, as the settings screen's server switch (ChangeService01) does for HTTP_HEADER, but for
 * every base: the bases in WebParameters_Version and the full URLs that WebParameters and
 * PushWebParamter built on them when they were loaded.
 * <p>
 * Call it after the splash has run: MJAPPActivity sets HTTP_HEADER and IMAGE_SERVER itself.
 */
public final class AppPointer {

    private AppPointer() {
    }

    public static void pointAt(BackendServer server) {
        pointAt(server.baseUrl());
    }

    /** Points the app at "http://host:port" (no trailing slash). */
    public static void pointAt(String base) {
        String oldMain = WebParameters_Version.HTTP_HEADER;
        String oldOmcs = WebParameters_Version.HTTP_HEADER_2;
        // Paths of the main API start with "/" except two; the server takes "//path" as "/path".
        WebParameters_Version.HTTP_HEADER = base + "/";
        WebParameters_Version.HTTP_HEADER_1 = base + "/";
        WebParameters_Version.HTTP_HEADER_2 = base;
        WebParameters_Version.IMAGE_SERVER = base + "/images/";
        WebParameters_Version.HTTP_HEADER_STATION = base;
        rebase(WebParameters.class, oldOmcs, base);
        rebase(PushWebParamter.class, oldMain, base + "/");
    }

    /** Each static String field of the holder that starts with oldBase gets newBase instead. */
    private static void rebase(Class<?> holder, String oldBase, String newBase) {
        for (Field field : holder.getFields()) {
            if (!Modifier.isStatic(field.getModifiers()) || field.getType() != String.class) {
                continue;
            }
            try {
                String value = (String) field.get(null);
                if (value != null && value.startsWith(oldBase) && !value.startsWith(newBase)) {
                    field.set(null, newBase + value.substring(oldBase.length()));
                }
            } catch (IllegalAccessException e) {
                // PushWebParamter's URL is final: it is built when the class is loaded, which the
                // first pointAt does (before the app's reminder loads it)
                throw new IllegalStateException("cannot point " + holder.getSimpleName() + "." + field.getName()
                        + ": it was built on another server before the app was first pointed", e);
            }
        }
    }
}
