/*
 * Keeps the tryout screen's list rows, its apply result and its native ad as LiveData;
 * TryoutSuspendBlock publishes the ad.
 */
package tryout;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralerix.data.model.Multiple;

import java.util.List;

import ads.RewardedAd;

/**
 * The tryout screen's state. Two values are observed under a second name, which is the same
 * LiveData.
 */
public final class TryoutViewModel extends ViewModel {
    /** the list's rows */
    public final MutableLiveData<List<Multiple>> items = new MutableLiveData<>();
    /**
     * The same object as items, so a value set through either reaches the observers of both;
     * status and applyResult are shared the same way.
     */
    public final MutableLiveData<List<Multiple>> download = items;
    /** whether the theme found by package was applied */
    public final MutableLiveData<Boolean> applyResult = new MutableLiveData<>();
    public final MutableLiveData<Boolean> status = applyResult;
    /** the screen's native ad, once on hand */
    public final MutableLiveData<RewardedAd> nativeAd = new MutableLiveData<>();
}
