/*
 * Tracks video downloads for the study section. addEntity and addEntities put each video in an
 * in-memory list, record it as waiting in the video table through VideoDao, broadcast a download
 * message and start one VideoDownloadTask per video id. The id-keyed task map stops a second task
 * from starting for an id that has one, and cancelDownload cancels and forgets that task.
 * clearDownloads empties the list, cancels the tasks and wipes the video table; clearDatabase
 * wipes the table and calls StudyVideoTsDao.failUnfinishedForCurrentUser.
 */
package net.ralrivel.project.megrez.global;

import android.content.ContentValues;
import android.content.Intent;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.megrez.dictionary.DownloadStateEnum;
import net.ralrivel.project.megrez.entity.StudyCourseVideoListEntity;
import net.ralrivel.project.megrez.function.study.VideoDownloadTask;
import net.ralrivel.project.megrez.storage.db.StudyVideoTsDao;
import net.ralrivel.project.megrez.storage.db.VideoDao;
import net.ralrivel.project.megrezlib.util.StringUtils2;

public class VideoDownloadManager {

	/**
	 * 单例
	 */
	private static VideoDownloadManager instance;
	/**
	 * 下载列表
	 */
	private List<StudyCourseVideoListEntity> downloadEntities;
	/**
	 * 任务集合
	 */
	private Map<String, VideoDownloadTask> downloadTasks;

	public VideoDownloadManager() {
		downloadEntities = new ArrayList<StudyCourseVideoListEntity>();
		downloadTasks = new HashMap<String, VideoDownloadTask>();
	}

    public static VideoDownloadManager getInstance() {
		if (instance == null) {
			instance = new VideoDownloadManager();
		}
		return instance;
	}

	/**
	 * A new row gets Waiting for both the video and m3u8 states, the current user's id, and
	 * videoUrl copied from videoPath; an existing row, matched on id, resource id and course
	 * version id, only has download_state reset to Waiting. A new row needs a signed-in user; any
	 * exception is printed and swallowed, and the broadcast is sent either way.
	 */
	private void saveDownloadEntity(StudyCourseVideoListEntity entity){
    	if(null != entity){
    		String id = entity.getId();
    		String courseId = entity.getResourceId();
    		String courseVersionId = entity.getCourseVersionId();
    		try {
                VideoDao dao = new VideoDao(MegrezApplication.getInstance());
                if(!dao.exists(id, courseId, courseVersionId)){
                    entity.setDownloadState(DownloadStateEnum.Waiting.getValue());
                    entity.setM3u8DownloadState(DownloadStateEnum.Waiting.getValue());
                    entity.setUserId(UserSession.getInstance().getCurrentUser().getUserId());
                    entity.setVideoUrl(entity.getVideoPath());
                    dao.save(entity);
                }else{
                    ContentValues values = new ContentValues();
                    values.put("download_state", Integer.valueOf(DownloadStateEnum.Waiting.getValue()));
                    dao.updateVideo(id, courseId, courseVersionId, values);
                }
			} catch (Exception e) {
				e.printStackTrace();
			}
			sendDownloadBroadcast();
    	}
    }
    
    /**
     * Matching uses String.equals on the entity id; a null or blank idStr removes nothing.
     */
    public void removeById(String idStr){
    	if(null != downloadEntities && !StringUtils2.isBlank(idStr)){
			Iterator<StudyCourseVideoListEntity> iterator = downloadEntities.iterator();
			while(iterator.hasNext()){
				StudyCourseVideoListEntity entity = iterator.next();
				if(idStr.equals(entity.getId())){
					iterator.remove();
					downloadEntities.remove(entity);
				}
			}
    	}
    }

    public void addEntities(List<StudyCourseVideoListEntity> entities) {
        if (null != downloadEntities && null != entities && !entities.isEmpty()) {
        	for (StudyCourseVideoListEntity entity : entities) {
        		// Keyed by id, so a video that already has a task, finished or not, is neither
        		// saved nor restarted until cancelDownload removes the key; it can still be added
        		// to the list below.
        		if(!downloadTasks.containsKey(entity.getId())){
    				saveDownloadEntity(entity);
    				VideoDownloadTask task = new VideoDownloadTask();
    				task.execute(entity);
    				downloadTasks.put(entity.getId(), task);
    			}
				if(!downloadEntities.contains(entity)){
    				downloadEntities.add(entity);
    			}
			}
        }
    }

    public void addEntity(StudyCourseVideoListEntity entity) {
        if (null != downloadEntities && null != entity
                && !downloadEntities.contains(entity)) {
        	if(!downloadEntities.contains(entity)){
        		downloadEntities.add(entity);
        	}
    		// Unlike addEntities, the list is updated before the row is saved and the task
    		// started, and an entity already in the list is ignored entirely, even if it has no
    		// task.
    		if(!downloadTasks.containsKey(entity.getId())){
				saveDownloadEntity(entity);
				VideoDownloadTask task = new VideoDownloadTask();
				task.execute(entity);
				downloadTasks.put(entity.getId(), task);
			}
        }
    }

    /**
     * Sends an implicit broadcast with this action and the default category, so receivers
     * registered for it learn that download state changed.
     */
    public void sendDownloadBroadcast() {
        final Intent intent = new Intent();
        intent.setAction("net.ralrivel.project.intent.action.DOWNLOAD_MESSAGE");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        MegrezApplication.getInstance().sendBroadcast(intent);
    }

	public void cancelDownload(String idStr){
		if(!StringUtils2.isBlank(idStr) && null != downloadTasks && !downloadTasks.isEmpty()
				&& downloadTasks.containsKey(idStr)){
			VideoDownloadTask task = downloadTasks.get(idStr);
			// Only a task not yet finished is cancelled, with interruption allowed; the map entry
			// is removed in both cases.
			if( null != task && task.getStatus() != AsyncTask.Status.FINISHED) {
				task.cancel(true);
			}
			downloadTasks.remove(idStr);
		}
	}

    public void clearDownloads() {
        try {
            if (null != downloadEntities && !downloadEntities.isEmpty()) {
            	Iterator<StudyCourseVideoListEntity> iterator = downloadEntities.iterator();
				while(iterator.hasNext()){
					StudyCourseVideoListEntity entity = iterator.next();
					iterator.remove();
					// Each listed entity's task is cancelled before the table is cleared; an empty
					// list skips the table clear as well.
					cancelDownload(entity.getId());
					removeById(entity.getId());
				}
                VideoDao videoDao = new VideoDao(MegrezApplication.getInstance());
                videoDao.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearDatabase(){
        try {
            VideoDao videoDao = new VideoDao(MegrezApplication.getInstance());
            videoDao.clear();
            StudyVideoTsDao videoTsDao = new StudyVideoTsDao(MegrezApplication.getInstance());
            videoTsDao.failUnfinishedForCurrentUser();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
