/*
 * Runs off the main thread to carry out a job picked by type; only type 1 does anything, and any
 * other type returns at once. For type 1 the bitmap is written as the wallpaper, then the outcome
 * is posted to the main looper, where the target fragment shows a toast and either closes or
 * offers its choices again.
 */
package jobs;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.ikeyboard.theme.broken.heart.emoji.R;

import java.io.IOException;

import app.AppContext;
import app.wallpaper.ui.WallpaperSetAsFragment;
import databinding.WallpaperSetAsFragmentBinding;

/**
 * A worker's job, numbered by its call site: type says what it does with the bitmap.
 */
public final class WallpaperRunnable implements Runnable {
    private final Object target;
    private final Bitmap bitmap;
    private final Integer which;
    private final int type;

    public WallpaperRunnable(Object target, Bitmap bitmap, Integer which, int type) {
        this.target = target;
        this.bitmap = bitmap;
        this.which = which;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 1: {
                // Sets the bitmap as the wallpaper: which 1 home screen (FLAG_SYSTEM), 2 lock screen
                // (FLAG_LOCK), null both; then the sheet closes, or offers its rows again on failure.
                WallpaperSetAsFragment fragment = (WallpaperSetAsFragment) target;
                boolean set = true;
                try {
                    WallpaperManager manager = WallpaperManager.getInstance(AppContext.getInstance().getContext());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // From API 24 the flags pick the screens; the null crop hint means the
                        // whole bitmap, and true allows backup.
                        manager.setBitmap(bitmap, null, true, which != null ? which : WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK);
                    } else {
                        // Before API 24 there is a single wallpaper, so which is ignored.
                        manager.setBitmap(bitmap);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    set = false;
                }
                // A final copy of the outcome for the lambda, which may only capture effectively
                // final locals.
                boolean done = set;
                // The toast and view changes must run on the main thread, hence the post.
                new Handler(Looper.getMainLooper()).post(() -> {
                    // The fragment may have been removed while the wallpaper was being set;
                    // without it there is no context, so nothing is shown.
                    if (!fragment.isAdded()) {
                        return;
                    }
                    Toast.makeText(fragment.requireContext(), done ? R.string.wallpaper_set : R.string.wallpaper_set_failed, Toast.LENGTH_SHORT).show();
                    if (!done) {
                        ((WallpaperSetAsFragmentBinding) fragment.binding).progressBar.setVisibility(View.GONE);
                        // Shows the choice views again so the user can pick once more.
                        for (View view : fragment.views) {
                            view.setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                    // Pops the sheet before telling the listener which screens were set; which may
                    // be null, meaning both.
                    fragment.getParentFragmentManager().popBackStack();
                    if (fragment.listener != null) {
                        fragment.listener.onTargetSelected(which);
                    }
                });
                break;
            }
        }
    }
}
