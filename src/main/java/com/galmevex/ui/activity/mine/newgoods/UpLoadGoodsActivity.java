/*
 * Screen for creating a new product listing or editing the one passed in as the "goods" extra,
 * with everything sent in one addGoods request. Uploaded photo URLs live in pics and are shown by
 * a banner; when mIsAddVideo is set, pics[0] is the video's thumbnail and the rest are photos.
 * Category, brand, specs, car styles and sales area are chosen on other screens, and
 * onActivityResult tells them apart by resultCode. Images, video, description and gallery edits
 * come back by requestCode under RESULT_OK. submitData sends only after checkInput has passed and
 * filled the string fields it reads. A picked video starts two parallel uploads, the thumbnail and
 * the file, tied together by mVideoFailed.
 */
package com.galmevex.ui.activity.mine.newgoods;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.google.gson.Gson;
import com.jock.pickerview.view.OptionsPickerView;
import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.AreaListInfo;
import com.galmevex.bean.CarSeriesResponse;
import com.galmevex.bean.CarStylesResponse;
import com.galmevex.bean.EditSpecInfo;
import com.galmevex.bean.GoodsSpec;
import com.galmevex.bean.base.Result;
import com.galmevex.bean.file.QiniuUplodaInfo;
import com.galmevex.bean.goods.CarBrand;
import com.galmevex.bean.goods.GoodsBrand;
import com.galmevex.bean.goods.GoodsCategory;
import com.galmevex.bean.goods.GoodsInfo;
import com.galmevex.bean.goods.GoodsSpecInfo;
import com.galmevex.bean.goods.GoodsUnit;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.dialog.CommonAlertWithoutTitleDialog;
import com.galmevex.customctrls.view.NestFullListView;
import com.galmevex.customctrls.widget.EditTextWithMaxNum;
import com.galmevex.global.ParamKey;
import com.galmevex.model.CarItem;
import com.galmevex.model.CarStyleItem;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.network.GoodsApi;
import com.galmevex.network.UploadFileApi;
import com.galmevex.ui.activity.PhotoPreviewActivity;
import com.galmevex.ui.activity.VideoPlayerActivity;
import com.galmevex.ui.holderview.HolderView;
import com.galmevex.util.ACache;
import com.galmevex.util.BaseUtils;
import com.galmevex.util.BitmapUtil;
import com.galmevex.util.LogKw;
import com.galmevex.util.PrefereUtils;
import com.galmevex.util.ToastUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implements View.OnClickListener so that a single onClick, switching on view id, handles every
 * clickable row.
 */
