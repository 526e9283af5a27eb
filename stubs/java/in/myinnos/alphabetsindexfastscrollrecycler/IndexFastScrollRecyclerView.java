// Stand-in for in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView (AlphabetIndex-Fast-Scroll-RecyclerView): not served here; a plain RecyclerView without the index bar.
package in.myinnos.alphabetsindexfastscrollrecycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView; the alphabet index bar that would use the adapter's SectionIndexer is not drawn. */
public class IndexFastScrollRecyclerView extends RecyclerView {

    /**
     * Index-bar touches just scroll here; the library's view jumps to the touched letter's
     * section.
     */
    public IndexFastScrollRecyclerView(Context context) {
        super(context);
    }

    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
