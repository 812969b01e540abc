/*
 * Runs a notice release as a started service. Each start request is queued on a HandlerThread,
 * whose handler starts a worker thread that owns its own looper and the static uploadHandler. On
 * that worker, startRelease caches the notice and its attachments and receivers in the local
 * database, uploads a locally recorded voice file if there is one, then uploads each local
 * attachment, and finally submits the notice. Each reply comes back to uploadHandler, which calls
 * the next step here. releaseData, voiceUrl, workerThread and startId are shared with those
 * handlers, and finishRelease records the state, broadcasts the result and stops the service.
 */
package net.ralrivel.project.megrez.function.notice;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.easemob.chatuidemo.domain.User;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.dictionary.FileModelEnum;
import net.ralrivel.project.megrez.dictionary.FileTypeEnum;
import net.ralrivel.project.megrez.dictionary.NoticeContentTypeEnum;
import net.ralrivel.project.megrez.dictionary.NoticeTypeEnum;
import net.ralrivel.project.megrez.dictionary.ReleaseStateEnum;
import net.ralrivel.project.megrez.entity.ChooseReceiverResultEntity;
import net.ralrivel.project.megrez.entity.CommonAttachDataEntity;
import net.ralrivel.project.megrez.entity.NoticeAttachEntity;
import net.ralrivel.project.megrez.entity.NoticeChooseReceiverEntity;
import net.ralrivel.project.megrez.entity.NoticeEntity;
import net.ralrivel.project.megrez.entity.NoticeReleaseDataEntity;
import net.ralrivel.project.megrez.recording.NoticeFileUrls;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.EnvironmentConfig;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.storage.db.NoticeAttachDao2;
import net.ralrivel.project.megrez.storage.db.NoticeDao;
import net.ralrivel.project.megrez.storage.db.NoticeReceiverDao;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.entity.CommonEntity;
import net.ralrivel.project.megrezlib.util.FileUtils;
import net.ralrivel.project.megrezlib.util.JsonUtils;
import net.ralrivel.project.megrezlib.util.StringUtils2;

/**
 * 通告发布服务类
 */
public class ReleaseService extends Service {
	/** 是否忙碌状态 */
	private boolean busy = false;
	/** 通告要发布的数据 */
	NoticeReleaseDataEntity releaseData;

	/** 是否重新投递intent */
	private boolean redeliver;
	/** 启动服务的任务ID */
	private int startId;

	/** serviceHandler */
	private volatile ReleaseServiceHandler serviceHandler;
	/** serviceLooper */
	private volatile Looper looper;
	/** 工作线程 */
	Thread workerThread;

	/** 上传声音返回的URL */
	String voiceUrl;

	/** 空闲状态 */
	private static boolean idle = true;
	/** 通告数据上传handler */
	static Handler uploadHandler;

	/**
	 * Overrides the process-wide idle flag that startRelease clears and finishRelease sets again.
	 */
	public static void setIdle(boolean idle) {
		ReleaseService.idle = idle;
	}

	/**
	 * True from class load until a release starts, and again after finishRelease.
	 */
	public static boolean isIdle() {
		return idle;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Start-only service: binding returns null, so clients cannot bind to it.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// 启动新线程执行任务
		HandlerThread thread = new HandlerThread("ReleaseService["
				+ this.getClass().getName() + "]");
		// The thread must be started before getLooper can hand back its looper, and start requests
		// are then serialized onto that looper through serviceHandler.
		thread.start();
		looper = thread.getLooper();
		serviceHandler = new ReleaseServiceHandler(this, looper);
	}

	@Override
	public void onDestroy() {
		// Only the HandlerThread's looper is quit here; each worker thread runs its own looper,
		// created in ReleaseTask.
		looper.quit();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		// Moves the request off the main thread; arg1 carries the startId so that finishRelease
		// can later pass it to stopSelf.
		Message msg = serviceHandler.obtainMessage();
		msg.arg1 = startId;
		msg.obj = intent;
		serviceHandler.sendMessage(msg);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		onStart(intent, startId);
		// With redeliver false, the system neither restarts the service nor resends the intent
		// after it is killed.
		return redeliver ? START_REDELIVER_INTENT : START_NOT_STICKY;
	}

