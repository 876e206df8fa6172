/*
 * Shows one topic with its header details, images, contact block and comment list, and lets a
 * logged-in user like, collect, share, comment and call. onCreate binds views, reads topic_id and
 * type from the intent, builds the list and header in initView, fetches in initData and wires
 * listeners in initEvent. Each successful fetch goes through setData, which fills the header and
 * refills the list the adapter shares. Pull to refresh, returning to the screen, a successful
 * collect and a posted reply all rerun initData, while a like updates the header locally. Root
 * layout changes close the comment dialog when the keyboard goes away.
 */
package com.galmevex.ui.activity.topic;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.TopicInfoResponse;
import com.galmevex.bean.TopicListBean;
import com.galmevex.bean.user.ShareInfo;
import com.galmevex.customctrls.CircleImageView;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.MyDecoration;
import com.galmevex.customctrls.NoScrollGridView;
import com.galmevex.customctrls.bottomlialog.BottomDialog;
import com.galmevex.enumerate.GuanjianLooperType;
import com.galmevex.global.BaseApp;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.share.ShareUtil;
import com.galmevex.ui.activity.LoginActivity;
import com.galmevex.ui.activity.shop.ShopDetailActivity;
import com.galmevex.ui.adapter.TopicDetailAdapter2;
import com.galmevex.ui.adapter.TopicImgAdapter;
import com.galmevex.util.BaseUtils;
import com.galmevex.util.CommonUtil;
import com.galmevex.util.KeybordSUtil;
import com.galmevex.util.PopUtil;
import com.galmevex.util.PrefereUtils;
import com.galmevex.util.TimeUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TopicDetailActivity extends BaseActivity implements View.OnClickListener, View.OnLayoutChangeListener, SwipeRefreshLayout.OnRefreshListener, UMShareListener {

    @Bind(com.teldenex.R.id.toolbar)
    CommonTitleBar title;
    @Bind(R.id.listView)
    RecyclerView mRecyclerView;
    @Bind(R.id.eva_topic_layout)
    LinearLayout eva_topic_layout;
    @Bind(R.id.collection_topic_layout)
    LinearLayout collection_topic_layout;
    @Bind(R.id.share_topic_layout)
    LinearLayout share_topic_layout;
    @Bind(R.id.input_container)
    LinearLayout input_container;
    @Bind(R.id.bottom_container)
    LinearLayout bottom_container;
    @Bind(R.id.repply_et)
    EditText repply_et;
    @Bind(R.id.container)
    LinearLayout activityRootView;
    @Bind(R.id.send_msg)
    TextView send_msg;
    @Bind(R.id.collection_topic_img)
    ImageView collection_topic_img;
    @Bind(com.teldenex.R.id.refresh)
    SwipeRefreshLayout refreshLayout; //下拉刷新

    /**
     * Holds topicInfos by reference, so setData must refill that same list rather than assign a
     * new one before notifying.
     */
    private TopicDetailAdapter2 mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private BottomDialog mBaseBottomDialog;
    private EditText mCommentDialogReplyText;
    /**
     * Text captured by checkInput and sent by addReply; it only holds the current input right
     * after a check that returned true.
     */
    private String textReply;
    private List<TopicInfoResponse.TopicInfo> topicInfos;
    private View mHeader;
    private CircleImageView header_avatar;
    private TextView header_title, header_name, header_time_text, header_desc_text, tv_contact, tv_contact_phone;
    private NoScrollGridView gvew_group_show;
    /**
     * Last detail received; null until the first successful load, and onClick returns early until
     * then, right after its login check.
     */
    private TopicInfoResponse.TopicDetail topicDetails;
    private RelativeLayout rl_contact_phone;
    /**
     * Mirrors the server's is_collect value as of the last load; only setData writes it.
     */
    private boolean isCollect = false;

    private TextView tvZan, tvLiuLan, tvPingLun, tvType;
    private LinearLayout llZan;
    private ImageView imgZan;
    /**
     * Once set to 1 it stays 1 across reloads, because setData copies the server value only while
     * it is not 1.
     */
    private int mIs_pay;
    private TextView shop_address ,shop_verify;
    private TextView eva_count;
    private String categoryName;
    private TextView status_text;
    private TextView note_text;

    /**
     * Set from the intent's topic_id extra in onCreate and used for the info, collect and reply
     * requests, while likes send topicDetails' own id.
     */
    private String topic_id = "";
    private int keyHeight = 0; //软件盘弹起后所占高度阀值
    private int screenHeight = 0;//屏幕高度,0代表未初始化
    /**
     * Filled only for a logged-in user by initData; share is refused with a toast while it is
     * null.
     */
    private ShareInfo mShareInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_detail_activity);
        ButterKnife.bind(this);
        topic_id = getIntent().getStringExtra("topic_id");
        categoryName = getIntent().getStringExtra("type");
        // initView must run before initData and initEvent: setData writes into header views, and
        // initEvent attaches to header_name, both of which exist only after initView inflates the
        // header.
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //添加layout大小发生变化的监听器
        activityRootView.addOnLayoutChangeListener(this);
    }


    /**
     * Routes the header name, send button and bottom bar actions to onClick; the title bar's right
     * action opens a popup anchored at the setting_img view.
     */
    private void initEvent() {
        header_name.setOnClickListener(this);
        send_msg.setOnClickListener(this);
        eva_topic_layout.setOnClickListener(this);
        collection_topic_layout.setOnClickListener(this);
        share_topic_layout.setOnClickListener(this);
        title.setRightStyleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUtil.showPopupMsg(TopicDetailActivity.this, findViewById(R.id.setting_img));
            }
        });
        CommonUtil.TextNoEmojiWatcher textNoEmojiWatcher = new CommonUtil.TextNoEmojiWatcher(repply_et,this);
        repply_et.addTextChangedListener(textNoEmojiWatcher);
    }

    @Override
    protected void initData() {
        // Loads the topic with the current token; both outcomes stop the refresh spinner, and only
        // an ok response reaches setData, otherwise its message is shown.
        ApiClient.getTopicApi().getTopicInfo(getToken(), topic_id, new Callback<TopicInfoResponse>() {
            @Override
            public void success(TopicInfoResponse topicInfoResponse, Response response) {
                // A response may arrive after the activity starts finishing; returning early keeps
                // the callback from touching its views.
                if (isFinishing()) {
                    return;
                }
                refreshLayout.setRefreshing(false);
                if (topicInfoResponse.isOk()) {
                    setData(topicInfoResponse.getData());
                } else {
                    showToastError(topicInfoResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (isFinishing()) {
                    return;
                }
                refreshLayout.setRefreshing(false);
            }
        });

        // Share info belongs to the user, so it is requested only when logged in; only a
        // successful response writes mShareInfo.
        if (BaseApp.isLogin()) {
            ApiClient.getUserApi().getShareInfo(getToken(), new ApiCallback<ShareInfo>() {
                @Override
                public void onApiSuccess(ShareInfo shareInfo) {
                    mShareInfo = shareInfo;
                }
            });
        }
    }

    /**
     * Fills the header from one detail response and swaps the comment list. It runs on every
     * successful load, so views given two states here are fully reset each time, while views set
     * in only one case (the status note) keep an earlier value.
     */
    private void setData(TopicInfoResponse.TopicDetail data) {
        showContent();
        // Type QIUGOU gets one title text and every other type gets the other.
        if (data.getType() == GuanjianLooperType.QIUGOU.getValue()) {
            title.setTitleText("求购信息");
        } else {
            title.setTitleText("话题详情");
        }
        this.topicDetails = data;
        header_title.setFocusable(true);
        header_title.setFocusableInTouchMode(true);
        header_title.requestFocus();
        header_title.setText(data.getTitle());
        BaseUtils.glideAvatar(data.getAvatar(), header_avatar);
        String nickname = BaseUtils.formatPhone(data.getUser_nickname());
        // A non-empty shop name wins; otherwise the nickname after BaseUtils.formatPhone is shown.
        String showName = !TextUtils.isEmpty(topicDetails.getShop_name())?data.getShop_name():nickname;
        header_name.setText(showName);
        // add_time is a numeric string of seconds; multiplying by 1000L makes the product a long
        // in milliseconds without int overflow, e.g. "60" becomes 60000.
        header_time_text.setText(TimeUtil.getStandardDate(Integer.valueOf(data.getAdd_time()) * 1000L));
        header_desc_text.setText(data.getContent());
        // Shop level 1 adds the vip icon to the right of the name; any other level clears compound
        // drawables so a reloaded view loses it.
        if (data.getShop_level() == 1) {
            //会员
            CommonUtil.setDrawableRight(this, header_name, R.drawable.icon_shop_vip);
        } else {
            header_name.setCompoundDrawables(null, null, null, null);
        }
        shop_verify.setVisibility(data.getIs_zhizhao()==1?View.VISIBLE:View.GONE);
        // Province, city and area are joined with two spaces only after the province.
        shop_address.setText(topicDetails.getProvince_text()+"  "+data.getCity_text()+topicDetails.getArea_text());
        if (data.getIs_praise() == 1) {
            imgZan.setImageResource(R.drawable.ico_dianzan_hl);
        } else {
            imgZan.setImageResource(R.drawable.ico_dianzan);
        }
        tvType.setText(categoryName);
        tvType.setText(data.getCategory_name());
        // Counts are prefixed with "" to turn them into text; the reply count is the size of the
        // returned comment list.
        tvZan.setText("" + data.getPraise_num());
        tvLiuLan.setText("" + data.getView_num());
        tvPingLun.setText("" + data.getTopicInfos().size());
        // The grid adapter gets the picture array plus a bean carrying the video thumbnail and
        // URL.
        gvew_group_show.setAdapter(new TopicImgAdapter(TopicDetailActivity.this, data.getPics_arr(), new TopicListBean.DataBean(data.getVideo_thumbnail(), data.getVideo_url())));
        tv_contact.setText(data.getContacts());
        // mIs_pay ends as 1 for every non-QIUGOU topic. Example: a QIUGOU topic with is_pay 0
        // viewed by someone else (is_me 0) shows no number, and tapping it gives the VIP toast
        // after the login check; with is_pay 1 or is_me 1 the number is shown and tapping offers a
        // call dialog.
        if (mIs_pay != 1) mIs_pay = data.getIs_pay();
        if (data.getType() != GuanjianLooperType.QIUGOU.getValue()) {//除了求购显示电话
            mIs_pay = 1;
        }
        if (mIs_pay == 1 || data.getIs_me() == 1) {
            tv_contact_phone.setText(data.getMobile());
            tv_contact_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!BaseApp.isLogin()) {
                        LoginActivity.start(TopicDetailActivity.this);
                        return;
                    }
                    if (!TextUtils.isEmpty(data.getMobile())) {
                        BaseUtils.showCallDialog(TopicDetailActivity.this, data.getMobile());
                    }
                }
            });
        } else {
            tv_contact_phone.setText("");
            tv_contact_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!BaseApp.isLogin()) {
                        LoginActivity.start(TopicDetailActivity.this);
                        return;
                    }
                    showToastError("请联系平台客服开通VIP会员");
                }
            });
        }
        // The whole contact block is hidden only when both mobile and contacts are empty.
        if (TextUtils.isEmpty(data.getMobile()) && TextUtils.isEmpty(data.getContacts())) {
            mHeader.findViewById(R.id.contract_layout).setVisibility(View.GONE);
        } else {
            mHeader.findViewById(R.id.contract_layout).setVisibility(View.VISIBLE);
        }
        // With no mobile the hint is also cleared so the phone field shows nothing at all.
        if (TextUtils.isEmpty(data.getMobile())) {
            tv_contact_phone.setHint("");
        }
        eva_count.setText(data.getTopicInfos().size()+"条评论");

        // Status "2" shows the status text followed by the note; other statuses leave note_text
        // and status_text as they were.
        if ("2".equals(data.getStatus())) {
            note_text.setVisibility(View.VISIBLE);
            note_text.setText(data.getStatus_text()+data.getNote());
            status_text.setText(data.getStatus_text());
        }

        // clear and addAll keep the adapter's list instance; the header is unaffected because it
        // was added through addHeaderView, not the list.
        topicInfos.clear();
        topicInfos.addAll(data.getTopicInfos());
        mAdapter.notifyDataSetChanged();

        // Collect state is compared as the string "1"; isCollect follows the icon.
        if (data.getIs_collect().equals("1")) {
            collection_topic_img.setImageResource(R.drawable.ico_shoucang_hl);
            isCollect = true;
        } else {
            collection_topic_img.setImageResource(R.drawable.ico_shoucang);
            isCollect = false;
        }
    }

    private void initView() {
        topicInfos = new ArrayList<>();
        mAdapter = new TopicDetailAdapter2(R.layout.topic_eva_item, topicInfos);
        mRecyclerView.setAdapter(mAdapter);
        //获取屏幕高度
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        //阀值设置为屏幕高度的1/3
        keyHeight = screenHeight / 3;
        title.setLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecyclerView.addItemDecoration(new MyDecoration(TopicDetailActivity.this, 1));
        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // Inflating against the content view with attachToRoot false lets the header's layout
        // params resolve while leaving attachment to addHeaderView below.
        mHeader = LayoutInflater.from(this).inflate(R.layout.topic_detail_head_view, (ViewGroup) findViewById(android.R.id.content), false);
        eva_count = mHeader.findViewById(R.id.eva_count);
        status_text = mHeader.findViewById(R.id.status_text);
        note_text = mHeader.findViewById(R.id.note_text);
        tvType = mHeader.findViewById(R.id.header_time_type);
        tvLiuLan = mHeader.findViewById(R.id.tv_liulan);
        tvPingLun = mHeader.findViewById(R.id.tv_huifu);
        tvZan = mHeader.findViewById(R.id.applaud_num);
        header_title = mHeader.findViewById(R.id.header_title);
        header_name = mHeader.findViewById(R.id.header_name);
        header_time_text = mHeader.findViewById(R.id.header_time_text);
        header_desc_text = mHeader.findViewById(R.id.header_desc_text);
        tv_contact = mHeader.findViewById(R.id.tv_contact);
        tv_contact_phone = mHeader.findViewById(R.id.tv_contact_phone);
        rl_contact_phone = mHeader.findViewById(R.id.rl_contact_phone);
        header_avatar = mHeader.findViewById(R.id.header_avatar);
        gvew_group_show = mHeader.findViewById(R.id.gvew_group_show);
        llZan = mHeader.findViewById(R.id.applaud_layout);
        imgZan = mHeader.findViewById(R.id.applaud_img);
        shop_address = mHeader.findViewById(R.id.shop_address);
        shop_verify = mHeader.findViewById(R.id.shop_verify);
        // The like area and the phone row route through onClick, so they too require login and a
        // loaded topic.
        llZan.setOnClickListener(this);
        mAdapter.addHeaderView(mHeader);
        rl_contact_phone.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onRestart() {
        // Reloads whenever the activity comes back from the stopped state, for example after
        // returning from the login screen it started.
        super.onRestart();
        initData();
    }

    @Override
    public void onClick(View v) {
        // Every click handled here first sends a logged-out user to login, then waits for the
        // first load. The dialog's send button also lands here and runs addReply because it shares
        // the send_msg id.
        if (!BaseApp.isLogin()) {
            LoginActivity.start(this);
            return;
        }
        if (topicDetails==null) return;
        switch (v.getId()) {
            case R.id.applaud_layout://点赞
                clickZan();
                break;
            case R.id.send_msg: //评论
                addReply();
                break;
            case R.id.eva_topic_layout:
                // The dialog is built once, on first click. Later clicks, once its view is bound,
                // reuse it and clear the previous text before showing it.
                if (mBaseBottomDialog == null && mCommentDialogReplyText == null) {
                    mBaseBottomDialog = BottomDialog.create(getSupportFragmentManager())
                            .setCancelOutside(true)
                            .setLayoutRes(R.layout.topic_edit_comment_dialog)//dialog布局
                            .setDimAmount(0)  //灰度
                            .setViewListener(new BottomDialog.ViewListener() { //dialog监听
                                @Override
                                public void bindView(View v) {
                                    // checkInput reads this field once the dialog has been
                                    // shown, and repply_et before.
                                    mCommentDialogReplyText = v.findViewById(R.id.repply_et);
                                    Button sendButton = v.findViewById(R.id.send_msg);
                                    sendButton.setOnClickListener(TopicDetailActivity.this);
                                    KeybordSUtil.showSoftInputFromWindow(TopicDetailActivity.this, mCommentDialogReplyText);
                                }
                            })
                            .show();
                } else if (mCommentDialogReplyText != null) {
                    mCommentDialogReplyText.setText("");
                    mBaseBottomDialog.show();
                    KeybordSUtil.showSoftInputFromWindow(TopicDetailActivity.this, mCommentDialogReplyText);
                }
                break;
            case R.id.collection_topic_layout: //收藏
                collectTopic();
                break;
            case R.id.share_topic_layout: //分享
                if (mShareInfo==null) {
                    showToastError("分享出错");
                    return;
                }
                share();
                break;
            case R.id.rl_contact_phone://联系商家 调用系统拨打电话
                // Dials only when the phone text starts with "1"; while the number is hidden the
                // text is empty and nothing happens.
                String mobile = tv_contact_phone.getText().toString();
                if (mobile.startsWith("1")) {
                    BaseUtils.showCallDialog(TopicDetailActivity.this, mobile);
                }
                break;
            case R.id.header_name: //进入店铺详情
                // Only a non-zero shop id opens the shop detail screen.
                if (topicDetails.getShop_id()!=0) {
                    ShopDetailActivity.start(TopicDetailActivity.this,topicDetails.getShop_id());
                }
                break;
            default:
                break;
        }

    }

    /**
     * Each popup choice uses the share URL from mShareInfo, with this activity passed as the share
     * listener.
     */
    private void share() {
        PopUtil.showPopupShare(this, new PopUtil.ShareCallback() {
            @Override
            public void wx() {
                ShareUtil.get().shareWx(TopicDetailActivity.this, "分享" ,mShareInfo.getShare_url(), TopicDetailActivity.this);
            }

            @Override
            public void wxFriendLoop() {
                ShareUtil.get().shareWxCircle(TopicDetailActivity.this, "分享" ,mShareInfo.getShare_url(), TopicDetailActivity.this);
            }

            @Override
            public void copy() {
                BaseUtils.copyUrl(TopicDetailActivity.this, mShareInfo.getShare_url());
            }
        });
    }

    private void collectTopic() {
        // The server decides the new state: on an ok response the topic is reloaded so setData
        // redraws the collect icon, and the message is shown in either case.
        ApiClient.getTopicApi().collect(PrefereUtils.getInstance().getToken(), topic_id, new Callback<TopicInfoResponse>() {
            @Override
            public void success(TopicInfoResponse simpleResponse, Response response) {
                if (simpleResponse.isOk()) {
                    initData();
                }
                showToastSuccess(simpleResponse.getMessage());
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    /**
     * On an ok response the topic is reloaded to show the new comment, the dialog is dismissed and
     * the keyboard closed; otherwise the server message is shown.
     */
    private void addReply() {
        if (!checkInput()) {
            return;
        }
        ApiClient.getTopicApi().addReply(PrefereUtils.getInstance().getToken(), topic_id, textReply, new Callback<TopicInfoResponse>() {
            @Override
            public void success(TopicInfoResponse simpleResponse, Response response) {
                if (simpleResponse.isOk()) {
                    initData();
                    dismissDialog();
                    showToastSuccess(simpleResponse.getMessage());
                    KeybordSUtil.closeKeyboard(repply_et, getApplicationContext());
                } else {
                    showToastError(simpleResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    private boolean checkInput() {
        // Reads the dialog's EditText, or repply_et before the dialog was ever shown. An empty
        // string is rejected with a toast and no request is sent.
        textReply = (mCommentDialogReplyText != null ? mCommentDialogReplyText : repply_et).getText().toString();
        if (TextUtils.isEmpty(textReply)) {
            showToastError("输入内容不能为空");
            return false;
        } else {
            return true;
        }
    }

    /**
     * A root growing taller by more than keyHeight is taken as the keyboard closing. Example: a
     * 1920 px screen gives keyHeight 640; bottom moving from 1000 to 1800 is 800 > 640, so the
     * dialog is dismissed. Zero values are skipped as the view has no size yet.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) { //键盘收起
            dismissDialog();
        }
    }

    /**
     * Does nothing before the dialog has been created.
     */
    private void dismissDialog() {
        if (mBaseBottomDialog != null) mBaseBottomDialog.dismiss();
    }


    /**
     * The server call toggles the like; on ok the local state is flipped without reloading.
     * Example: is_praise 1 with praise_num "5" becomes 0 and "4" with the plain icon; is_praise 0
     * with "5" becomes 1 and "6" with the highlighted icon.
     */
    private void clickZan() {
        ApiClient.getTopicApi().praise(PrefereUtils.getInstance().getToken(), "" + topicDetails.getId(), new Callback<TopicInfoResponse>() {
            @Override
            public void success(TopicInfoResponse simpleResponse, Response response) {
                if (simpleResponse.isOk()) {
                    if (topicDetails.getIs_praise() == 1) {
                        showToastSuccess("取消赞成功");
                        topicDetails.setIs_praise(0);
                        // praise_num is parsed through string concatenation, so it must hold a
                        // whole number.
                        int praiseNum = Integer.parseInt(topicDetails.getPraise_num() + "");
                        topicDetails.setPraise_num((praiseNum - 1) + "");
                        tvZan.setText((praiseNum - 1) + "");
                        imgZan.setImageResource(R.drawable.ico_dianzan);
                    } else {
                        showToastSuccess("点赞成功");
                        topicDetails.setIs_praise(1);
                        int praiseNum = Integer.parseInt(topicDetails.getPraise_num() + "");
                        topicDetails.setPraise_num((praiseNum + 1) + "");
                        tvZan.setText((praiseNum + 1) + "");
                        imgZan.setImageResource(R.drawable.ico_dianzan_hl);
                    }
                } else {
                    showToastError(simpleResponse.getMessage());
                }

            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    /**
     * Pull to refresh reloads through initData, whose callbacks turn the spinner off.
     */
    @Override
    public void onRefresh() {
        initData();
    }

    @Override
    public void showContent() {
        // Hides the loading view if this layout has one; setData calls this on each successful
        // load.
        View progressView = findViewById(com.teldenex.R.id.progressView);
        if (progressView != null) progressView.setVisibility(View.GONE);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }
}
