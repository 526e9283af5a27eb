// Stand-in for com.google.android.gms.ads.MobileAds (play-services-ads): not served here; initialising does nothing.
package com.google.android.gms.ads;

import android.content.Context;

/** Entry point of the ads SDK. */
public class MobileAds {
    private MobileAds() {
    }

    /** Initialises the SDK; the stand-in has nothing to set up. */
    public static void initialize(Context context) {
    }
}
