/*
 * Shows audio type names as a single-choice list. Tapping a row stores its position, reports it
 * through indexCallback, and redraws all rows, so only the chosen row shows its check image.
 */
package com.velleno.hiai.kotlin.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velleno.hiai.R

class AudioTypeAdapter(
    mContext: Context,
    val audioList: ArrayList<String>,
    val indexCallback: ((index: Int) -> Unit)
) :
    RecyclerView.Adapter<AudioTypeAdapter.ViewHolder>() {
    private val inflater: LayoutInflater
    /**
     * -1 means nothing is selected yet, so no row shows the image until the first tap.
     */
    private var audioTypeIndex: Int = -1

    init {
        inflater = LayoutInflater.from(mContext)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView: View =
            inflater.inflate(R.layout.item_select_box, parent, false)

        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val data = audioList[position]
        viewHolder.tv.text = data
        if (audioTypeIndex == position) {
            viewHolder.iv.visibility = View.VISIBLE
        } else {
            viewHolder.iv.visibility = View.GONE
        }
        viewHolder.ll.setOnClickListener {
            // Each click listener captures the position from when its row was bound, and that
            // value becomes the new selection.
            this.audioTypeIndex = position
            indexCallback(position)
            val list: ArrayList<String> = ArrayList()
            list.addAll(audioList);
            audioList.clear();
            audioList.addAll(list);
            // Every row is rebound, which hides the image on the row chosen before and shows it on
            // the new one.
            notifyDataSetChanged();
        }
    }

    override fun getItemCount(): Int {
        return audioList.size;
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv: TextView = itemView.findViewById(R.id.tv_box_value)
        var iv: ImageView = itemView.findViewById(R.id.img_box)
        var ll: LinearLayout = itemView.findViewById(R.id.line_item)

    }
}
