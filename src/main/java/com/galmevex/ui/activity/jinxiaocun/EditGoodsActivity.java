/*
 * Edits or deletes one stock item that arrives as the serializable extra "data". setData copies
 * that item into the form and seeds picUrl from its image. A newly picked picture is previewed at
 * once and uploaded, and picUrl takes the first URL the server returns. The edit button validates
 * every field in a fixed order and posts them, with the item's id, through saveGoodsInfo. The
 * title bar's refresh action opens a confirmation dialog, and its confirm button calls
 * deleteGoods. Both the save and delete requests close the screen when they succeed.
 */
package com.galmevex.ui.activity.jinxiaocun;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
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
import com.galmevex.ui.activity.jinxiaocun.bean.StockListBean;
import com.galmevex.util.BaseUtils;
import com.galmevex.util.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class EditGoodsActivity extends BaseActivity {
    @Bind(R.id.vip_common_title_bar)
    CommonTitleBar vipCommonTitleBar;
    @Bind(R.id.et_goods_name)
    EditText etGoodsName;
    @Bind(R.id.goods_name)
    TextView goodsName;
    @Bind(R.id.upload_pic)
    ImageView uploadPic;
    @Bind(R.id.tv_change_pic)
    TextView tvChangePic;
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
    @Bind(R.id.tv_company_name)
    EditText tvCompanyName;
    @Bind(R.id.company_name)
    TextView companyName;
    @Bind(R.id.yujing)
    TextView yujing;
    @Bind(R.id.et_yujing_name)
    EditText etYujingName;
    @Bind(R.id.tv_edit_stock)
    TextView tvEditStock;
    @Bind(R.id.ll_small)
    LinearLayout llSmall;
    @Bind(R.id.ll_normal)
    LinearLayout llNormal;
    @Bind(R.id.ll_big)
    LinearLayout llBig;
    @Bind(R.id.vip_store_activity)
    LinearLayout vipStoreActivity;
    /**
     * Passed to BaseUtils.selectPicture together with the count 1 each time the picture is
     * changed.
     */
    private ArrayList<String> picList = new ArrayList<>();
    /**
     * The item being edited, or null when the intent has no "data" extra; in that case setData
     * leaves every field blank. Its id keys both the save and the delete request.
     */
    private StockListBean.DataBean bean;
    /**
     * The URL sent as goods_img. It starts as the item's current image and is replaced only by a
     * successful upload, so an unchanged picture still passes the check in editGoods.
     */
    private String picUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_goods);
        ButterKnife.bind(this);
        // The title bar's refresh slot acts as the delete button here; it only opens the
        // confirmation dialog.
        vipCommonTitleBar.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                delete();

            }
        });
        vipCommonTitleBar.setLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditGoodsActivity.this.finish();
            }
        });
        // Read after ButterKnife.bind so that setData can write into the bound views.
        bean = (StockListBean.DataBean) getIntent().getSerializableExtra("data");
        setData();
    }


    @OnClick({ R.id.tv_change_pic, R.id.tv_company_name, R.id.tv_edit_stock})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_change_pic:
                // Results carrying ParamKey.REQUEST_IMAGE come back through onActivityResult.
                BaseUtils.selectPicture(this, 1, picList);
                break;
            // Tapping the unit field does nothing in this screen.
            case R.id.tv_company_name:
                break;
            case R.id.tv_edit_stock:

                editGoods();//编辑商品
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored. The first path is previewed, and
        // the whole list is handed to the upload.
        if (requestCode == ParamKey.REQUEST_IMAGE && resultCode == RESULT_OK) {
            List<String> images = BaseUtils.getImagePath(data);
            // The preview appears before the upload finishes; if the upload fails, onError reloads
            // the picture for the old picUrl over it.
            Glide.with(this).load(images.get(0)).into(uploadPic);
            postPic(images);

        }
    }

    /**
     * Reads every field, then checks them one at a time; the first failing check shows a single
     * toast and stops, so nothing is sent until all pass.
     */
    private void editGoods() {
        String goods_name = etGoodsName.getText().toString();
        String spec = etStardandName.getText().toString();
        String cost_price = etPurchaseName.getText().toString();
        String price_3 = etBigName.getText().toString();
        String price_2 = etNormalName.getText().toString();
        String price_1 = etSmallName.getText().toString();
        String stock = etSumName.getText().toString();
        String unit = tvCompanyName.getText().toString();
        String warn_stock = etYujingName.getText().toString();//预警值

        // The picture is checked first. For example, an item with no image and no finished upload
        // is rejected here, whatever the other fields hold.
        if (TextUtils.isEmpty(picUrl)) {
            ToastUtil.show("请上传产品图片");
            return;
        }
        if (TextUtils.isEmpty(goods_name)) {
            ToastUtil.show("请输入产品名称");
            return;
        }
        if (TextUtils.isEmpty(spec)) {
            ToastUtil.show("请输入产品规格");
            return;
        }
        if (TextUtils.isEmpty(cost_price)) {
            ToastUtil.show("请输入产品进货价");
            return;
        }
        if (TextUtils.isEmpty(price_3)) {
            ToastUtil.show("请输入大客户销售价");
            return;
        }
        if (TextUtils.isEmpty(price_2)) {
            ToastUtil.show("请输入中客户销售价");
            return;
        }
        if (TextUtils.isEmpty(price_1)) {
            ToastUtil.show("请输入小客户销售价");
            return;
        }
        if (TextUtils.isEmpty(stock)) {
            ToastUtil.show("请输入产品数量");
            return;
        }
        // The unit field's prompt text counts as no unit chosen.
        if (TextUtils.isEmpty(unit) || unit.equals("请选择产品单位")) {
            ToastUtil.show("请选择产品单位");
            return;

        }
        if (TextUtils.isEmpty(warn_stock)) {
            ToastUtil.show("请输入预警值");
            return;
        }
        double stockNum = Double.valueOf(stock);
        double warnStockNum = Double.valueOf(warn_stock);

        // Prices and counts go to the server as the raw field text. price_3 comes from the
        // big-customer field and price_1 from the small-customer field.
        Map<String, Object> map = new HashMap<>();
        map.put("token", BaseApp.getToken());
        map.put("goods_name", goods_name);
        map.put("goods_img", picUrl);
        map.put("cost_price", cost_price);
        map.put("price_1", price_1);
        map.put("price_2", price_2);
        map.put("price_3", price_3);
        map.put("stock", stock);//数量
        map.put("warn_stock", warn_stock);//预警值
        map.put("unit", unit);//单位
        map.put("spec", spec);//规格
        map.put("id", bean.getId());
        RetrofitClient.getInstance().createApi().saveGoodsInfo(map).compose(RxUtils.io_main())
                .subscribe(new BaseObjObserver<CommonBean>(this, "修改中") {
                    @Override
                    protected void onHandleSuccess(CommonBean result) {
                        ToastUtil.show("产品修改成功");
                        // Closing the screen after success returns to the previous screen; a
                        // failed save keeps the form open with its input.
                        finish();

                    }
                });

    }

    private void deleteGoods() {
        RetrofitClient.getInstance().createApi().deleteGoods(BaseApp.getToken(), bean.getId()).compose(RxUtils.io_main())
                .subscribe(new BaseObjObserver<CommonBean>(this, "删除中") {
                    @Override
                    protected void onHandleSuccess(CommonBean result) {
                        ToastUtil.show("删除成功");
                        finish();
                    }
                });
    }

    /**
     * Fills the form from bean; it runs once, from onCreate.
     */
    private void setData() {
        if (bean == null)
            return;
        picUrl = bean.getGoods_img();
        BaseUtils.glide(bean.getGoods_img(), uploadPic);
        etGoodsName.setText(bean.getGoods_name());
        etStardandName.setText(bean.getSpec());
        etPurchaseName.setText(bean.getCost_price());
        etBigName.setText(bean.getPrice_3());
        etNormalName.setText(bean.getPrice_2());
        etSmallName.setText(bean.getPrice_1());
        // Appending an empty string turns the stock value into text before it is set.
        etSumName.setText(bean.getStock() + "");
        etYujingName.setText(bean.getWarn_stock());
        tvCompanyName.setText(bean.getUnit());
    }

    /**
     * picUrl changes only after a successful response. After an error it keeps its earlier value,
     * whose picture is shown again, and a save made before the response arrives sends the old URL.
     */
    private void postPic(List<String> images) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("图片处理中");
        UploadFileApi.uploadImage2(images, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                progressDialog.dismiss();
                showToastError("图片上传失败，请重新上传");
                // Restores the picture that picUrl still points to, replacing the preview of the
                // failed pick.
                BaseUtils.glide(picUrl, uploadPic);
            }

            @Override
            public void onResponse(String response, int id) {
                progressDialog.dismiss();
                String data = response.toString();
                Log.e("gy", "上传图片的结果：" + data);
                // The response is parsed as PicturesBean, and only the first entry's url is kept.
                PicturesBean picturesBean = new Gson().fromJson(data, PicturesBean.class);

                picUrl = picturesBean.getData().get(0).getUrl();

            }
        });
    }

    /**
     * Shows a dialog with a cancel button and one other button. Position 0 is that single button,
     * so only it calls deleteGoods.
     */
    private void delete() {
        new AlertView("温馨提示", "是否删除改产品", "取消",
                new String[]{"确认"},
                null,
                this,
                AlertView.Style.Alert,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {
                            deleteGoods();
                        }
                    }
                }).setCancelable(true).setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {

            }
        }).show();
    }

}
