/*
 * Runs a two-step picker over a bundled string array: initUI parses every row once into mAreas,
 * showProvinces fills the shared mNames list with distinct province names, and onItemClick either
 * switches the same list to the tapped province's cities or, on the second tap, returns the chosen
 * city. mProvince records the current step. citiesOf rebuilds the city list in the same order each
 * time, so a list position maps back to its row. Pressing back while cities are shown returns to
 * the provinces instead of closing.
 */
package com.galmevex.ui.activity.mine.store;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.Bind;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.global.ParamKey;
import com.galmevex.model.AreaInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市: a province, then one of its cities. Answers RESULT_OK on request 4097 with the
 * AreaInfo under "cityname".
 */
public class ChooseCityActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    public enum ChooseType {
        CITY
    }

    @Bind(com.teldenex.R.id.toolbar)
    CommonTitleBar mToolbar;
    @Bind(R.id.choose_city_list)
    ListView mListView;

    /** Rows of choose_city_areas: province code|province|city code|city. */
    private final List<String[]> mAreas = new ArrayList<>();
    /**
     * Labels currently shown. The adapter reads this list directly, so it is cleared and refilled
     * in place.
     */
    private final List<String> mNames = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    /** The chosen province's code, or null while provinces are shown. */
    private String mProvince;

    public static void start(Activity activity) {
        start(activity, ChooseType.CITY);
    }

    public static void start(Activity activity, ChooseType type) {
        Intent intent = new Intent(activity, ChooseCityActivity.class);
        activity.startActivityForResult(intent, ParamKey.REQUEST_CODE_CHOOSE_CITY);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.choose_city_activity;
    }

    @Override
    protected void initUI() {
        mToolbar.setLeftTextClickListener(this);
        for (String row : getResources().getStringArray(R.array.choose_city_areas)) {
            // Rows are split on a literal '|', which is escaped because split takes a regex. Each
            // row must yield four parts, or the index reads below fail.
            mAreas.add(row.split("\\|"));
        }
        mAdapter = new ArrayAdapter<>(this, R.layout.choose_city_item, R.id.choose_city_name, mNames);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        showProvinces();
    }

    private void showProvinces() {
        mProvince = null;
        mToolbar.setTitleText("选择省份");
        mNames.clear();
        for (String[] area : mAreas) {
            // Duplicates are skipped, so each province appears once, in first-seen order.
            if (!mNames.contains(area[1])) {
                mNames.add(area[1]);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private List<String[]> citiesOf(String province) {
        List<String[]> cities = new ArrayList<>();
        for (String[] area : mAreas) {
            // Rows are matched by province code, so cities keep their order from the array.
            if (area[0].equals(province)) {
                cities.add(area);
            }
        }
        return cities;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mProvince == null) {
            String name = mNames.get(position);
            // The code is taken from the first row that has this province name.
            for (String[] area : mAreas) {
                if (area[1].equals(name)) {
                    mProvince = area[0];
                    break;
                }
            }
            mToolbar.setTitleText(name);
            mNames.clear();
            for (String[] city : citiesOf(mProvince)) {
                mNames.add(city[3]);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            String[] city = citiesOf(mProvince).get(position);
            // When the province and city names match, the name is used once; otherwise the two are
            // joined. For example, province P with city C gives "PC", and P with P gives "P".
            String addressName = city[1].equals(city[3]) ? city[3] : city[1] + city[3];
            // Both codes must be numeric strings, or parseInt throws.
            AreaInfo areaInfo = new AreaInfo(Integer.parseInt(city[0]), Integer.parseInt(city[2]), 0, addressName);
            setResult(RESULT_OK, new Intent().putExtra("cityname", areaInfo));
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back from the cities returns to the provinces.
        if (keyCode == KeyEvent.KEYCODE_BACK && mProvince != null) {
            showProvinces();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