public class UpLoadGoodsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The title bar's left text asks before closing, and its right "refresh" text is used as the
     * submit button.
     */
    @Bind(com.teldenex.R.id.toolbar)
    CommonTitleBar title;

    /**
     * Pages are the URL strings in pics, in the same order, including the video thumbnail at index
     * 0 when there is one.
     */
    @Bind(R.id.banner)
    ConvenientBanner<String> convenientBanner;
    @Bind(R.id.upload_img_container)
    LinearLayout upload_img_container;
    @Bind(R.id.upload_img_btn)
    ImageView upload_img_btn;
    @Bind(R.id.goods_name_text)
    EditTextWithMaxNum goods_name_text;
    @Bind(R.id.category_layout)
    LinearLayout category_layout;
    @Bind(R.id.category_name)
    TextView category_name;
    @Bind(R.id.brand_container)
    LinearLayout brand_container;
    @Bind(R.id.goods_brand_code)
    TextView goods_brand_code;
    @Bind(R.id.cancle_select_brand)
    TextView cancle_select_brand_text;
    @Bind(R.id.other_brand_container)
    LinearLayout other_brand_container;
    @Bind(R.id.goods_other_brand_code)
    TextView goods_other_brand_code;

    @Bind(R.id.specification_layout)
    LinearLayout specification_layout;
    @Bind(R.id.specification_tip_text)
    TextView specification_tip_text;
    @Bind(R.id.uniform_price_container)
    LinearLayout uniform_price_container;
    @Bind(R.id.input_price_text)
    EditText input_price_text;
    @Bind(R.id.input_shipfee_text)
    EditText input_shipfee_text;
    @Bind(R.id.sale_area_tips)
    TextView sale_area_tips;
    @Bind(R.id.goods_unit_input)
    TextView goods_unit_input;
    @Bind(R.id.package_num_text)
    EditText package_num_text;
    //产品库存
    @Bind(R.id.resp_num)
    EditText mRespNumText;
    @Bind(R.id.package_unit_text)
    TextView package_unit_text;
    @Bind(R.id.goods_buy_start_text)
    EditText goods_buy_start_text;
    @Bind(R.id.goods_buy_start_unit_tip)
    TextView goods_buy_start_unit_tip;
    @Bind(R.id.goods_buy_step_text)
    EditText goods_buy_step_text;
    @Bind(R.id.goods_buy_step_unit_tip)
    TextView goods_buy_step_unit_tip;
    @Bind(R.id.suit_car_type)
    LinearLayout suit_car_type;
    @Bind(R.id.suit_car_type_text)
    TextView suit_car_type_text;
    @Bind(R.id.goods_attr_container)
    NestFullListView goods_attr_container;
    @Bind(R.id.banner_container)
    RelativeLayout banner_container;
    @Bind(R.id.tv_edit_detail_tip)
    TextView mTvEditDetailTip;

    @Bind(R.id.sales_area_container)
    LinearLayout sales_area_container;

    @Bind(R.id.upload_img_container_buttom)
    LinearLayout upload_img_container_buttom;

    /**
     * Chosen car styles. Null until initCarStyle or a 3000 result sets it; null and empty both
     * count as none.
     */
    private ArrayList<CarStyleItem> items;
    /**
     * Category used for cid in submitData, set from the edited goods or from a 1000 result.
     */
    private GoodsCategory mGoodsCategory;

    /**
     * Listed brand. Null means none is selected, so submitData sends "0" and the cancel text stays
     * hidden. mInputBrand holds the free-text brand from the other field.
     */
    private GoodsBrand brand;
    private String mInputBrand;
    /**
     * Description text. A null value is sent as an empty string.
     */
    private String mContent;

    /**
     * Uploaded image URLs in banner order: an optional thumbnail first, then photos. Appends from
     * fileCallback and thumbnail inserts must keep this order.
     */
    private List<String> pics = new ArrayList<>();

    /**
     * main_list and deputy_list hold the first and second spec's options. nest_list holds one
     * entry per combination with its price, and its order fixes the order of price_list.
     */
    private ArrayList<EditSpecInfo> main_list;
    private ArrayList<EditSpecInfo> deputy_list;
    private ArrayList<EditSpecInfo> nest_list;

    /**
     * Names of the two specs. An empty main_text means the goods has no specs, so checkInput then
     * requires a uniform price.
     */
    private String main_text;
    private String deputy_text;
    /**
     * Selected sales areas; checkInput turns their ids into cities.
     */
    private ArrayList<AreaListInfo> area_have;
    private String[] cities;

    /**
     * Filled from the views by checkInput just before submitData reads them.
     */
    private String goodsName;
    private String goodsUnit;
    private String packageNum;
    private String mRespNum;
    private String packageUnit;
    private String shippingFee;
    private String price;
    private GoodsInfo mGoodsInfo;

    //视频资料
    private boolean mIsAddVideo;
    // Set when the picked video or its thumbnail failed: the other half is then not attached.
    private boolean mVideoFailed;
    //七牛视频地址
    private String mVideoUrl;
    //视频封面图地址
    private String mVideoThumbUrl;

    /**
     * Opens in create mode, since no goods is passed.
     */
    public static void start(Context context) {
        start(context, null);
    }

    /**
     * goodsInfo may be null. initUI reads the extra back, and null then means a new listing.
     */
    public static void start(Context context, GoodsInfo goodsInfo) {
        Intent intent = new Intent(context, UpLoadGoodsActivity.class);
        intent.putExtra("goods", goodsInfo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.upload_goods_activity;
    }

    /**
     * Reads the goods, wires the title bar, sets up the name field, banner size and unit picker,
     * and then fills the fields when editing.
     */
    @Override
    protected void initUI() {
        mGoodsInfo = (GoodsInfo) getIntent().getSerializableExtra("goods");
        title.setLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        title.setRefreshTextColor(getResources().getColor(R.color.blue));
        title.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitData();
            }
        });
        // The name field allows at most 60 characters.
        goods_name_text.setTextHint(getResources().getString(R.string.please_enter_goods_title));
        goods_name_text.setMaxNum("60");
        // Sizes the banner by the ratio BaseUtils gives for goods pictures.
        BaseUtils.setViewHeightRatio(this, convenientBanner, BaseUtils.getGoodsPicRatio());
        // A single picker serves both unit rows. Each click resets its options and listener, so it
        // always reflects the row last tapped.
        pickerViewUnit = new OptionsPickerView<String>(this);

        // Marks the description unedited for a new listing. When editing, initGoodsInfo sets it
        // again from mContent.
        showDescEditStatus(mGoodsInfo == null ? "" : mGoodsInfo.getGoods_content());
        if (mGoodsInfo != null) initGoodsInfo();
    }

    /**
     * 初始化产品数据
     */
    private void initGoodsInfo() {
        // Copies gallery photos first and then puts the thumbnail in front when a video URL
        // exists. Gallery [a, b] with a video gives pics [thumb, a, b] and sets mIsAddVideo, so
        // submitData later skips index 0.
        for (int i = 0; i < mGoodsInfo.getGallery().size(); i++) {
            pics.add(mGoodsInfo.getGallery().get(i).goods_img);
        }
        if (!TextUtils.isEmpty(mGoodsInfo.getVideo_url())) {
            pics.add(0, mGoodsInfo.getVideo_thumbnail());

            mIsAddVideo = true;
            mVideoUrl = mGoodsInfo.getVideo_url();
            mVideoThumbUrl = mGoodsInfo.getVideo_thumbnail();
        }
        initGoodsPic();

        goods_name_text.setText(mGoodsInfo.getGoods_name());
        category_name.setText(mGoodsInfo.getCategory_name());
        mGoodsCategory = new GoodsCategory(mGoodsInfo.getCid(), mGoodsInfo.getCategory_name());

        // A brand id of 0 means a typed brand. It goes into the other-brand field and brand stays
        // null, which keeps the cancel text hidden.
        if (mGoodsInfo.getBrand_id() == 0) {
            goods_other_brand_code.setText(mGoodsInfo.getBrand_name());
        } else {
            goods_brand_code.setText(mGoodsInfo.getBrand_name());
            brand = new GoodsBrand(mGoodsInfo.getBrand_id() + "", mGoodsInfo.getBrand_name());
        }
        showBrandSelectStatus();
        initGoodsSpec();

        // Uses the same condition as initGoodsSpec, so the label says edited exactly when the spec
        // lists were built.
        showSpecEditStatus(mGoodsInfo.getIs_spec() == 1 && mGoodsInfo.getSpec_info() != null && mGoodsInfo.getSpec_info().size() > 0);
        input_price_text.setText(mGoodsInfo.getPrice());
        input_shipfee_text.setText(mGoodsInfo.getFreight());

        initGoodsArea();
        // These assignments are read again from the views by checkInput, so they only pre-fill the
        // form.
        goods_unit_input.setText(goodsUnit = mGoodsInfo.getUnit());
        package_num_text.setText(packageNum = mGoodsInfo.getPacket_num() + "");
        mRespNumText.setText(mRespNum = mGoodsInfo.getStock() + "");
        package_unit_text.setText(packageUnit = mGoodsInfo.getPacket_unit());
        // Minimum quantity and step are shown but not stored; submitData reads them straight from
        // the views.
        goods_buy_start_text.setText(mGoodsInfo.getMin_sellnum() + "");
        goods_buy_step_text.setText(mGoodsInfo.getIncrease() + "");
        initCarStyle();

        mContent = mGoodsInfo.getGoods_content();
        showDescEditStatus(mContent);
    }

    /**
     * 设置有图或无图的状态
     */
    private void toggleHasPicStatus(boolean isHasPic) {
        // With no pictures the large upload area shows; otherwise the small bottom button shows
        // under the banner.
        upload_img_container.setVisibility(isHasPic ? View.GONE : View.VISIBLE);
        upload_img_container_buttom.setVisibility(isHasPic ? View.VISIBLE : View.GONE);
    }

    private void initGoodsSpec() {
        // Each spec_info row is one combination. main_list and deputy_list keep one entry per spec
        // id, in first-seen order, while nest_list keeps every row. Rows whose first ids are 1, 1
        // and 2 give two main entries and three nest entries, each named spec1_value-spec2_value
        // and holding its price.
        if (mGoodsInfo.getIs_spec() == 1 && mGoodsInfo.getSpec_info() != null && mGoodsInfo.getSpec_info().size() > 0) {
            main_text = mGoodsInfo.getSpec_name1();
            deputy_text = mGoodsInfo.getSpec_name2();
            main_list = new ArrayList<>();
            deputy_list = new ArrayList<>();
            nest_list = new ArrayList<>();
            for (int i = 0; i < mGoodsInfo.getSpec_info().size(); i++) {
                GoodsSpecInfo specInfo = mGoodsInfo.getSpec_info().get(i);
                EditSpecInfo mainSpec = new EditSpecInfo(specInfo.getSpec1(), specInfo.getSpec_img(), specInfo.getSpec1_value());
                EditSpecInfo deputySpec = new EditSpecInfo(specInfo.getSpec2(), specInfo.getSpec2_value());
                EditSpecInfo nestSpec = new EditSpecInfo(specInfo.getSpec1_value() + "-" + specInfo.getSpec2_value(), specInfo.getPrice());
                if (!isMainListHas(mainSpec)) main_list.add(mainSpec);
                if (!isDeputyListHas(deputySpec)) deputy_list.add(deputySpec);
                nest_list.add(nestSpec);
            }
        }
    }

    /**
     * Linear search by spec id. main_list must already exist, which initGoodsSpec ensures before
     * calling.
     */
    private boolean isMainListHas(EditSpecInfo newSpec) {
        for (int i = 0; i < main_list.size(); i++) {
            if (main_list.get(i).getSpec_id() == newSpec.getSpec_id()) return true;
        }
        return false;
    }

    private boolean isDeputyListHas(EditSpecInfo newSpec) {
        for (int i = 0; i < deputy_list.size(); i++) {
            if (deputy_list.get(i).getSpec_id() == newSpec.getSpec_id()) return true;
        }
        return false;
    }

    /**
     * Rebuilds one CarStyleItem per saved car style, turning the numeric ids into strings. The
     * local brand shadows the field of the same name, so the field is untouched.
     */
    private void initCarStyle() {
        items = new ArrayList<>();
        for (int i = 0; i < mGoodsInfo.getCarstyles_arr().size(); i++) {
            GoodsInfo.CarstylesArr carstylesArr = mGoodsInfo.getCarstyles_arr().get(i);
            CarBrand brand = new CarBrand(carstylesArr.carbrand_id + "", carstylesArr.carbrand_name);
            CarSeriesResponse.CarSeriesInfo carSeriesInfo = new CarSeriesResponse.CarSeriesInfo(carstylesArr.carseries_id + "", carstylesArr.carbrand_id + "", carstylesArr.carseries_name);
            CarStylesResponse.CarStyleInfo carStyleInfo = new CarStylesResponse.CarStyleInfo(carstylesArr.carstyle_id + "", carstylesArr.carbrand_id + "", carstylesArr.carseries_id + "", carstylesArr.carstyle_name);
            items.add(new CarStyleItem(brand, carSeriesInfo, carStyleInfo));
        }
        showCarTypeStatus();
    }

    /**
     * Rebuilds the area list from the goods' cities and updates the sales area label.
     */
    private void initGoodsArea() {
        area_have = new ArrayList<>();
        for (int i = 0; i < mGoodsInfo.getCity_infos().size(); i++) {
            area_have.add(new AreaListInfo(mGoodsInfo.getCity_infos().get(i).city_id, mGoodsInfo.getCity_infos().get(i).city_name));
        }
        showAreaSelectStatus();
    }

    private void showSpecEditStatus(boolean isEdited) {
        specification_tip_text.setText(isEdited ? "已编辑" : "未编辑");
    }

    /**
     * Must run checkInput first, because that method fills goodsName, price, shippingFee,
     * goodsUnit, packageNum, packageUnit, mRespNum, mInputBrand and cities, which are read below.
     */
    private void submitData() {
        // Runs only after checkInput passes; a false result has already shown a toast.
        if (checkInput()) {
            // The photo array leaves out the thumbnail. Five entries with a video give an array of
            // four, filled from pics[1..4] into slots 0..3.
            String[] pics = new String[this.pics.size()];
            if (mIsAddVideo) {
                pics = new String[this.pics.size() - 1];
            }
            for (int i = 0; i < this.pics.size(); i++) {
                if (i == 0 && mIsAddVideo) continue;
                pics[mIsAddVideo ? i - 1 : i] = this.pics.get(i);
            }
            //汽车风格
            String[] carstyles_arr = {};
            // Each car style is sent as the JSON of a CarItem, with a missing brand, series or
            // style sent as 0. Integer.parseInt throws if an id string is not numeric.
            if (items != null && items.size() > 0) {
                carstyles_arr = new String[items.size()];
                for (int i = 0; i < items.size(); i++) {
                    CarStyleItem carStyleItem = items.get(i);
                    CarBrand carBrandInfo = carStyleItem.getCarBrandInfo();
                    CarSeriesResponse.CarSeriesInfo carSeriesInfo = carStyleItem.getCarSeriesInfo();
                    CarStylesResponse.CarStyleInfo carStyleInfo = carStyleItem.getCarStyleInfo();

                    String car_brand = carBrandInfo == null ? "0" : carBrandInfo.getId();
                    String car_series = carSeriesInfo == null ? "0" : carSeriesInfo.getId();
                    String car_style = carStyleInfo == null ? "0" : carStyleInfo.getId();

                    CarItem carItem = new CarItem(Integer.parseInt(car_brand), Integer.parseInt(car_series), Integer.parseInt(car_style));
                    carstyles_arr[i] = new Gson().toJson(carItem);
                }
            }
            // Minimum quantity and step are not checked and are sent as typed, possibly empty.
            String min_sellnum = goods_buy_start_text.getText().toString().trim();
            String increase = goods_buy_step_text.getText().toString().trim();

            GoodsSpec goodsSpec = new GoodsSpec();
            GoodsSpec.SpecInfo specInfo1 = new GoodsSpec.SpecInfo();

            GoodsSpec.SpecInfo specInfo2 = new GoodsSpec.SpecInfo();
            List<GoodsSpec.SpecOption> spec1_option = new ArrayList<>();
            List<GoodsSpec.SpecOption> spec2_option = new ArrayList<>();

            List<String> priceList = new ArrayList<>();

            if (main_list != null && main_list.size() > 0) {
                // The removal changes main_list itself, so a later visit to the spec editor
                // receives the list without the custom entry.
                EditSpecInfo last = main_list.get(main_list.size() - 1);
                //如果最后一条是自定义的话，就去除掉不需要上传
                if ("自定义".equals(last.getSpecName())) main_list.remove(last);

                for (int i = 0; i < main_list.size(); i++) {
                    EditSpecInfo itemInfo = main_list.get(i);
                    GoodsSpec.SpecOption specOption = new GoodsSpec.SpecOption(itemInfo.getSpec_id() + "", itemInfo.getSpecName(), itemInfo.getSpecImg());
                    spec1_option.add(specOption);
                }
            }
            specInfo1.setSpec_name(main_text);
            specInfo1.setSpec_option(spec1_option);
            goodsSpec.setSpec1_info(specInfo1);

            if (deputy_list != null && deputy_list.size() > 0) {
                EditSpecInfo last = deputy_list.get(deputy_list.size() - 1);
                //如果最后一条是自定义的话，就去除掉不需要上传
                if (last.getSpecName().equals("自定义")) deputy_list.remove(last);

                for (int i = 0; i < deputy_list.size(); i++) {
                    EditSpecInfo itemInfo = deputy_list.get(i);
                    // Second-spec options are built with the spec id as it is and without an
                    // image, unlike the first-spec options.
                    GoodsSpec.SpecOption specOption1 = new GoodsSpec.SpecOption(itemInfo.getSpec_id(), itemInfo.getSpecName());
                    spec2_option.add(specOption1);
                }
            }

            specInfo2.setSpec_name(deputy_text);
            specInfo2.setSpec_option(spec2_option);
            goodsSpec.setSpec2_info(specInfo2);

            // Prices keep nest_list order, which the spec editor and initGoodsSpec set.
            if (nest_list != null && nest_list.size() > 0) {
                for (int i = 0; i < nest_list.size(); i++) {
                    EditSpecInfo itemInfo = nest_list.get(i);
                    priceList.add(itemInfo.getPrice());
                }
            }
            goodsSpec.setPrice_list(priceList);
            GoodsApi goodsApi = ApiClient.getGoodsApi();

            // An empty goods id asks for a new listing; an id asks for an edit.
            String goodsId = mGoodsInfo == null ? "" : mGoodsInfo.getId() + "";
            String desc = mContent == null ? "" : mContent;
            // mGoodsCategory must be set by this point for getId to work.
            int cid = mGoodsCategory.getId();
            // With no listed brand, the brand id is "0" and the typed brand in mInputBrand is what
            // identifies it.
            String brandId = brand == null ? "0" : brand.getId();

            // One request carries every field, with the spec data as JSON. Only success is handled
            // here: it shows a create or edit toast and closes the screen.
            goodsApi.addGoods(getToken(), goodsId, pics, goodsName, desc, cid, brandId,
                    mInputBrand, cities, goodsUnit, packageNum,mRespNum, packageUnit, carstyles_arr,
                    shippingFee, price, min_sellnum, increase, new Gson().toJson(goodsSpec), mVideoUrl, mVideoThumbUrl,
                    new ApiCallback<Void>() {
                        @Override
                        public void onApiSuccess(Void data) {
                            ToastUtil.show(mGoodsInfo == null ? "上传产品成功" : "编辑成功");
                            finish();
                        }
                    });
        }
    }

    /**
     * Validates the fields in on-screen order and stops at the first failure. It also stores the
     * trimmed values and builds cities, so submitData depends on it having returned true.
     */
    private boolean checkInput() {
        // Checks stop at the first failure, which is shown as a toast. The fields set before that
        // point keep their new values.
        if (pics == null || pics.size() == 0) {
            showToastError(getResources().getString(R.string.please_upload_a_photo_at_least));
            return false;
        }
        // With a video, one entry means only the thumbnail, so there are no real photos yet.
        if (mIsAddVideo && pics.size() == 1) {
            showToastError(getResources().getString(R.string.please_upload_a_photo_at_least));
            return false;
        }
        goodsName = goods_name_text.getText().toString().trim();
        if (TextUtils.isEmpty(goodsName)) {
            showToastError(getResources().getString(R.string.please_input_goods_title));
            return false;
        }
        if (TextUtils.isEmpty(category_name.getText().toString().trim())) {
            showToastError(getResources().getString(R.string.please_select_corresponding_category));
            return false;
        }
        String brandName = goods_brand_code.getText().toString().trim();
        mInputBrand = goods_other_brand_code.getText().toString().trim();
        // Either a listed brand or a typed brand is enough.
        if (TextUtils.isEmpty(brandName) && TextUtils.isEmpty(mInputBrand)) {
            showToastError("请选择或输入产品品牌");
            return false;
        }
        price = input_price_text.getText().toString().trim();
        // A price is needed only when there are no specs; with specs the prices come from
        // nest_list.
        if (TextUtils.isEmpty(main_text) && TextUtils.isEmpty(price)) {
            showToastError(getResources().getString(R.string.please_intpu_price_info));
            return false;
        }
        shippingFee = input_shipfee_text.getText().toString().trim();
        if (TextUtils.isEmpty(shippingFee)) {
            showToastError(getResources().getString(R.string.please_enter_freight));
            return false;
        }
        goodsUnit = goods_unit_input.getText().toString().trim();
        if (TextUtils.isEmpty(goodsUnit)) {
            showToastError(getResources().getString(R.string.please_input_goods_unit));
            return false;
        }
        packageNum = package_num_text.getText().toString().trim();
        if (TextUtils.isEmpty(packageNum)) {
            showToastError(getResources().getString(R.string.please_input_package_num));
            return false;
        }
        packageUnit = package_unit_text.getText().toString().trim();
        if (TextUtils.isEmpty(packageUnit)) {
            showToastError(getResources().getString(R.string.please_input_package_unit));
            return false;
        }
        mRespNum = mRespNumText.getText().toString().trim();
        if (TextUtils.isEmpty(mRespNum)) {
            showToastError("请输入产品库存");
            return false;
        }
        // A failure leaves cities as an empty array. Success turns each area id into a string, so
        // two areas with ids 3 and 7 give ["3", "7"].
        if (area_have == null || area_have.size() < 1) {
            cities = new String[0];
            showToastError("请选择售卖区域");
            return false;
        } else {
            cities = new String[area_have.size()];
            for (int i = 0; i < area_have.size(); i++) {
                cities[i] = area_have.get(i).getId() + "";
            }
        }
        return true;
    }

    public void chooseImages() {
        new AlertView.Builder().setContext(this)
                .setTitle("上传产品照片/视频").setMessage("可上传10s以内短视频")
                .setStyle(AlertView.Style.ActionSheet)
                .setOthers(new String[]{"上传照片", "上传视频"})
                .setCancelText("取消")
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Position 0 is the photo option and 1 the video option, as given to
                        // setOthers.
                        if (position == 0) {
                            //视频封面不计入图片数量
                            int remaining = 9 - pics.size() + (mIsAddVideo ? 1 : 0);
                            // At most 9 photos. The thumbnail is not counted, so thumbnail plus 4
                            // photos gives 9 - 5 + 1 = 5 more allowed.
                            if (remaining <= 0) {
                                showToastError("已达到最大选择数量");
                                return;
                            }
                            BaseUtils.selectPicture(UpLoadGoodsActivity.this, remaining, 1, 1);
                        } else if (position == 1) {
                            BaseUtils.selectVideo(UpLoadGoodsActivity.this);
                        }
                    }
                }).build().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Requests started with startActivityForResult come back here, as do the image, video,
        // description and gallery results handled below.
        super.onActivityResult(requestCode, resultCode, data);
        //选择分类
        if (resultCode == 1000) {
            String category = data.getStringExtra("category");
            mGoodsCategory = (GoodsCategory) data.getSerializableExtra("subCategory");
            category_name.setText(category);
        }
        //选择品牌
        if (resultCode == 2000) {
            // Showing the brand also shows the cancel text through showBrandSelectStatus.
            brand = (GoodsBrand) data.getSerializableExtra("brand");
            goods_brand_code.setText(brand.getName());
            showBrandSelectStatus();
        }
        //编辑规格
        if (resultCode == 10000) {
            // The spec editor returns all five values, replacing the lists wholesale.
            main_list = (ArrayList<EditSpecInfo>) data.getSerializableExtra("main_list");
            deputy_list = (ArrayList<EditSpecInfo>) data.getSerializableExtra("deputy_list");
            nest_list = (ArrayList<EditSpecInfo>) data.getSerializableExtra("nest_list");
            main_text = data.getStringExtra("main_text");
            deputy_text = data.getStringExtra("deputy_text");

            // The label changes to edited only when main_list has more than one entry; otherwise
            // it keeps its previous text.
            if (main_list != null && main_list.size() > 1) {
                specification_tip_text.setText(getResources().getString(R.string.edited));
            }
        }
        //适用车型
        if (resultCode == 3000) {
            // Replaces the car styles and updates the count label.
            items = (ArrayList<CarStyleItem>) data.getSerializableExtra("items");
            showCarTypeStatus();
        }
        //售卖区域
        if (resultCode == 4000) {
            area_have = (ArrayList<AreaListInfo>) data.getSerializableExtra("area_have");
            showAreaSelectStatus();
        }
        // Results from the image, video, description and gallery screens are told apart by
        // requestCode and are used only with RESULT_OK.
        if (RESULT_OK == resultCode) {
            if (requestCode == ParamKey.REQUEST_IMAGE) {
                //选择图片
                List<String> picPath = BaseUtils.getImagePath(data);
                showProgress();
                // Progress stays visible until fileCallback answers and calls showContent. New URLs
                // are appended after any existing photos and after the thumbnail.
                UploadFileApi.uploadImage(picPath, fileCallback);
            } else if (requestCode == ParamKey.REQUEST_VIDEO) {
                //选择视频
                List<String> videoPaths = BaseUtils.getImagePath(data);
                // Only the first returned path is used.
                if (videoPaths.size() > 0) {
                    String videoPath = videoPaths.get(0);
                    if (videoPath != null) {
                        // Clears the failure flag before the thumbnail and the video start in
                        // parallel. Either one failing sets it again and drops the whole video.
                        mVideoFailed = false;
                        //上传视频封面
                        getVideoThumb(videoPath);
                        //上传视频
                        uploadVideo(videoPath);
                    }
                }
            } else if (requestCode == ParamKey.REQUEST_EDIT_GOODS_DESC) {
                //详情
                mContent = data.getStringExtra("desc");
                showDescEditStatus(mContent);
            } else if (requestCode == ParamKey.REQUEST_EDIT_PHOTO_GALLERY) {
                //修改图片回调
                List<String> tempPics = data.getStringArrayListExtra("pics");
                // The gallery editor returns photos only, so the thumbnail is put back at index 0
                // to keep pics in order.
                pics.clear();
                pics.addAll(tempPics);
                if (mIsAddVideo) {
                    pics.add(0, mVideoThumbUrl);
                }
                initGoodsPic();
            } else if (requestCode == ParamKey.REQUEST_EDIT_GOODS_VIDEO) {
                //删掉视频
                mIsAddVideo = false;
                mVideoThumbUrl = "";
                mVideoUrl = "";
                pics.remove(0);
                initGoodsPic();
            }
        }
    }

    /**
     * 上传视频到七牛，获取上传信息失败时使用缓存的上传信息
     *
     * @param videoPath 本地视频地址
     */
    private void uploadVideo(String videoPath) {
        // Progress stays visible until the Qiniu upload finishes or uploadVideoFail runs.
        showProgress();
        ApiClient.getPublicApi().getQiniuUploadInfo(getToken(), new retrofit.Callback<Result<QiniuUplodaInfo>>() {
            @Override
            public void success(Result<QiniuUplodaInfo> qiniuUplodaInfoResult, Response response) {
                if (qiniuUplodaInfoResult.isOk()) {
                    // A fresh upload token is also cached under "qiniu". The cache is used only
                    // when the server answers not OK; a network failure goes straight to
                    // uploadVideoFail.
                    uploadQiniu(qiniuUplodaInfoResult.getData(), videoPath);
                    ACache.get(UpLoadGoodsActivity.this).put("qiniu", qiniuUplodaInfoResult.getData());
                } else {
                    QiniuUplodaInfo cachedInfo = (QiniuUplodaInfo) ACache.get(UpLoadGoodsActivity.this).getAsObject("qiniu");
                    if (cachedInfo != null) {
                        uploadQiniu(cachedInfo, videoPath);
                    } else {
                        showToastError(qiniuUplodaInfoResult.getMessage());
                        uploadVideoFail();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                uploadVideoFail();
            }
        });
    }

    /**
     * Hides the progress of uploadVideo, takes the thumbnail out of pics and clears the video
     * flag and both URLs; a thumbnail or video still uploading is then not attached.
     */
    private void uploadVideoFail() {
        // Can run more than once for one video, from the token, thumbnail or upload paths. The
        // mIsAddVideo check makes sure only an inserted thumbnail is removed from pics.
        showToastError("上传视频错误");
        showContent();
        if (mIsAddVideo) {
            pics.remove(0);
            initGoodsPic();
        }
        mIsAddVideo = false;
        // Once this is set, a thumbnail that arrives later is dropped and a video that finishes
        // later is not recorded.
        mVideoFailed = true;
        //清理数据
        if (!TextUtils.isEmpty(mVideoThumbUrl)) {
            mVideoThumbUrl = "";
        }
        mVideoUrl = "";
    }

    /**
     * Uploads under a key made from the path. The stored video URL is storageRoot followed by the
     * key.
     */
    private void uploadQiniu(final QiniuUplodaInfo qiniuUplodaInfo, String videoPath) {
        //上传视频
        UploadFileApi.uploadVideoQiniu(videoPath, UploadFileApi.randomKey(videoPath),
                qiniuUplodaInfo.token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // The video flag is set by the thumbnail, once it is at pics[0].
                        if (info.isOK() && !mVideoFailed) {
                            showToastSuccess("上传成功");
                            mVideoUrl = qiniuUplodaInfo.storageRoot + key;
                        } else if (!info.isOK()) {
                            uploadVideoFail();
                        }
                        // Hides the progress whether or not the upload succeeded.
                        showContent();
                        LogKw.d("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                    }
                });
    }

    /**
     * A failed upload drops the video. On success, the first returned URL becomes the thumbnail,
     * goes to pics[0] in place of an earlier video's, and the banner is rebuilt.
     */
    private void uploadVideoThumb(String path) {
        UploadFileApi.uploadImage(new File(path), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                uploadVideoFail();
            }

            @Override
            public void onResponse(String response, int id) {
                List<String> uploadResponse = UploadFileApi.getUploadResponse(response);
                // Parses first and then checks mVideoFailed, so a failure of the video during this
                // upload throws the thumbnail away.
                if (mVideoFailed) return;
                if (uploadResponse.size() > 0) {
                    mVideoThumbUrl = uploadResponse.get(0);
                    // Replaces any earlier thumbnail so that pics holds at most one.
                    if (mIsAddVideo) pics.remove(0);
                    pics.add(0, mVideoThumbUrl);
                    //选择视频成功
                    mIsAddVideo = true;
                    initGoodsPic();
                } else {
                    uploadVideoFail();
                }
            }
        });
    }

    private void getVideoThumb(final String videoPath) {
        // Reading a video frame and saving it would block the UI, so that work runs on a new
        // thread. If no frame can be read, nothing is posted back, so no thumbnail upload and no
        // failure follow.
        new Thread(new Runnable() {
            @Override
            public void run() {
                /*
                  * MINI_KIND: 512 x 384，用于在MediaStore.Images.Media.EXTERNAL_CONTENT_URI表中，
                  * MICRO_KIND: 96 x 96，用于在MediaStore.Video.Media.EXTERNAL_CONTENT_URI表中，
                  * FULL_SCREEN_KIND:4096 x 4096，用于全屏查看，但是很少使用，需要注意一下。
                  */
                Bitmap image = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
                if (image != null) {
                    // The file name comes from the current time in milliseconds.
                    final String thumbPath = BitmapUtil.saveBitmap(UpLoadGoodsActivity.this, image, System.currentTimeMillis() + ".jpg", false);

                    // Returns to the UI thread, because uploadVideoThumb changes pics and rebuilds
                    // the banner.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            uploadVideoThumb(thumbPath);
                        }
                    });
                }
            }
        }).start();

    }

    /**
     * Handles batch photo uploads started from onActivityResult. Errors only toast and leave pics
     * as it was.
     */
    private StringCallback fileCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            showContent();
            showToastError("上传失败");
        }

        @Override
        public void onResponse(String response, int id) {
            showContent();
            List<String> uploadResponse = UploadFileApi.getUploadResponse(response);
            // Appends after the existing entries, so the thumbnail stays at index 0 and new photos
            // follow older ones.
            pics.addAll(uploadResponse);
            initGoodsPic();
        }
    };

    private void showCarTypeStatus() {
        if (items == null || items.size() == 0) {
            suit_car_type_text.setText("未选择");
        } else {
            // Shows the count; three items give 已选3项.
            suit_car_type_text.setText("已选" + items.size() + "项");
        }
    }

    private void showAreaSelectStatus() {
        if (area_have != null && area_have.size() > 0) {
            sale_area_tips.setText(getResources().getString(R.string.already_setting));
        } else {
            sale_area_tips.setText("未设置");
        }
    }

    private void showDescEditStatus(String content) {
        // Empty or null content shows unedited in gray; anything else shows edited in black.
        if (!TextUtils.isEmpty(content)) {
            mTvEditDetailTip.setText("已编辑");
            mTvEditDetailTip.setTextColor(getResources().getColor(R.color.black_1));
        } else {
            mTvEditDetailTip.setText("未编辑");
            mTvEditDetailTip.setTextColor(getResources().getColor(R.color.gray));
        }
    }

    private void showBrandSelectStatus() {
        // The cancel text shows only when a listed brand is set.
        if (brand == null) {
            cancle_select_brand_text.setVisibility(View.GONE);
        } else {
            cancle_select_brand_text.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The binder attaches a listener to each listed id, and every one of them calls this method.
     */
    @OnClick({R.id.brand_container,
            R.id.cancle_select_brand,
            R.id.category_layout,
            R.id.goods_detail,
            R.id.goods_unit_input,
            R.id.specification_layout,
            R.id.suit_car_type,
            R.id.sales_area_container,
            R.id.package_unit_text,
            R.id.upload_img_container,
            R.id.upload_img_container_buttom
    })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.category_layout:
                // Category and brand both open BrandSearchActivity. The intent flags value, 1 here
                // and 2 for brand, is what differs between them.
                Intent intent = new Intent(this, BrandSearchActivity.class);
                intent.setFlags(1);
                startActivityForResult(intent, 100);
                break;
            case R.id.brand_container:
                Intent brandIntent = new Intent(this, BrandSearchActivity.class);
                brandIntent.setFlags(2);
                startActivityForResult(brandIntent, 200);
                break;
            case R.id.cancle_select_brand:
                // Clears only the listed brand; a typed brand in the other field is kept.
                brand = null;
                goods_brand_code.setText("");
                showBrandSelectStatus();
                break;

            case R.id.specification_layout:
                Intent specIntent = new Intent(this, GoodsSpecificationActivity.class);
                Bundle specBundle = new Bundle();
                // The lists and names may be null for a listing with no specs yet.
                specBundle.putSerializable("main_list", main_list);
                specBundle.putSerializable("deputy_list", deputy_list);
                specBundle.putSerializable("nest_list", nest_list);
                specBundle.putString("main_text", main_text);
                specBundle.putString("deputy_text", deputy_text);
                specIntent.putExtras(specBundle);
                startActivityForResult(specIntent, 100);
                break;
            case R.id.suit_car_type:
                Intent carTypeIntent = new Intent(this, UpLoadProductStepThreeActivity.class);
                Bundle carTypeBundle = new Bundle();
                carTypeBundle.putSerializable("items", items);
                carTypeIntent.putExtras(carTypeBundle);
                startActivityForResult(carTypeIntent, 100);
                break;
            // The description editor returns through ParamKey.REQUEST_EDIT_GOODS_DESC in onActivityResult.
            case R.id.goods_detail:
                // Sends an empty string when there is no description yet.
                String content = mContent == null ? "" : mContent;
                EditGoodsDescActivity.start(this, content);
                break;

            case R.id.sales_area_container:
                Intent areaIntent = new Intent(this, SalesAreaSettingActivity.class);
                Bundle areaBundle = new Bundle();
                // Passes the current areas so the settings screen can start from them; the reply
                // arrives as resultCode 4000.
                areaBundle.putSerializable("area_have", area_have);
                areaIntent.putExtras(areaBundle);
                startActivityForResult(areaIntent, 500);
                break;
            case R.id.goods_unit_input:
                // Loads the units again on every click. Choosing one sets the goods unit and
                // copies it to the minimum and step labels.
                ApiClient.getUserApi().getGoodsUnit(getToken(), new ApiCallback<GoodsUnit>() {
                    @Override
                    public void onApiSuccess(GoodsUnit data) {
                        unitList = (ArrayList<String>) data.getGoods_unit();

                        pickerViewUnit.setPicker(unitList);
                        pickerViewUnit.setCyclic(false);
                        pickerViewUnit.setSelectOptions(0);

                        //监听确定选择按钮
                        pickerViewUnit.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                            @Override
                            public void onOptionsSelect(Integer options1, Integer option2, Integer options3) {
                                goods_unit_input.setText(unitList.get(options1));
                                goods_buy_start_unit_tip.setText(unitList.get(options1));
                                goods_buy_step_unit_tip.setText(unitList.get(options1));
                            }
                        });

                        //弹出选择器
                        pickerViewUnit.show();
                    }
                });


                break;
            case R.id.package_unit_text:

                // Loads the same unit list, but the choice goes only to the package unit.
                ApiClient.getUserApi().getGoodsUnit(PrefereUtils.getInstance().getToken(), new ApiCallback<GoodsUnit>() {
                    @Override
                    public void onApiSuccess(GoodsUnit data) {
                        unitList = (ArrayList<String>) data.getGoods_unit();
                        pickerViewUnit.setPicker(unitList);
                        pickerViewUnit.setCyclic(false);
                        pickerViewUnit.setSelectOptions(0);

                        //监听确定选择按钮
                        pickerViewUnit.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                            @Override
                            public void onOptionsSelect(Integer options1, Integer option2, Integer options3) {
                                package_unit_text.setText(unitList.get(options1));
                            }
                        });

                        //弹出选择器
                        pickerViewUnit.show();
                    }
                });
                break;
            // Both upload containers open the same photo or video chooser.
            case R.id.upload_img_container_buttom:
            case R.id.upload_img_container:
                chooseImages();
                break;
        }
    }


    /**
     * Shared by both unit pickers. A listener reads the list at selection time, so it uses
     * whichever list was loaded last.
     */
    ArrayList<String> unitList = new ArrayList<String>();
    OptionsPickerView pickerViewUnit;


    private void finishActivity() {
        // Asks before leaving; only the positive button closes the screen.
        new CommonAlertWithoutTitleDialog.Builder(UpLoadGoodsActivity.this)
                .setContent(getResources().getString(R.string.upload_back_tip))
                .setNegativeButton(null)
                .setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        UpLoadGoodsActivity.this.finish();
                    }
                }).create().show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key shows the same confirmation as the title bar instead of closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 显示产品图片轮播
     */
    private void initGoodsPic() {
        // Rebuilds the banner pages from pics after every change and turns them every 3000 ms.
        toggleHasPicStatus(pics != null && pics.size() > 0);
        convenientBanner
                .setPages(new CBViewHolderCreator<HolderView>() {
                    @Override
                    public HolderView createHolder() {
                        return new HolderView();
                    }
                }, pics)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // With a video, position 0 plays it. The photo preview gets a copy of pics
                        // without the thumbnail, so the thumbnail is never shown as a photo, and the
                        // position one less.
                        if (mIsAddVideo) {
                            // With a video, position 0 is its thumbnail and opens the player with
                            // both URLs.
                            if (position == 0) {
                                VideoPlayerActivity.start(UpLoadGoodsActivity.this, mVideoThumbUrl, mVideoUrl, true);
                            } else {
                                ArrayList<String> pics = new ArrayList<>(UpLoadGoodsActivity.this.pics);
                                pics.remove(0);
                                PhotoPreviewActivity.start(UpLoadGoodsActivity.this, pics, position - 1, true);
                            }
                        } else {
                            // Without a video, pics is passed as it is and the positions match one
                            // to one.
                            PhotoPreviewActivity.start(UpLoadGoodsActivity.this, (ArrayList<String>) pics, position, true);
                        }
                    }
                })
                .startTurning(3000);
    }

}
