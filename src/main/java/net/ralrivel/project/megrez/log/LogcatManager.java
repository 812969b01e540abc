/*
 * Singleton that chooses a log directory and runs one LogWriterThread tagged with this process id
 * into it. The directory is megrezLog on external storage when that is mounted, else megrezLog
 * under the app's files directory. init computes that path and calls start. start first stops any
 * running writer, then prepares the directory and launches a new thread, so repeated starts
 * replace a writer rather than stack them.
 */
package net.ralrivel.project.megrez.log;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;

public class LogcatManager
{
	private static LogcatManager instance = null;
	private LogWriterThread writer = null;

	SimpleDateFormat   dateFormat = new SimpleDateFormat("yyyyMMdd");
	SimpleDateFormat   timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private static String logDirectory;
	/**
	 * Captured once when the singleton is built and handed to the writer as a string.
	 */
	private int pid = android.os.Process.myPid();
	private LogcatManager()
	{
	}
	
	public static LogcatManager getInstance()
	{
		if( instance == null )
		{
			instance = new LogcatManager();
		}
		return instance;
	}
	
	private void setLogDirectory( String directory )
	{
		File dirFile = new File(directory);
        if (!dirFile.exists())
        {
            dirFile.mkdirs();
        }
        // mkdirs can return false without throwing; this check makes a missing or non-directory
        // path an IllegalArgumentException before any thread starts.
        if( !dirFile.isDirectory() )
    	{
    		throw new IllegalArgumentException( "The logcat folder path is not a directory: " + directory );
    	}
    	// Ensures a trailing slash, e.g. "/sdcard/megrezLog" becomes "/sdcard/megrezLog/".
    	logDirectory = !directory.endsWith("/") ? directory + "/" : directory;
	}
	
	public void init(Context context) {
		String sdCard = Environment.getExternalStorageState();
		String path;
		if (sdCard.equals(Environment.MEDIA_MOUNTED)) {
			File gainFile = Environment.getExternalStorageDirectory();
			path = gainFile.getAbsolutePath();
			path += File.separator + "megrezLog";
		} else {
			path = context.getFilesDir().getAbsolutePath();
			path += File.separator + "megrezLog";
		}
		LogcatManager.getInstance().start(path);
	}
	
	/**
	 * 开始捕捉日志
	 * @param directory  日志文件所在目录路径
	 */
	public void start( String directory )
	{
		stop();
		
		setLogDirectory( directory );
		
		// Always true here, because stop() has just set writer to null.
		if( writer == null )
		{
			writer = new LogWriterThread(this, String.valueOf( pid ), logDirectory);
		}
		
		writer.start();
	}
	
	/**
	 * 停止捕捉日志
	 */
	public void stop()
	{
		if( writer != null )
		{
			writer.stopLogs();
			writer = null;
		}
	}
	
}
