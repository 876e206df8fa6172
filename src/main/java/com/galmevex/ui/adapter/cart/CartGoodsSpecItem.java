/*
 * Binds one cart spec row: its label, price and quantity, a selection check box and minus/plus
 * buttons. A selection change is applied locally and posts CartEditEvent(0). A quantity change
 * goes to the cart API first, and only on success updates the CartSpec, refreshes the tree and
 * posts CartEditEvent(1). The step for quantity changes comes from the parent goods group.
 */
package com.galmevex.ui.adapter.cart;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.baozi.treerecyclerview.base.ViewHolder;
import com.baozi.treerecyclerview.item.TreeItem;
import com.galmevex.R;
import com.galmevex.bean.cart.CartSpec;
import com.galmevex.event.CartEditEvent;
import com.galmevex.global.BaseApp;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.util.BaseUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * One spec of a goods in the cart: select it, or change its quantity by the goods' step.
 */
public class CartGoodsSpecItem extends TreeItem<CartSpec> {

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        // Label example: spec1 "红色" and spec2 "XL" give "红色 XL". An empty spec2 gives just "红色",
        // and an empty spec1 gives the default label whatever spec2 holds.
        String spec = TextUtils.isEmpty(data.getSpec1()) ? "默认规格"
                : data.getSpec1() + (TextUtils.isEmpty(data.getSpec2()) ? "" : " " + data.getSpec2());
        holder.setText(R.id.cart_spec_text, spec);
        holder.setText(R.id.cart_spec_price, "¥" + data.getPrice());
        holder.setText(R.id.cart_spec_num, String.valueOf(data.getNum()));

        CheckBox cbSpec = holder.getView(R.id.cb_spec_check);
        // Detached before setChecked so that rebinding does not fire the old listener and post a
        // spurious edit.
        cbSpec.setOnCheckedChangeListener(null);
        cbSpec.setChecked(data.is_select());
        cbSpec.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                data.setIs_select(isChecked);
                getItemManager().notifyDataChanged();
                EventBus.getDefault().post(new CartEditEvent(0));
            }
        });

        holder.setOnClickListener(R.id.cart_spec_minus, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus only acts while the quantity is above one step, so with step 5 a quantity
                // of 5 is left unchanged.
                if (data.getNum() > getIncrease()) {
                    editNum(BaseUtils.calculateCartMinus(data.getNum(), getIncrease()));
                }
            }
        });
        holder.setOnClickListener(R.id.cart_spec_plus, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editNum(BaseUtils.calculateCartPlus(data.getNum(), getIncrease()));
            }
        });
    }

    private int getIncrease() {
        // The cast holds because CartGoodsGroupItem.initChildsList creates every spec item with
        // the group as its parent; a step of 0 or below falls back to 1.
        int increase = ((CartGoodsGroupItem) getParentItem()).getData().getIncrease();
        return increase > 0 ? increase : 1;
    }

    private void editNum(final int num) {
        ApiClient.getCartApi().editShopCart(BaseApp.getToken(), data.getId(), num, new ApiCallback<Void>() {
            @Override
            public void onApiSuccess(Void aVoid) {
                // The model is updated only here, after the server accepts the new quantity.
                data.setNum(num);
                getItemManager().notifyDataChanged();
                EventBus.getDefault().post(new CartEditEvent(1));
            }
        });
    }

    @Override
    protected int initLayoutId() {
        return R.layout.shopping_cart_spec_item;
    }
}
