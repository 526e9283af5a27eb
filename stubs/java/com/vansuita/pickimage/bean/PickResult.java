// Stand-in for com.vansuita.pickimage.bean.PickResult (PickImage): not served here; the result an IPickResult receives.
package com.vansuita.pickimage.bean;

import android.graphics.Bitmap;
import android.net.Uri;

/** The outcome of an image pick: the image (uri, bitmap, path) or the error that stopped it. */
public class PickResult {
    private Uri uri;
    private Bitmap bitmap;
    private Exception error;
    private String path;

    /**
     * Nothing sets the fields here, so every getter returns null, unlike the library's filled
     * results.
     */
    public PickResult() {
    }

    public Uri getUri() {
        return uri;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Exception getError() {
        return error;
    }

    public String getPath() {
        return path;
    }
}
