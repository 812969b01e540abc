/*
 * Hosts the notice lists and lays them out by role. Students get one received list, while staff
 * get three pager tabs for released, unreleased and received notices. releaseReceiveType tracks
 * the active list, and loadMode tracks how new rows merge into it; each load path sets both before
 * fetching. Unreleased notices are read synchronously from the local NoticeDao and passed to
 * showNotices, while the other types are requested over HTTP with replies routed to
 * messageHandler. onCreate must run before onCreateView, because it sets the role and builds the
 * layout managers that the init methods attach.
 */
package net.ralrivel.project.megrez.function.notice.list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chatuidemo.domain.User;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.BaseFragment;
import net.ralrivel.project.megrez.dictionary.ReleaseReceiveTypeEnum;
import net.ralrivel.project.megrez.dictionary.RoleTypeEnum;
import net.ralrivel.project.megrez.entity.NoticeEntity;
import net.ralrivel.project.megrez.function.notice.list.adapter.NoticeListAdapter;
import net.ralrivel.project.megrez.function.notice.list.adapter.NoticeReleasedAdapter;
import net.ralrivel.project.megrez.function.notice.list.adapter.UnreleasedNoticeAdapter;
import net.ralrivel.project.megrez.function.notice.release.NoticeReleaseActivity;
import net.ralrivel.project.megrez.function.notice.voice.VoicePlayerManager;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.storage.db.NoticeDao;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.widget.OnFooterRefreshListener;
import net.ralrivel.project.megrezlib.widget.PullToRefreshRecyclerView;
import net.ralrivel.project.megrezlib.widget.PullToRefreshRecyclerViewListener;
import net.ralrivel.project.megrezlib.widget.tabindicator.OnIndicateChangeListener;
import net.ralrivel.project.megrezlib.widget.tabindicator.ViewPagerIndicatorView;

/**
 * Implements the click, touch, pull-refresh, footer-refresh and tab-change callbacks itself, so
 * one handler per event kind serves every list and search bar, and each handler works out the
 * target list from view ids or releaseReceiveType.
 */
