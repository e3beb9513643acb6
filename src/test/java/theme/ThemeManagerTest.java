package theme;

import android.app.Application;
import android.graphics.Color;

import com.bralerix.request.RequestManager;
import com.bralerix.request.RequestManagerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import externaltheme.ExternalTheme;
import stubs.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ThemeManagerTest {

    @Test
    public void downloadedThemeAppliedByPackageStaysCurrentAfterRestart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ZalleRioConfig config = ZalleRioConfig.Companion.instance;
        String pkg = "stub.theme.ocean_blue";
        assertFalse(config.isPackageAvailable(pkg));

        // the theme package comes from the server, then the configuration is told, as the detail screen does
        RequestManager.setBaseUrl(app, ApiServer.start());
        AtomicReference<Object> done = new AtomicReference<>();
        RequestManager.getInstance().download(ApiServer.start() + "files/themes/" + pkg + ".zip", ExternalTheme.file(app, pkg), null)
                .enqueue(new RequestManager.Callback<File>() {
                    @Override
                    public void onSuccess(network.RequestCallbackKey<File> key, File file) {
                        done.set(file);
                    }
                });
        RequestManagerTest.await(done);
        config.listener.onChanged(null);
        assertEquals(pkg, config.downloadedThemes.get(0).pkgName);

        config.applyTheme(config.findExternalTheme(pkg));
        assertTrue(config.isThemeApplied(pkg));
        assertEquals("Ocean Blue", config.getCurrentTheme(app).name);
        assertEquals(Color.rgb(30, 136, 229), ThemeManager.Holder.INSTANCE.getColor("colorTypedWord", 0));

        config.init(app);  // as after a restart: read back from the preferences
        assertEquals(pkg, config.getCurrentTheme(app).pkgName);
        assertSame(ExternalTheme.class, config.currentTheme.getClass());

        config.applyTheme(config.findInstalledTheme(app.getPackageName()));
        config.init(app);
        assertEquals(app.getString(com.ikeyboard.theme.broken.heart.emoji.R.string.app_name), config.theme.name);
        assertEquals(Color.parseColor("#FF4D7A"), config.getColor("colorSuggested", 0));
    }
}
