// Stand-in for com.google.android.gms.ads.FullScreenContentCallback (play-services-ads): not served here; no full-screen ad is ever shown, so nothing calls it.
package com.google.android.gms.ads;

/** Callback for the events of a shown full-screen ad. */
public abstract class FullScreenContentCallback {
    /** Called when the ad showed its full-screen content. */
    public void onAdShowedFullScreenContent() {
    }
}
