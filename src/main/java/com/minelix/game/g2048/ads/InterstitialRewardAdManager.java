/*
 * Keeps one rewarded interstitial in a static slot, filled by loadAd and used by showAds, which
 * passes the caller's reward listener to the SDK. Unlike the plain interstitial, the slot is
 * emptied only when the ad is dismissed, not when it shows. No show time reaches GlobalAdsManager,
 * so this ad does not hold back the splash. After dismissal nothing reloads, so the next showAds
 * finds the slot empty, starts a load and returns false, and callers must handle that case.
 */
package com.minelix.game.g2048.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

/**
 * Holds at most one rewarded interstitial ad, as VideoAdManager does for rewarded video.
 */
public class InterstitialRewardAdManager {

    private static final String TAG = "ADS";
    /**
     * Null means no ad is ready; a failed load also leaves it null.
     */
    private static RewardedInterstitialAd mRewardedInterstitialAd;
    public static final String ADS_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    public static void loadAd(Activity activity) {
        RewardedInterstitialAd.load(activity, ADS_ID, new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d(TAG, loadAdError.toString());
                mRewardedInterstitialAd = null;
            }

            @Override
            public void onAdLoaded(RewardedInterstitialAd ad) {
                mRewardedInterstitialAd = ad;
                Log.d(TAG, "Rewarded interstitial ad was loaded.");
                mRewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d(TAG, "Rewarded interstitial ad dismissed fullscreen content.");
                        mRewardedInterstitialAd = null;
                    }
                });
            }
        });
    }

    /**
     * Returns true only when an ad was handed to the SDK to show; otherwise it starts a load and
     * returns false.
     */
    public static boolean showAds(Activity activity, OnUserEarnedRewardListener onUserEarnedRewardListener) {
        if (mRewardedInterstitialAd != null) {
            mRewardedInterstitialAd.show(activity, onUserEarnedRewardListener);
            return true;
        } else {
            loadAd(activity);
            // The caller gets false at once; a load that finishes later only fills the slot for a
            // later call.
            return false;
        }
    }
}
