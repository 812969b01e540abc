/*
 * Handles download-completion messages on the thread that created it. It dismisses the loading
 * dialog for every message, then for arg1 9999 either shows an error toast or hands the file back
 * to the click listener for playback. A result of -1 means the file was neither present nor saved;
 * 0 and 1 both lead to playVoice, with the view taken from obj and the length from the bundle.
 */
package net.ralrivel.project.megrez.function.notice.voice;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.Toast;

import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

/**
 * 语音下载完毕接收处理器
 */
class VoiceHandler extends Handler {

    final VoiceClickListener clickListener;

    VoiceHandler(VoiceClickListener clickListener) {
        super();
        this.clickListener = clickListener;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        LoadingDialog.dismissLoading();

        switch (msg.arg1) {
            case 9999:
                // A negative arg2 marks a download thread that threw an exception.
                if (msg.arg2 < 0) {
                    String error = (String) msg.obj;
                    Toast.makeText(clickListener.context, error, Toast.LENGTH_SHORT).show();
                } else {
                    ImageView view = (ImageView) msg.obj;
                    int result = msg.getData().getInt("result");

                    if (result == -1) {
                        Toast.makeText(clickListener.context, "语音加载失败，请稍后重试！", Toast.LENGTH_SHORT).show();
                    } else {
                        int length = msg.getData().getInt("length");
                        String fileName = msg.getData().getString("voiceName");
                        clickListener.playVoice(fileName, length, view);
                    }
                }
                break;
        }
    }
}
