/*
 * Runs the course detail screen: a video player above three tab pages (introduction, catalog,
 * online work) and the local and server-side bookkeeping of how far a video was watched. onCreate
 * reads the intent extras, builds the pages and requests the course info. For history or offline
 * entries it also looks up the video locally and presses the play button itself five seconds
 * later. onClick picks the video for the current playType, loads its assessment id and starts
 * playback through an async task, while startTimers schedules the periodic progress, sync and
 * record tasks. watchSpot, watchLength, historyPosition, resourceId and assessmentId are shared
 * fields that these methods, the timer tasks and the handlers read and write; finish uploads the
 * record, saves it locally and cancels every timer.
 */
package net.ralrivel.project.megrez.function.study;

import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.entity.StudyCourseHistoryEntity;
import net.ralrivel.project.megrez.entity.StudyCourseInfoDetailEntity;
import net.ralrivel.project.megrez.entity.StudyCourseListDetailEntity;
import net.ralrivel.project.megrez.entity.StudyCourseVideoListEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.function.study.adapter.ExamListAdapter;
import net.ralrivel.project.megrez.function.study.adapter.StudyDetailAdapter;
import net.ralrivel.project.megrez.function.study.adapter.TeacherIntroAdapter;
import net.ralrivel.project.megrez.function.study.adapter.VideoStudyAdapter;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.AppContext;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.storage.db.AssessmentDao;
import net.ralrivel.project.megrez.storage.db.VideoDao;
import net.ralrivel.project.megrez.storage.db.WatchHistoryDao;
import net.ralrivel.project.megrez.webserver.ApiPaths;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.entity.CommonEntity;
import net.ralrivel.project.megrezlib.util.ConnectivityChecker;
import net.ralrivel.project.megrezlib.util.DateUtils;
import net.ralrivel.project.megrezlib.util.StringUtils2;
import net.ralrivel.project.megrezlib.widget.MeasuredLinearLayoutManager;
import net.ralrivel.project.megrezlib.widget.tabindicator.OnIndicateChangeListener;
import net.ralrivel.project.megrezlib.widget.tabindicator.ViewPagerIndicatorView;

import tv.danmaku.ijk.media.player.widget.media.IjkPlayer;

/**
 * Registers itself as the click listener for the play and download buttons, and as the tab-change
 * listener for the indicator view.
 */
public class ActivityStudyDetail3 extends SubFragmentActivity implements View.OnClickListener, OnIndicateChangeListener {

