/*
 * Shows the user's collections in three tabs (goods, stores and topics) and swaps a fragment into
 * one container when a tab row is tapped. initData builds the three fragments and loads the store
 * fragment as the root. Each tap then recolors the tab labels and replaces the shown fragment.
 */
package com.galmevex.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.ui.fragment.mine.CollectionGoodsFragment;
import com.galmevex.ui.fragment.mine.CollectionStoreFragment;
import com.galmevex.ui.fragment.mine.CollectionTopicFragment;

import me.yokeyword.fragmentation.SupportFragment;

public class MineCollectionActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.title)
    CommonTitleBar title;
    @Bind(R.id.collection_goods_layout)
    RelativeLayout collection_goods_layout;
    @Bind(R.id.collection_store_layout)
    RelativeLayout collection_store_layout;
    @Bind(R.id.collection_topic_layout)
    RelativeLayout collection_topic_layout;
    @Bind(R.id.collection_goods_text)
    TextView collection_goods_text;
    @Bind(R.id.collection_store_text)
    TextView collection_store_text;
    @Bind(R.id.collection_topic_text)
    TextView collection_topic_text;

    private FragmentManager mFragmentManager;
    /**
     * Three slots: index 0 holds CollectionStoreFragment, index 1 CollectionTopicFragment and
     * index 2 CollectionGoodsFragment. initFragment fills them.
     */
    private SupportFragment[] mFragments = new SupportFragment[3];

    @Override
    protected void initUI() {
        mFragmentManager=getSupportFragmentManager();
        // The title bar's back text and all three tab rows report to onClick below.
        title.setLeftTextClickListener(this);
        collection_goods_layout.setOnClickListener(this);
        collection_store_layout.setOnClickListener(this);
        collection_topic_layout.setOnClickListener(this);

    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MineCollectionActivity.class));
    }

    @Override
    protected void initData() {
        // Must fill the array first, or loadRootFragment would get a null slot.
        initFragment();
        // The store fragment is shown first, but no label is recolored here, so every tab label
        // keeps its layout color until the first tap.
        loadRootFragment(R.id.fragment_container, mFragments[0]);
    }

    private void initFragment() {
        mFragments[0] = new CollectionStoreFragment();
        mFragments[1] = new CollectionTopicFragment();
        mFragments[2] = new CollectionGoodsFragment();
    }

    @Override
    public void onClick(View v) {
        // Passes every click to the base class first, including the title bar's, before the tab
        // ids are checked.
        super.onClick(v);
        switch (v.getId()){
            // Flags and slots follow different orders: goods uses flag 1 and slot 2, stores flag 2
            // and slot 0, topics flag 3 and slot 1.
            case R.id.collection_goods_layout:
                changeColor(1);
                setTabSelection(mFragments[2]);
                break;
            case R.id.collection_store_layout:
                changeColor(2);
                setTabSelection(mFragments[0]);
                break;
            case R.id.collection_topic_layout:
                changeColor(3);
                setTabSelection(mFragments[1]);
                break;
        }
    }

    /**
     * Resets all three labels to black_2, then paints the one for flag red_1; flag 1 is goods, 2
     * is stores and 3 is topics, and any other value leaves all three black.
     */
    private void changeColor(int flag){
        initSelectStatus();
        switch (flag){
            case 1:
                collection_goods_text.setTextColor(getResources().getColor(R.color.red_1));
                break;
            case 2:
                collection_store_text.setTextColor(getResources().getColor(R.color.red_1));
                break;
            case 3:
                collection_topic_text.setTextColor(getResources().getColor(R.color.red_1));
                break;
        }
    }

    private void initSelectStatus(){
        collection_goods_text.setTextColor(getResources().getColor(R.color.black_2));
        collection_store_text.setTextColor(getResources().getColor(R.color.black_2));
        collection_topic_text.setTextColor(getResources().getColor(R.color.black_2));
    }

    public void setTabSelection(SupportFragment fragment){
        // Replaces the current fragment with one of the instances built in initFragment, so a tab
        // reuses the same fragment object on every visit.
        replaceFragment(fragment, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_collection_activity;
    }
}
