package net.ralrivel.project.megrezlib.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.megrezlib.entity.CommonEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The response handlers against a local server: code 0 with data, a server error code, a body
 * that is not JSON, an HTTP error with a body, and no server at all.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestSenderTest {

    private HttpServer server;
    private String baseUrl;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        answer("/ok", "{\"code\":0,\"msg\":\"成功\",\"data\":[{\"name\":\"张三\"},{\"name\":\"李四\"}]}");
        answer("/entity", "{\"code\":0,\"msg\":\"成功\",\"data\":{\"code\":\"c1\"}}");
        answer("/error", "{\"code\":1001,\"msg\":\"密码错误\"}");
        answer("/html", "<html>502</html>");
        answer("/down", 500, "<html>500</html>");
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void answer(String path, final String body) {
        answer(path, 200, body);
    }

    private void answer(String path, final int status, final String body) {
        server.createContext(path, exchange -> {
            byte[] bytes = body.getBytes("UTF-8");
            exchange.sendResponseHeaders(status, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        });
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    static class Named {
        String name;
    }

    static class Recorder implements ApiCallback {
        ApiResponse response;
        Object data;
        boolean failed;

        @Override
        public void onSuccess(String url, Map<String, String> params, ApiResponse response, Object data) {
            this.response = response;
            this.data = data;
        }

        @Override
        public void onFailure(String url, ApiResponse response) {
            this.response = response;
            this.failed = true;
        }
    }

    private Recorder postSync(String path) {
        Recorder recorder = new Recorder();
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "megrez.user.login");
        RequestSender.postSyncWithToken(baseUrl + path, "megrez.user.login", params, recorder, new TypeToken<List<Named>>() {});
        return recorder;
    }

    @Test
    public void codeZeroParsesData() {
        Recorder recorder = postSync("/ok");
        assertEquals(0, recorder.response.code);
        List<?> users = (List<?>) recorder.data;
        assertEquals("李四", ((Named) users.get(1)).name);

        Recorder entity = new Recorder();
        RequestSender.postSyncWithClass(baseUrl + "/entity", "m", new HashMap<String, String>(), entity, CommonEntity.class);
        assertEquals("c1", ((CommonEntity) entity.data).getCode());
    }

    @Test
    public void serverCodeComesBackWithoutData() {
        Recorder recorder = postSync("/error");
        assertTrue(!recorder.failed);
        assertEquals(1001, recorder.response.code);
        assertNull(recorder.data);
    }

    @Test
    public void bodyThatIsNotJsonFails() {
        Recorder recorder = postSync("/html");
        assertTrue(recorder.failed);
    }

    @Test
    public void noServerIsTransportFailure99() throws Exception {
        ServerSocket socket = new ServerSocket(0);
        int freePort = socket.getLocalPort();
        socket.close();
        Recorder recorder = new Recorder();
        RequestSender.postSyncWithToken("http://127.0.0.1:" + freePort + "/x", "m", null, recorder, new TypeToken<List<Named>>() {});
        assertTrue(recorder.failed);
        assertEquals(99, recorder.response.code);
    }

    /** A handler on the main looper that keeps a copy of each message it gets. */
    private static Handler recording(final List<Message> received) {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                received.add(Message.obtain(msg));
            }
        };
    }

    @Test
    public void rawTextHandlerGetsAFailureWithABodyAsFailed() throws Exception {
        List<Message> received = new ArrayList<Message>();
        RequestSender.requestWithHandler(1, baseUrl + "/down", new HashMap<String, String>(), recording(received));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        assertEquals(-1, received.get(0).arg2);
    }

    @Test
    public void handlerGetsCodeAndParsedEntityOrMessage() throws Exception {
        List<Message> received = new ArrayList<Message>();
        Handler handler = recording(received);
        RequestSender.requestWithHandlerClass(0, baseUrl + "/entity", 589858, new HashMap<String, String>(), handler, CommonEntity.class);
        RequestSender.requestWithHandlerToken(0, baseUrl + "/error", 589825, new HashMap<String, String>(), handler, new TypeToken<List<Named>>() {});
        long end = System.currentTimeMillis() + 10000;
        while (received.size() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(2, received.size());
        for (Message msg : received) {
            if (msg.arg1 == 589858) {
                assertEquals(0, msg.arg2);
                assertEquals("c1", ((CommonEntity) msg.obj).getCode());
            } else {
                assertEquals(1001, msg.arg2);
                assertEquals("密码错误", msg.obj);
            }
        }
    }
}
