/*
 * Builds a two-tab exam screen and turns each tap into either a screen switch or a server request.
 * onCreate sets the layout and header, then initViews inflates two page layouts, wires every
 * tappable view in them to this activity, and hands both pages to the indicator view in a fixed
 * order. onClick maps a view id to one action. The two simulation-test rows open
 * ExamArrangeActivity with a "simulation_test" extra of "0" or "1", and every topic button calls
 * requestExamList with its own fixed activityTypeId value. Replies to those requests go to the
 * ExamListHandler built on this activity.
 */
package net.ralrivel.project.megrez.function.study;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.entity.OtsArrangementEntity;
import net.ralrivel.project.megrez.entity.OtsExamListEntity;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.widget.tabindicator.ViewPagerIndicatorView;
import net.ralrivel.project.megrezlib.widget.tabindicator.OnIndicateChangeListener;

/**
 * One instance is the click listener for all buttons and rows on both pages and the tab-change
 * listener for the indicator.
 */
public class ExamActivity extends SubFragmentActivity implements View.OnClickListener ,OnIndicateChangeListener{
	
	private LinearLayout simulationTestLin;//模拟测试对应的线性布局
	private Button communicativeLanguageBtn;//交际语言对应的按钮
	private Button readingComprehensionBtn;//阅读理解对应的按钮
	private Button gestaltFillsUpBtn;//完形填空对应的按钮
	private Button englishChineseBtn;//英译汉对应的按钮
	private Button writingBtn;//写作对应的按钮
	private Button vocabularyAndStructureBtn;//词汇语法结构对应的按钮
	private ImageView specialPracticeImg;//专项练习对应的图标
	private LinearLayout computerSimulationTestLin;//模拟测试对应的线性布局
	private Button operatingSystemApplicationBtn;//操作系统应用对应的按钮
	private Button outlookBtn;//outlook对应的按钮
	private Button internetApplicationBtn;//因特网应用对应的按钮
	private Button spreadsheetBtn;//电子表格对应的按钮
	private Button basicKnowledgeBtn;//基础知识应用对应的按钮
	private Button computerSecurityBtn;//计算机安全对应的按钮
	private Button computerMultimediaBtn;//计算机多媒体对应的按钮
	private Button computerNetworkBtn;//计算机网络对应的按钮
	private Button wordProcessingBtn;//文字处理对应的按钮
	private Button powerpointBtn;//PowerPoint对应的按钮
	/**
	 * The indicator view comes from the activity layout, while the two pages are inflated
	 * separately and only join the screen through the indicator.
	 */
	private ViewPagerIndicatorView indicatorView;
	private ViewGroup simulationPage;
	private ViewGroup computerPage;
	
	/**
	 * These two are package-private, unlike the view fields, so classes in this package such as
	 * ExamListHandler can reach them.
	 */
	OtsExamListEntity examList;
	List<OtsArrangementEntity> arrangementList;
	
	/**
	 * Sends the list request for one activity type. Replies go to handler with message id
	 * 0x90070 and are parsed as OtsExamListEntity. Only page 1 of size 1 in descending order is
	 * asked for, so at most one entry comes back. The key and value are added last, so a key that
	 * matches one of the fixed keys would replace it.
	 */
	private void requestExamList(String  activityTypeId,String  activityTypeIdValue)
	{
		Map<String, String> dataMap = new HashMap<String, String>();
		// Needs a signed-in user: if getCurrentUser returned null, this line would throw before
		// any request is sent.
		dataMap.put("userId",UserSession.getInstance().getCurrentUser().getUserId());
		dataMap.put("roleType", String.valueOf(UserSession.getInstance().getCurrentUser().getRoleCode()));
		dataMap.put("order", "desc");	
		dataMap.put("pageNo", "1");
		dataMap.put("pageSize", "1");
		dataMap.put("tenantCode", "lzu");
		dataMap.put(activityTypeId, activityTypeIdValue);
		// The dialog is shown before the request goes out, so it is up while the reply is awaited;
		// this method does not dismiss it.
		LoadingDialog.showDefault(ExamActivity.this);
		HttpRequestHelper.request(ApiMethods.examListApi, AppConstants.apiVersion,dataMap, handler, 0x90070,OtsExamListEntity.class);	
	}
	/**
	 * Empty on purpose: a tab change needs no reload, because both pages are built up front in
	 * initViews.
	 */
	@Override
	public void onIndicateChanged(int index) {
		
	}
	
