/*
 * Shows one order as receipt text. start puts the order JSON in the json extra, and initUI reads
 * that extra back and shows the output of receiptText in print_preview_text. receiptText is static
 * and builds its text from a parsed LibraryInfoBean, so it can also be called without the
 * activity.
 */
package com.galmevex.ui.activity.jinxiaocun.bluetootch;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.enumerate.PayType;
import com.galmevex.ui.activity.jinxiaocun.bean.LibraryInfoBean;
import com.galmevex.util.TimeUtil;
import com.google.gson.Gson;

/**
 * 打印预览：出库单（LibraryInfoBean 的 JSON）按小票的样子显示
 */
public class PrintPreviewActivity extends BaseActivity {

    /**
     * The string should hold LibraryInfoBean JSON. It is parsed only when the activity builds its
     * UI.
     */
    public static void start(Context context, String json) {
        Intent starter = new Intent(context, PrintPreviewActivity.class);
        starter.putExtra("json", json);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.print_preview_activity;
    }

    @Override
    protected void initUI() {
        ((CommonTitleBar) findViewById(R.id.vip_common_title_bar)).setLeftTextClickListener(this);
        ((TextView) findViewById(R.id.print_preview_text)).setText(receiptText(getIntent().getStringExtra("json")));
    }

    /** 小票文字；订单还没加载时为空 */
    public static String receiptText(String json) {
        // A null extra yields an empty receipt. Malformed JSON makes fromJson throw, and nothing
        // here catches that.
        LibraryInfoBean bean = json == null ? null : new Gson().fromJson(json, LibraryInfoBean.class);
        if (bean == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("出库单\n");
        sb.append("单号：").append(bean.getOrder_sn()).append('\n');
        sb.append("客户：").append(bean.getCustomer_name()).append('\n');
        // add_time is treated as seconds and multiplied by 1000 because the formatter takes
        // milliseconds.
        sb.append("时间：").append(TimeUtil.transformLongTimeFormat(bean.getAdd_time() * 1000L, "yyyy-MM-dd HH:mm:ss")).append('\n');
        sb.append("--------------------------------\n");
        if (bean.getGoods_list() != null) {
            for (LibraryInfoBean.GoodsListBean goods : bean.getGoods_list()) {
                sb.append(goods.getGoods_name()).append('\n');
                // Each goods line prints the price, then the count, then the unit; for example
                // "12.5", 3 and "pcs" give "  ¥12.5 × 3pcs". A null unit prints nothing after the
                // count.
                sb.append("  ¥").append(goods.getPrice()).append(" × ").append(goods.getGoods_num())
                        .append(goods.getUnit() == null ? "" : goods.getUnit()).append('\n');
            }
        }
        sb.append("--------------------------------\n");
        sb.append("合计：¥").append(bean.getGoods_amount()).append('\n');
        sb.append("实收：¥").append(bean.getAmount()).append('\n');
        sb.append("支付方式：").append(PayType.getNameById(bean.getPay_type())).append('\n');
        // Every other field is always printed, but the note line is left out when the note is null
        // or empty.
        if (bean.getNote() != null && bean.getNote().length() > 0) {
            sb.append("备注：").append(bean.getNote()).append('\n');
        }
        return sb.toString();
    }
}
