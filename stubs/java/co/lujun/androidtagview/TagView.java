// Stand-in for co.lujun.androidtagview.TagView (AndroidTagView): not served here; one tag of a TagContainerLayout, shown as a rounded TextView.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/** One tag: its text on a rounded background, reporting taps to the container's listener. */
public class TagView extends TextView {

    /** Receives the taps on the tags of a TagContainerLayout. */
    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onSelectedTagDrag(int position, String text);

        void onTagCrossClick(int position);
    }

    /**
     * In this stub a tag is a TextView with fixed padding and 14sp text; the library's TagView is
     * a View that draws itself.
     */
    public TagView(Context context, String text) {
        super(context);
        setText(text);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        int padH = dp(10);
        int padV = dp(6);
        setPadding(padH, padV, padH, padV);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }

    /** Colours the tag: text colour, fill and a 1dp border, with 15dp rounded corners. */
    void setColors(int textColor, int backgroundColor, int borderColor) {
        setTextColor(textColor);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(15));
        background.setColor(backgroundColor);
        background.setStroke(dp(1), borderColor);
        setBackground(background);
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
