/*
 * Shows a list of nearby users, one row each with name, mobile and avatar. onBindViewHolder reads
 * nearby by position, while each ViewHolder wires its row and its WhatsApp, info and call icons
 * once, at creation, to VisitorItemClickListener, passing the adapter position read at click time.
 * The list is kept by reference, and getItemCount reads its size, so changes to it need the usual
 * notify calls before rows update.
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

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import net.dalrolix.world.truenumber.R
import net.dalrolix.world.truenumber.models.NearbyResponse
import net.dalrolix.world.truenumber.utils.Utils

class NearbyAdapter(
    val context: Context?,
    val nearby: ArrayList<NearbyResponse.NearUser>,
    val itemClickListener: VisitorItemClickListener
) : RecyclerView.Adapter<NearbyAdapter.ViewHolder>() {

    /**
     * Although context is typed nullable, it must be non-null: this inflater lookup and the !! in
     * onBindViewHolder both depend on it.
     */
    private val mInflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = mInflater.inflate(R.layout.nearby_custom_row, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val user = nearby[position]
        Log.d("current position", position.toString())
        holder.tvNumber.text = user.mobile
        // Mobile "123" shows as "+123" in English and as "123+" in any other language.
        if (Utils.getCurrentLanguage(context!!) == "en") {
            holder.tvNumber.text = "+${user.mobile}"

        } else {
            holder.tvNumber.text = "${user.mobile}+"
        }
        holder.tvName.text = user.name

        // The placeholder shows while the avatar loads, and the error image shows if the load
        // fails.
        Glide.with(context).applyDefaultRequestOptions(
            RequestOptions().error(R.drawable.ic_user_)
                .placeholder(R.drawable.ic_user_)
        ).load(user.avatar).into((holder.img_profile))

    }

    override fun getItemCount(): Int {
        return nearby.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var tvName: TextView
        lateinit var tvNumber: TextView
        lateinit var imgWhatsApp: ImageView
        lateinit var imgInfo: ImageView
        lateinit var img_profile: ImageView
        lateinit var imgCall: ImageView

        init {

            tvName = itemView.findViewById<TextView>(R.id.tv_name)
            tvNumber = itemView.findViewById<TextView>(R.id.tv_number)
            imgWhatsApp = itemView.findViewById<ImageView>(R.id.img_whatsapp)
            imgInfo = itemView.findViewById<ImageView>(R.id.img_info)
            imgCall = itemView.findViewById<ImageView>(R.id.img_call)
            img_profile = itemView.findViewById<ImageView>(R.id.img_near)
            // Listeners are attached once per holder rather than in onBindViewHolder, so positions
            // come from getAdapterPosition at click time and stay correct after recycling; the
            // value is RecyclerView.NO_POSITION (-1) when the holder has no current position.
            itemView.setOnClickListener {
                itemClickListener.onViewerClicked(getAdapterPosition())
            }

            imgWhatsApp.setOnClickListener {
                itemClickListener.onWhatsappClicked(getAdapterPosition())
            }

            // Only the info callback also receives the tapped icon view.
            imgInfo.setOnClickListener {
                itemClickListener.onInfoClicked(getAdapterPosition(), it)
            }

            imgCall.setOnClickListener {
                itemClickListener.onCallClicked(getAdapterPosition())
            }
        }

    }

    interface VisitorItemClickListener {
        fun onViewerClicked(position: Int)
        fun onWhatsappClicked(position: Int)
        fun onInfoClicked(position: Int, view: View)
        fun onCallClicked(position: Int)
    }

}
