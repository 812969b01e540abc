package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stands in for the backend's proposition-homework interfaces: the course's homework list
 * (megrez.homework.list, as the app's HomeworkEntity.userHomeWrokList), one homework with the
 * user's answer, attachments and teacher comments (megrez.homework.edit, as HomeworkDetailEntity)
 * and the submit (megrez.homework.submit). Attachments are the files uploaded to the homework
 * upload URL with the homework's id; their download address is homeAddress + storeAddress + id + extension.
 */
class HomeworkMethods {

    static void register(Router router) {
        router.register("megrez.homework.list", HomeworkMethods::list);
        router.register("megrez.homework.edit", HomeworkMethods::edit);
        router.register("megrez.homework.submit", HomeworkMethods::submit);
    }

    /** userId, courseVersionId: the course's homework with the user's state. */
    static Object list(Call call) {
        DataStore store = call.store();
        String userId = call.required("userId");
        JsonObject course = store.find("courses", "courseVersionId", call.required("courseVersionId"));
        JsonArray rows = new JsonArray();
        if (course != null) {
            for (JsonObject homework : store.findAll("homework", "courseId", DataStore.text(course, "id"))) {
                JsonObject submission = submission(homework, userId);
                JsonObject row = new JsonObject();
                for (String field : new String[] { "homeworkId", "activityId", "activityName", "courseActivityId", "courseTopicId" }) {
                    row.addProperty(field, DataStore.text(homework, field));
                }
                row.addProperty("assessmentStateLabel", submission == null ? "未参与" : "未批阅");
                row.addProperty("displayScore", submission == null ? null : DataStore.text(submission, "displayScore"));
                row.addProperty("helpTip", "截止时间：" + DataStore.text(homework, "endTime"));
                rows.add(row);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("userHomeWrokList", rows);
        return reply;
    }

    private static JsonObject submission(JsonObject homework, String userId) {
        for (JsonElement element : homework.getAsJsonArray("submissions")) {
            if (userId.equals(DataStore.text(element.getAsJsonObject(), "userId"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject homework(Call call) {
        JsonObject homework = call.store().find("homework", "homeworkId", call.required("homeworkId"));
        if (homework == null) {
            throw new Refused(1004, "作业不存在");
        }
        return homework;
    }

    /** userId, homeworkId: the homework, the user's answer and attachments, and the teacher's comments. */
    static Object edit(Call call) {
        DataStore store = call.store();
        String userId = call.required("userId");
        JsonObject homework = homework(call);
        JsonObject submission = submission(homework, userId);
        JsonObject reply = new JsonObject();
        reply.addProperty("textName", DataStore.text(homework, "activityName"));
        reply.addProperty("introduction", DataStore.text(homework, "content"));
        reply.addProperty("content", submission == null ? "" : DataStore.text(submission, "contentTxt"));
        reply.addProperty("homeAddress", DataStore.text(store.object("server"), "fileUrl"));
        reply.addProperty("passScore", DataStore.text(homework, "passScore"));
        reply.addProperty("hasContent", DataStore.text(homework, "hasContent"));
        reply.addProperty("hasAttach", DataStore.text(homework, "hasAttach"));
        reply.addProperty("canWriteHomeWork", "1");
        reply.addProperty("writeNewHomeWork", submission == null ? "1" : "2");
        JsonArray attachments = new JsonArray();
        for (JsonObject upload : store.findAll("uploads", "homeworkId", DataStore.text(homework, "homeworkId"))) {
            if (!userId.equals(DataStore.text(upload, "userId"))) {
                continue;
            }
            String url = DataStore.text(upload, "attachUrl");
            JsonObject attach = new JsonObject();
            attach.addProperty("id", DataStore.text(upload, "id"));
            attach.addProperty("name", DataStore.text(upload, "attachName"));
            attach.addProperty("storeAddress", url.substring(0, url.lastIndexOf('/') + 1));
            attach.addProperty("attachSize", DataStore.number(upload, "attachSize"));
            attachments.add(attach);
        }
        reply.add("userTextAccessorys", attachments);
        reply.add("teacherGradeTexts", submission != null && submission.has("grades") ? submission.getAsJsonArray("grades") : new JsonArray());
        return reply;
    }

    /** userId, homeworkId, contentTxt: keeps (or replaces) the user's answer. */
    static Object submit(Call call) {
        String userId = call.required("userId");
        JsonObject homework = homework(call);
        JsonObject submission = submission(homework, userId);
        if (submission == null) {
            submission = new JsonObject();
            submission.addProperty("userId", userId);
            homework.getAsJsonArray("submissions").add(submission);
        }
        submission.addProperty("contentTxt", call.param("contentTxt") == null ? "" : call.param("contentTxt"));
        submission.addProperty("submitTime", DataStore.now());
        return new JsonObject();
    }
}