	/**
	 * Must run after setContentView, because the indicator view is looked up in the activity's own
	 * layout.
	 */
	public void initViews() {//初始化内容
		LayoutInflater infladter = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		indicatorView = (ViewPagerIndicatorView) findViewById(R.id.exam_viewPagerIndicatorView);
		// Both pages are inflated with no parent, so they are not yet in the window; that is why
		// every control below is looked up on its page view and not with the activity's
		// findViewById.
		simulationPage = (ViewGroup) infladter.inflate(R.layout.activity_exam, null);
		computerPage = (ViewGroup) infladter.inflate(R.layout.activity_computer, null);
		
		simulationTestLin = (LinearLayout) simulationPage.findViewById(R.id.simulation_test_lin);
		simulationTestLin.setOnClickListener(this);
		
		communicativeLanguageBtn = (Button) simulationPage.findViewById(R.id.communicative_languag_btn);
		communicativeLanguageBtn.setOnClickListener(this);
		
		readingComprehensionBtn = (Button) simulationPage.findViewById(R.id.reading_comprehension_btn);
		readingComprehensionBtn.setOnClickListener(this);
		
		gestaltFillsUpBtn = (Button) simulationPage.findViewById(R.id.gestalt_fills_up_btn);
		gestaltFillsUpBtn.setOnClickListener(this);
		
		englishChineseBtn = (Button) simulationPage.findViewById(R.id.english_chinese_btn);
		englishChineseBtn.setOnClickListener(this);
		
		writingBtn = (Button) simulationPage.findViewById(R.id.writing_btn);
		writingBtn.setOnClickListener(this);
		
		vocabularyAndStructureBtn = (Button) simulationPage.findViewById(R.id.vocabulary_and_structure_btn);
		vocabularyAndStructureBtn.setOnClickListener(this);
		
		specialPracticeImg = (ImageView) simulationPage.findViewById(R.id.special_practice_img);
		specialPracticeImg.setOnClickListener(this);
		
		// Everything from here down to the computer simulation row belongs to the second page and
		// is found in computerPage.
		operatingSystemApplicationBtn = (Button) computerPage.findViewById(R.id.operating_system_application_btn);
		operatingSystemApplicationBtn.setOnClickListener(this);
		
		outlookBtn = (Button) computerPage.findViewById(R.id.outlook_btn);
		outlookBtn.setOnClickListener(this);
		
		internetApplicationBtn = (Button) computerPage.findViewById(R.id.internet_application_btn);
		internetApplicationBtn.setOnClickListener(this);
		
		spreadsheetBtn = (Button) computerPage.findViewById(R.id.spreadsheet_btn);
		spreadsheetBtn.setOnClickListener(this);
		
		basicKnowledgeBtn = (Button) computerPage.findViewById(R.id.basic_knowledge_btn);
		basicKnowledgeBtn.setOnClickListener(this);
		
		computerSecurityBtn = (Button) computerPage.findViewById(R.id.computer_security_btn);
		computerSecurityBtn.setOnClickListener(this);
		
		computerMultimediaBtn = (Button) computerPage.findViewById(R.id.computer_multimedia_technology_btn);
		computerMultimediaBtn.setOnClickListener(this);
		
		computerNetworkBtn = (Button) computerPage.findViewById(R.id.computer_network_btn);
		computerNetworkBtn.setOnClickListener(this);
		
		wordProcessingBtn = (Button) computerPage.findViewById(R.id.word_processing_btn);
		wordProcessingBtn.setOnClickListener(this);
		
		powerpointBtn = (Button) computerPage.findViewById(R.id.powerpoint_btn);
		powerpointBtn.setOnClickListener(this);
		
		computerSimulationTestLin = (LinearLayout) computerPage.findViewById(R.id.computer_simulation_test_lin);
		computerSimulationTestLin.setOnClickListener(this);
		
		// A LinkedHashMap keeps insertion order, so the English page is the first tab and the
		// computer page the second; a plain HashMap could give either order. The keys become the
		// tab titles.
		Map<String,View> pages = new LinkedHashMap<String, View>();		
		pages.put("统考英语",simulationPage);		
		pages.put("计算机应用基础",computerPage);		
		indicatorView.setupLayout(pages);	
		indicatorView.setIndicateChangeListener(this);		
		// Called by hand for the first tab, since setting the listener does not fire it; with the
		// current empty body this has no effect.
		onIndicateChanged(0);
	}

