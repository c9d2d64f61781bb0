// Stands in for the app's backend: the calls of the PHP API behind ApiClient.url ("broker.sys.*"),
// each doing its work on in-memory state seeded from stubs/backend-seed.json.
package com.example.cxz.shadowpro.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Keeps every table in one JSON object parsed from the seed, with quoted "/broker/php/" paths
 * prefixed by the server, and answers requests through call, which picks the handler the register
 * methods put under "broker.sys." plus the "name" parameter. Handlers read parameters through Req,
 * where a missing key gives "", a non-number gives 0, and the token finds the viewer; they may set
 * Req.msg and return data. A thrown Fail becomes a "false" envelope with its code. New rows get
 * the table's highest id plus one, lists come in pages of PAGE_SIZE, and call and articlePage are
 * synchronized, so handlers run one at a time.
 */
class Api {
    /** One page size for every list; pages are numbered from 1 as the app sends them. */
    static final int PAGE_SIZE = 10;
    static final int OK = 200, ERROR = 1000, NOT_LOGIN = 1001, POST_NOT_EXIST = 1032, FLOOR_NOT_EXIST = 1034;

    static class Part {
        final String name, filename;
        final byte[] data;

        Part(String name, String filename, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.data = data;
        }
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private class Req {
        final Map<String, String> p;
        final List<Part> files;
        String msg = "";

        Req(Map<String, String> p, List<Part> files) {
            this.p = p;
            this.files = files;
        }

        String s(String k) {
            return p.getOrDefault(k, "");
        }

        int i(String k) {
            try {
                return Integer.parseInt(s(k).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        int page() {
            return Math.max(1, i("page"));
        }

        JSONObject viewer() {
            return s("token").isEmpty() ? null : find("users", "token", s("token"));
        }

        int uid() {
            JSONObject v = viewer();
            return v == null ? 0 : v.getIntValue("user_id");
        }

        JSONObject user() {
            JSONObject v = viewer();
            if (v == null) throw new Fail(NOT_LOGIN, "请先登录");
            return v;
        }
    }

    private final JSONObject db;
    private final String server;
    private final Path uploadDir;
    private final Map<String, Function<Req, Object>> handlers = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();

    Api(String seed, String server, Path uploadDir) {
        // seed pictures are written as "/broker/php/upload/seed/..." and served by this server
        this.db = JSON.parseObject(seed.replace("\"/broker/php/", "\"" + server + "/broker/php/"));
        this.server = server;
        this.uploadDir = uploadDir;
        registerUser();
        registerHome();
        registerClub();
        registerPost();
        registerMine();
    }

    synchronized JSONObject call(Map<String, String> p, List<Part> files) {
        Function<Req, Object> h = handlers.get(p.getOrDefault("name", ""));
        if (h == null) return result("false", ERROR, "未知接口", null);
        Req r = new Req(p, files);
        try {
            Object data = h.apply(r);
            return result("true", OK, r.msg, data);
        } catch (Fail f) {
            return result("false", f.code, f.getMessage(), null);
        }
    }

    static JSONObject result(String success, int code, String msg, Object data) {
        return obj("success", success, "code", code, "msg", msg, "data", data);
    }

    synchronized String articlePage(String id) {
        JSONObject a = find("articles", "article_id", id);
        return a == null ? null : "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + a.getString("title")
                + "</title></head><body><h2>" + a.getString("title") + "</h2><p>" + a.getString("content") + "</p></body></html>";
    }

    // ---- helpers over the tables ----

    private void on(String name, Function<Req, Object> h) {
        handlers.put("broker.sys." + name, h);
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static JSONObject pick(JSONObject src, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) o.put(k, src.get(k));
        return o;
    }

    private JSONArray t(String table) {
        JSONArray a = db.getJSONArray(table);
        if (a == null) db.put(table, a = new JSONArray());
        return a;
    }

    private List<JSONObject> all(String table, Predicate<JSONObject> f) {
        List<JSONObject> l = new ArrayList<>();
        for (int i = 0; i < t(table).size(); i++) if (f.test(t(table).getJSONObject(i))) l.add(t(table).getJSONObject(i));
        return l;
    }

    private JSONObject find(String table, String key, Object value) {
        List<JSONObject> l = all(table, o -> String.valueOf(value).equals(o.getString(key)));
        return l.isEmpty() ? null : l.get(0);
    }

    private void remove(String table, Predicate<JSONObject> f) {
        t(table).removeIf(o -> f.test((JSONObject) o));
    }

    private JSONObject add(String table, String idKey, JSONObject row) {
        int id = 0;
        for (JSONObject o : all(table, o -> true)) id = Math.max(id, o.getIntValue(idKey));
        JSONObject o = obj(idKey, id + 1);
        o.putAll(row);
        t(table).add(o);
        return o;
    }

    private static <T> List<T> page(List<T> l, int page) {
        int from = (page - 1) * PAGE_SIZE;
        return from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + PAGE_SIZE)));
    }

