package net.ralrivel.project.megrez.function.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.io.File;
import java.time.Duration;

import net.ralrivel.project.megrez.function.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start example: starts the stand-in server, starts the app from its launcher under
 * Robolectric, logs in with the seeded account given on the command line, and for each screen
 * prints its visible texts and saves target/screens/NN-name.png.
 * <pre>
 * mvn -q test -Dtest=StartExample -Dstart.user=zhangsan -Dstart.password=123456
 * </pre>
 * Seeded accounts (stubs/server/seed.json): zhangsan/123456 (student), wanglaoshi/teacher1 (teacher).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    private final File screens = new File("target/screens");

    private void show(String name, Activity activity) throws Exception {
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")");
        for (String text : StartDriver.visibleTexts(activity)) {
            System.out.println("   " + text);
        }
        System.out.println("   -> " + StartDriver.savePng(activity, screens, name).getPath());
    }

    @Test
    public void start() throws Exception {
        String user = System.getProperty("start.user", "zhangsan");
        String password = System.getProperty("start.password", "123456");
        System.out.println("stand-in server on port " + StartDriver.server().getPort());

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show("01-splash", splash);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_DELAY));
        Activity login = StartDriver.startFrom(StartDriver.awaitNextStarted(1000), splash);
        show("02-login", login);

        StartDriver.submitLogin((LoginActivity) login, user, password);
        android.content.Intent next = StartDriver.awaitNextStarted(10000);
        if (next == null) {
            System.out.println("   login refused: " + ShadowToast.getTextOfLatestToast());
            show("03-login-refused", login);
            return;
        }
        Activity main = StartDriver.startFrom(next, login);
        StartDriver.settle(500);
        show("03-main", main);

        ((MainTabActivity) main).getSlideMenu().showMenu(false);
        StartDriver.settle(300);
        show("04-main-menu", main);
    }
}
