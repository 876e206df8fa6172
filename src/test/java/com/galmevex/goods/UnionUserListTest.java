/*
 * Opens a union-buy detail screen for record 1 and goods 5, waits for its users button to get
 * text, and follows it to the users list. It then checks that the list shows each joined user's
 * nickname in the order the backend's union_goods record stores them.
 */
package com.galmevex.goods;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.galmevex.AppTestCase;
import com.galmevex.R;
import com.galmevex.bean.goods.UnionGoods;
import com.galmevex.home.Shopper;
import com.galmevex.ui.activity.goods.UnionGoodsDetailActivity;
import com.galmevex.ui.activity.goods.UnionUserListActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** G5: the users who joined a union buy. */
public class UnionUserListTest extends AppTestCase {

    @Test
    public void listsTheUsersOfTheUnionBuy() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnionGoodsDetailActivity.class)
                .putExtra("id", 1).putExtra("goods_id", 5);
        UnionGoodsDetailActivity detail = Robolectric.buildActivity(UnionGoodsDetailActivity.class, intent).setup().get();
        // Waiting for the button's text means the detail request has answered before the click.
        waitFor(() -> text(detail, R.id.union_user_btn).length() > 0);
        detail.findViewById(R.id.union_user_btn).performClick();
        UnionUserListActivity users = Shopper.next(detail, UnionUserListActivity.class);
        assertEquals("已加入联盟", text(users, R.id.header_title));

        JsonArray joined = server.db().find("union_goods", "id", 1).getAsJsonArray("user_order_list");
        ListView list = users.findViewById(R.id.list_view);
        // The adapter count includes footer views, so they are subtracted before comparing with
        // the number of joined users in the backend record.
        waitFor(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == joined.size());
        for (int i = 0; i < joined.size(); i++) {
            assertEquals(joined.get(i).getAsJsonObject().get("user_nickname").getAsString(),
                    ((UnionGoods.UnionUser) list.getItemAtPosition(i)).getUser_nickname());
        }
    }
}
