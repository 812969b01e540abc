/*
 * Lists the arrangements of one simulation test and opens the chosen one for answering. onCreate
 * reads the "simulation_test" extra, then requestArrangements builds the query: "1" asks for one
 * activity type, and any other value asks for another and also sends the user id as
 * resourcePackageId. The reply goes to ExamArrangeHandler under message id 0x90070.
 * showArrangeList attaches the adapter and the item listener, and onItemClick reads
 * arrangementList by the tapped position and starts WorkDoActivity.
 */
package net.ralrivel.project.megrez.function.study;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.HashMap;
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

public class ExamArrangeActivity extends SubFragmentActivity implements AdapterView.OnItemClickListener{
	
	ListView listView;
	OtsExamListEntity examList;
	List<OtsArrangementEntity> arrangementList;
	
	private String simulationTest;
	
	private void requestArrangements() {
		Map<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("userId",UserSession.getInstance().getCurrentUser().getUserId());
		dataMap.put("roleType", String.valueOf(UserSession.getInstance().getCurrentUser().getRoleCode()));
		dataMap.put("order", "asc");	
		// simulationTest must be set first; if the intent had no "simulation_test" extra it is
		// null and equals throws here.
		if(simulationTest.equals("1")){
			dataMap.put("activityTypeId", "d5a6b154-966d-11e6-bef2-0050568a34f3");
		}else{
			dataMap.put("activityTypeId", "250a958c-0b68-495a-8440-53178622b61f");
			dataMap.put("resourcePackageId",UserSession.getInstance().getCurrentUser().getUserId());
		}
		dataMap.put("pageNo", "1");
		// Page 1 with a page size of 10000, in ascending order, so the whole list comes back in
		// one reply.
		dataMap.put("pageSize", "10000");
		LoadingDialog.showDefault(ExamArrangeActivity.this);
		HttpRequestHelper.request(ApiMethods.examListApi, AppConstants.apiVersion,dataMap, handler, 0x90070,OtsExamListEntity.class);
		
		
	}
	
	/**
	 * Package-private and not called inside this class. The adapter gets this activity twice, as
	 * ExamArrangeActivity.this and as this, which are the same object.
	 */
	final void showArrangeList(){
		listView = (ListView)this.findViewById(android.R.id.list);
		listView.setAdapter(new ExamArrangeActivityAdapter(ExamArrangeActivity.this,this));
		listView.setOnItemClickListener(this);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_exam_arrange);
	setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE,
			View.GONE, View.GONE);
	setTitleRes(R.string.exam_title);
	// Read before requestArrangements, which branches on it.
	simulationTest = getIntent().getStringExtra("simulation_test");
	requestArrangements();
	}

	private Handler handler = new ExamArrangeHandler(this);

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// arrangementList must already hold the loaded entries and match the list rows, or this
		// get throws. The started screen gets the entry id, the user id as package id, paper type
		// 1 and the entry name.
		OtsArrangementEntity arrangeEntity = arrangementList.get(position);
		Intent intent = new Intent(ExamArrangeActivity.this, WorkDoActivity.class);
		intent.putExtra("resourceId", arrangeEntity.getId());
		intent.putExtra("resourcePackageId", UserSession.getInstance().getCurrentUser().getUserId());//传递个人ID
		intent.putExtra("testPaperType", 1);
		intent.putExtra("name", arrangeEntity.getName());
		startActivity(intent);
		
	}

}
