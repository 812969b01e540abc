package net.ralrivel.project.megrez.function;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.easemob.chatuidemo.domain.User;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.megrez.config.BaseUrls;
import net.ralrivel.project.megrez.global.UserSession;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/**
 * Drives the exams branch's screens for their tests: the stand-in server (one for the JVM: the app
 * resolves its addresses once), the signed-in student, replies awaited on the main looper, and
 * what a screen shows.
 */
public final class ScreenDriver {

    private ScreenDriver() {
    }

    /** Starts the stand-in server unless one is already named by the local-server setting. */
    public static synchronized void server() throws IOException {
        if (System.getProperty(BaseUrls.LOCAL_SERVER_PROPERTY) == null) {
            StubServer server = new StubServer().start(0);
            System.setProperty(BaseUrls.LOCAL_SERVER_PROPERTY, "http://127.0.0.1:" + server.getPort());
        }
    }

    /** The seed's student zhangsan, held as the app holds the signed-in user. */
    public static User signInStudent() {
        User user = new User();
        user.setUserId("u1001");
        user.setUsername("zhangsan");
        user.setLoginUsername("zhangsan");
        user.setRealName("张三");
        user.setRoleCode(4);
        UserSession.getInstance().setCurrentUser(user);
        return user;
    }

    /** Starts the activity from the intent its caller builds. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Idles the main looper until the activity shows the text (a reply came in), at most 30 s. */
    public static boolean awaitText(Activity activity, String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (visibleTexts(activity).contains(text)) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Idles the main looper until the condition holds (a reply or a load came in), at most 30 s. */
    public static boolean await(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Idles the main looper until the app starts another activity; returns its intent. */
    public static Intent awaitNextStarted() throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /**
     * Touches the view where it is drawn, as a finger would: down and up at its centre, sent to its
     * window's root, then lets the clock run past the pressed state, after which a list runs a row's
     * click, and past the double-tap timeout, after which a gesture detector confirms a single tap. Fails when the view has no size or lies outside its window; whatever is on top at that
     * point gets the touch.
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        if (view.getWidth() == 0 || view.getHeight() == 0 || !view.isShown()
                || x >= root.getWidth() || y >= root.getHeight() || x < 0 || y < 0) {
            throw new AssertionError("can't be touched (" + view.getWidth() + "x" + view.getHeight()
                    + " at " + at[0] + "," + at[1] + " in " + root.getWidth() + "x" + root.getHeight() + "): " + view);
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        root.dispatchTouchEvent(down);
        down.recycle();
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(up);
        up.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(
                Math.max(ViewConfiguration.getPressedStateDuration(), ViewConfiguration.getDoubleTapTimeout()) + 50));
    }

    /** The texts of the shown text views, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<String>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** The first shown view with that text. */
    public static View viewWithText(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
