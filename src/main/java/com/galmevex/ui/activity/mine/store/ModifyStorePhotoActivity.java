/*
 * Edits the shop's picture list. Pictures start from the comma-separated pics extra, picked images
 * are uploaded before being added, a long press removes one, and save sends the list as pic to
 * updateShopInfo. mPics is the only state, and each change to it is followed by showPics, which
 * rebuilds the whole container from the list.
 */
package com.galmevex.ui.activity.mine.store;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.global.ParamKey;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.network.UploadFileApi;
import com.galmevex.util.BaseUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

/**
 * description: 店铺图片. Pictures are uploaded, then saved as the shop's comma-separated "pic".
 */
public class ModifyStorePhotoActivity extends BaseActivity {

    @Bind(R.id.title)
    CommonTitleBar mTitle;
    @Bind(R.id.photo_container)
    LinearLayout mPhotoContainer;

    /**
     * Picture strings in display order, as split from the extra or returned by the upload. It
     * starts empty, so showPics and save still work when no extra is given.
     */
    private List<String> mPics = new ArrayList<>();

    public static void start(Context context, String pics) {
        Intent intent = new Intent(context, ModifyStorePhotoActivity.class);
        intent.putExtra("pics", pics);
        context.startActivity(intent);
    }

    @Override
    protected void initUI() {
        mTitle.setLeftTextClickListener(this);
        String pics = getIntent().getStringExtra("pics");
        // A missing or empty extra is skipped, because splitting an empty string would add one
        // empty entry; a,b becomes two entries.
        if (!TextUtils.isEmpty(pics)) {
            mPics.addAll(Arrays.asList(pics.split(",")));
        }
        showPics();
    }

    private void showPics() {
        // Clearing first keeps the container in step with mPics; without it, every rebuild would
        // append duplicate images.
        mPhotoContainer.removeAllViews();
        for (int i = 0; i < mPics.size(); i++) {
            // The index is copied into a final local for the listener. Each removal rebuilds all
            // views, so every listener's index matches the current list.
            final int index = i;
            ImageView imageView = new ImageView(this);
            // Each picture fills the width at a fixed height of 400 pixels and is cropped to fit.
            imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            BaseUtils.glideAdImage(BaseUtils.getShopPic(mPics.get(i)), imageView);
            // A long press removes the picture.
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mPics.remove(index);
                    showPics();
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
            mPhotoContainer.addView(imageView);
        }
    }

    @OnClick({R.id.add_photo_btn, R.id.save_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_photo_btn:
                // onActivityResult handles the ParamKey.REQUEST_IMAGE result, and that is where a
                // picked image gets uploaded.
                BaseUtils.selectPicture(this, 9, 1, 1);
                break;
            case R.id.save_btn:
                // Save refuses an empty list, so this screen never submits a shop with no
                // pictures.
                if (mPics.size() == 0) {
                    showToastError(getString(R.string.please_upload_a_photo_at_least));
                    return;
                }
                showProgress();
                // Pictures a.jpg and b.jpg are sent as a.jpg,b.jpg, the same format initUI splits.
                ApiClient.getShopApi().updateShopInfo(getToken(), ApiClient.toMap(new String[][]{{"pic", TextUtils.join(",", mPics)}}),
                        new ApiCallback<Void>() {
                            @Override
                            public void onApiSuccess(Void data) {
                                showToastSuccess("修改成功");
                                finish();
                            }
                        });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored.
        if (requestCode == ParamKey.REQUEST_IMAGE && resultCode == RESULT_OK) {
            showProgress();
            UploadFileApi.uploadImage(BaseUtils.getImagePath(data), new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    showContent();
                    showToastError("上传图片失败");
                }

                @Override
                public void onResponse(String response, int id) {
                    showContent();
                    // Both callbacks clear the progress first. The upload's returned entries are
                    // appended at the end, so new pictures show after the existing ones.
                    mPics.addAll(UploadFileApi.getUploadResponse(response));
                    showPics();
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.modify_store_photo_activity;
    }
}
