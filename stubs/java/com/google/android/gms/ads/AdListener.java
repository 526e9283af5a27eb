// Stand-in for com.google.android.gms.ads.AdListener (play-services-ads): not served here; only onAdFailedToLoad is ever called.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

/** Listener for the events of a banner or native ad load. */
public abstract class AdListener {
    /** Called when an ad is received. */
    public void onAdLoaded() {
    }

    /** Called when an ad request failed. */
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
    }
}
