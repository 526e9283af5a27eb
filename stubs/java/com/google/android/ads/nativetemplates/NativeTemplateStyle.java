// Stand-in for com.google.android.ads.nativetemplates.NativeTemplateStyle (Google's native-templates module, never published): not served here; TemplateView shows no ad, so no style is kept.
package com.google.android.ads.nativetemplates;

import android.graphics.drawable.ColorDrawable;

/** The look of a {@link TemplateView}. */
public class NativeTemplateStyle {

    /** Builds a {@link NativeTemplateStyle}. */
    public static class Builder {
        private final NativeTemplateStyle styles = new NativeTemplateStyle();

        /**
         * The colour is dropped in this stub; the module's builder stores it for the template.
         */
        public Builder withMainBackgroundColor(ColorDrawable mainBackgroundColor) {
            return this;
        }

        public NativeTemplateStyle build() {
            return styles;
        }
    }
}
