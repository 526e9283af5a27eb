// Stand-in for com.google.android.gms.ads.nativead.NativeAd (play-services-ads): not served here; no instance is ever made.
package com.google.android.gms.ads.nativead;

import androidx.annotation.NonNull;

/** A loaded native ad. */
public abstract class NativeAd {

    /** Called when a native ad has loaded. */
    public interface OnNativeAdLoadedListener {
        /**
         * Never called in this stub, since no NativeAd is ever made.
         */
        void onNativeAdLoaded(@NonNull NativeAd nativeAd);
    }
}
