/*
 * Models one shop in a shopping-cart tree list. The shop row binds the shop's name and picture and
 * a shop-wide checkbox. Its children are one CartGoodsGroupItem per goods plus a CartBottomItem
 * footer, and each goods group holds CartGoodsSpecItem children that carry the selectable specs.
 * Checking the shop box pushes the state down through the goods groups, and on every bind the shop
 * box is worked out again from those groups. The order helpers read the selected specs back out,
 * either as ids or as a SpecPriceModelList with freight, and the footer supplies the shop's
 * selected price.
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
import com.galmevex.bean.cart.CartItem;
import com.galmevex.bean.cart.CartSpec;
import com.galmevex.bean.goods.SpecPriceModel;
import com.galmevex.bean.goods.SpecPriceModelList;
import com.galmevex.bean.shop.SimpleShopInfo;
import com.galmevex.event.CartEditEvent;
import com.galmevex.global.BaseApp;
import com.galmevex.ui.activity.shop.ShopDetailActivity;
import com.galmevex.util.BaseUtils;
import com.galmevex.util.StringUtil;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CartGroupItem extends TreeSelectItemGroup<CartItem> {

    /**
     * Only assigned in initChildsList, so getSelectPrice depends on the children having been built
     * first.
     */
    private CartBottomItem mFooterItem;


    @Override
    protected List<TreeItem> initChildsList(CartItem data) {
        List<TreeItem> treeItemList = ItemHelperFactory
                .createTreeItemList(data.getGoods_list(), CartGoodsGroupItem.class, this);
        // The footer receives the same child list it is then inserted into, so it works over the
        // same goods items this group shows.
        mFooterItem = new CartBottomItem();
        mFooterItem.setData(treeItemList);
        // Inserted at the index equal to the goods count: with three goods it goes in at index 3.
        treeItemList.add(data.getGoods_list().size(), mFooterItem);
        return treeItemList;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder) {
        holder.setText(R.id.order_store_name, data.getShop_name());
        BaseUtils.glide(data.getShop_pic(), holder.getView(R.id.store_label_img));
        holder.setOnClickListener(R.id.store_name_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopDetailActivity.start(holder.itemView.getContext(), data.getShop_id());
            }
        });

        CheckBox cbIscheck = holder.getView(R.id.cb_ischeck);
        // The listener is cleared before setChecked so that restoring the state on a rebound view
        // does not fire the previous listener and cascade a check change to the children.
        cbIscheck.setOnCheckedChangeListener(null);
        // Not stored: the shop box is checked exactly when every goods group reports all its specs
        // checked.
        cbIscheck.setChecked(isAllChildsChecked());
        cbIscheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The order is cascade first, then refresh the whole tree so goods and spec rows
                // redraw, then post CartEditEvent(0) on the EventBus for subscribers to cart
                // changes.
                setAllChildsCheckState(isChecked);
                getItemManager().notifyDataChanged();

                EventBus.getDefault().post(new CartEditEvent(0));
            }
        });
    }

    /**
     * 所有子项是否全都被选中
     */
    public boolean isAllChildsChecked() {
        // Only CartGoodsGroupItem children count, which skips the footer; with no goods at all the
        // result stays true.
        List<TreeItem> childs = getChilds();
        boolean isAllChecked = true;
        for (int i = 0; i < childs.size(); i++) {
            TreeItem childItem = childs.get(i);
            if (childItem instanceof CartGoodsGroupItem) {
                CartGoodsGroupItem item = (CartGoodsGroupItem) childItem;
                if (!item.isAllChildsChecked()) {
                    isAllChecked = false;
                }
            }
        }
        return isAllChecked;
    }

    /**
     * 所有子项全部设置为checked or unChecked
     */
    public void setAllChildsCheckState(boolean isAllChecked) {
        // Delegates to each goods group, which applies the state to its own spec items; the type
        // check skips the footer.
        for (int i = 0; i < getChilds().size(); i++) {
            TreeItem childItem = getChilds().get(i);
            if (childItem instanceof CartGoodsGroupItem) {
                CartGoodsGroupItem item = (CartGoodsGroupItem) childItem;
                item.setAllChildsCheckState(isAllChecked);
            }
        }
    }

    public Double getSelectPrice() {
        // Delegates to the footer's figure for this shop and boxes it as a Double.
        return Double.valueOf(mFooterItem.getShopSelectGoodsPrice());
    }

    /**
     * 商铺选中商品返回对象
     */
    public SpecPriceModelList getSelectGoodsForAddOrder() {
        // The result carries the shop's id, name and picture plus one SpecPriceModel per selected
        // spec across all goods.
        SpecPriceModelList list = new SpecPriceModelList(new SimpleShopInfo(), new ArrayList<SpecPriceModel>());
        list.getSimpleShopInfo().setId(data.getShop_id());
        list.getSimpleShopInfo().setShop_name(data.getShop_name());
        list.getSimpleShopInfo().setPic(data.getShop_pic());
        double shopFreightPrice = 0;
        for (int i = 0; i < getChilds().size(); i++) {
            TreeItem childItem = getChilds().get(i);
            if (childItem instanceof CartGoodsGroupItem) {
                CartGoodsGroupItem groupItem = (CartGoodsGroupItem) childItem;
                CartGoods goods = groupItem.getData();
                List<SpecPriceModel> models = new ArrayList<>();
                boolean isSelect = false;
                for (int j = 0; j < groupItem.getChilds().size(); j++) {
                    // Every child of a goods group is cast to CartGoodsSpecItem, so a goods group
                    // must hold only spec items.
                    CartGoodsSpecItem specItem = (CartGoodsSpecItem) groupItem.getChilds().get(j);
                    CartSpec spec = specItem.getData();
                    if (spec.is_select()) {
                        isSelect = true;
                        SpecPriceModel model = new SpecPriceModel();
                        model.setGoods_id(goods.getGoods_id());
                        model.setGoods_name(goods.getGoods_name());
                        model.setGoods_img(goods.getGoods_img());
                        model.setNum(spec.getNum() + "");
                        model.setSpec_value1(spec.getSpec1());
                        model.setSpec_value2(spec.getSpec2());
                        model.setSpec_price(spec.getPrice());
                        // Quantity and spec id are stored as strings; getSelectGoodsNum parses the
                        // quantity back with Integer.valueOf.
                        model.setSpecprice_id(spec.getId() + "");
                        models.add(model);
                    }
                }

                if (isSelect) {
                    int sellNum = goods.getMin_sellnum();
                    // The minimum sell count is checked against the summed quantity of this goods'
                    // selected specs, not per spec. With a minimum of 10 and selected specs of 3
                    // and 4, the total of 7 is below 10, so an error toast shows and the whole
                    // shop's result becomes null; callers must handle null.
                    if (sellNum > getSelectGoodsNum(models)) {
                        Toasty.error(BaseApp.getContext(), String.format("产品：%s%s件起卖", goods.getGoods_name(), goods.getMin_sellnum())).show();
                        return null;
                    }
                    list.getSpecPriceModels().addAll(models);
                    // Freight is added once per goods that has any selected spec, whatever the
                    // spec count or quantity: selected goods with freight "5" and "3.5" give 8.5.
                    shopFreightPrice += Double.valueOf(goods.getFreight());
                }
            }
        }
        // The summed freight goes through StringUtil.formatProgress with 2 before it is stored as
        // the string shipping fee.
        list.setShippingFee(String.valueOf(StringUtil.formatProgress(shopFreightPrice, 2)));
        return list;
    }

    /**
     * Sums the string quantities of the models built for one goods; an empty list gives 0.
     */
    private int getSelectGoodsNum(List<SpecPriceModel> models) {
        int totalNum = 0;
        for (int j = 0; j < models.size(); j++) {
            SpecPriceModel specItem = models.get(j);
            totalNum += Integer.valueOf(specItem.getNum());
        }
        return totalNum;
    }

    /**
     * 返回选中规格项的ID列表
     */
    public List<String> getSelectTreeItemId() {
        List<String> selectGoods = new ArrayList<>();
        // getAllChilds is re-read on each pass and filtered to CartGoodsSpecItem entries, so any
        // other items in it are ignored and only the selected specs' ids come back, as strings.
        for (int i = 0; i < getAllChilds().size(); i++) {
            List<TreeItem> allChild = getAllChilds();
            if (allChild.get(i) instanceof CartGoodsSpecItem) {
                CartGoodsSpecItem item = (CartGoodsSpecItem) allChild.get(i);
                if (item.getData().is_select()) {
                    selectGoods.add(item.getData().getId() + "");
                }
            }
        }
        return selectGoods;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.shopping_cart_store_list_item;
    }

    @Override
    public SelectFlag selectFlag() {
        // Lets several children be selected at the same time.
        return SelectFlag.MULTIPLE_CHOICE;
    }
}
