// Stand-in for com.google.android.gms.ads.admanager.AdManagerAdRequest (play-services-ads): not served here; a request carries nothing and loads nothing.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;

/** An ad request for Ad Manager ad units. */
public final class AdManagerAdRequest extends AdRequest {

    AdManagerAdRequest() {
    }

    /** Builds an {@link AdManagerAdRequest}. */
    public static final class Builder {
        public Builder() {
        }

        /**
         * Always an empty request; the SDK's builder can also add custom targeting.
         */
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
