/*
 * Hosts the goods list for one category. start packs the chosen GoodsCategory into the intent.
 * onCreate reads it back, loads GoodsListFragment for its id into the container, and titles the
 * bar with its name; tapping the bar's left text closes the screen.
 */
package com.galmevex.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.galmevex.R
import com.galmevex.base.BaseActivity
import com.galmevex.bean.goods.GoodsCategory
import com.galmevex.customctrls.CommonTitleBar
import com.galmevex.ui.fragment.home.GoodsListFragment

class ProductShopActivity : BaseActivity() {
    companion object {
        fun start(context: Context, goodsCategory: GoodsCategory) {
            val intent = Intent(context, ProductShopActivity::class.java).apply {
                // The key must match the one read in onCreate.
                putExtra("data", goodsCategory)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.product_shop_activity)

        // The cast throws if the extra is missing, so the activity must be opened through start.
        val category = intent.getSerializableExtra("data") as GoodsCategory
        loadRootFragment(R.id.container, GoodsListFragment.newInstance(category.id))
        findViewById<CommonTitleBar>(R.id.titlebar).setTitleText(category.name)
        findViewById<CommonTitleBar>(R.id.titlebar).setLeftTextClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })
    }
}
