/*
 * Binds union-buy goods rows: picture, name, struck-through market price, price, joined and
 * reserved counts, and a countdown to the goods' expiry split into whole days and a remainder.
 * Tapping a row opens UnionGoodsDetailActivity with the union id and goods id.
 */
package com.galmevex.ui.adapter.goods;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmevex.R;
import com.galmevex.bean.goods.UnionGoods;
import com.galmevex.customctrls.TimeTextView;
import com.galmevex.ui.activity.goods.UnionGoodsDetailActivity;
import com.galmevex.ui.adapter.CommonAdapter;
import com.galmevex.util.BaseUtils;

import java.util.List;

public class UnionGoodsListAdapter extends CommonAdapter {

    public UnionGoodsListAdapter(Context context, List<?> lists) {
        super(context, lists);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = layoutInflater.inflate(R.layout.union_goods_item_layout, null);

        final UnionGoods unionGoods = (UnionGoods) mList.get(position);
        ImageView itemImg = (ImageView) findViewById(convertView, R.id.item_img);
        TextView goodsPro = (TextView) findViewById(convertView, R.id.goods_pro);
        TextView goodsPriceOriginal = (TextView) findViewById(convertView, R.id.goods_price_original);
        TextView itemPriceInteger = (TextView) findViewById(convertView, R.id.item_price_integer);
        TextView hasUserNum = (TextView) findViewById(convertView, R.id.has_user_num);
        TextView hasGoodsNum = (TextView) findViewById(convertView, R.id.has_goods_num);
        TextView dayText = (TextView) findViewById(convertView, R.id.day_text);
        TimeTextView timeCounter = (TimeTextView) findViewById(convertView, R.id.time_counter);
        /**
         * 商品数据绑定
         */
        BaseUtils.glideGoodsImg(unionGoods.getGoods_pic(), itemImg);
        goodsPro.setText(unionGoods.getGoods_name()); // 商品名称
        // setFlags replaces the paint's whole flag set with the strike-through flag alone.
        goodsPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 中划线
        // 市场价名称
        goodsPriceOriginal.setText("市场价：￥" + unionGoods.getMarket_price());
        itemPriceInteger.setText(unionGoods.getPrice());
        hasUserNum.setText(String.format("%s人已联盟", unionGoods.getOrder_num()));
        hasGoodsNum.setText(String.format("已预定%s%s", unionGoods.getSign_num(), "件"));

        timeCounter.setTextColor(ContextCompat.getColor(mContext, R.color.white),//设置字体颜色
                ContextCompat.getColor(mContext, R.color.red_1));
        timeCounter.setTextSize(10);
        // getDiffTime returns the milliseconds left after whole days; dividing by 1000 hands the
        // timer seconds, while the whole days go to dayText.
        timeCounter.setTimes(getDiffTime(unionGoods) / 1000);
        dayText.setText(getDiffDay(unionGoods) + "天");
        // A recycled row may already have a running timer; its time is reset above, and run is
        // only called when the timer is not already running.
        if (!timeCounter.isRun()) {
            timeCounter.run();
        }
        //商品点击
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnionGoodsDetailActivity.start(mContext, unionGoods.getId(), unionGoods.getGoods_id());
            }
        });
        return convertView;
    }

    private int getDiffTime(UnionGoods unionGoods) {
        // Expiry is held in seconds and converted to milliseconds before now is subtracted; an
        // expiry in the past gives 0.
        long difftime = unionGoods.getExpire_time() * 1000L - System.currentTimeMillis();
        if (difftime < 0)
            return 0;
        // Whole days: 2 days 3 hours left is 183,600,000 ms; 183600000/24/60/60 is 2125 in long
        // division, /1000f makes 2.125, and the floor is 2.
        double day = Math.floor(difftime / 24 / 60 / 60 / 1000f);
        if (day > 0)
            return (int) (difftime - (day * 1000 * 60 * 60 * 24));
        return (int) (difftime);
    }

    private int getDiffDay(UnionGoods unionGoods) {
        long difftime = unionGoods.getExpire_time() * 1000L - System.currentTimeMillis();
        if (difftime < 0)
            return 0;
        // Same day count as getDiffTime, so days plus remainder add back to the remaining time;
        // under one day this returns 0.
        double day = Math.floor(difftime / 24 / 60 / 60 / 1000f);
        if (day > 0)
            return (int) day;
        return 0;
    }
}
