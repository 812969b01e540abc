package stubs.server;

import com.google.gson.JsonObject;

/**
 * Stands in for the backend's student record, teaching plan and play history interfaces:
 * megrez.study.findSchoolRegisterInfo (SchoolRegisterInfoEntity, from "schoolRegisterInfo"),
 * megrez.study.findCourseSchedule (CourseInfoListEntity: terms and their courses, from
 * "teachingPlans"), megrez.video.history (the user's PlayHistoryEntity list, from "playHistory") and
 * megrez.video.cleanRecord (empties it).
 */
class EducationalMethods {

    static void register(Router router) {
        router.register("megrez.study.findSchoolRegisterInfo", EducationalMethods::findSchoolRegisterInfo);
        router.register("megrez.study.findCourseSchedule", EducationalMethods::findCourseSchedule);
        router.register("megrez.video.history", EducationalMethods::history);
        router.register("megrez.video.cleanRecord", EducationalMethods::cleanRecord);
    }

    /** username (login name). */
    static Object findSchoolRegisterInfo(Call call) {
        JsonObject info = call.store().find("schoolRegisterInfo", "username", call.required("username"));
        if (info == null) {
            throw new Refused(1101, "没有学籍信息");
        }
        return info;
    }

    /** username (login name). */
    static Object findCourseSchedule(Call call) {
        JsonObject plan = call.store().find("teachingPlans", "username", call.required("username"));
        if (plan == null) {
            throw new Refused(1102, "没有教学计划");
        }
        return plan;
    }

    /** tenantCode, userId. */
    static Object history(Call call) {
        return call.store().findAll("playHistory", "userId", call.required("userId"));
    }

    /** userId. */
    static Object cleanRecord(Call call) {
        call.store().remove("playHistory", "userId", call.required("userId"));
        return null;
    }
}
