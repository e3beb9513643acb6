/*
 * Builds the preview state for one sound passed in an Intent and publishes it as LiveData for a
 * screen to observe. The constructor checks the sound and feature support, resolves the stored
 * sound title, then picks a preview by sound type. Type 4 uses the current font's drawable, type 5
 * uses a remote preview URL and may start a download, and other types use a drawable resource. It
 * finishes by calling updateApplyState, which turns the title match, the type and downloadState
 * into the apply button state. onCleared releases the shared sound player.
 */
package app.sound.preview;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.AppContext;
import callback.SoundDownloadCallback;
import com.ikeyboard.theme.broken.heart.emoji.R;
import com.kika.kikaguide.moduleBussiness.sound.model.Sound;
import download.DownloadTask;
import feature.SoundFeatureChecker;
import config.CoolFontConfig;
import font.CoolFontItem;
import kotlin.text.StringsKt;
import player.SoundPlayerHolder;
import sound.SoundDownloader;
import theme.ThemeUtils;

public final class SoundPreviewViewModel extends ViewModel {
    public Sound sound;

    /**
     * downloadState starts at 0 (nothing known). In this class it is set only for type 5 sounds:
     * to applyCode when the file is already downloaded, or to downloadingCode when a download is
     * started.
     */
    public final int downloadingCode = 1;
    public final int applyCode = 2;
    public int downloadState = 0;

    public String soundTitle;

    /**
     * Each Alias field holds the same LiveData object as its source, so a value set through either
     * name reaches observers of both.
     */
    public final MutableLiveData<Drawable> previewDrawable = new MutableLiveData<>();
    public final MutableLiveData<Drawable> previewDrawableAlias = previewDrawable;
    public final MutableLiveData<String> previewUrl = new MutableLiveData<>();

    public final MutableLiveData<Integer> iconResId = new MutableLiveData<>(0);
    public final MutableLiveData<Integer> iconResIdAlias = iconResId;
    public final MutableLiveData<Boolean> downloadingFlag = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> downloadingFlagAlias = downloadingFlag;

    public final MutableLiveData<ApplyState> applyState = new MutableLiveData<>();
    public final MutableLiveData<ApplyState> applyStateAlias = applyState;
    public final MutableLiveData<Boolean> invalidSound = new MutableLiveData<>(false);

    public final MutableLiveData<Boolean> showSoundOffSource = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> showSoundOff = showSoundOffSource;

