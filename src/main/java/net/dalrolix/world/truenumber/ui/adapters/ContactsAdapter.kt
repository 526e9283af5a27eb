/*
 * A RecyclerView adapter that lists contacts. Each row shows the name, the number and a coloured
 * initial badge, plus a WhatsApp icon for numbers found in allWhats. Non-premium users also see a
 * native ad slot every 20 rows while the list is not scrolling. The filter searches mFilteredList,
 * a copy taken at construction, and rewrites dataList in place. getSections builds the section
 * positions, so it must run before getPositionForSection. Icon taps pass the row position and
 * mobile number to ContactsActions.
 */
package net.dalrolix.world.truenumber.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.SectionIndexer
import android.widget.TextView

import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView

import com.google.android.ads.nativetemplates.TemplateView

import java.util.Locale

import net.dalrolix.world.truenumber.R
import net.dalrolix.world.truenumber.models.ContactsRequest
import net.dalrolix.world.truenumber.utils.AdUtils
import net.dalrolix.world.truenumber.utils.Constants
import net.dalrolix.world.truenumber.utils.Utils

class ContactsAdapter(dataList: ArrayList<ContactsRequest.Contact>, contactsActions: ContactsActions, allWhats: ArrayList<String>, context: Context, countryCodeValue: String) : RecyclerView.Adapter<ContactsAdapter.ViewHolder>(), SectionIndexer, Filterable {

    var dataList: ArrayList<ContactsRequest.Contact>
    /**
     * Snapshot of the contacts as first given. Every search runs against this copy, so clearing
     * dataList in publishResults never loses contacts.
     */
    lateinit var mFilteredList: ArrayList<ContactsRequest.Contact>
    var contactsActions: ContactsActions
    var allWhats: ArrayList<String>
    var context: Context
    /**
     * Badge palette. A row picks its colour by position modulo the palette size, so position 23
     * with 7 colours uses index 2.
     */
    private var colorsArray: IntArray

    /**
     * First adapter index of each section, kept in the same order as the array getSections
     * returns. It stays null until getSections runs.
     */
    private var mSectionPositions: ArrayList<Int>? = null


