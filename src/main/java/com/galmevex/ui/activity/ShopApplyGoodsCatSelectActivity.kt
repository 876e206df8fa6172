/*
 * Lets the user pick goods categories from a server-supplied two-level list and hands the chosen
 * ids back to the calling activity. start launches it for a result with a comma-separated id
 * string and a VIP flag. initData fetches every category and flattens each parent into a header
 * row followed by its child rows in mData, pre-marking children whose id is in that string. initUI
 * binds mData to a sectioned adapter where tapping a row toggles its selection within a limit, and
 * the submit button joins the selected ids into the result.
 */
package com.galmevex.ui.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView

import com.galmevex.R
import com.galmevex.base.BaseActivity
import com.galmevex.bean.GoodsSection
import com.galmevex.bean.goods.GoodsCategory
import com.galmevex.global.ParamKey
import com.galmevex.network.ApiCallback
import com.galmevex.network.ApiClient
import com.galmevex.ui.activity.mine.newgoods.secondarylist.RvDividerItemDecoration
import com.galmevex.util.BaseUtils

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import kotlinx.android.synthetic.main.shop_apply_goods_cat_select_activity.*

class ShopApplyGoodsCatSelectActivity : BaseActivity() {

    // Read from the launching intent in initUI; it decides whether a row tap may select one
    // category or two.
    private var isVip = false

    companion object {
        /**
         * selectIds may be null, in which case no row starts checked; the caller gets the answer
         * in onActivityResult under REQUEST_CODE_SELECT_GOODS_CAT.
         */
        fun start(context: Activity, selectIds: String?, isVip: Boolean) {
            val intent = Intent(context, ShopApplyGoodsCatSelectActivity::class.java)
            intent.putExtra("ids", selectIds)
            intent.putExtra("isVip", isVip)
            context.startActivityForResult(intent, ParamKey.REQUEST_CODE_SELECT_GOODS_CAT)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.shop_apply_goods_cat_select_activity
    }

    override fun initUI() {
        isVip = intent.getBooleanExtra("isVip", false)
        toolbar.setTitleText("产品分类")
        toolbar.setLeftTextClickListener(View.OnClickListener {
            finish()
        })

        list_view.layoutManager = LinearLayoutManager(this@ShopApplyGoodsCatSelectActivity)
        list_view.addItemDecoration(RvDividerItemDecoration(this@ShopApplyGoodsCatSelectActivity, 0))
        // Header rows use the header layout and show only the section title, while child rows show
        // the name, icon and checkbox of the category held in item.t.
        val mAdapter: BaseSectionQuickAdapter<GoodsSection, BaseViewHolder> = object : BaseSectionQuickAdapter<GoodsSection, BaseViewHolder>(R.layout.goods_cat_select_item, R.layout.goods_cat_header_item, mData) {
            override fun convertHead(helper: BaseViewHolder, item: GoodsSection) {
                helper.setText(com.teldenex.R.id.name_str, item.header)
            }

            override fun convert(helper: BaseViewHolder, item: GoodsSection) {
                val data = item.t
                helper.setText(R.id.name_text, data.name)
                val imageView = helper.getView<ImageView>(R.id.iv_icon)
                BaseUtils.glide(data.pic, imageView)
                helper.setChecked(R.id.cb_ischeck,data.isIs_select)

                helper.setOnClickListener(R.id.root_view, View.OnClickListener {
                    val categoryBean = item.t
                    // Unchecking a row is always allowed and skips the limit check below.
                    if (categoryBean.isIs_select) {
                        categoryBean.isIs_select = !categoryBean.isIs_select
                        notifyDataSetChanged()
                    } else {
                        // Counts the children already selected across all sections before adding
                        // one more. For example, a non-VIP shop with one selected gets count 1,
                        // which is rejected; a VIP shop with one selected gets count 1, which
                        // passes and makes two.
                        var count = 0
                        for (dataBean in mData) {
                            if (dataBean.isHeader) continue
                            val bean = dataBean.t
                            if (!bean.isIs_select) continue
                            count++
                        }
                        // Regular shops may pick one category, VIP shops up to two
                        if (!isVip){
                            if (count>0){
                                showToastError("您最多选择一个分类")
                                return@OnClickListener
                            }
                        }else{
                            if (count>1){
                                showToastError("尊敬的vip商家，您最多选择两个分类")
                                return@OnClickListener
                            }
                        }
                        val data = item.t
                        data.isIs_select = !data.isIs_select
                        notifyDataSetChanged()
                    }
                })

            }
        }
        list_view.adapter = mAdapter


        btnSubmit.setOnClickListener{
            // mData stays empty until the category request delivers data, so this also covers
            // submitting before loading finishes.
            if (mData.isEmpty()){
                showToastError("暂无分类")
                return@setOnClickListener
            }
            val builder = StringBuilder()
            for ( item in mData){
                if (item.isHeader) continue
                val bean = item.t
                if (!bean.isIs_select) continue
                builder.append(bean.id).append(",")
            }
            // An empty builder means no child row is selected, because header rows are skipped
            // above.
            if (builder.isEmpty()){
                showToastError("请选择分类")
                return@setOnClickListener
            }
            // Drops the trailing comma, so selecting ids 3 and 7 turns "3,7," into "3,7".
            builder.delete(builder.length-1,builder.length)
            // The result uses the same comma-separated format as the "ids" extra, so a caller can
            // pass it back to start to reopen with the same selection.
            setResult(Activity.RESULT_OK, Intent().putExtra("data", builder.toString()))
            finish()
        }
    }

    val mData: MutableList<GoodsSection> = ArrayList()
    override fun initData() {
        val ids = intent.getStringExtra("ids")
        ApiClient.getGuanjianApi().allCat(object : ApiCallback<List<GoodsCategory>>() {
            override fun onApiSuccess(data: List<GoodsCategory>?) {
                data?.let { list ->
                    for ( item in list){
                        // The header row carries only the parent name; parent categories
                        // themselves can never be selected.
                        mData.add(GoodsSection(true, item.name))
                        item.zifenlei?.let { subList ->
                            for ( subItem in subList){
                                val section = GoodsSection(subItem)
                                if (ids!=null){
                                    // Matches by string after splitting, so ids "3,7" pre-selects
                                    // the child with id 7 because "7" is in ["3","7"].
                                    if (ids.split(",").contains(section.t.id.toString())){
                                        subItem.isIs_select=true
                                    }
                                }
                                mData.add(section)
                            }
                        }
                    }
                    // Runs only when data is non-null; a null result leaves the list empty and
                    // showContent is not called.
                    list_view.adapter.notifyDataSetChanged()
                    showContent()
                }
            }
        })
    }
}
