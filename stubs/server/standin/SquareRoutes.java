// Part of the stand-in of the app's backend (stubs/server): the endpoints of the square, post,
// topic, activity and home-feed jobs (helper "square"): posts with their pictures or video,
// likes, comments and the author's replies, topics, the running activities and their banner, the
// followed users' posts, and the home feed of recommended users.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Parameters (JSON body members, or the fields of a multipart upload) and answers, by path; all
 * are session routes. A post list answer holds dynamicList (posts as the app's DynamicList: the
 * post, its author, the viewer's like and follow state, the author's replies to comments),
 * stickList (pinned posts), officalList, firstReqTime, lastDataTime / lastDataTimeCol (cursor of
 * the next page), ruleOutList, hasNext and isClear.
 * <pre>
 * /square/downRefresh {firstReqTime, type, topicId} -> the first page, also on a pull (isClear 1):
 *        type 0 all posts but the pinned ones (those come as stickList), 1 a topic's newest, 2 a
 *        topic's hottest (most likes and comments)
 * /square/upSlide {lastDataTime, type, topicId} -> the page after the cursor
 * /lucky/downRefresh, /lucky/upSlide {activityId, ...} -> the same for an activity's posts
 * /square/follow {lastDataTime} -> posts of the users I follow, newest first, older than the cursor
 * /square/followRed {lastTime} -> isShow 1 when a followed user posted after lastTime
 * /square/followTop -> the official introduction post of the follow list (none is kept: empty)
 * /square/reTopic -> topicList: topics posted to lately, newest first (all topics before any post)
 * /dynamic/getTopicHot {num}, /dynamic/getTopic -> topicList by number of posts
 * /dynamic/getTopicById {topicId} -> topicId, name, describe, themeStatus
 * /dynamic/getShowTheme {activityId} -> the activity's topic named as the activity, or without an
 *        activity the show theme (the topic of themeStatus 1)
 * /dynamic/initDynamicPush -> tips: the prompt of the publish page
 * /dynamic/publishDynamic (multipart: fields content, topicId, fileType 1 pictures / 3 video,
 *        activityId; files: 1-3 pictures, or the video and its first frame) -> squareDynamicView
 * /dynamic/like {dynamicId} -> likes once (-2 when already liked)
 * /dynamic/getDynamicInfo {dynamicId} -> squareDynamicView, and counts one more read
 * /dynamic/delDynamic {dynamicId} -> removes the post when I am its author
 * /comment/getCommentList {dynamicId, lastTime} -> commentList (newest first), lastTime, hasNext
 * /comment/publish {dynamicId, content}, /comment/reply {dynamicId, commentId, content}
 *        -> comment, commentsNum
 * /lucky/getBanner -> luckyActivityList: the running activities with their three pictures
 * /ad/getAds {type} -> adList (the ads kept in this store; none by default)
 * /cose/getCoseList {mainTime, otherTime, pageNum} -> coseList: users of the other sex, newest
 *        first, 10 a page; the cursor of the next page
 * /drama1v1/getFixNumUserInfos -> userInfoList: up to 5 users of the other sex with an avatar
 * </pre>
 */
public final class SquareRoutes {
    static final int PAGE = 10;
    static final int COMMENT_PAGE = 20;
    static final int MAX_TEXT = 140;
    static final int TYPE_ALL = 0;
    static final int TYPE_HOT = 2;
    static final int FILE_IMAGE = 1;
    static final int FILE_VIDEO = 3;

    /** One post. */
    public static class Post {
        public final String id;
        public final long userId;
        public final long createTime;
        public String content = "";
        public int topicId;
        public int activityId;
        public int fileType;
        /** {fileUrl, firstImagePath, type} of each picture or of the video. */
        public final List<JSONObject> files = new ArrayList<>();
        /** Likers, in order. */
        public final Set<Long> likes = new LinkedHashSet<>();
        public final List<Comment> comments = new ArrayList<>();
        public int readNum;
        /** Pinned to the top of the square. */
        public boolean stick;

        Post(String id, long userId, long createTime) {
            this.id = id;
            this.userId = userId;
            this.createTime = createTime;
        }

