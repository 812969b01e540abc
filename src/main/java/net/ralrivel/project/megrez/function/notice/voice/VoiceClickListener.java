/*
 * Click handler for one voice message. It plays the clip from a local directory when the file is
 * already there; otherwise it shows a loading dialog and starts a background download. The
 * download result comes back through a VoiceHandler bound to this listener, which dismisses the
 * dialog and calls playVoice. Playback goes through VoicePlayerManager, which decides whether to
 * start, pause, switch or resume.
 */
package net.ralrivel.project.megrez.function.notice.voice;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

/**
 * 语音点击监听
 */
public class VoiceClickListener implements View.OnClickListener {
    private String voiceDir = Environment.getExternalStorageDirectory() + "/voice/";

    /**
     * The handler is created when the listener is constructed, so the constructing thread needs a
     * Looper, and download results are handled on that thread.
     */
    private final Handler handler = new VoiceHandler(this);

    Context context;
    private String dir;
    private String url;
    private int length;
    private ImageView view;

    /**
     * 构造声音点击事件监听,方便处理语音图片
     *
     * @param context
     * @param dir    指定目录
     * @param url    下载地址
     * @param length 语音长度
     * @param view   语音图片
     */
    public VoiceClickListener(Context context, String dir, String url, int length, ImageView view) {
        this.context = context;
        this.dir = dir;
        this.url = url;
        this.length = length;
        this.view = view;
    }

    /**
     * 播放
     *
     * @param url
     * @param length
     * @param view
     */
    private void playOrDownload(String url, int length, ImageView view) {
        // The file name is everything after the last slash; for example, a url ending in
        // "/v/12.amr" gives "12.amr". dir must end with a separator, because paths are built by
        // plain concatenation.
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        // 检查本地是否存在
        String path = this.dir + fileName;
        File file = new File(path);

        // 如果本地存在，直接播放
        if (file.exists()) {
            playVoice(fileName, length, view);
        } else {
            LoadingDialog.showMessage(this.context, "语音加载中，请稍后...");
            // The downloader carries this listener's handler and the clip length, so the
            // completion message reaches VoiceHandler with enough data to call playVoice.
            VoiceDownloader downloader = new VoiceDownloader(handler, context, dir, length);

            if (url != null && !url.equals("")) {
                downloader.downloadWithView(url, fileName, view);
            }
        }
    }

    /**
     * 播放语音文件
     *
     * @param fileName
     * @param length
     */
    final void playVoice(String fileName, int length, ImageView view) {
        String path = this.dir + fileName;
        File file = new File(path);

        if (file.exists()) {
            // Constructing the player already switches the icon to the playing animation and
            // prepares the file. The manager then decides whether this instance is started or
            // released in favour of a current or paused one.
            VoicePlayer player = new VoicePlayer(dir, fileName, view);
            try {
                VoicePlayerManager.play(player);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        this.playOrDownload(this.url, this.length, this.view);
    }
}
