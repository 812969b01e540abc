/*
 * Downloads an m3u8 course video in the background for offline study. It fetches the playlist into
 * a per-video folder, parses its segment URLs, then saves each .ts segment, recording states in
 * the video and segment tables. The stopped flag ends both the segment loop and the byte-copy
 * loop. tsUrls holds the segments still to fetch and shrinks as each succeeds. The failure helpers
 * set stopped as well as writing a failed state and notifying VideoDownloadManager. A video whose
 * playlist is already saved locally resumes from that file instead of fetching it again.
 */
package net.ralrivel.project.megrez.function.study;

import android.content.ContentValues;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.ralrivel.project.megrez.dictionary.DownloadStateEnum;
import net.ralrivel.project.megrez.entity.StudyCourseVideoListEntity;
import net.ralrivel.project.megrez.entity.StudyVideoTSEntity;
import net.ralrivel.project.megrez.util.PlaylistParser;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.global.VideoDownloadManager;
import net.ralrivel.project.megrez.storage.db.StudyVideoTsDao;
import net.ralrivel.project.megrez.storage.db.VideoDao;
import net.ralrivel.project.megrez.webserver.HttpHelper;
import net.ralrivel.project.megrezlib.util.FileUtils;
import net.ralrivel.project.megrezlib.util.StringUtils2;

public class VideoDownloadTask extends AsyncTask {
	/**
	 * Set by onCancelled and by every failure helper; the segment loop and the copy loop in
	 * saveTsFile check it on each pass.
	 */
	private boolean stopped = false;
	private boolean paused = false;
	/**
	 * Segment URLs parsed from the playlist. Entries are removed once their segment is confirmed
	 * saved, so an empty list means the whole video is done.
	 */
	private List<String> tsUrls;
	private static String TAG = "DownloadVideoAsyncTask";