        int heat() {
            return likes.size() + comments.size();
        }
    }

    /** A comment, or a reply to the comment replyTo. */
    public static class Comment {
        public final String id;
        public final long userId;
        public final String content;
        public final Comment replyTo;
        public final long createTime;

        Comment(String id, long userId, String content, Comment replyTo, long createTime) {
            this.id = id;
            this.userId = userId;
            this.content = content;
            this.replyTo = replyTo;
            this.createTime = createTime;
        }
    }

    /** A topic; themeStatus 1 makes it the show theme. */
    public static class Topic {
        public final int id;
        public final String name;
        public final String describe;
        public final int themeStatus;

        Topic(int id, String name, String describe, int themeStatus) {
            this.id = id;
            this.name = name;
            this.describe = describe;
            this.themeStatus = themeStatus;
        }
    }

    /** A running activity: its posts go under its topic; pictures for banner, card and page head. */
    public static class Activity {
        public final int id;
        public final String title;
        public final String describe;
        public final int topicId;
        /** Ids of the stored pictures (served under /files/). */
        public final List<String> pics = new ArrayList<>();

        Activity(int id, String title, String describe, int topicId) {
            this.id = id;
            this.title = title;
            this.describe = describe;
            this.topicId = topicId;
        }
    }

    private static final Map<StandInServer, SquareRoutes> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    private final StandInServer server;
    private final Store store;
    /** Posts, oldest first. */
    public final List<Post> posts = new ArrayList<>();
    public final Map<Integer, Topic> topics = new LinkedHashMap<>();
    public final Map<Integer, Activity> activities = new LinkedHashMap<>();
    /** Ads of /ad/getAds ({title, picUrl, hrefUrl, position, pop, notVipIntercept}). */
    public final List<JSONObject> ads = new ArrayList<>();
    /** The prompt of the publish page's text box. */
    public String publishTips = "分享此刻的生活，认识更多有趣的人";
    private long lastTime;
    private long nextId = 1;

    private SquareRoutes(StandInServer server) {
        this.server = server;
        this.store = server.store();
        addTopic(1, "今日心情", "说说你今天的心情", 0);
        addTopic(2, "晒晒美食", "最近吃到了什么好吃的", 0);
        addTopic(3, "旅行日记", "分享旅途中的风景", 0);
        addTopic(4, "我的秀", "秀出你的才艺和日常", 1);
        addTopic(5, "夏日打卡", "晒出你的夏天", 0);
        Activity summer = new Activity(1, "夏日打卡活动", "晒出你的夏天，和大家一起打卡", 5);
        for (int color : new int[]{0xF7736E, 0xFFB74D, 0x4FC3F7}) {
            summer.pics.add(store.saveFile("image/png", png(64, 32, color)));
        }
        activities.put(summer.id, summer);
    }

    /** The square data of a running server. */
    public static SquareRoutes of(StandInServer server) {
        return INSTANCES.get(server);
    }

