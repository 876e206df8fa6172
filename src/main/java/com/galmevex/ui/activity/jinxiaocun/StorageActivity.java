/*
 * Collects a new product's picture, name, spec, purchase price, three tiered sale prices, stock,
 * unit and warning level, then submits them to the add-goods API. Picking an image in
 * onActivityResult uploads it through postPic, and the parsed reply is stored in picturesBean.
 * addGoods refuses to submit until that reply holds at least one picture, and it sends only the
 * first picture's URL. initData loads the unit names into unitList, which the unit picker shows
 * when the unit field is tapped. The title bar's refresh button starts submission, and a
 * successful add closes the screen.
 */
package com.galmevex.ui.activity.jinxiaocun;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jock.pickerview.view.OptionsPickerView;
import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.CommonBean;
import com.galmevex.bean.PicturesBean;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.global.BaseApp;
import com.galmevex.global.ParamKey;
import com.galmevex.network.UploadFileApi;
import com.galmevex.retrofit.BaseObjObserver;
import com.galmevex.retrofit.RetrofitClient;
import com.galmevex.retrofit.RxUtils;
import com.galmevex.ui.activity.topic.bean.GoodsUnitBean;
import com.galmevex.util.BaseUtils;
import com.galmevex.util.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class StorageActivity extends BaseActivity {
    @Bind(R.id.vip_common_title_bar)
    CommonTitleBar vip_common_title_bar;
    @Bind(R.id.tv_company_name)
    EditText tv_company_name;
    @Bind(R.id.vip_store_activity)
    LinearLayout rootview;
    @Bind(R.id.upload_pic)
    ImageButton upload_pic;
    @Bind(R.id.goods_name)
    TextView goodsName;
    @Bind(R.id.et_goods_name)
    EditText etGoodsName;
    @Bind(R.id.stardand_name)
    TextView stardandName;
    @Bind(R.id.et_stardand_name)
    EditText etStardandName;
    @Bind(R.id.purchase_name)
    TextView purchaseName;
    @Bind(R.id.et_purchase_name)
    EditText etPurchaseName;
    @Bind(R.id.sale_name)
    TextView saleName;
    @Bind(R.id.ll_big)
    LinearLayout llBig;
    @Bind(R.id.ll_normal)
    LinearLayout llNormal;
    @Bind(R.id.ll_small)
    LinearLayout llSmall;
    @Bind(R.id.et_big_name)
    EditText etBigName;
    @Bind(R.id.et_normal_name)
    EditText etNormalName;
    @Bind(R.id.et_small_name)
    EditText etSmallName;
    @Bind(R.id.sum_name)
    TextView sumName;
    @Bind(R.id.et_sum_name)
    EditText etSumName;
    @Bind(R.id.yujing)
    TextView yujing;
    @Bind(R.id.et_yujing_name)
    EditText etYujingName;

    private ArrayList<String> picList;
    /**
     * Starts empty in initUI and is replaced by the server's list in getUnit; the picker opens
     * only once it has entries.
     */
    private ArrayList<String> unitList;
    private OptionsPickerView unitPickView;
    /**
     * Parsed reply of the latest image upload; stays null until an upload succeeds, and a failed
     * upload leaves the previous value in place.
     */
    private PicturesBean picturesBean;




    @Override
    protected int getLayoutId() {
        return R.layout.activity_storage;
    }

    @Override
    protected void initUI() {
        // The lists are created here so onClick can check unitList.size() even before getUnit's
        // reply arrives.
        picList = new ArrayList<>();
        unitList = new ArrayList<>();
        tv_company_name.setOnClickListener(this);
        vip_common_title_bar.setLeftTextClickListener(this);
        // The title bar's refresh button acts as the submit button for the form.
        vip_common_title_bar.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addGoods();
            }
        });
        upload_pic.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        getUnit();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_company_name:
                // Tapping the unit field before the units have loaded, or after the server sent
                // none, does nothing.
                if (unitList.size() == 0) {
                    return;
                }
                showUnitView();
                break;
            case R.id.upload_pic:
                BaseUtils.selectPicture(this, 1, 1, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result of the picture picker is handled, and path.get(0) assumes at
        // least one image path came back.
        if(requestCode==ParamKey.REQUEST_IMAGE && resultCode==RESULT_OK){
            List<String> path = BaseUtils.getImagePath(data);
            Glide.with(this).load(path.get(0)).into(upload_pic);
            postPic(path);
        }
    }

    /**
     * 添加商品
     */
    private void addGoods(){
        String goodsName = etGoodsName.getText().toString();
        String spec = etStardandName.getText().toString();
        String costPrice = etPurchaseName.getText().toString();
        String price1 = etBigName.getText().toString();
        String price2= etNormalName.getText().toString();
        String price3 = etSmallName.getText().toString();
        String stock = etSumName.getText().toString();
        String unit = tv_company_name.getText().toString();
        String warnStock = etYujingName.getText().toString();
        // The checks run in a fixed order, picture first; the first failing check shows its own
        // toast and returns, so each tap shows at most one message.
        if(null == picturesBean ||picturesBean.getData().size()==0){
            ToastUtil.show("请上传产品图片");
            return;
        }
        if(TextUtils.isEmpty(goodsName)){
            ToastUtil.show("请输入产品名称");
            return;
        }
        if(TextUtils.isEmpty(spec)){
            ToastUtil.show("请输入产品规格");
            return;
        }
        if(TextUtils.isEmpty(costPrice)){
            ToastUtil.show("请输入产品进货价");
            return;
        }
        if(TextUtils.isEmpty(price1)){
            ToastUtil.show("请输入大客户销售价");
            return;
        }
        if(TextUtils.isEmpty(price2)){
            ToastUtil.show("请输入中客户销售价");
            return;
        }
        if(TextUtils.isEmpty(price3)){
            ToastUtil.show("请输入小客户销售价");
            return;
        }
        if(TextUtils.isEmpty(stock)){
            ToastUtil.show("请输入产品数量");
            return;
        }
        // Text equal to the prompt string is treated the same as an empty unit.
        if(TextUtils.isEmpty(unit) || unit.equals("请选择产品单位")){
            ToastUtil.show("请选择产品单位");
            return;
        }
        if(TextUtils.isEmpty(warnStock)){
            ToastUtil.show("请输入预警值");
            return;
        }
        // Both values are parsed before the request is built, so stock or warning text that is not
        // a number throws NumberFormatException here and nothing is sent.
        double stockNum = Double.valueOf(stock);
        double warnStockNum = Double.valueOf(warnStock);
        Map<String, Object> params = new HashMap<>();
        params.put("token", BaseApp.getToken());
        params.put("goods_name", goodsName);
        // Only the first uploaded picture's URL is sent, taken from the upload reply held in
        // picturesBean.
        params.put("goods_img", picturesBean.getData().get(0).getUrl());
        params.put("cost_price", costPrice);
        // The tiers are sent in reverse of the local names: price_1 takes the small-customer
        // field, price_2 the middle one and price_3 the big-customer field.
        params.put("price_1", price3);
        params.put("price_2", price2);
        params.put("price_3", price1);
        params.put("stock", stock);
        params.put("warn_stock", warnStock);
        params.put("unit", unit);
        params.put("spec", spec);
        // On success a toast confirms the add and finish() closes the screen; every other outcome
        // is left to BaseObjObserver.
        RetrofitClient.getInstance().createApi().addGoods(params)
                .compose(RxUtils.io_main())
                .subscribe(new BaseObjObserver<CommonBean>(this, "添加中") {
                    @Override
                    protected void onHandleSuccess(CommonBean bean) {
                        ToastUtil.show("产品添加成功");
                        finish();
                    }
                });
    }

    /**
     * 上传图片
     */
    private void postPic(List<String> path) {

        // The dialog is shown after the upload call is issued, and both onError and onResponse
        // dismiss it.
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("图片处理中");
        UploadFileApi.uploadImage2(path, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dialog.dismiss();
                showToastError("图片上传失败，请重新上传");
            }

            @Override
            public void onResponse(String response, int id) {
                dialog.dismiss();
                String result = response.toString();
                Log.e("gy", "上传图片的结果：" + result);
                Gson gson = new Gson();
                // The whole reply replaces picturesBean, so a submit after a new pick uses the
                // newest upload.
                picturesBean = gson.fromJson(result, PicturesBean.class);
            }
        });
        dialog.show();
    }

    /**
     * 获取单位列表
     */
    private void getUnit() {
        RetrofitClient.getInstance().createApi().goodsUnit(BaseApp.getToken())
                .compose(RxUtils.io_main())
                .subscribe(new BaseObjObserver<GoodsUnitBean>(this, "请稍后") {
                    @Override
                    protected void onHandleSuccess(GoodsUnitBean bean) {
                        // The cast requires the bean's list to be an ArrayList; it replaces the
                        // empty list made in initUI, which enables the unit picker.
                        unitList = (ArrayList<String>) bean.getGoods_unit();
                    }
                });
    }

    /**
     * 单位选择器
     */
    private void showUnitView() {
        // The picker is built once and reused, but the listener and data below are set again on
        // every open, so it always shows the current unitList.
        if (unitPickView == null) {
            unitPickView = new OptionsPickerView<String>(this);
        }
        //设置监听
        unitPickView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(Integer option1, Integer option2, Integer option3) {
                // option1 is the selected index into unitList, so the chosen name lands in the
                // unit field that addGoods reads.
                tv_company_name.setText(unitList.get(option1));
            }
        });
        //设置数据
        unitPickView.setPicker(unitList);
        unitPickView.setCyclic(false);

        unitPickView.show();
    }
}
