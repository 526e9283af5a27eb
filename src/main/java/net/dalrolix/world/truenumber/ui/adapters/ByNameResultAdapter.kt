/*
 * Shows name-search results in a RecyclerView, one row per entry in data, with the name, the
 * number and a colored tile holding the name's first character. onCreateViewHolder inflates a row,
 * ViewHolder looks up its views and routes info-icon taps to the ItemClickListener given in the
 * constructor, and onBindViewHolder fills the row by position. Non-premium users also see a banner
 * ad on some rows.
 */
package net.dalrolix.world.truenumber.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdView

import net.dalrolix.world.truenumber.R
import net.dalrolix.world.truenumber.models.SearchByNameResponse
import net.dalrolix.world.truenumber.utils.AdUtils
import net.dalrolix.world.truenumber.utils.Constants

class ByNameResultAdapter(context: Context?, var data: List<SearchByNameResponse.Datum>,
                          var itemClickListener: ItemClickListener
) :
    RecyclerView.Adapter<ByNameResultAdapter.ViewHolder>() {
    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    private var mClickListener: ItemClickListener? = null
    /**
     * Tile colors repeat through this array by row position; a null context makes this line throw.
     */
    private var colorsArray = context!!.resources.getIntArray(R.array.rainbow)

    // inflates the row layout from xml when needed
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = mInflater.inflate(R.layout.names_result_custom_row, parent, false)
        return ViewHolder(view)
    }

    // binds the data to the TextView in each row
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (!Constants.IS_PREMIUM) {
            // Rows 0, 6, 12 and so on get a banner. Every other case hides it, because a recycled
            // holder may still show an ad from an earlier bind.
            if (position%6 == 0) {
                AdUtils.loadBanner(holder.mAdView, true)
                holder.mAdView.visibility = View.VISIBLE
            } else {
                holder.mAdView.visibility = View.GONE
            }
        } else {
            holder.mAdView.visibility = View.GONE
        }
        holder.tvName.text = data[position].name
        holder.tvMobile.text = data[position].mobile
        // An empty name makes the first-character lookup throw.
        holder.tvShortCut.text = data[position].name[0].toString()
        // With 7 colors, row 9 takes color 9 % 7 = 2.
        holder.tvShortCut.setBackgroundColor(colorsArray[position % colorsArray.size])
    }

    // total number of rows
    override fun getItemCount(): Int {
        return data.size
    }


    // stores and recycles views as they are scrolled off screen
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var tvName: TextView = itemView.findViewById(R.id.tv_name)
        var tvMobile: TextView = itemView.findViewById(R.id.tv_phone_number)
        var tvShortCut: TextView = itemView.findViewById(R.id.tv_short_cut)
        var imgInfo: ImageView = itemView.findViewById(R.id.img_info)
        var mAdView: AdView = itemView.findViewById(R.id.banner_adView)

        init {
            itemView.setOnClickListener(this)
            imgInfo.setOnClickListener {
                // adapterPosition is read at tap time, so the callback gets the entry the holder
                // currently shows.
                itemClickListener.onItemClick(data[adapterPosition].countryCode, data[adapterPosition].mobile)
            }
        }

        /**
         * Taps on the row body do nothing; only the info icon reports.
         */
        override fun onClick(view: View) {
        }
    }

    // invoked with the country code and number when a row's info button is tapped
    interface ItemClickListener {
        fun onItemClick(code: String, mobile: String)
    }
}
