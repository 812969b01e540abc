/*
 * Shows one course's study screen: a video player above a tab strip with intro and watch tabs,
 * plus online work, homework and discussion tabs that tenant settings switch on. onCreate reads
 * the course and play mode from the intent, builds the tabs and requests course info; replies go
 * to the handler objects passed to HttpRequestHelper, while showCourseInfo, showExams,
 * showHomeworks and showDiscussions fill the tabs. A play click chooses a video by play mode,
 * looks up its assessment id, loads its resume position and hands loading to background runnables.
 * Progress lives in shared fields (playPosition, watchLength, historyEntity, assessmentId,
 * resourceId) that timers and saveProgress read; timers stop in onStop and finish.
 */
package net.ralrivel.project.megrez.function.study;

import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chatuidemo.domain.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.brand.TenantManager;
import net.ralrivel.project.megrez.brand.TenantResources;
import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.dictionary.ExamStateEnum;
import net.ralrivel.project.megrez.entity.DiscussionDataEntity;
import net.ralrivel.project.megrez.entity.DiscussionEntity;
import net.ralrivel.project.megrez.entity.ExamEntity;
import net.ralrivel.project.megrez.entity.HomeworkEntity;
import net.ralrivel.project.megrez.entity.StudyCourseHistoryEntity;
import net.ralrivel.project.megrez.entity.StudyCourseInfoDetailEntity;
import net.ralrivel.project.megrez.entity.StudyCourseListDetailEntity;
import net.ralrivel.project.megrez.entity.StudyCourseTeacherListEntity;
import net.ralrivel.project.megrez.entity.StudyCourseVideoListEntity;
import net.ralrivel.project.megrez.entity.UserHomeWrokListEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.function.study.adapter.DiscussionAdapter;
import net.ralrivel.project.megrez.function.study.adapter.ExamListAdapter;
import net.ralrivel.project.megrez.function.study.adapter.HomeworkListAdapter;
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
import net.ralrivel.project.megrez.webserver.LocalVideoService;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.entity.CommonEntity;
import net.ralrivel.project.megrezlib.util.ConnectivityChecker;
import net.ralrivel.project.megrezlib.util.DateUtils;
import net.ralrivel.project.megrezlib.util.StringUtils2;
import net.ralrivel.project.megrezlib.widget.ListViewForScrollView;
import net.ralrivel.project.megrezlib.widget.MeasuredLinearLayoutManager;
import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;
import net.ralrivel.project.megrezlib.widget.tabindicator.OnIndicateChangeListener;
import net.ralrivel.project.megrezlib.widget.tabindicator.ViewPagerIndicatorView;

import tv.danmaku.ijk.media.player.widget.media.IjkPlayer;

public class ActivityStudyDetail extends SubFragmentActivity implements View.OnClickListener,OnIndicateChangeListener{
    /**
     * Log tag used by the Log.i calls in this class.
     */
    static String tag = ActivityStudyDetail.class.getSimpleName();

    @Override
    public void finish() {
        // The superclass finish runs first; progress is then uploaded and saved locally, the
        // timers are stopped, and AppContext.enabled is set back to true after onCreate set it to
        // false.
        super.finish();
        saveProgress();
        cancelTimers();
        AppContext.enabled = true;
    }

    /**
     * The play mode controls two things: where onClick gets the video to play, and which video
     * showCourseInfo marks as playing. onCreate uses PLAY_TYPE_RECENT when the intent carries no
     * playType extra.
     */
    private static int PLAY_TYPE_RECENT=1;//最近学习的继续播放
    private static int PLAY_TYPE_HISTORY=2;//历史播放的
    private static int PLAY_TYPE_CACHE=3;//缓存播放的

    @Override
    public void onBackPressed() {
        // The player gets the first chance to handle back, for example to leave full screen. The
        // activity's own back handling runs only when there is no player or player.onBackPressed
        // returns false.
        if(null == player || !player.onBackPressed()){
            super.onBackPressed();
        }

    }

