/*
 * Base activity that sets up a shared lifecycle for its subclasses. When a subclass returns a
 * layout id from getLayoutId, onCreate sets that layout, binds ButterKnife views, finds the
 * optional loading and error views, and calls the initUI, setStatusBar and initData hooks in that
 * order. The show* methods switch between three optional state views, and each view is
 * null-checked so a layout may omit any of them. Between onStart and onStop the activity is
 * registered on EventBus and receives UIEvent flags that drive those same state views. It also
 * registers a message red dot with EmMessageNotify, hides the soft keyboard on touches outside a
 * focused EditText, and offers toast, dialog and WebView helpers.
 */
package com.galmevex.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.galmevex.R;
import com.galmevex.chat.EmMessageNotify;
import com.galmevex.core.ActivitysManager;
import com.galmevex.customctrls.ProgressDialog;
import com.galmevex.event.UIEvent;
import com.galmevex.global.BaseApp;
import com.galmevex.ui.activity.HomeActivity;
import com.galmevex.ui.activity.LoginActivity;
import com.galmevex.util.BaseUtils;
import com.galmevex.util.LogKw;
import com.galmevex.util.PopUtil;
import com.galmevex.util.PrefereUtils;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

import java.io.Serializable;

import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * activity基类
 */
public class BaseActivity extends SupportActivity implements View.OnClickListener{

