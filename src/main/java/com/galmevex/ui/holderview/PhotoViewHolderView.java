/*
 * Banner page holder that shows each picture whole: createView builds an ImageView that fills its
 * parent and scales with FIT_CENTER, and UpdateUI loads the URL into it through the plain glide
 * helper, which first passes it through AppConfig.getImageUrl.
 */
package com.galmevex.ui.holderview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.galmevex.util.BaseUtils;

/**
 * One banner page showing a whole picture.
 */
public class PhotoViewHolderView implements Holder<String> {

    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        mImageView = new ImageView(context);
        // Matching the parent in both directions gives the whole page area to the picture.
        // FIT_CENTER then shrinks it to fit without cropping.
        mImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return mImageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        BaseUtils.glide(data, mImageView);
    }
}
