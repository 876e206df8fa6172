/*
 * Connects the sign-in points screen's layout to SignGetPointActivity. bind looks up each view by
 * id in source, casts it to the type of the matching field and stores it on the target. For five
 * tappable views it also installs a listener that forwards taps to the target's onViewClick, and
 * unbind later nulls the same fields. bind must run against an inflated layout, since every lookup
 * is required and ButterKnife throws when an id is absent or the view has the wrong type.
 */
package com.galmevex.ui.activity.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldenex.R;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.lotteryview.LuckyMonkeyPanelView;

/**
 * ButterKnife 框架注入代码类
 */
public class SignGetPointActivity$$ViewBinder<T extends SignGetPointActivity>
        implements ButterKnife.ViewBinder<T> {

    /**
     * The description strings passed to each lookup appear in ButterKnife's error message when
     * that view is missing or cannot be cast, so they name the field and, where a listener is
     * installed, the click method. The title bar id is taken from the com.teldenex R class, while
     * every other id here comes from com.galmevex.R.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        //标题栏
        target.mTitleBar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mTitleBar'"), R.id.toolbar, "field 'mTitleBar'");
        //日历伸展布局
        View view1 = finder.findRequiredView(source, com.galmevex.R.id.ll_calendar, "field 'll_calendar' and method 'onViewClick'");
        // The view is kept in view1 so that the listener below is attached to the exact instance
        // that was cast into the field.
        target.ll_calendar = finder.castView(view1, com.galmevex.R.id.ll_calendar, "field 'll_calendar'");
        // DebouncingOnClickListener drops a click that arrives before the next frame, across all
        // such listeners, so a double tap fires onViewClick once; the handler receives the clicked
        // view and switches on its id.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        //签到按钮
        View view2 = finder.findRequiredView(source, com.galmevex.R.id.btn_sign, "field 'mBtnSign' and method 'onViewClick'");
        // Tapping the sign button starts the sign-in request through onViewClick; whether it still
        // responds is decided later by setClickable in the activity.
        target.mBtnSign = finder.castView(view2, com.galmevex.R.id.btn_sign, "field 'mBtnSign'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        //积分规则
        View view3 = finder.findRequiredView(source, com.galmevex.R.id.jifen_rule, "field 'jifen_rule' and method 'onViewClick'");
        target.jifen_rule = finder.castView(view3, com.galmevex.R.id.jifen_rule, "field 'jifen_rule'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        //积分明细
        View view4 = finder.findRequiredView(source, com.galmevex.R.id.jifen_detail, "field 'jifen_detail' and method 'onViewClick'");
        // This entry is cast to the TextView type of its field, unlike the LinearLayout entries
        // around it, so changing its view type in the layout would make castView throw.
        target.jifen_detail = finder.castView(view4, com.galmevex.R.id.jifen_detail, "field 'jifen_detail'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        //我的积分
        target.mMyScore = finder.castView(finder.findRequiredView(source,com.galmevex.R.id.my_jifen,"field 'mMyScore'"), com.galmevex.R.id.my_jifen, "field 'mMyScore'");
        //日历伸展箭头
        target.mArrowUpdown = finder.castView(finder.findRequiredView(source,com.galmevex.R.id.arrow_updown,"field 'mArrowUpdown'"), com.galmevex.R.id.arrow_updown, "field 'mArrowUpdown'");
        //签到日历
        target.mSignCalendar = finder.castView(finder.findRequiredView(source,com.galmevex.R.id.sign_calendar,"field 'mSignCalendar'"), com.galmevex.R.id.sign_calendar, "field 'mSignCalendar'");
        //中奖记录
        View view5 = finder.findRequiredView(source, com.galmevex.R.id.ll_winhistory, "field 'll_winhistory' and method 'onViewClick'");
        // This is the fifth and last view whose taps go to onViewClick; the views bound after it
        // are display-only and get no listener.
        target.ll_winhistory = finder.castView(view5, com.galmevex.R.id.ll_winhistory, "field 'll_winhistory'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        //连续签到奖励积分
        target.left_point_tip = finder.castView(finder.findRequiredView(source,com.galmevex.R.id.left_point_tip,"field 'left_point_tip'"), com.galmevex.R.id.left_point_tip, "field 'left_point_tip'");
        // The left, center and right reward labels match the first three tiers of the sign rule,
        // in that order, as filled by the activity's showSignRule.
        target.center_point_tip = finder.castView(finder.findRequiredView(source,com.galmevex.R.id.center_point_tip,"field 'center_point_tip'"), com.galmevex.R.id.center_point_tip, "field 'center_point_tip'");
        target.right_point_tip = finder.castView(finder.findRequiredView(source,com.galmevex.R.id.right_point_tip,"field 'right_point_tip'"), com.galmevex.R.id.right_point_tip, "field 'right_point_tip'");
        //连续签到天数
        target.left_text = finder.castView(finder.findRequiredView(source,com.galmevex.R.id.left_text,"field 'left_text'"), com.galmevex.R.id.left_text, "field 'left_text'");
        target.center_text = finder.castView(finder.findRequiredView(source,com.galmevex.R.id.center_text,"field 'center_text'"), com.galmevex.R.id.center_text, "field 'center_text'");
        target.right_text = finder.castView(finder.findRequiredView(source,com.galmevex.R.id.right_text,"field 'right_text'"), com.galmevex.R.id.right_text, "field 'right_text'");
        //活动大转盘
        target.mLuckyPanel = finder.castView(finder.findRequiredView(source,com.galmevex.R.id.lucky_panel,"field 'mLuckyPanel'"), com.galmevex.R.id.lucky_panel, "field 'mLuckyPanel'");
        //活动说明
        target.mWebView = finder.castView(finder.findRequiredView(source,com.galmevex.R.id.lucky_des,"field 'mWebView'"), com.galmevex.R.id.lucky_des, "field 'mWebView'");
        //上方箭头
        target.mIndicator1 = finder.castView(finder.findRequiredView(source,com.galmevex.R.id.indicator_1,"field 'mIndicator1'"), com.galmevex.R.id.indicator_1, "field 'mIndicator1'");
        // All three indicator arrows are bound, though the activity only repositions and shows the
        // first one.
        target.mIndicator2 = finder.castView(finder.findRequiredView(source,com.galmevex.R.id.indicator_2,"field 'mIndicator2'"), com.galmevex.R.id.indicator_2, "field 'mIndicator2'");
        target.mIndicator3 = finder.castView(finder.findRequiredView(source,com.galmevex.R.id.indicator_3,"field 'mIndicator3'"), com.galmevex.R.id.indicator_3, "field 'mIndicator3'");
        //签到进度条
        target.mProgressBar1 = finder.castView(finder.findRequiredView(source,com.galmevex.R.id.progressBar1,"field 'mProgressBar1'"), com.galmevex.R.id.progressBar1, "field 'mProgressBar1'");
        target.mProgressBar2 = finder.castView(finder.findRequiredView(source,com.galmevex.R.id.progressBar2,"field 'mProgressBar2'"), com.galmevex.R.id.progressBar2, "field 'mProgressBar2'");
        // The container is bound apart from the two bars because the activity divides its measured
        // width by 30 to place the indicator arrow.
        target.progress_bar_container = finder.castView(finder.findRequiredView(source,com.galmevex.R.id.progress_bar_container,"field 'progress_bar_container'"), com.galmevex.R.id.progress_bar_container, "field 'progress_bar_container'");
    }

    /**
     * Clears every field that bind assigned, so the activity stops holding the views; the click
     * listeners stay on the views themselves. The activity's delayed lottery callbacks check
     * mLuckyPanel for null, which is how they notice this has run.
     */
    @Override
    public void unbind(T target) {
        target.mTitleBar = null;
        target.ll_calendar = null;
        target.mBtnSign = null;
        target.jifen_rule = null;
        target.jifen_detail = null;
        target.mMyScore = null;
        target.mArrowUpdown = null;
        target.mSignCalendar = null;
        target.ll_winhistory = null;
        target.left_point_tip = null;
        target.center_point_tip = null;
        target.right_point_tip = null;
        target.left_text = null;
        target.center_text = null;
        target.right_text = null;
        target.mLuckyPanel = null;
        target.mWebView = null;
        target.mIndicator1 = null;
        target.mIndicator2 = null;
        target.mIndicator3 = null;
        target.mProgressBar1 = null;
        target.mProgressBar2 = null;
        target.progress_bar_container = null;
    }
}
