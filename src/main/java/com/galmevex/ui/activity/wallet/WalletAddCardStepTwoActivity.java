/*
 * Second step of adding a bank card: collects the card number, opening branch, province and city,
 * and phone, then hands everything to step three. start packs the name and ID number into a
 * HashMap sent as the serializable "data" extra, and initUI reads it back into mMap. nextStepUp
 * validates the inputs and adds five more keys to that same map before starting
 * WalletAddCardStepThreeActivity. The area comes only from the city chooser's result in
 * onActivityResult, so mAreaInfo stays null until a pick succeeds.
 */
package com.galmevex.ui.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.view.FaunaEditText;
import com.galmevex.event.UIEvent;
import com.galmevex.global.ParamKey;
import com.galmevex.model.AreaInfo;
import com.galmevex.ui.activity.mine.store.ChooseCityActivity;
import com.galmevex.util.StringUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletAddCardStepTwoActivity extends BaseActivity implements View.OnClickListener {
    @Bind(com.teldenex.R.id.toolbar)
    CommonTitleBar mToolbar;
    @Bind(R.id.card_num)
    FaunaEditText mCardNum;
    @Bind(R.id.card_type)
    FaunaEditText mCardType;
    @Bind(R.id.card_city)
    TextView mCardCity;
    @Bind(R.id.card_phone)
    FaunaEditText mCardPhone;
    @Bind(R.id.btn_next)
    Button mBtnNext;
    /**
     * Carries name and id_no from the previous step; nextStepUp writes into it, so initUI must
     * have run first.
     */
    private HashMap<String, String> mMap;
    private AreaInfo mAreaInfo;

    public static void start(Context context, String name, String id_no) {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("id_no", id_no);
        Intent i = new Intent(context, WalletAddCardStepTwoActivity.class);
        i.putExtra("data", map);
        context.startActivity(i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wallet_add_card_step_two_activity;
    }

    @Override
    protected void initUI() {
        // The cast is unchecked; the extra is the HashMap built in start.
        mMap = (HashMap<String, String>) getIntent().getSerializableExtra("data");
        mToolbar.setLeftTextClickListener(this);
    }

    @OnClick({R.id.btn_next, R.id.card_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                nextStepUp();
                break;
            case R.id.card_city:
                // This only opens the chooser; the selection reaches this screen through
                // onActivityResult.
                ChooseCityActivity.start(this,ChooseCityActivity.ChooseType.CITY);
                break;
        }
    }

    /**
     * A UIEvent with flag 1092 closes this screen, and other flags are ignored. As a sticky
     * subscriber it also receives a matching event posted before it registered.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(UIEvent message) {
        switch (message.flag){
            case 1092:
                finish();
                break;
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a toast: empty card
     * number, number rejected by StringUtil.checkBankCard, empty branch, no area chosen, empty
     * phone, phone rejected by StringUtil.isPhoneNum. The values are written into mMap only when
     * all checks pass.
     */
    private void nextStepUp() {
        String num = mCardNum.getText().toString().trim();
        if (TextUtils.isEmpty(num)) {
            showToastError(getString(R.string.please_input_bank_card_num));
            return;
        }
        if (!StringUtil.checkBankCard(num)) {
            showToastError(getString(R.string.please_input_true_bank_card_num));
            return;
        }
        String type = mCardType.getText().toString().trim();
        if (TextUtils.isEmpty(type)) {
            showToastError(getString(R.string.please_input_open_bank_branch));
            return;
        }
        if (mAreaInfo == null) {
            showToastError(getString(R.string.please_select_opening_bank_provice_city));
            return;
        }
        String phone = mCardPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToastError(getString(R.string.please_input_bank_card_phone));
            return;
        }
        if (!StringUtil.isPhoneNum(phone)) {
            showToastError(getString(R.string.wrong_mobile_phone));
            return;
        }
        mMap.put("bank_no",num);
        mMap.put("bank_name",type);
        mMap.put("mobile",phone);
        // Appending an empty string turns the province and city values into strings for the map.
        mMap.put("province", mAreaInfo.getProvince()+"");
        mMap.put("city",mAreaInfo.getCity()+"");
        WalletAddCardStepThreeActivity.start(this,mMap);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code REQUEST_CODE_CHOOSE_CITY replaces the area. A
        // cancelled pick keeps the earlier choice, or leaves it null so validation still blocks.
        if (RESULT_OK == resultCode){
            switch (requestCode){
                // result of the city chooser
                case ParamKey.REQUEST_CODE_CHOOSE_CITY:
                    mAreaInfo = (AreaInfo) data.getSerializableExtra("cityname");
                    mCardCity.setText(mAreaInfo.getAddressName());
                    break;
            }
        }
    }
}
