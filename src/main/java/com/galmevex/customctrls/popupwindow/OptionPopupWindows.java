/*
 * Shows a full-width popup, 80% of the screen tall, where the user picks quantities for one
 * product and then hands the chosen lines to a listener as SpecPriceModel objects. The product is
 * either a GoodsInfo or a UnionGoods, and exactly one is set by the chosen constructor.
 * Construction inflates the layout and fills the header from that product. It then either attaches
 * a per-spec list adapter or builds a single quantity row. Every quantity change goes through the
 * handler: message 10 carries the total price as a Double, and message 12 carries the count, which
 * is shown and also kept as mTotalNum's tag. When a button is pressed, the selection is checked
 * and turned into a list; a null or empty result keeps the popup open, and otherwise the listener
 * is called and the popup is dismissed.
 */
package com.galmevex.customctrls.popupwindow;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galmevex.R;
import com.galmevex.bean.goods.GoodsInfo;
import com.galmevex.bean.goods.GoodsSpecInfo;
import com.galmevex.bean.goods.SpecPriceModel;
import com.galmevex.bean.goods.UnionGoods;
import com.galmevex.customctrls.dialog.ModifyGoodsNumDialog;
import com.galmevex.global.BaseApp;
import com.galmevex.ui.activity.LoginActivity;
import com.galmevex.ui.adapter.goods.OptionListAdapter;
import com.galmevex.ui.adapter.goods.OptionListUnionAdapter;
import com.galmevex.util.BaseUtils;

import es.dmoral.toasty.Toasty;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品规格的选择对话框
 */
public class OptionPopupWindows extends PopupWindow implements View.OnClickListener {

    /**
     * Values for setType: ADD_CART makes the cart button visible and any other value hides it.
     */
    public static final int ADD_ORDER = 0;
    public static final int ADD_CART = 1;
    private ListView mListView;
    private TextView mMinSellNum;
    private TextView mTotalNum;
    private TextView mTotalPrice;

    /**
     * Filled by calWidthAndHeight before init applies them as the popup size.
     */
    private int mWidth;
    private int mHeight;

    private Button mAddOrderBtn;
    private Button mAddCartBtn;

    /**
     * Only one of these two is non-null. showGoodsInfo checks mGoodsInfo first, while onClick
     * checks mUnionGoods first.
     */
    private GoodsInfo mGoodsInfo;
    private UnionGoods mUnionGoods;
    private View mContentView;
    private OnOptionPopListener mOnOptionPopListener;
    private ImageView mGoodsImg;
    private TextView mGoodsPrice;
    private final Context mContext;
    private int mType = ADD_ORDER;
    private LinearLayout mNoSpecContainer;
    /**
     * When true, the price area and both action buttons are hidden, the minimum-sell text also
     * shows the increase step, and the flag is passed on to OptionListAdapter.
     */
    private boolean is_shop = false;


    /**
     * Same as the three-argument constructor with is_shop false.
     */
    public OptionPopupWindows(Context context, GoodsInfo mGoodsInfo) {
        this(context, mGoodsInfo, false);
    }

    /**
     * showIsShopShow must run after init, because it hides buttons that initView looks up.
     */
    public OptionPopupWindows(Context context, GoodsInfo mGoodsInfo, boolean is_shop) {
        super(context);
        this.mGoodsInfo = mGoodsInfo;
        this.is_shop = is_shop;
        mContext = context;
        init(context);
        showIsShopShow();
    }


    /**
     * Union goods never go through showIsShopShow, so is_shop keeps its default of false here.
     */
    public OptionPopupWindows(Context context, UnionGoods mGoodsInfo) {
        super(context);
        this.mUnionGoods = mGoodsInfo;
        mContext = context;
        init(context);
    }

