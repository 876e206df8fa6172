/*
 * Shows the user's cart as one tree group per shop, totals the selected items, and either checks
 * out or deletes them depending on an edit toggle in the title bar. initData loads the cart into
 * mGroupItems and the tree adapter, and it runs again on every restart and after each delete.
 * showTotal recomputes the price sum and the select-all box whenever the list loads, a
 * CartEditEvent arrives or select-all is clicked. Checkout hands each group's selected goods and
 * their ids to OrderConfirmActivity, while delete sends the selected ids to the server.
 */
package com.galmevex.ui.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baozi.treerecyclerview.adapter.TreeRecyclerAdapter;
import com.baozi.treerecyclerview.factory.ItemHelperFactory;
import com.baozi.treerecyclerview.item.TreeItem;
import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.cart.CartItem;
import com.galmevex.bean.goods.SpecPriceModelList;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.event.CartEditEvent;
import com.galmevex.event.UIEvent;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.activity.order.OrderConfirmActivity;
import com.galmevex.ui.adapter.cart.CartGroupItem;
import com.galmevex.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车：按店铺分组的购物车商品，选择后结算，编辑模式下删除
 */
public class CartActivity extends BaseActivity {

    @Bind(R.id.title)
    CommonTitleBar mTitle;
    @Bind(R.id.cart_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.cart_bottom_layout)
    LinearLayout mBottomLayout;
    @Bind(R.id.cb_all)
    CheckBox mCbAll;
    @Bind(R.id.cart_total_price)
    TextView mTotalPrice;
    @Bind(R.id.cart_submit_btn)
    Button mSubmitBtn;

    /**
     * Holds the same group list the adapter was given on the last load; the casts to CartGroupItem
     * below rely on every entry having been created as that class.
     */
    private TreeRecyclerAdapter mAdapter;
    private List<TreeItem> mGroupItems = new ArrayList<>();
    /**
     * False is checkout mode and true is delete mode; the toggle only swaps labels and hides the
     * total, and the submit branch in onViewClicked acts on it.
     */
    private boolean isEdit;

    public static void start(Context context) {
        Intent intent = new Intent(context, CartActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shopping_cart_activity;
    }

    @Override
    protected void initUI() {
        mTitle.setLeftTextClickListener(this);
        mTitle.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEdit = !isEdit;
                mTitle.setRefreshText(isEdit ? "完成" : "编辑");
                mSubmitBtn.setText(isEdit ? "删除" : "结算");
                mTotalPrice.setVisibility(isEdit ? View.INVISIBLE : View.VISIBLE);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TreeRecyclerAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        ApiClient.getCartApi().getShopCartList(getToken(), new ApiCallback<List<CartItem>>() {
            @Override
            public void onApiSuccess(List<CartItem> data) {
                // Each CartItem becomes a CartGroupItem tree node; showTotal, getSelectIds and
                // addOrder all read this field, so they see the new groups from here on.
                mGroupItems = ItemHelperFactory.createTreeItemList(data, CartGroupItem.class, null);
                mAdapter.setDatas(mGroupItems);
                if (mGroupItems.isEmpty()) {
                    showErrorView("购物车还是空的");
                    mBottomLayout.setVisibility(View.GONE);
                } else {
                    showContent();
                    mBottomLayout.setVisibility(View.VISIBLE);
                }
                // Runs in both branches, so an emptied cart shows a zero total and an unchecked
                // select-all box.
                showTotal();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads whenever the screen comes back from being stopped, so the list is fetched from
        // the server again.
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartEditEvent(CartEditEvent event) {
        showTotal();
    }

    /**
     * 合计选中商品价格，并同步全选框
     */
    private void showTotal() {
        double total = 0;
        // Starts true only when there are groups, and any group not fully checked clears it, so an
        // empty cart leaves the box unchecked; two groups with selected prices 10.5 and 4 give a
        // total of 14.5.
        boolean isAllChecked = !mGroupItems.isEmpty();
        for (TreeItem item : mGroupItems) {
            CartGroupItem group = (CartGroupItem) item;
            total += group.getSelectPrice();
            if (!group.isAllChildsChecked()) {
                isAllChecked = false;
            }
        }
        mTotalPrice.setText(String.format("合计：¥%s", StringUtil.formatProgress(total, 2)));
        mCbAll.setChecked(isAllChecked);
    }

    @OnClick({R.id.cb_all, R.id.cart_submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_all:
                // mCbAll has already toggled when this runs, so its new state is pushed to every
                // child of every group.
                for (TreeItem item : mGroupItems) {
                    ((CartGroupItem) item).setAllChildsCheckState(mCbAll.isChecked());
                }
                // Redraws the children's check boxes, after which showTotal sums the new
                // selection.
                mAdapter.notifyDataChanged();
                showTotal();
                break;
            case R.id.cart_submit_btn:
                if (isEdit) {
                    deleteSelect();
                } else {
                    addOrder();
                }
                break;
        }
    }

    private List<String> getSelectIds() {
        List<String> ids = new ArrayList<>();
        for (TreeItem item : mGroupItems) {
            ids.addAll(((CartGroupItem) item).getSelectTreeItemId());
        }
        return ids;
    }

    private void deleteSelect() {
        List<String> ids = getSelectIds();
        // An empty selection stops here with a toast and sends no request.
        if (ids.isEmpty()) {
            showToastError("请选择商品");
            return;
        }
        ApiClient.getCartApi().deleteShopCart(getToken(), ApiClient.formatListParams(ids), new ApiCallback<Void>() {
            @Override
            public void onApiSuccess(Void aVoid) {
                showToastSuccess("删除成功");
                // Posted sticky, so a subscriber that registers after this still receives the
                // event.
                EventBus.getDefault().postSticky(new UIEvent(1092));
                // Reloads the cart so the removed rows disappear and the total is recomputed.
                initData();
            }
        });
    }

    private void addOrder() {
        ArrayList<SpecPriceModelList> orders = new ArrayList<>();
        for (TreeItem item : mGroupItems) {
            SpecPriceModelList list = ((CartGroupItem) item).getSelectGoodsForAddOrder();
            // A null from any group ends checkout with no message and no screen change, even if
            // other groups had selections.
            if (list == null) {
                return;
            }
            // Groups with nothing selected are left out, so orders holds only shops with chosen
            // goods.
            if (!list.getSpecPriceModels().isEmpty()) {
                orders.add(list);
            }
        }
        if (orders.isEmpty()) {
            showToastError("请选择商品");
            return;
        }
        // Passes both the per-shop goods and the flat list of cart ids collected by getSelectIds.
        OrderConfirmActivity.start(this, orders, getSelectIds());
    }
}
