/*
 * Drives the download of one video's segment files one file at a time. Each success reply for the
 * expected file records the segment in the local segment table, removes it from the pending list
 * and asks the service to download what remains. When the list is null or empty, it posts a
 * success runnable to the main thread and stops the service for its start id. The handler runs on
 * the supplied looper, and the pending list it mutates is handed back to the service and read by
 * DownloadSuccessRunnable.
 */
package net.ralrivel.project.megrez.function.study;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.easemob.chatuidemo.domain.User;

import java.util.List;

import net.ralrivel.project.megrez.entity.StudyVideoTSEntity;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.storage.db.StudyVideoTsDao;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.FileUtils;

class DownloadHandler extends Handler {
    final StudyDownLoadService service;
    /**
     * Pending segment names. This handler removes finished entries in place and passes the same
     * object on for the next round.
     */
    final List pendingList;
    final String savePath;
    final String resourceId;
    final String courseVersionId;
    final String videoId;
    final String videoName;
    /**
     * tsFileName is the file name this reply must match. currentTsItem is the entry removed from
     * the pending list once that file succeeds.
     */
    final String tsFileName;
    final String currentTsItem;


    DownloadHandler(StudyDownLoadService service, Looper looper, List pendingList, String savePath, String resourceId,
                    String courseVersionId, String videoId, String videoName, String tsFileName, String currentTsItem) {
        super(looper);
        this.service = service;
        this.pendingList = pendingList;
        this.savePath = savePath;
        this.resourceId = resourceId;
        this.courseVersionId = courseVersionId;
        this.videoId = videoId;
        this.videoName = videoName;
        this.tsFileName = tsFileName;
        this.currentTsItem = currentTsItem;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The loading dialog is dismissed on every reply, including replies with codes this switch
        // ignores.
        LoadingDialog.dismissLoading();
        switch (msg.arg1) {
            case 629145:
                // An arg2 of -1 re-requests the pending list unchanged, so the current segment is
                // tried again and nothing is recorded.
                if (msg.arg2 == -1) {
                    if (pendingList != null && pendingList.isEmpty() == false) {
                        service.downloadVideos(pendingList, savePath, resourceId, courseVersionId, videoId, videoName);
                    }
                } else {
                    String fileName = (String) msg.obj;
                    // Replies for another file name, or with any other negative arg2, are ignored.
                    // For example, arg2 -2 for this file does nothing, and a null obj never
                    // matches.
                    if (tsFileName.equals(fileName) && msg.arg2 >= 0) {
                        try {

                            if (pendingList != null && pendingList.isEmpty() == false) {
                                //每下载一个文件保存ts记录；从等待下载列表移除，继续下载下一个ts文件；

                                StudyVideoTsDao studyVideoTsDao = new StudyVideoTsDao(MegrezApplication.getInstance());
                                // The exists check keeps a repeated success reply from inserting a
                                // second row for the same video, resource, course version and
                                // segment.
                                if (!studyVideoTsDao.exists(videoId, resourceId, courseVersionId, tsFileName)) {
                                    StudyVideoTSEntity tsItem = new StudyVideoTSEntity();
                                    tsItem.setResourceId(resourceId);
                                    tsItem.setTsName(tsFileName);
                                    // The size is read from the path formed by plainly
                                    // concatenating savePath and the file name.
                                    tsItem.setTsSize(FileUtils.getFileSize(savePath + tsFileName));
                                    User cUser = UserSession.getInstance().getCurrentUser();
                                    // With no signed-in user, an empty user id is stored instead
                                    // of failing.
                                    tsItem.setUserId(cUser == null ? "" : cUser.getUserId());
                                    tsItem.setCourseVersionId(courseVersionId);
                                    tsItem.setVideoId(videoId);
                                    studyVideoTsDao.save(tsItem);
                                }

                                Log.i("StudyDownLoadService", "下载成功fileName=" + tsFileName);
                                // Removal goes by equals on currentTsItem. If the entry is absent,
                                // nothing is removed and the same list is requested again.
                                pendingList.remove(currentTsItem);
                                if (pendingList != null && pendingList.isEmpty() == false) {
                                    service.downloadVideos(pendingList, savePath, resourceId, courseVersionId, videoId, videoName);
                                } else {
                                    //完成
                                    new Handler(Looper.getMainLooper()).post(new DownloadSuccessRunnable(this));
                                    // Per the Android Service contract, stopSelf(startId) stops
                                    // the service only when startId matches its most recent start.
                                    service.stopSelf(service.startId);
                                }

                            } else {

                                //完成
                                new Handler(Looper.getMainLooper()).post(new DownloadSuccessRunnable(this));

                                // Reached when the list was already null or empty when this reply
                                // arrived.
                                service.stopSelf(service.startId);

                            }

                        } catch (Exception e) {
                            // Database or file-size failures are only logged, and no further
                            // segment is requested from this reply.
                            e.printStackTrace();
                            Log.i("StudyDownLoadService", e.toString());
                        }
                    }
                }
                break;
        }

    }
}
