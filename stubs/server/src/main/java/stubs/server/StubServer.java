package stubs.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the school's backend server, which can't be had: it serves the three addresses
 * the app talks to, on a loopback port, from the seed data in stubs/server/seed.json:
 * <ul>
 * <li>the router ({@link #getRouterUrl()}, ".../megrez/router?"): GET or POST
 * x-www-form-urlencoded, dispatched on the `method` parameter by {@link Router};</li>
 * <li>the upload URLs ({@link #getUploadUrl()}, {@link #getHomeworkUploadUrl()}, ".../uploadFile.do"):
 * multipart, answering the stored file's relative URL;</li>
 * <li>the file URL ({@link #getFileUrl()}, ".../files/"): GET of uploaded and seed files by that
 * relative URL (avatars, attachments, voice, video playlists and segments).</li>
 * </ul>
 * Tests start it in-process with {@code new StubServer().start(0)}; by hand:
 * {@code java stubs.server.StubServer [port] [seed.json]}.
 */
public class StubServer {

    private final DataStore store;

    private final Router router;

    private HttpServer server;

    private ExecutorService executor;

    public StubServer() throws IOException {
        this(defaultSeed());
    }

    public StubServer(File seedFile) throws IOException {
        store = DataStore.load(seedFile);
        router = new Router(store);
        UserMethods.register(router);
        VerifyCodeMethods.register(router);
        SettingMethods.register(router);
        AreaMethods.register(router);
        BarcodeMethods.register(router);
        TeamMethods.register(router);
        ContactMethods.register(router);
        StudyMethods.register(router);
        HomeworkMethods.register(router);
        DiscussionMethods.register(router);
        ThesisMethods.register(router);
        NoticeMethods.register(router);
        ExamMethods.register(router);
        EducationalMethods.register(router);
        DiscoveryMethods.register(router);
        ReceiverMethods.register(router);
    }

    /** Starts on the given loopback port; 0 picks a free one (see {@link #getPort()}). */
    public StubServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new Dispatcher());
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
        synchronized (store) {
            store.object("server").addProperty("fileUrl", getFileUrl());
        }
        return this;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public Router getRouter() {
        return router;
    }

    public DataStore getStore() {
        return store;
    }

    public String getRouterUrl() {
        return base() + "/megrez/router?";
    }

    public String getUploadUrl() {
        return base() + "/megrez/app/uploadFile.do";
    }

    public String getHomeworkUploadUrl() {
        return base() + "/megrez/homework/uploadFile.do";
    }

    public String getFileUrl() {
        return base() + "/files/";
    }

    /** The last verify code "sent by SMS" to the mobile (what the user would read on the phone). */
    public String getSentCode(String mobile) {
        synchronized (store) {
            return store.verifyCodes.lastCode(mobile);
        }
    }

    private String base() {
        return "http://127.0.0.1:" + getPort();
    }

    private static File defaultSeed() {
        String path = System.getProperty("stubs.server.seed");
        if (path != null) {
            return new File(path);
        }
        File dir = new File("").getAbsoluteFile();
        // Looks upward from the working directory for the checkout's stubs/server/seed.json.
        while (dir != null) {
            File seed = new File(dir, "stubs/server/seed.json");
            if (seed.isFile()) {
                return seed;
            }
            dir = dir.getParentFile();
        }
        return new File("stubs/server/seed.json");
    }

    private class Dispatcher implements HttpHandler {

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                String path = exchange.getRequestURI().getPath();
                if (path.endsWith("/router")) {
                    Map<String, String> params = new HashMap<String, String>();
                    parseForm(exchange.getRequestURI().getRawQuery(), params);
                    if ("POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                        parseForm(new String(readBody(exchange), StandardCharsets.UTF_8), params);
                    }
                    send(exchange, 200, "application/json;charset=UTF-8", router.dispatch(params).getBytes(StandardCharsets.UTF_8));
                } else if (path.endsWith("/uploadFile.do")) {
                    String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
                    Multipart multipart = Multipart.parse(contentType == null ? "" : contentType, readBody(exchange));
                    parseForm(exchange.getRequestURI().getRawQuery(), multipart.fields);
                    String area = path.substring(0, path.length() - "/uploadFile.do".length());
                    area = area.substring(area.lastIndexOf('/') + 1);
                    send(exchange, 200, "application/json;charset=UTF-8", upload(area, multipart).getBytes(StandardCharsets.UTF_8));
                } else if (path.startsWith("/files/")) {
                    byte[] content = store.getFile(path.substring("/files/".length()));
                    if (content == null) {
                        send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    } else {
                        send(exchange, 200, contentType(path), content);
                    }
                } else {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(exchange, 500, "application/json;charset=UTF-8", Router.reply(500, String.valueOf(e), null).getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /**
     * Keeps the uploaded file under upload/&lt;model&gt;/&lt;day&gt;/&lt;id&gt;.&lt;ext&gt; (model: the
     * `modelName` field, else the upload URL's area, "app" or "homework") and answers its relative
     * URL as attachUrl (and thumbnail), with the caller's asyCode to match the reply to its file.
     */
    private String upload(String area, Multipart multipart) {
        if (multipart.fileContent == null) {
            return Router.reply(1, "没有上传文件", null);
        }
        String model = multipart.fields.get("modelName");
        if (model == null || model.isEmpty()) {
            model = area;
        }
        String name = multipart.fileName;
        int dot = name.lastIndexOf('.');
        String extension = dot >= 0 ? name.substring(dot).toLowerCase() : "";
        synchronized (store) {
            String id = store.newId("f");
            String url = "upload/" + model + "/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/" + id + extension;
            store.putFile(url, multipart.fileContent);
            JsonObject upload = new JsonObject();
            upload.addProperty("id", id);
            upload.addProperty("attachUrl", url);
            upload.addProperty("thumbnail", url);
            upload.addProperty("attachName", name);
            upload.addProperty("attachSize", multipart.fileContent.length);
            upload.addProperty("fileField", multipart.fileField);
            upload.addProperty("modelName", model);
            upload.addProperty("asyCode", multipart.fields.get("asyCode"));
            upload.addProperty("userId", multipart.fields.get("userId"));
            upload.addProperty("username", multipart.fields.get("username"));
            upload.addProperty("homeworkId", multipart.fields.get("homeworkId"));
            upload.addProperty("createTime", DataStore.now());
            store.add("uploads", upload);
            return Router.reply(0, "上传成功", upload);
        }
    }

    private static void parseForm(String form, Map<String, String> params) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int equals = pair.indexOf('=');
            String key = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "UTF-8");
            String value = equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8");
            params.put(key, value);
        }
    }

    private static byte[] readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String contentType(String path) {
        String lower = path.toLowerCase();
        if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (lower.endsWith(".m3u8")) {
            return "application/vnd.apple.mpegurl";
        } else if (lower.endsWith(".ts")) {
            return "video/mp2t";
        } else if (lower.endsWith(".mp4")) {
            return "video/mp4";
        } else if (lower.endsWith(".amr")) {
            return "audio/amr";
        } else if (lower.endsWith(".mp3")) {
            return "audio/mpeg";
        } else if (lower.endsWith(".pdf")) {
            return "application/pdf";
        } else if (lower.endsWith(".txt")) {
            return "text/plain;charset=UTF-8";
        }
        return "application/octet-stream";
    }

    /** Runs the stand-in until the process is stopped: {@code [port (default 8090)] [seed.json]}. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        StubServer stub = args.length > 1 ? new StubServer(new File(args[1])) : new StubServer();
        stub.start(port);
        System.out.println("[stub server] router " + stub.getRouterUrl());
        System.out.println("[stub server] upload " + stub.getUploadUrl() + " , " + stub.getHomeworkUploadUrl());
        System.out.println("[stub server] files  " + stub.getFileUrl());
    }
}
