/*
 * Shows one price field per spec of the GoodsInfo passed in, prefilled from the goods or from an
 * existing union goods. On submit it writes each trimmed price back into that same GoodsInfo's
 * spec list and returns it. initUI adds the fields to mPriceEdits in spec order, and submit relies
 * on that index match to write field i into spec i.
 */
package com.galmevex.ui.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.goods.GoodsInfo;
import com.galmevex.bean.goods.GoodsSpecInfo;
import com.galmevex.bean.goods.UnionGoods;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.global.ParamKey;
import com.galmevex.util.BaseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置每个规格的联盟价；确定后以 RESULT_OK 返回（请求码 ParamKey.REQUEST_SET_UNION_SPEC_PRICE），"data" 为填好联盟价的 GoodsInfo。
 */
public class SetUnionSpecPriceActivity extends BaseActivity {

    private GoodsInfo mGoodsInfo;
    /**
     * Holds one EditText per spec, in the same order as mGoodsInfo.getSpec_info().
     */
    private List<EditText> mPriceEdits = new ArrayList<>();

    /**
     * unionGoods: the union goods being edited, whose spec prices fill the fields; null for a new one.
     */
    public static void start(Activity activity, GoodsInfo goodsInfo, UnionGoods unionGoods) {
        Intent intent = new Intent(activity, SetUnionSpecPriceActivity.class);
        intent.putExtra("goods", goodsInfo);
        intent.putExtra("union_goods", unionGoods);
        activity.startActivityForResult(intent, ParamKey.REQUEST_SET_UNION_SPEC_PRICE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.set_union_spec_price_activity;
    }

    @Override
    protected void initUI() {
        mGoodsInfo = (GoodsInfo) getIntent().getSerializableExtra("goods");
        // May be null; then each field starts from the spec's own union price.
        UnionGoods unionGoods = getIntent().getParcelableExtra("union_goods");
        CommonTitleBar toolbar = findViewById(R.id.toolbar);
        toolbar.setLeftTextClickListener(this);
        LinearLayout container = findViewById(R.id.spec_container);
        List<GoodsSpecInfo> specs = mGoodsInfo.getSpec_info();
        for (int i = 0; i < specs.size(); i++) {
            GoodsSpecInfo spec = specs.get(i);
            // Inflated with attachToRoot false, so the LayoutParams come from the container; the
            // row is added explicitly at the end of the loop.
            View item = LayoutInflater.from(this).inflate(R.layout.set_union_spec_price_item, container, false);
            ((TextView) item.findViewById(R.id.spec_name)).setText(BaseUtils.getGoodsSpecValue(spec.getSpec1_value(), spec.getSpec2_value()));
            EditText priceEdit = item.findViewById(R.id.spec_union_price);
            String price = spec.getUnion_price();
            // an edited union goods keeps the prices it has
            if (unionGoods != null && unionGoods.getSpec_info() != null && i < unionGoods.getSpec_info().size()) {
                // Specs are matched by position, not by id: spec i of the goods takes spec i of
                // the union goods. If the union goods has 2 specs against the goods' 3, the third
                // field keeps the goods' own price.
                price = unionGoods.getSpec_info().get(i).getUnion_price();
            }
            priceEdit.setText(price);
            mPriceEdits.add(priceEdit);
            container.addView(item);
        }
        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        List<GoodsSpecInfo> specs = mGoodsInfo.getSpec_info();
        for (int i = 0; i < mPriceEdits.size(); i++) {
            // Stops at the first empty field. Specs before it already hold their new price in
            // mGoodsInfo, but no result is set and the screen stays open.
            String price = mPriceEdits.get(i).getText().toString().trim();
            if (TextUtils.isEmpty(price)) {
                showToastError("请输入每个规格的联盟价");
                return;
            }
            specs.get(i).setUnion_price(price);
        }
        Intent intent = new Intent();
        // Returns the GoodsInfo read from the intent, now with every spec's union price set from
        // its field.
        intent.putExtra("data", mGoodsInfo);
        setResult(RESULT_OK, intent);
        finish();
    }
}
