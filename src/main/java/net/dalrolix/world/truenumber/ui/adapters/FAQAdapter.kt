/*
 * Shows a list of questions in a RecyclerView, with each answer hidden until its row is tapped.
 * onCreateViewHolder inflates a row, and its ViewHolder finds the views once and attaches the
 * open/close tap handler. onBindViewHolder then fills in the text for a position and resets the
 * row to closed. For non-premium users, a row whose position is a multiple of 20 also shows a
 * native ad in the same row, unless Constants.isScrolling() is true at bind time. The open state
 * lives only in the row's view visibility, not in the FAQ data.
 */
package net.dalrolix.world.truenumber.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.ads.nativetemplates.TemplateView

import net.dalrolix.world.truenumber.R
import net.dalrolix.world.truenumber.models.FAQResponse
import net.dalrolix.world.truenumber.utils.AdUtils
import net.dalrolix.world.truenumber.utils.Constants

class FAQAdapter(
    var context: Context?,
    var FAQs: MutableList<FAQResponse.FAQ>
) : RecyclerView.Adapter<FAQAdapter.ViewHolder>() {
    /**
     * Built once from the constructor's context and reused for every row inflation.
     */
    private val mInflater: LayoutInflater = LayoutInflater.from(context)

    // inflates the row layout from xml when needed
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = mInflater.inflate(R.layout.faq_custom_row, parent, false)
        return ViewHolder(view)
    }

    // binds the data to the TextView in each row
    override fun onBindViewHolder(holder: FAQAdapter.ViewHolder, position: Int) {

        // For premium users the ad view's visibility is never touched here, so it stays as the
        // layout declares it.
        if (!Constants.IS_PREMIUM) {
            // Create Ad here
            if (position % 20 == 0 && !Constants.isScrolling()) {
                holder.frameLayout.visibility = View.VISIBLE
                // Positions 0, 20 and 40 load an ad; position 5 gives 5 % 20 = 5 and hides it. If
                // position 20 is bound while scrolling, its ad stays hidden until the row is bound
                // again. context!! throws if the adapter was built with a null context.
                AdUtils.refreshAd(holder.frameLayout, context!!, Constants.NATIVE_AD)
            } else {
                holder.frameLayout.visibility = View.GONE
            }
            // Every 20th position is an Ad!
        }

        // Question and answer come from the same FAQs entry; getItemCount keeps the position below
        // FAQs.size.
        holder.tvName.text = FAQs[position].question
        holder.tvInfo.text = (FAQs[position].answer)
        // A reused row starts closed, whatever its last question showed.
        holder.layAnswer.visibility = View.GONE
        // Resetting the icon together with the answer keeps the two in step, so the next tap opens
        // the row.
        holder.itemView.findViewById<ImageView>(R.id.ic_expand_).setImageResource(R.drawable.ic_down_arrow)
    }

    // total number of rows
    override fun getItemCount(): Int {
        // Ads share a row with an FAQ, so they add no extra positions.
        return FAQs.size
    }

    // stores and recycles views as they are scrolled off screen
    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var tvName: TextView
        var tvInfo: TextView
        var layAnswer: LinearLayout
        var frameLayout: TemplateView

        init {
            tvName = itemView.findViewById(R.id.tv_name)
            tvInfo = itemView.findViewById(R.id.tv_info)
            layAnswer = itemView.findViewById(R.id.lay_answer)
            frameLayout = itemView.findViewById(R.id.ad_frame)
            // The tap reads the answer's current visibility and flips it, swapping the icon
            // drawable to match.
            itemView.setOnClickListener {
                val imgExpand: ImageView =
                    itemView.findViewById(R.id.ic_expand_)
                if (layAnswer.visibility == View.GONE) {
                    imgExpand.setImageResource(R.drawable.ic_upload)
                    layAnswer.visibility = View.VISIBLE
                } else {
                    imgExpand.setImageResource(R.drawable.ic_down_arrow)
                    layAnswer.visibility = View.GONE
                }
            }

        }
    }

    // allows clicks events to be caught
    interface ItemClickListener {
        fun onItemClick(position: Int)
    }

}
