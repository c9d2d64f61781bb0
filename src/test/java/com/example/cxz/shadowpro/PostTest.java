/*
 * Drives the post detail screen against the backend and checks paging of floors, the host-only
 * filter, page jumps, pull to refresh, commenting, pictures, deleting, sticking, collecting, floor
 * replies and failure paths. openPost builds the screen from the intent that IntentUtils produces
 * and waits until the first floors are bound. floors, list, floorNumbers and floorRow then read
 * the adapter's data and map a floor number to its row. Most screen claims are cross-checked by
 * calling ApiClient directly through an Answer (postOnServer, topPosts, collected), so the screen
 * and the stored state must agree. Each test logs in first because those direct calls take the
 * returned token.
 */
package com.example.cxz.shadowpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.cxz.shadowpro.activity.club.FloorDetailActivity;
import com.example.cxz.shadowpro.activity.club.PostDetailActivity;
import com.example.cxz.shadowpro.activity.club.ViewPagerActivity;
import com.example.cxz.shadowpro.activity.mine.MyCollectPostActivity;
import com.example.cxz.shadowpro.adapter.recycle.PostDetailRecycleAdapter;
import com.example.cxz.shadowpro.bean.ClubInfo;
import com.example.cxz.shadowpro.bean.CollectPostDataBean;
import com.example.cxz.shadowpro.bean.FloorDetailBean;
import com.example.cxz.shadowpro.bean.PostDetailBean;
import com.example.cxz.shadowpro.consts.Constants;
import com.example.cxz.shadowpro.http.ApiClient;
import com.example.cxz.shadowpro.http.result.DataJsonResult;
import com.example.cxz.shadowpro.utils.IntentUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PostTest extends ScreenTest {

    /**
     * Returns only after the floor list is non-empty, so callers can read rows at once; a post
     * with no floors would never pass this wait. settle then lets pending layout and posted work
     * run. Every shown caller passes 0 as collectId.
     */
    private PostDetailActivity openPost(int postId, int collectId) {
        PostDetailActivity post = open(PostDetailActivity.class, intentOf(h -> IntentUtils.toPostActivity(h, postId, collectId)));
        await(() -> !floors(post).getData().isEmpty());
        settle();
        return post;
    }

    /**
     * The cast holds only while the screen puts a PostDetailRecycleAdapter on R.id.recyclerView;
     * any other adapter throws ClassCastException here.
     */
    private static PostDetailRecycleAdapter floors(PostDetailActivity post) {
        return (PostDetailRecycleAdapter) list(post).getAdapter();
    }

    private static RecyclerView list(PostDetailActivity post) {
        return post.findViewById(R.id.recyclerView);
    }

    /**
     * Floor numbers in data order; the post head (floor 1) is not part of getData, so a fresh
     * first page reads 2 to 11.
     */
    private static List<Integer> floorNumbers(PostDetailActivity post) {
        List<Integer> numbers = new ArrayList<>();
        for (PostDetailBean.CommentInfoBean c : floors(post).getData()) {
            numbers.add(c.getFloor());
        }
        return numbers;
    }

    /**
     * Both ends are inclusive: range(2, 13) gives the twelve numbers 2..13, and from greater than
     * to gives an empty list.
     */
    private static List<Integer> range(int from, int to) {
        List<Integer> numbers = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            numbers.add(i);
        }
        return numbers;
    }

    /**
     * True when at least ten floors are bound and the first ten are 2 to 11, which is one page of
     * 10 after the head. Floors beyond the tenth are ignored, so this is true with one page or
     * more loaded.
     */
    private static boolean showsFirstPage(PostDetailActivity post) {
        List<Integer> numbers = floorNumbers(post);
        return numbers.size() >= 10 && numbers.subList(0, 10).equals(range(2, 11));
    }

    /** The row of the floor with this number. */
    private static View floorRow(PostDetailActivity post, int floor) {
        // The adapter position is the data index plus one because position 0 is the head: floor 2
        // at index 0 sits at position 1. A floor not in the data gives indexOf -1 and so returns
        // the head row instead of failing.
        return row(list(post), floorNumbers(post).indexOf(floor) + 1);
    }

    private static AlertDialog pageDialog(PostDetailActivity post) {
        // The dialog is taken as the latest one shown, so any other dialog raised by the click
        // would be returned in its place.
        click(post.findViewById(R.id.tv_page));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void jumpTo(PostDetailActivity post, String page) {
        AlertDialog dialog = pageDialog(post);
        ((EditText) ((ViewGroup) dialog.findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0)).setText(page);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /**
     * Reads one page of the post straight from the server, bypassing the screen, so assertions see
     * the stored state; the result is read back from the Answer once the call has run.
     */
    private DataJsonResult<PostDetailBean> postOnServer(String token, int postId, int page) {
        Answer<DataJsonResult<PostDetailBean>> a = new Answer<DataJsonResult<PostDetailBean>>() {
        };
        ApiClient.getInstance().getPostById(token, postId, page, a);
        return a.get();
    }

    @Test
    public void readingAPostPagesFloorsOnlyHostJumpsPagesRefreshesAndAddsAFloor() {
        String token = login("13800000003", "123456");
        PostDetailActivity post = openPost(1, 0);
        // Rows starts from the adapter's current count and asserts that every later insert or
        // remove notice stays within the rows it knows. The calls to check after the jump and the
        // refresh compare that count with the adapter.
        Rows rows = new Rows(floors(post));
        // Position 0 is the post head, which carries title, author and the floor 1 label.
        View head = row(list(post), 0);
        assertEquals("【置顶】俱乐部发帖须知", text(head, R.id.tv_title));
        assertEquals("王导演", text(head, R.id.tv_name));
        assertEquals("第1楼", text(head, R.id.tv_floor));
        assertEquals("支持！", text(floorRow(post, 2), R.id.tv_content));
        scrollToEnd(list(post)); // pages of 10 floors: floors 2 to 13 of the 12 seed floors
        // One more page is appended: page 1 holds floors 2 to 11 and page 2 holds 12 and 13, which
        // makes twelve floors in all.
        await(() -> floorNumbers(post).equals(range(2, 13)));

        // Turning the filter on changes the label and leaves only floors 4, 7, 10 and 13; the
        // second click must bring floors 2 to 13 back before the scroll.
        click(post.findViewById(R.id.tv_only_host));
        assertEquals("查看全部", text(post.getWindow().getDecorView(), R.id.tv_only_host));
        await(() -> floorNumbers(post).equals(Arrays.asList(4, 7, 10, 13)));
        click(post.findViewById(R.id.tv_only_host));
        await(() -> floorNumbers(post).equals(range(2, 13)));
        scrollToEnd(list(post));

        jumpTo(post, "2"); // from the end footer
        // A jump replaces the data with that page alone, so page 2 shows just floors 12 and 13
        // rather than appending them.
        await(() -> floorNumbers(post).equals(range(12, 13)));
        rows.check();
        jumpTo(post, "3");
        // With two pages, page 3 is refused with a toast and nothing is loaded.
        assertEquals("页码不存在", toast());
        AlertDialog asked = pageDialog(post);
        // The dialog title reports the current page and the total; after the jump it reads page 2
        // of 2. The negative button closes it without jumping.
        assertEquals("跳转到第几页（当前第2页，共2页）", text(asked.getWindow().getDecorView(), android.support.v7.appcompat.R.id.alertTitle));
        asked.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        SwipeRefreshLayout swipe = post.findViewById(R.id.swipeRefreshLayout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        // A refresh resets the list to page 1, and the spinner must also have stopped.
        await(() -> showsFirstPage(post) && !swipe.isRefreshing());
        rows.check();

        ((EditText) post.findViewById(R.id.et_comment)).setText("我也来说两句");
        // The comment becomes floor 14, and with ten floors per page it lands on page 2, so after
        // the toast and reload the list must be scrolled to reach it.
        click(post.findViewById(R.id.tv_comment));
        await(() -> "评论成功".equals(toast()) && showsFirstPage(post));
        scrollToEnd(list(post));
        await(() -> floorNumbers(post).equals(range(2, 14)));
        assertEquals("我也来说两句", text(floorRow(post, 14), R.id.tv_content));
        // On the server, page 2 now holds floors 12, 13 and 14, so index 2 is the new floor,
        // written by the logged-in user as floor 14.
        PostDetailBean.CommentInfoBean added = postOnServer(token, 1, 2).getData().getComment_info().get(2);
        assertEquals("小美", added.getNickname());
        assertEquals(14, added.getFloor());
    }

    @Test
    public void theAuthorViewsPicturesAndDeletesHisFloorAndPost() {
        String token = login("13800000003", "123456"); // 小美 wrote post 2 (two pictures, two floors by 王导演)
        PostDetailActivity post = openPost(2, 0);
        View head = row(list(post), 0);
        // This user sees no stick control but does see delete on the head, while floor 2, which
        // another user wrote, shows no delete mark.
        assertEquals(View.GONE, head.findViewById(R.id.tv_isTop).getVisibility());
        assertEquals(View.VISIBLE, head.findViewById(R.id.iv_delete).getVisibility());
        assertEquals(View.GONE, floorRow(post, 2).findViewById(R.id.iv_delete).getVisibility());
        // Tapping the second picture opens the viewer on picture 2 of 2, with both pictures in its
        // pager.
        click(head.findViewById(R.id.iv_img2));
        ViewPagerActivity viewer = next(post, ViewPagerActivity.class);
        assertEquals("2/2", text(viewer.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(2, ((ViewPager) viewer.findViewById(R.id.viewPager)).getAdapter().getCount());

        ((EditText) post.findViewById(R.id.et_comment)).setText("谢谢大家");
        click(post.findViewById(R.id.tv_comment));
        // The post has floors 2 and 3, so the new comment becomes floor 4, the only one this user
        // can delete.
        await(() -> floorNumbers(post).equals(range(2, 4)));
        click(floorRow(post, 4).findViewById(R.id.iv_delete));
        // Deleting asks for confirmation first; the list drops back to floors 2 and 3, and the
        // server keeps two comments.
        pressOk();
        await(() -> floorNumbers(post).equals(range(2, 3)));
        assertEquals("删除楼层成功!", toast());
        assertEquals(2, postOnServer(token, 2, 1).getData().getComment_info().size());

        // The head row is looked up again rather than reused because the list has changed since it
        // was first read. Deleting the post finishes the screen, and the server then answers
        // POST_NOT_EXIST.
        click(row(list(post), 0).findViewById(R.id.iv_delete));
        pressOk();
        await(post::isFinishing);
        assertEquals("删除贴子成功!", toast());
        assertEquals(Constants.POST_NOT_EXIST, postOnServer(token, 2, 1).getCode());
    }

    @Test
    public void anAdminSticksAndUnsticksAPost() {
        String token = login("13800000002", "123456"); // 李制片, admin of club 1
        PostDetailActivity post = openPost(2, 0);
        // For the club admin, the stick control on the head starts unstuck; each click flips both
        // its label and the server's top post list.
        View top = row(list(post), 0).findViewById(R.id.tv_isTop);
        assertEquals("置顶", ((TextView) top).getText().toString());
        click(top);
        await(() -> "置顶成功".equals(toast()));
        assertEquals("取消置顶", ((TextView) top).getText().toString());
        // Sticking takes club 1 from one top post to two, with post 2 listed first; unsticking
        // returns it to one.
        assertEquals(2, topPosts(token, 1).size());
        assertEquals(2, topPosts(token, 1).get(0).getPosts_id());
        click(top);
        await(() -> "取消置顶成功".equals(toast()));
        assertEquals("置顶", ((TextView) top).getText().toString());
        assertEquals(1, topPosts(token, 1).size());
    }

    /**
     * Fetches the club's info directly and returns its top posts, so the stick state can be
     * checked where it is stored.
     */
    private List<ClubInfo.TopPostsBean> topPosts(String token, int clubId) {
        Answer<DataJsonResult<ClubInfo>> a = new Answer<DataJsonResult<ClubInfo>>() {
        };
        ApiClient.getInstance().getClubInfo(token, clubId, a);
        return a.get().getData().getTop_posts();
    }

    /**
     * Page 1 of the user's collected posts, straight from the server.
     */
    private List<CollectPostDataBean> collected(String token) {
        Answer<DataJsonResult<List<CollectPostDataBean>>> a = new Answer<DataJsonResult<List<CollectPostDataBean>>>() {
        };
        ApiClient.getInstance().getCollectPostListData(token, 1, a);
        return a.get().getData();
    }

    @Test
    public void aCollectedFloorOpensThePostAtItsPageAndCanBeUncollected() {
        String token = login("13800000003", "123456"); // 小美 collected floor 6 of post 1
        PostDetailActivity post = openPost(1, 0);
        // Floor 12 is on page 2, so the next page must load before its collect mark can be tapped.
        scrollToEnd(list(post));
        await(() -> floorNumbers(post).equals(range(2, 13)));
        ImageView mark = floorRow(post, 12).findViewById(R.id.iv_collect);
        click(mark);
        await(() -> "收藏成功".equals(toast()));
        // The shadow records which resource a drawable came from, which shows that the selected
        // icon was set.
        assertEquals(R.drawable.icon_collection_mini_select, shadowOf(mark.getDrawable()).getCreatedFromResId());
        assertEquals(11, collected(token).get(0).getFor_id()); // floor 12 is comment 11, on page 2

        // Opens the collection screen from the intent the app itself builds; it must list exactly
        // the one collected floor.
        MyCollectPostActivity mine = open(MyCollectPostActivity.class, intentOf(h -> IntentUtils.toActivity(h, MyCollectPostActivity.class)));
        RecyclerView rows = mine.findViewById(R.id.recyclerView);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        click(row(rows, 0));
        PostDetailActivity atFloor = next(mine, PostDetailActivity.class);
        await(() -> floorNumbers(atFloor).contains(12));
        // Opened from the collection, the post starts at that floor's page, so only floors 12 and
        // 13 are bound.
        assertEquals(range(12, 13), floorNumbers(atFloor));
        ImageView atMark = floorRow(atFloor, 12).findViewById(R.id.iv_collect);
        assertEquals(R.drawable.icon_collection_mini_select, shadowOf(atMark.getDrawable()).getCreatedFromResId());
        click(atMark);
        await(() -> "取消收藏".equals(toast()));
        assertEquals(R.drawable.icon_collection_mini, shadowOf(atMark.getDrawable()).getCreatedFromResId());
        assertTrue(collected(token).isEmpty());
        click(atMark); // collected again
        await(() -> "收藏成功".equals(toast()));
        settle();
        // After collecting again and settling, the row is looked up afresh in case the list
        // rebound it, and it must still show the selected icon.
        ImageView again = floorRow(atFloor, 12).findViewById(R.id.iv_collect);
        assertEquals(R.drawable.icon_collection_mini_select, shadowOf(again.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aReusedFloorRowShowsOnlyItsOwnReplies() {
        String token = login("13800000003", "123456");
        Answer<DataJsonResult<String>> reply = new Answer<DataJsonResult<String>>() {
        };
        // Floor 3 gets exactly one reply before the screen opens, so it is already in the first
        // page's data.
        ApiClient.getInstance().commentFloor(token, 2, 0, "赞同", "comment", reply); // floor 3's only reply
        reply.get();
        PostDetailActivity post = openPost(1, 0);
        RecyclerView.ViewHolder holder = list(post).findViewHolderForAdapterPosition(1); // floor 2: two replies and "more"
        // Binds floor 3's data (adapter position 2) into floor 2's holder, as RecyclerView does
        // when it recycles a row. Floor 2 had two replies and a more line; afterwards only the
        // first slot shows floor 3's reply, and the leftover slots must be hidden.
        floors(post).bindViewHolder(holder, 2);
        ViewGroup replies = holder.itemView.findViewById(R.id.comment_list);
        assertEquals("小美: 赞同", ((TextView) replies.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, replies.getChildAt(1).getVisibility());
        assertEquals(View.GONE, replies.getChildAt(2).getVisibility());
    }

    @Test
    public void aFailedPageStopsTheSpinnerAndFooterAndTheUserCanAskAgain() throws Exception {
        String token = login("13800000001", "123456"); // 王导演 wrote post 1
        PostDetailActivity post = openPost(1, 0);
        SwipeRefreshLayout swipe = post.findViewById(R.id.swipeRefreshLayout);
        // The refresh listener is captured while online so it can be called after the connection
        // drops.
        SwipeRefreshLayout.OnRefreshListener pull = (SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener");
        offline();
        scrollToEnd(list(post));
        await(() -> app.getString(R.string.tips_error_connection).equals(toast()));
        // After the failed load the count is the floors plus the head, so no loading footer was
        // left behind.
        assertEquals(floors(post).getData().size() + 1, floors(post).getItemCount()); // head and floors, no footer
        // A refresh and a host-only toggle made while offline must each leave the spinner stopped.
        pull.onRefresh();
        await(() -> !swipe.isRefreshing());
        click(post.findViewById(R.id.tv_only_host));
        await(() -> !swipe.isRefreshing());

        online();
        // Back online, a toggle must load the first page again and stop the spinner, and paging to
        // the end must work afterwards.
        click(post.findViewById(R.id.tv_only_host));
        await(() -> showsFirstPage(post) && !swipe.isRefreshing());
        scrollToEnd(list(post));
        await(() -> floorNumbers(post).equals(range(2, 13)));

        Answer<DataJsonResult<String>> deleted = new Answer<DataJsonResult<String>>() {
        };
        // The post is deleted directly, so the screen still shows it; the next refresh must toast
        // the same message the server now returns for post 1.
        ApiClient.getInstance().deletePost(token, 1, deleted);
        deleted.get();
        pull.onRefresh();
        await(() -> !swipe.isRefreshing());
        assertEquals(postOnServer(token, 1, 1).getMsg(), toast());
    }

    private static List<String> replies(FloorDetailActivity floor) {
        // Every child of the floor screen's reply list is cast to TextView and read in order.
        ViewGroup list = floor.findViewById(R.id.comment_list);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            lines.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return lines;
    }

    @Test
    public void onAFloorAUserRepliesCommentsAndDeletesHisReplies() {
        String token = login("13800000003", "123456");
        PostDetailActivity post = openPost(1, 0);
        TextView preview = (TextView) ((ViewGroup) floorRow(post, 2).findViewById(R.id.comment_list)).getChildAt(0);
        // The link on a reply's text opens the floor screen set to answer that reply; the floor
        // starts with three replies.
        tapLink(preview, "谢谢支持"); // a reply shown under floor 2 opens the floor to answer it
        FloorDetailActivity floor = next(post, FloorDetailActivity.class);
        await(() -> replies(floor).size() == 3);
        assertEquals("第2楼", text(floor.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("李制片", text(floor.getWindow().getDecorView(), R.id.tv_name));
        EditText input = floor.findViewById(R.id.et_comment);
        // The hint names the author of the reply being answered, and the sent reply is shown
        // addressed to that author.
        assertEquals("回复王导演", input.getHint().toString());
        input.setText("收到");
        click(floor.findViewById(R.id.tv_comment));
        await(() -> replies(floor).size() == 4);
        // Lines the logged-in user wrote end in "**", the link that deletes them.
        assertEquals("小美: 回复@王导演: 收到**", replies(floor).get(3));

        // This resets the target, so the next text is a comment on the floor itself rather than a
        // reply.
        click(floor.findViewById(R.id.iv_reply)); // back to commenting on the floor itself
        input.setText("说得对");
        click(floor.findViewById(R.id.tv_comment));
        await(() -> replies(floor).size() == 5);
        assertEquals("小美: 说得对**", replies(floor).get(4));

        ViewGroup rows = floor.findViewById(R.id.comment_list);
        // Deleting row 1 moves the later rows up, so the last added reply, first at index 4, is
        // found at index 3 next.
        tapLink((TextView) rows.getChildAt(1), "**"); // 小美's seed reply
        await(() -> replies(floor).size() == 4);
        assertEquals("删除回复成功", toast());
        tapLink((TextView) rows.getChildAt(3), "**"); // the last one, after the rows moved up
        await(() -> replies(floor).size() == 3); // others' replies carry no delete mark
        assertEquals(Arrays.asList("王导演: 谢谢支持", "李制片: 回复@小美: 一起加油", "小美: 回复@王导演: 收到**"), replies(floor));

        Answer<DataJsonResult<FloorDetailBean>> onServer = new Answer<DataJsonResult<FloorDetailBean>>() {
        };
        // The server keeps the same three replies, and the last is the reply sent above together
        // with the name it was addressed to.
        ApiClient.getInstance().getFloorById(token, 1, onServer);
        List<FloorDetailBean.ReplyInfoBean> left = onServer.get().getData().getReply_info();
        assertEquals(3, left.size());
        assertEquals("收到", left.get(2).getContent());
        assertEquals("王导演", left.get(2).getTo_nickname());
    }

    @Test
    public void aFloorThatIsGoneShowsADialogThatClosesTheScreen() {
        String token = login("13800000003", "123456");
        Answer<DataJsonResult<String>> deleted = new Answer<DataJsonResult<String>>() {
        };
        // The floor is deleted directly first, and success comes back as the string "true".
        ApiClient.getInstance().deleteFloor(token, 2, deleted); // 小美's floor 3 of post 1
        assertEquals("true", deleted.get().getSuccess());
        // Opening the floor screen for the missing floor shows an alert; tapping the avatar starts
        // nothing, and OK finishes the screen.
        FloorDetailActivity floor = open(FloorDetailActivity.class, intentOf(h -> IntentUtils.toFloorActivity(h, 2, 0, "")));
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("该楼层不存在或已被删除", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        click(floor.findViewById(R.id.iv_avatar)); // no floor, no author to open
        assertNull(shadowOf(floor).getNextStartedActivity());
        pressOk();
        assertTrue(floor.isFinishing());
    }
}
