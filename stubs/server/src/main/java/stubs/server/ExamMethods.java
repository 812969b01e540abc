package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the backend's exam reservation and exam-room interfaces (megrez.exam.arrange* and
 * room*), answered in the shapes the app's entities read: the reservation window
 * (ExamSubscribeNoticeEntity), the arrangements by date, bout and subject with each one's state
 * (ExamSubscribeEntity; isCheck 0 not bookable, 1 bookable, 2 booked and cancellable, 3 booked and
 * closed), reserving and cancelling (SubscribeStateEntity) and the booked exams by date
 * (MyExamEntity). The window is the first of "examBatches"; bookings live in "examReservations".
 */
class ExamMethods {

    static void register(Router router) {
        router.register("megrez.exam.arrangeStep", ExamMethods::arrangeStep);
        router.register("megrez.exam.arrangeList", ExamMethods::arrangeList);
        router.register("megrez.exam.arrangeAdd", ExamMethods::arrangeAdd);
        router.register("megrez.exam.arrangeCancel", ExamMethods::arrangeCancel);
        router.register("megrez.exam.roomPreview", ExamMethods::roomPreview);
        router.register("megrez.exam.roomList", ExamMethods::roomList);
    }

    /** The batch's booking state now: "2" not yet open, "1" open, "3" closed. */
    static String state(JsonObject batch) {
        String now = DataStore.now();
        if (now.compareTo(DataStore.text(batch, "appointmentBeginTime")) < 0) {
            return "2";
        }
        return now.compareTo(DataStore.text(batch, "appointmentEndTime")) <= 0 ? "1" : "3";
    }

    static JsonObject batch(Call call) {
        JsonArray batches = call.store().list("examBatches");
        return batches.size() == 0 ? null : batches.get(0).getAsJsonObject();
    }

    static JsonObject returned(String returnCode, String returnMessage) {
        JsonObject reply = new JsonObject();
        reply.addProperty("returnCode", returnCode);
        reply.addProperty("returnMessage", returnMessage);
        return reply;
    }

    /** userName: the booking window of the current batch. */
    static Object arrangeStep(Call call) {
        call.required("userName");
        JsonObject batch = batch(call);
        if (batch == null) {
            return returned("-1", "暂无考试批次");
        }
        JsonObject data = new JsonObject();
        data.addProperty("examBatchCode", DataStore.text(batch, "examBatchCode"));
        data.addProperty("appointmentBeginTime", DataStore.text(batch, "appointmentBeginTime"));
        data.addProperty("appointmentEndTime", DataStore.text(batch, "appointmentEndTime"));
        data.addProperty("state", state(batch));
        JsonObject reply = returned("0", "");
        reply.add("data", data);
        return reply;
    }

    static JsonObject reservation(Call call, String userName, String courseResourceId) {
        for (JsonObject item : call.store().findAll("examReservations", "userName", userName)) {
            if (courseResourceId.equals(DataStore.text(item, "courseResourceID"))) {
                return item;
            }
        }
        return null;
    }

    /** userName: the batch's arrangements by date, then bout, with the user's state of each. */
    static Object arrangeList(Call call) {
        String userName = call.required("userName");
        JsonObject batch = batch(call);
        JsonObject user = call.store().find("users", "username", userName);
        if (batch == null || user == null) {
            return returned("-1", "暂无考试安排");
        }
        String state = state(batch);
        if ("2".equals(state)) {
            return returned("-2", "预约尚未开始");
        }
        Map<String, Map<String, JsonObject>> dates = new LinkedHashMap<String, Map<String, JsonObject>>();
        for (JsonElement element : call.store().list("examArrangements")) {
            JsonObject arrangement = element.getAsJsonObject().deepCopy();
            boolean booked = reservation(call, userName, DataStore.text(arrangement, "courseResourceID")) != null;
            arrangement.addProperty("isCheck", "1".equals(state) ? (booked ? 2 : 1) : (booked ? 3 : 0));
            arrangement.addProperty("studentID", DataStore.text(user, "userId"));
            arrangement.addProperty("stationID", DataStore.text(batch, "stationID"));
            arrangement.addProperty("examBatchID", DataStore.text(batch, "examBatchID"));
            String date = DataStore.text(arrangement, "examDate");
            if (!dates.containsKey(date)) {
                dates.put(date, new LinkedHashMap<String, JsonObject>());
            }
            Map<String, JsonObject> bouts = dates.get(date);
            String boutId = DataStore.text(arrangement, "examBoutID");
            if (!bouts.containsKey(boutId)) {
                JsonObject bout = new JsonObject();
                bout.addProperty("examBoutName", DataStore.text(arrangement, "examBoutName"));
                bout.addProperty("examDateTime", DataStore.text(arrangement, "examDateTime"));
                bout.add("examArrangeList", new JsonArray());
                bouts.put(boutId, bout);
            }
            bouts.get(boutId).getAsJsonArray("examArrangeList").add(arrangement);
        }
        JsonArray dataList = new JsonArray();
        for (Map.Entry<String, Map<String, JsonObject>> date : dates.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("examDate", date.getKey());
            JsonArray boutList = new JsonArray();
            for (JsonObject bout : date.getValue().values()) {
                boutList.add(bout);
            }
            group.add("boutList", boutList);
            dataList.add(group);
        }
        JsonObject reply = "1".equals(state) ? returned("0", "请选择要预约的考试科目")
                : returned("-5", "预约已结束，只可查看已预约的考试");
        reply.addProperty("examBatchCode", DataStore.text(batch, "examBatchCode"));
        reply.add("dataList", dataList);
        return reply;
    }

