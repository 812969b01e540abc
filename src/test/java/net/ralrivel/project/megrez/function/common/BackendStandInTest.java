package net.ralrivel.project.megrez.function.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.easemob.chatuidemo.domain.User;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.megrez.config.BaseUrls;
import net.ralrivel.project.megrez.entity.CommonAttachDataEntity;
import com.google.gson.reflect.TypeToken;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.EnvironmentConfig;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/**
 * The app's own request helper against the stand-in backend: login with a right and a wrong
 * password, and an upload whose returned address then serves the file.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendStandInTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer().start(0);
        System.setProperty(BaseUrls.LOCAL_SERVER_PROPERTY, "http://127.0.0.1:" + server.getPort());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void loginChecksThePassword() throws Exception {
        List<Message> replies = new ArrayList<Message>();
        HttpRequestHelper.request(ApiMethods.USER_LOGIN, AppConstants.apiVersion, login("123456"), recorder(replies), 589825, new TypeToken<User>() {});
        HttpRequestHelper.request(ApiMethods.USER_LOGIN, AppConstants.apiVersion, login("nope"), recorder(replies), 589826, new TypeToken<User>() {});
        waitFor(replies, 2);

        Message right = find(replies, 589825);
        assertEquals(0, right.arg2);
        assertEquals("u1001", ((User) right.obj).getUserId());
        Message wrong = find(replies, 589826);
        assertEquals(1002, wrong.arg2);
        assertEquals("密码错误", wrong.obj);
    }

    @Test
    public void uploadedFileIsServedAtItsAddress() throws Exception {
        byte[] content = "voice data".getBytes(StandardCharsets.UTF_8);
        File file = File.createTempFile("voice", ".amr");
        FileOutputStream out = new FileOutputStream(file);
        out.write(content);
        out.close();
        Map<String, String> params = new HashMap<String, String>();
        params.put("modelName", "notice");
        List<Message> replies = new ArrayList<Message>();

        HttpRequestHelper.uploadFile(EnvironmentConfig.getInstance().getImUrl(), recorder(replies), 589860, "uploadFile", file, params, CommonAttachDataEntity.class);
        waitFor(replies, 1);

        String attachUrl = ((CommonAttachDataEntity) replies.get(0).obj).getAttachUrl();
        InputStream in = new URL(EnvironmentConfig.getInstance().getApiBaseUrl() + attachUrl).openStream();
        ByteArrayOutputStream read = new ByteArrayOutputStream();
        for (int b; (b = in.read()) >= 0; ) {
            read.write(b);
        }
        in.close();
        assertArrayEquals(content, read.toByteArray());
    }

    private static Map<String, String> login(String password) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("loginUsername", "zhangsan");
        params.put("password", password);
        params.put("appType", "2");
        return params;
    }

    private static Handler recorder(final List<Message> messages) {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(Message.obtain(msg));
            }
        };
    }

    private static Message find(List<Message> messages, int code) {
        for (Message message : messages) {
            if (message.arg1 == code) {
                return message;
            }
        }
        throw new AssertionError("no reply for " + code);
    }

    private static void waitFor(List<?> results, int count) throws InterruptedException {
        for (int i = 0; i < 400 && results.size() < count; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertEquals(count, results.size());
    }
}
