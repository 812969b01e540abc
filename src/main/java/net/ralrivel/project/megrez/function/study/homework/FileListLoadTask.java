/*
 * Loads the activity's stored file list on the thread that runs it and posts the list to
 * loadHandler with arg1 629145, which DataBaseChooseHandler turns into the file picker.
 */
package net.ralrivel.project.megrez.function.study.homework;

import android.os.Message;

import java.util.List;

class FileListLoadTask implements Runnable {
    final HomeworkDataBaseChooseAttachmentActivity activity;

    FileListLoadTask(HomeworkDataBaseChooseAttachmentActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        List entities = this.activity.loadFileList();
        Message message = new Message();
        message.arg1 = 629145;
        message.obj = entities;
        this.activity.loadHandler.sendMessage(message);
    }
}
