/* Stand-in for the Google Mobile Ads SDK, which no registry here serves; not the real SDK. */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

/** What the stand-in's full-screen ads share: a load fills at once, a show runs its callbacks in order. */
public abstract class FullScreenAd {
    private FullScreenContentCallback callback = new FullScreenContentCallback() {
    };

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Answers at once, unlike the SDK, whose load calls back later.
     */
    protected static <AdT> void fill(AdLoadCallback<AdT> loadCallback, AdT ad) {
        if (MobileAds.noFill) {
            loadCallback.onAdFailedToLoad(new LoadAdError(3, "No fill."));
        } else {
            loadCallback.onAdLoaded(ad);
        }
    }

    /** Shows the ad, grants the reward where there is a listener, then dismisses it. */
    protected void present(OnUserEarnedRewardListener rewardListener) {
        callback.onAdShowedFullScreenContent();
        callback.onAdImpression();
        if (rewardListener != null) {
            rewardListener.onUserEarnedReward(new RewardItem() {
            });
        }
        callback.onAdDismissedFullScreenContent();
    }
}