	/**
	 * Runs on the worker thread and expects a NoticeReleaseDataEntity in the "releaseData" extra.
	 * The notice is cached locally before any upload, so it is recorded as releasing even if the
	 * network steps fail.
	 */
	final void startRelease(Intent intent, int startId) {
		ReleaseService.idle = false;
		this.startId = startId;
		releaseData = (NoticeReleaseDataEntity) intent
				.getSerializableExtra("releaseData");

		// 缓存通告到数据库
		if (this.releaseData != null) {
			this.saveNoticeLocally();
		}

		// A voice notice recorded on this device uploads its voice first, and that reply then
		// calls uploadAttachments; any other notice goes straight to the attachment step.
		if (releaseData.getContentType() == NoticeContentTypeEnum.Voice.getValue()
				&& releaseData.isLocalVoiceNotice()) {
			// 上传声音消息
			Map<String, String> params = new HashMap<String, String>();
			User user = UserSession.getInstance().getCurrentUser();
			if (null != user) {
				params.put("username", user.getUsername());
			}
			params.put("modelName", FileModelEnum.Notice.getLabel());
			// The temp voice file is found by notice ID, the same path that saveNoticeLocally
			// copies from and finishRelease deletes.
			String filePath = NoticeFileUrls.getFilePath(
					AppConstants.voiceTempDir, this.releaseData.getId());
			File file = new File(filePath);
			// If the temp voice file is missing, no upload is sent, so the release is finished
			// as failed.
			if (file.exists()) {
				// The reply reaches uploadHandler with arg1 589861, which ReleaseTaskHandler
				// treats as the voice result.
				HttpRequestHelper.uploadFile(EnvironmentConfig.getInstance()
						.getImUrl(), uploadHandler,
						589861, "uploadFile", file,
						params, CommonAttachDataEntity.class);
			} else {
				finishRelease(false);
			}
		} else {
			uploadAttachments();
		}
	}

