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

import org.junit.Test;
import org.robolectric.Robolectric;

/** T6: the knowledge tab (banner, list, search) opens an article. */
public class KnowledgeTest extends TopicTestCase {

    private static int articles(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    @Test
    public void knowledgeTabListsSearchesAndOpensAnArticle() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tab_bottom)).getTabAt(3).select();
        View tab = home.findFragment(GuanjianKnowledgeFragment.class).getView();
        ListView list = (ListView) tab.findViewById(R.id.list_view);
        ViewPager banner = (ViewPager) find(tab.findViewById(R.id.homebanner), ViewPager.class);
        waitFor(() -> articles(list) == 5 && banner.getAdapter() != null);
        assertEquals(3, banner.getAdapter().getCount());

        ((EditText) tab.findViewById(R.id.et_search)).setText("PPR");
        tab.findViewById(R.id.search_btn).performClick();
        int found = server.db().where("knowledge", a -> a.get("title").getAsString().contains("PPR")
                || a.get("content").getAsString().contains("PPR")).size();
        assertTrue(found > 0 && found < 5);
        waitFor(() -> articles(list) == found);

        String title = server.db().find("knowledge", "id", 1).get("title").getAsString();
        waitFor(() -> find(list, title) != null);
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
        assertTrue(shadowOf(web).getLastLoadData().data.contains(content));
    }
}
