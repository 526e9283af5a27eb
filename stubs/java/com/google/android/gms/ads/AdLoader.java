// Stand-in for com.google.android.gms.ads.AdLoader (play-services-ads): not served here; a load never delivers a native ad.
package com.google.android.gms.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;

/** Loads native ads. The stand-in's loads deliver nothing. */
public class AdLoader {

    AdLoader() {
    }

    /** Loads one ad: the stand-in has none to deliver. */
    public void loadAd(@NonNull AdRequest adRequest) {
    }

    /** Builds an {@link AdLoader} for one ad unit. */
    public static class Builder {
        public Builder(@NonNull Context context, @NonNull String adUnitId) {
        }

        /** The listener is never called: no native ad is ever loaded here. */
        @NonNull
        public Builder forNativeAd(@NonNull NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener) {
            return this;
        }

        @NonNull
        public AdLoader build() {
            // The loader made here never requests anything; the SDK's loader fetches ads and calls
            // the native-ad listener.
            return new AdLoader();
        }
    }
}