    /**
     * Title-bar message area; it is set on every setContentView call and stays null when the
     * layout lacks msg_layout.
     */
    private View mTitleMsg ;
    /**
     * Red-dot view handed to EmMessageNotify; it is non-null only when the message area was
     * visible, and onDestroy uses that to decide whether to unregister it.
     */
    private View mMsgDot ;
    private LinearLayout mProgressView; //加载中
    private LinearLayout mLoadingErrorView; //无数据显示
    private LinearLayout mProgress ; //加载动画
    private Button mBtnError ; //loadingView的按钮
    //加载框
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Logs the concrete subclass name before any setup, so the log shows which screen is being
        // created.
        LogKw.e("Top activity is "+getClass().getSimpleName());
        super.onCreate(savedInstanceState);
        // The default getLayoutId returns -1, which skips all view setup and the hooks; such a
        // subclass must set its own content. The hooks run only after setContentView and bind, so
        // they can use bound views and the state views.
        if(getLayoutId() !=-1){
            setContentView(getLayoutId());
            ButterKnife.bind(this);
            initStateView();
            initUI();
            setStatusBar();
            initData();
        }
        //加入任务管理
        ActivitysManager.getInstance().addActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Only this int overload is overridden. initMsg must run after super, so that findViewById
        // searches the newly inflated layout.
        super.setContentView(layoutResID);
        //消息
        initMsg();
    }

    //消息 环信
    private void initMsg(){
        mTitleMsg = findViewById(R.id.msg_layout);
        //消息
        if(mTitleMsg != null  && mTitleMsg.getVisibility() == View.VISIBLE){
            mMsgDot = findViewById(R.id.red_point);
            mTitleMsg.setOnClickListener(this);
            EmMessageNotify.getInstance().addView(mMsgDot);
        }
    }

    protected void setStatusBar() {
        // Subclasses may override this hook; it runs after initUI and before initData.
        StatusBarUtil.setColorNoTranslucent(this, ContextCompat.getColor(this, R.color.a_black_4));
    }

    //加载框
    private void initStateView(){
        // progressView and progress come from the com.teldenex R class, the other state ids from
        // this app's R; any of them may be null.
        mProgressView = findViewById(com.teldenex.R.id.progressView);
        mLoadingErrorView = findViewById(R.id.loading_error_view);
        mProgress = findViewById(com.teldenex.R.id.progress);
        //错误状态点击事件
        mBtnError = findViewById(R.id.loading_error_btn);
        if(mBtnError != null)
            mBtnError.setOnClickListener(this);
    }

    /**
     * 获取创建的Dialog
     *
     * @return
     */
    public final ProgressDialog getProgressDialog() {
        // Creates the dialog lazily on first use; later calls return the same instance.
        if (mProgressDialog == null){
            mProgressDialog= ProgressDialog.createDialog(this);
        }
        return mProgressDialog;
    }

    /**
     * 关闭dialog
     */
    public void dismissProgressDialog() {
        // Cancels only a showing dialog. The instance is kept for reuse by getProgressDialog.
        if ((mProgressDialog != null) && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }
    }

    /**
     * 空实现
     * @param flag
     */
    public void loadPicData(Serializable flag){
    }

    //defview start
    //加载中
    protected void showLoadView(){
        // Each state method sets all three state views, so one state at most is visible; this one
        // shows mProgressView and hides mProgress, the opposite of showProgress.
        if(mProgressView != null )
            mProgressView.setVisibility(View.VISIBLE);
        if(mLoadingErrorView != null )
            mLoadingErrorView.setVisibility(View.GONE);
        if(mProgress != null)
            mProgress.setVisibility(View.GONE);
    }

    //加载错误
    protected void showErrorView(){
        // Delegates with an empty message and image id 0; both are skipped below, so the layout's
        // own text and image stay.
        showErrorView("");
    }

    //加载错误
    protected void showErrorView(String errorMsg){
        showErrorView(errorMsg,0);
    }

    //加载错误
    protected void showErrorView(String errorMsg,@DrawableRes int imgId){
        if(mProgressView != null )
            mProgressView.setVisibility(View.GONE);
        if(mLoadingErrorView != null ) {
            mLoadingErrorView.setVisibility(View.VISIBLE);
            // An empty or null message leaves the current text. For example, showErrorView("")
            // only toggles visibility.
            if(!TextUtils.isEmpty(errorMsg))
                ((TextView) mLoadingErrorView.findViewById(R.id.loading_error_msg_text)).setText(errorMsg);
            // Id 0 means keep the current image.
            if(imgId != 0)
                ((ImageView) mLoadingErrorView.findViewById(R.id.loading_error_img)).setImageResource(imgId);
        }
        if(mProgress != null)
            mProgress.setVisibility(View.GONE);
    }

    protected void showErrorButton(){
        // Only makes the button visible; none of the state methods hide it again.
        if(mBtnError != null)
            mBtnError.setVisibility(View.VISIBLE);
    }
    
    protected void showProgress(){
        if(mProgressView != null )
            mProgressView.setVisibility(View.GONE);
        if(mLoadingErrorView != null )
            mLoadingErrorView.setVisibility(View.GONE);
        if(mProgress != null)
            mProgress.setVisibility(View.VISIBLE);
    }

    // 显示内容
    public void showContent(){
        if(mProgressView != null )
            mProgressView.setVisibility(View.GONE);
        if(mLoadingErrorView != null )
            mLoadingErrorView.setVisibility(View.GONE);
        if(mProgress != null)
            mProgress.setVisibility(View.GONE);
    }
    //defview end

    //toast
    protected void showToastInfo(String msg) {
        Toasty.info(this,msg, Toast.LENGTH_SHORT, true).show();
    }
    /**
     * 弹出成功Toast
     *
     * @param msg 文字
     */
    public void showToastSuccess(String msg) {
        Toasty.success(this,msg, Toast.LENGTH_SHORT, true).show();
    }
    /**
     * 弹出错误Toast
     *
     * @param msg 文字
     */
    public void showToastError(String msg) {

        Toasty.error(this,msg, Toast.LENGTH_SHORT, true).show();
    }
    /**
     * 弹出警告
     * @param msg
     */
    protected void showToastWarning(String msg) {
        Toasty.warning(this,msg, Toast.LENGTH_SHORT, true).show();
    }
    /**
     * 屏幕变暗
     */
    protected void lightoff() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole window to 30% opacity; lighton restores 1.0, so the two calls must be
        // paired.
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    /**
     * 屏幕变亮
     */
    protected void lighton() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
    }

    /**
     * @description 隐藏键盘
     */
    protected void hideSoft(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null){
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the red dot before super.onDestroy, so EmMessageNotify does not keep
        // updating a destroyed view.
        if(mMsgDot != null)
            EmMessageNotify.getInstance().removeView(mMsgDot);
        super.onDestroy();
        // Unbinding after super releases the ButterKnife bindings made in onCreate.
        ButterKnife.unbind(this);
    }

    protected void initData(){
    }

    protected void initUI(){
    }


    protected int getLayoutId() {
        return -1;
    }

    @Override
    public void onClick(View v) {
        // This class sets listeners only on msg_layout and the error button. head_left_text
        // reaches here only if this activity was set as its listener elsewhere.
        switch (v.getId()){
            case R.id.msg_layout ://消息
                // Shows the message popup anchored to the title-bar message area.
                PopUtil.showPopupMsg(this,mTitleMsg);
                break;
            case R.id.head_left_text :
                finish();
                break;
            case R.id.loading_error_btn :
                // The error button closes the screen rather than retrying.
                finish();
                break;

        }
    }

    /**
     * 接收UI事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(UIEvent event) {
        if(event.flag == 546){ //加载错误
            showErrorView();
        }else if(event.flag == 819){ //显示内容
            showContent();
        }else  if(event.flag == 4096){ //异常提示
            // Not cancelable, so it can only be closed through the button, and the button only
            // dismisses the dialog.
            new AlertDialog.Builder(this).setMessage("抱歉，App遇到异常需要重启。").setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    /**
     * 获取当前的token
     */
    public String getToken(){
        // TextUtils.isEmpty treats null as empty. When logged in but without a token, it opens the
        // login screen yet still returns the empty or null token, so callers must handle that
        // value.
        if(TextUtils.isEmpty(BaseApp.getToken()) && BaseApp.isLogin()){
            LoginActivity.start(this);
        }
        return BaseApp.getToken();
    }
    protected String getCityId() {
        return BaseApp.getCityId();
    }
    /**
     * 获取手机号
     */
    protected String getUserPhone(){
        // Returns the last phone number saved in preferences, not necessarily the current user's.
        return PrefereUtils.getInstance().getLastPhone();
    }

    /**
     * 加载代自定义参数的网页
     * @param webView
     */
    protected void showWebViewData(WebView webView,String data){
        // Sets the default encoding first and passes the charset in the MIME type, so non-ASCII
        // content in the wrapped HTML is decoded as UTF-8.
        webView.getSettings().setDefaultTextEncodingName("utf-8") ;
        webView.loadData(BaseUtils.getHtmlData(data),"text/html; charset=utf-8","utf-8");
    }

    /**
     * 加载代自定义参数的网页,body无padding
     * @param webView
     */
    public void showWebViewDataNoPadding(WebView webView, String data){
        webView.getSettings().setDefaultTextEncodingName("utf-8") ;
        webView.loadData(BaseUtils.getHtmlDataNoBodyPadding(data),"text/html; charset=utf-8","utf-8");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is paired with onStop, so the activity receives events only while started.
        // EventBus throws if the same object registers twice, and this pairing avoids that.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //环信消息
        EmMessageNotify.getInstance().onResume();
        // Paired with MobclickAgent.onPause, so Umeng analytics counts this screen's time.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 点击edittext以外的部分隐藏键盘
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press, a focused EditText loses the keyboard and its focus when the touch lands
        // outside it; the touch is then dispatched normally.
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            View v = getCurrentFocus();
            if(isShouldHideInput(v,ev)){
                InputMethodManager imm = (InputMethodManager)
                        getSystemService(INPUT_METHOD_SERVICE);
                if(imm != null){
                    imm.hideSoftInputFromWindow(v.getWindowToken(),0);
                    v.clearFocus();
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions follow Activity's own order: the window's views first, then onTouchEvent.
        if(getWindow().superDispatchTouchEvent(ev)){
            return true;
        }
        return onTouchEvent(ev);
    }

    public boolean isShouldHideInput(View v , MotionEvent ev){
        // Only a focused EditText counts; null or any other view returns false, so the keyboard
        // stays.
        if(v != null && (v instanceof EditText)){
            int[] leftTop = {0,0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0] ,right = leftTop[0] + v.getWidth();
            int top = leftTop[1],bottom= leftTop[1] + v.getHeight();
            // The bounds use strict comparisons, so a touch exactly on an edge counts as outside.
            // For example, an EditText at (100,200) sized 300x80: a touch at (250,240) is inside
            // and returns false, while a touch at (50,240) returns true.
            return !(ev.getX() > left && ev.getX() < right && ev.getY()>top && ev.getY()< bottom);
        }
        return false;
    }

    /**
     * 判断当前启动的界面是否只是home界面
     */
    protected void onTaskActivityFinish() {
        // When BaseUtils.isSingleActivity reports this as the only activity, HomeActivity starts
        // before finishing, so closing this screen leaves the home screen instead of an empty
        // task.
        if (BaseUtils.isSingleActivity(this)) { //先确保homeActivity 在
            HomeActivity.start(this);
        }
        this.finish();
    }
}
