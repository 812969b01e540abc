/*
 * Handles the message posted after a voice load. It always hides the loading dialog and marks the
 * voice as loaded, and then, for arg1 9999, either plays the voice or shows a failure toast.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class VoiceLoadHandler extends Handler {
    final NoticeReleaseActivity activity;

    VoiceLoadHandler(NoticeReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        LoadingDialog.dismissLoading();
        activity.voiceLoaded = true;

        // Only arg1 9999 is acted on. Any other value just closes the loading dialog and sets
        // voiceLoaded.
        switch (msg.arg1) {
            case 9999:
                // A negative arg2 means failure. Otherwise the bundle's result decides.
                if (msg.arg2 < 0) {
                    String arg2String = (String) msg.obj;
                    Toast.makeText(activity, "语音加载失败，请稍后重试！", Toast.LENGTH_SHORT).show();
                } else {
                    // Bundle.getInt returns 0 for a missing key, so a message without a result
                    // counts as success. Only -1 fails.
                    int result = msg.getData().getInt("result");
                    if (result != -1) {
                        // The player is prepared before playVoice is called.
                        activity.preparePlayer();
                        activity.playVoice();
                    } else {
                        Toast.makeText(activity, "语音加载失败，请稍后重试！", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }
}