    public SoundPreviewViewModel(@NonNull Intent intent) {
        super();
        this.sound = (Sound) intent.getParcelableExtra("key_sound");
        // An early return leaves applyState without a value and every other LiveData at its
        // initial value, so the screen can rely on invalidSound alone.
        if (this.sound == null || !SoundFeatureChecker.isSupported(AppContext.getInstance().getContext())) {
            this.invalidSound.setValue(true);
            return;
        }
        CoolFontConfig fontConfig = CoolFontConfig.Holder.INSTANCE;
        CoolFontItem currentFont = fontConfig.currentFont;
        AppContext.getInstance().getContext();
        this.soundTitle = ThemeUtils.getString("Sound Off");
        // When there is no usable current font and the stored title is exactly "Theme.Sound", the
        // title falls back to "Sound Off" before updateApplyState compares it.
        if ((currentFont == null || !currentFont.isAvailable()) && "Theme.Sound".equals(this.soundTitle)) {
            this.soundTitle = "Sound Off";
            AppContext.getInstance().getContext();
            ThemeUtils.setDefault("Default");
        }
        Sound sound2 = this.sound;
        if (sound2 != null) {
            int i = sound2.type;
            // Type 4 shows the current font's preview drawable, falling back to the app's ic_icon
            // when there is no font or it has no preview.
            if (i == 4) {
                MutableLiveData<Drawable> liveData = this.previewDrawableAlias;
                CoolFontItem currentFont2 = fontConfig.currentFont;
                Drawable previewDrawable2 = currentFont2 != null ? currentFont2.getPreviewDrawable() : null;
                if (previewDrawable2 == null) {
                    Context context2 = AppContext.getInstance().getContext();
                    previewDrawable2 = ContextCompat.getDrawable(context2, R.drawable.ic_icon);
                }
                liveData.setValue(previewDrawable2);
            } else if (i != 5) {
                Context context3 = AppContext.getInstance().getContext();
                Resources resources = context3.getResources();
                Context drawableContext = context3;
                int i2 = 0;
                int i3 = sound2.type;
                if (i3 == 3) {
                    // Type 3 sounds take their preview from the sound's own package.
                    try {
                        // If the package is not installed, i2 stays 0 and the default image is used.
                        Context createPackageContext = context3.createPackageContext(sound2.pkgName, Context.CONTEXT_IGNORE_SECURITY);
                        drawableContext = createPackageContext;
                        i2 = createPackageContext.getResources().getIdentifier("ic_preview", "drawable", sound2.pkgName);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (i3 == 2) {
                        this.showSoundOff.setValue(true);
                    }
                    // getIdentifier returns 0 when the app has no drawable with that name, which
                    // the check below turns into the default image.
                    i2 = resources.getIdentifier(sound2.icon, "drawable", context3.getPackageName());
                }
                // drawableContext is reset to the app context because sound_item_img is this app's
                // id. Resolving it through a type 3 package context would look it up in the other
                // package's resources.
                if (i2 == 0) {
                    i2 = R.drawable.sound_item_img;
                    drawableContext = context3;
                }
                // If loading the resolved drawable throws, the app's default sound image is shown
                // instead.
                try {
                    this.previewDrawable.setValue(ContextCompat.getDrawable(drawableContext, i2));
                } catch (Exception e2) {
                    e2.printStackTrace();
                    previewDrawable.setValue(ContextCompat.getDrawable(context3, R.drawable.sound_item_img));
                }
            } else {
                // previewUrl is set only for a non-blank preview, so observers see no value at all
                // when the sound has none.
                if (this.sound.preview != null && !StringsKt.isBlank(this.sound.preview)) {
                    this.previewUrl.setValue(this.sound.preview);
                }
                // The download check drives both outputs: a downloaded sound sets showSoundOff to
                // true and downloadState to applyCode. A missing file sets showSoundOff to false
                // and downloadState to downloadingCode, then starts a download.
                boolean isDownloaded = SoundDownloader.getInstance().isDownloaded(this.sound);
                this.showSoundOff.setValue(isDownloaded);
                this.downloadState = isDownloaded ? this.applyCode : this.downloadingCode;
                if (!isDownloaded) {
                    Sound sound4 = this.sound;
                    if (sound4 != null && 5 == sound4.type) {
                        // The sound is flagged as downloading, and a DownloadTask is built from
                        // its download_url and the path SoundDownloader gives for it. The task's
                        // callback is bound to this sound and this view model.
                        sound4.isDownloading = true;
                        DownloadTask downloadTask = new DownloadTask();
                        downloadTask.downloadUrl = sound4.download_url;
                        downloadTask.destination = SoundDownloader.getInstance().getDownloadPath(sound4);
                        downloadTask.callback = new SoundDownloadCallback(sound4, this);
                        downloadTask.start();
                    }
                }
            }
            // This runs after the type branches, so updateApplyState sees the downloadState chosen
            // above.
            updateApplyState();
        }
    }

    /**
     * APPLIED wins first, when the non-blank title ends with the sound's name or, failing that,
     * its pkgName. For example, the title "Theme.SoundRain" with the name "Rain" gives APPLIED.
     * Otherwise types 2 and 5 map downloadState to a state, and every other type gets APPLY.
     */
    public final void updateApplyState() {
        ApplyState applied = ApplyState.APPLIED;
        ApplyState apply = ApplyState.APPLY;
        Sound sound = this.sound;
        if (sound == null) {
            return;
        }
        String title = this.soundTitle;
        if (title != null && !StringsKt.isBlank(title)) {
            // Blank name and pkgName are skipped because endsWith("") is true for any title, which
            // would mark every such sound as applied.
            if (sound.name != null && !StringsKt.isBlank(sound.name) && title.endsWith(sound.name)) {
                this.applyState.setValue(applied);
                return;
            }
            if (sound.pkgName != null && !StringsKt.isBlank(sound.pkgName) && title.endsWith(sound.pkgName)) {
                this.applyState.setValue(applied);
                return;
            }
        }
        int i = sound.type;
        // Types other than 5 and 2 do not track downloadState, so they go straight to APPLY.
        if (5 != i && 2 != i) {
            this.applyState.setValue(apply);
            return;
        }
        // downloadState 1 (a download running) gives DOWNLOADING, 2 (downloaded) gives APPLY,
        // and 0 (neither) gives DOWNLOAD.
        int i2 = this.downloadState;
        if (i2 == this.downloadingCode) {
            this.applyState.setValue(ApplyState.DOWNLOADING);
        } else if (i2 == this.applyCode) {
            this.applyState.setValue(apply);
        } else {
            this.applyState.setValue(ApplyState.DOWNLOAD);
        }
    }

    @Override
    public final void onCleared() {
        // The player held by SoundPlayerHolder's shared instance is released when this view model
        // is cleared, before the base cleanup runs.
        SoundPlayerHolder.getInstance().release();
        super.onCleared();
    }
}
