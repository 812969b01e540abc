package net.ralrivel.project.megrez.function.notice.voice;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 语音下载
 */
public class VoiceDownloader {
	/**
	 * Default target when the short constructor is used; the path ends with a slash because names
	 * are appended directly.
	 */
	private String voiceDir = Environment.getExternalStorageDirectory() + "/voice/";
	private URL url;
	private Context context;
	Handler handler;
	String saveDir;
	int length;

    public VoiceDownloader(Handler handler, Context context){
        this.context = context;
        this.handler = handler;
		this.saveDir = voiceDir;
    }

	/**
	 * length is not used for downloading; it is only carried into the result message.
	 */
	public VoiceDownloader(Handler handler, Context context, String saveDir, int length){
		this.context = context;
		this.handler = handler;
		this.saveDir = saveDir;
		this.length = length;
	}

	/**
	 * 将输入流转为文件保存
	 *
	 * @param saveDir
	 * @param fileName
	 * @param inputStream
	 * @return
     */
	private File saveStream(String saveDir, String fileName, InputStream inputStream) {
		// Errors are printed and swallowed; on failure the created file is removed and null is returned.
		OutputStream os = null;
		File file = null;
		try {
            // mkdir makes only the last folder, so the parent of saveDir must already exist.
            createDir(saveDir);
            file = createFile(saveDir + fileName);
			os = new FileOutputStream(file);
			byte[] buffer = new byte[1024];
			int len = 0;
			while ((len = inputStream.read(buffer)) != -1) {
				os.write(buffer, 0, len);
			}
			os.flush();
		} catch (Exception e) {
			e.printStackTrace();
			if (file != null) {
				file.delete();
				file = null;
			}
		} finally {
			try {
				// If opening the file failed, os is still null here and close throws, which is
				// caught.
				os.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return file;
	}

	/**
	 * 根据URL的到输入流
	 *
	 * @param urlStr
	 * @return
     */
	private InputStream openStream(String urlStr) throws IOException {
		// Returns null for a malformed address; saveStream then fails on read and writes no data.
		InputStream is = null;
		try {
            // Each call overwrites the shared url field.
            url = new URL(urlStr);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			is = conn.getInputStream();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return is;
	}

	/**
	 * 创建新文件
	 *
	 * @param fileName
	 * @return
     */
	private File createFile(String fileName) throws IOException {
		File target = new File(fileName);
        target.createNewFile();
		return target;
	}

	/**
	 * 创建文件夹
	 *
	 * @param dirPath
	 * @return
     */
	private File createDir(String dirPath) {
		File dir = new File(dirPath);
        dir.mkdir();
		return dir;
	}

	/**
	 * 判断文件是否存在
	 *
	 * @param path
	 * @return
     */
	private boolean fileExists(String path) {
        File file = new File(path);
		if (file.exists()) {
			return true;
		} else {
			return false;
		}
	}


	/**
	 * 带视图
     */
	public void downloadWithView(String url, String fileName, ImageView voiceImage){
		VoiceDownloadThread thread = new VoiceDownloadThread(this, url, fileName, voiceImage);
		thread.start();
	}

	/**
	 * 下载音频文件
	 *
	 * @param saveDir   保存文件的目录
	 * @param fileName  保存的文件名
     */
	public void startDownload(String url, String saveDir, String fileName)
	{
		VoiceFileThread thread = new VoiceFileThread(this, url, saveDir, fileName);
		thread.start();
	}

	/**
	 * 下载
	 *
	 * @param urlStr
	 * @param saveDir
	 */
	public int download(String urlStr, String saveDir, String fileName) {
		// Result codes: 1 means the file was already present, 0 means a file was written, -1 means
		// no file came back.
		int result = -1;

		// 判断文件是否已经存在，如果存在则不再重新下载，直接播放
		if(fileExists(saveDir + fileName)) {
			result = 1;	// 文件存在，直接播放
		} else {	// 文件不存在，从服务器端下载
			File file = null;

			try {
				InputStream is = openStream(urlStr);
                file = saveStream(saveDir, fileName, is);
			} catch (IOException e) {
				e.printStackTrace();
			}

			// saveStream returns null when the download fails, so 0 means the whole stream was
			// written.
			if(file != null) {
				result = 0;	// 文件下载完成
			}
		}

		return result;
    }

}
