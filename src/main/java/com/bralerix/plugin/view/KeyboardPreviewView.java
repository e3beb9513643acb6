/*
 * Shows a theme's keyboard picture and animates a key popup that cycles through the theme's name.
 * set stores the package name and calls refresh. refresh searches the installed, external, catalog
 * and base themes in that order, takes the first match, and sets both the picture and the text to
 * type. startPreview schedules run on the view's message queue; run shows one letter and schedules
 * itself again every PRESS_MS until stopPreview removes it and hides the popup.
 */
package com.bralerix.plugin.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ikeyboard.theme.broken.heart.emoji.R;

import theme.ThemeInfo;
import theme.ThemeManager;

/**
 * The keyboard preview; its children come from the layout. set(packageName) shows that theme's
 * keyboard picture; while the preview runs (startPreview/stopPreview) the key popup types the
 * theme's name, a letter every PRESS_MS.
 */
public class KeyboardPreviewView extends FrameLayout implements Runnable {
    private static final long PRESS_MS = 800;

    private String packageName = "";
    /**
     * The theme name with its spaces removed, so every press shows a visible character.
     */
    private String typing = "";
    /**
     * Counts the presses so far; taken modulo the name's length, it picks the next letter.
     */
    private int pressed;

    public KeyboardPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void set(String packageName) {
        this.packageName = packageName;
        refresh();
    }

    /** Shows the theme's keyboard_preview picture, or the placeholder when the theme has none. */
    public void refresh() {
        ThemeManager themes = ThemeManager.Holder.INSTANCE;
        ThemeInfo theme = themes.findInstalledTheme(packageName);
        if (theme == null) theme = themes.findExternalTheme(packageName);
        if (theme == null) theme = themes.findCatalogTheme(packageName);
        if (theme == null) theme = themes.findBaseTheme(packageName);
        Drawable preview = theme == null ? null : theme.getDrawable("keyboard_preview");
        ImageView background = findViewById(R.id.keyboardBackgroundIV);
        if (preview != null) {
            background.setImageDrawable(preview);
        } else {
            background.setImageResource(R.drawable.promotion_keyboard_placeholder);
        }
        // An unknown theme or a theme without a name gives empty text, and run then shows nothing.
        typing = theme == null || theme.name == null ? "" : theme.name.replace(" ", "");
    }

    public void startPreview() {
        // Clears any pending run first, so repeated starts never leave two loops running.
        removeCallbacks(this);
        postDelayed(this, PRESS_MS);
    }

    public void stopPreview() {
        removeCallbacks(this);
        findViewById(R.id.keyPopupTV).setVisibility(GONE);
    }

    /** One key press of the preview. */
    @Override
    public void run() {
        // Empty text ends the loop without rescheduling it; a later refresh does not restart the
        // loop, only startPreview does.
        if (typing.isEmpty()) return;
        TextView popup = findViewById(R.id.keyPopupTV);
        // With the text "Blue", presses 0 to 3 show B, l, u and e, and press 4 shows B again.
        popup.setText(String.valueOf(typing.charAt(pressed++ % typing.length())));
        popup.setVisibility(VISIBLE);
        postDelayed(this, PRESS_MS);
    }
}
