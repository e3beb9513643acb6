/*
 * Inflates activity_wallpaper_detail without a parent and finds its list and loading bar by id
 * once, in the private constructor. inflate is the only way to build it, and the layout's root
 * must be a FrameLayout for its cast to succeed.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ikeyboard.theme.broken.heart.emoji.R;

/**
 * The views of activity_wallpaper_detail.
 */
public final class ActivityWallpaperDetailBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final RecyclerView recyclerList;
    public final ProgressBar loadingBar;

    private ActivityWallpaperDetailBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.recyclerList = rootView.findViewById(R.id.recyclerList);
        this.loadingBar = rootView.findViewById(R.id.loadingBar);
    }

    public static ActivityWallpaperDetailBinding inflate(LayoutInflater inflater) {
        return new ActivityWallpaperDetailBinding((FrameLayout) inflater.inflate(R.layout.activity_wallpaper_detail, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
