/*
 * Shows each `IndexIcon` as an icon loaded through `AppConfig.getImageUrl` with its label, reusing
 * `convertView` when the list supplies one.
 */
package com.galmevex.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.galmevex.R
import com.galmevex.global.AppConfig
import com.galmevex.model.IndexIcon

class HomeGroupAdapter(context: Context, list: List<*>) : CommonAdapter(context, list) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var row = convertView
        if (row == null) {
            // With a null parent, the layout params of the inflated root are not applied.
            row = layoutInflater.inflate(R.layout.adapter_home_group, null)
        }
        // Every list element must be an `IndexIcon`; any other type throws `ClassCastException`
        // here.
        val model = mList[position] as IndexIcon
        val imgvew_group_image_show = findViewById(row!!, R.id.imgvew_group_image_show) as ImageView
        val tvew_group_name_show = findViewById(row, R.id.tvew_group_name_show) as TextView
        Glide.with(mContext).load(AppConfig.getImageUrl(model.icon)).into(imgvew_group_image_show)
        tvew_group_name_show.text = model.iconStr
        return row
    }
}
