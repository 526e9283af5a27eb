/*
 * Binds a list of visitors to RecyclerView rows, each showing a name, a date, a colored initial
 * badge and an address derived from the visitor's latitude and longitude through
 * Utils.getCompleteAddressString. When the premium flag is off and the scrolling flag is clear,
 * rows at every twentieth position also show a native ad. Clicks on a row's WhatsApp, info and
 * call icons and on its address go to the VisitorItemClickListener given at construction, with the
 * row's adapter position. The context is dereferenced with !!, so it must be non-null.
 */
package net.dalrolix.world.truenumber.ui.adapters

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.ads.nativetemplates.TemplateView
import com.libRG.CustomTextView
import net.dalrolix.world.truenumber.R
import net.dalrolix.world.truenumber.models.WhoVisitedResponse
import net.dalrolix.world.truenumber.utils.AdUtils
import net.dalrolix.world.truenumber.utils.Constants
import net.dalrolix.world.truenumber.utils.Utils

class VisitorsAdapter(
    val context: Context?,
    val visitors: ArrayList<WhoVisitedResponse.Visitor>,
    val itemClickListener: VisitorItemClickListener
) : RecyclerView.Adapter<VisitorsAdapter.ViewHolder>() {

    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * The !! throws while the adapter is being built if the context is null. Rows take colors in
     * turn, by position modulo the array size.
     */
    private var colorsArray = context?.resources?.getIntArray(R.array.rainbow)!!

    // inflates the row layout from xml when needed
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = mInflater.inflate(R.layout.viewer_custom_row, parent, false)
        return ViewHolder(view)
    }

    // binds the data to the TextView in each row
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Positions 0, 20, 40 and so on get an ad. Views are recycled, so the else branch hides an
        // ad frame left over from an earlier ad row.
        if (!Constants.IS_PREMIUM && position % 20 == 0&&!Constants.isScrolling) {
            holder.frameLayout.visibility = View.VISIBLE
            AdUtils.refreshAd(holder.frameLayout, context!!, Constants.NATIVE_AD)
        } else {
            holder.frameLayout.visibility = View.GONE
        }

        val visitor = visitors[position]

        Log.d("current position", position.toString())

        // long addresses are wrapped onto two lines at a separator after the 30th character
        holder.tvAddrress.text = if (getLocationName(visitor.lat,visitor.lng).length > 40) {

            // The loop keeps the last separator it finds, so the break falls at the latest
            // separator before the 40th character. For example, with separators at 32 and 37,
            // space becomes 37.
            var space = 0
            val adress1 = getLocationName(visitor.lat,visitor.lng).substring(0, 40)
            // Only indices 30 to 39 are scanned, because adress1 is 40 characters long. Each
            // getLocationName call in this branch looks the address up again.
            for (i in 30 until adress1.length) {
                if (adress1.get(i).toString() == " " || adress1.get(i).toString() == "," || adress1.get(
                        i
                    ).toString() == "\u066C"
                ) {
                    space = i
                }
            }
            // The separator itself is dropped: with space = 35, line one is characters 0–34 and
            // line two starts at 36. Without a separator there the address stays on one line.
            if (space == 0) getLocationName(visitor.lat,visitor.lng)
            else getLocationName(visitor.lat,visitor.lng).substring(0, space) + "\n" + getLocationName(
                visitor.lat,visitor.lng
            )
                .substring(
                    space + 1, getLocationName(
                        visitor.lat,visitor.lng
                    ).length
                )
        } else {
            getLocationName(visitor.lat,visitor.lng)
        }


        holder.tvName.text = visitor.name
        holder.tv_time.text = visitor.date

        // With seven colors, position 9 uses colorsArray[2].
        holder.tvShortCut.setBackgroundColor(colorsArray[position % colorsArray.size])

        // An empty name shows "?" in the badge instead of a first letter.
        if(visitor.name.length>0)
            holder.tvShortCut.text = visitor.name.get(0).toString()
        else{
            holder.tvShortCut.text="?"
        }

        // The address is left-aligned only when the language is "en" and right-aligned for every
        // other language.
        if (Utils.getCurrentLanguage(context!!) == "en") {
            holder.tvAddrress.gravity = Gravity.LEFT
        } else {
            holder.tvAddrress.gravity = Gravity.RIGHT
        }


    }

    override fun getItemCount(): Int {
        return visitors.size
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layNum: LinearLayout = itemView.findViewById(R.id.lay_data)
       var tvName: TextView = itemView.findViewById(R.id.tv_name)
       var tvAddrress: TextView = itemView.findViewById(R.id.tv_address)
        var tv_time: TextView = itemView.findViewById(R.id.tv_time)
        var tvShortCut: CustomTextView = itemView.findViewById(R.id.tv_short_cut)
        var imgWhatsApp: ImageView = itemView.findViewById(R.id.img_whatsapp)
        var imgInfo: ImageView = itemView.findViewById(R.id.img_info)
        var imgCall: ImageView = itemView.findViewById(R.id.img_call)
        var frameLayout: TemplateView = itemView.findViewById(R.id.ad_frame)

        init {

            // adapterPosition is read when the click happens, so it follows later inserts or
            // removals. The listener must map it back into visitors.
            imgWhatsApp.setOnClickListener {
                itemClickListener.onWhatsappClicked(adapterPosition)
            }

            imgInfo.setOnClickListener {
                itemClickListener.onInfoClicked(adapterPosition)
            }

            imgCall.setOnClickListener {
                itemClickListener.onCallClicked(adapterPosition)
            }

            // Rows without an address, which have empty text, ignore clicks.
            tvAddrress.setOnClickListener {
                val adress = tvAddrress.text
                if (adress.length > 0)
                    itemClickListener.onAddressClicked(adapterPosition)
            }

        }
    }
    interface VisitorItemClickListener {
        fun onWhatsappClicked(position: Int)
        fun onInfoClicked(position: Int)
        fun onCallClicked(position: Int)
        fun onAddressClicked(position: Int)
    }

    private fun getLocationName(lat:String,lng:String):String{
        var locationName = ""

        if (lat.length!=0 &&!lat.equals("0.0")&&!lat.equals("dgdg"))
            locationName =  Utils.getCompleteAddressString(
                context!!,
                lat.toDouble(),
                lng.toDouble())!!

        return locationName
    }
}
