/*
 * Shop owner's dashboard: builds a pull-to-zoom scroll view from three inflated layouts, fills it
 * through four API calls, and routes taps to other screens. initUI reads the shop id and balance
 * extras, then runs initView before initEvent, because initEvent and the balance text use the
 * views initView assigns. initData requests shop info, order counts by status, incoming money and
 * the user's balance, and each callback writes only its own field or text view. onRestart repeats
 * initData, so the figures reload when the user comes back. onClick ignores every view except back
 * until shopInfo has arrived.
 */
package com.galmevex.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldenex.R;
import com.jaeger.library.StatusBarUtil;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.finance.OrderMoney;
import com.galmevex.bean.order.OrderStatistical;
import com.galmevex.bean.shop.ShopInfo;
import com.galmevex.bean.user.UserInfo;
import com.galmevex.customctrls.pulltozoomview.PullToZoomScrollViewEx;
import com.galmevex.enumerate.ShopOrderStatus;
import com.galmevex.enumerate.Type;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.activity.NewStoreProductManagerActivity;
import com.galmevex.ui.activity.mine.newgoods.UpLoadGoods2Activity;
import com.galmevex.ui.activity.mine.store.ApplyPlatformActivity;
import com.galmevex.ui.activity.mine.store.MineCouponActivity;
import com.galmevex.ui.activity.mine.store.ModifyStoreDataActivity;
import com.galmevex.ui.activity.mine.store.ModifyStorePhotoActivity;
import com.galmevex.ui.activity.order.RefundOrdersActivity;
import com.galmevex.ui.activity.order.ShopOrdersActivity;
import com.galmevex.ui.activity.shop.ShopBillListActivity;
import com.galmevex.ui.activity.shop.ShopDetailActivity;
import com.galmevex.ui.activity.shop.ShopUnionGoodsListActivity;
import com.galmevex.ui.activity.wallet.MineWalletActivity;
import com.galmevex.util.BaseUtils;
import com.galmevex.util.StringUtil;

import java.util.List;

