/*
 * Loads the activity's stored image list on the thread that runs it and posts the list to
 * loadHandler with arg1 629144, which DataBaseChooseHandler turns into the photo grid.
 */
package net.ralrivel.project.megrez.function.study.homework;

import android.os.Message;

import java.util.List;

class ImageListLoadTask implements Runnable {
    final HomeworkDataBaseChooseAttachmentActivity activity;

    ImageListLoadTask(HomeworkDataBaseChooseAttachmentActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        List entities = this.activity.loadImageList();
        Message message = new Message();
        message.arg1 = 629144;
        message.obj = entities;
        this.activity.loadHandler.sendMessage(message);
    }
}
