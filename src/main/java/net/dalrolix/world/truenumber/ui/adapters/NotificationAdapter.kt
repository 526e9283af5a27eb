/*
 * Lists notifications in a RecyclerView and can show a native ad slot in some rows.
 * onCreateViewHolder inflates a row, and ViewHolder looks up its views and wires its clicks once
 * per row. onBindViewHolder then fills those views from allNotifications and shows or hides the ad
 * slot. Taps on a row or its delete icon reach the VisitorItemClickListener only as positions, and
 * any change to the list happens there. getItemCount reads the same list, so the adapter must be
 * notified after allNotifications changes.
 */
package net.dalrolix.world.truenumber.ui.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.ads.nativetemplates.TemplateView
import net.dalrolix.world.truenumber.R
import net.dalrolix.world.truenumber.models.NotificationResponse
import net.dalrolix.world.truenumber.utils.AdUtils
import net.dalrolix.world.truenumber.utils.Constants

class NotificationAdapter(
    val context: Context?,
    var allNotifications: ArrayList<NotificationResponse.Notification>,
    val itemClickListener: VisitorItemClickListener
) : RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {
    private val mInflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = mInflater.inflate(R.layout.notification_custom_row, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Log.d("current position", position.toString())

        // Non-premium users get a native ad on every 20th row while the list is idle
        if (!Constants.IS_PREMIUM && position % 20 == 0 && !Constants.isScrolling()) {
            holder.frameLayout.visibility = View.VISIBLE
            // The context!! here only throws when an ad is actually requested with a null context.
            AdUtils.refreshAd(holder.frameLayout, context!!, Constants.NATIVE_AD)
        } else {
            // Holders are recycled, so a view that showed an ad at row 0 would keep it visible
            // when rebound to row 7 without this reset.
            holder.frameLayout.visibility = View.GONE
        }

        // The ad sits inside the same row as the notification at that index, so ads never shift
        // list positions.
        holder.tvTitle.text = allNotifications[position].title
        holder.tvBody.text = allNotifications[position].message
        holder.tvDate.text = allNotifications[position].date
    }

    override fun getItemCount(): Int {
        return allNotifications.size
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var tvTitle: TextView
        var tvBody: TextView
        var imgDelete: ImageView
        var tvDate: TextView
        var frameLayout: TemplateView

        init {
            tvTitle = itemView.findViewById(R.id.tv_title)
            tvBody = itemView.findViewById(R.id.tv_body)
            imgDelete = itemView.findViewById(R.id.img_delete)
            tvDate = itemView.findViewById(R.id.tv_date)
            frameLayout = itemView.findViewById(R.id.ad_frame)

            // adapterPosition is read at click time, not bind time, so a tap still reports the
            // right index after notified inserts or removals.
            imgDelete.setOnClickListener {
                itemClickListener.onDeleteNotification(adapterPosition)
            }
            itemView.setOnClickListener {
                itemClickListener.onNotificationClick(adapterPosition)
            }
        }

    }

    /**
     * The receiver gets a position and must index allNotifications itself.
     */
    interface VisitorItemClickListener {
        fun onNotificationClick(position: Int)
        fun onDeleteNotification(position: Int)
    }
}