	/**
	 * Ends a release: it deletes the temp voice file, writes release_state, broadcasts the
	 * outcome, marks the service idle and stops this start request.
	 */
	final void finishRelease(boolean isReleaseSuccess) {
		String noticeId = this.releaseData.getId();
		String path = NoticeFileUrls.getFilePath(AppConstants.voiceTempDir,
				noticeId);
		File file = new File(path);
		if (file != null && file.exists()) {
			file.delete();
		}
		try {
			NoticeDao noticeDao = new NoticeDao(this);

			// 通告记录尚未就绪时等待3秒
			if (!noticeDao.exists(noticeId)) {
				// A single 3-second pause with no retry. The update below runs whether or not the
				// row has appeared, and an interrupt during the sleep falls into the catch and
				// skips the update.
				Thread.sleep(3000);
			}

			ContentValues updateMap = new ContentValues();
			int state = isReleaseSuccess ? ReleaseStateEnum.ReleasedSuccess
					.getValue() : ReleaseStateEnum.ReleaseFailed.getValue();
			updateMap.put("release_state", state);
			// Database errors are only printed, so the broadcast and stop below still happen.
			noticeDao.update(noticeId, updateMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 发布通知广播
		Intent intent = new Intent();
		intent.setAction("net.ralrivel.project.intent.action.RECEIVE_MESSAGE");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.putExtra("sendSuccess", isReleaseSuccess);
		intent.putExtra("noticeTitle", this.releaseData.getTitle());
		sendBroadcast(intent);
		if (workerThread != null) {
			workerThread.interrupt();
		}
		ReleaseService.idle = true;
		// stopSelf(startId) stops the service only if no later start request has come in, so a
		// queued release keeps it running.
		stopSelf(startId);
	}

	/**
	 * Uploads each local attachment, counting them in localAttachTotalCount, and submits at once
	 * if nothing local needs uploading. Replies come through uploadHandler on this worker's
	 * looper, so none is handled while this loop is still counting, and ReleaseTaskHandler
	 * compares the final count with its reply count. Example: [remote, local jpg, local pdf] gives
	 * a count of 2 and sends one image upload and one document upload, and submission waits for
	 * both replies.
	 */
	final void uploadAttachments() {
		List<NoticeAttachEntity> attachList = this.releaseData
				.getAttachList();
		if (attachList != null && !attachList.isEmpty()) {
			boolean finishUpload = true;
			for (NoticeAttachEntity attachEntity : attachList) {
				if (attachEntity.getIsLocal() == BooleanEnum.False.getValue()) {
					String fileUrl = attachEntity.getUrl();
					// Cuts off the first base-length characters whatever they are, so the URL must
					// be at least as long as the API base. Example: a 20-character base and a
					// 32-character URL leave the last 12.
					fileUrl = fileUrl.substring(EnvironmentConfig
							.getInstance().getApiBaseUrl().length());
					attachEntity.setUrl(fileUrl);

					continue;
				}
				finishUpload = false;
				this.releaseData.setLocalAttachTotalCount(this.releaseData
						.getLocalAttachTotalCount() + 1);
				Map<String, String> params = new HashMap<String, String>();
				User user = UserSession.getInstance().getCurrentUser();
				if (null != user) {
					params.put("username", user.getUsername());
				}
				params.put("modelName", FileModelEnum.Notice.getLabel());
				params.put("asyCode", attachEntity.getAsyCode());
				File file = new File(attachEntity.getLocalUrl());
				// A missing local file sends no upload, so the release is finished as failed
				// and no submit happens.
				if (!file.exists()) {
					// Stops at the first missing file, so later attachments are not uploaded.
					finishRelease(false);
					return;
				}
				if (file.exists()) {
					// Jpg, Jpeg and Png go through the image upload and every other type through
					// the document upload; both reply with arg1 589860.
					if (attachEntity.getFileType() == FileTypeEnum.Jpg
							.getValue()
							|| attachEntity.getFileType() == FileTypeEnum.Jpeg
									.getValue()
							|| attachEntity.getFileType() == FileTypeEnum.Png
									.getValue()) {
						HttpRequestHelper.uploadImage(EnvironmentConfig
								.getInstance().getImUrl(), uploadHandler,
								589860, "uploadFile",
								file, params, CommonAttachDataEntity.class);
					} else {
						HttpRequestHelper.uploadDocument(EnvironmentConfig
								.getInstance().getImUrl(), uploadHandler,
								589860, "uploadFile",
								file, params, CommonAttachDataEntity.class);
					}
				}
			}
			if (finishUpload) {
				submitNotice();
			}
		} else {
			submitNotice();
		}
	}

	/**
	 * Builds the release form from releaseData and the session user, using the attachment URLs set
	 * by the upload replies. Its reply reaches uploadHandler as 589859, which finishes the
	 * release.
	 */
	final void submitNotice() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("title", this.releaseData.getTitle());
		params.put("author", UserSession.getInstance().getCurrentUser()
				.getRealName());
		params.put("location", this.releaseData.getLocation());
		params.put("needSign", this.releaseData.getNeedSign() + "");
		params.put("attachCount", this.releaseData.getAttachCount() + "");
		params.put("attachSize", this.releaseData.getAttachSize() + "");
		User user = UserSession.getInstance().getCurrentUser();
		if (null != user) {
			params.put("createUserId", user.getUserId());
		}
		int contentType = this.releaseData.getContentType();
		params.put("contentType", contentType + "");
		// Text notices send their text; every other content type is sent as voice, with the
		// uploaded voice URL and length.
		if (contentType == NoticeContentTypeEnum.Text.getValue()) {
			params.put("content", this.releaseData.getNoticeContentTxt());
		} else {
			params.put("voiceUrl", this.releaseData.getVoiceUrl());
			params.put("voiceLength", this.releaseData.getVoiceLength() + "");
		}
		List<NoticeAttachEntity> attachList = this.releaseData
				.getAttachList();
		if (attachList != null && !attachList.isEmpty()) {
			params.put("attachments", JsonUtils.toJson(attachList));
		}
		// 组织接收人字符串
		List<String> orgCodes = new ArrayList<String>();
		List<String> userIds = new ArrayList<String>();
		List<String> teamIds = new ArrayList<String>();
		List<String> reverseUserIds = new ArrayList<String>();
		List<String> reverseOrgCodes = new ArrayList<String>();
		// Organisations and inverted organisations are sent by orgCode, while teams, users and
		// inverted users are sent by ID; receiverResult must not be null here.
		ChooseReceiverResultEntity receiverResult = this.releaseData
				.getReceiverResult();
		ArrayList<NoticeChooseReceiverEntity> receiveOrgList = receiverResult
				.getReceiveOrgList();
		if (null != receiveOrgList && !receiveOrgList.isEmpty()) {
			for (NoticeChooseReceiverEntity item : receiveOrgList) {
				orgCodes.add(item.getOrgCode());
			}
		}
		ArrayList<NoticeChooseReceiverEntity> receiveTeamList = receiverResult
				.getReceiveTeamList();
		if (null != receiveTeamList && !receiveTeamList.isEmpty()) {
			for (NoticeChooseReceiverEntity item : receiveTeamList) {
				teamIds.add(item.getId());
			}
		}
		ArrayList<NoticeChooseReceiverEntity> receiveUserList = receiverResult
				.getReceiveUserList();
		if (null != receiveUserList && !receiveUserList.isEmpty()) {
			for (NoticeChooseReceiverEntity item : receiveUserList) {
				userIds.add(item.getId());
			}
		}
		ArrayList<NoticeChooseReceiverEntity> receiveReverseUserList = receiverResult
				.getReceiveInvertUserList();
		if (null != receiveReverseUserList && !receiveReverseUserList.isEmpty()) {
			for (NoticeChooseReceiverEntity item : receiveReverseUserList) {
				reverseUserIds.add(item.getId());
			}
		}
		ArrayList<NoticeChooseReceiverEntity> receiveInvertOrgList = receiverResult
				.getReceiveInvertOrgList();
		if (null != receiveInvertOrgList && !receiveInvertOrgList.isEmpty()) {
			for (NoticeChooseReceiverEntity item : receiveInvertOrgList) {
				reverseOrgCodes.add(item.getOrgCode());
			}
		}
		// All five receiver lists are sent even when empty, so the server always gets every key.
		params.put("receiveOrgaCodes", JsonUtils.toJson(orgCodes));
		params.put("receiveUserIds", JsonUtils.toJson(userIds));
		params.put("receiveTeamIds", JsonUtils.toJson(teamIds));
		params.put("receiveInvertIds", JsonUtils.toJson(reverseUserIds));
		params.put("receiveInvertOrgaCodes", JsonUtils.toJson(reverseOrgCodes));

		HttpRequestHelper.request(ApiMethods.releaseNoticeUrl,
				AppConstants.apiVersion, params, uploadHandler,
				589859, CommonEntity.class);
	}

	// 缓存通告数据到数据库
	private void saveNoticeLocally() {
		// Copies local files into app storage under new UUID names and records the notice, its
		// attachments and its receivers. Each save has its own catch, so one failed write does not
		// stop the others.
		if (releaseData != null) {
			String noticeId = releaseData.getId();
			// 复制语音消息文件
			if (releaseData.getContentType() == NoticeContentTypeEnum.Voice
					.getValue() && releaseData.isLocalVoiceNotice()) {
				String path = NoticeFileUrls.getFilePath(
						AppConstants.voiceTempDir,
						noticeId);
				// The copy keeps only the extension of the temp path, e.g. a temp file ending in
				// .amr becomes <uuid>.amr, and only that file name, without a directory, is stored
				// as voiceLocalUrl.
				String luuid = StringUtils2.generateUuid()
						+ path.substring(path.lastIndexOf("."));
				String targetPath = AppConstants.voiceLocalDir + luuid;
				FileUtils.copyFile(path, targetPath);
				releaseData.setVoiceLocalUrl(luuid);
			}

			// 复制本地附件文件并保存附件信息
			List<NoticeAttachEntity> attachList = releaseData
					.getAttachList();
			if (attachList != null && !attachList.isEmpty()) {
				Iterator<NoticeAttachEntity> iterator = attachList
						.iterator();
				NoticeAttachDao2 noticeAttachDao = new NoticeAttachDao2(
						this);
				while (iterator.hasNext()) {
					NoticeAttachEntity savedAttach = new NoticeAttachEntity();
					NoticeAttachEntity attach = iterator.next();
					// Local attachments are copied and saved under their new file name; remote
					// ones save only their URL.
					if (attach.getIsLocal() == BooleanEnum.True.getValue()) {
						String localPath = attach.getLocalUrl();
						// A local path with no dot is skipped entirely, so that attachment gets no
						// database row.
						if (localPath.contains(".")) {
							String suffix = localPath.substring(localPath
									.lastIndexOf("."));
							String luuid = StringUtils2.generateUuid()
									+ suffix;
							File file = new File(AppConstants.noticeFileDir);
							if (!file.exists()) {
								file.mkdirs();
							}
							String targetPath = AppConstants.noticeFileDir
									+ luuid;
							FileUtils.copyFile(localPath, targetPath);
							savedAttach.setLocalUrl(luuid);
						} else {
							continue;
						}
					} else {
						savedAttach.setUrl(attach.getUrl());
					}
					try {
						savedAttach.setNoticeId(noticeId);
						savedAttach.setAttachName(attach.getAttachName());
						savedAttach.setFileType(attach.getFileType());
						savedAttach.setAttachSize(attach.getAttachSize());
						User user = UserSession.getInstance()
								.getCurrentUser();
						if (null != user) {
							savedAttach.setCreateUser(user.getUserId());
						}
						savedAttach.setCreateTime(new Date());
						savedAttach.setIsLocal(attach.getIsLocal());
						noticeAttachDao.save(savedAttach);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			// 保存通告接收人
			ChooseReceiverResultEntity receiverResult = this.releaseData
					.getReceiverResult();
			if (receiverResult != null) {
				// Only the org, team and user lists are stored, not the inverted ones. The
				// entities from releaseData are stamped in place with the notice ID and creator
				// before saving.
				List<NoticeChooseReceiverEntity> receivers = new ArrayList<NoticeChooseReceiverEntity>();
				ArrayList<NoticeChooseReceiverEntity> receiveOrgList = receiverResult
						.getReceiveOrgList();
				ArrayList<NoticeChooseReceiverEntity> receiveTeamList = receiverResult
						.getReceiveTeamList();
				ArrayList<NoticeChooseReceiverEntity> receiveUserList = receiverResult
						.getReceiveUserList();
				if (receiveOrgList != null && !receiveOrgList.isEmpty()) {
					for (NoticeChooseReceiverEntity receiver : receiveOrgList) {
						receiver.setNoticeId(noticeId);
						receiver.setCreateUser(UserSession.getInstance()
								.getCurrentUser().getUserId());
						receivers.add(receiver);
					}

				}
				if (receiveTeamList != null && !receiveTeamList.isEmpty()) {
					for (NoticeChooseReceiverEntity receiver : receiveTeamList) {
						receiver.setNoticeId(noticeId);
						receiver.setCreateUser(UserSession.getInstance()
								.getCurrentUser().getUserId());
						receivers.add(receiver);
					}

				}
				if (receiveUserList != null && !receiveUserList.isEmpty()) {
					for (NoticeChooseReceiverEntity receiver : receiveUserList) {
						receiver.setNoticeId(noticeId);
						receiver.setCreateUser(UserSession.getInstance()
								.getCurrentUser().getUserId());
						receivers.add(receiver);
					}
				}
				if (receivers != null && !receivers.isEmpty()) {
					try {
						NoticeReceiverDao noticeReceiverDao = new NoticeReceiverDao(
								this);
						noticeReceiverDao.saveAll(receivers);
					} catch (Exception e) {
						LoadingDialog.dismissLoading();
						e.printStackTrace();
					}
				}
			}

			// 保存通告
			try {
				NoticeDao noticeDao = new NoticeDao(this);
				NoticeEntity notice = new NoticeEntity();
				notice.setId(noticeId);
				notice.setResId(noticeId);
				// The cached notice is typed UnReleased with state Releasing until finishRelease
				// writes the final state.
				notice.setType(NoticeTypeEnum.UnReleased.getValue());
				notice.setTitle(releaseData.getTitle());
				notice.setNeedSign(releaseData.getNeedSign());
				notice.setAttachCount(this.releaseData.getAttachCount());
				notice.setAttachSize(this.releaseData.getAttachSize());
				notice.setContentType(releaseData.getContentType());
				notice.setContent(releaseData.getNoticeContentTxt());
				notice.setVoiceLength(releaseData.getVoiceLength());
				// A locally recorded voice points at the copied file name; otherwise it points at
				// the server voice URL.
				if (releaseData.isLocalVoiceNotice()) {
					notice.setUrl(releaseData.getVoiceLocalUrl());
				} else {
					notice.setUrl(releaseData.getVoiceUrl());
				}
				notice.setIsLocalVoice(releaseData.isLocalVoiceNotice() ? BooleanEnum.True
						.getValue() : BooleanEnum.False.getValue());
				notice.setReleaseState(ReleaseStateEnum.Releasing.getValue());
				User user = UserSession.getInstance().getCurrentUser();
				if (null != user) {
					notice.setCreateUser(user.getUserId());
				}
				notice.setCreateTime(new Date());
				noticeDao.save(notice);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// 重发旧通告时，删除旧通告的本地缓存
				String oldNoticeId = releaseData.getOldNoticeId();
				// Sits in finally, so the old cache of a re-sent notice is removed even if saving
				// the new notice failed.
				if (StringUtils2.isNotBlank(oldNoticeId)) {
					removeNotice(oldNoticeId);
				}
			}
		}
	}
	
	/**
	 * Deletes a cached notice's voice file, its local attachment files, its attachment rows and
	 * its receiver rows, then the notice row itself.
	 */
	private void removeNotice(String id) {

		NoticeDao noticeDao = new NoticeDao(this);

		try {

			// 查询通告
			NoticeEntity notice = noticeDao.findById(id);

			if (notice != null) {

				// 根据通告的内容类型，判断是否要删除缓存声音文件
				if (notice.getContentType() == NoticeContentTypeEnum.Voice
						.getValue()) {
					File destFile = new File(notice.getUrl());
					if (destFile.exists()) {
						destFile.delete();
					}
				}
				NoticeAttachDao2 noticeAttachDao = new NoticeAttachDao2(
						this);

				// 查询通告附件
				List<NoticeAttachEntity> attachList = noticeAttachDao
						.findByNoticeId(id);
				if (attachList != null && !attachList.isEmpty()) {
					for (NoticeAttachEntity attach : attachList) {
						// Any value other than False counts as local, so that file is deleted.
						if (attach.getIsLocal() != BooleanEnum.False
								.getValue()) {
							String localUrl = attach.getLocalUrl();
							File destFile = new File(localUrl);
							if (destFile.exists()) {
								destFile.delete();
							}
						}
					}

					// 删除通告附件
					noticeAttachDao.deleteByNoticeId(id);

				}

				NoticeReceiverDao noticeReceiverDao = new NoticeReceiverDao(
						this);

				// 删除通告接收人
				noticeReceiverDao.deleteByNoticeId(id);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// 删除通告
			try {
				// Sits in finally, so the notice row is deleted even when it was not found or an
				// earlier step threw.
				noticeDao.delete(id);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
