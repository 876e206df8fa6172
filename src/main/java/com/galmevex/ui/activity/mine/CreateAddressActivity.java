/*
 * Form for a new delivery address. The save button checks the fields in order and stops at the
 * first failure with an error toast. It then posts them to addAddress together with the token and
 * a default flag. On success it returns RESULT_OK to the caller and closes.
 */
package com.galmevex.ui.activity.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;

/**
 * description: 新建收货地址. Intent flags 1 means the list is empty, so the address becomes the
 * default one.
 */
public class CreateAddressActivity extends BaseActivity {

    @Bind(R.id.title)
    CommonTitleBar mTitle;
    @Bind(R.id.consignee_text)
    EditText mConsignee;
    @Bind(R.id.mobile_text)
    EditText mMobile;
    @Bind(R.id.area_text)
    EditText mArea;
    @Bind(R.id.address_text)
    EditText mAddress;
    @Bind(R.id.default_check)
    CheckBox mDefaultCheck;

    @Override
    protected void initUI() {
        mTitle.setLeftTextClickListener(this);
        // getFlags must equal exactly 1, so a caller that also sets any other intent flag will not
        // get the box pre-checked.
        if (getIntent().getFlags() == 1) {
            mDefaultCheck.setChecked(true);
        }
    }

    @OnClick({R.id.save_btn})
    public void onViewClicked(View view) {
        String consignee = mConsignee.getText().toString().trim();
        String mobile = mMobile.getText().toString().trim();
        String area = mArea.getText().toString().trim();
        String address = mAddress.getText().toString().trim();
        if (TextUtils.isEmpty(consignee)) {
            showToastError("请输入收货人");
            return;
        }
        // Accepts exactly 11 digits starting with 1: 13800000000 passes, while 1380000000 (10
        // digits) and 23800000000 fail. matches tests the whole already-trimmed string.
        if (!mobile.matches("1\\d{10}")) {
            showToastError(getString(R.string.wrong_mobile_phone));
            return;
        }
        if (TextUtils.isEmpty(area) || TextUtils.isEmpty(address)) {
            showToastError("请输入收货地址");
            return;
        }
        // Progress is shown only after every check passes, so an early return never leaves a
        // spinner up.
        showProgress();
        ApiClient.getUserApi().addAddress(ApiClient.toMap(new String[][]{{"token", getToken()}, {"consignee", consignee},
                {"mobile", mobile}, {"area_text", area}, {"address", address}, {"is_default", mDefaultCheck.isChecked() ? "1" : "0"}}),
                new ApiCallback<Void>() {
                    @Override
                    public void onApiSuccess(Void data) {
                        showToastSuccess("保存成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.create_address_activity;
    }
}
