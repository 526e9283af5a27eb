// Stand-in for com.google.android.ads.nativetemplates.TemplateView (Google's native-templates module, never published): not served here; an empty view that shows no ad.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;

/** Shows a native ad in a template. The stand-in holds no ad and stays empty. */
public class TemplateView extends FrameLayout {

    public TemplateView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeTemplateStyle styles) {
    }

    /**
     * Ignored here, so nothing shows; the module's view binds the ad's assets into its layout.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
