/*
 * Checks the stock list screen against the seed data of the seller StockTestCase logs in: totals,
 * the order the sort tabs give, keyword search, the warning mode opened with the is_warning extra,
 * and the tap that opens a row's editor. List checks read goods names from the adapter's items,
 * not from views, and wait for them because every reload answers from the network.
 */
package com.galmevex.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.galmevex.R;
import com.galmevex.ui.activity.jinxiaocun.EditGoodsActivity;
import com.galmevex.ui.activity.jinxiaocun.StockActivity;
import com.galmevex.ui.activity.jinxiaocun.bean.StockListBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** I1: the stock list with its totals, sort tabs, search and warning mode. */
public class StockTest extends StockTestCase {

    private static StockActivity openStock(boolean warning) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockActivity.class);
        // false opens the full list, true the warning list.
        intent.putExtra("is_warning", warning);
        StockActivity activity = open(StockActivity.class, intent);
        waitFor(() -> !rows(activity, com.teldenex.R.id.recycler_view).isEmpty());
        return activity;
    }

    private static List<String> names(StockActivity activity) {
        List<String> names = new ArrayList<>();
        for (Object row : rows(activity, com.teldenex.R.id.recycler_view)) {
            // Items are cast to StockListBean.DataBean; names keep the adapter's order.
            names.add(((StockListBean.DataBean) row).getGoods_name());
        }
        return names;
    }

    /** Reloads after a tap and waits until the first row is the expected one. */
    private static void tapAndExpectFirst(StockActivity activity, int tab, String first) throws Exception {
        activity.findViewById(tab).performClick();
        // Waiting on the first name rather than a count is what tells one sort from another, since
        // a sort reload keeps the same rows.
        waitFor(() -> names(activity).get(0).equals(first));
    }

    @Test
    public void showsTheSellersStockAndItsTotals() throws Exception {
        StockActivity activity = openStock(false);
        // the totals come by a request of their own; the layout starts them at "0"
        waitFor(() -> !text(activity, R.id.stock_num).equals("0"));
        // seed user 2 holds 8 goods: 1111 pieces worth 7933.60 at cost, 3 at or under their warning level
        assertEquals(8, names(activity).size());
        assertEquals("1111", text(activity, R.id.stock_num));
        assertEquals("¥ 7933.60", text(activity, R.id.stock_cost));
        assertEquals("3", text(activity, R.id.stock_warning));
        // the first load lists the oldest first
        assertEquals("生料带", rowText(activity, com.teldenex.R.id.recycler_view, 0, R.id.item_goods_name));
        // The row joins the stock figure with its unit: 500 and 卷.
        assertEquals("库存 500卷", rowText(activity, com.teldenex.R.id.recycler_view, 0, R.id.item_goods_stock));
    }

    @Test
    public void sortTabsOrderBySalesCountAmountAndDate() throws Exception {
        StockActivity activity = openStock(false);
        // 销量 first ascending (never sold first, oldest id first), a second tap descending
        tapAndExpectFirst(activity, R.id.ll_xiaoliang, "不锈钢角阀");
        tapAndExpectFirst(activity, R.id.ll_xiaoliang, "PPR等径三通");
        // The sales amount tab puts 地暖分水器 first.
        tapAndExpectFirst(activity, R.id.ll_xiaoshoue, "地暖分水器");
        // 默认: newest first
        tapAndExpectFirst(activity, R.id.ll_moren, "PE给水管");
    }

    @Test
    public void searchKeepsTheMatchingGoods() throws Exception {
        StockActivity activity = openStock(false);
        EditText search = activity.findViewById(R.id.edt_search);
        search.setText("阀");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> names(activity).size() == 2);
        // Only names containing 阀 come back: two of the eight.
        assertTrue(names(activity).containsAll(List.of("铜球阀", "不锈钢角阀")));
        // a word that no goods has leaves no rows
        search.setText("暖气片");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The list must drop to empty rather than keep the earlier search's rows.
        waitFor(() -> names(activity).isEmpty());
    }

    @Test
    public void warningModeListsOnlyGoodsAtTheirWarningLevel() throws Exception {
        StockActivity normal = openStock(false);
        normal.findViewById(R.id.stock_warning_layout).performClick();
        Intent intent = shadowOf(normal).getNextStartedActivity();
        // Tapping the warning count opens this same screen again, now with is_warning true.
        assertTrue(intent.getBooleanExtra("is_warning", false));

        StockActivity warning = open(StockActivity.class, intent);
        waitFor(() -> !rows(warning, com.teldenex.R.id.recycler_view).isEmpty());
        // In warning mode the status layout is hidden.
        assertEquals(View.GONE, warning.findViewById(R.id.stock_status_layout).getVisibility());
        List<String> names = names(warning);
        // Exactly 3 rows, matching the warning count of 3 in the totals.
        assertEquals(3, names.size());
        assertTrue(names.containsAll(List.of("PPR等径三通", "铜球阀", "PE给水管")));
    }

    @Test
    public void tappingARowOpensItsEditor() throws Exception {
        StockActivity activity = openStock(false);
        rowView(activity, com.teldenex.R.id.recycler_view, 0, R.id.item_layout).performClick();
        EditGoodsActivity edit = next(activity, EditGoodsActivity.class);
        // The editor opened from row 0 shows that row's name.
        assertEquals("生料带", text(edit, R.id.et_goods_name));
    }
}
