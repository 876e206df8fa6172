/*
 * Edits a list of sales areas: the list passed in under "area_have" is shown by name, new cities
 * come back from ChooseCityActivity through onActivityResult, and a tap on a row deletes it.
 * mAreas and mNames are parallel lists kept index for index, so every add or remove changes both
 * before the adapter is notified. Tapping the title bar's right text returns the edited list with
 * result code 4000.
 */
package com.galmevex.ui.activity.mine.newgoods;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.AreaListInfo;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.global.ParamKey;
import com.galmevex.model.AreaInfo;
import com.galmevex.ui.activity.mine.store.ChooseCityActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 售卖区域: cities added through ChooseCityActivity, a tap removes one; answers 4000
 * with "area_have".
 */
public class SalesAreaSettingActivity extends BaseActivity {

    @Bind(R.id.title)
    CommonTitleBar mTitle;
    @Bind(R.id.list_view)
    ListView mListView;

    private ArrayList<AreaListInfo> mAreas;
    private List<String> mNames = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void initUI() {
        mTitle.setLeftTextClickListener(this);
        mTitle.setTitleText("售卖区域");
        mTitle.setRefreshText("完成");
        mTitle.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The current mAreas instance, with all edits, is sent back under the same key the
                // caller used to pass it in.
                intent.putExtra("area_have", mAreas);
                setResult(4000, intent);
                finish();
            }
        });
        // A missing extra gives null, which is replaced by an empty list so adds and the returned
        // extra still work.
        mAreas = (ArrayList<AreaListInfo>) getIntent().getSerializableExtra("area_have");
        if (mAreas == null) mAreas = new ArrayList<>();
        for (AreaListInfo info : mAreas) mNames.add(info.getName());
        mListView.setAdapter(mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mNames));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Removing the same position from both lists keeps them aligned; for example,
                // tapping row 1 of [A, B, C] leaves [A, C] in each.
                mAreas.remove(position);
                mNames.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.add_btn})
    public void onViewClicked(View view) {
        ChooseCityActivity.start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ParamKey.REQUEST_CODE_CHOOSE_CITY && resultCode == RESULT_OK) {
            AreaInfo areaInfo = (AreaInfo) data.getSerializableExtra("cityname");
            for (AreaListInfo info : mAreas) {
                // Both ids are compared through String.valueOf, so numeric or boxed values with
                // the same digits count as equal. A city that is already listed ends the method
                // with nothing changed.
                if (String.valueOf(info.getId()).equals(String.valueOf(areaInfo.getCity()))) return;
            }
            mAreas.add(new AreaListInfo(areaInfo.getCity(), areaInfo.getAddressName()));
            mNames.add(areaInfo.getAddressName());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_list_add_activity;
    }
}
