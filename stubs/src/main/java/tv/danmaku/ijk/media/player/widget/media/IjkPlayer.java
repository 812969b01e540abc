package tv.danmaku.ijk.media.player.widget.media;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Stand-in for the ijkplayer video widget (IjkPlayer), over Android's own VideoView and
 * MediaPlayer. It puts a VideoView with play/pause/seek controls into the view with the id
 * video_view of the activity's layout (a VideoView there is used as it is; a missing one leaves the
 * player without a place on screen), plays a path or URL from a given position, tells its listeners
 * of completion and pauses, follows the activity's life cycle, and leaves full screen (landscape)
 * on back.
 */
public class IjkPlayer {

	/**
	 * Told when the video has played to its end.
	 */
	public interface OnCompletionListener {
		void onCompletion(IMediaPlayer mp);
	}

	/**
	 * Told whenever playback pauses, by the user or because the activity pauses.
	 */
	public interface OnPauseListener {
		void onPause();
	}

	private final Activity activity;
	private final VideoView videoView;
	private OnCompletionListener completionListener;
	private OnPauseListener pauseListener;
	private boolean finished;
	private boolean fullScreen;
	private boolean playingBeforePause;
	private int pausedPosition;

	public IjkPlayer(Activity activity) {
		this.activity = activity;
		int id = activity.getResources().getIdentifier("video_view", "id", activity.getPackageName());
		View host = id == 0 ? null : activity.findViewById(id);
		if (host instanceof VideoView) {
			videoView = (VideoView) host;
		} else {
			videoView = new PausingVideoView(activity);
			if (host instanceof ViewGroup) {
				((ViewGroup) host).addView(videoView, new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			}
		}
		MediaController controller = new MediaController(activity);
		controller.setAnchorView(videoView);
		videoView.setMediaController(controller);
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				finished = true;
				if (completionListener != null) {
					completionListener.onCompletion(new PlayerState());
				}
			}
		});
	}

	/**
	 * Shown as the video's description.
	 */
	public void setTitle(String title) {
		videoView.setContentDescription(title);
	}

	/**
	 * Plays the path or URL from the position in milliseconds.
	 */
	public void play(String url, int position) {
		finished = false;
		videoView.setVideoPath(url);
		if (position > 0) {
			videoView.seekTo(position);
		}
		videoView.start();
	}

	public void setOnCompletionListener(OnCompletionListener listener) {
		this.completionListener = listener;
	}

	public void setOnPauseListener(OnPauseListener listener) {
		this.pauseListener = listener;
	}

	public boolean isPlaying() {
		return videoView.isPlaying();
	}

	/**
	 * In milliseconds.
	 */
	public int getCurrentPosition() {
		return videoView.getCurrentPosition();
	}

	/**
	 * In milliseconds; -1 while the video is not loaded.
	 */
	public int getDuration() {
		return videoView.getDuration();
	}

	/**
	 * True once the video has played to its end, until the next play.
	 */
	public boolean isFinish() {
		return finished;
	}

	/**
	 * In full screen, back returns to portrait and is consumed; otherwise it is left to the
	 * activity.
	 */
	public boolean onBackPressed() {
		if (fullScreen) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			return true;
		}
		return false;
	}

	/**
	 * Landscape is full screen.
	 */
	public void onConfigurationChanged(Configuration newConfig) {
		fullScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	public void onPause() {
		pausedPosition = videoView.getCurrentPosition();
		playingBeforePause = videoView.isPlaying();
		if (playingBeforePause) {
			videoView.pause();
			if (!(videoView instanceof PausingVideoView)) {
				notifyPause();
			}
		}
	}

	/**
	 * Goes on from where onPause left, if it was playing then.
	 */
	public void onResume() {
		if (playingBeforePause) {
			videoView.seekTo(pausedPosition);
			videoView.start();
			playingBeforePause = false;
		}
	}

	public void onDestroy() {
		videoView.stopPlayback();
	}

	void notifyPause() {
		if (pauseListener != null) {
			pauseListener.onPause();
		}
	}

	/**
	 * A VideoView that tells the pause listener of every pause, including those made through the
	 * on-screen controls.
	 */
	private class PausingVideoView extends VideoView {
		PausingVideoView(Activity activity) {
			super(activity);
		}

		@Override
		public void pause() {
			super.pause();
			notifyPause();
		}
	}

	/**
	 * The player's state as handed to the completion listener.
	 */
	private class PlayerState implements IMediaPlayer {
		@Override
		public long getCurrentPosition() {
			return videoView.getCurrentPosition();
		}

		@Override
		public long getDuration() {
			return videoView.getDuration();
		}

		@Override
		public boolean isPlaying() {
			return videoView.isPlaying();
		}
	}
}
