/*
 * Binds each TopicListBean.DataBean to a list row whose layout also holds a swipe menu with a
 * delete button. convert fills the texts, the image grid, the like icon and the shop badges. It
 * registers the type label, the row and the like area as child-click targets of the base adapter,
 * and gives the nickname and the delete button their own listeners. delTopic sends the topic id
 * with the app token through Retrofit, then removes the topic and refreshes the list once the
 * server reports success.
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
import com.galmevex.bean.CommonBean
import com.galmevex.bean.TopicListBean
import com.galmevex.customctrls.NoScrollGridView
import com.galmevex.global.BaseApp
import com.galmevex.retrofit.BaseObjObserver
import com.galmevex.retrofit.RetrofitClient
import com.galmevex.retrofit.RxUtils
import com.galmevex.ui.activity.jinxiaocun.SwipeMenuLayout
import com.galmevex.ui.activity.shop.ShopDetailActivity
import com.galmevex.util.BaseUtils
import com.galmevex.util.CommonUtil
import com.galmevex.util.DateUtils
import com.galmevex.util.PrefereUtils
import com.galmevex.util.ToastUtil

class MyTopicAdapter(@LayoutRes layoutResId: Int) : BaseQuickAdapter<TopicListBean.DataBean, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: TopicListBean.DataBean) {
        // The shop name wins when present; only when it is empty is the user nickname shown,
        // passed through BaseUtils.formatPhone. The ids given to addOnClickListener are reported
        // to the child-click listener set on this adapter by its owner.
        helper.setText(R.id.tv_nickname, if(TextUtils.isEmpty(item.shop_name)) BaseUtils.formatPhone(item.user_nickname) else item.shop_name)
            .setText(R.id.tv_updatetime, DateUtils.getDateByTimestamp("${item.add_time}".toLong()))
            .setText(R.id.tv_title, item.title)
            .setText(R.id.tv_content, item.content)
            .setText(R.id.tv_type, item.type_text)
            .setText(R.id.tv_liulan, "${item.view_num}")
            .setText(R.id.tv_huifu, "${item.reply_num}")
            .setText(R.id.applaud_num, "${item.praise_num}")
            .addOnClickListener(R.id.tv_type)
            .addOnClickListener(R.id.item_root_view)
            .addOnClickListener(R.id.applaud_layout)
            .setText(R.id.shop_address,item.province_text+"  "+item.city_text+"  "+item.area_text)
            .setOnClickListener(R.id.tv_nickname,object : View.OnClickListener{
                override fun onClick(view: View?) {
                    // A shop_id of 0 means the item has no shop, so tapping the name then does
                    // nothing.
                    if (item.shop_id!=0)
                        ShopDetailActivity.start(mContext,item.shop_id)
                }
            })
        val headerView = helper.getView<ImageView>(R.id.iv_header)
        val gridView = helper.getView<NoScrollGridView>(R.id.my_gridView)
        val applaudImg = helper.getView<ImageView>(R.id.applaud_img)
        // The header image comes from the stored preference avatar, not from the item, so every
        // row shows the same picture.
        val avatar = PrefereUtils.getInstance().avatar
        BaseUtils.glideAvatar(avatar, headerView)
        val pics = item.pics
        gridView.isFocusable = false
        if (!TextUtils.isEmpty(pics)) {
            // pics is comma-separated, and dropLastWhile drops only trailing empties:
            // "a.jpg,b.jpg," gives [a.jpg, b.jpg], while an empty entry in the middle stays.
            val list = pics.split(",".toRegex()).dropLastWhile { it.isEmpty() }
            gridView.adapter = TopicImgAdapter(mContext, list.toTypedArray(), item)
        } else {
            // An adapter is set in both branches so a recycled row never keeps the previous item's
            // images.
            gridView.adapter = TopicImgAdapter(mContext, arrayOf(), item)
        }
        //设置点赞状态
        if (item.is_praise == 1) {
            applaudImg.setImageResource(R.drawable.ico_dianzan_hl)
        } else {
            applaudImg.setImageResource(R.drawable.ico_dianzan)
        }
        val layout = helper.getView<SwipeMenuLayout>(R.id.swipe_menu_layout)
        helper.getView<View>(R.id.delete_button).setOnClickListener(object:View.OnClickListener{
            override fun onClick(view: View?) {
                // adapterPosition is read at click time rather than bind time, so it follows rows
                // that moved after binding.
                delTopic(helper.adapterPosition)
                // The menu closes at once, before the server answers.
                layout.quickClose()
            }
        })
        val shopName = helper.getView<TextView>(R.id.tv_nickname)
        if (item.shop_level==1) {
            CommonUtil.setDrawableRight(mContext,shopName,R.drawable.icon_shop_vip)
        }else {
            // Clearing is needed because a recycled row may still carry the VIP icon from another
            // item.
            shopName.setCompoundDrawables(null,null,null,null)
        }
        if (item.is_zhizhao==1) {
            helper.setVisible(R.id.shop_verify,true)
        }else {
            // setGone with false hides the badge and frees its space; any value other than 1
            // counts as unverified.
            helper.setGone(R.id.shop_verify,false)
        }
    }

    private fun delTopic(position: Int) {
        val api = RetrofitClient.getInstance().createApi()
        val token = BaseApp.getToken()
        // The topic is read before the request. It is removed from the list, wherever it then is,
        // only after the server reports success.
        val topic = mData[position]
        val id= topic.id
        api.delTopic(token,id)
                .compose(RxUtils.io_main())
                .subscribe(object:BaseObjObserver<CommonBean>(mContext,"删除中"){
                    // Only success is handled here, so on failure the list stays as it was.
                    override fun onHandleSuccess(t: CommonBean?) {
                        ToastUtil.show("删除成功")
                        mData.remove(topic)
                        notifyDataSetChanged()
                    }
                })
    }
}
