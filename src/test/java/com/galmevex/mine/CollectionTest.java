/*
 * Checks the collection screen's tabs against the stub backend: shops first, then goods, then
 * topics, and back to shops. The topics list is refreshed after its backend rows are removed.
 * count gives a ListView's data rows without header and footer views, and 0 before any adapter is
 * set. rows counts a table's rows for user 1, and title reads a topic's title.
 */
package com.galmevex.mine;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.galmevex.AppTestCase;
import com.galmevex.R;
import com.galmevex.ui.activity.mine.MineCollectionActivity;
import com.galmevex.ui.fragment.mine.CollectionGoodsFragment;
import com.galmevex.ui.fragment.mine.CollectionStoreFragment;
import com.galmevex.ui.fragment.mine.CollectionTopicFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

/** M6: the user's collected shops, topics and goods, one tab each. */
public class CollectionTest extends AppTestCase {

    private static int count(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter == null ? 0 : adapter.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private int rows(String table, String userKey) {
        return server.db().where(table, (JsonObject r) -> r.get(userKey).getAsInt() == 1).size();
    }

    private String title(int topic) {
        return server.db().find("topics", "id", topic).get("title").getAsString();
    }

    @Test
    public void eachTabListsTheUsersCollections() throws Exception {
        MineLogin.as(server, "13800000001");
        MineCollectionActivity a = Robolectric.setupActivity(MineCollectionActivity.class);
        // The list is looked up on every call, since switching tabs swaps the fragment and its
        // views.
        Callable<ListView> list = () -> a.findViewById(R.id.load_more_list_view_container);
        waitFor(() -> count(list.call()) == rows("shop_collects", "user_id"));

        a.findViewById(R.id.collection_goods_layout).performClick();
        // as many goods as shops: the count alone is met by the shops' list still shown
        waitFor(() -> a.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof CollectionGoodsFragment
                && count(list.call()) == rows("goods_collects", "user_id"));

        a.findViewById(R.id.collection_topic_layout).performClick();
        waitFor(() -> {
            // The id comes from com.teldenex.R, and the view is null until the topics fragment's
            // list exists.
            RecyclerView topics = a.findViewById(com.teldenex.R.id.recycler_view);
            // Topics 1 and 3 must both be in the list.
            return topics != null && MineLogin.find(topics, title(1)) != null && MineLogin.find(topics, title(3)) != null;
        });
        // all uncollected elsewhere: a refresh empties the list
        server.db().delete("topic_collects", r -> r.get("uid").getAsInt() == 1);
        ((CollectionTopicFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).onRefresh();
        // Topic 1 gone from the list shows the refresh read the emptied backend.
        waitFor(() -> MineLogin.find(a.findViewById(com.teldenex.R.id.recycler_view), title(1)) == null);

        // back to the shops: their refresh alone fills the list, each shop once, with no scroll
        a.findViewById(R.id.collection_store_layout).performClick();
        waitFor(() -> a.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof CollectionStoreFragment
                && count(list.call()) > 0);
        // The pause gives any further load time to arrive, so the exact count below would catch a
        // shop listed twice.
        waitMillis(500);
        assertEquals(rows("shop_collects", "user_id"), count(list.call()));
    }
}
