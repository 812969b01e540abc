/*
 * Collects a notice's receivers, its text or recorded voice, and its attachments, then passes them
 * all to the settings screen in an intent. onCreate reads the intent extras and binds the views.
 * initContent then prefills the screen from one of four sources chosen by the "comTarget" extra: a
 * saved draft in the local database, a list of picked image or file paths, a forwarded or replied
 * notice, or a single contact. updateReceiverText and countReceivers both sort the application's
 * selected-org list and walk it with the same rule, which skips entries that fall under an org
 * already accepted. Voice is recorded to a temp file named from newNoticeId and played through the
 * MediaPlayer that preparePlayer builds; voice stored on the server is downloaded on first play.
 * onActivityResult merges attachments from the pickers and the camera into the attachment dialog.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.dictionary.FileTypeEnum;
import net.ralrivel.project.megrez.dictionary.NoticeContentTypeEnum;
import net.ralrivel.project.megrez.dictionary.NoticeReceiveTypeEnum;
import net.ralrivel.project.megrez.dictionary.ReleasedNoticeTargetEnum;
import net.ralrivel.project.megrez.dictionary.RoleTypeEnum;
import net.ralrivel.project.megrez.entity.ChooseReceiverResultEntity;
import net.ralrivel.project.megrez.entity.NoticeAttachEntity;
import net.ralrivel.project.megrez.entity.NoticeChooseReceiverEntity;
import net.ralrivel.project.megrez.entity.NoticeDetailDataEntity;
import net.ralrivel.project.megrez.entity.NoticeEntity;
import net.ralrivel.project.megrez.recording.NoticeFileUrls;
import net.ralrivel.project.megrez.function.notice.voice.VoiceDownloader;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.AppContext;
import net.ralrivel.project.megrez.global.EnvironmentConfig;
import net.ralrivel.project.megrez.storage.db.NoticeAttachDao2;
import net.ralrivel.project.megrez.storage.db.NoticeDao;
import net.ralrivel.project.megrez.storage.db.NoticeReceiverDao;
import net.ralrivel.project.megrez.widget.RippleLayout;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.DateUtils;
import net.ralrivel.project.megrezlib.util.FileUtils;
import net.ralrivel.project.megrezlib.util.StringUtils2;
import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

/**
 * Screen for composing a notice as text or a recorded voice clip, with receivers and attachments,
 * before moving on to the settings step. Selected receivers live in shared state (AppContext
 * and AppContext), so this screen reads and writes lists that other screens also see. Content is
 * either voice or text, never both; switching tabs asks before discarding what was entered.
 */
public class NoticeReleaseActivity extends SubFragmentActivity implements View.OnClickListener {

    /**
     * Chooses which prefill branch initContent runs; 0 is read when the intent carries no
     * "comTarget" extra.
     */
    private int targetType;// 转发、回复、草稿、带入、通讯录……
    /**
     * Id of the draft to load, taken from the "noticeId" extra; it is also passed to the settings
     * screen as "oldNoticeId".
     */
    String oldNoticeId;
    /**
     * A new UUID is set at the start of every initContent call. getVoiceFilePath derives the temp
     * voice file from it, and it is sent to the settings screen as "noticeId".
     */
    private String newNoticeId;
    /**
     * Used only by the contact branch of initContent, where it becomes the display name of the
     * single receiver.
     */
    private String receiverNames;// 带入过来的通讯录人名
    /**
     * Also read by playVoice to build the server voice URL when a draft's voice is not local.
     */
    private NoticeEntity unreleasedNotice;// 带入的草稿
    /**
     * Also read by playVoice for the server voice URL. It is sent as the "notice" extra on the
     * next step, even when it is null.
     */
    private NoticeDetailDataEntity forwardNotice;// 带入的转发或回复

    private ImageButton addReceiverButton;
    private ImageButton addAttachmentButton;// 添加附件按钮
    private TextView receiverText;
    /**
     * Set only by initContent. Once the attachment dialog exists, the dialog's own list is what
     * results and the next step use; this field is then used only as the seed for each new dialog.
     */
    ArrayList<NoticeAttachEntity> attachList;// 附件列表
    /**
     * Kept equal to attachList's size wherever initContent assigns the list. It is sent as
     * "attachTotalCount" only while no attachment dialog has been created.
     */
    int attachCount = 0;// 附件总数
    private EditText titleEdit;
    TextView attachmentText;

    RelativeLayout voiceLayout;
    RippleLayout rippleLayout;
    LinearLayout recordVoiceLayout;
    TextView startRecordText;
    RelativeLayout playVoiceLayout;
    ImageView playVoiceImage;
    TextView playVoiceTimeText;
    ImageButton deleteVoiceButton;

    LinearLayout textContentLayout;
    EditText textContentEdit;

    ImageView voiceTabIcon;
    private LinearLayout voiceTabLayout;
    ImageView textTabIcon;
    private LinearLayout textTabLayout;

    /**
     * Null until the first recording starts. isRecording depends on this to report false before
     * then.
     */
    NoticeFileUrls voiceRecorder;// 语音消息录制对象
    /**
     * Created by preparePlayer. While it is null, playVoice reports that nothing has been recorded
     * and the next step sends no voice length. It is released and cleared in onDestroy.
     */
    MediaPlayer mediaPlayer;
    int voicePlayState = 0; // 0: not playing (VoicePlayCompletionListener)// 语音消息播放对象
    /**
     * Kept in a field so that finish can dismiss it if it is still showing.
     */
    ActionDialog exitDialog;// 退出提示对话框
    /**
     * Filled on the next-step click, either from the title field or from the generated default
     * title.
     */
    private String noticeTitle;
    /**
     * Read from the text field on the next-step click, and only when the content type is text.
     */
    private String noticeContent;
    /**
     * Created once in onCreate. Every recording schedules its 60-second timeout task on this
     * single timer.
     */
    private Timer recordTimer;
    /**
     * The pending timeout for the current recording. It is cancelled when the recording is stopped
     * through toggleRecording.
     */
    private TimerTask recordTimeoutTask;
    /**
     * Starts as voice because the voice tab is selected by default in initViews.
     */
    int contentType = NoticeContentTypeEnum.Voice.getValue();
    /**
     * Decides what a tap on the record area does: true starts a recording, false stops it. It
     * becomes false once recording starts. preparePlayer sets it back to true when no voice file
     * exists, and switching to the voice tab also resets it.
     */
    boolean readyToRecord = true;// 开始录音
    private static final File externalStorageDir = Environment.getExternalStorageDirectory();
    /**
     * The temp folder sits under external storage; the camera-screenshot folder below is built
     * from it.
     */
    private static final File tempDir = new File(externalStorageDir, "megrez/temp/");
    /**
     * A photo taken with the camera is expected here under photoFileName when request 1100
     * returns.
     */
    static final File screenshotDir = new File(tempDir, "images/screenshots");// 照片截图
    /**
     * Copied from the draft or the forwarded notice, otherwise left at 0. It is sent as "needSign"
     * on the next step.
     */
    private int needSign = 0;// 是否需要班级签到
    /**
     * Written with the player's position whenever playback is paused by a click or by onPause.
     */
    int playPosition = 0;// 语音当前播放位置
    /**
     * Created by showAttachDialog on every attachment click. When it is non-null, onActivityResult
     * adds new attachments to it and the next step reads its list, total size and count.
     */
    AttachmentChooseDialog attachSelectDialog;// 附件选择对话框
    /**
     * Set to false when a server voice download starts. While it is false, playVoice only shows a
     * loading toast.
     */
    boolean voiceLoaded = true;// 语音是否已加载完成
    /**
     * Set to false when the voice comes from the server (a non-local draft voice or a forwarded
     * voice). In that case the next step skips the local-file check, and the flag is sent as
     * "isLocalVoiceNotice".
     */
    boolean isLocalVoice = true;// 是否为本地录制的语音
    /**
     * Set to true only for voice that comes from the server. The text-tab click reads it to decide
     * whether switching needs confirmation.
     */
    boolean hasVoiceContent = false; // 是否录入或者提交了语音：false未输入
    /**
     * Static so it survives the activity being recreated while the camera is open.
     * onSaveInstanceState also writes it to the bundle for the case where the process itself is
     * restarted.
     */
    static String photoFileName;// 拍照临时文件名称

