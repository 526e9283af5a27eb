package net.dalrolix.world.truenumber.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import net.dalrolix.world.truenumber.R
import net.dalrolix.world.truenumber.models.SearchByNumberResponse

class GrayResultAdapter(
    context: Context?,
    var data: MutableList<SearchByNumberResponse.Data>,
    var itemClickListener: ItemClickListener
) : RecyclerView.Adapter<GrayResultAdapter.ViewHolder>() {
    private val mInflater: LayoutInflater
    private var mClickListener: ItemClickListener? = null
    private var colorsArray: IntArray

    // data is passed into the constructor
    init {
        mInflater = LayoutInflater.from(context)
        // Context must be non-null here because the !! throws otherwise. R.array.rainbow must also
        // hold at least one color, or the modulo in onBindViewHolder divides by zero.
        colorsArray = context?.resources?.getIntArray(R.array.rainbow)!!
    }

    // inflates the row layout from xml when needed
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = mInflater.inflate(R.layout.gray_result_custom_row, parent, false)
        return ViewHolder(view)
    }

    // binds the data to the TextView in each row
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvName.text = data[position].name
        // An empty name shows "?" as its initial instead of failing on get(0).
        if (data[position].name.length > 0) {
            holder.tvShortCut.text = data[position].name.get(0).toString()

        } else holder.tvShortCut.text = "?"

        // Colors cycle by position. With 7 entries, row 9 gets colorsArray[2].
        holder.tvShortCut.setBackgroundColor(
            colorsArray[position % colorsArray.size]
        ) // change the row color based on position
    }

    // total number of rows
    override fun getItemCount(): Int {
        return data.size
    }

    // stores and recycles views as they are scrolled off screen
    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var tvName: TextView
        var tvShortCut: TextView

        init {
            tvName = itemView.findViewById(R.id.tv_name)
            tvShortCut = itemView.findViewById(R.id.tv_short_cut)
            // adapterPosition is read at click time. It can be RecyclerView.NO_POSITION (-1) while
            // the row is being removed, and the listener receives that value too.
            itemView.setOnClickListener { itemClickListener.onItemClick(adapterPosition) }
        }
    }

    // allows clicks events to be caught
    interface ItemClickListener {
        fun onItemClick(position: Int)
    }


}
