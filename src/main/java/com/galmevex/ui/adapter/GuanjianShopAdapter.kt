/*
 * Binds a `SimpleShopInfo` into a `home_recom_shop_item` row through `CommonListviewAdapter`. It
 * loads the avatar from `AppConfig.getImageUrl` at high priority, with the logo as placeholder and
 * error image. It fills in the name, main product and a region string of province, city and area
 * separated by two spaces. It also toggles the VIP badge and the verify mark, and opens
 * `ShopDetailActivity` with the shop id on row click.
 */
package com.galmevex.ui.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.galmevex.R
import com.galmevex.bean.shop.SimpleShopInfo
import com.galmevex.global.AppConfig
import com.galmevex.global.BaseApp
import com.galmevex.ui.activity.shop.ShopDetailActivity
import com.galmevex.ui.adapter.RecyclerViewAbout.CommonListviewAdapter
import com.galmevex.ui.adapter.RecyclerViewAbout.ViewHolder
import com.galmevex.util.CommonUtil

class GuanjianShopAdapter(context: Context, datas: List<SimpleShopInfo>) : CommonListviewAdapter<SimpleShopInfo>(context, datas, R.layout.home_recom_shop_item) {
    override fun convert(holder: ViewHolder, simpleShopInfo: SimpleShopInfo, position: Int) {
        val options = RequestOptions().placeholder(R.mipmap.logo).error(R.mipmap.logo).priority(Priority.HIGH)
        // Glide is bound to the application context, so the request does not follow any activity's
        // lifecycle.
        Glide.with(BaseApp.getContext()).load(AppConfig.getImageUrl(simpleShopInfo.avatar)).apply(options).into(holder.getView<ImageView>(R.id.shop_label_img))
        holder.setText(R.id.shop_label, simpleShopInfo.shop_name)
                .setText(R.id.shop_business, simpleShopInfo.main_product)
                .setText(R.id.shop_address, simpleShopInfo.province_text + "  " + simpleShopInfo.city_text + "  " + simpleShopInfo.area_text)
        val shopName = holder.getView<TextView>(R.id.shop_label)
        // Both branches set the badge explicitly, so a reused row view never keeps the previous
        // shop's badge.
        if (simpleShopInfo.shop_level == 1) {
            CommonUtil.setDrawableRight(mContext, shopName, R.drawable.icon_shop_vip)
        } else {
            shopName.setCompoundDrawables(null, null, null, null)
        }
        if (simpleShopInfo.is_zhizhao == 1) {
            holder.setVisible(R.id.shop_verify)
        } else {
            holder.setGone(R.id.shop_verify)
        }
        // The listener is replaced on every bind, so a reused row always opens the shop it
        // currently shows.
        holder.convertView.setOnClickListener { ShopDetailActivity.start(mContext, simpleShopInfo.id) }
    }
}
