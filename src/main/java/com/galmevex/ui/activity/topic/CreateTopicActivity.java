/*
 * Composes and publishes a topic made of a title, a body, a contact name and phone, an optional
 * category, pictures and one video. initData loads categories, drawn as chips, and a pay list.
 * Picked pictures gather as local paths in mListPath, and the whole list is uploaded each time,
 * with the returned URLs replacing picList; a picked video and its thumbnail upload separately
 * into mVideoUrl and mVideoThumbUrl. The title bar action runs checkTopicInfo, which validates the
 * fields, fills the shared map and calls makeTopic; a 500 reply opens membership choice, and
 * returning with request 39321 posts the same map again.
 */
package com.galmevex.ui.activity.topic;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;
import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.base.Result;
import com.galmevex.bean.file.QiniuUplodaInfo;
import com.galmevex.bean.topic.TopicCategory;
import com.galmevex.bean.topic.TopicVipResult;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.NoScrollGridView;
import com.galmevex.enumerate.GuanjianLooperType;
import com.galmevex.global.BaseApp;
import com.galmevex.global.ParamKey;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.network.QiniuUploadUtils;
import com.galmevex.network.UploadFileApi;
import com.galmevex.retrofit.HttpResult;
import com.galmevex.retrofit.RetrofitClient;
import com.galmevex.retrofit.RxUtils;
import com.galmevex.ui.activity.PhotoPreviewActivity;
import com.galmevex.ui.activity.VideoPlayerActivity;
import com.galmevex.ui.adapter.CreatTopicAdapter;
import com.galmevex.util.ACache;
import com.galmevex.util.BaseUtils;
import com.galmevex.util.BitmapUtil;
import com.galmevex.util.CommonUtil;
import com.galmevex.util.LogKw;
import com.galmevex.util.ToastUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 创建话题
 */

public class CreateTopicActivity extends BaseActivity implements View.OnClickListener {
    @Bind(com.teldenex.R.id.toolbar)
    CommonTitleBar title;
    private LayoutInflater mInflater;
    private List<TopicCategory> categories;
    @Bind(R.id.horizontalScrollView)
    HorizontalScrollView mHorizontalScrollView;
    @Bind(R.id.id_gallery)
    LinearLayout topic_category_container;
    @Bind(R.id.topic_title_et)
    EditText topic_title_et;
    @Bind(R.id.topic_content_et)
    EditText topic_content_et;
    @Bind(R.id.topic_name_et)
    EditText topic_name_et;
    @Bind(R.id.topic_phone_et)
    EditText topic_phone_et;
    /**
     * Request body built by checkTopicInfo and sent by makeTopic; it lasts across attempts, so a
     * repeat post from onActivityResult reuses the last validated values.
     */
    private Map<String, Object> map;
    /**
     * Remote URLs of the uploaded pictures; replaced as a whole on each successful upload, and
     * only these go into the request.
     */
    private List<String> picList;
    /**
     * Category chips in layout order, parallel to categories; their tags are scratch flags read by
     * updateCategoryChips.
     */
    private List<TextView> textViews;
    private TopicCategory topicCategoryInfo;

    @Bind(R.id.upload_photo_layout)
    NoScrollGridView upload_photo_layout;
    /**
     * Local paths of the chosen pictures, shown in the grid; this may be reassigned to a new list
     * object, so hold no other reference to it.
     */
    private ArrayList<String> mListPath;
    @Bind(R.id.add_video)
    ImageView mAddVideoPic;
    /**
     * Empty or null means no video; a video is sent only when both this and mVideoUrl are set.
     */
    private String mVideoThumbUrl;
    private TopicVipResult mVipResult;
    private String mVideoUrl;
    private GuanjianLooperType guanjianLooperType;

