package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

/**
 * Stands in for the backend's study interfaces: the course overview (megrez.study.findStudyInfo,
 * findCourseList), the study space (megrez.study.userProjectList, currentUserProject, courseRecord),
 * the course detail (megrez.user.courseinfo), watch time (megrez.video.assessment, megrez.video.record),
 * the course's online work (megrez.exam.list, megrez.exam.paper, megrez.exam.submit), the unified-exam
 * practice (megrez.ots.examList, megrez.ots.paper, megrez.ots.submit) and the score query
 * (megrez.exam.query). Papers are answered in the shape of the app's OtsData (OtsPaperQuestion with
 * answerMode SingleSelection/MultiSelection/Judgement/BlankFilling/EssayQuestion/Composite, options
 * under answerArea.optionList, the answer under answer.id/idList/pairList, sub-questions under
 * subqustionList) and graded against the seed's answers.
 */
class StudyMethods {

    static final int LEARNING = 1;

    static final int LEARNED = 3;

    static void register(Router router) {
        router.register("megrez.study.findStudyInfo", StudyMethods::findStudyInfo);
        router.register("megrez.study.findCourseList", StudyMethods::findCourseList);
        router.register("megrez.study.userProjectList", StudyMethods::userProjectList);
        router.register("megrez.study.currentUserProject", StudyMethods::currentUserProject);
        router.register("megrez.study.courseRecord", StudyMethods::courseRecord);
        router.register("megrez.user.courseinfo", StudyMethods::courseInfo);
        router.register("megrez.video.assessment", StudyMethods::assessment);
        router.register("megrez.video.record", StudyMethods::record);
        router.register("megrez.exam.list", StudyMethods::examList);
        router.register("megrez.exam.paper", StudyMethods::examPaper);
        router.register("megrez.exam.submit", StudyMethods::submit);
        router.register("megrez.ots.examList", StudyMethods::otsExamList);
        router.register("megrez.ots.paper", StudyMethods::otsPaper);
        router.register("megrez.ots.submit", StudyMethods::submit);
        router.register("megrez.exam.query", StudyMethods::examQuery);
    }

    /** username: progress, level/batch/specialty, course counts by state and credits. */
    static Object findStudyInfo(Call call) {
        DataStore store = call.store();
        String username = call.required("username");
        JsonObject user = store.find("users", "username", username);
        if (user == null) {
            throw new Refused(1001, "用户不存在");
        }
        int learning = 0;
        int notLearn = 0;
        int learned = 0;
        double acquired = 0;
        for (JsonObject row : store.findAll("studyCourses", "username", username)) {
            int state = DataStore.number(row, "state");
            if (state == LEARNING) {
                learning++;
            } else if (state == LEARNED) {
                learned++;
                JsonObject course = store.find("courses", "id", DataStore.text(row, "courseId"));
                acquired += course == null ? 0 : DataStore.number(course, "credit");
            } else {
                notLearn++;
            }
        }
        JsonObject plan = store.find("studyPlans", "username", username);
        double total = plan == null ? 0 : DataStore.number(plan, "graduationTotalCredit");
        JsonObject reply = new JsonObject();
        reply.addProperty("process", total > 0 ? (float) (acquired * 100 / total) : 0f);
        reply.addProperty("levelName", DataStore.text(user, "levelName"));
        reply.addProperty("batchName", DataStore.text(user, "batchName"));
        reply.addProperty("specialtyName", DataStore.text(user, "specialtyName"));
        reply.addProperty("leraningCount", learning);
        reply.addProperty("notLearnCount", notLearn);
        reply.addProperty("leranedCount", learned);
        reply.addProperty("graduationTotalCredit", total);
        reply.addProperty("acquiredCredit", acquired);
        return reply;
    }

