/*
 * Checks that the manifest's launcher intent resolves to EntryActivity, and that the running
 * Application is the App instance also held by AppContext. The base URL is pointed at the local
 * ApiServer first, so any request the entry screen starts goes there.
 */
package com.bralerix.ui.entry;

import android.app.Activity;
import android.content.Intent;

import com.bralerix.plugin.manager.App;
import com.bralerix.request.RequestManager;
import com.ikeyboard.theme.broken.heart.emoji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import app.AppContext;
import stubs.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class EntryActivityTest {

    @Test
    public void launcherIntentStartsEntryThroughTheApplication() throws IOException {
        RequestManager.setBaseUrl(RuntimeEnvironment.getApplication(), ApiServer.start());
        assertSame(App.getInstance(), RuntimeEnvironment.getApplication());
        assertSame(App.getInstance(), AppContext.getInstance().getContext());
        Intent launch = App.getInstance().getPackageManager()
                .getLaunchIntentForPackage(App.getInstance().getPackageName());
        assertEquals(EntryActivity.class.getName(), launch.getComponent().getClassName());
        // Building the activity from the launch intent rather than a bare class follows the
        // launcher's path; finding the container shows the layout was inflated.
        Activity activity = Robolectric.buildActivity(EntryActivity.class, launch).setup().get();
        assertNotNull(activity.findViewById(R.id.container));
    }
}
