/*
 * Shows the merchant application form, fills it from the user's existing shop record, and submits
 * a new or repeated application. initData fetches the shop, and initView copies its status, phone,
 * region ids, coordinates, address, licence image and category ids into fields. Depending on the
 * status, initView then locks the form or prefills it. Picker screens opened from onClick report
 * back through onActivityResult, which updates the address, category ids, licence image or type
 * label. submitData validates with checkParameter, overlays any newly picked region and checks the
 * shop name on the server, and only on success does createShop send the application, post a sticky
 * event and close the screen.
 */
package com.galmevex.ui.activity.mine.store;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.base.Result;
import com.galmevex.bean.shop.ShopInfo;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.widget.EditTextWithMaxNum;
import com.galmevex.event.UIEvent;
import com.galmevex.global.ParamKey;
import com.galmevex.model.AreaInfo;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.activity.ShopApplyGoodsCatSelectActivity;
import com.galmevex.ui.activity.shop.ShopLienceEditActivity;
import com.galmevex.util.PopUtil;
import com.galmevex.util.PrefereUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

//商家入驻申请界面
public class StoreCertifyActivity extends BaseActivity implements View.OnClickListener {
    @Bind(com.teldenex.R.id.titlebar)
    CommonTitleBar title;
    @Bind(R.id.phone_num_text)
    TextView phone_num_text;
    @Bind(R.id.contact_text)
    EditText contact_text;//联系人
    @Bind(R.id.store_name_text)
    EditText store_name_text;//店铺名称
    @Bind(R.id.store_address_container)
    RelativeLayout store_address_container;//店铺地址
    @Bind(R.id.store_address_text)
    TextView store_address_text;//店铺地址
    @Bind(R.id.store_type_container)
    RelativeLayout store_type_container;//店铺类型
    @Bind(R.id.store_type_text)
    TextView store_type_text;//店铺类型
    @Bind(R.id.next_step_btn)
    Button next_step_btn;//下一步按钮
    @Bind(R.id.store_goods_cat_container)
    RelativeLayout store_goods_cat_container;
    @Bind(R.id.store_goods_cat_text)
    TextView store_goods_cat_text;

    @Bind(com.teldenex.R.id.main_business_et)
    EditTextWithMaxNum main_business_et;

    @Bind(R.id.store_licence)
    TextView store_licence;

    /**
     * contact, storename and storeaddress are reread from the form inside checkParameter, so
     * createShop sees the values from the latest validation.
     */
    private String contact, storename, storetype, storeaddress;
    /**
     * selGoodsCatId holds comma-joined category ids, built by initView or returned by the category
     * picker, and is split on commas in createShop.
     */
    private String mobile, selGoodsCatId;
    private String addressArea;//省市区
    private String addressDetails;//具体地址
    private AreaInfo areaInfo;//地理位置信息
    /**
     * Region ids and coordinates start as the loaded shop's values and are replaced from areaInfo
     * on submit when a new address was picked.
     */
    private int province, city, area;
    private double longitude, latitude;
    /**
     * Image value returned by the licence editor. When it is null or empty, the licence label
     * reads 未上传.
     */
    String shopLicenceImg;

    /**
     * -1 locks the form as under review, 0 prefills it for reapplying, and -2 uses the last stored
     * phone.
     */
    private int shop_status;

