/*
 * Supplies a fixed number of keyboard preview pages to a ViewPager. Each page inflates one item
 * layout, and PreviewPages checks on the position choose its tag label, tag background and
 * screenshot. Each page's root view also serves as the page key: instantiateItem adds it to the
 * container and returns it, isViewFromObject compares by identity, and destroyItem removes that
 * same view from the container.
 */
package app.wallpaper.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.PagerAdapter;

import com.ikeyboard.theme.broken.heart.emoji.R;

import kotlin.jvm.internal.Intrinsics;

import preview.PreviewPages;

public final class PreviewPagerAdapter extends PagerAdapter {
    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(obj, "obj");
        // Identity comparison is enough, because instantiateItem returns the exact view it added
        // as the key.
        return view == obj;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.detail_item, viewGroup, false);
        // i2 holds the id being looked up, so the exception below names whichever child was
        // missing.
        int i2 = R.id.previewIV;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, i2);
        if (imageView != null) {
            i2 = R.id.titleTV;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i2);
            if (textView != null) {
                LinearLayout linearLayout = (LinearLayout) inflate;
                // The two app-specific checks are tried in order; a position that matches neither
                // gets the generic label, background and screenshot.
                if (PreviewPages.isWhatsAppPage(i)) {
                    textView.setText(R.string.whatsapp);
                    textView.setBackgroundResource(R.drawable.bg_keyboard_more_tag_wa);
                    imageView.setImageResource(R.drawable.keyboard_preview_screenshot_wa);
                } else if (PreviewPages.isTelegramPage(i)) {
                    textView.setText(R.string.telegram);
                    textView.setBackgroundResource(R.drawable.bg_keyboard_more_tag_tg);
                    imageView.setImageResource(R.drawable.keyboard_preview_screenshot_tg);
                } else {
                    textView.setText(R.string.all);
                    textView.setBackgroundResource(R.drawable.bg_keyboard_more_tag_all);
                    imageView.setImageResource(R.drawable.keyboard_preview_screenshot);
                }
                // PagerAdapter requires instantiateItem to add the page to the container itself,
                // because inflate was called with attachToRoot set to false.
                viewGroup.addView(linearLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.root");
                return linearLayout;
            }
        }
        String resourceName = inflate.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        Intrinsics.checkNotNullParameter(obj, "object");
        viewGroup.removeView((View) obj);
    }

    @Override
    public final int getCount() {
        // The count is always 300, whatever the content; the position matters only to the
        // PreviewPages checks.
        return 300;
    }
}
