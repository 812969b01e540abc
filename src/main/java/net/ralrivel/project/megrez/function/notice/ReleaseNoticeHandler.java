/*
 * Handles the upload and submit replies for a notice release run by a ReleaseNoticeIntentService,
 * on whatever looper it is given. Replies are told apart by arg1; an arg2 of 0 means success, and
 * msg.obj then holds the result entity, or otherwise a failure string. A voice reply stores the
 * voice URL and starts the attachment uploads. Attachment replies fill in the matching attachments
 * until every local one is done, which triggers submitNotice, and the submit reply reports the
 * outcome.
 */
package net.ralrivel.project.megrez.function.notice;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

import net.ralrivel.project.megrez.dictionary.FileTypeEnum;
import net.ralrivel.project.megrez.entity.CommonAttachDataEntity;
import net.ralrivel.project.megrez.entity.NoticeAttachEntity;

class ReleaseNoticeHandler extends Handler {

		final ReleaseNoticeIntentService service;

		ReleaseNoticeHandler(ReleaseNoticeIntentService service, Looper looper){
			super(looper);
			this.service = service;
		}
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.arg1) {
			// Attachment reply: only successes raise the upload count, and any failure ends the
			// release at once with a failed report.
			case 589860:
				if (msg.arg2 == 0) {
					CommonAttachDataEntity resultData = (CommonAttachDataEntity) msg.obj;
					String attachUrl = resultData.getAttachUrl();
					String thumbnail = resultData.getThumbnail();
					String asyCode = resultData.getAsyCode();
					List<NoticeAttachEntity> tempAttachList = service.releaseData.getAttachList();
					for (NoticeAttachEntity attachItem : tempAttachList) {
						// Matching calls equals on the attachment's own asyCode, so every
						// attachment in the list needs a non-null code.
						if (attachItem.getAsyCode().equals(asyCode)) {
							if (attachItem.getFileType() == FileTypeEnum.Jpg
									.getValue()
									|| attachItem.getFileType() == FileTypeEnum.Jpeg
											.getValue()
									|| attachItem.getFileType() == FileTypeEnum.Png
											.getValue()) {
								attachItem.setThumbnail(thumbnail);
							}
							attachItem.setUrl(attachUrl);
							attachItem.setIsUploadFinish(true);
						}
					}
					service.releaseData.setUploadAttachTotalCount(service.releaseData.getUploadAttachTotalCount() + 1);
					// Submits only once the successful uploads equal the local attachments, e.g.
					// the second success when two were local.
					if (service.releaseData.getLocalAttachTotalCount() == service.releaseData.getUploadAttachTotalCount()) {
						service.submitNotice();
					}
				} else {
					String failureMessage = (String) msg.obj;
					service.postReleaseReport(false);
					service.releaseFinished=true;
				}
				break;
			// Voice reply: on success the URL is stored on both the service and releaseData before
			// attachments are uploaded, so submitNotice later sends it.
			case 589861:
				if (msg.arg2 == 0) {
					CommonAttachDataEntity resultData = (CommonAttachDataEntity) msg.obj;
					service.voiceUrl = resultData.getAttachUrl();
					
					service.releaseData.setVoiceUrl(service.voiceUrl);
					service.releaseData.setIsLocalVoiceFinish(true);
					service.uploadAttachments();
				} else {
					String failureMessage = (String) msg.obj;
					service.postReleaseReport(false);
					service.releaseFinished=true;
				}
				break;
			case 589859:
				// Submit reply: the release is over either way, so the finished flag is set and
				// waiting is cleared before reporting.
				service.releaseFinished=true;
				service.releaseData.setIsNeedWait(false);
				if (msg.arg2 == 0) {
					service.postReleaseReport(true);
				} else {
					String failureMessage = (String) msg.obj;
					service.postReleaseReport(false);
				}
				break;
			}
		}

}
