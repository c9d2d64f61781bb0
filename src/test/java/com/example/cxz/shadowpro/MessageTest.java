/*
 * Tests the message screens under Robolectric and also supplies the gesture helpers that
 * CollectTest imports. drag synthesises a whole touch sequence and then runs the main looper;
 * scrollToEnd and pull build on it for load-more and pull-to-refresh, and count reads the adapter
 * size for await conditions. Tests seed data through ApiClient as one account, then log in as
 * another and check summaries, paging, refresh and where each row leads.
 */
package com.example.cxz.shadowpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.example.cxz.shadowpro.activity.MainActivity;
import com.example.cxz.shadowpro.activity.club.FloorDetailActivity;
import com.example.cxz.shadowpro.activity.club.PersonalPageActivity;
import com.example.cxz.shadowpro.activity.club.PostDetailActivity;
import com.example.cxz.shadowpro.activity.message.MessageActivity;
import com.example.cxz.shadowpro.activity.message.MessageReplyActivity;
import com.example.cxz.shadowpro.activity.message.MessageSysActivity;
import com.example.cxz.shadowpro.bean.UserBean;
import com.example.cxz.shadowpro.http.ApiClient;
import com.example.cxz.shadowpro.http.result.DataJsonResult;
import com.example.cxz.shadowpro.utils.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

