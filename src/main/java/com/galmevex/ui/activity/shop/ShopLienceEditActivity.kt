/*
 * Lets the user supply one image, uploads it and hands the uploaded path back to the caller.
 * `start` opens the screen with `startActivityForResult`, passing the current path under the
 * "data" extra; `initData` shows that path. Tapping the image opens picture selection when nothing
 * is held, or a preview otherwise. A picked file goes through `UploadFileApi`, and the first path
 * it returns replaces `imgPath`. Submit returns `imgPath` under "data" with `RESULT_OK`. `imgPath`
 * is the one piece of state that the upload callback, the preview tap and submit all read or
 * write.
 */
package com.galmevex.ui.activity.shop

import android.app.Activity
import android.content.Intent
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.galmevex.R
import com.galmevex.base.BaseActivity
import com.galmevex.global.ParamKey
import com.galmevex.network.UploadFileApi
import com.galmevex.ui.activity.PhotoPreviewActivity
import com.galmevex.util.BaseUtils
import com.zhy.http.okhttp.callback.StringCallback

import java.io.File

import kotlinx.android.synthetic.main.shop_lience_edit_activity.*

import okhttp3.Call

class ShopLienceEditActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.shop_lience_edit_activity
    }

    override fun initUI() {
        toolbar.setTitleText("营业执照")
        toolbar.setLeftTextClickListener(View.OnClickListener { finish() })
        btnSubmit.setOnClickListener{
            // Submit stops here when no path is held, so the caller only gets `RESULT_OK` with a
            // non-empty "data" extra.
            if(imgPath.isNullOrEmpty()){
                showToastError("请上传营业执照")
                return@setOnClickListener
            }
            setResult(Activity.RESULT_OK, Intent().putExtra("data", imgPath))
            finish()
        }
    }
    /**
     * Null or empty means no image. It is set from the launching intent, replaced by a successful
     * upload, and cleared by a failed upload or by an empty "pics" list from the 4118 branch.
     */
    var imgPath: String? = null



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            4096 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val imagePath = BaseUtils.getImagePath(data)
                    // Only the first selected path is uploaded; an empty selection leaves
                    // everything unchanged.
                    if (imagePath.size > 0) {
                        uploadPic(File(imagePath[0]))
                        // This runs before the upload answers, so it shows whatever `imgPath` held
                        // then; the upload callback reloads the image once a response arrives.
                        loadImg()
                    }
                }
            }
            4118 -> {
                val pics = data?.getStringArrayListExtra("pics")
                // Only an explicitly empty list clears the image; null data, a missing extra or a
                // non-empty list keep the current `imgPath`.
                if (pics != null && pics.size == 0) {
                    imgPath = null
                    loadImg()
                }
            }
        }
    }
     private fun loadImg() {
        // Placeholder and error both use `icon_add_photo`, so a null path or a failed load shows
        // the add-photo icon.
        Glide.with(this).load(imgPath).apply(object : RequestOptions() {}.error(R.drawable.icon_add_photo).placeholder(R.drawable.icon_add_photo)).into(lience_img)
    }

    private fun uploadPic(file: File) {
        // Both callbacks call `showContent`, so the progress state ends on success and on error
        // alike.
        showProgress()
        UploadFileApi.uploadImage(file, object : StringCallback() {
            override fun onError(call: Call, e: Exception, id: Int) {
                showToastError("上传失败")
                showContent()
            }

            override fun onResponse(response: String, id: Int) {
                showContent()
                val uploadResponse = UploadFileApi.getUploadResponse(response)
                // An empty parsed list counts as failure: the path is cleared, so submit will
                // refuse until a new upload succeeds.
                if (uploadResponse.size == 0) {
                    showToastError("上传失败")
                    imgPath = null
                    loadImg()
                } else {
                    imgPath = uploadResponse[0]
                    loadImg()
                }
            }
        })
    }

    override fun initData() {
        imgPath=intent.getStringExtra("data")
        loadImg()
        lience_img.setOnClickListener{
            if(imgPath.isNullOrEmpty()){
                // With no image held a tap starts picture selection; otherwise it previews the
                // single held path at index 0.
                BaseUtils.selectPicture(this, 1, false)
            }else{
                PhotoPreviewActivity.start(this, arrayListOf(imgPath!!), 0, true)
            }
        }
    }

    companion object {
        fun start(context: Activity, imgPath: String?) {
            val intent = Intent(context, ShopLienceEditActivity::class.java)
            intent.putExtra("data", imgPath)
            // The caller receives the result under `ParamKey.REQUEST_EDIT_SHOP_LIENCE` and reads
            // the path back from the same "data" key.
            context.startActivityForResult(intent, ParamKey.REQUEST_EDIT_SHOP_LIENCE)
        }
    }
}
