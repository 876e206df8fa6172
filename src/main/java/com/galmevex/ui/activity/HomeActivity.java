/*
 * Main screen of the app: a five-tab bottom bar that switches among five root fragments held in
 * mFragments, plus a cart count badge, QR scan result handling and a double-press back exit.
 * initUI first starts or stops chat login and push depending on BaseApp.isLogin(), then builds the
 * tabs, then creates or recovers the fragments, then fetches the cart count. Tab listener
 * callbacks keep lastPos and currentPos, and setTabSelection uses them to show one fragment and
 * hide the other. Cart refreshes come from onRestart, from a UIEvent, and from initUI, while a
 * sticky HomeTabEvent lets other screens choose the tab shown here.
 */
package com.galmevex.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jaeger.library.StatusBarUtil;
import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.cart.CartNum;
import com.galmevex.bean.user.EmUser;
import com.galmevex.chat.EmUtils;
import com.galmevex.core.ActivitysManager;
import com.galmevex.enumerate.GuanjianLooperType;
import com.galmevex.event.HomeTabEvent;
import com.galmevex.event.UIEvent;
import com.galmevex.global.BaseApp;
import com.galmevex.global.ParamKey;
import com.galmevex.jpush.JPushUtil;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.activity.shop.ShopDetailActivity;
import com.galmevex.ui.fragment.GuanjianKnowledgeFragment;
import com.galmevex.ui.fragment.home.HomeFragment;
import com.galmevex.ui.fragment.home.HomeVpContainerFragment;
import com.galmevex.ui.fragment.mine.MineFragment2;
import com.galmevex.util.LogKw;
import com.galmevex.util.PrefereUtils;

