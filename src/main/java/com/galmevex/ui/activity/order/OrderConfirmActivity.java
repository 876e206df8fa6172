/*
 * Builds the order confirmation screen from the shops and goods passed in. Each shop gets a
 * ShopOrder that inflates its own card, holds its chosen coupon and points, and prices itself;
 * showTotal redraws every card and sums their pay prices. The address comes from the user's
 * address list on load or from the address picker. The points come from OrderUseIntegralActivity
 * through onActivityResult, written to the shop held in mIntegralShop. submitOrder packs one map
 * per shop into a JSON array, creates the order, and hands its amount and pay number to
 * OrderPayActivity.
 */
package com.galmevex.ui.activity.order;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.coupon.Coupon;
import com.galmevex.bean.goods.SpecPriceModel;
import com.galmevex.bean.goods.SpecPriceModelList;
import com.galmevex.bean.order.Order;
import com.galmevex.bean.user.AddressInfo;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.enumerate.PayItemType;
import com.galmevex.event.UIEvent;
import com.galmevex.global.ParamKey;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.activity.mine.AddressListActivity;
import com.galmevex.util.BaseUtils;
import com.galmevex.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 确认订单：收货地址、各店铺的商品、运费、优惠券、积分抵扣与合计；提交后去支付
 */
public class OrderConfirmActivity extends BaseActivity {

    @Bind(R.id.title)
    CommonTitleBar mTitle;
    @Bind(R.id.address_name)
    TextView mAddressName;
    @Bind(R.id.address_text)
    TextView mAddressText;
    @Bind(R.id.order_shop_container)
    LinearLayout mShopContainer;
    @Bind(R.id.order_total_price)
    TextView mTotalPrice;

    /**
     * The shops as passed in. The first goods name of the first shop becomes the name shown on the
     * pay screen.
     */
    private ArrayList<SpecPriceModelList> mShops;
    /**
     * Cart ids as formatted by formatListParams, or an empty string for a direct purchase. A
     * non-empty value makes a successful submit post UIEvent 1092.
     */
    private String mCartIds;
    /**
     * Null until the address list loads or the user picks an address, and submitOrder refuses to
     * run while it is null.
     */
    private AddressInfo mAddress;
    /**
     * One entry per shop, in the same order as mShops and as the cards in mShopContainer.
     */
    private List<ShopOrder> mShopOrders = new ArrayList<>();
    /**
     * The shop whose points row was tapped last. A new tap replaces it, and onActivityResult
     * writes the returned points only to this shop.
     */
    private ShopOrder mIntegralShop;

    /** 立即购买：一个店铺的商品 */
    public static void start(Context context, SpecPriceModelList list) {
        // Wraps a single shop in a list so both entry points share one intent format.
        ArrayList<SpecPriceModelList> shops = new ArrayList<>();
        shops.add(list);
        start(context, shops, null);
    }

    /** 购物车结算：各店铺选中的商品，cartIds 为下单后移出购物车的商品 */
    public static void start(Context context, ArrayList<SpecPriceModelList> shops, List<String> cartIds) {
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        intent.putParcelableArrayListExtra("data", shops);
        // A null list becomes an empty string, which marks the order as not coming from the cart.
        intent.putExtra("cart_ids", cartIds == null ? "" : ApiClient.formatListParams(cartIds));
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_confirm_activity;
    }

    @Override
    protected void initUI() {
        mShops = getIntent().getParcelableArrayListExtra("data");
        mCartIds = getIntent().getStringExtra("cart_ids");
        mTitle.setLeftTextClickListener(this);
        // Each ShopOrder adds its own card to mShopContainer in its constructor, so this loop also
        // builds the layout. mShops must be non-null here.
        for (SpecPriceModelList shop : mShops) {
            mShopOrders.add(new ShopOrder(shop));
        }
        // showTotal also fills each card's freight, coupon, points and subtotal texts, so those
        // stay empty until it runs.
        showTotal();
    }

    @Override
    protected void initData() {
        ApiClient.getUserApi().getUserAddressList(getToken(), new ApiCallback<List<AddressInfo>>() {
            @Override
            public void onApiSuccess(List<AddressInfo> data) {
                // An address the user picked before this response arrived is kept. A null or empty
                // list leaves mAddress null.
                if (mAddress != null || data == null || data.isEmpty()) {
                    return;
                }
                // The first address is the fallback, and the first one with is_default 1 replaces
                // it: for A, B (default), C, B is shown.
                AddressInfo address = data.get(0);
                for (AddressInfo info : data) {
                    if (info.getIs_default() == 1) {
                        address = info;
                        break;
                    }
                }
                showAddress(address);
            }
        });
    }

    private void showAddress(AddressInfo address) {
        mAddress = address;
        // Name and mobile are separated by two spaces, while area text and street address are
        // joined with no separator.
        mAddressName.setText(String.format("%s  %s", address.getConsignee(), address.getMobile()));
        mAddressText.setText(address.getArea_text() + address.getAddress());
    }