    /** username, type (1 learning, 2 not learned, 3 learned): that state's courses. */
    static Object findCourseList(Call call) {
        DataStore store = call.store();
        int type = call.intParam("type", LEARNING);
        JsonArray courses = new JsonArray();
        for (JsonObject row : store.findAll("studyCourses", "username", call.required("username"))) {
            if (DataStore.number(row, "state") != type) {
                continue;
            }
            JsonObject course = store.find("courses", "id", DataStore.text(row, "courseId"));
            if (course == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("courseId", DataStore.text(course, "courseVersionId"));
            item.addProperty("title", DataStore.text(course, "name"));
            item.addProperty("imagePath", DataStore.text(course, "imagePath"));
            item.addProperty("courseType", DataStore.number(course, "courseType"));
            item.addProperty("credit", DataStore.number(course, "credit"));
            item.addProperty("score", DataStore.number(row, "score"));
            item.addProperty("termName", DataStore.text(course, "termName"));
            courses.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("courseList", courses);
        reply.addProperty("type", type);
        return reply;
    }

    /** userId: the user's training projects (trainId, userProjectId, projectId, name, canStudy). */
    static Object userProjectList(Call call) {
        JsonArray reply = new JsonArray();
        for (JsonObject project : call.store().findAll("userProjects", "userId", call.required("userId"))) {
            JsonObject item = new JsonObject();
            for (String field : new String[] { "trainId", "userProjectId", "projectId", "name", "canStudy" }) {
                item.addProperty(field, DataStore.text(project, field));
            }
            reply.add(item);
        }
        return reply;
    }

    /** userId, userProjectId: the project with its courses. */
    static Object currentUserProject(Call call) {
        DataStore store = call.store();
        JsonObject project = store.find("userProjects", "userProjectId", call.required("userProjectId"));
        if (project == null || !call.required("userId").equals(DataStore.text(project, "userId"))) {
            throw new Refused(1004, "培训项目不存在");
        }
        JsonObject current = new JsonObject();
        for (String field : new String[] { "startDate", "endDate", "assessmentContext", "progressContext", "displayScore",
                "executeStateName" }) {
            current.addProperty(field, DataStore.text(project, field));
        }
        current.addProperty("progress", DataStore.number(project, "progress"));
        JsonArray courses = new JsonArray();
        for (JsonElement id : project.getAsJsonArray("courseIds")) {
            JsonObject course = store.find("courses", "id", id.getAsString());
            JsonObject item = new JsonObject();
            item.addProperty("courseVersionId", DataStore.text(course, "courseVersionId"));
            item.addProperty("courseVersionName", DataStore.text(course, "name"));
            item.addProperty("courseImgPath", DataStore.text(course, "imagePath"));
            item.addProperty("credit", DataStore.text(course, "credit"));
            item.addProperty("courseType", DataStore.number(course, "courseType"));
            courses.add(item);
        }
        current.add("courseList", courses);
        JsonObject reply = new JsonObject();
        reply.add("currentProject", current);
        return reply;
    }

    /**
     * courseId, userName[, state]: opens or updates the user's study record of the course; with
     * assessmentId, userId, watchSpot and watchLength it also keeps the watch time (as megrez.video.record).
     */
    static Object courseRecord(Call call) {
        DataStore store = call.store();
        String key = call.required("userName") + "/" + call.required("courseId");
        JsonObject record = store.find("studyRecords", "key", key);
        if (record == null) {
            record = new JsonObject();
            record.addProperty("key", key);
            record.addProperty("startTime", DataStore.now());
            store.add("studyRecords", record);
        }
        if (call.param("state") != null) {
            record.addProperty("state", call.param("state"));
        }
        record.addProperty("updateTime", DataStore.now());
        if (call.param("assessmentId") != null) {
            // 记录学习记录的租户也由这里上报观看点和时长
            return record(call);
        }
        return new JsonObject();
    }

    /** courseVersionId, userId: intro, teachers, chapters with videos and the user's watch records. */
    static Object courseInfo(Call call) {
        DataStore store = call.store();
        String userId = call.required("userId");
        JsonObject course = store.find("courses", "courseVersionId", call.required("courseVersionId"));
        if (course == null) {
            throw new Refused(1004, "课程不存在");
        }
        String courseVersionId = DataStore.text(course, "courseVersionId");
        JsonObject reply = new JsonObject();
        reply.addProperty("courseName", DataStore.text(course, "name"));
        reply.addProperty("courseSummary", DataStore.text(course, "summary"));
        JsonArray teachers = new JsonArray();
        JsonObject teacher = store.find("users", "userId", DataStore.text(course, "teacherId"));
        if (teacher != null) {
            JsonObject item = new JsonObject();
            item.addProperty("name", DataStore.text(teacher, "realName"));
            item.addProperty("summary", DataStore.text(teacher, "siganature"));
            item.addProperty("imagePath", DataStore.text(teacher, "avatar"));
            teachers.add(item);
        }
        reply.add("teacherList", teachers);
        JsonArray topics = new JsonArray();
        int watched = 0;
        int sequence = 0;
        JsonObject recent = null;
        String recentTime = "";
        for (JsonElement t : course.getAsJsonArray("topics")) {
            JsonObject topic = t.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("name", DataStore.text(topic, "name"));
            item.addProperty("sequence", ++sequence);
            item.addProperty("isVirtual", 0);
            JsonArray videos = new JsonArray();
            for (JsonElement v : topic.getAsJsonArray("videos")) {
                JsonObject video = v.getAsJsonObject();
                String videoId = DataStore.text(video, "id");
                JsonObject row = new JsonObject();
                row.addProperty("id", videoId);
                row.addProperty("resourceId", videoId);
                row.addProperty("courseVersionId", courseVersionId);
                row.addProperty("courseName", DataStore.text(course, "name"));
                row.addProperty("name", DataStore.text(video, "name"));
                row.addProperty("groupName", DataStore.text(topic, "name"));
                row.addProperty("videoPath", DataStore.text(store.object("server"), "fileUrl") + DataStore.text(video, "url"));
                row.addProperty("length", DataStore.number(video, "duration"));
                row.addProperty("videoLength", DataStore.number(video, "duration"));
                JsonObject record = watchRecord(store, userId, courseVersionId, videoId);
                row.addProperty("watchSpot", record == null ? 0 : DataStore.number(record, "watchSpot"));
                row.addProperty("watchLength", record == null ? 0 : DataStore.number(record, "watchLength"));
                if (record != null) {
                    watched += DataStore.number(record, "watchLength");
                    String time = DataStore.text(record, "updateTime");
                    if (time.compareTo(recentTime) >= 0) {
                        recentTime = time;
                        recent = row;
                    }
                }
                videos.add(row);
            }
            item.add("videoList", videos);
            topics.add(item);
        }
        reply.add("topicList", topics);
        if (recent != null) {
            reply.add("recentVideo", recent);
        }
        reply.addProperty("courseWatchLength", watched);
        reply.addProperty("requiredVideoLength", DataStore.number(course, "requiredVideoLength"));
        return reply;
    }

    private static JsonObject watchRecord(DataStore store, String userId, String courseVersionId, String videoId) {
        for (JsonObject assessment : store.findAll("videoAssessments", "userId", userId)) {
            if (courseVersionId.equals(DataStore.text(assessment, "courseVersionId"))
                    && videoId.equals(DataStore.text(assessment, "courseActivityId"))) {
                return store.find("videoRecords", "assessmentId", DataStore.text(assessment, "id"));
            }
        }
        return null;
    }

    /** courseVersionId, courseActivityId (a video or a paper), userId: {"id": the user's assessment id}. */
    static Object assessment(Call call) {
        DataStore store = call.store();
        String userId = call.required("userId");
        String courseVersionId = call.required("courseVersionId");
        String activityId = call.required("courseActivityId");
        JsonObject found = null;
        for (JsonObject assessment : store.findAll("videoAssessments", "userId", userId)) {
            if (courseVersionId.equals(DataStore.text(assessment, "courseVersionId"))
                    && activityId.equals(DataStore.text(assessment, "courseActivityId"))) {
                found = assessment;
            }
        }
        if (found == null) {
            found = new JsonObject();
            found.addProperty("id", store.newId("as"));
            found.addProperty("userId", userId);
            found.addProperty("courseVersionId", courseVersionId);
            found.addProperty("courseActivityId", activityId);
            store.add("videoAssessments", found);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("id", DataStore.text(found, "id"));
        return reply;
    }

    /** assessmentId, userId, watchSpot (s), watchLength (s): keeps the latest spot and the total watched. */
    static Object record(Call call) {
        DataStore store = call.store();
        String assessmentId = call.required("assessmentId");
        JsonObject assessment = store.find("videoAssessments", "id", assessmentId);
        if (assessment == null || !call.required("userId").equals(DataStore.text(assessment, "userId"))) {
            throw new Refused(1004, "考核不存在");
        }
        JsonObject record = store.find("videoRecords", "assessmentId", assessmentId);
        if (record == null) {
            record = new JsonObject();
            record.addProperty("assessmentId", assessmentId);
            record.addProperty("watchLength", 0);
            store.add("videoRecords", record);
        }
        record.addProperty("watchSpot", call.intParam("watchSpot", 0));
        record.addProperty("watchLength", DataStore.number(record, "watchLength") + call.intParam("watchLength", 0));
        record.addProperty("updateTime", DataStore.now());
        return new JsonObject();
    }

    /** courseVersionId, userId: the course's papers as ExamEntity rows with the user's state and score. */
    static Object examList(Call call) {
        DataStore store = call.store();
        String userId = call.required("userId");
        JsonObject course = store.find("courses", "courseVersionId", call.required("courseVersionId"));
        JsonArray reply = new JsonArray();
        if (course == null) {
            return reply;
        }
        String now = DataStore.now();
        for (JsonObject paper : store.findAll("papers", "courseId", DataStore.text(course, "id"))) {
            String paperId = DataStore.text(paper, "id");
            List<JsonObject> done = submissions(store, userId, paperId);
            JsonObject item = new JsonObject();
            item.addProperty("id", paperId);
            item.addProperty("name", DataStore.text(paper, "name"));
            item.addProperty("resourceId", paperId);
            item.addProperty("examStart", DataStore.text(paper, "examStart"));
            item.addProperty("examEnd", DataStore.text(paper, "examEnd"));
            item.addProperty("retryTime", DataStore.number(paper, "retryTime"));
            item.addProperty("commitNum", done.size());
            int state;
            if (now.compareTo(DataStore.text(paper, "examStart")) < 0) {
                state = 1;
            } else if (!done.isEmpty()) {
                state = 4;
                item.addProperty("score", done.get(done.size() - 1).get("score").getAsDouble());
            } else if (now.compareTo(DataStore.text(paper, "examEnd")) > 0) {
                state = 5;
            } else {
                state = 2;
            }
            item.addProperty("state", state);
            reply.add(item);
        }
        return reply;
    }

    private static List<JsonObject> submissions(DataStore store, String userId, String paperId) {
        List<JsonObject> done = store.findAll("paperSubmissions", "userId", userId);
        done.removeIf(row -> !paperId.equals(DataStore.text(row, "paperId")));
        return done;
    }

    /** resourceId (the paper), userId: the paper as OtsData. */
    static Object examPaper(Call call) {
        JsonObject paper = call.store().find("papers", "id", call.required("resourceId"));
        if (paper == null) {
            throw new Refused(1004, "试卷不存在");
        }
        return otsData(call, paper, "");
    }

    /** userId: the unified-exam arrangements. */
    static Object otsExamList(Call call) {
        call.required("userId");
        JsonArray arrangements = new JsonArray();
        for (JsonElement element : call.store().list("otsArrangements")) {
            JsonObject arrangement = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("id", DataStore.text(arrangement, "id"));
            item.addProperty("name", DataStore.text(arrangement, "name"));
            arrangements.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("arrangements", arrangements);
        return reply;
    }

    /** resourceId (the arrangement), userId: the arrangement's paper as OtsData. */
    static Object otsPaper(Call call) {
        DataStore store = call.store();
        JsonObject arrangement = store.find("otsArrangements", "id", call.required("resourceId"));
        JsonObject paper = arrangement == null ? null : store.find("papers", "id", DataStore.text(arrangement, "paperId"));
        if (paper == null) {
            throw new Refused(1004, "试卷不存在");
        }
        return otsData(call, paper, DataStore.text(arrangement, "id"));
    }

    private static JsonObject otsData(Call call, JsonObject paper, String arrangementId) {
        String userId = call.required("userId");
        String fileUrl = DataStore.text(call.store().object("server"), "fileUrl");
        JsonArray questions = new JsonArray();
        int sequence = 0;
        for (JsonElement q : paper.getAsJsonArray("questions")) {
            questions.add(otsQuestion(q.getAsJsonObject(), ++sequence, fileUrl));
        }
        JsonObject section = new JsonObject();
        section.add("paperQuestionList", questions);
        JsonArray sections = new JsonArray();
        sections.add(section);
        JsonObject otsPaper = new JsonObject();
        otsPaper.add("psOutputDto", sections);
        JsonObject reply = new JsonObject();
        reply.add("paper", otsPaper);
        reply.addProperty("answerPaperRecordId", DataStore.text(paper, "id") + "/" + userId);
        reply.addProperty("arrangementId", arrangementId);
        reply.addProperty("studentTestActivityScoreId", DataStore.text(paper, "id"));
        return reply;
    }

    private static final String[] ANSWER_MODES = { "", "SingleSelection", "MultiSelection", "Judgement", "BlankFilling",
            "EssayQuestion", "Composite" };

    /**
     * One seed question as an OtsPaperQuestion: choices carry their options and answer ids, a
     * fill-in question its accepted answers per blank (answer.pairList, blanks numbered from 1),
     * an essay its attachments as links after the stem, a composite its sub-questions.
     */
    private static JsonObject otsQuestion(JsonObject question, int sequence, String fileUrl) {
        int type = DataStore.number(question, "questionType");
        JsonObject item = new JsonObject();
        item.addProperty("questionId", DataStore.text(question, "questionId"));
        item.addProperty("answerMode", ANSWER_MODES[type]);
        item.addProperty("questiontypename", DataStore.text(question, "questionTypeName"));
        item.addProperty("score", DataStore.number(question, "score"));
        item.addProperty("sequence", sequence);
        item.addProperty("sequenceNumber", DataStore.text(question, "number"));
        StringBuilder stem = new StringBuilder(DataStore.text(question, "name"));
        if (question.has("attachments")) {
            for (JsonElement a : question.getAsJsonArray("attachments")) {
                JsonObject attachment = a.getAsJsonObject();
                stem.append("<br/>附件：<a href=\"").append(fileUrl).append(DataStore.text(attachment, "url")).append("\">")
                        .append(DataStore.text(attachment, "name")).append("</a>");
            }
        }
        item.addProperty("stem", stem.toString());
        item.addProperty("solvingProcess", DataStore.text(question, "parse"));
        JsonObject answerObject = new JsonObject();
        if (question.has("options")) {
            JsonArray options = new JsonArray();
            JsonArray answerIds = new JsonArray();
            String answer = DataStore.text(question, "answer");
            for (JsonElement o : question.getAsJsonArray("options")) {
                JsonObject option = o.getAsJsonObject();
                String id = DataStore.text(question, "questionId") + "-" + DataStore.text(option, "number");
                JsonObject choice = new JsonObject();
                choice.addProperty("id", id);
                choice.addProperty("content", DataStore.text(option, "name"));
                options.add(choice);
                if (answer.contains(DataStore.text(option, "number"))) {
                    answerIds.add(id);
                }
            }
            JsonObject area = new JsonObject();
            area.add("optionList", options);
            item.add("answerArea", area);
            if (type == 2) {
                answerObject.add("idList", answerIds);
            } else if (answerIds.size() > 0) {
                answerObject.add("id", answerIds.get(0));
            }
        }
        if (question.has("blanks")) {
            JsonArray pairs = new JsonArray();
            int blank = 0;
            for (JsonElement accepted : question.getAsJsonArray("blanks")) {
                JsonObject pair = new JsonObject();
                pair.addProperty("id", String.valueOf(++blank));
                pair.add("contentList", accepted);
                pairs.add(pair);
            }
            answerObject.add("pairList", pairs);
        }
        item.add("answer", answerObject);
        if (question.has("subQuestions")) {
            JsonArray subQuestions = new JsonArray();
            int subSequence = 0;
            for (JsonElement sub : question.getAsJsonArray("subQuestions")) {
                subQuestions.add(otsQuestion(sub.getAsJsonObject(), ++subSequence, fileUrl));
            }
            item.add("subqustionList", subQuestions);
        }
        return item;
    }

    /**
     * userId, answerPaperRecordId ("paperId/userId"), paperAnswerResult (JSON: questionAnswerList of
     * questionId and content, itself JSON with "id", "idList" or "pairList", or of a composite's
     * subQuestionAnswerList): grades, keeps the submission and answers {"currentScore"}.
     */
    static Object submit(Call call) {
        DataStore store = call.store();
        String userId = call.required("userId");
        String record = call.required("answerPaperRecordId");
        JsonObject paper = store.find("papers", "id", record.substring(0, record.indexOf('/') < 0 ? record.length() : record.indexOf('/')));
        if (paper == null) {
            throw new Refused(1004, "试卷不存在");
        }
        JsonObject result = JsonParser.parseString(call.required("paperAnswerResult")).getAsJsonObject();
        double score = 0;
        for (JsonElement a : result.getAsJsonArray("questionAnswerList")) {
            score += grade(paper.getAsJsonArray("questions"), a.getAsJsonObject());
        }
        JsonObject submission = new JsonObject();
        submission.addProperty("userId", userId);
        submission.addProperty("paperId", DataStore.text(paper, "id"));
        submission.addProperty("score", score);
        submission.addProperty("submitTime", DataStore.now());
        submission.add("answers", result);
        store.add("paperSubmissions", submission);
        JsonObject reply = new JsonObject();
        reply.addProperty("currentScore", String.valueOf(score));
        return reply;
    }

    /**
     * The score of one answer: a choice when its letters are the seed's answer, a fill-in
     * question when every blank holds one of its accepted answers, a composite as the sum of its
     * sub-questions' answers; an essay has no answer key and scores nothing.
     */
    private static double grade(JsonArray questions, JsonObject answer) {
        String questionId = DataStore.text(answer, "questionId");
        JsonObject question = null;
        for (JsonElement q : questions) {
            if (questionId.equals(DataStore.text(q.getAsJsonObject(), "questionId"))) {
                question = q.getAsJsonObject();
            }
        }
        if (question == null) {
            return 0;
        }
        if (question.has("subQuestions")) {
            double score = 0;
            if (answer.has("subQuestionAnswerList") && answer.get("subQuestionAnswerList").isJsonArray()) {
                for (JsonElement sub : answer.getAsJsonArray("subQuestionAnswerList")) {
                    score += grade(question.getAsJsonArray("subQuestions"), sub.getAsJsonObject());
                }
            }
            return score;
        }
        if (DataStore.text(answer, "content") == null) {
            return 0;
        }
        JsonObject content = JsonParser.parseString(DataStore.text(answer, "content")).getAsJsonObject();
        if (question.has("blanks")) {
            JsonArray blanks = question.getAsJsonArray("blanks");
            int right = 0;
            if (content.has("pairList") && content.get("pairList").isJsonArray()) {
                for (JsonElement p : content.getAsJsonArray("pairList")) {
                    JsonObject pair = p.getAsJsonObject();
                    int blank = Integer.parseInt(DataStore.text(pair, "id")) - 1;
                    if (blank >= 0 && blank < blanks.size() && blanks.get(blank).getAsJsonArray().contains(pair.get("content"))) {
                        right++;
                    }
                }
            }
            return right == blanks.size() ? DataStore.number(question, "score") : 0;
        }
        if (!question.has("options")) {
            return 0;
        }
        StringBuilder chosen = new StringBuilder();
        if (content.has("id") && !content.get("id").isJsonNull()) {
            chosen.append(letter(content.get("id").getAsString()));
        }
        if (content.has("idList") && content.get("idList").isJsonArray()) {
            for (JsonElement id : content.getAsJsonArray("idList")) {
                chosen.append(letter(id.getAsString()));
            }
        }
        char[] letters = chosen.toString().toCharArray();
        java.util.Arrays.sort(letters);
        return new String(letters).equals(DataStore.text(question, "answer")) ? DataStore.number(question, "score") : 0;
    }

    private static String letter(String optionId) {
        return optionId.substring(optionId.lastIndexOf('-') + 1);
    }

    /** userId: the user's course scores. */
    static Object examQuery(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject row : call.store().findAll("examScores", "userId", call.required("userId"))) {
            JsonObject item = row.deepCopy();
            item.remove("userId");
            list.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("dataList", list);
        return reply;
    }
}
