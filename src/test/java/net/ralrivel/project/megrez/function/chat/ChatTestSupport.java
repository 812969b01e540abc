package net.ralrivel.project.megrez.function.chat;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.easemob.chatuidemo.domain.User;

import java.io.IOException;
import java.net.URI;
import java.util.concurrent.Callable;

import net.ralrivel.project.megrez.config.BaseUrls;
import net.ralrivel.project.megrez.global.EnvironmentConfig;
import net.ralrivel.project.megrez.global.UserSession;

import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/**
 * What the chat and contacts tests share: the stand-in server (started once, the app pointed at
 * it), a seeded user signed in as the login screen leaves one (chat account and session user), and
 * idling the main looper until the app has what a test waits for.
 */
public final class ChatTestSupport {

    private static StubServer server;

    private ChatTestSupport() {
    }

    /**
     * The app resolves its addresses once per process: when another test class resolved them
     * first, the server takes the loopback port they name (as the start tests do).
     */
    public static synchronized StubServer server() throws IOException {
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

    /** Signs in a seeded account of the given organisation. */
    public static User signIn(String username, String userId, int roleCode, String orgaId, String orgaCode,
            String orgaName) throws IOException {
        server();
        EMChatManager.getInstance().login(username, "123456", null);
        DemoHXSDKHelper.getInstance(RuntimeEnvironment.getApplication()).setHXId(username);
        User user = new User();
        user.setUsername(username);
        user.setUserId(userId);
        user.setRoleCode(roleCode);
        user.setCurrentRoleCode(roleCode);
        user.setOrgaId(orgaId);
        user.setOrgaCode(orgaCode);
        user.setOrgaName(orgaName);
        UserSession.getInstance().setCurrentUser(user);
        return user;
    }

    /** Seed user zhangsan (u1001, student of 会计系 001001). */
    public static User signIn() throws IOException {
        return signIn("zhangsan", "u1001", 4, "o2", "001001", "会计系");
    }

    /** The signed-in chat account and that account become friends: the request, and its acceptance by the other. */
    public static void befriend(String username) throws Exception {
        String me = EMChatManager.getInstance().getCurrentUser();
        EMContactManager.getInstance().addContact(username, "");
        EMChatManager.getInstance().login(username, "123456", null);
        EMChatManager.getInstance().acceptInvitation(me);
        EMChatManager.getInstance().login(me, "123456", null);
    }

    /** Idles the main looper (replies from the server and worker threads come back on it) until done holds, at most a few seconds. */
    public static boolean await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
