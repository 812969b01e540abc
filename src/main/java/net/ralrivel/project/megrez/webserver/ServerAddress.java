package net.ralrivel.project.megrez.webserver;

/**
 * 本地视频服务的地址：只在本机回环地址上监听，端口在服务启动时选定（启动前为 0）。
 */
public class ServerAddress {

    public static final String HOST = "localhost";

    public static volatile int PORT = 0;
}
