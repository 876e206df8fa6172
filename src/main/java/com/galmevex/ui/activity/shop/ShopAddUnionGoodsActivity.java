/*
 * Publishes a goods item to the union, or edits an existing union entry. With no "data" extra, the
 * user picks goods through ShopChooseGoodsActivity and onActivityResult stores the choice in
 * mGoodsInfo. With a UnionGoods extra, its name and prices are prefilled and the goods line gets
 * no picker. submit checks that goods and all three text fields are present, then sends one
 * addGoods request and finishes on success.
 */
package com.galmevex.ui.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.goods.GoodsInfo;
import com.galmevex.bean.goods.UnionGoods;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.global.ParamKey;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;

/**
 * 发布 / 修改联盟产品：选择自己已上架的产品，填写联盟价、市场价和联盟天数。
 */
public class ShopAddUnionGoodsActivity extends BaseActivity {

    /**
     * Set only when editing. It decides the title, the prefilled fields and the id sent.
     */
    private UnionGoods mUnionGoods;
    /**
     * Set only by a picked result. When present it wins over mUnionGoods for goods_id and is the
     * only source of spec_info.
     */
    private GoodsInfo mGoodsInfo;
    private TextView mChooseGoodsText;
    private EditText mUnionPriceEdit;
    private EditText mMarketPriceEdit;
    private EditText mUnionDaysEdit;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ShopAddUnionGoodsActivity.class));
    }

    public static void start(Context context, UnionGoods unionGoods) {
        Intent intent = new Intent(context, ShopAddUnionGoodsActivity.class);
        intent.putExtra("data", unionGoods);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_add_union_goods_activity;
    }

    @Override
    protected void initUI() {
        mUnionGoods = getIntent().getParcelableExtra("data");
        CommonTitleBar toolbar = findViewById(R.id.toolbar);
        toolbar.setLeftTextClickListener(this);
        mChooseGoodsText = findViewById(R.id.choose_goods_text);
        mUnionPriceEdit = findViewById(R.id.union_price_edit);
        mMarketPriceEdit = findViewById(R.id.market_price_edit);
        mUnionDaysEdit = findViewById(R.id.union_days_edit);
        if (mUnionGoods != null) {
            toolbar.setTitleText("修改联盟产品");
            mChooseGoodsText.setText(mUnionGoods.getGoods_name());
            mUnionPriceEdit.setText(mUnionGoods.getPrice());
            mMarketPriceEdit.setText(mUnionGoods.getMarket_price());
        } else {
            // Only a new entry gets a picker; when editing, the goods line cannot be changed.
            mChooseGoodsText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShopChooseGoodsActivity.start(ShopAddUnionGoodsActivity.this);
                }
            });
        }
        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with another request code, a cancel or no data are ignored, leaving any earlier
        // choice in place.
        if (requestCode == ParamKey.REQUEST_CODE_SELECT_GOODS && resultCode == RESULT_OK && data != null) {
            mGoodsInfo = (GoodsInfo) data.getSerializableExtra("data");
            mChooseGoodsText.setText(mGoodsInfo.getGoods_name());
        }
    }

    private void submit() {
        // Passes if either source of goods exists, so for an edit mUnionGoods alone is enough.
        if (mUnionGoods == null && mGoodsInfo == null) {
            showToastError("请选择产品");
            return;
        }
        String price = mUnionPriceEdit.getText().toString().trim();
        String marketPrice = mMarketPriceEdit.getText().toString().trim();
        String days = mUnionDaysEdit.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            showToastError("请输入联盟价");
            return;
        }
        if (TextUtils.isEmpty(marketPrice)) {
            showToastError("请输入市场价");
            return;
        }
        if (TextUtils.isEmpty(days)) {
            showToastError("请输入联盟天数");
            return;
        }
        showProgress();
        // id is the union goods id when editing and empty for a new entry. goods_id prefers the
        // picked goods and falls back to mUnionGoods, which the check above guarantees when
        // nothing was picked. spec_info is the picked goods' specs as JSON, otherwise an empty
        // string. Example: editing union goods 12 without picking sends id "12" with that entry's
        // goods_id.
        ApiClient.getUnionApi().addGoods(ApiClient.toMap(new String[][]{
                {"token", getToken()},
                {"id", mUnionGoods != null ? mUnionGoods.getId() + "" : ""},
                {"goods_id", mGoodsInfo != null ? mGoodsInfo.getId() + "" : mUnionGoods.getGoods_id() + ""},
                {"price", price},
                {"market_price", marketPrice},
                {"days", days},
                {"spec_info", mGoodsInfo != null && mGoodsInfo.getSpec_info() != null ? new Gson().toJson(mGoodsInfo.getSpec_info()) : ""}
        }), new ApiCallback<Void>() {
            @Override
            public void onApiSuccess(Void data) {
                showContent();
                showToastSuccess("发布成功");
                finish();
            }

            @Override
            public void onApiError(com.galmevex.bean.base.Result result) {
                // showContent runs before the base error handling, so the progress view is removed
                // on failure as well as on success.
                showContent();
                super.onApiError(result);
            }
        });
    }
}
