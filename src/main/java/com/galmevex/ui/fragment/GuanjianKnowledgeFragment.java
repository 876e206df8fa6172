/*
 * Shows a scrolling list of knowledge items under a header that holds an image banner and a search
 * box. Pull-to-refresh and load-more both set the refresh flag on the shared PageIndicator and
 * then call getNewsList, which also reloads the banner. A search instead replaces the list with
 * one unpaged result set. The PageIndicator holds the items the adapter shows, and each callback
 * changes it before notifying the adapter; views are bound in onCreateView, the first load starts
 * in onLazyInitView, and bindings are cleared in onDestroy.
 */
package com.galmevex.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.teldenex.R;
import com.galmevex.base.BaseFragment;
import com.galmevex.bean.GuanjianBanner;
import com.galmevex.bean.GuanjianKnowledge;
import com.galmevex.bean.base.Page;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.homepulltorefresh.HomeLoadMoreListView;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.adapter.GuanjianknowledgeAdapter;
import com.galmevex.ui.holderview.HolderView;
import com.galmevex.util.BaseUtils;
import com.galmevex.util.PageIndicator;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class GuanjianKnowledgeFragment extends BaseFragment {

	@Bind(R.id.toolbar)
	CommonTitleBar mToolbar;

	@Bind(R.id.list_view)
	HomeLoadMoreListView mListView;
	@Bind(R.id.ptr_frame_layout)
	PtrClassicFrameLayout mPtrFrameLayout;
	/**
	 * Reused across banner loads; getBanner clears it before adding the new thumbnails.
	 */
	private ConvenientBanner<String> mConvenientBanner;
	private ArrayList<String> mBannerUrls = new ArrayList<>();

	/**
	 * Tracks the page to request and the items loaded so far, and the adapter reads its list.
	 */
	private PageIndicator<GuanjianKnowledge> mPageIndicator = new PageIndicator<>();

	private EditText searchText;

	/**
	 * No arguments are passed, so the bundle stays empty.
	 */
	public static GuanjianKnowledgeFragment newInstance() {
		Bundle args = new Bundle();

		GuanjianKnowledgeFragment fragment = new GuanjianKnowledgeFragment();
		fragment.setArguments(args);
		return fragment;
	}

	private GuanjianknowledgeAdapter mGuanjianknowledgeAdapter;

	@Override
	@Nullable
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflated with a null parent, so the root element's layout attributes are not resolved
		// against a container.
		View rootView = inflater.inflate(com.galmevex.R.layout.fragment_guanjian_knowledge, null);

		// Binding must come first, because initView uses the bound list view and refresh layout.
		ButterKnife.bind(this, rootView);
		initView(rootView);

		return rootView;
	}

	private void initView(View rootView) {
		mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// The flag is set before the request because getNewsList reads the page number
				// from the indicator when it builds the query.
				mPageIndicator.setPullRefresh(true);
				getNewsList();
			}
		});
		mListView.setLoadMoreListener(new HomeLoadMoreListView.HomeLoadMoreListener() {
			@Override
			public void onLoadMore() {
				mPageIndicator.setPullRefresh(false);
				getNewsList();
			}
		});

		View headerView = LayoutInflater.from(getActivity()).inflate(com.galmevex.R.layout.guanjian_knowledge_head_view, null, false);
		mConvenientBanner = (ConvenientBanner<String>) headerView.findViewById(com.galmevex.R.id.homebanner);
		BaseUtils.setViewHeightRatio(mContext, mConvenientBanner, BaseUtils.getBannerRatio());
		mListView.addHeaderView(headerView);

		searchText = headerView.findViewById(com.galmevex.R.id.et_search);

		headerView.findViewById(com.galmevex.R.id.search_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String search = searchText.getText().toString();
				// With empty text, the button sends no request.
				if (TextUtils.isEmpty(search)) {
					return;
				}
				mPageIndicator.setPullRefresh(true);
				searchNewsList(search);
			}
		});

		searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

				if(actionId == EditorInfo.IME_ACTION_SEARCH || actionId == KeyEvent.KEYCODE_SEARCH) {

					// Unlike the button, this path sends the search even when the text is empty.
					String search = searchText.getText().toString();

					mPageIndicator.setPullRefresh(true);
					searchNewsList(search);

					return	 true;
				}
				return false;
			}
		});


		// The adapter is built over the list from getAll(); the callbacks update the indicator and
		// then call notifyDataSetChanged.
		mGuanjianknowledgeAdapter = new GuanjianknowledgeAdapter(_mActivity,
				mPageIndicator.getAll());

		mPageIndicator.bindAdapter(mListView, mGuanjianknowledgeAdapter);

		// Keeps sideways swipes, such as those on the banner, from starting a pull-to-refresh.
		mPtrFrameLayout.disableWhenHorizontalMove(true);
	}

	private void getBanner() {
		ApiClient.getGuanjianApi().knowledgeSlide(new ApiCallback<List<GuanjianBanner>>() {
			@Override
			public void onApiSuccess(List<GuanjianBanner> banners) {
				// Skips the update when the banner view has not been set up.
				if (mConvenientBanner != null) {
					if (mBannerUrls.size() > 0) {
						mBannerUrls.clear();
					}
					// Each banner contributes its thumbnail URL as one page, in the order the
					// server returned them.
					for (int i = 0; i < banners.size(); i++) {
						mBannerUrls.add(banners.get(i).getThumb());
					}
					mConvenientBanner
							.setPages(new CBViewHolderCreator<HolderView>() {
										  @Override
										  public HolderView createHolder() {
											  return new HolderView();
										  }
									  }, mBannerUrls)
							.setPageIndicator(
									new int[]{com.galmevex.R.drawable.ic_page_indicator,
											com.galmevex.R.drawable.ic_page_indicator_focused})
							.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

					// Clicks on a banner page do nothing, and startTurning(3000) flips the pages
					// every 3000 ms.
					mConvenientBanner.setOnItemClickListener(new OnItemClickListener() {
						@Override
						public void onItemClick(int position) {

						}
					}).startTurning(3000);
				}

			}
		});
	}


	/**
	 * Both pull-to-refresh and load-more end up here. The banner is fetched again each time. A
	 * refresh asks for page 1 and replaces the items shown; a load-more asks for the next page and
	 * adds it.
	 */
	private void getNewsList() {
		getBanner();
		// The query map holds one pair: page, set to the indicator's page number as a string, for
		// example page=2.
		ApiClient.getGuanjianApi().knowledgelist(ApiClient.toMap(new String[][]{{"page", mPageIndicator.getPageNum() + ""}}),
				new ApiCallback<Page<GuanjianKnowledge>>() {
			@Override
			public void onApiSuccess(Page<GuanjianKnowledge> page) {
				// The views are gone once the screen is destroyed.
				if (mPtrFrameLayout == null) return;
				mPtrFrameLayout.refreshComplete();
				mPageIndicator.clear();
				// A null or zero-total page leaves the list cleared. It returns before the footer
				// state changes.
				if (page == null || page.getTotal() == 0) {
					mGuanjianknowledgeAdapter.notifyDataSetChanged();
					return;
				}
				mPageIndicator.add(page.getData());
				// Example: with a total of 25, the footer switches to no more data once the
				// indicator holds 25 items; with 20 held it only ends the loading state, so more
				// can load.
				if (page.getTotal() == mPageIndicator.getAll().size()) {
					mListView.hasNoMoreDatas();
				} else {
					mListView.loadComplete();
				}
				mGuanjianknowledgeAdapter.notifyDataSetChanged();
			}
		});
	}

	private void searchNewsList(String keyword) {
		ApiClient.getGuanjianApi().searchknowledge(ApiClient.toMap(new String[][]{{"keyword", keyword}}),
				new ApiCallback<List<GuanjianKnowledge>>() {
					@Override
					public void onApiSuccess(List<GuanjianKnowledge> list) {
						// Same teardown guard as in getNewsList.
						if (mPtrFrameLayout == null) return;
						mPtrFrameLayout.refreshComplete();
						mPageIndicator.clear();
						// A null result leaves the list empty and the footer unchanged.
						if (list == null) {
							mGuanjianknowledgeAdapter.notifyDataSetChanged();
							return;
						}
						mPageIndicator.add(list);
						// The result is not paged, so the footer is set to no more data.
						mListView.hasNoMoreDatas();
						mGuanjianknowledgeAdapter.notifyDataSetChanged();
					}
				});
	}



	@Override
	public void onLazyInitView(@Nullable Bundle savedInstanceState) {
		super.onLazyInitView(savedInstanceState);
		// Starts the first list and banner load. No refresh flag has been set yet, so the
		// indicator's default decides the page.
		getNewsList();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the bound views, and the null checks in the callbacks depend on this.
		ButterKnife.unbind(this);
	}


}
