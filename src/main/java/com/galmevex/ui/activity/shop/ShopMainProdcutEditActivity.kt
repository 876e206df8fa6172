/*
 * Edits one text value and returns it. `start` passes the current value under "data" with
 * `ParamKey.REQUEST_EDIT_SHOP_MAIN_PRODUCT`. `initData` prefills `main_business_et`, sets its
 * limit to "100" and sets its hint. Submit shows an error toast when the text is empty; otherwise
 * it returns the text under the same "data" key with `RESULT_OK`.
 */
package com.galmevex.ui.activity.shop

import android.app.Activity
import android.content.Intent
import android.view.View

import com.galmevex.R
import com.galmevex.base.BaseActivity
import com.galmevex.global.ParamKey

import kotlinx.android.synthetic.main.shop_main_prodcut_edit_activity.*

class ShopMainProdcutEditActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.shop_main_prodcut_edit_activity
    }

    override fun initData() {
        val mainProduct = intent.getStringExtra("data")
        main_business_et.setMaxNum("100")
        main_business_et.setTextHint("请输入主营产品")
        // A null extra still reaches `setText`, for when `start` was given a null value.
        main_business_et.setText(mainProduct)

    }

    override fun initUI() {
        toolbar.setTitleText("主营产品")
        toolbar.setLeftTextClickListener(View.OnClickListener { finish() })
        btnSubmit.setOnClickListener{
            // The empty check runs first, so the caller never receives `RESULT_OK` with empty
            // text.
            if(main_business_et.text.isNullOrEmpty()){
                showToastError("请输入主营产品")
                return@setOnClickListener
            }
            setResult(Activity.RESULT_OK, Intent().putExtra("data", main_business_et.text))
            finish()
            }
    }

   companion object {
        fun start(context: Activity, mainProduct: String?) {
            val intent = Intent(context, ShopMainProdcutEditActivity::class.java)
            intent.putExtra("data", mainProduct)
            context.startActivityForResult(intent, ParamKey.REQUEST_EDIT_SHOP_MAIN_PRODUCT)
        }
  }
}
