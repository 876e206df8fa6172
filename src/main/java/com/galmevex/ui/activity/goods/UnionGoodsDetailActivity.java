/*
 * Loads and shows one union buy. start passes an id and a goods id, initUI keeps the id and
 * strikes through the market price, and initData fetches the details, fills the views and keeps
 * the result in mUnionGoods. The joined-users row opens UnionUserListActivity with that result,
 * and a tap does nothing until the result has arrived.
 */
package com.galmevex.ui.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.goods.UnionGoods;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.global.BaseApp;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.util.BaseUtils;

/**
 * One union buy: picture, name, union and market price, and how many have joined (opens the
 * list of joined users).
 */
public class UnionGoodsDetailActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    CommonTitleBar mToolbar;
    @Bind(R.id.goods_img)
    ImageView mGoodsImg;
    @Bind(R.id.goods_name)
    TextView mGoodsName;
    @Bind(R.id.goods_price)
    TextView mGoodsPrice;
    @Bind(R.id.goods_price_original)
    TextView mGoodsPriceOriginal;
    @Bind(R.id.union_user_btn)
    TextView mUnionUserBtn;

    private int mId;
    private UnionGoods mUnionGoods;

    public static void start(Context context, int id, int goodsId) {
        Intent starter = new Intent(context, UnionGoodsDetailActivity.class);
        starter.putExtra("id", id);
        starter.putExtra("goods_id", goodsId);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.union_goods_detail_activity;
    }

    @Override
    protected void initUI() {
        // This id is later sent as the goods_id parameter; it defaults to 0 when absent.
        mId = getIntent().getIntExtra("id", 0);
        mToolbar.setLeftTextClickListener(this);
        mGoodsPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    protected void initData() {
        ApiClient.getUnionApi().getGoodsInfo(ApiClient.toMap(new String[][]{
                {"goods_id", mId + ""},
                {"token", BaseApp.isLogin() ? getToken() : ""}
        }), new ApiCallback<UnionGoods>() {
            @Override
            public void onApiSuccess(UnionGoods data) {
                // Ignores a closing activity or an empty response, which leaves mUnionGoods null
                // so the row stays inert.
                if (isFinishing() || data == null) {
                    return;
                }
                mUnionGoods = data;
                BaseUtils.glideGoodsImg(data.getGoods_pic(), mGoodsImg);
                mGoodsName.setText(data.getGoods_name());
                mGoodsPrice.setText("联盟价：￥" + data.getPrice());
                mGoodsPriceOriginal.setText("市场价：￥" + data.getMarket_price());
                // The order count fills the first placeholder and the sign count the second, so
                // with 12 and 30 the text shows 12 first and then 30.
                mUnionUserBtn.setText(String.format("%s人已联盟，已预定%s件 >", data.getOrder_num(), data.getSign_num()));
            }
        });
    }

    @OnClick(R.id.union_user_btn)
    public void onViewClicked() {
        if (mUnionGoods != null) {
            UnionUserListActivity.start(this, mUnionGoods);
        }
    }
}