public class ShopManagerActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout modify_store_data_container;
    private RelativeLayout rl_back;
    private RelativeLayout to_do_layout;
    private RelativeLayout to_ship_layout;
    private RelativeLayout have_shipped_layout;
    private RelativeLayout have_received_layout;
    private RelativeLayout have_done_layout;
    private RelativeLayout all_orders_layout;
    private RelativeLayout returning_layout;
    private RelativeLayout all_return_orders_layout;
    private RelativeLayout upload_product_layout;
    private RelativeLayout product_manage_layout;
    private RelativeLayout my_shop_layout;
    private ImageView iv_zoom;
    private TextView mToDoNumText;
    private TextView mToShipNumText;
    private TextView mHaveShippedNumText;
    private TextView mHaveReceivedNumText;
    private TextView mHaveDoneNumText;
    private TextView mAllOrdersNumText;
    private TextView mReturningNumText;
    private TextView mAllReturnOrdersNumText;
    /**
     * Stays null until getMyShop succeeds; onClick uses it as the gate.
     */
    private ShopInfo shopInfo;
    /**
     * Kept as a string built from the int extra and parsed back to an int in onClick.
     */
    private String shopid;
    private LinearLayout my_wallet_layout;
    private LinearLayout bill_list_layout;
    private LinearLayout coming_wallet_layout;
    private LinearLayout annual_fee_layout;
    private TextView mComingAmount;
    private TextView mWalletAmount;
    /**
     * The balance from the intent, shown until getUserInfo returns the current one.
     */
    private double mBalance;
    private LinearLayout ll_change_pic;

    /**
     * Puts the extras under "shop_id" and "balance", the keys initUI reads.
     */
    public static void start(Context context, int shop_id, double shopBalance) {
        Intent intent = new Intent(context, ShopManagerActivity.class);
        intent.putExtra("shop_id", shop_id);
        intent.putExtra("balance", shopBalance);
        context.startActivity(intent);
    }

    @Override
    protected void initUI() {
        // A missing extra gives 0, so shopid becomes "0".
        shopid = getIntent().getIntExtra("shop_id", 0) + "";
        mBalance = getIntent().getDoubleExtra("balance", 0.0d);
        initView();
        initEvent();
        // Shows the passed balance at once; the getUserInfo callback overwrites it later.
        mWalletAmount.setText("￥" + StringUtil.formatProgress(mBalance));
    }

    private void initEvent() {
        rl_back.setOnClickListener(this);
        annual_fee_layout.setOnClickListener(this);
        my_wallet_layout.setOnClickListener(this);
        coming_wallet_layout.setOnClickListener(this);
        bill_list_layout.setOnClickListener(this);
        modify_store_data_container.setOnClickListener(this);

        to_do_layout.setOnClickListener(this);
        to_ship_layout.setOnClickListener(this);
        have_shipped_layout.setOnClickListener(this);
        have_received_layout.setOnClickListener(this);
        have_done_layout.setOnClickListener(this);

        all_orders_layout.setOnClickListener(this);
        returning_layout.setOnClickListener(this);
        all_return_orders_layout.setOnClickListener(this);
        upload_product_layout.setOnClickListener(this);

        product_manage_layout.setOnClickListener(this);
        my_shop_layout.setOnClickListener(this);
        ll_change_pic.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        ApiClient.getShopApi().getMyShop(getToken(), new ApiCallback<ShopInfo>() {
            @Override
            public void onApiSuccess(ShopInfo data) {
                // Once this is set, onClick stops ignoring taps.
                shopInfo = data;
                initShopInfo();
            }
        });
        ApiClient.getOrderApi().getOrderStatistical(getToken(), Type.YES.getValue(), new ApiCallback<List<OrderStatistical>>() {
            @Override
            public void onApiSuccess(List<OrderStatistical> data) {
                showShopTodoList(data);
            }
        });
        ApiClient.getFinanceApi().orderMoney(getToken(), new ApiCallback<OrderMoney>() {
            @Override
            public void onApiSuccess(OrderMoney data) {
                mComingAmount.setText("￥" + StringUtil.formatProgress(data.getMoney()));
            }
        });
        ApiClient.getUserApi().getUserInfo(getToken(), new ApiCallback<UserInfo>() {
            @Override
            public void onApiSuccess(UserInfo data) {
                // Replaces the balance that initUI took from the intent.
                mWalletAmount.setText("￥" + StringUtil.formatProgress(data.getBalance()));
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads all four figures after the screens opened from onClick return.
        initData();
    }

    /**
     * Each text view shows the count for one status code: 0 through 4 for the first five, -1 for
     * all orders, 61 for returning and 6 for all returns. A code absent from the list shows 0.
     */
    private void showShopTodoList(List<OrderStatistical> list) {
        showOrderNum(mToDoNumText, getOrderNum(list, 0));
        showOrderNum(mToShipNumText, getOrderNum(list, 1));
        showOrderNum(mHaveShippedNumText, getOrderNum(list, 2));
        showOrderNum(mHaveReceivedNumText, getOrderNum(list, 3));
        showOrderNum(mHaveDoneNumText, getOrderNum(list, 4));
        showOrderNum(mAllOrdersNumText, getOrderNum(list, -1));
        showOrderNum(mReturningNumText, getOrderNum(list, 61));
        showOrderNum(mAllReturnOrdersNumText, getOrderNum(list, 6));
    }

    private void showOrderNum(TextView view, int number) {
        // Converting to a string first matters because TextView.setText(int) treats an int as a
        // string resource id.
        view.setText(String.valueOf(number));
    }

    private void initView() {
        // The header, zoom and content views are inflated with no parent and only become visible
        // when passed to the scroll view below.
        PullToZoomScrollViewEx scrollView = findViewById(R.id.scroll_view);
        View headView = LayoutInflater.from(this).inflate(com.galmevex.R.layout.zoom_shop_manager_header_layout, null, false);
        // The back control sits in the header under qizhi_container; it is the one id onClick
        // handles before shopInfo is loaded.
        rl_back = headView.findViewById(com.galmevex.R.id.qizhi_container);
        ll_change_pic = headView.findViewById(com.galmevex.R.id.change_pic_layout);
        View zoomView = LayoutInflater.from(this).inflate(com.galmevex.R.layout.personal_zoom_view, null, false);
        iv_zoom = zoomView.findViewById(R.id.iv_zoom);

        //内容布局
        View contentView = LayoutInflater.from(this).inflate(com.galmevex.R.layout.zoom_shop_manager_content_layout, null, false);
        my_wallet_layout = contentView.findViewById(com.galmevex.R.id.my_wallet_layout);
        mComingAmount = contentView.findViewById(com.galmevex.R.id.coming_wallet_amount);
        mWalletAmount = contentView.findViewById(com.galmevex.R.id.my_wallet_amount);
        to_do_layout = contentView.findViewById(com.galmevex.R.id.to_do_layout);
        mToDoNumText = contentView.findViewById(com.galmevex.R.id.to_do_num_text);
        mToShipNumText = contentView.findViewById(com.galmevex.R.id.to_ship_num_text);
        mHaveShippedNumText = contentView.findViewById(com.galmevex.R.id.have_shipped_num_text);
        mHaveReceivedNumText = contentView.findViewById(com.galmevex.R.id.have_received_num_text);
        mHaveDoneNumText = contentView.findViewById(com.galmevex.R.id.have_done_num_text);
        mAllOrdersNumText = contentView.findViewById(com.galmevex.R.id.all_orders_num_text);
        mReturningNumText = contentView.findViewById(com.galmevex.R.id.returning_num_text);
        mAllReturnOrdersNumText = contentView.findViewById(com.galmevex.R.id.all_return_orders_num_text);
        to_ship_layout = contentView.findViewById(com.galmevex.R.id.to_ship_layout);
        have_shipped_layout = contentView.findViewById(com.galmevex.R.id.have_shipped_layout);
        have_received_layout = contentView.findViewById(com.galmevex.R.id.have_received_layout);
        have_done_layout = contentView.findViewById(com.galmevex.R.id.have_done_layout);
        all_orders_layout = contentView.findViewById(com.galmevex.R.id.all_orders_layout);
        returning_layout = contentView.findViewById(com.galmevex.R.id.returning_layout);
        all_return_orders_layout = contentView.findViewById(com.galmevex.R.id.all_return_orders_layout);
        upload_product_layout = contentView.findViewById(com.galmevex.R.id.upload_product_layout);
        product_manage_layout = contentView.findViewById(com.galmevex.R.id.product_manage_layout);
        my_shop_layout = contentView.findViewById(com.galmevex.R.id.my_shop_layout);
        annual_fee_layout = contentView.findViewById(com.galmevex.R.id.annual_fee_layout);
        coming_wallet_layout = contentView.findViewById(com.galmevex.R.id.coming_wallet_layout);
        bill_list_layout = contentView.findViewById(com.galmevex.R.id.bill_list_layout);
        modify_store_data_container = contentView.findViewById(com.galmevex.R.id.modify_store_data_container);
        // These two rows are not stored in fields; they are wired here, and onClick routes them by
        // id.
        contentView.findViewById(com.galmevex.R.id.my_union_goods_layout).setOnClickListener(this);
        contentView.findViewById(com.galmevex.R.id.my_coupon_layout).setOnClickListener(this);

        //设置布局
        scrollView.setHeaderView(headView);
        scrollView.setZoomView(zoomView);
        scrollView.setScrollContentView(contentView);
        // setStatusBar below has an empty body, so this is the only status-bar change the class
        // makes.
        StatusBarUtil.setTransparentForImageView(this, headView);
    }

    private void initShopInfo() {
        // Runs only from the getMyShop callback, so the zoom image stays as inflated until shop
        // info arrives.
        BaseUtils.glideAdImage(BaseUtils.getShopPic(shopInfo.getPic()), iv_zoom);
    }

    @Override
    public void onClick(View v) {
        // Every click but back is ignored until getMyShop has returned shop info.
        if (shopInfo == null && v.getId() != com.galmevex.R.id.qizhi_container) {
            return;
        }
        switch (v.getId()) {
            // 图片
            case com.galmevex.R.id.change_pic_layout:
                ModifyStorePhotoActivity.start(this, shopInfo.getPic());
                break;

            case com.galmevex.R.id.my_coupon_layout:
                MineCouponActivity.start(this, shopInfo.getId(), false);
                break;

            case com.galmevex.R.id.annual_fee_layout:
                ApplyPlatformActivity.start(this, shopInfo);
                break;

            case com.galmevex.R.id.my_union_goods_layout:
                ShopUnionGoodsListActivity.start(this);
                break;

            //我的钱包
            case com.galmevex.R.id.my_wallet_layout:
                MineWalletActivity.start(this, Type.YES);
                break;

            //即将入账
            case com.galmevex.R.id.coming_wallet_layout:
                ShopOrdersActivity.start(this, ShopOrderStatus.WAIT_DELIVERY);
                break;

            case com.galmevex.R.id.bill_list_layout:
                ShopBillListActivity.start(this);
                break;

            case com.galmevex.R.id.modify_store_data_container:
                ModifyStoreDataActivity.start(this);
                break;

            case com.galmevex.R.id.qizhi_container:
                finish();
                break;
            // Order rows open ShopOrdersActivity filtered by a ShopOrderStatus; the two return
            // rows further down open RefundOrdersActivity instead.
            case com.galmevex.R.id.to_do_layout:
                ShopOrdersActivity.start(this, ShopOrderStatus.WAIT_PAY);
                break;
            case com.galmevex.R.id.to_ship_layout:
                ShopOrdersActivity.start(this, ShopOrderStatus.WAIT_DELIVER);
                break;
            case com.galmevex.R.id.have_shipped_layout:
                ShopOrdersActivity.start(this, ShopOrderStatus.WAIT_DELIVERY);
                break;
            case com.galmevex.R.id.have_received_layout:
                ShopOrdersActivity.start(this, ShopOrderStatus.FINISH);
                break;
            case com.galmevex.R.id.have_done_layout:
                ShopOrdersActivity.start(this, ShopOrderStatus.EVALUATED);
                break;
            case com.galmevex.R.id.all_orders_layout:
                ShopOrdersActivity.start(this, ShopOrderStatus.All);
                break;
            case com.galmevex.R.id.returning_layout:
                RefundOrdersActivity.start(this, ShopOrderStatus.REFUND);
                break;
            case com.galmevex.R.id.all_return_orders_layout:
                RefundOrdersActivity.start(this, ShopOrderStatus.ALLREFUND);
                break;
            case com.galmevex.R.id.upload_product_layout:
                UpLoadGoods2Activity.start(this);
                break;
            case com.galmevex.R.id.product_manage_layout:
                NewStoreProductManagerActivity.Companion.start(this);
                break;
            case com.galmevex.R.id.my_shop_layout:
                // shopid was built from an int in initUI, so parsing it back always succeeds; it
                // is "0" when the extra was missing.
                ShopDetailActivity.start(this, Integer.valueOf(shopid), true);
                break;
        }
    }

    /**
     * Linear scan that compares each status string with the int turned into text; for example -1
     * matches "-1". The first match wins, and an empty list or no match returns 0.
     */
    private int getOrderNum(List<OrderStatistical> list, int orderstatus) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getStatus().equals(orderstatus + "")) {
                return list.get(i).getNum();
            }
        }
        return 0;
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain the scroll_view that initView looks up, or findViewById returns
        // null.
        return com.galmevex.R.layout.fragment_mine;
    }

    @Override
    protected void setStatusBar() {

    }
}