    /**
     * Launches the screen with no extras and without expecting a result.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, StoreCertifyActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.store_certify_activity_layout;
    }

    @Override
    protected void initUI() {
        initEvent();
    }

    /**
     * Routes five views and the title's left text to onClick. Because shopLicenceImg is still null
     * here, the licence label first reads 未上传 until the shop loads.
     */
    private void initEvent() {
        title.setRightStyleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is anchored to the view with id setting_img, looked up at click time.
                PopUtil.showPopupMsg(StoreCertifyActivity.this, findViewById(R.id.setting_img));
            }
        });
        title.setLeftTextClickListener(this);
        store_address_container.setOnClickListener(this);
        store_type_container.setOnClickListener(this);
        store_goods_cat_container.setOnClickListener(this);
        next_step_btn.setOnClickListener(this);
        store_licence.setOnClickListener(this);
        main_business_et.setTextHint("请输入主营产品");
        main_business_et.setMaxNum("100");
        setLicenceEditStatus();
    }

    private void setLicenceEditStatus() {
        store_licence.setText(TextUtils.isEmpty(shopLicenceImg) ? "未上传" : "已上传");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matched on the result code alone, whatever the request code, so any screen returning
        // 2000 sets the type label. The type picker is started with request code 200.
        if (resultCode == 2000) {//商店类别回调
            store_type_text.setText(data.getStringExtra("currentType"));
        }
        // The remaining pickers return RESULT_OK and are told apart by request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == ParamKey.REQUEST_EDIT_SHOP_ADDRESS) {
                addressArea = data.getStringExtra("adressArea");
                addressDetails = data.getStringExtra("adressDetail");
                areaInfo = (AreaInfo) data.getSerializableExtra("bundle");
                // areaInfo is kept until submit, where it replaces the region ids and coordinates
                // loaded from the shop.
                store_address_text.setText(addressArea + addressDetails);
            } else if (requestCode == ParamKey.REQUEST_CODE_SELECT_GOODS_CAT) {
                selGoodsCatId = data.getStringExtra("data");
                // The label only marks that a choice exists. The ids themselves live in
                // selGoodsCatId.
                store_goods_cat_text.setText("已选择");
            } else if (requestCode == ParamKey.REQUEST_EDIT_SHOP_LIENCE) {
                shopLicenceImg = data.getStringExtra("data");
                setLicenceEditStatus();
            }
        }
    }

    @Override
    protected void initData() {
        ApiClient.getShopApi().getMyShop(getToken(), new Callback<Result<ShopInfo>>() {
            @Override
            public void success(Result<ShopInfo> shopInfoResult, Response response) {
                if (shopInfoResult.isOk()) {
                    initView(shopInfoResult.getData());
                } else if (shopInfoResult.getCode() == 500) {
                    mobile = PrefereUtils.getInstance().getLastPhone();
                    phone_num_text.setText(mobile);
                } else {
                    showToastError(shopInfoResult.getMessage());
                }
            }

            // A network failure is ignored, leaving the form empty with no message.
            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    private void initView(ShopInfo shopInfo) {
        shop_status = shopInfo.getStatus();
        mobile = shopInfo.getMobile();
        province = shopInfo.getProvince();
        city = shopInfo.getCity();
        area = shopInfo.getArea();
        longitude = shopInfo.getLongitude();
        latitude = shopInfo.getLatitude();
        addressDetails = shopInfo.getAddress();
        shopLicenceImg = shopInfo.getZizhao_img();
        setLicenceEditStatus();
        phone_num_text.setText(mobile);
        // Under review: fills every field and disables input, the licence label and the submit
        // button.
        if (shop_status == -1) {
            contact_text.setEnabled(false);
            store_name_text.setEnabled(false);
            // Containers are made unclickable rather than disabled. This holds only because
            // initEvent already attached their listeners, since setOnClickListener would make them
            // clickable again.
            store_type_container.setClickable(false);
            store_goods_cat_container.setClickable(false);
            store_address_container.setClickable(false);
            main_business_et.setEnabled(false);
            next_step_btn.setEnabled(false);
            store_licence.setEnabled(false);
            contact_text.setText(shopInfo.getContact());
            store_name_text.setText(shopInfo.getShop_name());
            store_type_text.setText(shopInfo.getShop_type());
            store_address_text.setText(shopInfo.getProvince_text() + shopInfo.getCity_text() + shopInfo.getArea_text() + shopInfo.getAddress());
            store_goods_cat_text.setText("已编辑");
            main_business_et.setText(shopInfo.getMain_product());
            next_step_btn.setText("正在审核中");
        } else if (shop_status == 0) {
            // Rejected or reapplying: fields are prefilled but stay editable.
            next_step_btn.setText("重新申请");
            contact_text.setText(shopInfo.getContact());
            store_name_text.setText(shopInfo.getShop_name());
            store_type_text.setText(shopInfo.getShop_type());
            store_address_text.setText(shopInfo.getProvince_text() + shopInfo.getCity_text() + shopInfo.getArea_text() + shopInfo.getAddress());
            main_business_et.setText(shopInfo.getMain_product());
        } else if (shop_status == -2) {
            // The stored last phone replaces the shop's mobile that was read above.
            mobile = PrefereUtils.getInstance().getLastPhone();
            phone_num_text.setText(mobile);
        }

        // Joins category ids with commas and drops the trailing one. For example, ids 3 and 7 give
        // "3,7," and then "3,7", and a single id 5 gives "5," (length 2) and then "5". With no
        // categories the string stays empty, and checkParameter later rejects it.
        StringBuilder sBuilder = new StringBuilder();
        for (int i = 0; i < shopInfo.getCategory_infos().size(); i++) {
            sBuilder.append(shopInfo.getCategory_infos().get(i).getCategory_id()).append(",");
        }
        String ids = sBuilder.toString();
        if (ids.length() >= 2) {
            sBuilder.delete(ids.length() - 1, ids.length());
        }
        selGoodsCatId = sBuilder.toString();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.next_step_btn:
                submitData();
                break;
            case R.id.store_address_container://店铺地址
                // Passes the current area and detail so the address screen can prefill them, and
                // tags the result with REQUEST_EDIT_SHOP_ADDRESS.
                ModifyStoreAddressActivity.start(this, addressArea, addressDetails, ParamKey.REQUEST_EDIT_SHOP_ADDRESS);//启动activity带回传标记
                break;
            case R.id.store_type_container://店铺类型
                Intent intent = new Intent(this, StoreTypeActivity.class);
                // Started with request code 200, but its result is recognised by result code 2000.
                startActivityForResult(intent, 200);//显示供选择的类型列表
                break;
            case R.id.store_goods_cat_container:
                // Hands the picker the current comma-joined ids so it can show what is already
                // chosen.
                ShopApplyGoodsCatSelectActivity.Companion.start(this, selGoodsCatId, false);
                break;
            case R.id.store_licence:
                ShopLienceEditActivity.Companion.start(this, shopLicenceImg);
                break;
        }
    }

    private void submitData() {
        // Validation also refreshes contact, storename and storeaddress, which the requests below
        // use.
        if (checkParameter()) {
            // Without a new address pick, the region ids and coordinates stay as loaded from the
            // shop.
            if (areaInfo != null) {
                province = areaInfo.getProvince();
                city = areaInfo.getCity();
                area = areaInfo.getArea();
                longitude = areaInfo.getLongitude();
                latitude = areaInfo.getLatitude();
            }

            // The progress state is cleared by showContent only in createShop's error paths. On
            // success the screen finishes instead.
            showProgress();
            // createShop is reached only from onApiSuccess, so a shop name the server rejects
            // stops the submission. toMap pairs each key with its value.
            ApiClient.getShopApi().checkShopName(ApiClient.toMap(new String[][]{{"token", getToken()}, {"shop_name", storename}}), new ApiCallback<Void>() {
                @Override
                public void onApiSuccess(Void data) {
                    createShop();
                }
            });
        }
    }

    private void createShop() {
        // The ids are sent as an array, so "3,7" becomes ["3","7"]. mobile comes from the loaded
        // shop or from preferences.
        ApiClient.getUserApi().createshop(getToken(), contact, mobile, storename, province,
                city, area, addressDetails, longitude, latitude,
                selGoodsCatId.split(","), main_business_et.getText(), shopLicenceImg, new Callback<Result<Void>>() {
                    @Override
                    public void success(Result<Void> result, Response response) {
                        if (result.isOk()) {
                            // Posted as sticky, so a subscriber that registers after this screen
                            // finishes still receives it.
                            EventBus.getDefault().postSticky(new UIEvent(1365));
                            finish();
                        } else {
                            showContent();
                            showToastError(result.getMessage());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        showContent();
                        showToastError("网络连接失败");
                    }
                });
    }

    /**
     * Checks fields in a fixed order and stops at the first failure with a toast. The store type
     * and licence are not checked here.
     */
    private boolean checkParameter() {
        contact = contact_text.getText().toString().trim();
        if (contact == null || contact.equals("")) {
            showToastError("联系人不能为空");
            return false;
        }
        storename = store_name_text.getText().toString().trim();
        if (storename == null || storename.equals("")) {
            showToastError("公司名称不能为空");
            return false;
        }
        // Validated through the label text, so an address prefilled by initView passes even when
        // no new address was picked.
        storeaddress = store_address_text.getText().toString().trim();
        if (storeaddress == null || storeaddress.equals("")) {
            showToastError("地址不能为空");
            return false;
        }
        if (TextUtils.isEmpty(selGoodsCatId)) {
            showToastError("请选择产品分类");
            return false;
        }

        // The main product text must be non-empty.
        if (TextUtils.isEmpty(main_business_et.getText())) {
            showToastError("请输入主营产品");
            return false;
        }

        return true;
    }

}
