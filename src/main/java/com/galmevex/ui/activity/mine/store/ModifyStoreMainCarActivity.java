/*
 * Shows the shop's main car types from the data extra as a list with a delete control on each row,
 * and saves the remaining ids through updateShopInfo as car_ids when the title's save action is
 * tapped. Row deletions remove from mCars and then call notifyDataSetChanged. save reads mCars at
 * that moment, so only the rows still listed are sent.
 */
package com.galmevex.ui.activity.mine.store;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.Bind;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.shop.ShopCarType;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.NoScrollListView;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.adapter.RecyclerViewAbout.CommonListviewAdapter;
import com.galmevex.ui.adapter.RecyclerViewAbout.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 主营车型: removes car types from the shop's list and saves what is left.
 */
public class ModifyStoreMainCarActivity extends BaseActivity {

    @Bind(R.id.title)
    CommonTitleBar mTitle;
    @Bind(R.id.list_container)
    NoScrollListView mListContainer;

    /**
     * Filled from the intent's data extra in initUI, and read again by every delete and by save.
     */
    private List<ShopCarType> mCars;

    /**
     * The list's elements must be Parcelable (ShopCarType is read back), because it travels with
     * putParcelableArrayListExtra under data, the key initUI reads.
     */
    public static void start(Activity activity, ArrayList cars) {
        Intent intent = new Intent(activity, ModifyStoreMainCarActivity.class);
        intent.putParcelableArrayListExtra("data", cars);
        activity.startActivity(intent);
    }

    @Override
    protected void initUI() {
        mTitle.setLeftTextClickListener(this);
        mTitle.setTitleText("主营车型");
        mTitle.setRefreshText("保存");
        mTitle.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        // The layout also has an add button, but this screen only removes cars, so the button is
        // hidden.
        findViewById(R.id.add_car_btn).setVisibility(View.GONE);
        mCars = getIntent().getParcelableArrayListExtra("data");
        mListContainer.setAdapter(new CommonListviewAdapter<ShopCarType>(this, mCars, R.layout.modify_store_car_or_brand_item) {
            @Override
            public void convert(ViewHolder holder, ShopCarType bean, final int position) {
                holder.setText(R.id.data_item_text, bean.getName());
                holder.setOnClickListener(R.id.delete_car, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the row index captured when the row was bound. Removing
                        // shifts later items down by one, and notifyDataSetChanged rebinds the
                        // rows, so their captured positions match the list again.
                        mCars.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }

    private void save() {
        StringBuilder ids = new StringBuilder();
        // Ids are joined with commas, and the first one gets no leading comma: ids 3, 7 and 12
        // give 3,7,12.
        for (int i = 0; i < mCars.size(); i++) {
            ids.append(i == 0 ? "" : ",").append(mCars.get(i).getId());
        }
        showProgress();
        // An empty list sends 0 instead of an empty string, so removing every car still submits a
        // value.
        ApiClient.getShopApi().updateShopInfo(getToken(), ApiClient.toMap(new String[][]{{"car_ids", ids.length() == 0 ? "0" : ids.toString()}}),
                new ApiCallback<Void>() {
                    @Override
                    public void onApiSuccess(Void data) {
                        showToastSuccess("修改成功");
                        finish();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.modify_store_brand_or_car_activity_layout;
    }
}
