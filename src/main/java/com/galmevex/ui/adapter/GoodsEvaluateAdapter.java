/*
 * Fills evaluation rows on top of CommonAdapter, whose findViewById caches views on the row tag.
 * Each row shows the goods image, goods name, the score with a suffix, the text and the time.
 */
package com.galmevex.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmevex.R;
import com.galmevex.bean.evaluate.EvaluateItem;
import com.galmevex.util.BaseUtils;
import com.galmevex.util.TimeUtil;

import java.util.List;

/**
 * Rows of evaluations: the goods, the score, the text and the time.
 */
public class GoodsEvaluateAdapter extends CommonAdapter {
    public GoodsEvaluateAdapter(Context context, List<?> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.goods_evaluate_item, null);
        }
        // mList is untyped in the base class, so every entry must be an EvaluateItem or this cast
        // throws ClassCastException. add_time is in seconds; multiplying by 1000 gives the
        // milliseconds getStandardDate takes.
        EvaluateItem item = (EvaluateItem) mList.get(position);
        BaseUtils.glideGoodsImg(item.getGoods_img(), (ImageView) findViewById(convertView, R.id.goods_img));
        ((TextView) findViewById(convertView, R.id.goods_name)).setText(item.getGoods_name());
        ((TextView) findViewById(convertView, R.id.evaluate_score)).setText(item.getScore() + "分");
        ((TextView) findViewById(convertView, R.id.evaluate_content)).setText(item.getContent());
        ((TextView) findViewById(convertView, R.id.evaluate_time)).setText(TimeUtil.getStandardDate(item.getAdd_time() * 1000L));
        return convertView;
    }
}
