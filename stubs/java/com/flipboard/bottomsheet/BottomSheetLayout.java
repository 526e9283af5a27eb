// Stand-in for com.flipboard.bottomsheet.BottomSheetLayout (Flipboard bottomsheet): not served here; a plain FrameLayout holding the screen's content.
package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The root that would present sheets over its content; no sheet is shown from it here. */
public class BottomSheetLayout extends FrameLayout {

    /**
     * This stub has no sheet methods; the library's layout can show and dismiss sheets.
     */
    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