    /**
     * 处理录音超过限制时间
     */
    final Handler messageHandler = new VoiceTimeoutHandler(this);
    /**
     * Passed to VoiceDownloader in playVoice so that download progress and results reach this
     * activity.
     */
    private final Handler downloadHandler = new VoiceLoadHandler(this);

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoFileName", photoFileName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle value is used only when the static field is null, which is the case after a
        // process restart. When the process survived, the static value already holds the name.
        if (savedInstanceState != null && photoFileName == null) {
            photoFileName = savedInstanceState.getString("photoFileName");
        }
        View contentView = this.getLayoutInflater().inflate(R.layout.activity_release_notice, null);
        setContentWithOptions(contentView, false, false);
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE);
        backButton.setOnClickListener(this);
        rightButton.setText("下一步");
        rightButton.setOnClickListener(this);
        titleText.setText("发通知");
        receiverNames = getIntent().getStringExtra("receiverNames");
        // When there is no extra the value is 0, and initContent's branches run only if 0 equals
        // one of the target enum values.
        targetType = getIntent().getIntExtra("comTarget", 0);
        oldNoticeId = getIntent().getStringExtra("noticeId");
        // The timer must exist before the first tap on the record area, because toggleRecording
        // schedules on it directly.
        recordTimer = new Timer();
        // Views must be bound before initContent, which writes into the title, content and
        // attachment views.
        initViews();
        initContent();// 初始化页面信息
    }

    /**
     * 更新接收人显示文字
     */
    private void updateReceiverText(int receiverCount) {
        StringBuilder receiverBuilder = new StringBuilder();
        List<NoticeChooseReceiverEntity> receiverList = new ArrayList<NoticeChooseReceiverEntity>();
        ArrayList<NoticeChooseReceiverEntity> orgReceiverList = application.getSelectedReceivers();
        // 选中的接收人
        ChooseReceiverResultEntity chooseReceiverResultEntity = application.getChooseReceiverResult();
        if (chooseReceiverResultEntity == null) {
            // A fresh result object is written back to the application only when an org entry is
            // processed below. Otherwise it serves just as a holder of null lists.
            chooseReceiverResultEntity = new ChooseReceiverResultEntity();
        }
        ArrayList<NoticeChooseReceiverEntity> orgChooseList = chooseReceiverResultEntity.getReceiveOrgList();
        ArrayList<NoticeChooseReceiverEntity> teamChooseList = chooseReceiverResultEntity.getReceiveTeamList();
        ArrayList<NoticeChooseReceiverEntity> stuChooseList = chooseReceiverResultEntity.getReceiveUserList();
        if (orgReceiverList != null && !orgReceiverList.isEmpty()) {
            // The stored org list is cleared in place so that the loop rebuilds it from scratch on
            // every call, instead of adding duplicate entries.
            if (orgChooseList != null && !orgChooseList.isEmpty()) {
                orgChooseList.clear();
            }
            // 将机构根据编号排序
            Collections.sort(orgReceiverList, new ReceiverOrgCodeComparator(
                NoticeReleaseActivity.this));
            // Holds the last accepted org, meaning an entry that is not a single OrgUser person.
            // Entries whose parent code contains this org's code are treated as already covered.
            NoticeChooseReceiverEntity receiverEntity2 = null;
            for (NoticeChooseReceiverEntity receiverEntity1 : orgReceiverList) {
                // Any isChecked value other than False counts as selected.
                if (receiverEntity1.getIsChecked() != BooleanEnum.False.getValue()) {
                    // This is a substring test. For example, after org code "A01" is accepted, an
                    // entry with parent code "A01B" is skipped, while one with parent "C02" is
                    // kept and may become the new reference org.
                    if (receiverEntity2 == null
                        || !receiverEntity1.getParentOrgCode().contains(receiverEntity2.getOrgCode())) {
                        if (receiverEntity1.getReceiveType() == NoticeReceiveTypeEnum.OrgUser.getValue()) {
                            // A person picked under an org goes into the user list. Duplicates are
                            // filtered through contains, which depends on the entity's equals.
                            if (stuChooseList == null) {
                                stuChooseList = new ArrayList<NoticeChooseReceiverEntity>();
                            }
                            // 选中的接收人中不存在
                            if (!stuChooseList.contains(receiverEntity1)) {
                                stuChooseList.add(receiverEntity1);
                            }
                            chooseReceiverResultEntity.setReceiveUserList(stuChooseList);
                            application.setChooseReceiverResult(chooseReceiverResultEntity);
                        } else {
                            if (orgChooseList == null) {
                                orgChooseList = new ArrayList<NoticeChooseReceiverEntity>();
                            }
                            // An org with zero users is not listed. It still becomes
                            // receiverEntity2, so the entries beneath it are skipped as well.
                            if (receiverEntity1.getUserCount() > 0) {
                                orgChooseList.add(receiverEntity1);
                            }
                            chooseReceiverResultEntity.setReceiveOrgList(orgChooseList);
                            application.setChooseReceiverResult(chooseReceiverResultEntity);
                            receiverEntity2 = receiverEntity1;
                        }
                    }
                }
            }
        }
        // 接收人机构
        if (orgChooseList != null && !orgChooseList.isEmpty()) {
            receiverList.addAll(orgChooseList);
        }
        // 教学班接收人
        if (teamChooseList != null && !teamChooseList.isEmpty()) {
            receiverList.addAll(teamChooseList);
        }
        // 接收人个人
        if (stuChooseList != null && !stuChooseList.isEmpty()) {
            receiverList.addAll(stuChooseList);
        }
        if (receiverList != null && !receiverList.isEmpty()) {
            // Puts a comma before every name except the first. Three receivers A, B and C produce
            // "A,B,C".
            boolean isSeparate = false;
            for (NoticeChooseReceiverEntity receiver : receiverList) {
                if (isSeparate) {
                    receiverBuilder.append(",");
                }
                receiverBuilder.append(receiver.getName());
                isSeparate = true;
            }
        }
        // When nothing was collected the old text stays on screen. The receiver-chooser result
        // path clears the text itself when the count is zero.
        if (!StringUtils2.isEmpty(receiverBuilder)) {
            receiverText.setText(String.format(getString(R.string.notice_release_notice_receiver),
                receiverBuilder.toString(), receiverCount));
        }
    }

    /**
     * 更新视图
     */
    private void initViews() {
        receiverText = (TextView) findViewById(R.id.activity_release_notice_receiver_tv);
        addReceiverButton = (ImageButton) findViewById(R.id.activity_release_notice_add_receiver_ibtn);
        titleEdit = (EditText) findViewById(R.id.activity_release_notice_title_et);
        attachmentText = (TextView) findViewById(R.id.activity_release_notice_attachment_tv);
        addAttachmentButton = (ImageButton) findViewById(R.id.activity_release_notice_add_attachment_ibtn);
        voiceLayout = (RelativeLayout) findViewById(R.id.activity_release_notice_voice_rlay);
        rippleLayout = (RippleLayout) findViewById(R.id.activity_release_notice_ripplelay);
        recordVoiceLayout = (LinearLayout) findViewById(R.id.activity_release_notice_record_voice_llay);
        startRecordText = (TextView) findViewById(R.id.activity_release_notice_start_record_tv);
        playVoiceLayout = (RelativeLayout) findViewById(R.id.activity_release_notice_play_voice_rlay);
        playVoiceImage = (ImageView) findViewById(R.id.activity_release_notice_play_voice_iv);
        playVoiceTimeText = (TextView) findViewById(R.id.activity_release_notice_play_voice_time_tv);
        deleteVoiceButton = (ImageButton) findViewById(R.id.activity_release_notice_delete_voice_ibtn);
        textContentLayout = (LinearLayout) findViewById(R.id.activity_release_notice_txt_llay);
        textContentEdit = (EditText) findViewById(R.id.activity_release_notice_txt_content_et);
        voiceTabLayout = (LinearLayout) findViewById(R.id.activity_release_notice_voice_img_llay);
        voiceTabIcon = (ImageView) findViewById(R.id.activity_release_notice_voice_iv);
        textTabLayout = (LinearLayout) findViewById(R.id.activity_release_notice_txt_img_llay);
        textTabIcon = (ImageView) findViewById(R.id.activity_release_notice_txt_iv);
        // Only the title field gets a focus listener; the content field has none.
        titleEdit.setOnFocusChangeListener(new ReleaseFocusChangeListener(this));
        addReceiverButton.setOnClickListener(this);
        addAttachmentButton.setOnClickListener(this);
        recordVoiceLayout.setOnClickListener(this);
        playVoiceLayout.setOnClickListener(this);
        deleteVoiceButton.setOnClickListener(this);
        voiceTabLayout.setOnClickListener(this);
        textTabLayout.setOnClickListener(this);
        voiceTabIcon.setSelected(true);
        textTabIcon.setSelected(false);
    }

    /**
     * 初始化页面信息
     */
    private void initContent() {
        newNoticeId = StringUtils2.generateUuid();
        if (targetType == ReleasedNoticeTargetEnum.UnReleased.getValue()) { // 草稿
            // A draft target without an id shows an empty screen, but the new notice id has
            // already been set.
            if (StringUtils2.isEmpty(oldNoticeId)) {
                return;
            }
            // Any exception while loading the draft is printed and ends the rest of the draft
            // prefill. Fields already filled before the failure keep their values.
            try {
                NoticeDao noticeDao = new NoticeDao(this);
                unreleasedNotice = noticeDao.findById(oldNoticeId);
                if (unreleasedNotice != null) {
                    needSign = unreleasedNotice.getNeedSign();
                    titleEdit.setText(unreleasedNotice.getTitle());
                    if (unreleasedNotice.getContentType() == NoticeContentTypeEnum.Text.getValue()) {
                        textContentEdit.setText(unreleasedNotice.getContent());
                        // Runs the text-tab click handler. If no voice file exists at the temp
                        // path and hasVoiceContent is false, this switches straight to text mode
                        // without a confirmation dialog.
                        textTabLayout.performClick();
                    }
                    if (unreleasedNotice.getContentType() == NoticeContentTypeEnum.Voice.getValue()) {
                        voiceTabLayout.performClick();
                        // 草稿本地数据
                        if (unreleasedNotice.getIsLocalVoice() == BooleanEnum.True.getValue()) {
                            // A local draft voice is copied into the temp path, so playback and
                            // the next step find it in the same place as a fresh recording.
                            FileUtils.copyFile(
                                AppConstants.voiceLocalDir + unreleasedNotice.getUrl(),
                                getVoiceFilePath());
                            preparePlayer();
                        } else {
                            // Server voice is not fetched here. The play area is shown with the
                            // stored length, and playVoice downloads the file on the first play.
                            isLocalVoice = false;
                            hasVoiceContent = true;
                            // 后台数据
                            recordVoiceLayout.setVisibility(View.GONE);
                            playVoiceLayout.setVisibility(View.VISIBLE);
                            deleteVoiceButton.setVisibility(View.VISIBLE);
                            playVoiceTimeText
                                .setText(String.valueOf(unreleasedNotice.getVoiceLength()) + "\"");
                            playVoiceImage.setImageResource(R.mipmap.release_play_voice);
                        }
                        // With voice already present, the next toggle stops rather than starts a
                        // recording.
                        readyToRecord = false;
                    }
                    NoticeReceiverDao noticeReceiverDao = new NoticeReceiverDao(this);
                    ArrayList<NoticeChooseReceiverEntity> receiverList = noticeReceiverDao
                        .findByNoticeId(oldNoticeId);
                    if (receiverList != null && !receiverList.isEmpty()) {
                        for (NoticeChooseReceiverEntity receiverEntity1 : receiverList) {
                            // Draft receivers are marked as checked so that hasReceivers,
                            // countReceivers and updateReceiverText include them.
                            receiverEntity1.setIsChecked(BooleanEnum.True.getValue());
                            // Org and OrgUser entries go into the application's selected-org list.
                            // The same list object is stored under both setters.
                            if (receiverEntity1.getReceiveType() == NoticeReceiveTypeEnum.Org.getValue()
                                || receiverEntity1.getReceiveType() == NoticeReceiveTypeEnum.OrgUser
                                    .getValue()) {
                                // 已选中的接收人列表
                                ArrayList<NoticeChooseReceiverEntity> selectedReceivers = AppContext
                                    .getInstance().getSelectedReceivers();
                                if (selectedReceivers == null) {
                                    selectedReceivers = new ArrayList<NoticeChooseReceiverEntity>();
                                    selectedReceivers.add(receiverEntity1);
                                } else {
                                    // New entries are appended, so receivers already held in
                                    // shared state from an earlier screen stay in the list.
                                    selectedReceivers.add(receiverEntity1);
                                }
                                // 已选中的接收人列表
                                AppContext.getInstance()
                                    .setSelectedReceivers(selectedReceivers);
                                AppContext.getInstance()
                                    .setSelectedReceiverList(selectedReceivers);
                            }
                            ChooseReceiverResultEntity chooseReceiverResultEntity = application
                                .getChooseReceiverResult();
                            // The result object is fetched again for each receiver and stored on
                            // first use, so all draft receivers collect into one shared object.
                            if (chooseReceiverResultEntity == null) {
                                chooseReceiverResultEntity = new ChooseReceiverResultEntity();
                                application.setChooseReceiverResult(chooseReceiverResultEntity);
                            }
                            ArrayList<NoticeChooseReceiverEntity> teamReceiverList = chooseReceiverResultEntity
                                .getReceiveTeamList();
                            ArrayList<NoticeChooseReceiverEntity> stuReceiverList = chooseReceiverResultEntity
                                .getReceiveUserList();
                            // 教学班
                            if (receiverEntity1.getReceiveType() == NoticeReceiveTypeEnum.StudyTeam
                                .getValue()) {
                                if (teamReceiverList == null) {
                                    teamReceiverList = new ArrayList<NoticeChooseReceiverEntity>();
                                }
                                // 选中的教学班
                                teamReceiverList.add(receiverEntity1);
                                chooseReceiverResultEntity.setReceiveTeamList(teamReceiverList);
                                // 上次选中的教学班
                                chooseReceiverResultEntity.setTempReceiveTeamList(teamReceiverList);
                                application.setChooseReceiverResult(chooseReceiverResultEntity);
                            }
                            if (receiverEntity1.getReceiveType() == NoticeReceiveTypeEnum.Student
                                .getValue()) {
                                if (stuReceiverList == null) {
                                    stuReceiverList = new ArrayList<NoticeChooseReceiverEntity>();
                                }
                                // 选中的学生
                                stuReceiverList.add(receiverEntity1);
                                chooseReceiverResultEntity.setReceiveUserList(stuReceiverList);
                                // 上次选中的学生
                                chooseReceiverResultEntity.setTempReceiveUserList(stuReceiverList);
                                application.setChooseReceiverResult(chooseReceiverResultEntity);
                            }
                        }
                        // The count is computed before the text is updated because
                        // updateReceiverText displays it. Both methods walk the same shared lists.
                        int receivers = countReceivers();
                        // 更新接收人信息
                        updateReceiverText(receivers);
                    }
                    NoticeAttachDao2 noticeAttachDao = new NoticeAttachDao2(this);
                    ArrayList<NoticeAttachEntity> attachList = noticeAttachDao.findByNoticeId(oldNoticeId);
                    if (attachList != null && !attachList.isEmpty()) {
                        for (NoticeAttachEntity attachEntity : attachList) {
                            // Every draft attachment gets a fresh async code. Local attachments
                            // have noticeFileDir prepended to the stored localUrl to form the path
                            // used from here on.
                            attachEntity.setAsyCode(StringUtils2.generateUuid());
                            if (attachEntity.getIsLocal() == BooleanEnum.True.getValue()) {
                                attachEntity.setLocalUrl(
                                    AppConstants.noticeFileDir + attachEntity.getLocalUrl());
                            }
                        }
                        NoticeReleaseActivity.this.attachList = attachList;
                        attachCount = NoticeReleaseActivity.this.attachList == null
                            ? 0
                            : NoticeReleaseActivity.this.attachList.size();
                        attachmentText
                            .setText(String.format(
                                getString(R.string.notice_released_detail_attachment_num),
                                attachCount));
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // For a picked-media target, the paths are read from "filePaths" when "isFile" is true,
        // and from "imagePaths" otherwise.
        if (targetType == ReleasedNoticeTargetEnum.DataBase.getValue()) { // 图片选择
            ArrayList<String> imageFileUrlList;
            if (getIntent().getBooleanExtra("isFile", false)) {
                imageFileUrlList = getIntent().getStringArrayListExtra("filePaths");
            } else {
                imageFileUrlList = getIntent().getStringArrayListExtra("imagePaths");
            }
            ArrayList<NoticeAttachEntity> attachList = new ArrayList<NoticeAttachEntity>();
            if (imageFileUrlList != null && !imageFileUrlList.isEmpty()) {
                for (String url : imageFileUrlList) {
                    // 文件类型为0时不作为附件
                    int fileType = getFileTypeCode(url);
                    if (fileType == 0) {
                        continue;
                    }

                    // If the size lookup fails, the size stays at 0 and the file is still
                    // attached.
                    long attachSize = 0;
                    try {
                        attachSize = FileUtils.getFileSize(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    NoticeAttachEntity attachEntity = new NoticeAttachEntity();
                    attachEntity.setIsLocal(BooleanEnum.True.getValue());
                    attachEntity.setAsyCode(StringUtils2.generateUuid());
                    // The name is the text after the last "/": "/sdcard/a/b.jpg" gives "b.jpg". A
                    // path with no slash keeps its whole value, because lastIndexOf returns -1 and
                    // the substring starts at 0.
                    attachEntity.setAttachName(url.substring(url.lastIndexOf("/") + 1));
                    attachEntity.setLocalUrl(url);
                    attachEntity.setFileType(fileType);
                    attachEntity.setAttachSize(attachSize);
                    attachList.add(attachEntity);
                }
                // Runs whenever the path list is non-empty. If every path was skipped, the field
                // becomes an empty list and the text shows a count of 0.
                this.attachList = attachList;
                attachCount = NoticeReleaseActivity.this.attachList == null
                    ? 0
                    : NoticeReleaseActivity.this.attachList.size();
                attachmentText
                    .setText(String.format(getString(R.string.notice_released_detail_attachment_num),
                        attachCount));
            }
        }
        if (targetType == ReleasedNoticeTargetEnum.Forward.getValue()) {// 转发、回复
            // A forward target requires the "notice" extra, because the next line reads from it
            // directly.
            forwardNotice = (NoticeDetailDataEntity) this.getIntent()
                .getSerializableExtra("notice");
            needSign = forwardNotice.getNeedSign();
            titleEdit.setText(forwardNotice.getTitle());
            if (forwardNotice.getContentType() == NoticeContentTypeEnum.Text.getValue()) {
                textContentEdit.setText(forwardNotice.getContent());
                textTabLayout.performClick();
            }
            if (forwardNotice.getContentType() == NoticeContentTypeEnum.Voice.getValue()) {
                voiceTabLayout.performClick();
                isLocalVoice = false;
                hasVoiceContent = true;
                recordVoiceLayout.setVisibility(View.GONE);
                playVoiceLayout.setVisibility(View.VISIBLE);
                deleteVoiceButton.setVisibility(View.VISIBLE);
                playVoiceTimeText
                    .setText(String.valueOf(forwardNotice.getVoiceLength()) + "\"");
                playVoiceImage.setImageResource(R.mipmap.release_play_voice);
            }
            ArrayList<NoticeAttachEntity> attachList = forwardNotice.getAttachList();
            if (attachList != null && !attachList.isEmpty()) {
                for (NoticeAttachEntity attachEntity : attachList) {
                    // Server attachment URLs are turned into absolute URLs by prepending the API
                    // base URL, and each attachment is marked as not local.
                    attachEntity.setUrl(EnvironmentConfig.getInstance().getApiBaseUrl()
                        + attachEntity.getUrl());
                    attachEntity.setIsLocal(BooleanEnum.False.getValue());
                }
                this.attachList = attachList;
                attachCount = NoticeReleaseActivity.this.attachList == null
                    ? 0
                    : NoticeReleaseActivity.this.attachList.size();
                attachmentText
                    .setText(String.format(getString(R.string.notice_released_detail_attachment_num),
                        attachCount));
            }
        }
        if (targetType == ReleasedNoticeTargetEnum.Contact.getValue()) { // 通讯录联系人
            // 角色
            int receiverRoleCode = getIntent().getIntExtra("receiverRoleCode", 0);
            // 用户所属机构
            String orgCode = getIntent().getStringExtra("orgCode");
            // 用户id
            String userId = getIntent().getStringExtra("userId");
            // 头像
            String avatar = getIntent().getStringExtra("avatar");
            NoticeChooseReceiverEntity receiverEntity1 = new NoticeChooseReceiverEntity();
            receiverEntity1.setId(userId);
            receiverEntity1.setName(receiverNames);
            // A contact always counts as one person. The receiver count shown below is fixed at 1
            // to match.
            receiverEntity1.setUserCount(1);
            if (receiverRoleCode == RoleTypeEnum.Student.getValue()) {
                receiverEntity1.setReceiveType(NoticeReceiveTypeEnum.Student.getValue());
                ArrayList<NoticeChooseReceiverEntity> stuReceiverList = new ArrayList<NoticeChooseReceiverEntity>();
                stuReceiverList.add(receiverEntity1);
                // For a student, the shared result is replaced by a new object that holds only
                // this student, so any team or user picks stored earlier are dropped from it.
                ChooseReceiverResultEntity chooseReceiverResultEntity = new ChooseReceiverResultEntity();
                chooseReceiverResultEntity.setReceiveUserList(stuReceiverList);
                chooseReceiverResultEntity.setTempReceiveUserList(stuReceiverList);
                application.setChooseReceiverResult(chooseReceiverResultEntity);
            } else {
                receiverEntity1.setImgUrl(avatar);
                receiverEntity1.setParentOrgCode(orgCode);
                // Any non-student contact is added as a checked OrgUser under its org. It is
                // appended to the existing selected-org list rather than replacing it.
                receiverEntity1.setReceiveType(NoticeReceiveTypeEnum.OrgUser.getValue());
                // 已选中的接收人列表
                ArrayList<NoticeChooseReceiverEntity> selectedReceivers = AppContext
                    .getInstance().getSelectedReceivers();
                if (selectedReceivers == null) {
                    selectedReceivers = new ArrayList<NoticeChooseReceiverEntity>();
                }
                receiverEntity1.setIsChecked(BooleanEnum.True.getValue());
                selectedReceivers.add(receiverEntity1);
                AppContext.getInstance().setSelectedReceivers(selectedReceivers);
                AppContext.getInstance().setSelectedReceiverList(selectedReceivers);
            }
            // 更新接收人信息
            updateReceiverText(1);
        }
    }

    /**
     * 语音消息录制按钮状态
     */
    final boolean isRecording() {
        // Returns false until a recording has been started, because voiceRecorder is null before
        // then.
        return voiceRecorder != null && voiceRecorder.isRecording();
    }

    /**
     * 判断是否有接收人
     */
    private boolean hasReceivers() {
        ArrayList<NoticeChooseReceiverEntity> orgReceiverList = application.getSelectedReceivers();
        ChooseReceiverResultEntity chooseReceiverResultEntity = application.getChooseReceiverResult();
        // Stops early when there is neither an org list nor a result object, which spares the null
        // checks below.
        if ((orgReceiverList == null || orgReceiverList.isEmpty())
            && chooseReceiverResultEntity == null) {
            return false;
        }

        boolean isCheckedOrg = false;
        if (orgReceiverList != null && !orgReceiverList.isEmpty()) {
            for (NoticeChooseReceiverEntity receiverEntity1 : orgReceiverList) {
                // 过滤出选中的接收人
                if (receiverEntity1.getIsChecked() != BooleanEnum.False.getValue()) {
                    isCheckedOrg = true;
                }
            }
        }
        ArrayList<NoticeChooseReceiverEntity> teamReceiverList = chooseReceiverResultEntity == null
            ? null
            : chooseReceiverResultEntity.getReceiveTeamList();
        ArrayList<NoticeChooseReceiverEntity> stuReceiverList = chooseReceiverResultEntity == null
            ? null
            : chooseReceiverResultEntity.getReceiveUserList();
        if (!isCheckedOrg
            && (teamReceiverList == null || teamReceiverList.isEmpty())
            && (stuReceiverList == null || stuReceiverList.isEmpty())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 显示附件对话框
     */
    private void showAttachDialog() {
        attachSelectDialog = new AttachmentChooseDialog(this);
        attachSelectDialog.addAttachments(attachList);

        // 附件选择事件
        attachSelectDialog.setChooseListener(new AttachmentChooserActions(this));

        // 附件数量变化事件
        attachSelectDialog.setCountListener(new AttachmentsChangedListener(this));
        attachSelectDialog.show();
    }

    /**
     * 语音对话框
     */
    private void showSwitchToVoiceDialog() {
        ActionDialog voiceDialog = new ActionDialog(NoticeReleaseActivity.this,
                "切换为语音通知吗？您刚才输入的文本通知将会被清除", "确定", "取消");
        voiceDialog.setConfirmColor(R.color.royalblue);
        voiceDialog.setCancelColor(R.color.gray);
        voiceDialog.showWithTitle(new VoiceModeClickListener(this, voiceDialog),
                new DialogDismissClickListener(this, voiceDialog));
    }

    /**
     * 文字对话框
     */
    private void showSwitchToTextDialog() {
        ActionDialog textDialog = new ActionDialog(NoticeReleaseActivity.this,
                "切换为文本通知吗？您刚才录制的语音通知将会被清除", "确定", "取消");
        textDialog.setConfirmColor(R.color.royalblue);
        textDialog.setCancelColor(R.color.gray);
        textDialog.showWithTitle(new TextModeClickListener(this, textDialog),
                new CancelDialogClickListener(this, textDialog));
    }

	/**
     * 统计接收人员数量
     */
    private int countReceivers() {
        int count = 0;

        // 机构下人员
        ArrayList<NoticeChooseReceiverEntity> orgReceiverList = application.getSelectedReceivers();
        if (orgReceiverList != null && !orgReceiverList.isEmpty()) {
            // Sorts with ParentOrgCodeComparator, which is a different comparator from the one
            // updateReceiverText uses. The skip rule below depends on the resulting order.
            Collections.sort(orgReceiverList, new ParentOrgCodeComparator(this));

            NoticeChooseReceiverEntity receiverEntity2 = null;
            for (NoticeChooseReceiverEntity receiverEntity1 : orgReceiverList) {
                if (receiverEntity1.getIsChecked() != BooleanEnum.False.getValue()) {
                    // Same rule as updateReceiverText. For example, if org "A01" with 30 users is
                    // counted first, an OrgUser whose parent code contains "A01" is skipped and
                    // the total stays 30, not 31.
                    if (receiverEntity2 == null
                            || !receiverEntity1.getParentOrgCode().contains(receiverEntity2.getOrgCode())) {
                        // Both branches add userCount, but only an org becomes the new reference.
                        // A single person therefore never causes later entries to be skipped.
                        if (receiverEntity1.getReceiveType() == NoticeReceiveTypeEnum.OrgUser.getValue()) {
                            count += receiverEntity1.getUserCount();
                        } else {
                            // 叠加机构人员
                            count += receiverEntity1.getUserCount();
                            receiverEntity2 = receiverEntity1;
                        }
                    }
                }
            }
        }

        ChooseReceiverResultEntity chooseReceiverResultEntity = application.getChooseReceiverResult();
        if (chooseReceiverResultEntity != null) {
            ArrayList<NoticeChooseReceiverEntity> teamReceiverList = chooseReceiverResultEntity.getReceiveTeamList();

            // 教学班
            if (teamReceiverList != null && !teamReceiverList.isEmpty()) {
                // Team counts are added without any overlap check against orgs or users.
                for (NoticeChooseReceiverEntity receiverEntity1 : teamReceiverList) {
                    count += receiverEntity1.getUserCount();
                }
            }

            ArrayList<NoticeChooseReceiverEntity> stuReceiverList = chooseReceiverResultEntity.getReceiveUserList();

            if (stuReceiverList != null && !stuReceiverList.isEmpty()) {
                for (NoticeChooseReceiverEntity receiverEntity1 : stuReceiverList) {
                    // 跳过已计入机构接收人中的人员
                    if (orgReceiverList == null || orgReceiverList.isEmpty()
                            || !orgReceiverList.contains(receiverEntity1)) {
                        count += receiverEntity1.getUserCount();
                    }
                }
            }
        }
        return count;
    }

    /**
     * 返回上层事件提示
     */
    private void showExitDialog() {
        exitDialog = new ActionDialog(NoticeReleaseActivity.this, "您确定要退出吗？退出会丢失通知信息！", "确定", "取消");
        exitDialog.setConfirmColor(R.color.royalblue);
        exitDialog.setCancelColor(R.color.gray);
        exitDialog.showWithTitle(new ReleaseSubmitClickListener(this), new ReleaseResetClickListener(this));
    }

    /**
     * 录制事件
     */
    private void toggleRecording() {
        if (readyToRecord) {
            startRecordText.setVisibility(View.GONE);
            recordVoiceLayout.setVisibility(View.VISIBLE);
            playVoiceLayout.setVisibility(View.GONE);
            deleteVoiceButton.setVisibility(View.GONE);
            voiceRecorder = NoticeFileUrls.getInstance();
            // The recording goes into voiceTempDir under a name derived from newNoticeId.
            // preparePlayer later looks for the result at getVoiceFilePath.
            voiceRecorder.startRecord(AppConstants.voiceTempDir,
                    NoticeFileUrls.appendSuffix(newNoticeId));
            // Any ripple still running is stopped first, so the ripple restarts from the beginning
            // for this recording.
            if (rippleLayout.isRippling()) {
                rippleLayout.stopRipple();
            }
            rippleLayout.startRipple();
            // A new task is needed for each recording, because a java.util.TimerTask can be
            // scheduled only once.
            recordTimeoutTask = new VoiceLimitTimerTask(this);
            // 定时一分钟提醒
            recordTimer.schedule(recordTimeoutTask, 60000);
            readyToRecord = false;
        } else {
            // 停止录音
            if (voiceRecorder != null) {
                voiceRecorder.stopRecord();
            }
            if (rippleLayout != null) {
                if (rippleLayout.isRippling()) {
                    rippleLayout.stopRipple();
                }
            }
            // Cancelling the task keeps it from firing later against a recording that has already
            // stopped.
            if (recordTimeoutTask != null) {
                recordTimeoutTask.cancel();
            }
            recordVoiceLayout.setVisibility(View.GONE);
            playVoiceLayout.setVisibility(View.VISIBLE);
            // If the recorder produced no file, preparePlayer sets readyToRecord back to true so
            // the next tap records again. Otherwise readyToRecord stays false.
            preparePlayer();
        }
    }

    /**
     * 删除语音对话框
     */
    private void showDeleteVoiceDialog() {
        ActionDialog deleteDialog = new ActionDialog(NoticeReleaseActivity.this, "确定要删除录音吗？", "确定", "取消");
        deleteDialog.setConfirmColor(R.color.royalblue);
        deleteDialog.setCancelColor(R.color.gray);
        deleteDialog.showWithTitle(new VoiceRecordClickListener(this, deleteDialog),
                new DialogCancelClickListener(this, deleteDialog));
    }

    /**
     * 准备语音播放
     */
    final void preparePlayer() {
        final String creatorVoiceDir = getVoiceFilePath();
        File creatorVoiceFile = new File(creatorVoiceDir);
        // 语音文件不存在，播放为空
        if (!creatorVoiceFile.exists()) { // 为空时
            // With no file, mediaPlayer is left as it was and recording can be started again.
            readyToRecord = true;
            Toast.makeText(NoticeReleaseActivity.this, "语音通知录制失败，请稍后重试!", Toast.LENGTH_SHORT).show();
        } else {
            try {
                mediaPlayer = new MediaPlayer();
                // 声音类型
                mediaPlayer
                        .setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                mediaPlayer.reset();
                mediaPlayer.setDataSource(creatorVoiceFile.getAbsolutePath());
                mediaPlayer.prepare();
                mediaPlayer.setOnPreparedListener(new VoiceDurationPreparedListener(this));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 播放语音
     */
    final void playVoice() {
        // 转发或草稿中来自服务端的语音
        if ((targetType == ReleasedNoticeTargetEnum.Forward.getValue() || targetType == ReleasedNoticeTargetEnum.UnReleased
                .getValue())
                && !isLocalVoice) {
            String voiceURL = null;
            if (targetType == ReleasedNoticeTargetEnum.UnReleased.getValue()) {
                // The URL is the API base URL followed by the notice's relative voice url.
                voiceURL = EnvironmentConfig.getInstance().getApiBaseUrl() + unreleasedNotice.getUrl();
            }
            if (targetType == ReleasedNoticeTargetEnum.Forward.getValue()) {
                voiceURL = EnvironmentConfig.getInstance().getApiBaseUrl() + forwardNotice.getUrl();
            }
            if (StringUtils2.isEmpty(voiceURL)) {
                Toast.makeText(NoticeReleaseActivity.this, "语音加载失败，请稍后重试！", Toast.LENGTH_LONG).show();
                return;
            }
            // The cache file name is the last segment of the URL.
            String audioFileName = voiceURL.substring(voiceURL.lastIndexOf("/") + 1);
            File downloadFile = new File(AppConstants.voiceDownloadDir + audioFileName);
            // 存在下载文件
            if (downloadFile.exists()) {
                // A cached download is copied to the temp path and a player is built for it.
                // Execution then continues into the normal play path below.
                FileUtils.copyFile(AppConstants.voiceDownloadDir + audioFileName,
                        getVoiceFilePath());
                preparePlayer();
            } else {
                // 语音文件不存在，播放为空
                if (!new File(getVoiceFilePath()).exists()) {
                    voiceLoaded = false;
                    LoadingDialog.showMessage(this, "语音加载中，请稍后...");
                    VoiceDownloader downloader = new VoiceDownloader(downloadHandler,
                            NoticeReleaseActivity.this);
                    downloader.startDownload(voiceURL, AppConstants.voiceTempDir,
                            getVoiceFilePath().substring(getVoiceFilePath().lastIndexOf("/") + 1));
                    return;
                }
            }
        }
        // Reached for local voice, and for server voice whose file was already in the cache or at
        // the temp path.
        if (voiceLoaded == false) {
            Toast.makeText(NoticeReleaseActivity.this, "数据加载中，请稍后...！", Toast.LENGTH_LONG).show();
        } else {
            if (mediaPlayer == null) { // 判断通知是否有录音
                Toast.makeText(NoticeReleaseActivity.this, "您还没有录音，请录音后试听！", Toast.LENGTH_LONG).show();
            } else {
                File creatVoiceDir = new File(getVoiceFilePath());
                try {
                    mediaPlayer
                            .setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                    // On every play request the player is reset and reloaded from the temp file.
                    // Starting playback and handling completion are left to the listeners set
                    // below.
                    mediaPlayer.reset();
                    FileInputStream fis = new FileInputStream(creatVoiceDir);
                    mediaPlayer.setDataSource(fis.getFD());
                    mediaPlayer.prepare();
                    // 准备监听器
                    mediaPlayer.setOnPreparedListener(new VoicePlaybackPreparedListener(this));
                    mediaPlayer.setOnCompletionListener(new VoicePlayCompletionListener(this));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * 创建通知人删除语音文件
     */
    final void deleteVoiceFile() {
        // The path comes from newNoticeId, so this removes only this screen's recording. voicefile
        // is never null at this point.
        File voicefile = new File(getVoiceFilePath());
        if (voicefile != null && voicefile.exists()) {
            voicefile.delete();
        }
    }

    /**
     * 创建通知人语音文件路径
     */
    private String getVoiceFilePath() {
        return NoticeFileUrls.getFilePath(AppConstants.voiceTempDir,
                newNoticeId);
    }

    @Override
    public void finish() {
        super.finish();
        // The dismissal runs after super.finish, so a dialog still showing is closed together with
        // the screen.
        if (exitDialog != null)
            exitDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // && binds tighter than ||, so this matches the pair (1000, 1001) or the pair (1002,
        // 1003).
        if (requestCode == 1000 && resultCode == 1001
                || requestCode == 1002 && resultCode == 1003) { // 本地图片选择
            // data is dereferenced without a check, so these result pairs must come with an
            // intent.
            ArrayList<String> photoFiles = data.getStringArrayListExtra("imagePaths");
            ArrayList<NoticeAttachEntity> attachList = new ArrayList<NoticeAttachEntity>();
            List<NoticeAttachEntity> oldAttachList = null;
            if (attachSelectDialog != null) {
                oldAttachList = attachSelectDialog.getAttachments();
            }
            // An empty selection falls through to the later checks. A non-empty one returns at the
            // end of this block.
            if (photoFiles == null || photoFiles.isEmpty()) {
            } else {
                for (String fileName : photoFiles) {
                    long attachSize = 0;
                    try {
                        attachSize = FileUtils.getFileSize(fileName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    NoticeAttachEntity attachEntity = new NoticeAttachEntity();
                    attachEntity.setIsLocal(BooleanEnum.True.getValue());
                    attachEntity.setAsyCode(StringUtils2.generateUuid());
                    attachEntity.setAttachName(fileName.substring(fileName.lastIndexOf("/") + 1));
                    attachEntity.setLocalUrl(fileName);
                    attachEntity.setFileType(getFileTypeCode(fileName));
                    attachEntity.setAttachSize(attachSize);
                    // Duplicates are detected through contains on the dialog's current list.
                    // Because the new entity carries a fresh async code, this depends on how the
                    // entity's equals is defined.
                    if (oldAttachList == null || oldAttachList.isEmpty()
                            || !oldAttachList.contains(attachEntity)) {
                        attachList.add(attachEntity);
                    }
                }
                // If the dialog was never created, the list built here is dropped.
                if (attachSelectDialog != null) {
                    attachSelectDialog.addAttachments(attachList);
                }
                return;
            }
        }
        if (requestCode == 1100 && resultCode == RESULT_OK) { //调用相机照的照片
            // Depends on photoFileName, which may have been restored in onCreate after a
            // recreation. The preview screen returns its result as request 1101.
            File photoFile = new File(screenshotDir, photoFileName);
            Intent intent = new Intent(NoticeReleaseActivity.this, PhotographChooseAttachmentActivity.class);
            intent.putExtra("photoPath", photoFile.getAbsolutePath());
            //拍照预览
            startActivityForResult(intent, 1101);
        }
        if (requestCode == 1101 && resultCode == 1102) {
            //拍照预览之后显示已经选择的图片
            String photoPath = data.getStringExtra("photoPath");
            ArrayList<NoticeAttachEntity> attachList = new ArrayList<NoticeAttachEntity>();
            long attachSize = 0;
            try {
                attachSize = FileUtils.getFileSize(photoPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The limit is 2 * 1024 * 1024 = 2,097,152 bytes. If the size lookup failed, the size
            // stays 0 and the photo is accepted.
            if (attachSize > 2 * 1024 * 1024) {
                Toast.makeText(this, "图片大小不能超过2M！", Toast.LENGTH_SHORT).show();
                return;
            }
            NoticeAttachEntity attachEntity = new NoticeAttachEntity();
            attachEntity.setIsLocal(BooleanEnum.True.getValue());
            attachEntity.setAsyCode(StringUtils2.generateUuid());
            attachEntity.setAttachName(photoPath.substring(photoPath.lastIndexOf("/") + 1));
            attachEntity.setLocalUrl(photoPath);
            attachEntity.setFileType(getFileTypeCode(photoPath));
            attachEntity.setAttachSize(attachSize);
            attachList.add(attachEntity);
            if (attachSelectDialog != null) {
                attachSelectDialog.addAttachments(attachList);
            }
        }
        // Matches the pair (1002, 1005) or the pair (1004, RESULT_OK); the paths arrive as a
        // serializable list.
        if (requestCode == 1002 && resultCode == 1005 // 选择文件
                || requestCode == 1004 && resultCode == RESULT_OK) {
            ArrayList<String> filePaths = (ArrayList<String>) data.getSerializableExtra("filePaths");
            ArrayList<NoticeAttachEntity> attachList = new ArrayList<NoticeAttachEntity>();
            List<NoticeAttachEntity> oldAttachList = null;
            if (attachSelectDialog != null) {
                oldAttachList = attachSelectDialog.getAttachments();
            }
            for (String filePath : filePaths) {
                if (StringUtils2.isEmpty(filePath)) {
                    continue;
                }
                String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
                // A path ending in "/" gives an empty name and is skipped.
                if (StringUtils2.isEmpty(fileName)) {
                    continue;
                }
                NoticeAttachEntity attachEntity = new NoticeAttachEntity();
                attachEntity.setIsLocal(BooleanEnum.True.getValue());
                attachEntity.setAsyCode(StringUtils2.generateUuid());
                // The type label is the lowercased text after the last ".": "Report.PDF" gives
                // "pdf". A name without a dot uses the whole lowercased name as the label, and an
                // unknown label leaves the file type unset.
                FileTypeEnum typeEnum = FileTypeEnum.fromLabel(
                        fileName.substring(fileName.lastIndexOf(".") + 1)
                                .toLowerCase());
                if (typeEnum != null) {
                    attachEntity.setFileType(typeEnum.getValue());
                }
                attachEntity.setLocalUrl(filePath);
                attachEntity.setAttachName(fileName);
                try {
                    attachEntity.setAttachSize(FileUtils.getFileSize(filePath));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (oldAttachList == null || oldAttachList.isEmpty()
                        || !oldAttachList.contains(attachEntity)) {
                    attachList.add(attachEntity);
                }
            }
            if (attachSelectDialog != null) {
                attachSelectDialog.addAttachments(attachList);
            }
        }
        // When the settings screen ends with 1204, the shared receiver state is cleared and
        // "isBack" is passed up to this screen's caller with result 1202.
        if (requestCode == 1203 && resultCode == 1204) { // 新建通知
            application.clearChooseReceivers();
            application.clearReceiverLists();// 将选中的通讯录置空
            Intent intent = new Intent();
            intent.putExtra("isBack",
                    data.getBooleanExtra("isBack", false));
            setResult(1202, intent);
            finish();
        }
        if (requestCode == 1205 && resultCode == 1206) {
            // After the receiver chooser returns, the count is taken from the shared lists. A
            // count of zero clears the text, because updateReceiverText would leave stale names in
            // place.
            int receivers = countReceivers();
            if (receivers <= 0) {
                receiverText.setText("");
            } else {
                // 更新接收人信息
                updateReceiverText(receivers);
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_release_notice_add_receiver_ibtn: // 选择接收人
                if (isRecording()) {
                    Toast.makeText(NoticeReleaseActivity.this,
                            "正在录音，请先停止录音！", Toast.LENGTH_LONG).show();
                    break;
                }
                Intent intent = new Intent(NoticeReleaseActivity.this, NoticeChooseReceiverActivity.class);
                startActivityForResult(intent, 1205);
                break;
            case R.id.activity_release_notice_add_attachment_ibtn: // 添加附件
                if (isRecording()) {
                    Toast.makeText(NoticeReleaseActivity.this,
                            "正在录音，请先停止录音！", Toast.LENGTH_LONG).show();
                    break;
                }
                showAttachDialog();
                break;
            case R.id.activity_release_notice_record_voice_llay: // 开始录音
                toggleRecording();
                break;
            case R.id.activity_release_notice_play_voice_rlay: // 播放录音
                // 语音暂停
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    playPosition = mediaPlayer.getCurrentPosition();
                    playVoiceImage.setImageResource(R.mipmap.release_play_voice);
                    if (rippleLayout.isRippling()) {
                        rippleLayout.stopRipple();
                    }
                } else { // 语音播放
                    playVoiceImage.setImageResource(R.mipmap.release_pause_voice);
                    playVoice();
                }
                break;
            case R.id.activity_release_notice_delete_voice_ibtn: // 删除录音
                showDeleteVoiceDialog();
                break;
            case R.id.activity_release_notice_voice_img_llay: // 语音通知
                // Switching to voice asks for confirmation only when typed text would be lost.
                // With blank text it switches immediately and makes the record area ready to
                // start.
                if (StringUtils2.isNotBlank(textContentEdit.getText().toString())) {
                    showSwitchToVoiceDialog();
                } else {
                    contentType = NoticeContentTypeEnum.Voice.getValue();
                    readyToRecord = true;
                    voiceLayout.setVisibility(View.VISIBLE);
                    textContentLayout.setVisibility(View.GONE);
                    voiceTabIcon.setSelected(true);
                    textTabIcon.setSelected(false);
                }
                break;
            case R.id.activity_release_notice_txt_img_llay: // 文本通知
                File voicefile = new File(getVoiceFilePath());
                // Confirmation is needed when a local voice file exists, or when a forward or
                // draft target still carries server voice (hasVoiceContent).
                if (voicefile != null
                        && (voicefile.exists()
                        || (targetType == ReleasedNoticeTargetEnum.Forward.getValue()
                        && forwardNotice != null
                        && forwardNotice.getContentType() == NoticeContentTypeEnum.Voice.getValue() && hasVoiceContent)
                        || (targetType == ReleasedNoticeTargetEnum.UnReleased
                        .getValue()
                        && unreleasedNotice != null
                        && unreleasedNotice.getContentType() == NoticeContentTypeEnum.Voice.getValue() && hasVoiceContent))) {
                    showSwitchToTextDialog();
                } else {
                    contentType = NoticeContentTypeEnum.Text.getValue();
                    // 停止正在录音
                    if (voiceRecorder != null) {
                        voiceRecorder.stopRecord();
                    }
                    // 语音消息播放取消
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    voiceLayout.setVisibility(View.GONE);
                    textContentLayout.setVisibility(View.VISIBLE);
                    voiceTabIcon.setSelected(false);
                    textTabIcon.setSelected(true);
                    if (rippleLayout != null) {
                        // 录音波纹停止
                        if (rippleLayout.isRippling()) {
                            rippleLayout.stopRipple();
                        }
                    }
                }
                break;
            case R.id.base_header_right_btn: // 下一步
                // Playback is paused before validation. The checks then run in order: recording,
                // receivers, voice file, text content, title length.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                if (isRecording()) {
                    Toast.makeText(NoticeReleaseActivity.this,
                            "正在录音，请先停止录音！", Toast.LENGTH_LONG).show();
                    break;
                }
                if (!hasReceivers()) { // 判断接收人信息
                    Toast.makeText(NoticeReleaseActivity.this, "请选择接收人！", Toast.LENGTH_LONG).show();
                    break;
                }
                // Only locally recorded voice needs the temp file. Server voice passes even if it
                // was never downloaded.
                if (contentType == NoticeContentTypeEnum.Voice.getValue() && isLocalVoice && !(new File(getVoiceFilePath()).exists())) { // 语音文件不存在
                    Toast.makeText(NoticeReleaseActivity.this, "请录入语音内容！", Toast.LENGTH_LONG).show();
                    break;
                }
                if (contentType == NoticeContentTypeEnum.Text.getValue()) { // 判断文本内容
                    noticeContent = textContentEdit.getText().toString();
                    if (StringUtils2.isEmpty(noticeContent)) {
                        Toast.makeText(NoticeReleaseActivity.this, "请输入通知内容！", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                noticeTitle = titleEdit.getText().toString();
                // More than 20 characters is rejected; length counts UTF-16 units, so a
                // 21-character title fails.
                if (StringUtils2.isNotBlank(noticeTitle) && noticeTitle.length() > 20) {// 判断标题是否超过20个字
                    Toast.makeText(NoticeReleaseActivity.this, "通知标题最多只能输入20个字哟~！", Toast.LENGTH_LONG).show();
                    break;
                }
                // 默认标题
                if (StringUtils2.isEmpty(noticeTitle)) {
                    // The default title is the user's real name, followed by today's date in
                    // DATE_PATTERN, followed by a fixed suffix.
                    noticeTitle =
                            sessionManager.getCurrentUser().getRealName()
                                    + DateUtils.formatDate(new Date(), DateUtils.DATE_PATTERN) + "发送的通知";
                }
                Intent noticeSettingIntent = new Intent(NoticeReleaseActivity.this,
                        NoticeSettingAttachmentActivity.class);
                noticeSettingIntent.putExtra("notice", forwardNotice);
                noticeSettingIntent.putExtra("isLocalVoiceNotice", isLocalVoice);
                noticeSettingIntent.putExtra("comTarget", targetType);
                noticeSettingIntent.putExtra("oldNoticeId", oldNoticeId);
                noticeSettingIntent.putExtra("noticeId", newNoticeId);
                noticeSettingIntent.putExtra("needSign", needSign);
                noticeSettingIntent.putExtra("noticeTitle", noticeTitle);
                noticeSettingIntent.putExtra("contentType", contentType);
                // The dialog's list, total size and count are sent if the dialog exists. Otherwise
                // the initContent list and count are sent and no total size is included.
                if (attachSelectDialog != null) {
                    noticeSettingIntent.putExtra("attachList", attachSelectDialog.getAttachments());
                    noticeSettingIntent.putExtra("attachTotalSize", attachSelectDialog.getTotalSize());
                    noticeSettingIntent.putExtra("attachTotalCount", attachSelectDialog.getAttachCount());
                } else {
                    noticeSettingIntent.putExtra("attachList", attachList);
                    noticeSettingIntent.putExtra("attachTotalCount", attachCount);
                }
                if (contentType == NoticeContentTypeEnum.Text.getValue()) {
                    noticeSettingIntent.putExtra("noticeContent", noticeContent);
                } else if (contentType == NoticeContentTypeEnum.Voice.getValue() && mediaPlayer != null) {
                    // Duration is in milliseconds, and integer division gives whole seconds: 15800
                    // ms becomes 15. Server voice with no player sends no length.
                    noticeSettingIntent.putExtra("voiceLength", mediaPlayer.getDuration() / 1000);
                }
                // Its 1204 result is handled in onActivityResult, which clears the shared
                // receivers and finishes this screen.
                startActivityForResult(noticeSettingIntent, 1203);
                break;
            case R.id.base_back_btn: // 上一步
                showExitDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player's native resources. A recording that is still running is not stopped
        // here.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first press of back shows the exit dialog instead of leaving, and super is not
        // called for it. Repeat events from a held key fall through to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) { // 重写back按钮点击事件
            showExitDialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        playVoiceImage.setImageResource(R.mipmap.release_play_voice);
        if (rippleLayout != null) {
            if (rippleLayout.isRippling()) {
                rippleLayout.stopRipple();
            }
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playPosition = mediaPlayer.getCurrentPosition();
        }
    }

}