    /**
     * Three separate id checks run in turn: the play button, the cache icon and the back button.
     * Only the back branch returns at once.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.video_play_btn) {
            StudyCourseVideoListEntity video = null;
            // Recent mode uses the course's recent video and falls back to the first video of the
            // first topic that has any, in server order. Example: topics [A(no videos), B(v1, v2)]
            // with no recent video gives v1.
            if(playType==PLAY_TYPE_RECENT) {
                // topicList stays null until showCourseInfo has run, so a click before course info
                // arrives, or when the course has no topics, only shows this toast.
                if(topicList==null||topicList.isEmpty()){
                    Toast.makeText(MegrezApplication.getInstance(), "暂时没有可以播放的课程！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // courseInfo is not null here, because topicList is only assigned from it inside
                // showCourseInfo.
                video = courseInfo.getRecentVideo();
                if(video==null){
                    for(StudyCourseListDetailEntity topic:topicList){
                        List<StudyCourseVideoListEntity> videoList = topic.getVideoList();
                        if(videoList!=null&&!videoList.isEmpty()){
                            video = videoList.get(0);
                            break;
                        }
                    }
                }
            }else if(playType==PLAY_TYPE_HISTORY){
                if(historyEntity==null){
                    Toast.makeText(MegrezApplication.getInstance(),"视频加载失败，请稍后重试！",Toast.LENGTH_SHORT).show();
                    return;
                }else {
                    // Builds a temporary video entity from the local history record. The stored
                    // position is in milliseconds and watchSpot is in whole seconds, so 125500 ms
                    // becomes 125 and reaches startVideo as 125000.
                    video = new StudyCourseVideoListEntity();
                    video.setId(historyEntity.getVideoId());
                    video.setResourceId(historyEntity.getResourceId());
                    video.setCourseVersionId(historyEntity.getCourseVersionId());
                    video.setVideoPath(historyEntity.getVideoUrl());
                    video.setName(historyEntity.getName());
                    video.setWatchSpot((int) historyEntity.getHistoryPosition() / 1000);
                }
            }else{//缓存
                if(cacheVideoEntity == null){
                    Toast.makeText(MegrezApplication.getInstance(),"视频加载失败，请稍后重试！",Toast.LENGTH_SHORT).show();
                    return;
                }else {
                    video = new StudyCourseVideoListEntity();
                    video.setId(cacheVideoEntity.getVideoId());
                    video.setResourceId(cacheVideoEntity.getResourceId());
                    video.setCourseVersionId(cacheVideoEntity.getCourseVersionId());
                    video.setVideoPath(cacheVideoEntity.getVideoUrl());
                    video.setName(cacheVideoEntity.getName());
                    // In cache mode the resume point comes from local watch history, keyed by the
                    // current resourceId and courseVersionId fields. If the lookup throws, the
                    // error is only printed and the entity keeps the watch spot it was constructed
                    // with.
                    WatchHistoryDao watchHistoryDao=new WatchHistoryDao(this);
                    try{
                        long watchSpot = watchHistoryDao.getHistoryPosition(cacheVideoEntity.getVideoId(), resourceId, courseVersionId);
                        video.setWatchSpot((int)watchSpot / 1000 );
                    }catch(Exception e){
                        e.printStackTrace();
                    }

                }
            }
            // Only recent mode can get here with null: no recent video and no topic with videos.
            if (video == null) {
                Toast.makeText(MegrezApplication.getInstance(), "暂时没有可以播放的课程！", Toast.LENGTH_SHORT).show();
            }else {
                // requestAssessment first sets assessmentId from the local database and then asks
                // the server. That id is what uploadWatchRecord later sends with the progress.
                requestAssessment(courseVersionId,video.getId(),video.getResourceId());
                // The field is set before startVideo, whose local history lookup and later saves
                // and uploads are keyed to the resource that is now playing.
                resourceId=video.getResourceId();
                // The watch spot goes back to milliseconds here. If it is nonzero,
                // loadHistoryPosition uses it as is; if it is zero, it falls back to the local
                // history store.
                startVideo(courseVersionId, video.getResourceId(), video.getId(), video.getVideoPath(), video.getName(),video.getWatchSpot()*1000);
                videoThumbImage.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
            }
        }
        // Opens the download screen for this course. showCourseInfo turns the icon's clickability
        // on only when at least one topic has videos.
        if(v.getId() == cacheImage.getId()){
            Intent intent = new Intent(ActivityStudyDetail.this, StudyCourseDownLoadActivity.class);
            intent.putExtra("courseVersionId", courseVersionId);
            intent.putExtra("courseName", courseName);
            startActivity(intent);
        }
        // Returning right after finish means no later check runs on a finishing activity.
        if(v.getId() == backButton.getId()){
            finish();
            return;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The player reacts first. Then landscape hides the tab area and header so the player has
        // the screen, and portrait brings them back. Other orientation values change nothing.
        super.onConfigurationChanged(newConfig);
        if(null != player){
            player.onConfigurationChanged(newConfig);
        }
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            viewPagerParent.setVisibility(View.GONE);
            setHeaderLayoutVisibility(View.GONE);
            Log.i(tag,"onConfigurationChanged---横屏");
        }
        else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            viewPagerParent.setVisibility(View.VISIBLE);
            setHeaderLayoutVisibility(View.VISIBLE);
            Log.i(tag,"onConfigurationChanged---竖屏");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_class);
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE,  View.GONE, View.GONE);
        // Kept as a field so methods such as loadHistoryPosition, showExams and showCourseInfo can
        // pass this activity as the context.
        activity=this;
        courseName=getIntent().getStringExtra("courseName");
        courseVersionId=getIntent().getStringExtra("courseVersionId");
        resourceId=getIntent().getStringExtra("resourceId");
        // The other extras may be null if the caller leaves them out. resourceId is later replaced
        // by the played video's resource in onClick.
        playType=getIntent().getIntExtra("playType",PLAY_TYPE_RECENT);
        courseImagePath = getIntent().getStringExtra("courseImagePath");
        intentUserProjectId = getIntent().getStringExtra("userProjectId");
        intentTrainId = getIntent().getStringExtra("trainId");
        setTitleText(courseName);

        videoThumbImage=(ImageView)findViewById(R.id.video_default_thumb);
        playButton = (ImageButton)findViewById(R.id.video_play_btn);
        playButton.setOnClickListener(this);
        // A single player is created per activity instance. The lifecycle methods still check it
        // for null before forwarding calls.
        player = new IjkPlayer(this);
        LayoutInflater listContainer = LayoutInflater.from(this); //创建视图容器并设置上下文

        viewPagerParent=(LinearLayout)findViewById(R.id.study_class_viewPagerIndicatorView_parent);
        indicatorView=(ViewPagerIndicatorView)findViewById(R.id.study_class_viewPagerIndicatorView);
        //tab_1：简介
        introTabLayout=(LinearLayout)listContainer.inflate(R.layout.study_sub_class_introduction_layout,null);
        //tab_2：看课
        courseTabLayout=(LinearLayout)listContainer.inflate(R.layout.study_sub_class_course_layout,null);
        //tab_3：作业
        workTabLayout=(LinearLayout)listContainer.inflate(R.layout.study_sub_class_work_layout,null);
        //tab_4：命题作业
        homeworkTabLayout=(LinearLayout)listContainer.inflate(R.layout.study_sub_class_homework_layout,null);
        //tab_5：讨论
        discussionTabLayout=(LinearLayout)listContainer.inflate(R.layout.study_sub_class_discussion_layout,null);
        // LinkedHashMap keeps insertion order, so a tab's position is its index in this map. Intro
        // is 0 and watch is 1; the optional tabs take the next free indices. Example: with online
        // work off and both other tabs on, homework is 2 and discussion is 3. A disabled tab keeps
        // index 0, which loadTabData never receives.
        Map<String,View> title_list=new LinkedHashMap<String,View>();
        title_list.put("简介",introTabLayout);
        title_list.put("看课",courseTabLayout);
        if(TenantResources.getInstance().isOnlineWorkEnabled()) {
            title_list.put("在线作业", workTabLayout);
            workTabIndex=title_list.size()-1;
        }
        if(TenantResources.getInstance().isHomeworkEnabled()) {
            title_list.put("命题作业",homeworkTabLayout);
            homeworkTabIndex=title_list.size()-1;
        }
        if(TenantResources.getInstance().isDiscussionEnabled()) {
            title_list.put("讨论", discussionTabLayout);
            discussionTabIndex=title_list.size()-1;
        }
        indicatorView.setupLayout(title_list);
        indicatorView.setIndicateChangeListener(this);
        // The watch tab (index 1) is selected first. The onIndicateChanged(1) call at the end of
        // onCreate records that state and loads nothing.
        indicatorView.onPageSelected(1);

        //简介tab的控件
        teacherNoDataLayout= (RelativeLayout) introTabLayout.findViewById(R.id.teacher_no_data);
        introScrollView = (ScrollView) introTabLayout.findViewById(R.id.sv_child_left_default);
        teacherContentText= (TextView) introTabLayout.findViewById(R.id.teacher_content_txt);
        courseContentText= (TextView) introTabLayout.findViewById(R.id.course_content_txt);
        courseNameText = (TextView) introTabLayout.findViewById(R.id.course_name);
        teacherListView = (ListViewForScrollView) introTabLayout.findViewById(R.id.lv_teacher_intro);


        //看课tab控件
        watchTimeText = (TextView) courseTabLayout.findViewById(R.id.tv_watch_time);
        courseNoDataLayout = (RelativeLayout) courseTabLayout.findViewById(R.id.course_no_data);
        courseLayout = (LinearLayout) courseTabLayout.findViewById(R.id.ll_course);
        courseLevelRecycler = (RecyclerView) courseTabLayout.findViewById(R.id.course_level_RecyclerView);
        MeasuredLinearLayoutManager layoutManager = new MeasuredLinearLayoutManager(courseLevelRecycler.getContext());
        courseLevelRecycler.setLayoutManager(layoutManager);
        courseExpandList = (ExpandableListView) courseTabLayout.findViewById(R.id.expendlist);
        cacheImage = (ImageView) courseTabLayout.findViewById(R.id.tv_cache);
        cacheImage.setOnClickListener(this);

        //作业tab控件
        workRecycler = (RecyclerView) workTabLayout.findViewById(R.id.work_RecyclerView);
        LinearLayoutManager workLayoutManager = new LinearLayoutManager(workRecycler.getContext());
        workRecycler.setLayoutManager(workLayoutManager);
        workNoDataLayout = (RelativeLayout) workTabLayout.findViewById(R.id.work_no_data);

        //命题作业tab控件
        homeworkRecycler = (RecyclerView) homeworkTabLayout.findViewById(R.id.homework_RecyclerView);
        LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(homeworkRecycler.getContext());
        homeworkRecycler.setLayoutManager(recyclerLayoutManager);
        homeworkNoDataLayout = (RelativeLayout) homeworkTabLayout.findViewById(R.id.homework_no_data);

        //讨论tab控件
        discussionRecycler = (RecyclerView) discussionTabLayout.findViewById(R.id.discussion_RecyclerView);
        LinearLayoutManager recyclerLayoutManager1 = new LinearLayoutManager(discussionRecycler.getContext());
        discussionRecycler.setLayoutManager(recyclerLayoutManager1);
        discussionNoDataLayout = (RelativeLayout) discussionTabLayout.findViewById(R.id.discussion_no_data);

        // Recent mode requests course info every time. History and cache modes request it only
        // when the network is available, so offline playback still works without a tab listing.
        if(playType!=PLAY_TYPE_HISTORY&&playType!=PLAY_TYPE_CACHE) {
            requestCourseInfo();
        }else{
            if(ConnectivityChecker.isNetworkAvailable(this)) {//历史播放和缓存播放只在有网络情况下加载课程详情
                requestCourseInfo();
            }
        }
        // History mode loads the local record named by the videoId extra. If find throws, no
        // delayed click is posted. If it returns null, the later click shows the load-failure
        // toast.
        if(playType==PLAY_TYPE_HISTORY){
            WatchHistoryDao watchHistoryDao=new WatchHistoryDao(this);
            try {
                historyEntity = watchHistoryDao.find(getIntent().getStringExtra("videoId"), resourceId, courseVersionId);
                playButton.postDelayed(new PlayClickRunnable(playButton), 5000L); //5秒后播放，不阻塞界面线程
            }catch(Exception e){
                e.printStackTrace();
                Log.i(tag,e.toString());
            }
        }
        // Cache mode does the same with the downloaded-video table. The delayed click then plays
        // from cacheVideoEntity.
        if(playType==PLAY_TYPE_CACHE){
            VideoDao videoDao=new VideoDao(this);
            try {
                cacheVideoEntity=videoDao.findVideo(getIntent().getStringExtra("videoId"), resourceId, courseVersionId);
                playButton.postDelayed(new PlayClickRunnable(playButton), 5000L); //5秒后播放，不阻塞界面线程
            }catch(Exception e){
                e.printStackTrace();
                Log.i(tag,e.toString());
            }
        }
        // The start-of-study record is sent only in recent mode, and only when the tenant enables
        // study records. Its reply goes to requestHandler like the other requests.
        if(playType==PLAY_TYPE_RECENT && TenantResources.getInstance().isStudyRecordEnabled()) {
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("courseId", courseVersionId);
            paramMap.put("userName", UserSession.getInstance().getCurrentUser().getUsername());
            HttpRequestHelper.request(ApiMethods.START_STUDY_RECORD,
                    AppConstants.apiVersion, paramMap, requestHandler, 589975, CommonEntity.class);
        }
        // Sets tabState to 1 so that onResume does not reload any tab until the user switches
        // tabs.
        onIndicateChanged(1);
        // Stays false while this screen is open; finish sets it back to true.
        AppContext.enabled = false;
    }

    @Override
    protected void onDestroy() {
        // The player is released here, after the timers have already been cancelled in onStop.
        super.onDestroy();
        if(null != player){
            player.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        // Progress is both uploaded and saved locally on every pause, so leaving the app keeps the
        // watch point.
        super.onPause();
        if(null != player){
            player.onPause();
        }
        saveProgress();
    }

    @Override
    protected void onRestart() {
        // onStop cancels the timers, so they are restarted when the activity comes back, unless
        // the player reports that it has finished.
        super.onRestart();
        if(null != player && !player.isFinish()){
            startTimers();
        }
    }

    @Override
    protected void onResume() {
        // Coming back to tab 2, 3 or 4 loads that tab's data again. Example: returning from an
        // exam with tabState 2 equal to workTabIndex calls requestCourseExams again. Homework is
        // fetched once only, because of homeworkLoaded.
        super.onResume();
        if(null != player){
            player.onResume();
        }
        if(tabState==2){
            onIndicateChanged(2);
        }
        if(tabState==3){
            onIndicateChanged(3);
        }
        if(tabState==4){
            onIndicateChanged(4);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        cancelTimers();
    }

    /**
     * Sets the playing flag on every video whose id equals videoId and clears it on every other
     * video, in both the flat virtual list and each chapter. It sets extend on each chapter that
     * holds the video and returns that chapter's index, or -1 if none does. Example: chapters
     * [T0(a, b), T1(c)] with videoId "c" returns 1. Each video id must be non-null; a null videoId
     * clears every flag. Pass updateUI false until both adapters exist.
     */
    final int markPlaying(List<StudyCourseVideoListEntity> listVideos,List<StudyCourseListDetailEntity> listDetails,String videoId,boolean updateUI){
        int expandPosition = -1;
        if(listVideos!=null&&!listVideos.isEmpty()) {
            int len = listVideos.size();
            for (int j = 0; j < len; j++) {
                StudyCourseVideoListEntity videoEntity = listVideos.get(j);
                if (!videoEntity.getId().equals(videoId)) {
                    videoEntity.setPlaying(false);
                } else {
                    videoEntity.setPlaying(true);
                }
            }
            if(updateUI)virtualVideoAdapter.notifyDataSetChanged();
        }
        if(listDetails!=null&&!listDetails.isEmpty()){
            for(StudyCourseListDetailEntity detailEntity:listDetails){
                List<StudyCourseVideoListEntity> listVideos2 = detailEntity.getVideoList();
                if(listVideos2!=null&&!listVideos2.isEmpty()){
                    int len2 = listVideos2.size();
                    for(int i=0;i<len2;i++){
                        StudyCourseVideoListEntity videoEntity = listVideos2.get(i);
                        if(!videoEntity.getId().equals(videoId)){
                            videoEntity.setPlaying(false);
                        }else{
                            videoEntity.setPlaying(true);
                            detailEntity.setExtend(true);
                            expandPosition = listDetails.indexOf(detailEntity);
                        }
                    }
                }
            }
            if(updateUI)courseListAdapter.notifyDataSetChanged();
        }
        return expandPosition;
    }

