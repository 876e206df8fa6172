/*
 * Builds and runs a profile screen on a pull-to-zoom scroll view. initUI inflates the header, zoom
 * and content views and hands them to the scroll view, and the lazy init then fetches user info
 * when logged in. getUserInfo's callback caches the result in userInfo and fills the header, the
 * shop row and the membership dates, and onClick reads that cache to route the shop row. A deep
 * pull-down or a sticky EventBus event starts another fetch, and EventBus registration follows
 * onStart and onStop.
 */
package com.galmevex.ui.fragment.mine

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.galmevex.R
import com.galmevex.base.BaseFragment
import com.galmevex.bean.base.Result
import com.galmevex.bean.user.UserInfo
import com.galmevex.chat.EmMessageNotify
import com.galmevex.chat.EmUtils
import com.galmevex.customctrls.CircleImageView
import com.galmevex.customctrls.pulltozoomview.PullToZoomScrollViewEx
import com.galmevex.event.UIEvent
import com.galmevex.global.BaseApp
import com.galmevex.network.ApiCallback
import com.galmevex.network.ApiClient
import com.galmevex.ui.activity.AboutUsActivity
import com.galmevex.ui.activity.LoginActivity
import com.galmevex.ui.activity.message.MessageActivity
import com.galmevex.ui.activity.mine.MineCollectionActivity
import com.galmevex.ui.activity.mine.PersonalInformationActivity
import com.galmevex.ui.activity.mine.SettingActivity
import com.galmevex.ui.activity.mine.ShopManagerActivity
import com.galmevex.ui.activity.mine.TopicManagementActivity
import com.galmevex.ui.activity.mine.store.StoreCertifyActivity
import com.galmevex.util.BaseUtils
import com.galmevex.util.DensityUtil
import com.galmevex.util.PrefereUtils
import com.galmevex.util.TimeUtil
import com.tencent.bugly.beta.Beta
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineFragment2 : BaseFragment(), PullToZoomScrollViewEx.OnScrollListener, View.OnClickListener {

    companion object {
        /**
         * The arguments bundle is empty, so nothing is passed in through it.
         */
        fun newInstance(): MineFragment2 {
            val args = Bundle()
            val fragment = MineFragment2()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * These lateinit views are assigned in initUI, so touching them before onActivityCreated has
     * run throws UninitializedPropertyAccessException.
     */
    private lateinit var iv_user_head : CircleImageView
    private lateinit var tv_user_name: TextView
    private lateinit var iv_is_vip : ImageView
    private lateinit var tv_user_vip_time : TextView
    /**
     * Stays null until the first successful fetch; the shop row in onClick depends on it.
     */
    private var userInfo: UserInfo? = null
    private var zoom_pic: ImageView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mine, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initUI()
        // initUI must run first because red_dot is assigned there.
        EmMessageNotify.getInstance().addView(red_dot)
    }

    private lateinit var red_dot : View
    private lateinit var setting_red_dot: View

    private fun initUI() {
        (requireView().findViewById(R.id.scroll_view) as PullToZoomScrollViewEx).setOnScrollListener(this)

        val headerView = LayoutInflater.from(activity).inflate(R.layout.personal_head_view, null, false)
        iv_user_head = headerView.findViewById(R.id.iv_user_head)
        tv_user_name = headerView.findViewById(R.id.tv_user_name)
        iv_is_vip = headerView.findViewById(R.id.iv_is_shopper)
        tv_user_vip_time = headerView.findViewById(R.id.tv_user_vip_time)
        red_dot = headerView.findViewById(R.id.red_dot)
        setting_red_dot = headerView.findViewById(R.id.setting_red_dot)
        iv_user_head.setOnClickListener(this)
        headerView.findViewById<View>(R.id.header_setting).setOnClickListener(this)
        headerView.findViewById<View>(R.id.header_msg).setOnClickListener(this)

        val zoomView = LayoutInflater.from(activity).inflate(R.layout.personal_zoom_view, null, false)
        zoom_pic = zoomView.findViewById(com.teldenex.R.id.iv_zoom)
        zoom_pic!!.setImageResource(R.drawable.zoom_pic)
        // This has to follow the zoom_pic assignment, because loadUserBanner dereferences zoom_pic
        // with !!.
        loadUserBanner()

        val contentView = LayoutInflater.from(activity).inflate(R.layout.personal_content_view2, null, false)
        contentView.findViewById<View>(R.id.shop_layout).setOnClickListener(this)
        contentView.findViewById<View>(R.id.topic_layout).setOnClickListener(this)
        contentView.findViewById<View>(R.id.collect_layout).setOnClickListener(this)
        contentView.findViewById<View>(R.id.about_layout).setOnClickListener(this)

        // 店铺状态
        shop_status_img = contentView.findViewById(R.id.shop_status_img)
        shop_status_text = contentView.findViewById(R.id.shop_status_text)

        val scrollView = requireView().findViewById<PullToZoomScrollViewEx>(R.id.scroll_view)
        scrollView.setHeaderView(headerView)
        scrollView.setZoomView(zoomView)
        scrollView.setScrollContentView(contentView)
    }

    /**
     * showUpdateStatus reads setting_red_dot, so it relies on initUI having already run.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        initData()
        showUpdateStatus()
    }

    private fun initData() {
        // When logged out nothing is fetched; showLoginStatus resets the header on resume instead.
        if (BaseApp.isLogin()) {
            getUserInfo()
        }
    }

    private fun updateEmUser() {
        val nickname = userInfo?.user_nickname
        // When userInfo is still null, both values passed are null.
        EmUtils.saveCurrentUserInfo(nickname, userInfo?.avatar)
    }

    private fun showLoginStatus() {
        // Only the logged-out case is handled; a logged-in header keeps whatever the last fetch
        // set.
        if (!BaseApp.isLogin()) {
            iv_user_head.setImageResource(R.drawable.ico_touxiang)
            tv_user_name.text = "未登录"
        }
    }

    override fun onResume() {
        super.onResume()
        showLoginStatus()
    }

    override fun onClick(v: View?) {
        // Every click while logged out opens login, including the about row.
        if (!BaseApp.isLogin()) {
            LoginActivity.start(mContext)
            return
        }
        when(v?.id) {
            R.id.shop_layout -> {
                // A tap before the data has arrived only starts a fetch, so the user must tap
                // again once it loads.
                if (userInfo == null) {
                    initData()
                    return
                }
                // Status -2 and -1 both open certification, 0 shows a toast, and 1 opens shop
                // management; any other value does nothing. In the status 1 branch, shop_id and
                // balance are force-unwrapped.
                if (userInfo!!.shop_status == -2) {
                    startActivity(Intent(activity, StoreCertifyActivity::class.java))
                } else if (userInfo!!.shop_status == -1) {
                    startActivity(Intent(activity, StoreCertifyActivity::class.java))
                } else if (userInfo!!.shop_status == 0) {
                    showToastError("您的企业已被禁用")
                } else if (userInfo!!.shop_status == 1) {
                    ShopManagerActivity.start(mContext, userInfo!!.shop_id!!, userInfo!!.balance!!.toDouble())
                }
            }
            R.id.iv_user_head -> PersonalInformationActivity.start(mContext)
            R.id.header_setting -> SettingActivity.start(mContext)
            R.id.header_msg -> MessageActivity.start(mContext)
            R.id.topic_layout -> TopicManagementActivity.start(mContext)
            R.id.collect_layout -> MineCollectionActivity.start(mContext)
            R.id.about_layout -> AboutUsActivity.start(activity)
        }
    }

    private fun showUpdateStatus() {
        // A non-null Bugly upgrade info shows the red dot on the settings entry.
        if (Beta.getUpgradeInfo() == null) {
            setting_red_dot.visibility = View.GONE
        } else {
            setting_red_dot.visibility = View.VISIBLE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun getUserInfo() {
        ApiClient.getUserApi().getUserInfo(getToken(), object : ApiCallback<UserInfo>() {
            override fun onApiSuccess(data: UserInfo) {
                // An answer that comes after the view is gone has nothing left to show.
                if (view == null) return
                userInfo = data
                BaseUtils.glideAvatar(data.avatar, iv_user_head)
                // An empty banner resets the zoom image to the default. A non-empty one is only
                // saved here and is shown the next time loadUserBanner runs (in initUI or on event
                // 1365).
                if (TextUtils.isEmpty(data.banner)) {
                    requireView().findViewById<ImageView>(R.id.iv_zoom)
                            .setImageResource(R.drawable.zoom_pic)
                } else {
                    PrefereUtils.getInstance().saveUserBanner(data.banner)
                }
                PrefereUtils.getInstance().saveAvatar(data.avatar)
                // The shop id is stored only for an active shop (status 1); every other status
                // stores 0.
                PrefereUtils.getInstance().saveMyShopId(if (data.shop_status == 1) data.shop_id else 0)
                var name = data.user_nickname
                // A display name falls back to the formatted mobile when the nickname is empty. A
                // nickname that equals the mobile is formatted the same way, so both cases look
                // alike.
                if (TextUtils.isEmpty(name)) {
                    name = BaseUtils.formatPhone(data.mobile)
                } else if (name == data.mobile) {
                    name = BaseUtils.formatPhone(data.user_nickname)
                }
                // Both branches set the same icon; only the label changes.
                if (data.shop_status == 1) {
                    // 已经是商家
                    shop_status_img.setImageResource(R.drawable.grzx_dianpuguanli)
                    shop_status_text.text = resources.getString(R.string.mine_store_manager)
                } else {
                    shop_status_img.setImageResource(R.drawable.grzx_dianpuguanli)
                    shop_status_text.text = resources.getString(R.string.value_added_service_text)
                }
                if (data.shop_level > 0) { // 会员
                    iv_is_vip.setImageResource(R.drawable.icon_shop_vip)
                    iv_is_vip.visibility = View.VISIBLE
                    tv_user_vip_time.visibility = View.VISIBLE
                    // The times are multiplied by 1000 to go from seconds to milliseconds; for
                    // example, 86400 becomes 86400000 before formatting, and the text reads
                    // "(start-end)".
                    tv_user_vip_time.text = "(${TimeUtil.transformLongTimeFormat(data.expire_time_start * 1000L,"yyyy-MM-dd")}-${TimeUtil.transformLongTimeFormat(data.expire_time_end * 1000L,"yyyy-MM-dd")})"
                } else {
                    iv_is_vip.visibility = View.GONE
                    tv_user_vip_time.visibility = View.GONE
                }
                tv_user_name.text = name
                updateEmUser()
                // This also runs on loads where the progress view was never shown; hiding an
                // already hidden view changes nothing.
                dismissProgress()
            }

            // A failed refresh shows its message and hides the refresh indicator too.
            override fun onApiError(result: Result<*>?) {
                super.onApiError(result)
                // This is guarded because dismissProgress calls requireView, which throws once the
                // view is gone.
                if (view != null) dismissProgress()
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(uiEvent: UIEvent) {
        // Flag 1365 refetches and reloads the banner, while 1638 only refetches. Both remove the
        // sticky event so it is not delivered again on the next register; any other flag is
        // ignored and stays sticky.
        if (uiEvent.flag == 1365) {
            initData()
            loadUserBanner()
            EventBus.getDefault().removeStickyEvent(uiEvent)
        } else if (uiEvent.flag == 1638){
            initData()
            EventBus.getDefault().removeStickyEvent(uiEvent)
        }
    }

    /**
     * This latch stops a single long pull from firing a fetch on every scroll callback.
     */
    private var isLoader = false
    override fun onScroll(scrollY: Int) {
        if (!BaseApp.isLogin()) {
            return
        }
        // scrollY is negative while pulled down. A fetch fires once the pull passes 120dp; if
        // dip2px gives 360 for 120dp, a scrollY of -361 triggers it.
        if (scrollY <= -DensityUtil.dip2px(mContext, 117f)) {
            if (scrollY < -DensityUtil.dip2px(mContext, 120f) && !isLoader) {
                initData()
                showProgress()
                isLoader = true
            }
        }
        // The latch resets only when the view comes back above -50 raw pixels (not dp), so each
        // new pull can fetch again.
        if (scrollY > -50) {
            isLoader = false
        }
    }

    private fun showProgress() {
        (requireView().findViewById(R.id.progress) as LinearLayout).visibility = View.VISIBLE
    }

    private fun dismissProgress() {
        val layout = requireView().findViewById<LinearLayout>(R.id.progress)
        // The 500 ms delay keeps the indicator visible briefly instead of letting it flash.
        layout.postDelayed({
            layout.visibility = View.GONE
        }, 500)
    }

    override fun onStart() {
        super.onStart()
        // Sticky events posted while the fragment was stopped are delivered when it registers
        // here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // After unregistering, non-sticky events sent before the next onStart are missed.
        EventBus.getDefault().unregister(this)
    }

    private fun loadUserBanner() {
        val userBanner: String? = PrefereUtils.getInstance().userBanner
        // A null or empty saved banner leaves the default zoom image in place.
        if (!TextUtils.isEmpty(userBanner)) {
            BaseUtils.glideAdImage(userBanner, zoom_pic!!)
        }
    }

    /**
     * These are assigned in initUI and written by the getUserInfo callback.
     */
    private lateinit var shop_status_img : ImageView
    private lateinit var shop_status_text : TextView
}
