/*
 * Lists messages held in a JSONArray as rows showing each message's body and its time relative to
 * now. Ads follow the same rule as the other adapters. A row that is not a multiple of 20, or that
 * is bound while scrolling, hides its ad view. Each bind re-parses the array element at that
 * position, reads its "body" and "date" strings, converts the date to milliseconds and formats the
 * gap to the current time at minute resolution. The row count is read from the array on every
 * call.
 */
package net.dalrolix.world.truenumber.ui.adapters

import android.content.Context
import android.text.format.DateUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.ads.nativetemplates.TemplateView

import java.util.Calendar
import java.util.Date

import net.dalrolix.world.truenumber.R
import net.dalrolix.world.truenumber.utils.AdUtils
import net.dalrolix.world.truenumber.utils.Constants

import org.json.JSONArray
import org.json.JSONObject

class MessageDetailsAdapter(
    var context: Context,
    var messages: JSONArray
) : RecyclerView.Adapter<MessageDetailsAdapter.ViewHolder>() {
    private val mInflater: LayoutInflater = LayoutInflater.from(context)

    // inflates the row layout from xml when needed
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = mInflater.inflate(R.layout.message_details_custom_row, parent, false)
        return ViewHolder(view)
    }

    // binds the data to the TextView in each row
    override fun onBindViewHolder(holder: MessageDetailsAdapter.ViewHolder, position: Int) {

        // When the user is premium, the ad view keeps the visibility its layout declares.
        if (!Constants.IS_PREMIUM) {
            // Create Ad here
            if (position % 20 == 0 && !Constants.isScrolling()) {
                holder.frameLayout.visibility = View.VISIBLE
                AdUtils.refreshAd(holder.frameLayout, context, Constants.NATIVE_AD)
            } else {
                holder.frameLayout.visibility = View.GONE
            }
            // Every 20th position is an Ad!
        }

        // The element is turned to text and parsed again into a JSONObject; getString throws a
        // JSONException if "body" or "date" is absent.
        var message = JSONObject(messages.get(position).toString())
        holder.messageBody.text = message.getString("body")
        var msgDate = message.getString("date")
        Log.e("date", msgDate!!)
        // The date text is parsed by the Date(String) constructor, which throws
        // IllegalArgumentException for text it cannot parse.
        var time = Date(msgDate).time;
        val now = Calendar.getInstance().timeInMillis

        // With MINUTE_IN_MILLIS as the smallest unit, a message timed 5 minutes before now shows
        // as "5 minutes ago", and one 5 minutes ahead shows as "in 5 minutes".
        val ago = DateUtils.getRelativeTimeSpanString(time, now, DateUtils.MINUTE_IN_MILLIS)
        holder.tvMessageTime.text = ago.toString();
    }

    // total number of rows
    override fun getItemCount(): Int {
        return messages.length()
    }

    // stores and recycles views as they are scrolled off screen
    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var messageBody: TextView
        var tvMessageTime: TextView
        var frameLayout: TemplateView
        /**
         * The views are looked up once per inflated row and reused on every later bind.
         */
        init {
            messageBody = itemView.findViewById(R.id.tv_message_body)
            tvMessageTime = itemView.findViewById(R.id.tv_message_time)
            frameLayout=itemView.findViewById(R.id.ad_frame)
        }
    }

    // allows clicks events to be caught
    interface ItemClickListener {
        fun onItemClick(position: Int)
    }

}
