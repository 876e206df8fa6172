/*
 * Binds each TopicListBean.DataBean to a list row showing the poster's name or shop, the time, the
 * texts, the counts, an image grid, the like state and the shop badges, with no delete action. The
 * author avatar comes from the item itself. Clicks on the type label, the row and the like area go
 * to the base adapter's child-click listener, and only the nickname gets its own listener, which
 * opens the shop.
 */
package com.galmevex.ui.adapter

import android.support.annotation.LayoutRes
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galmevex.R
import com.galmevex.bean.TopicListBean
import com.galmevex.customctrls.NoScrollGridView
import com.galmevex.ui.activity.shop.ShopDetailActivity
import com.galmevex.util.BaseUtils
import com.galmevex.util.CommonUtil
import com.galmevex.util.TimeUtil

class TopicListAdapter(@LayoutRes layoutResId: Int) : BaseQuickAdapter<TopicListBean.DataBean, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: TopicListBean.DataBean) {
        helper.setText(R.id.tv_nickname, if(TextUtils.isEmpty(item.shop_name)) BaseUtils.formatPhone(item.user_nickname) else item.shop_name)
                .setText(R.id.tv_updatetime, TimeUtil.getStandardDate(item.add_time*1000L))
                .setText(R.id.tv_title, item.title)
                .setText(R.id.tv_content, item.content)
                .setText(R.id.tv_type, item.category_name)
                .setText(R.id.tv_liulan, "${item.view_num}")
                .setText(R.id.tv_huifu, "${item.reply_num}")
                .setText(R.id.applaud_num, "${item.praise_num}")
                .addOnClickListener(R.id.tv_type)
                .addOnClickListener(R.id.item_root_view)
                .addOnClickListener(R.id.applaud_layout)
                .setText(R.id.shop_address,item.province_text+"  "+item.city_text+"  "+item.area_text)
                .setOnClickListener(R.id.tv_nickname, object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // A shop_id of 0 means no shop, so the tap is ignored.
                        if (item.shop_id!=0)
                            ShopDetailActivity.start(mContext,item.shop_id)
                    }
                })
        val headerView = helper.getView<ImageView>(R.id.iv_header)
        val gridView = helper.getView<NoScrollGridView>(R.id.my_gridView)
        val applaudImg = helper.getView<ImageView>(R.id.applaud_img)
        gridView.isFocusable = false
        // Each row shows its own author's picture, taken from item.avatar.
        BaseUtils.glideAvatar(item.avatar, headerView)
        val pics = item.pics
        if (!TextUtils.isEmpty(pics)) {
            // Trailing empty entries are dropped: "a.jpg,b.jpg," gives two images.
            val list = pics.split(",".toRegex()).dropLastWhile { it.isEmpty() }
            gridView.adapter = TopicImgAdapter(mContext, list.toTypedArray(), item)
        } else {
            // The grid is reset with an empty array, so a recycled row shows no stale images.
            gridView.adapter = TopicImgAdapter(mContext, arrayOf(), item)
        }
        //设置点赞状态
        if (item.is_praise == 1) {
            applaudImg.setImageResource(R.drawable.ico_dianzan_hl)
        } else {
            applaudImg.setImageResource(R.drawable.ico_dianzan)
        }
        val shopName = helper.getView<TextView>(R.id.tv_nickname)
        if (item.shop_level==1) {
            CommonUtil.setDrawableRight(mContext,shopName,R.drawable.icon_shop_vip)
        }else {
            // This clears a VIP icon left on a recycled row.
            shopName.setCompoundDrawables(null,null,null,null)
        }
        if (item.is_zhizhao==1) {
            helper.setVisible(R.id.shop_verify,true)
        }else {
            // With false, setGone hides the badge and frees its space.
            helper.setGone(R.id.shop_verify,false)
        }
    }


}
