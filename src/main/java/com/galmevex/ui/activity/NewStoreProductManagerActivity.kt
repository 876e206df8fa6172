/*
 * Shows the shop's goods as a paged list with pull-to-refresh, loads more when the list is
 * scrolled to its end, and has an edit mode for deleting goods. The `page` field holds the last
 * server response and drives paging through `shopGoodsList`, and setting it to null restarts from
 * the first page. The toolbar's right-hand text works as a three-state button that depends on
 * `isEdit` and the current selection, so `titleBarStatusUpdate` must run after either changes.
 * Selection is stored in each item's `isSelect` flag, and `selectedIds` is rebuilt from the loaded
 * items on every read.
 */
package com.galmevex.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.ImageView

import com.galmevex.R
import com.galmevex.base.BaseActivity
import com.galmevex.bean.base.Page
import com.galmevex.bean.goods.SimpleGoodsInfo
import com.galmevex.network.ApiCallback
import com.galmevex.network.ApiClient
import com.galmevex.ui.adapter.RecyclerViewAbout.CommonListviewAdapter
import com.galmevex.ui.adapter.RecyclerViewAbout.ViewHolder
import com.galmevex.util.BaseUtils
import com.galmevex.util.PageIndicator

import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout

import kotlinx.android.synthetic.main.product_cat_fragment.*

class NewStoreProductManagerActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.product_cat_fragment

    // The last page the server returned. Null means nothing is loaded yet or a reload from the
    // start was asked for.
    var page: Page<SimpleGoodsInfo>? = null
    private val mPageIndicator: PageIndicator<SimpleGoodsInfo> = PageIndicator()
    private var goodsManagerAdapter: GoodsManagerAdapter? = null
    // Set when a scroll-triggered load starts and cleared in the load's success callback, so
    // repeated idle events at the list end send only one request.
    var isLoading: Boolean = false
    // When true, rows show checkboxes and tapping a row toggles its selection. When false, a row
    // tap does nothing.
    var isEdit: Boolean = false

    override fun initUI() {
        toolbar.setTitleText("产品管理")
        toolbar.setLeftImage(R.drawable.ico_back)
        toolbar.setLeftTextClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })

        fake_status_bar.visibility = View.GONE
        titleBarStatusUpdate()
        toolbar.setRefreshTextColor(resources.getColor(R.color.blue))
        // In edit mode with nothing selected, a tap leaves edit mode. In edit mode with a
        // selection, it deletes the selected goods. Outside edit mode, it enters edit mode.
        toolbar.setRefreshClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (isEdit) {
                    // An empty selection makes the button act as cancel, which matches the label
                    // set in titleBarStatusUpdate.
                    if (selectedIds.size == 0) {
                        isEdit = !isEdit
                        titleBarStatusUpdate()
                        goodsManagerAdapter?.notifyDataSetChanged()
                        return
                    }
                    // After a successful delete, page is cleared and a pull-refresh load runs, so
                    // the list is fetched again from the first page without the removed goods.
                    ApiClient.getGuanjianApi().deleteGoods(token, selectedIds.toTypedArray(), object : ApiCallback<Void>() {
                        override fun onApiSuccess(data: Void?) {
                            isEdit = !isEdit
                            showToastSuccess("删除成功")
                            titleBarStatusUpdate()
                            page = null
                            mPageIndicator.setPullRefresh(true)
                            shopGoodsList
                        }
                    })
                } else {
                    isEdit = !isEdit
                    titleBarStatusUpdate()
                }
                // Runs right after the delete request is sent, before its result arrives. The list
                // is redrawn again when the reload succeeds.
                goodsManagerAdapter?.notifyDataSetChanged()
            }
        })

        ptr_frame_layout.setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                // A pull leaves edit mode and restarts paging from the first page.
                mPageIndicator.setPullRefresh(true)
                page = null
                isEdit=false
                titleBarStatusUpdate()
                shopGoodsList
            }
        })

        var lastVisibleItem = 0
        var totalItem = 0
        list_view.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                // This is one past the last visible row. For example, a first row of 10 with 5
                // visible gives 15, which equals a total of 15 only when the last row is on
                // screen.
                lastVisibleItem = firstVisibleItem + visibleItemCount
                totalItem = totalItemCount
            }

            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
                // A load starts only when scrolling settles with the last row visible and no
                // earlier scroll load is pending.
                if (lastVisibleItem == totalItem) {
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        if (isLoading) {
                            return
                        } else {
                            isLoading = true
                            list_view.smoothScrollToPosition(totalItem)
                            // Tells the indicator that this load is not a pull refresh.
                            mPageIndicator.setPullRefresh(false)
                            shopGoodsList
                        }
                    }
                }
            }

        })
        list_view.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

            }
        }
    }

    override fun initData() {
        shopGoodsList
    }

    // Built anew on every read, in list order. An empty list means nothing is selected.
    private val selectedIds: ArrayList<Int>
        get() {
            val list = ArrayList<Int>()
            for (goods in mPageIndicator.all) {
                if (goods.isSelect) {
                    list.add(goods.id)
                }
            }
            return list
        }

    // Reading this property fires a request for the next page, so each bare `shopGoodsList` line is
    // a load call. Set `page` to null first to start again from the first page.
    private val shopGoodsList: Unit
        get() {
            // Once the current page equals the last page, no request is made, so scrolling past
            // the end does nothing.
            if (page != null && page!!.current_page == page!!.last_page) {
                return
            }
            // First request asks for page 0, later ones for the page after the current one
            ApiClient.getGoodsApi().getShopGoodsList(token, "1", page?.current_page?.plus(1) ?: 0, "", object : ApiCallback<Page<SimpleGoodsInfo>>() {
                override fun onApiSuccess(data: Page<SimpleGoodsInfo>?) {
                    showContent()
                    isLoading = false
                    page = data
                    ptr_frame_layout.refreshComplete()
                    // The indicator is cleared before the new page's items are added.
                    mPageIndicator.clear()
                    // An empty result only redraws an existing adapter. No adapter is created
                    // until some goods arrive.
                    if (data == null || data.total == 0) {
                        goodsManagerAdapter?.notifyDataSetChanged()
                    } else {
                        mPageIndicator.add(data.data)
                        // The adapter is created once, on the first non-empty page, over the
                        // indicator's item list. Later pages only trigger a redraw.
                        if (goodsManagerAdapter == null) {
                            goodsManagerAdapter = GoodsManagerAdapter(this@NewStoreProductManagerActivity, mPageIndicator.all)
                            mPageIndicator.bindAdapter(list_view, goodsManagerAdapter)
                        } else {
                            goodsManagerAdapter?.notifyDataSetChanged()
                        }
                    }
                }
            })
        }

    // Binds each row to a SimpleGoodsInfo. It reads the activity's isEdit, so the list must be
    // redrawn whenever edit mode changes.
    private inner class GoodsManagerAdapter constructor(context: Context, datas: List<SimpleGoodsInfo>) : CommonListviewAdapter<SimpleGoodsInfo>(context, datas, R.layout.product_manager_item) {
        override fun convert(holder: ViewHolder, goodsInfo: SimpleGoodsInfo, position: Int) {
            holder.setText(R.id.item1_title, goodsInfo.goods_name)
            BaseUtils.glide(goodsInfo.goods_img, holder.getView<ImageView>(R.id.item1_img))
            val cb_ischeck = holder.getView<CheckBox>(R.id.cb_ischeck)
            if (isEdit) {
                cb_ischeck.visibility = View.VISIBLE
            } else {
                cb_ischeck.visibility = View.GONE
            }
            // The checkbox mirrors the item's isSelect flag each time the row is bound.
            cb_ischeck.isChecked = goodsInfo.isSelect
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (isEdit) {
                        // Toggling redraws the list and updates the toolbar, so the label switches
                        // between cancel and delete as the selection empties or fills.
                        goodsInfo.isSelect = !goodsInfo.isSelect
                        notifyDataSetChanged()
                        titleBarStatusUpdate()
                    }
                }

            })
        }
    }

    // Outside edit mode the label reads edit. In edit mode it reads cancel when nothing is
    // selected and delete otherwise.
    private fun titleBarStatusUpdate() {
        if (isEdit) {
            if (selectedIds.size == 0) {
                toolbar.setRefreshText("取消")
            } else {
                toolbar.setRefreshText("删除")
            }
        } else {
            toolbar.setRefreshText("编辑")
        }

    }

    companion object {
        /**
         * Opens this screen from any Context.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, NewStoreProductManagerActivity::class.java))
        }
    }
}
