/*
 * Checks the unsold goods screen, which starts at one month; choosing 3 or 12 months from the
 * popup narrows its list. Rows are read as StockListBean.DataBean names from the adapter.
 */
package com.galmevex.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.galmevex.R;
import com.galmevex.ui.activity.jinxiaocun.UnSalableActivity;
import com.galmevex.ui.activity.jinxiaocun.bean.StockListBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** I4: goods not sold (or, never sold, not added) for the chosen number of months. */
public class UnSalableTest extends StockTestCase {

    private static List<String> names(UnSalableActivity activity) {
        List<String> names = new ArrayList<>();
        for (Object row : rows(activity, R.id.id_recyclerview)) {
            names.add(((StockListBean.DataBean) row).getGoods_name());
        }
        return names;
    }

    private static void chooseMonths(UnSalableActivity activity, int months, int expectedRows) throws Exception {
        activity.findViewById(R.id.tv_mounth_select).performClick();
        // The option is found by its text in the latest popup, so its label must read the number
        // followed by 个月.
        clickText(popup().getContentView(), months + "个月");
        // Waits for the new count: 5 at one month, 4 at three, 2 at twelve.
        waitFor(() -> names(activity).size() == expectedRows);
        // The header text follows the chosen months.
        assertEquals(months + "个月未出库", text(activity, R.id.tv_unsale));
    }

    @Test
    public void unsoldGoodsNarrowAsTheMonthsGrow() throws Exception {
        UnSalableActivity activity = open(UnSalableActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UnSalableActivity.class));
        // one month: all but the goods sold today (PPR冷水管, 地暖分水器) and PE给水管, added 10 days ago
        waitFor(() -> names(activity).size() == 5);
        assertTrue(names(activity).containsAll(List.of("PPR等径三通", "铜球阀", "PVC排水管", "不锈钢角阀", "生料带")));

        chooseMonths(activity, 3, 4);
        assertTrue(!names(activity).contains("PPR等径三通"));
        chooseMonths(activity, 12, 2);
        assertTrue(names(activity).containsAll(List.of("不锈钢角阀", "生料带")));
    }
}
