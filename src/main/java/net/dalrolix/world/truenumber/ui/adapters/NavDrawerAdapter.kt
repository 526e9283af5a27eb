/*
 * Builds a navigation drawer list from a profile header, one row per entry of titleList and a
 * footer. getItemCount and getItemViewType place the header at position 0, rows at 1 to
 * titleList.size and the footer after them, so onBindViewHolder reads titleList and iconList at
 * position minus one. Each ViewHolder looks up its views once when created, and its click handler
 * reports the adapter position to ItemClickListener, so the listener sees positions shifted by the
 * header. Header binding shows the user's avatar, name and mobile; the footer is inflated but
 * nothing is bound into it.
 */
package net.dalrolix.world.truenumber.ui.adapters

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import net.dalrolix.world.truenumber.R
import net.dalrolix.world.truenumber.TrueApp
import net.dalrolix.world.truenumber.databinding.NavDrawerCustomRowBinding
import net.dalrolix.world.truenumber.databinding.NavFooterMainBinding
import net.dalrolix.world.truenumber.databinding.NavHeaderMainBinding
import net.dalrolix.world.truenumber.ui.activities.edit_profile.EditProfileActivity
import net.dalrolix.world.truenumber.ui.activities.register_screen.models.RegisterResponse
import net.dalrolix.world.truenumber.utils.Constants
import net.dalrolix.world.truenumber.utils.Utils

