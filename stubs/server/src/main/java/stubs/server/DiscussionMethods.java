package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stands in for the backend's course-discussion interfaces: the course's discussions
 * (megrez.user.discussionDetail), entering one (megrez.discussion.list: its resource and the user's
 * assessment id), the subject (megrez.discussion.detail), the comment pages (megrez.discussion.infoList),
 * one comment with its replies (megrez.discussion.singlePosts), posting a comment
 * (megrez.discussion.addPost) and a reply (megrez.discussion.addReplayPost). Posters are shown by their
 * real name and avatar; identity 3 marks a teacher.
 */
class DiscussionMethods {

    static void register(Router router) {
        router.register("megrez.user.discussionDetail", DiscussionMethods::courseDiscussions);
        router.register("megrez.discussion.list", DiscussionMethods::enter);
        router.register("megrez.discussion.detail", DiscussionMethods::detail);
        router.register("megrez.discussion.infoList", DiscussionMethods::infoList);
        router.register("megrez.discussion.singlePosts", DiscussionMethods::singlePosts);
        router.register("megrez.discussion.addPost", DiscussionMethods::addPost);
        router.register("megrez.discussion.addReplayPost", DiscussionMethods::addReply);
    }

    /** courseVersionId, userId: {appDiscussionActivityPos: the course's discussions with reply counts}. */
    static Object courseDiscussions(Call call) {
        DataStore store = call.store();
        call.required("userId");
        JsonObject course = store.find("courses", "courseVersionId", call.required("courseVersionId"));
        JsonArray rows = new JsonArray();
        if (course != null) {
            for (JsonObject discussion : store.findAll("discussions", "courseId", DataStore.text(course, "id"))) {
                JsonObject row = new JsonObject();
                row.addProperty("courseActivityId", DataStore.text(discussion, "courseActivityId"));
                row.addProperty("courseActivityName", DataStore.text(discussion, "subjectName"));
                row.addProperty("replyNum", discussion.getAsJsonArray("posts").size());
                row.addProperty("resourceId", DataStore.text(discussion, "resourceId"));
                rows.add(row);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("appDiscussionActivityPos", rows);
        return reply;
    }

    /** userId, courseActivityId: the discussion's resourceId and the user's assessment id for it. */
    static Object enter(Call call) {
        DataStore store = call.store();
        String userId = call.required("userId");
        JsonObject discussion = store.find("discussions", "courseActivityId", call.required("courseActivityId"));
        if (discussion == null) {
            throw new Refused(1004, "讨论不存在");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("resourceId", DataStore.text(discussion, "resourceId"));
        reply.addProperty("assessmentId", "da-" + DataStore.text(discussion, "resourceId") + "-" + userId);
        return reply;
    }

    private static JsonObject discussion(Call call) {
        JsonObject discussion = call.store().find("discussions", "resourceId", call.required("resourceId"));
        if (discussion == null) {
            throw new Refused(1004, "讨论不存在");
        }
        return discussion;
    }

    /** resourceId: the subject and its comment count. */
    static Object detail(Call call) {
        JsonObject discussion = discussion(call);
        JsonObject reply = new JsonObject();
        reply.addProperty("subjectName", DataStore.text(discussion, "subjectName"));
        reply.addProperty("subjectContent", DataStore.text(discussion, "subjectContent"));
        reply.addProperty("subjectDate", DataStore.text(discussion, "subjectDate"));
        reply.addProperty("postsTotal", discussion.getAsJsonArray("posts").size());
        return reply;
    }

    /** resourceId, pageNo (from 1), pageSize: one page of comments, newest first. */
    static Object infoList(Call call) {
        DataStore store = call.store();
        JsonArray posts = discussion(call).getAsJsonArray("posts");
        int pageSize = Math.max(1, call.intParam("pageSize", 10));
        int from = (Math.max(1, call.intParam("pageNo", 1)) - 1) * pageSize;
        JsonArray list = new JsonArray();
        for (int i = posts.size() - 1 - from; i >= 0 && list.size() < pageSize; i--) {
            JsonObject post = posts.get(i).getAsJsonObject();
            JsonObject row = poster(store, DataStore.text(post, "userId"), "chineseUserName", "identity");
            row.addProperty("postId", DataStore.text(post, "postId"));
            row.addProperty("postContent", DataStore.text(post, "postContent"));
            row.addProperty("postDate", DataStore.text(post, "postDate"));
            row.add("subPosts", replies(store, post));
            list.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.add("list", list);
        return reply;
    }

    /** resourceId, postId: the comment with its replies. */
    static Object singlePosts(Call call) {
        DataStore store = call.store();
        JsonObject post = post(discussion(call), call.required("postId"));
        JsonObject reply = poster(store, DataStore.text(post, "userId"), "chineseUserName", "identity");
        reply.addProperty("postContent", DataStore.text(post, "postContent"));
        reply.addProperty("postDate", DataStore.text(post, "postDate"));
        reply.add("subPosts", replies(store, post));
        return reply;
    }

    private static JsonObject post(JsonObject discussion, String postId) {
        for (JsonElement element : discussion.getAsJsonArray("posts")) {
            if (postId.equals(DataStore.text(element.getAsJsonObject(), "postId"))) {
                return element.getAsJsonObject();
            }
        }
        throw new Refused(1004, "评论不存在");
    }

    private static JsonArray replies(DataStore store, JsonObject post) {
        JsonArray replies = new JsonArray();
        for (JsonElement element : post.getAsJsonArray("subPosts")) {
            JsonObject sub = element.getAsJsonObject();
            JsonObject row = poster(store, DataStore.text(sub, "userId"), "chineseName", "serviceIdentity");
            row.addProperty("replyContent", DataStore.text(sub, "postContent"));
            row.addProperty("replyTime", DataStore.text(sub, "postDate"));
            replies.add(row);
        }
        return replies;
    }

    private static JsonObject poster(DataStore store, String userId, String nameField, String identityField) {
        JsonObject user = store.find("users", "userId", userId);
        JsonObject row = new JsonObject();
        row.addProperty(nameField, user == null ? "" : DataStore.text(user, "realName"));
        row.addProperty(identityField, user != null && DataStore.number(user, "roleCode") == 2 ? 3 : 1);
        row.addProperty("imagePath", user == null ? "" : DataStore.text(user, "avatar"));
        return row;
    }

    /** resourceId, userId, content, assessmentId: a new comment. */
    static Object addPost(Call call) {
        JsonObject discussion = discussion(call);
        discussion.getAsJsonArray("posts").add(newPost(call));
        return new JsonObject();
    }

    /** resourceId, postId, userId, content, assessmentId: a reply to the comment. */
    static Object addReply(Call call) {
        JsonObject post = post(discussion(call), call.required("postId"));
        post.getAsJsonArray("subPosts").add(newPost(call));
        return new JsonObject();
    }

    private static JsonObject newPost(Call call) {
        String content = call.required("content");
        if (content.trim().isEmpty()) {
            throw new Refused(1003, "内容不能为空");
        }
        JsonObject post = new JsonObject();
        post.addProperty("postId", call.store().newId("po"));
        post.addProperty("userId", call.required("userId"));
        post.addProperty("postContent", content);
        post.addProperty("postDate", DataStore.now());
        post.add("subPosts", new JsonArray());
        return post;
    }
}
