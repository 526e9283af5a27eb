/*
 * Shows a list of SingleMessage rows and lets the user search them by number, with native ads
 * placed between rows for users who are not premium. Each bind fills the row's views from dataList
 * and may load an ad into the row's TemplateView. Filtering always searches mFilteredList, a copy
 * made at construction. publishResults then replaces the contents of dataList in place and
 * redraws, so getItemCount and row clicks follow the current search result. The hosting screen
 * gets clicks and the empty or non-empty state of a search through VisitorItemClickListener.
 */
package net.dalrolix.world.truenumber.ui.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.ads.nativetemplates.TemplateView

import net.dalrolix.world.truenumber.R
import net.dalrolix.world.truenumber.models.SingleMessage
import net.dalrolix.world.truenumber.utils.AdUtils
import net.dalrolix.world.truenumber.utils.Constants
import net.dalrolix.world.truenumber.utils.Utils

class MessagesAdapter(
        val context: Context?,
        val dataList: ArrayList<SingleMessage>,
        val itemClickListener: VisitorItemClickListener
) : RecyclerView.Adapter<MessagesAdapter.ViewHolder>(), Filterable {
    private val mInflater: LayoutInflater
    /**
     * This copy is taken once when the adapter is created. It keeps the full set while
     * publishResults clears and refills dataList.
     */
    var mFilteredList: ArrayList<SingleMessage> = ArrayList(dataList)

    interface VisitorItemClickListener {
        fun onWhatsappClicked(position: Int, number: String?)
        fun onCallClicked(position: Int, number: String?)
        fun onSearchChange(result:Int)
        fun onMessageClick(position: Int, number: String?,name: String?)
        fun onInfoClicked(position: Int, number: String?)

    }

    // inflates the row layout from xml when needed
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = mInflater.inflate(R.layout.message_custom_row, parent, false)
        return ViewHolder(view)
    }

    // binds the data to the view and textview in each row
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {



        // Positions 0, 20, 40 and so on carry an ad, which loads only while the list is not
        // scrolling. For example, 40 % 20 == 0, so row 40 gets an ad, while row 41 hides the ad
        // view.
        if (!Constants.IS_PREMIUM) {
            if (position % 20 == 0) {
                if (!Constants.isScrolling) {
                    holder.frameLayout.visibility = View.VISIBLE
                    AdUtils.refreshAd(holder.frameLayout, context!!, Constants.NATIVE_AD)
                }
            } else {
                holder.frameLayout.visibility = View.GONE
            }
        }
        holder.tvName.text = dataList[position].number
        val name = dataList[position].name

        if(!name.isNullOrEmpty()){
            Log.d("current name", name)

        }
        // A body shorter than 50 characters is shown whole. A body of 73 characters shows only
        // characters 0 to 49.
        holder.tvBody.text = if( (dataList[position].body!!.length < 50  )) dataList[position].body!!
        else dataList[position].body!!.substring(0,50)
        // The time is shown relative to now, in the current app language.
        holder.tvTime.text = Utils.getRelativeTimeSpan(context!!, dataList[position].date!!, Utils.getCurrentLanguage(context)).toString()
    }

    // total number of rows
    override fun getItemCount(): Int {
        // This counts dataList rather than the snapshot, so the row count follows the last filter
        // result.
        return dataList.size
    }

    override fun getFilter(): Filter {
        return messageFilter
    }

    private val messageFilter: Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults? {
            val filteredList = ArrayList<SingleMessage>()
            // An empty query returns the whole snapshot, which restores the full list.
            if (constraint.length == 0) {
                filteredList.addAll(mFilteredList)
            } else {
                // The predicate trim strips leading and trailing spaces and control characters.
                val filterPattern: String = constraint.toString().toLowerCase().trim { it <= ' ' }

                for (item in mFilteredList) {
                    // a message without a number is passed over
                    if (item.number.isNullOrEmpty()) continue
                    // This is a case-insensitive substring match on the number only. The name and
                    // body are never searched.
                    if (item.number!!.toLowerCase().contains(filterPattern))
                        filteredList.add(item)
                }
            }
            val results = FilterResults()
            results.values = filteredList
            return results
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // dataList is cleared first so that it ends up holding only the results. The listener
            // receives 0 when nothing matched and 1 otherwise.
            dataList.clear()
            if ((results.values as ArrayList<*>).isEmpty()) {
                itemClickListener.onSearchChange(0)
            }else{
                itemClickListener.onSearchChange(1)

            }
            if (results.values != null) dataList.addAll(results.values as ArrayList<SingleMessage>)
            else dataList.addAll(ArrayList())
            notifyDataSetChanged()
        }
    }

    // stores and recycles views as they are scrolled off screen
    inner class ViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvName: TextView
        var tvBody: TextView
        var tvTime: TextView
        var layData: ConstraintLayout
        var frameLayout: TemplateView

        init {
            tvName=itemView.findViewById(R.id.tv_name)
            tvBody=itemView.findViewById(R.id.tv_body)
            tvTime=itemView.findViewById(R.id.tv_time)
            layData=itemView.findViewById(R.id.lay_data)
            frameLayout = itemView.findViewById(R.id.ad_frame)
            layData.setOnClickListener {
                // The row is looked up in dataList at click time through adapterPosition, so
                // during a search the click refers to the filtered row.
                itemClickListener.onMessageClick(adapterPosition,this@MessagesAdapter.dataList[adapterPosition].number!! ,this@MessagesAdapter.dataList[adapterPosition].number!!)
            }
        }
    }

    init {
        // This runs after the property initializers above and before any row is inflated.
        mInflater = LayoutInflater.from(context)
    }
}
