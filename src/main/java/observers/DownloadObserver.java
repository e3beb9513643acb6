/*
 * Applies an observed value to one screen, chosen by the type fixed at construction: a theme tab's
 * loading spinner, the download dialog's finish, or the tryout list's rows. Target and value are
 * cast without checks, so each call site must pair them as its case expects. Other types ignore
 * the value.
 */
package observers;

import androidx.lifecycle.Observer;

import com.bralerix.data.model.Multiple;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import java.util.List;

import databinding.DownloadProgressBinding;
import databinding.ThemeHomeBinding;
import home.ThemeHomeFragment;
import theme.creator.download.DownloadProgressDialogFragment;
import android.view.View;

/**
 * An observer of the screens, numbered by its call site: type says what a value does to target.
 */
public final class DownloadObserver implements Observer<Object> {
    private final Object target;
    private final int type;

    public DownloadObserver(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        switch (type) {
            case 5:
                // A theme tab's first page loading: the spinner
                ((ThemeHomeBinding) ((ThemeHomeFragment) target).binding).statusPage.setLoadingVisible((Boolean) value);
                break;
            case 7: {
                // The download dialog: done shows the tick and the apply action, failed closes it
                DownloadProgressDialogFragment dialog = (DownloadProgressDialogFragment) target;
                DownloadProgressBinding binding = (DownloadProgressBinding) dialog.binding;
                // Only true or false acts; null leaves the dialog unchanged.
                if (Boolean.TRUE.equals(value)) {
                    // The three progress views are hidden together, so only the finished tick and
                    // the action remain.
                    binding.loadingBar.setVisibility(View.GONE);
                    binding.pbDownloadPercent.setVisibility(View.GONE);
                    binding.tvDownloadPercent.setVisibility(View.GONE);
                    binding.ivDownloadComplete.setVisibility(View.VISIBLE);
                    binding.tvAction.setVisibility(View.VISIBLE);
                } else if (Boolean.FALSE.equals(value)) {
                    dialog.dismiss();
                }
                break;
            }
            case 8:
                // The tryout screen's rows
                ((TryoutKeyboardActivity) target).listAdapter.setItems((List<Multiple>) value);
                break;
        }
    }
}
