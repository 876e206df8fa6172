/*
 * Second step of creating or editing a product: the screen collects photos, an optional video, a
 * title and a category, then sends them in one addGoods2 call. Everything shown in the banner
 * lives in pics; while mIsAddVideo is true, index 0 holds the video thumbnail and the rest are
 * photo URLs, so each path that adds or removes the video keeps that slot in step with mVideoUrl
 * and mVideoThumbUrl. Photos upload as soon as they are picked. A picked video starts two parallel
 * uploads, its thumbnail and the file, tied together by mVideoFailed, and each change to pics is
 * followed by initGoodsPic.
 */
package com.galmevex.ui.activity.mine.newgoods;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.base.Result;
import com.galmevex.bean.file.QiniuUplodaInfo;
import com.galmevex.bean.goods.GoodsCategory;
import com.galmevex.bean.goods.GoodsInfo;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.dialog.CommonAlertWithoutTitleDialog;
import com.galmevex.customctrls.widget.EditTextWithMaxNum;
import com.galmevex.global.ParamKey;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.network.UploadFileApi;
import com.galmevex.ui.activity.PhotoPreviewActivity;
import com.galmevex.ui.activity.VideoPlayerActivity;
import com.galmevex.ui.holderview.HolderView;
import com.galmevex.util.ACache;
import com.galmevex.util.BaseUtils;
import com.galmevex.util.BitmapUtil;
import com.galmevex.util.LogKw;
import com.galmevex.util.ToastUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * @desc 上传产品第二步的界面
 */
public class UpLoadGoods2Activity extends BaseActivity implements View.OnClickListener {

    @Bind(com.teldenex.R.id.toolbar)
    CommonTitleBar title;
    @Bind(R.id.banner)
    ConvenientBanner<String> convenientBanner;//商品图片
    @Bind(R.id.upload_img_container)
    LinearLayout upload_img_container;
    @Bind(R.id.goods_name_text)
    EditTextWithMaxNum goods_name_text;//产品名称
    /**
     * Filled only by checkInput, so submitData sends the trimmed title that was validated just
     * before.
     */
    private String goodsName;
    @Bind(R.id.category_name)
    TextView category_name;//产品分类
    /**
     * Set by the category picker result or, when editing, rebuilt from the goods; submitData sends
     * its id.
     */
    private GoodsCategory mGoodsCategory;//产品分类
    @Bind(R.id.upload_img_container_buttom)
    LinearLayout upload_img_container_buttom;//上传图片布局
    /**
     * Uploaded URLs shown in the banner; while mIsAddVideo is true, index 0 is the video
     * thumbnail, not a photo.
     */
    private List<String> pics = new ArrayList<>();
    private GoodsInfo mGoodsInfo;
    private String mVideoUrl, mVideoThumbUrl;
    /**
     * True only while pics[0] is the thumbnail: set when editing goods that have a video or when a
     * thumbnail upload succeeds.
     */
    private boolean mIsAddVideo;
    // Set when the picked video or its thumbnail failed: the other half is then not attached.
    private boolean mVideoFailed;

    public static void start(Context context) {
        // Passing no goods gives create mode: initUI leaves everything empty and submitData sends
        // an empty id.
        start(context, null);
    }

    public static void start(Context context, GoodsInfo info) {
        Intent intent = new Intent(context, UpLoadGoods2Activity.class);
        intent.putExtra("goods", info);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.upload_goods2_activity;
    }

