/* Stand-in for the Google Mobile Ads SDK, which no registry here serves; not the real SDK. */
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class AppOpenAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback loadCallback) {
        fill(loadCallback, new AppOpenAd());
    }

    public void show(Activity activity) {
        present(null);
    }
}
