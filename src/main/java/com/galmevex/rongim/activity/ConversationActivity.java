package com.galmevex.rongim.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.hyphenate.util.EasyUtils;
import com.galmevex.R;
import com.galmevex.bean.goods.SimpleGoodsInfo;
import com.galmevex.bean.shop.ShopId;
import com.galmevex.chat.EmUtils;
import com.galmevex.event.RongImSendGoodsEvent;
import com.galmevex.global.BaseApp;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.activity.SplashActivity;
import com.galmevex.ui.activity.shop.ShopDetailActivity;
import com.galmevex.util.LogKw;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 融云会话界面
 */
public class ConversationActivity extends BaseActivity {
    private String TAG = ConversationActivity.class.getSimpleName();
    /**
     * Holds the "targetId" query parameter. It stays null when the intent carries no data URI.
     */
    private String mTargetId;
    /**
     * Stays null when onCreate returned early, which is why onKeyDown null-checks it.
     */
    ConversationFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversation);

        final Intent intent = getIntent();

        // Without a data URI nothing else happens: there is no title, no fragment, no shop lookup
        // and no EventBus registration, although the layout is already shown.
        if (intent == null || intent.getData() == null) {
            return;
        }
        mTargetId = intent.getData().getQueryParameter("targetId");
        EmUtils.addCvs(mTargetId);
        String title = intent.getData().getQueryParameter("title");
        LogKw.e(title);
        setTitle(title);
        // The path segment is uppercased with Locale.US so that valueOf matches the enum constant
        // regardless of device locale, e.g. "private" becomes PRIVATE. An unknown segment makes
        // valueOf throw IllegalArgumentException.
        enterFragment(Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.US)), mTargetId);
        isShop();
        // Registration comes last because a pending sticky event is delivered during register, and
        // onMessageEvent needs mTargetId already set.
        EventBus.getDefault().register(this);
    }

    /**
     * Only success is handled, so a failed lookup leaves the header text in its layout state.
     */
    private void isShop() {
        ApiClient.getShopApi().getShopId(ApiClient.toMap(new String[][]{{"token", BaseApp.getToken()},
                {"username", mTargetId}}), new ApiCallback<ShopId>() {
            @Override
            public void onApiSuccess(final ShopId data) {
                // For example, shop_id 12 shows the header text and a click opens shop 12. A
                // shop_id of 0 hides the text.
                if (data.shop_id>0){
                    mHeadRightText.setVisibility(View.VISIBLE);
                    mHeadRightText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShopDetailActivity.start(ConversationActivity.this,data.shop_id);
                        }
                    });
                }else {
                    mHeadRightText.setVisibility(View.GONE);
                }
            }
        });
    }

    private void enterFragment(Conversation.ConversationType conversationType, String targetId) {

        fragment = new ConversationFragment();

        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(conversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId).build();

        fragment.setUri(uri);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.rong_content, fragment);
        // This avoids the exception thrown when state has already been saved, at the cost that the
        // add may not survive a state restore.
        transaction.commitAllowingStateLoss();


    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RongImSendGoodsEvent rongImSendGoods) {
        // Removing the sticky event first means it is sent only once and is not redelivered to
        // later registrations or a recreated activity.
        EventBus.getDefault().removeStickyEvent(rongImSendGoods);
        SimpleGoodsInfo simpleGoodsInfo = rongImSendGoods.getSimpleGoodsInfo();

        if (simpleGoodsInfo != null) {


            // "产品消息" is the push text. All callbacks are empty, so a failed send gives no
            // feedback.
            RongIM.getInstance().sendMessage(EmUtils.createRongGoodsMessage(simpleGoodsInfo, mTargetId)
                    , "产品消息", null, new IRongCallback.ISendMediaMessageCallback() {
                @Override
                public void onProgress(Message message, int progress) {

                }

                @Override
                public void onCanceled(Message message) {

                }

                @Override
                public void onAttached(Message message) {

                }

                @Override
                public void onSuccess(Message message) {

                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                }
            });

        }

    }

    /**
     * Returns null when the activity was opened without a data URI.
     */
    public String getTargetId() {
        return mTargetId;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHeadLeftButtonClick(View v) {
        // Unlike the back key, the header button does not let the fragment consume the press
        // first.
        if (EasyUtils.isSingleActivity(this)) {
            Intent intent = new Intent(this,SplashActivity.class);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // The fragment, if any (none without intent data), gets the back press first. The key
            // is reported as handled either way.
            if(fragment == null || !fragment.onBackPressed()){
                if (EasyUtils.isSingleActivity(this)) {
                    Intent intent = new Intent(this,SplashActivity.class);
                    startActivity(intent);
                }
                finish();
            }
            return true;
        }
        // Only the back key is intercepted; every other key keeps its default handling.
        return super.onKeyDown(keyCode, event);
    }
}
