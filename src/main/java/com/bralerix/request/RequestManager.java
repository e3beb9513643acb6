/*
 * Builds the app's server requests and file downloads as RequestCall objects. Each RequestCall
 * gets a URL and a function that turns the response stream into a result. get joins the base URL,
 * the path and the non-empty query pairs, and parses the body with Gson as a ResultData of the
 * requested type; every Api method is a thin wrapper around get. download streams the body into a
 * temporary file and then renames it into place. Callback is the answer type, and its default
 * error methods all lead to one onError.
 */
package com.bralerix.request;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.data.model.Category;
import com.bralerix.data.model.dataset.PageItem;
import com.bralerix.data.model.dataset.PageList;
import com.bralerix.model.app.ResultData;
import com.bralerix.plugin.manager.App;
import com.bralerix.zallerio.model.ZalleRioEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ikeyboard.theme.broken.heart.emoji.R;
import com.bralerix.ui.store.threedimen.model.ThreeDimenThumb;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.kika.kikaguide.moduleBussiness.theme.model.ThemeList;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import network.RequestCall;
import network.RequestCallbackKey;

/**
 * The app's server client. The server's address is the setting "base_url" in the "request"
 * preferences (default: the string resource api_base_url), read on every call.
 */
public final class RequestManager {
    public static final String PREFS = "request";
    public static final String KEY_BASE_URL = "base_url";

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final RequestManager INSTANCE = new RequestManager();

    private final Gson gson = new Gson();
    private final Api api = new Api();

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public static void setBaseUrl(Context context, String baseUrl) {
        // commit writes to disk before it returns, so the new address is already saved when this
        // call ends.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_BASE_URL, baseUrl).commit();
    }

    public Api getApi() {
        return api;
    }

    /** The server's calls; each is one line naming its path, its data type and its query. */
    public final class Api {
        public RequestCall<ResultData<ThemeList>> getThemes(String category) {
            // A null or empty category is left out, so the query then has no category parameter.
            return get(ThemeList.class, "api/themes", "category", category);
        }

        public RequestCall<ResultData<ZalleRioEntity>> getCoolFonts(String page) {
            return get(ZalleRioEntity.class, "api/fonts", "page", page);
        }

        public RequestCall<ResultData<PageList<Category>>> getCategories() {
            // PageList is generic, so TypeToken builds PageList<Category> to let Gson read each
            // item as a Category.
            return get(TypeToken.getParameterized(PageList.class, Category.class).getType(), "api/categories");
        }

        public RequestCall<ResultData<PageList<PageItem>>> getThemePage(String category, int page) {
            return get(TypeToken.getParameterized(PageList.class, PageItem.class).getType(), "api/themes",
                    "category", category, "page", String.valueOf(page));
        }

        public RequestCall<ResultData<PageList<Wallpaper>>> getWallpapers(String page) {
            return get(TypeToken.getParameterized(PageList.class, Wallpaper.class).getType(), "api/wallpapers", "page", page);
        }

        public RequestCall<ResultData<Theme>> getTheme(String key) {
            return get(Theme.class, "api/themes/" + key);
        }

        public RequestCall<ResultData<PageList<ThreeDimenThumb>>> getThreeDimenThemes() {
            return get(TypeToken.getParameterized(PageList.class, ThreeDimenThumb.class).getType(), "api/themes", "category", "3d");
        }

        public RequestCall<ResultData<PageList<PageItem>>> getApps() {
            return get(TypeToken.getParameterized(PageList.class, PageItem.class).getType(), "api/apps");
        }
    }

