/*
 * Shows an observed value on one screen, picked by type: the DIY preview's title, a theme tab's
 * rows or the detail screen's theme, and the download dialog's spinner. Type 6 serves two screens
 * and tells them apart by target's class, so a target of any other class makes it do nothing.
 * Values are cast unchecked, so each call site must send the kind its case reads.
 */
package observers;

import android.view.View;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;

import com.bralerix.data.model.Item;
import com.bralerix.themecreator.DiyThemeSaveActivity;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.ikeyboard.theme.broken.heart.emoji.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import java.util.List;

import customtheme.CustomTheme;
import databinding.DownloadProgressBinding;
import databinding.ThemeDetailBinding;
import home.ThemeHomeFragment;
import theme.creator.download.DownloadProgressDialogFragment;
import ui.ThemeItemAdapter;

/**
 * An observer of the screens, numbered by its call site: type says what a value does to target.
 */
public final class ThemeObserver implements Observer<Object> {
    private final Object target;
    private final int type;

    public ThemeObserver(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        switch (type) {
            case 1:
                // The DIY preview's top bar: the custom theme's name
                ((DiyThemeSaveActivity) target).getMPreviewHolder().setTitle(((CustomTheme) value).name);
                break;
            case 6:
                if (target instanceof ThemeHomeFragment) {
                    // A theme tab's rows
                    ThemeItemAdapter adapter = ((ThemeHomeFragment) target).themeAdapter;
                    // Clearing before adding makes each value a full replacement, never an append;
                    // notifyDataSetChanged then rebinds every row.
                    adapter.items.clear();
                    adapter.items.addAll((List<Item>) value);
                    adapter.notifyDataSetChanged();
                } else if (target instanceof ThemeDetailActivity) {
                    // The detail screen's theme: name, icon and preview
                    ThemeDetailBinding binding = (ThemeDetailBinding) ((ThemeDetailActivity) target).getBinding();
                    Theme theme = (Theme) value;
                    binding.nameTV.setText(theme.name);
                    // The small icon loads the compressed preview and the large image loads the
                    // full one. Both show the same placeholder until their image arrives.
                    Glide.with(binding.iconIV).load(theme.previewCompress).placeholder(R.drawable.promotion_theme_placeholder).into(binding.iconIV);
                    Glide.with(binding.promotionIV).load(theme.preview).placeholder(R.drawable.promotion_theme_placeholder).into(binding.promotionIV);
                }
                break;
            case 8:
                // The download dialog's spinner: shown while downloading
                ((DownloadProgressBinding) ((DownloadProgressDialogFragment) target).binding).loadingBar
                        .setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
                break;
        }
    }
}
