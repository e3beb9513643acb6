/*
 * Reads a theme package zip. load checks the file, reads theme.json with Gson into the name and
 * colors of the Theme, and returns null on failure. Image lookups then reopen the same zip for
 * each <name>.png, and file and dir give the download location that load reads back.
 */
package externaltheme;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import theme.Theme;

/**
 * A theme package downloaded from the server: files/themes/<package>.zip, holding theme.json
 * (name and colours) and the theme's images as <name>.png.
 */
public class ExternalTheme extends Theme {
    public final String packageName;
    private final File file;

    private ExternalTheme(File file, String packageName) {
        this.file = file;
        this.packageName = packageName;
        // pkgName is the inherited Theme field, set to the same package name.
        this.pkgName = packageName;
    }

    /** Where the package of that name is downloaded to. */
    public static File file(Context context, String packageName) {
        return new File(dir(context), packageName + ".zip");
    }

    public static File dir(Context context) {
        return new File(context.getFilesDir(), "themes");
    }

    /** The theme in that package file, or null when there is none or it is unreadable. */
    public static ExternalTheme load(File file) {
        if (!file.isFile() || !file.getName().endsWith(".zip")) {
            return null;
        }
        // Drops the four characters of ".zip", so "abc.zip" gives the package abc.
        String packageName = file.getName().substring(0, file.getName().length() - 4);
        try (ZipFile zip = new ZipFile(file)) {
            ZipEntry entry = zip.getEntry("theme.json");
            if (entry == null) {
                return null;
            }
            ExternalTheme theme = new ExternalTheme(file, packageName);
            try (InputStreamReader reader = new InputStreamReader(zip.getInputStream(entry), StandardCharsets.UTF_8)) {
                Json json = new Gson().fromJson(reader, Json.class);
                theme.name = json.name;
                theme.colors = json.colors;
            }
            return theme;
        } catch (IOException | JsonParseException e) {
            return null;
        }
    }

    @Override
    public int getType() {
        return TYPE_EXTERNAL;
    }

    public Drawable loadDrawable(String name) {
        // The zip is opened and closed on every call, so nothing stays open between lookups.
        try (ZipFile zip = new ZipFile(file)) {
            ZipEntry entry = zip.getEntry(name + ".png");
            if (entry == null) {
                return null;
            }
            try (InputStream in = zip.getInputStream(entry)) {
                // The drawable is decoded before the stream and the zip close; it is null when the
                // entry cannot be decoded.
                return Drawable.createFromStream(in, name);
            }
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public Drawable getDrawable(String name) {
        return loadDrawable(name);
    }

    @Override
    public Drawable getIcon() {
        // The icon is the entry icon.png.
        return loadDrawable("icon");
    }

    /** theme.json */
    private static final class Json {
        /**
         * Gson fills these by name; a key absent from theme.json leaves its field null.
         */
        String name;
        Map<String, String> colors;
    }
}
