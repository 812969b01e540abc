/*
 * Last step of composing a notice. It takes the title, content, voice, attachments and receivers
 * gathered on earlier screens, the receivers from application.getChooseReceiverResult() and the
 * rest from the intent, lets the user switch on sign-in and location, and counts further
 * attachments returned from picker and camera screens. The header send button packs everything
 * into a NoticeReleaseDataEntity and starts ReleaseService, while the back button or back key asks
 * whether to keep a draft. saveDraft copies voice and local attachment files into app folders,
 * writes attachment, receiver and notice rows through the DAOs, then removes the replaced draft
 * with deleteNotice. Send, cancel and a successful save each finish with result 1204 and an isBack
 * flag that is true only after saving.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.easemob.chatuidemo.domain.User;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.storage.db.NoticeAttachDao2;
import net.ralrivel.project.megrez.storage.db.NoticeDao;
import net.ralrivel.project.megrez.storage.db.NoticeReceiverDao;
import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.dictionary.FileTypeEnum;
import net.ralrivel.project.megrez.dictionary.NoticeContentTypeEnum;
import net.ralrivel.project.megrez.dictionary.NoticeTypeEnum;
import net.ralrivel.project.megrez.dictionary.ReleaseStateEnum;
import net.ralrivel.project.megrez.dictionary.ReleasedNoticeTargetEnum;
import net.ralrivel.project.megrez.entity.ChooseReceiverResultEntity;
import net.ralrivel.project.megrez.entity.NoticeAttachEntity;
import net.ralrivel.project.megrez.entity.NoticeChooseReceiverEntity;
import net.ralrivel.project.megrez.entity.NoticeDetailDataEntity;
import net.ralrivel.project.megrez.entity.NoticeEntity;
import net.ralrivel.project.megrez.entity.NoticeReleaseDataEntity;
import net.ralrivel.project.megrez.recording.NoticeFileUrls;
import net.ralrivel.project.megrez.function.notice.ReleaseService;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrez.widget.location.LocationService;
import net.ralrivel.project.megrezlib.util.FileUtils;
import net.ralrivel.project.megrezlib.util.StringUtils2;
import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

/**
 * 通知附属功能
 */
