package net.ralrivel.project.megrez.recording;

import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * Process-wide singleton around one MediaRecorder; the recording flag allows at most one recording
 * at a time.
 */
public class NoticeFileUrls {

	private static NoticeFileUrls instance;

	private MediaRecorder recorder;

	private String savePath;
	private String fileName;

	private static String recordSuffix = "_record.amr";

	private boolean recording = false;

	private NoticeFileUrls() {
	}

	public synchronized static NoticeFileUrls getInstance() {
		if (instance == null) {
			instance = new NoticeFileUrls();
		}
		return instance;
	}

	public static String appendSuffix(String fname) {
		fname += recordSuffix;
		return fname;
	}

	public static String getFilePath(String savePath, String fileName) {
		return joinPath(savePath, appendSuffix(fileName));
	}

	/**
	 * Gives an empty string when external storage is not mounted. Joins without a separator, so
	 * path must end with one: "/sdcard/rec/" + "a_record.amr".
	 */
	private static String joinPath(String path, String fname) {
		if (isStorageMounted()) {

			return path + fname;
		} else {
			return "";
		}
	}

	private void initRecorder() {
		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setAudioChannels(1);
		recorder.setAudioSamplingRate(8000);
		recorder.setAudioEncodingBitRate(64);
		
		String file = joinPath(savePath, fileName);
		File f = new File(file);
		// Any old file at the target is deleted so the recorder starts a fresh one.
		if (f.exists()) {
			f.delete();
		}
		recorder.setOutputFile(file);
	}

	private static boolean isStorageMounted() {
		String storageState = Environment.getExternalStorageState();

		if (storageState.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}

	// Result codes: 1000 started, 1001 environment not ready, 1002 already recording, 1003 prepare failed
	public int startRecord(String savePath, String fileName) {
		int result = 0;

		this.savePath = savePath;
		this.fileName = fileName;

		if (isStorageMounted()) {
			File path = new File(this.savePath);
			if (!path.exists() || !path.isDirectory()) {
				path.mkdirs();
			}

			// The directory is created even when this returns 1002.
			if(recording) {
				return 1002;
			}
			// Built lazily; stopRecord nulls it, so each start after a stop configures a new
			// recorder.
			if (null == recorder) {
				initRecorder();
			}
			try {
				recorder.prepare();
				recorder.start();
				recording = true;
				result = 1000;
			} catch (IOException e) {
				result = 1003;
				e.printStackTrace();
			}

		} else {
			result = 1001;
		}
		return result;
	}

	public void stopRecord() {
		if (null != recorder) {
			System.out.println("stopRecord");
			// Cleared before stop so isRecording is false even if stop throws; errors are only
			// logged, and the recorder is always reset, released and dropped.
			recording = false;
			try {
				recorder.setOnErrorListener(null);
				recorder.setOnInfoListener(null);
				recorder.setPreviewDisplay(null);
				recorder.stop();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (RuntimeException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			recorder.reset();
			recorder.release();
			recorder = null;
		}
	}
	
	public boolean isRecording() {
		return recording;
	}
}
