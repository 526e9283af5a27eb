package net.dalrolix.world.truenumber.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.dalrolix.world.truenumber.R
import net.dalrolix.world.truenumber.models.TermsPrivacy

/**
 * One row per entry in data, showing its title above its details; the list is shown as given and
 * never changed here.
 */
class TermsServiceAdapter(
        val context: Context?,
        val data: List<TermsPrivacy.Datum>) : RecyclerView.Adapter<TermsServiceAdapter.ViewHolder>() {

    private val mInflater: LayoutInflater = LayoutInflater.from(context)

    // inflates the row layout from xml when needed
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = mInflater.inflate(R.layout.terms_custom_row, parent, false)
        return ViewHolder(view)
    }

    // binds the data to the TextView in each row
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvTitle.text = data[position].title
        holder.tvBody.text=data[position].details
    }

    // total number of rows
    override fun getItemCount(): Int {
        // An empty list shows no rows.
        return data.size
    }


    // stores and recycles views as they are scrolled off screen
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
      var tvTitle: TextView = itemView.findViewById(R.id.tv_title)
      var tvBody: TextView = itemView.findViewById(R.id.tv_body)

    }
}