    private static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    private static List<String> pics(String commaJoined) {
        return new ArrayList<>(Arrays.asList((commaJoined == null ? "" : commaJoined).split(",")));
    }

    private static String join(JSONArray a) {
        return a.stream().map(String::valueOf).collect(Collectors.joining("、"));
    }

    private JSONObject need(String table, String key, int id, int code, String msg) {
        JSONObject o = find(table, key, id);
        if (o == null) throw new Fail(code, msg);
        return o;
    }

    private JSONObject user(int id) {
        JSONObject u = find("users", "user_id", id);
        return u == null ? new JSONObject() : u;
    }

    private JSONObject post(int id) {
        return need("posts", "posts_id", id, POST_NOT_EXIST, "该帖子不存在或已被删除");
    }

    private JSONObject floor(int id) {
        return need("comments", "comment_id", id, FLOOR_NOT_EXIST, "该楼层不存在或已被删除");
    }

    private JSONObject club(int id) {
        return need("clubs", "club_id", id, ERROR, "该俱乐部不存在");
    }

    /** 2 creator, 1 admin, 0 none. */
    private int rights(int uid, int clubId) {
        JSONObject c = find("clubs", "club_id", clubId);
        if (c == null || uid == 0) return 0;
        return c.getIntValue("create_user") == uid ? 2 : c.getJSONArray("admins").contains(uid) ? 1 : 0;
    }

    private boolean collected(int uid, String type, int id) {
        return !all("collects", o -> o.getIntValue("user_id") == uid && type.equals(o.getString("for_type"))
                && o.getIntValue("for_id") == id).isEmpty();
    }

    private static int flag(boolean b) {
        return b ? 1 : 0;
    }

    private boolean unread(JSONObject msg, int uid) {
        return !msg.getJSONArray("read_by").contains(uid);
    }

    private void message(int to, JSONObject from, int type, String content, String replied, int postId, int floorId) {
        add("reply_msgs", "msg_id", obj("user_id", to, "replyer_id", from.getIntValue("user_id"), "reply_type", type,
                "content", content, "reply_content", replied, "to_posts_id", postId, "to_comment_id", floorId,
                "send_time", now(), "read_by", new JSONArray()));
    }

    private String save(Part part) {
        int dot = part.filename.lastIndexOf('.');
        String name = UUID.randomUUID().toString().replace("-", "") + (dot >= 0 ? part.filename.substring(dot) : ".jpg");
        try {
            Files.write(uploadDir.resolve(name), part.data);
        } catch (IOException e) {
            throw new Fail(ERROR, "上传失败");
        }
        return server + BackendServer.UPLOAD_PATH + name;
    }

    // ---- shapes the beans read ----

    private static JSONObject userBean(JSONObject u) {
        return pick(u, "user_id", "token", "mobile", "nickname", "head_pic", "sex", "signature", "user_type", "is_authen");
    }

    private static JSONObject actorItem(JSONObject a) {
        return pick(a, "actor_id", "name", "sex", "cover_pic", "act_range", "city", "stature", "weight", "strong_point");
    }

    private static JSONObject agentItem(JSONObject g) {
        return pick(g, "film_tv_person_id", "name", "cover_pic", "city", "position");
    }

    private JSONObject clubItem(JSONObject c, int uid) {
        JSONObject o = pick(c, "club_id", "club_name", "logo_pic", "introduction");
        o.put("fans_num", all("collects", f -> "club".equals(f.getString("for_type"))
                && f.getIntValue("for_id") == c.getIntValue("club_id")).size());
        o.put("is_collect", flag(collected(uid, "club", c.getIntValue("club_id"))));
        return o;
    }

    private JSONObject postItem(JSONObject p) {
        JSONObject u = user(p.getIntValue("user_id"));
        JSONObject o = pick(p, "posts_id", "club_id", "user_id", "title", "content", "publish_time", "is_stick");
        o.put("nickname", u.getString("nickname"));
        o.put("head_pic", u.getString("head_pic"));
        o.put("content_pic", pics(p.getString("content_pic")));
        o.put("comment_num", floorsOf(p, false).size());
        return o;
    }

    private List<JSONObject> postsSorted(Predicate<JSONObject> f) {
        List<JSONObject> l = all("posts", f);
        l.sort(Comparator.comparingInt((JSONObject o) -> o.getIntValue("publish_time"))
                .thenComparingInt(o -> o.getIntValue("posts_id")).reversed());
        return l;
    }

    private List<JSONObject> floorsOf(JSONObject p, boolean onlyHost) {
        return all("comments", f -> f.getIntValue("posts_id") == p.getIntValue("posts_id")
                && (!onlyHost || f.getIntValue("comment_user") == p.getIntValue("user_id")));
    }

