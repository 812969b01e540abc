package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stands in for the backend's notice interfaces (megrez.notice.*): sending (saveNotice), the
 * released and received lists paged by sequence, the unread inbox, the latest unread notice and
 * count, detail, sign, read, delete and the signed/read users. A notice is kept in "notices" as
 * {id, sequence, title, content, contentType, url, voiceLength, location, needSign, createUserId,
 * createTime, senderDeleted, attachments[], receivers[{userId, readFlag, signFlag, deleted}]}
 * (flags 0/1). Replies use the app's BooleanEnum (1 yes, 2 no) and its NoticeEntity /
 * NoticeDetailDataEntity field names; dates go out in ISO 8601, which the app's plain Gson reads.
 */
class NoticeMethods {

    static final int PAGE_SIZE = 10;

    static final int RELEASED = 1;

    static final int RECEIVED = 3;

    static void register(Router router) {
        router.register("megrez.notice.saveNotice", NoticeMethods::saveNotice);
        router.register("megrez.notice.findNoticeList", NoticeMethods::findNoticeList);
        router.register("megrez.notice.findUnreadNoticeList", NoticeMethods::findUnreadNoticeList);
        router.register("megrez.notice.findLatestUnreadNotice", NoticeMethods::findLatestUnreadNotice);
        router.register("megrez.notice.findUnreadCount", NoticeMethods::findUnreadCount);
        router.register("megrez.notice.detail", NoticeMethods::detail);
        router.register("megrez.notice.sign", NoticeMethods::sign);
        router.register("megrez.notice.read", NoticeMethods::read);
        router.register("megrez.notice.delete", NoticeMethods::delete);
        router.register("megrez.notice.signReadUserList", NoticeMethods::signReadUserList);
    }

    /**
     * title, author, location, needSign, createUserId, contentType, content | voiceUrl + voiceLength,
     * attachments (JSON list of the app's NoticeAttachEntity) and the receivers as JSON arrays:
     * receiveOrgaCodes (every user under those orgs), receiveTeamIds (team members), receiveUserIds,
     * less receiveInvertIds and the users under receiveInvertOrgaCodes. The sender receives nothing.
     */
    static Object saveNotice(Call call) {
        DataStore store = call.store();
        String senderId = call.required("createUserId");
        if (store.find("users", "userId", senderId) == null) {
            throw new Refused(1001, "用户不存在");
        }
        Set<String> receiverIds = new LinkedHashSet<String>();
        for (String code : strings(call.param("receiveOrgaCodes"))) {
            receiverIds.addAll(usersUnderOrg(store, code));
        }
        for (String teamId : strings(call.param("receiveTeamIds"))) {
            JsonObject team = store.find("teams", "id", teamId);
            if (team != null && team.has("memberIds")) {
                for (JsonElement member : team.getAsJsonArray("memberIds")) {
                    receiverIds.add(member.getAsString());
                }
            }
        }
        for (String userId : strings(call.param("receiveUserIds"))) {
            if (store.find("users", "userId", userId) != null) {
                receiverIds.add(userId);
            }
        }
        receiverIds.removeAll(strings(call.param("receiveInvertIds")));
        for (String code : strings(call.param("receiveInvertOrgaCodes"))) {
            receiverIds.removeAll(usersUnderOrg(store, code));
        }
        receiverIds.remove(senderId);
        if (receiverIds.isEmpty()) {
            throw new Refused(1, "请选择接收人");
        }
        JsonObject notice = new JsonObject();
        notice.addProperty("id", store.newId("n"));
        notice.addProperty("sequence", nextSequence(store));
        notice.addProperty("title", call.required("title"));
        notice.addProperty("contentType", call.intParam("contentType", 1));
        notice.addProperty("content", call.param("content"));
        notice.addProperty("url", call.param("voiceUrl"));
        notice.addProperty("voiceLength", call.intParam("voiceLength", 0));
        notice.addProperty("location", call.param("location"));
        notice.addProperty("needSign", call.intParam("needSign", 2) == 1 ? 1 : 0);
        notice.addProperty("createUserId", senderId);
        notice.addProperty("createTime", DataStore.now());
        JsonArray attachments = new JsonArray();
        if (call.param("attachments") != null) {
            for (JsonElement element : JsonParser.parseString(call.param("attachments")).getAsJsonArray()) {
                JsonObject given = element.getAsJsonObject();
                JsonObject attach = new JsonObject();
                attach.addProperty("id", store.newId("a"));
                attach.addProperty("attachName", DataStore.text(given, "attachName"));
                attach.addProperty("attachSize", given.has("attachSize") ? given.get("attachSize").getAsLong() : 0L);
                attach.addProperty("fileType", DataStore.number(given, "fileType"));
                attach.addProperty("url", DataStore.text(given, "url"));
                attach.addProperty("thumbnail", DataStore.text(given, "thumbnail"));
                attachments.add(attach);
            }
        }
        notice.add("attachments", attachments);
        JsonArray receivers = new JsonArray();
        for (String userId : receiverIds) {
            JsonObject receiver = new JsonObject();
            receiver.addProperty("userId", userId);
            receiver.addProperty("readFlag", 0);
            receiver.addProperty("signFlag", 0);
            receivers.add(receiver);
        }
        notice.add("receivers", receivers);
        store.add("notices", notice);
        JsonObject reply = new JsonObject();
        reply.addProperty("resId", DataStore.text(notice, "id"));
        return reply;
    }

