package com.galmevex.ui.adapter.cart;

import com.baozi.treerecyclerview.base.ViewHolder;
import com.baozi.treerecyclerview.item.TreeItem;
import com.galmevex.R;
import com.galmevex.bean.cart.CartSpec;
import com.galmevex.util.StringUtil;

import java.util.List;

/**
 * The footer of a shop in the cart: the price of the shop's selected specs. Its data is the list
 * of the shop's items it sits in.
 */
public class CartBottomItem extends TreeItem<List<TreeItem>> {

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        holder.setText(R.id.cart_shop_total, "小计：¥" + getShopSelectGoodsPrice());
    }

    /**
     * 店铺选中规格的总价
     */
    public String getShopSelectGoodsPrice() {
        double total = 0;
        for (TreeItem item : data) {
            if (item instanceof CartGoodsGroupItem) {
                for (Object child : ((CartGoodsGroupItem) item).getChilds()) {
                    CartSpec spec = ((CartGoodsSpecItem) child).getData();
                    if (spec.is_select()) {
                        total += Double.valueOf(spec.getPrice()) * spec.getNum();
                    }
                }
            }
        }
        return String.valueOf(StringUtil.formatProgress(total, 2));
    }

    @Override
    protected int initLayoutId() {
        return R.layout.shopping_cart_store_bottom_item;
    }
}