    private List<JSONObject> replies(JSONObject floor, int uid, int rights) {
        return all("replies", r -> r.getIntValue("comment_id") == floor.getIntValue("comment_id")).stream().map(r -> {
            JSONObject o = pick(r, "replyment_id", "reply_user", "content", "reply_time");
            o.put("nickname", user(r.getIntValue("reply_user")).getString("nickname"));
            o.put("to_user_id", r.getIntValue("to_user"));
            o.put("to_nickname", r.getIntValue("to_user") == 0 ? "" : user(r.getIntValue("to_user")).getString("nickname"));
            o.put("endel_reply", flag(uid != 0 && (uid == r.getIntValue("reply_user") || rights >= 1)));
            return o;
        }).collect(Collectors.toList());
    }

    /** posts.detail / only.host / collect.posts.details: the post head plus one page of its floors. */
    private JSONObject postDetail(JSONObject p, int uid, List<JSONObject> floors, int page) {
        int rights = rights(uid, p.getIntValue("club_id"));
        JSONObject info = postItem(p);
        info.put("endel_posts", flag(uid != 0 && (uid == p.getIntValue("user_id") || rights >= 1)));
        info.put("current_page", page);
        info.put("page_count", Math.max(1, (floors.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        List<JSONObject> list = page(floors, page).stream().map(f -> {
            JSONObject u = user(f.getIntValue("comment_user"));
            JSONObject o = pick(f, "comment_id", "comment_user", "floor", "content", "comment_time");
            o.put("nickname", u.getString("nickname"));
            o.put("head_pic", u.getString("head_pic"));
            o.put("content_pic", pics(f.getString("content_pic")));
            o.put("endel_level", flag(uid != 0 && (uid == f.getIntValue("comment_user") || rights >= 1)));
            o.put("is_collect", flag(!all("collect_posts", c -> c.getIntValue("user_id") == uid
                    && c.getIntValue("for_id") == f.getIntValue("comment_id")).isEmpty()));
            o.put("is_hoster", flag(f.getIntValue("comment_user") == p.getIntValue("user_id")));
            List<JSONObject> rs = replies(f, uid, rights);
            o.put("reply_num", rs.size());
            o.put("reply_info", rs);
            return o;
        }).collect(Collectors.toList());
        return obj("user_rights", rights, "posts_info", info, "comment_info", list);
    }

    // ---- the calls ----

    private void registerUser() {
        on("login", r -> {
            JSONObject u = find("users", "mobile", r.s("mobile"));
            if (u == null || !u.getString("password").equals(r.s("password"))) throw new Fail(ERROR, "手机号或密码错误");
            u.put("token", UUID.randomUUID().toString().replace("-", ""));
            return userBean(u);
        });
        on("login.by.token", r -> userBean(r.user()));
        on("register", r -> {
            if (find("users", "mobile", r.s("mobile")) != null) throw new Fail(ERROR, "该手机号已注册");
            if (r.s("password").isEmpty() || !r.s("password").equals(r.s("r_password"))) throw new Fail(ERROR, "两次输入的密码不一致");
            return userBean(add("users", "user_id", obj("mobile", r.s("mobile"), "password", r.s("password"),
                    "token", UUID.randomUUID().toString().replace("-", ""), "nickname", r.s("nickname"), "head_pic", "",
                    "sex", 0, "signature", "", "user_type", 0, "is_authen", 0)));
        });
        on("forget.pwd", r -> {
            JSONObject u = find("users", "mobile", r.s("mobile"));
            if (u == null) throw new Fail(ERROR, "该手机号未注册");
            u.put("password", r.s("password"));
            return userBean(u);
        });
        on("sms.send", r -> {
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(r.s("mobile") + "|" + r.s("type"), code);
            System.out.println("[backend] sms code for " + r.s("mobile") + " (type " + r.s("type") + "): " + code);
            r.msg = "验证码已发送";
            return null;
        });
        on("sms.confirm", r -> {
            if (r.s("code").isEmpty() || !r.s("code").equals(smsCodes.get(r.s("mobile") + "|" + r.s("type"))))
                throw new Fail(ERROR, "验证码错误");
            return null;
        });
        on("touser.info", r -> {
            JSONObject to = need("users", "user_id", r.i("to_user_id"), ERROR, "该用户不存在");
            JSONObject info = pick(to, "nickname", "head_pic", "sex", "signature");
            info.put("to_user_id", to.getIntValue("user_id"));
            info.put("authen_info", to.getIntValue("is_authen") == 2 ? to.getIntValue("user_type") : 0);
            int uid = r.uid();
            List<JSONObject> clubs = uid == 0 || uid == to.getIntValue("user_id") ? new ArrayList<>()
                    : all("clubs", c -> c.getIntValue("create_user") == uid).stream().map(c -> obj("club_id", c.get("club_id"),
                    "club_name", c.get("club_name"), "op", flag(c.getJSONArray("admins").contains(to.getIntValue("user_id")))))
                    .collect(Collectors.toList());
            return obj("to_user_info", info, "club_admin_info", clubs);
        });
    }

    private void registerHome() {
        on("actor.list", r -> page(all("actors", a -> true), r.page()).stream().map(Api::actorItem).collect(Collectors.toList()));
        on("homepage.search", r -> page(all("actors", a -> r.i("for_type") == 1
                ? a.getJSONArray("strong_point").stream().anyMatch(s -> String.valueOf(s).contains(r.s("keyword")))
                : a.getString("name").contains(r.s("keyword"))), r.page()).stream().map(Api::actorItem).collect(Collectors.toList()));
        on("actor.cover.pic", r -> {
            JSONObject a = need("actors", "actor_id", r.i("actor_id"), ERROR, "该艺人不存在");
            return obj("actor_id", a.get("actor_id"), "name", a.get("name"), "cover_pic", a.get("cover_pic"),
                    "is_collect", flag(collected(r.uid(), "actor", r.i("actor_id"))));
        });
        on("actor.info", r -> {
            JSONObject a = need("actors", "actor_id", r.i("actor_id"), ERROR, "该艺人不存在");
            JSONObject o = pick(a, "actor_id", "name", "cover_pic", "stature", "weight", "act_range", "city", "school", "major", "description");
            o.put("sex", a.getString("sex"));
            o.put("strong_point", join(a.getJSONArray("strong_point")));
            return o;
        });
        on("action.calendar", r -> {
            JSONObject o = r.i("type") == 2 ? need("agents", "film_tv_person_id", r.i("actor_id"), ERROR, "该幕后人不存在")
                    : need("actors", "actor_id", r.i("actor_id"), ERROR, "该艺人不存在");
            return o.getJSONArray("time_plan") == null ? new JSONArray() : o.getJSONArray("time_plan");
        });
        on("actor.experience", r -> need("actors", "actor_id", r.i("actor_id"), ERROR, "该艺人不存在").getJSONArray("experience"));
        on("actor.pic.video", r -> {
            JSONObject a = need("actors", "actor_id", r.i("actor_id"), ERROR, "该艺人不存在");
            List<JSONObject> media = a.getJSONArray("media").stream().map(m -> (JSONObject) m)
                    .filter(m -> m.getIntValue("for_type") == r.i("for_type")).map(m -> {
                        JSONObject o = pick(m, "pic_id", "for_type", "url");
                        o.put("actor_id", a.get("actor_id"));
                        return o;
                    }).collect(Collectors.toList());
            return page(media, r.page());
        });
        on("broker.info", r -> {
            r.user();
            JSONObject a = need("actors", "actor_id", r.i("actor_id"), ERROR, "该艺人不存在");
            return JSON.toJSONString(obj("broker_name", a.get("broker_name"), "broker_mobile", a.get("broker_mobile")));
        });
        on("city.list", r -> t("cities"));
        on("ftperson.list", r -> page(all("agents", g -> ("全部".equals(r.s("position")) || r.s("position").isEmpty()
                || g.getJSONArray("position").contains(r.s("position")))
                && ("全部".equals(r.s("city")) || r.s("city").isEmpty() || r.s("city").equals(g.getString("city")))), r.page())
                .stream().map(Api::agentItem).collect(Collectors.toList()));
        on("ftperson.cover.pic", r -> {
            JSONObject g = need("agents", "film_tv_person_id", r.i("film_tv_person_id"), ERROR, "该幕后人不存在");
            return obj("film_tv_person_id", g.get("film_tv_person_id"), "name", g.get("name"), "cover_pic", g.get("cover_pic"),
                    "is_collect", flag(collected(r.uid(), "film_tv_person", r.i("film_tv_person_id"))));
        });
        on("ftperson.info", r -> {
            JSONObject g = need("agents", "film_tv_person_id", r.i("film_tv_person_id"), ERROR, "该幕后人不存在");
            JSONObject o = pick(g, "film_tv_person_id", "name", "cover_pic", "city", "description");
            o.put("sex", g.getString("sex"));
            o.put("position", join(g.getJSONArray("position")));
            return o;
        });
        on("ftperson.works", r -> {
            JSONObject g = need("agents", "film_tv_person_id", r.i("film_tv_person_id"), ERROR, "该幕后人不存在");
            return g.getJSONArray("works").stream().map(w -> {
                JSONObject o = pick((JSONObject) w, "works_id", "plot_pic", "plot_name", "plot_position");
                o.put("film_tv_person_id", g.getString("film_tv_person_id"));
                return o;
            }).collect(Collectors.toList());
        });
        on("ftperson.contact.info", r -> {
            r.user();
            JSONObject g = need("agents", "film_tv_person_id", r.i("film_tv_person_id"), ERROR, "该幕后人不存在");
            return JSON.toJSONString(obj("name", g.get("name"), "mobile", g.get("mobile")));
        });
        on("banner", r -> all("banners", b -> true).stream().map(b -> pick(b, "banner_id", "path", "type", "content_id"))
                .collect(Collectors.toList()));
    }

    private void registerClub() {
        on("club.list", r -> page(all("clubs", c -> true), r.page()).stream().map(c -> clubItem(c, r.uid())).collect(Collectors.toList()));
        on("club.info", r -> {
            JSONObject c = club(r.i("club_id"));
            JSONObject info = clubItem(c, r.uid());
            info.put("create_user", c.getIntValue("create_user"));
            info.put("is_creater", flag(r.uid() != 0 && r.uid() == c.getIntValue("create_user")));
            List<JSONObject> top = postsSorted(p -> p.getIntValue("club_id") == c.getIntValue("club_id") && p.getIntValue("is_stick") == 1)
                    .stream().map(p -> pick(p, "posts_id", "title")).collect(Collectors.toList());
            return obj("club_info", info, "top_posts", top);
        });
        on("club.posts", r -> {
            club(r.i("club_id"));
            return page(postsSorted(p -> p.getIntValue("club_id") == r.i("club_id")), r.page()).stream()
                    .map(this::postItem).collect(Collectors.toList());
        });
        on("club.admin", r -> club(r.i("club_id")).getJSONArray("admins").stream()
                .map(id -> obj("adminer_id", id, "adminer_name", user((Integer) id).getString("nickname"))).collect(Collectors.toList()));
        on("appoint.admin", r -> admin(r, true));
        on("cancel.admin", r -> admin(r, false));
        on("create.club", r -> {
            JSONObject u = r.user();
            if (r.s("club_name").trim().isEmpty()) throw new Fail(ERROR, "俱乐部名称不能为空");
            if (find("clubs", "club_name", r.s("club_name")) != null) throw new Fail(ERROR, "该俱乐部名称已存在");
            JSONObject c = add("clubs", "club_id", obj("club_name", r.s("club_name"), "logo_pic", r.s("logo_pic"), "introduction", "",
                    "create_user", u.getIntValue("user_id"), "admins", new JSONArray(), "applyer_name", r.s("applyer_name"),
                    "applyer_mobile", r.s("applyer_mobile"), "idcard_pic", r.s("idcard_pic")));
            r.msg = "创建成功";
            return c.getString("club_id");
        });
        on("change.logo", r -> {
            JSONObject c = club(r.i("club_id"));
            if (c.getIntValue("create_user") != r.user().getIntValue("user_id")) throw new Fail(ERROR, "只有创建者可以修改logo");
            c.put("logo_pic", r.s("logo_pic"));
            return null;
        });
        on("search", r -> {
            String key = r.s("search");
            if (r.i("type") == 1)
                return page(all("clubs", c -> c.getString("club_name").contains(key)), r.page()).stream()
                        .map(c -> clubItem(c, r.uid())).collect(Collectors.toList());
            if (r.i("type") == 2)
                return page(postsSorted(p -> p.getString("title").contains(key) || p.getString("content").contains(key)), r.page())
                        .stream().map(this::postItem).collect(Collectors.toList());
            throw new Fail(ERROR, "搜索类型错误");
        });
    }

    private Object admin(Req r, boolean appoint) {
        JSONObject c = club(r.i("club_id"));
        if (c.getIntValue("create_user") != r.user().getIntValue("user_id")) throw new Fail(ERROR, "只有创建者可以任命管理员");
        int id = need("users", "user_id", r.i("adminer_id"), ERROR, "该用户不存在").getIntValue("user_id");
        JSONArray admins = c.getJSONArray("admins");
        admins.remove((Integer) id);
        if (appoint) admins.add(id);
        return null;
    }

    private void registerPost() {
        on("publish.posts", r -> {
            JSONObject u = r.user();
            club(r.i("club_id"));
            if (r.s("title").trim().isEmpty()) throw new Fail(ERROR, "标题不能为空");
            JSONObject p = add("posts", "posts_id", obj("club_id", r.i("club_id"), "user_id", u.getIntValue("user_id"),
                    "title", r.s("title"), "content", r.s("content"), "content_pic", r.s("content_pic"),
                    "publish_time", now(), "is_stick", 0));
            return p.getString("posts_id");
        });
        on("posts.detail", r -> {
            JSONObject p = post(r.i("posts_id"));
            return postDetail(p, r.uid(), floorsOf(p, false), r.page());
        });
        on("only.host", r -> {
            JSONObject p = post(r.i("posts_id"));
            return postDetail(p, r.uid(), floorsOf(p, true), r.page());
        });
        on("collect.posts.details", r -> {
            JSONObject f = find("comments", "comment_id", r.i("comment_id"));
            if (f == null) {
                // a collected floor that was deleted since: open the post at its first page
                List<JSONObject> c = all("collect_posts", o -> o.getIntValue("for_id") == r.i("comment_id"));
                if (c.isEmpty()) throw new Fail(FLOOR_NOT_EXIST, "该楼层不存在或已被删除");
                JSONObject p = post(c.get(0).getIntValue("posts_id"));
                r.msg = "收藏的楼层已被删除";
                return postDetail(p, r.uid(), floorsOf(p, false), 1);
            }
            JSONObject p = post(f.getIntValue("posts_id"));
            List<JSONObject> floors = floorsOf(p, false);
            return postDetail(p, r.uid(), floors, floors.indexOf(f) / PAGE_SIZE + 1);
        });
        on("comment.details", r -> {
            JSONObject f = floor(r.i("comment_id"));
            JSONObject p = post(f.getIntValue("posts_id"));
            JSONObject u = user(f.getIntValue("comment_user"));
            JSONObject level = pick(f, "comment_id", "posts_id", "floor", "content", "comment_time");
            level.put("user_id", f.getIntValue("comment_user"));
            level.put("nickname", u.getString("nickname"));
            level.put("user_head", u.getString("head_pic"));
            level.put("content_pic", pics(f.getString("content_pic")));
            return obj("is_writer", flag(f.getIntValue("comment_user") == p.getIntValue("user_id")), "level_info", level,
                    "reply_info", replies(f, r.uid(), rights(r.uid(), p.getIntValue("club_id"))));
        });
        on("comment.posts", r -> {
            JSONObject u = r.user();
            JSONObject p = post(r.i("posts_id"));
            if (r.s("content").trim().isEmpty() && r.s("content_pic").trim().isEmpty()) throw new Fail(ERROR, "评论内容不能为空");
            int last = p.getIntValue("last_floor");
            for (JSONObject f : floorsOf(p, false)) last = Math.max(last, f.getIntValue("floor"));
            p.put("last_floor", Math.max(last, 1) + 1);
            JSONObject f = add("comments", "comment_id", obj("posts_id", p.getIntValue("posts_id"), "comment_user", u.getIntValue("user_id"),
                    "floor", p.getIntValue("last_floor"), "content", r.s("content"), "content_pic", r.s("content_pic"), "comment_time", now()));
            message(p.getIntValue("user_id"), u, 1, r.s("content"), p.getString("title"), p.getIntValue("posts_id"), f.getIntValue("comment_id"));
            return f.getString("comment_id");
        });
        on("reply.comment", r -> {
            JSONObject u = r.user();
            JSONObject f = floor(r.i("to_id"));
            post(f.getIntValue("posts_id"));
            if (r.s("content").trim().isEmpty()) throw new Fail(ERROR, "回复内容不能为空");
            JSONObject to = r.i("to_replyid") == 0 ? null : need("replies", "replyment_id", r.i("to_replyid"), ERROR, "该回复不存在或已被删除");
            int toUser = to == null ? 0 : to.getIntValue("reply_user");
            JSONObject rep = add("replies", "replyment_id", obj("comment_id", f.getIntValue("comment_id"), "reply_user", u.getIntValue("user_id"),
                    "to_user", toUser, "content", r.s("content"), "reply_time", now()));
            message(f.getIntValue("comment_user"), u, 2, r.s("content"), f.getString("content"), f.getIntValue("posts_id"), f.getIntValue("comment_id"));
            if (toUser != 0 && toUser != f.getIntValue("comment_user"))
                message(toUser, u, 2, r.s("content"), to.getString("content"), f.getIntValue("posts_id"), f.getIntValue("comment_id"));
            return rep.getString("replyment_id");
        });
        on("del.posts", r -> {
            int uid = r.user().getIntValue("user_id");
            JSONObject p = post(r.i("posts_id"));
            if (uid != p.getIntValue("user_id") && rights(uid, p.getIntValue("club_id")) < 1) throw new Fail(ERROR, "没有删除权限");
            for (JSONObject f : floorsOf(p, false)) remove("replies", x -> x.getIntValue("comment_id") == f.getIntValue("comment_id"));
            remove("comments", x -> x.getIntValue("posts_id") == p.getIntValue("posts_id"));
            remove("posts", x -> x == p);
            return null;
        });
        on("del.comment", r -> {
            int uid = r.user().getIntValue("user_id");
            JSONObject f = floor(r.i("comment_id"));
            JSONObject p = post(f.getIntValue("posts_id"));
            if (uid != f.getIntValue("comment_user") && rights(uid, p.getIntValue("club_id")) < 1) throw new Fail(ERROR, "没有删除权限");
            remove("replies", x -> x.getIntValue("comment_id") == f.getIntValue("comment_id"));
            remove("comments", x -> x == f);
            return null;
        });
        on("del.replyment", r -> {
            int uid = r.user().getIntValue("user_id");
            JSONObject rep = need("replies", "replyment_id", r.i("replyment_id"), ERROR, "该回复不存在或已被删除");
            JSONObject p = post(floor(rep.getIntValue("comment_id")).getIntValue("posts_id"));
            if (uid != rep.getIntValue("reply_user") && rights(uid, p.getIntValue("club_id")) < 1) throw new Fail(ERROR, "没有删除权限");
            remove("replies", x -> x == rep);
            return null;
        });
        on("stick.posts", r -> stick(r, 1));
        on("cancel.stick.posts", r -> stick(r, 0));
        on("report.posts", r -> {
            JSONObject u = r.user();
            post(r.i("posts_id"));
            add("reports", "report_id", obj("user_id", u.getIntValue("user_id"), "posts_id", r.i("posts_id"), "report_time", now()));
            r.msg = "举报成功";
            return null;
        });
    }

    private Object stick(Req r, int stick) {
        int uid = r.user().getIntValue("user_id");
        JSONObject p = post(r.i("posts_id"));
        if (rights(uid, p.getIntValue("club_id")) < 1) throw new Fail(ERROR, "没有置顶权限");
        if (stick == 1 && all("posts", x -> x != p && x.getIntValue("club_id") == p.getIntValue("club_id")
                && x.getIntValue("is_stick") == 1).size() >= 3) throw new Fail(ERROR, "最多置顶3个帖子");
        p.put("is_stick", stick);
        return null;
    }

    private void registerMine() {
        on("collect", r -> {
            int uid = r.user().getIntValue("user_id");
            String type = r.s("for_type");
            int id = r.i("for_id");
            if ("comment".equals(type)) {
                // one collected floor per post: collecting another floor of the post moves the mark
                JSONObject f = floor(id);
                post(f.getIntValue("posts_id"));
                List<JSONObject> c = all("collect_posts", o -> o.getIntValue("user_id") == uid && o.getIntValue("posts_id") == f.getIntValue("posts_id"));
                JSONObject cp = c.isEmpty() ? add("collect_posts", "collect_posts_id", obj("user_id", uid, "posts_id", f.getIntValue("posts_id"))) : c.get(0);
                cp.put("for_id", id);
                return null;
            }
            target(type, id);
            if (!collected(uid, type, id)) t("collects").add(obj("user_id", uid, "for_type", type, "for_id", id));
            return null;
        });
        on("collect.cancel", r -> {
            int uid = r.user().getIntValue("user_id");
            int id = r.i("for_id");
            if ("comment".equals(r.s("for_type"))) remove("collect_posts", o -> o.getIntValue("user_id") == uid && o.getIntValue("for_id") == id);
            else remove("collects", o -> o.getIntValue("user_id") == uid && r.s("for_type").equals(o.getString("for_type")) && o.getIntValue("for_id") == id);
            return null;
        });
        on("actor.collect.list", r -> {
            int uid = r.user().getIntValue("user_id");
            String type = r.s("for_type");
            target(type, -1);
            return all("collects", c -> c.getIntValue("user_id") == uid && type.equals(c.getString("for_type"))).stream()
                    .map(c -> target(type, c.getIntValue("for_id"))).map(o -> "actor".equals(type) ? actorItem(o) : agentItem(o))
                    .collect(Collectors.toList());
        });
        on("collect.posts.list", r -> {
            int uid = r.user().getIntValue("user_id");
            List<JSONObject> l = all("collect_posts", c -> c.getIntValue("user_id") == uid && find("posts", "posts_id", c.getIntValue("posts_id")) != null);
            return page(l, r.page()).stream().map(c -> {
                JSONObject p = post(c.getIntValue("posts_id"));
                List<JSONObject> floors = floorsOf(p, false);
                JSONObject o = pick(c, "collect_posts_id", "posts_id", "for_id");
                o.put("poster_id", p.getIntValue("user_id"));
                o.put("poster_name", user(p.getIntValue("user_id")).getString("nickname"));
                o.put("title", p.getString("title"));
                o.put("comment_num", floors.size());
                o.put("is_news", flag(floors.stream().anyMatch(f -> f.getIntValue("comment_id") > c.getIntValue("for_id"))));
                return o;
            }).collect(Collectors.toList());
        });
        on("change.signature", r -> set(r, "signature", r.s("signature")));
        on("change.sex", r -> set(r, "sex", r.i("sex")));
        on("change.head", r -> set(r, "head_pic", r.s("head_pic")));
        on("feedback", r -> {
            JSONObject u = r.user();
            if (r.s("content").trim().isEmpty()) throw new Fail(ERROR, "反馈内容不能为空");
            add("feedbacks", "feedback_id", obj("user_id", u.getIntValue("user_id"), "content", r.s("content"), "time", now()));
            r.msg = "感谢您的反馈";
            return null;
        });
        on("user.authen", r -> {
            JSONObject u = r.user();
            add("authens", "authen_id", obj("user_id", u.getIntValue("user_id"), "user_name", r.s("user_name"), "user_type", r.i("user_type"),
                    "mobile", r.s("mobile"), "mail", r.s("mail"), "recommend_name", r.s("recommend_name"),
                    "recommend_mobile", r.s("recommend_mobile"), "idcard_pic", r.s("idcard_pic"), "resume_pic", r.s("resume_pic")));
            u.put("user_type", r.i("user_type"));
            u.put("is_authen", 1);
            r.msg = "提交成功";
            return null;
        });
        on("upload.img", r -> {
            r.user();
            List<Part> img = r.files.stream().filter(f -> "img".equals(f.name)).collect(Collectors.toList());
            if (img.isEmpty()) throw new Fail(ERROR, "请选择图片");
            return obj("original", save(img.get(0)));
        });
        on("upload.multi.img", r -> {
            r.user();
            List<Part> img = r.files.stream().filter(f -> "img[]".equals(f.name)).collect(Collectors.toList());
            if (img.isEmpty()) throw new Fail(ERROR, "请选择图片");
            return obj("pic", img.stream().map(this::save).collect(Collectors.joining(",")));
        });
        on("msg.unread", r -> {
            int uid = r.user().getIntValue("user_id");
            return flag(sysMsgs(uid).stream().anyMatch(m -> unread(m, uid)) || replyMsgs(uid).stream().anyMatch(m -> unread(m, uid))) + "";
        });
        on("msg", r -> {
            int uid = r.user().getIntValue("user_id");
            List<JSONObject> s = sysMsgs(uid), c = replyMsgs(uid);
            return obj("sys_info", s.isEmpty() ? obj("content", "", "send_time", 0) : pick(s.get(0), "content", "send_time"),
                    "comment_info", c.isEmpty() ? obj("content", "", "send_time", 0) : pick(c.get(0), "content", "send_time"));
        });
        on("sysmsg.list", r -> {
            int uid = r.user().getIntValue("user_id");
            List<JSONObject> s = sysMsgs(uid);
            s.forEach(m -> read(m, uid));
            return obj("sysmsg_info", page(s, r.page()).stream().map(m -> pick(m, "sysmsg_id", "content", "send_time")).collect(Collectors.toList()));
        });
        on("commentmsg.list", r -> {
            JSONObject u = r.user();
            int uid = u.getIntValue("user_id");
            List<JSONObject> c = replyMsgs(uid);
            c.forEach(m -> read(m, uid));
            return obj("user_name", u.getString("nickname"), "comment_msg", page(c, r.page()).stream().map(m -> {
                JSONObject o = pick(m, "msg_id", "replyer_id", "reply_type", "content", "reply_content", "send_time", "to_posts_id", "to_comment_id");
                o.put("replyer_name", user(m.getIntValue("replyer_id")).getString("nickname"));
                o.put("replyer_head", user(m.getIntValue("replyer_id")).getString("head_pic"));
                return o;
            }).collect(Collectors.toList()));
        });
    }

    /** The actor, agent or club a follow names; throws when the type is unknown or (for id >= 0) the row is missing. */
    private JSONObject target(String type, int id) {
        String[] tk = "actor".equals(type) ? new String[]{"actors", "actor_id"} : "film_tv_person".equals(type)
                ? new String[]{"agents", "film_tv_person_id"} : "club".equals(type) ? new String[]{"clubs", "club_id"} : null;
        if (tk == null) throw new Fail(ERROR, "类型错误");
        return id < 0 ? null : need(tk[0], tk[1], id, ERROR, "关注的对象不存在");
    }

    private Object set(Req r, String key, Object value) {
        r.user().put(key, value);
        r.msg = "设置成功";
        return null;
    }

    private List<JSONObject> newestFirst(List<JSONObject> l) {
        java.util.Collections.reverse(l); // messages of the same second: the later one first
        l.sort(Comparator.comparingInt((JSONObject o) -> o.getIntValue("send_time")).reversed());
        return l;
    }

    private List<JSONObject> sysMsgs(int uid) {
        return newestFirst(all("sys_msgs", m -> m.getIntValue("user_id") == 0 || m.getIntValue("user_id") == uid));
    }

    private List<JSONObject> replyMsgs(int uid) {
        return newestFirst(all("reply_msgs", m -> m.getIntValue("user_id") == uid));
    }

    private void read(JSONObject m, int uid) {
        if (unread(m, uid)) m.getJSONArray("read_by").add(uid);
    }
}
