// Stand-in for com.google.android.gms.ads.admanager.AdManagerInterstitialAd (play-services-ads): not served here; a load never delivers an ad.
package com.google.android.gms.ads.admanager;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/** A full-screen interstitial ad. No instance is ever made by the stand-in. */
public abstract class AdManagerInterstitialAd {

    /**
     * Loads an interstitial for adUnitId. The stand-in has no ads: it reports no fill to the
     * callback at once and never calls onAdLoaded.
     */
    public static void load(@NonNull Context context, @NonNull String adUnitId,
            @NonNull AdManagerAdRequest adManagerAdRequest,
            @NonNull AdManagerInterstitialAdLoadCallback loadCallback) {
        // Fails synchronously, before load returns; the SDK loads in the background and calls back
        // later, sometimes with an ad.
        loadCallback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.",
                "com.google.android.gms.ads"));
    }

    /** Shows the ad over the activity. */
    public abstract void show(@NonNull Activity activity);

    public abstract void setFullScreenContentCallback(
            @Nullable FullScreenContentCallback fullScreenContentCallback);

    @Nullable
    public abstract FullScreenContentCallback getFullScreenContentCallback();
}
