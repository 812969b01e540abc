package net.ralrivel.project.megrez.function;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.easemob.chatuidemo.domain.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.megrez.config.BaseUrls;
import net.ralrivel.project.megrez.global.UserSession;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/**
 * Drives the profile, settings, password and scan screens for their tests: one stand-in server
 * for all, a seeded user held by UserSession as after login, and the screens the app starts.
 */
public final class ProfileDriver {

    private static StubServer server;

    private ProfileDriver() {
    }

    /** Starts the stand-in server once and points the app's addresses at it. */
    public static synchronized StubServer server() throws IOException {
        if (server == null) {
            server = new StubServer().start(0);
            System.setProperty(BaseUrls.LOCAL_SERVER_PROPERTY, "http://127.0.0.1:" + server.getPort());
        }
        return server;
    }

    /** The seeded user zhangsan (u1001) as the session's current user. */
    public static User loginZhangsan() throws IOException {
        return login("u1001", "zhangsan", "13800000001", 4);
    }

    /** A seeded user as the session's current user, as the app holds one after login. */
    public static User login(String userId, String username, String mobile, int roleCode) throws IOException {
        server();
        User user = new User();
        user.setUserId(userId);
        user.setUsername(username);
        user.setMobile(mobile);
        user.setRoleCode(roleCode);
        UserSession.getInstance().setCurrentUser(user);
        return user;
    }

    /** Types into a text field of the activity. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** A field of the seeded data as the server now holds it. */
    public static String held(String collection, String field, String value, String wanted) throws IOException {
        return stubs.server.DataStore.text(server().getStore().find(collection, field, value), wanted);
    }

    /** Idles the main looper until the condition holds or 5 s pass; false on timeout. */
    public static boolean await(Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** The next activity the app started (idling until one is), or null after 5 s. */
    public static Intent nextStarted() throws Exception {
        final Intent[] next = new Intent[1];
        await(new Condition() {
            public boolean holds() {
                next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    /** Starts the activity an intent names, as the app asked for it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** The texts of the shown text views, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<String>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public interface Condition {
        boolean holds() throws Exception;
    }
}
