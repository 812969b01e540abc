/*
 * Wraps one MediaPlayer prepared for a single local voice file, together with the playing
 * animation on its icon. The constructor does all setup synchronously: background swap, stream
 * type, completion listener, data source and prepare. start and pause drive the player and the
 * animation together, and release frees the MediaPlayer. Instances are created per click and
 * passed to VoicePlayerManager, which decides when each is started, paused or released.
 */
package net.ralrivel.project.megrez.function.notice.voice;

import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

import net.ralrivel.project.cjjskjdx.R;

/**
 * 语音播放器
 */
public class VoicePlayer {

    // 播放器动画
    private AnimationDrawable animation;
    // 播放器
    private MediaPlayer mediaPlayer;
    // 文件名
    private String fileName;
    // 存放目录
    private String dir;

    public VoicePlayer(String dir, String fileName, ImageView viewImage) {

        this.dir = dir;
        this.fileName = fileName;
        // The background must be set before getBackground is called, and the cast requires
        // voice_playing_anim to inflate to an AnimationDrawable.
        viewImage.setBackgroundResource(R.drawable.voice_playing_anim);
        this.animation = (AnimationDrawable) viewImage.getBackground();
        this.mediaPlayer = new MediaPlayer();
        // Audio plays on the voice-call stream, so its volume and routing follow that stream
        // rather than the media stream.
        this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
        this.mediaPlayer.setOnCompletionListener(new PlayerCompletionListener(this, viewImage));
        File file = new File(dir + fileName);
        try {
            this.mediaPlayer.setDataSource(file.getAbsolutePath());
            // prepare blocks the calling thread until the file is ready. Any exception is only
            // printed, and the object is still constructed.
            this.mediaPlayer.prepare();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放音频
     *
     * @throws IOException
     * @throws IllegalStateException
     */
    public void start() throws IllegalStateException, IOException {
        this.mediaPlayer.start();
        this.animation.start();
    }

    /**
     * 是否正在播放
     */
    public boolean isPlaying() {
        return this.mediaPlayer.isPlaying();
    }

    /**
     * 暂停
     */
    public void pause() {
        // A paused MediaPlayer resumes from the same position on its next start, which
        // VoicePlayerManager relies on when it restarts a parked player.
        mediaPlayer.pause();
        if (this.animation.isRunning()) {
            this.animation.stop();
        }
    }

    public String getFileName() {
        return this.fileName;
    }

    /**
     * 释放播放器，之后不再使用
     */
    public void release() {
        // After release this instance's MediaPlayer cannot be used again, so callers must not call
        // start, pause or isPlaying on it.
        mediaPlayer.release();
    }
}
