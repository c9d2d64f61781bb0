/*
 * Covers app start and the main tabs of MainActivity. It checks tab switching, the refresh of the
 * stored user from its token, the actor and agent lists with paging and a city filter, search that
 * drops answers that arrive late, following a club, and the banner pages. start builds and settles
 * MainActivity; shown returns the fragment in R.id.fl_content, child finds a nested fragment of a
 * type, and list returns a fragment's RecyclerView. Results are checked on screen and, for the
 * club follow, also directly through ApiClient with a logged-in token.
 */
package com.example.cxz.shadowpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.cxz.shadowpro.activity.MainActivity;
import com.example.cxz.shadowpro.activity.home.ActorInfoActivity;
import com.example.cxz.shadowpro.activity.home.AgentInfoActivity;
import com.example.cxz.shadowpro.activity.home.SearchActivity;
import com.example.cxz.shadowpro.activity.mine.WebViewActivity;
import com.example.cxz.shadowpro.adapter.recycle.ClubListRecycleAdapter;
import com.example.cxz.shadowpro.bean.ClubListBean;
import com.example.cxz.shadowpro.dao.UserDao;
import com.example.cxz.shadowpro.fragment.club.ClubFragment;
import com.example.cxz.shadowpro.fragment.home.ActorFragment;
import com.example.cxz.shadowpro.fragment.home.AgentFragment;
import com.example.cxz.shadowpro.fragment.home.HomeFragment;
import com.example.cxz.shadowpro.http.ApiClient;
import com.example.cxz.shadowpro.http.result.DataJsonResult;
import com.example.cxz.shadowpro.view.BottomTabsViewItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The start: tabs, the stored user's refresh, and the home, club and mine tabs' jobs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends TestBackend {

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        // Returns the first child fragment of the type, and fails with an AssertionError naming
        // the type when none exists.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type);
    }

    private static Fragment shown(MainActivity activity) {
        // R.id.fl_content holds the fragment of the selected tab.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    private static RecyclerView list(Fragment fragment) {
        // The fragment must already have created its view, otherwise getView is null.
        return fragment.getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void startSwitchesTabsAndRefreshesTheStoredUserByToken() {
        UserDao dao = UserDao.getInstance(app);
        // A stored token with a stale nickname: start must replace the nickname with the one the
        // server returns for that token.
        dao.setToken("seed-token-1");
        dao.setNickname("旧昵称");
        MainActivity activity = start();
        await(() -> "王导演".equals(dao.getNickname()));
        BottomTabsViewItem tabs = BottomTabsViewItem.getInstance();
        assertTrue(tabs.images[0].isSelected());
        // performClick alone does not run queued work, so settle runs before the fragment is
        // checked.
        activity.findViewById(R.id.second_layout).performClick();
        settle();
        assertTrue(shown(activity) instanceof ClubFragment);
        assertTrue(tabs.images[1].isSelected());
        assertFalse(tabs.images[0].isSelected());
    }

    @Test
    public void actorsAreListedAndARowOpensThatActorsInfo() {
        MainActivity activity = start();
        RecyclerView actors = list(child(shown(activity), ActorFragment.class));
        // The actor list holds six rows, and the first row's click must start ActorInfoActivity
        // with that actor.
        await(() -> actors.getAdapter().getItemCount() == 6);
        actors.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActorInfoActivity.class.getName(), next.getComponent().getClassName());
        ActorInfoActivity info = Robolectric.buildActivity(ActorInfoActivity.class, next).setup().get();
        await(() -> "林晓".equals(((TextView) info.findViewById(R.id.tv_name)).getText().toString()));
    }

    @Test
    public void agentsPageAndACityFilterNarrowsThem() {
        MainActivity activity = start();
        Fragment agents = child(shown(activity), AgentFragment.class);
        Spinner city = agents.getView().findViewById(R.id.sp_city);
        await(() -> list(agents).getAdapter().getItemCount() == 10);
        // Rows is attached after the first page of ten, so every later notice from paging is
        // checked against the count.
        ScreenTest.Rows rows = new ScreenTest.Rows(list(agents).getAdapter());
        MessageTest.scrollToEnd(agents.getView().findViewById(R.id.swipeRefresh), list(agents));
        await(() -> list(agents).getAdapter().getItemCount() == 12);
        rows.check();
        for (int i = 0; i < 2; i++) { // an empty page shows the end footer, the next scroll takes it away first
            MessageTest.scrollToEnd(agents.getView().findViewById(R.id.swipeRefresh), list(agents));
            settle();
            // Thirteen rows means the twelve agents plus the end footer.
            assertEquals(13, list(agents).getAdapter().getItemCount());
            rows.check();
        }
        // Selects the spinner entry equal to the city name; if no entry matches, nothing is
        // selected and the wait below fails.
        for (int i = 0; i < city.getCount(); i++) {
            if ("上海".equals(city.getItemAtPosition(i))) {
                city.setSelection(i);
            }
        }
        await(() -> list(agents).getAdapter().getItemCount() == 1);
    }

    @Test
    public void typingFindsTheMatchingActorAndAnEmptyBoxClearsTheList() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView found = search.findViewById(R.id.recyclerView);
        EditText box = search.findViewById(R.id.edit_search);
        box.setText("林");
        await(() -> found.getAdapter().getItemCount() == 1);
        box.setText("");
        // Clearing the box empties the list at once, without waiting for any answer.
        assertEquals(0, found.getAdapter().getItemCount());
    }

    @Test
    public void anAnswerForTextNoLongerTypedIsDropped() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView found = search.findViewById(R.id.recyclerView);
        EditText box = search.findViewById(R.id.edit_search);
        // The answer to the first query is held, then passed only after the second query's answer
        // has shown, so the two answers arrive in reverse order.
        Hold hold = new Hold();
        box.setText("林");
        online();
        box.setText("陈");
        await(() -> found.getAdapter().getItemCount() == 1);
        hold.pass(); // the answer for "林" arrives last
        settle();
        settle();
        // The row must still show the second query's match, which proves the late answer for the
        // earlier text was dropped.
        assertEquals("陈默", ScreenTest.text(ScreenTest.row(found, 0), R.id.tv_name));
    }

    @Test
    public void followingAClubFlipsItsRowAndTheFanCount() {
        // Logging in first makes the club list carry this user's follow state.
        String token = login("13800000003", "123456");
        MainActivity activity = start();
        activity.findViewById(R.id.second_layout).performClick();
        settle();
        RecyclerView clubs = list(shown(activity));
        await(() -> clubs.getAdapter().getItemCount() == 3);
        ClubListBean before = fansOfFirstClub(token);
        ClubListBean row = ((ClubListRecycleAdapter) clubs.getAdapter()).getData().get(0);
        // Before the tap, the screen row and the server agree on the follow flag.
        assertEquals(before.getIs_collect(), row.getIs_collect());
        clubs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_collect).performClick();
        // The flag is 0 or 1, so 1 minus it flips it: 0 gives 1 and 1 gives 0.
        int flipped = 1 - before.getIs_collect();
        await(() -> row.getIs_collect() == flipped);
        ClubListBean after = fansOfFirstClub(token);
        assertEquals(flipped, after.getIs_collect());
        // Following adds one fan and unfollowing removes one: five fans when not followed becomes
        // six.
        assertEquals(before.getFans_num() + (flipped == 1 ? 1 : -1), after.getFans_num());
        assertEquals(after.getFans_num(), row.getFans_num());
    }

    private ClubListBean fansOfFirstClub(String token) {
        Answer<DataJsonResult<List<ClubListBean>>> answer = new Answer<DataJsonResult<List<ClubListBean>>>() {
        };
        // Page 1 of the club list; the first club is the one the screen shows in row 0.
        ApiClient.getInstance().getClubList(token, 1, answer);
        return answer.get().getData().get(0);
    }

    @Test
    public void aBannerPageOpensTheScreenItsTypeNamesAndTheScreenCanBeRecreated() {
        // The controller is kept so the same screen can be recreated at the end.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = screen.get();
        activity.findViewById(R.id.third_layout).performClick();
        settle();
        ViewPager banner = activity.findViewById(R.id.vp_banner);
        await(() -> banner.getAdapter() != null);
        // Banner page i must start screens[i].
        String[] screens = {ActorInfoActivity.class.getName(), AgentInfoActivity.class.getName(), WebViewActivity.class.getName()};
        for (int i = 0; i < screens.length; i++) {
            banner.setCurrentItem(i, false);
            settle();
            // instantiateItem is used to reach the fragment of page i so its view can be clicked.
            View page = ((Fragment) banner.getAdapter().instantiateItem(banner, i)).getView();
            page.performClick();
            assertEquals(screens[i], shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        screen.recreate(); // as on rotation: the banner pages come back from their saved state
        // After recreation the content area shows HomeFragment again.
        assertTrue(shown(screen.get()) instanceof HomeFragment);
    }
}