    /**
     * The order matters. The size is computed before setWidth/setHeight. The content view must be
     * inflated and set before initView calls findViewById on it. initEvent comes last because it
     * needs the buttons initView found.
     */
    private void init(Context context) {
        calWidthAndHeight(mContext);
        setWidth(mWidth);
        setHeight(mHeight);
        mContentView = LayoutInflater.from(context).inflate(R.layout.pop_product_option, null);
        setContentView(mContentView);
        setFocusable(true);//获取焦点,并且使后面view不可以响应事件
        setTouchable(true); // 设置PopupWindow可触摸
        setTouchable(true);
        // The background drawable is set together with focusable and touchable, so the popup takes
        // input away from the views behind it.
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent));
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches outside the popup dismiss it. Returning false lets the event continue
                // through normal dispatch.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                }
                return false;
            }
        });

        initView(context);
        initEvent();
    }

    private void showIsShopShow() {
        if (is_shop) {
            // INVISIBLE hides these views but keeps their layout space, unlike GONE.
            mContentView.findViewById(R.id.price_action).setVisibility(View.INVISIBLE);
            mAddOrderBtn.setVisibility(View.INVISIBLE);
            mAddCartBtn.setVisibility(View.INVISIBLE);
        }
    }

    private void initView(Context context) {
        mGoodsImg = mContentView.findViewById(R.id.imgvew_photo_show);
        mGoodsPrice = mContentView.findViewById(R.id.tvew_product_price);
        mMinSellNum = mContentView.findViewById(R.id.tvew_product_quantity_show);
        mTotalNum = mContentView.findViewById(R.id.total_num);
        mTotalPrice = mContentView.findViewById(R.id.total_price);
        mAddOrderBtn = mContentView.findViewById(R.id.btn_add_order_click);
        mAddCartBtn = mContentView.findViewById(R.id.btn_add_cart_click);
        mNoSpecContainer = mContentView.findViewById(R.id.no_spec_container);
        showGoodsInfo(context);
    }

    /**
     * Branches on which product is set. A product whose is_spec is 1 and whose spec list is
     * non-empty gets a list adapter, which receives the shared handler and the image view. Any
     * other product gets the single quantity row built into mNoSpecContainer.
     */
    private void showGoodsInfo(Context context) {
        if (mGoodsInfo != null) {
            BaseUtils.glide(mGoodsInfo.getGoods_img(), mGoodsImg);
            mGoodsPrice.setText("￥" + mGoodsInfo.getPrice());
            mMinSellNum.setText(String.format("%s件起卖", mGoodsInfo.getMin_sellnum()));
            if (is_shop) {
                mMinSellNum.setText(String.format("%s件起卖 ,%s倍添加", mGoodsInfo.getMin_sellnum(), mGoodsInfo.getIncrease()));
            }
            if (mGoodsInfo.getIs_spec() == 1
                    && mGoodsInfo.getSpec_info() != null
                    && mGoodsInfo.getSpec_info().size() > 0) {
                OptionListAdapter mOptionListAdapter = new OptionListAdapter(context, mGoodsInfo, handler, is_shop);
                mOptionListAdapter.setGoodsImg(mGoodsImg);
                mListView = mContentView.findViewById(R.id.listview_product);
                mListView.setAdapter(mOptionListAdapter);
            } else {
                generatorNoSpecView(context);
            }
        } else if (mUnionGoods != null) {
            BaseUtils.glide(mUnionGoods.getGoods_pic(), mGoodsImg);
            // Union goods show the market price as the header price. The cart button is forced
            // visible and both buttons are relabelled, so a later setType call can still hide it.
            mGoodsPrice.setText("原价：￥" + mUnionGoods.getMarket_price());
            mMinSellNum.setText(String.format("%s件起卖", mUnionGoods.getMin_sellnum()));
            mAddCartBtn.setVisibility(View.VISIBLE);
            mAddCartBtn.setText("全额订购");
            mAddOrderBtn.setText("付定金");
            if (mUnionGoods.getIs_spec() == 1 &&
                    mUnionGoods.getSpec_info() != null
                    && mUnionGoods.getSpec_info().size() > 0) {
                OptionListUnionAdapter mOptionListAdapter = new OptionListUnionAdapter(context, mUnionGoods, handler);
                mOptionListAdapter.setGoodsImg(mGoodsImg);
                mListView = mContentView.findViewById(R.id.listview_product);
                mListView.setAdapter(mOptionListAdapter);
            } else {
                generatorUnionGoodsSpecView(context);
            }
        }

    }

    /**
     * Builds the single-row quantity picker for a GoodsInfo without specs. The count starts at the
     * product's increase step. The tag is set to 0 first, then replaced when message 12 is handled
     * on the looper. For example, price "2.5" and increase 6 show 6 in the row, post 15.0 as the
     * total, and post 6 as the count, giving the tag 6.
     */
    private void generatorNoSpecView(Context context) {
        mNoSpecContainer.removeAllViews();
        final View specView = LayoutInflater.from(context).inflate(R.layout.gooddetail_item_layout, null, false);
        TextView tv = specView.findViewById(R.id.spec_value_tv);
        final TextView total_amount_price = specView.findViewById(R.id.spec_price);
        TextView buy_rule_info = specView.findViewById(R.id.buy_rule_info);
        final ImageButton btn_minus = specView.findViewById(R.id.btn_minus);
        ImageButton btn_plus = specView.findViewById(R.id.btn_plus);
        final TextView total_amount_num = specView.findViewById(R.id.total_amount_num);
        mTotalNum.setTag(0);
        total_amount_price.setText(mGoodsInfo == null ? mUnionGoods.getPrice() : mGoodsInfo.getPrice());
        // The step and the "multiple" hint both come from mGoodsInfo.getIncrease(). The minus,
        // plus and dialog paths all reuse this captured value.
        final int increase = mGoodsInfo.getIncrease();
        buy_rule_info.setText(String.format("%s倍添加", increase));
        total_amount_num.setText(increase + "");
        handler.sendMessage(handler.obtainMessage(10, getTotal(increase)));
        handler.sendMessage(handler.obtainMessage(12, increase));

        btn_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current count is read back from the row's text, not from the tag, and then
                // stepped by BaseUtils using the increase. Both messages are re-sent so the total
                // price and the tag stay in step with the row.
                int num = Integer.parseInt(total_amount_num.getText().toString());
                num = BaseUtils.calculateCartMinus(num, increase);
                total_amount_num.setText(num + "");
                handler.sendMessage(handler.obtainMessage(10, getTotal(num)));
                handler.sendMessage(handler.obtainMessage(12, num));
            }
        });

        btn_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = Integer.parseInt(total_amount_num.getText().toString());
                num = BaseUtils.calculateCartPlus(num, increase);
                total_amount_num.setText(num + "");
                handler.sendMessage(handler.obtainMessage(10, getTotal(num)));
                handler.sendMessage(handler.obtainMessage(12, num));
            }
        });
        total_amount_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the number opens ModifyGoodsNumDialog, seeded with the current count and
                // the step. The positive callback's int argument is taken as the new count and
                // goes through the same two messages.
                new ModifyGoodsNumDialog.Builder(mContext)
                        .setTitle("修改购买数量").setIncrease(increase)
                        .setNUM(Integer.parseInt(total_amount_num.getText().toString()))
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int num) {
                                total_amount_num.setText(num + "");
                                handler.sendMessage(handler.obtainMessage(10, getTotal(num)));
                                handler.sendMessage(handler.obtainMessage(12, num));
                                dialog.dismiss();
                            }
                        }).setNegativeButton("取消", null).create().show();
            }
        });

        mNoSpecContainer.addView(specView);
    }

    /**
     * Multiplies the parsed price string by the count. GoodsInfo uses its own price, and union
     * goods use getUnionGoodsPrice. Example: price "12.50" and num 4 give 50.0. A non-numeric
     * price string makes Double.valueOf throw NumberFormatException.
     */
    private double getTotal(int num) {
        if (mGoodsInfo != null) {
            return Double.valueOf(mGoodsInfo.getPrice()) * num;
        }
        return Double.valueOf(getUnionGoodsPrice()) * num;
    }

    private void initEvent() {
        mAddOrderBtn.setOnClickListener(this);
        mAddCartBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A user who is not logged in is sent to LoginActivity, and the popup stays open with
        // nothing submitted.
        if (!BaseApp.isLogin()) {
            LoginActivity.start(mContext);
            return;
        }
        List<SpecPriceModel> specPrices = null;
        if (mUnionGoods != null) {
            specPrices = onUnionBiz();
        } else if (mGoodsInfo != null) {
            specPrices = onGoodsBiz();
        }

        // null means a validation toast was already shown, so the popup stays open for the user to
        // correct the quantity.
        if (specPrices == null || specPrices.size() == 0) {
            return;
        }

        if (mOnOptionPopListener != null) {
            // The button is told apart by id: btn_add_cart_click goes to onClickAddCart, and every
            // other click goes to onClickAddOrder. Without a listener the popup still dismisses.
            if (v.getId() == R.id.btn_add_cart_click) {
                mOnOptionPopListener.onClickAddCart(specPrices);
            } else {
                mOnOptionPopListener.onClickAddOrder(specPrices);
            }
        }
        dismiss();

    }

    @Nullable
    private List<SpecPriceModel> onGoodsBiz() {
        List<SpecPriceModel> specPrices = new ArrayList<>();
        if (mGoodsInfo.getIs_spec() == 1
                && mGoodsInfo.getSpec_info() != null
                && mGoodsInfo.getSpec_info().size() > 0) {
            int counts = 0;
            for (int i = 0; i < mGoodsInfo.getSpec_info().size(); i++) {
                GoodsSpecInfo spec = mGoodsInfo.getSpec_info().get(i);
                if (Integer.valueOf(spec.getQuantity()) > 0) {
                    SpecPriceModel specPrice = new SpecPriceModel();
                    specPrice.setNum(spec.getQuantity());
                    specPrice.setSpecprice_id(spec.getId() + "");
                    specPrice.setGoods_id(mGoodsInfo.getId());
                    specPrice.setGoods_name(mGoodsInfo.getGoods_name());
                    specPrice.setGoods_img(mGoodsInfo.getGoods_img());
                    specPrice.setSpec_price(spec.getPrice());
                    specPrice.setSpec_value1(spec.getSpec1_value());
                    specPrice.setSpec_value2(spec.getSpec2_value());
                    specPrices.add(specPrice);
                    counts = counts + Integer.valueOf(spec.getQuantity());
                }
            }
            if (counts <= 0) {
                Toasty.error(mContext, "数量不能为0").show();
                return null;
            }

            if (counts < mGoodsInfo.getMin_sellnum()) {
                Toasty.error(mContext, String.format("该产品%s起卖", mGoodsInfo.getMin_sellnum())).show();
                return null;
            }

        } else {
            // The no-spec count comes from mTotalNum's tag, which message 12 keeps current. The
            // cast requires an Integer tag.
            int num = ((Integer) mTotalNum.getTag());
            if (num <= 0) {
                Toasty.error(mContext, "数量不能为0").show();
                return null;
            }
            if (num < mGoodsInfo.getMin_sellnum()) {
                Toasty.error(mContext, String.format("该产品%s起卖", mGoodsInfo.getMin_sellnum())).show();
                return null;
            }
            SpecPriceModel specPrice = new SpecPriceModel();
            // There is no spec here, so the line uses the fixed spec price id "0" and the goods'
            // own price.
            specPrice.setSpecprice_id("0");
            specPrice.setNum(((Integer) mTotalNum.getTag()) + "");
            specPrice.setGoods_id(mGoodsInfo.getId());
            specPrice.setGoods_name(mGoodsInfo.getGoods_name());
            specPrice.setGoods_img(mGoodsInfo.getGoods_img());
            specPrice.setSpec_price(mGoodsInfo.getPrice());
            specPrices.add(specPrice);
        }
        return specPrices;
    }

    /**
     * Mirrors onGoodsBiz for union goods. The lines carry union_presell and union_price, not
     * spec_price, and the image comes from getGoods_pic.
     */
    private List<SpecPriceModel> onUnionBiz() {
        List<SpecPriceModel> specPrices = new ArrayList<>();
        // As in onGoodsBiz and showGoodsInfo, only is_spec == 1 with a non-empty spec list selects
        // the per-spec path; otherwise the no-spec row that was shown is ordered.
        if (mUnionGoods.getIs_spec() == 1
                && mUnionGoods.getSpec_info() != null
                && mUnionGoods.getSpec_info().size() > 0) {
            int counts = 0;
            for (int i = 0; i < mUnionGoods.getSpec_info().size(); i++) {
                GoodsSpecInfo spec = mUnionGoods.getSpec_info().get(i);
                if (Integer.valueOf(spec.getQuantity()) > 0) {
                    SpecPriceModel specPrice = new SpecPriceModel();
                    specPrice.setNum(spec.getQuantity());
                    specPrice.setSpecprice_id(spec.getId() + "");
                    specPrice.setGoods_id(mUnionGoods.getId());
                    specPrice.setGoods_name(mUnionGoods.getGoods_name());
                    specPrice.setGoods_img(mUnionGoods.getGoods_pic());
                    specPrice.setUnion_presell(spec.getUnion_presell());
                    specPrice.setUnion_price(spec.getUnion_price());
                    specPrice.setSpec_value1(spec.getSpec1_value());
                    specPrice.setSpec_value2(spec.getSpec2_value());
                    specPrices.add(specPrice);
                    counts = counts + Integer.valueOf(spec.getQuantity());
                }
            }
            if (counts <= 0) {
                Toasty.error(mContext, "数量不能为0").show();
                return null;
            }

            if (counts < mUnionGoods.getMin_sellnum()) {
                Toasty.error(mContext, String.format("该产品%s起卖", mUnionGoods.getMin_sellnum())).show();
                return null;
            }

        } else {
            // Same tag-based count as the no-spec GoodsInfo path, checked against the union goods'
            // minimum sell number.
            int num = ((Integer) mTotalNum.getTag());
            if (num <= 0) {
                Toasty.error(mContext, "数量不能为0").show();
                return null;
            }
            if (num < mUnionGoods.getMin_sellnum()) {
                Toasty.error(mContext, String.format("该产品%s起卖", mUnionGoods.getMin_sellnum())).show();
                return null;
            }
            SpecPriceModel specPrice = new SpecPriceModel();
            specPrice.setSpecprice_id("0");
            specPrice.setNum(((Integer) mTotalNum.getTag()) + "");
            specPrice.setGoods_id(mUnionGoods.getId());
            specPrice.setGoods_name(mUnionGoods.getGoods_name());
            specPrice.setGoods_img(mUnionGoods.getGoods_pic());
            // Without specs, the deposit and union price are taken from the union goods itself
            // rather than from a spec.
            specPrice.setUnion_presell(mUnionGoods.getPresell());
            specPrice.setUnion_price(mUnionGoods.getPrice());
            specPrices.add(specPrice);
        }
        return specPrices;
    }

    /**
     * Builds the single-row picker for union goods without specs. It starts at 1 and steps by 1.
     * The tag and the text are set directly to 1 before the messages are handled, so the count is
     * valid even before the looper runs them. The currency mark is hidden, and the price field
     * shows the union price and the deposit on two lines at 14dp.
     */
    private void generatorUnionGoodsSpecView(Context context) {
        mNoSpecContainer.removeAllViews();
        final View specView = LayoutInflater.from(context).inflate(R.layout.gooddetail_item_layout, null, false);
        TextView tv = specView.findViewById(R.id.spec_value_tv);
        final TextView total_amount_price = specView.findViewById(R.id.spec_price);
        TextView rmb_mask = specView.findViewById(R.id.rmb_mask);
        ImageButton btn_minus = specView.findViewById(R.id.btn_minus);
        ImageButton btn_plus = specView.findViewById(R.id.btn_plus);
        final TextView total_amount_num = specView.findViewById(R.id.total_amount_num);
        mTotalNum.setTag(1);
        mTotalNum.setText(1 + "");
        total_amount_num.setText(1 + "");
        // For union goods getTotal multiplies the deposit by the count, so the starting total is
        // one deposit.
        handler.sendMessage(handler.obtainMessage(10, getTotal(1)));
        handler.sendMessage(handler.obtainMessage(12, 1));

        rmb_mask.setVisibility(View.GONE);
        total_amount_price.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        total_amount_price.setText("联盟价：￥" + mUnionGoods.getPrice() + "\n预订金：￥" + mUnionGoods.getPresell());

        btn_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = Integer.parseInt(total_amount_num.getText().toString());
                // Union rows always step by 1. The dialog below is likewise opened without
                // setIncrease.
                num = BaseUtils.calculateCartMinus(num, 1);
                total_amount_num.setText(num + "");
                handler.sendMessage(handler.obtainMessage(10, getTotal(num)));
                handler.sendMessage(handler.obtainMessage(12, num));
            }
        });

        btn_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = Integer.parseInt(total_amount_num.getText().toString());
                num = BaseUtils.calculateCartPlus(num, 1);
                total_amount_num.setText(num + "");
                handler.sendMessage(handler.obtainMessage(10, getTotal(num)));
                handler.sendMessage(handler.obtainMessage(12, num));
            }
        });
        total_amount_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ModifyGoodsNumDialog.Builder(mContext)
                        .setTitle("修改购买数量")
                        .setNUM(Integer.parseInt(total_amount_num.getText().toString()))
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int num) {
                                total_amount_num.setText(num + "");
                                handler.sendMessage(handler.obtainMessage(10, getTotal(num)));
                                handler.sendMessage(handler.obtainMessage(12, num));
                                dialog.dismiss();
                            }
                        }).setNegativeButton("取消", null).create().show();
            }
        });

        mNoSpecContainer.addView(specView);
    }


    /**
     * 更新总价（what 为 10）和总数量（what 为 12）
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message 10 expects a Double, which getTotal produces through autoboxing. Values
            // above zero are formatted to two decimals: 0.5 shows "¥0.50" and 15 shows "¥15.00".
            // Zero or a negative total shows "¥0.00".
            if (msg.what == 10) {
                double total = (Double) msg.obj;
                DecimalFormat decimalFormat = new DecimalFormat("0.00");//格式化小数
                if (total > 0 && total < 1) {
                    mTotalPrice.setText("¥" + decimalFormat.format(total));
                } else if (total >= 1) {
                    mTotalPrice.setText("¥" + decimalFormat.format(total));
                } else {
                    mTotalPrice.setText("¥0.00");
                }
            } else if (msg.what == 12) {
                // Message 12 expects an Integer. The tag written here is the count that onGoodsBiz
                // and onUnionBiz read when a button is pressed.
                int num = (Integer) msg.obj;
                mTotalNum.setText("共" + num + "件 ");
                mTotalNum.setTag(num);
            }
            // Returning false means the Handler's own handleMessage still runs after this
            // callback.
            return false;
        }
    });

    private String getUnionGoodsPrice() {
        // Both branches return the deposit, so union totals are the deposit times the count
        // whether or not is_start is 1.
        if (mUnionGoods.getIs_start() == 1) {//已开始
            return mUnionGoods.getPresell();
        } else {
            return mUnionGoods.getPresell();//未开始显示定金
        }
    }

    /**
     * Receives the validated lines built by onGoodsBiz or onUnionBiz, which are never null or
     * empty.
     */
    public interface OnOptionPopListener {
        void onClickAddCart(List<SpecPriceModel> specPrices);

        void onClickAddOrder(List<SpecPriceModel> specPrices);
    }

    /**
     * May be left unset or set to null, in which case onClick just dismisses after a valid
     * selection.
     */
    public void setOnOptionPopListener(OnOptionPopListener onOptionPopListener) {
        this.mOnOptionPopListener = onOptionPopListener;
    }

    /**
     * Uses the default display's metrics: the full width and 80% of the height, truncated to an
     * int. Example: a 1080×1920 screen gives 1080×1536.
     */
    private void calWidthAndHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        mWidth = outMetrics.widthPixels;
        mHeight = (int) (outMetrics.heightPixels * 0.8);
    }

    /**
     * Safe to call any time after construction, since the buttons are looked up in the
     * constructor. Calling it with anything but ADD_CART removes the cart button with GONE, even
     * for union goods, where showGoodsInfo had made it visible.
     */
    public void setType(int type) {
        this.mType = type;
        if (this.mType == ADD_CART) {
            mAddCartBtn.setVisibility(View.VISIBLE);
        } else {
            mAddCartBtn.setVisibility(View.GONE);
        }
    }
}