/** Messages. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest extends ScreenTest {

    /**
     * -1 while no adapter is attached keeps a wait for zero rows from passing before the list has
     * loaded; an attached empty adapter gives 0.
     */
    static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** A finger drag on view from (x0, y0) to (x1, y1), then the looper runs while things settle. */
    static void drag(View view, float x0, float y0, float x1, float y1) {
        // Every event shares t as its down time, so the view sees one gesture.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // Twenty moves at 20 ms steps interpolate linearly and reach exactly (x1, y1) at i = 20;
        // from 0 to 100 each step moves 5 pixels.
        for (int i = 1; i <= 20; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 20, y0 + (y1 - y0) * i / 20, 0));
        }
        // UP comes 100 ms after the last move at t + 400; the second of looper time then lets
        // flings, scroll settling and posted callbacks finish.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x1, y1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The user pushes the list up to its end; the next page is asked for when it comes to rest. */
    static void scrollToEnd(SwipeRefreshLayout layout, RecyclerView rv) {
        // Jumping to the last row first means the upward drag, from ten pixels above the bottom to
        // ten below the top, happens at the list's end, where a new page is asked for.
        rv.scrollToPosition(count(rv) - 1);
        drag(layout, layout.getWidth() / 2f, layout.getHeight() - 10, layout.getWidth() / 2f, 10);
    }

    /** The user pulls the list down from its top and lets go. */
    static void pull(SwipeRefreshLayout layout) throws Exception {
        // Starting ten pixels below the top with the list at its top, the drag pulls down nearly
        // the full height.
        drag(layout, layout.getWidth() / 2f, 10, layout.getWidth() / 2f, layout.getHeight() - 10);
        assertTrue(layout.isRefreshing());
        // the spinner's move into place ends with the view's onAnimationEnd, which Robolectric's
        // animation runner doesn't call: the widget tells its listener from there
        Field circle = SwipeRefreshLayout.class.getDeclaredField("mCircleView");
        circle.setAccessible(true);
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        // Invoking it by reflection on the spinner view lets the widget notify its refresh
        // listener, which otherwise never happens here.
        end.invoke(circle.get(layout));
    }

    private String comment(String token, int postId, String content) {
        Answer<DataJsonResult<String>> answer = new Answer<DataJsonResult<String>>() {
        };
        ApiClient.getInstance().comment(token, postId, content, "", answer);
        // Unlike call in CollectTest this does not check the success flag; the data is the new
        // floor's id as text.
        return answer.get().getData();
    }

    @Test
    public void messageScreenShowsTheLatestOfEachKindAndTheSystemList() throws Exception {
        login("13800000001", "123456");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.third_layout);
        click(main, R.id.rl_message);
        Activity messages = Robolectric.buildActivity(MessageActivity.class, started(main)).setup().get();
        await(() -> "平台将于本周六凌晨进行系统维护。".equals(text(messages, R.id.tv_message_system)));
        // Expected times go through the same DateUtils formatter the screen uses, so the check
        // holds in any time zone.
        assertEquals(DateUtils.getBirthDate(1700020000), text(messages, R.id.tv_time_system));
        assertEquals("支持！", text(messages, R.id.tv_message_reply));
        assertEquals(DateUtils.getBirthDate(1700000060), text(messages, R.id.tv_time_reply));

        click(messages, R.id.ll_message_system);
        Activity sys = Robolectric.buildActivity(MessageSysActivity.class, started(messages)).setup().get();
        RecyclerView rv = sys.findViewById(R.id.recyclerView);
        await(() -> count(rv) == 3);
        assertEquals("平台将于本周六凌晨进行系统维护。", text(row(rv, 0), R.id.tv_content));
        assertEquals("欢迎使用，完善资料后可申请实名认证。", text(row(rv, 2), R.id.tv_content));
        assertEquals(View.GONE, sys.findViewById(R.id.ll_no_data).getVisibility());
        // a pull loads the first page again in place of what was shown
        SwipeRefreshLayout swipe = sys.findViewById(R.id.swipeRefresh);
        pull(swipe);
        await(() -> !swipe.isRefreshing());
        // Still three after the pull: the first page replaced the rows instead of being appended.
        assertEquals(3, count(rv));
    }

    @Test
    public void replyMessagesPageRefreshAndOpenTheirPostFloorOrUser() throws Exception {
        String other = login("13800000003", "123456");
        String last = null;
        // Eleven comments on post 4 fill more than one page of the first account's replies; last
        // keeps the id of the newest.
        for (int i = 1; i <= 11; i++) {
            last = comment(other, 4, "第" + i + "条");
        }
        login("13800000001", "123456");
        Activity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        click(messages, R.id.ll_message_reply);
        Activity reply = Robolectric.buildActivity(MessageReplyActivity.class, started(messages)).setup().get();
        RecyclerView rv = reply.findViewById(R.id.recyclerView);
        // Ten rows form the first page, newest first, so the eleventh comment leads.
        await(() -> count(rv) == 10);
        View first = row(rv, 0);
        assertEquals("第11条", text(first, R.id.tv_reply));
        assertEquals("小美", text(first, R.id.tv_name));
        assertEquals("回复我的主题帖：分享一下试镜经验", text(first, R.id.tv_my_reply));

        // the next page when the list comes to rest at its end, asked again after it failed
        offline();
        scrollToEnd(reply.findViewById(R.id.swipeRefresh), rv);
        await(() -> app.getString(R.string.tips_error_connection).equals(toast()));
        online();
        scrollToEnd(reply.findViewById(R.id.swipeRefresh), rv);
        // Twelve: the one seeded comment left over plus a reply the account already had, which
        // comes last.
        await(() -> count(rv) == 12);
        assertEquals("支持！", text(row(rv, 11), R.id.tv_reply));

        // a reply to one of my floors arrives; a pull shows the first page with it on top
        Answer<DataJsonResult<String>> answer = new Answer<DataJsonResult<String>>() {
        };
        // This reply targets floor 3 rather than the post; after the pull it must lead the list.
        ApiClient.getInstance().commentFloor(other, 3, 0, "同意楼主", "comment", answer);
        answer.get();
        row(rv, 0);
        pull(reply.findViewById(R.id.swipeRefresh));
        // The pull reloads only the first page, so the count falls back to ten.
        await(() -> count(rv) == 10);
        View newest = row(rv, 0);
        assertEquals("同意楼主", text(newest, R.id.tv_reply));
        assertEquals("回复我的评论：已阅", text(newest, R.id.tv_my_reply));

        // a reply to my floor opens the floor, one to my post opens the post at the floor, the head the user
        click(newest);
        Intent floor = started(reply);
        assertEquals(FloorDetailActivity.class.getName(), floor.getComponent().getClassName());
        assertEquals(3, floor.getIntExtra("floorId", 0));
        click(row(rv, 1));
        Intent post = started(reply);
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(4, post.getIntExtra(PostDetailActivity.POST_ID, 0));
        // The post reply opens post 4 at the floor its comment created, whose id comment returned.
        assertEquals(last, String.valueOf(post.getIntExtra(PostDetailActivity.COLLECT_ID, 0)));
        click(row(rv, 1).findViewById(R.id.iv_head));
        Intent user = started(reply);
        assertEquals(PersonalPageActivity.class.getName(), user.getComponent().getClassName());
        // The avatar opens the replying account's page by its id.
        assertEquals(3, user.getIntExtra(PersonalPageActivity.USER_ID, 0));
    }

    @Test
    public void aNewUserHasNoReplyMessagesNoReplyTimeAndSeesTheEmptyView() {
        Answer<DataJsonResult<UserBean>> signUp = new Answer<DataJsonResult<UserBean>>() {
        };
        ApiClient.getInstance().signUp("13900000009", "abc123", "abc123", "新人", signUp);
        assertEquals("true", signUp.get().getSuccess());
        login("13900000009", "abc123");

        Activity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // A fresh account shows empty text and no time rather than a placeholder.
        await(() -> "".equals(text(messages, R.id.tv_message_reply)));
        assertEquals("", text(messages, R.id.tv_time_reply));

        click(messages, R.id.ll_message_reply);
        Activity reply = Robolectric.buildActivity(MessageReplyActivity.class, started(messages)).setup().get();
        RecyclerView rv = reply.findViewById(R.id.recyclerView);
        // Zero rows count only after the load; then the no-data view must show.
        await(() -> count(rv) == 0);
        assertEquals(View.VISIBLE, reply.findViewById(R.id.ll_no_data).getVisibility());
    }
}
