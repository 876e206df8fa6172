/*
 * Editor for one specification entry. initUI reads an optional existing spec and the main or
 * deputy switch, prefills the name and picture, and wires the image tap to the picture picker and
 * the title bar's right text to submit. A picked image comes back through onActivityResult and is
 * uploaded, and the first returned URL becomes mImgUrl. submit builds a new EditSpecInfo from the
 * trimmed name, the old spec id and, for a main spec only, mImgUrl.
 */
package com.galmevex.ui.activity.mine.newgoods;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.EditSpecInfo;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.global.ParamKey;
import com.galmevex.network.UploadFileApi;
import com.galmevex.util.BaseUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * description: 自定义规格. "state" true (or a main spec in "picBean") edits a main spec with an
 * optional picture and answers 1000; otherwise a deputy spec, answered with 2000. The spec goes
 * back in "picBean".
 */
public class CustomSpecificationActivity extends BaseActivity {

    @Bind(R.id.title)
    CommonTitleBar mTitle;
    @Bind(R.id.spec_name_text)
    EditText mSpecNameText;
    @Bind(R.id.spec_img)
    ImageView mSpecImg;

    /**
     * Spec passed in for editing, or null when creating one; its id is carried into the result.
     */
    private EditSpecInfo mPicBean;
    private boolean mIsMain;
    /**
     * URL of the spec picture: it starts from the passed spec and is replaced after each
     * successful upload, and only a main spec sends it back.
     */
    private String mImgUrl;

    @Override
    protected void initUI() {
        mTitle.setLeftTextClickListener(this);
        mPicBean = (EditSpecInfo) getIntent().getSerializableExtra("picBean");
        // A missing "state" extra defaults to true, so callers that pass nothing get the main spec
        // form.
        mIsMain = getIntent().getBooleanExtra("state", true);
        mTitle.setTitleText(mIsMain ? "主规格" : "副规格");
        if (mPicBean != null) {
            mSpecNameText.setText(mPicBean.getSpecName());
            mImgUrl = mPicBean.getSpecImg();
            if (!TextUtils.isEmpty(mImgUrl)) BaseUtils.glideGoodsImg(mImgUrl, mSpecImg);
        }
        // A deputy spec carries no picture, so its image view is hidden and cannot be tapped to
        // pick one.
        mSpecImg.setVisibility(mIsMain ? View.VISIBLE : View.GONE);
        mSpecImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseUtils.selectPicture(CustomSpecificationActivity.this, 1, 1, 1);
            }
        });
        mTitle.setRefreshText("完成");
        mTitle.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String name = mSpecNameText.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToastError("请输入规格名称");
            return;
        }
        // A new spec, with no picBean passed in, gets id 0.
        int specId = mPicBean == null ? 0 : mPicBean.getSpec_id();
        Intent intent = new Intent();
        if (mIsMain) {
            intent.putExtra("picBean", new EditSpecInfo(specId, mImgUrl, name));
            setResult(1000, intent);
        } else {
            intent.putExtra("picBean", new EditSpecInfo(specId, name));
            setResult(2000, intent);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result of the image request is handled; cancelling the picker leaves
        // the current picture in place.
        if (requestCode == ParamKey.REQUEST_IMAGE && resultCode == RESULT_OK) {
            showProgress();
            UploadFileApi.uploadImage(BaseUtils.getImagePath(data), new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On an upload error the progress is hidden and mImgUrl keeps its earlier
                    // value.
                    showContent();
                }

                @Override
                public void onResponse(String response, int id) {
                    showContent();
                    List<String> urls = UploadFileApi.getUploadResponse(response);
                    // An empty URL list also keeps the previous picture, and when several URLs
                    // come back only the first is used.
                    if (urls.size() > 0) {
                        mImgUrl = urls.get(0);
                        BaseUtils.glideGoodsImg(mImgUrl, mSpecImg);
                    }
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.custom_specification_activity;
    }
}
