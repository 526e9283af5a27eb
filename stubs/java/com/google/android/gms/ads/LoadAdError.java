// Stand-in for com.google.android.gms.ads.LoadAdError (play-services-ads): not served here; every load made through the stand-ins ends in one.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

/** The error a failed ad load reports. */
public final class LoadAdError extends AdError {
    /**
     * The SDK's LoadAdError also carries response info; this stub has none.
     */
    public LoadAdError(int code, @NonNull String message, @NonNull String domain) {
        super(code, message, domain);
    }
}