    // 第一个参数是视频id，第二个参数是服务器存在的历史播放点信息
    private void loadHistoryPosition(String videoId, long historyPosition1) {
        // Both positions are reset before each load, so a new video never starts from the previous
        // one's point.
        historyPosition = 0;
        playPosition = 0;
        // 服务器有历史播放点时使用服务器的，否则从本地取
        if (historyPosition1 != 0) {
            historyPosition = historyPosition1;
            Log.i(tag, "网络获取的最后一次播放时间点historyPosition=" + historyPosition);
        } else {
            WatchHistoryDao watchHistoryDao = new WatchHistoryDao(activity);
            try {
                historyPosition = watchHistoryDao.getHistoryPosition(videoId, resourceId, courseVersionId);
                Log.i(tag,"本地获取的最后一次播放时间点historyPosition="+historyPosition);
            } catch (Exception e) {
                historyPosition = 0;
                e.printStackTrace();
            }
        }
    }

    /**
     * 点击视频的时候，获取考核id
     */
    void requestAssessment(String courseVersionId,String videoId,String resourceId) {
        // The DAO lookup and the request share one try block, so if the local lookup throws, no
        // server request is sent and assessmentId keeps its old value.
        AssessmentDao assessmentDao=new AssessmentDao(this);
        try {
            assessmentId = assessmentDao.getAssessmentId(courseVersionId, videoId, resourceId);
            Log.e("tag", "courseVersionId      " +courseVersionId);
            Log.e("tag", "videoId       " +videoId);
            Log.e("tag", "resourceId       " +resourceId);
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("courseVersionId", courseVersionId);
            paramMap.put("courseActivityId", videoId);
            paramMap.put("userId", UserSession.getInstance().getCurrentUser().getUserId());
            String tenant = TenantManager.getInstance().getTenantCode();
            // Only for this one tenant code is the trainId from the intent added to the request.
            // The same rule is repeated in requestCourseInfo, requestCourseExams and loadDiscussions.
            if("1e5f1305-5577-11e3-8d48-08606e73c4e5".equals(tenant))
                paramMap.put("trainId", intentTrainId);
            HttpRequestHelper.request(ApiMethods.ASSESSMENT_ID,
                    AppConstants.apiVersion, paramMap, new AssessmentIdHandler3(this,courseVersionId,videoId,resourceId,assessmentDao), 589909, new StringMapTypeToken2(this));

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Counts the one-second waits for the local video server.
     */
    int retryCount=0;

    /**
     * Polls ApiPaths.isServerReady once per second and sleeps the calling thread on each check.
     * Once ready, it waits one more second and starts FetchM3u8Runnable asynchronously. After 16
     * not-ready checks (retryCount 0 to 15), the next call sends message 1 to loadHandler, about
     * 16 seconds in all. An interrupt retries without incrementing the count.
     */
    void retryPlay(final String courseVersionId,final String resourceId, final String videoId, final String videoUrl,final String videoTitle) {
        try {
            if(retryCount>15){
                loadHandler.sendEmptyMessage(1);
                return;
            }
            if(ApiPaths.isServerReady()){
                Thread.sleep(1000L);
                AppContext.getInstance().executeAsync(new FetchM3u8Runnable(this,courseVersionId,resourceId,videoId,videoUrl,videoTitle));
            }else{
                Thread.sleep(1000L);
                retryCount++;
                retryPlay(courseVersionId,resourceId,videoId,videoUrl,videoTitle);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            retryPlay(courseVersionId,resourceId,videoId,videoUrl,videoTitle);
        }
    }

    /**
     * The resume point is resolved first, so the runnables find historyPosition set. The videoPath
     * field receives the video id, as written. Loading runs off the UI thread, behind the loading
     * dialog.
     */
    void startVideo(final String courseVersionId,final String resourceId, final String videoId, final String videoUrl,final String name, final int time) {
        this.videoPath = videoId;
        loadHistoryPosition(videoId,time);
        LoadingDialog.showMessage(this, "视频加载中，请稍后...");
        // 本地视频服务给出播放地址（已启动时不重复启动），retryPlay 等待它就绪
        startService(new Intent(this, LocalVideoService.class));
        AppContext.getInstance().executeAsync(new LoadVideoRunnable(this,courseVersionId,resourceId,videoId,videoUrl,name));
    }

    /**
     * 记录上传观看点和观看时长成功的日志
     * @param data
     */
    void logWatchUpload(HashMap<String, String> data) {
        // Logs only when the reply map has entries. An empty or null map logs nothing.
        if (data != null && !data.isEmpty()) {
            Log.i(tag, "上传考核时间及观看点成功!!参数assessmentId=" + assessmentId + ",userId=" +
                    UserSession.getInstance().getCurrentUser().getUserId() + ",watchSpot=" + data.get("watchSpot")
                    + ",watchLength=" + data.get("watchLength"));
        }
    }

    /**
     * 作业列表
     *
     * @param examList
     */
    void showExams(List<ExamEntity> examList) {
        // A new adapter and click listener are built on each load, both bound to the same list. A
        // null or empty list shows the no-data view instead.
        if (examList != null && !examList.isEmpty()) {
            workNoDataLayout.setVisibility(View.GONE);
            workRecycler.setVisibility(View.VISIBLE);
            examAdapter = new ExamListAdapter(activity, examList);
            examAdapter.setOnExamItemClickListener(new ExamItemClickListener(this, examList));
            workRecycler.setAdapter(examAdapter);
        }
        else{
            workNoDataLayout.setVisibility(View.VISIBLE);
            workRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * 命题作业列表
     *
     * @param entity
     */
    void showHomeworks(HomeworkEntity entity) {
        // A null entity leaves both homework views as they were. Only a non-null entity with an
        // empty or null list shows the no-data view.
        if (entity != null) {
            List<UserHomeWrokListEntity> userHomeworks = entity.getUserHomeWrokList();
            if (userHomeworks != null && !userHomeworks.isEmpty() && userHomeworks.size() != 0) {
                homeworkNoDataLayout.setVisibility(View.GONE);
                homeworkRecycler.setVisibility(View.VISIBLE);
                HomeworkListAdapter homeworkListAdapter = new HomeworkListAdapter(this, userHomeworks);
                homeworkRecycler.setAdapter(homeworkListAdapter);
                homeworkListAdapter.setOnItemClickListener(new HomeworkItemClickListener(this, userHomeworks));
            } else {
                homeworkNoDataLayout.setVisibility(View.VISIBLE);
                homeworkRecycler.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示讨论列表
     *
     * @param entity
     */
    void showDiscussions(DiscussionDataEntity entity) {
        // A null entity and an empty list both show the no-data view.
        if (entity == null) {
            discussionRecycler.setVisibility(View.GONE);
            discussionNoDataLayout.setVisibility(View.VISIBLE);
        } else {
            List<DiscussionEntity> discussionList = entity.getAppDiscussionActivityPos();
            if (discussionList != null && !discussionList.isEmpty()) {
                discussionRecycler.setVisibility(View.VISIBLE);
                discussionNoDataLayout.setVisibility(View.GONE);
                discussionAdapter = new DiscussionAdapter(this, discussionList);
                discussionAdapter.setListener(new DiscussionItemListener(this, discussionList));
                discussionRecycler.setAdapter(discussionAdapter);
            } else {
                discussionRecycler.setVisibility(View.GONE);
                discussionNoDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The tip text depends on the exam state. For not-started and ended exams, the start or end
     * time is parsed with DATE_PATTERN and shown as month, day, hour and minute. For any other
     * state besides UnComments, the dialog gets null text. The dialog can be closed only with its
     * button.
     */
    void showExamDialog(ExamEntity current) {
        String lastTips=null;
        if(current.getState()==ExamStateEnum.NotStarted.getValue()) {
            Date examStart = DateUtils.parseDate(current.getExamStart(), DateUtils.DATE_PATTERN);
            lastTips=String.format(getString(R.string.study_work_exam_not_start), DateUtils.formatDate(examStart,"MM月dd日HH时mm分"));
        }
        if(current.getState()==ExamStateEnum.Ended.getValue()){
            Date examEnd = DateUtils.parseDate(current.getExamEnd(), DateUtils.DATE_PATTERN);
            lastTips=String.format(getString(R.string.study_work_exam_ended), DateUtils.formatDate(examEnd,"MM月dd日HH时mm分"));
        }
        if(current.getState()==ExamStateEnum.UnComments.getValue()){
            lastTips=getString(R.string.study_work_exam_uncomments);
        }
        ActionDialog studyDetailDialog = new ActionDialog(this, lastTips);
        studyDetailDialog.setCancelColor(R.color.royalblue);
        studyDetailDialog.setCancelText("知道了");
        studyDetailDialog.setCancelable(false);
        studyDetailDialog.show();
    }

    /**
     * 显示课程相关信息
     * @param courseInfo
     */
    void showCourseInfo(StudyCourseInfoDetailEntity courseInfo) {
        // A null course shows no-data views on both the intro and watch tabs. Otherwise the course
        // is stored for onClick, and the summary HTML is reduced to plain text with
        // Html.fromHtml(...).toString().
        if ( courseInfo == null){
            introScrollView.setVisibility(View.GONE);
            teacherNoDataLayout.setVisibility(View.VISIBLE);
            courseLayout.setVisibility(View.GONE);
            courseNoDataLayout.setVisibility(View.VISIBLE);
        }else{
            this.courseInfo=courseInfo;
            String courseSummaryNoBlank="";
            if(StringUtils2.isNotBlank(this.courseInfo.getCourseSummary())){
                Spanned span = Html.fromHtml(this.courseInfo.getCourseSummary());
                courseSummaryNoBlank=span.toString();
            }
            List<StudyCourseTeacherListEntity> teacherList = this.courseInfo.getTeacherList();
            boolean teacherEmpty = false;
            // The intro tab counts as empty only when there are no teachers and the plain summary
            // is blank. Either one alone keeps the scroll view visible.
            if ((teacherList == null || teacherList.isEmpty())
                    && StringUtils2.isBlank(courseSummaryNoBlank)) {
                teacherEmpty = true;
            }
            introScrollView.setVisibility(teacherEmpty ? View.GONE : View.VISIBLE);
            teacherNoDataLayout.setVisibility(teacherEmpty ? View.VISIBLE : View.GONE);
            if (teacherList != null && !teacherList.isEmpty()) {
                teacherAdapter = new TeacherIntroAdapter(activity, teacherList);
                teacherListView.setAdapter(teacherAdapter);
            }
            courseNameText.setText(this.courseInfo.getCourseName());
            courseContentText.setText(courseSummaryNoBlank);
            topicList = this.courseInfo.getTopicList();
            List<StudyCourseListDetailEntity> realTopicList=new ArrayList<>();
            List<StudyCourseVideoListEntity> virtualVideoList=new ArrayList<>();
            boolean cacheEnable=false;
            StudyCourseVideoListEntity current=null;
            if (topicList != null && !topicList.isEmpty()) {
                // Virtual topics are flattened into one top-level video list; real topics stay as
                // chapters. Example: [V(virtual: x, y), C1(a), C2(none)] gives virtual [x, y],
                // chapters [C1, C2], and caching enabled because some topic has videos.
                for(StudyCourseListDetailEntity topicEntity:topicList){
                    List<StudyCourseVideoListEntity> videoList = topicEntity.getVideoList();
                    if(videoList!=null && !videoList.isEmpty()){
                        cacheEnable=true;
                    }
                    if(topicEntity.getIsVirtual()==BooleanEnum.True.getValue()){
                        if(videoList!=null)virtualVideoList.addAll(videoList);
                    }else{
                        realTopicList.add(topicEntity);
                    }
                }
                cacheImage.setImageResource(cacheEnable ? R.mipmap.study_cache : R.mipmap.study_cache_gray);
                cacheImage.setClickable(cacheEnable);
                watchTimeText.setText(String.format(getString(R.string.study_watch_time), DateUtils.formatDuration(this.courseInfo.getCourseWatchLength()), DateUtils.formatDuration(this.courseInfo.getRequiredVideoLength())));
                // Chooses the video to mark as playing. History and cache modes use a blank
                // entity, whose id stays unset when their local record is missing, so every
                // playing flag is cleared.
                if(playType == PLAY_TYPE_RECENT) {
                    current = this.courseInfo.getRecentVideo();
                }else if(playType==PLAY_TYPE_HISTORY){
                    current = new StudyCourseVideoListEntity();
                    if(historyEntity!=null) {
                        current.setId(historyEntity.getVideoId());
                    }
                }else{
                    current = new StudyCourseVideoListEntity();
                    if(cacheVideoEntity!=null) {
                        current.setId(cacheVideoEntity.getVideoId());
                    }
                }
                //课程顶级分类
                if (virtualVideoList != null && !virtualVideoList.isEmpty()) {
                    courseLevelRecycler.setVisibility(View.VISIBLE);
                    if (virtualVideoList != null && !virtualVideoList.isEmpty()) {
                        for (StudyCourseVideoListEntity topVideo : virtualVideoList) {
                            // Each top-level video gets this screen's courseVersionId stamped on
                            // it, as chapter videos do below.
                            topVideo.setCourseVersionId(courseVersionId);
                        }
                    }
                    // Marks only the flat list here; the chapter list is marked again after
                    // sorting.
                    if(current!=null)markPlaying(virtualVideoList, realTopicList, current.getId(),false);
                    virtualVideoAdapter = new VideoStudyAdapter(activity, virtualVideoList, new VideoChapterClickListener(this, virtualVideoList, realTopicList));
                    courseLevelRecycler.setAdapter(virtualVideoAdapter);
                } else {
                    courseLevelRecycler.setVisibility(View.GONE);
                }
                //章和小节
                if (realTopicList != null && !realTopicList.isEmpty()) {
                    for(StudyCourseListDetailEntity topic:realTopicList){
                        List<StudyCourseVideoListEntity> videoList = topic.getVideoList();
                        if(videoList!=null && !videoList.isEmpty()){
                            for(StudyCourseVideoListEntity video:videoList){
                                video.setCourseVersionId(courseVersionId);
                            }
                        }
                    }
                    // Sorting happens before markPlaying, so the returned index matches the order
                    // the adapter shows. expandPosition keeps 0 only when current is null (recent
                    // mode with no recent video), which expands the first chapter; -1 expands
                    // none.
                    Collections.sort(realTopicList, new SequenceComparator3(this));
                    int expandPosition = 0;
                    if (current != null)
                        expandPosition = markPlaying(virtualVideoList, realTopicList, current.getId(), false);
                    courseListAdapter = new StudyDetailAdapter(activity, realTopicList);
                    courseExpandList.setAdapter(courseListAdapter);
                    courseExpandList.setOnGroupExpandListener(new CourseGroupExpandListener2(this, realTopicList));
                    courseExpandList.setOnGroupClickListener(new CourseGroupClickListener2(this, realTopicList));
                    courseExpandList.setOnChildClickListener(new CourseChildClickListener(this, realTopicList, virtualVideoList));
                    if (expandPosition >= 0) {
                        courseExpandList.expandGroup(expandPosition);
                    }
                }
            }else{
                // With no topics the watch tab shows its no-data view and the cache icon is grey
                // and unclickable.
                courseLayout.setVisibility(View.GONE);
                courseNoDataLayout.setVisibility(View.VISIBLE);
                cacheImage.setImageResource(R.mipmap.study_cache_gray);
                cacheImage.setClickable(false);
            }
        }
    }

    /**
     * Sends nothing when both the position and the accumulated length are zero. watchSpot is in
     * seconds, e.g. playPosition 83450 becomes "83". watchLength is reset right after it is
     * copied, so each upload carries only the time gathered since the previous one. Tenants with
     * study records enabled get the study-record endpoint with the finished flag; others get the
     * plain progress endpoint.
     */
    void uploadWatchRecord(boolean playFinished){
        if(playPosition!=0||watchLength!=0) {
            Map<String, String> watchRecord = new HashMap<>();
            User user = UserSession.getInstance().getCurrentUser();
            watchRecord.put("assessmentId", assessmentId);
            watchRecord.put("userId", user.getUserId());
            watchRecord.put("watchSpot", String.valueOf(playPosition/1000));
            watchRecord.put("watchLength", String.valueOf(watchLength));
            watchLength=0;
            if (TenantResources.getInstance().isStudyRecordEnabled()){
                watchRecord.put("courseId",courseVersionId);
                watchRecord.put("userName",user.getUsername());
                watchRecord.put("state",playFinished?""+BooleanEnum.True.getValue():""+BooleanEnum.False.getValue());
                HttpRequestHelper.request(ApiMethods.UPDATE_STUDY_RECORD,
                        AppConstants.apiVersion, watchRecord, requestHandler, 589976, CommonEntity.class);
            }
            else {
                HttpRequestHelper.request(ApiMethods.UPLOAD_WATCH_PROGRESS,
                        AppConstants.apiVersion, watchRecord, requestHandler, 589910, CommonEntity.class);
            }
        }
    }

    /**
     * Returns false both when no row exists and when the query throws.
     */
    private boolean checkLocalRecord(String videoId,String resourceId,String courseVersionId){
        boolean found=false;
        WatchHistoryDao watchHistoryDao=new WatchHistoryDao(this);
        try {
            found = watchHistoryDao.exists(videoId, resourceId, courseVersionId);
        }catch(Exception e){
            e.printStackTrace();
            Log.i(tag,e.toString());
        }
        return found;
    }

    /**
     * Exams and discussions are fetched each time their tab is chosen. Homework is fetched once
     * per activity, and the flag is set before the request, so a failed request is not retried
     * from here.
     */
    private void loadTabData(int index){
        if(workTabIndex==index){
            requestCourseExams();
        }
        if(homeworkTabIndex==index){
            if(homeworkLoaded) return;
            homeworkLoaded=true;
            loadHomeworkList();
        }
        if(discussionTabIndex==index){
            loadDiscussions();
        }
    }

    boolean homeworkLoaded=false;

    /**
     * Shows the default loading dialog, and the reply is parsed as StudyCourseInfoDetailEntity.
     */
    private void requestCourseInfo(){
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("courseVersionId", courseVersionId);
        paramMap.put("userId", UserSession.getInstance().getCurrentUser().getUserId());
        String tenant = TenantManager.getInstance().getTenantCode();
        if("1e5f1305-5577-11e3-8d48-08606e73c4e5".equals(tenant))
            paramMap.put("trainId", intentTrainId);
        LoadingDialog.showDefault(this);
        HttpRequestHelper.request(ApiMethods.COURSE_INFO,
                AppConstants.apiVersion, paramMap, requestHandler, 589908, StudyCourseInfoDetailEntity.class);
    }

    private void requestCourseExams() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("courseVersionId", courseVersionId);
        paramMap.put("userId", UserSession.getInstance().getCurrentUser().getUserId());
        String tenant = TenantManager.getInstance().getTenantCode();
        if("1e5f1305-5577-11e3-8d48-08606e73c4e5".equals(tenant))
            paramMap.put("trainId", intentTrainId);
        LoadingDialog.showDefault(this);
        HttpRequestHelper.request(ApiMethods.EXAMS_IN_COURSE,
                AppConstants.apiVersion, paramMap, requestHandler, 589911, new ExamListTypeToken(this));
    }

    /**
     * Fetches the user's trains without any course filter.
     */
    private void loadHomeworkList() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("userId", UserSession.getInstance().getCurrentUser().getUserId());
        LoadingDialog.showDefault(this);
        HttpRequestHelper.request(ApiMethods.HOMEWORK_TRAINS,
                AppConstants.apiVersion, paramMap, requestHandler, 589960, new HomeworkTrainListTypeToken(this));
    }

    /**
     * The intent* fields hold the intent extras. userProjectId, trainId and projectId are separate
     * fields that onCreate does not fill.
     */
    String intentUserProjectId;
    private String intentTrainId;
    String userProjectId;
    String trainId;
    String projectId;

    /**
     * Reads the trainId and userProjectId fields, not the intent values, together with this
     * course's version id.
     */
    final void loadUserHomework() {
        Map<String, String> paramMap=new HashMap<>();
        paramMap.put("userId",UserSession.getInstance().getCurrentUser().getUserId());
        paramMap.put("trainId",trainId);
        paramMap.put("userProjectId",userProjectId);
        paramMap.put("courseVersionId", courseVersionId);
        HttpRequestHelper.request(ApiMethods.HOMEWORK_DETAIL,
                AppConstants.apiVersion, paramMap, requestHandler, 589961, HomeworkEntity.class);
    }

    private void loadDiscussions() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("courseVersionId", courseVersionId);
        paramMap.put("userId", UserSession.getInstance().getCurrentUser().getUserId());
        String tenant = TenantManager.getInstance().getTenantCode();
        if("1e5f1305-5577-11e3-8d48-08606e73c4e5".equals(tenant))
            paramMap.put("trainId", intentTrainId);
        LoadingDialog.showDefault(this);
        HttpRequestHelper.request(ApiMethods.DISCUSSIONS,
                AppConstants.apiVersion, paramMap, requestHandler, 589939, DiscussionDataEntity.class);
    }

    /**
     * Marks the local history row for the current video as synced. If historyEntity is null, the
     * exception is caught and only logged.
     */
    final void saveSyncState() {
        try {
            WatchHistoryDao watchDao = new WatchHistoryDao(activity);
            ContentValues values = new ContentValues();
            values.put("sync_state", BooleanEnum.True.getValue());
            watchDao.update(historyEntity.getVideoId(), resourceId, courseVersionId, values);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(tag,e.toString());
        }
    }

    @Override
    public void onIndicateChanged(int index) {
        // Tab 1 and tab 0 only record tabState. Tabs 2 to 4 go to loadTabData, which matches them
        // against the indices set up in onCreate.
        tabState=index;
        if(index==2){
            loadTabData(index);
        }
        if(index==3){
            loadTabData(index);
        }
        if(index==4){
            loadTabData(index);
        }
    }

    /**
     * The three timers each run one task: a one-second tick, a five-second report and a one-minute
     * save.
     */
    private Timer reportTimer = null,tickTimer=null,saveTimer=null;

    /**
     * Each call creates fresh Timer and TimerTask objects, so it is paired with cancelTimers,
     * which onStop and finish call. The tick and report tasks start at once; the save task first
     * runs after 10 s.
     */
    final void startTimers(){
        reportTimer = new Timer();
        tickTimer = new Timer();
        saveTimer = new Timer();
        tickTask=new PlayProgressTask(ActivityStudyDetail.this);
        reportTask = new PlaybackUpdateTask(this);
        saveTask = new StudyRecordTask(ActivityStudyDetail.this);
        tickTimer.schedule(tickTask, 0, 1000);
        reportTimer.schedule(reportTask, 0, 5000);
        saveTimer.schedule(saveTask, 10 * 1000, 60 * 1000);//10秒后开始，每隔一分钟执行一次
    }

    /**
     * Cancels and nulls each timer and task, so calling it again, or before any timer exists, does
     * nothing.
     */
    private void cancelTimers(){
        if (reportTimer != null) {
            reportTimer.cancel();
            reportTimer = null;
        }
        if(tickTimer!=null){
            tickTimer.cancel();
            tickTimer=null;
        }

        if(saveTimer!=null) {
            saveTimer.cancel();
            saveTimer = null;
        }

        if (reportTask != null) {
            reportTask.cancel();
            reportTask = null;
        }

        if(tickTask!=null){
            tickTask.cancel();
            tickTask=null;
        }

        if(saveTask!=null) {
            saveTask.cancel();
            saveTask = null;
        }
    }

    /**
     * Volatile so a value written on one thread, such as a Timer thread, is seen on the others
     * that read and reset it.
     */
    volatile int watchLength = 0;

    final void saveLocalProgress() {
        // Runs only when a history entity is loaded and a player exists.
        if(historyEntity!=null && null != player) {
            try {
                WatchHistoryDao watchHistoryDao = new WatchHistoryDao(ActivityStudyDetail.this);
                long playPosition2 = playPosition;
                // When the row exists, it is updated only if playPosition is nonzero, and the
                // position is capped at the player's duration. Example: 61000 with duration 60000
                // stores 60000. If the capped value is 0 or less (duration 0), the raw 61000 is
                // stored. The existence check uses the courseVersionId field, while the update
                // uses the entity's own course version id.
                if (checkLocalRecord(historyEntity.getVideoId(), resourceId, courseVersionId)) {//记录存在
                    if (playPosition2 != 0) {
                        if (playPosition2 > player.getDuration()) {
                            playPosition2 = player.getDuration();//怕返回的time比视频总时长大
                        }
                        ContentValues values = new ContentValues();
                        values.put("history_position", playPosition2 > 0 ? playPosition2: playPosition);
                        values.put("watch_length", watchLength);
                        values.put("play_date", DateUtils.formatDate(DateUtils.DATE_TIME_PATTERN, new Date()));
                        values.put("sync_state", BooleanEnum.False.getValue());
                        values.put("duration", player.getDuration());
                        watchHistoryDao.update(historyEntity.getVideoId(), resourceId, historyEntity.getCourseVersionId(), values);
                    }
                } else {
                    // When there is no row, the uncapped position is written into historyEntity
                    // and saved as a new unsynced row with the course image.
                    historyEntity.setHistoryPosition(playPosition2);
                    historyEntity.setWatchLength(watchLength);
                    historyEntity.setDuration(player.getDuration());
                    historyEntity.setSyncState(BooleanEnum.False.getValue());
                    historyEntity.setImgUrl(courseImagePath);
                    watchHistoryDao.save(historyEntity);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(tag,e.toString());
            }
        }
    }

    private TimerTask tickTask;
    private TimerTask reportTask;
    private TimerTask saveTask;

    /**
     * The upload runs first. Because uploadWatchRecord zeroes watchLength whenever it sends, the
     * local save that follows records the length after that reset.
     */
    final void saveProgress() {
        uploadWatchRecord(false);
        saveLocalProgress();
    }

    /**
     * The activity itself, set in onCreate.
     */
    ActivityStudyDetail activity;

    private RelativeLayout teacherNoDataLayout;
    private ScrollView introScrollView;
    private TextView teacherContentText;
    private TextView courseContentText;
    private TextView courseNameText;
    private ListViewForScrollView teacherListView;
    private TextView watchTimeText;
    private RelativeLayout courseNoDataLayout;
    private LinearLayout courseLayout;
    private RecyclerView courseLevelRecycler;
    ExpandableListView courseExpandList;
    private ImageView cacheImage;
    private RelativeLayout workNoDataLayout;
    private RecyclerView workRecycler;
    RelativeLayout homeworkNoDataLayout;
    RecyclerView homeworkRecycler;
    private RelativeLayout discussionNoDataLayout;
    private RecyclerView discussionRecycler;
    ImageView videoThumbImage;
    ImageButton playButton;
    private LinearLayout viewPagerParent;
    private ViewPagerIndicatorView indicatorView;
    private LinearLayout introTabLayout;
    private LinearLayout courseTabLayout;
    private LinearLayout workTabLayout;
    private LinearLayout homeworkTabLayout;
    private LinearLayout discussionTabLayout;

    /**
     * Set by showCourseInfo; onClick reads its recent video.
     */
    private StudyCourseInfoDetailEntity courseInfo;
    /**
     * Unsorted topics as sent, virtual ones included; onClick searches it for a fallback video.
     */
    private List<StudyCourseListDetailEntity> topicList;
    private VideoStudyAdapter virtualVideoAdapter;
    private TeacherIntroAdapter teacherAdapter;
    StudyDetailAdapter courseListAdapter;
    private ExamListAdapter examAdapter;
    private DiscussionAdapter discussionAdapter;

    /**
     * Positions of the optional tabs in the indicator. They stay 0 when a tab is disabled.
     */
    private int workTabIndex;
    private int homeworkTabIndex;
    private int discussionTabIndex;
    /**
     * The last tab chosen; onResume reloads tabs 2 to 4 from it.
     */
    private int tabState=1;

    /**
     * One of the PLAY_TYPE_* values, read from the intent in onCreate.
     */
    private int playType;

    String courseVersionId;
    String assessmentId;
    /**
     * Starts as the intent extra and is replaced by the played video's resource id in onClick.
     * Local history lookups and saves are keyed by it.
     */
    String resourceId;
    private String videoPath;
    private String courseImagePath;
    String courseName;

    IjkPlayer player;


    //{start:读取数据库使用的变量
    long historyPosition;
    /**
     * Current play position in milliseconds. It is sent in seconds and capped at the duration when
     * saved locally.
     */
    long playPosition;
    /**
     * The local history record in history mode. saveLocalProgress and saveSyncState need it to be
     * non-null.
     */
    StudyCourseHistoryEntity historyEntity;
    private StudyCourseVideoListEntity cacheVideoEntity;

    //}


    private Handler requestHandler = new StudyDetailHandler(this);
    /**
     * Receives message 1 from retryPlay when the local video server has not become ready.
     */
    Handler loadHandler=new VideoLoadHandler3(this);
    final Handler uiHandler=new PlaybackProgressHandler2(this);

    static int STATE_FIRST=1;
    static int STATE_SECOND=2;
}
