/*
 * Adapts the base chat screen to goods messages. An optional goods item from the fragment
 * arguments is shown as a sendable header, a goods picker is added to the extend menu when the
 * user owns a shop, and a shop button appears when the chat partner owns one. Goods messages carry
 * the boolean attributes is_goods or is_goods_wait_send plus a JSON payload; the row provider
 * picks their bubble and a bubble click opens the goods detail. Every outgoing message passes
 * through the overridden sendMessage, which stamps the sender's id, nickname and avatar.
 */
package com.galmevex.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;
import com.hyphenate.util.EasyUtils;
import com.galmevex.R;
import com.galmevex.bean.goods.SimpleGoodsInfo;
import com.galmevex.bean.shop.ShopId;
import com.galmevex.chat.Constant;
import com.galmevex.chat.DemoHelper;
import com.galmevex.chat.EmUtils;
import com.galmevex.chat.utils.PreferenceManager;
import com.galmevex.chat.widget.EaseChatGoodsPresenter;
import com.galmevex.chat.widget.EaseChatOnGoodsPresenter;
import com.galmevex.event.UIEvent;
import com.galmevex.global.BaseApp;
import com.galmevex.global.ParamKey;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.activity.HomeActivity;
import com.galmevex.ui.activity.goods.GoodsDetailActivity;
import com.galmevex.ui.activity.shop.ShopAllGoodsActivity;
import com.galmevex.ui.activity.shop.ShopDetailActivity;
import com.galmevex.util.BaseUtils;
import com.galmevex.util.PrefereUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper {
    private static final int ITEM_GOODS = 11;

    private SimpleGoodsInfo mGoodsInfo;

    private int mMyShopId;

    private static final int MESSAGE_TYPE_ON_GOODS = 1;
    private static final int MESSAGE_TYPE_RECV_GOODS = 2;
    private static final int MESSAGE_TYPE_SENT_GOODS = 3;

    /**
     * Passes true only when the model has message roaming on and chatType is not 3; for example, a
     * group chat (2) with roaming on passes true.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 3: chat room
        return super.onCreateView(inflater, container, savedInstanceState, DemoHelper.getInstance().getModel().isMsgRoaming()&&(chatType != 3));
    }

    @Override
    protected void setUpView() {
        // The helper is set before super.setUpView() so the base setup already sees this
        // fragment's callbacks, such as the custom row provider.
        setChatFragmentHelper(this);
        super.setUpView();
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When this activity is alone in its task, the home screen is started first so
                // leaving the chat does not leave the app empty.
                if(EasyUtils.isSingleActivity(getActivity())){
                    HomeActivity.start(getActivity());
                }
                onBackPressed();
            }
        });
        titleBar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.a_black_4));
        titleBar.setLeftImageResource(R.drawable.ico_back);
        titleBar.setTitleColor(ContextCompat.getColor(getActivity(), R.color.black_2));
        // Null when the chat was not opened with a goods item; in that case no header is added.
        mGoodsInfo = (SimpleGoodsInfo) fragmentArgs.getSerializable("goods");

        // The header count check keeps a second goods header from being added if setUpView runs
        // again on the same list.
        if (mGoodsInfo != null && listView.getHeaderViewsCount() <= 0) {
            listView.addHeaderView(initHeaderGoodsView());
        }

        // Asks the server which shop belongs to the chat partner; only a shop_id above zero shows
        // the right title button, which opens that shop, and a zero or negative id changes
        // nothing.
        ApiClient.getShopApi().getShopId(
                ApiClient.toMap(
                        new String[][]{
                                {"token", BaseApp.getToken()},
                                {"username", toChatUsername},
                        }
                ),
                new ApiCallback<ShopId>() {

                    @Override
                    public void onApiSuccess(final ShopId data) {
                        if (data.shop_id > 0) {
                            //卖家
                            titleBar.setRightLayoutVisibility(View.VISIBLE);
                            titleBar.setRightImageResource(R.drawable.enter_shop);
                            titleBar.setRightLayoutClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ShopDetailActivity.start(getActivity(), data.shop_id);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 在扩展菜单中新增产品按钮
     */
    @Override
    protected void registerExtendMenuItem() {
        super.registerExtendMenuItem();
        // Cached here because onExtendMenuItemClick passes the same id to the goods picker; zero
        // or less means the user has no shop, so the goods item is not registered.
        mMyShopId = PrefereUtils.getInstance().getMyShopId();
        if (mMyShopId > 0) {
            inputMenu.registerExtendMenuItem("产品", R.drawable.chat_goods, ITEM_GOODS, extendMenuItemClickListener);
        }
    }

    /**
     * 聊天头部控件
     */
    private View initHeaderGoodsView() {
        // Only called when mGoodsInfo is non-null, since the view binds its image, name and price.
        final View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.chat_row_goods, null, false);
        ImageView productImg = headerView.findViewById(R.id.product_img);
        TextView productName = headerView.findViewById(R.id.product_name);
        TextView goodsPrice = headerView.findViewById(R.id.goods_price);
        headerView.findViewById(R.id.timestamp).setVisibility(View.GONE);
        headerView.findViewById(R.id.send_order_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sending removes the header, so the item can be sent from it once; the message
                // goes through this class's sendMessage and gets the sender attributes.
                sendMessage(EmUtils.createGoodsMessage(mGoodsInfo, toChatUsername));
                listView.removeHeaderView(headerView);
            }
        });

        BaseUtils.glideGoodsImg(mGoodsInfo.getGoods_img(), productImg);
        productName.setText(mGoodsInfo.getGoods_name());
        // The price is prefixed with the yuan sign, so a price of 9.9 shows as ￥9.9.
        goodsPrice.setText(String.format("￥%s", mGoodsInfo.getPrice()));
        return headerView;
    }


    /**
     * 产品气泡的点击事件;
     *
     * @param message
     * @return
     */
    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        //产品气泡
        if (message.getBooleanAttribute("is_goods", false) || message.getBooleanAttribute("is_goods_wait_send", false)) {

            // The JSON stored on the message is parsed back into SimpleGoodsInfo to get the id for
            // the detail screen; returning true marks the click handled, while other bubbles
            // return false and are left to the base class.
            String goodsData = message.getStringAttribute(Constant.MESSAGE_EXTRA_GOODS_DATA, "");
            //产品json
            SimpleGoodsInfo data = new Gson().fromJson(goodsData, SimpleGoodsInfo.class);
            GoodsDetailActivity.start(getActivity(), data.getId());
            return true;
        }
        return false;
    }

    /**
     * 扩展按钮点击
     *
     * @param itemId
     * @param view
     * @return
     */
    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        switch (itemId) {
            case ITEM_GOODS:
                // Opens the picker for the user's own shop goods; the chosen item comes back in
                // onActivityResult.
                Intent intent = new Intent(getActivity(), ShopAllGoodsActivity.class);
                intent.putExtra("shop_id", mMyShopId);
                // The request code must match the case in onActivityResult that sends the picked
                // goods.
                startActivityForResult(intent, ParamKey.REQUEST_CODE_SELECT_GOODS);
                break;
            default:
                break;
        }
        return false;
    }


    /**
     * @param message 跳转传进来的产品信息;不需要
     */
    @Override
    public void onSetMessageAttributes(EMMessage message) {

    }

    @Override
    public void onEnterToChatDetails() {

    }

    @Override
    public void onAvatarClick(String username) {

    }

    @Override
    public void onAvatarLongClick(String username) {

    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {

    }


    /**
     * 自定义不同的气泡;
     * @return
     */
    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return new CustomChatRowProvider();
    }


    private final class CustomChatRowProvider implements EaseCustomChatRowProvider {
        /**
         * Three custom types, matching the constants 1 to 3; getCustomChatRowType returns 0 for
         * any message that is not custom.
         */
        @Override
        public int getCustomChatRowTypeCount() {
            //除了内置类型之外,自定义的聊天样式树, here is +3
            return 3;
        }

        @Override
        public int getCustomChatRowType(EMMessage message) {
            // Only text messages are checked. is_goods is tested first, so a message with both
            // flags counts as a sent or received goods bubble, and a wait-send bubble also needs
            // os_order false. Example: a received text message with is_goods true returns 2.
            if (message.getType() == EMMessage.Type.TXT) {
                //产品气泡
                if (message.getBooleanAttribute("is_goods", false)) {
                    //发送和接收的产品气泡;
                    return message.direct() == EMMessage.Direct.RECEIVE ?
                            MESSAGE_TYPE_RECV_GOODS : MESSAGE_TYPE_SENT_GOODS;
                    //待申请的产品气泡
                } else if (!message.getBooleanAttribute("os_order", false) &&
                        message.getBooleanAttribute("is_goods_wait_send", false)) {
                    return MESSAGE_TYPE_ON_GOODS;
                }
            }
            return 0;
        }

        /**
         * Uses the same conditions as getCustomChatRowType so each custom type gets a matching
         * presenter; sent and received goods share EaseChatGoodsPresenter, and anything else gets
         * null.
         */
        @Override
        public EaseChatRowPresenter getCustomChatRow(EMMessage message, final int position, BaseAdapter adapter) {
            //商品的气泡 ui 显示
            if (message.getType() == EMMessage.Type.TXT) {
                if (message.getBooleanAttribute("is_goods", false)) {
                    return new EaseChatGoodsPresenter();
                } else if (!message.getBooleanAttribute("os_order", false) &&
                        message.getBooleanAttribute("is_goods_wait_send", false)) {
                    return new EaseChatOnGoodsPresenter();
                }
            }
            return null;
        }
    }


    /**
     * 把产品消息加入当前会话并刷新列表
     *
     * @param message
     */
    protected void addGoodsOnMessage(EMMessage message) {
        // Maps chatType 2 to group chat and 3 to chat room; any other value leaves the message's
        // chat type unchanged.
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == 3) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        // 一个会话对象 有各种api
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                EaseCommonUtils.getConversationType(chatType), true);
        //拿到 当前会话的所有消息
        List<EMMessage> msgs = conversation.getAllMessages();
        // The conversation is created if absent, and the message is appended straight to its
        // message list instead of being sent; the list view is refreshed only once it has been
        // initialized.
        if (msgs != null) {
            msgs.add(message);//把当前商品的信息装进去
        }
        if (isMessageListInited) {
            messageList.refreshSelectLast();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UIEvent event) {
        // Only events whose flag is 2184 are handled, and only when the fragment was opened with a
        // goods item; this sends that item like the header button does but leaves the header in
        // place.
        if (event.flag == 2184) {
            if (mGoodsInfo != null) {
                sendMessage(EmUtils.createGoodsMessage(mGoodsInfo, toChatUsername));
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the goods picker result is handled. A missing result Intent sends nothing.
        if(resultCode== Activity.RESULT_OK){
            switch (requestCode){
                case ParamKey.REQUEST_CODE_SELECT_GOODS:
                    if(data!=null){
                        // The picker returns the chosen goods as a Serializable extra named data.
                        SimpleGoodsInfo info =(SimpleGoodsInfo)data.getSerializableExtra("data");
                        sendMessage(EmUtils.createGoodsMessage(info, toChatUsername));
                    }
                    break;
            }
        }
    }

    @Override
    protected void sendMessage(EMMessage message) {
        // Every message sent from this fragment, goods messages included, carries the sender's id
        // (the last stored phone), nickname and avatar as attributes.
        message.setAttribute("ChatUserId",PrefereUtils.getInstance().getLastPhone());
        message.setAttribute("ChatUserNick", PreferenceManager.getInstance().getCurrentUserNick());
        message.setAttribute("ChatUserPic", PreferenceManager.getInstance().getCurrentUserAvatar());
        super.sendMessage(message);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so UIEvents posted while the fragment is stopped
        // do not reach onMessageEvent.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }


}
