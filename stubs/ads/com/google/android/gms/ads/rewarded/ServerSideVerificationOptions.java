/* Stand-in for the Google Mobile Ads SDK, which no registry here serves; not the real SDK. */
package com.google.android.gms.ads.rewarded;

public class ServerSideVerificationOptions {
    public static class Builder {
        /**
         * Ignored, unlike the SDK.
         */
        public Builder setCustomData(String customData) {
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions();
        }
    }
}
