// Stand-in for com.google.android.gms.ads.AdError (play-services-ads): not served here; the error the ad stand-ins report.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

/** An error from the ads SDK. Nothing reads its code, message or domain, so the stand-in keeps none. */
public class AdError {

    /**
     * All three arguments are dropped here, and this stub has no getters for them, unlike the
     * SDK's AdError.
     */
    public AdError(int code, @NonNull String message, @NonNull String domain) {
    }
}
