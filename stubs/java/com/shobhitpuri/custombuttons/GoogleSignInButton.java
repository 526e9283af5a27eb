// Stand-in for com.shobhitpuri.custombuttons.GoogleSignInButton (custom-google-signin-button): not served here; a plain Button without the Google logo.
package com.shobhitpuri.custombuttons;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** A sign-in button; it only shows its text and passes clicks to its OnClickListener. */
public class GoogleSignInButton extends Button {

    public GoogleSignInButton(Context context) {
        super(context);
    }

    public GoogleSignInButton(Context context, AttributeSet attrs) {
        // Library attributes such as the dark theme are ignored in this stub.
        super(context, attrs);
    }

    public GoogleSignInButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
