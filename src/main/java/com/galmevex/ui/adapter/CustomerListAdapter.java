/*
 * Binds customer rows through BaseQuickAdapter with the name, province plus city, and a size
 * label; only the row layout is registered for child clicks.
 */
package com.galmevex.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galmevex.R;
import com.galmevex.ui.activity.jinxiaocun.bean.CustomerListBean;

/**
 * 客户列表，点击整行编辑或选中客户
 */
public class CustomerListAdapter extends BaseQuickAdapter<CustomerListBean.DataBean, BaseViewHolder> {

    public CustomerListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerListBean.DataBean item) {
        // Type 2 is a large customer and 1 a medium one; any other value falls through to small.
        String type = item.getType() == 2 ? "大客户" : item.getType() == 1 ? "中客户" : "小客户";
        helper.setText(R.id.customer_name, item.getName())
                .setText(R.id.customer_city, nz(item.getProvince_text()) + nz(item.getCity_text()))
                .setText(R.id.customer_type, type)
                .addOnClickListener(R.id.item_layout);
    }

    /**
     * A missing province or city becomes empty text instead of the word "null" in the joined
     * string.
     */
    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
