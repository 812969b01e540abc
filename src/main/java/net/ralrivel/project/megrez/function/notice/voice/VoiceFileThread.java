/*
 * Downloads one file into an explicit directory on a background thread, then notifies the
 * downloader's handler. The message has arg1 9999, arg2 0 or -1, and a bundle with the download
 * result and file name; it has no image view or length. The message is sent from finally, so each
 * run posts exactly one message, even when download throws.
 */
package net.ralrivel.project.megrez.function.notice.voice;

import android.os.Bundle;
import android.os.Message;

/**
 * 文件下载线程
 */
class VoiceFileThread extends Thread {

    final VoiceDownloader downloader;
    final String url;
    final String saveDir;
    final String voiceName;

    VoiceFileThread(VoiceDownloader downloader, String url, String saveDir, String voiceName) {
        super();
        this.downloader = downloader;
        this.url = url;
        this.saveDir = saveDir;
        this.voiceName = voiceName;
    }

    @Override
    public void run() {

        Message msg = new Message();
        msg.arg1 = 9999;

        try {
            if (url != null && !url.equals("")) {
                int result = downloader.download(this.url, this.saveDir, this.voiceName);
                msg.arg2 = 0;

                Bundle bd = new Bundle();
                bd.putInt("result", result);
                bd.putString("voiceName", this.voiceName);
                msg.setData(bd);
            }
        } catch (Exception e) {
            msg.arg2 = -1;
            e.printStackTrace();
        } finally {
            downloader.handler.sendMessage(msg);
        }
    }
}
