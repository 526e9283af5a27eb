// Stand-in for com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback (play-services-ads): not served here; only onAdFailedToLoad is ever called.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdLoadCallback;

/** Callback for an {@link AdManagerInterstitialAd} load. */
public abstract class AdManagerInterstitialAdLoadCallback extends AdLoadCallback<AdManagerInterstitialAd> {
}
