/* Stand-in for the Google Mobile Ads SDK, which no registry here serves; not the real SDK. */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
