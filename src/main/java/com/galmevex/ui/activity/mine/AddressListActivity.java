/*
 * Shows the user's shipping addresses in a vertical RecyclerView and reloads them from the user
 * API on pull-to-refresh and whenever the activity restarts. initUI reads the select mode from the
 * intent and wires up the list and the refresh handler. initData fetches the list and installs a
 * fresh adapter for each non-null result. The create button opens CreateAddressActivity for a
 * result and sets the intent flags by whether any address was loaded.
 */
package com.galmevex.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.teldenex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.user.AddressInfo;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.global.ParamKey;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.adapter.AddressListRecycleAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * description: 收货地址列表
 */

public class AddressListActivity extends BaseActivity implements View.OnClickListener {

    @Bind(com.galmevex.R.id.title)
    CommonTitleBar mTitleBar;
    @Bind(R.id.list_view)
    RecyclerView mRecyclerView;

    @Bind(com.galmevex.R.id.swipe_refresh_layout)
    PtrClassicFrameLayout mRefreshLayout;

    private List<AddressInfo> list;
    private AddressListRecycleAdapter myRecycleAdapter;
    //是否是选择地址
    private boolean is_select;
    /**
     * Looked up in initUI and handed to every adapter the activity builds.
     */
    private View contentView;

    /**
     * Opens the list for a result under request code REQUEST_SELECT_ADDRESS. is_select travels as
     * an extra and is read back in initUI.
     */
    public static void start(Activity activity, boolean is_select) {
        Intent intent = new Intent(activity, AddressListActivity.class);
        intent.putExtra("is_select", is_select);
        activity.startActivityForResult(intent, ParamKey.REQUEST_SELECT_ADDRESS);
    }

    @Override
    protected void initUI() {
        // Defaults to false, so a launch without the extra shows the list outside select mode.
        is_select = getIntent().getBooleanExtra("is_select",false);
        mTitleBar.setLeftTextClickListener(this);
        contentView = findViewById(com.galmevex.R.id.ll_content);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initData();
            }
        });

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refetches the list whenever the user comes back to this screen.
        initData();
    }

    @Override
    protected void initData() {
        ApiClient.getUserApi().getUserAddressList(getToken(), new ApiCallback<List<AddressInfo>>() {
            @Override
            public void onApiSuccess(List<AddressInfo> data) {
                // Called on each success, so the refresh indicator stops even when onRestart
                // started the fetch rather than a pull.
                mRefreshLayout.refreshComplete();
                list = data;
                // A new adapter is built for every result, so an empty one clears the list. A null
                // result keeps whatever adapter is already set.
                if(list != null) {
                    myRecycleAdapter = new AddressListRecycleAdapter(AddressListActivity.this, list, contentView);
                    mRecyclerView.setAdapter(myRecycleAdapter);
                }

            }
        });
    }

    @OnClick({R.id.create_address_btn})
    public void onViewClicked(View view) {
        if (view.getId() == com.galmevex.R.id.create_address_btn) {
            Intent intent = new Intent(this, CreateAddressActivity.class);
            // The flag is 1 when no address has loaded (list null or empty) and 0 otherwise; for
            // example, with two saved addresses it is 0.
            if (null == list || list.size() <= 0) {
                intent.setFlags(1);
            } else {
                intent.setFlags(0);
            }
            // Started for a result under request code 200; when that screen closes, onRestart
            // refetches the list.
            startActivityForResult(intent, 200);
        }
    }

    /**
     * Exposes the select mode read in initUI; it is false before initUI runs and whenever the
     * extra is absent.
     */
    public boolean isIs_select() {
        return is_select;
    }

    @Override
    protected int getLayoutId() {
        return com.galmevex.R.layout.address_list_activity;
    }
}