    static void install(StandInServer s) {
        SquareRoutes sq = new SquareRoutes(s);
        INSTANCES.put(s, sq);
        s.route("/square/downRefresh", true, req -> sq.downRefresh(req, "topicId"));
        s.route("/square/upSlide", true, req -> sq.upSlide(req, "topicId"));
        s.route("/lucky/downRefresh", true, req -> sq.downRefresh(req, "activityId"));
        s.route("/lucky/upSlide", true, req -> sq.upSlide(req, "activityId"));
        s.route("/square/follow", true, sq::follow);
        s.route("/square/followRed", true, sq::followRed);
        s.route("/square/followTop", true, req -> Json.ok());
        s.route("/square/reTopic", true, sq::reTopic);
        s.route("/dynamic/getTopicHot", true, req -> Json.ok("topicList", sq.hotTopics(req.integer("num", 3))));
        s.route("/dynamic/getTopic", true, req -> Json.ok("topicList", sq.hotTopics(Integer.MAX_VALUE)));
        s.route("/dynamic/getTopicById", true, req -> sq.topicDetails(sq.topics.get(req.integer("topicId", 0)), null));
        s.route("/dynamic/getShowTheme", true, sq::showTheme);
        s.route("/dynamic/initDynamicPush", true, req -> Json.ok("tips", sq.publishTips));
        s.route("/dynamic/publishDynamic", true, sq::publish);
        s.route("/dynamic/like", true, sq::like);
        s.route("/dynamic/getDynamicInfo", true, sq::dynamicInfo);
        s.route("/comment/getCommentList", true, sq::commentList);
        s.route("/comment/publish", true, sq::comment);
        s.route("/comment/reply", true, sq::comment);
        s.route("/lucky/getBanner", true, req -> Json.ok("luckyActivityList", sq.banner()));
        s.route("/ad/getAds", true, req -> Json.ok("adList", new JSONArray(new ArrayList<>(sq.ads))));
        s.route("/cose/getCoseList", true, sq::coseList);
        s.route("/drama1v1/getFixNumUserInfos", true, sq::fixNumUserInfos);
        s.route("/dynamic/delDynamic", true, req -> {
            Post p = sq.post(req.str("dynamicId"));
            if (p == null || p.userId != req.account.userId) {
                return Json.fail(-1, "动态不存在");
            }
            sq.posts.remove(p);
            return Json.ok();
        });
    }

    // ---- data ----

    public Topic addTopic(int id, String name, String describe, int themeStatus) {
        Topic t = new Topic(id, name, describe, themeStatus);
        topics.put(id, t);
        return t;
    }

    /** A new post by the account (what publishing stores), the newest of all. */
    public Post addPost(Store.Account author, String content, int topicId) {
        Post p = new Post(String.valueOf(nextId++), author.userId, nextTime());
        p.content = content == null ? "" : content;
        p.topicId = topicId;
        posts.add(p);
        return p;
    }

