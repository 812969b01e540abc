/*
 * Fragment form of the arrangement list: it inflates the same list layout once, sends one request
 * and opens WorkDoActivity for the tapped entry. The request carries only userId and roleType,
 * with no order, paging or activity type. The reply goes to ExamArrangeFragmentHandler under
 * message id 0x90070. The root view is cached in rootView, so a later onCreateView returns the
 * same view and does not request again.
 */
package net.ralrivel.project.megrez.function.study;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.BaseFragment;
import net.ralrivel.project.megrez.entity.OtsArrangementEntity;
import net.ralrivel.project.megrez.entity.OtsExamListEntity;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

public class ExamArrangeFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	
	
	/**
	 * Package-private, so ExamArrangeFragmentHandler, in the same package, can reach the list and
	 * its data.
	 */
	ListView listView;
	OtsExamListEntity examList;
	List<OtsArrangementEntity> arrangementList;
	View rootView;
	
	private void loadArrangements(){
		Map<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("userId",UserSession.getInstance().getCurrentUser().getUserId());
		dataMap.put("roleType", String.valueOf(UserSession.getInstance().getCurrentUser().getRoleCode()));
		// Runs from onCreateView, when the fragment is attached, so getActivity gives the host
		// here.
		LoadingDialog.showDefault(getActivity());
		HttpRequestHelper.request(ApiMethods.examListApi, AppConstants.apiVersion,dataMap, handler, 0x90070,OtsExamListEntity.class);
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The header is hidden for this fragment, and the five visibility flags are still passed
        // to the base class.
        setHeaderShown(false);
        setHeaderVisibility(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
        setTitleRes(R.string.exam_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container the fragment shows no view; rootView stays null, so a later call with
        // a container still builds it and loads.
        if (container == null) {
            return null;
        }
        // Build and load only once; on later calls the cached view keeps its list and listener.
        if(rootView == null){
        rootView = View.inflate(getActivity(), R.layout.activity_exam_arrange, null);
        listView = (ListView) rootView.findViewById(android.R.id.list);
        // Only the click listener is set here; this fragment sets no adapter.
        listView.setOnItemClickListener(this);
        loadArrangements();
        }
        return rootView;
    }

	private Handler handler = new ExamArrangeFragmentHandler(this);

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Same rule as in the activity: arrangementList must be loaded and the position must be in
		// range.
		OtsArrangementEntity arrangeEntity = arrangementList.get(position);
		Intent intent = new Intent(getActivity(), WorkDoActivity.class);
		intent.putExtra("resourceId", arrangeEntity.getId());
		intent.putExtra("resourcePackageId", UserSession.getInstance().getCurrentUser().getUserId());//传递个人ID
		intent.putExtra("testPaperType", 1);
		intent.putExtra("name", arrangeEntity.getName());
		startActivity(intent);
		
	}
	
}
