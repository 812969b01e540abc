/*
 * Shows the current user's notices, with one received list for students or three tabs (released,
 * unreleased, received) for staff, and lets staff open the release and search screens.
 * releaseReceiveType picks the list that every load, pull and search acts on, and refreshMode says
 * how a page joins the list: 0 replaces it, REFRESH_NEWER adds a page ahead of the first item and
 * REFRESH_OLDER adds one after the last. Tab changes and onResume do full loads; header and footer
 * pulls send the first or last item's sequence as a bound. onCreate must set the role, type and
 * layout managers before initTabs wires the views, and the staff-only broadcast receiver is
 * released in onDestroy.
 */
package net.ralrivel.project.megrez.function.notice.list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.easemob.chatuidemo.domain.User;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.storage.db.NoticeDao;
import net.ralrivel.project.megrez.dictionary.ReleaseReceiveTypeEnum;
import net.ralrivel.project.megrez.dictionary.RoleTypeEnum;
import net.ralrivel.project.megrez.entity.NoticeEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.function.notice.list.adapter.NoticeListAdapter;
import net.ralrivel.project.megrez.function.notice.list.adapter.NoticeReleasedAdapter;
import net.ralrivel.project.megrez.function.notice.list.adapter.UnreleasedNoticeAdapter;
import net.ralrivel.project.megrez.function.notice.release.NoticeReleaseActivity;
import net.ralrivel.project.megrez.function.notice.voice.VoicePlayerManager;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.widget.OnFooterRefreshListener;
import net.ralrivel.project.megrezlib.widget.PullToRefreshRecyclerView;
import net.ralrivel.project.megrezlib.widget.PullToRefreshRecyclerViewListener;
import net.ralrivel.project.megrezlib.widget.tabindicator.OnIndicateChangeListener;
import net.ralrivel.project.megrezlib.widget.tabindicator.ViewPagerIndicatorView;

/**
 * Screen with three tabs (released, unreleased, received) for staff, or a single received list for
 * students. Unreleased notices come from the local NoticeDao; the other two come from the
 * NOTICE_LIST request, with results delivered through handler.
 */
public class NoticeActivity extends SubFragmentActivity implements View.OnClickListener,View.OnTouchListener,PullToRefreshRecyclerViewListener,OnIndicateChangeListener,OnFooterRefreshListener {

    /**
     * The two incremental modes for refreshMode; 0 means a full reload. loadUnreleasedPage also
     * passes refreshMode to NoticeDao.queryBySequence as the paging direction.
     */
    static int REFRESH_NEWER = 0X01;
    static int REFRESH_OLDER = 0X02;

    /**
     * Student-only views, set up in initStudentView; for staff they stay null, which is why
     * onTouch checks them for null.
     */
    RecyclerView studentRecyclerView;
    private LinearLayout receivedTxtParent;
    private LinearLayout studentTxtParent;
    PullToRefreshRecyclerView studentPullToRefresh;
    LinearLayout studentNoDataLayout;
    private LinearLayout studentParent;
    //四个LinearLayoutManager
    private LinearLayoutManager studentLayoutManager;

    /**
     * The released, unreleased and received layout managers are created in onCreate only for
     * staff.
     */
    private LinearLayoutManager releasedLayoutManager;

    private LinearLayoutManager unreleasedLayoutManager;

    private LinearLayoutManager receivedLayoutManager;
    LinearLayout unreleasedTxtParent;
    ViewPagerIndicatorView indicatorView;

    /**
     * Tab pages are inflated without a parent and handed to the indicator; their children are
     * looked up through these views.
     */
    private ViewGroup releasedView;

    private ViewGroup unreleasedView;