    public Post post(String id) {
        for (Post p : posts) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** A time later than every one handed out before, so that cursors never tie. */
    private long nextTime() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    // ---- lists ----

    /** Posts of the list asked for (feedKey's topic or activity, or all), in the type's order. */
    private List<Post> feed(Request req, String feedKey) {
        int feedId = req.integer(feedKey, 0);
        List<Post> list = new ArrayList<>();
        for (Post p : posts) {
            int id = "activityId".equals(feedKey) ? p.activityId : p.topicId;
            if (feedId == 0 ? !p.stick : id == feedId) {
                list.add(p);
            }
        }
        Comparator<Post> newest = (a, b) -> Long.compare(b.createTime, a.createTime);
        if (req.integer("type", TYPE_ALL) == TYPE_HOT) {
            list.sort(Comparator.comparingInt(Post::heat).reversed().thenComparing(newest));
        } else {
            list.sort(newest);
        }
        return list;
    }

    /** The first page, on a pull too (it replaces the list: isClear 1). */
    private Object downRefresh(Request req, String feedKey) {
        List<Post> list = feed(req, feedKey);
        List<Post> page = list.subList(0, Math.min(PAGE, list.size()));
        JSONObject answer = listAnswer(req, page, page.size(), list.size(), 1);
        answer.put("firstReqTime", System.currentTimeMillis());
        return answer;
    }

    /**
     * The next page. Hottest-first lists are paged by the number of posts already shown (their
     * order is not by time), the others by the time of the last post shown.
     */
    private Object upSlide(Request req, String feedKey) {
        List<Post> list = feed(req, feedKey);
        long cursor = req.lng("lastDataTime", 0);
        int from;
        if (req.integer("type", TYPE_ALL) == TYPE_HOT) {
            from = (int) Math.min(Math.max(cursor, 0), list.size());
        } else {
            from = 0;
            while (from < list.size() && cursor > 0 && list.get(from).createTime >= cursor) {
                from++;
            }
        }
        List<Post> page = list.subList(from, Math.min(from + PAGE, list.size()));
        JSONObject answer = listAnswer(req, page, from + page.size(), list.size(), 0);
        answer.put("firstReqTime", req.lng("firstReqTime", 0));
        return answer;
    }

    private JSONObject listAnswer(Request req, List<Post> page, int shown, int total, int isClear) {
        JSONArray dynamicList = new JSONArray();
        JSONArray stickList = new JSONArray();
        StringBuilder ruleOut = new StringBuilder();
        for (Post p : page) {
            dynamicList.add(dynamic(p, req.account));
            ruleOut.append(ruleOut.length() == 0 ? "" : ",").append(p.id);
        }
        if (req.integer("type", TYPE_ALL) == TYPE_ALL && req.integer("topicId", 0) == 0 && req.integer("activityId", 0) == 0) {
            for (Post p : posts) {
                if (p.stick) {
                    stickList.add(dynamic(p, req.account));
                }
            }
        }
        long last = page.isEmpty() ? 0 : page.get(page.size() - 1).createTime;
        if (req.integer("type", TYPE_ALL) == TYPE_HOT) {
            last = shown;
        }
        return Json.ok("dynamicList", dynamicList, "stickList", stickList, "officalList", new JSONArray(),
                "lastDataTime", last, "lastDataTimeCol", String.valueOf(last), "ruleOutList", ruleOut.toString(),
                "hasNext", shown < total ? 1 : 0, "isClear", isClear);
    }

    private Object follow(Request req) {
        long cursor = req.lng("lastDataTime", 0);
        Map<Long, Long> followed = ImRoutes.of(server).follows.get(req.account.userId);
        List<Post> list = new ArrayList<>();
        for (int i = posts.size() - 1; i >= 0; i--) {
            Post p = posts.get(i);
            if (followed != null && followed.containsKey(p.userId) && (cursor <= 0 || p.createTime < cursor)) {
                list.add(p);
            }
        }
        List<Post> page = list.subList(0, Math.min(PAGE, list.size()));
        JSONArray dynamicList = new JSONArray();
        for (Post p : page) {
            dynamicList.add(dynamic(p, req.account));
        }
        long last = page.isEmpty() ? cursor : page.get(page.size() - 1).createTime;
        return Json.ok("dynamicList", dynamicList, "lastDataTime", last, "hasNext", list.size() > page.size() ? 1 : 0,
                "firstReqTime", System.currentTimeMillis(), "isClear", 0);
    }

    private Object followRed(Request req) {
        long since = req.lng("lastTime", 0);
        Map<Long, Long> followed = ImRoutes.of(server).follows.get(req.account.userId);
        int isShow = 0;
        for (Post p : posts) {
            if (followed != null && followed.containsKey(p.userId) && p.createTime > since) {
                isShow = 1;
            }
        }
        return Json.ok("isShow", isShow);
    }

    // ---- topics and activities ----

    private JSONArray hotTopics(int num) {
        List<Topic> list = new ArrayList<>(topics.values());
        list.sort(Comparator.comparingInt((Topic t) -> postCount(t.id)).reversed());
        JSONArray array = new JSONArray();
        for (Topic t : list.subList(0, Math.min(num, list.size()))) {
            array.add(topicJson(t));
        }
        return array;
    }

    private int postCount(int topicId) {
        int n = 0;
        for (Post p : posts) {
            if (p.topicId == topicId) {
                n++;
            }
        }
        return n;
    }

    private Object reTopic(Request req) {
        Set<Integer> recent = new LinkedHashSet<>();
        for (int i = posts.size() - 1; i >= 0 && recent.size() < 5; i--) {
            if (topics.containsKey(posts.get(i).topicId)) {
                recent.add(posts.get(i).topicId);
            }
        }
        if (recent.isEmpty()) {
            recent.addAll(topics.keySet());
        }
        JSONArray array = new JSONArray();
        for (int id : recent) {
            array.add(topicJson(topics.get(id)));
        }
        return Json.ok("topicList", array);
    }

    private static JSONObject topicJson(Topic t) {
        return Json.of("topicId", t.id, "name", t.name);
    }

    /** Details of the topic, named after the activity when one is given. */
    private Object topicDetails(Topic t, Activity activity) {
        if (t == null) {
            return Json.fail(-1, "话题不存在");
        }
        return Json.ok("topicId", t.id, "name", activity != null ? activity.title : t.name,
                "describe", activity != null ? activity.describe : t.describe, "themeStatus", t.themeStatus);
    }

    private Object showTheme(Request req) {
        Activity activity = activities.get(req.integer("activityId", 0));
        if (activity != null) {
            return topicDetails(topics.get(activity.topicId), activity);
        }
        for (Topic t : topics.values()) {
            if (t.themeStatus == 1) {
                return topicDetails(t, null);
            }
        }
        return Json.fail(-1, "暂无主题");
    }

    private JSONArray banner() {
        JSONArray array = new JSONArray();
        for (Activity a : activities.values()) {
            JSONArray pics = new JSONArray();
            for (String pic : a.pics) {
                pics.add(Json.of("path", fileUrl(pic)));
            }
            Topic t = topics.get(a.topicId);
            array.add(Json.of("activityId", a.id, "topicId", String.valueOf(a.topicId), "title", a.title,
                    "topicName", t == null ? "" : t.name, "pics", pics));
        }
        return array;
    }

    // ---- publishing, likes, comments ----

    private Object publish(Request req) {
        String content = req.str("content") == null ? "" : req.str("content").trim();
        int fileType = req.integer("fileType", FILE_IMAGE);
        if (req.files.isEmpty()) {
            return Json.fail(-1, "请上传照片");
        }
        if (content.replaceAll("\\s", "").length() > MAX_TEXT) {
            return Json.fail(-1, "内容不能超过" + MAX_TEXT + "字");
        }
        if (fileType == FILE_IMAGE && req.files.size() > 3) {
            return Json.fail(-1, "最多上传3张图片");
        }
        int topicId = req.integer("topicId", 0);
        if (topicId != 0 && !topics.containsKey(topicId)) {
            return Json.fail(-1, "话题不存在");
        }
        int activityId = req.integer("activityId", 0);
        Activity activity = activities.get(activityId);
        if (activity != null && topicId == 0) {
            topicId = activity.topicId;
        }
        Post p = addPost(req.account, content, topicId);
        p.activityId = activity != null ? activityId : 0;
        p.fileType = fileType;
        if (fileType == FILE_VIDEO) {
            String video = saveUpload(req.files.get(0));
            String cover = req.files.size() > 1 ? saveUpload(req.files.get(1)) : "";
            p.files.add(Json.of("type", FILE_VIDEO, "fileUrl", video, "firstImagePath", cover));
        } else {
            for (Request.Upload f : req.files) {
                p.files.add(Json.of("type", FILE_IMAGE, "fileUrl", saveUpload(f), "firstImagePath", ""));
            }
        }
        return Json.ok("squareDynamicView", dynamic(p, req.account));
    }

    private String saveUpload(Request.Upload f) {
        return fileUrl(store.saveFile(f.contentType, f.bytes));
    }

    private String fileUrl(String fileId) {
        return server.baseUrl() + "/files/" + fileId;
    }

    private Object like(Request req) {
        Post p = post(req.str("dynamicId"));
        if (p == null) {
            return Json.fail(-1, "动态不存在");
        }
        if (!p.likes.add(req.account.userId)) {
            return Json.fail(-2, "已经赞过了");
        }
        return Json.ok("likeNum", p.likes.size());
    }

    private Object dynamicInfo(Request req) {
        Post p = post(req.str("dynamicId"));
        if (p == null) {
            return Json.fail(-1, "动态不存在");
        }
        p.readNum++;
        return Json.ok("squareDynamicView", dynamic(p, req.account));
    }

    private Object commentList(Request req) {
        Post p = post(req.str("dynamicId"));
        if (p == null) {
            return Json.fail(-1, "动态不存在");
        }
        long cursor = req.lng("lastTime", 0);
        List<Comment> list = new ArrayList<>();
        for (int i = p.comments.size() - 1; i >= 0; i--) {
            if (cursor <= 0 || p.comments.get(i).createTime < cursor) {
                list.add(p.comments.get(i));
            }
        }
        List<Comment> page = list.subList(0, Math.min(COMMENT_PAGE, list.size()));
        JSONArray array = new JSONArray();
        for (Comment c : page) {
            array.add(commentJson(c));
        }
        return Json.ok("commentList", array, "lastTime", page.isEmpty() ? cursor : page.get(page.size() - 1).createTime,
                "hasNext", list.size() > page.size() ? 1 : 0);
    }

    /** A comment on the post, or with commentId a reply to one of its comments. */
    private Object comment(Request req) {
        Post p = post(req.str("dynamicId"));
        if (p == null) {
            return Json.fail(-1, "动态不存在");
        }
        String content = req.str("content") == null ? "" : req.str("content").trim();
        if (content.isEmpty()) {
            return Json.fail(-1, "请输入评论内容");
        }
        if (content.length() > MAX_TEXT) {
            return Json.fail(-1, "评论不能超过" + MAX_TEXT + "字");
        }
        Comment replyTo = null;
        if (req.has("commentId")) {
            for (Comment c : p.comments) {
                if (c.id.equals(req.str("commentId"))) {
                    replyTo = c;
                }
            }
            if (replyTo == null) {
                return Json.fail(-1, "评论不存在");
            }
        }
        Comment c = new Comment(String.valueOf(nextId++), req.account.userId, content, replyTo, nextTime());
        p.comments.add(c);
        return Json.ok("comment", commentJson(c), "commentsNum", p.comments.size());
    }

    private JSONObject commentJson(Comment c) {
        Store.Account a = store.accounts.get(c.userId);
        Store.Account to = c.replyTo == null ? null : store.accounts.get(c.replyTo.userId);
        return Json.of("commentId", c.id, "userId", c.userId, "nickName", a == null ? "" : a.nickName,
                "userIcon", a == null ? "" : a.userIcon, "sex", a == null ? 0 : a.sex, "content", c.content,
                "toNickName", to == null ? "" : to.nickName, "createTime", c.createTime, "createTimeView", timeView(c.createTime));
    }

    // ---- the post as the app shows it ----

    /** The post as the viewer sees it (DynamicList). */
    JSONObject dynamic(Post p, Store.Account viewer) {
        Store.Account author = store.accounts.get(p.userId);
        Topic topic = topics.get(p.topicId);
        Activity activity = activities.get(p.activityId);
        boolean following = ImRoutes.of(server).isFollowing(viewer.userId, p.userId);
        JSONObject info = Json.of("id", p.id, "userId", p.userId, "content", p.content, "createTime", p.createTime,
                "createTimeView", timeView(p.createTime), "fileType", p.fileType, "dyType", 0,
                "dynamicFileList", new JSONArray(new ArrayList<>(p.files)), "likeNum", p.likes.size(),
                "commentsNum", p.comments.size(), "readNum", p.readNum, "topicId", p.topicId,
                "topicName", topic == null ? "" : topic.name, "themeId", p.topicId,
                "themeStatus", topic == null ? 0 : topic.themeStatus, "activityId", p.activityId,
                "topType", p.stick ? 2 : 0, "official", 0, "followStatus", following ? 1 : 0,
                "simpleUserInfo", simpleUser(author));
        JSONArray replies = new JSONArray();
        for (int i = p.comments.size() - 1; i >= 0 && replies.size() < 3; i--) {
            Comment c = p.comments.get(i);
            if (c.replyTo != null && c.userId == p.userId) {
                Store.Account commenter = store.accounts.get(c.replyTo.userId);
                replies.add(Json.of("cUserId", c.replyTo.userId, "cNickname", commenter == null ? "" : commenter.nickName,
                        "cSex", commenter == null ? 0 : commenter.sex, "cContent", c.replyTo.content,
                        "rUserId", p.userId, "rNickname", author == null ? "" : author.nickName,
                        "rSex", author == null ? 0 : author.sex, "rVipLevel", author == null ? 0 : author.vipLevel,
                        "rContent", c.content, "rCreateTimeView", timeView(c.createTime)));
            }
        }
        JSONObject d = Json.of("dynamicInfoView", info, "replyList", replies,
                "likeStatus", p.likes.contains(viewer.userId) ? 1 : 0, "themeStatus", topic == null ? 0 : topic.themeStatus);
        if (activity != null) {
            d.put("rightConer", activity.title);
            d.put("rightJump", 2);
            d.put("activityTo", activity.pics.size() > 2 ? fileUrl(activity.pics.get(2)) : "");
        } else if (topic != null && topic.themeStatus == 1) {
            d.put("rightConer", topic.name);
            d.put("rightJump", 1);
        }
        return d;
    }

    static JSONObject simpleUser(Store.Account a) {
        if (a == null) {
            return Json.of("userId", 0, "nickName", "", "userIcon", "", "sex", 0, "age", 0, "vipLevel", 0, "official", 0);
        }
        return Json.of("userId", a.userId, "nickName", a.nickName, "userIcon", a.userIcon, "sex", a.sex,
                "age", a.age(), "constellation", a.constellation(), "vipLevel", a.vipLevel, "official", 0);
    }

    /** "刚刚", "N分钟前", "N小时前", or the date. */
    static String timeView(long time) {
        long minutes = (System.currentTimeMillis() - time) / 60000;
        if (minutes < 1) {
            return "刚刚";
        }
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        }
        return new SimpleDateFormat("MM-dd").format(new Date(time));
    }