import java.util.List;
import java.util.Set;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity {

    private RelativeLayout rl_window;
    /**
     * lastPos and currentPos are indexes into mFragments and match tab positions, since fragments
     * and tabs are both built in the same 0..4 order.
     */
    private int lastPos = 0;
    private int currentPos = 0;
    /**
     * Icons are matched to R.array.main_tables by index, so the string array needs at most five
     * entries or tabIcons[i] goes out of bounds.
     */
    private int[] tabIcons = {R.drawable.table_home_selector, R.drawable.table_product_selector,
            R.drawable.table_qipei_selector, R.drawable.table_guanjiankownledge_selector, R.drawable.table_mine_selector};

    private TabLayout mTabLayout;
    private SupportFragment[] mFragments = new SupportFragment[5];

    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 means the first
     * press always shows the toast.
     */
    private long exitTime = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_root;
    }

    @Override
    protected void initUI() {
        if (BaseApp.isLogin()) {
            EmUtils.loginEase(getUserPhone());
            JPushUtil.startPush(getApplicationContext(),
                    PrefereUtils.getInstance().getLastPhone());
        } else {
            EmUtils.logoutEase();
            JPushUtil.stopPush(getApplicationContext());
        }
        initView();
        initChildFragment();
        initShopCart();
    }


    /**
     * Only adds the target class to the Intent, so a caller holding a non-Activity Context would
     * need to add a new-task flag itself.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageViewInFragment(HomeActivity.this, null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refetches the cart count whenever the user comes back from another activity, because the
        // count may have changed there.
        initShopCart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged-out users have no chat conversations to resolve, so the profile lookup is
        // skipped.
        if (!BaseApp.isLogin()) return;
        //获取会话用户的昵称和头像并保存
        Set<String> set = EmUtils.getCvs();
        // Joins the conversation user names with commas and drops the trailing one, for example
        // {"a","b"} gives "a,b," and then "a,b", so one request covers all of them.
        if (set != null && set.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (String str : set) {
                sb.append(str);
                sb.append(",");
            }
            sb.deleteCharAt(sb.length() - 1);
            ApiClient.getUserApi().getEaseUser(ApiClient.toMap(new String[][]{
                    {"token", getToken()},
                    {"username", sb.toString()},
            }), new ApiCallback<List<EmUser>>() {
                @Override
                public void onApiSuccess(List<EmUser> list) {
                    for (int i = 0; i < list.size(); i++) {
                        // The shop name is shown when present and the personal nickname otherwise;
                        // the avatar falls back to a fixed string when empty, and both are cached
                        // per login name through EmUtils.saveEaseUser.
                        String nickname =
                                TextUtils.isEmpty(list.get(i).getShop_name()) ?
                                        list.get(i).getUser_nickname() : list.get(i).getShop_name();
                        String imgUrl =
                                TextUtils.isEmpty(list.get(i).getAvatar()) ?
                                        "2131558428" : list.get(i).getAvatar();
                        EmUtils.saveEaseUser(list.get(i).getUser_login(), nickname, imgUrl);
                    }
                }
            });
        }
     }






    /**
     * 获取购物车数量
     */
    private void initShopCart() {
        // Logged-out users get no request, so the badge keeps whatever state it had.
        if (BaseApp.isLogin()) {
            ApiClient.getCartApi().getShopCartNum(getToken(), new ApiCallback<CartNum>() {
                @Override
                public void onApiSuccess(CartNum cartNum) {
                    setUnReadCount(cartNum.getNum());
                }
            });
        }
    }


    /**
     * The badge sits inside the custom view of the tab at index 3; counts of zero or below hide
     * it, and positive counts show the number as text.
     */
    private void setUnReadCount(int count) {
        if (count > 0) {
            TextView tv = (TextView) mTabLayout.getTabAt(3).getCustomView().findViewById(R.id.unread_count);
            tv.setText(count + "");
            tv.setVisibility(View.VISIBLE);
        } else {
            TextView tv = (TextView) mTabLayout.getTabAt(3).getCustomView().findViewById(R.id.unread_count);
            tv.setVisibility(View.GONE);
        }
    }


    /**
     * 添加子Fragment
     */
    private void initChildFragment() {
        // A non-null HomeFragment means the fragment manager restored the fragments after
        // recreation, so new instances would stack on top of the restored ones.
        SupportFragment homeFragment = findFragment(HomeFragment.class);
        if (homeFragment == null) {
            mFragments[0] = HomeFragment.newInstance();
            mFragments[1] = ProductCatFragment.Companion.newInstance();
            mFragments[2] = GuanjianLopperFramment.Companion.newInstance(GuanjianLooperType.LOOPER);
            mFragments[3] = GuanjianKnowledgeFragment.newInstance();
            mFragments[4] = MineFragment2.Companion.newInstance();
            // Loads all five roots into R.id.container with index 0 shown and the rest hidden, so
            // later tab switches only show and hide them.
            loadMultipleRootFragment(R.id.container, 0, mFragments[0], mFragments[1], mFragments[2], mFragments[3], mFragments[4]);
        } else {
            // 这里库已经做了Fragment恢复,所有不需要额外的处理了, 不会出现重叠问题
            // 这里我们需要拿到mFragments的引用
            mFragments[0] = homeFragment;
            mFragments[1] = findFragment(ProductCatFragment.class);
            mFragments[2] = findFragment(GuanjianLopperFramment.class);
            mFragments[3] = findFragment(GuanjianKnowledgeFragment.class);
            mFragments[4] = findFragment(MineFragment2.class);
        }
    }

    public void setTabSelection() {
        // Shows the fragment for the new tab and hides the one for the previous tab, so it must
        // only run after initChildFragment has filled mFragments.
        showHideFragment(mFragments[currentPos], mFragments[lastPos]);
    }

    private void initView() {
        this.rl_window = findViewById(R.id.ll_global);
        lastPos = 0;
        mTabLayout = findViewById(R.id.tab_bottom);
        // Each tab gets a custom view inflated from R.layout.tab_view, which is also where
        // setUnReadCount looks for the badge.
        String[] titles = getResources().getStringArray(R.array.main_tables);
        for (int i = 0; i < titles.length; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.tab_view, null);
            ImageView im = view.findViewById(R.id.table_img);
            TextView txt = view.findViewById(R.id.tab_name);
            im.setImageResource(tabIcons[i]);
            txt.setText(titles[i]);
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setCustomView(view);
            mTabLayout.addTab(tab, i);
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab whose position equals lastPos returns early; while lastPos is
                // still 0, this keeps a selection of tab 0 during initView from touching
                // mFragments before initChildFragment has filled it.
                if (lastPos == tab.getPosition()) {
                    return;
                }
                lastPos = currentPos;
                currentPos = tab.getPosition();
                rl_window.setBackgroundColor(Color.parseColor("#fc4142"));
                setTabSelection();
                // Switching back to the home tab also resets its inner pager container to its
                // first page, when both fragments can be found.
                if (currentPos == 0) {
                    HomeFragment homeFragment = (HomeFragment) mFragments[0];
                    if (homeFragment != null) {
                        HomeVpContainerFragment vpContainerFragment = homeFragment.findChildFragment(HomeVpContainerFragment.class);
                        if (vpContainerFragment != null) {
                            vpContainerFragment.selectPos(0);
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Stores the position being left, so the onTabSelected check can skip a selection
                // of the same tab.
                lastPos = tab.getPosition();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Makes tab 0 the starting tab.
        setSelected(0);
    }


    /**
     * id is a tab position from 0 to 4; any other value gives a null tab here.
     */
    public void setSelected(int id) {
        mTabLayout.getTabAt(id).select();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(HomeTabEvent tabEvent) {
        // The sticky event is removed after use so that a later registration does not select the
        // same tab again.
        setSelected(tabEvent.getNum());
        EventBus.getDefault().removeStickyEvent(HomeTabEvent.class);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UIEvent event) {
        // Only the flag that the existing comment marks as a cart update is handled; every other
        // flag is ignored.
        switch (event.flag) {
            case 1092://购物车已更新
                initShopCart();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for the QR capture request are handled, and an intent without
        // extras is ignored.
        if (resultCode == RESULT_OK && requestCode == ParamKey.REQUEST_CAPTCHER_QRCODE) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                LogKw.e("二维码扫描结果--->" + result);
                // Text after the last '#' is read as key=value pairs split on '=' and '&'; for
                // example "x#a=1&shop_id=42" gives ["a","1","shop_id","42"] and opens shop 42,
                // while a value that is not a number shows an error toast.
                if (result.contains("#")) {
                    String param = result.substring(result.lastIndexOf("#")
                            + 1, result.length());

                    String[] keysAndValues = param.split("[=&]");
                    for (int i = 0; i < keysAndValues.length; i++) {
                        if (keysAndValues[i].equals("shop_id") && i + 1 < keysAndValues.length) {
                            try {
                                int shopId = Integer.parseInt(keysAndValues[i + 1]);
                                ShopDetailActivity.start(HomeActivity.this, shopId);
                            } catch (NumberFormatException e) {
                                showToastError("解析二维码失败");
                            }
                        }
                    }
                } else if (result.startsWith("http")) {
                    WebPageActivity.start(this, result, "扫描结果");
                } else {
                    showToastSuccess("解析结果:" + result);
                }
            } else if (bundle.getInt("result_type") == 2) {
                showToastError("解析二维码失败");
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A first back press, or one more than 2000 ms after the last toast, only shows the
            // toast, records the time and consumes the event; a second press within that window
            // exits.
            if ((System.currentTimeMillis() - exitTime) > 2000) {  //System.currentTimeMillis()无论何时调用，肯定大于2000
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
                return true;
            } else {
                if ( BaseApp.isLogin()) {
                    //退到后台
                    moveTaskToBack(true);
                }
                // On exit all tracked activities are finished, and logged-in users also have the
                // task moved to the background first.
                ActivitysManager.getInstance().killAllActivity();
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
