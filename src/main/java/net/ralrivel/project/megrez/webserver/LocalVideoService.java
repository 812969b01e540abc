package net.ralrivel.project.megrez.webserver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.megrez.dictionary.DownloadStateEnum;
import net.ralrivel.project.megrez.entity.StudyCourseVideoListEntity;
import net.ralrivel.project.megrez.storage.db.VideoDao;

/**
 * 本地视频服务：在本机回环地址上提供 ApiPaths.M3U8_PATH，为播放器给出视频的可播放位置。
 * 已缓存完成的视频回复本地 m3u8 文件路径，否则回复服务器上的 m3u8 地址（HttpHelper.resolveUrl）。
 * 开始播放时由课程详情启动，退出登录时由 AppContext 停止。
 */
public class LocalVideoService extends Service {

    private static final String TAG = "LocalVideoService";

    private ServerSocket serverSocket;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            serverSocket = new ServerSocket(0, 16, InetAddress.getByName(ServerAddress.HOST));
            ServerAddress.PORT = serverSocket.getLocalPort();
            Thread acceptThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    serve(serverSocket);
                }
            }, TAG);
            acceptThread.setDaemon(true);
            acceptThread.start();
            ApiPaths.setServerReady(true);
        } catch (IOException e) {
            Log.e(TAG, "本地视频服务启动失败", e);
        }
    }

    @Override
    public void onDestroy() {
        ApiPaths.setServerReady(false);
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException e) {
                Log.e(TAG, e.toString());
            }
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void serve(ServerSocket socket) {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                try {
                    handle(client);
                } finally {
                    client.close();
                }
            } catch (IOException e) {
                if (!socket.isClosed()) {
                    Log.e(TAG, e.toString());
                }
            } catch (RuntimeException e) {
                Log.e(TAG, e.toString());
            }
        }
    }

    private void handle(Socket client) throws IOException {
        InputStream in = client.getInputStream();
        String head = readHead(in);
        String[] lines = head.split("\r\n");
        String[] requestLine = lines[0].split(" ");
        String target = requestLine.length > 1 ? requestLine[1] : "/";
        int contentLength = 0;
        for (String line : lines) {
            if (line.toLowerCase().startsWith("content-length:")) {
                contentLength = Integer.parseInt(line.substring("content-length:".length()).trim());
            }
        }
        Map<String, String> params = new HashMap<String, String>();
        int query = target.indexOf('?');
        String path = query < 0 ? target : target.substring(0, query);
        if (query >= 0) {
            parseForm(target.substring(query + 1), params);
        }
        byte[] body = new byte[contentLength];
        int read = 0;
        while (read < contentLength) {
            int n = in.read(body, read, contentLength - read);
            if (n < 0) {
                break;
            }
            read += n;
        }
        parseForm(new String(body, 0, read, "UTF-8"), params);

        int status = 200;
        String reply;
        if (ApiPaths.M3U8_PATH.equals(path)) {
            reply = findPlayablePath(params.get("courseVersionId"), params.get("resourceId"),
                    params.get("videoId"), params.get("videoPath"));
            if (reply.length() == 0) {
                status = 404;
            }
        } else {
            status = 404;
            reply = "";
        }
        byte[] bytes = reply.getBytes("UTF-8");
        OutputStream out = client.getOutputStream();
        out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found") + "\r\n"
                + "Content-Type: text/plain; charset=UTF-8\r\n"
                + "Content-Length: " + bytes.length + "\r\n"
                + "Connection: close\r\n\r\n").getBytes("UTF-8"));
        out.write(bytes);
        out.flush();
    }

    /**
     * 已缓存完成且本地文件存在时为本地 m3u8 路径，否则为服务器 m3u8 地址；都没有时为空串。
     */
    String findPlayablePath(String courseVersionId, String resourceId, String videoId, String videoPath) {
        try {
            StudyCourseVideoListEntity video = new VideoDao(this).findVideo(videoId, resourceId, courseVersionId);
            if (video != null && video.getDownloadState() == DownloadStateEnum.Succeed.getValue()
                    && video.getLocalPath() != null && new File(video.getLocalPath()).exists()) {
                return video.getLocalPath();
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return HttpHelper.resolveUrl(videoPath);
    }

    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        int b;
        while ((b = in.read()) != -1) {
            head.write(b);
            // 头部以空行（\r\n\r\n）结束
            boolean expected = (matched % 2 == 0) ? b == '\r' : b == '\n';
            matched = expected ? matched + 1 : (b == '\r' ? 1 : 0);
            if (matched == 4) {
                break;
            }
        }
        return head.toString("UTF-8");
    }

    private static void parseForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.length() == 0) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }
}