    /** studentID, userName, stationID, examBoutID, examBatchID, courseResourceID: books one subject. */
    static Object arrangeAdd(Call call) {
        String userName = call.required("userName");
        String courseResourceId = call.required("courseResourceID");
        String boutId = call.required("examBoutID");
        JsonObject batch = batch(call);
        if (batch == null || !"1".equals(state(batch))) {
            return returned("-1", "不在预约时间内");
        }
        if (call.store().find("examArrangements", "courseResourceID", courseResourceId) == null) {
            return returned("-2", "没有该考试科目");
        }
        if (reservation(call, userName, courseResourceId) != null) {
            return returned("-3", "已预约该科目");
        }
        List<JsonObject> booked = call.store().findAll("examReservations", "userName", userName);
        for (JsonObject item : booked) {
            JsonObject arrangement = call.store().find("examArrangements", "courseResourceID", DataStore.text(item, "courseResourceID"));
            if (arrangement != null && boutId.equals(DataStore.text(arrangement, "examBoutID"))) {
                return returned("-4", "该场次已预约其他科目");
            }
        }
        JsonObject reservation = new JsonObject();
        reservation.addProperty("userName", userName);
        reservation.addProperty("courseResourceID", courseResourceId);
        reservation.addProperty("examBatchID", call.param("examBatchID"));
        reservation.addProperty("seatNo", String.valueOf(call.store().list("examReservations").size() + 1));
        call.store().add("examReservations", reservation);
        return returned("0", "预约成功");
    }

    /** studentID, userName, examBatchID, courseResourceID: cancels one booking while the window is open. */
    static Object arrangeCancel(Call call) {
        String userName = call.required("userName");
        String courseResourceId = call.required("courseResourceID");
        JsonObject batch = batch(call);
        if (batch == null || !"1".equals(state(batch))) {
            return returned("-1", "不在预约时间内");
        }
        JsonObject reservation = reservation(call, userName, courseResourceId);
        if (reservation == null) {
            return returned("-2", "没有该预约");
        }
        call.store().list("examReservations").remove(reservation);
        return returned("0", "取消预约成功");
    }

    /** userName: when the exam rooms of the batch can be looked up; state "1" from then on. */
    static Object roomPreview(Call call) {
        call.required("userName");
        JsonObject batch = batch(call);
        if (batch == null) {
            return returned("-1", "暂无考试批次");
        }
        String begin = DataStore.text(batch, "examSearchBeginTime");
        JsonObject data = new JsonObject();
        data.addProperty("examBatchCode", DataStore.text(batch, "examBatchCode"));
        data.addProperty("examSearchBeginTime", begin);
        data.addProperty("state", DataStore.now().compareTo(begin) >= 0 ? "1" : "2");
        JsonObject reply = returned("0", "");
        reply.add("data", data);
        return reply;
    }

    /** userName: the user's booked exams by date, with room, seat and place. */
    static Object roomList(Call call) {
        String userName = call.required("userName");
        JsonObject batch = batch(call);
        Map<String, JsonObject> dates = new LinkedHashMap<String, JsonObject>();
        for (JsonElement element : call.store().list("examArrangements")) {
            JsonObject arrangement = element.getAsJsonObject();
            JsonObject reservation = reservation(call, userName, DataStore.text(arrangement, "courseResourceID"));
            if (reservation == null || batch == null) {
                continue;
            }
            String date = DataStore.text(arrangement, "examDate");
            if (!dates.containsKey(date)) {
                JsonObject group = new JsonObject();
                group.addProperty("examDate", date);
                group.addProperty("examBatchCode", DataStore.text(batch, "examBatchCode"));
                group.add("examRoomList", new JsonArray());
                dates.put(date, group);
            }
            JsonObject room = new JsonObject();
            room.addProperty("examDate", date);
            room.addProperty("examBoutName", DataStore.text(arrangement, "examBoutName"));
            room.addProperty("examStartAndEndTime", DataStore.text(arrangement, "examDateTime"));
            room.addProperty("courseResourceName", DataStore.text(arrangement, "courseResourceName"));
            room.addProperty("examPlaceAddress", DataStore.text(batch, "examPlaceAddress"));
            room.addProperty("classRoomName", DataStore.text(arrangement, "classRoomName"));
            room.addProperty("seatNo", DataStore.text(reservation, "seatNo"));
            room.addProperty("examType", DataStore.text(arrangement, "examType"));
            room.addProperty("remark", DataStore.text(arrangement, "remark"));
            dates.get(date).getAsJsonArray("examRoomList").add(room);
        }
        return new ArrayList<JsonObject>(dates.values());
    }
}
