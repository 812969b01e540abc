/*
 * Loads the user's study groups through a studyGroupList request. The request carries the session
 * user's id, is parsed as StudyTeamEntity and is delivered to the StudyGroupHandler field, which
 * is bound to this activity. onCreate looks up the list and the empty-state text view. There is no
 * reload in onResume, so the data is fetched once for each creation of the activity.
 */
package net.ralrivel.project.megrez.function.team;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.entity.StudyTeamEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

/**
 * 学习组
 */
public class ActivityStudyGroup extends SubFragmentActivity {
    ListView groupListView;
    StudyTeamEntity studyTeam;
    private TextView emptyText;
    private Handler handler = new StudyGroupHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_group);
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
        setTitleText("学习组");

        groupListView = (ListView) findViewById(R.id.lv_study_group);
        emptyText = (TextView) findViewById(R.id.no_study_group_data);

        // userId stays null when there is no session manager or current user. The request is still
        // sent, with a null value under "userId".
        String userId = null;
        if (sessionManager != null && sessionManager.getCurrentUser() != null) {
            userId = sessionManager.getCurrentUser().getUserId();
        }

        LoadingDialog.showMessage(this, getString(R.string.common_loading_dialog));

        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", userId);
        LoadingDialog.showMessage(this, getString(R.string.common_loading_dialog));
        // Uses the same request code and result class as ActivityTeamDetail's organization
        // request, but a different endpoint and handler.
        HttpRequestHelper.request(ApiMethods.studyGroupList, AppConstants.apiVersion, map, handler,
                589847, StudyTeamEntity.class);
    }

}