    /**
     * GET base_url + path with the query pairs (empty values left out), its JSON read as
     * ResultData of dataType.
     */
    public <T> RequestCall<ResultData<T>> get(Type dataType, String path, String... query) {
        // baseUrl always ends with a slash, so a path is added beneath it: a base of .../v1
        // becomes .../v1/api/themes.
        Uri.Builder uri = Uri.parse(baseUrl() + path).buildUpon();
        // Reads the query as name and value pairs, and ignores a final name that has no value;
        // with "category", "3d", "page", "" only category=3d is added.
        for (int i = 0; i + 1 < query.length; i += 2) {
            if (query[i + 1] != null && !query[i + 1].isEmpty()) uri.appendQueryParameter(query[i], query[i + 1]);
        }
        // Wraps the data type in ResultData so Gson reads the envelope and the data in one pass,
        // for example ResultData<PageList<Category>>.
        Type type = TypeToken.getParameterized(ResultData.class, dataType).getType();
        // The parser reads the whole body into memory and decodes it as UTF-8 before parsing; this
        // parser does not use the length.
        return new RequestCall<>(uri.build().toString(),
                (in, length) -> gson.fromJson(new String(readAll(in), StandardCharsets.UTF_8), type));
    }

    /**
     * Downloads url into target, telling progress the percent on the main thread as it goes; the
     * file appears whole or not at all.
     */
    public RequestCall<File> download(String url, File target, ProgressListener progress) {
        return new RequestCall<>(url, (in, length) -> {
            File parent = target.getParentFile();
            // Missing parent directories are created, and if that fails the download stops before
            // anything is written.
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) throw new IOException("cannot create " + parent);
            // Bytes are written to a ".part" file, and only a finished file is renamed to target,
            // so target never holds half a download.
            File part = new File(target.getPath() + ".part");
            // Progress calls are posted to the main looper, whichever thread reads the stream.
            Handler main = new Handler(Looper.getMainLooper());
            try (OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // The percent of the declared length: after 4096 of 8192 bytes it is 50. A
                    // length of zero or less gives -1, and no progress is reported.
                    int percent = length > 0 ? (int) (done * 100 / length) : -1;
                    // Each percent value is posted only once, so many small reads within the same
                    // percent send nothing.
                    if (progress != null && percent >= 0 && percent != lastPercent) {
                        lastPercent = percent;
                        main.post(() -> progress.onProgress(percent));
                    }
                }
            } catch (IOException e) {
                // A failed write deletes the partial file and rethrows the same error.
                part.delete();
                throw e;
            }
            // If the rename fails, the call ends with an IOException instead of returning target.
            if (!part.renameTo(target)) throw new IOException("cannot write " + target);
            return target;
        });
    }

    private String baseUrl() {
        Context context = App.getContext();
        // Read on every call, so nothing cached has to be cleared when setBaseUrl changes the
        // address.
        String url = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(KEY_BASE_URL, context.getString(R.string.api_base_url));
        // Adds the trailing slash that get depends on, and leaves a stored value that already ends
        // with one unchanged.
        return url.endsWith("/") ? url : url + "/";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Reads until the end of the stream; an empty body gives an empty array, which Gson reads
        // as null.
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    public interface ProgressListener {
        /** percent 0..100; told only when the server gives the size */
        void onProgress(int percent);
    }

    /** Why onError was called: SERVER an HTTP error, NETWORK an I/O failure, RESULT the server's error answer, DATA an unreadable body. */
    public enum Error {
        SERVER, NETWORK, RESULT, DATA
    }

    /**
     * A request's answer, on the main thread. onServerError and onException fall back to
     * onError(Error, String), and that to onError().
     */
    public abstract static class Callback<T> {
        public abstract void onSuccess(RequestCallbackKey<T> key, T result);

        /**
         * A subclass that needs the cause overrides this; the default drops both the cause and the
         * message and calls onError().
         */
        public void onError(Error error, String message) {
            onError();
        }

        /**
         * Does nothing by default, so an error that no subclass handles passes silently.
         */
        public void onError() {
        }

        public void onServerError(RequestCallbackKey<T> key, String message) {
            onError(Error.SERVER, message);
        }

        public void onException(IOException e) {
            // The exception's message may be null, and it is passed on as it is.
            onError(Error.NETWORK, e.getMessage());
        }
    }
}
