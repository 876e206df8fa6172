/*
 * Runs a logistics sign-up form. initData fetches an intro with an image and text and renders it
 * as HTML into web_view, then removes the progress overlay. initUI sets the title and back action
 * and wires the submit button. The button checks name, phone and note in that order, stops at the
 * first empty one with its own toast, and otherwise posts the three values with the session token.
 * A successful post shows a toast and closes the screen. Only the success path of either request
 * is handled here.
 */
package com.galmevex.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View

import com.galmevex.R
import com.galmevex.base.BaseActivity
import com.galmevex.bean.LogisticalApplyIntro
import com.galmevex.network.ApiCallback
import com.galmevex.network.ApiClient

import kotlinx.android.synthetic.main.logistical_apply_activity.*

class LogisticalApplyActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.logistical_apply_activity
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, LogisticalApplyActivity::class.java))
        }
    }

    override fun initUI() {
        titlebar.setTitleText("物流入驻")
        titlebar.setLeftTextClickListener(View.OnClickListener { finish() })
        btnSubmit.setOnClickListener {
            // isNullOrEmpty only rejects zero-length text, so a field holding just spaces passes
            // and is submitted.
            if (name_str.text.isNullOrEmpty()) {
                showToastError("请输入姓名")
                return@setOnClickListener
            }
            if (phone_str.text.isNullOrEmpty()) {
                showToastError("电话")
                return@setOnClickListener
            }
            if (note_str.text.isNullOrEmpty()) {
                showToastError("请输入留言")
                return@setOnClickListener
            }
            // The map keys token, name, mobile and content are the request fields. If the call
            // does not succeed, this callback closes nothing, so the form stays open with its
            // input.
            ApiClient.getGuanjianApi().logisticalApply(mapOf(
                    "token" to token,
                    "name" to name_str.text.toString(),
                    "mobile" to phone_str.text.toString(),
                    "content" to note_str.text.toString()
            ), object : ApiCallback<Void>() {
                override fun onApiSuccess(data: Void?) {
                    showToastSuccess("申请成功")
                    finish()
                }
            })
        }
    }

    override fun initData() {
        ApiClient.getGuanjianApi().logisticalApplyIntro(object : ApiCallback<LogisticalApplyIntro>() {
            override fun onApiSuccess(data: LogisticalApplyIntro?) {
                if (data != null) {
                    // For example, thumb "a.jpg" produces <p><img src="a.jpg"></p> followed by
                    // <p>content</p>. Content is inserted unescaped, so any markup in it renders.
                    showWebViewDataNoPadding(web_view, "<p><img src=\"" + data.thumb + "\"></p>" +
                            "<p>" + data.content + "</p>")
                }
                // The delayed hide is scheduled even when data is null, so the overlay clears
                // whenever the request succeeds.
                Handler().postDelayed({ hideProgressView() }, 300)
            }
        })
    }

    // This does nothing here; the progress view is hidden through hideProgressView instead.
    override fun showContent() {}
    // Only the intro success callback calls this, so the overlay remains if that request never
    // succeeds.
    fun hideProgressView() {
        progressView.visibility = View.GONE
    }
}
