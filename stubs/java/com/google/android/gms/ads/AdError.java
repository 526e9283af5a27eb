// Stand-in for com.google.android.gms.ads.AdError (play-services-ads): not served here; the error the ad stand-ins report.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

/** An error from the ads SDK: a code, a message and the domain that raised it. */
public class AdError {
    private final int code;
    @NonNull
    private final String message;
    @NonNull
    private final String domain;

    public AdError(int code, @NonNull String message, @NonNull String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    @NonNull
    public String getMessage() {
        return message;
    }

    @NonNull
    public String getDomain() {
        return domain;
    }

    @NonNull
    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + ", domain=" + domain + "}";
    }
}
