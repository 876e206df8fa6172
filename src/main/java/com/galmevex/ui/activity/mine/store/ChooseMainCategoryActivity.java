/*
 * Edits a shop's main categories: initData loads the top-level category list, shows it as a
 * multiple-choice list and pre-checks those whose ids match the ShopCategory list passed to start.
 * The title bar's save text then sends the checked ids to the shop API. mCategories holds the
 * loaded categories in list order, so save reads checked positions against it.
 */
package com.galmevex.ui.activity.mine.store;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.Bind;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.goods.GoodsCategory;
import com.galmevex.bean.shop.ShopCategory;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 主营类目: ticks the shop's categories among the top categories and saves them.
 */
public class ChooseMainCategoryActivity extends BaseActivity {

    @Bind(R.id.title)
    CommonTitleBar mTitle;
    @Bind(R.id.list_view)
    ListView mListView;

    /**
     * Empty until the response arrives, so saving before the load finds nothing checked and shows
     * the error toast.
     */
    private List<GoodsCategory> mCategories = new ArrayList<>();

    public static void start(Activity activity, ArrayList<ShopCategory> categories) {
        Intent intent = new Intent(activity, ChooseMainCategoryActivity.class);
        intent.putParcelableArrayListExtra("data", categories);
        activity.startActivity(intent);
    }

    @Override
    protected void initUI() {
        mTitle.setLeftTextClickListener(this);
        mTitle.setRefreshText("保存");
        mTitle.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        // Multiple-choice mode lets setItemChecked and isItemChecked track several rows at once.
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    }

    @Override
    protected void initData() {
        ApiClient.getGoodsApi().getCategoryList(0, new ApiCallback<List<GoodsCategory>>() {
            @Override
            public void onApiSuccess(List<GoodsCategory> data) {
                mCategories = data;
                List<String> names = new ArrayList<>();
                for (GoodsCategory category : data) {
                    names.add(category.getName());
                }
                mListView.setAdapter(new ArrayAdapter<>(ChooseMainCategoryActivity.this, android.R.layout.simple_list_item_multiple_choice, names));
                // The extra is read only here. Each match checks row i, and an id listed twice
                // simply checks the same row again.
                ArrayList<ShopCategory> chosen = getIntent().getParcelableArrayListExtra("data");
                for (int i = 0; i < data.size(); i++) {
                    for (ShopCategory shopCategory : chosen) {
                        // Ids are compared through their string forms, so values of different
                        // numeric types with the same digits still match.
                        if (String.valueOf(data.get(i).getId()).equals(String.valueOf(shopCategory.getCategory_id()))) {
                            mListView.setItemChecked(i, true);
                        }
                    }
                }
            }
        });
    }

    private void save() {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < mCategories.size(); i++) {
            if (mListView.isItemChecked(i)) {
                ids.add(String.valueOf(mCategories.get(i).getId()));
            }
        }
        // At least one category is required; an empty selection stops before any request is made.
        if (ids.isEmpty()) {
            showToastError("请至少选择一个类目");
            return;
        }
        showProgress();
        // The checked ids are sent as a string array together with the token, and the activity
        // closes on success.
        ApiClient.getShopApi().updateShopInfo(getToken(), ids.toArray(new String[0]), new ApiCallback<Void>() {
            @Override
            public void onApiSuccess(Void data) {
                showToastSuccess("修改成功");
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_list_activity;
    }
}
