/*
 * Shows search results in a RecyclerView, each row with a name, a one-character badge tinted from
 * a colour array, and a native ad slot. onBindViewHolder fills a recycled ViewHolder from data. It
 * moves any "+" in the name to the side chosen by the current language and cycles the badge colour
 * by position. A tap goes through the ViewHolder's onClick to mClickListener with the position at
 * that moment.
 */
package net.dalrolix.world.truenumber.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.ads.nativetemplates.TemplateView
import net.dalrolix.world.truenumber.R
import net.dalrolix.world.truenumber.models.SearchByNumberResponse
import net.dalrolix.world.truenumber.utils.AdUtils
import net.dalrolix.world.truenumber.utils.Constants
import net.dalrolix.world.truenumber.utils.Utils

class ResultAdapter(
    val context: Context,
    var data: List<SearchByNumberResponse.Data>
) : RecyclerView.Adapter<ResultAdapter.ViewHolder>() {

    /**
     * It starts as null, and onClick ignores taps while it is still null.
     */
    private var mClickListener: ItemClickListener? = null

    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Must be non-empty, because onBindViewHolder takes position % colorsArray.size. With 7 colours,
     * row 9 would get colorsArray[2].
     */
    private var colorsArray: IntArray = context.resources.getIntArray(R.array.rainbow)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = mInflater.inflate(R.layout.result_custom_row, parent, false)
        return ViewHolder(view)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Non-premium users get a native ad on every 10th row while the list is idle
        if (!Constants.IS_PREMIUM && position % 10 == 0 && !Constants.isScrolling()) {
            holder.frameLayout.visibility = View.VISIBLE
            AdUtils.refreshAd(holder.frameLayout, context, Constants.NATIVE_AD)
        } else {
            // This resets recycled holders, so an ad shown for row 0 does not stay visible when
            // the view is reused for row 3.
            holder.frameLayout.visibility = View.GONE
        }

        // The name is shown as it is before any rewrite.
        holder.tvName.text = data[position].name

        // Place the "+" on the side matching the current language's text direction
        if (holder.tvName.text.toString().contains("+")) {
            holder.tvName.text = holder.tvName.text.toString().replace("+", "")
            if (Utils.getCurrentLanguage(context) == "en") {
                holder.tvName.text = "+" + holder.tvName.text
            } else {
                holder.tvName.text = "" + holder.tvName.text + "+"
            }
        }
        // The badge takes the first character of the stored name, not of the rewritten text, so a
        // stored "+44" gives a "+" badge. Null or empty names get "?".
        if (data[position].name.isNullOrEmpty()) {
            holder.tvShortCut.text = "?"
        } else {
            holder.tvShortCut.text = data[position].name[0].toString()
        }
        holder.tvShortCut.setBackgroundColor(colorsArray[position % colorsArray.size])
    }


    override fun getItemCount(): Int {
        return data.size
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        var tvName: TextView = itemView.findViewById(R.id.tv_name)
        var tvShortCut: TextView = itemView.findViewById(R.id.tv_short_cut)
        var frameLayout: TemplateView = itemView.findViewById(R.id.ad_frame)


        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // The position is read when the tap happens, so it reflects any notified changes since
            // binding.
            if (mClickListener != null) mClickListener!!.onItemClick(view, adapterPosition)
        }
    }

    interface ItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }
}
