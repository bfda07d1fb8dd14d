/* Stand-in for the Google Mobile Ads SDK, which no registry here serves; not the real SDK. */
package com.google.android.gms.ads.appopen;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
}