	/**
	 * 保存ts文件到SDCard上，供学习使用。
	 * 
	 * @param ts
	 *            ts名称
	 */
	private File saveTsFile(String localPath, String ts, InputStream is) {
		// Copies the stream into localPath + ts in 1 KB chunks, creating the folder first.
		// localPath must end with a separator, as the result of getLocalDirectory does.
		FileOutputStream fos = null;
		File tsFile = null;
		boolean complete = false;
		try {
			createDirectory(localPath);
			tsFile = createFile(localPath + ts);
			fos = new FileOutputStream(tsFile);
			byte[] buf = new byte[1024];
			int readTime = 0;
			while (!stopped) {
				// 暂停累计超过10秒则停止写入
				while (paused && readTime < 10) {
					Thread.sleep(1000);
					readTime++;
				}
				// Past the pause limit the loop stops and the partial file is not returned.
				if (readTime < 10) {
					int bytesRead = is.read(buf);
					if (bytesRead == -1) {
						complete = true;
						break;
					}
					fos.write(buf, 0, bytesRead);
				} else
					break;
				// The 1 ms sleep after each chunk adds at least about one second per megabyte,
				// since 1 MB takes 1024 reads of up to 1 KB.
				Thread.sleep(1);
			}
			fos.flush();
		} catch (Exception e) {
			complete = false;
			e.printStackTrace();
			// Any write, read-timeout or interrupt failure stops the whole task through
			// cancelDownload, not just this file.
			cancelDownload();
		} finally {
			try {
				if (fos != null) {
					fos.close();
					fos = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Returns the file only when the whole stream was written; otherwise null, which callers
		// treat as a failure.
		return complete ? tsFile : null;
	}

	/**
	 * Runs when copying a file fails. It stops the task, calls markDownloadingAsFailed on both the
	 * video and segment DAOs, then sends the download broadcast.
	 */
	private void cancelDownload() {
		stopped = true;
		try {
			VideoDao videoDao = new VideoDao(MegrezApplication.getInstance());
			videoDao.markDownloadingAsFailed();
			StudyVideoTsDao dao = new StudyVideoTsDao(MegrezApplication.getInstance());
			dao.markDownloadingAsFailed();
			refreshDownloadCache();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Marks both the video and its playlist as failed and drops the video from
	 * VideoDownloadManager. stopped is set before the blank check, so blank ids still stop the
	 * task but skip the update.
	 */
	private void markDownloadFailed(String videoId, String resourceId, String courseVersionId) {
		stopped = true;
		try {
			if (StringUtils2.isBlank(videoId) || StringUtils2.isBlank(resourceId) || StringUtils2.isBlank(courseVersionId)) {
				return;
			}
			VideoDao videoDao = new VideoDao(MegrezApplication.getInstance());
			ContentValues videoValues = new ContentValues();
			videoValues.put("download_state", DownloadStateEnum.Failed.getValue());
			videoValues.put("m3u8_download_state", DownloadStateEnum.Failed.getValue());
			videoDao.updateVideo(videoId, resourceId, courseVersionId, videoValues);
			refreshDownloadCache();
			clearCacheFor(videoId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Works through tsUrls in sorted order, saving each segment under localPath with one segment
	 * row per file. A new segment gets a row, and any stale file of that name is deleted. A
	 * segment whose row is Succeed and whose file exists is skipped and dropped from the list. Any
	 * other row also has its file deleted, and the segment is fetched again. The first segment
	 * that cannot be opened or saved marks the video and segment failed, which sets stopped and
	 * ends the loop.
	 */
	private void downloadTsSegments(String videoId, String resourceId, String courseVersionId, String localPath) {
		String tsName = null;
		try {
			if (tsUrls != null && !tsUrls.isEmpty()) {
				// Sorting compares whole URLs as strings, so for example a/seg10.ts sorts before
				// a/seg2.ts.
				Collections.sort(tsUrls);
				Iterator<String> it = tsUrls.iterator();
				while (it.hasNext() && !stopped) {
					String tsUrl = it.next();
					// tsName lives outside the loop so the catch block can mark the segment that
					// was in progress.
					tsName = getFileName(tsUrl);
					String fullPath = localPath + tsName;
					StudyVideoTsDao tsDao = new StudyVideoTsDao(MegrezApplication.getInstance());
					if (!tsDao.exists(videoId, resourceId, courseVersionId, tsName)) {
						// TS数据入库
						StudyVideoTSEntity ts = new StudyVideoTSEntity();
						ts.setResourceId(resourceId);
						ts.setTsName(tsName);
						ts.setUserId(UserSession.getInstance().getCurrentUser().getUserId());
						ts.setCourseVersionId(courseVersionId);
						ts.setVideoId(videoId);
						ts.setTsLocalFullPath(fullPath);
						// 保存新数据
						tsDao.save(ts);
						// 如果之前已下载过，需要先滤重
						File file = new File(fullPath);
						if (file.exists())
							file.delete();
					} else if (tsDao.getDownloadState(videoId, resourceId, courseVersionId, tsName) == DownloadStateEnum.Succeed.getValue()) {
						File file = new File(fullPath);
						if (file.exists()) {
							// Removing through the iterator is what allows dropping an element
							// during iteration without a ConcurrentModificationException.
							it.remove();
							// This covers the case where the last remaining segment was already
							// saved in an earlier run.
							if (tsUrls.isEmpty())
								markCourseSucceeded(videoId, resourceId, courseVersionId);
							continue;
						}
					} else {
						// 如果之前已下载过，需要先滤重
						File file = new File(fullPath);
						if (file.exists())
							file.delete();
					}
					InputStream is = openStream(tsUrl);
					if (is == null) {
						markCourseFailed(videoId, resourceId, courseVersionId);
						markTsFailed(videoId, resourceId, courseVersionId, tsName);
						return;
					}
					if (saveTsFile(localPath, tsName, is) != null) {
						markTsSucceeded(videoId, resourceId, courseVersionId, tsName, fullPath);
						if (tsUrls != null && !tsUrls.isEmpty()) {
							it.remove();
							tsUrls.remove(tsUrl);
						}
						// The video becomes succeeded only when every listed segment has been
						// saved, in this run or an earlier one.
						if (tsUrls != null && tsUrls.isEmpty()) {
							markCourseSucceeded(videoId, resourceId, courseVersionId);
						}
					} else {
						markCourseFailed(videoId, resourceId, courseVersionId);
						markTsFailed(videoId, resourceId, courseVersionId, tsName);
					}
				}
			}
		} catch (Exception e) {
			// Any exception, such as an I/O error thrown by openStream, marks both the video and
			// the current segment as failed.
			e.printStackTrace();
			markCourseFailed(videoId, resourceId, courseVersionId);
			markTsFailed(videoId, resourceId, courseVersionId, tsName);
		}
	}

	/**
	 * Stores the segment as Succeed with its size read from the saved file. A blank argument skips
	 * the update without stopping the task.
	 */
	private void markTsSucceeded(String videoId, String resourceId, String courseVersionId, String tsName, String fullPath) {
		try {
			if (StringUtils2.isBlank(videoId) || StringUtils2.isBlank(resourceId) || StringUtils2.isBlank(courseVersionId) || StringUtils2.isBlank(tsName) || StringUtils2.isBlank(fullPath)) {
				return;
			}
			StudyVideoTsDao tsDao = new StudyVideoTsDao(MegrezApplication.getInstance());
			ContentValues tsValues = new ContentValues();
			tsValues.put("download_state", DownloadStateEnum.Succeed.getValue());
			tsValues.put("ts_size", FileUtils.getFileSize(fullPath));
			tsDao.updateTs(videoId, resourceId, courseVersionId, tsName, tsValues);
			refreshDownloadCache();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces each CJK ideograph with its UTF-8 percent-encoding and leaves the rest unchanged,
	 * so 中 becomes %E4%B8%AD. A character that appears twice is replaced everywhere on its first
	 * match, and later matches find nothing left to replace.
	 */
	public static String encodeChineseChars(String url) {
		String retUrl = url;
		try {
			Pattern p = Pattern.compile("[\\u4e00-\\u9fa5]");
			Matcher m = p.matcher(url);
			while (m.find()) {
				String s = m.group();
				retUrl = retUrl.replaceAll(s, URLEncoder.encode(s, "utf-8"));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return retUrl;
	}

	private void refreshDownloadCache() {
		VideoDownloadManager.getInstance().sendDownloadBroadcast();
	}

	/**
	 * Sets only download_state. Unlike the failure helpers, it neither stops the task nor removes
	 * the video from VideoDownloadManager.
	 */
	private void markCourseSucceeded(String videoId, String resourceId, String courseVersionId) {
		try {
			if (StringUtils2.isBlank(videoId) || StringUtils2.isBlank(resourceId) || StringUtils2.isBlank(courseVersionId)) {
				return;
			}
			VideoDao videoDao = new VideoDao(MegrezApplication.getInstance());
			ContentValues videoValues = new ContentValues();
			videoValues.put("download_state", DownloadStateEnum.Succeed.getValue());
			videoDao.updateVideo(videoId, resourceId, courseVersionId, videoValues);
			refreshDownloadCache();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Marks one segment failed and stops the task. The video row is handled by markCourseFailed,
	 * which every caller invokes alongside it.
	 */
	private void markTsFailed(String videoId, String resourceId, String courseVersionId, String tsName) {
		stopped = true;
		try {
			if (StringUtils2.isBlank(videoId) || StringUtils2.isBlank(resourceId) || StringUtils2.isBlank(courseVersionId) || StringUtils2.isBlank(tsName)) {
				return;
			}
			StudyVideoTsDao tsDao = new StudyVideoTsDao(MegrezApplication.getInstance());
			ContentValues tsValues = new ContentValues();
			tsValues.put("download_state", DownloadStateEnum.Failed.getValue());
			tsDao.updateTs(videoId, resourceId, courseVersionId, tsName, tsValues);
			refreshDownloadCache();
			clearCacheFor(videoId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the text after the last slash, so a/b/c.ts gives c.ts. A blank path, or one with no
	 * slash, gives an empty string.
	 */
	private String getFileName(String path) {
		String fileName = "";
		if (!StringUtils2.isBlank(path) && path.contains("/"))
			fileName = path.substring(path.lastIndexOf("/") + 1);
		return fileName;
	}

	private void markCourseFailed(String videoId, String resourceId, String courseVersionId) {
		stopped = true;
		try {
			if (StringUtils2.isBlank(videoId) || StringUtils2.isBlank(resourceId) || StringUtils2.isBlank(courseVersionId)) {
				return;
			}
			VideoDao videoDao = new VideoDao(MegrezApplication.getInstance());
			ContentValues videoValues = new ContentValues();
			videoValues.put("download_state", DownloadStateEnum.Failed.getValue());
			videoDao.updateVideo(videoId, resourceId, courseVersionId, videoValues);
			refreshDownloadCache();
			clearCacheFor(videoId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Names a folder under studyFilesDir after the last path part without its extension, so
	 * x/lesson1.m3u8 gives studyFilesDir + lesson1/. A path lacking a slash or a dot gives an
	 * empty string. Segments share the playlist's folder because downloadTsSegments receives this
	 * same value.
	 */
	private String getLocalDirectory(String path) {
		String localPath = "";
		if (!StringUtils2.isBlank(path) && path.contains("/") && path.contains(".")) {
			int start = path.lastIndexOf("/") + 1;
			int end = path.lastIndexOf(".");
			String dir = path.substring(start, end);
			localPath = AppConstants.studyFilesDir + dir + "/";
		}
		return localPath;
	}

	/**
	 * Gives the local file for a remote path, which is where saveTsFile wrote the playlist, so the
	 * resume branch can find it.
	 */
	private String getLocalPath(String path) {
		return getLocalDirectory(path) + getFileName(path);
	}

	/**
	 * Returns the body stream only for HTTP 200; other codes and malformed URLs give null.
	 * Connecting waits up to 5 s and each read up to 15 s; a read past that throws inside
	 * saveTsFile, which then cancels the download.
	 */
	private InputStream openStream(String path) throws IOException {
		try {
			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(15000);
			conn.setRequestMethod("GET");
			conn.setDoInput(true);
			if (conn.getResponseCode() == 200) {
				return conn.getInputStream();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * createNewFile leaves an existing file in place; the FileOutputStream opened next truncates
	 * it.
	 */
	private File createFile(String fileName) throws IOException {
		File file = new File(fileName);
		file.createNewFile();
		return file;
	}

	private File createDirectory(String dirName) {
		File d = new File(dirName);
		d.mkdirs();
		return d;
	}

	/**
	 * Cancels this video in VideoDownloadManager and removes its entry there.
	 */
	private void clearCacheFor(String videoId) {
		VideoDownloadManager.getInstance().cancelDownload(videoId);
		VideoDownloadManager.getInstance().removeById(videoId);
	}

	/**
	 * 说明：下载视频
	 */
	protected String downloadCourseVideo(StudyCourseVideoListEntity... params) {
		// Only the first entity is used.
		StudyCourseVideoListEntity v = params[0];
		String videoId = v.getId();
		String resourceId = v.getResourceId();
		String courseVersionId = v.getCourseVersionId();
		try {
			VideoDao videoDao = new VideoDao(MegrezApplication.getInstance());
			StudyCourseVideoListEntity existingVideo = videoDao.findVideo(videoId, resourceId, courseVersionId);
			// There are two paths. Without a saved playlist, the video row is created or reset to
			// Downloading and the playlist is fetched. With one, the local playlist is parsed
			// again and only missing or unfinished segments are fetched.
			if (!isVideoDownloaded(existingVideo)) {// 没有找到记录或下载失败
				if (!videoDao.exists(videoId, resourceId, courseVersionId)) {// 没有找到记录，新建
					v.setDownloadState(DownloadStateEnum.Downloading.getValue());
					v.setM3u8DownloadState(DownloadStateEnum.Downloading.getValue());
					v.setUserId(UserSession.getInstance().getCurrentUser().getUserId());
					videoDao.save(v);
				} else {// 找到记录，更新
					ContentValues videoValues = new ContentValues();
					videoValues.put("download_state", DownloadStateEnum.Downloading.getValue());
					videoValues.put("m3u8_download_state", DownloadStateEnum.Downloading.getValue());
					videoDao.updateVideo(videoId, resourceId, courseVersionId, videoValues);
				}
				refreshDownloadCache();
				String url = encodeChineseChars(v.getVideoPath());
				// A URL already ending in .m3u8 is used as is. Any other, including a blank one,
				// goes through resolveUrl, and a blank result then fails the download.
				if (!StringUtils2.isNotBlank(url) || !url.endsWith(".m3u8")) {
					url = HttpHelper.resolveUrl(url);
				}
				if (StringUtils2.isBlank(url)) {
					markDownloadFailed(videoId, resourceId, courseVersionId);
				} else {
					ContentValues videoValues = new ContentValues();
					// The final URL is recorded on the video row before fetching; the resume
					// branch later rebuilds local paths from the video's URL.
					videoValues.put("video_url", url);
					videoDao.updateVideo(videoId, resourceId, courseVersionId, videoValues);
					InputStream is = openStream(url);
					if (is == null) {
						markDownloadFailed(videoId, resourceId, courseVersionId);
					} else {
						String tsName = getFileName(url);
						String localPath = getLocalDirectory(url);
						String fullPath = localPath + tsName;
						if (saveTsFile(localPath, tsName, is) == null) {
							markDownloadFailed(videoId, resourceId, courseVersionId);
						} else {
							// Segment URLs come from the playlist file just written, parsed with
							// its URL as the second argument.
							tsUrls = PlaylistParser.parseTsUrls(fullPath, url);
							ContentValues videoValues2 = new ContentValues();
							// ts_count records how many segments the playlist lists, or 0 when the
							// parse yields none.
							videoValues2.put("ts_count", (tsUrls != null && !tsUrls.isEmpty() ? tsUrls.size() : 0));
							videoValues2.put("local_path", fullPath);
							videoValues2.put("m3u8_download_state", DownloadStateEnum.Succeed.getValue());
							videoDao.updateVideo(videoId, resourceId, courseVersionId, videoValues2);
							if (tsUrls != null && !tsUrls.isEmpty()) {
								downloadTsSegments(videoId, resourceId, courseVersionId, localPath);
							} else {
								// A playlist with no segments marks the video failed directly,
								// without setting stopped or clearing the manager entry.
								ContentValues videoValues3 = new ContentValues();
								videoValues3.put("download_state", DownloadStateEnum.Failed.getValue());
								videoDao.updateVideo(videoId, resourceId, courseVersionId, videoValues3);
							}
						}
					}
				}
			} else {
				// Resume branch: the playlist file already exists locally, so it is parsed again
				// instead of downloaded.
				ContentValues videoValues = new ContentValues();
				videoValues.put("download_state", DownloadStateEnum.Downloading.getValue());
				videoValues.put("m3u8_download_state", DownloadStateEnum.Downloading.getValue());
				videoDao.updateVideo(videoId, resourceId, courseVersionId, videoValues);
				String videoPath = existingVideo.getVideoUrl();
				String localPath = getLocalDirectory(videoPath);
				String fullPath = getLocalPath(videoPath);
				tsUrls = PlaylistParser.parseTsUrls(fullPath, videoPath);
				if (tsUrls != null && !tsUrls.isEmpty()) {
					downloadTsSegments(videoId, resourceId, courseVersionId, localPath);
				} else {
					ContentValues videoValues2 = new ContentValues();
					videoValues2.put("download_state", DownloadStateEnum.Failed.getValue());
					videoDao.updateVideo(videoId, resourceId, courseVersionId, videoValues2);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			markCourseFailed(videoId, resourceId, courseVersionId);
		}
		// videoId is returned even after a failure, so onPostExecute can clear this video from
		// VideoDownloadManager.
		return videoId;
	}

	protected void finishDownload(String result) {
		clearCacheFor(result);
		super.onPostExecute(result);
	}

	protected void updateProgress(Integer... values) {
		super.onProgressUpdate(values);
	}

	/**
	 * True only when the playlist state is Succeed and its local file still exists. A deleted file
	 * sends the video back through a fresh playlist download.
	 */
	public boolean isVideoDownloaded(StudyCourseVideoListEntity video) {
		return (video != null && video.getM3u8DownloadState() == DownloadStateEnum.Succeed.getValue() && StringUtils2.isNotBlank(video.getLocalPath()) && new File(video.getLocalPath()).exists());
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return downloadCourseVideo((StudyCourseVideoListEntity) params[0]);
	}

	@Override
	protected void onCancelled() {
		Log.d("debug", "onCancelled");
		stopped = true;
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Object result) {
		finishDownload((String) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(Object[] values) {
		updateProgress((Integer[]) values);
	}

}
