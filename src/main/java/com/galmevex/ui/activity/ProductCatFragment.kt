/*
 * Shows goods categories in a paged grid and opens a category's product screen when a cell is
 * tapped. All loading goes through getCategoryList, which requests the page after page. On success
 * it stores the response in page, refills mPageIndicator, and creates or refreshes the grid's
 * adapter. Three triggers call it: the first lazy init, a pull-to-refresh that first sets page to
 * null so loading restarts, and a scroll that comes to rest at the end of the grid. isLoading
 * blocks repeat scroll loads until a response or an error arrives.
 */
package com.galmevex.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE
import android.widget.AdapterView
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout

import com.galmevex.R
import com.galmevex.base.BaseFragment
import com.galmevex.bean.base.Page
import com.galmevex.bean.base.Result
import com.galmevex.bean.goods.GoodsCategory
import com.galmevex.customctrls.CommonTitleBar
import com.galmevex.network.ApiCallback
import com.galmevex.network.ApiClient
import com.galmevex.ui.adapter.RecyclerViewAbout.CommonListviewAdapter
import com.galmevex.ui.adapter.RecyclerViewAbout.ViewHolder
import com.galmevex.util.BaseUtils
import com.galmevex.util.PageIndicator

import `in`.srain.cube.views.ptr.PtrClassicFrameLayout
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout

class ProductCatFragment : BaseFragment() {

    /**
     * Set only by the end-of-scroll trigger and cleared by both callbacks; the pull and lazy-init
     * triggers load without checking it.
     */
    var isLoading = false
    /**
     * Last page received, or null before the first response and after a pull starts;
     * getCategoryList derives the next page number from it.
     */
    var page: Page<GoodsCategory>? = null

    /**
     * Holds the loaded categories; its all list backs both the adapter and the click handler's
     * position lookup.
     */
    private val mPageIndicator = PageIndicator<GoodsCategory>()
    /**
     * Created on the first non-empty response and bound to the grid there; later responses only
     * notify it.
     */
    private var mCategoryAdapter: GoodsCategoryAdapter? = null


