/*
 * Lets the user pick notice receivers on three tabs: study groups, students, and colleagues from
 * an organisation tree. Selecting a tab sends a request through HttpRequestHelper, and every
 * request uses the same handler. Checkbox toggles go through addToSelection, updateTempReceiver
 * and updateCheckedState. These edit working lists held in the global app context, and then
 * recalculateSelectedCount refreshes the count button. On the colleague tree, checking an org
 * checks every descendant, and a parent becomes checked only when none of its children is
 * unchecked. The confirm button copies working lists into committed ones via commitSelection,
 * while syncTempFromGlobal copies committed lists back into the working ones.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chatuidemo.domain.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.dictionary.NoticeReceiveTypeEnum;
import net.ralrivel.project.megrez.entity.ChooseReceiverResultEntity;
import net.ralrivel.project.megrez.entity.NoticeChooseReceiverEntity;
import net.ralrivel.project.megrez.entity.NoticeReceiverDataEntity;
import net.ralrivel.project.megrez.entity.NoticeReceiverStudentDataEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.function.notice.release.attach.OrgReceiverAdapter;
import net.ralrivel.project.megrez.function.notice.release.attach.ReceiverAdapter;
import net.ralrivel.project.megrez.function.notice.release.attach.TeamReceiverAdapter;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.AppContext;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.StringUtils2;
import net.ralrivel.project.megrezlib.widget.MeasuredLinearLayoutManager;
import net.ralrivel.project.megrezlib.widget.tabindicator.OnIndicateChangeListener;
import net.ralrivel.project.megrezlib.widget.tabindicator.ViewPagerIndicatorView;

/**
 * 通知公告-选择接收人
 */
public class NoticeChooseReceiverActivity extends SubFragmentActivity implements View.OnClickListener, OnIndicateChangeListener {
	/**
	 * 每页获取的条数
	 */
	int pageSize = 10;
	
	/**
	 * 页码
	 */
	int pageNo = 1;
	
	int pendingLoadCount = 0;
	
	int lastLoadCount = 0;
	
	boolean isLoadingStudents = false;
	
	boolean isLoadingOrgs = false;
	
	private ViewPagerIndicatorView	indicatorView;
	/**
	 * Shows the running total set by recalculateSelectedCount; pressing it opens the result screen
	 * only when that total is above zero.
	 */
	Button			selectedNumBtn;
	private Button			sureBtn;
	private ViewGroup		studyGroupPage;
	private ViewGroup		studentPage;
	private ViewGroup		orgPage;
	/**
	 * 学习组权限view
	 */
	RecyclerView studyGroupRv;
	TextView studyGroupNoDataTv;
	
	private RelativeLayout blsLayout;
	TextView blsNameTv;
	
	/**
	 * 学员权限view
	 */
	private EditText studentSearchEt;
	RecyclerView studentUsersRv;
	TextView studentNoDataTv;
	
	/**
	 * 组织权限view
	 */
	private EditText orgSearchEt;
	ScrollView orgScrollView;
	RecyclerView orgsRv;
	RecyclerView orgMembersRv;
	RecyclerView orgUsersRv;
	TextView orgNoDataTv;
	
	/**
	 * 选择的人数
	 */
	int selectedCount;
	
	/**
	 * 该用户所在组织机构代码
	 */
	String orgaCode;
	
	
	TeamReceiverAdapter studyGroupAdapter;
	ReceiverAdapter studentAdapter;
	ReceiverAdapter orgSearchAdapter;
	OrgReceiverAdapter orgMemberAdapter;
	
	ReceiverAdapter orgAdapter;
	
	/**
	 * Optional student filters; loadStudents sends each of these only when it is non-null and not
	 * blank, so a null or blank builder means no filter of that kind.
	 */
	StringBuilder batchIds;
	StringBuilder levelIds;
	StringBuilder specialtyIds;
	
	/**
	 * 切换标签时写回搜索框的内容
	 */
	String searchKeyword;
	
	/**
	 * 学员列表数据
	 */
	List<NoticeChooseReceiverEntity> receiverList;
	
	/**当前选中的标签页**/
	private int currentTabIndex = -1;
	
