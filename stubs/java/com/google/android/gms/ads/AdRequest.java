// Stand-in for com.google.android.gms.ads.AdRequest (play-services-ads): not served here; a request carries nothing and loads nothing.
package com.google.android.gms.ads;

/** The parameters of one ad request. */
public class AdRequest {
    /** The ad request was successful, but no ad was returned. */
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest() {
    }

    /** Builds an {@link AdRequest}. */
    public static class Builder {
        public Builder() {
        }

        /**
         * Always an empty request; the SDK's builder can also add keywords and extras.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
