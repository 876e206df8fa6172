/*
 * Edits the shop's list of main brands. start passes the current brands as a parcelable list;
 * initUI reads it into mShopBrands and shows it in a list whose rows each have a delete button.
 * The add button opens a brand picker, and onActivityResult appends the chosen brand unless its id
 * is already in the list. All changes stay local until the title bar's refresh action sends the
 * remaining brand ids in one request and closes the screen on success.
 */
package com.galmevex.ui.activity.mine.store;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.shop.ShopBrand;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.NoScrollListView;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.adapter.RecyclerViewAbout.CommonListviewAdapter;
import com.galmevex.ui.adapter.RecyclerViewAbout.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ModifyStoreMainBrandActivity extends BaseActivity {


    @Bind(R.id.title)
    CommonTitleBar mTitle;
    @Bind(R.id.list_container)
    NoScrollListView mListContainer;
    private List<ShopBrand> mShopBrands;

    public static void start(Context context, ArrayList<ShopBrand> brands) {
        Intent intent = new Intent(context, ModifyStoreMainBrandActivity.class);
        // The list goes under the "data" key, which initUI reads back.
        intent.putParcelableArrayListExtra("data", brands);
        context.startActivity(intent);
    }

    @Override
    protected void initUI() {
        mTitle.setLeftTextClickListener(this);
        mTitle.setTitleText(getString(R.string.main_brand));
        mTitle.setRefreshTextColor(getResources().getColor(R.color.blue));
        mTitle.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateStoreBrand();
            }
        });

        // The adapter below works on this same list, so removals and additions only need a
        // notifyDataSetChanged to appear.
        mShopBrands = getIntent().getParcelableArrayListExtra("data");
        showShopBrands();

        showContent();
    }


    private CommonListviewAdapter<ShopBrand> mShopBrandCommonListviewAdapter;

    private void showShopBrands() {
        mListContainer.setAdapter(mShopBrandCommonListviewAdapter = new CommonListviewAdapter<ShopBrand>(this, mShopBrands, R.layout.modify_store_car_or_brand_item) {
            @Override
            public void convert(ViewHolder holder, final ShopBrand brand, final int position) {
                holder.setText(R.id.data_item_text, brand.getBrand_name());
                holder.setOnClickListener(R.id.delete_car, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured when the row is bound; notifyDataSetChanged rebinds
                        // every row, so the remaining rows get their new positions before the next
                        // tap.
                        mShopBrands.remove(position);
                        notifyDataSetChanged();

                    }
                });
            }
        });
    }

    private void updateStoreBrand() {
        showProgress();
        // Builds the ids in list order, so brands 12 and 40 are sent as {"12","40"}. An empty list
        // sends an empty array.
        String[] brandIds = new String[mShopBrands.size()];
        for (int i = 0; i < mShopBrands.size(); i++) {
            brandIds[i] = String.valueOf(mShopBrands.get(i).getBrand_id());
        }
        ApiClient.getShopApi().updateShopBrands(getToken(), brandIds, new ApiCallback<Void>() {
            @Override
            public void onApiSuccess(Void data) {
                showToastSuccess("修改成功");
                // Closing returns to the store data screen, whose onRestart fetches the saved
                // brands.
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.modify_store_brand_or_car_activity_layout;
    }



    @OnClick(R.id.add_car_btn)
    public void onViewClicked() {
        ChooseBrandActivity.start(this, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any RESULT_OK result is read as a ShopBrand under
        // "data".
        if (resultCode == RESULT_OK) {
            ShopBrand shopBrand = data.getParcelableExtra("data");
            for (int i =0;i<mShopBrands.size();i++){
                // A brand whose id is already listed is dropped without any message, which keeps
                // each brand id in the list once.
                if(mShopBrands.get(i).getBrand_id() ==shopBrand.getBrand_id())
                    return ;
            }
            mShopBrands.add(shopBrand);
            mShopBrandCommonListviewAdapter.notifyDataSetChanged();

        }
    }
}
