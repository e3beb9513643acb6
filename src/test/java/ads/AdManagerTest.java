/*
 * Checks AdManager's slots under Robolectric. A native slot filled twice shows two different
 * layouts, a slot without media binds its row texts, and a rewarded slot reports its load and a
 * single reward while another full-screen slot reports only its load. showThenLoad is the common
 * path: show into an empty container, load, then idle the main looper so the load's callbacks run
 * and fill the container.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bralerix.request.RequestManager;
import com.bralerix.ui.entry.EntryActivity;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ikeyboard.theme.broken.heart.emoji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import nativead.AdEventListener;
import stubs.ApiServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final Activity activity;
    private final List<String> events = new ArrayList<>();
    /**
     * Each callback is recorded as text, so the last test can assert the exact order and count of
     * events.
     */
    private final AdEventListener listener = new AdEventListener() {
        @Override
        public void onAdLoaded(String oid) {
            events.add("loaded " + oid);
        }

        @Override
        public void onRewarded(String oid) {
            events.add("rewarded " + oid);
        }
    };

    /**
     * JUnit makes a new instance per test, so each test sets the base URL and builds its own
     * EntryActivity before any ad call.
     */
    public AdManagerTest() throws IOException {
        // the launcher screen loads the home's categories: from the stand-in server
        RequestManager.setBaseUrl(RuntimeEnvironment.getApplication(), ApiServer.start());
        activity = Robolectric.buildActivity(EntryActivity.class).setup().get();
    }

    private ViewGroup showThenLoad(String slot) {
        FrameLayout container = new FrameLayout(activity);
        // show comes before load, on a still-empty slot; after idle the container must hold
        // exactly one child, the ad's view.
        AdManager.show(container, slot, null, activity);
        AdManager.load(activity, slot, null);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        return container;
    }

    @Test
    public void nativeSlotShowsItsNetworksAdsInTurnThroughItsLayouts() {
        ViewGroup first = showThenLoad("native2");
        ViewGroup second = showThenLoad("native2");
        // Which of the two fills got which layout is not settled, so the one holding
        // R.id.container is taken as admob and the other as max.
        ViewGroup admob = first.findViewById(R.id.container) != null ? first : second;
        ViewGroup max = admob == first ? second : first;
        assertTrue(admob.findViewById(R.id.container) instanceof NativeAdView);
        assertEquals("Placeholder ad", ((TextView) admob.findViewById(R.id.ad_title)).getText().toString());
        assertEquals("A plain ad of the ad stand-in for native2", ((TextView) admob.findViewById(R.id.ad_desc)).getText().toString());
        assertEquals("Open", ((TextView) admob.findViewById(R.id.ad_button)).getText().toString());
        assertTrue(((ViewGroup) max.findViewById(R.id.mediaView)).getChildAt(0) instanceof MediaView);
    }

    @Test
    public void slotWithoutMediaBindsItsRow() {
        ViewGroup banner = showThenLoad("native_banner");
        // When the first fill lacks titleTV, the next fill of the slot is the one checked.
        ViewGroup row = banner.findViewById(R.id.titleTV) != null ? banner : showThenLoad("native_banner");
        assertEquals("Placeholder ad", ((TextView) row.findViewById(R.id.titleTV)).getText().toString());
        assertEquals("Open", ((TextView) row.findViewById(R.id.ctaTV)).getText().toString());
    }

    @Test
    public void rewardedAdTellsLoadAndRewardOnce_otherFullScreenAdsNoReward() {
        RewardedAd rewarded = AdManager.getAd("general_rewarded");
        // Both shows come before any load and before the listener is added; the slot must still
        // load normally afterwards.
        rewarded.show(activity);
        AdManager.show(null, "apply", null, activity);
        rewarded.addListener(listener);
        AdManager.load(activity, "general_rewarded", null);
        // isLoading holds straight after load, before idle has run the load's callbacks; isLoaded
        // holds only after.
        assertTrue(rewarded.isLoading(null));
        shadowOf(getMainLooper()).idle();
        assertTrue(rewarded.isLoaded(null));
        // The first show uses up the ad, so isLoaded turns false and the second show adds no
        // second reward to events.
        rewarded.show(activity);
        rewarded.show(activity);
        assertFalse(rewarded.isLoaded(null));
        // With the listener removed, only apply's load reaches it, through the listener passed to
        // load; apply's show adds no reward.
        rewarded.removeListener(listener);
        AdManager.load(activity, "apply", listener);
        shadowOf(getMainLooper()).idle();
        AdManager.show(null, "apply", null, activity);
        // The expected list sets the order: the rewarded load, its one reward, then apply's load.
        assertEquals(List.of("loaded general_rewarded", "rewarded general_rewarded", "loaded apply"), events);
    }
}
