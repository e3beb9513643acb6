/*
 * Shows a keyboard sound whose state lives in a SoundPreviewViewModel built from the launching
 * intent; the activity only binds that model's LiveData to the views. The preview comes either as
 * a drawable or as a URL loaded by Glide. The download percent goes to a ScreenObserver, and the
 * apply state picks the action label.
 */
package com.bralerix.sound.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.broken.heart.emoji.R;

import app.screen.observers.ScreenObserver;
import app.sound.preview.SoundPreviewViewModel;
import base.BindingActivity;
import databinding.ActivitySoundContentBinding;

/**
 * A keyboard sound (the "key_sound" extra): its preview, its download with progress
 * (ScreenObserver case 0) and its action by apply state. A missing sound closes the screen.
 */
public class SoundContentActivity extends BindingActivity<ActivitySoundContentBinding> {
    /**
     * Indexed by the apply state's ordinal, so the enum order must match this array: ordinal 0
     * shows applied and ordinal 3 shows downloading.
     */
    private static final int[] ACTIONS = {R.string.applied, R.string.apply, R.string.download, R.string.downloading};

    private SoundPreviewViewModel viewModel;

    @Override
    public ActivitySoundContentBinding createBinding() {
        return ActivitySoundContentBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        // ViewModelProvider calls create only when no model is kept for this activity, so after a
        // rotation the existing model is reused and the intent is not read again.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new SoundPreviewViewModel(getIntent());
            }
        }).get(SoundPreviewViewModel.class);
    }

    @Override
    public void initObservers() {
        viewModel.invalidSound.observe(this, invalid -> {
            if (invalid) {
                finish();
            }
        });
        viewModel.previewDrawableAlias.observe(this, getBinding().previewIV::setImageDrawable);
        // Glide.with(this) ties the load to this activity's lifecycle. A URL and a drawable both
        // target previewIV, so whichever arrives last is shown.
        viewModel.previewUrl.observe(this, url -> Glide.with(this).load(url).into(getBinding().previewIV));
        // iconResId carries the download's percent
        viewModel.iconResIdAlias.observe(this, new ScreenObserver(this, 0));
        viewModel.downloadingFlagAlias.observe(this, downloading -> getBinding().progressBar.setVisibility(downloading ? View.VISIBLE : View.GONE));
        viewModel.applyStateAlias.observe(this, state -> getBinding().actionTV.setText(ACTIONS[state.ordinal()]));
    }
}