    companion object {
        /**
         * Passes an empty argument bundle, since this class reads no arguments.
         */
        fun newInstance(): ProductCatFragment {
            val args = Bundle()
            val fragment = ProductCatFragment()
            fragment.setArguments(args)
            return fragment
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, so layout params from the fragment's container are not
        // applied to the root.
        return inflater.inflate(R.layout.product_cat_fragment, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initUI()
    }

    fun initUI() {
        view!!.findViewById<CommonTitleBar>(R.id.toolbar).setTitleText("产品")

        view!!.findViewById<PtrClassicFrameLayout>(R.id.ptr_frame_layout)
            .setPtrHandler(object : PtrDefaultHandler() {
                override fun onRefreshBegin(frame: PtrFrameLayout) {
                    mPageIndicator.setPullRefresh(true)
                    // Clearing page makes the next request ask for page 0 and lifts the last-page
                    // stop in getCategoryList.
                    page=null
                    getCategoryList()
                }
            })

        // Captured by the scroll listener: onScroll keeps them current and onScrollStateChanged
        // compares them.
        var lastVisibleItem = 0
        var totalItem = 0
        view!!.findViewById<GridView>(R.id.list_view)
            .setOnScrollListener(object : AbsListView.OnScrollListener {

                override fun onScroll(
                    view: AbsListView?,
                    firstVisibleItem: Int,
                    visibleItemCount: Int,
                    totalItemCount: Int
                ) {
                    // One past the last visible position: with first 10, visible 6 and total 16
                    // this gives 16, which equals the total, so the end counts as reached.
                    lastVisibleItem = firstVisibleItem + visibleItemCount
                    totalItem = totalItemCount
                }

                override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
                    // Load the next page once the list comes to rest at its end
                    if (lastVisibleItem == totalItem && SCROLL_STATE_IDLE == scrollState) {
                        if (isLoading) {
                            return
                        }
                        // Set before the request so idle events during the round trip return
                        // early.
                        isLoading = true
                        this@ProductCatFragment.view!!.findViewById<GridView>(R.id.list_view)
                            .smoothScrollToPosition(totalItem)
                        // The false flag sets this load apart from the pull path, which passes
                        // true.
                        mPageIndicator.setPullRefresh(false)
                        getCategoryList()
                    }
                }
            })

        view!!.findViewById<GridView>(R.id.list_view)
            .setOnItemClickListener(object : AdapterView.OnItemClickListener {

                override fun onItemClick(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {

                    // position is looked up in mPageIndicator.all, the list the adapter was built
                    // from.
                    ProductShopActivity.start(_mActivity, mPageIndicator.all[position])
                }
            })

    }


    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // With page still null, this requests page 0.
        getCategoryList()
    }

    private fun getCategoryList() {
        // Stops after the final page: with current_page 3 and last_page 3 no request is sent,
        // while a null page always proceeds.
        if (page != null && page?.current_page == page?.last_page) {
            return
        }
        // A null page gives 0; current_page 3 gives 4.
        val nextPage = page?.current_page?.plus(1) ?: 0
        val map =
            mapOf(
                "page" to nextPage.toString()


                )
        ApiClient.getGuanjianApi()
            .getcatelist(
                map,
                object : ApiCallback<Page<GoodsCategory>>() {

                    override fun onApiSuccess(data: Page<GoodsCategory>?) {
                        showContent()
                        // The flag is reset here, on success, and in onApiError.
                        isLoading = false
                        // Stored before the empty check, so an empty response still updates the
                        // page bookkeeping.
                        page = data
                        view!!.findViewById<PtrClassicFrameLayout>(R.id.ptr_frame_layout)
                            .refreshComplete()
                        // The indicator is emptied before the new response's rows are added.
                        mPageIndicator.clear()

                        // An absent or zero-total response leaves the indicator empty and skips
                        // the adapter work.
                        if (data == null || data.total == 0) {
                            return
                        }
                        mPageIndicator.add(data.data)

                        if (mCategoryAdapter == null) {
                            mCategoryAdapter = GoodsCategoryAdapter(
                                _mActivity,
                                mPageIndicator.all

                            )
                            // Binding happens once, here; the else branch only notifies without
                            // passing a new list.
                            mPageIndicator.bindAdapter(
                                view!!.findViewById<GridView>(R.id.list_view),
                                mCategoryAdapter
                            )
                        } else {
                            mCategoryAdapter!!.notifyDataSetChanged()
                        }
                    }

                    // A failed page leaves the loaded pages as they are, and lets a later scroll
                    // or pull ask again.
                    override fun onApiError(result: Result<*>?) {
                        super.onApiError(result)
                        isLoading = false
                        // Uses ?. so a missing view skips the refresh reset instead of throwing.
                        view?.findViewById<PtrClassicFrameLayout>(R.id.ptr_frame_layout)?.refreshComplete()
                    }

                }
            )
    }

    fun showContent() {
        // Hides the loading view; called at the start of each successful response.
        view!!.findViewById<LinearLayout>(R.id.progressView).visibility = View.GONE
    }

    private inner class GoodsCategoryAdapter(
        context: Context,
        datas: List<GoodsCategory>
    ) : CommonListviewAdapter<GoodsCategory>(context, datas, R.layout.home_category_item) {

        /**
         * Fills one grid cell from its category: the name goes into tv_c_name and pic is loaded
         * into iv_c_pic through BaseUtils.glide.
         */
        override fun convert(
            holder: ViewHolder,
            goodsCategory: GoodsCategory,
            position: Int
        ) {
            holder.setText(R.id.tv_c_name, goodsCategory.name)
            BaseUtils.glide(goodsCategory.pic, holder.getView<ImageView>(R.id.iv_c_pic))

        }
    }

}
