/*
 * Builds an outbound sale order. A customer is chosen through CustomManangerActivity (request
 * 110), and only after that can goods be added through ChoiceGoodsActivity (request 111). Added
 * goods are merged into goodsList by goods_id and shown by one shared adapter. Four checkboxes act
 * as a single choice of pay type, and the rounding-discount field sets mMolingPrice, which is
 * capped at the total. showTotalPrice recalculates totalPrice and the payable amount after every
 * change. addOrder sends the customer, pay type, payable amount, note and goods id/count pairs,
 * then opens LibrarySuccessActivity with the returned order id.
 */
package com.galmevex.ui.activity.jinxiaocun;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.LibraryBean;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.NoScrollListView;
import com.galmevex.global.BaseApp;
import com.galmevex.retrofit.BaseObjObserver;
import com.galmevex.retrofit.RetrofitClient;
import com.galmevex.retrofit.RxUtils;
import com.galmevex.ui.activity.jinxiaocun.bean.ChoiceGoodsBean;
import com.galmevex.ui.activity.jinxiaocun.bean.CustomerListBean;
import com.galmevex.ui.activity.jinxiaocun.bean.LibraryResultBean;
import com.galmevex.ui.activity.topic.MyUtils;
import com.galmevex.ui.adapter.LibraryGoodsAdapter;
import com.galmevex.util.PopUtil;
import com.galmevex.util.StringUtil;
import com.galmevex.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LibraryActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.vip_common_title_bar)
    CommonTitleBar vip_common_title_bar;
    @Bind(R.id.rl_niming)
    RelativeLayout rl_niming;
    @Bind(R.id.purchase_put_add)
    ImageButton purchase_put_add;
    @Bind(R.id.iv_zhifubao)
    CheckBox ivZhifubao;
    @Bind(R.id.iv_weixin)
    CheckBox ivWeixin;
    @Bind(R.id.iv_xianjin)
    CheckBox ivXianjin;
    @Bind(R.id.iv_qiankuan)
    CheckBox ivQiankuan;
    @Bind(R.id.et_remarks_name)
    EditText etRemarks;
    @Bind(R.id.item_num)
    TextView itemNum;
    @Bind(R.id.item_price)
    TextView itemPrice;
    @Bind(R.id.my_listview)
    NoScrollListView my_listview;
    /**
     * The same list instance the adapter was built with, so changing it and then calling
     * notifyDataSetChanged refreshes the rows.
     */
    private List<ChoiceGoodsBean> goodsList;
    private LibraryGoodsAdapter adapter;
    /**
     * Stays null until request 110 returns. Its type goes to goods selection and is copied onto
     * every row.
     */
    private CustomerListBean.DataBean customerBean;

    /**
     * Null until a checkbox is tapped, and addOrder refuses to send while it is empty.
     */
    private String payType;//alipay 支付宝  wxpay 微信  cash 现金  arrear 欠款
    /**
     * The order here matches the indexes passed to changeUI: 0 alipay, 1 wxpay, 2 cash, 3 arrear.
     */
    private List<CheckBox> cbList;

    @Bind(R.id.et_moling_text)
    EditText et_moling_text;
    @Bind(R.id.tv_library_sell)
    TextView tvLibrarySell;
    @Bind(R.id.tv_library_price)
    TextView tvLibraryPrice;
    @Bind(R.id.tv_library_num)
    TextView tvLibraryNum;
    @Bind(R.id.remarks)
    TextView remarks;
    @Bind(R.id.tv_goods_name)
    TextView tv_goods_name;
    @Bind(R.id.vip_store_activity)
    LinearLayout vipStoreActivity;

    /**
     * A cached sum that only getTotalPrice writes. The discount watcher and addOrder read it, so
     * it is as current as the last showTotalPrice call.
     */
    private double totalPrice;
    /**
     * The rounding discount taken off the total. It is 0 when the field is empty and never above
     * totalPrice once the watcher has run.
     */
    private double mMolingPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library);
        ButterKnife.bind(this);
        cbList = new ArrayList<>();
        cbList.add(ivZhifubao);
        cbList.add(ivWeixin);
        cbList.add(ivXianjin);
        cbList.add(ivQiankuan);
        goodsList = new ArrayList<>();
        // Built now but attached to the list only on the first goods result; until then the notify
        // calls are skipped.
        adapter = new LibraryGoodsAdapter(this, goodsList);
        initEvent();
    }

    private void initEvent() {
        vip_common_title_bar.setLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LibraryActivity.this.finish();
            }
        });
        rl_niming.setOnClickListener(this);
        purchase_put_add.setOnClickListener(this);
        tvLibrarySell.setOnClickListener(this);

        // Registered before the watcher below; it mends the text (a lone "." becomes "0.") only
        // after the watcher below has seen the edit.
        et_moling_text.addTextChangedListener(new StringUtil.DecimalTextWatcher(et_moling_text, 2));
        et_moling_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone "." is skipped because Double.valueOf cannot parse it.
                if (!TextUtils.isEmpty(s.toString()) && !".".contentEquals(s)) {
                    mMolingPrice = Double.valueOf(s.toString());
                    // Caps the discount at the total. For example, with a total of 50.0, typing 80
                    // sets the discount to 50 and the text to "50.0". That setText runs this
                    // watcher again, and 50.0 is not above the total, so it stops there.
                    if (mMolingPrice > totalPrice) {
                        mMolingPrice = totalPrice;
                        et_moling_text.setText(totalPrice + "");
                    }
                    showTotalPrice();
                } else {
                    // an empty field (or a lone ".") means no rounding discount
                    mMolingPrice = 0;
                    showTotalPrice();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_niming:
                // The chosen customer comes back as the "data" extra under request code 110.
                Intent intent = new Intent(this, CustomManangerActivity.class);
                intent.putExtra("type", "sel");
                startActivityForResult(intent, 110);
                break;
            case R.id.purchase_put_add:

                // Goods can only be added after a customer is chosen, because the customer's type
                // is passed on to goods selection.
                if (customerBean == null) {
                    ToastUtil.show("请选择客户");
                    return;
                }
                Intent goodsIntent = new Intent(this, ChoiceGoodsActivity.class);
                goodsIntent.putExtra("type", customerBean.getType());
                startActivityForResult(goodsIntent, 111);
                break;
            case R.id.tv_library_sell://出库
                addOrder();
                break;

            case R.id.tv_company_name:
                PopUtil.showPopupCompany(this, view);

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 110) {
                customerBean = (CustomerListBean.DataBean) data.getSerializableExtra("data");
                tv_goods_name.setText(customerBean.getName());
                // Re-tags every row already in the list with the new customer's type, so the rows
                // and getTotalPrice use that type.
                for (int i = 0; i < goodsList.size(); i++) {
                    goodsList.get(i).type = customerBean.getType();
                }
                if (my_listview.getAdapter() != null) {
                    adapter.notifyDataSetChanged();
                }
                showTotalPrice();
                // The discount may not exceed the new customer's total either.
                if (mMolingPrice > totalPrice) {
                    // This setText runs the discount watcher, which clamps the discount to the new
                    // total and redraws the totals.
                    et_moling_text.setText(totalPrice + "");
                }
            } else if (requestCode == 111) {
                List<ChoiceGoodsBean> list = (List<ChoiceGoodsBean>) data.getSerializableExtra("data");
                // A snapshot of the list before this merge, so index j matches the same row in
                // goodsList. Items appended during the merge are not matched, so two entries with
                // one goods_id in the same result are both appended. For example, old [A×2] plus
                // new [A×3, B×1] gives [A×5, B×1].
                List<ChoiceGoodsBean> tempList = new ArrayList<>(goodsList);
                for (int i = 0; i < list.size(); i++) {
                    ChoiceGoodsBean newBean = list.get(i);
                    //存在旧的商品列表中
                    boolean isContain = false;
                    for (int j = 0; j < tempList.size(); j++) {
                        ChoiceGoodsBean oldBean = tempList.get(j);
                        if (newBean.goods_id == oldBean.goods_id) {
                            goodsList.get(j).goods_num += newBean.goods_num;
                            isContain = true;
                            break;
                        }
                    }
                    if (!isContain) {
                        goodsList.add(newBean);
                    }

                }
                // The first goods result attaches the adapter; later results only notify it.
                if (my_listview.getAdapter() == null) {
                    my_listview.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();

                }
                showTotalPrice();
            }
        }
    }

    /**
     * Recalculates the total, subtracts the discount and shows both with two decimals. For
     * example, a total of 100.5 with a discount of 0.5 shows "100.00" payable and "100.50" for the
     * goods.
     */
    @SuppressLint("DefaultLocale")
    public void showTotalPrice() {
        double price = getTotalPrice();
        double payable = price - mMolingPrice;
        tvLibraryPrice.setText(String.format("%.2f", payable));
        itemPrice.setText(String.format("%.2f", price));
        int totalNum = getTotalGoodsNum();
        tvLibraryNum.setText(totalNum + "");
        itemNum.setText(totalNum + "");
    }


    /**
     * Adds up goods_num across all rows; an empty list gives 0.
     */
    private int getTotalGoodsNum() {
        int totalNum = 0;
        for (int i = 0; i < goodsList.size(); i++) {
            ChoiceGoodsBean goods = goodsList.get(i);
            totalNum += goods.goods_num;
        }
        return totalNum;

    }

    /**
     * Sums each row's total from the adapter, and as a side effect stores the result in
     * totalPrice.
     */
    private double getTotalPrice() {
        double price = 0;
        for (int i = 0; i < goodsList.size(); i++) {
            ChoiceGoodsBean goods = goodsList.get(i);
            price += adapter.getItemTotalPrice(goods);
        }
        totalPrice = price;
        return price;
    }

    /**
     * Each box sets its pay type, and changeUI unchecks the other three, so only one stays
     * checked.
     */
    @OnClick({R.id.iv_zhifubao, R.id.iv_weixin, R.id.iv_xianjin, R.id.iv_qiankuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_zhifubao:
                payType = "alipay";
                changeUI(0);
                break;
            case R.id.iv_weixin:
                payType = "wxpay";
                changeUI(1);
                break;
            case R.id.iv_xianjin:
                payType = "cash";
                changeUI(2);
                break;
            case R.id.iv_qiankuan:
                payType = "arrear";
                changeUI(3);
                break;
        }
    }

    /**
     * Checks the customer, then the goods, then the pay type; the first missing one shows a toast
     * and stops.
     */
    private void addOrder() {
        if (customerBean == null) {
            ToastUtil.show("请选择客户");
            return;
        }
        if (goodsList.size() == 0) {
            ToastUtil.show("请选择出库产品");
            return;
        }
        if (TextUtils.isEmpty(payType)) {
            ToastUtil.show("请选择支付方式");
            return;

        }
        // Only goods ids and counts are sent per line; no per-line prices.
        List<LibraryBean> list = new ArrayList<>();
        for (int i = 0; i < goodsList.size(); i++) {
            LibraryBean item = new LibraryBean();
            item.goods_id = goodsList.get(i).goods_id;
            item.goods_num = goodsList.get(i).goods_num;
            list.add(item);
        }
        String remarks = etRemarks.getText().toString();
        Map<String, Object> map = new HashMap<>();
        map.put("token", BaseApp.getToken());
        map.put("customer_id", customerBean.getId());
        map.put("pay_type", payType);
        // The amount is the cached totalPrice minus the discount, formatted to two decimals. It
        // matches the payable amount on screen.
        map.put("amount", String.format("%.2f", (totalPrice - mMolingPrice)));
        map.put("note", remarks);
        // The id/count list is converted by MyUtils.toArrayForEditOrder and sent with the field
        // map.
        RetrofitClient.getInstance().createApi().addOrder(map, MyUtils.toArrayForEditOrder(list)).compose(RxUtils.io_main())
                .subscribe(new BaseObjObserver<LibraryResultBean>(this, "出库中") {
                    @Override
                    protected void onHandleSuccess(LibraryResultBean result) {
                        ToastUtil.show("出库成功");
                        // Opens the success screen with the new order id; this screen then closes.
                        LibrarySuccessActivity
                                .start(LibraryActivity.this, result.getOrder_id(), "");
                        finish();

                    }
                });


    }

    /**
     * Checks only the box at index pos and unchecks every other one. An index outside 0 to 3 would
     * leave all of them unchecked.
     */
    private void changeUI(int pos) {
        for (int i = 0; i < cbList.size(); i++) {
            if (pos == i) {
                cbList.get(i).setChecked(true);
            } else {
                cbList.get(i).setChecked(false);
            }
        }
    }
}
