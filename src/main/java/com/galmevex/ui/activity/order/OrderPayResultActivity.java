/*
 * Shows a payment-success screen and routes the user onward according to the PayItemType passed to
 * start(). initUI() reads that type; for SHOP it hides the order-list action and relabels the left
 * button. The title's left text and the back key both call backHome() and post a sticky
 * HomeTabEvent(4). The two action layouts either close the payment screens or go home, or open the
 * orders list with filters chosen by the type.
 */
package com.galmevex.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.core.ActivitysManager;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.enumerate.OrderStatus;
import com.galmevex.enumerate.OrderType;
import com.galmevex.enumerate.PayItemType;
import com.galmevex.enumerate.PayStatus;
import com.galmevex.event.HomeTabEvent;
import com.galmevex.global.BaseApp;
import com.galmevex.ui.activity.mine.store.ApplyPlatformActivity;

import org.greenrobot.eventbus.EventBus;

public class OrderPayResultActivity extends BaseActivity {

    @Bind(com.teldenex.R.id.toolbar)
    CommonTitleBar mToolbar;
    @Bind(R.id.order_complete_image)
    ImageView mOrderCompleteImage;
    @Bind(R.id.order_complete_msg)
    TextView mOrderCompleteMsg;
    @Bind(R.id.back_main_page_btn)
    Button mLeftBtn;
    @Bind(R.id.see_return_single)
    Button mRightBtn;
    @Bind(R.id.check_order_layout)
    LinearLayout mRightLayout;
    @Bind(R.id.back_mainPage_layout)
    LinearLayout mLeftLayout;
    /**
     * Null when the extra is missing, which then takes the non-SHOP, non-UNIONPRE path in every
     * branch below.
     */
    private PayItemType mPayItemType;


    public static void start(Context context, PayItemType itemType) {
        Intent intent = new Intent(context, OrderPayResultActivity.class);
        intent.putExtra("item_type", itemType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_result_activity;
    }

    @Override
    protected void initUI() {
        mPayItemType = (PayItemType) getIntent().getSerializableExtra("item_type");
        // The success message is set here regardless of the item type.
        mOrderCompleteMsg.setText("支付成功");

        // With the right layout gone, a SHOP order cannot reach check_order_layout, and the left
        // button's text points back to the user's business instead.
        if (mPayItemType == PayItemType.SHOP) {
            mRightLayout.setVisibility(View.GONE);
            mLeftBtn.setText("返回我的企业");
        }

        mToolbar.setLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseApp.backHome();
                // postSticky keeps the event in EventBus, so a subscriber that registers after
                // backHome() still receives it.
                EventBus.getDefault().postSticky(new HomeTabEvent(4));
            }
        });
    }

    @OnClick({R.id.back_mainPage_layout, R.id.check_order_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_mainPage_layout:
                // For SHOP, closes OrderPayActivity, OrderWalletPayActivity and
                // ApplyPlatformActivity through ActivitysManager and then finishes this screen,
                // instead of going home.
                if (mPayItemType == PayItemType.SHOP) {
                    ActivitysManager.getInstance().killActivity(OrderPayActivity.class);
                    ActivitysManager.getInstance().killActivity(OrderWalletPayActivity.class);
                    ActivitysManager.getInstance().killActivity(ApplyPlatformActivity.class);
                    finish();
                } else {
                    BaseApp.backHome();
                    EventBus.getDefault().postSticky(new HomeTabEvent(0));
                }
                break;
            case R.id.check_order_layout:
                // UNIONPRE opens the orders list filtered to waiting for payment, pre-pay and
                // union orders; every other type opens it at waiting for delivery. In both cases
                // backHome() runs before the start call.
                if (mPayItemType == PayItemType.UNIONPRE) {
                    BaseApp.backHome();
                    MyOrdersActivity.start(this, OrderStatus.WAIT_PAY, PayStatus.PRE_PAY, OrderType.UNION);
                } else {
                    BaseApp.backHome();
                    MyOrdersActivity.start(this, OrderStatus.WAIT_DELIVER);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the default handling never runs; it does the same as the title's
        // left text.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            BaseApp.backHome();
            EventBus.getDefault().postSticky(new HomeTabEvent(4));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
