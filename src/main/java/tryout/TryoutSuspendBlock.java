/*
 * Looks up the "native4" ad and adds the screen's listener to it. If the ad is already loaded, it
 * publishes the ad through the view model at once. The block returns without suspending.
 */
package tryout;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import ads.AdManager;
import ads.RewardedAd;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Run in the tryout screen's scope: it listens to the "native4" slot (until the screen is
 * destroyed) and hands its ad to the screen when one is on hand.
 */
public final class TryoutSuspendBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final TryoutKeyboardActivity activity;

    public TryoutSuspendBlock(TryoutKeyboardActivity activity, Continuation<? super Unit> continuation) {
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        RewardedAd ad = AdManager.getAd("native4");
        ad.addListener(activity.nativeAdListener);
        if (ad.isLoaded(null)) {
            // setValue needs the main thread, so the scope must run there.
            activity.getViewModel().nativeAd.setValue(ad);
        }
        return Unit.INSTANCE;
    }
}
