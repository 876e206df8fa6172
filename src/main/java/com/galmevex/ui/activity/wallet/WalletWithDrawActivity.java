/*
 * Lets the user request a withdrawal from a wallet balance passed in at launch. initUI reads the
 * balance and wires the title bar and amount field. initData loads the user's bank cards and shows
 * either the first card or a no-card panel; a card picked in BankListActivity comes back through
 * onActivityResult. The three account-type rows act as a single choice, and the confirm button
 * runs commitRequest, which checks the form in order and posts the apply request, closing the
 * screen once the server reports success.
 */
package com.galmevex.ui.activity.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.base.Page;
import com.galmevex.bean.base.Result;
import com.galmevex.bean.user.BankInfo;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.enumerate.PayType;
import com.galmevex.global.ParamKey;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.util.BaseUtils;
import com.galmevex.util.StringUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 钱包--->提现
 */
public class WalletWithDrawActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title)
    CommonTitleBar mTitle;
    @Bind(R.id.bank_name_text)
    TextView mBankNameText;
    @Bind(R.id.bank_num_text)
    TextView mBankNumText;
    /**
     * mCbWeixin, mCbZhifu and mCbYinlian map to PayType WXPAY, ALIPAY and BANK in getWithDrawType;
     * onViewClicked keeps at most one of them checked by clearing all three before setting one.
     */
    @Bind(R.id.cb_weixin)
    CheckBox mCbWeixin;
    @Bind(R.id.cb_zhifu)
    CheckBox mCbZhifu;
    @Bind(R.id.cb_yinlian)
    CheckBox mCbYinlian;
    @Bind(R.id.et_withdraw_fee_text)
    EditText mEtWithdrawFeeText;
    @Bind(R.id.bank_img)
    ImageView mBankImg;
    @Bind(R.id.et_withdraw_real_name)
    EditText mEtWithdrawRealName;
    @Bind(R.id.et_withdraw_bank_name)
    EditText mEtWithdrawBankName;
    @Bind(R.id.et_withdraw_account)
    EditText mEtWithdrawAccount;
    @Bind(R.id.no_bank)
    LinearLayout mNoBank;
    /**
     * Row shown by showBankNameStatus only after the bank-card row is tapped, and hidden for the
     * other two types.
     */
    @Bind(R.id.layout_bank_name)
    LinearLayout mLayoutBankName;
    @Bind(R.id.ll_bank)
    LinearLayout mLlBank;

    /**
     * 当前选中的银行卡
     */
    private BankInfo mSelBankInfo;

    /**
     * Balance text from the launch intent; commitRequest parses it with Double.valueOf to cap the
     * amount, so it must be numeric.
     */
    private String mBalance;

    /**
     * The balance travels as a string under the "balance" extra, which initUI reads back into
     * mBalance.
     */
    public static void start(Context context, String balance) {
        Intent intent = new Intent(context, WalletWithDrawActivity.class);
        intent.putExtra("balance", balance);
        context.startActivity(intent);
    }

    @Override
    protected void initUI() {
        mBalance = getIntent().getStringExtra("balance");
        mTitle.setLeftTextClickListener(this);
        mTitle.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title bar's refresh button opens the withdrawal record list rather than
                // reloading this screen.
                WalletWithDrawListActivity.start(WalletWithDrawActivity.this);
            }
        });
        // The amount field gets a DecimalTextWatcher with argument 2; commitRequest still checks
        // that the text is non-empty and above zero.
        mEtWithdrawFeeText.addTextChangedListener(new StringUtil.DecimalTextWatcher(mEtWithdrawFeeText, 2));
    }

    @Override
    protected void initData() {
        // Only the token is sent; with a non-null page and a positive total, the first entry of
        // getData becomes mSelBankInfo, otherwise the no-card panel is shown.
        ApiClient.getUserApi().getBankList(ApiClient.toMap(new String[][]{{"token", getToken()}}), new ApiCallback<Page<BankInfo>>() {
            @Override
            public void onApiSuccess(Page<BankInfo> bankInfoPage) {
                if (bankInfoPage != null && bankInfoPage.getTotal() > 0) {
                    mSelBankInfo = bankInfoPage.getData().get(0);
                    showBankInfo();
                } else {
                    showNoBank();
                }
            }
        });
    }

    /**
     * Only makes the no-card panel visible; the card name, number and image views keep whatever
     * they held.
     */
    private void showNoBank() {
        mNoBank.setVisibility(View.VISIBLE);
    }

    private void showBankInfo() {
        mNoBank.setVisibility(View.GONE);
        mBankNameText.setText(mSelBankInfo.getBank_name());
        // For a 16-character number such as 6222020200001234, substring(0, 8) keeps 62220202, then
        // come **** and the last four, 1234, giving 62220202****1234; the number needs at least
        // eight characters.
        String bankNum = mSelBankInfo.getBank_no();
        // Mask the four digits before the last four
        bankNum = bankNum.substring(0, bankNum.length() - 8) + "****" + bankNum.substring(bankNum.length() - 4);
        mBankNumText.setText(bankNum);
        BaseUtils.glide(mSelBankInfo.getBankimage(), mBankImg);
    }

    /**
     * The no-card panel and the card row both open the bank list. A RESULT_OK for
     * REQUEST_CODE_SELECT_BANK_CARD replaces the selected card in onActivityResult.
     */
    @OnClick({R.id.no_bank, R.id.ll_bank, R.id.confirm_btn, R.id.rl_weixin, R.id.rl_zhifubao, R.id.rl_yinlian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm_btn:
                commitRequest();
                break;
            case R.id.no_bank:
            case R.id.ll_bank:
                BankListActivity.start(this, true);
                break;
            case R.id.rl_weixin:
                // Clearing all three boxes before checking one keeps the choice single; only the
                // bank-card row reveals the bank-name row.
                initCheckedState();
                showBankNameStatus(false);
                mCbWeixin.setChecked(true);
                break;
            case R.id.rl_zhifubao:
                initCheckedState();
                showBankNameStatus(false);
                mCbZhifu.setChecked(true);
                break;
            case R.id.rl_yinlian:
                initCheckedState();
                showBankNameStatus(true);
                mCbYinlian.setChecked(true);
                break;
        }
    }

    /**
     * 控制与开户行是否显示
     */
    private void showBankNameStatus(boolean isBank) {
        mLayoutBankName.setVisibility(isBank ? View.VISIBLE : View.GONE);
    }

    /**
     * Checks run in order and stop at the first failure with a toast: amount present, amount above
     * zero, amount not above the balance, a type chosen, real name, bank name for the bank-card
     * type, then account; only after all pass is progress shown and addApply sent.
     */
    private void commitRequest() {
        String withdrawFee = mEtWithdrawFeeText.getText().toString().trim();
        if (TextUtils.isEmpty(withdrawFee)) {
            showToastError("请输入提现金额");
            return;
        }
        if (Double.valueOf(withdrawFee) <= 0) {
            showToastError("提现金额大于零");
            return;
        }
        // Example: balance "100.00" with amount "100" passes because 100 < 100 is false, while
        // amount "100.01" is rejected.
        if (Double.valueOf(mBalance) < Double.valueOf(withdrawFee)) {
            showToastError("提现金额大于您的余额");
            return;
        }
        if (!hasChecked()) {
            showToastError("请选择你要提现的账户类型！");
            return;
        }
        String withdrawRealName = mEtWithdrawRealName.getText().toString().trim();
        if (TextUtils.isEmpty(withdrawRealName)) {
            showToastError("请输入真实姓名");
            return;
        }
        String withdrawBankName = mEtWithdrawBankName.getText().toString().trim();
        // The bank name is required only for the bank-card type, yet it is always sent under
        // bane_name, empty for the other types.
        if (TextUtils.isEmpty(withdrawBankName) && mCbYinlian.isChecked()) {
            showToastError("请输入与开户行");
            return;
        }
        String withdrawAccount = mEtWithdrawAccount.getText().toString().trim();
        if (TextUtils.isEmpty(withdrawAccount)) {
            showToastError("请输入提现账号");
            return;
        }
        showProgress();
        // type comes from getWithDrawType and is not null here because hasChecked has already
        // passed.
        ApiClient.getFinanceApi().addApply(ApiClient.toMap(new String[][]{
                        {"token", getToken()}, {"bane_name", withdrawBankName}, {"money", withdrawFee},
                        {"type", getWithDrawType()}, {"realname", withdrawRealName}, {"account", withdrawAccount}}),
                new Callback<Result<Void>>() {

                    @Override
                    public void success(Result<Void> voidResult, Response response) {
                        // On an ok result the server message is shown and the screen closes;
                        // otherwise the message is shown and showContent follows the earlier
                        // showProgress so the form can be sent again.
                        if (voidResult.isOk()) {
                            showToastSuccess(voidResult.getMessage());
                            finish();
                        } else {
                            showToastError(voidResult.getMessage());
                            showContent();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // A network failure only calls showContent and shows no message.
                        showContent();
                    }
                });

    }

    /**
     * Checked in the order weixin, zhifu, yinlian; returns null when none is checked, a case
     * commitRequest rules out first with hasChecked.
     */
    private String getWithDrawType() {
        if (mCbWeixin.isChecked()) {
            return PayType.WXPAY.getValue();
        }
        if (mCbZhifu.isChecked()) {
            return PayType.ALIPAY.getValue();
        }
        if (mCbYinlian.isChecked()) {
            return PayType.BANK.getValue();
        }
        return null;

    }

    private boolean hasChecked() {
        return mCbYinlian.isChecked() || mCbWeixin.isChecked() || mCbZhifu.isChecked();
    }

    private void initCheckedState() {
        mCbWeixin.setChecked(false);
        mCbZhifu.setChecked(false);
        mCbYinlian.setChecked(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wallet_withdraw_activity_layout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for REQUEST_CODE_SELECT_BANK_CARD is handled; data must then carry a
        // parcelable BankInfo under "data", which becomes the selected card and is masked and
        // shown.
        if (Activity.RESULT_OK == resultCode && requestCode == ParamKey.REQUEST_CODE_SELECT_BANK_CARD) {
            mSelBankInfo = data.getParcelableExtra("data");
            showBankInfo();
        }
    }
}
