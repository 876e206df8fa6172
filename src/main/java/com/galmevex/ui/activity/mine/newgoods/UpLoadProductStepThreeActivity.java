/*
 * Edits a list of applicable car brands held as CarStyleItem objects: items passed in under
 * "items" are shown by brand name, the add button fetches the brand list and offers it in a
 * dialog, and tapping a row removes it. mItems and mNames are parallel lists kept index for index.
 * Tapping the title bar's right text returns the edited list with result code 3000.
 */
package com.galmevex.ui.activity.mine.newgoods;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.goods.CarBrand;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.model.CarStyleItem;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 适用车型: car brands added from the brand list, a tap removes one; answers 3000
 * with "items".
 */
public class UpLoadProductStepThreeActivity extends BaseActivity {

    @Bind(R.id.title)
    CommonTitleBar mTitle;
    @Bind(R.id.list_view)
    ListView mListView;

    private ArrayList<CarStyleItem> mItems;
    private List<String> mNames = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void initUI() {
        mTitle.setLeftTextClickListener(this);
        mTitle.setTitleText("适用车型");
        mTitle.setRefreshText("完成");
        mTitle.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("items", mItems);
                setResult(3000, intent);
                finish();
            }
        });
        // Without the extra the list starts empty. Each existing item must carry brand info,
        // because its name is read to build the row.
        mItems = (ArrayList<CarStyleItem>) getIntent().getSerializableExtra("items");
        if (mItems == null) mItems = new ArrayList<>();
        for (CarStyleItem item : mItems) mNames.add(item.getCarBrandInfo().getName());
        mListView.setAdapter(mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mNames));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both lists drop the same index, so row positions keep matching their items.
                mItems.remove(position);
                mNames.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.add_btn})
    public void onViewClicked(View view) {
        // The brand list is fetched on every press, and the dialog appears only after the request
        // succeeds.
        ApiClient.getGoodsApi().getCarBrands("", new ApiCallback<List<CarBrand>>() {
            @Override
            public void onApiSuccess(final List<CarBrand> data) {
                // Dialog labels are built in the order of data, so the index which passed to the
                // click handler selects the same brand in data.
                String[] names = new String[data.size()];
                for (int i = 0; i < data.size(); i++) names[i] = data.get(i).getName();
                new AlertDialog.Builder(UpLoadProductStepThreeActivity.this).setTitle("选择车型品牌")
                        .setItems(names, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A new item carries only the brand, with the two other
                                // constructor values null. Picking a brand that is already listed
                                // adds it again as a separate row.
                                mItems.add(new CarStyleItem(data.get(which), null, null));
                                mNames.add(data.get(which).getName());
                                mAdapter.notifyDataSetChanged();
                            }
                        }).show();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_list_add_activity;
    }
}
