package promo;

import android.view.KeyEvent;

import com.bralerix.request.RequestManager;
import com.bralerix.ui.entry.EntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;

import databinding.ExitAppDialogBinding;
import stubs.ApiServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExitAppDialogFragmentTest {
    private EntryActivity activity;

    private ExitAppDialogFragment pressBack() {
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        ExitAppDialogFragment dialog = (ExitAppDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("exit_app");
        assertTrue(dialog.getDialog().isShowing());
        return dialog;
    }

    private void assertClosed() {
        shadowOf(getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("exit_app"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backOnLauncherAsksToLeave_noAndBackClose_okLeaves() throws IOException {
        RequestManager.setBaseUrl(RuntimeEnvironment.getApplication(), ApiServer.start());
        activity = Robolectric.buildActivity(EntryActivity.class).setup().get();
        ExitAppDialogFragment dialog = pressBack();
        assertTrue(ShadowLog.getLogsForTag("Tracker").stream().anyMatch(log -> log.msg.startsWith("exit_pop show")));

        ((ExitAppDialogBinding) dialog.viewBinding).noTV.performClick();
        assertClosed();

        dialog = pressBack();
        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertClosed();

        dialog = pressBack();
        ((ExitAppDialogBinding) dialog.viewBinding).okTV.performClick();
        assertTrue(activity.isFinishing());
    }
}
