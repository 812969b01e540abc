package net.ralrivel.project.megrez.function.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.easemob.chatuidemo.domain.User;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.megrez.config.BaseUrls;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrezlib.entity.CommonEntity;
import net.ralrivel.project.megrezlib.http.ApiCallback;
import net.ralrivel.project.megrezlib.http.ApiResponse;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The request helper's call forms reach the router named by the megrez.server.url setting as one
 * form with the fixed fields, and hand the reply's data back; uploads go multipart to the upload
 * address. A small server on 127.0.0.1 records each request.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestHelperTest {

    private static HttpServer server;
    private static final List<String> paths = new ArrayList<String>();
    private static final List<String> bodies = new ArrayList<String>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = read(exchange.getRequestBody());
            String query = exchange.getRequestURI().getRawQuery();
            synchronized (paths) {
                paths.add(exchange.getRequestURI().getPath());
                bodies.add(query != null && query.contains("method=") ? query : body);
            }
            byte[] reply = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"code\":0,\"message\":\"done\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            OutputStream out = exchange.getResponseBody();
            out.write(reply);
            out.close();
        });
        server.start();
        System.setProperty(BaseUrls.LOCAL_SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(BaseUrls.LOCAL_SERVER_PROPERTY);
        server.stop(0);
    }

    @Before
    public void clear() {
        synchronized (paths) {
            paths.clear();
            bodies.clear();
        }
        UserSession.getInstance().setCurrentUser(null);
    }

    @Test
    public void handlerFormsPostTheFixedFieldsToTheRouter() throws Exception {
        User user = new User();
        user.setUserId("u1001");
        UserSession.getInstance().setCurrentUser(user);
        List<Message> messages = new ArrayList<Message>();
        Handler handler = recorder(messages);
        Map<String, String> params = new HashMap<String, String>();
        params.put("resId", "n1");

        HttpRequestHelper.request(ApiMethods.signNotice, AppConstants.apiVersion, params, handler, 589831, CommonEntity.class);
        HttpRequestHelper.request(ApiMethods.noticeList, AppConstants.apiVersionV2, params, handler, 589827,
                new TypeToken<Map<String, Object>>() {});
        waitFor(messages, 2);

        assertEquals("/megrez/router", paths.get(0));
        Map<String, String> form = sent("megrez.notice.sign");
        assertEquals("megrez.notice.sign", form.get("method"));
        assertEquals("n1", form.get("resId"));
        assertEquals("1.0", form.get("v"));
        assertEquals("json", form.get("format"));
        assertEquals(AppConstants.clientId, form.get("appKey"));
        assertEquals("cjjskjdx", form.get("tenantCode"));
        assertEquals("u1001", form.get("anonymousId"));
        assertNotNull(form.get("timestamp"));
        assertEquals(40, form.get("sign").length());
        assertEquals("2.0", sent("megrez.notice.findNoticeList").get("v"));
        for (Message message : messages) {
            assertEquals(0, message.arg2);
        }
        assertTrue(find(messages, 589831).obj instanceof CommonEntity);
        assertEquals("done", ((Map<?, ?>) find(messages, 589827).obj).get("message"));
    }

    @Test
    public void loginGoesOutWithoutACurrentUser() throws Exception {
        List<Message> messages = new ArrayList<Message>();
        Map<String, String> params = new HashMap<String, String>();
        params.put("loginUsername", "zhangsan");
        params.put("password", "123456");

        HttpRequestHelper.request(ApiMethods.USER_LOGIN, AppConstants.apiVersion, params, recorder(messages), 589825,
                new TypeToken<Map<String, Object>>() {});
        HttpRequestHelper.request(ApiMethods.checkMobile, AppConstants.apiVersion, params, recorder(messages), 589858,
                CommonEntity.class);
        waitFor(messages, 2);

        assertEquals("00000000-0000-0000-0000-000000000000", sent("megrez.user.login").get("anonymousId"));
        assertEquals("00000000-0000-0000-0000-000000000000", sent("megrez.user.isExistedMobile").get("anonymousId"));
    }

    @Test
    public void callbackFormsHandBackTheData() throws Exception {
        final List<Object> results = new ArrayList<Object>();
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(String url, Map<String, String> params, ApiResponse response, Object data) {
                results.add(data);
            }

            @Override
            public void onFailure(String url, ApiResponse response) {
                results.add(response.message);
            }
        };
        Map<String, String> params = new HashMap<String, String>();
        params.put("usernames", "[\"zhangsan\"]");

        HttpRequestHelper.put(ApiMethods.USER_LOGIN, AppConstants.apiVersion, params, callback,
                new TypeToken<Map<String, Object>>() {});
        assertEquals(1, results.size());
        HttpRequestHelper.getWithListener(ApiMethods.findByUsernames, AppConstants.apiVersion, params, callback,
                new TypeToken<Map<String, Object>>() {});
        waitFor(results, 2);

        assertEquals("done", ((Map<?, ?>) results.get(1)).get("message"));
        assertEquals("[\"zhangsan\"]", sent("megrez.user.findByUsernames").get("usernames"));
    }

    @Test
    public void uploadGoesMultipartToTheUploadAddress() throws Exception {
        File file = File.createTempFile("voice", ".amr");
        FileOutputStream out = new FileOutputStream(file);
        out.write("AMR".getBytes(StandardCharsets.UTF_8));
        out.close();
        List<Message> messages = new ArrayList<Message>();
        Map<String, String> params = new HashMap<String, String>();
        params.put("modelName", "notice");

        HttpRequestHelper.uploadFile(System.getProperty(BaseUrls.LOCAL_SERVER_PROPERTY) + "/megrez/app/uploadFile.do",
                recorder(messages), 589861, "uploadFile", file, params, CommonEntity.class);
        waitFor(messages, 1);

        assertEquals("/megrez/app/uploadFile.do", paths.get(0));
        assertTrue(bodies.get(0).contains("name=\"uploadFile\""));
        assertTrue(bodies.get(0).contains("name=\"tenantCode\""));
        assertEquals(589861, messages.get(0).arg1);
        assertTrue(messages.get(0).obj instanceof CommonEntity);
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
        for (int i = 0; i < 200 && results.size() < count; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertEquals(count, results.size());
    }

    private static Map<String, String> sent(String method) throws Exception {
        synchronized (paths) {
            for (String body : bodies) {
                Map<String, String> form = form(body);
                if (method.equals(form.get("method"))) {
                    return form;
                }
            }
        }
        throw new AssertionError("not sent: " + method);
    }

    private static Map<String, String> form(String encoded) throws Exception {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : encoded.split("&")) {
            String[] parts = pair.split("=", 2);
            form.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
        }
        return form;
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
