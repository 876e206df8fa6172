package com.galmevex.ui.activity.wallet;

/**
 * 使用新卡支付: adds the new card, starting from the holder's name and ID number.
 */
public class OrderOnlinePayAddNewCardActivity extends WalletAddCardStepOneActivity {
}
