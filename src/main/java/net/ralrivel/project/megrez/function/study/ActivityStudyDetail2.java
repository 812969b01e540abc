/*
 * Shows a course's detail screen with an introduction tab and a course tab, and plays one of the
 * course's videos. onCreate reads the course ids and play type from the launching intent, builds
 * both tabs and requests the course detail from the server; history and cache play types make that
 * request only when the network is available. For those two types it also loads a stored video
 * record and posts an automatic play click five seconds later. A play click picks a video
 * according to the play type, looks up its assessment id and starts playback, which loads the
 * resume position and then hands loading to a background task. playPosition, watchLength,
 * historyEntity, resourceId and assessmentId are shared state: finish reads them to report
 * progress to the server and save it locally, and then cancels the timers that startTimers
 * created.
 */
package net.ralrivel.project.megrez.function.study;

import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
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

public class ActivityStudyDetail2 extends SubFragmentActivity implements View.OnClickListener,OnIndicateChangeListener{

    static String TAG = "ActivityStudyDetail";
    /**
     * Values of the playType intent extra. A missing extra defaults to 1. In onClick, any value
     * other than 1 or 2 takes the cached-video branch.
     */
    static int PLAY_TYPE_DEFAULT = 1;
    static int PLAY_TYPE_HISTORY = 2;
    private static int PLAY_TYPE_CACHE = 3;
    TextView courseNameView;
    TextView courseContentView;
    TextView watchTimeView;
    ScrollView introScrollView;

    RelativeLayout teacherNoDataLayout;
    RelativeLayout courseNoDataLayout;
    LinearLayout courseLayout;
    /**
     * Course version key from the intent. It is used by every server request and every local
     * lookup in this screen.
     */
    String courseVersionId;
    StudyCourseInfoDetailEntity courseInfo;
    List<StudyCourseListDetailEntity> courseList;
    VideoStudyAdapter videoAdapter;
    StudyDetailAdapter chapterAdapter;
    TeacherIntroAdapter teacherAdapter;
    private ImageView defaultThumbView;
    private ImageButton playButton;
    String assessmentId; //考核id
    /**
     * Starts as the intent's resourceId, and a play click overwrites it with the chosen video's
     * resource. The local history lookups and saves read the value current at that moment.
     */
    String resourceId;
    private String currentVideoId;
    StudyCourseHistoryEntity historyEntity;
    StudyCourseVideoListEntity cacheVideoEntity;
    /**
     * Playback position in milliseconds, given the divide-by-1000 conversions in onClick and
     * reportWatchRecord. loadHistoryPosition resets it to 0 before each playback.
     */
    long playPosition;
    private long historyPosition;
    String courseName;
    private String courseImagePath;//封面图片链接
    private TimerTask statusTask;
    private TimerTask progressTask;
    private TimerTask heartbeatTask;
    /**
     * Chooses both the video source in onClick and whether onCreate requests course detail without
     * first checking the network.
     */
    int playType;
    RecyclerView levelRecyclerView;
    ExpandableListView expandableListView;
    ListView teacherListView;
    private ViewPagerIndicatorView tabIndicatorView;//选项卡
    private LinearLayout introLayout;
    private LinearLayout courseTabLayout;
    ImageView cacheButton;
    private TextView teacherContentView;

