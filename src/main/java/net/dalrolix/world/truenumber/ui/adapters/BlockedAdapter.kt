/*
 * Binds a list of blocked numbers to rows that show the name, the number with a plus sign and the
 * name's first letter, and for non-premium users an ad slot on some rows. Taps on a row and on its
 * unblock icon go to the ItemClickListener from the constructor. The row tap passes the country
 * code and number, and the unblock tap passes the position. data is a public var read on every
 * bind and tap, so a caller that replaces it must also notify the adapter.
 */
package net.dalrolix.world.truenumber.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.ads.nativetemplates.TemplateView
import net.dalrolix.world.truenumber.R
import net.dalrolix.world.truenumber.localdb.models.BlockModel
import net.dalrolix.world.truenumber.utils.AdUtils
import net.dalrolix.world.truenumber.utils.Constants.IS_PREMIUM
import net.dalrolix.world.truenumber.utils.Constants.NATIVE_AD
import net.dalrolix.world.truenumber.utils.Constants.isScrolling
import net.dalrolix.world.truenumber.utils.Utils

class BlockedAdapter(
    val context: Context?,
    var data: List<BlockModel>,
    var itemClickListener: ItemClickListener
) : RecyclerView.Adapter<BlockedAdapter.ViewHolder>() {
    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    private var mClickListener: ItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = mInflater.inflate(R.layout.blocked_custom_row, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {

        if (!IS_PREMIUM) {
            // Rows 0, 20, 40 and so on get an ad and the others hide the slot. While the shared
            // isScrolling flag is set, even position 20 hides its slot until it is bound again.
            // For premium users the visibility is never touched.
            if (position % 20 == 0 && !isScrolling) {
                AdUtils.refreshAd(holder.frameLayout, context!!, NATIVE_AD)
                holder.frameLayout.visibility = View.VISIBLE
            } else {
                holder.frameLayout.visibility = View.GONE
            }
        }
        holder.tvName.text = data[position].name
        holder.tvMobile.text = data[position].mobile
        // In English the plus sign goes before the number and otherwise after it, so mobile "123"
        // shows "+123" or "123+".
        if (Utils.getCurrentLanguage(context!!) == "en") holder.tvMobile.text =
            "+" + data[position].mobile else holder.tvMobile.text =
            data[position].mobile + "+"

        holder.tvShortCut.text = data[position].name[0].toString()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var tvName: TextView = itemView.findViewById(R.id.tv_name)
        var tvMobile: TextView = itemView.findViewById(R.id.tv_number)
        var tvShortCut: TextView = itemView.findViewById(R.id.tv_short_cut)
        var imgUnblock: ImageView = itemView.findViewById(R.id.img_unblock)
        var blockedLay: RelativeLayout = itemView.findViewById(R.id.lay_blocked)
        var frameLayout: TemplateView = itemView.findViewById(R.id.ad_frame)

        init {
            itemView.setOnClickListener {
                // The item is looked up at tap time from adapterPosition, so it matches what the
                // holder shows now.
                val cc = data[adapterPosition].cc
                val mobile = data[adapterPosition].mobile
                itemClickListener.onItemClick(cc, mobile, itemView)
            }
            imgUnblock.setOnClickListener {
                // The adapter does not change data here; removing the item and notifying are left
                // to the listener.
                itemClickListener.onUnBlock(adapterPosition)
            }
        }

        override fun onClick(view: View) {
        }
    }

    /**
     * onItemClick gets the country code, the number and the tapped row view, and onUnBlock gets
     * the row position.
     */
    interface ItemClickListener {
        fun onItemClick(code: String, mobile: String, view: View)
        fun onUnBlock(position: Int)
    }
}
