/*
 * Lists the user's collected topics in a RecyclerView, with swipe-to-refresh and load-more paging
 * driven by currentPage. onCreateView builds the views, sets up the adapter and listeners, and
 * then requests the first page. onRefresh sets currentPage back to 1 and onLoadMoreRequested
 * increases it; both then call getTopicList. Its observer replaces the adapter's rows for page 1
 * and appends them for later pages, then compares current_page with last_page to decide whether
 * loading more stays enabled. Tapping a row's root view opens TopicDetailActivity with that
 * topic's id.
 */
package com.galmevex.ui.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galmevex.R;
import com.galmevex.base.BaseFragment;
import com.galmevex.global.BaseApp;
import com.galmevex.retrofit.BaseObjObserver;
import com.galmevex.retrofit.RetrofitClient;
import com.galmevex.retrofit.RxUtils;
import com.galmevex.ui.activity.jinxiaocun.bean.CoolctionTopicBean;
import com.galmevex.ui.activity.topic.TopicDetailActivity;
import com.galmevex.ui.adapter.CollectionTopicAdapter;

public class CollectionTopicFragment extends BaseFragment
        implements BaseQuickAdapter.OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    private View view;
    private LinearLayoutManager mLinearLayoutManager;
    private RecyclerView recycler_view;
    private SwipeRefreshLayout refreshLayout;
    private View emptyView;
    private CollectionTopicAdapter mAdapter;//话题列表
    /**
     * The page sent with each request, starting at 1. It is changed before each fetch, so when the
     * reply arrives it still names the page that was asked for.
     */
    private int currentPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_qipei_topic, null);
        initView(view);
        // Must follow initView, since it attaches the adapter to recycler_view and uses the
        // emptyView and refreshLayout that initView assigns.
        setData();
        getTopicList();
        return view;
    }

    private void setData() {
        //设置话题列表数据
        mAdapter = new CollectionTopicAdapter(R.layout.topic_list_item_layout2);
        recycler_view.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(this, recycler_view);
        // Runs while the adapter is still empty; BaseQuickAdapter uses it to turn load more off
        // when the first page does not fill the list.
        mAdapter.disableLoadMoreIfNotFullPage();
        mAdapter.setEmptyView(emptyView);

        refreshLayout.setOnRefreshListener(this);
    }

    //获得话题列表
    private void getTopicList() {
        // The request reads the token and currentPage at call time, so onRefresh and
        // onLoadMoreRequested change currentPage before they call this.
        RetrofitClient.getInstance().createApi().getCollcetList(BaseApp.getToken(), currentPage)
                      .compose(RxUtils.io_main())
                      .subscribe(new BaseObjObserver<CoolctionTopicBean>(getActivity(), refreshLayout, mAdapter) {
                          @Override
                          protected void onHandleSuccess(CoolctionTopicBean data) {
                              if (data.getData() == null || data.getData().size() == 0) {
                                  // Page 1 empties rows a refresh had shown.
                                  if (currentPage == 1) mAdapter.setNewData(null);
                                  // An empty reply on any page ends load more and shows emptyView;
                                  // on a later page, the rows already loaded stay.
                                  mAdapter.loadMoreEnd();
                                  emptyView.setVisibility(View.VISIBLE);
                                  return;
                              }
                              if (currentPage == 1) {//第一页
                                  mAdapter.setNewData(data.getData());
                              } else {
                                  mAdapter.addData(data.getData());
                              }

                              // current_page arrives as text and is parsed, so a non-numeric value
                              // makes Integer.valueOf throw NumberFormatException. Example: "3"
                              // with last_page 3 ends paging and disables load more; "2" with
                              // last_page 3 completes this load and leaves load more on.
                              if (Integer.valueOf(data.getCurrent_page()).intValue() == data.getLast_page()) {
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
        // Stays hidden until a reply brings no rows; setData also hands it to the adapter as its
        // empty view.
        emptyView.setVisibility(View.GONE);
        refreshLayout = view.findViewById(com.teldenex.R.id.refresh);
        //list列表
        recycler_view = view.findViewById(com.teldenex.R.id.recycler_view);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(mLinearLayoutManager);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The applaud area and the row root are told apart by view id; any other id falls through
        // to default and does nothing.
        switch (view.getId()) {
            case R.id.applaud_layout:
                clickZan(position);
                break;
            case R.id.item_root_view:
                toTopicDetailActivity(position);
                break;
            default:
                break;
        }

    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes the observer replace the rows instead of appending to them.
        currentPage = 1;
        getTopicList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: after page 2 has been shown, this asks for page 3.
        currentPage++;
        getTopicList();
    }

    private void toTopicDetailActivity(int position) {
        //id
        Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
        // The id is joined to an empty string, so the extra is stored as a String under the key
        // "topic_id".
        intent.putExtra("topic_id", mAdapter.getItem(position).getId() + "");
        mContext.startActivity(intent);
    }

    private void clickZan(int position) {

    }
}
