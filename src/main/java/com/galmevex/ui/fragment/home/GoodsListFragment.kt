/*
 * Shows a paged, pull-to-refresh list of shops for the category id passed through newInstance,
 * fetched from the shop-list API with the app's current city and sorted by add_time ascending.
 * onCreateView reads the "cid" argument, initUI wires the refresh control, adapter and load-more
 * once the activity exists, and the first request runs from onLazyInitView. mPage holds the last
 * page received: when it is null the next request asks for page 1 and replaces the list, otherwise
 * it asks for the following page and appends. Refresh, load-more and the first load all go through
 * getShops, whose callback stores each non-empty page back into mPage.
 */
package com.galmevex.ui.fragment.home

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.ButterKnife

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galmevex.R
import com.galmevex.base.BaseFragment
import com.galmevex.bean.base.Page
import com.galmevex.bean.shop.SimpleShopInfo
import com.galmevex.global.BaseApp
import com.galmevex.network.ApiCallback
import com.galmevex.network.ApiClient
import com.galmevex.ui.activity.goods.GoodsDetailActivity
import com.galmevex.ui.activity.shop.ShopDetailActivity
import com.galmevex.util.BaseUtils
import com.galmevex.util.CommonUtil

import kotlinx.android.synthetic.main.new_goods_fragment.*

class GoodsListFragment : BaseFragment(), BaseQuickAdapter.RequestLoadMoreListener {

    private var mCid: Int = 0
    // Binds each SimpleShopInfo to a row with its avatar, name, main product, and province, city
    // and area joined by two spaces. A row shows a VIP drawable when shop_level is 1 and a verify
    // badge when is_zhizhao is 1, and tapping the row opens the shop detail page for that shop id.
    private val mShopAdapter = object : BaseQuickAdapter<SimpleShopInfo, BaseViewHolder>(R.layout.home_recom_shop_item) {

        override fun convert(holder: BaseViewHolder, simpleShopInfo: SimpleShopInfo) {
            val url = BaseUtils.getShopPic(simpleShopInfo.avatar)
            val shopLabel = holder.getView<ImageView>(R.id.shop_label_img)
            BaseUtils.glideAdImage(url, shopLabel)

            holder.setText(R.id.shop_label, simpleShopInfo.shop_name)
                .setText(R.id.shop_business, simpleShopInfo.main_product)
                .setText(
                    R.id.shop_address,
                    "${simpleShopInfo.province_text}  ${simpleShopInfo.city_text}  ${simpleShopInfo.area_text}"
                )
            val shopName = holder.getView<TextView>(R.id.shop_label)
            // Rows are recycled, so the else branch clears any drawable a reused view still
            // carries from an earlier level-1 shop.
            if (simpleShopInfo.shop_level == 1) {
                CommonUtil.setDrawableRight(mContext, shopName, R.drawable.icon_shop_vip)
            } else {
                shopName.setCompoundDrawables(null, null, null, null)
            }

            if (simpleShopInfo.is_zhizhao == 1) {
                holder.setVisible(R.id.shop_verify, true)
            } else {
                holder.setGone(R.id.shop_verify, false)
            }
            holder.convertView.setOnClickListener {
                ShopDetailActivity.start(mContext, simpleShopInfo.id)
            }
        }
    }

    private var mView: View? = null
    private var mEmptyView: View? = null
    private var mPage: Page<*>? = null


    companion object {

        fun newInstance(cid: Int): GoodsListFragment {
            val args = Bundle()
            args.putInt("cid", cid)
            val fragment = GoodsListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.new_goods_fragment, null, false)
        ButterKnife.bind(this, mView!!)
        // Without arguments mCid stays 0, which is then sent as cat_id "0".
        mCid = if (arguments != null) arguments!!.getInt("cid") else 0
        return mView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initUI()
    }

    private fun initUI() {
        initEmptyView()
        refresh!!.setColorSchemeResources(R.color.colorAccent)
        refresh!!.setOnRefreshListener {
            // Clearing mPage makes getShops ask for page 1 and replace the adapter data instead of
            // appending to it.
            mPage = null
            getShops()
        }

        recycler_view!!.adapter = mShopAdapter
        recycler_view!!.layoutManager = LinearLayoutManager(mContext)
        mShopAdapter.setOnLoadMoreListener(this, recycler_view)
        mShopAdapter.disableLoadMoreIfNotFullPage()
        // mEmptyView must already be inflated by initEmptyView at the top of initUI, or the
        // adapter would receive null here.
        mShopAdapter.emptyView = mEmptyView

        mShopAdapter.setOnItemClickListener { _, _, position ->
            val item = mShopAdapter.getItem(position)!!
            GoodsDetailActivity.start(mContext, item.id)
        }
    }

    private fun initEmptyView() {
        mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.loading_error, null)
        val emptyText = mEmptyView!!.findViewById<TextView>(R.id.loading_error_msg_text)
        emptyText.text = "暂无符合的企业"
    }

    override fun onLoadMoreRequested() {
        getShops()
    }

    // The first page loads here rather than in initUI, so nothing is fetched until this callback
    // runs.
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        getShops()
    }

    private fun getShops() {
        val api = ApiClient.getGuanjianApi()
        // The page number comes from the last response: after a page with current_page 2 the next
        // request sends "3", and with no page yet it sends "1".
        val map = ApiClient.toMap(
                arrayOf("page", if (mPage == null) "1" else (mPage!!.current_page + 1).toString()),
                arrayOf("cat_id", "" + mCid),
                arrayOf("city_id", BaseApp.getCityId()),
                arrayOf("order_field", "add_time"),
                arrayOf("order_sort", "asc")
            )
        api.getShopList(map, object : ApiCallback<Page<SimpleShopInfo>>() {
            override fun onApiSuccess(data: Page<SimpleShopInfo>?) {
                refresh?.isRefreshing = false
                // An empty or missing result only reveals the empty view and leaves mPage
                // unchanged, so the next load asks for the same page number again.
                if (data == null || data.total == 0) {
                    mEmptyView!!.visibility = View.VISIBLE
                } else {
                    if (mPage == null) {
                        mShopAdapter.setNewData(data.data)
                    } else {
                        mShopAdapter.addData(data.data)
                    }
                    mPage = data
                    // A page with fewer than 15 items counts as the last one, so loadMoreEnd stops
                    // further requests. For example, 7 items ends paging, while 15 items calls
                    // loadMoreComplete and lets the next scroll fetch another page.
                    if (data.data.size < 15) {
                        mShopAdapter.loadMoreEnd()
                    } else {
                        mShopAdapter.loadMoreComplete()
                    }
                }
            }
        })
    }
}
