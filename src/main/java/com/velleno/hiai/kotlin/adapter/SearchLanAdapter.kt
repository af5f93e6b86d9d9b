/*
 * Lists devices found on the local network. Each row shows a "DID:" or "IP:" label, the did value
 * and the firmware version, and tapping the row passes its item to callback.
 */
package com.velleno.hiai.kotlin.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velleno.hiai.R
import com.velleno.hiai.kotlin.base.click
import com.velleno.hiai.kotlin.manager.bean.SearchBean
import com.velleno.hiai.utils.DIDUtils

class SearchLanAdapter(data: MutableList<SearchBean>, val callback: (item: SearchBean) -> Unit) :
    BaseQuickAdapter<SearchBean, BaseViewHolder>(R.layout.item_search_device, data) {
    override fun convert(helper: BaseViewHolder, item: SearchBean) {
        helper.itemView.apply {
            // The label is "DID:" only when DIDUtils.isDid accepts the value, and "IP:" otherwise.
            findViewById<TextView>(R.id.tv_title).text = if (!DIDUtils.isDid(item.did)) "IP:" else "DID:"
            findViewById<TextView>(R.id.tv_name).text = item.did
            findViewById<TextView>(R.id.tv_type).text = item.firmVersion
            click {
                callback(item)
            }
        }
    }
}
