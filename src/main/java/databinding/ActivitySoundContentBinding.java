/*
 * Inflates activity_sound_content and binds the preview image, download bar, percent text, done
 * mark and action text in its private constructor. The field names differ from the ids:
 * progressBar is pbDownloadPercent, progressTV is tvDownloadPercent, doneView is
 * ivDownloadComplete and actionTV is tvAction.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ikeyboard.theme.broken.heart.emoji.R;

/**
 * The views of activity_sound_content; progress and progressText are its download bar's values.
 */
public final class ActivitySoundContentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView previewIV;
    public final ProgressBar progressBar;
    public final TextView progressTV;
    public final ImageView doneView;
    public final TextView actionTV;

    private ActivitySoundContentBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.previewIV = rootView.findViewById(R.id.previewIV);
        this.progressBar = rootView.findViewById(R.id.pbDownloadPercent);
        this.progressTV = rootView.findViewById(R.id.tvDownloadPercent);
        this.doneView = rootView.findViewById(R.id.ivDownloadComplete);
        this.actionTV = rootView.findViewById(R.id.tvAction);
    }

    public static ActivitySoundContentBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the caller attaches the root, which must be a
        // LinearLayout.
        return new ActivitySoundContentBinding((LinearLayout) inflater.inflate(R.layout.activity_sound_content, null, false));
    }

    public void setProgress(Integer progress) {
        // progress is unboxed, so a null value throws; ProgressBar itself keeps the value within
        // its 0-to-max range.
        progressBar.setProgress(progress);
    }

    public void setProgressText(String progressText) {
        progressTV.setText(progressText);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
