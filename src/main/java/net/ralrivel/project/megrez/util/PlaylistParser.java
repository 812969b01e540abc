package net.ralrivel.project.megrez.util;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

/**
 * 解析已下载到本地的 m3u8 播放列表，得到各 ts 分片的完整地址。
 */
public class PlaylistParser {

	/**
	 * 读取本地播放列表，返回其中每个分片的地址（按列表顺序）；相对地址按播放列表地址补全。
	 * 文件读取失败时返回 null。
	 *
	 * @param filePath    本地播放列表文件
	 * @param playlistUrl 播放列表的网络地址
	 */
	public static ArrayList<String> parseTsUrls(String filePath, String playlistUrl) {
		ArrayList<String> urls = new ArrayList<String>();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				// 以#开头的是标签与注释，其余非空行是分片地址
				if (line.length() == 0 || line.startsWith("#")) {
					continue;
				}
				urls.add(resolve(playlistUrl, line));
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return urls;
	}

	private static String resolve(String playlistUrl, String uri) {
		if (playlistUrl == null) {
			return uri;
		}
		try {
			return new URL(new URL(playlistUrl), uri).toString();
		} catch (MalformedURLException e) {
			return uri;
		}
	}
}
