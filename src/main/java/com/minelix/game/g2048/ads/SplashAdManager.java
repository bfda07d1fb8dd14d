/*
 * Shows an app-open ad when asked, but only if there is an activity, no splash is already on
 * screen and GlobalAdsManager's 30-second gap has passed. If no ad is loaded, the call only starts
 * a load and shows nothing this time. A shown splash sets isShowAds and records the time.
 * Dismissal or a failure to show empties the slot and loads the next ad, so each finished splash
 * queues another.
 */
package com.minelix.game.g2048.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.appopen.AppOpenAdLoadCallback;

/**
 * The splash (app-open) ad shown when the launcher resumes, unless another full-screen ad showed a
 * short while ago.
 */
public class SplashAdManager {

    private static final String TAG = "ADS";
    private static AppOpenAd mAppOpenAd;
    /**
     * True from the moment a splash shows until it is dismissed or fails, so overlapping calls
     * return early.
     */
    private static boolean isShowAds;
    public static final String ADS_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    public static void loadAds(Activity activity) {
        AppOpenAd.load(activity, ADS_ID, new AdRequest.Builder().build(), new AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d(TAG, loadAdError.toString());
                mAppOpenAd = null;
            }

            @Override
            public void onAdLoaded(AppOpenAd appOpenAd) {
                mAppOpenAd = appOpenAd;
                Log.d(TAG, "Splash ad was loaded.");
            }
        });
    }

    /**
     * A null activity shows nothing; a shown splash is replaced by a new load.
     */
    public static void showAds(final Activity activity) {
        // The splash records its own show time, so a second call 10 seconds after one splash also
        // returns here, just as it would after an interstitial.
        if (activity == null || isShowAds || !GlobalAdsManager.canShowSplash()) {
            return;
        }
        if (mAppOpenAd == null) {
            loadAds(activity);
            return;
        }
        // The callback is set again on each show because it captures this activity for the reload
        // that follows.
        mAppOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                Log.d(TAG, "Splash ad showed fullscreen content.");
                isShowAds = true;
                GlobalAdsManager.updateShowTime(System.currentTimeMillis());
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                isShowAds = false;
                mAppOpenAd = null;
                loadAds(activity);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                isShowAds = false;
                mAppOpenAd = null;
                loadAds(activity);
            }
        });
        mAppOpenAd.show(activity);
    }

    public static boolean isShowAds() {
        return isShowAds;
    }
}
