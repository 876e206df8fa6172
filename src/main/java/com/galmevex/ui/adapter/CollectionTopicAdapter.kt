/*
 * Binds one `CoolctionTopicBean.DataBean` to a `BaseQuickAdapter` row: author name, date, title,
 * type, text, counts, region, avatar, praise icon, image grid, badge and verify mark.
 * `item_root_view` and `applaud_layout` are registered through `addOnClickListener`, so whoever
 * owns the adapter handles those clicks. The nickname click opens `ShopDetailActivity` directly.
 * Rows are recycled, so every visual state is set on both branches of each check.
 */
package com.galmevex.ui.adapter

import android.support.annotation.LayoutRes
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galmevex.R
import com.galmevex.bean.TopicListBean
import com.galmevex.customctrls.NoScrollGridView
import com.galmevex.enumerate.GuanjianLooperType
import com.galmevex.ui.activity.jinxiaocun.bean.CoolctionTopicBean
import com.galmevex.ui.activity.shop.ShopDetailActivity
import com.galmevex.util.BaseUtils
import com.galmevex.util.CommonUtil
import com.galmevex.util.DateUtils

class CollectionTopicAdapter(@LayoutRes layoutResId: Int) : BaseQuickAdapter<CoolctionTopicBean.DataBean, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: CoolctionTopicBean.DataBean) {
        // The name falls back to the formatted `user_nickname` when `shop_name` is empty.
        // `add_time` is turned into a string and parsed with `toLong`, so a non-numeric value
        // throws `NumberFormatException`. `iv_moren` is made invisible, not gone, so it keeps its
        // space.
        helper.setText(R.id.tv_nickname, if (TextUtils.isEmpty(item.shop_name)) BaseUtils.formatPhone(item.user_nickname) else item.shop_name)
                .setText(R.id.tv_updatetime, DateUtils.getDateByTimestamp(("" + item.add_time).toLong()))
                .setText(R.id.tv_title, item.title)
                .setText(R.id.tv_type, GuanjianLooperType.getById(item.type).name)
                .setText(R.id.tv_content, item.content)
                .setText(R.id.tv_liulan, "" + item.view_num)
                .setText(R.id.tv_huifu, "" + item.reply_num)
                .setText(R.id.applaud_num, "" + item.praise_num)
                .setVisible(R.id.iv_moren, false)
                .addOnClickListener(R.id.item_root_view)
                .addOnClickListener(R.id.applaud_layout)
                .setText(R.id.shop_address, item.province_text + "  " + item.city_text + "  " + item.area_text)
                .setOnClickListener(R.id.tv_nickname, {
                    // A `shop_id` of 0 is treated as no shop, and the click does nothing.
                    if (item.shop_id != 0) {
                        ShopDetailActivity.start(mContext, item.shop_id)
                    }
                })

        val ivHeader = helper.getView<ImageView>(R.id.iv_header)
        val gridview = helper.getView<NoScrollGridView>(R.id.my_gridView)
        val applaudImg = helper.getView<ImageView>(R.id.applaud_img)
        BaseUtils.glideAvatar(item.user_avatar, ivHeader)
        // Only a value of exactly 1 shows the highlighted praise icon; any other value shows the
        // plain one.
        if (item.is_praise == 1) {
            applaudImg.setImageResource(R.drawable.ico_dianzan_hl)
        } else {
            applaudImg.setImageResource(R.drawable.ico_dianzan)
        }
        val pics = item.pics
        gridview.isFocusable = false
        if (!TextUtils.isEmpty(pics)) {
            // Splits on commas and drops only trailing empty entries: "a.jpg,b.jpg," gives
            // ["a.jpg","b.jpg"], while "a,,b" keeps the empty middle entry.
            val images = pics.split((",").toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            gridview.adapter = TopicImgAdapter(mContext, images,
                    TopicListBean.DataBean(item.video_thumbnail,
                            item.video_url))
        } else {
            // A fresh adapter is set even with no pictures, so a recycled row never keeps the
            // previous item's images. The video thumbnail and URL are still passed in.
            gridview.adapter = TopicImgAdapter(mContext, arrayOf(),
                    TopicListBean.DataBean(item.video_thumbnail,
                            item.video_url))
        }

        //是否是vip
        val shopName = helper.getView<TextView>(R.id.tv_nickname)
        // The else branch clears all four compound drawables, so a recycled row loses any badge
        // left from a VIP item.
        if (item.shop_level == 1) {
            CommonUtil.setDrawableRight(mContext, shopName, R.drawable.icon_shop_vip)
        } else {
            shopName.setCompoundDrawables(null, null, null, null)
        }
        //店铺是否认证
        if (item.is_zhizhao == 1) {
            helper.setVisible(R.id.shop_verify, true)
        } else {
            // `setGone` with false hides the view as GONE, so the mark takes no space when
            // `is_zhizhao` is not 1.
            helper.setGone(R.id.shop_verify, false)
        }
    }
}
