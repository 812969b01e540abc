package net.ralrivel.project.megrezlib.util;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileDownloader {

	String url;
	String saveDirectory;
	
	public  FileDownloader(String url,String saveDirectory){
		this.url = url;
		this.saveDirectory = saveDirectory;
	}
	
	/**
	 * The directory and name are joined without a separator, so fileDir must end with one. Returns
	 * null if the file could not be created or copying failed partway, in which case the partial
	 * file is removed. The input stream is not closed here.
	 */
	File writeToFile(String fileDir, String fileName, InputStream is) {
		File retFile = null;
		FileOutputStream fos = null;
		try {
			createDirectory(fileDir);
			retFile = createFile(fileDir + fileName);
			fos = new FileOutputStream(retFile);
			byte[] b = new byte[1024];
			int len = 0;
			while ((len = is.read(b)) != -1) {
				fos.write(b, 0, len);
			}
			fos.flush();
		} catch (Exception e) {
			e.printStackTrace();
			if (retFile != null) {
				retFile.delete();
				retFile = null;
			}
		} finally {
			if (fos != null) {
				 try {
					fos.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		}
		return retFile;
	}
		
	/**
	 * Returns a stream only on HTTP 200; any other status or a malformed URL gives null, while
	 * other I/O failures propagate.
	 */
	InputStream openStream(String downloadUrl) throws IOException {
		URL url;
		HttpURLConnection conn;
		try {
			url = new URL(downloadUrl);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5 * 1000);
			conn.setReadTimeout(11 * 1000);
			conn.setRequestMethod("GET");
			conn.setDoInput(true);
			if (conn.getResponseCode() == 200) {
				return conn.getInputStream();
			} else {
				return null;
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Existence alone counts; a file whose copy failed partway is removed when writing.
	 */
	boolean fileExists(String fileName) {
		File file = new File(saveDirectory + fileName);
		return file.exists();
	}

	private File createFile(String path) throws IOException {
		File file = new File(path);
		file.createNewFile();
		return file;
	}

	private File createDirectory(String path) {
		File file = new File(path);
		file.mkdirs();
		return file;
	}
	
	/**
	 * Runs on a new thread; the result comes back through the handler.
	 */
	public void download(String fileName, Handler handler){
		new Thread(new DownloadTask(this,fileName,handler)).start();
	}
	
}
