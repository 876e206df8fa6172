/*
 * Tests the topic categories and the looper screen against the test server. Host gives
 * QiPeiFragment an activity with one container. The fragment builds a 全部 tab plus one tab per
 * category and a TopicFragment page for each, reached through its child fragment manager. listed
 * reads a page's item count from its RecyclerView adapter. The looper test opens
 * GuanjianLopperActivity for one GuanjianLooperType and checks that posting leads to login until a
 * user is logged in.
 */
package com.galmevex.topic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.galmevex.R;
import com.galmevex.enumerate.GuanjianLooperType;
import com.galmevex.ui.activity.GuanjianLopperActivity;
import com.galmevex.ui.activity.LoginActivity;
import com.galmevex.ui.activity.topic.CreateTopicActivity;
import com.galmevex.ui.fragment.qipei.QiPeiFragment;
import com.galmevex.ui.fragment.qipei.TopicFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import me.yokeyword.fragmentation.SupportActivity;

/** T2: the topic categories (QiPeiFragment) and T1's looper screen of one type. */
public class CategoriesTest extends TopicTestCase {

    /** QiPeiFragment has no host in the app: a plain one. */
    public static class Host extends SupportActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            // loadRootFragment places QiPeiFragment in the view with this id.
            root.setId(R.id.container);
            setContentView(root);
            // After a recreate the fragment manager restores QiPeiFragment itself, so it is loaded
            // only on a fresh start; loading again would add a second one.
            if (savedInstanceState == null) {
                loadRootFragment(R.id.container, QiPeiFragment.newInstance());
            }
        }
    }

    private static int listed(TopicFragment page) {
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.recycler_view);
        // A page whose adapter is not set yet counts as 0, so waits can poll it before its first
        // load.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void categoriesAreTabsEachListingItsTopics() throws Exception {
        ActivityController<Host> screen = Robolectric.buildActivity(Host.class).setup();
        Host host = screen.get();
        TabLayout tabs = (TabLayout) host.findViewById(R.id.tab_layout);
        // Tabs arrive with the category reply: 全部 plus the seeded categories make 5.
        waitFor(() -> tabs.getTabCount() == 5);
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        assertEquals("求购信息", tabs.getTabAt(3).getText().toString());

        ViewPager pager = (ViewPager) host.findViewById(R.id.view_pager);
        QiPeiFragment qipei = host.findFragment(QiPeiFragment.class);
        waitFor(() -> qipei.getChildFragmentManager().getFragments().size() == 5);
        TopicFragment all = (TopicFragment) qipei.getChildFragmentManager().getFragments().get(0);
        TopicFragment wanted = (TopicFragment) qipei.getChildFragmentManager().getFragments().get(3);
        // The 全部 page lists 6 topics, the page at index 3 only its category's 1.
        waitFor(() -> listed(all) == 6 && listed(wanted) == 1);
        tabs.getTabAt(3).select();
        // Selecting a tab moves the pager to the same index.
        assertEquals(3, pager.getCurrentItem());

        // a rotation rebuilds the pages from their saved state: each still lists its category
        QiPeiFragment again = screen.recreate().get().findFragment(QiPeiFragment.class);
        waitFor(() -> again.getChildFragmentManager().getFragments().size() == 5);
        TopicFragment wantedAgain = (TopicFragment) again.getChildFragmentManager().getFragments().get(3);
        // After the recreate a page's view may not exist yet, so getView is checked before listed
        // reads it.
        waitFor(() -> wantedAgain.getView() != null && listed(wantedAgain) == 1);
    }

    @Test
    public void withoutCategoriesTheAllTabStays() throws Exception {
        // Deleting every category row leaves the category reply empty.
        server.db().delete("topic_categories", c -> true);
        TabLayout tabs = (TabLayout) Robolectric.setupActivity(Host.class).findViewById(R.id.tab_layout);
        waitFor(() -> tabs.getTabCount() == 1);
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
    }

    @Test
    public void looperScreenListsItsTypeAndPostingNeedsLogin() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuanjianLopperActivity.class)
                .putExtra("data", GuanjianLooperType.QIUGOU);
        GuanjianLopperActivity screen = Robolectric.buildActivity(GuanjianLopperActivity.class, intent).setup().get();
        assertEquals("求购信息", text(screen, R.id.header_title));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        screen.findViewById(R.id.fab).performClick();
        // With no user logged in, the floating button starts LoginActivity.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        login("13800000001");
        screen.findViewById(R.id.fab).performClick();
        Intent create = shadowOf(screen).getNextStartedActivity();
        assertEquals(CreateTopicActivity.class.getName(), create.getComponent().getClassName());
        // The type is passed on unchanged in the data extra.
        assertEquals(GuanjianLooperType.QIUGOU, create.getSerializableExtra("data"));
    }
}
