/*
 * Shows a paged list of points records for the ScoreType given to start. Pull-to-refresh and
 * load-more both set the PageIndicator's pull-refresh flag and then call initData. initData asks
 * for page 1 on a refresh or before any page has loaded, and otherwise for the page after the last
 * one received. The success callback stores the page in mPage, joins a new first entry onto the
 * last shown entry when their dates match, appends the rest, and sets the list footer from
 * current_page versus last_page.
 */
package com.galmevex.ui.activity.mine;

import android.content.Context;
import android.content.Intent;

import butterknife.Bind;

import com.teldenex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.base.Page;
import com.galmevex.bean.user.IntegralInfo;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.homepulltorefresh.HomeLoadMoreListView;
import com.galmevex.enumerate.ScoreType;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.network.IntegralApi;
import com.galmevex.ui.adapter.mine.PersonalPointsHistoryAdapter;
import com.galmevex.util.PageIndicator;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class PersonalPointsHistoryActivity extends BaseActivity {

    @Bind(com.galmevex.R.id.title)
    CommonTitleBar mTitle;
    @Bind(R.id.list_view)
    HomeLoadMoreListView mListView;
    @Bind(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;
    private PersonalPointsHistoryAdapter mPointsHistoryAdapter;
    private PageIndicator<IntegralInfo> mPageIndicator = new PageIndicator<>();
    private ScoreType mScoreType;
    private Page mPage;

    /**
     * The ScoreType goes in as a serializable extra under "type", the key initUI reads; opened
     * without it, mScoreType is null and getName throws.
     */
    public static void start(Context context, ScoreType scoreType) {
        Intent intent = new Intent(context, PersonalPointsHistoryActivity.class);
        intent.putExtra("type", scoreType);
        context.startActivity(intent);
    }

    @Override
    protected void initUI() {
        mScoreType = (ScoreType) getIntent()
                .getSerializableExtra("type");
        mTitle.setLeftTextClickListener(this);
        mTitle.setTitleText(mScoreType.getName());
        // Setting the flag to true makes initData request page 1.
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPageIndicator.setPullRefresh(true);
                initData();
            }
        });
        // Setting the flag to false makes initData request the page after mPage.
        mListView.setLoadMoreListener(new HomeLoadMoreListView.HomeLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPageIndicator.setPullRefresh(false);
                initData();
            }
        });
        mPointsHistoryAdapter = new PersonalPointsHistoryAdapter(this, mPageIndicator.getAll(), mScoreType);
        mPageIndicator.bindAdapter(mListView, mPointsHistoryAdapter);
    }

    @Override
    protected void initData() {
        IntegralApi integralApi = ApiClient.getIntegralApi();
        // Page number worked: after page 2 has loaded and load-more fires, current_page 2 gives
        // "3"; on a refresh or while mPage is null it is "1".
        integralApi.getIntegralList(ApiClient.toMap(new String[][]{new String[]{"token", getToken()},
                new String[]{"type", mScoreType.getValue()},
                new String[]{"page", mPageIndicator.isPullRefresh() || mPage == null ? "1" : (mPage.getCurrent_page() + 1) + ""}}),
                new ApiCallback<Page<IntegralInfo>>() {
            @Override
            public void onApiSuccess(Page<IntegralInfo> page) {
                // mPage is stored before the null check, so a null page sends the next load-more
                // back to page 1.
                mPage = page;
                // The refresh indicator is ended on every successful response, empty ones
                // included.
                mPtrFrameLayout.refreshComplete();
                mPageIndicator.clear();
                // An empty result shows the error view and returns before the list footer or
                // adapter are touched.
                if (page == null || page.getTotal() == 0) {
                    showErrorView("暂无积分记录");
                    return;
                }
                List<IntegralInfo> list = mPageIndicator.getAll();
                // merge the first entry of the new page into the last shown entry when both share a date
                if (list.size() >= 1) {
                    IntegralInfo lastInfo = list.get(list.size() - 1);
                    // Reading index 0 assumes getData is non-empty whenever the total is nonzero.
                    IntegralInfo firstInfo = page.getData().get(0);
                    if (lastInfo.getDate().equals(firstInfo.getDate())) {
                        lastInfo.getList().addAll(firstInfo.getList());
                        page.getData().remove(0);
                    }
                }
                mPageIndicator.add(page.getData());
                // On the last page, for example current_page 3 with last_page 3, load-more is
                // turned off; otherwise the list is told this load finished.
                if (page.getCurrent_page() == page.getLast_page()) {
                    mListView.hasNoMoreDatas();
                } else {
                    mListView.loadComplete();
                }
                mPointsHistoryAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return com.galmevex.R.layout.personal_points_history_activity;
    }
}