public class NoticeSettingAttachmentActivity extends SubFragmentActivity implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    // 是否需要点名
    private ToggleButton needSignBtn;
    // 是否获取定位信息
    private ToggleButton locationBtn;
    // 定位成功后的位置信息
    TextView locationTxt;
    /**
     * Prompt or status line under the location switch; the listener and onCheckedChanged rewrite
     * its text.
     */
    TextView locationTip;
    /**
     * Location text sent with the notice, set by the listener as "address(lat,lng);" and cleared
     * to "" whenever the switch changes.
     */
    String location;
    /**
     * Obtained in startLocation, which must run before the location switch is toggled or onStop
     * runs, because both call it.
     */
    private LocationService locationService;
    // 通知附件总大小
    private long attachTotalSize = 0;

    /**
     * Starts from the intent's "attachTotalCount" and grows by one for each attachment accepted in
     * onActivityResult.
     */
    private int attachCount = 0;
    // 是否需要点名
    private int needSign = 0;

    private int contentType;// 通知类型
    private String noticeContent;// 通知内容
    private int voiceLength;// 语音通知时长
    private String noticeTitle;// 通知标题
    private ArrayList<NoticeAttachEntity> attachList;// 通知附件
    private ChooseReceiverResultEntity receiverResult;// 通知接收人
    // 是否本地语音通知
    private boolean isLocalVoice = true;
    /**
     * Set only for a forwarded notice; supplies the voice URL and length when isLocalVoice is
     * false.
     */
    private NoticeDetailDataEntity noticeDetail;
    private String noticeId;// 通知草稿ID
    private String oldNoticeId;// 草稿箱的通知id
    /**
     * Compared with ReleasedNoticeTargetEnum values in initFromTarget; 0 when the intent has no
     * "comTarget".
     */
    private int comTarget;

    /**
     * Fills the location views from each fix. A fix of type TypeServerError changes nothing. A
     * null fix resets the prompt only while the switch is off.
     */
    private BDLocationListener locationListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (null != location) {
                if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                    final StringBuilder locationStr = new StringBuilder();
                    // Example: address A, latitude 30.5, longitude 114.3 gives "A(30.5,114.3)",
                    // shown as is and kept with a trailing ";" in location.
                    locationStr.append(location.getAddrStr())
                            .append("(")
                            .append(location.getLatitude())
                            .append(",")
                            .append(location.getLongitude())
                            .append(")");
                    final StringBuilder tipTxt = new StringBuilder();
                    tipTxt.append("是否显示“")
                            .append(location.getAddrStr())
                            .append("”\n这个位置信息？");
                    locationTip.setText(tipTxt.toString());
                    locationTxt.setText(locationStr.toString());
                    // The ";" is appended after the text view has been set, so it reaches the
                    // stored value but not the screen.
                    locationStr.append(";");
                    NoticeSettingAttachmentActivity.this.location = locationStr.toString();
                    locationTxt.setVisibility(View.VISIBLE);
                }
            } else {
                if (locationBtn.isChecked() == false) {
                    locationTip.setVisibility(View.VISIBLE);
                    locationTxt.setVisibility(View.GONE);
                    locationTip.setText("打开开关才能获取位置信息！");
                }
            }
        }
    };

    /**
     * Static, so every instance shares these paths; screenshotDir resolves to <external
     * storage>/megrez/temp/images/screenshots.
     */
    private static final File externalStorageDir = Environment.getExternalStorageDirectory();
    private static final File tempDir = new File(externalStorageDir, "megrez/temp/");
    /**
     * Names the captured photo inside screenshotDir; onActivityResult rebuilds the path from it
     * for request 1100.
     */
    private static String tempImageName;
    private static final File screenshotDir = new File(tempDir, "images/screenshots");

    /**
     * Deletes a draft in order: voice file, attachment files and their rows, receiver rows, then
     * the notice row. Nothing is touched when no notice has this id, and any exception is printed
     * and swallowed, so a failure midway can leave some parts removed and others kept.
     */
    private void deleteNotice(String noticeId) {
        try {
            NoticeDao noticeDao = new NoticeDao(this);
            NoticeEntity notice = noticeDao.findById(noticeId);
            if (notice != null) {
                // Only voice notices own a file through getUrl, so other content types skip this
                // step.
                if (notice.getContentType() == NoticeContentTypeEnum.Voice.getValue()) {
                    File voiceFile = new File(notice.getUrl());
                    if (voiceFile.exists()) {
                        voiceFile.delete();
                    }
                }
                // 删除通知附件
                NoticeAttachDao2 noticeAttachDao = new NoticeAttachDao2(this);
                List<NoticeAttachEntity> attachs = noticeAttachDao.findByNoticeId(noticeId);
                // Attachment rows are deleted only when some were found, after their local files
                // are gone.
                if (attachs != null && !attachs.isEmpty()) {
                    for (NoticeAttachEntity attach : attachs) {
                        String localUrl = attach.getLocalUrl();
                        File file = new File(localUrl);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                    noticeAttachDao.deleteByNoticeId(noticeId);
                }
                // 删通知接收人
                NoticeReceiverDao noticeReceiverDao = new NoticeReceiverDao(this);
                noticeReceiverDao.deleteByNoticeId(noticeId);
                // 删除通知
                noticeDao.delete(noticeId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        needSignBtn = (ToggleButton) findViewById(R.id.activity_setting_attachment_notice_need_sign_btn);
        locationBtn = (ToggleButton) findViewById(R.id.activity_setting_attachment_notice_location_btn);
        // Only the location switch gets a listener; needSignBtn is read directly when sending or
        // saving.
        locationBtn.setOnCheckedChangeListener(this);
        locationTxt = (TextView) findViewById(R.id.activity_setting_attachment_notice_location_txt);
        locationTip = (TextView) findViewById(R.id.activity_setting_attachment_notice_location_tip);
    }

    /**
     * Restores state for the way the screen was opened. For a draft, a needSign of 0 leaves the
     * switch at its layout default, and any other value checks it only if it equals
     * BooleanEnum.True. For a forward, it loads the original notice and the local-voice flag,
     * which defaults to true.
     */
    private void initFromTarget() {
        // 如果是通知草稿
        if (comTarget == ReleasedNoticeTargetEnum.UnReleased.getValue()) {
            if (needSign != 0) {
                needSignBtn.setChecked(needSign == BooleanEnum.True.getValue());
            }
        }

        if (comTarget == ReleasedNoticeTargetEnum.DataBase.getValue()) {
        }

        // 转发通知
        if (comTarget == ReleasedNoticeTargetEnum.Forward.getValue()) {
            noticeDetail = (NoticeDetailDataEntity) getIntent().getSerializableExtra("notice");
            isLocalVoice = getIntent().getBooleanExtra("isLocalVoiceNotice", true);
        }
    }

    /**
     * Takes the service from application.getDialog(), registers locationListener and applies the
     * default client options. Runs from both onCreate and onResume, which pairs with the
     * unregistering in onStop.
     */
    private void startLocation() {
        locationService = application.getDialog();
        locationService.registerListener(locationListener);
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Shared by the branches below; stays 0 when a size read throws before assigning it.
        long attachSize = 0;
        // 从附件添加页面返回
        if ((requestCode == 1000 && resultCode == 1001) || (
                requestCode == 1002 && resultCode == 1003)) {

            @SuppressWarnings("unchecked")
            ArrayList<String> imagePaths = data.getStringArrayListExtra("imagePaths");
            List<NoticeAttachEntity> list = new ArrayList<NoticeAttachEntity>();
            if (imagePaths != null && !imagePaths.isEmpty()) {
                for (String filePath : imagePaths) {
                    try {
                        // A file whose size cannot be read still counts, as a 0-byte attachment.
                        attachSize = FileUtils.getFileSize(filePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                        attachSize = 0;
                    }
                    NoticeAttachEntity entity = new NoticeAttachEntity();
                    entity.setIsLocal(BooleanEnum.True.getValue());
                    entity.setAsyCode(StringUtils2.generateUuid());
                    // The name is the text after the last "/"; a path with no "/" keeps its whole
                    // string because lastIndexOf returns -1.
                    entity.setAttachName(filePath.substring(filePath.lastIndexOf("/") + 1));
                    entity.setLocalUrl(filePath);
                    entity.setFileType(getFileTypeCode(filePath));
                    entity.setAttachSize(attachSize);

                    list.add(entity);
                    attachTotalSize += attachSize;
                    attachCount++;
                }
            }
        } else if (requestCode == 1100 && resultCode == RESULT_OK) {

            // The camera result carries no path, so the photo is located from screenshotDir and
            // tempImageName and sent to PhotographChooseAttachmentActivity under request 1101.
            File photoFile = new File(screenshotDir, tempImageName);

            Intent i = new Intent(NoticeSettingAttachmentActivity.this, PhotographChooseAttachmentActivity.class);
            i.putExtra("photoPath", photoFile.getAbsolutePath());
            startActivityForResult(i, 1101);
        } else if (requestCode == 1101 && resultCode == 1102) {

            String photoPath = data.getStringExtra("photoPath");
            List<NoticeAttachEntity> list = new ArrayList<NoticeAttachEntity>();
            try {
                attachSize = FileUtils.getFileSize(photoPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 2097152 bytes is 2 × 1024 × 1024. A 3,000,000-byte photo is refused with a toast and
            // nothing is counted. A photo whose size read failed keeps attachSize 0 and passes.
            if (attachSize > 2097152L) {
                Toast.makeText(this, "图片大小不能超过2M！", Toast.LENGTH_SHORT).show();
                return;
            }
            NoticeAttachEntity entity = new NoticeAttachEntity();
            entity.setIsLocal(BooleanEnum.True.getValue());
            entity.setAsyCode(StringUtils2.generateUuid());
            entity.setAttachName(photoPath.substring(photoPath.lastIndexOf("/") + 1));
            entity.setLocalUrl(photoPath);
            entity.setFileType(getFileTypeCode(photoPath));
            entity.setAttachSize(attachSize);
            list.add(entity);
            attachTotalSize += attachSize;
            attachCount++;
        }
        else if ((requestCode == 1002 && resultCode == 1005) ||
                (requestCode == 1004 && resultCode == RESULT_OK)) {
            @SuppressWarnings("unchecked")
            ArrayList<String> filePaths = (ArrayList<String>) data.getSerializableExtra("filePaths");
            List<NoticeAttachEntity> list = new ArrayList<NoticeAttachEntity>();
            // Blank paths and paths ending in "/", which give a blank file name, are skipped and
            // not counted.
            for (String filePath : filePaths) {
                if (StringUtils2.isBlank(filePath)) {
                    continue;
                }
                String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
                if (StringUtils2.isBlank(fileName)) {
                    continue;
                }
                NoticeAttachEntity entity = new NoticeAttachEntity();
                entity.setIsLocal(BooleanEnum.True.getValue());
                entity.setAsyCode(StringUtils2.generateUuid());
                // Example: "Report.PDF" gives "pdf". A name with no dot makes lastIndexOf return
                // -1, so the whole lowercased name is looked up. When fromLabel finds no match,
                // the file type stays unset.
                String ext = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();
                FileTypeEnum fte = FileTypeEnum.fromLabel(ext);
                if (fte != null) {
                    entity.setFileType(fte.getValue());
                }
                entity.setLocalUrl(filePath);
                entity.setAttachName(fileName);
                try {
                    entity.setAttachSize(FileUtils.getFileSize(filePath));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                list.add(entity);
                // Reads the size back from the entity, so a failed size read adds whatever the
                // entity holds by default.
                attachTotalSize += entity.getAttachSize();
                attachCount++;
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.activity_setting_attachment_notice_location_btn:
                locationTip.setVisibility(View.VISIBLE);
                locationTxt.setVisibility(View.GONE);
                // Any toggle discards the previous fix, so a stale address is never sent after the
                // switch changes.
                location = "";
                if (isChecked) {
                    // Turning on starts the service; the listener replaces the "locating" prompt
                    // when a fix arrives.
                    locationService.start();
                    locationTip.setText("正在定位中，请稍后...");
                } else {
                    locationService.stop();
                    locationTip.setText("打开开关才能获取位置信息！");
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_back_btn:
                confirmSave();
                break;
            case R.id.base_header_right_btn:
                // Sending packs the screen's state into one entity for ReleaseService; only the
                // voice URL, voice length and attachments differ between local and forwarded
                // notices.
                NoticeReleaseDataEntity entity = new NoticeReleaseDataEntity();
                entity.setId(noticeId);
                entity.setOldNoticeId(oldNoticeId);
                entity.setTitle(noticeTitle);
                User user = sessionManager.getCurrentUser();
                if (user != null) {
                    entity.setAuthor(user.getRealName());
                }
                // Location is included only when the switch is on and a fix has filled location.
                if (locationBtn.isChecked() && StringUtils2.isNotBlank(location)) {
                    entity.setLocation(location);
                }
                entity.setNeedSign(needSignBtn.isChecked() ? BooleanEnum.True.getValue() : BooleanEnum.False.getValue());
                entity.setAttachCount(attachCount);
                entity.setAttachSize(attachTotalSize);
                entity.setContentType(contentType);
                entity.setNoticeContentTxt(noticeContent);
                if (entity.getContentType() == NoticeContentTypeEnum.Voice.getValue()) {
                    // A forwarded voice notice points at the original notice's URL; a local one
                    // carries none here.
                    if (!isLocalVoice && noticeDetail != null) {// 如果是转发语音通知，设置语音url
                        entity.setVoiceUrl(noticeDetail.getUrl());
                    }
                }
                entity.setIsLocalVoiceNotice(isLocalVoice);
                // A forwarded notice with its detail loaded uses the original voice length, and
                // all others use the length from the intent.
                entity.setVoiceLength(!isLocalVoice && noticeDetail != null ? noticeDetail.getVoiceLength() : voiceLength);
                entity.setReceiverResult(receiverResult);
                // When the count is 0 the attachment list is left off the entity even if one was
                // passed in.
                if (attachCount > 0) {
                    entity.setAttachList(attachList);
                }
                // 通知内容设置完毕，启动通知发送服务
                Intent intent = new Intent(this, ReleaseService.class);
                intent.putExtra("releaseData", entity);
                // The service runs on its own, so this screen can finish right away.
                startService(intent);
                // 返回上一界面
                Intent mIntent = new Intent();
                // isBack false tells the caller the notice was sent, not saved as a draft.
                mIntent.putExtra("isBack", false);
                setResult(1204, mIntent);
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_setting_attachment_notice, null);
        setContentWithOptions(view, false, false);
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE,
                View.GONE, View.VISIBLE);
        rightButton.setText("发送");
        rightButton.setOnClickListener(this);
        titleText.setText("发通知");

        // The receivers come from AppContext rather than the intent, so they must be set there
        // before this screen opens.
        receiverResult = application.getChooseReceiverResult();
        comTarget = getIntent().getIntExtra("comTarget", 0);
        noticeId = getIntent().getStringExtra("noticeId");
        oldNoticeId = getIntent().getStringExtra("oldNoticeId");
        needSign = getIntent().getIntExtra("needSign", 0);
        noticeTitle = getIntent().getStringExtra("noticeTitle");
        noticeContent = getIntent().getStringExtra("noticeContent");
        contentType = getIntent().getIntExtra("contentType", 0);
        voiceLength = getIntent().getIntExtra("voiceLength", 0);
        attachList = (ArrayList<NoticeAttachEntity>) getIntent().getSerializableExtra("attachList");
        attachTotalSize = getIntent().getLongExtra("attachTotalSize", 0);
        attachCount = getIntent().getIntExtra("attachTotalCount", 0);

        initViews();
        initFromTarget();
        startLocation();

    }

    /**
     * Saves the notice as a local draft under noticeId and then removes the draft it replaces, if
     * any. A failed notice-row save shows "保存失败！" and returns without finishing, so the user stays
     * on this screen.
     */
    final void saveDraft() {
        LoadingDialog.showMessage(this, "保存数据中，请稍后...");
        NoticeReleaseDataEntity entity = new NoticeReleaseDataEntity();
        entity.setTitle(noticeTitle);
        User user = sessionManager.getCurrentUser();
        if (user != null) {
            entity.setAuthor(user.getRealName());
        }
        // Unlike sending, the draft stores the text currently shown in locationTxt, without the
        // trailing ";".
        if (locationBtn.isChecked()) {
            entity.setLocation(locationTxt.getText().toString());
        }
        entity.setNeedSign(needSignBtn.isChecked() ? BooleanEnum.True.getValue() : BooleanEnum.False.getValue());
        entity.setAttachCount(attachCount);
        entity.setAttachSize(attachTotalSize);
        entity.setContentType(contentType);
        entity.setNoticeContentTxt(noticeContent);
        entity.setIsLocalVoiceNotice(isLocalVoice);
        entity.setVoiceLength(!isLocalVoice && noticeDetail != null ? noticeDetail.getVoiceLength() : voiceLength);
        entity.setReceiverResult(receiverResult);
        if (attachCount > 0) {
            entity.setAttachList(attachList);
        }
        entity.setId(noticeId);
        // A local voice is copied from the temp folder to voiceLocalDir under a new UUID name with
        // the same extension, and only that name, not the full path, is stored. A forwarded voice
        // stores the original notice's URL instead.
        if (entity.getContentType() == NoticeContentTypeEnum.Voice.getValue()) {
            if (entity.isLocalVoiceNotice()) {
                String fileTempPath = AppConstants.voiceTempDir;
                fileTempPath = NoticeFileUrls.getFilePath(fileTempPath, noticeId);
                String fileUrl = StringUtils2.generateUuid() + fileTempPath.substring(fileTempPath.lastIndexOf("."));
                String localFileTempPath = AppConstants.voiceLocalDir + fileUrl;
                long readLength = FileUtils.copyFile(fileTempPath, localFileTempPath);
                // When the copy reports zero bytes read, the temp file is removed.
                if (readLength == 0) {
                    File f = new File(fileTempPath);
                    if (f.exists()) {
                        f.delete();
                    }
                }
                entity.setVoiceLocalUrl(fileUrl);
            } else {
                entity.setVoiceUrl(noticeDetail.getUrl());
            }
        }

        List<NoticeAttachEntity> list = entity.getAttachList();
        if (list != null && !list.isEmpty()) {
            for (NoticeAttachEntity attach : list) {
                try {
                    String fileTempPath = null;
                    try {
                        // Each local attachment is copied into noticeFileDir under a UUID name
                        // with its original extension. The row stores that name as localUrl, while
                        // a remote attachment stores its url. An error on one attachment is
                        // printed and the loop goes on to the next.
                        if (attach.getIsLocal() == BooleanEnum.True.getValue()) {
                            fileTempPath = attach.getLocalUrl();
                            String ext = fileTempPath.substring(fileTempPath.lastIndexOf("."));
                            fileTempPath = StringUtils2.generateUuid() + ext;
                            File dirFile = new File(AppConstants.noticeFileDir);
                            if (!dirFile.exists()) {
                                dirFile.mkdirs();
                            }
                            String localFileTempPath = AppConstants.noticeFileDir + fileTempPath;
                            FileUtils.copyFile(attach.getLocalUrl(), localFileTempPath);
                        }
                        NoticeAttachDao2 attachDao = new NoticeAttachDao2(this);
                        NoticeAttachEntity attachData = new NoticeAttachEntity();
                        attachData.setNoticeId(noticeId);
                        attachData.setAttachName(attach.getAttachName());
                        if (attach.getIsLocal() == BooleanEnum.True.getValue()) {
                            attachData.setLocalUrl(fileTempPath);
                        } else {
                            attachData.setUrl(attach.getUrl());
                        }
                        attachData.setAttachSize(attach.getAttachSize());
                        attachData.setFileType(attach.getFileType());
                        attachData.setCreateUser(sessionManager.getCurrentUser().getUserId());
                        attachData.setCreateTime(new Date());
                        attachData.setIsLocal(attach.getIsLocal());
                        attachDao.save(attachData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } finally {
                    LoadingDialog.dismissLoading();
                }
            }
        }

        // Org, team and user receivers are all tagged with noticeId and the current user, then
        // written in one saveAll call.
        ChooseReceiverResultEntity noticeReceiver = entity.getReceiverResult();
        if (noticeReceiver != null) {
            List<NoticeChooseReceiverEntity> noticeChooserEntities = new ArrayList<NoticeChooseReceiverEntity>();
            List<NoticeChooseReceiverEntity> receiverOrgs = noticeReceiver.getReceiveOrgList();
            List<NoticeChooseReceiverEntity> receiverTeams = noticeReceiver.getReceiveTeamList();
            List<NoticeChooseReceiverEntity> receiverUsers = noticeReceiver.getReceiveUserList();
            if (receiverOrgs != null && !receiverOrgs.isEmpty()) {
                for (NoticeChooseReceiverEntity org : receiverOrgs) {
                    org.setNoticeId(noticeId);
                    org.setCreateUser(sessionManager.getCurrentUser().getUserId());
                    noticeChooserEntities.add(org);
                }
            }
            if (receiverTeams != null && !receiverTeams.isEmpty()) {
                for (NoticeChooseReceiverEntity team : receiverTeams) {
                    team.setNoticeId(noticeId);
                    team.setCreateUser(sessionManager.getCurrentUser().getUserId());
                    noticeChooserEntities.add(team);
                }
            }
            if (receiverUsers != null && !receiverUsers.isEmpty()) {
                for (NoticeChooseReceiverEntity user2 : receiverUsers) {
                    user2.setNoticeId(noticeId);
                    user2.setCreateUser(sessionManager.getCurrentUser().getUserId());
                    noticeChooserEntities.add(user2);
                }
            }
            if (noticeChooserEntities != null && !noticeChooserEntities.isEmpty()) {
                try {
                    NoticeReceiverDao receiverDao = new NoticeReceiverDao(this);
                    receiverDao.saveAll(noticeChooserEntities);
                } catch (Exception e) {
                    // A failed receiver save is printed and saving continues with the notice row.
                    LoadingDialog.dismissLoading();
                    e.printStackTrace();
                }
            }
        }

        try {
            NoticeDao noticeDao = new NoticeDao(this);
            NoticeEntity no = new NoticeEntity();
            // Id and resId are both noticeId, and the row is marked UnReleased with Draft state so
            // it is treated as a draft.
            no.setId(noticeId);
            no.setResId(noticeId);
            no.setType(NoticeTypeEnum.UnReleased.getValue());
            no.setTitle(entity.getTitle());
            no.setNeedSign(entity.getNeedSign());
            no.setContentType(entity.getContentType());
            no.setContent(entity.getNoticeContentTxt());
            no.setVoiceLength(entity.getVoiceLength());
            if (entity.isLocalVoiceNotice()) {
                no.setUrl(entity.getVoiceLocalUrl());
            } else {
                no.setUrl(entity.getVoiceUrl());
            }
            no.setIsLocalVoice(entity.isLocalVoiceNotice() ? BooleanEnum.True.getValue() : BooleanEnum.False.getValue());
            no.setReleaseState(ReleaseStateEnum.Draft.getValue());
            if (user != null) {
                no.setCreateUser(user.getUserId());
            }
            no.setCreateTime(new Date());
            noticeDao.save(no);
        } catch (Exception e) {
            LoadingDialog.dismissLoading();
            e.printStackTrace();
            Toast.makeText(MegrezApplication.getInstance(), "保存失败！", Toast.LENGTH_LONG).show();
            return;
        }
        // The old draft is deleted only after the new notice row has been saved.
        if (StringUtils2.isNotBlank(oldNoticeId)) {
            deleteNotice(oldNoticeId);
        }
        LoadingDialog.dismissLoading();
        Toast.makeText(MegrezApplication.getInstance(), "保存成功！", Toast.LENGTH_LONG).show();
        Intent intentBack = new Intent();
        // isBack true tells the caller a draft was saved.
        intentBack.putExtra("isBack", true);
        setResult(1204, intentBack);
        finish();
    }

    /**
     * Save runs saveDraft. Cancel finishes with result 1204 and isBack false, and nothing is
     * stored.
     */
    private void confirmSave() {
        final ActionDialog dialog = new ActionDialog(
                NoticeSettingAttachmentActivity.this,
                "是否保存此通知？不保存将会丢失此通知信息！", "保存", "取消");
        dialog.setConfirmColor(R.color.royalblue);
        dialog.setCancelColor(R.color.gray);
        dialog.showWithTitle(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // 保存草稿
                saveDraft();
            }
        }, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("isBack", false);
                setResult(1204, intent);
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first press of the back key goes to the save prompt instead of super.onKeyDown,
        // while held repeats fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            confirmSave();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        startLocation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering here pairs with startLocation in onResume, and stopping ends any locating
        // started by the switch.
        locationService.unregisterListener(locationListener);
        locationService.stop();
    }

}
