/*
 * Shows and edits the signed-in seller's shop profile. initData fetches the shop with the user
 * token into mShopInfo, and showShopData fills each row with either the value itself or a
 * selected/edited status. Tapping a row opens an editor. Text fields and the address use request
 * codes and come back through onActivityResult, which sends the change through one of the two
 * updateShopInfo overloads and fetches the shop again on success. Editors started without a
 * request code save on their own, and onRestart refetches so their changes appear. selGoodsCatId
 * and shopIntro carry the category ids and intro text between the fetch, the editors and the
 * update calls.
 */
package com.galmevex.ui.activity.mine.store;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.shop.ShopBrand;
import com.galmevex.bean.shop.ShopCategory;
import com.galmevex.bean.shop.ShopInfo;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.global.ParamKey;
import com.galmevex.model.AreaInfo;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.activity.ShopApplyGoodsCatSelectActivity;
import com.galmevex.ui.activity.mine.EditActivity;
import com.galmevex.ui.activity.mine.newgoods.EditGoodsDescActivity;
import com.galmevex.ui.activity.shop.ShopLienceEditActivity;
import com.galmevex.ui.activity.shop.ShopMainProdcutEditActivity;

import java.util.ArrayList;

public class ModifyStoreDataActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.title)
    CommonTitleBar title;
    @Bind(R.id.phone_num_text)
    TextView mPhoneNumText;
    @Bind(R.id.store_name)
    TextView mStoreName;
    @Bind(R.id.contact_user_name)
    TextView mContactUserName;
    @Bind(R.id.contact_user_mobile)
    TextView mContactUserMobile;
    @Bind(R.id.store_address)
    TextView mStoreAddress;
    @Bind(R.id.main_class_text)
    TextView mMainClassText;
    @Bind(R.id.main_brand_text)
    TextView mMainBrandText;
    @Bind(R.id.choose_main_car_type_text)
    TextView mChooseMainCarTypeText;
    @Bind(R.id.main_car_model_layout)
    LinearLayout mMainCarModelLayout;
    @Bind(R.id.store_photo_text)
    TextView mStorePhotoText;

    /**
     * Null until the first getMyShop success, and replaced by each later fetch. showShopData reads
     * it without null checks, so it must only run from that success callback.
     */
    private ShopInfo mShopInfo;
    @Bind(R.id.store_chuanzhen)
    TextView store_chuanzhen;
    @Bind(R.id.store_webpage)
    TextView store_webpage;
    @Bind(R.id.store_intro)
    TextView store_intro;
    @Bind(R.id.store_licence)
    TextView store_licence;
    @Bind(R.id.store_goods_cat_text)
    TextView store_goods_cat_text;
    @Bind(R.id.store_main_product_text)
    TextView store_main_product_text;

    /**
     * Opens the screen with a plain startActivity; the caller gets no result back.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ModifyStoreDataActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initUI() {
        // The left title text is routed to this activity's click handling.
        title.setLeftTextClickListener(this);

    }

    @Override
    protected void initData() {
        // mShopInfo and the rows change only inside onApiSuccess, so a failed fetch leaves the
        // previous data on screen.
        ApiClient.getShopApi().getMyShop(getToken(), new ApiCallback<ShopInfo>() {
            @Override
            public void onApiSuccess(ShopInfo data) {
                mShopInfo = data;
                showShopData();
            }
        });

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refetching here picks up edits saved by screens that were opened without a request code,
        // such as brands, cars, main categories and photos, because those screens update the
        // server directly.
        initData();
    }

    private void showShopData() {
        // The phone row comes from the logged-in user, not from the shop record.
        mPhoneNumText.setText(getUserPhone());
        mStoreName.setText(mShopInfo.getShop_name());
        mContactUserName.setText(mShopInfo.getContact());
        mContactUserMobile.setText(mShopInfo.getMobile());
        // The four parts are joined with no separator, so a province "A", city "B", area "C" and
        // address "D" show as "ABCD".
        mStoreAddress.setText(mShopInfo.getProvince_text() + mShopInfo.getCity_text() + mShopInfo.getArea_text() + mShopInfo.getAddress());

        // Builds the comma list of category ids that is handed to the category picker. For
        // example, ids 3 and 7 become "3,7," here, and the trailing comma is removed below.
        StringBuilder cat_ids = new StringBuilder();
        for (int i = 0; i < mShopInfo.getCategory_infos().size(); i++) {
            cat_ids.append(mShopInfo.getCategory_infos().get(i).getCategory_id()).append(",");
        }
        String ids = cat_ids.toString();
        // The last character is removed only when there is at least one id plus its comma. An
        // empty list leaves "" so the picker starts with nothing selected.
        if (ids.length() >= 2) {
            cat_ids.delete(ids.length() - 1, ids.length());
        }
        selGoodsCatId = cat_ids.toString();

        // This text is replaced further down by showShopIntroEditStatus, so the row ends up
        // showing a status, not the intro text.
        store_intro.setText(mShopInfo.getCompany_profile());
        store_chuanzhen.setText(mShopInfo.getFax());
        // The row shows "未选择" (not selected) for zero categories, or the count; three categories
        // give "已选择3类".
        store_goods_cat_text.setText(mShopInfo.getCategory_infos().size() == 0 ? "未选择" : "已选择" + mShopInfo.getCategory_infos().size() + "类");

        store_webpage.setText(mShopInfo.getWebsite());
        store_licence.setText(TextUtils.isEmpty(mShopInfo.getZizhao_img()) ? "未上传" : "已上传");
        // The main class row uses the same category list as the goods category row, so both always
        // show the same count.
        mMainClassText.setText(mShopInfo.getCategory_infos().size() == 0 ? "未选择" : "已选择" + mShopInfo.getCategory_infos().size() + "类");
        mMainBrandText.setText(mShopInfo.getBrand_infos().size() == 0 ? "未选择" : "已选择" + mShopInfo.getBrand_infos().size() + "类");
        mChooseMainCarTypeText.setText(mShopInfo.getCar_infos().size() == 0 ? "未选择" : "已选择" + mShopInfo.getCar_infos().size() + "类");

        // Counts photos by splitting the comma-separated pic string, so "a.jpg,b.jpg" gives
        // "已选择2". Unlike the other counts, this one has no "类" suffix.
        mStorePhotoText.setText(TextUtils.isEmpty(mShopInfo.getPic()) ? "未选择" : "已选择" + mShopInfo.getPic().split(",").length);
        store_main_product_text.setText(TextUtils.isEmpty(mShopInfo.getMain_product()) ? "未编辑" : "已编辑");
        // Keeps the intro text so that the status row and the next intro editor both start from
        // the server value.
        shopIntro = mShopInfo.getCompany_profile();
        showShopIntroEditStatus();
    }

    /**
     * selGoodsCatId is the comma list of category ids sent to the picker and back to the server;
     * shopIntro is the latest intro text, whether fetched or edited.
     */
    private String selGoodsCatId;
    private String shopIntro;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor returns another result code and is ignored, which leaves both the
        // screen and the server unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == ParamKey.REQUEST_EDIT_SHOP_NAME) {
                // EditActivity returns the edited text under the "msg" key; the branches below
                // read the same key.
                final String msg = data.getStringExtra("msg");
                showProgress();
                //先校验店铺名称，通过后再保存
                ApiClient.getShopApi().checkShopName(ApiClient.toMap(new String[][]{{"token", getToken()}, {"shop_name", msg}}), new ApiCallback<Void>() {
                    @Override
                    public void onApiSuccess(Void data) {
                        // Both the save and the label update wait until the server accepts the
                        // name, so a rejected name changes nothing.
                        updateShopInfo(new String[][]{{"shop_name", msg}});
                        mStoreName.setText(msg);
                    }
                });
            } else if (requestCode == ParamKey.REQUEST_EDIT_SHOP_CONTRACT) {
                final String msg = data.getStringExtra("msg");
                // The label changes as soon as the request is sent; the refetch that follows a
                // successful save then redraws every row from the server.
                updateShopInfo(new String[][]{{"contact", msg}});
                mContactUserName.setText(msg);
            } else if (requestCode == ParamKey.REQUEST_EDIT_SHOP_CHUANZHEN) {
                final String msg = data.getStringExtra("msg");
                updateShopInfo(new String[][]{{"fax", msg}});
                store_chuanzhen.setText(msg);
            } else if (requestCode == ParamKey.REQUEST_EDIT_SHOP_WENSITE) {
                final String msg = data.getStringExtra("msg");
                updateShopInfo(new String[][]{{"website", msg}});
                store_webpage.setText(msg);
            } else if (requestCode == ParamKey.REQUEST_EDIT_SHOP_CONTRACT_MOBILE) {
                final String msg = data.getStringExtra("msg");
                updateShopInfo(new String[][]{{"mobile", msg}});
                mContactUserMobile.setText(msg);
            } else if (requestCode == ParamKey.REQUEST_EDIT_SHOP_ADDRESS) {
                String addressArea = data.getStringExtra("adressArea");
                String addressDetail = data.getStringExtra("adressDetail");
                AreaInfo areaInfo = (AreaInfo) data.getSerializableExtra("bundle");
                // The numeric area ids and coordinates are turned into strings with + "" because
                // toMap takes string pairs only.
                updateShopInfo(new String[][]{{"province", areaInfo.getProvince() + ""}, {"city", areaInfo.getCity() + ""},
                        {"area", areaInfo.getArea() + ""}, {"address", addressDetail}, {"longitude", areaInfo.getLongitude() + ""}, {"latitude", areaInfo.getLatitude() + ""}});
                // The row shows the area text from the editor plus the detail, so it can differ
                // from the server's own text until the refetch.
                mStoreAddress.setText(addressArea + addressDetail);
            } else if (requestCode == ParamKey.REQUEST_EDIT_GOODS_DESC) {
                // shopIntro is set before the request so the status row and the next intro editor
                // use the new text right away.
                shopIntro = data.getStringExtra("desc");
                updateShopInfo(new String[][]{{"company_profile", shopIntro}});
                showShopIntroEditStatus();
            } else if (requestCode == ParamKey.REQUEST_CODE_SELECT_GOODS_CAT) { //选择经营品类
                selGoodsCatId = data.getStringExtra("data");
                // Goes to the String[] overload. For example, "3,7" becomes {"3","7"}.
                updateShopInfo(selGoodsCatId.split(","));
            } else if (requestCode == ParamKey.REQUEST_EDIT_SHOP_MAIN_PRODUCT) {
                // The main product and licence rows get no setText here; their status changes only
                // after the refetch that follows a successful save.
                String mainProduct = data.getStringExtra("data");
                updateShopInfo(new String[][]{{"main_product", mainProduct}});
            }else if (requestCode == ParamKey.REQUEST_EDIT_SHOP_LIENCE) {
                String licenceImg = data.getStringExtra("data");
                updateShopInfo(new String[][]{{"zizhao_img", licenceImg}});
            }
        }
    }


    /**
     * The row only shows whether an intro exists ("已编辑" edited, "未编辑" not edited), never the text
     * itself.
     */
    private void showShopIntroEditStatus() {
        if (!TextUtils.isEmpty(shopIntro)) {
            store_intro.setText("已编辑");
        } else {
            store_intro.setText("未编辑");
        }
    }

    //修改店铺信息
    private void updateShopInfo(String[][] params) {
        // Each inner array is a {key, value} pair that toMap turns into the request fields. A
        // successful save triggers initData, which reloads mShopInfo and redraws every row.
        showProgress();
        ApiClient.getShopApi().updateShopInfo(getToken(), ApiClient.toMap(params), new ApiCallback<Void>() {
            @Override
            public void onApiSuccess(Void data) {
                initData();
            }
        });
    }

    /**
     * The category overload sends the ids as an array, not as key/value pairs, and then refetches
     * the same way.
     */
    private void updateShopInfo(String[] categoryIds) {
        showProgress();
        ApiClient.getShopApi().updateShopInfo(getToken(), categoryIds, new ApiCallback<Void>() {
            @Override
            public void onApiSuccess(Void data) {
                initData();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.modify_seller_store_data_activity;
    }


    @OnClick({R.id.store_name, R.id.contact_user_name, R.id.contact_user_mobile, R.id.store_address, R.id.main_class_text,
            R.id.main_brand_text, R.id.choose_main_car_type_text, R.id.store_photo_text, R.id.store_chuanzhen,
            R.id.store_webpage, R.id.store_intro, R.id.store_licence, R.id.store_goods_cat_text,R.id.store_main_product_text})
    public void onViewClicked(View view) {
        // Every row edits the loaded profile: taps before the first getMyShop success do nothing.
        if (mShopInfo == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.main_class_text:
                // These casts need the lists held by ShopInfo to be ArrayList instances at
                // runtime, because the start methods take ArrayList.
                ChooseMainCategoryActivity.start(this, (ArrayList<ShopCategory>) mShopInfo.getCategory_infos());
                break;

            case R.id.store_name:
                EditActivity.start(this, "店铺名称", mShopInfo.getShop_name(), ParamKey.REQUEST_EDIT_SHOP_NAME);
                break;
            case R.id.contact_user_name:
                EditActivity.start(this, "联系人", mShopInfo.getContact(), ParamKey.REQUEST_EDIT_SHOP_CONTRACT);
                break;
            case R.id.contact_user_mobile:
                EditActivity.start(this, "手机", mShopInfo.getMobile(), ParamKey.REQUEST_EDIT_SHOP_CONTRACT_MOBILE);
                break;
            case R.id.store_address:
                // The address editor receives the whole ShopInfo and returns the area text, the
                // detail and an AreaInfo, which the REQUEST_EDIT_SHOP_ADDRESS branch reads.
                ModifyStoreAddressActivity.start(this, mShopInfo, ParamKey.REQUEST_EDIT_SHOP_ADDRESS);
                break;

            case R.id.main_brand_text:
                // No request code is passed; the brand screen saves the brands itself and closes,
                // and onRestart then refetches them.
                ModifyStoreMainBrandActivity.start(this, (ArrayList<ShopBrand>) mShopInfo.getBrand_infos());
                break;
            case R.id.choose_main_car_type_text:
                ModifyStoreMainCarActivity.start(this, (ArrayList) mShopInfo.getCar_infos());
                break;
            case R.id.store_main_product_text:
                ShopMainProdcutEditActivity.Companion.start(this, mShopInfo.getMain_product());
                break;

            case R.id.store_photo_text:
                ModifyStorePhotoActivity.start(this, mShopInfo.getPic());
                break;
            case R.id.store_chuanzhen:
                EditActivity.start(this, "传真", mShopInfo.getFax(), ParamKey.REQUEST_EDIT_SHOP_CHUANZHEN);
                break;
            case R.id.store_webpage:
                EditActivity.start(this, "网址", mShopInfo.getWebsite(), ParamKey.REQUEST_EDIT_SHOP_WENSITE);
                break;
            case R.id.store_intro:
                // A null intro is passed as "" so the editor always receives a string.
                EditGoodsDescActivity.start(this, shopIntro == null ? "" : shopIntro);
                break;
            case R.id.store_licence:
                ShopLienceEditActivity.Companion.start(this, mShopInfo.getZizhao_img());
                break;
            case R.id.store_goods_cat_text:
                // Passes the current comma id list and a flag that is true only when shop_level is
                // above zero.
                ShopApplyGoodsCatSelectActivity.Companion.start(this, selGoodsCatId, mShopInfo.getShop_level() > 0);
                break;
        }
    }
}
