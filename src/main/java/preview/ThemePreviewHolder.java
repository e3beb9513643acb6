/*
 * Builds the preview's whole view tree in code inside root, top to bottom: a bar with cancel and
 * title, four empty editing panels, the key popup, and a board that stacks a background view under
 * a vertical keyboard of four rows. The constructor fills the public key lists from that tree and
 * calls onPreviewReady last, so the listener can style keys straight away. The setters then
 * restyle the built views: setKeyBorder and setKeyOpacity share styleKeys, while text colour and
 * font reach every key through allKeys. Each key's touch listener leads into press, which shows
 * the popup, plays the effect and sound, then tells the listener.
 */
package preview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

import customtheme.CustomTheme;
import sound.SoundLoader;
import util.ScreenHelper;

/**
 * The DIY keyboard preview in root: a top bar (cancel, theme name), the editing panels, and a
 * keyboard drawn in the theme's background (and blur), key border, key opacity, text colour and
 * font. A pressed key pops up in the popup colour, with the theme's button effect and sound; the
 * press still reaches the views under the preview. previewSwitch shows or hides the keys.
 */
public final class ThemePreviewHolder {
    /**
     * The three letter rows, left to right. The constructor adds shift and backspace around the
     * third row.
     */
    private static final String[] ROWS = {"qwertyuiop", "asdfghjkl", "zxcvbnm"};

    public interface PreviewListener {
        void onPreviewReady();

        void onPreviewClicked();

        void onItemSelected(int itemId);

        void onPreviewTabChanged(int index);

        void onOpacityChanged(float value, boolean isZalleRioValid);
    }

    /** An editing panel of the preview; the screen shows it only while that part is edited. */
    public static final class Panel {
        private final View view;

        Panel(View view) {
            this.view = view;
        }

        /**
         * hide and dismiss do the same thing: GONE frees the panel's space in root.
         */
        public void hide() {
            view.setVisibility(View.GONE);
        }

        public void dismiss() {
            view.setVisibility(View.GONE);
        }
    }

    public final ViewBinding topBar;
    public final Panel opacityPanel;
    public final Panel blurPanel;
    public final Panel soundPanel;
    public final Panel textColorPanel;
    /**
     * The 26 letter keys in row order. These keys and space are the only ones styleKeys gives a
     * shape.
     */
    public final List<TextView> keys = new ArrayList<>();
    /**
     * Shift, backspace, "?123" and enter, in that order.
     */
    public final List<TextView> functionKeys = new ArrayList<>();
    /**
     * The first key of each of the four rows: q, a, shift, "?123". rightKeys holds the last keys:
     * p, l, backspace, enter.
     */
    public final List<TextView> leftKeys = new ArrayList<>();
    public final List<TextView> rightKeys = new ArrayList<>();
    /**
     * The bottom row: "?123", space, enter.
     */
    public final List<TextView> bottomKeys = new ArrayList<>();
    public final TextView space;
    /**
     * Every key built by addKey, letters and function keys alike; text colour and font are applied
     * through it.
     */
    private final List<TextView> allKeys = new ArrayList<>();
    private final PreviewListener listener;
    private final TextView title;
    private final TextView popup;
    private final View background;
    private final LinearLayout keyboard;
    /**
     * Transparent by default, so no stroke shows until setKeyBorder changes it.
     */
    private int keyBorder = Color.TRANSPARENT;
    /**
     * Alpha of the key fill; 255 gives solid white.
     */
    private int keyOpacity = 255;
    private CustomTheme.ButtonEffect buttonEffect;
    private SoundLoader sound;

