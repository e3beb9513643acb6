/*
 * Describes a native ad setup whose layout is max_native2 and whose media view is R.id.mediaView;
 * every bind hook has an empty body.
 */
package nativead;

import androidx.annotation.IdRes;

import com.ikeyboard.theme.broken.heart.emoji.R;

import maxnative.MaxNativeConfig;

public final class MaxNativeConfig2 implements MaxNativeConfig {

    @Override
    public final int getLayoutRes() {
        // This layout resource is the only thing that separates this setup from the max_native3
        // one. The media id and the empty hooks are the same in both.
        return R.layout.max_native2;
    }

    @Override
    public final void bindTitle() {}

    @Override
    public final int getMediaViewId() {
        return R.id.mediaView;
    }

    @Override
    @IdRes
    public final void bindIcon() {}

    @Override
    public final void bindBody() {}

    @Override
    public final void bindCallToAction() {}

    @Override
    @IdRes
    public final void bindAdChoices() {}

    @Override
    public final void bindAdvertiser() {}
}