    /**
     * userId, sendReceive (1 the user's released notices, 3 those received), optional keyWord (in
     * title or content), biggerThanSeq (newer than, on pull-down) or smallerThanSeq (older than, on
     * load-more); newest first, at most PAGE_SIZE.
     */
    static Object findNoticeList(Call call) {
        DataStore store = call.store();
        String userId = call.required("userId");
        int sendReceive = call.intParam("sendReceive", RECEIVED);
        String keyWord = call.param("keyWord");
        int bigger = call.intParam("biggerThanSeq", -1);
        int smaller = call.intParam("smallerThanSeq", -1);
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject notice : newestFirst(store)) {
            int sequence = sequence(store, notice);
            boolean mine = sendReceive == RELEASED ? userId.equals(DataStore.text(notice, "createUserId"))
                    && DataStore.number(notice, "senderDeleted") == 0 : receiverOf(notice, userId) != null;
            if (!mine || (bigger >= 0 && sequence <= bigger) || (smaller > 0 && sequence >= smaller)) {
                continue;
            }
            if (keyWord != null && !contains(notice, "title", keyWord) && !contains(notice, "content", keyWord)) {
                continue;
            }
            rows.add(entity(store, notice, userId));
            if (rows.size() == PAGE_SIZE) {
                break;
            }
        }
        return rows;
    }

    /** userId: the received notices not yet read, newest first. */
    static Object findUnreadNoticeList(Call call) {
        DataStore store = call.store();
        String userId = call.required("userId");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject notice : newestFirst(store)) {
            JsonObject receiver = receiverOf(notice, userId);
            if (receiver != null && DataStore.number(receiver, "readFlag") == 0) {
                rows.add(entity(store, notice, userId));
            }
        }
        return rows;
    }

    /** userId: the newest unread received notice (title, content, createTime, resId), or null. */
    static Object findLatestUnreadNotice(Call call) {
        List<?> unread = (List<?>) findUnreadNoticeList(call);
        return unread.isEmpty() ? null : unread.get(0);
    }

    /** userId: {unreadNoticeCount}. */
    static Object findUnreadCount(Call call) {
        JsonObject reply = new JsonObject();
        reply.addProperty("unreadNoticeCount", UserMethods.unreadNoticeCount(call.store(), call.required("userId")));
        return reply;
    }

    /**
     * resId, userId: the notice with its attachments and counts. A receiver who opens it has read
     * it.
     */
    static Object detail(Call call) {
        DataStore store = call.store();
        String userId = call.required("userId");
        JsonObject notice = notice(call);
        JsonObject receiver = receiverOf(notice, userId);
        if (receiver != null) {
            receiver.addProperty("readFlag", 1);
        }
        JsonObject reply = entity(store, notice, userId);
        reply.addProperty("location", DataStore.text(notice, "location"));
        JsonArray attachList = new JsonArray();
        for (JsonElement element : attachments(notice)) {
            JsonObject attach = element.getAsJsonObject().deepCopy();
            attach.addProperty("noticeId", DataStore.text(notice, "id"));
            attachList.add(attach);
        }
        reply.add("attachList", attachList);
        return reply;
    }

    /** resId, userId: the receiver signs (and so has read) the notice. */
    static Object sign(Call call) {
        JsonObject receiver = receiverOf(notice(call), call.required("userId"));
        if (receiver == null) {
            throw new Refused(1, "不是该通知的接收人");
        }
        receiver.addProperty("signFlag", 1);
        receiver.addProperty("readFlag", 1);
        return null;
    }

    /** resId, userId: the receiver has read the notice. */
    static Object read(Call call) {
        JsonObject receiver = receiverOf(notice(call), call.required("userId"));
        if (receiver == null) {
            throw new Refused(1, "不是该通知的接收人");
        }
        receiver.addProperty("readFlag", 1);
        return null;
    }

    /**
     * resId, userId: the sender drops it from Released, a receiver from Received; the notice itself
     * stays for the others.
     */
    static Object delete(Call call) {
        String userId = call.required("userId");
        JsonObject notice = notice(call);
        JsonObject receiver = receiverOf(notice, userId);
        if (receiver != null) {
            receiver.addProperty("deleted", 1);
        } else if (userId.equals(DataStore.text(notice, "createUserId"))) {
            notice.addProperty("senderDeleted", 1);
        } else {
            throw new Refused(1, "无权删除该通知");
        }
        return null;
    }

    /**
     * resId, optional limitNo (users per list) and signReadFlag (1 only those who signed/read, 2
     * only the others): who signed (a notice needing a sign) or read it, and who did not.
     */
    static Object signReadUserList(Call call) {
        DataStore store = call.store();
        JsonObject notice = notice(call);
        String flag = DataStore.number(notice, "needSign") == 1 ? "signFlag" : "readFlag";
        int limit = call.intParam("limitNo", Integer.MAX_VALUE);
        int only = call.intParam("signReadFlag", 0);
        JsonArray done = new JsonArray();
        JsonArray notDone = new JsonArray();
        for (JsonElement element : receivers(notice)) {
            JsonObject receiver = element.getAsJsonObject();
            JsonObject user = store.find("users", "userId", DataStore.text(receiver, "userId"));
            if (user == null) {
                continue;
            }
            JsonObject view = new JsonObject();
            view.addProperty("username", DataStore.text(user, "username"));
            view.addProperty("realName", DataStore.text(user, "realName"));
            view.addProperty("avatar", DataStore.text(user, "avatar"));
            (DataStore.number(receiver, flag) == 1 ? done : notDone).add(view);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("signReadCount", done.size());
        reply.addProperty("notSignReadCount", notDone.size());
        reply.add("signReadUser", only == 2 ? new JsonArray() : first(done, limit));
        reply.add("notSignReadUser", only == 1 ? new JsonArray() : first(notDone, limit));
        return reply;
    }

    /** The notice as the app's NoticeEntity, with the flags of that user when a receiver. */
    static JsonObject entity(DataStore store, JsonObject notice, String userId) {
        JsonObject sender = store.find("users", "userId", DataStore.text(notice, "createUserId"));
        JsonObject row = new JsonObject();
        row.addProperty("id", DataStore.text(notice, "id"));
        row.addProperty("resId", DataStore.text(notice, "id"));
        row.addProperty("sequence", sequence(store, notice));
        row.addProperty("title", DataStore.text(notice, "title"));
        row.addProperty("author", sender == null ? null : DataStore.text(sender, "realName"));
        row.addProperty("avatar", sender == null ? null : DataStore.text(sender, "avatar"));
        row.addProperty("senderThumb", sender == null ? null : DataStore.text(sender, "avatar"));
        row.addProperty("createUser", DataStore.text(notice, "createUserId"));
        row.addProperty("createTime", iso(DataStore.text(notice, "createTime")));
        row.addProperty("content", DataStore.text(notice, "content"));
        row.addProperty("contentType", DataStore.number(notice, "contentType") == 0 ? 1 : DataStore.number(notice, "contentType"));
        row.addProperty("url", DataStore.text(notice, "url"));
        row.addProperty("voiceLength", DataStore.number(notice, "voiceLength"));
        long attachSize = 0;
        for (JsonElement attach : attachments(notice)) {
            attachSize += attach.getAsJsonObject().get("attachSize").getAsLong();
        }
        row.addProperty("attachCount", attachments(notice).size());
        row.addProperty("attachSize", attachSize);
        row.addProperty("needSign", yesNo(DataStore.number(notice, "needSign")));
        int signNum = 0;
        int readNum = 0;
        for (JsonElement element : receivers(notice)) {
            signNum += DataStore.number(element.getAsJsonObject(), "signFlag");
            readNum += DataStore.number(element.getAsJsonObject(), "readFlag");
        }
        row.addProperty("sendNum", receivers(notice).size());
        row.addProperty("signNum", signNum);
        row.addProperty("readNum", readNum);
        JsonObject receiver = receiverOf(notice, userId);
        row.addProperty("signFlag", yesNo(receiver == null ? 0 : DataStore.number(receiver, "signFlag")));
        row.addProperty("readFlag", yesNo(receiver == null ? 0 : DataStore.number(receiver, "readFlag")));
        return row;
    }

    /** That user's receiver entry, or null when the user is none or has deleted the notice. */
    static JsonObject receiverOf(JsonObject notice, String userId) {
        for (JsonElement element : receivers(notice)) {
            JsonObject receiver = element.getAsJsonObject();
            if (userId != null && userId.equals(DataStore.text(receiver, "userId")) && DataStore.number(receiver, "deleted") == 0) {
                return receiver;
            }
        }
        return null;
    }

    private static JsonObject notice(Call call) {
        JsonObject notice = call.store().find("notices", "id", call.required("resId"));
        if (notice == null) {
            throw new Refused(1, "通知不存在");
        }
        return notice;
    }

    private static List<JsonObject> newestFirst(final DataStore store) {
        List<JsonObject> notices = new ArrayList<JsonObject>();
        for (JsonElement element : store.list("notices")) {
            notices.add(element.getAsJsonObject());
        }
        Collections.sort(notices, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return sequence(store, b) - sequence(store, a);
            }
        });
        return notices;
    }

    /** The notice's sequence; a seed notice without one gets its place in the list. */
    static int sequence(DataStore store, JsonObject notice) {
        if (!notice.has("sequence")) {
            JsonArray notices = store.list("notices");
            for (int i = 0; i < notices.size(); i++) {
                if (notices.get(i) == notice) {
                    notice.addProperty("sequence", i + 1);
                }
            }
        }
        return DataStore.number(notice, "sequence");
    }

    private static int nextSequence(DataStore store) {
        int max = 0;
        for (JsonElement element : store.list("notices")) {
            max = Math.max(max, sequence(store, element.getAsJsonObject()));
        }
        return max + 1;
    }

    /** User ids of every user whose organisation's code starts with that code. */
    private static Set<String> usersUnderOrg(DataStore store, String code) {
        Set<String> ids = new LinkedHashSet<String>();
        for (JsonElement element : store.list("users")) {
            JsonObject user = element.getAsJsonObject();
            JsonObject org = store.find("organizations", "id", DataStore.text(user, "orgaId"));
            String orgCode = org == null ? null : DataStore.text(org, "code");
            if (code != null && orgCode != null && orgCode.startsWith(code)) {
                ids.add(DataStore.text(user, "userId"));
            }
        }
        return ids;
    }

    private static List<String> strings(String jsonArray) {
        List<String> values = new ArrayList<String>();
        if (jsonArray != null) {
            for (JsonElement element : JsonParser.parseString(jsonArray).getAsJsonArray()) {
                if (!element.isJsonNull()) {
                    values.add(element.getAsString());
                }
            }
        }
        return values;
    }

    private static JsonArray receivers(JsonObject notice) {
        return notice.has("receivers") ? notice.getAsJsonArray("receivers") : new JsonArray();
    }

    private static JsonArray attachments(JsonObject notice) {
        return notice.has("attachments") ? notice.getAsJsonArray("attachments") : new JsonArray();
    }

    private static JsonArray first(JsonArray items, int limit) {
        JsonArray head = new JsonArray();
        for (int i = 0; i < items.size() && i < limit; i++) {
            head.add(items.get(i));
        }
        return head;
    }

    private static boolean contains(JsonObject notice, String field, String keyWord) {
        String value = DataStore.text(notice, field);
        return value != null && value.contains(keyWord);
    }

    private static int yesNo(int flag) {
        return flag == 1 ? 1 : 2;
    }

    /** A stored "yyyy-MM-dd HH:mm:ss" time as ISO 8601 with the server's offset. */
    private static String iso(String time) {
        if (time == null) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(new SimpleDateFormat(DataStore.DATE_PATTERN).parse(time));
        } catch (ParseException e) {
            return time;
        }
    }
}
