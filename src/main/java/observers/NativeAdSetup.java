/*
 * Routes an observed value into one of five screens by the type given at construction: the DIY
 * preview's key sound, a theme tab's error page, the download dialog's progress, the detail
 * screen's load error and the tryout screen's ad. Casts are unchecked, so a mismatched target or
 * value fails with a ClassCastException when the value arrives. Other types are ignored.
 */
package observers;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.ikeyboard.theme.broken.heart.emoji.R;
import com.kika.kikaguide.moduleBussiness.sound.model.Sound;

import ads.RewardedAd;
import databinding.DownloadProgressBinding;
import databinding.ThemeDetailBinding;
import databinding.ThemeHomeBinding;
import home.ThemeHomeFragment;
import sound.SoundLoader;
import theme.creator.download.DownloadProgressDialogFragment;
import android.view.View;

/**
 * An observer of the screens, numbered by its call site: type says what a value does to target.
 */
public final class NativeAdSetup implements Observer<Object> {
    private final Object target;
    private final int type;

    public NativeAdSetup(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onChanged(Object value) {
        switch (type) {
            case 2:
                // The DIY preview's sound, played by a pressed key
                ((DiyThemeSaveActivity) target).getMPreviewHolder().setSound(value == null ? null : SoundLoader.load((Sound) value));
                break;
            case 5:
                // A theme tab's failed load: the error page
                ((ThemeHomeBinding) ((ThemeHomeFragment) target).binding).statusPage.setErrorVisible((Boolean) value);
                break;
            case 8: {
                // The download dialog's bar and percent
                DownloadProgressBinding binding = (DownloadProgressBinding) ((DownloadProgressDialogFragment) target).binding;
                // The value is taken as a whole percent: 42 sets the bar's progress to 42 and the
                // label to "42%".
                int progress = (Integer) value;
                binding.pbDownloadPercent.setProgress(progress);
                binding.tvDownloadPercent.setText(progress + "%");
                break;
            }
            case 9:
                // The detail screen's theme could not be loaded: the error in place of its name
                if (Boolean.TRUE.equals(value)) {
                    ThemeDetailBinding binding = (ThemeDetailBinding) ((ThemeDetailActivity) target).getBinding();
                    binding.nameTV.setText(R.string.server_error_text);
                    // Both action buttons are hidden, leaving no way to download or apply a theme
                    // that failed to load.
                    binding.tvAction.setVisibility(View.GONE);
                    binding.tvDownload.setVisibility(View.GONE);
                }
                break;
            case 10:
                // The tryout screen's native ad, once on hand
                ((RewardedAd) value).show(((TryoutKeyboardActivity) target).getBinding().adContainer);
                break;
        }
    }
}
