/*
 * Shows the topics of one category as a paged list with pull-to-refresh and load-more. currentPage
 * is the shared state: onRefresh resets it to 1, onLoadMoreRequested increments it, and
 * getTopicList sends it and uses it to decide whether the reply replaces or extends the adapter's
 * rows. onCreateView wires the views, then the adapter, then starts the first request, in that
 * order because each step uses what the previous one set up. Scrolling the list calls scaleOut or
 * scaleIn on the floating button passed in by the parent. Tapping a row opens its detail screen;
 * tapping its applaud area toggles the praise state on the server and then in the row.
 */
package com.galmevex.ui.fragment.qipei;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galmevex.R;
import com.galmevex.base.BaseFragment;
import com.galmevex.bean.TopicInfoResponse;
import com.galmevex.bean.TopicListBean;
import com.galmevex.customctrls.MyDecoration;
import com.galmevex.global.BaseApp;
import com.galmevex.network.ApiClient;
import com.galmevex.retrofit.Api;
import com.galmevex.retrofit.BaseObjObserver;
import com.galmevex.retrofit.RetrofitClient;
import com.galmevex.retrofit.RxUtils;
import com.galmevex.ui.activity.LoginActivity;
import com.galmevex.ui.activity.topic.TopicDetailActivity;
import com.galmevex.ui.adapter.TopicListAdapter;
import com.galmevex.util.FloatingActionButtonController;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TopicFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recycler_view;
    private View view;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Pages start at 1; page 1 means replace the list, any higher page means append.
     */
    private int currentPage = 1;
    private String id;
    private TopicListAdapter mAdapter;
    private View emptyView;
    private LinearLayout fab;
    /**
     * Built in initView around the fab given to the constructor; the scroll handlers use it only
     * when fab is set.
     */
    private FloatingActionButtonController mFloatingActionButtonController;

    public TopicFragment() {
    }

    /**
     * id is kept in the arguments too, which a fragment recreated through the empty constructor
     * gets back; fab lives only in its field and stays null then.
     */
    @SuppressLint("ValidFragment")
    public TopicFragment(String id,LinearLayout fab) {
        this.id = id;
        this.fab = fab;
        Bundle args = new Bundle();
        args.putString("id", id);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_qipei_topic, null);
        // The id is re-read from the arguments so it is also present when the fragment was created
        // through the empty constructor.
        if (getArguments() != null) id = getArguments().getString("id");
        // initView must run first: setData uses recycler_view, refreshLayout and emptyView, and
        // getTopicList hands mAdapter to its observer.
        initView(view);
        setData();
        getTopicList();
        return view;
    }

    private void setData() {
        mAdapter = new TopicListAdapter(R.layout.topic_list_item_layout);
        recycler_view.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(TopicFragment.this, recycler_view);
        mAdapter.disableLoadMoreIfNotFullPage();
        // The empty view starts hidden in initView and is shown by the success handler only when a
        // page comes back with no rows.
        mAdapter.setEmptyView(emptyView);
        refreshLayout.setOnRefreshListener(this);
    }

    private void getTopicList() {
        Api api = RetrofitClient.getInstance().createApi();
        // The page number is sent as a string; it is the value that onRefresh or
        // onLoadMoreRequested set just before the call.
        api.getTopicList(BaseApp.getToken(), id, id, currentPage + "")
                .compose(RxUtils.io_main())
                .subscribe(new BaseObjObserver<TopicListBean>(getActivity(), refreshLayout, mAdapter) {
                    @Override
                    protected void onHandleSuccess(TopicListBean bean) {
                        // A null or empty page ends load-more, so a later page with no rows stops
                        // further load-more requests.
                        if (bean.getData() == null || bean.getData().size() == 0) {
                            // Page 1 empties rows a refresh had shown.
                            if (currentPage == 1) mAdapter.setNewData(null);
                            mAdapter.loadMoreEnd();
                            emptyView.setVisibility(View.VISIBLE);
                            return;
                        }
                        // Page 1 comes from the first load or a refresh and replaces the rows;
                        // later pages are appended after the existing ones.
                        if (currentPage == 1) {
                            mAdapter.setNewData(bean.getData());
                        } else {
                            mAdapter.addData(bean.getData());
                        }
                        // Example: current_page "3" with last_page 3 ends and disables load-more;
                        // current_page "2" with last_page 3 completes this load and keeps
                        // load-more on.
                        if (Integer.valueOf(bean.getCurrent_page()) == bean.getLast_page()) {
                            mAdapter.loadMoreEnd();
                            mAdapter.setEnableLoadMore(false);
                        } else {
                            mAdapter.loadMoreComplete();
                            mAdapter.setEnableLoadMore(true);
                        }

                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void initView(View view) {
        emptyView = View.inflate(getContext(), R.layout.empty_topic, null);
        emptyView.setVisibility(View.GONE);

        refreshLayout = view.findViewById(com.teldenex.R.id.refresh);
        recycler_view = view.findViewById(com.teldenex.R.id.recycler_view);
        recycler_view.addItemDecoration(new MyDecoration(getActivity(), 1));
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(mLinearLayoutManager);

        mFloatingActionButtonController = new FloatingActionButtonController(getActivity(), fab);
        // Turns vertical scroll deltas into show and hide calls on the floating button.
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {

            public void setScrollThreshold(int scrollThreshold) {
                mScrollThreshold = scrollThreshold;
            }

            // Nothing in this listener calls the setter, so the threshold stays 0 and every
            // nonzero dy passes the check.
            private int mScrollThreshold;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (Math.abs(dy) > mScrollThreshold) {
                    // A positive dy means the content moved up under the finger, which calls
                    // scaleOut; a negative dy calls scaleIn.
                    if (dy > 0) {
                        onScrollUp();
                    } else {
                        onScrollDown();
                    }
                }
            }
        });
    }

    private void onScrollDown() {
        // Skipped when no fab was passed in, which is the case for a fragment recreated through
        // the empty constructor.
        if (fab != null) mFloatingActionButtonController.scaleIn(0);
    }

    private void onScrollUp() {
        if (fab != null) mFloatingActionButtonController.scaleOut();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.item_root_view:
                toTopicDetailActivity(position);
                break;
            case R.id.applaud_layout:
                // Praising needs a logged-in user; without one the tap only opens the login
                // screen.
                if (!BaseApp.isLogin()) {
                    LoginActivity.start(mContext);
                    return;
                }

                clickZan(position);
                break;

        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next reply replace the list instead of adding to it.
        currentPage = 1;
        getTopicList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request, so the reply is treated as a later page and appended.
        currentPage++;
        getTopicList();
    }

    private void clickZan(int position) {
        // Final so the callback can change this same row object once the server answers.
        final TopicListBean.DataBean item = mAdapter.getItem(position);
        ApiClient.getTopicApi().praise(getToken(), item.getId() + "",
                new Callback<TopicInfoResponse>() {
                    @Override
                    public void success(TopicInfoResponse result, Response response) {
                        if (result.isOk()) {
                            // The new state follows the row's current flag. Example: is_praise 1
                            // with praise_num 5 becomes 0 with 4; is_praise 0 with 5 becomes 1
                            // with 6.
                            if (item.getIs_praise() == 1) {
                                showToastSuccess("取消赞成功");
                                item.setIs_praise(0);
                                // Concatenating with "" and parsing again gives an int whether the
                                // getter returns a number or a string.
                                int praiseNum = Integer.parseInt(item.getPraise_num() + "") - 1;
                                item.setPraise_num(praiseNum);
                            } else {
                                showToastSuccess("点赞成功");
                                item.setIs_praise(1);
                                int praiseNum = Integer.parseInt(item.getPraise_num() + "") + 1;
                                item.setPraise_num(praiseNum);
                            }
                            // Redraws the list so the changed flag and count appear in the row.
                            mAdapter.notifyDataSetChanged();
                        } else {
                            showToastError(result.getMessage());
                        }
                    }

                    @Override
                    public void failure(RetrofitError e) {
                    }
                });
    }

    private void toTopicDetailActivity(int position) {
        TopicListBean.DataBean item = mAdapter.getItem(position);
        Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
        // The topic id goes to the detail screen as a string, and the row's category name goes
        // under "type".
        intent.putExtra("topic_id", item.getId() + "");
        intent.putExtra("type", item.getCategory_name());
        mContext.startActivity(intent);
    }
}
