/*
 * Drives the collection screens under Robolectric against the backend that ScreenTest's login
 * reaches. Each test logs in, opens the mine tab of MainActivity, taps an entry and builds the
 * next activity from the intent that tap started. Setup the screens cannot make themselves, such
 * as collecting a floor or following an actor, goes straight through ApiClient via call, which
 * fails the test on any unsuccessful result. Lists are read row by row with count, row and text,
 * and await covers the asynchronous loads.
 */
package com.example.cxz.shadowpro;

import static com.example.cxz.shadowpro.MessageTest.count;
import static com.example.cxz.shadowpro.MessageTest.drag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.example.cxz.shadowpro.activity.MainActivity;
import com.example.cxz.shadowpro.activity.club.PostDetailActivity;
import com.example.cxz.shadowpro.activity.mine.MyCollectPostActivity;
import com.example.cxz.shadowpro.activity.mine.MyCollectionsActivity;
import com.example.cxz.shadowpro.bean.CollectPostDataBean;
import com.example.cxz.shadowpro.dao.UserDao;
import com.example.cxz.shadowpro.http.ApiClient;
import com.example.cxz.shadowpro.http.result.DataJsonResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** Followed actors and agents, collected posts. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest extends ScreenTest {

    private Activity mineTab() {
        // setup() runs create, start and resume, so the tabs exist before the click; main is
        // returned because later steps read the intents it starts.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.third_layout);
        return main;
    }

    private static List<String> names(RecyclerView rv) {
        List<String> l = new ArrayList<>();
        // count gives -1 while the list has no adapter, so the loop then runs zero times and an
        // empty list comes back.
        for (int i = 0; i < count(rv); i++) l.add(text(row(rv, i), R.id.tv_name));
        return l;
    }

    private String token() {
        return UserDao.getInstance(app).getToken();
    }

    /**
     * The request lambda gets the answer as its callback and sends the call; get() reads the
     * result back. A success flag other than "true" fails the test with the backend's message, so
     * callers only ever receive data from a successful call.
     */
    private <T> T call(java.util.function.Consumer<Answer<DataJsonResult<T>>> request, Answer<DataJsonResult<T>> answer) {
        request.accept(answer);
        DataJsonResult<T> r = answer.get();
        assertEquals(r.getMsg(), "true", r.getSuccess());
        return r.getData();
    }

    private void collectFloor(int floorId) {
        // The empty braces make an anonymous subclass, whose generic superclass keeps the full
        // DataJsonResult type argument at run time; every Answer below uses the same form.
        call(a -> ApiClient.getInstance().collection(token(), "comment", floorId, a), new Answer<DataJsonResult<String>>() {
        });
    }

    private List<CollectPostDataBean> collectedOnBackend(int page) {
        // Reads a page of collected posts from the backend itself, so the checks after a delete do
        // not rest on what the screen shows.
        return call(a -> ApiClient.getInstance().getCollectPostListData(token(), page, a), new Answer<DataJsonResult<List<CollectPostDataBean>>>() {
        });
    }

    /** The user confirms (or declines) the dialog the last tap brought up. */
    private static void answerDialog(String message, boolean yes) {
        // Takes the most recently created alert, so it must follow the tap that opened the dialog
        // directly.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE));
    }

    @Test
    public void followedActorsAndAgentsComeFromTheBackendAndAreFetchedAgainOnReturn() {
        login("13800000001", "123456");
        Activity main = mineTab();
        click(main, R.id.rl_collect_actor);
        // started(main) supplies the intent the tap produced, so the screen gets the same extras
        // real navigation would pass.
        ActivityController<MyCollectionsActivity> actors = Robolectric.buildActivity(MyCollectionsActivity.class, started(main)).setup();
        RecyclerView rv = actors.get().findViewById(R.id.recyclerView);
        await(() -> count(rv) == 2);
        assertEquals("我关注的艺人", text(actors.get(), R.id.tv_title));
        assertEquals(List.of("林晓", "陈默"), names(rv));

        // followed elsewhere meanwhile: shown when the screen comes back
        call(a -> ApiClient.getInstance().collection(token(), "actor", 3, a), new Answer<DataJsonResult<String>>() {
        });
        // Actor 3 was followed only on the backend; its row appearing after resume shows the list
        // is fetched again on resume rather than kept.
        actors.pause().resume();
        await(() -> count(rv) == 3);
        assertEquals("赵雨桐", names(rv).get(2));

        click(main, R.id.rl_collect_agent);
        Activity agents = Robolectric.buildActivity(MyCollectionsActivity.class, started(main)).setup().get();
        RecyclerView grid = agents.findViewById(R.id.recyclerView);
        await(() -> count(grid) == 1);
        assertEquals("我关注的幕后人", text(agents, R.id.tv_title));
        assertEquals(List.of("马强"), names(grid));
        assertEquals(View.GONE, agents.findViewById(R.id.ll_no_data).getVisibility());
    }

    @Test
    public void noFollowedAgentsShowsTheEmptyView() {
        login("13800000003", "123456");
        Activity main = mineTab();
        click(main, R.id.rl_collect_agent);
        Activity agents = Robolectric.buildActivity(MyCollectionsActivity.class, started(main)).setup().get();
        // Because count reports -1 before an adapter exists, this wait passes only once loading
        // finished with no rows.
        await(() -> count(agents.findViewById(R.id.recyclerView)) == 0);
        assertEquals(View.VISIBLE, agents.findViewById(R.id.ll_no_data).getVisibility());
    }

    @Test
    public void collectedPostsPageOpenAtTheFloorAndAreDeletedInEditModeOrBySwipe() throws Exception {
        login("13800000001", "123456");
        // Nine more collected floors follow, so with the post the account already holds the list
        // spans two pages: ten rows first, the eleventh after loading more.
        collectFloor(12); // post 1, on its second page of floors
        for (int i = 1; i <= 9; i++) {
            String title = "帖子" + i;
            String post = call(a -> ApiClient.getInstance().releasePost(token(), 3, title, "内容", "", a), new Answer<DataJsonResult<String>>() {
            });
            String floor = call(a -> ApiClient.getInstance().comment(token(), Integer.parseInt(post), "楼层", "", a), new Answer<DataJsonResult<String>>() {
            });
            collectFloor(Integer.parseInt(floor));
        }
        Activity main = mineTab();
        click(main, R.id.rl_collect_post);
        Activity collected = Robolectric.buildActivity(MyCollectPostActivity.class, started(main)).setup().get();
        RecyclerView rv = collected.findViewById(R.id.recyclerView);
        SwipeRefreshLayout swipe = collected.findViewById(R.id.swipeRefresh);
        await(() -> count(rv) == 10);
        View first = row(rv, 0);
        assertEquals("《春风十里》剧组招募女二号", text(first, R.id.tv_title));
        assertEquals("李制片", text(first, R.id.tv_name));
        assertEquals("2", text(first, R.id.tv_count));
        // a floor newer than the collected one marks the post
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_point).getVisibility());
        assertEquals(View.INVISIBLE, row(rv, 1).findViewById(R.id.iv_point).getVisibility());

        offline(); // a page that fails is asked for again
        // The failed load must not use up the page: the scroll after going online still brings the
        // eleventh row, the last post made here.
        MessageTest.scrollToEnd(swipe, rv);
        await(() -> app.getString(R.string.tips_error_connection).equals(toast()));
        online();
        MessageTest.scrollToEnd(swipe, rv);
        await(() -> count(rv) == 11);
        assertEquals("帖子9", text(row(rv, 10), R.id.tv_title));

        // a row opens its post at the page of the collected floor
        click(row(rv, 1));
        // The second row holds collected floor 12 of post 1; both ids travel in the intent.
        Intent toPost = started(collected);
        assertEquals(PostDetailActivity.class.getName(), toPost.getComponent().getClassName());
        assertEquals(1, toPost.getIntExtra(PostDetailActivity.POST_ID, 0));
        assertEquals(12, toPost.getIntExtra(PostDetailActivity.COLLECT_ID, 0));
        Activity post = Robolectric.buildActivity(PostDetailActivity.class, toPost).setup().get();
        RecyclerView floors = post.findViewById(R.id.recyclerView);
        await(() -> count(floors) > 1);
        List<String> contents = new ArrayList<>();
        for (int i = 0; i < count(floors); i++) {
            View content = row(floors, i).findViewById(R.id.tv_content); // the last row is the footer
            if (content != null) contents.add(((android.widget.TextView) content).getText().toString());
        }
        // A floor from this page is present and one from the first page is absent, so the detail
        // screen opened at the collected floor's page.
        assertTrue(contents.toString(), contents.contains("来晚了"));
        assertFalse(contents.toString(), contents.contains("支持！"));

        // edit mode: rows show a delete mark and don't open; a confirmed delete reloads the list
        click(collected, R.id.tv_right);
        assertEquals("确定", text(collected, R.id.tv_right));
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.iv_delete).getVisibility());
        click(row(rv, 0));
        // A row tap in edit mode must start nothing.
        assertNull(shadowOf(collected).getNextStartedActivity());
        click(row(rv, 0).findViewById(R.id.iv_delete));
        answerDialog("是否删除收藏贴？", true);
        // The confirmed delete reloads the list: eleven become ten, and the former second row is
        // now first.
        await(() -> count(rv) == 10 && "【置顶】俱乐部发帖须知".equals(text(row(rv, 0), R.id.tv_title)));
        // Ten left fit on page one, so page two is empty.
        assertEquals(10, collectedOnBackend(1).size());
        assertEquals(0, collectedOnBackend(2).size());

        // out of edit mode a swipe shows the delete; declined it keeps the post, confirmed it goes
        click(collected, R.id.tv_right);
        assertEquals("编辑", text(collected, R.id.tv_right));
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.iv_delete).getVisibility());
        for (boolean yes : new boolean[]{false, true}) {
            // The row is looked up again on each pass because the list is reloaded after each
            // answer.
            ViewGroup swiped = (ViewGroup) row(rv, 0);
            float y = swiped.getTop() + swiped.getHeight() / 2f;
            // Drags right to left across the row's vertical centre, from ten pixels inside the
            // right edge to ten from the left.
            drag(swipe, swipe.getWidth() - 10, y, 10, y);
            // The row's third child holds the delete button; scrollX equal to its width means the
            // row slid exactly far enough to show it.
            View delete = ((ViewGroup) swiped.getChildAt(2)).getChildAt(0);
            assertEquals(delete.getWidth(), swiped.getScrollX());
            assertEquals("删除", ((android.widget.TextView) delete).getText().toString());
            click(delete);
            // The first pass declines and the post stays; the second confirms and only that one is
            // removed.
            answerDialog("是否删除收藏贴？", yes);
            settle();
        }
        await(() -> count(rv) == 9);
        assertEquals(9, collectedOnBackend(1).size());
        // The two confirmed deletes removed the first two rows, leaving the first post made in
        // this test on top.
        assertEquals("帖子1", text(row(rv, 0), R.id.tv_title));
    }
}