    @Override
    protected void initUI() {
        // Null in create mode; the extra is written only by start, so any other intent also opens
        // create mode.
        mGoodsInfo = (GoodsInfo) getIntent().getSerializableExtra("goods");
        title.setLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishActivity();
            }
        });
        title.setRefreshTextColor(getResources().getColor(R.color.blue));
        title.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title bar's right action submits, while the left one asks for confirmation
                // before leaving.
                submitData();
            }
        });
        goods_name_text.setTextHint(getResources().getString(R.string.please_enter_goods_title));
        goods_name_text.setMaxNum("60");
        BaseUtils.setViewHeightRatio(this, convenientBanner, BaseUtils.getGoodsPicRatio());
        if (mGoodsInfo != null) initGoodsInfo();
    }

    private void initGoodsInfo() {
        // Edit mode: gallery URLs fill pics first, then the thumbnail is inserted in front to keep
        // the index-0 rule, e.g. gallery [a, b] with a video gives [thumb, a, b].
        for (int i = 0; i < mGoodsInfo.getGallery().size(); i++) {
            pics.add(mGoodsInfo.getGallery().get(i).goods_img);
        }
        if (!TextUtils.isEmpty(mGoodsInfo.getVideo_url())) {
            pics.add(0, mGoodsInfo.getVideo_thumbnail());
            mIsAddVideo = true;
            mVideoUrl = mGoodsInfo.getVideo_url();
            mVideoThumbUrl = mGoodsInfo.getVideo_thumbnail();
        }

        initGoodsPic();
        goods_name_text.setText(mGoodsInfo.getGoods_name());
        category_name.setText(mGoodsInfo.getCategory_name());
        // Rebuilt from the goods so that submitting without reopening the picker still sends the
        // original category id.
        mGoodsCategory = new GoodsCategory(mGoodsInfo.getCid(), mGoodsInfo.getCategory_name());
    }

    private void toggleHasPicStatus(boolean hasPics) {
        // Empty pics shows the large upload area; anything in pics, even only a thumbnail,
        // switches to the smaller bottom button.
        upload_img_container.setVisibility(hasPics ? View.GONE : View.VISIBLE);
        upload_img_container_buttom.setVisibility(hasPics ? View.VISIBLE : View.GONE);
    }

    /**
     * 提交数据
     */
    private void submitData() {
        if (checkInput()) {
            // The thumbnail is left out of the photo array. Example: pics [thumb, p1, p2] with a
            // video gives length 2, i=1 fills slot 0 and i=2 fills slot 1, so pic_path is [p1,
            // p2]; the video travels as its own two URLs.
            String[] pic_path = new String[mIsAddVideo ? pics.size() - 1 : pics.size()];
            for (int i = 0; i < pics.size(); i++) {
                if (i == 0 && mIsAddVideo) continue;
                pic_path[mIsAddVideo ? i - 1 : i] = pics.get(i);
            }
            // An empty id creates new goods, while an existing id edits it; the activity finishes
            // only when the call succeeds.
            ApiClient.getGoodsApi().addGoods2(getToken(), mGoodsInfo == null ? "" : mGoodsInfo.getId() + "",
                    pic_path, goodsName, mGoodsCategory.getId(),
                    mVideoUrl, mVideoThumbUrl, new ApiCallback<Void>() {
                        @Override
                        public void onApiSuccess(Void aVoid) {
                            ToastUtil.show(mGoodsInfo == null ? "上传产品成功" : "编辑成功");
                            finish();
                        }
                    });

        }
    }

    /**
     * 校验输入
     * 1.是否有图片
     * 2.标题、分类是否填写
     */
    private boolean checkInput() {
        if (pics == null || pics.size() == 0) {
            showToastError(getResources().getString(R.string.please_upload_a_photo_at_least));
            return false;
        } else if (mIsAddVideo && pics.size() == 1) {
            showToastError(getResources().getString(R.string.please_upload_a_photo_at_least));
            return false;
        }
        goodsName = goods_name_text.getText().toString().trim();
        if (TextUtils.isEmpty(goodsName)) {
            showToastError(getResources().getString(R.string.please_input_goods_title));
            return false;
        }
        // Validates the displayed category text, not mGoodsCategory itself.
        if (TextUtils.isEmpty(category_name.getText().toString().trim())) {
            showToastError(getResources().getString(R.string.please_select_corresponding_category));
            return false;
        }
        return true;
    }

    /**
     * 选择照片
     */
    public void chooseImages() {
        new AlertView.Builder()
                .setContext(this)
                .setTitle("上传产品照片")
                .setStyle(AlertView.Style.ActionSheet)
                .setOthers(new String[]{"拍照", "相册"})
                .setCancelText("取消")
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Option 0 opens the camera and option 1 the gallery; both answer through
                        // onActivityResult.
                        if (position == 0) BaseUtils.launchCamera(UpLoadGoods2Activity.this, true, 1, 1);
                        else if (position == 1) BaseUtils.selectPicture(UpLoadGoods2Activity.this, 1, 1, 1);
                    }
                }).build().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The category picker is recognised by result code 1000 alone, whatever request code
        // started it; its extras give the display name and the chosen GoodsCategory.
        if (resultCode == 1000) {
            String category = data.getStringExtra("category");
            mGoodsCategory = (GoodsCategory) data.getSerializableExtra("subCategory");
            category_name.setText(category);
        }
        // Any cancelled or failed result is ignored here.
        if (RESULT_OK == resultCode) {
            if (requestCode == ParamKey.REQUEST_IMAGE) {
                List<String> filePath = BaseUtils.getImagePath(data);
                // The progress stays up until fileCallback hides it on success or on error.
                showProgress();
                UploadFileApi.uploadImage(filePath, fileCallback);
            } else if (requestCode == ParamKey.REQUEST_VIDEO) {
                List<String> videoPaths = BaseUtils.getImagePath(data);
                if (videoPaths.size() > 0) {
                    String videoPath = videoPaths.get(0);
                    if (videoPath != null) {
                        // Reset before both uploads start, so a failure of an earlier video does
                        // not block this one.
                        mVideoFailed = false;
                        // The thumbnail is made and uploaded on its own path while the file upload
                        // runs; if no frame can be extracted, no thumbnail upload starts.
                        getVideoThumb(videoPath);
                        uploadVideo(videoPath);
                    }
                }
            } else if (requestCode == ParamKey.REQUEST_EDIT_PHOTO_GALLERY) {
                // The gallery editor returns photos without the thumbnail, so the thumbnail is put
                // back at index 0 while a video is attached.
                ArrayList<String> pics = data.getStringArrayListExtra("pics");
                this.pics.clear();
                this.pics.addAll(pics);
                if (mIsAddVideo) this.pics.add(0, mVideoThumbUrl);
                initGoodsPic();
            } else if (requestCode == ParamKey.REQUEST_EDIT_GOODS_VIDEO) {
                // This result is taken as the video being removed: the flag, both URLs and the
                // thumbnail at index 0 are dropped together.
                mIsAddVideo = false;
                mVideoThumbUrl = "";
                mVideoUrl = "";
                pics.remove(0);
                initGoodsPic();
            }
        }
    }

    private void uploadVideo(final String videoPath) {
        showProgress();
        // Upload credentials come first. On success they are cached under the key "qiniu"; when
        // the server refuses, a cached copy is reused if one exists, else the upload is treated as
        // failed.
        ApiClient.getPublicApi().getQiniuUploadInfo(getToken(), new retrofit.Callback<Result<QiniuUplodaInfo>>() {
            @Override
            public void success(Result<QiniuUplodaInfo> result, Response response) {
                if (result.isOk()) {
                    uploadQiniu(result.getData(), videoPath);
                    ACache.get(UpLoadGoods2Activity.this).put("qiniu", result.getData());
                } else {
                    QiniuUplodaInfo qiniuUplodaInfo = (QiniuUplodaInfo) ACache.get(UpLoadGoods2Activity.this).getAsObject("qiniu");
                    if (qiniuUplodaInfo != null) uploadQiniu(qiniuUplodaInfo, videoPath);
                    else {
                        showToastError(result.getMessage());
                        uploadVideoFail();
                    }
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                uploadVideoFail();
            }
        });
    }

    /**
     * Hides the progress of uploadVideo, takes the thumbnail out of pics and clears the video
     * flag and both URLs; a thumbnail or video still uploading is then not attached.
     */
    private void uploadVideoFail() {
        showToastError("上传视频错误");
        showContent();
        // The thumbnail is only in pics while the flag is set, so the removal is guarded to avoid
        // dropping a photo at index 0.
        if (mIsAddVideo) {
            pics.remove(0);
            initGoodsPic();
        }
        mIsAddVideo = false;
        mVideoFailed = true;
        if (!TextUtils.isEmpty(mVideoThumbUrl)) mVideoThumbUrl = "";
        mVideoUrl = "";
    }

    private void uploadQiniu(final QiniuUplodaInfo result, String videoPath) {
        // The storage key is a random UUID plus the file's extension, e.g. "a/clip.mp4" gives
        // "<uuid>.mp4"; a path without a dot gives the bare "<uuid>".
        UploadFileApi.uploadVideoQiniu(videoPath, UploadFileApi.randomKey(videoPath), result.token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // The video flag is set by the thumbnail, once it is at index 0.
                if (info.isOK() && !mVideoFailed) {
                    showToastSuccess("上传成功");
                    // The playable URL is the credentials' storage root followed by the stored
                    // key.
                    mVideoUrl = result.storageRoot + key;
                } else if (!info.isOK()) {
                    uploadVideoFail();
                }
                // Hides the progress from uploadVideo in every case, including a success that
                // arrives after mVideoFailed was set.
                showContent();
                LogKw.d("qiniu", key + ",\r\n " + info + ",\r\n " + response);
            }
        });
    }

    private void uploadVideoThumb(String thumbPath) {
        UploadFileApi.uploadImage(new File(thumbPath), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                uploadVideoFail();
            }

            @Override
            public void onResponse(String response, int id) {
                List<String> filePath = UploadFileApi.getUploadResponse(response);
                // The thumbnail joins the banner, in place of an earlier video's, only when the
                // upload returns a URL and the video has not failed. No URL drops the video.
                if (mVideoFailed) return;
                if (filePath.size() > 0) {
                    mVideoThumbUrl = filePath.get(0);
                    if (mIsAddVideo) pics.remove(0);
                    pics.add(0, mVideoThumbUrl);
                    mIsAddVideo = true;
                    initGoodsPic();
                } else {
                    uploadVideoFail();
                }
            }
        });
    }

    private void getVideoThumb(final String videoPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Frame extraction runs on a background thread; only the upload is posted back to
                // the UI thread.
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
                if (bitmap != null) {
                    // The saved file is named by the current time in milliseconds plus ".jpg".
                    final String thumbPath = BitmapUtil.saveBitmap(UpLoadGoods2Activity.this, bitmap, System.currentTimeMillis() + ".jpg", false);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            uploadVideoThumb(thumbPath);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 上传产品照片回调
     */
    private StringCallback fileCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            // On error pics is unchanged, so the banner keeps what it showed.
            showContent();
            showToastError("上传失败");
        }

        @Override
        public void onResponse(String response, int id) {
            showContent();
            List<String> filePath = UploadFileApi.getUploadResponse(response);
            // Adds the URLs from this upload after the photos, and the thumbnail, already there.
            pics.addAll(filePath);
            initGoodsPic();
        }
    };

    @Override
    @OnClick({R.id.category_layout, R.id.upload_img_container, R.id.upload_img_container_buttom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.upload_img_container://上传商品照片
            case R.id.upload_img_container_buttom://产品图片总的布局
                chooseImages();
                break;
            case R.id.category_layout://选商品产品分类
                // Opens the category picker; its answer is handled in onActivityResult.
                Intent intent = new Intent(this, BrandSearchActivity.class);
                intent.setFlags(1);
                startActivityForResult(intent, 100);
                break;
        }
    }

    private void finishActivity() {
        // Leaving always asks first, and only the positive button finishes, without submitting
        // anything.
        new CommonAlertWithoutTitleDialog.Builder(this)
                .setContent(getResources().getString(R.string.upload_back_tip))
                .setNegativeButton(null)
                .setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .create()
                .show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses go through the same confirmation; returning true stops the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 产品图片,视频初始化
     */
    private void initGoodsPic() {
        // Recreates the banner pages from pics on each call, so a change to pics only shows after
        // this runs; auto-turning restarts each time with a 3000 ms interval.
        toggleHasPicStatus(pics != null && pics.size() > 0);
        convenientBanner.setPages(new CBViewHolderCreator<HolderView>() {
            @Override
            public HolderView createHolder() {
                return new HolderView();
            }
        }, pics).setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // With a video, position 0 plays the video. Other positions preview a copy of the
                // list with the thumbnail removed, so the preview sees photos only, at one less.
                if (mIsAddVideo) {
                    if (position == 0) VideoPlayerActivity.start(UpLoadGoods2Activity.this, mVideoThumbUrl, mVideoUrl, true);
                    else {
                        ArrayList<String> pics = new ArrayList<String>(UpLoadGoods2Activity.this.pics);
                        pics.remove(0);
                        PhotoPreviewActivity.start(UpLoadGoods2Activity.this, pics, position - 1, true);
                    }
                } else
                    PhotoPreviewActivity.start(UpLoadGoods2Activity.this, (ArrayList<String>) pics, position, true);
            }
        }).startTurning(3000);
    }
}
