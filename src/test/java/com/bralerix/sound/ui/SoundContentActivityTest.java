/*
 * Tests the sound screen and SoundPreviewViewModel from Sound objects passed under the "key_sound"
 * extra. setUp points the request layer at the local server and turns on the audio-output feature,
 * which the last test turns off to make a sound invalid. Some tests start the whole activity
 * through Robolectric and read its binding. Others build only the view model from a bare intent,
 * to check preview drawable, preview URL and apply state. Type 5 sounds download from download_url
 * through the SoundDownloader singleton, so those tests use waitFor until the download completes.
 */
package com.bralerix.sound.ui;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.bralerix.request.RequestManager;
import com.ikeyboard.theme.broken.heart.emoji.R;
import com.kika.kikaguide.moduleBussiness.sound.model.Sound;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.screen.observers.ScreenObserver;
import app.sound.preview.ApplyState;
import app.sound.preview.SoundPreviewViewModel;
import callback.SoundDownloadCallback;
import databinding.ActivitySoundContentBinding;
import sound.SoundDownloader;
import stubs.ApiServer;
import theme.ThemeUtils;

import static com.bralerix.ui.detail.WallpaperDetailActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sound screen from its intent: preview by sound type, type 5's download, apply state. */
@RunWith(RobolectricTestRunner.class)
public class SoundContentActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private String base;

    @Before
    public void setUp() throws Exception {
        base = ApiServer.start();
        RequestManager.setBaseUrl(app, base);
        // Audio output must be present, or the model flags even an ordinary sound as invalid, as
        // the last test shows.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_AUDIO_OUTPUT, true);
    }

    private static Sound sound(int type, String name, String icon) {
        Sound sound = new Sound();
        sound.type = type;
        sound.name = name;
        sound.icon = icon;
        // The package name is derived from the name, so two sounds built with the same name share
        // a package.
        sound.pkgName = "com.example.sound." + name;
        return sound;
    }

    private SoundContentActivity start(Sound sound) {
        Intent intent = new Intent(app, SoundContentActivity.class).putExtra("key_sound", sound);
        // setup() takes the activity through create, start and resume, so the binding is filled in
        // when this returns.
        return Robolectric.buildActivity(SoundContentActivity.class, intent).setup().get();
    }

    private static SoundPreviewViewModel model(Sound sound) {
        // Builds the model from an Intent alone, with no activity started, so its LiveData values
        // can be read directly.
        return new SoundPreviewViewModel(new Intent().putExtra("key_sound", sound));
    }

    private static int preview(SoundPreviewViewModel model) {
        // getCreatedFromResId reports which resource the drawable was loaded from, so tests
        // compare resource ids rather than images.
        return shadowOf(model.previewDrawable.getValue()).getCreatedFromResId();
    }

    @Test
    public void showsTheSoundsPreviewAndAction() {
        ActivitySoundContentBinding binding = start(sound(1, "Piano", "ic_store")).getBinding();
        assertEquals(R.drawable.ic_store, shadowOf(binding.previewIV.getDrawable()).getCreatedFromResId());
        assertEquals("Apply", binding.actionTV.getText().toString());
    }

    @Test
    public void type5DownloadsTheSoundWithProgressUpToTheDoneView() {
        Sound sound = sound(5, "Rain", null);
        sound.download_url = base + "files/sounds/rain.wav";
        SoundContentActivity activity = start(sound);
        ActivitySoundContentBinding binding = activity.getBinding();
        // The download finishes asynchronously, so the main looper is run until the done view
        // shows before progress is read.
        waitFor(() -> binding.doneView.getVisibility() == View.VISIBLE);
        assertEquals("100%", binding.progressTV.getText().toString());
        assertEquals(100, binding.progressBar.getProgress());
        assertEquals("Apply", binding.actionTV.getText().toString());
        assertTrue(SoundDownloader.getInstance().isDownloaded(sound));
        // only 0..100 reaches the bar
        new ScreenObserver(activity, 0).onChanged(101);
        // 101 is outside the bar's range, so the text keeps the earlier 100%.
        assertEquals("100%", binding.progressTV.getText().toString());
    }

    @Test
    public void previewByType() {
        // 4: the current font's preview (none here); 3: the package's ic_preview (not installed)
        assertEquals(R.drawable.ic_icon, preview(model(sound(4, "Font", null))));
        assertEquals(R.drawable.sound_item_img, preview(model(sound(3, "Pack", null))));
        // 2 and others: the named icon, else the default; 2 shows the sound-off view
        SoundPreviewViewModel off = model(sound(2, "Off", "ic_notif"));
        assertEquals(R.drawable.ic_notif, preview(off));
        assertTrue(off.showSoundOff.getValue());
        // An icon name with no matching drawable falls back to sound_item_img, the same default as
        // an uninstalled type 3 package.
        assertEquals(R.drawable.sound_item_img, preview(model(sound(1, "Piano", "no_such_icon"))));
        // 5: its preview URL
        Sound download = sound(5, "Rain", null);
        download.preview = base + "files/images/teal.png";
        download.download_url = base + "files/sounds/rain.wav";
        // For type 5 the preview is exposed as a URL in previewUrl, not as a drawable.
        assertEquals(download.preview, model(download).previewUrl.getValue());
    }

    @Test
    public void applyStateFollowsTheSoundInUseItsTypeAndDownload() {
        // With the default set to "My Rain", a type 1 sound named Rain reads APPLIED and one named
        // Piano reads APPLY.
        ThemeUtils.setDefault("My Rain");
        assertEquals(ApplyState.APPLIED, model(sound(1, "Rain", "ic_store")).applyState.getValue());
        assertEquals(ApplyState.APPLY, model(sound(1, "Piano", "ic_store")).applyState.getValue());
        Sound sound = sound(2, "Piano", "ic_store");
        SoundPreviewViewModel model = model(sound);
        // Type 2 starts at DOWNLOAD even though it has an icon. SoundDownloadCallback then moves
        // the model to DOWNLOADING on a progress call and back to DOWNLOAD on an error.
        assertEquals(ApplyState.DOWNLOAD, model.applyState.getValue());
        SoundDownloadCallback callback = new SoundDownloadCallback(sound, model);
        callback.onProgress(40);
        assertEquals(ApplyState.DOWNLOADING, model.applyState.getValue());
        callback.onError();
        assertEquals(ApplyState.DOWNLOAD, model.applyState.getValue());
        // type 5: a download started here shows as downloading, a downloaded sound can be applied
        Sound storm = sound(5, "Storm", null);
        storm.download_url = base + "files/sounds/piano.wav";
        assertEquals(ApplyState.DOWNLOADING, model(storm).applyState.getValue());
        waitFor(() -> SoundDownloader.getInstance().isDownloaded(storm));
        // A second model, built once the file is downloaded, reads APPLY, so the state is worked
        // out when each model is created.
        assertEquals(ApplyState.APPLY, model(storm).applyState.getValue());
    }

    @Test
    public void aMissingOrUnplayableSoundIsInvalidAndClosesTheScreen() {
        // With no extras there is no sound, and the activity finishes during setup.
        assertTrue(Robolectric.buildActivity(SoundContentActivity.class).setup().get().isFinishing());
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_AUDIO_OUTPUT, false);
        // Clearing the audio-output feature alone makes an otherwise ordinary type 1 sound
        // invalid.
        assertTrue(model(sound(1, "Rain", "ic_store")).invalidSound.getValue());
    }
}
