package net.ralrivel.project.megrez.webserver;

/**
 * 本地视频服务的接口路径与就绪状态。
 */
public class ApiPaths {

    /**
     * 取播放地址：参数 courseVersionId、resourceId、videoId、videoPath，回复可播放的 m3u8 位置
     * （已缓存的视频为本地文件路径，否则为服务器上的 m3u8 地址）。
     */
    public static final String M3U8_PATH = "/video/m3u8";

    private static volatile boolean serverReady;

    /**
     * 服务已在 ServerAddress.PORT 上监听时为 true。
     */
    public static boolean isServerReady() {
        return serverReady;
    }

    static void setServerReady(boolean ready) {
        serverReady = ready;
    }
}
