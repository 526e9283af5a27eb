// Stand-in for com.google.android.gms.ads.AdLoadCallback (play-services-ads): not served here; only onAdFailedToLoad is ever called.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

/** Callback for a full-screen ad load. */
public abstract class AdLoadCallback<AdT> {
    /** Called when an ad has loaded. */
    public void onAdLoaded(@NonNull AdT ad) {
    }

    /** Called when the ad failed to load. */
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
    }
}
