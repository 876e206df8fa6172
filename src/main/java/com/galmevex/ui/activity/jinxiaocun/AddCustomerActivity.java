/*
 * A form for adding a customer or, when a non-empty "id" extra is given, editing one. onCreate
 * binds the views, builds the three type labels and wires the toolbar: the left button finishes
 * and the refresh button saves. In edit mode the title changes and the customer is fetched and
 * copied into the fields. Tapping the city field opens the city chooser, whose result fills
 * areaInfo, and tapping the type field shows a picker over typeList. saveCustomer checks name and
 * phone, maps the type label to a code, then calls add or edit depending on id. On success either
 * call shows a toast and finishes.
 */
package com.galmevex.ui.activity.jinxiaocun;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jock.pickerview.view.OptionsPickerView;
import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.CommonBean;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.global.BaseApp;
import com.galmevex.global.ParamKey;
import com.galmevex.model.AreaInfo;
import com.galmevex.retrofit.BaseObjObserver;
import com.galmevex.retrofit.RetrofitClient;
import com.galmevex.retrofit.RxUtils;
import com.galmevex.ui.activity.jinxiaocun.bean.CustomerInfoBean;
import com.galmevex.ui.activity.mine.store.ChooseCityActivity;
import com.galmevex.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AddCustomerActivity extends BaseActivity {
    @Bind(com.teldenex.R.id.toolbar)
    CommonTitleBar toolbar;
    @Bind(R.id.et_add_customer_name)
    EditText etAddCustomerName;
    @Bind(R.id.et_add_customer_phone)
    EditText etAddCustomerPhone;
    @Bind(R.id.et_add_customer_city)
    EditText etAddCustomerCity;
    @Bind(R.id.et_add_customer_address)
    EditText etAddCustomerAddress;
    @Bind(R.id.et_add_customer_type)
    EditText etAddCustomerType;
    @Bind(R.id.et_add_customer_remark)
    EditText etAddCustomerRemark;
    @Bind(R.id.ll_content)
    LinearLayout llContent;

    /**
     * The picker returns an index into this list, so its order decides which label a selection
     * writes into the type field.
     */
    private ArrayList<String> typeList;
    private OptionsPickerView customerPickView;
    /**
     * Set either by the city chooser result or from the loaded customer. While it is null, saving
     * sends no province, city or area.
     */
    private AreaInfo areaInfo;//选择地址信息
    private String id;//修改客户id
    /**
     * The text shown in the city field in edit mode. It comes from the intent, not from the
     * fetched customer.
     */
    private String city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_customer);
        ButterKnife.bind(this);

        id = getIntent().getStringExtra("id");
        city = getIntent().getStringExtra("city");
        initView();
        setListener();
        // A non-empty id switches the screen to edit mode. An empty or missing id leaves it in add
        // mode with the default title.
        if (!TextUtils.isEmpty(id)) {
            toolbar.setTitleText("编辑客户资料");
            getCustomerInfo();
        }
        // A missing city extra becomes the empty string.
        if (TextUtils.isEmpty(city)) {
            city = "";
        }
    }


    private void setListener() {
        toolbar.setLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // In this screen the title bar's refresh button acts as the save button.
        toolbar.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCustomer();
            }
        });
    }

    /**
     * These labels must match the strings compared in saveCustomer and setCustomerInfo. The picker
     * hands back an index into this list.
     */
    private void initView() {
        typeList = new ArrayList<>();
        typeList.add("大客户");
        typeList.add("中客户");
        typeList.add("小客户");
    }

    @OnClick({R.id.et_add_customer_city, R.id.et_add_customer_type})
    public void onViewClicked(View view) {
        // Only these two ids reach this handler. Any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.et_add_customer_city:
                ChooseCityActivity.start(this);
                break;
            case R.id.et_add_customer_type:
                showPickView();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the city picker's result with RESULT_OK. The result must carry an AreaInfo
        // under "cityname".
        if (requestCode == ParamKey.REQUEST_CODE_CHOOSE_CITY && resultCode == RESULT_OK) {
            // getExtras() and the cast assume the chooser returned a bundle holding an AreaInfo.
            areaInfo = (AreaInfo) data.getExtras().getSerializable("cityname");
            etAddCustomerCity.setText(areaInfo.getAddressName());
        }
    }

    private void saveCustomer() {
        String name = etAddCustomerName.getText().toString();
        String phone = etAddCustomerPhone.getText().toString();
        String address = etAddCustomerAddress.getText().toString();
        String type = etAddCustomerType.getText().toString();
        String remark = etAddCustomerRemark.getText().toString();
        // Stays empty when the type field holds none of the three labels. An untouched type is
        // therefore sent as "", so the type is optional.
        String typeCode = "";
        // Name is checked before phone, so only the first missing field is reported. For example,
        // name "A" with an empty phone shows only the phone prompt.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show("请输入客户姓名");
            return;
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入客户联系电话");
            return;
        } else if (type.equals("大客户")) {
            typeCode = "2";
        } else if (type.equals("中客户")) {
            typeCode = "1";
        } else if (type.equals("小客户")) {
            typeCode = "0";
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", BaseApp.getToken());
        params.put("name", name);
        params.put("mobile", phone);
        params.put("type", typeCode);
        // Without a chosen or loaded area, the province, city and area keys are left out of the
        // request entirely.
        if (areaInfo != null) {
            params.put("province", areaInfo.getProvince());
            params.put("city", areaInfo.getCity());
            params.put("area", areaInfo.getArea());
        }
        params.put("address", address);
        params.put("note", remark);
        // With an empty id the params go to addCustomer. Otherwise the id is added to the params
        // and the existing record is edited.
        if (TextUtils.isEmpty(id)) {
            addCustomer(params);
        } else {
            params.put("id", id);
            editCustomer(params);
        }
    }

    //编辑客户
    private void editCustomer(Map<String, Object> params) {
        // BaseObjObserver receives this activity and a label, and onHandleSuccess runs only for a
        // successful result. The screen closes after the toast.
        RetrofitClient.getInstance().createApi().editCustomer(params).compose(RxUtils.io_main()).subscribe(new BaseObjObserver<CommonBean>(this, "编辑中") {
            @Override
            protected void onHandleSuccess(CommonBean result) {
                ToastUtil.show("编辑成功");
                AddCustomerActivity.this.finish();
            }
        });
    }

    //添加客户
    private void addCustomer(Map<String, Object> params) {
        RetrofitClient.getInstance().createApi().addCustomer(params).compose(RxUtils.io_main()).subscribe(new BaseObjObserver<CommonBean>(this, "添加中") {
            @Override
            protected void onHandleSuccess(CommonBean result) {
                ToastUtil.show("添加成功");
                AddCustomerActivity.this.finish();
            }
        });
    }

    //获取客户信息
    private void getCustomerInfo() {
        // The token and the id from the intent identify the customer. The fields are filled only
        // when the observer reports success.
        RetrofitClient.getInstance().createApi().getCustomerInfo(BaseApp.getToken(), id).compose(RxUtils.io_main()).subscribe(new BaseObjObserver<CustomerInfoBean>(this, "获取中") {

            @Override
            protected void onHandleSuccess(CustomerInfoBean info) {
                setCustomerInfo(info);
            }
        });
    }

    private void setCustomerInfo(CustomerInfoBean info) {
        etAddCustomerName.setText(info.getName());
        etAddCustomerPhone.setText(info.getMobile());
        // The city field shows the intent's city text, while areaInfo is rebuilt from the loaded
        // province, city and area. Saving without choosing a city again therefore sends the loaded
        // values.
        etAddCustomerCity.setText(city);
        etAddCustomerAddress.setText(info.getAddress());
        etAddCustomerRemark.setText(info.getNote());
        areaInfo = new AreaInfo(info.getProvince(), info.getCity(), info.getArea(), info.getAddress());
        String type = "";
        // Reverse of the mapping in saveCustomer. Any code other than 0, 1 or 2 leaves the type
        // field empty.
        if (info.getType() == 0) {
            type = "小客户";
        } else if (info.getType() == 1) {
            type = "中客户";
        } else if (info.getType() == 2) {
            type = "大客户";
        }
        etAddCustomerType.setText(type);


    }

    private void showPickView() {
        // The picker is created once and reused. Its listener, list and cyclic setting are set
        // again on every show.
        if (customerPickView == null) {
            customerPickView = new OptionsPickerView(this);
        }
        customerPickView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(Integer options1, Integer option2, Integer options3) {
                // options1 is the index of the chosen label. For example, index 0 writes "大客户",
                // which saveCustomer later maps to code "2".
                etAddCustomerType.setText(typeList.get(options1));
            }
        });
        customerPickView.setPicker(typeList);
        // Non-cyclic, so the wheel stops at the first and last of the three labels instead of
        // wrapping around.
        customerPickView.setCyclic(false);
        customerPickView.show();
    }

}