	/**
	 * Builds the three tab pages, wires the buttons, stores the user's org code and then sets up
	 * each page's views. The current user is read here without a null check, so a logged-in
	 * session must exist when this screen is created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice_choose_receiver);
		setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
		
		titleText.setText("选择接收人");
		
		LayoutInflater inflater = getLayoutInflater();
		studyGroupPage = (ViewGroup) inflater.inflate(R.layout.notice_choose_receiver_study_group, null);
		studentPage = (ViewGroup) inflater.inflate(R.layout.notice_choose_receiver_student, null);
		orgPage = (ViewGroup) inflater.inflate(R.layout.notice_choose_receiver_org, null);
		
		// LinkedHashMap keeps insertion order; onIndicateChanged treats index 0, 1 and 2 as the
		// study group, student and colleague pages in this order.
		Map<String, View> map = new LinkedHashMap<String, View>();
		map.put("选学习组", studyGroupPage);
		map.put("选学员", studentPage);
		map.put("选同事", orgPage);
		indicatorView = (ViewPagerIndicatorView) findViewById(R.id.activity_notice_choose_receiver_viewPagerIndicatorView);
		indicatorView.setupLayout(map);
		indicatorView.setIndicateChangeListener(this);
		
		selectedNumBtn = (Button) findViewById(R.id.activity_notice_choose_receiver_selected_num_btn);
		selectedNumBtn.setOnClickListener(this);
		
		sureBtn = (Button) findViewById(R.id.activity_notice_choose_receiver_sure_btn);
		sureBtn.setOnClickListener(this);
		
		User user = sessionManager.getCurrentUser();
		// Used only by the colleague keyword search, which sends this code instead of the user id.
		this.orgaCode = user.getOrgaCode();
		
		initStudyGroupView();
		initStudentPage();
		initOrgPage();
	}
	
	private void initStudentPage(){
		//学员view
		studentSearchEt = (EditText) studentPage.findViewById(R.id.notice_choose_receiver_student_search_et);
		studentSearchEt.setOnEditorActionListener(new StudentSearchEditorActionListener(this));
		studentSearchEt.addTextChangedListener(new StudentSearchTextWatcher(this));
		
		blsLayout = (RelativeLayout) studentPage.findViewById(R.id.notice_choose_receiver_student_bls_rlay);
		blsLayout.setOnClickListener(this);
		blsNameTv = (TextView) studentPage.findViewById(R.id.notice_choose_receiver_student_bls_name);
		
		studentUsersRv = (RecyclerView) studentPage.findViewById(R.id.notice_choose_receiver_student_users_rv);
		// Every list on the three pages uses MeasuredLinearLayoutManager, including the three
		// nested in the colleague page's ScrollView.
		MeasuredLinearLayoutManager studentLayoutManager = new MeasuredLinearLayoutManager(this);
		studentUsersRv.setLayoutManager(studentLayoutManager);
		StudentScrollListener studentScrollListener = new StudentScrollListener(this, studentLayoutManager);
		studentUsersRv.setOnScrollListener(studentScrollListener);
		
		studentNoDataTv = (TextView) studentPage.findViewById(R.id.notice_choose_receiver_student_no_data);
	}
	private void initOrgPage(){
		//组织view
		orgSearchEt = (EditText) orgPage.findViewById(R.id.notice_choose_receiver_org_search_et);
		orgSearchEt.setOnEditorActionListener(new OrgSearchEditorActionListener(this));
		orgSearchEt.addTextChangedListener(new OrgSearchTextWatcher(this));
		
		orgScrollView = (ScrollView) orgPage.findViewById(R.id.notice_choose_receiver_org_sv);
		
		orgsRv = (RecyclerView) orgPage.findViewById(R.id.notice_choose_receiver_org_orgs_rv);
		orgsRv.setLayoutManager(new MeasuredLinearLayoutManager(this));
		orgMembersRv = (RecyclerView) orgPage.findViewById(R.id.notice_choose_receiver_org_members_rv);
		orgMembersRv.setLayoutManager(new MeasuredLinearLayoutManager(this));
		orgUsersRv = (RecyclerView) orgPage.findViewById(R.id.notice_choose_receiver_org_users_rv);
		orgUsersRv.setLayoutManager(new MeasuredLinearLayoutManager(this));
		
		orgNoDataTv = (TextView) orgPage.findViewById(R.id.notice_choose_receiver_org_no_data);
	}
	/**
	 * 初始化学习组view
	 */
	private void initStudyGroupView() {
		studyGroupRv = (RecyclerView) studyGroupPage.findViewById(R.id.notice_choose_receiver_study_group_rv);
		studyGroupRv.setLayoutManager(new MeasuredLinearLayoutManager(this));
		studyGroupNoDataTv = (TextView) studyGroupPage.findViewById(R.id.notice_choose_receiver_study_group_no_data);
	}

