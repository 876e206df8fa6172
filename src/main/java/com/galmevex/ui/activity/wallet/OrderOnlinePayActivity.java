/*
 * Shows an online-payment order screen with a ListView that has an inflated header row above ten
 * placeholder string items. The title bar's left text closes the screen, its right element opens a
 * popup, and the use-new-card row opens the new-card screen. onCreate sets the layout, binds the
 * views, then runs initView, initData and initEvent in that order. initData depends on the list
 * that initView allocates, so the two cannot be swapped.
 */
package com.galmevex.ui.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldenex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.ui.adapter.OrderOnlinePayAdapter;
import com.galmevex.util.PopUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包、订单->在线支付->具体订单
 */
public class OrderOnlinePayActivity extends BaseActivity implements View.OnClickListener{

     @Bind(com.galmevex.R.id.title)
    CommonTitleBar title;
    @Bind(R.id.list_view)
    ListView list_view;

    @Bind(com.galmevex.R.id.use_new_card_layout)
    RelativeLayout use_new_card_layout;

    private View headview;//列表的head布局
    private List<String> mDatas;//测试数据
    private OrderOnlinePayAdapter orderOnlinePayAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.galmevex.R.layout.order_online_pay_activity);
        // Binding must follow setContentView, because the binder looks up each id in the inflated
        // layout and fails on the first one that is missing.
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        title.setLeftTextClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        title.setRightStyleClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                PopUtil.showPopupMsg(OrderOnlinePayActivity.this,findViewById(com.galmevex.R.id.setting_img));
            }
        });
        use_new_card_layout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        for (int i = 0; i < 10; i++) {
            // Fills the list with "0" to "9". With the header added first, the list shows eleven
            // rows and item "0" sits at list position 1.
            mDatas.add(i+"");
        }
        orderOnlinePayAdapter = new OrderOnlinePayAdapter(this,mDatas);
        list_view.setAdapter(orderOnlinePayAdapter);
    }

    private void initView() {
        mDatas = new ArrayList<String>();
        headview = LayoutInflater.from(this).inflate(com.galmevex.R.layout.order_online_pay_item_head, null,false);
        // The header is added here, before initData sets the adapter.
        list_view.addHeaderView(headview);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case com.galmevex.R.id.use_new_card_layout:
                startActivity(new Intent(this, OrderOnlinePayAddNewCardActivity.class));
                break;
            case com.galmevex.R.id.ll_add_banklist:
                startActivity(new Intent(this, WalletAddCardStepOneActivity.class));
                break;
        }
    }
}