class NavDrawerAdapter(
    val context: Context,
    val user: RegisterResponse.TrueUser,
    val itemClickListener: ItemClickListener
) : RecyclerView.Adapter<NavDrawerAdapter.ViewHolder>() {

    private val mInflater: LayoutInflater
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder and the
     * ViewHolder init; they only need to be distinct.
     */
    val TYPE_HEADER = 1
    val TYPEITEM = 2
    val TYPE_FOOTER = 3
    private var mClickListener: ItemClickListener? = null

    lateinit var headerBinding: NavHeaderMainBinding
    lateinit var footerBinding: NavFooterMainBinding
    lateinit var rowBinding: NavDrawerCustomRowBinding

    init {
        this.mInflater = LayoutInflater.from(context)
    }

    /**
     * Property initializers and init blocks run in declaration order. This block therefore runs
     * before titleList reads its strings from context, so they come in the app's language.
     */
    init {
        TrueApp().setLocale(context, Utils.getCurrentLanguage(context))
        Constants.LANGUAGE = Utils.getCurrentLanguage(context)
    }

    /**
     * With 11 entries, this list fixes getItemCount at 13, so the footer sits at position 12.
     */
    val titleList = listOf<String>(
        context.getString(R.string.unlock_premium),
        context.getString(R.string.notification),
        context.getString(R.string.who_viewed),
        context.getString(R.string.action_settings),
        context.getString(R.string.near_by),
        context.getString(R.string.support),
        context.getString(R.string.faq),
        context.getString(R.string.chat),
        context.getString(R.string.about_us),
        context.getString(R.string.terms_conditions),
        context.getString(R.string.log_out)
    )

    /**
     * Matched to titleList by index, so both lists must keep the same length and order; if this
     * list were shorter, iconList[position - 1] would throw for the last rows.
     */
    val iconList =
        listOf<Int>(
            R.drawable.ic_crownsmall_icon,
            R.drawable.ic_notifications_small_icon,
            R.drawable.ic_who_viewd_small_icon,
            R.drawable.ic_settings_small_icon,
            R.drawable.ic_near_by_small_icon,
            R.drawable.ic_near_by_small_icon,
            R.drawable.ic_faq_small_icon,
            R.drawable.ic_large_whatsapp,
            R.drawable.ic_about_us_small_icon,
            R.drawable.ic_terms_condtionss_mall,
            R.drawable.shutdown
        )

    /**
     * headerBinding, footerBinding and rowBinding each hold only the most recently inflated binding
     * of their type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (viewType == TYPE_HEADER) {

            headerBinding = NavHeaderMainBinding.inflate(mInflater, parent, false)
            return ViewHolder(headerBinding, viewType)
        } else if (viewType == TYPE_FOOTER) {
            footerBinding = NavFooterMainBinding.inflate(mInflater, parent, false)
            return ViewHolder(footerBinding, viewType)
        }

        rowBinding = NavDrawerCustomRowBinding.inflate(mInflater, parent, false)
        return ViewHolder(rowBinding, viewType)

    }

    /**
     * The row at position p shows titleList[p - 1] and iconList[p - 1]; for example, position 6
     * shows the sixth title, support, which gets its own style below.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        if (getItemViewType(position) == TYPEITEM) {
            // Constants.IS_PREMIUM is read at bind time, so a change shows only after the row at
            // position 1 is bound again.
            if (Constants.IS_PREMIUM && position == 1) {
                holder.tvTitle.text = context.getString(R.string.manage_subs)
            } else {
                holder.tvTitle.text = titleList[position - 1]
            }

            holder.imgIcom.setImageResource(iconList[position - 1])

            // Both branches set visibility, margins and color because holders are recycled: a
            // holder styled for position 6 and then reused elsewhere would otherwise keep the
            // hidden icon and gray text.
            if (position == 6) {
                holder.imgIcom.visibility = View.GONE
                Utils.setMargins(holder.tvTitle, 16, 60, 10, 10)
                holder.tvTitle.setTextColor(Color.parseColor("#777777"))
            } else {
                holder.imgIcom.visibility = View.VISIBLE
                Utils.setMargins(holder.tvTitle, 0, 0, 0, 0)
                // titleColors is the layout's color list, captured before any bind, so this
                // restores the default look.
                holder.tvTitle.setTextColor(holder.titleColors)
            }
        } else {
            if (getItemViewType(position) == TYPE_HEADER) {
                Glide.with(context)
                    .applyDefaultRequestOptions(
                        RequestOptions().error(R.drawable.ic_userpicupdate)
                            .placeholder(R.drawable.ic_userpicupdate)
                    )
                    .load(user.avatar)
                    .into(holder.imgProfile)

                holder.tvUserName.text = user.name
                // With mobile "123", English shows "+123" and every other language shows "123+".
                if (Utils.getCurrentLanguage(context) == "en") {
                    holder.tvMobile.text = "+${user.mobile}"

                } else {
                    holder.tvMobile.text = "${user.mobile}+"
                }

            }
        }
    }

    override fun getItemCount(): Int {
        return titleList.size + 2
    }

    /**
     * With 11 titles, position 0 is the header, 12 is the footer and 1 to 11 are rows.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) return TYPE_HEADER
        else if (position == titleList.size + 1) return TYPE_FOOTER
        return TYPEITEM
    }

    inner class ViewHolder(itemBinding: ViewBinding, viewType: Int) :
        RecyclerView.ViewHolder(itemBinding.root) {

        lateinit var tvTitle: TextView
        lateinit var imgIcom: ImageView
        lateinit var titleColors: ColorStateList


        lateinit var imgBack: ImageView
        lateinit var imgProfile: ImageView
        lateinit var tvUserName: TextView
        lateinit var tvMobile: TextView
        lateinit var tvEditProfile: TextView

        init {

            // Set once per holder, so the position is read at click time through
            // getAdapterPosition and stays right after recycling; the header reports 0 and the
            // footer 12. getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the
            // holder's position is not known.
            itemView.setOnClickListener {
                itemClickListener.onRowClicked(getAdapterPosition())
            }

            if (viewType == TYPEITEM) {
                if (getAdapterPosition() == 1) {
                    itemView.visibility = View.GONE
                }

                // The header layout also has an R.id.tv_name view, used there as tvUserName; each
                // holder assigns only the fields for its own view type, so reading another type's
                // fields throws UninitializedPropertyAccessException.
                tvTitle = itemView.findViewById(R.id.tv_name)
                imgIcom = itemView.findViewById(R.id.img_icon)
                titleColors = tvTitle.textColors
            } else if (viewType == TYPE_HEADER) {
                imgBack = itemView.findViewById(R.id.img_back)
                // For Arabic the back arrow is turned to point the other way.
                if (Utils.getCurrentLanguage(context) == "ar") {
                    imgBack.rotation = 180f
                }
                imgProfile = itemView.findViewById(R.id.img_profile)
                tvUserName = itemView.findViewById(R.id.tv_name)
                tvMobile = itemView.findViewById(R.id.tv_phone_number)
                tvEditProfile = itemView.findViewById(R.id.tv_edit)


                // Opens EditProfileActivity from the adapter's context directly, without going
                // through ItemClickListener.
                tvEditProfile.setOnClickListener {
                    context.startActivity(
                        Intent(
                            context,
                            EditProfileActivity::class.java
                        )
                    )
                }

                imgBack.setOnClickListener {
                    itemClickListener.onBackClicked()
                }
            }


        }
    }

    interface ItemClickListener {
        fun onRowClicked(position: Int)
        fun onBackClicked()
    }
}
