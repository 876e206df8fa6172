/*
 * Shows one goods in the cart as a tree group whose children are CartGoodsSpecItem rows, each
 * bound to one CartSpec. The group's check box has no state of its own. It is computed from the
 * children's is_select flags on every bind. Toggling it writes the same flag to every child,
 * refreshes the tree through the item manager and posts CartEditEvent(0) so listeners can
 * recompute totals.
 */
package com.galmevex.ui.adapter.cart;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.baozi.treerecyclerview.base.ViewHolder;
import com.baozi.treerecyclerview.factory.ItemHelperFactory;
import com.baozi.treerecyclerview.item.TreeItem;
import com.baozi.treerecyclerview.item.TreeSelectItemGroup;
import com.galmevex.R;
import com.galmevex.bean.cart.CartGoods;
import com.galmevex.event.CartEditEvent;
import com.galmevex.ui.activity.goods.GoodsDetailActivity;
import com.galmevex.util.BaseUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One goods of a shop in the cart; its children are the goods' specs in the cart.
 */
public class CartGoodsGroupItem extends TreeSelectItemGroup<CartGoods> {

    @Override
    protected List<TreeItem> initChildsList(CartGoods data) {
        // Passing this as the parent is what lets each spec item read the goods' step through
        // getParentItem().
        return ItemHelperFactory.createTreeItemList(data.getSpec_list(), CartGoodsSpecItem.class, this);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder) {
        holder.setText(R.id.cart_goods_name, data.getGoods_name());
        BaseUtils.glideGoodsImg(data.getGoods_img(), holder.getView(R.id.cart_goods_img));
        holder.setOnClickListener(R.id.cart_goods_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsDetailActivity.start(holder.itemView.getContext(), data.getGoods_id());
            }
        });

        CheckBox cbGoods = holder.getView(R.id.cb_goods_check);
        // Clearing the listener first stops setChecked from firing the previous binding's
        // listener, which would rewrite every child's selection during a plain redraw.
        cbGoods.setOnCheckedChangeListener(null);
        cbGoods.setChecked(isAllChildsChecked());
        cbGoods.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setAllChildsCheckState(isChecked);
                getItemManager().notifyDataChanged();
                EventBus.getDefault().post(new CartEditEvent(0));
            }
        });
    }

    /**
     * 所有规格是否全都被选中
     */
    public boolean isAllChildsChecked() {
        // A goods with no specs counts as fully checked, since the loop never runs.
        for (TreeItem child : getChilds()) {
            if (!((CartGoodsSpecItem) child).getData().is_select()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 所有规格全部设置为checked or unChecked
     */
    public void setAllChildsCheckState(boolean isAllChecked) {
        // Only the model flags change here; the caller refreshes the views and posts the event.
        for (TreeItem child : getChilds()) {
            ((CartGoodsSpecItem) child).getData().setIs_select(isAllChecked);
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.shopping_cart_goods_item;
    }

    @Override
    public SelectFlag selectFlag() {
        return SelectFlag.MULTIPLE_CHOICE;
    }
}
