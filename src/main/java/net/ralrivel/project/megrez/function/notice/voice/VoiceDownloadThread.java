/*
 * Background thread that downloads one voice file through its VoiceDownloader and, from finally,
 * posts exactly one message to the downloader's handler. The message has arg1 9999, and arg2 is 0
 * on normal completion or -1 if an exception was thrown. With a non-empty url, obj holds the image
 * view and a bundle holds the result, clip length and file name; with an empty url, the message
 * carries neither.
 */
package net.ralrivel.project.megrez.function.notice.voice;

import android.os.Bundle;
import android.os.Message;
import android.widget.ImageView;

class VoiceDownloadThread extends Thread {

    final VoiceDownloader downloader;
    final String url;
    final String voiceName;
    final ImageView view;

    VoiceDownloadThread(VoiceDownloader downloader, String url, String voiceName, ImageView view) {
        super();
        this.downloader = downloader;
        this.url = url;
        this.voiceName = voiceName;
        this.view = view;
    }

    @Override
    public void run() {

        Message msg = new Message();
        // VoiceHandler acts only on messages whose arg1 is 9999.
        msg.arg1 = 9999;

        try {
            if (url != null && !url.equals("")) {
                // The code from download is 1 if the file already existed, 0 after a complete
                // save, and -1 otherwise.
                int result = this.downloader.download(url, this.downloader.saveDir, this.voiceName);
                msg.arg2 = 0;
                msg.obj = view;

                Bundle bd = new Bundle();
                bd.putInt("result", result);
                bd.putInt("length", this.downloader.length);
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