    init {
        this.dataList = dataList
        this.contactsActions = contactsActions
        this.allWhats = allWhats
        this.context = context
        this.colorsArray = context.resources.getIntArray(R.array.rainbow)
        mFilteredList = ArrayList(this.dataList)
    }


    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): ViewHolder {
        @SuppressLint("InflateParams") val cardView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.contacts_custom_row, null)
        return ViewHolder(cardView)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(@NonNull holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {

        // Shows the ad slot at rows 0, 20, 40 and so on. Any other bind hides it, so a recycled
        // view does not keep an ad.
        if (!Constants.IS_PREMIUM && position % 20 == 0 && !Constants.isScrolling) {
            holder.frameLayout.visibility = View.VISIBLE
            AdUtils.refreshAd(holder.frameLayout, context, Constants.NATIVE_AD)
        } else {
            holder.frameLayout.visibility = View.GONE
        }

        val contact: ContactsRequest.Contact = dataList[position]
        holder.tvName.text = contact.name
        holder.tvMobile.text = contact.mobile
        // An empty name falls back to "?" instead of indexing the first character.
        holder.tvShortCut.text =
            if (contact.name.isNotEmpty()) contact.name[0].toString() else "?"
        holder.tvShortCut.setBackgroundColor(colorsArray[position % colorsArray.size])
        // Shows the icon only for numbers longer than 10 characters whose last 9 characters appear
        // in allWhats. For example, "+201234567890" is checked as "234567890".
        if (dataList[position].mobile.length > 10 && allWhats.contains(
                dataList[position].mobile.substring(
                    dataList[position].mobile.length - 9, dataList[position].mobile.length
                )
            )
        ) {
            holder.imgWhatsapp.visibility = View.VISIBLE
        } else {
            holder.imgWhatsapp.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    /**
     * onSearchChange receives 0 when a search finds nothing and 1 otherwise.
     */
    interface ContactsActions {
        fun onCallClicked(position: Int, number: String)
        fun onWhatsappClicked(position: Int, number: String)
        fun onSMSClicked(position: Int, number: String)
        fun onSearchChange(result: Int)
    }

    /**
     * Creates one section per distinct uppercased first character, in order of first appearance,
     * and records that row in mSectionPositions. A contact with an empty name contributes an
     * empty-string section, and a contact that throws is skipped.
     */
    @NonNull
    override fun getSections(): Array<String> {
        val sections: MutableList<String> = ArrayList()
        mSectionPositions = ArrayList()
        val size = dataList.size
        for (i in 0 until size) {
            try {
                val section =
                    if (dataList[i].name.isNotEmpty()) dataList[i].name[0].toString()
                        .uppercase(Locale.getDefault()) else dataList[i].name
                        .uppercase(Locale.getDefault())
                if (!sections.contains(section)) {
                    sections.add(section)
                    mSectionPositions!!.add(i)
                }
            } catch (_: Exception) {
            }
        }
        return sections.toTypedArray()
    }


    /**
     * Reads the list built by the last getSections call, so sectionIndex must be below that call's
     * section count.
     */
    override fun getPositionForSection(sectionIndex: Int): Int {
        return mSectionPositions!![sectionIndex]
    }

    /**
     * Every position reports section 0.
     */
    override fun getSectionForPosition(i: Int): Int {
        return 0
    }


    @NonNull
    override fun getFilter(): Filter {
        return contactFilter
    }

    private val contactFilter: Filter = object : Filter() {
        // Lowercases and trims the query, then keeps contacts whose lowercased name contains it or
        // whose mobile contains it as typed. An empty query keeps all contacts. A blank query
        // passes the isNotEmpty check but trims to "", which also matches every contact.
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val filteredList: MutableList<ContactsRequest.Contact> = ArrayList()

            if (constraint.isNotEmpty()) {
                val filterPattern = constraint.toString().lowercase(Locale.getDefault()).trim { it <= ' ' }

                for (contact in mFilteredList) {
                    if (contact.name.lowercase(Locale.getDefault()).contains(filterPattern) || contact.mobile.contains(
                            filterPattern
                        )
                    ) filteredList.add(contact)
                }

            } else {
                filteredList.addAll(mFilteredList)
            }
            val results = FilterResults()
            results.values = filteredList
            return results
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun publishResults(constraint: CharSequence, results: FilterResults) {

            // Clears and refills dataList in place with the results, reports whether it is empty,
            // then redraws every row. Any position held from before the filter now refers to the
            // new contents.
            dataList.clear()

            if ((results.values as ArrayList<ContactsRequest.Contact>).isEmpty())
                contactsActions.onSearchChange(0)
            else
                contactsActions.onSearchChange(1)

            dataList.addAll(results.values as ArrayList<ContactsRequest.Contact>)
            notifyDataSetChanged()
        }


    }


    /**
     * ViewHolder
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        var tvName: TextView = itemView.findViewById(R.id.tv_name)
        var tvMobile: TextView = itemView.findViewById(R.id.tv_number)
        var tvShortCut: TextView = itemView.findViewById(R.id.tv_short_cut)
        var imgWhatsapp: ImageView = itemView.findViewById(R.id.img_whatsapp)
        var imgSMS: ImageView = itemView.findViewById(R.id.img_sms)
        var imgCall: ImageView = itemView.findViewById(R.id.img_call)
        var frameLayout: TemplateView = itemView.findViewById(R.id.ad_frame)

        /**
         * Aligns names left when the current language is "en" and right for every other language.
         */
        init {
            if (Utils.getCurrentLanguage(context) == "en") {
                tvName.gravity = Gravity.LEFT
            } else {
                tvName.gravity = Gravity.RIGHT
            }

            // Reads adapterPosition at tap time, so each listener follows whatever row the
            // recycled holder currently shows.
            imgCall.setOnClickListener { contactsActions.onCallClicked(adapterPosition, dataList[adapterPosition].mobile) }
            imgWhatsapp.setOnClickListener {
                contactsActions.onWhatsappClicked(
                    adapterPosition, dataList[adapterPosition].mobile
                )
            }
            imgSMS.setOnClickListener { contactsActions.onSMSClicked(adapterPosition, dataList[adapterPosition].mobile) }


            // A tap on the row itself does nothing, and onClick below is empty.
            itemView.setOnClickListener {
            }
        }

        override fun onClick(v: View) {

        }
    }
}
