/*
 * Lets the user pick one goods brand: initData requests the brand list, fills the list view with
 * brand names once the response arrives, and a tap turns the chosen GoodsBrand into a ShopBrand
 * and finishes. Until the request succeeds, the list stays empty and has no click handler.
 */
package com.galmevex.ui.activity.mine.store;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.Bind;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.goods.GoodsBrand;
import com.galmevex.bean.shop.ShopBrand;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 选择品牌; the picked brand goes back with RESULT_OK in "data" (ShopBrand).
 */
public class ChooseBrandActivity extends BaseActivity {

    @Bind(R.id.title)
    CommonTitleBar mTitle;
    @Bind(R.id.list_view)
    ListView mListView;

    /**
     * Opened for a result, so the caller's requestCode comes back in its onActivityResult.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ChooseBrandActivity.class), requestCode);
    }

    @Override
    protected void initUI() {
        mTitle.setLeftTextClickListener(this);
        mTitle.setTitleText("选择品牌");
    }

    @Override
    protected void initData() {
        ApiClient.getGoodsApi().getGoodsBrands("", new ApiCallback<List<GoodsBrand>>() {
            @Override
            public void onApiSuccess(final List<GoodsBrand> data) {
                // Names are added in the order of data, so a list position indexes data directly.
                List<String> names = new ArrayList<>();
                for (GoodsBrand brand : data) {
                    names.add(brand.getName());
                }
                // The adapter and the item listener are both set inside the callback, so rows
                // become tappable only together with their data.
                mListView.setAdapter(new ArrayAdapter<>(ChooseBrandActivity.this, android.R.layout.simple_list_item_1, names));
                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        GoodsBrand brand = data.get(position);
                        Intent intent = new Intent();
                        // The brand id arrives as a string and is parsed to int. A non-numeric id
                        // throws NumberFormatException, and the activity does not finish.
                        intent.putExtra("data", new ShopBrand(Integer.parseInt(brand.getId()), brand.getName()));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_list_activity;
    }
}
