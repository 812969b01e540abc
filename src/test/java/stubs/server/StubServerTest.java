package stubs.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The backend stand-in over real HTTP, sent the way the app's HttpRequestHelper/RequestSender and
 * uploader send: a form POST to the router with the fixed fields, a multipart upload, a file GET.
 */
public class StubServerTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer().start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void loginChecksThePassword() throws Exception {
        JsonObject right = call("megrez.user.login", "loginUsername", "zhangsan", "password", "123456", "appType", "2");
        assertEquals(0, right.get("code").getAsInt());
        JsonObject user = right.getAsJsonObject("data");
        assertEquals("u1001", user.get("userId").getAsString());
        assertEquals("会计系", user.get("orgaName").getAsString());
        assertEquals(1, user.get("unreadNoticeCount").getAsInt());
        assertEquals(10, user.get("appVersionCode").getAsInt());
        assertFalse(user.has("password"));

        JsonObject wrong = call("megrez.user.login", "loginUsername", "zhangsan", "password", "nope", "appType", "2");
        assertEquals(1002, wrong.get("code").getAsInt());
        assertEquals("密码错误", wrong.get("msg").getAsString());
        assertEquals(1001, call("megrez.user.login", "loginUsername", "nobody", "password", "x").get("code").getAsInt());
    }

    @Test
    public void uploadedFileIsServedAtItsUrl() throws Exception {
        byte[] content = "voice-bytes".getBytes(StandardCharsets.UTF_8);
        String boundary = "----stubboundary";
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"modelName\"\r\n\r\nnotice\r\n"
                + "--" + boundary + "\r\nContent-Disposition: form-data; name=\"asyCode\"\r\n\r\nA1\r\n"
                + "--" + boundary + "\r\nContent-Disposition: form-data; name=\"uploadFile\"; filename=\"n1.amr\"\r\n"
                + "Content-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(content);
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        JsonObject reply = parse(send(server.getUploadUrl(), "multipart/form-data; boundary=" + boundary, body.toByteArray()));
        JsonObject data = reply.getAsJsonObject("data");
        assertEquals("A1", data.get("asyCode").getAsString());

        HttpURLConnection get = (HttpURLConnection) new URL(server.getFileUrl() + data.get("attachUrl").getAsString()).openConnection();
        assertEquals(200, get.getResponseCode());
        assertArrayEquals(content, read(get.getInputStream()));
    }

    /** A router call as the app makes it: its parameters plus the fixed fields, form-encoded. */
    private JsonObject call(String method, String... keyValues) throws Exception {
        Map<String, String> params = new LinkedHashMap<String, String>();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        params.put("appKey", "00000001");
        params.put("method", method);
        params.put("format", "json");
        params.put("v", "1.0");
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000L));
        params.put("tenantCode", "cjjskjdx");
        params.put("deviceId", "test-device");
        params.put("anonymousId", "00000000-0000-0000-0000-000000000000");
        params.put("sign", "unchecked");
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return parse(send(server.getRouterUrl(), "application/x-www-form-urlencoded; charset=UTF-8",
                form.toString().getBytes(StandardCharsets.UTF_8)));
    }

    private static byte[] send(String url, String contentType, byte[] body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", contentType);
        OutputStream out = connection.getOutputStream();
        out.write(body);
        out.close();
        return read(connection.getInputStream());
    }

    private static JsonObject parse(byte[] body) {
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
