/*
 * Covers the knowledge tab of the home screen, reached by selecting tab index 3, with its list,
 * banner and search box. An article tap opens the detail screen, which the test builds from the
 * started intent. articles counts only the rows of the wrapped adapter, so the list's header and
 * footer views are left out. One test pages and refreshes the list, then destroys the home screen
 * while a search is still running. The other checks the banner size, compares the search result
 * with the database's own matches, and checks the article's title and web content.
 */
package com.galmevex.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.galmevex.R;
import com.galmevex.ui.activity.GuanjianKnowledgeDetailActivity;
import com.galmevex.ui.activity.HomeActivity;
import com.galmevex.ui.fragment.GuanjianKnowledgeFragment;
import com.google.gson.JsonObject;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** T6: the knowledge tab (banner, list, search) opens an article. */
public class KnowledgeTest extends TopicTestCase {

    /**
     * The cast assumes the list's adapter is a HeaderViewListAdapter; the inner adapter's count
     * holds articles only.
     */
    private static int articles(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    @Test
    public void listPagesOnScrollEmptiesOnRefreshAndOutlivesItsScreen() throws Exception {
        // Eight copies of article 1, with ids 6 to 13, join the five seed rows to make 13. A first
        // page of 10 and a second page of 3 can then be told apart.
        for (int id = 6; id <= 13; id++) {
            JsonObject more = server.db().find("knowledge", "id", 1).deepCopy();
            more.addProperty("id", id);
            server.db().insert("knowledge", more);
        }
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        ((TabLayout) home.get().findViewById(R.id.tab_bottom)).getTabAt(3).select();
        View host = home.get().findFragment(GuanjianKnowledgeFragment.class).getView();
        ListView list = host.findViewById(R.id.list_view);
        // The first load shows 10 of the 13 rows, and scrolling to the end brings the remaining 3.
        waitFor(() -> articles(list) == 10);
        scrollToEnd(list);
        waitFor(() -> articles(list) == 13);

        // With the table emptied, the refresh gets nothing back, so only the header and footer
        // rows may remain in the list.
        server.db().delete("knowledge", a -> true);
        PtrFrameLayout pull = host.findViewById(R.id.ptr_frame_layout);
        // the header moves at once: the host's clock stands still while the looper idles
        pull.setDurationToCloseHeader(0);
        pull.setDurationToClose(0);
        pull.autoRefresh(true);
        waitFor(() -> list.getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount());

        // left while a search is asked for: the answer finds no views
        ((EditText) host.findViewById(R.id.et_search)).setText("PPR");
        host.findViewById(R.id.search_btn).performClick();
        // The home screen is destroyed just after the search tap. waitMillis(500) leaves time for
        // the answer to arrive after the views are gone; the test passes if nothing throws.
        home.pause().stop().destroy();
        waitMillis(500);
    }

    @Test
    public void knowledgeTabListsSearchesAndOpensAnArticle() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tab_bottom)).getTabAt(3).select();
        View tab = home.findFragment(GuanjianKnowledgeFragment.class).getView();
        ListView list = (ListView) tab.findViewById(R.id.list_view);
        ViewPager banner = (ViewPager) find(tab.findViewById(R.id.homebanner), ViewPager.class);
        // The seed has five articles and three banner pages.
        waitFor(() -> articles(list) == 5 && banner.getAdapter() != null);
        assertEquals(3, banner.getAdapter().getCount());

        ((EditText) tab.findViewById(R.id.et_search)).setText("PPR");
        tab.findViewById(R.id.search_btn).performClick();
        // The expected count comes from scanning every title and content in the database for PPR.
        // It must lie between 1 and 4, so the search really narrows the list of five.
        int found = server.db().where("knowledge", a -> a.get("title").getAsString().contains("PPR")
                || a.get("content").getAsString().contains("PPR")).size();
        assertTrue(found > 0 && found < 5);
        waitFor(() -> articles(list) == found);

        String title = server.db().find("knowledge", "id", 1).get("title").getAsString();
        waitFor(() -> find(list, title) != null);
        // Clicks each visible row that shows article 1's title. The intent from that click is then
        // taken from the home screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), title) != null) {
                list.getChildAt(i).performClick();
            }
        }
        Intent intent = shadowOf(home).getNextStartedActivity();
        GuanjianKnowledgeDetailActivity article = Robolectric.buildActivity(GuanjianKnowledgeDetailActivity.class, intent)
                .setup().get();
        assertEquals(title, text(article, R.id.header_title));
        String content = server.db().find("knowledge", "id", 1).get("content").getAsString();
        WebView web = (WebView) article.findViewById(R.id.web_content);
        waitFor(() -> shadowOf(web).getLastLoadData() != null);
        // The content reaches the WebView through loadData, so the last loaded data must contain
        // the database text.
        assertTrue(shadowOf(web).getLastLoadData().data.contains(content));
    }
}