	@Override
	public void onClick(View view) {
		// The base class sees every click first; then the id picks at most one branch, and ids not
		// listed do nothing more here.
		super.onClick(view);
		if(view.getId() == R.id.simulation_test_lin){
			Intent intent = new Intent(ExamActivity.this,ExamArrangeActivity.class);
			// "0" makes ExamArrangeActivity take its English branch, which also sends the user id
			// as resourcePackageId.
			intent.putExtra("simulation_test", "0");
			startActivity(intent);
		}else if(view.getId() == R.id.communicative_languag_btn){
			// Example: a tap on the communicative-language button calls
			// requestExamList("activityTypeId", this value), so the request map gets an
			// activityTypeId entry with this value next to the fixed paging keys.
			requestExamList("activityTypeId","483c998e-bef0-4a71-92ba-fa826e34828d");
		}else if(view.getId() == R.id.reading_comprehension_btn){
			requestExamList("activityTypeId","6dda189c-64dc-11e6-810e-0050568a34f3");
		}else if(view.getId() == R.id.gestalt_fills_up_btn){
			requestExamList("activityTypeId","7ad210da-64dc-11e6-810e-0050568a34f3");
		}else if(view.getId() == R.id.english_chinese_btn){
			requestExamList("activityTypeId","80aa5e08-64dc-11e6-810e-0050568a34f3");
		}else if(view.getId() == R.id.writing_btn){
			requestExamList("activityTypeId","863f1112-64dc-11e6-810e-0050568a34f3");
		}else if(view.getId() == R.id.vocabulary_and_structure_btn){
			requestExamList("activityTypeId","741d2b1a-64dc-11e6-810e-0050568a34f3");
		}else if(view.getId() == R.id.operating_system_application_btn){
			requestExamList("activityTypeId","9931b031-965b-11e6-bef2-0050568a34f3");
		}else if(view.getId() == R.id.internet_application_btn){
			requestExamList("activityTypeId","51ad29ff-965b-11e6-bef2-0050568a34f3");
		}else if(view.getId() == R.id.spreadsheet_btn){
			requestExamList("activityTypeId","e81f1293-965b-11e6-bef2-0050568a34f3");
		}else if(view.getId() == R.id.basic_knowledge_btn){
			requestExamList("activityTypeId","ef4e8846-965b-11e6-bef2-0050568a34f3");
		}else if(view.getId() == R.id.computer_security_btn){
			requestExamList("activityTypeId","f419cb4a-965b-11e6-bef2-0050568a34f3");
		}else if(view.getId() == R.id.computer_multimedia_technology_btn){
			requestExamList("activityTypeId","f8c7d6dd-965b-11e6-bef2-0050568a34f3");
		}else if(view.getId() == R.id.computer_network_btn){
			requestExamList("activityTypeId","ff318cfa-965b-11e6-bef2-0050568a34f3");
		}else if(view.getId() == R.id.word_processing_btn){
			requestExamList("activityTypeId","03e423d6-965c-11e6-bef2-0050568a34f3");
		}else if(view.getId() == R.id.powerpoint_btn){
			requestExamList("activityTypeId","0842fe6b-965c-11e6-bef2-0050568a34f3");
		}else if(view.getId() == R.id.computer_simulation_test_lin){
			Intent intent = new Intent(ExamActivity.this,ExamArrangeActivity.class);
			// "1" matches the equals("1") test in ExamArrangeActivity and selects the computer
			// activity type there.
			intent.putExtra("simulation_test", "1");
			startActivity(intent);
		}else if(view.getId() == R.id.outlook_btn){
			// The outlook branch comes last but could go anywhere, because the ids compared in
			// this chain are all different.
			requestExamList("activityTypeId","737ce694-965b-11e6-bef2-0050568a34f3");
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_exam_main);
	// Six visibility flags go to the base class header; their meaning is set by
	// SubFragmentActivity.
	setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE,
			View.GONE, View.GONE);
	setTitleRes(R.string.exam);
	// initViews runs last, after the content view and header are ready.
	initViews();
	}
	
	/**
	 * A field initializer runs while the object is constructed, before onCreate, so the handler
	 * exists before any request can name it.
	 */
	private Handler handler = new ExamListHandler(this);

}
