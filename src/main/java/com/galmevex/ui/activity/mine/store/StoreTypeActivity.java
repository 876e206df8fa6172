/*
 * Lists the store types from the mine_store_types string array, returns the tapped one to the
 * caller under currentType, and closes.
 */
package com.galmevex.ui.activity.mine.store;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.Bind;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.customctrls.CommonTitleBar;

/**
 * description: 店铺类型; the picked type goes back with result 2000 in "currentType".
 */
public class StoreTypeActivity extends BaseActivity {

    @Bind(R.id.title)
    CommonTitleBar mTitle;
    @Bind(R.id.list_view)
    ListView mListView;

    @Override
    protected void initUI() {
        mTitle.setLeftTextClickListener(this);
        // types is final so the item listener can index it. List positions equal array indices
        // because the ArrayAdapter shows the array in order.
        final String[] types = getResources().getStringArray(R.array.mine_store_types);
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, types));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("currentType", types[position]);
                // The result code is 2000 rather than RESULT_OK, so the caller must test for 2000
                // before reading currentType. Backing out sets no such result.
                setResult(2000, intent);
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_list_activity;
    }
}
