package net.ralrivel.project.megrez.webserver;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import net.ralrivel.project.megrez.global.EnvironmentConfig;
import net.ralrivel.project.megrezlib.util.StringUtils2;

/**
 * 同步的 HTTP 工具（会阻塞，只能在工作线程调用）。
 */
public class HttpHelper {

    /**
     * 以表单 POST 请求 url，返回回复正文（去掉首尾空白）；非 200 的回复抛出异常。
     */
    public static String request(String url, Map<String, String> params) throws Exception {
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + code + ": " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8").trim();
        } finally {
            connection.disconnect();
        }
    }

    /**
     * 视频地址转成 m3u8 地址：相对地址按文件服务器地址补全；不是 m3u8 的地址无法播放，返回空串。
     */
    public static String resolveUrl(String videoPath) {
        if (StringUtils2.isBlank(videoPath)) {
            return "";
        }
        String url = videoPath.trim();
        if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("/")) {
            url = EnvironmentConfig.getInstance().getApiBaseUrl() + url;
        }
        int query = url.indexOf('?');
        String path = query < 0 ? url : url.substring(0, query);
        return path.endsWith(".m3u8") ? url : "";
    }
}
