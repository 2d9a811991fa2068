package tube.muisc.search.downloader.mp3.app.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import free.music.downloader.tube.mp3.download.song.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tube.muisc.search.downloader.mp3.app.MainActivity;
import tube.muisc.search.downloader.mp3.app.StubServerRule;
import tube.muisc.search.downloader.mp3.app.Wait;
import tube.muisc.search.downloader.mp3.app.aa.Good;

/** Search entry (OnlineFragment) and search results (SearchActivity, SearchFragment) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @ClassRule
    public static final StubServerRule SERVER = new StubServerRule();

    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void queryOpensSearchActivityWithIt() {
        MainActivity activity = main();
        ((EditText) activity.findViewById(R.id.search_edit)).setText("river");
        activity.findViewById(R.id.search_button).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getExtras().keySet().stream().anyMatch(key -> "river".equals(started.getStringExtra(key))));
    }

    @Test
    public void emptyQueryOnlyToasts() {
        MainActivity activity = main();
        activity.findViewById(R.id.search_button).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void tagClickPutsTheTagInTheBoxAndSearches() {
        MainActivity activity = main();
        TagFlowLayout tags = activity.findViewById(R.id.flowLayout);
        ((EditText) activity.findViewById(R.id.search_edit)).setText("old");
        tags.getChildAt(2).performClick();
        // the tag words are hidden strings, blank here: the search that follows is the empty-query toast
        assertEquals(((TextView) tags.getChildAt(2)).getText().toString(),
                ((EditText) activity.findViewById(R.id.search_edit)).getText().toString());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    private static SearchActivity search(String query) {
        SearchActivity.launch(RuntimeEnvironment.getApplication(), query);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    private static RecyclerView list(SearchActivity activity, int tab) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, tab);
        return fragment.getView().findViewById(R.id.search_list);
    }

    @Test
    public void tabsFollowTheConfigAndXmListsTheMatches() {
        Wait.until(() -> Good.getInstance().config.isXM);
        SearchActivity activity = search("ana veldt");
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        RecyclerView xm = list(activity, 0);
        Wait.until(() -> xm.getAdapter().getItemCount() > 0);
        assertEquals(2, xm.getAdapter().getItemCount());
        xm.measure(0, 0);
        xm.layout(0, 0, 320, 400);
        TextView title = xm.getChildAt(0).findViewById(R.id.title_tv);
        assertEquals("River Song", title.getText().toString());
    }

    @Test
    public void withoutConfigOnlyJamendoAndItsFailureShowsTheEmptyState() {
        // let this start's config fetch land first, then take the config away
        Good.getInstance().config = new Good.Config();
        Wait.until(() -> Good.getInstance().config.isXM);
        Good.getInstance().config = new Good.Config();
        SearchActivity activity = search("river");
        assertEquals(1, ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabCount());
        View root = (View) list(activity, 0).getParent();
        Wait.until(() -> root.findViewById(R.id.empty_tv).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, root.findViewById(R.id.loading).getVisibility());
        assertTrue(!activity.isFinishing());
    }
}
