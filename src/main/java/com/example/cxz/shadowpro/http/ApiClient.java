/*
 * Builds and sends every request of the broker API through one shared endpoint. Each public method
 * assembles a query-style string of key=value pairs joined by &, always ending with a name field
 * that selects the server action. It encrypts that whole string with DES3.encode and posts the
 * ciphertext as the single form field data to url through the OkHttpClientManager singleton.
 * Results reach the caller only through the ResultCallback passed in, whose type argument states
 * the expected payload. Free text typed by the user goes through urlEncode before encryption,
 * while ids, tokens, type codes and picture values are inserted as given. The only state is url
 * and the singleton instance, so the methods need no particular calling order.
 */
package com.example.cxz.shadowpro.http;

import com.alibaba.fastjson.JSONObject;
import com.example.cxz.shadowpro.bean.ActorBaseInfoData;
import com.example.cxz.shadowpro.bean.ActorListDataBean;
import com.example.cxz.shadowpro.bean.ActorPicDataBean;
import com.example.cxz.shadowpro.bean.ActorTimePlanDataBean;
import com.example.cxz.shadowpro.bean.AdminBean;
import com.example.cxz.shadowpro.bean.AgentBaseDataBean;
import com.example.cxz.shadowpro.bean.AgentListDataBean;
import com.example.cxz.shadowpro.bean.AgentWorksDataBean;
import com.example.cxz.shadowpro.bean.ClubInfo;
import com.example.cxz.shadowpro.bean.ClubListBean;
import com.example.cxz.shadowpro.bean.CollectPostDataBean;
import com.example.cxz.shadowpro.bean.FloorDetailBean;
import com.example.cxz.shadowpro.bean.MessageBean;
import com.example.cxz.shadowpro.bean.MessageReplyListBean;
import com.example.cxz.shadowpro.bean.MessageSysListBean;
import com.example.cxz.shadowpro.bean.MineBannerBean;
import com.example.cxz.shadowpro.bean.PersonalPageBean;
import com.example.cxz.shadowpro.bean.PostDetailBean;
import com.example.cxz.shadowpro.bean.PostListBean;
import com.example.cxz.shadowpro.bean.UserBean;
import com.example.cxz.shadowpro.consts.Constants;
import com.example.cxz.shadowpro.http.OkHttpClientManager.ResultCallback;
import com.example.cxz.shadowpro.http.result.DataJsonResult;
import com.example.cxz.shadowpro.utils.DES3;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Every method follows the same three steps: build the plain string, encrypt it, post it. A new
 * endpoint method should copy that shape, including the trailing name field that picks the server
 * action.
 */
public class ApiClient {

    /**
     * Shared by every request. It is public and not final, so assigning it redirects all later
     * calls. It is built from Constants.SERVER when the instance is constructed, which happens
     * once because only getInstance creates instances.
     */
    public String url = Constants.SERVER + "/broker/php/api";

    /**
     * Created lazily by getInstance and never reset, so all callers share one client.
     */
    private static ApiClient mInstance;

    /**
     * The method is synchronized, so two threads making the first call at the same moment cannot
     * each create an instance. Later calls take the lock as well, but only return the stored
     * field.
     */
    public static synchronized ApiClient getInstance() {
        if (mInstance == null) {
            mInstance = new ApiClient();
        }
        return mInstance;
    }

    /**
     * Private, so getInstance is the only way to obtain a client.
     */
    private ApiClient() {
    }

    /** URL-encodes a value the user typed: the server URL-decodes each value of the data string. */
    private static String urlEncode(String value) throws UnsupportedEncodingException {
        // Encodes with UTF-8, where a space becomes + and reserved characters become percent
        // escapes. For example "a b&c" turns into "a+b%26c", so a user's & or = cannot be taken
        // for a field separator. A null value makes URLEncoder throw NullPointerException, which
        // the calling method's catch-all swallows.
        return URLEncoder.encode(value, "UTF-8");
    }

