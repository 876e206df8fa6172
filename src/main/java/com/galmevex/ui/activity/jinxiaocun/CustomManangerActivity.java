/*
 * Customer management screen. It lists customers from the server page by page, filtered by a
 * category type and a search keyword, and shows the total count. All loads go through
 * getCustomerList, which reads the shared currentPage. Refresh, search, category choice and
 * onResume reset the page to 1, load-more raises it, and a failed later page lowers it again. A
 * header popup either picks the category or offers add and book actions. Tapping an item returns
 * that customer to the caller when the screen was opened with type "sel", and otherwise opens
 * AddCustomerActivity for it.
 */
package com.galmevex.ui.activity.jinxiaocun;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.global.BaseApp;
import com.galmevex.retrofit.BaseObjObserver;
import com.galmevex.retrofit.RetrofitClient;
import com.galmevex.retrofit.RxUtils;
import com.galmevex.ui.activity.jinxiaocun.bean.CustomerListBean;
import com.galmevex.ui.activity.topic.MyUtils;
import com.galmevex.ui.adapter.CustomerListAdapter;
import com.galmevex.util.AnimaUtil;
import com.galmevex.util.PopUtil;

/**
 * 功能 客户管理界面
 */

public class CustomManangerActivity extends BaseActivity implements View.OnClickListener
        , SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener
        , TextView.OnEditorActionListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * All bound fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @Bind(R.id.iv_head_left)
    ImageView iv_head_left;
    @Bind(R.id.header_cartary)
    LinearLayout header_cartary;
    @Bind(R.id.head_right_text_layout)
    RelativeLayout head_right_text_layout;
    @Bind(R.id.edt_search)
    EditText edt_search;
    @Bind(R.id.id_recyclerview)
    RecyclerView id_recyclerview;
    @Bind(R.id.classfiy_arrow)
    ImageView classfiy_arrow;
    @Bind(R.id.catory)
    TextView catory;
    @Bind(R.id.msg_layout)
    RelativeLayout msg_layout;
    @Bind(R.id.setting_img)
    ImageView setting_img;
    @Bind(R.id.head_right_text)
    TextView head_right_text;
    @Bind(R.id.custom_num)
    TextView custom_num;
    /**
     * This id is taken from com.teldenex.R rather than the app's own R.
     */
    @Bind(com.teldenex.R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.activity_main_input_edittext)
    SearchEditText searchEditText;

    /**
     * Created in initView. initEvent configures it, so initView must run first.
     */
    private CustomerListAdapter mAdapter;
    /**
     * The 1-based page shared by every load. Page 1 replaces the adapter data, and later pages
     * append.
     */
    private int currentPage = 1;
    private String keyWord;
    /**
     * Null until a category is chosen. The popup sets "-1" for all, "2" for big, "1" for medium
     * and "0" for small customers, matching the labels it writes into catory.
     */
    private String type;
    /**
     * The intent's "type" extra. Only the value "sel" puts item taps into select-and-return mode.
     */
    private String isSel;
    /**
     * Holds only the most recently shown popup. Each showPopupWindow call replaces it, and the
     * menu clicks dismiss through it.
     */
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custommanager);
        // Binding must follow setContentView, because it looks the views up in that layout.
        ButterKnife.bind(this);
        isSel = getIntent().getStringExtra("type");
        initView();
        initEvent();
    }

    private void initEvent() {
        iv_head_left.setOnClickListener(this);
        header_cartary.setOnClickListener(this);
        head_right_text_layout.setOnClickListener(this);
        setting_img.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Turns load-more on, ties it to the recycler, then switches it off again when the first
        // page does not fill the screen.
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(this, id_recyclerview);
        mAdapter.disableLoadMoreIfNotFullPage();
        searchEditText.setOnEditorActionListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    private void initView() {
        mAdapter = new CustomerListAdapter(R.layout.customer_mananger_item_layout);
        iv_head_left.setImageResource(R.drawable.ease_mm_title_back);
        head_right_text.setBackgroundResource(R.mipmap.purchase_put_add);
        msg_layout.setVisibility(View.VISIBLE);
        //添加分隔线
        id_recyclerview.addItemDecoration(new RecyclerViewDivider(
                this
                , LinearLayoutManager.VERTICAL
                , 4
                , ContextCompat.getColor(CustomManangerActivity.this, R.color.line1)));

        LinearLayoutManager manager = new LinearLayoutManager(getBaseContext(),
                LinearLayoutManager.VERTICAL, false);
        id_recyclerview.setLayoutManager(manager);
        id_recyclerview.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head_left:
                finish();
                break;
            // Turns the arrow up, opens the category menu and dims the window to 0.8. The popup's
            // dismiss listener undoes both.
            case R.id.header_cartary:
                AnimaUtil.arrowToup(classfiy_arrow);
                showPopupWindow(v);
                MyUtils.setBackgroundAlpha(this, 0.8f);
                break;
            // Each category choice sets its label, closes the menu, goes back to page 1, stores
            // the type and reloads with the current keyword.
            case R.id.all_catory:
                catory.setText("全部分类");
                popupWindow.dismiss();
                currentPage = 1;
                type = "-1";
                getCustomerList(type, keyWord);
                break;
            case R.id.big_custom:
                catory.setText("大客户");
                currentPage = 1;
                popupWindow.dismiss();
                type = "2";
                getCustomerList(type, keyWord);
                break;

            case R.id.normal_custom:
                currentPage = 1;
                catory.setText("中客户");
                popupWindow.dismiss();
                type = "1";
                getCustomerList(type, keyWord);
                break;

            case R.id.small_custom:
                currentPage = 1;
                catory.setText("小客户");
                popupWindow.dismiss();
                type = "0";
                getCustomerList(type, keyWord);
                break;

            // The right header button opens the same popup layout with only the add and book items
            // visible.
            case R.id.head_right_text_layout:
                showPopupWindow(v);
                MyUtils.setBackgroundAlpha(this, 0.8f);
                break;

            case R.id.small_add:
                popupWindow.dismiss();
                startActivity(new Intent(this, AddCustomerActivity.class));
                break;
            case R.id.small_book:
                popupWindow.dismiss();
                startActivity(new Intent(this, BookActivity.class));
                break;

            case R.id.setting_img:
                PopUtil.showPopupMsg(this, v);
                break;

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on each return to the screen, so the first load happens here. A
        // customer added or edited elsewhere shows up on return.
        currentPage = 1;
        getCustomerList(type, keyWord);
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        getCustomerList(type, keyWord);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before asking. onError lowers it again if the request fails.
        currentPage += 1;
        getCustomerList(type, keyWord);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Either the search key code or the IME search action starts a search. The keyword is kept
        // for later pages and category changes.
        if (actionId == KeyEvent.KEYCODE_SEARCH || actionId == EditorInfo.IME_ACTION_SEARCH) {
            keyWord = searchEditText.getText().toString();
            currentPage = 1;
            getCustomerList(type, keyWord);
            return true;
        }
        return false;
    }

    private void getCustomerList(String type, String keyWord) {
        // Sends the token, category type, keyword and current page. A null type means no category
        // has been chosen yet.
        RetrofitClient.getInstance().createApi().getCustomerList(BaseApp.getToken(), type, keyWord, currentPage)
                .compose(RxUtils.io_main())
                .subscribe(new BaseObjObserver<CustomerListBean>(this, refreshLayout, mAdapter) {
                    @Override
                    protected void onHandleSuccess(CustomerListBean customerListBean) {
                        if (isFinishing()) {
                            return;
                        }
                        // A load-more's answer that comes after a refresh began is not for this list.
                        if (customerListBean.getCurrent_page() != currentPage) {
                            return;
                        }
                        // A reply with no data ends load-more, and the list stays as it is.
                        if (customerListBean.getData() == null) {
                            mAdapter.loadMoreEnd();
                            return;
                        }
                        if (currentPage == 1) {
                            mAdapter.setNewData(customerListBean.getData());
                        } else {
                            mAdapter.addData(customerListBean.getData());
                        }
                        // On the last page, load-more ends and is switched off. Otherwise it
                        // completes and stays on for the next page.
                        if (customerListBean.getCurrent_page() == customerListBean.getLast_page()) {
                            mAdapter.loadMoreEnd();
                            mAdapter.setEnableLoadMore(false);
                        } else {
                            mAdapter.loadMoreComplete();
                            mAdapter.setEnableLoadMore(true);
                        }
                        mAdapter.notifyDataSetChanged();
                        // Shows the server's total count, not the number of rows loaded.
                        custom_num.setText(customerListBean.getTotal() + "");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The page that failed is asked for again by the next load-more.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                    }
                });
    }

    /**
     * Inflates a fresh menu on every call. Which items are visible depends on the button that
     * opened it, and all of them send their clicks to onClick.
     */
    private void showPopupWindow(final View v) {
        View contentView = LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.pop_classfiy, null);
        // 设置按钮的点击事件
        popupWindow = new PopupWindow(contentView, ActionBar.LayoutParams.WRAP_CONTENT
                , ActionBar.LayoutParams.WRAP_CONTENT, true);
        TextView allCatory = contentView.findViewById(R.id.all_catory);
        TextView bigCustom = contentView.findViewById(R.id.big_custom);
        TextView normalCustom = contentView.findViewById(R.id.normal_custom);
        TextView smallCustom = contentView.findViewById(R.id.small_custom);
        TextView small_add = contentView.findViewById(R.id.small_add);
        TextView small_book = contentView.findViewById(R.id.small_book);
        allCatory.setOnClickListener(this);
        bigCustom.setOnClickListener(this);
        normalCustom.setOnClickListener(this);
        smallCustom.setOnClickListener(this);
        small_add.setOnClickListener(this);
        small_book.setOnClickListener(this);
        // The category button shows the four category items at offset (-30, 30). The right header
        // shows add and book at offset (30, -30).
        if (v.getId() == R.id.header_cartary) {
            small_add.setVisibility(View.GONE);
            small_book.setVisibility(View.GONE);
            allCatory.setVisibility(View.VISIBLE);
            bigCustom.setVisibility(View.VISIBLE);
            normalCustom.setVisibility(View.VISIBLE);
            smallCustom.setVisibility(View.VISIBLE);
            popupWindow.showAsDropDown(v, -30, 30);
        } else if (v.getId() == R.id.head_right_text_layout) {
            small_add.setVisibility(View.VISIBLE);
            small_book.setVisibility(View.VISIBLE);
            allCatory.setVisibility(View.GONE);
            bigCustom.setVisibility(View.GONE);
            normalCustom.setVisibility(View.GONE);
            smallCustom.setVisibility(View.GONE);
            popupWindow.showAsDropDown(v, 30, -30);
        }
        popupWindow.setContentView(contentView);
        popupWindow.setTouchable(true);
        // 设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        //实现了点击popupwindow之外的页面可以关闭
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // The arrow turns back down only for the category menu. The window alpha returns to 1 for
        // both menus.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (v.getId() == R.id.header_cartary) {
                    AnimaUtil.arrowTodown(classfiy_arrow);
                }
                MyUtils.setBackgroundAlpha(CustomManangerActivity.this, 1f);
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // In select mode, the whole customer item is returned under "data" and the screen closes.
        // Otherwise AddCustomerActivity gets the id as text and the province text joined directly
        // to the city text.
        if (!TextUtils.isEmpty(isSel) && isSel.equals("sel")) {
            Intent intent = new Intent();
            intent.putExtra("data", mAdapter.getItem(position));
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent(this, AddCustomerActivity.class);
            intent.putExtra("id", mAdapter.getItem(position).getId() + "");
            intent.putExtra("city", mAdapter.getItem(position).getProvince_text() + mAdapter.getItem(position).getCity_text());
            startActivity(intent);
        }
    }
}