    /**
     * These stay null until startTimers runs. finish cancels each non-null timer and clears it.
     */
    private Timer progressTimer = null;
    private Timer statusTimer = null;
    private Timer heartbeatTimer = null;
    /**
     * Sent unscaled as the watchLength parameter and stored in the watch_length column.
     */
    int watchLength = 0;
    /**
     * Counts server-not-ready checks in waitAndPlay. Nothing shown here resets it, so the count
     * carries over between playbacks.
     */
    int retryCount = 0;
    /**
     * Each handler is built with a reference to this activity when the activity is constructed.
     */
    private Handler infoHandler = new CourseInfoHandler2(this);
    Handler errorHandler = new VideoLoadHandler(this);
    final Handler messageHandler = new WatchLengthHandler(this);

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.video_play_btn) {
            StudyCourseVideoListEntity video = null;
            // Default type uses the server's recent video if there is one. Otherwise it uses the
            // first video of the first chapter whose list is non-empty. For example, chapters
            // [empty, [v1, v2]] give v1.
            if(playType == PLAY_TYPE_DEFAULT){
                //判断课程数据
                if(courseList == null || courseList.isEmpty()){
                    Toast.makeText(MegrezApplication.getInstance(),"暂时没有可以播放的课程！", Toast.LENGTH_SHORT).show();
                    return;
                }
                //获取最近观看记录
                video = courseInfo.getRecentVideo();
                if(video == null){// 取第一条记录
                    for(StudyCourseListDetailEntity course : courseList){
                        List<StudyCourseVideoListEntity> courseSubList = course.getVideoList();
                        if(courseSubList == null || courseSubList.isEmpty()){
                            continue;
                        }
                        video = courseSubList.get(0);
                        break;
                    }
                }
            }else if(playType == PLAY_TYPE_HISTORY){
                if(historyEntity == null){
                    Toast.makeText(MegrezApplication.getInstance(),"视频加载失败，请稍后重试！", Toast.LENGTH_SHORT).show();
                    return;
                }
                video = new StudyCourseVideoListEntity();
                video.setId(historyEntity.getVideoId());
                video.setResourceId(historyEntity.getResourceId());
                video.setCourseVersionId(historyEntity.getCourseVersionId());
                video.setVideoPath(historyEntity.getVideoUrl());
                video.setName(historyEntity.getName());
                // Stored history is in milliseconds and the watch spot is in seconds. The cast
                // applies before the division, so 125400 ms becomes 125 s.
                video.setWatchSpot((int)historyEntity.getHistoryPosition()/1000);
            }else {
                if (cacheVideoEntity == null) {
                    Toast.makeText(MegrezApplication.getInstance(), "视频加载失败，请稍后重试！", Toast.LENGTH_SHORT).show();
                    return;
                }
                video = new StudyCourseVideoListEntity();
                video.setId(cacheVideoEntity.getVideoId());
                video.setResourceId(cacheVideoEntity.getResourceId());
                video.setCourseVersionId(cacheVideoEntity.getCourseVersionId());
                video.setVideoPath(cacheVideoEntity.getVideoUrl());
                video.setName(cacheVideoEntity.getName());
                // If the local lookup throws, the watch spot keeps the entity's default. The
                // cached video is still played.
                WatchHistoryDao historyDao=new WatchHistoryDao(this);
                try {
                    video.setWatchSpot((int)historyDao.getHistoryPosition(cacheVideoEntity.getVideoId(), resourceId, courseVersionId) / 1000);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            if(video == null){
                Toast.makeText(MegrezApplication.getInstance(),"暂时没有可以播放的课程！", Toast.LENGTH_SHORT).show();
                return;
            }
            //考核Id
            this.loadAssessmentId(courseVersionId,video.getId(),video.getResourceId());
            // The field is set before playback starts, whose local history lookup and later saves
            // are keyed to the resource that is now playing.
            resourceId = video.getResourceId();
            //开始播放
            this.startVideoPlayback(courseVersionId,video.getResourceId(),video.getId(),video.getVideoPath(),video.getName(),video.getWatchSpot() * 1000);
            defaultThumbView.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);
        }
        // This is a separate check, not an else branch. It opens the download screen with the same
        // course version and name.
        if (v.getId() == cacheButton.getId()) {
            Intent intent = new Intent(ActivityStudyDetail2.this, StudyCourseDownLoadActivity.class);
            intent.putExtra("courseVersionId", courseVersionId);
            intent.putExtra("courseName", courseName);
            startActivity(intent);
        }
    }

    /**
     * Empty body, so the onIndicateChanged(1) call at the end of onCreate has no effect.
     */
    @Override
    public void onIndicateChanged(int index) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_class);
        // 设置头部字体和返回按键
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE,View.GONE,View.GONE);
        Intent intent = getIntent();
        courseName = intent.getStringExtra("courseName");
        this.courseVersionId = intent.getStringExtra("courseVersionId");
        this.resourceId = intent.getStringExtra("resourceId");
        // Defaults to the default play type when the caller sets no extra.
        this.playType = intent.getIntExtra("playType", PLAY_TYPE_DEFAULT);
        this.courseImagePath = intent.getStringExtra("courseImagePath");
        setTitleText(courseName);
        defaultThumbView = (ImageView) findViewById(R.id.video_default_thumb);
        playButton = (ImageButton) findViewById(R.id.video_play_btn);
        playButton.setOnClickListener(this);
        LayoutInflater inflater = LayoutInflater.from(this);

        // 导入选项卡
        tabIndicatorView=(ViewPagerIndicatorView)findViewById(R.id.study_class_viewPagerIndicatorView);
        introLayout = (LinearLayout) inflater.inflate(R.layout.study_sub_class_introduction_layout,null);

        courseTabLayout = (LinearLayout) inflater.inflate(R.layout.study_sub_class_course_layout,null);

        // LinkedHashMap keeps insertion order, so tab 0 is the introduction and tab 1 is the
        // course tab selected just below.
        Map<String,View> map=new LinkedHashMap<String,View>();
        map.put("简介", introLayout);
        map.put("看课",courseTabLayout);
        tabIndicatorView.setupLayout(map);
        // 设置监听事件
        tabIndicatorView.setIndicateChangeListener(this);
        //设置默认选中第二个
        tabIndicatorView.onPageSelected(1);

        //简介
        teacherNoDataLayout = (RelativeLayout)introLayout.findViewById(R.id.teacher_no_data);
        introScrollView = (ScrollView)introLayout.findViewById(R.id.sv_child_left_default);
        teacherContentView = (TextView)introLayout.findViewById(R.id.teacher_content_txt);
        courseContentView = (TextView)introLayout.findViewById(R.id.course_content_txt);
        courseNameView = (TextView)introLayout.findViewById(R.id.course_name);
        teacherListView = (ListView)introLayout.findViewById(R.id.lv_teacher_intro);

        //看课
        watchTimeView = (TextView)courseTabLayout.findViewById(R.id.tv_watch_time);
        courseNoDataLayout = (RelativeLayout)courseTabLayout.findViewById(R.id.course_no_data);
        courseLayout =(LinearLayout)courseTabLayout.findViewById(R.id.ll_course);
        levelRecyclerView = (RecyclerView)courseTabLayout.findViewById(R.id.course_level_RecyclerView);
        // The recycler needs a layout manager before an adapter can lay out any items.
        MeasuredLinearLayoutManager manager=new MeasuredLinearLayoutManager(levelRecyclerView.getContext());
        levelRecyclerView.setLayoutManager(manager);
        expandableListView = (ExpandableListView)courseTabLayout.findViewById(R.id.expendlist);
        cacheButton = (ImageView)courseTabLayout.findViewById(R.id.tv_cache);
        cacheButton.setOnClickListener(this);

        //判断网络
        if(playType == PLAY_TYPE_HISTORY || playType == PLAY_TYPE_CACHE) {
            if (ConnectivityChecker.isNetworkAvailable(this)) {
                requestCourseDetail();
            }
        } else {
            requestCourseDetail();
        }

        if(playType == PLAY_TYPE_HISTORY) {
            WatchHistoryDao historyDao = new WatchHistoryDao(this);
            try {
                // Lookup is keyed by video id, resource id and course version together. Any
                // exception is only logged, and then no automatic click is posted.
                historyEntity  = historyDao.find(getIntent().getStringExtra("videoId"),this.resourceId,this.courseVersionId);
                // The automatic click comes five seconds later without blocking the UI thread. It
                // runs the history branch of onClick with whatever historyEntity the lookup
                // returned, and a null entity ends in the load-failure toast.
                playButton.postDelayed(new PlayClickRunnable(playButton), 5000L);
            }catch(Exception e){
                e.printStackTrace();
                Log.i(TAG, e.toString());
            }
        }

        if(playType == PLAY_TYPE_CACHE) {
            VideoDao videoDao = new VideoDao(this);
            try {
                cacheVideoEntity  = videoDao.findVideo(getIntent().getStringExtra("videoId"), this.resourceId, this.courseVersionId);
                // Same five second delay as the history path. Here the click reads
                // cacheVideoEntity, and a null result ends in the load-failure toast.
                playButton.postDelayed(new PlayClickRunnable(playButton), 5000L);
            }catch(Exception e){
                e.printStackTrace();
                Log.i(TAG, e.toString());
            }
        }
        onIndicateChanged(1);
    }

    /**
     * 标记正在播放的视频
     *
     * @param oldCourses 视频列表
     * @param courses 章节列表
     * @param videoId 播放视频id
     * @param tag 是否刷新列表
     * @return 正在播放视频所在章节的位置，没有则为-1
     */
    final int markPlayingVideo(List<StudyCourseVideoListEntity> oldCourses,List<StudyCourseListDetailEntity> courses ,String videoId,boolean tag) {
        // Stays -1 unless a chapter contains videoId. If several do, the last match wins.
        int groupPosition = -1;
        // Flags exactly the videos whose id equals videoId as playing and clears all others. When
        // tag is true the matching adapter is refreshed, so that adapter must already exist.
        if(oldCourses != null && !oldCourses.isEmpty()) {
            for(StudyCourseVideoListEntity course : oldCourses){
                if(!course.getId().equals(videoId)) {
                    course.setPlaying(false);
                } else {
                    course.setPlaying(true);
                }
            }
            if(tag) {
                videoAdapter.notifyDataSetChanged();
            }
        }

        if(courses != null && !courses.isEmpty()) {
            // Example: chapters A[v1] and B[v2, v3] with videoId v3. v1 and v2 are cleared, v3 is
            // flagged, B is expanded and the method returns 1. Expansion is only ever set, never
            // cleared here.
            for(StudyCourseListDetailEntity course : courses) {
                List<StudyCourseVideoListEntity> courseList = course.getVideoList();
                if(courseList == null || courseList.isEmpty()) {
                    continue;
                }
                for(StudyCourseVideoListEntity subCourse : courseList) {
                    if(!subCourse.getId().equals(videoId)) {
                        subCourse.setPlaying(false);
                    } else {
                        subCourse.setPlaying(true);
                        course.setExtend(true);
                        groupPosition = courses.indexOf(course);
                    }
                }
            }
            if(tag) {
                chapterAdapter.notifyDataSetChanged();
            }
        }
        return groupPosition;
    }

    /**
     * 初始化最后一次播放时间点，未传入时从本地读取
     */
    private void loadHistoryPosition(String videoId, long historyPosition) {
        // Both positions are reset first, so a previous video's values never carry over.
        this.historyPosition = 0;
        playPosition = 0;
        // A non-zero position from the caller wins, for example 90000 stays 90000. Zero means the
        // position is read from the local history store, and any failure there leaves it at 0.
        if(historyPosition != 0) {
            this.historyPosition = historyPosition;
            Log.i(TAG, "网络获取的最后一次播放时间点historyPosition=" + this.historyPosition);
        } else {
            WatchHistoryDao historyDao = new WatchHistoryDao(this);
            try {
                //获取视频本地最后一次播放时间点
                this.historyPosition = historyDao.getHistoryPosition(videoId,this.resourceId, courseVersionId);
                Log.i(TAG, "本地获取的最后一次播放时间点historyPosition=" + this.historyPosition);
            }catch(Exception e){
                this.historyPosition = 0;
                e.printStackTrace();
            }
        }
    }


    /**
     * 获取考核id，本地没有时从网络获取
     */
    void loadAssessmentId(String courseVersionId, String courseActivityId, String resourceId) {
        // A non-blank local id is used directly. Otherwise the server is asked with the current
        // user's id, and the handler receives the same keys and DAO.
        AssessmentDao assessmentDao = new AssessmentDao(this);
        try{
            //读取本地的考核id
            this.assessmentId = assessmentDao.getAssessmentId(courseVersionId,courseActivityId, resourceId);
            if (StringUtils2.isNotBlank(this.assessmentId)) {
                Log.i(TAG, "本地获取考核id成功：mCurrentAssessmentId="+this.assessmentId);
            } else {
                //网络获取考核id
                Map<String, String> requestParams = new HashMap<String, String>();
                requestParams.put("courseVersionId", courseVersionId);
                requestParams.put("courseActivityId", courseActivityId);
                requestParams.put("userId", UserSession.getInstance().getCurrentUser().getUserId());
                HttpRequestHelper.request(ApiMethods.GET_ASSESSMENT_ID, AppConstants.apiVersion, requestParams, new AssessmentIdHandler(this,courseVersionId,courseActivityId, resourceId,assessmentDao), 0x00090055, new DetailMapTypeToken(this));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 等待服务就绪后加载视频，超过重试次数则通知加载失败
     */
    void waitAndPlay(String courseVersionId, String resourceId, String videoId, String videoPath, String videoName) {
        try {
            // Each not-ready check sleeps one second and recurses. Starting from 0, that gives 16
            // checks, about 16 seconds, before message 1 goes to errorHandler. The sleeps block
            // the calling thread.
            if(retryCount > 15){
                errorHandler.sendEmptyMessage(1);
                return;
            }
            // Even when the server is ready, there is a one-second wait before the load task is
            // queued.
            if(ApiPaths.isServerReady()){
                Thread.sleep(1000);
                AppContext.getInstance().executeAsync(new LoadM3u8Task(this,courseVersionId,resourceId,videoId,videoPath,videoName));
            }else {
                Thread.sleep(1000);
                retryCount++;
                waitAndPlay(courseVersionId,resourceId,videoId,videoPath,videoName);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            waitAndPlay(courseVersionId,resourceId,videoId,videoPath,videoName);
        }
    }

    /**
     * 开始播放视频
     */
    void startVideoPlayback(String courseVersionId, String resourceId, String videoId, String videoPath, String videoName, int historyPosition) {
        // currentVideoId is recorded and the resume position is loaded before the asynchronous
        // task starts, so the task sees both.
        currentVideoId = videoId;
        //初始化播放记录
        loadHistoryPosition(videoId,historyPosition);
        LoadingDialog.showMessage(this,"视频加载中，请稍后...");
        AppContext.getInstance().executeAsync(new ResetStateTask(this,courseVersionId,resourceId,videoId,videoPath,videoName));
    }

    /**
     * 本地是否已有播放记录
     */
    private boolean hasLocalHistory(String videoId,String resourceId, String courseVersionId) {
        // Returns false when the lookup throws, which sends saveWatchHistory down the insert
        // branch.
        boolean flag = false;
        WatchHistoryDao historyDao = new WatchHistoryDao(this);
        try {
            flag = historyDao.exists(videoId,resourceId, courseVersionId);
        }catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, e.toString());
        }
        return flag;
    }

    /**
     * 请求课程详情
     */
    private void requestCourseDetail() {
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("courseVersionId", this.courseVersionId);
        requestParams.put("userId", UserSession.getInstance().getCurrentUser().getUserId());
        // The loading dialog is shown before the request, and the response goes to infoHandler.
        LoadingDialog.showDefault(this);
        HttpRequestHelper.request(ApiMethods.GET_COURSE_INFO_DETAIL, AppConstants.apiVersion, requestParams, infoHandler, 0x00090054, StudyCourseInfoDetailEntity.class);
    }

    /**
     * 定时器
     */
    final void startTimers(){
        // Calling this again creates new timers and replaces the fields. finish cancels only the
        // ones currently held.
        progressTimer = new Timer();
        statusTimer = new Timer();
        heartbeatTimer = new Timer();
        progressTask = new ProgressTimerTask(this);
        statusTask = new RefreshTimerTask(this);
        heartbeatTask = new StudyDetail2LoadTask(this);
        //启动定时器
        progressTimer.schedule(progressTask, 0, 1 * 1000);
        statusTimer.schedule(statusTask, 0, 5 * 1000);
        heartbeatTimer.schedule(heartbeatTask, 10 * 1000, 30 * 1000);
    }

    final void saveWatchHistory(){
        try {
            WatchHistoryDao historyDao = new WatchHistoryDao(this);
            long position = playPosition;
            // historyEntity comes from the local history on the history play path, and LoadM3u8Task
            // sets it for every video it loads. Before any video has loaded it is null; this throws,
            // and the catch below swallows the exception, so nothing is saved.
            if (hasLocalHistory(historyEntity.getVideoId(), this.resourceId, this.courseVersionId)) {
                // With an existing row, nothing is written while the position is 0, so a video
                // that never advanced keeps its stored values.
                if(position != 0) {
                    if(position <= 0) {
                        position = playPosition;
                    }
                    ContentValues values = new ContentValues();
                    values.put("history_position", position);
                    values.put("watch_length", watchLength);
                    values.put("play_date", DateUtils.formatDate(DateUtils.DATE_TIME_PATTERN,new Date()));
                    // The row is marked with BooleanEnum.False in sync_state after every local
                    // change.
                    values.put("sync_state",BooleanEnum.False.getValue());
                    // The existence check uses this.courseVersionId, but the update uses the
                    // entity's course version.
                    historyDao.update(historyEntity.getVideoId(),this.resourceId,historyEntity.getCourseVersionId(), values);
                }
            } else {
                // With no row yet, the whole entity is inserted with the current position, watch
                // length and cover image, even when the position is 0.
                historyEntity.setHistoryPosition(position);
                historyEntity.setWatchLength(watchLength);
                historyEntity.setSyncState(BooleanEnum.False.getValue());
                historyEntity.setImgUrl(this.courseImagePath);
                //同步到本地库
                historyDao.save(historyEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, e.toString());
        }
    }

    final void reportWatchRecord() {
        // Nothing is sent when both values are zero.
        if(playPosition == 0 && watchLength == 0) {
            return;
        }
        //上传服务器 考核
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("assessmentId", this.assessmentId);
        requestParams.put("userId", UserSession.getInstance().getCurrentUser().getUserId());
        // Position is sent in whole seconds, so 125400 ms is sent as "125".
        requestParams.put("watchSpot", String.valueOf(playPosition/1000));
        requestParams.put("watchLength", String.valueOf(watchLength));
        HttpRequestHelper.request(ApiMethods.UPLOAD_WATCH_SPOT, AppConstants.apiVersion, requestParams, new UploadWatchSpotHandler(this), 0x00090056, CommonEntity.class);
    }


    @Override
    public void finish() {
        // Reporting and saving run after super.finish but before the timers stop. The null checks
        // cover a finish that happens before startTimers ever ran.
        super.finish();
        reportWatchRecord();
        saveWatchHistory();
        if(progressTimer != null){
            progressTimer.cancel();
            progressTimer = null;
        }
        if(statusTimer != null){
            statusTimer.cancel();
            statusTimer = null;
        }
        if(heartbeatTimer != null){
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }
        if(statusTask != null){
            statusTask.cancel();
            statusTask=null;
        }
        if(progressTask != null){
            progressTask.cancel();
            progressTask = null;
        }
        if(heartbeatTask != null){
            heartbeatTask.cancel();
            heartbeatTask = null;
        }
    }

    @Override
    protected void onDestroy() {
        // All cleanup happens in finish, so this method only defers to the superclass.
        super.onDestroy();
    }
}
