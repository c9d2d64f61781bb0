/*
 * Opens app screens with the extras each target reads. Every method builds an explicit Intent for
 * one activity class, stores its arguments under that activity's key constants (or under literal
 * names for the floor screen), and calls startActivity on the given context.
 */
package com.example.cxz.shadowpro.utils;

import android.content.Context;
import android.content.Intent;

import com.example.cxz.shadowpro.activity.club.ClubActivity;
import com.example.cxz.shadowpro.activity.club.FloorDetailActivity;
import com.example.cxz.shadowpro.activity.club.PersonalPageActivity;
import com.example.cxz.shadowpro.activity.club.PostDetailActivity;
import com.example.cxz.shadowpro.activity.club.ViewPagerActivity;
import com.example.cxz.shadowpro.activity.home.ActorInfoActivity;
import com.example.cxz.shadowpro.activity.home.AgentInfoActivity;
import com.example.cxz.shadowpro.activity.mine.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面跳转：每个方法把目标页面读取的参数放进 Intent 后打开它。
 */
public class IntentUtils {

    public static void toActivity(Context context, Class<?> cls) {
        // Starts cls with no extras.
        context.startActivity(new Intent(context, cls));
    }

    //演员详情
    public static void toActorInfoActivity(Context context, int actorId) {
        Intent intent = new Intent(context, ActorInfoActivity.class);
        // The key constant comes from the target activity, so sender and receiver use the same
        // name.
        intent.putExtra(ActorInfoActivity.ACTOR_ID, actorId);
        context.startActivity(intent);
    }

    //幕后详情
    public static void toAgentInfoActivity(Context context, int agentId) {
        Intent intent = new Intent(context, AgentInfoActivity.class);
        intent.putExtra(AgentInfoActivity.AGENT_ID, agentId);
        context.startActivity(intent);
    }

    //公会
    public static void toClubActivity(Context context, int clubId) {
        Intent intent = new Intent(context, ClubActivity.class);
        intent.putExtra(ClubActivity.ClubId, clubId);
        context.startActivity(intent);
    }

    //楼层详情，replyId 为 0 时是评论楼层，否则是回复 replyName
    public static void toFloorActivity(Context context, int floorId, int replyId, String replyName) {
        Intent intent = new Intent(context, FloorDetailActivity.class);
        // These keys are plain strings, so FloorDetailActivity must read exactly "floorId",
        // "replyId" and "replyName".
        intent.putExtra("floorId", floorId);
        intent.putExtra("replyId", replyId);
        intent.putExtra("replyName", replyName);
        context.startActivity(intent);
    }

    //个人主页
    public static void toPersonpageActivity(Context context, int userId) {
        Intent intent = new Intent(context, PersonalPageActivity.class);
        intent.putExtra(PersonalPageActivity.USER_ID, userId);
        context.startActivity(intent);
    }

    //帖子详情，collectId 不为 0 时打开到该楼层所在页
    public static void toPostActivity(Context context, int postId, int collectId) {
        Intent intent = new Intent(context, PostDetailActivity.class);
        intent.putExtra(PostDetailActivity.POST_ID, postId);
        // Both extras are always put, and a collectId of 0 is sent like any other value.
        intent.putExtra(PostDetailActivity.COLLECT_ID, collectId);
        context.startActivity(intent);
    }

    //查看大图
    public static void toViewPagerActivity(Context context, List<String> picList, int index) {
        Intent intent = new Intent(context, ViewPagerActivity.class);
        // putStringArrayListExtra takes only an ArrayList, hence the copy; later changes to
        // picList do not reach the intent, and a null picList throws.
        intent.putStringArrayListExtra(ViewPagerActivity.PIC_LIST, new ArrayList<>(picList));
        intent.putExtra(ViewPagerActivity.INDEX, index);
        context.startActivity(intent);
    }

    //网页
    public static void toWebViewActivity(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WebViewActivity.URL, url);
        context.startActivity(intent);
    }
}
