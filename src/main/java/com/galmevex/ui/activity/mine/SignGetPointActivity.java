/*
 * Runs the daily sign-in and points-lottery screen: the user's points and sign-in streak, a month
 * calendar marking signed days, three reward tiers and a prize wheel. initUI builds the calendar
 * and hooks up the wheel, then initData fires four independent requests whose callbacks fill the
 * screen in whatever order they return. A draw can only start once the score, the rule and the
 * prize list are present, and isStart blocks a second draw until the first one's prize alert
 * appears. Signing in or finishing a draw re-requests the score, which also refreshes the button,
 * progress bars and streak arrow.
 */
package com.galmevex.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.aigestudio.datepicker.bizs.calendars.DPCManager;
import cn.aigestudio.datepicker.bizs.decors.DPDecor;
import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.utils.MeasureUtil;
import cn.aigestudio.datepicker.views.DatePicker;

import com.bigkoo.alertview.AlertView;
import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.user.IntegralLotteryInfo;
import com.galmevex.bean.user.IntegralRule;
import com.galmevex.bean.user.Lottery;
import com.galmevex.bean.user.SignInfo;
import com.galmevex.bean.user.SignResult;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.lotteryview.LuckyMonkeyPanelView;
import com.galmevex.enumerate.ScoreType;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.activity.WebPageActivity;
import com.galmevex.util.BaseUtils;
import com.galmevex.util.DensityUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class SignGetPointActivity extends BaseActivity implements View.OnClickListener {

    @Bind(com.teldenex.R.id.toolbar)
    CommonTitleBar mTitleBar;
    @Bind(R.id.sign_calendar)
    LinearLayout mSignCalendar;
    @Bind(R.id.ll_calendar)
    LinearLayout ll_calendar;

    @Bind(R.id.btn_sign)
    Button mBtnSign;
    @Bind(R.id.jifen_rule)
    LinearLayout jifen_rule;
    @Bind(R.id.jifen_detail)
    TextView jifen_detail;
    @Bind(R.id.my_jifen)
    TextView mMyScore;
    @Bind(R.id.arrow_updown)
    ImageView mArrowUpdown;
    @Bind(R.id.ll_winhistory)
    LinearLayout ll_winhistory;

    /**
     * Reward amounts for the first, second and third tiers; the *_text fields below hold the
     * matching day counts.
     */
    @Bind(R.id.left_point_tip)
    TextView left_point_tip;
    @Bind(R.id.center_point_tip)
    TextView center_point_tip;
    @Bind(R.id.right_point_tip)
    TextView right_point_tip;
    @Bind(R.id.left_text)
    TextView left_text;
    @Bind(R.id.center_text)
    TextView center_text;
    @Bind(R.id.right_text)
    TextView right_text;
    @Bind(R.id.lucky_panel)
    LuckyMonkeyPanelView mLuckyPanel;
    @Bind(R.id.lucky_des)
    WebView mWebView;

    /**
     * getUserScore hides all three arrows on each refresh, then positions and shows only
     * mIndicator1.
     */
    @Bind(R.id.indicator_1)
    ImageView mIndicator1;
    @Bind(R.id.indicator_2)
    ImageView mIndicator2;
    @Bind(R.id.indicator_3)
    ImageView mIndicator3;
    @Bind(R.id.progressBar1)
    ProgressBar mProgressBar1;
    @Bind(R.id.progressBar2)
    ProgressBar mProgressBar2;
    @Bind(R.id.progress_bar_container)
    LinearLayout progress_bar_container;

    private DatePicker mSignDate;
    private int currYear;
    private int currMonth;
    private IntegralRule mIntegralRule;
    private List<IntegralLotteryInfo> mIntegralLotteryInfos;
    /**
     * Set when a draw's request succeeds and cleared after its prize alert is shown; canStart
     * returns false while it is set.
     */
    private boolean isStart=false;
    private boolean today_is_sign=false;
    /**
     * No extras are passed, so the screen loads all its data itself in initData.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SignGetPointActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sign_get_points_activity;
    }

    /**
     * The wheel's start listener is registered before any data arrives; canStart is what holds a
     * draw back until the needed data has loaded.
     */
    @Override
    protected void initUI() {
        //设置标题
        mTitleBar.setLeftTextClickListener(this);
        //设置活动面板的回调
        mLuckyPanel.setOnStartListener(mOnStartListener);
        //设置高度
        BaseUtils.setViewHeightRatio(this, mLuckyPanel, 1, DensityUtil.dip2px(this, 20));
        initSignView();
    }
    private void initSignView() {
        Calendar calendar=Calendar.getInstance();
        currYear=calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so a reading of 2 is stored as 3 before being passed to
        // setDate.
        currMonth=calendar.get(Calendar.MONTH)+1;
        mSignDate=new DatePicker(this);
        mSignDate.setDate(currYear,currMonth);//显示当前时间
        mSignDate.setMode(DPMode.SINGLE);
        mSignDate.setHolidayDisplay(false);
        mSignDate.setFestivalDisplay(false);
        mSignDate.setDeferredDisplay(false);
        // The picker is added in code to the container that the ll_calendar tap shows and hides.
        mSignCalendar.addView(mSignDate);
    }

    /**
     * The four requests do not depend on each other; each callback writes only its own part of the
     * screen.
     */
    @Override
    protected void initData() {
        //初始化积分
        getUserScore();
        //初始签到阶梯
        getSignRule();
        //初始化签到日期
        getUserSignList();
        //初始化幸运大转盘
        getIntegralLottery();
    }

    /**
     * 积分转盘开始抽奖的回调
     */
    private LuckyMonkeyPanelView.OnStartListener mOnStartListener=new LuckyMonkeyPanelView.OnStartListener() {
        @Override
        public void onStart() {
            // The lottery request is sent before the wheel moves, so the wheel only spins once the
            // server has picked a prize.
            ApiClient.getIntegralApi().lottery(getToken(), new ApiCallback<Lottery>() {
                @Override
                public void onApiSuccess(final Lottery data) {
                    isStart=true;
                    mLuckyPanel.startGame();
                    // The wheel spins for a random 3000 to 5999 ms, since nextInt(3000) yields 0
                    // to 2999, before it is told where to stop.
                    mLuckyPanel.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The field is null once the binder's unbind has run, so a callback
                            // arriving after that does nothing.
                            if(mLuckyPanel!=null){
                                //系统返回的id
                                int id=data.getAwards_id();
                                // The index matches the image order passed to setImageData. An
                                // unknown id gives 0, so the wheel stops on the first slot.
                                int pos=getLuckyPosition(id);
                                mLuckyPanel.tryToStop(pos);
                                getUserScore();
                                // Two seconds after the stop request the alert reads the prize
                                // amount at the same index pos, so the prize list order must match
                                // the wheel's image order.
                                mLuckyPanel.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(mLuckyPanel!=null){
                                            new AlertView("提示","恭喜获得" + mIntegralLotteryInfos.get(pos).getIntegral() + "积分", "取消" , new String[] {"确定"}, null, SignGetPointActivity.this, AlertView.Style.Alert, null).setCancelable(true).show();
                                            isStart=false;
                                        }
                                    }
                                },2000);
                            }
                        }
                    },new Random().nextInt(3000)+3000);
                }
            });
        }

        // Reads the score from the text getUserScore wrote, so it returns false until that request
        // has succeeded. Example: with a lottery cost of 50 and a shown score of 30 it toasts the
        // shortage and returns false; with 80 and no draw running it returns true.
        @Override
        public boolean canStart() {
            //检查积分是否足够
            String myJifen = mMyScore.getText().toString();
            if(TextUtils.isEmpty(myJifen)){
                showToastError("未获取到当前用户积分，你稍后再试！");
                return false;
            }
            Integer myscore = Integer.valueOf(myJifen);
            // Without the prize list no prize can be shown, so no draw starts until it has loaded.
            if(mIntegralRule==null || mIntegralLotteryInfos==null){
                return false;
            }
            if(mIntegralRule.getLottery()>myscore){
                showToastError("积分不足");
                return false;
            }
            return !isStart;
        }
    };

    /**
     * Linear search returning the index of the first prize whose id matches; with prize ids 7, 9
     * and 12, id 12 gives 2.
     */
    private int getLuckyPosition(int id){
        int pos=0;
        if(mIntegralLotteryInfos==null){
            return  pos;
        }
        for(int i=0;i<mIntegralLotteryInfos.size();i++) {
            if(mIntegralLotteryInfos.get(i).getId()==id) {
                pos=i;
                break;
            }
        }

        return pos;
    }

    /**
     * 初始化积分大转盘
     */
    private void getIntegralLottery() {
        ApiClient.getIntegralApi().getIntegralLottery(getToken(), new ApiCallback<List<IntegralLotteryInfo>>() {
            @Override
            public void onApiSuccess(List<IntegralLotteryInfo> data) {
                mIntegralLotteryInfos = data;
                List<String> images = new ArrayList<String>();
                // Pictures are added in list order, which is the slot order the wheel uses and the
                // index getLuckyPosition returns.
                for(int i=0;i<data.size();i++) {
                    images.add(data.get(i).getLottery_pic());
                }
                mLuckyPanel.setImageData(images);
                mLuckyPanel.setImageResource(R.drawable.lucky_draw);
            }
        });
    }

    /**
     * 获取用户已签到的日期
     */
    private void getUserSignList() {
        // Unlike the other requests, this one sends the token inside a map.
        ApiClient.getIntegralApi().signList(ApiClient.toMap(new String[][]{
                        {"token", getToken()}
                }),
                new ApiCallback<List<String>>() {
                    @Override
                    public void onApiSuccess(List<String> data) {
                        if(data!=null) {
                            initSignData(data);
                        }
                    }
                });
    }

    /**
     * 初始化签到日历
     */
    private void initSignData(final List<String> datas) {
        // Strips one leading zero from the day part, editing the caller's list in place: a day
        // part of 05 becomes 5 while year and month stay as sent. Each entry needs at least three
        // dash-separated parts.
        for(int i=0;i<datas.size();i++) {
            String[] dt = datas.get(i).split("-");
            if(dt[2].startsWith("0")) {
                String day = dt[2].substring(1);
                datas.set(i, dt[0]+"-"+dt[1]+"-"+day);
            }
        }
        // Registers the signed dates with the picker library's shared manager so their cells get
        // the background drawn by drawDecorBG.
        DPCManager.getInstance().setDecorBG(datas);
        mSignDate.setDPDecor(new DPDecor() {
            @Override
            public void drawDecorBG(Canvas canvas, Rect rect, Paint paint, String date) {
                paint.setColor(ContextCompat.getColor(SignGetPointActivity.this,R.color.bg_gray));
                paint.setStyle(Paint.Style.FILL);
                paint.setStrokeWidth(6);
                canvas.drawRect(rect, paint);
                for(String day : datas) {
                    if(date.equals(day)) {
                        paint.setColor(ContextCompat.getColor(SignGetPointActivity.this,R.color.colorAccent));
                        paint.setStyle(Paint.Style.STROKE);
                        canvas.drawCircle(rect.centerX(), rect.centerY(), MeasureUtil.dp2px(SignGetPointActivity.this, 15), paint);
                    }
                }
                // The stroke width and style are put back because the Paint is handed in by the
                // caller, and the changes above would otherwise carry over.
                paint.setStrokeWidth(1);
                paint.setStyle(Paint.Style.FILL);
            }
        });
    }


    /**
     * 获取签到奖励规则
     */
    private void getSignRule(){
        ApiClient.getIntegralApi().getRule(getToken(), new ApiCallback<IntegralRule>() {
            @Override
            public void onApiSuccess(IntegralRule data) {
                // Stored for canStart's cost check and for the rules page opened from onViewClick.
                mIntegralRule = data;
                showWebViewData(mWebView,mIntegralRule.getLottery_desc());
                showSignRule(data.getSign_setting());
            }
        });
    }

    /**
     * 获取用户积分
     */
    private void getUserScore(){
        ApiClient.getIntegralApi().getMyIntegral(getToken(), new ApiCallback<SignInfo>() {
            @Override
            public void onApiSuccess(SignInfo data) {
                mMyScore.setText(data.getIntegral()+"");
                // The button reads 签到领积分 and stays clickable only while today_sign is 0; otherwise
                // it reads 今日已签到 and ignores taps.
                mBtnSign.setText(data.getToday_sign()==0?"签到领积分":"今日已签到");
                mBtnSign.setClickable(data.getToday_sign()==0);
                int day=data.getContinuity_day();
                //恢复提示图标
                mIndicator1.setVisibility(View.GONE);
                mIndicator2.setVisibility(View.GONE);
                mIndicator3.setVisibility(View.GONE);
                //恢复进度条
                mProgressBar1.setProgress(day);
                if(day>=15){
                    if(day==30) {
                        mProgressBar2.setProgress(15);
                    }else{
                        mProgressBar2.setProgress(day-15);
                    }
                }
                //设置当前签到的箭头
                final int measuredWidth = progress_bar_container.getMeasuredWidth();
                if(measuredWidth>0){
                    //等距箭头
                    int dis = measuredWidth/30;
                    ViewGroup.MarginLayoutParams params  = (ViewGroup.MarginLayoutParams) mIndicator1.getLayoutParams();
                    params.leftMargin = dis*(data.getContinuity_day());
                    mIndicator1.setLayoutParams(params);
                }
                mIndicator1.setVisibility(View.VISIBLE);
                // Any streak of at least 1 replaces the button text with the count, for example
                // 已连续签到3天, without changing the clickable state set above.
                if(data.getContinuity_day()>=1 || data.getContinuity_day()==15 || data.getContinuity_day()==30){
                    mBtnSign.setText(String.format("已连续签到%s天", data.getContinuity_day()));
                }
            }
        });
    }


    /**
     * 显示签到规则
     */
    private void showSignRule(List<IntegralRule.SignSetting> rule){
        // Only the first three tiers are shown; with fewer than three, the labels keep their
        // layout text.
        if(rule.size()<3)
            return;
        left_point_tip.setText("+"+rule.get(0).getIntegral());
        center_point_tip.setText("+"+rule.get(1).getIntegral());
        right_point_tip.setText("+"+rule.get(2).getIntegral());
        left_text.setText("当月连续"+rule.get(0).getDays()+"天");
        center_text.setText("当月连续"+rule.get(1).getDays()+"天");
        right_text.setText("当月连续"+rule.get(2).getDays()+"天");
    }

    @OnClick({R.id.btn_sign,R.id.jifen_rule,R.id.jifen_detail,R.id.ll_calendar,R.id.ll_winhistory})
    public void onViewClick(View v){
        // The click goes to the base class first, then is dispatched on the view id.
        super.onClick(v);
        switch (v.getId()){
            case R.id.btn_sign:
                signIn();
                break;
            // Nothing happens until getSignRule has stored the rule, since the page address comes
            // from it.
            case R.id.jifen_rule:
                //跳转到活动规则
                if(mIntegralRule==null)
                    return;
                WebPageActivity.start(this, mIntegralRule.getInstructions(), "积分规则");
                break;
            case R.id.jifen_detail:
                //跳转到积分明细
                PersonalPointsHistoryActivity.start(this, ScoreType.ALL);
                break;
            // mIsCalendarShown starts false, so the first tap shows the calendar with the
            // ico_shang arrow; the flag flips after both views are set because both read its old
            // value.
            case R.id.ll_calendar:
                mSignCalendar.setVisibility(mIsCalendarShown?View.GONE:View.VISIBLE);
                mArrowUpdown.setBackgroundResource(mIsCalendarShown?R.drawable.ico_xia:R.drawable.ico_shang);
                mIsCalendarShown = !mIsCalendarShown;
                break;
            case R.id.ll_winhistory:
                PersonalPointsHistoryActivity.start(this, ScoreType.LUCKY);
                break;

        }
    }

    /**
     * 用户签到
     */
    private boolean mIsCalendarShown = false;
    /**
     * On success the score is re-requested, and that refresh switches the button text and
     * clickable state once the server reports today as signed.
     */
    private void signIn(){
        ApiClient.getIntegralApi().signIn(getToken(), new ApiCallback<SignResult>() {
            @Override
            public void onApiSuccess(SignResult data) {
                showProgress();
                getUserScore();
            }
        });
    }
}
