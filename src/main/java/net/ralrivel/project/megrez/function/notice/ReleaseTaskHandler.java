/*
 * Receives the upload and submit replies for the release run by one ReleaseTask, on that task's
 * worker looper, and moves the ReleaseService on to its next step. arg1 names the request, an arg2
 * of 0 means success, and msg.obj holds the parsed result. A voice success leads to
 * uploadAttachments, the last attachment reply leads to submitNotice or a failed finish, and the
 * submit reply finishes the release.
 */
package net.ralrivel.project.megrez.function.notice;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.util.List;

import net.ralrivel.project.megrez.dictionary.FileTypeEnum;
import net.ralrivel.project.megrez.entity.CommonAttachDataEntity;
import net.ralrivel.project.megrez.entity.NoticeAttachEntity;
import net.ralrivel.project.megrez.recording.NoticeFileUrls;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrezlib.util.StringUtils2;

class ReleaseTaskHandler extends Handler {
	final ReleaseTask task;
	/**
	 * Set by any failed attachment reply and read when the last reply arrives, so one failure
	 * makes the whole release fail.
	 */
	private boolean attachUploadFailed;

	ReleaseTaskHandler(ReleaseTask task) {
		// super() binds this handler to the creating thread's looper, which is the worker looper
		// prepared in ReleaseTask.
		super();
		this.task = task;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.arg1) {
		case 589860:
			// Every attachment reply raises the count, failed or not, so the last one is
			// recognised. Example: with 3 local attachments and replies of success, failure,
			// success, the count goes 1, 2, 3, and the third reply sees the flag and finishes as
			// failed.
			task.handler.service.releaseData.setUploadAttachTotalCount(task.handler.service
					.releaseData.getUploadAttachTotalCount() + 1);
			if (msg.arg2 == 0) {
				CommonAttachDataEntity resultData = (CommonAttachDataEntity) msg.obj;
				// A success with no parsed result counts as a failure.
				if (null == resultData) {
					attachUploadFailed = true;
					if (task.handler.service.releaseData
							.getLocalAttachTotalCount() == task.handler.service.releaseData
							.getUploadAttachTotalCount()) {
						task.handler.service.finishRelease(false);
					}
					return;
				}
				String attachUrl = resultData.getAttachUrl();
				String thumbnail = resultData.getThumbnail();
				String asyCode = resultData.getAsyCode();
				List<NoticeAttachEntity> tempAttachList = task.handler.service.releaseData
						.getAttachList();
				for (NoticeAttachEntity attachItem : tempAttachList) {
					// A blank asyCode in the reply matches every attachment; otherwise only
					// attachments with an equal code are updated.
					if (!StringUtils2.isNotBlank(asyCode) || asyCode.equals(attachItem.getAsyCode())) {
						if (attachItem.getFileType() == FileTypeEnum.Jpg
								.getValue()
								|| attachItem.getFileType() == FileTypeEnum.Jpeg
										.getValue()
								|| attachItem.getFileType() == FileTypeEnum.Png
										.getValue()) {
							attachItem.setThumbnail(thumbnail);
						}
						attachItem.setUrl(attachUrl);
					}
				}
				if (task.handler.service.releaseData.getLocalAttachTotalCount() == task.handler.service
						.releaseData.getUploadAttachTotalCount()) {
					// If an earlier reply failed, the release is reported as failed instead of
					// submitted.
					if (attachUploadFailed) {
						task.handler.service.finishRelease(false);
					} else {
						task.handler.service.submitNotice();
					}
				}
			} else {
				attachUploadFailed = true;
				if (task.handler.service.releaseData
						.getLocalAttachTotalCount() == task.handler.service.releaseData
						.getUploadAttachTotalCount()) {
					task.handler.service.finishRelease(false);
				}
			}
			break;
		case 589861:
			if (msg.arg2 == 0) {
				CommonAttachDataEntity resultData = (CommonAttachDataEntity) msg.obj;
				if (null == resultData) {
					task.handler.service.finishRelease(false);
					return;
				}
				task.handler.service.voiceUrl = resultData.getAttachUrl();
				task.handler.service.releaseData.setVoiceUrl(task.handler.service.voiceUrl);
				task.handler.service.releaseData.setIsLocalVoiceFinish(true);

				// 删除本地临时语音文件
				String path = NoticeFileUrls.getFilePath(
						AppConstants.voiceTempDir,
						task.handler.service.releaseData.getId());
				File file = new File(path);
				if (file.exists()) {
					file.delete();
				}

				// Attachments are uploaded only after the voice URL is stored, so submitNotice
				// sends it later.
				task.handler.service.uploadAttachments();
			} else {
				task.handler.service.finishRelease(false);
				return;
			}
			break;
		case 589859:
			if (msg.arg2 == 0) {
				// The submit reply ends the release, which counts as a success only when arg2 is
				// 0.
				task.handler.service.finishRelease(true);
			} else {
				task.handler.service.finishRelease(false);
			}
			break;
		}
	}

}
