/*
 * Uploads image files to Qiniu storage and reports each file's address as storageRoot plus the
 * object key. Every public call first asks ApiClient's public API for an upload token, passing the
 * user's token, then hands the file to one lazily made UploadManager. Multiple files go one at a
 * time: each completion starts the next, with the index and URL list kept on the single shared
 * instance, and the final outcome goes through a Handler. Single uploads call back directly,
 * through an interface or through lambdas.
 */
package com.galmevex.network

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.util.Log

import com.galmevex.bean.file.QiniuUplodaInfo
import com.galmevex.global.AppConfig
import com.galmevex.global.BaseApp
import com.galmevex.util.LogKw
import com.qiniu.android.storage.UploadManager


class QiniuUploadUtils {


    /**
     * Created on the first upload with AppConfig.qiniuConfig and reused by every later upload.
     */
    private var mUploadManager: UploadManager? = null
    private val mImageResult = ArrayList<String>()
    private var mQiniuToken: QiniuUplodaInfo? = null
    private var mCurrentPos = 0
    private var mUploadCallback: MulitUploadCallback? = null

    /**
     * Handler() takes the looper of the thread that creates the instance, so multi-upload results
     * arrive on that thread; what -1 means failure and 0 success.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (mUploadCallback != null) {
                if (msg.what == -1) {
                    mUploadCallback!!.failed()
                } else if (msg.what == 0) {
                    mUploadCallback!!.success(mImageResult)
                }
            }
        }
    }

    /**
     * 多张图片上传
     */
    private fun upload(imgPath: List<String>, info: QiniuUplodaInfo) {
        if (mUploadManager == null) {
            mUploadManager = UploadManager(AppConfig.qiniuConfig())
        }
        // Reads the path at the current index, then advances it, so the completion below can tell
        // whether any path is left.
        val path = imgPath[mCurrentPos++]
        // The key is a random UUID plus the extension from the last dot (none without a dot), so
        // uploads of the same file get different keys.
        mUploadManager!!.put(path, UploadFileApi.randomKey(path),
                info.token, { key, rinfo, response ->
            if (rinfo.isOK) {
                mImageResult.add(info.storageRoot + key)
                // With three paths, the index is 1 after the first upload and 2 after the second,
                // so both start another upload; after the third it is 3, and message 0 delivers
                // all three URLs in order.
                if (mCurrentPos < imgPath.size) {
                    upload(imgPath, info)
                } else {
                    //所有图片上传完毕
                    mHandler.sendEmptyMessage(0)
                }
            } else {
                LogKw.e("upload failed -->" + rinfo.toString())
                // A failure ends the chain: later paths are not sent and the URLs gathered so far
                // are not delivered.
                mHandler.sendEmptyMessage(-1)
            }
            Log.i("upload", "$key,\r\n $rinfo,\r\n $response")
        }, null)
    }

    /**
     * 多张图片上传
     */
    fun uploadQiniu(imgPath: List<String>?, callback: MulitUploadCallback) {
        // A null path list returns at once, and neither callback method ever runs.
        if (imgPath == null) {
            LogKw.e("upload imgPath is null")
            return
        }
        ApiClient.getPublicApi().getQiniuUploadInfo(BaseApp.getToken(), object : ApiCallback<QiniuUplodaInfo?>() {
            override fun onApiSuccess(data: QiniuUplodaInfo?) {
                mQiniuToken = data
                mUploadCallback = callback
                // The index and list are reset here because the one shared instance keeps them
                // from any earlier batch.
                mCurrentPos = 0
                mImageResult.clear()
                upload(imgPath, data!!)
            }
        })
    }

    /**
     * 单张图片上传，接口回调
     */
    fun uploadQiniu(imgPath: String?, callback: SingleUploadCallback) {
        if (imgPath == null) {
            LogKw.e("upload imgPath is null")
            return
        }
        ApiClient.getPublicApi().getQiniuUploadInfo(BaseApp.getToken(), object : ApiCallback<QiniuUplodaInfo?>() {
            override fun onApiSuccess(data: QiniuUplodaInfo?) {
                upload(data!!, imgPath, callback)
            }
        })
    }





    /**
     * 单张图片上传
     */
    private fun upload(data: QiniuUplodaInfo, imgPath: String, callback: SingleUploadCallback) {
        if (mUploadManager == null) {
            mUploadManager = UploadManager(AppConfig.qiniuConfig())
        }
        mUploadManager!!.put(imgPath, UploadFileApi.randomKey(imgPath),
                data.token, { key, info, response ->
            if (info.isOK) {
                // No Handler here: the callback runs on whatever thread the upload manager calls
                // its completion.
                callback.success(data.storageRoot + key)
            } else {
                LogKw.e("upload failed -->$info")
                callback.failed()
            }
            Log.i("upload", "$key,\r\n $info,\r\n $response")
        }, null)
    }



    //    --------------------------------------存入闭包的单张图----------------------
    /**
     * 单张图片上传
     */

    fun uploadQiniu(imgPath: String?, success: (key:String)->Unit ,failed:()->Unit) {
        if (imgPath == null) {
            LogKw.e("upload imgPath is null")
            return
        }
        ApiClient.getPublicApi().getQiniuUploadInfo(BaseApp.getToken(), object : ApiCallback<QiniuUplodaInfo?>() {
            override fun onApiSuccess(data: QiniuUplodaInfo?) {
                upload(data!!, imgPath, success ,failed)
            }
        })
    }

    /**
     * Same steps as the interface version, with the outcome handed to the two lambdas.
     */
    private fun upload(data: QiniuUplodaInfo, imgPath: String, callback: (key:String)->Unit,failed: () -> Unit) {
        if (mUploadManager == null) {
            mUploadManager = UploadManager(AppConfig.qiniuConfig())
        }
        mUploadManager!!.put(imgPath, UploadFileApi.randomKey(imgPath),
                data.token, { key, info, response ->
            if (info.isOK) {
                callback(data.storageRoot + key)
            } else {
                // Unlike the SingleUploadCallback path, failure here is not logged before failed
                // runs.
                failed()
            }
            Log.i("upload", "$key,\r\n $info,\r\n $response")
        }, null)
    }


    //---------------------------------------------------------------------------

    /**
     * 单张上传回调接口
     */
    interface SingleUploadCallback {
        /**
         * 上传成功
         */
        fun success(imgUrl: String)

        /**
         * 上传失败
         */
        fun failed()
    }

    /**
     * 多张上传回调接口
     */
    interface MulitUploadCallback {
        /**
         * 上传成功
         */
        fun success(imgUrl: List<String>)

        /**
         * 上传失败
         */
        fun failed()
    }

    /**
     * The holder's instance is made only when instance is first read.
     */
    private object InstanceHolder {
        internal var sQiniuUploadUtils = QiniuUploadUtils()
    }

    companion object {
        @JvmStatic
        val instance: QiniuUploadUtils
            get() = InstanceHolder.sQiniuUploadUtils
    }
}