    private void showTotal() {
        // Redraws every card and sums their pay prices: shops paying 100.5 and 20 give 120.5,
        // which is passed to formatProgress with 2.
        double total = 0;
        for (ShopOrder order : mShopOrders) {
            order.show();
            total += order.getPayPrice();
        }
        mTotalPrice.setText(String.format("合计：¥%s", StringUtil.formatProgress(total, 2)));
    }

    @OnClick({R.id.address_layout, R.id.submit_order_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_layout:
                // The chosen address is handled in onActivityResult under
                // ParamKey.REQUEST_SELECT_ADDRESS.
                AddressListActivity.start(this, true);
                break;
            case R.id.submit_order_btn:
                submitOrder();
                break;
        }
    }

    private void submitOrder() {
        // No request is sent without an address.
        if (mAddress == null) {
            showToastError("请选择收货地址");
            return;
        }
        List<Map<String, Object>> shopArr = new ArrayList<>();
        for (ShopOrder order : mShopOrders) {
            // One entry per shop. coupon_id 0 stands for no coupon, integral is the points count
            // (0 when unused), and goods_arr holds the shop's spec price models.
            Map<String, Object> shop = new HashMap<>();
            shop.put("shop_id", order.list.getSimpleShopInfo().getId());
            shop.put("coupon_id", order.coupon == null ? 0 : order.coupon.getId());
            shop.put("integral", order.integral);
            shop.put("goods_arr", order.list.getSpecPriceModels());
            shopArr.add(shop);
        }
        // Read before the request so the callback has a name for the pay screen. It requires the
        // first shop to hold at least one goods item.
        final String name = mShops.get(0).getSpecPriceModels().get(0).getGoods_name();
        // Plain fields go in the form map, and the shops go separately as a JSON array.
        ApiClient.getOrderApi().createOrder(ApiClient.toMap(new String[][]{
                {"token", getToken()},
                {"address_id", mAddress.getId() + ""},
                {"cart_ids", mCartIds}
        }), ApiClient.toJsonArray(shopArr), new ApiCallback<Order>() {
            @Override
            public void onApiSuccess(Order data) {
                // Only cart checkouts post the sticky UIEvent 1092, and being sticky it still
                // reaches a subscriber that registers later.
                if (!TextUtils.isEmpty(mCartIds)) {
                    EventBus.getDefault().postSticky(new UIEvent(1092));
                }
                OrderPayActivity.start(OrderConfirmActivity.this, data.getOrder_amount(), data.getPay_sn(), name, PayItemType.ORDER);
                // finish takes this screen off the back stack, so going back from payment skips
                // it.
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens and results without data change nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == ParamKey.REQUEST_SELECT_ADDRESS) {
            showAddress((AddressInfo) data.getSerializableExtra("data"));
        } else if (requestCode == ParamKey.REQUEST_GET_ORDER_INTEGRAL && mIntegralShop != null) {
            mIntegralShop.integral = data.getIntExtra("num", 0);
            mIntegralShop.integralPrice = data.getDoubleExtra("price", 0d);
            showTotal();
        }
    }

    /** 选择店铺可用的优惠券（满额才可用） */
    private void chooseCoupon(final ShopOrder order) {
        // Coupons are fetched on each tap. A coupon is usable when the shop's goods price, without
        // freight, reaches its full_money: goods of 80 allow 满50减10 but not 满100减20.
        ApiClient.getCouponApi().getShopCouponList(getToken(), order.list.getSimpleShopInfo().getId(), new ApiCallback<List<Coupon>>() {
            @Override
            public void onApiSuccess(List<Coupon> data) {
                final List<Coupon> usable = new ArrayList<>();
                List<String> names = new ArrayList<>();
                if (data != null) {
                    for (Coupon coupon : data) {
                        if (order.getGoodsPrice() >= Double.valueOf(coupon.getFull_money())) {
                            usable.add(coupon);
                            names.add(String.format("满%s减%s", coupon.getFull_money(), coupon.getMoney()));
                        }
                    }
                }
                if (usable.isEmpty()) {
                    showToastInfo("暂无可用优惠券");
                    return;
                }
                // Appended last, so any index past the usable coupons means no coupon.
                names.add("不使用优惠券");
                new AlertDialog.Builder(OrderConfirmActivity.this).setTitle("选择优惠券")
                        .setItems(names.toArray(new String[names.size()]), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which indexes usable directly, because names lists the coupons
                                // in the same order with the no-coupon entry after them.
                                order.coupon = which < usable.size() ? usable.get(which) : null;
                                // 优惠后的金额变了，重新选择积分
                                order.integral = 0;
                                order.integralPrice = 0;
                                showTotal();
                            }
                        }).show();
            }
        });
    }

