/*
 * Banner page holder: createView makes one center-cropped ImageView, and UpdateUI loads the page's
 * URL into it through the goods-image loader. UpdateUI therefore needs createView to have run
 * first on the same holder.
 */
package com.galmevex.ui.holderview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.galmevex.util.BaseUtils;

/**
 * One banner page: an image loaded from its URL.
 */
public class HolderView implements Holder<String> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        // CENTER_CROP fills the whole page and cuts off whatever lies beyond its edges.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        BaseUtils.glideGoodsImg(data, imageView);
    }
}
