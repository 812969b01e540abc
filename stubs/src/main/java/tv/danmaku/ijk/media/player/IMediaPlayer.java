package tv.danmaku.ijk.media.player;

/**
 * Stand-in for ijkplayer's IMediaPlayer (served by no registry here): the player handed to the
 * player's listeners, with its position and duration in milliseconds.
 */
public interface IMediaPlayer {

	long getCurrentPosition();

	long getDuration();

	boolean isPlaying();
}
