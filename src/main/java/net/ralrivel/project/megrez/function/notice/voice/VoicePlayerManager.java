/*
 * Holds at most one current VoicePlayer, plus paused players keyed by file name, in static state
 * shared by all callers. play picks one of four cases. If the same clip is playing, it is paused
 * and parked, and the new instance is released. If a different clip is playing, it is parked and
 * the new one starts. If a parked player exists for the name, it resumes. Otherwise the new player
 * starts.
 */
package net.ralrivel.project.megrez.function.notice.voice;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 语音管理器
 *
 */
public class VoicePlayerManager {

	/**
	 * 当前播放器
	 */
	private static VoicePlayer currentPlayer;

	/**
	 * 暂停的播放器
	 */
	private static Map<String, VoicePlayer> pausedPlayers = new HashMap<String, VoicePlayer>();

	/**
	 * 暂停当前Player
	 */
	public static void pauseCurrent() {
		// 暂停
		if (currentPlayer != null && currentPlayer.isPlaying()) {
			currentPlayer.pause();
		}
	}
	
	/**
	 * 播放
	 * 
	 * @param player
	 * @throws IOException 
	 * @throws IllegalStateException 
	 */
	public static void play(VoicePlayer player) throws IllegalStateException, IOException {
		String currentName = "";
		if (currentPlayer == null) {
		} else {
			currentName = currentPlayer.getFileName();
		}
		String playName = player.getFileName();

		// 如果点击的正在播放的语音则暂停
		if (currentPlayer != null && currentPlayer.isPlaying() && currentName.equals(playName)) {
			currentPlayer.pause();
			pausedPlayers.put(playName, currentPlayer);
			player.release();
		// 如果正在播放的不是点击的语音则替换
		} else if (currentPlayer != null && currentPlayer.isPlaying() && !currentName.equals(playName)) {
			currentPlayer.pause();
			pausedPlayers.put(currentPlayer.getFileName(), currentPlayer);
			currentPlayer = player;
			player.start();
		// 如果播放器列表中已经缓存的语音则直接获取进行播放
		} else if (pausedPlayers.get(playName) != null) {
			VoicePlayer cached = pausedPlayers.get(playName);
			releaseCurrent(cached);
			// The new instance is released unless the caller passed the cached or current object
			// itself.
			if (player != cached && player != currentPlayer) {
				player.release();
			}
			currentPlayer = cached;
			currentPlayer.start();
			pausedPlayers.remove(player.getFileName());
		// 播放语音
		} else {
			// For example, when a clip is tapped again after it finished, the old player is
			// neither playing nor parked, so it is released here and a fresh player starts from
			// the beginning.
			releaseCurrent(player);
			currentPlayer = player;
			player.start();
		}
	}

	/**
	 * 释放不再使用的当前播放器
	 */
	private static void releaseCurrent(VoicePlayer keep) {
		if (currentPlayer != null && currentPlayer != keep && !pausedPlayers.containsValue(currentPlayer)) {
			currentPlayer.release();
		}
	}

}
