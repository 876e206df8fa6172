/*
 * Lists the specs of one union goods with a quantity stepper on each row and reports running
 * totals to the owning screen through a Handler. Each spec's quantity lives in its GoodsSpecInfo
 * as a string. The minus, plus and edit-dialog paths all write the new count to both the row's
 * TextView and the model, then send what=10 with the deposit total and what=12 with the item
 * count. Clicking a row's spec area loads that spec's image, or else the goods picture, into the
 * ImageView given by setGoodsImg.
 */
package com.galmevex.ui.adapter.goods;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmevex.R;
import com.galmevex.bean.goods.GoodsSpecInfo;
import com.galmevex.bean.goods.UnionGoods;
import com.galmevex.customctrls.dialog.ModifyGoodsNumDialog;
import com.galmevex.ui.adapter.CommonAdapter;
import com.galmevex.util.BaseUtils;

/**
 * @description 规格选项布局
 */

public class OptionListUnionAdapter extends CommonAdapter {
    /**
     * After every quantity change it receives what=10 with a Double total and what=12 with an int
     * count.
     */
    private Handler handler;
    private UnionGoods mUnionGoods;
    /**
     * Stays null until setGoodsImg is called; the spec-area click loads images into it.
     */
    private ImageView mGoodsImg;

    public OptionListUnionAdapter(Context context, UnionGoods unionGoods, Handler handler) {
        super(context, unionGoods.getSpec_info());
        this.mUnionGoods = unionGoods;
        this.handler = handler;
        // Every spec starts unchosen, so the totals can be summed at once.
        for (GoodsSpecInfo spec : unionGoods.getSpec_info()) {
            // Only empty values are replaced; a quantity already set on the bean is kept.
            if (TextUtils.isEmpty(spec.getQuantity())) {
                spec.setQuantity("0");
            }
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when there is no recycled row; the binds below overwrite its text and
            // listeners for the current spec.
            convertView = layoutInflater.inflate(R.layout.gooddetail_item_layout, null);
        }
        final GoodsSpecInfo goodsSpecInfo = (GoodsSpecInfo) mList.get(position);
        TextView valueText = (TextView) findViewById(convertView, R.id.spec_value_tv);
        TextView rmbMask = (TextView) findViewById(convertView, R.id.rmb_mask);
        TextView specPrice = (TextView) findViewById(convertView, R.id.spec_price);
        LinearLayout specLayout = (LinearLayout) findViewById(convertView, R.id.spec_layout);
        ImageButton subtraction = (ImageButton) findViewById(convertView, R.id.btn_minus);
        ImageButton addition = (ImageButton) findViewById(convertView, R.id.btn_plus);

        TextView buyRuleInfo = (TextView) findViewById(convertView, R.id.buy_rule_info);
        final TextView totalNum = (TextView) findViewById(convertView, R.id.total_amount_num);
        valueText.setText(BaseUtils.getGoodsSpecValue(goodsSpecInfo.getSpec1_value(), goodsSpecInfo.getSpec2_value()));
        // The row shows the model's quantity, and the stepper and dialog later read the count back
        // from this TextView rather than from the model.
        totalNum.setText(goodsSpecInfo.getQuantity());
        specLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(goodsSpecInfo.getSpec_img())) {
                    BaseUtils.glideGoodsImg(goodsSpecInfo.getSpec_img(), mGoodsImg);
                } else {
                    BaseUtils.glideGoodsImg(mUnionGoods.getGoods_pic(), mGoodsImg);
                }
            }
        });
        rmbMask.setVisibility(View.GONE);
        specPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // Shows both the union price and the deposit, but the totals below use only the deposit
        // from getUnion_presell.
        specPrice.setText("联盟价：￥" + goodsSpecInfo.getUnion_price() + "\n预订金：￥" + goodsSpecInfo.getUnion_presell());
        // With a single spec, every bind forces the quantity to 1 and sends the totals at once, so
        // a lone spec starts at one item; this also undoes any earlier change whenever the row is
        // rebound.
        if (mList.size() == 1) {
            totalNum.setText("1");
            goodsSpecInfo.setQuantity("1");
            handler.sendMessage(handler.obtainMessage(10, getTotalPrice()));
            handler.sendMessage(handler.obtainMessage(12, getTotalSum()));
        }

        subtraction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current count is parsed from the TextView and stepped by 1 through
                // BaseUtils, then written to both view and model before the totals are worked out
                // again over all specs.
                int num = BaseUtils.calculateCartMinus(Integer.parseInt(totalNum.getText().toString()), 1);
                totalNum.setText("" + num);
                goodsSpecInfo.setQuantity("" + num);
                handler.sendMessage(handler.obtainMessage(10, getTotalPrice()));
                handler.sendMessage(handler.obtainMessage(12, getTotalSum()));
            }
        });
        addition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = BaseUtils.calculateCartPlus(Integer.parseInt(totalNum.getText().toString()), 1);
                totalNum.setText("" + num);
                goodsSpecInfo.setQuantity("" + num);
                handler.sendMessage(handler.obtainMessage(10, getTotalPrice()));
                handler.sendMessage(handler.obtainMessage(12, getTotalSum()));
            }
        });

        totalNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ModifyGoodsNumDialog.Builder(mContext)
                        .setTitle("修改购买数量")
                        .setIncrease(1)
                        .setNUM(Integer.parseInt(totalNum.getText().toString()))
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog's which argument is used as the new quantity, not as
                                // a button id.
                                totalNum.setText("" + which);
                                goodsSpecInfo.setQuantity("" + which);
                                handler.sendMessage(handler.obtainMessage(10, getTotalPrice()));
                                handler.sendMessage(handler.obtainMessage(12, getTotalSum()));
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .create().show();
            }
        });
        return convertView;
    }

    private Double getTotalPrice() {
        double allSpecTotal = 0;
        for (int i = 0; i < mList.size(); i++) {
            GoodsSpecInfo item = (GoodsSpecInfo) mList.get(i);
            // Each spec adds its quantity times its deposit: quantities 2 and 1 with deposits "50"
            // and "30" give 2×50 + 1×30 = 130.0.
            double itemTotal = Integer.valueOf(item.getQuantity()) * Double.valueOf(item.getUnion_presell());
            allSpecTotal += itemTotal;
        }
        return allSpecTotal;
    }

    private int getTotalSum() {
        int goodsTotalNum = 0;
        for (int i = 0; i < mList.size(); i++) {
            GoodsSpecInfo item = (GoodsSpecInfo) mList.get(i);
            // Sums the quantities across all specs; quantities 2, 0 and 1 give 3.
            int specTotalNum = Integer.valueOf(item.getQuantity());
            goodsTotalNum += specTotalNum;
        }
        return goodsTotalNum;
    }

    public void setGoodsImg(ImageView goodsImg) {
        this.mGoodsImg = goodsImg;
    }

}