    private ViewGroup receivedView;
    //已发布:
    RecyclerView releasedRecyclerView;
    private LinearLayout releasedTxtParent;
    PullToRefreshRecyclerView releasedPullToRefresh;
    LinearLayout releasedNoDataLayout;
    //未发布Start:
    private RecyclerView unreleasedRecyclerView;
    PullToRefreshRecyclerView unreleasedPullToRefresh;
    LinearLayout unreleasedNoDataLayout;
    //收到的Start:
    RecyclerView receivedRecyclerView;
    PullToRefreshRecyclerView receivedPullToRefresh;
    LinearLayout receivedNoDataLayout;
    //Adapter:

    NoticeListAdapter receivedAdapter;

    /**
     * onRefresh and onFooterRefresh read the first or last notice of the adapter for the current
     * type, so that adapter must hold at least one notice before a pull.
     */
    UnreleasedNoticeAdapter unreleasedAdapter;

    NoticeReleasedAdapter releasedAdapter;

    Context context;
    private User currentUser;
    private int roleCode;
    /**
     * Raw screen Y of the last down or up event, compared in onTouch to detect a downward swipe.
     */
    private int lastTouchY;
    /**
     * Registered only for staff, so it stays null for students and onDestroy skips unregistering.
     */
    private BroadcastReceiver sendResultReceiver;

    /**
     * Set to 0 by tab changes and onResume, and to an incremental mode by pulls; showNotices reads
     * it to merge a page.
     */
    int refreshMode = 0;

    /**
     * This holds a ReleaseReceiveTypeEnum value. onFooterRefresh and onRefresh switch on the literals
     * 1, 2 and 3 for released, unreleased and received, so those enum values have to stay in step
     * with the case labels.
     */
    int releaseReceiveType = ReleaseReceiveTypeEnum.Release.getValue();
    private int pendingTabIndex = 0;
    /**
     * When true, onResume skips one load and then sets it back to false.
     */
    private boolean skipResumeLoad = false;
    /**
     * When nonzero, onResume switches to this tab index after its load and then resets it to 0.
     */
    private int skipResumeLoadIndex = 0;


    /**
     * Receives the replies of the NOTICE_LIST requests sent with it; it holds a reference to this
     * activity.
     */
    private Handler handler = new NoticeListHandler(this);


