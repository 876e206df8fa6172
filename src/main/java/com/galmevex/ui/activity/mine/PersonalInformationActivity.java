/*
 * Shows the signed-in user's profile: initUI only wires the title bar, and initData requests the
 * user info with the token and fills the avatar, display name and mobile from the reply.
 */
package com.galmevex.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.user.UserInfo;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.util.BaseUtils;

/**
 * description: 个人信息
 */
public class PersonalInformationActivity extends BaseActivity {

    @Bind(R.id.title)
    CommonTitleBar mTitle;
    @Bind(R.id.iv_user_head)
    ImageView mUserHead;
    @Bind(R.id.tv_user_name)
    TextView mUserName;
    @Bind(R.id.tv_user_mobile)
    TextView mUserMobile;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PersonalInformationActivity.class));
    }

    @Override
    protected void initUI() {
        mTitle.setLeftTextClickListener(this);
    }

    @Override
    protected void initData() {
        // The views are filled only in onApiSuccess; nothing here changes them when the request
        // fails.
        ApiClient.getUserApi().getUserInfo(getToken(), new ApiCallback<UserInfo>() {
            @Override
            public void onApiSuccess(UserInfo data) {
                BaseUtils.glideAvatar(data.getAvatar(), mUserHead);
                // The nickname is shown when present; when it is null or empty the formatted
                // mobile is used instead, so both text views can show the same number.
                mUserName.setText(TextUtils.isEmpty(data.getUser_nickname()) ? BaseUtils.formatPhone(data.getMobile()) : data.getUser_nickname());
                mUserMobile.setText(BaseUtils.formatPhone(data.getMobile()));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_information_activity;
    }
}
