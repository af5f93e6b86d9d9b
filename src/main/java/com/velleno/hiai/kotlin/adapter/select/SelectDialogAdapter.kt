/*
 * Shows a list of SelectBean rows, each inflated from item_select_box, in one of two modes set by
 * isShowSelectBox. Box mode shows the value with a check image on flagged rows, and text mode
 * shows the value plus param when it is present. A row click makes that row the only one with
 * isShow true, redraws every row and passes the position to callback. When isTextSelMode is on,
 * isShow also drives the text view's selected state. Both flags are read during binding, so they
 * change rows only when those rows are next bound.
 */
package com.velleno.hiai.kotlin.adapter.select

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velleno.hiai.R
import com.velleno.hiai.kotlin.listeners.OnSelectCallback

open class SelectDialogAdapter(val mContext: Context) : RecyclerView.Adapter<SelectDialogAdapter.ViewHolder>() {

    var callback: OnSelectCallback? = null
    /**
     * Holds the caller's list object itself, so isShow changes made by clicks show up in it.
     */
    private var list: MutableList<SelectBean> = mutableListOf()
    val inflater by lazy { LayoutInflater.from(mContext) }
    private var isShowSelectBox = true
    private var isTextSelMode = false

    fun setList(list: MutableList<SelectBean>) {
        this.list = list
        notifyDataSetChanged()
    }

    /**
     * Sets the mode first so the refresh in setList binds with the new mode.
     */
    fun setList(isShowSelectBox: Boolean, list: MutableList<SelectBean>) {
        this.isShowSelectBox = isShowSelectBox
        setList(list)
    }

    /**
     * Triggers no refresh, so it takes effect on the next bind.
     */
    fun setTextSelMode(isTextSelMode: Boolean) {
        this.isTextSelMode = isTextSelMode
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.item_select_box, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = list[position]
        if (isShowSelectBox) {
            holder.rlBox.visibility = View.VISIBLE
            // Binding throws if the layout lacks line_text, tv_value or tv_param.
            holder.lineText!!.visibility = View.GONE
            holder.tvBoxValue.text = bean.value
            if (isTextSelMode) {
                holder.tvBoxValue.isSelected = bean.isShow
            }
            holder.imgBox.visibility = if (bean.isShow) View.VISIBLE else View.INVISIBLE
        } else {
            holder.rlBox.visibility = View.GONE
            holder.lineText!!.visibility = View.VISIBLE
            holder.tvValue!!.text = bean.value
            // True for both null and empty, so param is hidden either way.
            if (!TextUtils.isEmpty(bean.param)) {
                holder.tvParam!!.visibility = View.VISIBLE
                holder.tvParam!!.text = bean.param
            } else {
                holder.tvParam!!.visibility = View.GONE
            }
            if (isTextSelMode) {
                holder.tvValue!!.isSelected = bean.isShow
            }
        }

        // The divider is hidden after the last row: with 3 items, only at position 2.
        if (position == list.size - 1) {
            holder.divideLine.visibility = View.GONE
        } else {
            holder.divideLine.visibility = View.VISIBLE
        }

        // single selection: mark only the clicked item as shown
        holder.lineItem.setOnClickListener {
            // Clicking position 1 of 3 leaves the flags false, true, false.
            for (i in list.indices)
                list[i].isShow = position == i
            // The whole list is refreshed because the previously flagged row can be anywhere.
            this.notifyDataSetChanged()
            callback?.onSelect(position)
        }
    }


    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val lineItem: LinearLayout = itemView.findViewById(R.id.line_item)

        val rlBox: RelativeLayout = itemView.findViewById(R.id.rl_box)
        val tvBoxValue: TextView = itemView.findViewById(R.id.tv_box_value)
        val imgBox: ImageView = itemView.findViewById(R.id.img_box)
        val divideLine: View = itemView.findViewById(R.id.view)

        var lineText: View? = itemView.findViewById(R.id.line_text)
        var tvValue: TextView? = itemView.findViewById(R.id.tv_value)
        var tvParam: TextView? = itemView.findViewById(R.id.tv_param)

    }

}
