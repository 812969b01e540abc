package net.ralrivel.project.megrez.function.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.megrez.config.BaseUrls;
import net.ralrivel.project.megrez.function.ScreenDriver;
import net.ralrivel.project.megrez.function.login.LoginActivity;
import net.ralrivel.project.megrez.global.EnvironmentConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/**
 * Drives the app's start the way a user does, for the start tests and the README's start example:
 * the stand-in server, the launcher, the login form, and what each screen shows.
 */
final class StartDriver {

    private static StubServer server;

    private StartDriver() {
    }

    /**
     * Starts the stand-in server once and points the app's router, file and upload addresses at
     * it. The app resolves its addresses once per process: when another test class resolved them
     * first, the server takes the loopback port they name.
     */
    static synchronized StubServer server() throws IOException {
        if (server == null) {
            server = new StubServer().start(0);
            System.setProperty(BaseUrls.LOCAL_SERVER_PROPERTY, "http://127.0.0.1:" + server.getPort());
            URI router = URI.create(EnvironmentConfig.getInstance().getTenantCode());
            if ("127.0.0.1".equals(router.getHost()) && router.getPort() != server.getPort()) {
                server.stop();
                server = new StubServer().start(router.getPort());
            }
        }
        return server;
    }

    /** Idles the main looper until the app starts another activity; returns its intent. */
    static Intent awaitNextStarted(long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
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

    /** Idles the main looper for a while, letting replies from the server come in. */
    static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Launcher → (splash delay) → the activity the splash opens, started from its intent. */
    static Activity launch() throws InterruptedException {
        return launch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
    }

    /** The splash started with the given intent (as a restart path sends it) → the next screen. */
    static Activity launch(Intent intent) throws InterruptedException {
        Activity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_DELAY));
        return startFrom(awaitNextStarted(1000), splash);
    }

    /** Starts the activity that an intent names (the screen the app asked for). */
    @SuppressWarnings("unchecked")
    static Activity startFrom(Intent intent, Activity previous) {
        if (intent == null) {
            throw new AssertionError("no screen was started after " + previous.getClass().getSimpleName());
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Types into the login form and presses the login button. */
    static void submitLogin(LoginActivity login, String username, String password) {
        ((TextView) login.findViewById(net.ralrivel.project.cjjskjdx.R.id.phoneNumber)).setText(username);
        ((TextView) login.findViewById(net.ralrivel.project.cjjskjdx.R.id.user_pwd)).setText(password);
        login.findViewById(net.ralrivel.project.cjjskjdx.R.id.user_login_bt).performClick();
    }

    /** The texts of the shown text views (buttons and fields included), in layout order. */
    static List<String> visibleTexts(Activity activity) {
        return ScreenDriver.visibleTexts(activity);
    }

    /** The shown text view with the given text. */
    static TextView findText(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<View>();
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : views) {
            if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                return (TextView) view;
            }
        }
        throw new AssertionError("no shown text " + text);
    }

    /** Draws the activity's decor view into a PNG (needs @GraphicsMode(NATIVE)). */
    static File savePng(Activity activity, File dir, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        int width = decor.getWidth() > 0 ? decor.getWidth() : 480;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        return file;
    }
}