public class NoticeFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener,
		PullToRefreshRecyclerViewListener, OnIndicateChangeListener, OnFooterRefreshListener {

	/**
	 * Inflated once and then reused: onCreateView returns it on later calls, so the lists and
	 * their adapters survive the view being torn down and rebuilt.
	 */
	private View rootView;

	Context context;

	LinearLayout studentReceivedParent;
	LinearLayout studentReceivedTxtParent;
	PullToRefreshRecyclerView studentReceivedRefreshList;
	RecyclerView studentReceivedRecyclerView;
	NoticeListAdapter receivedAdapter;
	TextView studentReceivedNoDataView;
	/**
	 * Built only for students in onCreate, while the staff managers below are built only for
	 * staff, so each role's set stays null for the other role.
	 */
	private LinearLayoutManager studentReceivedLayoutManager;

	// 其他功能共用变量
	ViewPagerIndicatorView viewPagerIndicator;
	private ViewGroup releasedView;
	private ViewGroup unreleasedView;
	private ViewGroup receivedView;
	private LinearLayoutManager releasedLayoutManager;
	private LinearLayoutManager unreleasedLayoutManager;
	private LinearLayoutManager receivedLayoutManager;
	/**
	 * Raw screen Y of the last ACTION_DOWN; onTouch compares it on release to detect a downward
	 * drag.
	 */
	private int lastTouchY;

	/**
	 * 已发布
	 */
	private LinearLayout releasedTxtParent;
	PullToRefreshRecyclerView releasedRefreshList;
	RecyclerView releasedRecyclerView;
	NoticeReleasedAdapter releasedAdapter;
	TextView releasedNoDataView;
	
	/**
	 * 未发布
	 */
	LinearLayout unreleasedTxtParent;
	PullToRefreshRecyclerView unreleasedRefreshList;
	private RecyclerView unreleasedRecyclerView;
	UnreleasedNoticeAdapter unreleasedAdapter;
	TextView unreleasedNoDataView;
	/**
	 * 收到的--教职工
	 */
	private LinearLayout receivedTxtParent;
	PullToRefreshRecyclerView receivedRefreshList;
	RecyclerView receivedRecyclerView;
	TextView receivedNoDataView;

	/**
	 * Values of loadMode: 1 prepends refreshed rows, 2 appends older rows, and 0 (set on resume
	 * and on tab change) replaces the whole list.
	 */
	static int MODE_REFRESH = 1;
	static int MODE_LOAD_MORE = 2;
	int loadMode = 0;
	/**
	 * Selects the active list and is also the sendReceive value in every request; onCreate
	 * overrides this default by role, and onIndicateChanged overrides it by tab.
	 */
	int releaseReceiveType = ReleaseReceiveTypeEnum.Release.getValue();

	/**当前用户*/
	private User currentUser;
	/**当前用户的角色*/
	private int roleCode = 0;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeaderShown(false);
        setTitleText("通知");
        headerImageButton.setImageResource(R.mipmap.add_white);
        headerImageButton.setOnClickListener(this);


        context = getActivity();
		// currentUser supplies the userId sent with every network request below.
		currentUser = UserSession.getInstance().getCurrentUser();
		
		roleCode = currentUser.getRoleCode();
		// The fourth header slot is hidden for students and shown for staff.
		setHeaderVisibility(View.VISIBLE, View.GONE, View.VISIBLE, isStudent()?View.GONE:View.VISIBLE, View.GONE);

		if (isStudent()) {
			// 学生的默认显示为我收到的通知
            releaseReceiveType = ReleaseReceiveTypeEnum.Receive.getValue();
			// Layout managers are made here so they already exist when onCreateView's init methods
			// attach them to the recycler views.
			studentReceivedLayoutManager = new LinearLayoutManager(context);
			studentReceivedLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		} else {
			// 教职工的默认显示为我发送的通知
            releaseReceiveType = ReleaseReceiveTypeEnum.Release.getValue();
			releasedLayoutManager = new LinearLayoutManager(context);
			releasedLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

			unreleasedLayoutManager = new LinearLayoutManager(context);
			unreleasedLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

			receivedLayoutManager = new LinearLayoutManager(context);
			receivedLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
			// Only staff register the send-result receiver. Students leave messageReceiver null,
			// which onDestroy checks for.
			registerMessageReceiver();
		}
	}

    private int savedIndex = 0;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = null;
		// With no parent no view is made and rootView stays unset, so a later call that has a
		// container still inflates.
		if (container == null) {
			return null;
		}

		if (rootView != null) {
			return rootView;
		}

		rootView = inflater.inflate(R.layout.activity_notice, container, false);

		//学生的监听和UI
		studentReceivedParent = (LinearLayout) rootView
				.findViewById(R.id.notice_fragment_received_stu_parent);
		// Students see the single received list instead of tabs, so the indicator is hidden for
		// them.
		viewPagerIndicator = (ViewPagerIndicatorView) rootView.findViewById(R.id.notice_fragment_viewPagerIndicatorView);
		if(isStudent()){
			viewPagerIndicator.setVisibility(View.GONE);
			studentReceivedParent.setVisibility(View.VISIBLE);

			initStudentReceivedView();
		}else{
			viewPagerIndicator.setVisibility(View.VISIBLE);
			studentReceivedParent.setVisibility(View.GONE);

			// Each page is inflated with no parent for the indicator to place, which is why the
			// init methods look up views inside each page rather than in rootView.
			releasedView = (ViewGroup) inflater.inflate(R.layout.notice_released_list, null);
			unreleasedView = (ViewGroup) inflater.inflate(R.layout.notice_unreleased_list, null);
			receivedView = (ViewGroup) inflater.inflate(R.layout.notice_received_list, null);
			// LinkedHashMap keeps insertion order, so the pages sit at indices 0, 1 and 2 as
			// released, unreleased and received, the same order onIndicateChanged maps back to
			// types.
			Map<String, View> map = new LinkedHashMap<String, View>();
			map.put("已发布", releasedView);
			map.put("未发布", unreleasedView);
			map.put("收到的", receivedView);
			viewPagerIndicator.setupLayout3(map);
			viewPagerIndicator.setIndicateChangeListener(this);

			initReleasedView();
			initUnreleasedView();
			initReceivedView();
		}

		view = rootView;
		return view;
	}

    private void initStudentReceivedView(){
        studentReceivedParent = (LinearLayout) rootView
                .findViewById(R.id.notice_fragment_received_stu_parent);
        studentReceivedTxtParent = (LinearLayout) rootView
                .findViewById(R.id.notice_fragment_received_txt_parent);
        // Tapping this search bar opens NoticeSearchActivity through onClick.
        studentReceivedTxtParent.setOnClickListener(this);

        studentReceivedRefreshList = (PullToRefreshRecyclerView) rootView
                .findViewById(R.id.notice_fragment_received_pullToRefreshRecyclerView);
        // The refresh list reports pull-down, footer and touch events back to this fragment;
        // onTouch uses the touch events to re-show the search bar.
        studentReceivedRefreshList.setOnHeaderRefreshListener(this);
        studentReceivedRefreshList.setOnFooterRefreshListener(this);
        studentReceivedRefreshList.setOnTouchListener(this);

		studentReceivedRecyclerView = (RecyclerView) rootView.findViewById(R.id.notice_fragment_received_recyclerView);
        studentReceivedRecyclerView.setLayoutManager(studentReceivedLayoutManager);

        studentReceivedNoDataView = (TextView) rootView.findViewById(R.id.notice_fragment_received_no_data);
    }
	
    /**
	 * 初始化已发布界面
	 */
	private void initReleasedView() {
        releasedTxtParent = (LinearLayout) releasedView.findViewById(R.id.notice_released_txt_parent);
        // Each staff page wires its search bar and refresh list to the same fragment callbacks,
        // and onClick and onTouch tell them apart by id.
        releasedTxtParent.setOnClickListener(this);
        releasedRefreshList = (PullToRefreshRecyclerView) releasedView
                .findViewById(R.id.notice_released_pullToRefreshRecyclerView);
        releasedRefreshList.setOnHeaderRefreshListener(this);
		releasedRefreshList.setOnFooterRefreshListener(this);
        releasedRefreshList.setOnTouchListener(this);
        releasedRecyclerView= (RecyclerView) releasedView.findViewById(R.id.notice_released_recyclerView);
		releasedRecyclerView.setLayoutManager(releasedLayoutManager);
		releasedNoDataView = (TextView) releasedView.findViewById(R.id.notice_released_no_data);
	}

	/**
	 * 初始化未发布界面
	 */
	private void initUnreleasedView() {
        unreleasedTxtParent = (LinearLayout) unreleasedView.findViewById(R.id.notice_unreleased_txt_parent);
        unreleasedTxtParent.setOnClickListener(this);
		unreleasedRefreshList = (PullToRefreshRecyclerView) unreleasedView.findViewById(R.id.notice_unreleased_pullToRefreshRecyclerView);
        unreleasedRefreshList.setOnHeaderRefreshListener(this);
		unreleasedRefreshList.setOnFooterRefreshListener(this);
        unreleasedRefreshList.setOnTouchListener(this);
        unreleasedRecyclerView= (RecyclerView) unreleasedView.findViewById(R.id.notice_unreleased_recyclerView);
		unreleasedRecyclerView.setLayoutManager(unreleasedLayoutManager);

		unreleasedNoDataView = (TextView) unreleasedView.findViewById(R.id.notice_unreleased_no_data);
	}
	
	/**
	 * 初始化收到的界面
	 */
	private void initReceivedView() {
        receivedTxtParent = (LinearLayout) receivedView.findViewById(R.id.notice_received_txt_parent);
        receivedTxtParent.setOnClickListener(this);
		receivedRefreshList = (PullToRefreshRecyclerView) receivedView.findViewById(R.id.notice_received_pullToRefreshRecyclerView);
        receivedRefreshList.setOnHeaderRefreshListener(this);
		receivedRefreshList.setOnFooterRefreshListener(this);
        receivedRefreshList.setOnTouchListener(this);
        receivedRecyclerView = (RecyclerView) receivedView.findViewById(R.id.notice_received_recyclerView);
		receivedRecyclerView.setLayoutManager(receivedLayoutManager);

		receivedNoDataView = (TextView) receivedView.findViewById(R.id.notice_received_no_data);
	}

	/**
	 * Fills only the unreleased tab. An empty or null result on the first load shows the no-data
	 * view. An empty full reload (loadMode 0) clears the list; otherwise, once an adapter exists, an
	 * empty result only shows a "no more data" toast.
	 */
	private void showNotices(List<NoticeEntity> notices) {
			if (notices != null && !notices.isEmpty()) {
				unreleasedRefreshList.setVisibility(View.VISIBLE);
				unreleasedNoDataView.setVisibility(View.GONE);

				// The first non-empty result creates the adapter with item and delete listeners
				// bound to this fragment, ignoring loadMode, so a first refresh or load-more
				// result simply becomes the list.
				if (unreleasedAdapter == null) {
					unreleasedAdapter = new UnreleasedNoticeAdapter(context, notices, new NoticeFragmentItemListener(this), new NoticeFragmentDeleteListener(this));
					unreleasedRecyclerView.setAdapter(unreleasedAdapter);
				} else {
					// Refreshed rows go to the front, load-more rows to the end, and a full reload
					// replaces the list; for example rows [5,4,3] plus refreshed [7,6] become
					// [7,6,5,4,3].
					if (loadMode == MODE_REFRESH) {
						unreleasedAdapter.getNotices().addAll(0, notices);
					} else if (loadMode == MODE_LOAD_MORE) {
						unreleasedAdapter.getNotices().addAll(notices);
					} else {
						unreleasedAdapter.setNotices(notices);
					}
					unreleasedAdapter.notifyDataSetChanged();
				}
			} else {
				unreleasedRefreshList.setVisibility(View.GONE);
				unreleasedNoDataView.setVisibility(View.VISIBLE);
				// Dropping the adapter on an empty full reload makes the next non-empty result
				// build a fresh adapter instead of merging into old rows.
				if (loadMode == 0 && unreleasedAdapter != null) {
					unreleasedAdapter.getNotices().clear();
					unreleasedAdapter.notifyDataSetChanged();
					unreleasedAdapter = null;
				}
			}

		// These checks settle the final visibility. While an adapter still exists, the list is
		// shown even if the branch above hid it, so an empty load-more on a 3-row list hides and
		// then re-shows those rows and adds the toast.
		if (unreleasedAdapter == null && (notices == null || notices.isEmpty())) {
			unreleasedRefreshList.setVisibility(View.GONE);
			unreleasedNoDataView.setVisibility(View.VISIBLE);
		}
		if (unreleasedAdapter != null) {
			unreleasedRefreshList.setVisibility(View.VISIBLE);
			unreleasedNoDataView.setVisibility(View.GONE);
			if (notices == null || notices.isEmpty()) {
				Toast.makeText(context, "没有更多的数据了！", Toast.LENGTH_LONG).show();
			}
		}
	}

    /**
     * Pages the unreleased list from the local database, passing the edge sequence and loadMode to
     * the query. Only the unreleased refresh view is told to stop its animation, and the dialog is
     * dismissed in finally so it closes even when the query throws.
     */
    private void loadNoticesBySequence(int sequence){
        NoticeDao noticeDao = new NoticeDao(mainActivity);
        try {
            List<NoticeEntity> notices = noticeDao.queryBySequence(sequence, loadMode);
            showNotices(notices);
            if (unreleasedRefreshList != null) {
                unreleasedRefreshList.onRefreshComplete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            LoadingDialog.dismissLoading();
        }
    }
	
	/**
	 * Reloads the active list. The unreleased type is read synchronously and shown at once; the
	 * other types go out as an HTTP request whose reply comes back through messageHandler under
	 * that type's message code. Only the local branch dismisses the loading dialog here.
	 */
	final void loadNotices() {
		if (releaseReceiveType == ReleaseReceiveTypeEnum.UnRelease.getValue()) {
			try {
                final NoticeDao noticeDao = new NoticeDao(mainActivity);
                List<NoticeEntity> notices = noticeDao.queryUnreleased();
                showNotices(notices);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				LoadingDialog.dismissLoading();
			}
		} else {
			// No sequence bound is sent, so this asks for the list from the start rather than a
			// page next to existing rows.
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", currentUser.getUserId());
			params.put("sendReceive", releaseReceiveType + "");
			HttpRequestHelper.request(ApiMethods.noticeList, AppConstants.apiVersionV2,
                    params, messageHandler, ReleaseReceiveTypeEnum.parse(releaseReceiveType).getMessageCode(), 
                    new NoticeFragmentListType(this));
		}
	}

    /**
     * The receiver is registered on the host activity rather than the fragment, so onDestroy must
     * unregister it from that same activity.
     */
    private void registerMessageReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("net.ralrivel.project.intent.action.RECEIVE_MESSAGE");
        filter.addCategory("android.intent.category.DEFAULT");
        messageReceiver = new NoticeSendResultReceiver(this);
        mainActivity.registerReceiver(messageReceiver, filter);
    }

	private BroadcastReceiver messageReceiver;

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		// Nulling the field after unregistering stops a second onDestroy from unregistering again,
		// which Android rejects with an exception.
		if (messageReceiver != null) {
			mainActivity.unregisterReceiver(messageReceiver);
			messageReceiver = null;
		}
		super.onDestroy();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Every resume does a full reload, replacing whatever the list held.
		this.loadMode = 0;
		// While skipNextResume is set, this resume skips the reload and the flag is cleared below.
		// A non-zero pendingTabIndex switches tabs after the reload and is then reset to 0.
		if (!skipNextResume) {
			LoadingDialog.showDefault(mainActivity);
			loadNotices();
			if (pendingTabIndex != 0) {
				onIndicateChanged(pendingTabIndex);
				pendingTabIndex = 0;
			}
		}
		skipNextResume = false;
	}

	final boolean isStudent() {
		return roleCode == RoleTypeEnum.Student.getValue();
	}

	@Override
	public void onRefresh(PullToRefreshRecyclerView refreshView) {
		// Pull-down asks for rows above the top one, so the first item's sequence becomes
		// biggerThanSeq. Cases 1, 2 and 3 read the released, unreleased and received adapters, and
		// case 2 stays local and returns before any request.
		int biggerThanSeq = 0;
		LoadingDialog.showDefault(mainActivity);
		this.loadMode = MODE_REFRESH;
		Map<String, String> params = new HashMap<String, String>();
		switch (releaseReceiveType) {
        case 1:
            // For example, if the top released row has sequence 40, the request carries
            // biggerThanSeq=40.
            biggerThanSeq = releasedAdapter.getNotices().get(0).getSequence();
            break;
        case 2:
            this.loadNoticesBySequence(unreleasedAdapter.getNotices().get(0).getSequence());
            return;
        case 3:
            biggerThanSeq = receivedAdapter.getNotices().get(0).getSequence();
            break;
        }
		params.put("biggerThanSeq", biggerThanSeq + "");
		params.put("sendReceive", releaseReceiveType+"");
		params.put("userId", currentUser.getUserId());
		HttpRequestHelper.request(ApiMethods.noticeList, AppConstants.apiVersionV2, params, messageHandler, ReleaseReceiveTypeEnum.parse(releaseReceiveType).getMessageCode(), new NoticeFragmentTypeToken(this));
	}

    /**
     * Created with the field initializers, before onCreate runs, so it exists before any request
     * is made.
     */
    private Handler messageHandler = new NoticeMessageHandler(this);

	@Override
	public void onFooterRefresh(PullToRefreshRecyclerView refreshView) {
		LoadingDialog.showDefault(mainActivity);
		this.loadMode = MODE_LOAD_MORE;
		Map<String, String> params = new HashMap<String, String>();
		int  smallerThanSeq = 0;
		switch (releaseReceiveType) {
		case 1:
			smallerThanSeq = releasedAdapter.getNotices().get((releasedAdapter.getItemCount()-1)).getSequence();
			break;
		case 2:
			this.loadNoticesBySequence(unreleasedAdapter.getNotices().get((unreleasedAdapter.getItemCount()-1)).getSequence());
			return;
		case 3:
			smallerThanSeq = receivedAdapter.getNotices().get((receivedAdapter.getItemCount()-1)).getSequence();
			break;
		}	
		params.put("smallerThanSeq", smallerThanSeq+"");
		params.put("sendReceive", releaseReceiveType+"");
		params.put("userId", currentUser.getUserId());
		HttpRequestHelper.request(ApiMethods.noticeList, AppConstants.apiVersionV2, params, messageHandler, ReleaseReceiveTypeEnum.parse(releaseReceiveType).getMessageCode(), new NoticeFragmentReadType(this));
	}

	@Override
	public void onIndicateChanged(int index) {
		LoadingDialog.showDefault(mainActivity);
		VoicePlayerManager.pauseCurrent();
        loadMode = 0;
		
		// Only staff have the pager, so the indicator moves only for them.
		if(!isStudent()){
			viewPagerIndicator.setNewIndicator(index, true);
		}
        switch (index) {
        case 0:
        	releaseReceiveType = ReleaseReceiveTypeEnum.Release.getValue();
            break;
        case 1:
        	releaseReceiveType = ReleaseReceiveTypeEnum.UnRelease.getValue();
            break;
        case 2:
        	releaseReceiveType = ReleaseReceiveTypeEnum.Receive.getValue();
            break;
        }

		if (releaseReceiveType == ReleaseReceiveTypeEnum.UnRelease.getValue()) {
            try {
                final NoticeDao noticeDao = new NoticeDao(mainActivity);
                List<NoticeEntity> notices = noticeDao.queryUnreleased();
                showNotices(notices);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                LoadingDialog.dismissLoading();
            }
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("userId", currentUser.getUserId());
            params.put("sendReceive", releaseReceiveType+"");
            HttpRequestHelper.request(ApiMethods.noticeList, AppConstants.apiVersionV2, params, messageHandler, ReleaseReceiveTypeEnum.parse(releaseReceiveType).getMessageCode(), new NoticeFragmentPageType(this));
        }
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1201 is the request code onClick uses to open NoticeReleaseActivity. On result 1202 the
		// appContainer receiver lists are cleared, and isBack picks tab 1 (unreleased) when true,
		// otherwise tab 0 (released).
		if (requestCode == 1201
				&& resultCode == 1202) {
			appContainer.clearChooseReceivers();
			appContainer.clearReceiverLists();

			boolean isBack = data.getBooleanExtra("isBack", false);
			if(isBack){
				viewPagerIndicator.setCurrentTab(1, true);
			}else{
				viewPagerIndicator.setCurrentTab(0, true);	
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		// Uses startActivityForResult so onActivityResult sees code 1201, and returns early to
		// skip the plain startActivity at the end.
		case R.id.base_header_right_image_btn:
			// 启动发布页面
            startActivityForResult(new Intent(context, NoticeReleaseActivity.class), 
                    1201);
			return;
		// Every search entry passes the current releaseReceiveType, so the search screen targets
		// whichever list is active.
		case R.id.notice_received_txt_parent:
			// 教职工收到的
			intent = new Intent(context, NoticeSearchActivity.class);
			intent.putExtra("releaseReceiveType", releaseReceiveType);
			break;
		case R.id.notice_released_txt_parent:
			// 教职工已发布
			intent = new Intent(context, NoticeSearchActivity.class);
			intent.putExtra("releaseReceiveType", releaseReceiveType);
			break;
		case R.id.notice_unreleased_txt_parent:
			// 教职工未发布
			intent = new Intent(context, NoticeSearchActivity.class);
			intent.putExtra("releaseReceiveType", releaseReceiveType);
			break;
			
		case R.id.notice_fragment_received_txt_parent:
			// 学生收到的
			intent = new Intent(context, NoticeSearchActivity.class);
			intent.putExtra("releaseReceiveType", releaseReceiveType);
			break;
		}
		startActivity(intent);
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		switch (motionEvent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = (int) motionEvent.getRawY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int y = (int) motionEvent.getRawY();
			if (y - lastTouchY > 0) {

				// Each list may be null for the other role, so it is checked before its id is
				// compared.
				if (releasedRefreshList != null) {
					if (view.getId() == releasedRefreshList.getId()) {
						releasedTxtParent.setVisibility(View.VISIBLE);
					}
				}

				if (unreleasedRefreshList != null) {
					if (view.getId() == unreleasedRefreshList.getId()) {
						unreleasedTxtParent.setVisibility(View.VISIBLE);
					}
				}

				if (receivedRefreshList != null) {
					if (view.getId() == receivedRefreshList.getId()) {
						receivedTxtParent.setVisibility(View.VISIBLE);
					}
				}

				if (studentReceivedRefreshList != null) {
					if (view.getId() == studentReceivedRefreshList.getId()) {
						studentReceivedTxtParent.setVisibility(View.VISIBLE);
					}
				}
			}
			// Storing the release position means a following up or cancel without a new down
			// compares against this point.
			lastTouchY = y;
			break;
		}
		return false;
	}

    /**
     * Read only in onResume; 0 means no pending switch, since tab 0 is already the staff default.
     */
    private int pendingTabIndex = 0;
    private boolean skipNextResume = false;
}
