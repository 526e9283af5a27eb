// Stand-in for com.google.android.gms.ads.AdView (play-services-ads): not served here; an empty view that shows no banner.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/** A banner ad view. The stand-in loads nothing and stays empty. */
public final class AdView extends FrameLayout {

    public AdView(@NonNull Context context) {
        super(context);
    }

    /**
     * The ad size and ad unit id in attrs go unread here; the SDK's view reads them.
     */
    public AdView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Starts loading a banner; the stand-in has none to load. */
    public void loadAd(@NonNull AdRequest adRequest) {
    }
}
