/*
 * Runs one download on its own thread. A file that already exists in the owner's save directory is
 * skipped; otherwise the owner's URL is fetched and written there. The handler always gets one
 * Message, with obj set to the file name and arg2 set to the result, even after an exception.
 */
package net.ralrivel.project.megrezlib.util;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.InputStream;

class DownloadTask implements Runnable {

	final FileDownloader owner;
	final String fileName;
	final Handler handler;

	DownloadTask(FileDownloader owner, String fileName,Handler handler) {
		this.owner = owner;
		this.fileName = fileName;
		this.handler = handler;
	}

	@Override
	public void run() {

		Message msg = new Message();
		// arg2 result: 1 already exists, 0 downloaded, -1 error
		msg.arg1 = 629145;
		try {

			if (owner.fileExists(fileName)) {
				msg.arg2 = 1;
			} else {
				// Every task fetches the single URL the owner was built with; only the saved file
				// name differs from one task to another.
				InputStream is = owner.openStream(owner.url);
				if (is == null) {
					// inputStream is null
					msg.arg2 = -1;
				} else {
					File file = owner.writeToFile(owner.saveDirectory,
							fileName, is);
					if (file == null) {
						// create file failed
						msg.arg2 = -1;
					} else {
						// success
						msg.arg2 = 0;
					}
				}
			}

		} catch (Exception e) {
			msg.arg2 = -1;
			e.printStackTrace();
		} finally {
			msg.obj = fileName;
			handler.sendMessage(msg);
		}
	}

}
