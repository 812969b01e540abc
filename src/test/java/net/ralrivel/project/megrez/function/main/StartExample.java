package net.ralrivel.project.megrez.function.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.io.File;
import java.time.Duration;

import net.ralrivel.project.megrez.function.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start example: starts the stand-in server, starts the app from its launcher under
 * Robolectric, logs in with the seeded account given on the command line, and for each screen
 * prints its visible texts and saves target/screens/NN-name.png.
 * <pre>
 * mvn -q test-compile exec:java -Dexec.classpathScope=test \
 *     -Dexec.mainClass=net.ralrivel.project.megrez.function.main.StartExample -Dexec.args="zhangsan 123456"
 * </pre>
 * (or {@code mvn -q test -Dtest=StartExample -Dstart.user=zhangsan -Dstart.password=123456}).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    public static void main(String[] args) {
        if (args.length >= 2) {
            System.setProperty("start.user", args[0]);
            System.setProperty("start.password", args[1]);
        }
        Result result = JUnitCore.runClasses(StartExample.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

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
        Activity main = StartDriver.startFrom(StartDriver.awaitNextStarted(10000), login);
        StartDriver.settle(500);
        show("03-main", main);

        ((MainTabActivity) main).getSlideMenu().showMenu(false);
        StartDriver.settle(300);
        show("04-main-menu", main);
    }
}
