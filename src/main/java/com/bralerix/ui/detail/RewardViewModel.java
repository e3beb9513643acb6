/*
 * Keeps one listener on the general_rewarded ad for the view model's whole life and turns its
 * events into LiveData that a screen can observe.
 */
package com.bralerix.ui.detail;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ads.AdManager;
import nativead.AdEventListener;

/**
 * The rewarded ad of a screen: loading while one is asked for, rewarded once one was watched.
 */
public final class RewardViewModel extends ViewModel {
    static final String SLOT = "general_rewarded";

    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> rewarded = new MutableLiveData<>(false);
    /** set by the screen's reward click: only the reward of an ad it asked for counts */
    public boolean requested;
    /**
     * The same instance is added in the constructor and removed in onCleared, so the ad holds no
     * listener after the view model is cleared.
     */
    private final AdEventListener listener = new AdEventListener() {
        @Override
        public void onAdLoaded(String oid) {
            loading.setValue(false);
        }

        @Override
        public void onRewarded(String oid) {
            if (requested) {
                // Cleared before posting so one watch yields one reward. Later rewards count only
                // after the screen sets requested again.
                requested = false;
                rewarded.setValue(true);
            }
        }
    };

    public RewardViewModel() {
        AdManager.getAd(SLOT).addListener(listener);
    }

    @Override
    protected void onCleared() {
        AdManager.getAd(SLOT).removeListener(listener);
    }
}
