/*
 * Shows one logistics line's details, chosen by the "id" extra that start() supplies. initData
 * sends that id to the detail endpoint. On success it reveals the content, and with data present
 * it lists the image URLs through an adapter that loads each one with BaseUtils.glideAdImage. It
 * also writes a multi-line summary into text_info and uses the line's name as the title.
 */
package com.galmevex.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View

import com.galmevex.R
import com.galmevex.base.BaseActivity
import com.galmevex.bean.LogicsicalInfo
import com.galmevex.network.ApiCallback
import com.galmevex.network.ApiClient
import com.galmevex.ui.adapter.RecyclerViewAbout.CommonListviewAdapter
import com.galmevex.ui.adapter.RecyclerViewAbout.ViewHolder
import com.galmevex.util.BaseUtils

import kotlinx.android.synthetic.main.logistical_detail_activity.*

class LogisticalDetailActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.logistical_detail_activity
    }

    companion object {
        fun start(context: Context, id: String) {
            context.startActivity(Intent(context, LogisticalDetailActivity::class.java).apply {
                putExtra("id",id)
            })
        }
    }
    override fun initUI() {
        titlebar.setLeftTextClickListener(View.OnClickListener { finish() })
    }

    override fun initData() {
        // getStringExtra yields null when the activity was opened without an id, and that null is
        // sent as the id value.
        ApiClient.getGuanjianApi().logisticalDetail(mapOf(
            "id" to intent.getStringExtra("id")

        ), object : ApiCallback<LogicsicalInfo>(){
            override fun onApiSuccess(data: LogicsicalInfo?) {
                // The content is revealed before the null check, so a null response still shows
                // the screen, with nothing filled in.
                showContent()
                if (data != null) {

                    // A fresh adapter is built on each success, with one item_img row per URL in
                    // data.img.
                    val adapter = object : CommonListviewAdapter<String>(this@LogisticalDetailActivity,data.img,R.layout.item_img) {
                        override fun convert(holder: ViewHolder, url: String, position: Int) {
                            BaseUtils.glideAdImage(url,holder.getView(R.id.img))
                        }
                    }

                    list_view.adapter = adapter
                    // trimIndent strips the shared indentation and the leading and trailing blank
                    // lines. With line_start "A" and line_end "B", the second line reads 专线：A - B.
                    text_info.text = """
                        ${data.name}
                        专线：${data.line_start} - ${data.line_end}
                        专线详情：${data.line_details}
                        联系人：${data.contacts}   ${data.mobile}
                        地址：${data.address}
                    """.trimIndent()
                    titlebar.setTitleText(data.name)
                }
            }
        })
    }

}
