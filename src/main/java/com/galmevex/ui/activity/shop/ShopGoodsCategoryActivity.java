/*
 * Lists a shop's goods categories and opens the store search for the category tapped. start passes
 * the shop id as an extra. initUI reads that id and wires the toolbar, pull-to-refresh and list
 * clicks. initData fetches the categories, and every pull-to-refresh calls initData again. A fixed
 * "all" header row sits above the category rows, so each list position is one ahead of its index
 * in mGoodsCategories.
 */
package com.galmevex.ui.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.teldenex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.goods.GoodsCategory;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.activity.goods.StoreSearchActivity;
import com.galmevex.ui.adapter.RecyclerViewAbout.CommonListviewAdapter;
import com.galmevex.ui.adapter.RecyclerViewAbout.ViewHolder;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class ShopGoodsCategoryActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    CommonTitleBar mToolbar;
    @Bind(R.id.list_view)
    ListView mListView;
    @Bind(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;
    private int mShopId;

    /**
     * Stores the id under the same "shop_id" key that initUI reads back.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, ShopGoodsCategoryActivity.class);
        intent.putExtra("shop_id", id);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return com.galmevex.R.layout.shop_goods_catefgory_activity;
    }

    @Override
    protected void initUI() {
        // If the extra is missing this is 0, and 0 is then sent unchanged to the category request
        // and the search screen.
        mShopId = getIntent().getIntExtra("shop_id", 0);
        mToolbar.setLeftTextClickListener(this);
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // A pull reloads the whole list; the spinner is ended by refreshComplete in the
                // success callback of initData.
                initData();
            }
        });

        // The header row opens the search with category id 0 rather than with the id of a loaded
        // category.
        View allItem = LayoutInflater.from(this).inflate(com.galmevex.R.layout.goods_category_all_item, null);
        mListView.addHeaderView(allItem);
        allItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoreSearchActivity.start(ShopGoodsCategoryActivity.this, mShopId, 0);
            }
        });

        // Example: tapping the first category row gives position 1, which reads
        // mGoodsCategories.get(0).
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position 0 is the "all" header view
                StoreSearchActivity.start(ShopGoodsCategoryActivity.this, mShopId, mGoodsCategories.get(position - 1).getId());
            }
        });

    }


    /**
     * Null until the first successful load, and replaced rather than merged on each refresh.
     */
    private List<GoodsCategory> mGoodsCategories;

    @Override
    protected void initData() {
        // Each success builds a new adapter over the returned list, so a refresh replaces the rows
        // instead of adding to them.
        ApiClient.getShopApi().getShopCategoryList(mShopId, new ApiCallback<List<GoodsCategory>>() {
            @Override
            public void onApiSuccess(List<GoodsCategory> data) {
                mGoodsCategories = data;
                mPtrFrameLayout.refreshComplete();
                mListView.setAdapter(new CommonListviewAdapter<GoodsCategory>(ShopGoodsCategoryActivity.this, data, com.galmevex.R.layout.goods_category_item) {
                    @Override
                    public void convert(ViewHolder viewHolder, GoodsCategory goodsCategory, int position) {
                        // Each row shows only the category name.
                        viewHolder.setText(com.galmevex.R.id.item_title, goodsCategory.getName());
                    }
                });
            }
        });

    }
}
