/*
 * Builds a right-hand filter pop-up entirely in code: a scrolling body with two flow layouts,
 * filled by two API calls started from the constructor, above a two-button bar. The current choice
 * for each group is held as a reference to the chosen option view, and that view's tag holds its
 * id. choose() recolours the old and new views and returns the new one, so every caller stores its
 * result back into the field. Confirm reads both ids through idOf, calls the listener and
 * dismisses. Nothing here calls setWindowAlpha, so dimming and undimming are left to whoever shows
 * the pop-up.
 */
package com.galmevex.customctrls.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galmevex.R;
import com.galmevex.bean.goods.GoodsBrand;
import com.galmevex.bean.goods.GoodsCategory;
import com.galmevex.customctrls.flowlayout.FlowLayout;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;

import java.util.List;

/**
 * The goods filter that slides in on the right: pick a brand and a category, then 确定 reports
 * both ids (an empty id for no choice) to the listener; 重置 clears the choices.
 */
public class RightPopupWindows extends PopupWindow {

    /**
     * Called once per confirm tap, with the brand id first and the category id second; either is
     * "" when nothing in that group is chosen.
     */
    public interface OnNextClickListener {
        void onGetBrandId(String brandId, String cid);
    }

    private final Activity mActivity;
    private final OnNextClickListener mListener;
    private final FlowLayout mBrandFlow;
    private final FlowLayout mCategoryFlow;
    /**
     * The selected option view of each group, or null for none; only choose() results are stored
     * here.
     */
    private TextView mBrandChosen;
    private TextView mCategoryChosen;

    public RightPopupWindows(Activity activity, OnNextClickListener listener) {
        super(activity);
        mActivity = activity;
        mListener = listener;
        // Padding in pixels: 12dp, for example 24px at density 2.0.
        int pad = dp(12);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        ScrollView scroll = new ScrollView(activity);
        LinearLayout body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(pad, pad, pad, pad);
        body.addView(title("品牌"));
        mBrandFlow = new FlowLayout(activity);
        body.addView(mBrandFlow);
        body.addView(title("分类"));
        mCategoryFlow = new FlowLayout(activity);
        body.addView(mCategoryFlow);
        scroll.addView(body);
        // Height 0 with weight 1 gives the scroll view all height left over after the button bar,
        // so the buttons stay at the bottom however many options load.
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout buttons = new LinearLayout(activity);
        TextView reset = button("重置", ContextCompat.getColor(activity, R.color.bg_gray), Color.BLACK);
        TextView confirm = button("确定", ContextCompat.getColor(activity, R.color.red_1), Color.WHITE);
        // Width 0 with equal weight 1 splits the bar's width evenly between the two buttons.
        buttons.addView(reset, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing null unmarks the old option and stores null, so a confirm right after
                // reports "" for both ids.
                mBrandChosen = choose(mBrandChosen, null);
                mCategoryChosen = choose(mCategoryChosen, null);
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so the constructor needs a non-null
                // one; it runs before dismiss().
                mListener.onGetBrandId(idOf(mBrandChosen), idOf(mCategoryChosen));
                dismiss();
            }
        });

        setContentView(root);
        // The multiplication runs before the integer division: a 1080px screen gives 864px.
        setWidth(activity.getResources().getDisplayMetrics().widthPixels * 4 / 5);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable plus outside-touchable lets Back or a tap outside dismiss the pop-up; a
        // non-null background is set too, which older platform versions require for that
        // outside-touch dismissal.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The options arrive asynchronously, so the pop-up can be shown before either group is
        // filled.
        loadChoices();
    }

    /** Dims the screen behind the pop-up (true) or undoes it. */
    public void setWindowAlpha(boolean dim) {
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        // 0.7 dims the whole activity window behind the pop-up; 1 restores it fully.
        params.alpha = dim ? 0.7f : 1f;
        mActivity.getWindow().setAttributes(params);
    }

    private void loadChoices() {
        ApiClient.getGoodsApi().getGoodsBrands("", new ApiCallback<List<GoodsBrand>>() {
            @Override
            public void onApiSuccess(List<GoodsBrand> brands) {
                // A null list leaves the brand group empty with no error shown.
                if (brands == null) {
                    return;
                }
                for (GoodsBrand brand : brands) {
                    // The numeric id is stored as a String tag, which is the type idOf casts it
                    // back to.
                    mBrandFlow.addView(option(brand.getName(), String.valueOf(brand.getId()), true));
                }
            }
        });
        ApiClient.getGoodsApi().getCategoryList(0, new ApiCallback<List<GoodsCategory>>() {
            @Override
            public void onApiSuccess(List<GoodsCategory> categories) {
                // As with brands, a null list leaves the category group empty.
                if (categories == null) {
                    return;
                }
                for (GoodsCategory category : categories) {
                    mCategoryFlow.addView(option(category.getName(), String.valueOf(category.getId()), false));
                }
            }
        });
    }

    /**
     * Builds one grey chip whose tag is its id; the brand flag decides which selection field a tap
     * on it toggles.
     */
    private TextView option(String name, String id, final boolean brand) {
        final TextView option = new TextView(mActivity);
        option.setText(name);
        option.setTag(id);
        option.setPadding(dp(10), dp(6), dp(10), dp(6));
        option.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.bg_gray));
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Right and bottom margins of 8dp space the chips apart as the flow layout wraps them into
        // rows.
        lp.setMargins(0, 0, dp(8), dp(8));
        option.setLayoutParams(lp);
        option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (brand) {
                    // Tapping the chosen chip again passes null and clears the group; tapping
                    // another chip moves the mark: with A chosen, tapping B unmarks A and marks B.
                    mBrandChosen = choose(mBrandChosen, mBrandChosen == option ? null : option);
                } else {
                    mCategoryChosen = choose(mCategoryChosen, mCategoryChosen == option ? null : option);
                }
            }
        });
        return option;
    }

    /** Marks the new choice (or none) and unmarks the old one. */
    private TextView choose(TextView old, TextView chosen) {
        // The old view is reset before the new one is marked, so passing the same view as both
        // leaves it marked.
        if (old != null) {
            old.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.bg_gray));
            old.setTextColor(Color.BLACK);
        }
        if (chosen != null) {
            chosen.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.red_1));
            chosen.setTextColor(Color.WHITE);
        }
        // Returning the new choice is how callers update their field; ignoring it would leave the
        // field pointing at an unmarked view.
        return chosen;
    }

    private static String idOf(TextView option) {
        // Every option gets a String tag in option(), so the cast holds for any chosen view.
        return option == null ? "" : (String) option.getTag();
    }

    private TextView title(String text) {
        TextView title = new TextView(mActivity);
        title.setText(text);
        title.setPadding(0, dp(8), 0, dp(8));
        return title;
    }

    private TextView button(String text, int background, int textColor) {
        TextView button = new TextView(mActivity);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, dp(12), 0, dp(12));
        button.setBackgroundColor(background);
        button.setTextColor(textColor);
        return button;
    }

    private int dp(int value) {
        // The cast truncates: 10dp at density 1.75 is 17.5, giving 17px.
        return (int) (value * mActivity.getResources().getDisplayMetrics().density);
    }
}
