package com.galmevex.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.galmevex.R;
import com.galmevex.bean.goods.GoodsInfo;
import com.galmevex.bean.goods.SimpleGoodsInfo;
import com.galmevex.chat.ui.ChatActivity;
import com.galmevex.chat.utils.PreferenceManager;
import com.galmevex.global.BaseApp;
import com.galmevex.rongim.msgitem.GoodsMessage;
import com.galmevex.util.LogKw;

import java.util.HashSet;
import java.util.Set;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * The chat account (the user's phone), the users chatted with, their nicknames and avatars, goods
 * cards and opening a chat.
 */
public class EmUtils {

    private static final String PREFS_CVS = "em_cvs";
    private static final String KEY_CVS = "cvs";
    private static final String PREFS_USERS = "em_users";
    private static final String SUFFIX_NICK = "_nick";
    private static final String SUFFIX_AVATAR = "_avatar";

    static {
        // The chat screens show the nicknames kept by saveEaseUser.
        EaseUI.getInstance().setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
            @Override
            public EaseUser getUser(String username) {
                String nick = usersPrefs().getString(username + SUFFIX_NICK, null);
                if (nick == null) {
                    return null;
                }
                EaseUser user = new EaseUser(username);
                user.setNickname(nick);
                return user;
            }
        });
    }

    private EmUtils() {
    }

    /** Logs in to the chat service with the phone, logging out another account first. */
    public static void loginEase(final String phone) {
        if (TextUtils.isEmpty(phone) || phone.equals(EMClient.getInstance().getCurrentUser())) {
            return;
        }
        if (EMClient.getInstance().isLoggedInBefore()) {
            EMClient.getInstance().logout(true);
        }
        EMClient.getInstance().login(phone, phone, new EMCallBack() {
            @Override
            public void onSuccess() {
                LogKw.e("聊天登录成功 " + phone);
            }

            @Override
            public void onError(int code, String error) {
                LogKw.e("聊天登录失败 " + code + " " + error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    public static void logoutEase() {
        if (EMClient.getInstance().isLoggedInBefore()) {
            EMClient.getInstance().logout(true);
        }
    }

    /** The users chatted with, whose nicknames and avatars the home screen fetches. */
    public static Set<String> getCvs() {
        return new HashSet<>(cvsPrefs().getStringSet(KEY_CVS, new HashSet<String>()));
    }

    public static void addCvs(String user) {
        if (TextUtils.isEmpty(user)) {
            return;
        }
        Set<String> cvs = getCvs();
        if (cvs.add(user)) {
            cvsPrefs().edit().putStringSet(KEY_CVS, cvs).apply();
        }
    }

    /** Keeps the nickname shown for a chat user. */
    public static void saveEaseUser(String user, String nick) {
        if (TextUtils.isEmpty(user)) {
            return;
        }
        usersPrefs().edit().putString(user + SUFFIX_NICK, nick).apply();
    }

    /** Keeps the nickname and avatar shown for a chat user. */
    public static void saveEaseUser(String user, String nick, String avatar) {
        if (TextUtils.isEmpty(user)) {
            return;
        }
        usersPrefs().edit().putString(user + SUFFIX_NICK, nick).putString(user + SUFFIX_AVATAR, avatar).apply();
    }

    /** The current user's nickname and avatar, sent with each chat message. */
    public static void saveCurrentUserInfo(String nick, String avatar) {
        PreferenceManager.getInstance().setCurrentUserNick(nick);
        PreferenceManager.getInstance().setCurrentUserAvatar(avatar);
    }

    /** A goods card for {@code to}: a text message carrying the goods as JSON. */
    public static EMMessage createGoodsMessage(SimpleGoodsInfo goods, String to) {
        EMMessage message = EMMessage.createTxtSendMessage("[产品]" + goods.getGoods_name(), to);
        message.setAttribute("is_goods", true);
        message.setAttribute(Constant.MESSAGE_EXTRA_GOODS_DATA, new Gson().toJson(simple(goods)));
        return message;
    }

    /** A goods card for {@code targetId} in the other chat service. */
    public static Message createRongGoodsMessage(SimpleGoodsInfo goods, String targetId) {
        return Message.obtain(targetId, Conversation.ConversationType.PRIVATE,
                new GoodsMessage(new Gson().toJson(simple(goods))));
    }

    /** Opens the chat with {@code user} (shown as {@code nick}) with a card of the goods to send. */
    public static void startChat(Activity activity, String user, GoodsInfo goods, String nick) {
        if (TextUtils.isEmpty(user)) {
            Toast.makeText(activity, "该商家暂不能聊天", Toast.LENGTH_SHORT).show();
            return;
        }
        if (user.equals(EMClient.getInstance().getCurrentUser())) {
            Toast.makeText(activity, R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!TextUtils.isEmpty(nick)) {
            saveEaseUser(user, nick);
        }
        addCvs(user);
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("userId", user);
        if (goods != null) {
            intent.putExtra("goods", simple(goods));
        }
        activity.startActivity(intent);
    }

    /** Opens the chat with {@code user} (shown as {@code nick}). */
    public static void startChat(Activity activity, String user, String nick) {
        startChat(activity, user, null, nick);
    }

    /** Only what a goods card shows and opens. */
    private static SimpleGoodsInfo simple(SimpleGoodsInfo goods) {
        return new SimpleGoodsInfo(goods.getId(), goods.getGoods_name(), goods.getGoods_img(), goods.getPrice());
    }

    private static SharedPreferences cvsPrefs() {
        return BaseApp.getContext().getSharedPreferences(PREFS_CVS, Context.MODE_PRIVATE);
    }

    private static SharedPreferences usersPrefs() {
        return BaseApp.getContext().getSharedPreferences(PREFS_USERS, Context.MODE_PRIVATE);
    }
}
