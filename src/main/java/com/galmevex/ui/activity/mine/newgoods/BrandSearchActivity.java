/*
 * Picker screen that reuses one list view for every step; showList replaces its adapter and click
 * listener, so only the latest list answers taps. With intent flags 2 it loads the brands once and
 * returns the tapped brand. With any other flags it walks categories two levels deep, storing the
 * first pick in mParent and reloading the list with that category's children. The second pick
 * finishes with a result holding both names and the child category.
 */
package com.galmevex.ui.activity.mine.newgoods;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.Bind;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.goods.GoodsBrand;
import com.galmevex.bean.goods.GoodsCategory;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * description: Intent flags 1 picks a category (a top category, then one of its children) and
 * answers 1000 with "category" (the name) and "subCategory"; flags 2 picks a brand and answers
 * 2000 with "brand".
 */
public class BrandSearchActivity extends BaseActivity {

    @Bind(R.id.title)
    CommonTitleBar mTitle;
    @Bind(R.id.list_view)
    ListView mListView;

    /**
     * Top-level category picked first; null means the list shows top categories, and non-null
     * means it shows that category's children.
     */
    private GoodsCategory mParent;

    @Override
    protected void initUI() {
        mTitle.setLeftTextClickListener(this);
        mTitle.setTitleText(getIntent().getFlags() == 2 ? "选择品牌" : "选择分类");
    }

    @Override
    protected void initData() {
        // Any flags value other than exactly 2 takes the category path, not only 1.
        if (getIntent().getFlags() == 2) {
            ApiClient.getGoodsApi().getGoodsBrands("", new ApiCallback<List<GoodsBrand>>() {
                @Override
                public void onApiSuccess(final List<GoodsBrand> data) {
                    List<String> names = new ArrayList<>();
                    for (GoodsBrand brand : data) names.add(brand.getName());
                    showList(names, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent();
                            // data is the final list captured from this reply, so position indexes
                            // the same brands whose names fill the rows.
                            intent.putExtra("brand", data.get(position));
                            setResult(2000, intent);
                            finish();
                        }
                    });
                }
            });
        } else {
            loadCategories(0);
        }
    }

    private void loadCategories(final int parentId) {
        ApiClient.getGoodsApi().getCategoryList(parentId, new ApiCallback<List<GoodsCategory>>() {
            @Override
            public void onApiSuccess(final List<GoodsCategory> data) {
                List<String> names = new ArrayList<>();
                for (GoodsCategory category : data) names.add(category.getName());
                showList(names, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        GoodsCategory category = data.get(position);
                        // The first tap on a category reloads the list instead of finishing; the
                        // children's reply replaces the rows through showList.
                        if (mParent == null) {
                            mParent = category;
                            loadCategories(category.getId());
                            return;
                        }
                        Intent intent = new Intent();
                        // Example: picking "Shoes" and then "Boots" returns "Shoes-Boots" under
                        // "category" and the Boots object itself under "subCategory".
                        intent.putExtra("category", mParent.getName() + "-" + category.getName());
                        intent.putExtra("subCategory", category);
                        setResult(1000, intent);
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Replacing the adapter and the listener together means a click always indexes the list that
     * produced the current rows.
     */
    private void showList(List<String> names, AdapterView.OnItemClickListener listener) {
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        mListView.setOnItemClickListener(listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_list_activity;
    }
}