    /**
     * 任命/取消管理员
     *
     * @param token
     * @param adminer_id
     * @param club_id
     * @param callback
     */
    public void operateAdmin(String token, boolean cancel, int adminer_id, int club_id, ResultCallback<DataJsonResult<String>> callback) {
        // Starts empty and keeps that value if building or encrypting the string throws, because
        // the catch below discards the exception. The request is still posted in that case, and
        // every method in this class behaves the same way.
        String data = "";
        try {
            // The boolean only picks the action name: true sends the cancel action, false the
            // appoint action. The token and both ids are sent identically either way, as decimal
            // text for the ints.
            data = DES3.encode("token=" + token + "&adminer_id=" + adminer_id + "&club_id=" + club_id
                    + "&name=" + (cancel ? "broker.sys.cancel.admin" : "broker.sys.appoint.admin"));
        } catch (Exception e) {
        }
        // The encrypted payload travels as the one form field data. Nothing here reads the
        // response; handling it is left entirely to callback.
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(String token, int touser_id, ResultCallback<DataJsonResult<PersonalPageBean>> callback) {
        String data = "";
        try {
            // The wire key is to_user_id, not the parameter's spelling. The int is appended as its
            // decimal text, e.g. 42 becomes "to_user_id=42".
            data = DES3.encode("token=" + token + "&to_user_id=" + touser_id + "&name=broker.sys.touser.info");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 删除回复
     *
     * @param token
     * @param replyment_id
     * @param callback
     */
    public void deleteReply(String token, int replyment_id, ResultCallback<DataJsonResult<String>> callback) {
        String data = "";
        try {
            // Only the token and the reply id are sent. Neither is URL-encoded, which holds for
            // every token and numeric id in this class.
            data = DES3.encode("token=" + token + "&replyment_id=" + replyment_id + "&name=broker.sys.del.replyment");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 删除评论（楼）
     *
     * @param token
     * @param comment_id
     * @param callback
     */
    public void deleteFloor(String token, int comment_id, ResultCallback<DataJsonResult<String>> callback) {
        String data = "";
        try {
            // Same shape as deleteReply, keyed by comment_id and using the delete-comment action.
            data = DES3.encode("token=" + token + "&comment_id=" + comment_id + "&name=broker.sys.del.comment");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 删除帖子
     *
     * @param token
     * @param posts_id
     * @param callback
     */
    public void deletePost(String token, int posts_id, ResultCallback<DataJsonResult<String>> callback) {
        String data = "";
        try {
            // Same shape as deleteFloor, keyed by posts_id and using the delete-posts action.
            data = DES3.encode("token=" + token + "&posts_id=" + posts_id + "&name=broker.sys.del.posts");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 置顶/取消置顶帖子
     *
     * @param token
     * @param callback
     */
    public void stickPost(String token, int posts_id, boolean stick, ResultCallback<DataJsonResult<String>> callback) {
        String data = "";
        try {
            // true sends the stick action and false the cancel-stick action. The same posts_id is
            // sent in both cases, so one method serves both directions.
            data = DES3.encode("token=" + token + "&posts_id=" + posts_id + "&name=" + (stick ? "broker.sys.stick.posts" : "broker.sys.cancel.stick.posts"));
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 举报帖子
     *
     * @param token
     * @param posts_id
     * @param callback
     */
    public void reportPost(String token, int posts_id, ResultCallback<DataJsonResult<String>> callback) {
        String data = "";
        try {
            // Sends just the post id and token. No reason or text is part of this payload.
            data = DES3.encode("token=" + token + "&posts_id=" + posts_id + "&name=broker.sys.report.posts");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 创建公会
     *
     * @param token
     * @param callback
     */
    public void createClub(String token, String club_name, String applyer_name,
                           String applyer_mobile, String idcard_pic, String logo_pic, ResultCallback<DataJsonResult<String>> callback) {
        String data = "";
        try {
            // The club name, applicant name and mobile are URL-encoded because they are typed
            // text. idcard_pic and logo_pic are inserted as given. Since fields are split by & and
            // =, those picture values must not contain either character.
            data = DES3.encode("token=" + token + "&club_name=" + urlEncode(club_name) + "&applyer_name=" + urlEncode(applyer_name)
                    + "&applyer_mobile=" + urlEncode(applyer_mobile) + "&idcard_pic=" + idcard_pic + "&logo_pic=" + logo_pic
                    + "&name=broker.sys.create.club");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 修改公会logo
     *
     * @param token
     * @param club_id
     * @param logo_pic_path
     * @param callback
     */
    public void changeClubLogo(String token, int club_id, String logo_pic_path, ResultCallback<DataJsonResult<String>> callback) {
        String data = "";
        try {
            // logo_pic_path is not URL-encoded, so the same no-& and no-= rule applies to it as to
            // the picture fields in createClub.
            data = DES3.encode("token=" + token + "&club_id=" + club_id
                    + "&logo_pic=" + logo_pic_path + "&name=broker.sys.change.logo");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 搜索公会/帖子
     *
     * @param token
     * @param type
     * @param search
     * @param page
     * @param callback
     */
    public void searchCluborPost(String token, int type, String search, int page, ResultCallback<DataJsonResult<ArrayList>> callback) {
        String data = "";
        try {
            // The search text is URL-encoded, so a query like "a&b" is sent as "a%26b" and stays
            // one field. A null search makes urlEncode throw, and the request then goes out with
            // data still empty.
            data = DES3.encode("token=" + token + "&type=" + type + "&search=" + urlEncode(search)
                    + "&page=" + page + "&name=broker.sys.search");
        } catch (Exception e) {
        }
        // The callback uses the raw ArrayList type, so the element type of the results is not
        // fixed here and must be handled by the caller.
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }


    /**
     * 发布帖子
     *
     * @param token
     * @param club_id
     * @param title
     * @param content
     * @param content_pic
     * @param callback
     */
    public void releasePost(String token, int club_id, String title, String content,
                            String content_pic, ResultCallback<DataJsonResult<String>> callback) {
        String data = "";
        try {
            // title and content are URL-encoded, while content_pic is inserted as given. A content
            // of "1+1=2" is sent as "1%2B1%3D2", so its = does not split the field.
            data = DES3.encode("token=" + token + "&club_id=" + club_id + "&title=" + urlEncode(title)
                    + "&content=" + urlEncode(content) + "&content_pic=" + content_pic
                    + "&name=broker.sys.publish.posts");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 查看楼详情
     *
     * @param token
     * @param comment_id
     * @param callback
     */
    public void getFloorById(String token, int comment_id, ResultCallback<DataJsonResult<FloorDetailBean>> callback) {
        String data = "";
        try {
            // Fetches one comment by its id. The result is typed as FloorDetailBean rather than
            // the PostDetailBean used by the post views.
            data = DES3.encode("token=" + token + "&comment_id=" + comment_id + "&name=broker.sys.comment.details");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 回复楼
     *
     * @param token
     * @param to_id
     * @param content
     * @param callback
     */
    public void commentFloor(String token, int to_id, int to_replyid, String content, String type, ResultCallback<DataJsonResult<String>> callback) {
        String data = "";
        try {
            // to_id and to_replyid are both sent as decimal ints, and type is a string inserted
            // without encoding. Only content is URL-encoded.
            data = DES3.encode("token=" + token + "&to_id=" + to_id + "&to_replyid=" + to_replyid + "&content=" + urlEncode(content)
                    + "&type=" + type + "&name=broker.sys.reply.comment");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 新增楼
     *
     * @param token
     * @param posts_id
     * @param content
     * @param content_pic
     * @param callback
     */
    public void comment(String token, int posts_id, String content, String content_pic, ResultCallback<DataJsonResult<String>> callback) {
        String data = "";
        try {
            // Adds a comment to a post. content is URL-encoded, while content_pic goes in as
            // given, like the other picture fields.
            data = DES3.encode("token=" + token + "&posts_id=" + posts_id + "&content=" + urlEncode(content)
                    + "&content_pic=" + content_pic + "&name=broker.sys.comment.posts");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 获取收藏帖子详情
     *
     * @param token
     * @param comment_id
     * @param callback
     */
    public void getCollectPostDetail(String token, int comment_id, ResultCallback<DataJsonResult<PostDetailBean>> callback) {
        String data = "";
        try {
            // Keyed by comment_id but expects the same PostDetailBean shape as getPostById. Only
            // the action name differs from a plain comment lookup.
            data = DES3.encode("token=" + token + "&comment_id=" + comment_id + "&name=broker.sys.collect.posts.details");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 查看楼主回复
     *
     * @param token
     * @param posts_id
     * @param callback
     */
    public void getHostPost(String token, int posts_id, int page, ResultCallback<DataJsonResult<PostDetailBean>> callback) {
        String data = "";
        try {
            // Sends posts_id with a page number under the only-host action. The result shape
            // matches getPostById, so both can feed the same view.
            data = DES3.encode("token=" + token + "&posts_id=" + posts_id + "&page=" + page + "&name=broker.sys.only.host");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 根据id获取评论/回复列表
     *
     * @param token
     * @param posts_id
     * @param callback
     */
    public void getPostById(String token, int posts_id, int page, ResultCallback<DataJsonResult<PostDetailBean>> callback) {
        String data = "";
        try {
            // page is passed through as given. This method does not check or bound it, and
            // getHostPost uses the same paging.
            data = DES3.encode("token=" + token + "&posts_id=" + posts_id + "&page=" + page + "&name=broker.sys.posts.detail");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 获取公会管理员列表
     *
     * @param token
     * @param club_id
     * @param callback
     */
    public void getClubAdmin(String token, int club_id, ResultCallback<DataJsonResult<List<AdminBean>>> callback) {
        String data = "";
        try {
            // Returns a list of AdminBean for the club. The ids used by operateAdmin would
            // plausibly come from this list, but the code here does not link them.
            data = DES3.encode("token=" + token + "&club_id=" + club_id + "&name=broker.sys.club.admin");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 获取帖子列表
     *
     * @param token
     * @param club_id
     * @param page
     * @param callback
     */
    public void getPostList(String token, int club_id, int page, ResultCallback<DataJsonResult<List<PostListBean>>> callback) {
        String data = "";
        try {
            // Paged post list for one club. Both club_id and page are appended as decimal ints.
            data = DES3.encode("token=" + token + "&club_id=" + club_id + "&page=" + page + "&name=broker.sys.club.posts");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 获取公会信息
     *
     * @param token
     * @param club_id
     * @param callback
     */
    public void getClubInfo(String token, int club_id, ResultCallback<DataJsonResult<ClubInfo>> callback) {
        String data = "";
        try {
            // Fetches the club's details as a ClubInfo, keyed by club_id alone besides the token.
            data = DES3.encode("token=" + token + "&club_id=" + club_id + "&name=broker.sys.club.info");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 获取用户公会列表
     *
     * @param token
     * @param page
     * @param callback
     */
    public void getClubList(String token, int page, ResultCallback<DataJsonResult<List<ClubListBean>>> callback) {
        String data = "";
        try {
            // Lists clubs for the token's user, page by page. No club id is sent.
            data = DES3.encode("token=" + token + "&page=" + page + "&name=broker.sys.club.list");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 获取演员列表
     *
     * @param page
     * @param callback
     */
    public void getActorListData(int page, ResultCallback<DataJsonResult<List<ActorListDataBean>>> callback) {
        String data = "";
        try {
            // Sends no token, so the actor list is requested without the user's session.
            data = DES3.encode("page=" + page + "&name=broker.sys.actor.list");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 主页搜索
     *
     * @param for_type
     * @param keyword
     * @param page
     * @param callback
     */
    public void searchActor(int for_type, String keyword, int page, ResultCallback<DataJsonResult<List<ActorListDataBean>>> callback) {
        String data = "";
        try {
            // Sends no token. keyword is URL-encoded and for_type goes in as a plain int. A null
            // keyword leaves the payload empty through the swallowed exception.
            data = DES3.encode("for_type=" + for_type + "&keyword=" + urlEncode(keyword) + "&page=" + page + "&name=broker.sys.homepage.search");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 获取演员封面图
     */
    public void getActorInfoPic(String token, int actor_id, ResultCallback<DataJsonResult<JSONObject>> callback) {
        String data = "";
        try {
            // This actor lookup includes the token, unlike getActorBaseInfo. The result is an
            // untyped JSONObject.
            data = DES3.encode("token=" + token + "&actor_id=" + actor_id + "&name=broker.sys.actor.cover.pic");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 获取演员基本信息数据
     */
    public void getActorBaseInfo(int actor_id, ResultCallback<DataJsonResult<ActorBaseInfoData>> callback) {
        String data = "";
        try {
            // Sends only actor_id and the action, with no token.
            data = DES3.encode("actor_id=" + actor_id + "&name=broker.sys.actor.info");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 获取演员行程规划
     *
     * @param actor_id
     * @param callback
     */
    public void getActorTimePlan(int type, int actor_id, ResultCallback<DataJsonResult<List<ActorTimePlanDataBean>>> callback) {
        String data = "";
        try {
            // type is an int placed before actor_id. The action name is action.calendar, not an
            // actor-specific name.
            data = DES3.encode("type=" + type + "&actor_id=" + actor_id + "&name=broker.sys.action.calendar");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 获取演员代表作品
     *
     * @param actor_id
     * @param callback
     */
    public void getActorExperience(int actor_id, ResultCallback<DataJsonResult<List<JSONObject>>> callback) {
        String data = "";
        try {
            // Returns untyped JSONObjects, so field access happens in the caller. Only actor_id is
            // sent.
            data = DES3.encode("actor_id=" + actor_id + "&name=broker.sys.actor.experience");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 获取演员图片、视频
     *
     * @param actor_id
     * @param page
     * @param for_type
     * @param callback
     */
    public void getActorPicListData(int actor_id, int page, int for_type, ResultCallback<DataJsonResult<List<ActorPicDataBean>>> callback) {
        String data = "";
        try {
            // One paged action serves both pictures and videos. for_type selects which one, and
            // the int is passed through unchecked.
            data = DES3.encode("actor_id=" + actor_id + "&page=" + page + "&for_type=" + for_type + "&name=broker.sys.actor.pic.video");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 获取城市列表
     */
    public void getCityListData(ResultCallback<DataJsonResult<List<String>>> callback) {
        String data = "";
        try {
            // The payload holds only the action name, so every call encrypts the same plain
            // string.
            data = DES3.encode("name=broker.sys.city.list");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 获取经纪人列表
     */
    public void getAgentListData(int page, String position, String city, ResultCallback<DataJsonResult<List<AgentListDataBean>>> callback) {
        String data = "";
        try {
            // position and city are inserted without URL-encoding, unlike the search keywords. Any
            // &, = or non-ASCII character in them reaches DES3.encode unchanged.
            data = DES3.encode("page=" + page + "&position=" + position + "&city=" + city + "&name=broker.sys.ftperson.list");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 获取经纪人图片
     */
    public void getAgentInfoPic(String token, int film_tv_person_id, ResultCallback<DataJsonResult<JSONObject>> callback) {
        String data = "";
        try {
            // Sends the token together with the film_tv_person_id key that all agent methods here
            // use as the person's id.
            data = DES3.encode("token=" + token + "&film_tv_person_id=" + film_tv_person_id + "&name=broker.sys.ftperson.cover.pic");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 获取经纪人基本信息
     *
     * @param film_tv_person_id
     * @param callback
     */
    public void getAgentBaseInfo(int film_tv_person_id, ResultCallback<DataJsonResult<AgentBaseDataBean>> callback) {
        String data = "";
        try {
            // Sends no token, like getActorBaseInfo, and returns an AgentBaseDataBean.
            data = DES3.encode("film_tv_person_id=" + film_tv_person_id + "&name=broker.sys.ftperson.info");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 获取经纪人作品
     *
     * @param film_tv_person_id
     * @param callback
     */
    public void getAgentWorksListData(int film_tv_person_id, ResultCallback<DataJsonResult<List<AgentWorksDataBean>>> callback) {
        String data = "";
        try {
            // Returns the person's works as a typed list of AgentWorksDataBean, keyed only by
            // film_tv_person_id.
            data = DES3.encode("film_tv_person_id=" + film_tv_person_id + "&name=broker.sys.ftperson.works");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 获取艺人经纪人联系方式
     *
     * @param token
     * @param actor_id
     * @param callback
     */
    public void getActorContactInfo(String token, int actor_id, ResultCallback<DataJsonResult<String>> callback) {
        String data = "";
        try {
            // Puts actor_id before token, the reverse of the other methods. The result is typed as
            // a plain String.
            data = DES3.encode("actor_id=" + actor_id + "&token=" + token + "&name=broker.sys.broker.info");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 获取经纪人联系方式
     *
     * @param token
     * @param film_tv_person_id
     * @param callback
     */
    public void getAgentContactInfo(String token, int film_tv_person_id, ResultCallback<DataJsonResult<String>> callback) {
        String data = "";
        try {
            // The agent counterpart of getActorContactInfo. It uses film_tv_person_id and its own
            // action name.
            data = DES3.encode("token=" + token + "&film_tv_person_id=" + film_tv_person_id + "&name=broker.sys.ftperson.contact.info");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 手机号登录
     *
     * @param mobile
     * @param password
     * @param callback
     */
    public void loginWithPhone(String mobile, String password, ResultCallback<DataJsonResult<UserBean>> callback) {
        String data = "";
        try {
            // Both mobile and password are URL-encoded before encryption. For example a password
            // "p&w=1" becomes "p%26w%3D1", so it cannot break the field layout.
            data = DES3.encode("mobile=" + urlEncode(mobile) + "&password=" + urlEncode(password) + "&name=broker.sys.login");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * token登录
     *
     * @param token
     * @param callback
     */
    public void loginWithToken(String token, ResultCallback<DataJsonResult<UserBean>> callback) {
        String data = "";
        try {
            // Sends only the stored token. It returns the same UserBean type as loginWithPhone, so
            // either login path can feed the same handling.
            data = DES3.encode("token=" + token + "&name=broker.sys.login.by.token");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 注册
     */
    public void signUp(String mobile, String password, String r_password, String nickname, ResultCallback<DataJsonResult<UserBean>> callback) {
        String data = "";
        try {
            // All four user-typed fields are URL-encoded. r_password is sent alongside password
            // without any comparison made here, so any check that they match happens elsewhere.
            data = DES3.encode("mobile=" + urlEncode(mobile) + "&password=" + urlEncode(password) + "&r_password=" + urlEncode(r_password) + "&nickname=" + urlEncode(nickname) + "&name=broker.sys.register");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 找回密码
     */
    public void reSetPsw(String mobile, String password, ResultCallback<DataJsonResult<UserBean>> callback) {
        String data = "";
        try {
            // Sends the new password with the mobile and no SMS code. The result is typed as
            // UserBean, like the login methods.
            data = DES3.encode("mobile=" + urlEncode(mobile) + "&password=" + urlEncode(password) + "&name=broker.sys.forget.pwd");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 发送验证码
     *
     * @param mobile
     * @param type
     * @param callback
     */
    public void getSMScode(String mobile, String type, ResultCallback<DataJsonResult<String>> callback) {
        String data = "";
        try {
            // mobile is URL-encoded, while type goes in as given. The same type string is expected
            // again by confirmSMScode.
            data = DES3.encode("mobile=" + urlEncode(mobile) + "&type=" + type + "&name=broker.sys.sms.send");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 确认验证码
     *
     * @param mobile
     * @param code
     * @param type
     */
    public void confirmSMScode(String mobile, String code, String type, ResultCallback<DataJsonResult<String>> callback) {
        String data = "";
        try {
            // code is URL-encoded along with mobile. type is inserted raw and mirrors the value
            // passed to getSMScode.
            data = DES3.encode("mobile=" + urlEncode(mobile) + "&code=" + urlEncode(code) + "&type=" + type + "&name=broker.sys.sms.confirm");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 收藏
     *
     * @param token
     * @param callback
     */
    public void collection(String token, String type, int for_id, ResultCallback<DataJsonResult<String>> callback) {
        String data = "";
        try {
            // The type parameter is sent under the key for_type, and for_id names the target. The
            // same pair identifies the item again in collectCancel.
            data = DES3.encode("token=" + token + "&for_type=" + type + "&for_id=" + for_id + "&name=broker.sys.collect");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 取消收藏
     *
     * @param token
     * @param callback
     */
    public void collectCancel(String token, String type, int for_id, ResultCallback<DataJsonResult<String>> callback) {
        String data = "";
        try {
            // Identical payload to collection except for the action name. The same type and for_id
            // must be used to undo a collection.
            data = DES3.encode("token=" + token + "&for_type=" + type + "&for_id=" + for_id + "&name=broker.sys.collect.cancel");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 获取广告图
     */
    public void getMineBannerListData(ResultCallback<DataJsonResult<List<MineBannerBean>>> callback) {
        String data = "";
        try {
            // Like getCityListData, only the action name is sent, with no token or paging.
            data = DES3.encode("name=broker.sys.banner");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 意见反馈
     *
     * @param token
     * @param content
     * @param callback
     */
    public void feedback(String token, String content, ResultCallback<DataJsonResult<String>> callback) {
        String data = "";
        try {
            // Only content is URL-encoded. A null content leaves data empty through the swallowed
            // exception, and the empty request is still sent.
            data = DES3.encode("token=" + token + "&content=" + urlEncode(content) + "&name=broker.sys.feedback");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 设置个人简介
     *
     * @param token
     * @param signature
     */
    public void setIntroduction(String token, String signature, ResultCallback<DataJsonResult<String>> callback) {
        String data = "";
        try {
            // The signature text is URL-encoded, so line breaks or & in it survive as escapes,
            // e.g. "a&b" becomes "a%26b".
            data = DES3.encode("token=" + token + "&signature=" + urlEncode(signature) + "&name=broker.sys.change.signature");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 设置性别
     *
     * @param token
     * @param sex
     * @param callback
     */
    public void setSex(String token, int sex, ResultCallback<DataJsonResult<String>> callback) {
        String data = "";
        try {
            // sex is sent as a plain int. No range is enforced here.
            data = DES3.encode("token=" + token + "&sex=" + sex + "&name=broker.sys.change.sex");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 设置头像
     *
     * @param token
     * @param head_pic
     * @param callback
     */
    public void setHead(String token, String head_pic, ResultCallback<DataJsonResult<String>> callback) {
        String data = "";
        try {
            // head_pic is inserted as given, like the other picture values, so it must not contain
            // & or =.
            data = DES3.encode("token=" + token + "&head_pic=" + head_pic + "&name=broker.sys.change.head");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 获取收藏列表
     *
     * @param token
     * @param for_type
     * @param callback
     */
    public void getCollectListData(String token, String for_type, ResultCallback<DataJsonResult<List<JSONObject>>> callback) {
        String data = "";
        try {
            // for_type is a string inserted raw. The action name says actor, yet the result is
            // untyped JSONObjects chosen by for_type.
            data = DES3.encode("token=" + token + "&for_type=" + for_type + "&name=broker.sys.actor.collect.list");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 获取帖子收藏列表
     *
     * @param token
     * @param page
     * @param callback
     */
    public void getCollectPostListData(String token, int page, ResultCallback<DataJsonResult<List<CollectPostDataBean>>> callback) {
        String data = "";
        try {
            // Paged list of collected posts, typed as CollectPostDataBean. No for_type is sent.
            data = DES3.encode("token=" + token + "&page=" + page + "&name=broker.sys.collect.posts.list");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 提交认证信息
     */
    public void postVerifyInfo(String token, String user_name, int user_type, String mobile, String mail, String recommend_name, String recommend_mobile, String idcard_pic, String resume_pic, ResultCallback<DataJsonResult<String>> callback) {
        String data = "";
        try {
            // Text fields typed by the user are URL-encoded, while user_type is an int and the two
            // picture fields go in as given. A null in any encoded field drops the whole payload
            // through the catch-all.
            data = DES3.encode("token=" + token + "&user_name=" + urlEncode(user_name) + "&user_type=" + user_type + "&mobile=" + urlEncode(mobile) + "&mail=" + urlEncode(mail)
                    + "&recommend_name=" + urlEncode(recommend_name) + "&recommend_mobile=" + urlEncode(recommend_mobile) + "&idcard_pic=" + idcard_pic + "&resume_pic=" + resume_pic
                    + "&name=broker.sys.user.authen");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 上传一张图片
     *
     * @param file
     */
    public void uploadAPic(String token, File file, ResultCallback<DataJsonResult<JSONObject>> callback) {
        String data = "";
        try {
            // The payload carries only the token and action. The image travels as a separate file
            // under the key img, outside the encrypted string.
            data = DES3.encode("token=" + token + "&name=broker.sys.upload.img");
        } catch (Exception e) {
        }
        try {
            // This overload also takes a file and key, and it is the only kind of call here that
            // declares IOException.
            OkHttpClientManager.getInstance().postAsyn(url, callback
                    , file, "img", new OkHttpClientManager.Param("data", data));
        } catch (IOException e) {
            // An IOException is passed to onError right here, on the calling thread and before
            // this method returns, with null as the first argument. Callers' onError must
            // therefore tolerate null there.
            callback.onError(null, e);
        }
    }

    /**
     * 上传多张图片
     *
     * @param files
     */
    public void uploadPics(String token, File[] files, ResultCallback<DataJsonResult<JSONObject>> callback) {
        String data = "";
        try {
            data = DES3.encode("token=" + token + "&name=broker.sys.upload.multi.img");
        } catch (Exception e) {
        }
        // Builds one key per file, kept parallel to files by index. A null files array throws
        // NullPointerException here, which is not caught, while an empty array gives an empty keys
        // array.
        String[] keys = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            // Every key is the same "img[]", e.g. three files give three "img[]" entries. A key
            // ending in [] asks a PHP server to gather the files into one array.
            keys[i] = "img[]";
        }
        try {
            OkHttpClientManager.getInstance().postAsyn(url, callback
                    , files, keys, new OkHttpClientManager.Param("data", data));
        } catch (IOException e) {
            // Handled like uploadAPic: onError runs synchronously with a null first argument.
            callback.onError(null, e);
        }
    }

    /**
     * 是否有未读消息
     *
     * @param token
     * @param callback
     */
    public void isUnreadMsg(String token, ResultCallback<DataJsonResult<String>> callback) {
        String data = "";
        try {
            // The result is typed as a plain String, so reading it as an unread flag happens in
            // the caller.
            data = DES3.encode("token=" + token + "&name=broker.sys.msg.unread");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 获取消息
     *
     * @param token
     * @param callback
     */
    public void getMessage(String token, ResultCallback<DataJsonResult<MessageBean>> callback) {
        String data = "";
        try {
            // Fetches messages as one MessageBean, with no paging, unlike the two list methods
            // below.
            data = DES3.encode("token=" + token + "&name=broker.sys.msg");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 获取系统消息列表
     *
     * @param token
     * @param page
     * @param callback
     */
    public void getMessageSysList(String token, int page, ResultCallback<DataJsonResult<MessageSysListBean>> callback) {
        String data = "";
        try {
            // Paged system messages. The result is a single MessageSysListBean rather than a list
            // type.
            data = DES3.encode("token=" + token + "&page=" + page + "&name=broker.sys.sysmsg.list");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }

    /**
     * 获取评论回复消息列表
     *
     * @param token
     * @param page
     * @param callback
     */
    public void getMessageReplyList(String token, int page, ResultCallback<DataJsonResult<MessageReplyListBean>> callback) {
        String data = "";
        try {
            // Paged comment-reply messages, parallel to getMessageSysList but using the commentmsg
            // action and MessageReplyListBean.
            data = DES3.encode("token=" + token + "&page=" + page + "&name=broker.sys.commentmsg.list");
        } catch (Exception e) {
        }
        OkHttpClientManager.getInstance().postAsyn(url, callback
                , new OkHttpClientManager.Param("data", data));
    }
}
