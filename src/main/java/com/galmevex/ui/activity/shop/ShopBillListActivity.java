package com.galmevex.ui.activity.shop;

import android.content.Context;
import android.content.Intent;

import com.galmevex.enumerate.Type;
import com.galmevex.ui.activity.wallet.WalletBillListActivity;

/**
 * 企业账单: the bill list of the wallet, for the user's shop.
 */
public class ShopBillListActivity extends WalletBillListActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, ShopBillListActivity.class);
        intent.putExtra("is_shop", Type.YES);
        context.startActivity(intent);
    }
}
