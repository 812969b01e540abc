/*
 * The screen composes a notice's title, text or voice content and its receivers, then hands
 * everything to NoticeSettingAttachmentActivity. onCreate reads the launch extras, creates the
 * receivers list and calls loadNotice, which fills the form according to comTarget: from a saved
 * draft, from paths passed in, from a forwarded notice, or with one contact as the receiver. Voice
 * content lives in a temp file named after a newly generated noticeId; it is copied there from
 * local storage or a download cache, or downloaded, and then played through the mediaPlayer field.
 * The next button validates the form and starts the settings screen with request 1203, and that
 * screen's result closes this one as well.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.dictionary.NoticeContentTypeEnum;
import net.ralrivel.project.megrez.dictionary.NoticeReceiveTypeEnum;
import net.ralrivel.project.megrez.dictionary.ReleasedNoticeTargetEnum;
import net.ralrivel.project.megrez.dictionary.RoleTypeEnum;
import net.ralrivel.project.megrez.entity.NoticeChooseReceiverEntity;
import net.ralrivel.project.megrez.entity.NoticeDetailDataEntity;
import net.ralrivel.project.megrez.entity.NoticeEntity;
import net.ralrivel.project.megrez.recording.NoticeFileUrls;
import net.ralrivel.project.megrez.function.notice.voice.VoiceDownloader;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.EnvironmentConfig;
import net.ralrivel.project.megrez.storage.db.NoticeDao;
import net.ralrivel.project.megrez.storage.db.NoticeReceiverDao;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.DateUtils;
import net.ralrivel.project.megrezlib.util.FileUtils;
import net.ralrivel.project.megrezlib.util.StringUtils2;
import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

public class copyNoticeReleaseActivity extends SubFragmentActivity implements View.OnClickListener {

    /**
     * Both come from the launch intent in onCreate: oldNoticeId is the draft id that loadNotice
     * reads back and the next button passes on, and receiverNames labels a contact receiver.
     */
    private String receiverNames, oldNoticeId;
    /**
     * Selects how loadNotice fills the form by comparison with ReleasedNoticeTargetEnum values; it
     * is 0 when the extra is missing.
     */
    private int comTarget;
    private boolean isFile;
    private Timer timer;
    private ArrayList<NoticeChooseReceiverEntity> receivers;
    private EditText titleEdit;
    private EditText  contentEdit;
    private String noticeTitle, noticeContent;
    private TextView receiverNameText;
    /**
     * Set by initLocalVoice once a voice file is prepared; its duration becomes voiceLength on the
     * next button, and it is released in onDestroy.
     */
    MediaPlayer mediaPlayer;

    private NoticeDetailDataEntity forwardNotice;
    private NoticeEntity notice;

    /**
     * 当前通知ID
     */
    private String noticeId;
    /**
     * 通知的图片地址
     */
    private ArrayList<String> imagePaths;
    /**
     * 通知的附件地址
     */
    private ArrayList<String> filePaths;
    /**
     * 内容格式
     */
    private int contentType = NoticeContentTypeEnum.Voice.getValue(), needSign = 0;
    /**
     * Cleared when a voice download starts; while it is false, loadNetworkVoice only shows a wait
     * message instead of playing.
     */
    boolean dataLoaded = true;
    /**
     * isLocalVoice stays true unless a draft or forwarded voice notice is stored on the server; it
     * decides whether the next button requires the temp voice file and is passed on as
     * isLocalVoiceNotice. voiceRecorded is set when such a server voice is shown.
     */
    private boolean isLocalVoice=true,voiceRecorded = false;
    /**
     *文本选项卡，语音选项卡
     */
    private RelativeLayout textTabLayout, voiceTabLayout;
    /**
     * 录音区域
     */
    RelativeLayout recordLayout;
    LinearLayout playbackLayout;
    TextView voiceLengthText, voiceStatusText;
    ImageButton playButton, stopButton;

    /**
     * 记录是否需要录音
     */
    boolean needRecord = true;
    /**
     * 录音的播放已进行的长度
     */
    int playPosition = 0;

    private final Handler handler = new RecordLimitHandler(this);

    /**
     * Given to VoiceDownloader in loadNetworkVoice, which reports the download through it.
     */
    private final Handler downloadHandler = new VoiceLoadHandler2(this);

    private void registerMessageReceiver() {

    }
    /**根据提供的通知ID，获取通知基本信息，并渲染到界面上*/
    private void loadNotice() {
        /**生成新的通知ID*/
        noticeId = StringUtils2.generateUuid();

        // Draft branch: with no draft id the method returns and the form stays empty; otherwise
        // the stored notice fills the sign flag, title, content and receivers. The fresh noticeId
        // generated above means the voice temp path belongs to the new notice, not to the draft.
        if (comTarget == ReleasedNoticeTargetEnum.UnReleased.getValue()) {
            if (StringUtils2.isBlank(oldNoticeId)) {
                return;
            }
            try {
                // A missing draft leaves the form empty; any exception in this block is printed,
                // and fields filled before it keep their values.
                notice =new NoticeDao(this).findById(oldNoticeId);
                if (notice != null) {
                    needSign = notice.getNeedSign();
                    titleEdit.setText(notice.getTitle());

                    if (notice.getContentType() == NoticeContentTypeEnum.Text.getValue()) {
                        contentEdit.setText(notice.getContent());
                        // performClick runs the tab's click listener as if the user had tapped it,
                        // switching the form to that content type's tab.
                        textTabLayout.performClick();
                    }
                    if (notice.getContentType() == NoticeContentTypeEnum.Voice.getValue()) {
                        voiceTabLayout.performClick();
                        /**如果是本地存储的语音通知，则不进行网络下载直接渲染，但如果是网络存储的语音通知，则需要进行网络下载*/
                        if (notice.getIsLocalVoice() == BooleanEnum.True.getValue()) {
                            // A local recording is copied under the new noticeId, so edits and
                            // deletions here do not touch the draft's own file; initLocalVoice then
                            // prepares playback from the copy.
                            FileUtils.copyFile(AppConstants.voiceLocalDir
                                    + notice.getUrl(), getVoiceFilePath());
                            initLocalVoice();
                        } else {
                            // A draft voice stored on the server is not fetched here; the playback
                            // panel is shown as ready with the stored length, and fetching is left
                            // to loadNetworkVoice.
                            isLocalVoice=false;
                            voiceRecorded = true;
                            recordLayout.setVisibility(View.GONE);
                            playbackLayout.setVisibility(View.VISIBLE);
                            // The length is shown in seconds followed by a double quote, e.g. 15
                            // becomes 15".
                            voiceLengthText.setText(String.valueOf(notice.getVoiceLength()) + "\"");
                            voiceStatusText.setText("录音已结束");
                            playButton.setBackgroundResource(R.drawable.release_notice_play_ready_bg);
                            stopButton.setBackgroundResource(R.drawable.release_notice_play_ready_bg);
                        }
                        // Either way a voice draft already has audio, so recording is not
                        // required.
                        needRecord = false;
                    }

                    // 获取接收者信息
                    ArrayList<NoticeChooseReceiverEntity> list = new NoticeReceiverDao(this).findByNoticeId(oldNoticeId);
                    // Names are joined with commas and no spaces, e.g. receivers A, B and C give
                    // A,B,C; the i flag only suppresses the comma before the first name.
                    if (list != null && !list.isEmpty()) {
                        receivers = list;
                        StringBuilder sb = new StringBuilder();
                        int i = 0;
                        for (NoticeChooseReceiverEntity receiver : receivers) {
                            if (i != 0) {
                                sb.append(",");
                            }
                            sb.append(receiver.getName());
                            i = 1;
                        }
                        receiverNameText.setText(sb.toString());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (comTarget == ReleasedNoticeTargetEnum.DataBase.getValue()) {
            // These three values are not read elsewhere on this screen; the next button only
            // forwards them to the settings screen.
            imagePaths = getIntent().getStringArrayListExtra("imagePaths");
            filePaths = getIntent().getStringArrayListExtra("filePaths");
            isFile = getIntent().getBooleanExtra("isFile", false);
        }

        if (comTarget == ReleasedNoticeTargetEnum.Forward.getValue()) {
            // The forwarded notice arrives as a serializable extra; its voice is treated as stored
            // on the server, so the voice branch mirrors the network draft case.
            forwardNotice = (NoticeDetailDataEntity) getIntent().getSerializableExtra(
                    "notice");
            needSign = forwardNotice.getNeedSign();
            titleEdit.setText(forwardNotice.getTitle());

            if(forwardNotice.getContentType() == NoticeContentTypeEnum.Text.getValue()) {
                contentEdit.setText(forwardNotice.getContent());
                textTabLayout.performClick();
            }
            if (forwardNotice.getContentType() == NoticeContentTypeEnum.Voice.getValue()) {
                voiceTabLayout.performClick();
                isLocalVoice=false;
                voiceRecorded = true;
                recordLayout.setVisibility(View.GONE);
                playbackLayout.setVisibility(View.VISIBLE);
                voiceLengthText.setText(String.valueOf(forwardNotice.getVoiceLength()) + "\"");
                voiceStatusText.setText("录音已结束");
                playButton.setBackgroundResource(R.drawable.release_notice_play_ready_bg);
                stopButton.setBackgroundResource(R.drawable.release_notice_play_ready_bg);
            }
        }

        if (comTarget == ReleasedNoticeTargetEnum.Contact.getValue()) {
            // Contact launch: one receiver is built from the userId, orgCode and receiverRoleCode
            // extras, named with receiverNames and counted as one user.
            int receiverRoleCode = getIntent().getIntExtra("receiverRoleCode", 0);
            String orgCode = getIntent().getStringExtra("orgCode");
            String userId = getIntent().getStringExtra("userId");
            NoticeChooseReceiverEntity receiver = new NoticeChooseReceiverEntity();
            receiver.setId(userId);
            receiver.setName(receiverNames);
            receiver.setUserCount(1);
            // Students are addressed as Student receivers without an org code; every other role
            // becomes an OrgUser receiver with the orgCode.
            if (receiverRoleCode == RoleTypeEnum.Student.getValue()) {
                receiver.setReceiveType(NoticeReceiveTypeEnum.Student.getValue());
            } else {
                receiver.setOrgCode(orgCode);
                receiver.setReceiveType(NoticeReceiveTypeEnum.OrgUser.getValue());
            }
            // add to the receivers
            final ArrayList<NoticeChooseReceiverEntity> rs = new ArrayList<NoticeChooseReceiverEntity>();
            rs.add(receiver);
            // receivers must already exist, so onCreate creates the list before calling
            // loadNotice.
            receivers.add(receiver);
            receiverNameText.setText(receiverNames);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentview = getLayoutInflater().inflate(
                R.layout.activity_release_notice, null);
        setContentWithOptions(contentview, false, false);
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE,
                View.VISIBLE, View.GONE);
        backButton.setOnClickListener(this);
        rightImageButton.setImageResource(R.mipmap.next);
        rightImageButton.setOnClickListener(this);

        titleText.setText("发通知");

        // These extras must be read before loadNotice, which depends on all three.
        receiverNames = getIntent().getStringExtra("receiverNames");
        comTarget = getIntent().getIntExtra("comTarget", 0);
        oldNoticeId = getIntent().getStringExtra("noticeId");

        timer = new Timer();

        receivers = new ArrayList<NoticeChooseReceiverEntity>();

        registerMessageReceiver();
        loadNotice();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Frees the player's native resources when the screen is destroyed.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // The settings screen finished with 1204: its isBack flag is relayed to this screen's
        // caller as result 1202 and this screen closes, so both screens leave together.
        if (requestCode == 1203
                && resultCode == 1204) {
            Intent intent = new Intent();
            intent.putExtra("isBack", data.getBooleanExtra("isBack", false));
            setResult(1202, intent);
            finish();
        }
        // Result 1206 from request 1205 only rebuilds the name label from the current receivers
        // list, with the same comma joining as loadNotice.
        if (requestCode == 1205
                && resultCode == 1206) {
            StringBuilder sb = new StringBuilder();
            int i = 0;
            for (NoticeChooseReceiverEntity receiver : receivers) {
                if (i != 0) {
                    sb.append(",");
                }
                sb.append(receiver.getName());
                i = 1;
            }
            receiverNameText.setText(sb.toString());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first back-key event opens the exit confirmation, and that event is not passed
        // to the superclass; repeats while the key is held, and all other keys, go to the
        // superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {

            // 退出通知编辑提醒
            confirmExit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    // 返回事件时相应
    private void confirmExit() {

        // Confirm goes to ExitConfirmClickListener and cancel to DismissClickListener; both
        // receive this activity and the dialog.
        ActionDialog dialog = new ActionDialog(this, "您确定要退出吗？退出会丢失通知信息！", "确定", "取消");
        dialog.setConfirmColor(R.color.royalblue);
        dialog.setCancelColor(R.color.gray);
        dialog.showWithTitle(new ExitConfirmClickListener(this,dialog),
                new DismissClickListener(this,dialog));
    }

    @Override
    protected void onPause() {

        super.onPause();
        // Playback controls are reset to the play state on every pause, and if audio was playing,
        // its position is kept in playPosition.
        stopButton.setVisibility(View.GONE);
        playButton.setVisibility(View.VISIBLE);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {//如果正在播放音频，则暂停播放并记录位置
            mediaPlayer.pause();
            playPosition = mediaPlayer.getCurrentPosition();
        }
    }

    @Override
    public void onClick(View v) {//单击事件

        switch (v.getId()) {

            /** header返回按钮 */
            case R.id.base_back_btn: {
                confirmExit();
                break;
            }

            /** header下一步按钮 */
            case R.id.base_header_right_image_btn: {
                // Playback is paused before validation, even when a later check stops here.
                if (mediaPlayer!=null&&mediaPlayer.isPlaying()) {//如果正在播放音频，则暂停播放
                    mediaPlayer.pause();
                }
                // Checks run in order, and the first failure shows a toast and keeps the user on
                // this screen: receivers, then the local voice file, then text content, then title
                // length.
                if (receivers == null || receivers.isEmpty()) {
                    Toast.makeText(this,
                            "请选择接收人！",Toast.LENGTH_LONG).show();
                    break;
                }
                // Only a local voice needs the temp file to exist; a voice stored on the server
                // passes without it.
                if (contentType == NoticeContentTypeEnum.Voice.getValue()&&isLocalVoice) {
                    File file = new File(getVoiceFilePath());
                    if (!(file!=null&&file.exists())) {
                        Toast.makeText(this, "请录入语音内容！", Toast.LENGTH_LONG)
                                .show();
                        break;
                    }
                }

                if (contentType == NoticeContentTypeEnum.Text.getValue()) {
                    noticeContent = contentEdit.getText().toString();
                    if (StringUtils2.isBlank(noticeContent)) {
                        Toast.makeText(this,
                                "请输入通知内容！", Toast.LENGTH_LONG).show();
                        break;
                    }
                }
                // A title the user typed may have at most 20 chars as counted by String.length; a
                // blank title is replaced by the user's real name, today's date in DATE_PATTERN
                // and a fixed suffix.
                noticeTitle = titleEdit.getText().toString();
                if (StringUtils2.isNotBlank(noticeTitle)) {
                    if (noticeTitle.length() > 20) {
                        Toast.makeText(this, "通知标题最多只能输入20个字哟~！",
                                Toast.LENGTH_LONG).show();
                        break;
                    }
                }
                if (StringUtils2.isBlank(noticeTitle)) {
                    noticeTitle = sessionManager.getCurrentUser().getRealName()
                            + DateUtils.formatDate(new Date(), DateUtils.DATE_PATTERN)
                            + "发送的通知";
                }
                Intent intent = new Intent(this, NoticeSettingAttachmentActivity.class);
                // forwardNotice is null except for a forward launch; every other extra is sent
                // whatever the launch type.
                intent.putExtra("notice", forwardNotice);
                intent.putExtra("isLocalVoiceNotice", isLocalVoice);
                intent.putExtra("comTarget", comTarget);
                intent.putExtra("oldNoticeId", oldNoticeId);
                intent.putExtra("noticeId", noticeId);
                intent.putStringArrayListExtra("imagePaths", imagePaths);
                intent.putStringArrayListExtra("filePaths", filePaths);
                intent.putExtra("isFile", isFile);
                intent.putExtra("needSign", needSign);
                intent.putExtra("noticeTitle", noticeTitle);
                intent.putExtra("contentType", contentType);
                if (contentType == NoticeContentTypeEnum.Text.getValue()) {
                    intent.putExtra("noticeContent", noticeContent);
                } else if (contentType == NoticeContentTypeEnum.Voice.getValue()){
                    // voiceLength is in whole seconds, truncated, e.g. 12700 ms gives 12; it is
                    // left out when no player exists.
                    if(mediaPlayer!=null ) {
                        intent.putExtra("voiceLength", mediaPlayer.getDuration()/1000);
                    }
                }
                // Request 1203 is the one onActivityResult matches with result 1204.
                startActivityForResult(intent,
                        1203);
                break;
            }
            default:break;
        }
    }
    final void initLocalVoice() {
        // Prepares mediaPlayer from the temp voice file; if the file is missing, needRecord is set
        // and a failure toast is shown instead.
        File file = new File(getVoiceFilePath());
        if (!file.exists()) {
            needRecord = true;
            Toast.makeText(this,
                    "语音通知录制失败，请稍后重试!", Toast.LENGTH_SHORT).show();
        } else {
            try {
                // A new player is created on each call; audio goes to the voice-call stream, and
                // prepare runs synchronously on the calling thread. Setup errors are only printed.
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                mediaPlayer.reset();
                mediaPlayer.setDataSource(file.getAbsolutePath());
                mediaPlayer.prepare();
                mediaPlayer.setOnPreparedListener(new RecordPreparedListener(this));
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
    /***网络播放业务：如果是转发通知-网络通知；重新编辑-网络通知 且存在网络链接，则进行加载 ***/
    final void loadNetworkVoice() {
        /***如果是转发通知-网络通知；重新编辑-网络通知 且存在网络链接，则进行加载 ***/
        String url = null;
        // Only a draft or forwarded voice stored on the server is fetched; a local voice goes
        // straight to the playback checks below.
        if ((comTarget == ReleasedNoticeTargetEnum.Forward.getValue()
                || comTarget == ReleasedNoticeTargetEnum.UnReleased.getValue())
                && !isLocalVoice) {

            if (comTarget == ReleasedNoticeTargetEnum.UnReleased.getValue()) {
                // The stored url is a path appended to the API base URL from EnvironmentConfig.
                url =EnvironmentConfig.getInstance().getApiBaseUrl()+notice.getUrl();
            }
            if (comTarget == ReleasedNoticeTargetEnum.Forward.getValue()) {
                url =EnvironmentConfig.getInstance().getApiBaseUrl()+forwardNotice.getUrl();
            }
            if(StringUtils2.isBlank(url)){
                Toast.makeText(this, "语音加载失败，请稍后重试！", Toast.LENGTH_LONG).show();
                return;
            }
            // The file name is the part after the last slash, e.g. a/b/x.amr gives x.amr, and it
            // is looked up in the download directory.
            String fileName = url.substring(url.lastIndexOf("/") + 1);
            // 如果语音文件在下载文件夹已存在，则直接拷贝文件到noticeTemp文件下
            String voiceLocalPath = AppConstants.voiceDownloadDir
                    + fileName;
            File file = new File(voiceLocalPath);
            // A cached download is copied into the temp voice path and prepared at once, without
            // using the network.
            if (file.exists()) {
                FileUtils.copyFile(voiceLocalPath, getVoiceFilePath());
                initLocalVoice();
            } else {
                // With no cache and no temp file yet, a download starts into the temp directory
                // under the temp file's own name, dataLoaded stays false and the method returns;
                // the result is reported through downloadHandler. If the temp file already exists,
                // the code falls through to playback.
                file = new File(getVoiceFilePath());
                if (!file.exists()) {
                    dataLoaded = false;
                    LoadingDialog.showMessage(this, "语音加载中，请稍后...");
                    VoiceDownloader downloader = new VoiceDownloader(
                            downloadHandler, this);
                    String path = getVoiceFilePath();
                    downloader.startDownload(url,
                            AppConstants.voiceTempDir, path
                                    .substring(path.lastIndexOf("/") + 1));
                    return;
                }
            }
        }
        /***加载完成后才能查看语音内容 ***/
        if (!dataLoaded) {
            Toast.makeText(this, "数据加载中，请稍后...！", Toast.LENGTH_LONG).show();
            return;
        }
        // With no player yet, the user is told to record first instead of hearing anything.
        if (mediaPlayer == null) {
            Toast.makeText(this, "您还没有录音，请录音后试听！", Toast.LENGTH_LONG).show();
        } else {
            File file = new File(
                    getVoiceFilePath());
            try {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                mediaPlayer.reset();
                // Playback reuses the existing player: it is reset, pointed at the temp file's
                // descriptor, prepared, and given listeners for preparation and completion.
                FileInputStream fis = new FileInputStream(file);
                mediaPlayer.setDataSource(fis.getFD());
                mediaPlayer.prepare();
                mediaPlayer.setOnPreparedListener(new PlaybackPreparedListener(this));
                mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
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

    final void deleteVoiceFile() {
        // Removes the temp voice file for the current noticeId, if it exists.
        File file = new File(getVoiceFilePath());
        if(file != null && file.exists()) {
            file.delete();
        }
    }

    /**获取音频文件存储位置,noticeTemp文件夹*/
    private String getVoiceFilePath() {
        // Built from voiceTempDir and the current noticeId, so every voice step on this screen
        // reads and writes the file of the id generated in loadNotice.
        return NoticeFileUrls.getFilePath(AppConstants.voiceTempDir, noticeId);
    }
}
