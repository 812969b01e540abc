/*
 * Handles the end of a voice load request. It always closes the loading dialog and sets
 * dataLoaded, then for request code 9999 either shows a failure toast or sets up local and network
 * voice.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class VoiceLoadHandler2 extends Handler {

    private final copyNoticeReleaseActivity activity;

    VoiceLoadHandler2(copyNoticeReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        LoadingDialog.dismissLoading();
        // dataLoaded becomes true before the code is checked, so it is set even on failure or on
        // an unknown code.
        activity.dataLoaded = true;

        switch (msg.arg1) {
            case 9999:
                // A negative arg2, or a result of -1 in the data bundle, shows the same failure
                // toast.
                if (msg.arg2 < 0) {
                    String errorMsg = (String) msg.obj;
                    Toast.makeText(activity, "语音加载失败，请稍后重试！", Toast.LENGTH_SHORT).show();

                } else {
                    // getData never returns null and getInt defaults to 0, so a bundle without
                    // result counts as success and goes on to initLocalVoice and then
                    // loadNetworkVoice.
                    if(msg.getData().getInt("result") == -1){
                        Toast.makeText(activity, "语音加载失败，请稍后重试！", Toast.LENGTH_SHORT).show();
                    }else{
                        activity.initLocalVoice();
                        activity.loadNetworkVoice();
                    }
                }
                break;
            default:
                break;
        }
    }
}