	/**
	 * This single handler is passed to every HttpRequestHelper call on this screen; each call
	 * passes its own distinct number with it.
	 */
	private Handler	handler	= new ReceiverHandler(this);
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Resetting to -1 makes every guard in onIndicateChanged see its tab as not yet loaded, so
		// when the first tab is reported again its study-group data is requested anew rather than
		// kept from the earlier visit.
		currentTabIndex = -1;
		indicatorView.setCurrentTab(0, true);
	}
	
	/**
	 * Each case loads its page only when the index differs from currentTabIndex, so reporting the
	 * tab already shown sends no request. The student and colleague cases copy searchKeyword into
	 * that page's search box every time, before the guard; loadStudents and loadOrgSearchResult
	 * read the box, so that keyword filters their first request.
	 */
	@Override
	public void onIndicateChanged(int index) {
		switch (index) {
		case 0:
			if (currentTabIndex != 0) {
				currentTabIndex = 0;
				this.requestStudyGroupReceivers();
			}
			break;
		case 1:
			studentSearchEt.setText(searchKeyword);//重新设置文本框的内容
			if(currentTabIndex != 1){
				currentTabIndex = 1;
				// Entering the student tab restarts paging at page 1 and drops rows kept from the
				// earlier visit, so new pages are not appended after old ones.
				pageNo = 1;
				if(receiverList != null && !receiverList.isEmpty()){
					receiverList.clear();//清除集合内的元素
				}
				loadStudents();
			}
			break;
		case 2:
			orgSearchEt.setText(searchKeyword);
			if (currentTabIndex != 2) {
				currentTabIndex = 2;
				loadOrgSearchResult();
			}
			break;
		}
	}
	
	/**
	 * 学习组预选接收人
	 */
	private void requestStudyGroupReceivers() {
		// The loading dialog is shown first; the request itself is sent only when the session has
		// a current user.
		LoadingDialog.showDefault(this);
		Map<String, String> params = new HashMap<String, String>();
		if (sessionManager.getCurrentUser()!=null)
		{
			params.put("userId", sessionManager.getCurrentUser().getUserId());
			
			HttpRequestHelper.request(ApiMethods.STUDY_TEAM_RECEIVERS, 
					AppConstants.apiVersion, 
					params, 
					this.handler, 
					589847, 
					NoticeReceiverDataEntity.class);
		}
	}
	
	/**
	 * 学员列表 #学员点击分页数据展示
	 */
	final void loadStudents() {
		// Builds the student paging query from pageNo, pageSize and the user id, plus optional
		// filters that are added only when not blank, so the server never gets an empty param1,
		// batchIds, levelIds or specialtyIds. Example: page 2 with an empty search box and only
		// levelIds set sends pageNo 2, pageSize 10, userId and levelIds.
		LoadingDialog.showDefault(this);
		Map<String, String> params = new HashMap<String, String>();
		if (sessionManager.getCurrentUser()!=null)
		{
			params.put("pageNo", String.valueOf(this.pageNo));//页码
			params.put("pageSize", String.valueOf(this.pageSize));//每页显示的条数
			params.put("userId", sessionManager.getCurrentUser().getUserId());
			
			String keyword = "";
			if (!TextUtils.isEmpty(this.studentSearchEt.getText()))//如果文本框不为空获取文本框内容
			{
				keyword = this.studentSearchEt.getText().toString();
			}
			if (StringUtils2.isNotBlank(keyword))//判断字符串不为空
			{
				params.put("param1", keyword);
			}
			if (this.batchIds != null && StringUtils2.isNotBlank(this.batchIds.toString()))
			{
				params.put("batchIds", this.batchIds.toString());
			}
			if (this.levelIds != null && StringUtils2.isNotBlank(this.levelIds.toString()))
			{
				params.put("levelIds", this.levelIds.toString());
			}
			if (this.specialtyIds != null && StringUtils2.isNotBlank(this.specialtyIds.toString()))
			{
				params.put("specialtyIds", this.specialtyIds.toString());
			}
			
			// The response is parsed as NoticeReceiverStudentDataEntity and delivered to the
			// shared handler with this call's own number.
			HttpRequestHelper.request(ApiMethods.STUDENT_RECEIVERS, 
					AppConstants.apiVersion, 
					params, 
					this.handler, 
					589923, 
					NoticeReceiverStudentDataEntity.class);
		}
	}
	
	/**
	 * 所属组织搜索数据展示
	 */
	final void loadOrgSearchResult() {
		// Picks one of two requests by the search box: a non-blank keyword searches inside the
		// user's organisation code, otherwise the colleague tree for the user is fetched. Only the
		// second branch needs a current user; the search branch relies on orgaCode read in
		// onCreate.
		LoadingDialog.showDefault(this);
		Map<String, String> params = new HashMap<String, String>();
		User user = sessionManager.getCurrentUser();
		String keyword = TextUtils.isEmpty(this.orgSearchEt.getText()) ? "" : this.orgSearchEt.getText().toString();
		
		if (StringUtils2.isNotBlank(keyword))//判断字符串不为空
		{
			params.put("orgaCode", this.orgaCode);
			params.put("param1", keyword);
			// The search result goes to an OrgSearchCallback instead of being parsed into an
			// entity class like the other requests.
			HttpRequestHelper.request(ApiMethods.ORG_RECEIVER_SEARCH, 
					AppConstants.apiVersionV2, 
					params, 
					this.handler, 
					589924, 
					new OrgSearchCallback(this));
		} else if (user!=null)
		{
			params.put("userId", sessionManager.getCurrentUser().getUserId());
			HttpRequestHelper.request(ApiMethods.ORG_RECEIVERS, 
					AppConstants.apiVersionV2, 
					params, 
					this.handler, 
					589864, 
					NoticeReceiverDataEntity.class);
		}
	}
	
	/**
	 * Both handled pairs finish this screen with result 1206 for the caller. The 1221/1222 pair
	 * matches the result screen started from the count button and returns an empty intent; the
	 * 1213/1214 pair forwards the returned totalNum, which defaults to 0 when absent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (requestCode == 1213 && resultCode == 1214) {
			Intent intent = new Intent();
			intent.putExtra("totalNum", data.getIntExtra("totalNum", 0));
			setResult(1206, intent);
			finish();
		}
		if (requestCode == 1221 && resultCode == 1222) {
			setResult(1206, new Intent());
			finish();
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// The header back button calls clearReceiverLists and finishes without calling
		// commitSelection.
		case R.id.base_back_btn:
			application.clearReceiverLists();//清除选择的对象信息
			finish();
			break;
		case R.id.activity_notice_choose_receiver_selected_num_btn:
			if (this.selectedCount <= 0)
			{
				Toast.makeText(this, "请先选择接收人!", Toast.LENGTH_LONG).show();
				break;
			} else
			{
				Intent intent = new Intent(this, NoticeChooseReceiverResultActivity.class);
				intent.putExtra("totalNum", this.selectedCount);
				intent.putExtra("sourceType", NoticeChooseReceiverResultActivity.sourceTypeSelect);
				startActivityForResult(intent, 1221);
			}
			break;
		// commitSelection does not change selectedCount, so the caller receives the count last
		// shown on the button.
		case R.id.activity_notice_choose_receiver_sure_btn:
			commitSelection();
			Intent intent = new Intent();
			intent.putExtra("totalNum", this.selectedCount);
			setResult(1206, intent);
			finish();
			break;
		case R.id.notice_choose_receiver_student_bls_rlay:
			// The filter dialog reports its choice through BlsSelectCallback, which holds this
			// activity.
			ReceiverFilterDialog filterDlg = new ReceiverFilterDialog(this);
			filterDlg.setListener(new BlsSelectCallback(this));
			filterDlg.show();
			break;
		}
	}
	
	/**
	 * Registers a receiver row in the global selected list, using equals through indexOf to find
	 * one already present. If it is absent it is appended, or a new list is started when none
	 * exists. If present, the stored object stays in the list and the new one is not added; only
	 * when the stored one is checked is that flag copied onto the incoming object, so the freshly
	 * loaded row shows as checked. The same list object is then passed to both the
	 * selectedReceivers and the selectedReceiverList setters.
	 */
	final void addToSelection(NoticeChooseReceiverEntity openOrgReceiver){
		ArrayList<NoticeChooseReceiverEntity> selectedReceivers = AppContext.getInstance().getSelectedReceivers();
		if(selectedReceivers == null){
			selectedReceivers = new ArrayList<NoticeChooseReceiverEntity>();
			selectedReceivers.add(openOrgReceiver);
		}else{
			int index = selectedReceivers.indexOf(openOrgReceiver);
			if(index == -1){//如果集合中没有该元素
				selectedReceivers.add(openOrgReceiver);
			}else if(selectedReceivers.get(index).getIsChecked() == BooleanEnum.True.getValue()){
				openOrgReceiver.setIsChecked(BooleanEnum.True.getValue());
			}
		}
		
		AppContext.getInstance().setSelectedReceivers(selectedReceivers);
		AppContext.getInstance().setSelectedReceiverList(selectedReceivers);
	}

	/**
	 * Keeps the working team and user lists of the ChooseReceiverResultEntity in step with a
	 * checkbox toggle, creating the entity or a list when absent. Org users and students go to the
	 * temp user list, and unchecking one also records it in the invert list; study teams go to the
	 * temp team list. Most paths end in recalculateSelectedCount; the two early returns on an
	 * uncheck with no existing list skip it.
	 */
	final void updateTempReceiver(boolean isChecked, NoticeChooseReceiverEntity openOrgReceiver) {
		ChooseReceiverResultEntity chooseReceiverResultEntity = application.getChooseReceiverResult();
		if(chooseReceiverResultEntity == null){
			chooseReceiverResultEntity = new ChooseReceiverResultEntity();
		}
		
		if(openOrgReceiver.getReceiveType() == NoticeReceiveTypeEnum.OrgUser.getValue()
				|| openOrgReceiver.getReceiveType() == NoticeReceiveTypeEnum.Student.getValue()){//选择同事||选学员
			ArrayList<NoticeChooseReceiverEntity> tempReceiverUserList = chooseReceiverResultEntity.getTempReceiveUserList();
			// Every uncheck appends to the invert list, whether or not the receiver was in the
			// temp list.
			ArrayList<NoticeChooseReceiverEntity> pendingRemoveList = chooseReceiverResultEntity.getReceiveInvertUserList();
			if(isChecked){
				if(tempReceiverUserList == null){
					tempReceiverUserList = new ArrayList<NoticeChooseReceiverEntity>();
				}
				tempReceiverUserList.add(openOrgReceiver);//添加到集合
				
				chooseReceiverResultEntity.setTempReceiveUserList(tempReceiverUserList);
				
				application.setChooseReceiverResult(chooseReceiverResultEntity);
				recalculateSelectedCount();
				// Returning here keeps the study-team branch below from running for a user
				// receiver.
				return;
			}else{
				if(pendingRemoveList == null){
					pendingRemoveList = new ArrayList<NoticeChooseReceiverEntity>();
				}
				pendingRemoveList.add(openOrgReceiver);//添加到集合
				
				chooseReceiverResultEntity.setReceiveInvertUserList(pendingRemoveList);
				application.setChooseReceiverResult(chooseReceiverResultEntity);
				// With no temp list there is nothing to remove, so the method stops here without
				// recounting.
				if(tempReceiverUserList == null){
					return;
				}
				// After the removal, control passes the study-team check and reaches the final
				// recount.
				tempReceiverUserList.remove(openOrgReceiver);//移除一个元素
			}
		}
		if(openOrgReceiver.getReceiveType() == NoticeReceiveTypeEnum.StudyTeam.getValue()){//选学习组
			ArrayList<NoticeChooseReceiverEntity> student = chooseReceiverResultEntity.getTempReceiveTeamList();
			if(isChecked){
				if(student == null){
					student = new ArrayList<NoticeChooseReceiverEntity>();
				}
				student.add(openOrgReceiver);
				chooseReceiverResultEntity.setTempReceiveTeamList(student);
				application.setChooseReceiverResult(chooseReceiverResultEntity);
				recalculateSelectedCount();
				return;
			}else{
				if(student == null){
					return;
				}
				student.remove(openOrgReceiver);
			}
		}
		recalculateSelectedCount();
	}
	
	/**
	 * Applies a colleague-tab toggle to the working org tree in AppContext. For an org, every
	 * entry with the same org code takes the new state, the change is pushed down to all
	 * descendants, and then the ancestors are re-evaluated. For a single org user, matched by id,
	 * only the ancestors are re-evaluated. Nothing happens when the working list is null or empty.
	 */
	final void updateCheckedState(boolean isChecked, NoticeChooseReceiverEntity chooseReceiver){//选同事
		ArrayList<NoticeChooseReceiverEntity> selectedReceivers = AppContext.getInstance().getSelectedReceiverList();
		if(selectedReceivers == null || selectedReceivers.isEmpty()){
			return;
		}
		
		// The sort reorders the list returned by getSelectedReceiverList in place.
		Collections.sort(selectedReceivers, new StudentSortComparator(this));
		if(chooseReceiver.getReceiveType() == NoticeReceiveTypeEnum.Org.getValue()){
			
			if(isChecked){
				for(NoticeChooseReceiverEntity selectedReceiver : selectedReceivers){
					if(chooseReceiver.getOrgCode().equals(selectedReceiver.getOrgCode())){
						selectedReceiver.setIsChecked(BooleanEnum.True.getValue());
					}
				}
				checkChildOrgs(chooseReceiver.getOrgCode());
				// The org's own flag is set above, so the sibling test in checkParentOrgs already
				// sees it as checked.
				checkParentOrgs(chooseReceiver.getParentOrgCode());
				AppContext.getInstance().setSelectedReceiverList(selectedReceivers);
				recalculateSelectedCount();
			}else{
				for(NoticeChooseReceiverEntity selectedReceiver : selectedReceivers){
					if(chooseReceiver.getOrgCode().equals(selectedReceiver.getOrgCode())){
						selectedReceiver.setIsChecked(BooleanEnum.False.getValue());
					}
				}
				uncheckChildOrgs(chooseReceiver.getOrgCode());
				uncheckParentOrgs(chooseReceiver.getParentOrgCode());
				AppContext.getInstance().setSelectedReceiverList(selectedReceivers);
				recalculateSelectedCount();
			}
		}else if(chooseReceiver.getReceiveType() == NoticeReceiveTypeEnum.OrgUser.getValue()){
			if(isChecked){
				for(NoticeChooseReceiverEntity selectedReceiver : selectedReceivers){
					if(chooseReceiver.getId().equals(selectedReceiver.getId())){
						selectedReceiver.setIsChecked(BooleanEnum.True.getValue());
					}
				}
				
				checkParentOrgs(chooseReceiver.getParentOrgCode());
				
				AppContext.getInstance().setSelectedReceiverList(selectedReceivers);
				recalculateSelectedCount();
			}else{
				for(NoticeChooseReceiverEntity selectedReceiver : selectedReceivers){
					if(chooseReceiver.getId().equals(selectedReceiver.getId())){
						selectedReceiver.setIsChecked(BooleanEnum.False.getValue());
					}
				}
				
				uncheckParentOrgs(chooseReceiver.getParentOrgCode());
				
				AppContext.getInstance().setSelectedReceiverList(selectedReceivers);
				recalculateSelectedCount();
			}
		}
	}

	/**
	 * Walks up from orgCode, unchecking each ancestor org found in the working list, since a
	 * parent no longer counts as fully chosen once anything below it is off. The loop keeps the
	 * last entry whose org code matches, and the walk stops at the first code no entry has.
	 * Example: unchecking a user under B, whose parent is A, unchecks B and then A.
	 */
	private void uncheckParentOrgs(String orgCode){
		ArrayList<NoticeChooseReceiverEntity> selectedReceivers = AppContext.getInstance().getSelectedReceiverList();
		if(selectedReceivers == null || selectedReceivers.isEmpty()){
			return;
		}
		NoticeChooseReceiverEntity openOrg = null;
		for(NoticeChooseReceiverEntity selectedReceiver : selectedReceivers){
			if(orgCode.equals(selectedReceiver.getOrgCode())){
				openOrg = selectedReceiver;
			}
		}
		
		if(openOrg != null){
			int index = selectedReceivers.indexOf(openOrg);
			if(index == -1){//如果list中没有该元素
				return;
			}
			selectedReceivers.get(index).setIsChecked(BooleanEnum.False.getValue());
			uncheckParentOrgs(openOrg.getParentOrgCode());
		}
		
		AppContext.getInstance().setSelectedReceiverList(selectedReceivers);
	}
	
	/**
	 * Walks up from orgCode, checking the org with that code only when no entry whose parent is
	 * orgCode is still unchecked, then repeats for that org's parent. Example: org A has children
	 * B and user u; after u is checked, A becomes checked if B is checked and A's parent is tested
	 * next, but if B is unchecked the walk stops there. Every entry must have a non-null parent
	 * org code, because equals is called on it.
	 */
	private void checkParentOrgs(String orgCode){
		ArrayList<NoticeChooseReceiverEntity> selectedReceivers = AppContext.getInstance().getSelectedReceiverList();
		if(selectedReceivers == null || selectedReceivers.isEmpty()){
			return;
		}
		
		boolean flag = false;
		NoticeChooseReceiverEntity openOrg = null;
		for(NoticeChooseReceiverEntity selectedReceiver : selectedReceivers){
			if(selectedReceiver.getParentOrgCode().equals(orgCode) 
					&& selectedReceiver.getIsChecked() == BooleanEnum.False.getValue()){
				flag = true;
			}
			if(orgCode.equals(selectedReceiver.getOrgCode())){
				openOrg = selectedReceiver;
			}
		}
		// The list is stored again only when no unchecked child was found; otherwise the method
		// ends without calling the setter.
		if(!flag){
			if(openOrg != null){
				int index = selectedReceivers.indexOf(openOrg);
				if(index == -1){//如果list中没有该元素
					return;
				}
				selectedReceivers.get(index).setIsChecked(BooleanEnum.True.getValue());
				checkParentOrgs(openOrg.getParentOrgCode());
			}
			AppContext.getInstance().setSelectedReceiverList(selectedReceivers);
		}
	}

	/**
	 * Unchecks every entry directly under parentOrgCode and recurses into those that are orgs, so
	 * the whole subtree present in the working list goes off; recursion depth follows the subtree
	 * depth.
	 */
	private void uncheckChildOrgs(String parentOrgCode){
		ArrayList<NoticeChooseReceiverEntity> selectedReceivers = AppContext.getInstance().getSelectedReceiverList();
		if(selectedReceivers == null || selectedReceivers.isEmpty()){
			return;
		}
		for(NoticeChooseReceiverEntity selectedReceiver : selectedReceivers){
			if(parentOrgCode.equals(selectedReceiver.getParentOrgCode())){
				selectedReceiver.setIsChecked(BooleanEnum.False.getValue());
				if(selectedReceiver.getReceiveType() == NoticeReceiveTypeEnum.Org.getValue()){
					uncheckChildOrgs(selectedReceiver.getOrgCode());
				}
			}
		}
		AppContext.getInstance().setSelectedReceiverList(selectedReceivers);
	}

	/**
	 * Checks the whole subtree below parentOrgCode in the same way, whatever the children's
	 * earlier state was.
	 */
	private void checkChildOrgs(String parentOrgCode){
		ArrayList<NoticeChooseReceiverEntity> selectedReceivers = AppContext.getInstance().getSelectedReceiverList();
		if(selectedReceivers == null || selectedReceivers.isEmpty()){
			return;
		}
		for(NoticeChooseReceiverEntity selectedReceiver : selectedReceivers){
			if(parentOrgCode.equals(selectedReceiver.getParentOrgCode())){
				selectedReceiver.setIsChecked(BooleanEnum.True.getValue());
				if(selectedReceiver.getReceiveType() == NoticeReceiveTypeEnum.Org.getValue()){
					checkChildOrgs(selectedReceiver.getOrgCode());
				}
			}
		}
		
		
		AppContext.getInstance().setSelectedReceiverList(selectedReceivers);
	}

	/**
	 * Seeds the working state from the committed state. The committed colleague list is cloned
	 * into the working list, and the committed team and user lists are cloned into their temp
	 * counterparts. ArrayList.clone copies only the list, so the entity objects and their checked
	 * flags are shared between committed and working lists. A committed list that is null or empty
	 * leaves its working counterpart unchanged.
	 */
	final void syncTempFromGlobal() {
		ArrayList<NoticeChooseReceiverEntity> selectedReceivers = AppContext.getInstance().getSelectedReceivers();
		if(selectedReceivers != null && !selectedReceivers.isEmpty()){
			selectedReceivers = (ArrayList<NoticeChooseReceiverEntity>) selectedReceivers.clone();
			AppContext.getInstance().setSelectedReceiverList(selectedReceivers);
		}else{
			selectedReceivers = null;
		}
		
		ChooseReceiverResultEntity chooseReceiverResult = application.getChooseReceiverResult();
		if(chooseReceiverResult == null){
			return;
		}
		ArrayList<NoticeChooseReceiverEntity> receiveTeamList = chooseReceiverResult.getReceiveTeamList();//选学习组
		if(receiveTeamList != null && !receiveTeamList.isEmpty()){
			receiveTeamList = (ArrayList<NoticeChooseReceiverEntity>) receiveTeamList.clone();
			
			chooseReceiverResult.setTempReceiveTeamList(receiveTeamList);
		}
		ArrayList<NoticeChooseReceiverEntity> receiveUserList = chooseReceiverResult.getReceiveUserList();//选学员/选同事
		if(receiveUserList != null && !receiveUserList.isEmpty()){
			receiveUserList = (ArrayList<NoticeChooseReceiverEntity>) receiveUserList.clone();
			// recalculateSelectedCount sums both the colleague list and the temp user list, so a
			// user in both would count twice; matching here uses equals through contains.
			if(selectedReceivers != null && !selectedReceivers.isEmpty()){
				for(Iterator<NoticeChooseReceiverEntity> iter = receiveUserList.iterator(); iter.hasNext();){
					NoticeChooseReceiverEntity receiver = iter.next();
					if(selectedReceivers.contains(receiver)){
						iter.remove();
					}
				}
			}
			
			chooseReceiverResult.setTempReceiveUserList(receiveUserList);
		}
		AppContext.getInstance().setChooseReceiverResult(chooseReceiverResult);
	}

	/**
	 * Recomputes the total from zero on each call: checked colleague-tree entries, plus every temp
	 * team and temp user entry, each adding its userCount. Unchecked tree entries add nothing.
	 */
	final void recalculateSelectedCount() {
		this.selectedCount = 0;
		//1、重新计算选同事人数
		ArrayList<NoticeChooseReceiverEntity> selectedReceivers = application.getSelectedReceiverList();
		if(selectedReceivers!=null && !selectedReceivers.isEmpty()){
			Collections.sort(selectedReceivers, new OrgSortComparator(this));
			
			NoticeChooseReceiverEntity openOrg = null;
			for(NoticeChooseReceiverEntity selectedReceiver : selectedReceivers){
				if(selectedReceiver.getIsChecked() == BooleanEnum.False.getValue()){
					continue;
				}
				// A checked entry whose parent org code contains, as a substring, the code of the
				// last counted org is skipped, because that org's userCount already covers it.
				// Example: org A is counted with userCount 12; a checked user whose parent code is
				// A's code then adds nothing and the total stays 12, while a checked user under an
				// unrelated org adds its own count. The skip depends on the sort placing each org
				// before the entries under it.
				if(openOrg != null && selectedReceiver.getParentOrgCode().contains(openOrg.getOrgCode())){
					continue;
				}
				// Both branches add userCount; the only difference is that an entry that is not an
				// org user becomes the new openOrg used for skipping.
				if(selectedReceiver.getReceiveType() == NoticeReceiveTypeEnum.OrgUser.getValue()){
					this.selectedCount += selectedReceiver.getUserCount();
				}else{
					this.selectedCount += selectedReceiver.getUserCount();
					openOrg = selectedReceiver;
				}
			}
		}
		//2、重新计算学习组、学员人数
		ChooseReceiverResultEntity chooseReceiverResult = application.getChooseReceiverResult();
		if(chooseReceiverResult != null){
			// Temp team and user entries are summed with no de-duplication against the tree or
			// each other.
			ArrayList<NoticeChooseReceiverEntity> receiveTeamList = chooseReceiverResult.getTempReceiveTeamList();
			if(receiveTeamList != null && !receiveTeamList.isEmpty()){
				for(Iterator<NoticeChooseReceiverEntity> iter = receiveTeamList.iterator(); iter.hasNext();){
					this.selectedCount += iter.next().getUserCount();
				}
			}
			ArrayList<NoticeChooseReceiverEntity> receiverUserList = chooseReceiverResult.getTempReceiveUserList();
			if(receiverUserList != null && !receiverUserList.isEmpty()){
				for(Iterator<NoticeChooseReceiverEntity> iter = receiverUserList.iterator(); iter.hasNext();){
					this.selectedCount += iter.next().getUserCount();
				}
			}
		}
		//3、最终显示选定人数
		this.selectedNumBtn.setText(
				String.format(
					this.getString(R.string.notice_choose_receiver_selected_num),
					this.selectedCount
				)
		);
	}
	
	/**
	 * Copies each working list into its committed counterpart as a shallow clone. An empty working
	 * colleague list leaves the committed one as it was, while empty temp team or user lists set
	 * the committed ones to null. clearReceiverLists runs only after all copies are made.
	 */
	private void commitSelection(){//将TempReceive替换为全局的Receiver
		AppContext appContext = AppContext.getInstance();
		ArrayList<NoticeChooseReceiverEntity> selectedReceivers = appContext.getSelectedReceiverList();//添加选同事的数据
		if(selectedReceivers != null && !selectedReceivers.isEmpty()){
			selectedReceivers = (ArrayList<NoticeChooseReceiverEntity>) selectedReceivers.clone();
			appContext.setSelectedReceivers(selectedReceivers);
		}
		
		ChooseReceiverResultEntity chooseReceiverResult = appContext.getChooseReceiverResult();//全局变量
		if(chooseReceiverResult != null){
			ArrayList<NoticeChooseReceiverEntity> receiveTeamList = chooseReceiverResult.getTempReceiveTeamList();
			if(receiveTeamList != null && !receiveTeamList.isEmpty()){
				receiveTeamList = (ArrayList<NoticeChooseReceiverEntity>) receiveTeamList.clone();
				chooseReceiverResult.setReceiveTeamList(receiveTeamList);
			}else{
				chooseReceiverResult.setReceiveTeamList(null);
			}
			ArrayList<NoticeChooseReceiverEntity> receiverUserList = chooseReceiverResult.getTempReceiveUserList();
			if(receiverUserList != null && !receiverUserList.isEmpty()){
				receiverUserList = (ArrayList<NoticeChooseReceiverEntity>) receiverUserList.clone();
				chooseReceiverResult.setReceiveUserList(receiverUserList);
			}else{
				chooseReceiverResult.setReceiveUserList(null);
			}
		}
		
		appContext.clearReceiverLists();
	}
	
	/**
	 * Only the first back-key event, with repeat count 0, is handled here, the same way as the
	 * header back button: clearReceiverLists, then finish, without commitSelection. Repeats and
	 * other keys go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			application.clearReceiverLists();
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
