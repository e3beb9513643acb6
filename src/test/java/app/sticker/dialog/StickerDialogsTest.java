/*
 * Opens each sticker dialog fragment over an EntryActivity and checks its buttons, texts and timed
 * close. show displays a fragment through the activity's FragmentManager, idles so the dialog is
 * created, and requires it showing. assertButtonCloses checks a button's label, clicks it, idles,
 * and requires the dialog gone.
 */
package app.sticker.dialog;

import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.bralerix.request.RequestManager;
import com.bralerix.ui.entry.EntryActivity;
import com.ikeyboard.theme.broken.heart.emoji.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;

import stubs.ApiServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StickerDialogsTest {
    private FragmentActivity activity;

    @Before
    public void setUp() throws IOException {
        // The base URL is set before the activity is built, so the entry screen's first requests
        // go to ApiServer's URL.
        RequestManager.setBaseUrl(RuntimeEnvironment.getApplication(), ApiServer.start());
        activity = Robolectric.buildActivity(EntryActivity.class).setup().get();
    }

    private AlertDialog show(StickerDialogBase fragment) {
        fragment.show(activity.getSupportFragmentManager(), null);
        // DialogFragment.show commits a transaction that runs on the main looper, so getDialog
        // returns the dialog only after this idle.
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) fragment.getDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private void assertButtonCloses(AlertDialog dialog, int which, int label) {
        assertEquals(activity.getString(label), dialog.getButton(which).getText().toString());
        dialog.getButton(which).performClick();
        // The button's dismissal passes through the main looper, so isShowing is checked only
        // after idling.
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void guideConfirmAndUploadCancelClose() {
        assertButtonCloses(show(new StickerCreateGuideDialog()), DialogInterface.BUTTON_POSITIVE, R.string.sticker2_store_create_stickers_guide_btn);
        assertButtonCloses(show(new StickerUploadWaitingDialog()), DialogInterface.BUTTON_NEGATIVE, R.string.sticker2_store_cancel);
    }

    @Test
    public void reportResultShowsSuccessAndClosesAfterTwoSeconds() {
        AlertDialog dialog = show(new StickerReportResultDialog());
        assertEquals(activity.getString(R.string.sticker2_store_sticker_detail_report_result_successful),
                ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // 1900 ms then 200 ms more bracket the two-second close: still showing at 1.9 s, gone by
        // 2.1 s.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertTrue(dialog.isShowing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void fallbackIgnoresAnIconThatFailsAndShowsItsTitle() {
        StickerReportResultFallbackDialog fragment = new StickerReportResultFallbackDialog();
        // -1 names no drawable, so loading the icon fails; the dialog must still open, with no
        // drawable in its icon and the given title.
        fragment.iconRes = -1;
        fragment.titleRes = R.string.sticker2_store_cancel;
        AlertDialog dialog = show(fragment);
        assertNull(((ImageView) dialog.findViewById(R.id.icon)).getDrawable());
        assertEquals(activity.getString(R.string.sticker2_store_cancel), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
    }
}
