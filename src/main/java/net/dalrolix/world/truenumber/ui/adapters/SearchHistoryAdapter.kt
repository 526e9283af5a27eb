/*
 * Shows saved search history entries, each with a name, a phone number, a one-character badge
 * coloured by position, and a message icon. onCreateViewHolder inflates rows through view binding,
 * while the ViewHolder still finds its views by id in that root. onBindViewHolder writes the name
 * and number and places the "+" according to the language. Tapping a row hands that entry's mobile
 * and cc to itemClickListener, and tapping the message icon hands over only mobile. Both are read
 * from data at the position current when the tap happens.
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
import net.dalrolix.world.truenumber.databinding.SearchHistoryCustomRowBinding
import net.dalrolix.world.truenumber.localdb.models.SearchHistoryModel
import net.dalrolix.world.truenumber.utils.Utils

class SearchHistoryAdapter(
    var context: Context?,
    var data: List<SearchHistoryModel>,
    var itemClickListener: ItemClickListener
) : RecyclerView.Adapter<SearchHistoryAdapter.ViewHolder>() {

    private var mClickListener: ItemClickListener? = null

    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    private var colorsArray: IntArray
    /**
     * Each onCreateViewHolder reassigns it, so it refers only to the most recently inflated row.
     * Each holder keeps its own view references.
     */
    lateinit var binding : SearchHistoryCustomRowBinding

    init {
        // A null context throws here, at construction. The colour array must be non-empty for the
        // modulo in onBindViewHolder.
        colorsArray = context!!.resources.getIntArray(R.array.rainbow)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        binding = SearchHistoryCustomRowBinding.inflate(mInflater, parent, false)
        val view: View = binding.root
        return ViewHolder(view)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvName.text = data[position].name

        // Place the "+" on the side matching the current language's text direction
        if (Utils.getCurrentLanguage(context!!) == "en") {
            holder.tvPhoneNumber.text = "+" + data[position].mobile
        } else {
            holder.tvPhoneNumber.text = data[position].mobile + "+"
        }
        // A name like "Xy" gives "X", while an empty name leaves the badge empty rather than
        // showing a placeholder.
        holder.tvShortCut.text =
            if (data[position].name.isNotEmpty()) data[position].name[0].toString() else data[position].name

        holder.tvShortCut.setBackgroundColor(colorsArray[position % colorsArray.size])
    }


    override fun getItemCount(): Int {
        return data.size
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var tvName: TextView = itemView.findViewById(R.id.tv_name)
        var tvPhoneNumber: TextView = itemView.findViewById(R.id.tv_phone_number)
        var tvShortCut: TextView = itemView.findViewById(R.id.tv_short_cut)
        var imgMessage: ImageView = itemView.findViewById(R.id.img_message)
        var mAdView: AdView = itemView.findViewById(R.id.banner_adView)

        init {
            itemView.setOnClickListener {
                // The entry is looked up in data when the tap happens, so data must still hold the
                // list the row was bound from.
                itemClickListener.onItemClick(data[adapterPosition].mobile,data[adapterPosition].cc)
            }
            imgMessage.setOnClickListener {
                itemClickListener.omMessageClick(data[adapterPosition].mobile)
            }
        }

    }

    /**
     * Row taps pass both the number and its cc, while message taps pass only the number.
     */
    interface ItemClickListener {
        fun onItemClick(phoneNumber: String,cc:String)
        fun omMessageClick(phoneNumber: String)
    }


}
