/*
 * Handles the fragment result of the download dialog on the detail screen.
 */
package themedetail;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentResultListener;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import externaltheme.ExternalTheme;
import theme.ThemeManager;

/**
 * The download dialog's result on the detail screen: "apply_theme" applies the downloaded theme
 * and opens tryout.
 */
public final class DownloadResultListener implements FragmentResultListener {
    private final ThemeDetailActivity activity;

    public DownloadResultListener(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        // Any other result code, or none at all, does nothing; the request key is not checked.
        if (!"apply_theme".equals(result.getString("result_code_result"))) {
            return;
        }
        // The package comes from the detail view model, so that model must hold the downloaded
        // theme's package.
        ExternalTheme theme = ThemeManager.Holder.INSTANCE.findExternalTheme(activity.getDetailViewModel().packageName);
        // A theme that is not found by its package is not applied, but tryout still opens.
        if (theme != null) {
            ThemeManager.Holder.INSTANCE.applyTheme(theme);
        }
        activity.openTryoutWithDialog("download_dialog");
    }
}
