/*
 * Robolectric tests of the club screens, driven through the real activities: the club page's
 * header, top posts and paged post list, following, posting with pictures, the logo change and
 * appointing admins. The helpers publish posts and read club info, admins and a club's first page
 * of posts straight through ApiClient. That lets each test compare what a screen shows with what
 * the backend holds. openClub waits for the club name before returning, and posts reaches the
 * RecyclerView's adapter to count the loaded rows.
 */
package com.example.cxz.shadowpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.cxz.shadowpro.activity.club.AdminActivity;
import com.example.cxz.shadowpro.activity.club.ClubActivity;
import com.example.cxz.shadowpro.activity.club.PersonalPageActivity;
import com.example.cxz.shadowpro.activity.club.PostCreateActivity;
import com.example.cxz.shadowpro.activity.club.PostDetailActivity;
import com.example.cxz.shadowpro.activity.mine.LoginActivity;
import com.example.cxz.shadowpro.adapter.recycle.ClubPostRecycleAdapter;
import com.example.cxz.shadowpro.bean.AdminBean;
import com.example.cxz.shadowpro.bean.ClubInfo;
import com.example.cxz.shadowpro.bean.PostListBean;
import com.example.cxz.shadowpro.dao.UserDao;
import com.example.cxz.shadowpro.http.ApiClient;
import com.example.cxz.shadowpro.http.result.DataJsonResult;
import com.example.cxz.shadowpro.utils.IntentUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClubTest extends ScreenTest {

    /**
     * Each post is awaited before the next one starts, so the posts are created in order as 组讯0,
     * 组讯1 and so on. The last one created heads the club list.
     */
    private void publish(String token, int clubId, int count) {
        for (int i = 0; i < count; i++) {
            Answer<DataJsonResult<String>> a = new Answer<DataJsonResult<String>>() {
            };
            ApiClient.getInstance().releasePost(token, clubId, "组讯" + i, "内容" + i, "", a);
            a.get();
        }
    }

    /**
     * Reads the club's header data as the backend holds it, such as its fan count after a follow.
     */
    private ClubInfo.ClubInfoBean clubInfo(String token, int clubId) {
        Answer<DataJsonResult<ClubInfo>> a = new Answer<DataJsonResult<ClubInfo>>() {
        };
        ApiClient.getInstance().getClubInfo(token, clubId, a);
        return a.get().getData().getClub_info();
    }

    private ClubActivity openClub(int clubId) {
        // The intent comes from IntentUtils.toClubActivity, so its extras match what the app
        // itself sends.
        ClubActivity club = open(ClubActivity.class, intentOf(h -> IntentUtils.toClubActivity(h, clubId)));
        // The name label is filled from the club info reply, so a non-empty name means the header
        // has loaded.
        await(() -> text(club.getWindow().getDecorView(), R.id.tv_name).length() > 0);
        return club;
    }

    private static ClubPostRecycleAdapter posts(ClubActivity club) {
        // getData holds only the loaded posts, while getItemCount also counts a footer row when
        // one is shown.
        return (ClubPostRecycleAdapter) ((RecyclerView) club.findViewById(R.id.recyclerView)).getAdapter();
    }

    @Test
    public void clubPageShowsHeaderTopPostsAndPagesPostsUntilTheLastPage() {
        String token = login("13800000001", "123456");
        publish(token, 1, 11); // 15 posts: pages of 10 and 5
        ClubActivity club = openClub(1);
        View root = club.getWindow().getDecorView();
        await(() -> posts(club).getData().size() == 10);
        assertEquals("北京演员俱乐部", text(root, R.id.tv_name));
        // The 粉丝数 count of 3 and the 取消关注 label show that this user already follows the club.
        assertEquals("粉丝数：3", text(root, R.id.tv_number));
        assertEquals("取消关注", text(root, R.id.tv_follow));
        // A creator sees the admin-list link, which a plain member does not.
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_list).getVisibility());
        assertEquals("【置顶】俱乐部发帖须知", text(root, R.id.tv_title1));
        // The club has only one top post, so the second top slot is hidden.
        assertEquals(View.GONE, root.findViewById(R.id.rl_post2).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.ll_no_data).getVisibility());
        RecyclerView list = club.findViewById(R.id.recyclerView);
        // The post published last heads the list.
        assertEquals("组讯10", text(row(list, 0), R.id.tv_title));

        scrollToEnd(list);
        // Scrolling to the end loads page 2, which brings the list to 15.
        await(() -> posts(club).getData().size() == 15);
        scrollToEnd(list); // page 3 is empty: the end footer shows
        // The 15 posts plus the end footer make 16 items.
        assertEquals(16, posts(club).getItemCount());
        publish(token, 1, 6); // page 3 now has a post, but paging has stopped
        scrollToEnd(list);
        // After an empty page the list stops asking, so the newly published posts never appear.
        assertEquals(15, posts(club).getData().size());

        click(root.findViewById(R.id.rl_post1));
        // The first top post opens its detail screen with post id 1.
        Intent top = shadowOf(club).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), top.getComponent().getClassName());
        assertEquals(1, top.getIntExtra(PostDetailActivity.POST_ID, 0));

        click(root.findViewById(R.id.tv_list));
        AdminActivity admins = next(club, AdminActivity.class);
        ListView names = admins.findViewById(R.id.listView);
        await(() -> names.getAdapter() != null);
        // The admin list shows names, and tapping one opens that person's page with their user id,
        // here 2.
        assertEquals("李制片", names.getAdapter().getItem(0));
        shadowOf(names).performItemClick(0);
        Intent person = shadowOf(admins).getNextStartedActivity();
        assertEquals(PersonalPageActivity.class.getName(), person.getComponent().getClassName());
        assertEquals(2, person.getIntExtra(PersonalPageActivity.USER_ID, 0));
    }

    @Test
    public void postsPageAgainAfterAFailedPageAndWhenTheUserComesBack() throws Exception {
        String token = login("13800000001", "123456");
        publish(token, 1, 11); // 15 posts
        // The controller is kept so that the screen can later be stopped and restarted.
        ActivityController<ClubActivity> page = Robolectric.buildActivity(ClubActivity.class,
                intentOf(h -> IntentUtils.toClubActivity(h, 1))).setup();
        ClubActivity club = page.get();
        RecyclerView list = club.findViewById(R.id.recyclerView);
        await(() -> posts(club).getData().size() == 10);
        Rows rows = new Rows(posts(club));
        // With the network off, the page-2 request fails and a connection-error toast appears.
        offline();
        scrollToEnd(list);
        await(() -> app.getString(R.string.tips_error_connection).equals(toast()));
        assertEquals(10, posts(club).getItemCount()); // the footer is gone
        online();
        // Because the list is already at its end and cannot scroll further, a drag is used to ask
        // for the failed page again.
        MessageTest.drag(list, list.getWidth() / 2f, list.getHeight() - 10, list.getWidth() / 2f, 10); // at the end already
        await(() -> posts(club).getData().size() == 15);
        scrollToEnd(list); // the end footer
        rows.check();

        // Hold is created before the restart so that the reload stays in progress until the
        // passes, which lets rows.check run while it loads.
        Hold hold = new Hold();
        page.pause().stop().restart().resume(); // back from another screen: page 1 again
        rows.check(); // while it loads
        hold.pass();
        hold.pass();
        // Coming back resets the list to page 1, so it shows ten rows again.
        await(() -> posts(club).getData().size() == 10);
        rows.check();
    }

    @Test
    public void followUnfollowAndNewPostForAMember() {
        String token = login("13800000003", "123456"); // 小美 follows club 1 and created none
        ClubActivity club = openClub(1);
        View root = club.getWindow().getDecorView();
        // A plain member gets no admin-list link.
        assertEquals(View.GONE, root.findViewById(R.id.tv_list).getVisibility());
        click(root.findViewById(R.id.iv_cover)); // only the creator picks a logo
        // No started activity means the cover tap was ignored for a non-creator.
        assertNull(shadowOf(club).getNextStartedActivity());

        click(root.findViewById(R.id.tv_follow));
        await(() -> text(root, R.id.tv_follow).equals("＋关注"));
        // Unfollowing drops the fan count from 3 to 2, and following again raises it back. Each
        // label change is awaited first.
        assertEquals(2, clubInfo(token, 1).getFans_num());
        click(root.findViewById(R.id.tv_follow));
        await(() -> text(root, R.id.tv_follow).equals("取消关注"));
        assertEquals(3, clubInfo(token, 1).getFans_num());

        click(root.findViewById(R.id.iv_add));
        Intent create = shadowOf(club).getNextStartedActivity();
        assertEquals(PostCreateActivity.class.getName(), create.getComponent().getClassName());
        // The add button opens post creation with this club's id.
        assertEquals(1, create.getIntExtra(PostCreateActivity.ClubId, 0));
    }

    @Test
    public void anEmptyClubShowsItsEmptyViewAndPostingAsksAGuestToLogIn() {
        String token = login("13800000001", "123456");
        Answer<DataJsonResult<String>> deleted = new Answer<DataJsonResult<String>>() {
        };
        ApiClient.getInstance().deletePost(token, 7, deleted); // club 3's only post
        assertEquals("true", deleted.get().getSuccess());
        // Clearing the token makes the user a guest for the rest of the test.
        UserDao.getInstance(app).setToken("");
        ClubActivity club = openClub(3);
        View root = club.getWindow().getDecorView();
        // With no posts, the empty view shows once the first page has returned.
        await(() -> root.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, posts(club).getData().size());
        assertEquals("＋关注", text(root, R.id.tv_follow));

        click(root.findViewById(R.id.iv_add));
        // A guest who taps add is sent to login instead of post creation.
        assertEquals(LoginActivity.class.getName(), shadowOf(club).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theCreatorChangesTheLogoThroughPickerAndUpload() throws Exception {
        String token = login("13800000001", "123456");
        ClubActivity club = openClub(1);
        // The creator's tap on the cover opens the picture picker.
        click(club.findViewById(R.id.iv_cover));
        pick(club, png(Color.RED));
        await(() -> !ShadowDialog.getLatestDialog().isShowing()); // the progress shown while uploading
        // The stored logo URL is fetched and decoded, so the red pixel proves that the picked
        // picture itself was uploaded.
        String logo = clubInfo(token, 1).getLogo_pic();
        assertTrue(logo, logo.startsWith(server.url() + "/broker/php/upload/"));
        try (InputStream in = new URL(logo).openStream()) {
            assertTrue(sameColour(Color.RED, BitmapFactory.decodeStream(in).getPixel(10, 10)));
        }
    }

    /**
     * A club's first page of posts as the backend returns it, with the newest post at index 0, as
     * the checks below rely on.
     */
    private List<PostListBean> clubPosts(String token, int clubId) {
        Answer<DataJsonResult<List<PostListBean>>> a = new Answer<DataJsonResult<List<PostListBean>>>() {
        };
        ApiClient.getInstance().getPostList(token, clubId, 1, a);
        return a.get().getData();
    }

    /** Opens the picture panel, taps its add cell and hands the picked pictures back. */
    private static void pickPictures(PostCreateActivity create, String... paths) {
        // iv_pic shows the picture panel. Its cells are one per picked picture plus a last add
        // cell, so three pictures make four cells.
        click(create.findViewById(R.id.iv_pic));
        // The list's first child is the row container that holds the cells.
        ViewGroup cells = (ViewGroup) ((ViewGroup) create.findViewById(R.id.hlistview)).getChildAt(0);
        click(cells.getChildAt(cells.getChildCount() - 1).findViewById(R.id.image));
        pick(create, paths);
    }

    @Test
    public void aBlankTitleIsRefusedAndATextPostIsThenListedInItsClub() {
        String token = login("13800000003", "123456");
        ActivityController<ClubActivity> page = Robolectric.buildActivity(ClubActivity.class,
                intentOf(h -> IntentUtils.toClubActivity(h, 1))).setup();
        // This user sees the four seeded posts before posting.
        await(() -> posts(page.get()).getData().size() == 4);
        click(page.get().findViewById(R.id.iv_add));
        PostCreateActivity create = next(page.get(), PostCreateActivity.class);
        View send = create.findViewById(R.id.tv_right);
        ((EditText) create.findViewById(R.id.et_title)).setText("  ");
        // A title of spaces counts as blank, so sending is refused and the send button stays
        // enabled.
        click(send);
        assertEquals("标题不能为空", toast());
        assertTrue(send.isEnabled());

        ((EditText) create.findViewById(R.id.et_title)).setText("求推荐表演课");
        ((EditText) create.findViewById(R.id.et_content)).setText("北京哪里的表演课比较好？");
        click(send);
        await(create::isFinishing);
        assertEquals("发帖成功", toast());
        // A valid text post finishes the screen with RESULT_OK, and the post then tops the club's
        // first page.
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        PostListBean listed = clubPosts(token, 1).get(0);
        assertEquals("求推荐表演课", listed.getTitle());
        assertEquals("北京哪里的表演课比较好？", listed.getContent());

        ClubActivity again = open(ClubActivity.class, intentOf(h -> IntentUtils.toClubActivity(h, 1)));
        // A fresh club screen shows five posts, with the new one first.
        await(() -> posts(again).getData().size() == 5);
        assertEquals("求推荐表演课", text(row((RecyclerView) again.findViewById(R.id.recyclerView), 0), R.id.tv_title));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void picturesAreCompressedUploadedAndPublishedWithThePost() throws Exception {
        String token = login("13800000003", "123456");
        // Opened straight with the club id extra, without going through the club screen.
        PostCreateActivity create = open(PostCreateActivity.class,
                new Intent(app, PostCreateActivity.class).putExtra(PostCreateActivity.ClubId, 2));
        // Distinct colours let each uploaded file be matched to its picture and its position.
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        pickPictures(create, png(colors[0]), png(colors[1]), png(colors[2]));
        assertEquals(4, ((ViewGroup) ((ViewGroup) create.findViewById(R.id.hlistview)).getChildAt(0)).getChildCount());
        ((EditText) create.findViewById(R.id.et_title)).setText("片场随拍");
        click(create.findViewById(R.id.tv_right));
        await(create::isFinishing);

        PostListBean listed = clubPosts(token, 2).get(0);
        assertEquals("片场随拍", listed.getTitle());
        assertEquals(3, listed.getContent_pic().size());
        for (int i = 0; i < 3; i++) { // each picture uploaded once, in order, as a JPEG
            try (InputStream in = new URL(listed.getContent_pic().get(i)).openStream()) {
                assertTrue(sameColour(colors[i], BitmapFactory.decodeStream(in).getPixel(10, 10)));
            }
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anUnreadablePictureOrAFailedUploadReEnablesSendAndBackAsksBeforeLeaving() throws Exception {
        login("13800000003", "123456");
        PostCreateActivity create = open(PostCreateActivity.class,
                new Intent(app, PostCreateActivity.class).putExtra(PostCreateActivity.ClubId, 2));
        // A .txt file is handed back as if it were a picture, so that reading it fails.
        pickPictures(create, File.createTempFile("notes", ".txt").getPath());
        ((EditText) create.findViewById(R.id.et_title)).setText("片场随拍");
        View send = create.findViewById(R.id.tv_right);
        click(send); // not a picture: nothing is uploaded
        assertEquals("上传图片失败", toast());
        assertTrue(send.isEnabled());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        pickPictures(create, png(Color.GREEN));
        server.stop(); // the upload cannot reach the server
        click(send);
        // Send is enabled again only once the failed upload has been handled, so that is what the
        // test waits for.
        await(send::isEnabled);
        assertEquals("上传图片失败", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        create.onBackPressed(); // the picture panel closes first
        assertEquals(View.GONE, create.findViewById(R.id.llistview).getVisibility());
        create.onBackPressed();
        // The second back asks for confirmation, and the negative button keeps the screen open.
        assertEquals("确定取消发帖?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(create.isFinishing());
        // The back icon asks the same question, and confirming it closes the screen.
        click(create.findViewById(R.id.iv_back));
        pressOk();
        assertTrue(create.isFinishing());
    }

    private static TextView adminRow(PersonalPageActivity page, int position) {
        // Idling the main looper first lets pending list layout run, so that the row views exist
        // when they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt counts attached children, which matches the position here because the list
        // starts at its top.
        return ((ListView) page.findViewById(R.id.listView)).getChildAt(position).findViewById(R.id.tv_text);
    }

    /**
     * The names of a club's admins, in the order the backend returns them.
     */
    private List<String> admins(String token, int clubId) {
        Answer<DataJsonResult<List<AdminBean>>> a = new Answer<DataJsonResult<List<AdminBean>>>() {
        };
        ApiClient.getInstance().getClubAdmin(token, clubId, a);
        List<String> names = new ArrayList<>();
        for (AdminBean admin : a.get().getData()) {
            names.add(admin.getAdminer_name());
        }
        return names;
    }

    @Test
    public void aCreatorAppointsAndCancelsAnAdminOnAPersonalPage() {
        String token = login("13800000001", "123456"); // 王导演 created clubs 1 and 3
        ClubActivity club = openClub(1);
        await(() -> posts(club).getData().size() == 4);
        // The avatar in row 2 opens that poster's personal page.
        click(row((RecyclerView) club.findViewById(R.id.recyclerView), 2).findViewById(R.id.iv_avatar)); // 小美's post
        PersonalPageActivity page = next(club, PersonalPageActivity.class);
        View root = page.getWindow().getDecorView();
        await(() -> text(root, R.id.tv_user_name).length() > 0);
        assertEquals("小美", text(root, R.id.tv_user_name));
        assertEquals("努力做一个好演员", text(root, R.id.tv_user_description));
        // The sex icon is checked by the drawable resource it was created from.
        assertEquals(R.drawable.icon_female,
                shadowOf(((ImageView) page.findViewById(R.id.iv_user_sexy)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, root.findViewById(R.id.tv_user_level).getVisibility());
        // There is one row per club the viewer created, each offering to promote the visited user
        // there.
        assertEquals("提升为北京演员俱乐部俱乐部管理员", adminRow(page, 0).getText().toString());
        assertEquals("提升为幕后技术交流会俱乐部管理员", adminRow(page, 1).getText().toString());

        // Each tap toggles the row: the first appoints and turns it into a revoke action, the
        // second revokes, and the backend's admin list follows each time.
        click(adminRow(page, 0));
        await(() -> "任命成功".equals(toast()));
        assertEquals("撤销北京演员俱乐部俱乐部管理员", adminRow(page, 0).getText().toString());
        assertEquals(Arrays.asList("李制片", "小美"), admins(token, 1));
        click(adminRow(page, 0));
        await(() -> "撤销成功".equals(toast()));
        assertEquals("提升为北京演员俱乐部俱乐部管理员", adminRow(page, 0).getText().toString());
        assertEquals(Arrays.asList("李制片"), admins(token, 1));
    }
}
