/*
 * Binds bill history rows through BaseQuickAdapter with the customer name, order number, time,
 * amount and a payment label. Taps on the row layout and on the payment label are both registered
 * as child clicks, so the screen's child-click handler tells them apart by view id.
 */
package com.galmevex.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galmevex.R;
import com.galmevex.enumerate.PayType;
import com.galmevex.ui.activity.jinxiaocun.bean.HistoryBean;
import com.galmevex.util.TimeUtil;

/**
 * 历史账单：点击整行看详情，点击未还的欠款标记已还款
 */
public class BillHistoryAdapter extends BaseQuickAdapter<HistoryBean.DataBean, BaseViewHolder> {

    public BillHistoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryBean.DataBean item) {
        String payType = PayType.getNameById(item.getPay_type());
        // For arrears rows the repayment state replaces the pay-type name: is_pay 0 means still
        // owed, and any other value means repaid.
        if (PayType.ARREAR.getValue().equals(item.getPay_type())) {
            payType = item.getIs_pay() == 0 ? "欠款未还" : "欠款已还";
        }
        helper.setText(R.id.item_customer_name, item.getCustomer_name())
                .setText(R.id.item_order_sn, "单号：" + item.getOrder_sn())
                .setText(R.id.item_time, TimeUtil.transformLongTimeFormat(item.getAdd_time() * 1000L, "yyyy-MM-dd HH:mm"))
                .setText(R.id.item_amount, "¥ " + item.getAmount())
                .setText(R.id.item_pay_type, payType)
                .addOnClickListener(R.id.item_layout)
                .addOnClickListener(R.id.item_pay_type);
    }
}