    public ThemePreviewHolder(ViewGroup root, View previewSwitch, PreviewListener listener, View.OnClickListener cancelListener) {
        this.listener = listener;
        Context context = root.getContext();
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = new TextView(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(cancelListener);
        bar.addView(cancel);
        title = new TextView(context);
        bar.addView(title);
        root.addView(bar);
        // ViewBinding has one abstract method, getRoot, so this lambda makes a binding whose root
        // is the bar.
        topBar = () -> bar;
        opacityPanel = new Panel(addPanel(root));
        blurPanel = new Panel(addPanel(root));
        soundPanel = new Panel(addPanel(root));
        textColorPanel = new Panel(addPanel(root));
        popup = new TextView(context);
        popup.setGravity(Gravity.CENTER);
        popup.setVisibility(View.INVISIBLE);
        // The popup fills the width and is 40dp tall. It starts INVISIBLE rather than GONE, so it
        // keeps its space and showing it never shifts the board below.
        root.addView(popup, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenHelper.dpToPx(40)));
        FrameLayout board = new FrameLayout(context);
        background = new View(context);
        // The background sits under the keyboard in the same FrameLayout, so a blur set on it
        // leaves the keys sharp.
        board.addView(background, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        keyboard = new LinearLayout(context);
        keyboard.setOrientation(LinearLayout.VERTICAL);
        board.addView(keyboard);
        root.addView(board);
        for (int i = 0; i < ROWS.length; i++) {
            LinearLayout row = addRow();
            // Only the third row gets shift before its letters and backspace after them, giving 9
            // keys there against 10 and 9 in the rows above.
            if (i == 2) functionKeys.add(addKey(row, "\u21E7"));
            for (char c : ROWS[i].toCharArray()) keys.add(addKey(row, String.valueOf(c)));
            if (i == 2) functionKeys.add(addKey(row, "\u232B"));
        }
        LinearLayout row = addRow();
        functionKeys.add(addKey(row, "?123"));
        // The bottom row's weights are 1, 5 and 1, so space takes five sevenths of the width.
        space = addKey(row, " ");
        ((LinearLayout.LayoutParams) space.getLayoutParams()).weight = 5;
        functionKeys.add(addKey(row, "\u21B5"));
        // Runs after all four rows exist, so the first and last child of each row are the row ends
        // stored in leftKeys and rightKeys.
        for (int i = 0; i < keyboard.getChildCount(); i++) {
            ViewGroup r = (ViewGroup) keyboard.getChildAt(i);
            leftKeys.add((TextView) r.getChildAt(0));
            rightKeys.add((TextView) r.getChildAt(r.getChildCount() - 1));
        }
        // row still refers to the bottom row built just above.
        for (int i = 0; i < row.getChildCount(); i++) bottomKeys.add((TextView) row.getChildAt(i));
        // Toggles between VISIBLE and INVISIBLE, so the board keeps its size and the layout around
        // it doesn't move.
        previewSwitch.setOnClickListener(v -> keyboard.setVisibility(keyboard.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE));
        // Called last, once every view and key list exists.
        listener.onPreviewReady();
    }

    private static View addPanel(ViewGroup root) {
        View panel = new FrameLayout(root.getContext());
        root.addView(panel);
        return panel;
    }

    private LinearLayout addRow() {
        LinearLayout row = new LinearLayout(keyboard.getContext());
        keyboard.addView(row);
        return row;
    }

    private TextView addKey(LinearLayout row, String label) {
        TextView key = new TextView(row.getContext());
        key.setText(label);
        key.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 splits a row evenly among its keys, for example ten equal shares
        // in the top row. Each key is 40dp tall with 3dp above and below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ScreenHelper.dpToPx(40), 1);
        params.topMargin = params.bottomMargin = ScreenHelper.dpToPx(3);
        row.addView(key, params);
        allKeys.add(key);
        key.setOnTouchListener((v, event) -> {
            // Only ACTION_DOWN calls press, so each touch shows the popup once however the finger
            // moves. Returning false leaves the event unconsumed for other handlers.
            if (event.getAction() == MotionEvent.ACTION_DOWN) press(key);
            return false;
        });
        return key;
    }

    private void press(TextView key) {
        popup.setText(key.getText());
        popup.setVisibility(View.VISIBLE);
        // The popup hides 300 ms after it is shown.
        popup.postDelayed(() -> popup.setVisibility(View.INVISIBLE), 300);
        // type 0 is no effect
        if (buttonEffect != null && buttonEffect.type != 0) {
            // Grows the key to 120% over 100 ms, then the end action scales it back to its normal
            // size.
            key.animate().scaleX(1.2f).scaleY(1.2f).setDuration(100).withEndAction(() -> key.animate().scaleX(1f).scaleY(1f));
        }
        if (sound != null) sound.play();
        // The listener hears of the press only after the popup, effect and sound have started.
        listener.onPreviewClicked();
    }

    public void setTitle(String name) {
        title.setText(name);
    }

    public void setBackgroundColor(int color) {
        background.setBackgroundColor(color);
    }

    public void setBlur(int radius) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // RenderEffect exists only from API 31 (S), so below that no blur shows. A radius of 0
            // or less removes any earlier blur.
            background.setRenderEffect(radius > 0 ? RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP) : null);
        }
    }

    public void setKeyBorder(int color) {
        keyBorder = color;
        styleKeys();
    }

    /** 0 (clear keys) to 255 (solid) */
    public void setKeyOpacity(int opacity) {
        keyOpacity = opacity;
        styleKeys();
    }

    /**
     * Gives each letter key and space a new rounded shape: 4dp corners, a white fill at keyOpacity
     * alpha, and a 1dp stroke in keyBorder. For example, keyOpacity 128 gives a half see-through
     * white fill. Function keys get no shape here.
     */
    private void styleKeys() {
        // Copies keys so that adding space leaves the public list unchanged.
        List<TextView> styled = new ArrayList<>(keys);
        styled.add(space);
        for (TextView key : styled) {
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(ScreenHelper.dpToPx(4));
            shape.setColor(Color.argb(keyOpacity, 255, 255, 255));
            shape.setStroke(ScreenHelper.dpToPx(1), keyBorder);
            key.setBackground(shape);
        }
    }

    public void setTextColor(int color) {
        // allKeys includes the function keys, unlike styleKeys.
        for (TextView key : allKeys) key.setTextColor(color);
    }

    /** A font family name; null is the default font. */
    public void setFont(String font) {
        // A null family gives the default typeface. One typeface object is shared by every key.
        Typeface typeface = Typeface.create(font, Typeface.NORMAL);
        for (TextView key : allKeys) key.setTypeface(typeface);
    }

    public void setPopupColor(int color) {
        popup.setBackgroundColor(color);
    }

    public void setButtonEffect(CustomTheme.ButtonEffect effect) {
        buttonEffect = effect;
    }

    /** The sound a pressed key plays; null for none. */
    public void setSound(SoundLoader sound) {
        this.sound = sound;
    }
}
