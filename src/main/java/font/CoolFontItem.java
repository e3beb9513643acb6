/*
 * Checks the font's downloaded files through the two stored paths, which stay null until set.
 */
package font;

import android.graphics.drawable.Drawable;

import java.io.File;

import zallerio.ZalleRio;

/** The font in use, with the files it was downloaded to: usable while its font file is there. */
public class CoolFontItem extends ZalleRio {
    public String fontPath;
    public String previewPath;

    public boolean isAvailable() {
        // False when no path is set, or when the path is missing or names a directory rather than
        // a file.
        return fontPath != null && new File(fontPath).isFile();
    }

    public Drawable getPreviewDrawable() {
        // Null with no preview path; Drawable.createFromPath also gives null when the file cannot
        // be decoded.
        return previewPath == null ? null : Drawable.createFromPath(previewPath);
    }
}
