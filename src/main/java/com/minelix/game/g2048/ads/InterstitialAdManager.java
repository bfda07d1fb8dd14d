/*
 * Keeps one interstitial ad in a static slot. load fills the slot when the SDK delivers an ad, and
 * showAds shows it or, if the slot is empty, only starts a load. Once the ad is on screen the slot
 * is emptied and GlobalAdsManager records the time, which holds back the splash. Nothing reloads
 * after a show, so the next ad comes from the next showAds call that finds the slot empty.
 */
package com.minelix.game.g2048.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Holds at most one interstitial ad; showing one uses it up.
 */
public class InterstitialAdManager {

    private static final String TAG = "ADS";
    /**
     * Null means no ad is ready; a failed load also leaves it null.
     */
    private static InterstitialAd mInterstitialAd;
    public static final String ADS_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    public static void load(Activity activity) {
        InterstitialAd.load(activity, ADS_ID, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d(TAG, loadAdError.toString());
                mInterstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.d(TAG, "Interstitial ad was loaded.");
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d(TAG, "Interstitial ad showed fullscreen content.");
                        // With this time recorded, SplashAdManager skips its ad for the next 30
                        // seconds.
                        GlobalAdsManager.updateShowTime(System.currentTimeMillis());
                        mInterstitialAd = null;
                    }
                });
            }
        });
    }

    /**
     * Shows the loaded ad; with none loaded, it loads one for the next time.
     */
    public static void showAds(Activity activity) {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);
        } else {
            load(activity);
        }
    }
}
