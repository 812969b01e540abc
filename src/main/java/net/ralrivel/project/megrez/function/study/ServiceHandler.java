package net.ralrivel.project.megrez.function.study;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;


// Handler that receives messages from the thread
final class ServiceHandler extends Handler {
    /**
     * Each start message is handed to the task manager so intent processing does not block this
     * looper.
     */
    final StudyDownLoadService service;

    public ServiceHandler(StudyDownLoadService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        synchronized (this) {
            // arg1 carries the start id and obj the Intent, as put there by the sender.
            new ServiceStartTask(this, (Intent) msg.obj, msg.arg1).submit();
        }
    }
}