    /**
     * Merges a page of unreleased notices by refreshMode: with no adapter yet the list becomes the
     * data, otherwise REFRESH_NEWER inserts the page ahead, REFRESH_OLDER appends it and 0
     * replaces the list. For example, an adapter holding three notices plus a newer page of two
     * ends up with five, the two new ones first.
     */
    private void showNotices(List<NoticeEntity> notices) {
        if (notices!=null && !notices.isEmpty()){
            unreleasedPullToRefresh.setVisibility(View.VISIBLE);
            unreleasedNoDataLayout.setVisibility(View.GONE);
            if (unreleasedAdapter == null) {

                // The edit and delete listeners receive this activity so they can call back into
                // it.
                unreleasedAdapter = new UnreleasedNoticeAdapter(context, notices, new NoticeItemEditListener(NoticeActivity.this), new NoticeDeleteListener(NoticeActivity.this));
                unreleasedRecyclerView.setAdapter(unreleasedAdapter);
            } else {
                if (refreshMode == REFRESH_NEWER) {
                    unreleasedAdapter.getNotices().addAll(0, notices);
                } else if (refreshMode == REFRESH_OLDER) {
                    unreleasedAdapter.getNotices().addAll(notices);
                } else {
                    unreleasedAdapter.setNotices(notices);
                }
                unreleasedAdapter.notifyDataSetChanged();
            }
        }else {
            // For an incremental page this hide is undone by the last block, which shows the list
            // again when an adapter exists.
            unreleasedPullToRefresh.setVisibility(View.GONE);
            unreleasedNoDataLayout.setVisibility(View.VISIBLE);
        }
        // An empty page before any adapter exists, or an empty full reload, shows the no-data
        // layout and clears the list. Otherwise, once an adapter exists, the list stays visible
        // and an empty page only shows a "no more data" toast.
        boolean fullReload = refreshMode != REFRESH_NEWER && refreshMode != REFRESH_OLDER;
        if ((unreleasedAdapter==null || fullReload) && (notices == null || notices.isEmpty()) ) {
            if (unreleasedAdapter != null) {
                // Clearing the adapter keeps old notices from showing again the next time the list
                // becomes visible.
                unreleasedAdapter.getNotices().clear();
                unreleasedAdapter.notifyDataSetChanged();
            }
            unreleasedPullToRefresh.setVisibility(View.GONE);
            unreleasedNoDataLayout.setVisibility(View.VISIBLE);
            return;
        }
        // This block runs after the branch above, so a non-null adapter leaves the list visible
        // when an incremental page was empty.
        if (unreleasedAdapter!=null){
            unreleasedPullToRefresh.setVisibility(View.VISIBLE);
            unreleasedNoDataLayout.setVisibility(View.GONE);
            // Reached only for an empty REFRESH_NEWER or REFRESH_OLDER page with an adapter
            // present: the list stays and a toast says there is no more data.
            if (notices == null || notices.isEmpty()){
                Toast.makeText(context,"没有更多的数据了！",Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Loads one unreleased page from the local database around the given sequence, using the
     * current refreshMode. The loading dialog is dismissed in finally, so a failed query still
     * clears the dialog opened by onRefresh or onFooterRefresh.
     */
    private void loadUnreleasedPage(int sequence) {
        // A new NoticeDao is made per call with this activity as its context.
        NoticeDao noticeDao = new NoticeDao(this);
        try {
            List<NoticeEntity> notices = noticeDao.queryBySequence(sequence,refreshMode);
            showNotices(notices);
            if (unreleasedPullToRefresh!=null){
                unreleasedPullToRefresh.onRefreshComplete();
            }
        } catch (Exception e){
            e.printStackTrace();
        }finally {
            LoadingDialog.dismissLoading();
        }
    }


    /**
     * Chooses the layout by role: students get the single received list and no tab indicator;
     * staff get three inflated pages registered with the indicator.
     */
    private void initTabs() {
        studentParent = (LinearLayout) findViewById(R.id.notice_fragment_received_stu_parent);
        //三个Tab的公共设置:
        indicatorView = (ViewPagerIndicatorView) findViewById(R.id.notice_fragment_viewPagerIndicatorView);
        if (isStudent()){
            indicatorView.setVisibility(View.GONE);
            studentParent.setVisibility(View.VISIBLE);
            //学生时：
            //不需要Tab选项卡
            initStudentView();

        }else{
            indicatorView.setVisibility(View.VISIBLE);
            studentParent.setVisibility(View.GONE);
            //三个选项卡的LayoutInflater:
            LayoutInflater inflater = getLayoutInflater();
            releasedView = (ViewGroup) inflater.inflate(R.layout.notice_released_list, null);
            unreleasedView = (ViewGroup) inflater.inflate(R.layout.notice_unreleased_list, null);
            receivedView = (ViewGroup) inflater.inflate(R.layout.notice_received_list, null);
            // LinkedHashMap iterates in insertion order, and onIndicateChanged and
            // onActivityResult treat indexes 0, 1 and 2 as released, unreleased and received,
            // which matches the order of these puts.
            Map map = new LinkedHashMap();
            map.put("已发布", releasedView);
            map.put("未发布", unreleasedView);
            map.put("收到的", receivedView);
            indicatorView.setupLayout3(map);
            // Tab changes are reported to onIndicateChanged.
            indicatorView.setIndicateChangeListener(this);

            initReleasedView();
            initUnreleasedView();
            initReceivedView();
        }
    }

    /**
     * Listens for the RECEIVE_MESSAGE action in the default category; the receiver gets this
     * activity. Only onCreate's staff branch calls this, matching the null check in onDestroy.
     */
    private void registerSendResultReceiver() {
        IntentFilter filter  = new IntentFilter("net.ralrivel.project.intent.action.RECEIVE_MESSAGE");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        sendResultReceiver = new SendResultReceiver(this);
        registerReceiver(sendResultReceiver, filter);
    }

    /**
     * 学生身份时显示的收到通知界面
     */
    private void initStudentView() {
        studentParent = (LinearLayout) findViewById(R.id.notice_fragment_received_stu_parent);
        studentTxtParent = (LinearLayout) findViewById(R.id.notice_fragment_received_txt_parent);
        studentTxtParent.setOnClickListener(this);
        studentPullToRefresh = (PullToRefreshRecyclerView) findViewById(R.id.notice_fragment_received_pullToRefreshRecyclerView);
        // The activity is the header and footer listener for every list, so onRefresh and
        // onFooterRefresh pick the list from releaseReceiveType rather than from their argument.
        studentPullToRefresh.setOnHeaderRefreshListener(this);
        studentPullToRefresh.setOnFooterRefreshListener(this);

        // The touch listener shows this list's search bar after a downward swipe.
        studentPullToRefresh.setOnTouchListener(this);
        studentRecyclerView = (RecyclerView) findViewById(R.id.notice_fragment_received_recyclerView);
        studentRecyclerView.setLayoutManager(studentLayoutManager);

        studentNoDataLayout = (LinearLayout) findViewById(R.id.notice_fragment_received_no_data_llay);
    }

    /**
     * Wires the released page like the student list, but finds its children inside releasedView.
     */
    private void initReleasedView() {
        releasedTxtParent = (LinearLayout) releasedView.findViewById(R.id.notice_released_txt_parent);
        releasedTxtParent.setOnClickListener(this);
        releasedPullToRefresh = (PullToRefreshRecyclerView) releasedView.findViewById(R.id.notice_released_pullToRefreshRecyclerView);
        releasedPullToRefresh.setOnHeaderRefreshListener(this);
        releasedPullToRefresh.setOnFooterRefreshListener(this);

        releasedPullToRefresh.setOnTouchListener(this);
        releasedRecyclerView = (RecyclerView) releasedView.findViewById(R.id.notice_released_recyclerView);
        releasedRecyclerView.setLayoutManager(releasedLayoutManager);

        releasedNoDataLayout = (LinearLayout) releasedView.findViewById(R.id.notice_released_no_data_llay);
    }

    private void initUnreleasedView() {
        unreleasedTxtParent = (LinearLayout) unreleasedView.findViewById(R.id.notice_unreleased_txt_parent);
        unreleasedTxtParent.setOnClickListener(this);
        unreleasedPullToRefresh = (PullToRefreshRecyclerView) unreleasedView.findViewById(R.id.notice_unreleased_pullToRefreshRecyclerView);
        unreleasedPullToRefresh.setOnHeaderRefreshListener(this);
        unreleasedPullToRefresh.setOnFooterRefreshListener(this);

        unreleasedPullToRefresh.setOnTouchListener(this);
        unreleasedRecyclerView = (RecyclerView) unreleasedView.findViewById(R.id.notice_unreleased_recyclerView);
        unreleasedRecyclerView.setLayoutManager(unreleasedLayoutManager);

        unreleasedNoDataLayout = (LinearLayout) unreleasedView.findViewById(R.id.notice_unreleased_no_data_llay);

    }

    private void initReceivedView() {
        receivedTxtParent = (LinearLayout) receivedView.findViewById(R.id.notice_received_txt_parent);
        receivedTxtParent.setOnClickListener(this);
        receivedPullToRefresh = (PullToRefreshRecyclerView) receivedView.findViewById(R.id.notice_received_pullToRefreshRecyclerView);
        receivedPullToRefresh.setOnHeaderRefreshListener(this);
        receivedPullToRefresh.setOnFooterRefreshListener(this);

        receivedPullToRefresh.setOnTouchListener(this);
        receivedRecyclerView = (RecyclerView) receivedView.findViewById(R.id.notice_received_recyclerView);
        receivedRecyclerView.setLayoutManager(receivedLayoutManager);

        receivedNoDataLayout = (LinearLayout) receivedView.findViewById(R.id.notice_received_no_data_llay);
    }


    /**
     * Loads the current tab from scratch. Unreleased notices are read synchronously from the local
     * database. Other types are requested from the server, and handler processes the reply, so
     * the loading dialog is not dismissed here.
     */
    final void loadNotices() {

        // The unreleased branch finishes here, so this is the only branch that dismisses the
        // dialog.
        if (releaseReceiveType == ReleaseReceiveTypeEnum.UnRelease.getValue()) {
            try {
                NoticeDao noticeDao = new NoticeDao(this);
                List<NoticeEntity> notices = noticeDao.queryUnreleased();
                showNotices(notices);
            } catch (Exception e){
                e.printStackTrace();
            }finally {
                LoadingDialog.dismissLoading();
            }
        } else {
            Map paramMap = new HashMap();
            paramMap.put("userId", currentUser.getUserId());
            // No sequence bound is sent, so this asks for the list from the start; sendReceive
            // carries the type as a string.
            paramMap.put("sendReceive", ""+releaseReceiveType);
            HttpRequestHelper.request(ApiMethods.NOTICE_LIST, AppConstants.apiVersion, paramMap, handler, ReleaseReceiveTypeEnum.parse(releaseReceiveType).getMessageCode(), new NoticeListTypeToken(this));

        }

    }


    /**
     * roleCode is set from the session user in onCreate; before that it is 0.
     */
    final boolean isStudent() {
        if (roleCode == RoleTypeEnum.Student.getValue()) {
            return true;
        }
        return false;
    }


    @Override
    public void onFooterRefresh(PullToRefreshRecyclerView pullToRefreshRecyclerView) {
        // The dialog is shown with the application context; for server types it stays until the
        // reply is handled.
        LoadingDialog.showDefault(MegrezApplication.getInstance());
        refreshMode = REFRESH_OLDER;
        int sequence = 0;
        Map paramMap = new HashMap();
        switch (releaseReceiveType) {
            // Released: the last item's sequence becomes the upper bound, so a last notice with
            // sequence 40 sends smallerThanSeq "40".
            case 1:
                int releasedItemCount = releasedAdapter.getItemCount();
                NoticeEntity _e1 = releasedAdapter.getNotices().get(releasedItemCount-1);
                sequence = _e1.getSequence();
                break;
            case 2:
                int unreleasedItemCount = unreleasedAdapter.getItemCount();
                NoticeEntity _e2 = unreleasedAdapter.getNotices().get(unreleasedItemCount-1);
                sequence = _e2.getSequence();
                // The unreleased tab pages from the local database and returns before any request;
                // loadUnreleasedPage dismisses the dialog.
                loadUnreleasedPage(sequence);
                return;
            case 3:
                /////收到的：
                int receivedItemCount = receivedAdapter.getItemCount();
                NoticeEntity _e = receivedAdapter.getNotices().get(receivedItemCount-1);
                sequence = _e.getSequence();
                break;
        }
        // A type that matches no case leaves sequence at 0 and sends "0".
        paramMap.put("smallerThanSeq", sequence + "");
        paramMap.put("sendReceive", "" + releaseReceiveType);
        paramMap.put("userId", currentUser.getUserId());
        // The type token passed here differs from those used by the full load and the header pull.
        HttpRequestHelper.request(ApiMethods.NOTICE_LIST, AppConstants.apiVersion, paramMap, handler, ReleaseReceiveTypeEnum.parse(releaseReceiveType).getMessageCode(), new NoticeUnreadListType(this));

    }



    @Override
    public void onRefresh(PullToRefreshRecyclerView pullToRefreshRecyclerView) {
        // Mirrors onFooterRefresh, but uses the first item's sequence as a lower bound: a first
        // notice with sequence 52 sends biggerThanSeq "52".
        int sequence = 0;
        LoadingDialog.showDefault(MegrezApplication.getInstance());
        refreshMode = REFRESH_NEWER;
        Map paramMap = new HashMap();
        switch (releaseReceiveType) {
            case 1:
                NoticeEntity _e1 = releasedAdapter.getNotices().get(0);
                sequence = _e1.getSequence();
                break;
            case 2:
                NoticeEntity _e2 = unreleasedAdapter.getNotices().get(0);
                sequence = _e2.getSequence();
                // As in onFooterRefresh, the unreleased tab reads a newer page locally and skips
                // the request.
                loadUnreleasedPage(sequence);
                return;
            case 3:
                /////收到的：
                NoticeEntity _e = receivedAdapter.getNotices().get(0);
                sequence = _e.getSequence();
                break;
        }
        paramMap.put("biggerThanSeq", sequence + "");
        paramMap.put("sendReceive", "" + releaseReceiveType);
        paramMap.put("userId", currentUser.getUserId());
        HttpRequestHelper.request(ApiMethods.NOTICE_LIST, AppConstants.apiVersion, paramMap, handler, ReleaseReceiveTypeEnum.parse(releaseReceiveType).getMessageCode(), new NoticeFilterListType(this));

    }

    /**
     * Resets to a full reload, pauses any playing voice note, maps the tab index to a type and
     * loads that type. An index outside 0 to 2 keeps the previous type.
     */
    @Override
    public void onIndicateChanged(int selectedIndex) {
        LoadingDialog.showDefault(this);
        VoicePlayerManager.pauseCurrent();
        refreshMode = 0;
        // Students have no indicator (initTabs hides it), so only staff sync it.
        if (!isStudent()) {
            indicatorView.setCurrentTab(selectedIndex, false);
        }
        switch (selectedIndex) {
            case 0:
                ///////已发布:
                releaseReceiveType = ReleaseReceiveTypeEnum.Release.getValue();
                break;
            case 1:
                //////未发布:
                releaseReceiveType = ReleaseReceiveTypeEnum.UnRelease.getValue();
                break;
            case 2:
                /////收到的：
                releaseReceiveType = ReleaseReceiveTypeEnum.Receive.getValue();
                break;
        }
        // Loads like loadNotices, but the server request uses NoticeDraftListType as its reply
        // token.
        if (releaseReceiveType == ReleaseReceiveTypeEnum.UnRelease.getValue()) {
            try {
                NoticeDao noticeDao = new NoticeDao(this);
                List<NoticeEntity> notices = noticeDao.queryUnreleased();
                showNotices(notices);
            } catch (Exception e){
                e.printStackTrace();
            }finally {
                LoadingDialog.dismissLoading();
            }
        } else {
            Map paramMap = new HashMap();
            paramMap.put("userId", currentUser.getUserId());
            paramMap.put("sendReceive", "" + releaseReceiveType);
            HttpRequestHelper.request(ApiMethods.NOTICE_LIST, AppConstants.apiVersion , paramMap, handler, ReleaseReceiveTypeEnum.parse(releaseReceiveType).getMessageCode(), new NoticeDraftListType(this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1201 is the request code onClick uses for the release screen and 1202 is the result code
        // checked for it; with that result, data must not be null because isBack is read from it.
        if (requestCode == 1201 && resultCode == 1202) {
            // Clears the receiver selections kept on the application after a release.
            application.clearChooseReceivers();
            application.clearReceiverLists();
            boolean isBack = data.getBooleanExtra("isBack", false);
            if (isBack) {
                //跳转到未发布Tab：
                indicatorView.setCurrentTab(1, true);
            } else {
                //跳转到已发布Tab：
                indicatorView.setCurrentTab(0, true);
            }

        }
    }

    /**
     * The header's right button opens the release screen for a result; any list's search bar opens
     * the search screen with the current type.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.base_header_right_image_btn:
                Intent intent = new Intent(context,NoticeReleaseActivity.class);
                // Request code 1201 is what onActivityResult matches.
                startActivityForResult(intent,1201);
                break;
            case R.id.notice_released_txt_parent:
            case R.id.notice_fragment_received_txt_parent:
            case R.id.notice_received_txt_parent:
            case R.id.notice_unreleased_txt_parent:
                Intent intentReleased = new Intent(context,NoticeSearchActivity.class);
                intentReleased.putExtra("releaseReceiveType", this.releaseReceiveType);
                startActivity(intentReleased);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("通知");
        // The right image button opens the release screen through onClick.
        rightImageButton.setImageResource(R.mipmap.add_blue);
        rightImageButton.setOnClickListener(this);


        context = this;

        // The session must already hold a user here; its role decides the whole layout.
        currentUser = UserSession.getInstance().getCurrentUser();
        roleCode = currentUser.getRoleCode();
        setHeaderVisibility(View.GONE,View.VISIBLE,View.GONE,View.VISIBLE,isStudent()? View.GONE:View.VISIBLE,View.GONE);
        setContentView(R.layout.activity_notice);
            // The layout managers must be created before initTabs, because the init
            // methods attach them to their RecyclerViews.
            if (isStudent()) {
                // Students start on the received type and staff on the released one, which is tab
                // 0.
                releaseReceiveType = ReleaseReceiveTypeEnum.Receive.getValue();
                studentLayoutManager = new LinearLayoutManager(context);
                studentLayoutManager.setOrientation(OrientationHelper.VERTICAL);
            } else {
                releaseReceiveType = ReleaseReceiveTypeEnum.Release.getValue();

                releasedLayoutManager = new LinearLayoutManager(context);
                releasedLayoutManager.setOrientation(OrientationHelper.VERTICAL);

                unreleasedLayoutManager = new LinearLayoutManager(context);
                unreleasedLayoutManager.setOrientation(OrientationHelper.VERTICAL);

                receivedLayoutManager = new LinearLayoutManager(context);
                receivedLayoutManager.setOrientation(OrientationHelper.VERTICAL);
                // Only staff register the receiver; onDestroy unregisters it.
                registerSendResultReceiver();
            }
            initTabs();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Students never register a receiver, so the field may be null here.
        if (sendResultReceiver!=null){
            unregisterReceiver(sendResultReceiver);
        }
    }

    /**
     * Runs after onCreate as well, so the first load of the starting type happens here rather than
     * in onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        // A resume always starts a full reload, so no pull mode carries over.
        refreshMode = 0;
        if (!skipResumeLoad) {
            LoadingDialog.showDefault(MegrezApplication.getInstance());
            loadNotices();
            // onIndicateChanged loads again for the new tab, after the load of the current type
            // above.
            if (skipResumeLoadIndex != 0){
                onIndicateChanged(skipResumeLoadIndex);
                skipResumeLoadIndex = 0;
            }
        }
        // Reset each time, so one skip affects only a single resume.
        skipResumeLoad = false;
    }

    /**
     * Compares raw Y between down and up or cancel; a positive difference (finger moved down)
     * shows the touched list's search bar. For example, down at 300 and up at 420 gives 120, so
     * the bar is shown. Returning false leaves the event to the pull-to-refresh view.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int b_y = (int) event.getRawY();
                if (b_y - lastTouchY > 0) {
                    // The null checks cover the fields never set for the other role; the id check
                    // picks the list that was touched.
                    if (releasedPullToRefresh != null && v.getId() == releasedPullToRefresh.getId()) {
                        releasedTxtParent.setVisibility(View.VISIBLE);
                    }
                    if (unreleasedPullToRefresh != null && v.getId() == unreleasedPullToRefresh.getId()) {
                        unreleasedTxtParent.setVisibility(View.VISIBLE);
                    }
                    if (receivedPullToRefresh != null && v.getId() == receivedPullToRefresh.getId()) {
                        receivedTxtParent.setVisibility(View.VISIBLE);
                    }
                    if (studentPullToRefresh != null && v.getId() == studentPullToRefresh.getId()) {
                        studentTxtParent.setVisibility(View.VISIBLE);
                    }
                }
                // Saving the up position also makes an up without a preceding down compare against
                // the last up.
                lastTouchY = b_y;
                break;
            default:
                break;
        }
        return false;
    }



}
