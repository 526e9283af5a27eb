// Stand-in for com.xw.repo.BubbleSeekBar (BubbleSeekBar): not served here; a framework SeekBar (0..android:max) that reports to the library's listener.
package com.xw.repo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A seek bar that keeps its progress and reports changes to an {@link OnProgressChangedListener}:
 * every change to onProgressChanged, a release of the thumb to getProgressOnActionUp, and the
 * settled value (after a release, or after a change made in code) to getProgressOnFinally. The
 * bubble is not drawn.
 */
public class BubbleSeekBar extends SeekBar {
    private OnProgressChangedListener onProgressChangedListener;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Being a SeekBar, this stub lets code call setOnSeekBarChangeListener, which would
        // replace this bridge and silence the library listener; the library's BubbleSeekBar is a
        // plain View with no such method.
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (onProgressChangedListener != null) {
                    // progressFloat always equals progress in this stub; the library reports a
                    // float within its own min to max range, which may have a fraction.
                    onProgressChangedListener.onProgressChanged(BubbleSeekBar.this, progress,
                            progress, fromUser);
                    if (!fromUser) {
                        onProgressChangedListener.getProgressOnFinally(BubbleSeekBar.this,
                                progress, progress, false);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (onProgressChangedListener != null) {
                    int progress = getProgress();
                    onProgressChangedListener.getProgressOnActionUp(BubbleSeekBar.this, progress,
                            progress);
                    onProgressChangedListener.getProgressOnFinally(BubbleSeekBar.this, progress,
                            progress, true);
                }
            }
        });
    }

    public OnProgressChangedListener getOnProgressChangedListener() {
        return onProgressChangedListener;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener onProgressChangedListener) {
        this.onProgressChangedListener = onProgressChangedListener;
    }

    /** Listens to the progress of a {@link BubbleSeekBar}. */
    public interface OnProgressChangedListener {

        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat,
                boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat,
                boolean fromUser);
    }
}