    // ---- home feed ----

    /** Users of the other sex, newest first, that registered before the feed's first page. */
    private List<Store.Account> otherSex(Store.Account me, long before) {
        List<Store.Account> list = new ArrayList<>();
        for (Store.Account a : store.accounts.values()) {
            if (a.userId != me.userId && a.sex != me.sex && (before <= 0 || a.createTime <= before)) {
                list.add(a);
            }
        }
        list.sort((x, y) -> x.createTime != y.createTime ? Long.compare(y.createTime, x.createTime)
                : Long.compare(y.userId, x.userId));
        return list;
    }

    private Object coseList(Request req) {
        int pageNum = Math.max(req.integer("pageNum", 0), 0);
        long mainTime = req.lng("mainTime", 0);
        if (pageNum == 0 || mainTime <= 0) {
            pageNum = 0;
            mainTime = System.currentTimeMillis();
        }
        List<Store.Account> users = otherSex(req.account, mainTime);
        int from = Math.min(pageNum * PAGE, users.size());
        List<Store.Account> page = users.subList(from, Math.min(from + PAGE, users.size()));
        JSONArray coseList = new JSONArray();
        long now = System.currentTimeMillis();
        for (Store.Account a : page) {
            JSONArray tags = new JSONArray();
            if (!a.signature.isEmpty()) {
                tags.add(a.signature);
            }
            coseList.add(Json.of("userId", String.valueOf(a.userId), "nickName", a.nickName, "userIcon", a.userIcon,
                    "sex", a.sex, "age", a.age(), "constellation", a.constellation(), "vip", a.vipLevel,
                    "idCard", a.iconStatus, "distance", a.cityName, "tagList", tags, "content", a.signature,
                    "onlineTime", now - a.lastSeen < 10 * 60000 ? "在线" : "活跃", "type", 1,
                    "isLove", ImRoutes.of(server).likes(req.account.userId, a.userId) ? 1 : 0));
        }
        return Json.ok("coseList", coseList, "mainTime", mainTime,
                "otherTime", page.isEmpty() ? 0 : page.get(page.size() - 1).createTime,
                "pageNum", pageNum + 1, "hasNext", from + page.size() < users.size() ? 1 : 0);
    }

    private Object fixNumUserInfos(Request req) {
        JSONArray list = new JSONArray();
        for (Store.Account a : otherSex(req.account, 0)) {
            if (list.size() < 5 && !a.userIcon.isEmpty()) {
                list.add(simpleUser(a));
            }
        }
        return Json.ok("userInfoList", list);
    }

    // ---- pictures ----

    /** A PNG of one colour, w x h. */
    static byte[] png(int w, int h, int rgb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write((rgb >> 16) & 0xFF);
                raw.write((rgb >> 8) & 0xFF);
                raw.write(rgb & 0xFF);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            zipped.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}, 0, 8);
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", zipped.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }
}
