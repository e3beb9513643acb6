/*
 * Holds the already found views of one keyboard preview list item, so its holder reaches the
 * preview, the apply control and the stripe through final fields instead of repeated lookups.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;

/** The views of preview_keyboard_item that its holder keeps. */
public final class ItemPreviewKeyboardBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final KeyboardPreviewView keyboardContainer;
    public final RippleTextView applyV;
    public final FrameLayout stripeView;

    public ItemPreviewKeyboardBinding(ConstraintLayout rootView, KeyboardPreviewView keyboardContainer,
            RippleTextView applyV, FrameLayout stripeView) {
        this.rootView = rootView;
        this.keyboardContainer = keyboardContainer;
        this.applyV = applyV;
        this.stripeView = stripeView;
    }

    /**
     * Per the ViewBinding contract this is the outermost view, here the ConstraintLayout.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
