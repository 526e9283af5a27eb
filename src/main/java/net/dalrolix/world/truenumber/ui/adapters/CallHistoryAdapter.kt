/*
 * Shows call-history entries in a RecyclerView, one row per entry, with an optional native ad slot
 * at the top of some rows. onCreateViewHolder inflates a row binding, and the ViewHolder looks up
 * its views and sends row clicks to the ItemClickListener given to the constructor.
 * onBindViewHolder then fills the row from the model at that position. A row's name is taken from
 * the model or from a matching entry in Constants.ALL_CONTACTS. Whether an ad shows depends on the
 * shared Constants.IS_PREMIUM and Constants.isScrolling flags at bind time.
 */
package net.dalrolix.world.truenumber.ui.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.ads.nativetemplates.TemplateView

import java.util.Date

import net.dalrolix.world.truenumber.R
import net.dalrolix.world.truenumber.databinding.CallsCustomRowBinding
import net.dalrolix.world.truenumber.localdb.models.CallHistoryModel
import net.dalrolix.world.truenumber.utils.AdUtils
import net.dalrolix.world.truenumber.utils.Constants
import net.dalrolix.world.truenumber.utils.Utils

class CallHistoryAdapter(val context: Context?, val history:List<CallHistoryModel>, val itemClickListener: ItemClickListener) :
    RecyclerView.Adapter<CallHistoryAdapter.ViewHolder>() {

    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    private var mClickListener: ItemClickListener? = null
    /**
     * The trailing !! throws a NullPointerException when context is null, so building the adapter
     * needs a real context even though the parameter is nullable.
     */
    private var colorsArray = context?.resources?.getIntArray(R.array.rainbow)!!
    /**
     * Reassigned on every onCreateViewHolder call, so it only refers to the most recently inflated
     * row, not to any particular bound row.
     */
    lateinit var binding: CallsCustomRowBinding
    val TYPE_AD = 1

    var TYPE_ITEM = 0
        private set


    // inflates the row layout from xml when needed
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        binding = CallsCustomRowBinding.inflate(mInflater, parent, false)

        return ViewHolder(binding)
    }

    // binds the data to the views in each row
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


        // a native ad is loaded on every 20th row for non-premium users while the list is not scrolling
        if (!Constants.IS_PREMIUM && position % 20 ==0 && !Constants.isScrolling){
            holder.frameLayout.visibility = View.VISIBLE
            AdUtils.refreshAd(holder.frameLayout,context!!, Constants.NATIVE_AD)
        } else {
            // Recycled holders can still carry VISIBLE from an earlier bind, so the ad slot has to
            // be hidden explicitly on every other row.
            holder.frameLayout.visibility = View.GONE
        }

        val model = history[position]


        // Rows with no stored name hide the name block and shift the number's margins before the
        // contact lookup below.
        if (model.name.isNullOrEmpty()){
            holder.layData.visibility = View.GONE
            Utils.setMargins(holder.tvNumber, 16,20,0,0)
        }

        holder.tvName.text = model.name

        // Scans every contact and compares trimmed numbers. If several contacts match, the last
        // one wins. Writing the name back into the model means later binds and the initial letter
        // use it.
        if (Constants.ALL_CONTACTS.isNotEmpty()) {
            for (contact in Constants.ALL_CONTACTS) {
                if (contact.mobile.trim() == model.mobile.trim()) {
                    Log.e("name", "contained ${contact.name}")
                    holder.layData.visibility = View.VISIBLE
                    holder.tvName.text = contact.name
                    model.name = contact.name
                }
            }
        }

        if (holder.layData.visibility != View.VISIBLE){ // no name found, show the number in its place
            holder.layData.visibility = View.VISIBLE
            holder.tvName.text = model.mobile
        }

        holder.tvNumber.text = model.mobile
        // Type 0 gives the incoming label and any other value gives the outgoing one. The date
        // string is read as epoch milliseconds, so a null or non-numeric date throws here.
        holder.tvType.text = if (model.type == 0) (context?.getString(R.string.incomming_call) +" - "+  Utils.getRelativeTimeSpan(context!!,Date(model.date!!.toLong()),Utils.getCurrentLanguage(context))) else (context?.getString(R.string.outgoing_call) + " - "+  Utils.getRelativeTimeSpan(context!!,Date(model.date!!.toLong()),Utils.getCurrentLanguage(context)))
        // A count of 1 shows nothing, while a count of 3 shows "(3)".
        holder.tvCount.text = if(model.count == 1)"" else "(${model.count})"

        // Uses the name's first character, so a contact name found above replaces "?" with, for
        // example, "A" for "Anna".
        if (!model.name.isNullOrEmpty()) holder.tvShortCut.text = model.name!![0].toString()
        else holder.tvShortCut.text = "?"
        // Colors cycle by position. With 7 colors, position 9 uses index 2.
        holder.tvShortCut.setBackgroundColor(colorsArray[position % colorsArray.size])


    }

    // total number of rows
    override fun getItemCount(): Int {
        return  history.size
    }

    override fun getItemViewType(position: Int): Int {
        // Every row reports the same view type, so ads live inside normal item rows rather than in
        // separate rows.
        return TYPE_ITEM
    }

    // stores and recycles views as they are scrolled off screen
    inner class ViewHolder(itemBinding: CallsCustomRowBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        var itemType = 0
        var layData: LinearLayout
        var laySMS: LinearLayout
        var tvName: TextView
        var tvNumber: TextView
        var tvCount: TextView
        var tvType: TextView
        var tvShortCut: TextView
        var imgWhatsApp: ImageView
        var imgInfo: ImageView
        var imgCall:ImageView
        var layDelete: LinearLayout
        var layAddContact: LinearLayout
        var lay_main: ConstraintLayout
        var frameLayout: TemplateView


        init {
            layData = itemView.findViewById(R.id.lay_data)
            laySMS = itemView.findViewById(R.id.lay_sms)
            tvName = itemView.findViewById(R.id.tv_name)
            tvNumber = itemView.findViewById(R.id.tv_number)
            tvCount = itemView.findViewById(R.id.tv_count)
            tvType = itemView.findViewById(R.id.tv_type)
            tvShortCut = itemView.findViewById(R.id.tv_short_cut)
            imgWhatsApp = itemView.findViewById(R.id.img_whatsapp)
            imgInfo = itemView.findViewById(R.id.img_info)
            imgCall = itemView.findViewById(R.id.img_call)
            layDelete = itemView.findViewById(R.id.lay_delete)
            layAddContact = itemView.findViewById(R.id.lay_profile)
            lay_main = itemView.findViewById(R.id.lay_main)

            frameLayout = itemView.findViewById(R.id.ad_frame)


            // adapterPosition is read when the click happens, so the handler uses the row's
            // current position rather than the one it was bound at. SMS is launched directly
            // instead of going through the listener.
            laySMS.setOnClickListener { Utils.launchSMS(context!!,history[this.adapterPosition].mobile) }
            imgWhatsApp.setOnClickListener { itemClickListener.onWhatsappClicked(this.adapterPosition) }
            imgInfo.setOnClickListener { itemClickListener.onInfoClicked(this.adapterPosition) }
            imgCall.setOnClickListener { itemClickListener.onCallClicked(this.adapterPosition) }
            layAddContact.setOnClickListener { itemClickListener.onAddContactClicked(this.adapterPosition) }
            layDelete.setOnClickListener { itemClickListener.onDeleteClicked(this.adapterPosition) }
            // Tapping anywhere on the row body calls the same callback as the info icon.
            lay_main.setOnClickListener { itemClickListener.onInfoClicked(this.adapterPosition) }
        }

    }

    // callbacks for the actions of a row
    interface ItemClickListener {
        fun onWhatsappClicked(position: Int)
        fun onInfoClicked(position: Int)
        fun onCallClicked(position: Int)
        fun onAddContactClicked(position: Int)
        fun onDeleteClicked(position: Int)
    }
}
