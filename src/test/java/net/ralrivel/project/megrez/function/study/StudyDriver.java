package net.ralrivel.project.megrez.function.study;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.easemob.chatuidemo.domain.User;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.ralrivel.project.megrez.config.BaseUrls;
import net.ralrivel.project.megrez.dictionary.QuestionTypeEnum;
import net.ralrivel.project.megrez.entity.PaperQuestionEntity;
import net.ralrivel.project.megrez.function.ScreenDriver;
import net.ralrivel.project.megrez.global.UserSession;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/**
 * The study tests' access to the stand-in server (one per test JVM: the app resolves its addresses
 * once) and to what a screen shows.
 */
public final class StudyDriver {

    private static StubServer server;

    private StudyDriver() {
    }

    /** The server the app points at, started here when no test has started one yet. */
    public static synchronized String serverUrl() throws IOException {
        String url = System.getProperty(BaseUrls.LOCAL_SERVER_PROPERTY);
        if (url == null) {
            server = new StubServer().start(0);
            url = "http://127.0.0.1:" + server.getPort();
            System.setProperty(BaseUrls.LOCAL_SERVER_PROPERTY, url);
        }
        return url;
    }

    /** What the server holds (to give it state no app screen makes, e.g. a teacher's comment). */
    public static stubs.server.DataStore store() throws IOException {
        serverUrl();
        return server.getStore();
    }

    /** zhangsan (u1001), the seed's student, held by UserSession as the login holds him. */
    public static User loginStudent() throws IOException {
        serverUrl();
        JsonObject reply = call("megrez.user.login", "loginUsername", "zhangsan", "password", "123456");
        User user = new com.google.gson.Gson().fromJson(reply.get("data"), User.class);
        UserSession.getInstance().setCurrentUser(user);
        return user;
    }

    /** Calls a router method of the server directly (to read what it now holds). */
    public static JsonObject call(String method, String... params) throws IOException {
        StringBuilder form = new StringBuilder("method=" + method + "&format=json");
        for (int i = 0; i < params.length; i += 2) {
            form.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl() + "/megrez/router").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        OutputStream out = connection.getOutputStream();
        out.write(form.toString().getBytes("UTF-8"));
        out.close();
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            body.write(buffer, 0, n);
        }
        return JsonParser.parseString(body.toString("UTF-8")).getAsJsonObject();
    }

    /**
     * Answers the seed paper's questions as the question screens record them: the single choice,
     * judgement and multi-choice right, both blanks right, the essay, and the composite's two
     * sub-questions with the first right and the second wrong (85 of 100).
     */
    public static void answerEachType(List<PaperQuestionEntity> questions) {
        for (PaperQuestionEntity question : questions) {
            int type = question.getQuestionType();
            if (type == QuestionTypeEnum.SingleSelection.getValue() || type == QuestionTypeEnum.Judgement.getValue()) {
                question.getOptions().get(0).setChecked(true);
            } else if (type == QuestionTypeEnum.MultiSelection.getValue()) {
                question.getOptions().get(0).setChecked(true);
                question.getOptions().get(2).setChecked(true);
            } else if (type == QuestionTypeEnum.BlankFilling.getValue()) {
                HashMap<Integer, String> blanks = new HashMap<Integer, String>();
                blanks.put(1, "负债");
                blanks.put(2, "净资产");
                question.setUserBlankFillingAnswer(blanks);
            } else if (type == QuestionTypeEnum.EssayQuestion.getValue()) {
                question.setUserShortAnswer("资产等于负债加所有者权益。");
            } else if (type == QuestionTypeEnum.Composite.getValue()) {
                for (PaperQuestionEntity sub : question.getsubquestionList()) {
                    sub.getOptions().get(0).setChecked(true);
                }
            }
        }
    }

    /**
     * Robolectric draws no frames, so a smooth scroll (a pager moved by a tab or an answer) is run
     * here frame by frame, as drawing would: the clock moves on and each view computes its scroll.
     */
    public static void settle(Activity activity) {
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            computeScroll(activity.getWindow().getDecorView());
        }
    }

    private static void computeScroll(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                computeScroll(group.getChildAt(i));
            }
        }
    }

    /** The course detail of cv1 as the course list opens it. */
    public static Intent courseIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityStudyDetail.class);
        intent.putExtra("courseVersionId", "cv1");
        intent.putExtra("courseName", "会计学原理");
        intent.putExtra("courseImagePath", "");
        return intent;
    }

    /**
     * The course detail of cv1 on the tab a touch chose, once that tab's list has rows and the
     * pager has settled.
     */
    public static ActivityStudyDetail courseTab(String tab, int listId) throws InterruptedException {
        final ActivityStudyDetail activity = start(ActivityStudyDetail.class, courseIntent());
        await(() -> shows(activity, "第一章 总论"));
        ScreenDriver.tap(ScreenDriver.viewWithText(activity, tab));
        final ViewGroup list = (ViewGroup) activity.findViewById(listId);
        await(() -> list.getChildCount() > 0);
        settle(activity);
        return activity;
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Idles the main looper until the condition holds (replies come back on it), at most 30 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** Whether a shown text view (or one inside a list row) shows the text. */
    public static boolean shows(Activity activity, String text) {
        for (String shown : ScreenDriver.visibleTexts(activity)) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
