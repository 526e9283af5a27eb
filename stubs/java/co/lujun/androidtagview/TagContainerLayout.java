// Stand-in for co.lujun.androidtagview.TagContainerLayout (AndroidTagView): not served here; holds its tags as TagView children laid out in wrapping rows.
package co.lujun.androidtagview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * A container of tags, laid out left to right and wrapped onto new rows. Taps on a tag go to the
 * {@link TagView.OnTagClickListener} with the tag's position and text. As in the library, the
 * colour setters apply to the tags added after them.
 */
public class TagContainerLayout extends ViewGroup {
    private static final int DEFAULT_TAG_TEXT_COLOR = 0xFF666666;
    private static final int DEFAULT_TAG_BACKGROUND_COLOR = 0x33F44336;
    private static final int DEFAULT_TAG_BORDER_COLOR = 0x88F44336;

    private int tagTextColor = DEFAULT_TAG_TEXT_COLOR;
    private int tagBackgroundColor = DEFAULT_TAG_BACKGROUND_COLOR;
    private int tagBorderColor = DEFAULT_TAG_BORDER_COLOR;
    private TagView.OnTagClickListener onTagClickListener;
    private final int horizontalInterval;
    private final int verticalInterval;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * In this stub attrs only reach ViewGroup, so no colours, intervals or other tag settings come
     * from XML; AndroidTagView reads its own container and tag attributes there.
     */
    public TagContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        horizontalInterval = dp(5);
        verticalInterval = dp(5);
    }

    /** Adds a tag at the end. */
    public void addTag(String text) {
        // Only onTagClick and onTagLongClick are ever called in this stub; the library also calls
        // onTagCrossClick from a tag's cross icon and onSelectedTagDrag while a tag is dragged,
        // and neither feature exists here.
        final TagView tagView = new TagView(getContext(), text);
        tagView.setColors(tagTextColor, tagBackgroundColor, tagBorderColor);
        tagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(indexOfChild(v), tagView.getText().toString());
                }
            }
        });
        tagView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagLongClick(indexOfChild(v), tagView.getText().toString());
                }
                return true;
            }
        });
        addView(tagView);
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public int getTagTextColor() {
        return tagTextColor;
    }

    /** Text colour (a colour value, not a resource id) of the tags added after this call. */
    public void setTagTextColor(int color) {
        tagTextColor = color;
    }

    public int getTagBackgroundColor() {
        return tagBackgroundColor;
    }

    /** Fill colour (a colour value, not a resource id) of the tags added after this call. */
    public void setTagBackgroundColor(int color) {
        tagBackgroundColor = color;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int childSpec = MeasureSpec.makeMeasureSpec(
                maxWidth == Integer.MAX_VALUE ? 0 : Math.max(maxWidth, 0),
                maxWidth == Integer.MAX_VALUE ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(childSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (lineWidth > 0 && lineWidth + horizontalInterval + w > maxWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight + verticalInterval;
                lineWidth = w;
                lineHeight = h;
            } else {
                lineWidth += (lineWidth > 0 ? horizontalInterval : 0) + w;
                lineHeight = Math.max(lineHeight, h);
            }
        }
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;

        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + verticalInterval;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + horizontalInterval;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
