/*
 * Confirmation screen shown after a refund request is submitted, opened through start with no
 * extras. initUI fills in fixed message, button and title texts. The title bar's left button, the
 * hardware back key and the back-to-home layout all call BaseApp.backHome and post a sticky
 * HomeTabEvent carrying a tab index. The check-order layout goes home and then opens
 * RefundOrdersActivity for REFUNDING orders.
 */
package com.galmevex.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.enumerate.OrderStatus;
import com.galmevex.event.HomeTabEvent;
import com.galmevex.global.BaseApp;

import org.greenrobot.eventbus.EventBus;

public class OrderRefundResultActivity extends BaseActivity {
    @Bind(com.teldenex.R.id.toolbar)
    CommonTitleBar mToolbar;
    @Bind(R.id.order_complete_image)
    ImageView mOrderCompleteImage;
    @Bind(R.id.order_complete_msg)
    TextView mOrderCompleteMsg;
    @Bind(R.id.see_return_single)
    Button mSeeReturn;

    public static void start(Context context) {
        Intent intent = new Intent(context, OrderRefundResultActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initUI() {
        mToolbar.setLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mOrderCompleteMsg.setText("您已成功提交退款您申请");
        mSeeReturn.setText("查看退款单");
        mToolbar.setTitleText("退款申请成功");
        // This listener replaces the one set at the top of initUI, so the left button returns home
        // and posts tab index 4 instead of only finishing.
        mToolbar.setLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseApp.backHome();
                // postSticky keeps the event in EventBus, so a subscriber that registers after
                // this call still receives it.
                EventBus.getDefault().postSticky(new HomeTabEvent(4));
            }
        });
    }

    @OnClick({R.id.back_mainPage_layout, R.id.check_order_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_mainPage_layout:
                BaseApp.backHome();
                EventBus.getDefault().postSticky(new HomeTabEvent(0));
                break;
            case R.id.check_order_layout:
                BaseApp.backHome();
                // REFUNDING makes RefundOrdersActivity request refunding orders with is_shop set
                // to Type.NO, which is the buyer's own list.
                RefundOrdersActivity.start(this, OrderStatus.REFUNDING);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_result_activity;
    }

    @Override
    protected void initData() {
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so the default finish does not run and the key acts
        // like the title bar's left button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            BaseApp.backHome();
            EventBus.getDefault().postSticky(new HomeTabEvent(4));
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
