/*
 * Paged list of the user's own topics, where currentPage is the one piece of state shared by the
 * refresh, load-more and data methods. Pull to refresh sets it to 1 and load-more adds 1; both
 * then call initData. initData fetches that page and either replaces the adapter's data (page 1)
 * or appends to it. The reply's current and last page numbers decide whether the adapter keeps
 * offering load-more. Tapping a row's root view opens the topic detail.
 */
package com.galmevex.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.TopicListBean;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.retrofit.BaseObjObserver;
import com.galmevex.retrofit.RetrofitClient;
import com.galmevex.retrofit.RxUtils;
import com.galmevex.ui.activity.topic.TopicDetailActivity;
import com.galmevex.ui.adapter.MyTopicAdapter;

/**
 * description: 我的话题 (paged with getUserTopic; rows delete themselves through MyTopicAdapter)
 */
public class TopicManagementActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    @Bind(R.id.title)
    CommonTitleBar mTitle;
    @Bind(R.id.refresh)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private MyTopicAdapter mAdapter;
    /**
     * 1-based page number for the next request; it has to be set before initData is called,
     * because initData reads it for the request and again when the reply arrives.
     */
    private int currentPage = 1;

    public static void start(Context context) {
        context.startActivity(new Intent(context, TopicManagementActivity.class));
    }

    @Override
    protected void initUI() {
        mTitle.setLeftTextClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyTopicAdapter(R.layout.my_topic_list_item);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // The empty view appears while the adapter holds no data, for example after page 1 returns
        // an empty list.
        mAdapter.setEmptyView(View.inflate(this, R.layout.empty_topic, null));
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        RetrofitClient.getInstance().createApi().getUserTopic(getToken(), currentPage)
                .compose(RxUtils.<com.galmevex.retrofit.HttpResult<TopicListBean>>io_main())
                .subscribe(new BaseObjObserver<TopicListBean>(this, mRefreshLayout, mAdapter) {
                    @Override
                    protected void onHandleSuccess(TopicListBean data) {
                        if (currentPage == 1) {
                            mAdapter.setNewData(data.getData());
                        } else {
                            mAdapter.addData(data.getData());
                        }
                        // Example: current page 3 with last_page 3 ends paging and hides the
                        // load-more footer, while page 2 of 3 completes this load so that the next
                        // scroll to the end requests page 3.
                        if (Integer.valueOf(data.getCurrent_page()) >= data.getLast_page()) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        initData();
    }

    @Override
    public void onLoadMoreRequested() {
        currentPage++;
        initData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only clicks on the row's root view are handled; other child view ids are ignored here.
        if (view.getId() == R.id.item_root_view) {
            Intent intent = new Intent(this, TopicDetailActivity.class);
            intent.putExtra("topic_id", mAdapter.getItem(position).getId() + "");
            startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.topic_management_activity;
    }
}