    /**
     * The type is stored under the "data" extra, which initUI reads back; checkTopicInfo later
     * calls getValue on it, so callers must pass a non-null type.
     */
    public static void start(Context context, GuanjianLooperType type) {
        Intent intent = new Intent(context, CreateTopicActivity.class);
        intent.putExtra("data", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.create_topic_activity;
    }

    @Override
    protected void initUI() {
        guanjianLooperType = (GuanjianLooperType) getIntent().getSerializableExtra("data");
        mInflater = LayoutInflater.from(this);
        // The map is created once here and cleared before each fill, never replaced.
        map = new HashMap<>();
        initView();
        initEvent();


    }

    private void initEvent() {
        // The title bar's refresh action serves as the publish trigger.
        title.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkTopicInfo();
            }
        });
        title.setRefreshTextColor(getResources().getColor(R.color.red_1));

        mAddVideoPic.setOnClickListener(this);

        topic_title_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Masks phone-like digit runs as the user types. A match is an optional plus
                // followed by either 2 to 8 digits and then two to six groups of 3 to 8 digits,
                // each group optionally led by a dash or space, or any run of 5 to 20 digits. For
                // "abc 12345" the second branch matches and the text becomes "abc ****"; "1234" is
                // left alone, since no branch accepts four digits.
                if (!TextUtils.isEmpty(editable)) {
                    String masked = editable.toString().replaceAll("\\+?(\\d{2,8}([- ]?\\d{3,8}){2,6}|\\d{5,20})", "****");
                    // The equality check stops recursion: setText fires this watcher again, but
                    // the masked text no longer matches, so the second pass changes nothing.
                    if (!editable.toString().equals(masked)) {
                        topic_title_et.setText(masked);
                        CommonUtil.setEditViewSelectionEnd(topic_title_et);
                    }
                }
            }
        });
        topic_content_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable)) {
                    String masked = editable.toString().replaceAll("\\+?(\\d{2,8}([- ]?\\d{3,8}){2,6}|\\d{5,20})", "****");
                    if (!editable.toString().equals(masked)) {
                        topic_content_et.setText(masked);
                        CommonUtil.setEditViewSelectionEnd(topic_content_et);
                    }
                }
            }
        });
        // Same masking rule as the title watcher; the phone field gets no watcher, so its number
        // is kept as typed.
        topic_name_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable)) {
                    String masked = editable.toString().replaceAll("\\+?(\\d{2,8}([- ]?\\d{3,8}){2,6}|\\d{5,20})", "****");
                    if (!editable.toString().equals(masked)) {
                        topic_name_et.setText(masked);
                        CommonUtil.setEditViewSelectionEnd(topic_name_et);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Categories arrive asynchronously and the chips are only built once they do, so until
        // then no category can be chosen and cid is left out.
        ApiClient.getTopicApi().getTopicCategory(getToken(), new ApiCallback<List<TopicCategory>>() {
            @Override
            public void onApiSuccess(List<TopicCategory> topicCategories) {
                categories = topicCategories;
                initHorizontalScroll();
            }
        });
        // The pay list result is only stored in mVipResult here.
        ApiClient.getTopicApi().getPayList(ApiClient.toMap(new String[][]{
                {"token", getToken()}
        }), new ApiCallback<TopicVipResult>() {
            @Override
            public void onApiSuccess(TopicVipResult result) {
                mVipResult = result;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // multiple pictures picked from the gallery
        if (requestCode == ParamKey.REQUEST_IMAGE && resultCode == RESULT_OK) {
            // Every gallery path is appended, then the list is de-duplicated in order and the
            // whole list, not just the new paths, is uploaded again. With two pictures already
            // uploaded and one new pick, three paths go up and picList becomes three URLs on
            // success.
            List<String> list = BaseUtils.getImagePath(data);
            mListPath.addAll(list);
            mListPath = (ArrayList<String>) BaseUtils.removeDuplicateWithOrder(mListPath);
            initGridView();

            postPic(mListPath);
        }
        // picture taken with the camera
        if (requestCode == ParamKey.REQUEST_CAMERA && resultCode == RESULT_OK) {
            List<String> list = BaseUtils.getImagePath(data);
            // Only the first returned path is taken from a camera result.
            mListPath.add(list.get(0));
            mListPath = (ArrayList<String>) BaseUtils.removeDuplicateWithOrder(mListPath);
            initGridView();
            postPic(mListPath);
        }
        // A result carrying a "pics" list replaces the local paths outright. The uploaded URLs
        // follow: the paths left are uploaded again, or none are kept.
        if (resultCode == 1000) {
            mListPath.clear();
            mListPath = data.getStringArrayListExtra("pics");
            initGridView();
            picList.clear();
            // The null check covers a result with no "pics" extra; with an empty list nothing is
            // uploaded and picList stays empty.
            if (mListPath != null && mListPath.size() > 0) postPic(mListPath);
        }
        if (requestCode == 100 && resultCode == RESULT_OK) {
            finish();
        }
        // These request codes are only acted on when the result is RESULT_OK; all checks in this
        // method are separate ifs, so each result is tested against every one of them.
        if (RESULT_OK == resultCode) {
            if (requestCode == 2457) {
                List<String> paths = BaseUtils.getImagePath(data);
                if (paths.size() > 0) {
                    String path = paths.get(0);
                    if (path != null) {
                        // The thumbnail and the video upload run side by side; the thumbnail is
                        // made on its own thread and may land before or after the video.
                        getVideoThumb(path);
                        uploadVideo(path);
                    }
                }


            } else if (requestCode == 4119) {
                // Clearing both URLs makes checkTopicInfo drop the video, and the next tap on the
                // icon picks a new video instead of playing.
                mAddVideoPic.setImageResource(R.drawable.icon_add_photo);
                mVideoThumbUrl = "";
                mVideoUrl = "";
            } else if (requestCode == 39321) {
                // Returning from the membership screen re-posts the map filled by the last
                // checkTopicInfo, without validating again.
                makeTopic();
            }
        }
    }

    /**
     * 获取视频略缩图
     *
     * @param videoPath 本地视频路径
     */
    private void getVideoThumb(final String videoPath) {
        // Thumbnail extraction and the file write run off the UI thread; only the image update and
        // the upload start are posted back to it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null bitmap means nothing is shown or uploaded.
                final Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
                if (bitmap != null) {
                    // The thumbnail file is named by the current time in milliseconds plus ".jpg".
                    final String thumbPath = BitmapUtil.saveBitmap(CreateTopicActivity.this, bitmap, System.currentTimeMillis() + ".jpg", false);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAddVideoPic.setImageBitmap(bitmap);
                            uploadVideoThumb(thumbPath);
                        }
                    });
                }
            }
        }).start();
    }

    private void uploadVideoThumb(String path) {
        // On failure mVideoThumbUrl is left unchanged.
        QiniuUploadUtils.getInstance().uploadQiniu(path, new QiniuUploadUtils.SingleUploadCallback() {
            @Override
            public void success(@NotNull String url) {
                mVideoThumbUrl = url;
            }

            @Override
            public void failed() {
            }
        });
    }

    private void uploadVideo(final String videoPath) {
        // The dialog is dismissed on every path below, including the fallback upload through
        // uploadQiniu.
        final ProgressDialog progressDialog = ProgressDialog.show(this, "", "正在上传");
        ApiClient.getPublicApi().getQiniuUploadInfo(getToken(), new retrofit.Callback<Result<QiniuUplodaInfo>>() {
            @Override
            public void success(Result<QiniuUplodaInfo> qiniuUplodaInfoResult, Response response) {
                // A good reply is used at once and cached under "qiniu"; a bad reply falls back to
                // the info cached by an earlier call, and only with no cache does the upload give
                // up and clear both URLs.
                if (qiniuUplodaInfoResult.isOk()) {
                    uploadQiniu(qiniuUplodaInfoResult.getData(), videoPath, progressDialog);
                    ACache.get(CreateTopicActivity.this).put("qiniu", qiniuUplodaInfoResult.getData());
                } else {
                    QiniuUplodaInfo cachedInfo = (QiniuUplodaInfo) ACache.get(CreateTopicActivity.this).getAsObject("qiniu");
                    if (cachedInfo != null) {
                        uploadQiniu(cachedInfo, videoPath, progressDialog);
                    } else {
                        showToastError(qiniuUplodaInfoResult.getMessage());
                        mVideoUrl = "";
                        mVideoThumbUrl = "";
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                progressDialog.dismiss();
                mVideoUrl = "";
                mVideoThumbUrl = "";
            }
        });
    }

    private void uploadQiniu(final QiniuUplodaInfo result, final String videoPath, final ProgressDialog progressDialog) {
        // The object key comes from UploadFileApi.randomKey applied to the path, and the token
        // from the upload info.
        UploadFileApi.uploadVideoQiniu(videoPath, UploadFileApi.randomKey(videoPath), result.token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    // The public URL is the storage root with the returned key appended; for
                    // example, root "r/" and key "k" give "r/k".
                    mVideoUrl = result.storageRoot + key;
                    showToastSuccess("上传成功");
                } else {
                    mVideoUrl = "";
                    mVideoThumbUrl = "";
                    showToastError("上传视频错误");
                }
                LogKw.d("qiniu", key + ",\r\n " + info + ",\r\n " + response);

                // Dismissed after logging, on both success and failure.
                progressDialog.dismiss();
            }
        });
    }


    private void initGridView() {
        // A new adapter is set on each call because mListPath may now be a different list object.
        CreatTopicAdapter adapter = new CreatTopicAdapter(CreateTopicActivity.this, mListPath);
        upload_photo_layout.setAdapter(adapter);
    }

    private void initHorizontalScroll() {

        // Rebuilding clears any chips from an earlier load and starts textViews afresh.
        topic_category_container.removeAllViews();
        textViews = new ArrayList<>();

        for (int i = 0; i < categories.size(); i++) {
            View view = mInflater.inflate(R.layout.topic_gallery_item, topic_category_container, false);
            final TextView tv_item = (TextView) view
                    .findViewById(R.id.topic_gallery_item);
            textViews.add(tv_item);
            tv_item.setTextColor(getResources().getColor(R.color.black_2));
            tv_item.setBackgroundResource(R.drawable.black5_transparent_corners3_bg);
            tv_item.setText(categories.get(i).getName());
            // Every chip starts with its tag false; a click sets only its own tag to true before
            // the refresh.
            tv_item.setTag(false);
            final int index = i;
            tv_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chosen category lives in topicCategoryInfo; a chip cannot be deselected,
                    // only replaced by clicking another.
                    topicCategoryInfo = categories.get(index);
                    tv_item.setTag(true);
                    updateCategoryChips();
                }
            });
            topic_category_container.addView(view);
        }


    }

    /**
     * Paints the chip whose tag is true red and the rest black, then resets every tag to false, so
     * the tag marks only the chip clicked just now. Clicking chip 2 and then chip 0 leaves chip 0
     * red and chip 2 black, because chip 2's tag was cleared after the first pass.
     */
    private void updateCategoryChips() {
        for (int i = 0; i < textViews.size(); i++) {
            if ((boolean) textViews.get(i).getTag()) {
                textViews.get(i).setTextColor(getResources().getColor(R.color.red_1));
                textViews.get(i).setBackgroundResource(R.drawable.red1_transparent_corners3_bg);
            } else {
                textViews.get(i).setTextColor(getResources().getColor(R.color.black_2));
                textViews.get(i).setBackgroundResource(R.drawable.black5_transparent_corners3_bg);
            }
            textViews.get(i).setTag(false);

        }

    }

    private void initView() {
        // Both lists are created here, before any picker result can arrive.
        picList = new ArrayList<>();
        mListPath = new ArrayList<>();
        title.setLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitToRemind();
            }
        });
        title.setTitleText("话题");

        CreatTopicAdapter adapter = new CreatTopicAdapter(CreateTopicActivity.this, mListPath);
        upload_photo_layout.setAdapter(adapter);


        upload_photo_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to the number of pictures is taken as the add cell just past
                // the last picture; any lower position opens the preview at that picture.
                if (position == mListPath.size()) {


                    final String[] stringItems = {"拍照", "从相册中选择"};
                    OnItemClickListener itemClickListener = new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position == 0) {
                                BaseUtils.launchCamera(CreateTopicActivity.this, false);
                            } else if (position == 1) {
                                // The gallery may return at most three minus the current count;
                                // for example, two more when one picture is already chosen.
                                BaseUtils.selectPicture(CreateTopicActivity.this, 3 - (mListPath == null ? 0 : mListPath.size()), false);
                            }
                        }
                    };

                    // Action-sheet positions 0 and 1 follow the order of stringItems: camera
                    // first, then gallery.
                    AlertView alertView = new AlertView("选择图片方式", null, "取消", null, stringItems, CreateTopicActivity.this, AlertView.Style.ActionSheet, itemClickListener);

                    alertView.show();
                } else {
                    PhotoPreviewActivity.start(CreateTopicActivity.this, mListPath, position, false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Once a video URL exists, the icon plays that video instead of picking another.
        if (v.getId() == R.id.add_video) {
            if (!TextUtils.isEmpty(mVideoUrl)) {
                VideoPlayerActivity.start(CreateTopicActivity.this, mVideoThumbUrl, mVideoUrl, true);
            } else {
                BaseUtils.selectVideo(CreateTopicActivity.this);
            }
        }
    }

    private void checkTopicInfo() {
        String content = topic_content_et.getText().toString();
        String title = topic_title_et.getText().toString();
        String name = topic_name_et.getText().toString();
        String phone = topic_phone_et.getText().toString();
        // Fields are checked in the order title, body, contact, phone; the first empty one shows
        // its prompt and stops, so nothing is sent.
        if (TextUtils.isEmpty(title)) {
            ToastUtil.show("请输入标题");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show("请输入话题正文");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show("请输入联系人");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入联系人手机号");
            return;
        }
        // Clearing first keeps entries such as cid, pics[] or the video from a previous attempt
        // out of this request.
        map.clear();
        if (picList != null && picList.size() > 0) {
            // A comma is added after each URL, so ["a","b"] gives "a,b," with a trailing comma.
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < picList.size(); i++) {
                stringBuffer.append(picList.get(i) + ",");
            }
            map.put("pics[]", stringBuffer.toString());
        }
        // The token here comes from BaseApp, while the other requests in this class use
        // getToken().
        map.put("token", BaseApp.getToken());
        map.put("title", title);
        map.put("content", content);
        map.put("contacts", name);
        map.put("mobile", phone);
        // type is sent as the string form of the launch type's value.
        map.put("type", guanjianLooperType.getValue() + "");
        if (topicCategoryInfo != null) map.put("cid", topicCategoryInfo.getId());
        // The video goes in only when both the video and its thumbnail have finished uploading.
        if (!TextUtils.isEmpty(mVideoUrl) && !TextUtils.isEmpty(mVideoThumbUrl)) {
            map.put("video_url", mVideoUrl);
            map.put("video_thumbnail", mVideoThumbUrl);
        }
        makeTopic();
    }


    private void postPic(List<String> paths) {
        // The dialog is shown after the upload starts and is dismissed by either callback.
        final ProgressDialog dialog = new ProgressDialog(CreateTopicActivity.this);
        dialog.setMessage("图片处理中");
        QiniuUploadUtils.getInstance().uploadQiniu(paths, new QiniuUploadUtils.MulitUploadCallback() {
            @Override
            public void success(@NotNull List<String> list) {
                dialog.dismiss();
                // Success replaces picList with the returned list, matching the full path list
                // just uploaded; on failure picList keeps its earlier URLs.
                picList.clear();
                picList.addAll(list);
            }

            @Override
            public void failed() {
                dialog.dismiss();
                showToastError("上传失败");
            }
        });
        dialog.show();
    }

    private void paidToRemind() {
        // Button 0 is 继续发布 and posts the current map; the dismiss listener does nothing.
        new AlertView("温馨提示", "该话题分类需要收费", "取消",
                new String[]{"继续发布"}, null, CreateTopicActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    makeTopic();
                }
            }
        }).setCancelable(true).setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {

            }
        }).show();
    }

    private void makeTopic() {
        // The request is built from the map as it stands, so it must have been filled by
        // checkTopicInfo first.
        RetrofitClient.getInstance().createApi().makeTopic(map).compose(RxUtils.<HttpResult>io_main()).subscribe(new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                // A 200 closes the screen, a 500 opens MemberChooseActivity (whose OK result
                // re-posts through request 39321), and any other code shows the server's message.
                if (httpResult.code == 200) {
                    showToastSuccess("发布成功");
                    finish();
                } else if (httpResult.code == 500) {
                    // membership required: choose one, then publish again on return
                    startActivityForResult(new Intent(CreateTopicActivity.this, MemberChooseActivity.class), 39321);
                } else {
                    showToastInfo(httpResult.message);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // the request failed or the server answered an HTTP error
                showToastError("网络连接失败");
            }
        });
    }

    private void exitToRemind() {
        new AlertView("温馨提示", "您是否要放弃发布话题？", "放弃",
                new String[]{"继续发布"}, null, CreateTopicActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // AlertView reports its cancel button, here 放弃, as position -1; only that closes
                // the screen, while 继续发布 leaves the user on it.
                if (position == -1) {
                    finish();
                }
            }
        }).setCancelable(true).show();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back opens the leave prompt instead of finishing, and true is returned for every key, so
        // no key-up reaches the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitToRemind();
        }
        return true;
    }
}
