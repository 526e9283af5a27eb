// Stand-in for com.github.dhaval2404.imagepicker.ImagePicker (ImagePicker): not served here; start() picks through ImagePickerActivity, with no crop, compression or resizing.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;

/**
 * Picks an image. The builder only records the request; start() opens ImagePickerActivity under
 * {@link #REQUEST_CODE}, so the file Uri of the picked image's copy comes back in the activity's
 * onActivityResult as {@code data.getData()}. Crop, compress and maxResultSize are not applied.
 */
public class ImagePicker {
    /** The request code start() uses. */
    public static final int REQUEST_CODE = 2404;
    /** The result code of a failed pick; the message is in {@link #EXTRA_ERROR}. */
    public static final int RESULT_ERROR = 64;
    static final String EXTRA_ERROR = "extra.error";

    private ImagePicker() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /** The error message a failed pick returned in data, or "Unknown Error!". */
    public static String getError(Intent data) {
        String error = data == null ? null : data.getStringExtra(EXTRA_ERROR);
        return error != null ? error : "Unknown Error!";
    }

    /** Collects the options of one pick; nothing starts before {@link #start()}. */
    public static class Builder {
        private final Activity activity;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder crop() {
            return this;
        }

        public Builder compress(int maxSize) {
            return this;
        }

        public Builder maxResultSize(int width, int height) {
            return this;
        }

        /** Opens the picker for a result under {@link #REQUEST_CODE}. */
        public void start() {
            // Goes straight to the system image chooser; the library by default first offers a
            // choice of camera or gallery.
            activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class), REQUEST_CODE);
        }
    }
}
