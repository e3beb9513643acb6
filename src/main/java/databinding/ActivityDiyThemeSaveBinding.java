/*
 * Inflates activity_diy_theme_save and looks up every child by id once, in the private
 * constructor, so callers get ready fields. inflate is the only way to build it. themePreview
 * wraps the theme_preview LinearLayout as a ViewBinding whose getRoot returns that layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ikeyboard.theme.broken.heart.emoji.R;

/**
 * The views of activity_diy_theme_save; themePreview is the preview's own container.
 */
public final class ActivityDiyThemeSaveBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivDiyThemeSaveClose;
    public final FrameLayout themePreviewLayout;
    public final ViewBinding themePreview;
    public final ImageView fabKeyboardPreviewSwitch;
    public final FrameLayout adContainer;
    public final View bgAdView;
    public final AppCompatTextView tvAdUnlock;
    public final ProgressBar loadingIV;
    public final AppCompatTextView tvDiyThemeSaveApply;

    private ActivityDiyThemeSaveBinding(LinearLayout rootView) {
        this.rootView = rootView;
        ivDiyThemeSaveClose = rootView.findViewById(R.id.iv_diy_theme_save_close);
        themePreviewLayout = rootView.findViewById(R.id.theme_preview_layout);
        LinearLayout preview = rootView.findViewById(R.id.theme_preview);
        // A lambda works here because getRoot is ViewBinding's only method; preview is captured as
        // an effectively final local.
        themePreview = () -> preview;
        fabKeyboardPreviewSwitch = rootView.findViewById(R.id.fab_keyboard_preview_switch);
        adContainer = rootView.findViewById(R.id.ad_container);
        bgAdView = rootView.findViewById(R.id.bgAdView);
        tvAdUnlock = rootView.findViewById(R.id.tvAdUnlock);
        loadingIV = rootView.findViewById(R.id.loadingIV);
        tvDiyThemeSaveApply = rootView.findViewById(R.id.tv_diy_theme_save_apply);
    }

    public static ActivityDiyThemeSaveBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with a null parent and not attached, so its root's layout_
        // attributes are dropped and the caller must attach the view. The root must be a
        // LinearLayout, or the cast fails.
        return new ActivityDiyThemeSaveBinding((LinearLayout) inflater.inflate(R.layout.activity_diy_theme_save, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