    static String LOG_TAG = "ActivityStudyDetail";
    /**
     * playType is compared against these constants; onClick treats any value that is neither
     * PLAY_TYPE_COURSE nor PLAY_TYPE_HISTORY as the offline case.
     */
    static int PLAY_TYPE_COURSE = 1;//从课程播放
    static int PLAY_TYPE_HISTORY = 2;//从历史记录播放
    private static int PLAY_TYPE_OFFLINE = 3;//从离线缓存播放
    //课程简介布局
    private TextView teacherContentText;
    TextView courseContentText;
    TextView courseNameText;
    ListView teacherIntroList;
    RelativeLayout teacherNoDataLayout;
    //课程目录布局
    TextView watchTimeText;
    RelativeLayout courseNoDataLayout;
    LinearLayout courseLayout;
    RecyclerView courseLevelRecycler;
    ExpandableListView expandList;
    ImageView cacheButton;
    //在线作业布局
    RelativeLayout workNoDataLayout;
    RecyclerView workRecycler;
    //播放器相关
    ImageView defaultThumbView;
    ImageButton playButton;
    //数据相关
    StudyCourseInfoDetailEntity courseInfo;
    List<StudyCourseListDetailEntity> courseListDetails;//二级以下目录列表
    VideoStudyAdapter courseListAdapter;//1级目录适配器
    StudyDetailAdapter courseExpandAdapter;//2级及以下目录适配器
    TeacherIntroAdapter teacherAdapter;//教师信息适配器
    ExamListAdapter levelAdapter;//作业适配器
    /**
     * Read from the intent in onCreate and used as a key in every local table lookup and server
     * request in this class.
     */
    String courseVersionId;//当前课程的版本id
    String assessmentId;
    /**
     * Starts as the intent extra; onClick replaces it with the chosen video's resource id before
     * playback, and the watch history lookups and updates use this field.
     */
    String resourceId;
    private String currentVideoId;//当前播放的视频id
    StudyCourseHistoryEntity historyVideo;//记录从历史记录中进入的当前视频
    StudyCourseVideoListEntity localVideo; //记录从本地缓存中进入的当前视频
    /**
     * Held in milliseconds: uploadWatchRecord divides it by 1000, and saveWatchHistory stores it
     * as history_position. loadHistoryPosition resets it to 0 for each new video.
     */
    long watchSpot;//同步服务器时播放到的位置
    /**
     * In milliseconds, because startPlayVideo receives the whole seconds multiplied by 1000.
     */
    long historyPosition;//获取该视频播放的最后位置，用于学习记录定位
    String courseName;
    private String courseImagePath;//当前学习版本的封面地址
    private TimerTask syncTask;//同步任务
    private TimerTask progressTask;//播放进度记录任务
    private TimerTask recordTask;//用户学习记录同步任务
    int playType;//播放来源类型
    IjkPlayer player;
    private LinearLayout viewPagerParent;
    private ViewPagerIndicatorView indicatorView;
    private LinearLayout introView;
    private LinearLayout courseView;
    private LinearLayout workView;
    ScrollView scrollView;
    private Timer progressTimer = null;
    private Timer syncTimer = null;
    private Timer recordTimer = null;
    /**
     * Uploaded and stored unchanged, with no unit conversion.
     */
    int watchLength = 0;
    /**
     * Counts the one-second waits in waitForPlayerAndPlay; once it exceeds 15, that method stops
     * retrying.
     */
    int retryCount = 0;
    /**
     * 接收请求结果的handler
     */
    private Handler requestHandler = new CourseInfoHandler(this);
    /**
     * 播放相关消息handler
     */
    Handler playHandler = new VideoLoadHandler2(this);
    final Handler uiHandler = new PlaybackProgressHandler(this);

    /**
     * 更新播放状态
     *
     * @param videoList     课程视频列表集合（一级目录）
     * @param expandList    课程视频列表集合（二级及以下目录）
     * @param currentPlayId 当前播放的视频的id
     * @param isLoadFinish  为true时刷新列表适配器
     * @return 当前播放视频在expandList中的索引
     */
    final int updatePlayingState(List<StudyCourseVideoListEntity> videoList, List<StudyCourseListDetailEntity> expandList, String currentPlayId, boolean isLoadFinish) {
        // Stays -1 when the id is not found in any group of expandList; hits in videoList never
        // change the return value.
        int in = -1;
        if (videoList != null && !videoList.isEmpty()) {
            for (StudyCourseVideoListEntity cvl :
                    videoList) {
                // Every entry is set, so afterwards exactly the matching ids are flagged as
                // playing; a null currentPlayId clears them all.
                if (!cvl.getId().equals(currentPlayId)) {
                    cvl.setPlaying(false);
                } else {
                    cvl.setPlaying(true);
                }
            }

            // With isLoadFinish false only the entity flags change, which lets a caller mark the
            // list before the adapter is ready; when true, courseListAdapter must already exist.
            if (isLoadFinish) {
                courseListAdapter.notifyDataSetChanged();
            }
        }
        if (expandList != null && !expandList.isEmpty()) {
            for (StudyCourseListDetailEntity cl :
                    expandList) {
                List<StudyCourseVideoListEntity> lv = cl.getVideoList();
                if (lv != null && !lv.isEmpty()) {
                    for (StudyCourseVideoListEntity cl2 :
                            lv) {
                        if (!cl2.getId().equals(currentPlayId)) {
                            cl2.setPlaying(false);
                        } else {
                            cl2.setPlaying(true);
                            // Expands the group that holds the playing video but does not collapse
                            // other groups. If groups [A, B] hold the id in B, the method returns
                            // 1; if several groups hold it, the last one wins.
                            cl.setExtend(true);
                            in = expandList.indexOf(cl);
                        }
                    }

                }
            }
            if (isLoadFinish) {
                // Same rule as above: courseExpandAdapter must exist whenever isLoadFinish is
                // true.
                courseExpandAdapter.notifyDataSetChanged();
            }
        }
        return in;
    }

