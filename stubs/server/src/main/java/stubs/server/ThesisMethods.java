package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Stands in for the backend's thesis-topic interfaces: the entrance (megrez.thesis.entrance: the
 * state 0 blank, 1 not qualified, 2 qualified, 3 submitted, 4 submitted and closed, with the batch,
 * the period and the chosen topics), the topics to choose from (megrez.thesis.paperList), the topics
 * with the user's current choice (megrez.thesis.modifyPaperList), the submit
 * (megrez.thesis.commitApplication: paperContext, a JSON list of {id, name, isDefined}: one to three
 * chosen topics, isDefined 2, empty slots without id, and the student's own title, isDefined 1) and the withdraw (megrez.thesis.withdrawApplication).
 */
class ThesisMethods {

    static void register(Router router) {
        router.register("megrez.thesis.entrance", ThesisMethods::entrance);
        router.register("megrez.thesis.paperList", ThesisMethods::paperList);
        router.register("megrez.thesis.modifyPaperList", ThesisMethods::modifyPaperList);
        router.register("megrez.thesis.commitApplication", ThesisMethods::commit);
        router.register("megrez.thesis.withdrawApplication", ThesisMethods::withdraw);
    }

    private static JsonObject batch(DataStore store) {
        JsonArray batches = store.list("thesisBatches");
        return batches.size() == 0 ? null : batches.get(0).getAsJsonObject();
    }

    private static boolean qualified(JsonObject batch, String userId) {
        for (JsonElement id : batch.getAsJsonArray("qualifiedUserIds")) {
            if (userId.equals(id.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static boolean open(JsonObject batch) {
        String now = DataStore.now();
        return now.compareTo(DataStore.text(batch, "startTime")) >= 0 && now.compareTo(DataStore.text(batch, "endTime")) <= 0;
    }

    /** userId: the state and what the entrance shows. */
    static Object entrance(Call call) {
        DataStore store = call.store();
        String userId = call.required("userId");
        JsonObject batch = batch(store);
        JsonObject reply = new JsonObject();
        if (batch == null) {
            reply.addProperty("state", 0);
            return reply;
        }
        JsonObject application = store.find("thesisApplications", "userId", userId);
        int state = application != null ? (open(batch) ? 3 : 4) : qualified(batch, userId) && open(batch) ? 2 : 1;
        reply.addProperty("state", state);
        reply.addProperty("headMessage", DataStore.text(batch, "headMessage"));
        reply.addProperty("middleMessage", DataStore.text(batch, "middleMessage"));
        reply.addProperty("batchCode", DataStore.text(batch, "batchCode"));
        reply.addProperty("startTime", DataStore.text(batch, "startTime"));
        reply.addProperty("endTime", DataStore.text(batch, "endTime"));
        JsonObject user = store.find("users", "userId", userId);
        reply.addProperty("studentNumber", user == null ? "" : DataStore.text(user, "xqNo"));
        if (application != null) {
            reply.add("paperList", application.getAsJsonArray("papers"));
        }
        return reply;
    }

    private static JsonArray titles(DataStore store) {
        JsonArray papers = new JsonArray();
        for (JsonElement element : store.list("thesisTitles")) {
            JsonObject item = new JsonObject();
            item.addProperty("id", DataStore.text(element.getAsJsonObject(), "id"));
            item.addProperty("name", DataStore.text(element.getAsJsonObject(), "name"));
            papers.add(item);
        }
        return papers;
    }

    /** userId: the topics to choose from. */
    static Object paperList(Call call) {
        call.required("userId");
        JsonObject reply = new JsonObject();
        reply.add("paperList", titles(call.store()));
        return reply;
    }

    /** userId: the topics and the user's current choice, in order. */
    static Object modifyPaperList(Call call) {
        JsonObject application = call.store().find("thesisApplications", "userId", call.required("userId"));
        JsonObject reply = new JsonObject();
        reply.add("paperList", titles(call.store()));
        reply.add("userPaperList", application == null ? new JsonArray() : application.getAsJsonArray("papers"));
        return reply;
    }

    /** userId, paperContext: keeps (or replaces) the user's choice while the batch is open. */
    static Object commit(Call call) {
        DataStore store = call.store();
        String userId = call.required("userId");
        JsonObject batch = batch(store);
        if (batch == null || !qualified(batch, userId)) {
            throw new Refused(1005, "没有论文选题资格");
        }
        if (!open(batch)) {
            throw new Refused(1006, "不在论文申请阶段");
        }
        JsonArray papers = new JsonArray();
        int chosen = 0;
        for (JsonElement element : JsonParser.parseString(call.required("paperContext")).getAsJsonArray()) {
            JsonObject paper = element.getAsJsonObject();
            String id = DataStore.text(paper, "id");
            if (id == null || id.isEmpty()) {
                continue;
            }
            if (DataStore.number(paper, "isDefined") == 2) {
                chosen++;
            }
            papers.add(paper);
        }
        if (chosen == 0 || chosen > 3) {
            throw new Refused(1007, "请选择一至三个志愿");
        }
        store.remove("thesisApplications", "userId", userId);
        JsonObject application = new JsonObject();
        application.addProperty("userId", userId);
        application.add("papers", papers);
        application.addProperty("commitTime", DataStore.now());
        store.add("thesisApplications", application);
        return new JsonObject();
    }

    /** userId: drops the user's choice. */
    static Object withdraw(Call call) {
        if (call.store().remove("thesisApplications", "userId", call.required("userId")) == 0) {
            throw new Refused(1004, "没有可撤回的申请");
        }
        return new JsonObject();
    }
}
