/*
 * Calls ApiClient directly, with no screen, against the test server, and captures each call's
 * callback in an Answer that is read with get. text and user wrap a call whose data is a String or
 * a UserBean. Through Sender a lambda supplies the call while the helper builds the typed Answer.
 * The tests cover sign-up with an SMS code, password reset, token login, special characters
 * surviving form encoding, search, reports, actor and agent details, feedback and unread flags,
 * uploads, and paging.
 */
package com.example.cxz.shadowpro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.example.cxz.shadowpro.bean.ActorListDataBean;
import com.example.cxz.shadowpro.bean.ActorPicDataBean;
import com.example.cxz.shadowpro.bean.AgentWorksDataBean;
import com.example.cxz.shadowpro.bean.MessageReplyListBean;
import com.example.cxz.shadowpro.bean.MessageSysListBean;
import com.example.cxz.shadowpro.bean.PostDetailBean;
import com.example.cxz.shadowpro.bean.UserBean;
import com.example.cxz.shadowpro.http.ApiClient;
import com.example.cxz.shadowpro.http.result.DataJsonResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The ApiClient calls that no screen makes, and the rules every call rests on, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest extends TestBackend {

    private final ApiClient api = ApiClient.getInstance();

    /**
     * Builds a String-typed Answer, lets sender start the call with it, and returns the result
     * that get hands back.
     */
    private DataJsonResult<String> text(Sender<String> sender) {
        Answer<DataJsonResult<String>> answer = new Answer<DataJsonResult<String>>() {
        };
        sender.send(answer);
        return answer.get();
    }

    private DataJsonResult<UserBean> user(Sender<UserBean> sender) {
        Answer<DataJsonResult<UserBean>> answer = new Answer<DataJsonResult<UserBean>>() {
        };
        sender.send(answer);
        return answer.get();
    }

    /**
     * Lets each test pass the ApiClient call as a lambda that takes the Answer to report to.
     */
    private interface Sender<T> {
        void send(Answer<DataJsonResult<T>> answer);
    }

    @Test
    public void signUpWithSmsCodeResetPasswordThenLogInWithItAndByToken() {
        String mobile = "13900000009";
        // System.out is swapped for a buffer during the SMS request, because the code can be read
        // only from the printed line. The finally restores it even if the call throws.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Autoflush makes each printed line land in the buffer at once.
        System.setOut(new PrintStream(log, true));
        try {
            assertEquals("true", text(a -> api.getSMScode(mobile, "register", a)).getSuccess());
        } finally {
            System.setOut(out);
        }
        // The code is read back from the logged line, and the pattern escapes the parentheses
        // around the type.
        Matcher m = Pattern.compile("sms code for " + mobile + " \\(type register\\): (\\d+)").matcher(log.toString());
        assertTrue(m.find());
        // Picks a code that is surely wrong: 000000, unless that is the real code, in which case
        // 111111.
        assertEquals("false", text(a -> api.confirmSMScode(mobile, "000000".equals(m.group(1)) ? "111111" : "000000", "register", a)).getSuccess());
        assertEquals("true", text(a -> api.confirmSMScode(mobile, m.group(1), "register", a)).getSuccess());

        // Signing up returns the new user, and a second sign-up with the same mobile is refused.
        assertEquals("新人", user(a -> api.signUp(mobile, "pw1", "pw1", "新人", a)).getData().getNickname());
        DataJsonResult<UserBean> again = user(a -> api.signUp(mobile, "pw1", "pw1", "新人", a));
        assertEquals("false", again.getSuccess());

        // After the reset only the new password works, and the token it yields logs in on its own.
        assertEquals("true", user(a -> api.reSetPsw(mobile, "pw2", a)).getSuccess());
        assertEquals("false", user(a -> api.loginWithPhone(mobile, "pw1", a)).getSuccess());
        String token = user(a -> api.loginWithPhone(mobile, "pw2", a)).getData().getToken();
        assertEquals("新人", user(a -> api.loginWithToken(token, a)).getData().getNickname());
    }

    @Test
    public void aPasswordWithAmpersandEqualsPlusAndPercentIsKeptWhole() {
        // The password holds the characters that form encoding treats specially: & and = split
        // fields, + decodes as a space, and % starts an escape.
        String password = "a&b=c+d%";
        assertEquals("true", user(a -> api.signUp("13900000008", password, password, "新人", a)).getSuccess());
        // Logging in with only the part before & must fail, which shows the password was not cut
        // at the first &.
        assertEquals("false", user(a -> api.loginWithPhone("13900000008", "a", a)).getSuccess());
        assertEquals("新人", user(a -> api.loginWithPhone("13900000008", password, a)).getData().getNickname());
    }

    @Test
    public void postCommentAndSearchTextWithAmpersandAndPlusArriveUnchanged() {
        String token = login("13800000003", "123456");
        // releasePost returns the new post's id as a string in data. The title and content hold +,
        // & and a name=value fragment to check that they arrive unsplit.
        int id = Integer.parseInt(text(a -> api.releasePost(token, 1, "男+女主角 & 配角", "片酬面议&name=王导演", "", a)).getData());
        assertEquals("true", text(a -> api.comment(token, id, "报名+1 & 已私信", "", a)).getSuccess());
        Answer<DataJsonResult<PostDetailBean>> detail = new Answer<DataJsonResult<PostDetailBean>>() {
        };
        // Page 1 of the post's detail brings the post together with its first comments.
        api.getPostById(token, id, 1, detail);
        assertEquals("男+女主角 & 配角", detail.get().getData().getPosts_info().getTitle());
        assertEquals("片酬面议&name=王导演", detail.get().getData().getPosts_info().getContent());
        assertEquals("报名+1 & 已私信", detail.get().getData().getComment_info().get(0).getContent());
        Answer<DataJsonResult<ArrayList>> found = new Answer<DataJsonResult<ArrayList>>() {
        };
        // Search type 2 looks for posts, and the term containing + must find the new title as the
        // first result.
        api.searchCluborPost(token, 2, "男+女", 1, found);
        assertEquals(id, ((JSONObject) found.get().getData().get(0)).getIntValue("posts_id"));
    }

    @Test
    public void createdClubAndPostsAreFoundBySearchAndAPostCanBeReported() {
        String token = login("13800000003", "123456");
        assertEquals("true", text(a -> api.createClub(token, "青年演员之家", "小美", "13800000003", "", "", a)).getSuccess());
        Answer<DataJsonResult<ArrayList>> clubs = new Answer<DataJsonResult<ArrayList>>() {
        };
        // Search type 1 looks for clubs by a part of their name.
        api.searchCluborPost(token, 1, "青年演员", 1, clubs);
        assertEquals("青年演员之家", ((JSONObject) clubs.get().getData().get(0)).getString("club_name"));
        Answer<DataJsonResult<ArrayList>> posts = new Answer<DataJsonResult<ArrayList>>() {
        };
        api.searchCluborPost(token, 2, "试镜", 1, posts);
        assertEquals(4, ((JSONObject) posts.get().getData().get(0)).getIntValue("posts_id"));
        // The report is judged by its message text.
        assertEquals("举报成功", text(a -> api.reportPost(token, 4, a)).getMsg());
    }

    @Test
    public void actorAndAgentDetailsComeFromTheStandIn() {
        String token = login("13800000003", "123456");
        Answer<DataJsonResult<List<JSONObject>>> experience = new Answer<DataJsonResult<List<JSONObject>>>() {
        };
        // Experience, pictures and works are fetched by id, with no token.
        api.getActorExperience(1, experience);
        assertEquals("《远方的家》", experience.get().getData().get(0).getString("plot_name"));
        Answer<DataJsonResult<List<ActorPicDataBean>>> videos = new Answer<DataJsonResult<List<ActorPicDataBean>>>() {
        };
        api.getActorPicListData(1, 1, 2, videos);
        // With these arguments the list holds exactly one entry, and it is a video file.
        assertEquals(1, videos.get().getData().size());
        assertTrue(videos.get().getData().get(0).getUrl().endsWith("a1_video.mp4"));
        Answer<DataJsonResult<List<AgentWorksDataBean>>> works = new Answer<DataJsonResult<List<AgentWorksDataBean>>>() {
        };
        api.getAgentWorksListData(1, works);
        assertFalse(works.get().getData().isEmpty());
        Answer<DataJsonResult<JSONObject>> actorCover = new Answer<DataJsonResult<JSONObject>>() {
        };
        api.getActorInfoPic(token, 1, actorCover);
        assertEquals("林晓", actorCover.get().getData().getString("name"));
        Answer<DataJsonResult<JSONObject>> agentCover = new Answer<DataJsonResult<JSONObject>>() {
        };
        api.getAgentInfoPic(token, 1, agentCover);
        // Cover URLs point at the test server, so they can be fetched.
        assertTrue(agentCover.get().getData().getString("cover_pic").startsWith(server.url()));
    }

    @Test
    public void feedbackIsTakenAndReadingTheMessagesClearsTheUnreadFlag() {
        String token = login("13800000001", "123456");
        assertEquals("true", text(a -> api.feedback(token, "希望增加剧组招募栏目", a)).getSuccess());
        // The unread flag reads 1 before anything is read. Fetching the first page of both the
        // system list and the reply list clears it to 0.
        assertEquals("1", text(a -> api.isUnreadMsg(token, a)).getData());
        Answer<DataJsonResult<MessageSysListBean>> sys = new Answer<DataJsonResult<MessageSysListBean>>() {
        };
        api.getMessageSysList(token, 1, sys);
        // get is called only so that the request completes before the flag is checked again.
        sys.get();
        Answer<DataJsonResult<MessageReplyListBean>> replies = new Answer<DataJsonResult<MessageReplyListBean>>() {
        };
        api.getMessageReplyList(token, 1, replies);
        replies.get();
        assertEquals("0", text(a -> api.isUnreadMsg(token, a)).getData());
    }

    @Test
    public void aWrongPasswordAndAnUnknownTokenAreRefusedWithAMessage() {
        // A failed login and an unknown token both answer success "false" with a non-empty
        // message.
        DataJsonResult<UserBean> wrong = user(a -> api.loginWithPhone("13800000001", "654321", a));
        assertEquals("false", wrong.getSuccess());
        assertFalse(wrong.getMsg().isEmpty());
        DataJsonResult<UserBean> unknown = user(a -> api.loginWithToken("no-such-token", a));
        assertEquals("false", unknown.getSuccess());
        assertFalse(unknown.getMsg().isEmpty());
        // Token-gated calls such as feedback refuse an unknown token too.
        assertEquals("false", text(a -> api.feedback("no-such-token", "x", a)).getSuccess());
    }

    @Test
    public void uploadedPicturesAreServedBackByUrl() throws Exception {
        String token = login("13800000001", "123456");
        File one = File.createTempFile("pic", ".png");
        // Both files start with the PNG signature bytes, and their tails differ, so a swapped or
        // duplicated upload would show.
        Files.write(one.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        File two = File.createTempFile("pic", ".png");
        Files.write(two.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 4, 5, 6});
        Answer<DataJsonResult<JSONObject>> single = new Answer<DataJsonResult<JSONObject>>() {
        };
        api.uploadAPic(token, one, single);
        // The single upload answers with an original URL, whose bytes must match the file exactly.
        assertArrayEquals(Files.readAllBytes(one.toPath()), fetch(single.get().getData().getString("original")));
        Answer<DataJsonResult<JSONObject>> several = new Answer<DataJsonResult<JSONObject>>() {
        };
        api.uploadPics(token, new File[]{one, two}, several);
        // A multiple upload returns one comma-separated pic string in upload order, so the second
        // URL must serve the second file.
        String[] urls = several.get().getData().getString("pic").split(",");
        assertEquals(2, urls.length);
        assertArrayEquals(Files.readAllBytes(two.toPath()), fetch(urls[1]));
    }

    /**
     * Reads a URL's whole body into memory.
     */
    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    @Test
    public void aSecondPageFollowsTheFirst() {
        Answer<DataJsonResult<PostDetailBean>> first = new Answer<DataJsonResult<PostDetailBean>>() {
        };
        // The empty token fetches the post as a guest.
        api.getPostById("", 1, 1, first);
        Answer<DataJsonResult<PostDetailBean>> second = new Answer<DataJsonResult<PostDetailBean>>() {
        };
        api.getPostById("", 1, 2, second);
        List<PostDetailBean.CommentInfoBean> a = first.get().getData().getComment_info();
        List<PostDetailBean.CommentInfoBean> b = second.get().getData().getComment_info();
        // Comments come ten to a page. Page 1 holds exactly 10, and page 2 starts at the next
        // floor: if page 1 ends at floor 10, page 2 starts at 11.
        assertEquals(10, a.size());
        assertFalse(b.isEmpty());
        assertEquals(a.get(a.size() - 1).getFloor() + 1, b.get(0).getFloor());
        Answer<DataJsonResult<List<ActorListDataBean>>> beyond = new Answer<DataJsonResult<List<ActorListDataBean>>>() {
        };
        api.getActorListData(9, beyond);
        // Page 9 of the actor list lies past the end and yields an empty list, not an error.
        assertTrue(beyond.get().getData().isEmpty());
    }
}
