package net.ralrivel.project.megrez.log;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;

/**
 * 读取 logcat 输出，只保留本进程（pid）的行，追加写入 日志目录/yyyyMMdd.log。
 */
class LogWriterThread extends Thread
{
	private final LogcatManager manager;
	private final String pid;
	private final String directory;
	private volatile boolean running = true;
	private Process logcatProcess;

	LogWriterThread( LogcatManager manager, String pid, String directory )
	{
		this.manager = manager;
		this.pid = pid;
		this.directory = directory;
	}

	/**
	 * 停止捕捉：结束 logcat 进程，线程随之退出
	 */
	public void stopLogs()
	{
		running = false;
		if( logcatProcess != null )
		{
			logcatProcess.destroy();
		}
	}

	@Override
	public void run()
	{
		BufferedReader reader = null;
		FileOutputStream out = null;
		try
		{
			logcatProcess = Runtime.getRuntime().exec( new String[] { "logcat", "-v", "time" } );
			reader = new BufferedReader( new InputStreamReader( logcatProcess.getInputStream() ), 1024 );
			out = new FileOutputStream( directory + manager.dateFormat.format( new Date() ) + ".log", true );
			out.write( ( "---- " + manager.timeFormat.format( new Date() ) + " pid " + pid + "\n" ).getBytes() );
			String line;
			while( running && ( line = reader.readLine() ) != null )
			{
				if( line.contains( pid ) )
				{
					out.write( ( line + "\n" ).getBytes() );
				}
			}
		}
		catch( IOException e )
		{
			e.printStackTrace();
		}
		finally
		{
			if( logcatProcess != null )
			{
				logcatProcess.destroy();
			}
			try
			{
				if( reader != null ) reader.close();
				if( out != null ) out.close();
			}
			catch( IOException e )
			{
				e.printStackTrace();
			}
		}
	}
}
