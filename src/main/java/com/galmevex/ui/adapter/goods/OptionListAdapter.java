/*
 * Lists a goods' specs for choosing quantities, one row per spec, reusing convertView. Each row's
 * quantity text is the working value: the minus, plus and dialog handlers parse it. setQuantity
 * writes the new number to both the TextView and the spec's quantity string, then recomputes
 * totals over the whole list. Tapping a row's spec area loads an image into the view given by
 * setGoodsImg. The step comes from the goods' increase and falls back to 1 when that is not
 * positive.
 */
package com.galmevex.ui.adapter.goods;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmevex.R;
import com.galmevex.bean.goods.GoodsInfo;
import com.galmevex.bean.goods.GoodsSpecInfo;
import com.galmevex.customctrls.dialog.ModifyGoodsNumDialog;
import com.galmevex.ui.adapter.CommonAdapter;
import com.galmevex.util.BaseUtils;

/**
 * @description 规格选项布局: one row per spec with its price and a quantity that steps by the
 * goods' increase. Each change posts the total price (what 10, Double) and the total quantity
 * (what 12, Integer) to the handler. In shop mode (the owner's view) the quantity is hidden.
 */
public class OptionListAdapter extends CommonAdapter {
    /**
     * Receives the totals after every quantity change.
     */
    private Handler handler;
    private GoodsInfo mGoodsInfo;
    /**
     * When true, the minus, plus and quantity views are hidden, so the row shows only label, price
     * and step.
     */
    private boolean isShop;
    /**
     * Target of the spec-area tap; it is set only through setGoodsImg, so that must be called
     * before rows are tapped.
     */
    private ImageView mGoodsImg;

    public OptionListAdapter(Context context, GoodsInfo goodsInfo, Handler handler, boolean isShop) {
        super(context, goodsInfo.getSpec_info());
        this.mGoodsInfo = goodsInfo;
        this.handler = handler;
        this.isShop = isShop;
        // Every spec starts unchosen, so the totals can be summed at once.
        for (GoodsSpecInfo spec : goodsInfo.getSpec_info()) {
            // Without this, getTotalPrice and getTotalSum would throw NumberFormatException when
            // parsing a missing quantity.
            if (TextUtils.isEmpty(spec.getQuantity())) {
                spec.setQuantity("0");
            }
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.gooddetail_item_layout, null);
        }
        final GoodsSpecInfo goodsSpecInfo = (GoodsSpecInfo) mList.get(position);
        TextView valueText = (TextView) findViewById(convertView, R.id.spec_value_tv);
        TextView specPrice = (TextView) findViewById(convertView, R.id.spec_price);
        LinearLayout specLayout = (LinearLayout) findViewById(convertView, R.id.spec_layout);
        ImageButton subtraction = (ImageButton) findViewById(convertView, R.id.btn_minus);
        ImageButton addition = (ImageButton) findViewById(convertView, R.id.btn_plus);
        TextView buyRuleInfo = (TextView) findViewById(convertView, R.id.buy_rule_info);
        final TextView totalNum = (TextView) findViewById(convertView, R.id.total_amount_num);
        // Example: an increase of 0 or below gives step 1; an increase of 5 gives step 5, shown as
        // "5倍添加".
        final int increase = mGoodsInfo.getIncrease() > 0 ? mGoodsInfo.getIncrease() : 1;

        valueText.setText(BaseUtils.getGoodsSpecValue(goodsSpecInfo.getSpec1_value(), goodsSpecInfo.getSpec2_value()));
        specPrice.setText(goodsSpecInfo.getPrice());
        buyRuleInfo.setText(String.format("%s倍添加", increase));
        // The text view starts from the model's quantity, since the click handlers read their
        // current number back from it.
        totalNum.setText(goodsSpecInfo.getQuantity());
        specLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the spec's own image when it has one, otherwise the goods picture.
                if (!TextUtils.isEmpty(goodsSpecInfo.getSpec_img())) {
                    BaseUtils.glideGoodsImg(goodsSpecInfo.getSpec_img(), mGoodsImg);
                } else {
                    BaseUtils.glideGoodsImg(mGoodsInfo.getGoods_img(), mGoodsImg);
                }
            }
        });
        int quantityVisibility = isShop ? View.GONE : View.VISIBLE;
        subtraction.setVisibility(quantityVisibility);
        addition.setVisibility(quantityVisibility);
        totalNum.setVisibility(quantityVisibility);

        subtraction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A spec can go back to 0, as the other specs may be the chosen ones.
                int num = Integer.parseInt(totalNum.getText().toString());
                // Example with step 5: a quantity of 5 or less drops straight to 0, while 12 goes
                // to BaseUtils.calculateCartMinus(12, 5).
                setQuantity(goodsSpecInfo, totalNum, num <= increase ? 0 : BaseUtils.calculateCartMinus(num, increase));
            }
        });
        addition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setQuantity(goodsSpecInfo, totalNum, BaseUtils.calculateCartPlus(Integer.parseInt(totalNum.getText().toString()), increase));
            }
        });
        totalNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog starts from the row's current quantity and step. Its positive button
                // applies the number it hands back through setQuantity, just as the buttons do.
                new ModifyGoodsNumDialog.Builder(mContext)
                        .setTitle("修改购买数量")
                        .setIncrease(increase)
                        .setNUM(Integer.parseInt(totalNum.getText().toString()))
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog passes the chosen number in `which`.
                                setQuantity(goodsSpecInfo, totalNum, which);
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .create().show();
            }
        });
        return convertView;
    }

    private void setQuantity(GoodsSpecInfo goodsSpecInfo, TextView totalNum, int num) {
        totalNum.setText("" + num);
        goodsSpecInfo.setQuantity("" + num);
        // Both totals are recomputed from every spec in the list, not just this row, so the
        // handler always gets the sum over all choices.
        handler.sendMessage(handler.obtainMessage(10, getTotalPrice()));
        handler.sendMessage(handler.obtainMessage(12, getTotalSum()));
    }

    private Double getTotalPrice() {
        double total = 0;
        for (int i = 0; i < mList.size(); i++) {
            GoodsSpecInfo item = (GoodsSpecInfo) mList.get(i);
            // Example: specs at 2 × "3.5" and 0 × "9" sum to 7.0; a price that is not numeric
            // makes Double.valueOf throw.
            total += Integer.valueOf(item.getQuantity()) * Double.valueOf(item.getPrice());
        }
        return total;
    }

    private int getTotalSum() {
        int sum = 0;
        for (int i = 0; i < mList.size(); i++) {
            // Counts units across all specs; for example, quantities 2, 0 and 5 give 7.
            sum += Integer.valueOf(((GoodsSpecInfo) mList.get(i)).getQuantity());
        }
        return sum;
    }

    public void setGoodsImg(ImageView goodsImg) {
        this.mGoodsImg = goodsImg;
    }
}
