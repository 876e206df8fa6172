/*
 * Edits a store address in two parts: a region picked through ChooseCityActivity and a typed
 * street detail. The start overloads pre-fill both, either from a ShopInfo or from plain strings.
 * onActivityResult stores the picked AreaInfo in mAreaInfo and shows its name, and saving checks
 * both parts before returning them with RESULT_OK.
 */
package com.galmevex.ui.activity.mine.store;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.shop.ShopInfo;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.global.ParamKey;
import com.galmevex.model.AreaInfo;

/**
 * description: 店铺地址. Returns "adressArea", "adressDetail" and the picked AreaInfo in "bundle".
 */
public class ModifyStoreAddressActivity extends BaseActivity {

    @Bind(R.id.title)
    CommonTitleBar mTitle;
    @Bind(R.id.area_text)
    TextView mAreaText;
    @Bind(R.id.address_text)
    EditText mAddressText;

    /**
     * Null until a city comes back from ChooseCityActivity; the pre-filled area text does not set
     * it.
     */
    private AreaInfo mAreaInfo;

    public static void start(Activity activity, ShopInfo shopInfo, int requestCode) {
        // The area label is the province, city and area texts joined with no separator.
        start(activity, shopInfo.getProvince_text() + shopInfo.getCity_text() + shopInfo.getArea_text(), shopInfo.getAddress(), requestCode);
    }

    public static void start(Activity activity, String area, String detail, int requestCode) {
        Intent intent = new Intent(activity, ModifyStoreAddressActivity.class);
        intent.putExtra("area", area);
        intent.putExtra("detail", detail);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initUI() {
        mTitle.setLeftTextClickListener(this);
        mAreaText.setText(getIntent().getStringExtra("area"));
        mAddressText.setText(getIntent().getStringExtra("detail"));
    }

    @OnClick({R.id.area_layout, R.id.save_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.area_layout:
                ChooseCityActivity.start(this);
                break;
            case R.id.save_btn:
                // Trimming means an address made only of spaces counts as empty.
                String detail = mAddressText.getText().toString().trim();
                // A region must be picked in this session even when the area text was pre-filled;
                // otherwise saving is refused.
                if (mAreaInfo == null) {
                    showToastError("请选择所在地区");
                    return;
                }
                if (TextUtils.isEmpty(detail)) {
                    showToastError("请输入详细地址");
                    return;
                }
                Intent intent = new Intent();
                // The area label sent back is the text view's content, which after a pick is the
                // AreaInfo's address name.
                intent.putExtra("adressArea", mAreaText.getText().toString());
                intent.putExtra("adressDetail", detail);
                intent.putExtra("bundle", mAreaInfo);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the city request code is used; a cancelled pick keeps the
        // previous area.
        if (requestCode == ParamKey.REQUEST_CODE_CHOOSE_CITY && resultCode == RESULT_OK) {
            mAreaInfo = (AreaInfo) data.getSerializableExtra("cityname");
            mAreaText.setText(mAreaInfo.getAddressName());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.modify_store_address_activity;
    }
}
