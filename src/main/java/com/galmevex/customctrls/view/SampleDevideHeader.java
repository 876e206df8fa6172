package com.galmevex.customctrls.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galmevex.R;

/**
 * A thin grey band on top of a goods grid, dividing it from the bar above.
 */
public class SampleDevideHeader extends View {

    public SampleDevideHeader(Context context) {
        super(context);
        setBackgroundColor(ContextCompat.getColor(context, R.color.bg_gray));
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (8 * context.getResources().getDisplayMetrics().density)));
    }
}
