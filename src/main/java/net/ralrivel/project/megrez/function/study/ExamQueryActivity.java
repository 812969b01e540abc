/*
 * Loads the user's exam scores into a list screen. onCreate sets the layout, header and title,
 * then initViewsAndLoad looks up the list and the no-data panel and sends one request that carries
 * only the user id. The list view, adapter and no-data panel are package-private, so
 * ExamQueryHandler, in the same package, can reach them; this class never creates the adapter.
 */
package net.ralrivel.project.megrez.function.study;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.easemob.chatuidemo.domain.User;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.entity.ExamQueryListEntity;
import net.ralrivel.project.megrez.function.study.adapter.ExamQueryAdapter;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

public class ExamQueryActivity extends SubFragmentActivity {

	ListView listView;
	ExamQueryAdapter adapter;
	LinearLayout noDataLayout4;

	/**
	 * Looks up the list views and requests the scores. Replies go to handler with message id
	 * 0x90082 and are parsed as ExamQueryListEntity.
	 */
	public void initViewsAndLoad() {
		listView = (ListView) findViewById(R.id.exam_query_lv);
		noDataLayout4 = (LinearLayout) findViewById(R.id.exam_query_no_data_lin);
		
		// Needs a signed-in user: a null here would throw at getUserId, after the loading dialog
		// is already shown.
		User user = UserSession.getInstance().getCurrentUser();
		Map<String, String> dataMap = new HashMap<String, String>();
		// The dialog is raised before the request, so it covers the wait; this class never
		// dismisses it.
		LoadingDialog.showDefault(ExamQueryActivity.this);
		dataMap.put("userId", user.getUserId());
		HttpRequestHelper.request(ApiMethods.examQueryApi, AppConstants.apiVersion, dataMap, handler, 0x90082,
				ExamQueryListEntity.class);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before the lookups in initViewsAndLoad, because findViewById
		// needs it.
		setContentWithOptions(R.layout.activity_exam_query, false, false);
		setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
		setTitleText("统考成绩查询");
		initViewsAndLoad();
	}
	
	/**
	 * Created during construction, so it exists before onCreate sends the request.
	 */
	private Handler handler = new ExamQueryHandler(this);

}
