/*
 * Loads one rewarded video ad at a time into a static slot and plays it on request, using the
 * Google Mobile Ads SDK. load() sends an asynchronous request. When it succeeds, the callback
 * stores the ad, attaches server-side verification options and a full-screen callback that empties
 * the slot once the ad is dismissed or fails to show. showAds() plays the stored ad if there is
 * one. Otherwise it starts a new load and returns false, so a later call can succeed once that
 * load finishes. The slot is static, so every activity shares it.
 */
package com.minelix.game.g2048.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions;

public class VideoAdManager {

    private static final String TAG = "ADS";
    /**
     * The ad that is ready to show, shared by load() and showAds(); null means nothing is ready,
     * and it is reset to null on a failed load, on dismissal and on a failed show.
     */
    private static RewardedAd mRewardedAd;
    public static final String ADS_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    /**
     * Returns at once and delivers its result only through the callbacks below. Calling it again
     * while a request is pending sends a second request, and whichever callback runs last decides
     * what the slot holds.
     */
    public static void load(Activity activity) {
        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(activity, ADS_ID,
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d(TAG, loadAdError.toString());
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;

                        // The options are attached as soon as the ad arrives, before any show, so
                        // reward verification for this ad carries the custom data string.
                        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                                .setCustomData("SAMPLE_CUSTOM_DATA_STRING")
                                .build();
                        mRewardedAd.setServerSideVerificationOptions(options);
                        Log.d(TAG, "Ad was loaded.");

                        // This callback links the ad's lifecycle back to the static slot, which is
                        // how a shown ad is released before the next load.
                        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                                // Called when a click is recorded for an ad.
                                Log.d(TAG, "Ad was clicked.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                // Clear the ad reference so the ad isn't shown a second time.
                                Log.d(TAG, "Ad dismissed fullscreen content.");
                                mRewardedAd = null;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when ad fails to show.
                                Log.e(TAG, "Ad failed to show fullscreen content.");
                                mRewardedAd = null;
                            }

                            @Override
                            public void onAdImpression() {
                                // Called when an impression is recorded for an ad.
                                Log.d(TAG, "Ad recorded an impression.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                Log.d(TAG, "Ad showed fullscreen content.");
                            }
                        });
                    }
                });
    }

    /**
     * Returns true only when a stored ad was handed to show(); the reward itself reaches the
     * caller through the listener, not the return value. This method never clears the slot; the
     * full-screen callback does that after the ad closes or fails.
     */
    public static boolean showAds(Activity activity,
                                  OnUserEarnedRewardListener onUserEarnedRewardListener) {
        if (mRewardedAd != null) {
            mRewardedAd.show(activity, onUserEarnedRewardListener);
            return true;
        } else {
            load(activity);
            return false;
        }
    }

}