    /** 一个店铺的订单：商品、运费、优惠券、积分 */
    private class ShopOrder {
        /**
         * The shop's goods and shop info as passed in; never replaced.
         */
        final SpecPriceModelList list;
        final View view;
        /**
         * The chosen coupon, or null for none; set only from chooseCoupon.
         */
        Coupon coupon;
        /**
         * Points count; integralPrice is the money those points take off. Both reset to 0 when the
         * coupon changes, and both are set together from onActivityResult.
         */
        int integral;
        double integralPrice;

        ShopOrder(SpecPriceModelList list) {
            this.list = list;
            LayoutInflater inflater = LayoutInflater.from(OrderConfirmActivity.this);
            // Inflated against mShopContainer for its layout params but not attached yet. The
            // constructor adds it at the end, once the goods rows and listeners are in place.
            view = inflater.inflate(R.layout.order_confirm_shop_item, mShopContainer, false);
            ((TextView) view.findViewById(R.id.confirm_shop_name)).setText(list.getSimpleShopInfo().getShop_name());
            LinearLayout goodsContainer = view.findViewById(R.id.confirm_goods_container);
            for (SpecPriceModel model : list.getSpecPriceModels()) {
                View goodsView = inflater.inflate(R.layout.order_confirm_goods_item, goodsContainer, false);
                BaseUtils.glideGoodsImg(model.getGoods_img(), (ImageView) goodsView.findViewById(R.id.confirm_goods_img));
                ((TextView) goodsView.findViewById(R.id.confirm_goods_name)).setText(model.getGoods_name());
                // Both spec values are joined by a space, only the first is used when the second
                // is empty, and 默认规格 is used when the first is empty: 红色 and XL give 红色 XL.
                String spec = TextUtils.isEmpty(model.getSpec_value1()) ? "默认规格"
                        : model.getSpec_value1() + (TextUtils.isEmpty(model.getSpec_value2()) ? "" : " " + model.getSpec_value2());
                ((TextView) goodsView.findViewById(R.id.confirm_goods_spec)).setText(spec);
                ((TextView) goodsView.findViewById(R.id.confirm_goods_price)).setText("¥" + model.getSpec_price());
                ((TextView) goodsView.findViewById(R.id.confirm_goods_num)).setText("x" + model.getNum());
                goodsContainer.addView(goodsView);
            }
            view.findViewById(R.id.confirm_coupon_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseCoupon(ShopOrder.this);
                }
            });
            view.findViewById(R.id.confirm_integral_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Remembers this shop before opening the points screen, since the result does
                    // not name a shop. The amount offered is goods plus freight minus coupon,
                    // before any points.
                    mIntegralShop = ShopOrder.this;
                    OrderUseIntegralActivity.start(OrderConfirmActivity.this, ShopOrder.this.list.getSimpleShopInfo().getShop_name(),
                            getGoodsPrice() + getFreight() - getCouponPrice());
                }
            });
            mShopContainer.addView(view);
        }

        double getGoodsPrice() {
            double price = 0;
            for (SpecPriceModel model : list.getSpecPriceModels()) {
                // Price and quantity are strings parsed here, and a non-numeric one throws. Two at
                // 12.5 plus one at 3 gives 28.
                price += Double.valueOf(model.getSpec_price()) * Integer.valueOf(model.getNum());
            }
            return price;
        }

        double getFreight() {
            // An empty shipping fee counts as free.
            return TextUtils.isEmpty(list.getShippingFee()) ? 0 : Double.valueOf(list.getShippingFee());
        }

        double getCouponPrice() {
            // money is the coupon's discount; full_money is only the threshold checked in
            // chooseCoupon.
            return coupon == null ? 0 : Double.valueOf(coupon.getMoney());
        }

        double getPayPrice() {
            // Clamped at 0 so a large coupon or points value cannot make the subtotal negative:
            // goods 30, freight 5, coupon 10 and points 40 give 0, not -15.
            return Math.max(0, getGoodsPrice() + getFreight() - getCouponPrice() - integralPrice);
        }

        /**
         * Called from showTotal for every shop. It refreshes only these texts, and the goods rows
         * stay as the constructor built them.
         */
        void show() {
            ((TextView) view.findViewById(R.id.confirm_freight)).setText(String.format("¥%s", StringUtil.formatProgress(getFreight(), 2)));
            ((TextView) view.findViewById(R.id.confirm_coupon_text)).setText(coupon == null ? "不使用优惠券"
                    : String.format("满%s减%s", coupon.getFull_money(), coupon.getMoney()));
            ((TextView) view.findViewById(R.id.confirm_integral_text)).setText(integral <= 0 ? "不使用积分"
                    : String.format("使用%s积分，抵扣¥%s", integral, StringUtil.formatProgress(integralPrice, 2)));
            ((TextView) view.findViewById(R.id.confirm_shop_total)).setText(String.format("小计：¥%s", StringUtil.formatProgress(getPayPrice(), 2)));
        }
    }
}