    /*
     * 根据视频id加载最后一次播放时间点
     */
    private void loadHistoryPosition(String videoId, long newHistoryPosition) {
        // Both values are cleared first so nothing carries over from the previous video. A nonzero
        // position passed in (milliseconds, for example 90000 for 90 s) wins over the local table.
        historyPosition = 0;
        watchSpot = 0;
        if (newHistoryPosition != 0) {
            historyPosition = newHistoryPosition;
            Log.i(LOG_TAG, "网络获取的最后一次播放时间点historyPosition=" + historyPosition);
        } else {
            WatchHistoryDao watchHistoryDao = new WatchHistoryDao(this);
            try {
                // Reads the local table only when no position was passed in; a failed read falls
                // back to 0, meaning play from the start.
                historyPosition = watchHistoryDao.getHistoryPosition(videoId, resourceId, courseVersionId);
                Log.i(LOG_TAG, "本地获取的最后一次播放时间点historyPosition=" + historyPosition);
            } catch (Exception e) {
                historyPosition = 0;
                e.printStackTrace();
            }
        }
    }

    /**
     * 从本地或者网络加载考核id
     */
    void loadAssessmentId(String courseVersionId, String videoId, String resourceId) {
        // Checks the local table first and asks the server only when that value is blank. Until
        // the response arrives, the field keeps the blank local result.
        AssessmentDao assessmentDao = new AssessmentDao(this);
        try {
            assessmentId = assessmentDao.getAssessmentId(courseVersionId, videoId, resourceId);
            if (StringUtils2.isNotBlank(assessmentId)) {
                Log.i(LOG_TAG, "本地获取考核id成功：mCurrentAssessmentId=" + assessmentId);
            } else {
                Map<String, String> paramMap = new HashMap<>();
                paramMap.put("courseVersionId", courseVersionId);
                paramMap.put("courseActivityId", videoId);
                paramMap.put("userId", UserSession.getInstance().getCurrentUser().getUserId());

                // The DAO and the three keys go to AssessmentIdHandler2 along with the request,
                // and the response is parsed through Detail3MapTypeToken.
                HttpRequestHelper.request(ApiMethods.ASSESSMENT_ID,
                        AppConstants.apiVersion,
                        paramMap,
                        new AssessmentIdHandler2(this, courseVersionId, videoId, resourceId, assessmentDao),
                        589909,
                        new Detail3MapTypeToken(this));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 等待服务就绪后开始加载播放，未就绪时每隔1s重试，超过15次则发送失败消息
     */
    void waitForPlayerAndPlay(String courseVersionId, String resourceId, String videoId, String videoPath, String videoTitle) {
        // Works by recursion: each call either gives up, or sleeps one second, counts a retry and
        // calls itself. If the server never becomes ready, calls at counts 0 to 15 each sleep, and
        // the call at 16 sends message 1, about 16 seconds in all. Thread.sleep blocks whichever
        // thread runs this.
        try {
            if (retryCount > 15) {
                playHandler.sendEmptyMessage( 1);
                return;
            }
            if (!ApiPaths.isServerReady()) {
                Thread.sleep(1 * 1000);
                retryCount++;
            } else {
                // Waits one more second even after the server reports ready, then hands the fetch
                // to FetchM3u8Task on the async executor and stops recursing.
                Thread.sleep(1000);
                AppContext.getInstance().executeAsync(new FetchM3u8Task(this, courseVersionId, resourceId, videoId, videoPath, videoTitle));
                return;
            }
        } catch (InterruptedException e) {
            // An interrupt skips the retryCount increment, so an interrupted wait is retried
            // without being counted.
            e.printStackTrace();
        }
        waitForPlayerAndPlay(courseVersionId, resourceId, videoId, videoPath, videoTitle);
    }

    /**
     * 播放视频
     */
    void startPlayVideo(String courseVersionId, String newResourceId, String videoId, String videoPath, String videoTitle, int watchSpot) {
        // The resource id travels separately as newResourceId.
        currentVideoId = videoId;
        // Here watchSpot is the parameter in milliseconds, which hides the field of the same name;
        // the field itself is reset to 0 inside loadHistoryPosition.
        loadHistoryPosition(videoId, watchSpot);
        // The dialog is shown before the async task is queued, and this method does not close it.
        LoadingDialog.showMessage(this, "视频加载中，请稍后...");
        AppContext.getInstance().executeAsync(new RefreshStudyTask(this, courseVersionId, newResourceId, videoId, videoPath, videoTitle));
    }

    /*
    * 根据视频id查找学习记录表中是否存在本地学习记录
    * @param videoId
    */
    private boolean hasVideoHistory(String videoId, String resourceId, String courseVersionId) {
        boolean hasHistory = false;
        WatchHistoryDao watchHistoryDao = new WatchHistoryDao(this);
        try {
            // Returns false when the query throws, so saveWatchHistory then takes the insert path
            // instead of the update.
            hasHistory = watchHistoryDao.exists(videoId, resourceId, courseVersionId);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(LOG_TAG, e.toString());
        }
        return hasHistory;
    }

    /*
    * 根据课程版本id请求课程相关信息请求数据
    */
    private void requestCourseDetail() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("courseVersionId", courseVersionId);
        paramMap.put("userId", UserSession.getInstance().getCurrentUser().getUserId());
        // The loading dialog opens before the request is sent; the response is parsed as
        // StudyCourseInfoDetailEntity with request code 589908.
        LoadingDialog.showDefault(this);
        HttpRequestHelper.request(ApiMethods.COURSE_INFO,
                AppConstants.apiVersion,
                paramMap,
                requestHandler,
                589908,
                StudyCourseInfoDetailEntity.class);


    }

    /**
     * 启动播放进度、同步及学习记录定时任务
     */
    final void startTimers() {
        // Each Timer runs its task on its own background thread. Progress runs every 1 s from now,
        // sync every 5 s from now, and the record task first runs after 10 s and then every 30 s.
        // finish cancels all three.
        progressTimer = new Timer();
        syncTimer = new Timer();
        recordTimer = new Timer();
        progressTask = new ProgressTimerTask2(this);
        syncTask = new RefreshTimerTask2(this);
        recordTask = new StudyDetail3LoadTask(this);
        progressTimer.schedule(progressTask, 0, 1000);
        syncTimer.schedule(syncTask, 0, 5000);
        recordTimer.schedule(recordTask, 10000, 30000);
    }

    /**
     * 保存学习记录到本地学习记录表
     */
    final void saveWatchHistory() {
        // Saves only when a history video and a player both exist.
        if (historyVideo != null && player != null) {
            try {
                WatchHistoryDao watchHistoryDao = new WatchHistoryDao(this);
                long saveHistoryPostion = watchSpot;
                if (hasVideoHistory(historyVideo.getVideoId(), resourceId, courseVersionId)) {
                    if (saveHistoryPostion != 0) {
                        // An existing row is updated only for a nonzero position, clamped to the
                        // duration: a watchSpot of 125000 with a duration of 120000 stores 120000.
                        if (saveHistoryPostion > player.getDuration()) {
                            saveHistoryPostion = player.getDuration();
                        }
                        ContentValues values = new ContentValues();
                        // If clamping gives 0 or less, for example when the duration is still
                        // reported as 0, the unclamped watchSpot is stored instead.
                        values.put("history_position", (saveHistoryPostion <= 0 ? watchSpot : saveHistoryPostion));
                        values.put("watch_length", watchLength);
                        values.put("play_date", DateUtils.formatDate(DateUtils.DATE_TIME_PATTERN, new Date()));
                        // Every save marks the row as not yet synced.
                        values.put("sync_state", BooleanEnum.False.getValue());
                        values.put("duration", player.getDuration());
                        watchHistoryDao.update(historyVideo.getVideoId(), resourceId, historyVideo.getCourseVersionId(), values);
                    }
                } else {
                    // A new row is written even at position 0 and without clamping, filled with
                    // the current length, duration and course cover path.
                    historyVideo.setHistoryPosition(saveHistoryPostion);
                    historyVideo.setWatchLength(watchLength);
                    historyVideo.setDuration(player.getDuration());
                    historyVideo.setSyncState(BooleanEnum.False.getValue());
                    historyVideo.setImgUrl(courseImagePath);
                    watchHistoryDao.save(historyVideo);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(LOG_TAG, e.toString());
            }
        }
    }

    /**
     * 上传用户学习记录
     */
    final void uploadWatchRecord() {
        // Skips the upload only when both values are 0. watchSpot goes out in whole seconds, so
        // 93500 becomes "93", while watchLength is sent as is. assessmentId may still be blank if
        // its request has not returned.
        if (!(watchSpot == 0 && watchLength == 0)) {
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("assessmentId", assessmentId);
            paramMap.put("userId", UserSession.getInstance().getCurrentUser().getUserId());
            paramMap.put("watchSpot", String.valueOf(watchSpot / 1000));
            paramMap.put("watchLength", String.valueOf(watchLength));
            HttpRequestHelper.request(ApiMethods.WATCH_RECORD_UPLOAD, AppConstants.apiVersion, paramMap, new WatchSpotUploadHandler(this), 589910, CommonEntity.class);

        }
    }

    @Override
    public void onIndicateChanged(int index) {
        // Index 2 is the third page, "在线作业", because the LinkedHashMap in onCreate keeps the page
        // order. The exam list is requested again on every switch to that tab.
        if (index == 2) {
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("courseVersionId", courseVersionId);
            paramMap.put("userId", UserSession.getInstance().getCurrentUser().getUserId());
            LoadingDialog.showDefault(this);

            HttpRequestHelper.request(ApiMethods.EXAM_LIST,
                    AppConstants.apiVersion,
                    paramMap,
                    requestHandler,
                    589911,
                    new ExamListTypeToken2(this));

        }
    }

    @Override
    public void finish() {
        // super.finish only asks the system to close the activity, so the upload, the local save
        // and the timer cancels below still run.
        super.finish();
        uploadWatchRecord();
        saveWatchHistory();
        // Both each Timer and its task are cancelled and set to null, which stops any later runs
        // and lets them be collected.
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (syncTimer != null) {
            syncTimer.cancel();
            syncTimer = null;
        }
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
        if (syncTask != null) {
            syncTask.cancel();
            syncTask = null;
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
        if (recordTask != null) {
            recordTask.cancel();
            recordTask = null;
        }
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first; the activity handles it only when there is no
        // player or the player returns false.
        if (player == null || !player.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.video_play_btn) {
            //播放某个课程视频
            StudyCourseVideoListEntity videoListEntity = null;
            // How the video is chosen depends on where the screen was entered from: the course
            // catalog, the watch history or the offline cache.
            if (playType == PLAY_TYPE_COURSE) {
                if (courseListDetails != null && !courseListDetails.isEmpty()) {
                    // Prefers the video played most recently; otherwise takes the first video of
                    // the first group whose list is not empty, skipping empty groups.
                    videoListEntity = courseInfo.getRecentVideo();
                    if (videoListEntity == null) {
                        //没有最近播放视频时，取第一个可播放视频
                        for (StudyCourseListDetailEntity listDetailEntity : courseListDetails) {
                            List<StudyCourseVideoListEntity> videoLists = listDetailEntity.getVideoList();
                            if (videoLists != null && !videoLists.isEmpty()) {
                                videoListEntity = videoLists.get(0);
                                break;
                            }
                        }
                    }
                } else {
                    Toast.makeText(MegrezApplication.getInstance(), "暂时没有可以播放的课程！", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (playType == PLAY_TYPE_HISTORY) {
                if (historyVideo != null) {
                    videoListEntity = new StudyCourseVideoListEntity();
                    videoListEntity.setId(historyVideo.getVideoId());
                    videoListEntity.setResourceId(historyVideo.getResourceId());
                    videoListEntity.setCourseVersionId(historyVideo.getCourseVersionId());
                    videoListEntity.setVideoPath(historyVideo.getVideoUrl());
                    videoListEntity.setName(historyVideo.getName());
                    videoListEntity.setWatchSpot((int) historyVideo.getHistoryPosition() / 1000);
                } else {
                    Toast.makeText(MegrezApplication.getInstance(), "视频加载失败，请稍后重试！", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                if (localVideo != null) {
                    videoListEntity = new StudyCourseVideoListEntity();
                    videoListEntity.setId(localVideo.getVideoId());
                    videoListEntity.setResourceId(localVideo.getResourceId());
                    videoListEntity.setCourseVersionId(localVideo.getCourseVersionId());
                    videoListEntity.setVideoPath(localVideo.getVideoUrl());
                    videoListEntity.setName(localVideo.getName());
                    //读取本地记录的播放位置
                    WatchHistoryDao watchHistoryDao = new WatchHistoryDao(this);
                    try {
                        // Looks up the position with the resourceId field, which here still holds
                        // the intent value. If the read fails, the entity's default watch spot is
                        // kept.
                        videoListEntity.setWatchSpot((int) (watchHistoryDao.getHistoryPosition(localVideo.getVideoId(), resourceId, courseVersionId) / 1000));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(MegrezApplication.getInstance(), "视频加载失败，请稍后重试！", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Also catches the course case where every group's video list was empty.
            if (videoListEntity == null) {
                Toast.makeText(MegrezApplication.getInstance(), "暂时没有可以播放的课程！", Toast.LENGTH_SHORT).show();
                return;
            }
            // Starts loading the assessment id before playback, so the id can be ready for the
            // first record upload.
            loadAssessmentId(courseVersionId, videoListEntity.getId(), videoListEntity.getResourceId());
            // resourceId is set before startPlayVideo, because loadHistoryPosition, run inside that
            // call, reads it for the local lookup.
            resourceId = videoListEntity.getResourceId();
            // Seconds times 1000 gives milliseconds. A nonzero value makes loadHistoryPosition use
            // it and skip the local table.
            startPlayVideo(courseVersionId, videoListEntity.getResourceId(), videoListEntity.getId(), videoListEntity.getVideoPath(), videoListEntity.getName(), videoListEntity.getWatchSpot() * 1000);
            // Hides the thumbnail and play button once playback starts; the early returns above
            // leave them visible.
            defaultThumbView.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);
        }
        // A separate if, not an else: each click is checked against both ids. The download screen
        // receives the course version id and name.
        if (v.getId() == cacheButton.getId()) {
            Intent intent = new Intent(this, StudyCourseDownLoadActivity.class);
            intent.putExtra("courseVersionId", courseVersionId);
            intent.putExtra("courseName", courseName);
            startActivity(intent);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards the change to the player. Landscape hides the tabs and the header, portrait
        // shows them again, and any other orientation value leaves them as they are.
        if (player != null) player.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            viewPagerParent.setVisibility(View.GONE);
            setHeaderLayoutVisibility(View.GONE);
            Log.i(LOG_TAG, "onConfigurationChanged---横屏");
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            viewPagerParent.setVisibility(View.VISIBLE);
            setHeaderLayoutVisibility(View.VISIBLE);
            Log.i(LOG_TAG, "onConfigurationChanged---竖屏");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_class);
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
        //获取intent中传入的值
        courseName = getIntent().getStringExtra("courseName");
        courseVersionId = getIntent().getStringExtra("courseVersionId");
        resourceId = getIntent().getStringExtra("resourceId");
        // Falls back to the course entry when the extra is missing.
        playType = getIntent().getIntExtra("playType", PLAY_TYPE_COURSE);
        courseImagePath = getIntent().getStringExtra("courseImagePath");
        setTitleText(courseName);
        //初始化播放控件
        defaultThumbView = (ImageView) findViewById(R.id.video_default_thumb);
        playButton = (ImageButton) findViewById(R.id.video_play_btn);
        playButton.setOnClickListener(this);
        // Created here so the lifecycle methods below can forward to it.
        player = new IjkPlayer(this);
        //添加滚动布局
        LayoutInflater inflater = LayoutInflater.from(this);
        viewPagerParent = (LinearLayout) findViewById(R.id.study_class_viewPagerIndicatorView_parent);
        indicatorView = (ViewPagerIndicatorView) findViewById(R.id.study_class_viewPagerIndicatorView);
        introView = (LinearLayout) inflater.inflate(R.layout.study_sub_class_introduction_layout, null);
        courseView = (LinearLayout) inflater.inflate(R.layout.study_sub_class_course_layout, null);
        workView = (LinearLayout) inflater.inflate(R.layout.study_sub_class_work_layout, null);
        // The LinkedHashMap keeps insertion order, so the tabs are intro, course and work at
        // indexes 0, 1 and 2; onIndicateChanged relies on this.
        Map<String, View> pages = new LinkedHashMap<String, View>();
        pages.put("简介", introView);
        pages.put("看课", courseView);
        pages.put("在线作业", workView);
        indicatorView.setupLayout(pages);
        indicatorView.setIndicateChangeListener(this);
        // Opens on the catalog page ("看课") by default.
        indicatorView.onPageSelected(1);
        //从课程简介页面初始化控件
        teacherNoDataLayout = (RelativeLayout) introView.findViewById(R.id.teacher_no_data);
        scrollView = (ScrollView) introView.findViewById(R.id.sv_child_left_default);
        teacherContentText = (TextView) introView.findViewById(R.id.teacher_content_txt);
        courseContentText = (TextView) introView.findViewById(R.id.course_content_txt);
        courseNameText = (TextView) introView.findViewById(R.id.course_name);
        teacherIntroList = (ListView) introView.findViewById(R.id.lv_teacher_intro);
        //从课程目录页面初始化控件
        watchTimeText = (TextView) courseView.findViewById(R.id.tv_watch_time);
        courseNoDataLayout = (RelativeLayout) courseView.findViewById(R.id.course_no_data);
        courseLayout = (LinearLayout) courseView.findViewById(R.id.ll_course);
        //一级目录
        courseLevelRecycler = (RecyclerView) courseView.findViewById(R.id.course_level_RecyclerView);
        MeasuredLinearLayoutManager layoutManager1 = new MeasuredLinearLayoutManager(courseLevelRecycler.getContext());
        courseLevelRecycler.setLayoutManager(layoutManager1);
        //2~n级目录
        expandList = (ExpandableListView) courseView.findViewById(R.id.expendlist);
        //下载按钮
        cacheButton = (ImageView) courseView.findViewById(R.id.tv_cache);
        cacheButton.setOnClickListener(this);
        //从在线作业页面初始化控件
        workRecycler = (RecyclerView) workView.findViewById(R.id.work_RecyclerView);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(workRecycler.getContext());
        workRecycler.setLayoutManager(layoutManager2);
        workNoDataLayout = (RelativeLayout) workView.findViewById(R.id.work_no_data);
        // History and offline entries request the course info only when a network is available, so
        // they can work from local data; course entries always send the request.
        if (playType == PLAY_TYPE_HISTORY || playType == PLAY_TYPE_OFFLINE) {
            if (ConnectivityChecker.isNetworkAvailable(this)) {
                requestCourseDetail();
            }
        } else {
            requestCourseDetail();
        }
        //记录从历史记录中进入的当前视频
        if (playType == PLAY_TYPE_HISTORY) {
            WatchHistoryDao watchHistoryDao = new WatchHistoryDao(this);
            try {
                // Uses the videoId extra with the intent's resourceId and courseVersionId as the
                // lookup key.
                historyVideo = watchHistoryDao.find(getIntent().getStringExtra("videoId"), resourceId, courseVersionId);
                // The play click is simulated five seconds later without blocking the UI thread;
                // it runs after the course info request has been sent but not necessarily
                // answered.
                // performClick goes through onClick, so historyVideo must be set before this line;
                // if it is still null, onClick shows the load-failure toast.
                playButton.postDelayed(new PlayClickRunnable(playButton), 5000L);
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(LOG_TAG, e.toString());
            }
        }
        //记录从离线缓存中进入的当前视频
        if (playType == PLAY_TYPE_OFFLINE) {
            VideoDao videoDao = new VideoDao(this);
            try {
                // Same key as the history lookup, but read from the offline video table.
                localVideo = videoDao.findVideo(getIntent().getStringExtra("videoId"), resourceId, courseVersionId);
                // Same five-second delay as the history path before playing the offline video. If
                // findVideo throws, the click is skipped and localVideo stays null.
                playButton.postDelayed(new PlayClickRunnable(playButton), 5000L);
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(LOG_TAG, e.toString());
            }
        }
        onIndicateChanged(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwards destroy, pause and resume to the player so its playback follows the activity
        // lifecycle.
        if (player != null) player.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) player.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) player.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
