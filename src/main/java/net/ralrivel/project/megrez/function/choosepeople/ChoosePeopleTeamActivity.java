/*
 * Shows the current user's study groups as a checkable list and returns the chosen groups to the
 * caller. onCreate reads an incoming ChoosePeopleResultEntity, or makes an empty one, into a
 * static field and then starts the team request. ChoosePeopleTeamHandler fills the list using that
 * static result, and TeamCheckListener feeds each tap back through changeSelection into
 * updateSelection. The confirm buttons put the result into an Intent with result code 1304 and
 * finish the activity.
 */
package net.ralrivel.project.megrez.function.choosepeople;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.entity.ChoosePeopleResultEntity;
import net.ralrivel.project.megrez.entity.CommonChooseEntity;
import net.ralrivel.project.megrez.entity.OrgsDataEntity;
import net.ralrivel.project.megrez.entity.TeamEntity;
import net.ralrivel.project.megrez.function.choosepeople.adapter.TeamAdapter;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

/**
 * 选择学习组
 */
public class ChoosePeopleTeamActivity extends SubFragmentActivity implements View.OnClickListener {
    //选择结果实体
    static ChoosePeopleResultEntity choosePeopleResult;
    /**
     * Created in onCreate. The handler attaches the TeamAdapter to it once data arrives.
     */
    RecyclerView recyclerView;
    //学习组列表适配器
    TeamAdapter teamAdapter;
    //已选择人数
    private int selectedCount = 0;
    //已选择人数文本
    private TextView numText;
    //学习组列表Handler
    private Handler handler = new ChoosePeopleTeamHandler(this);

    //供 TeamCheckListener 调用
    static void changeSelection(ChoosePeopleTeamActivity activity, boolean isAdd, CommonChooseEntity commonChooseEntity) {
        // This static entry point lets TeamCheckListener, which only holds the handler, reach the
        // private updateSelection.
        activity.updateSelection(isAdd, commonChooseEntity);
    }

    //选择或取消学习组，重新统计人数
    private void updateSelection(boolean isAdd, CommonChooseEntity commonChooseEntity) {
        // A null team list is replaced with a new one, and setTeams writes it back so that the
        // first add is kept in the result.
        ArrayList<TeamEntity> teamEntities = choosePeopleResult.getTeams();
        if (teamEntities == null) {
            teamEntities = new ArrayList<>();
        }
        // A team is added only if absent and removed only if present, using equals, so a repeated
        // tap with the same flag leaves the list unchanged.
        if (isAdd && !teamEntities.contains(commonChooseEntity)) {
            // The cast expects a TeamEntity, which is what TeamCheckListener passes.
            teamEntities.add((TeamEntity)commonChooseEntity);
        }
        if (!isAdd && teamEntities.contains(commonChooseEntity)) {
            teamEntities.remove(commonChooseEntity);
        }
        choosePeopleResult.setTeams(teamEntities);
        // The count is rebuilt from scratch as the sum of userCount over all selected teams. For
        // example, teams of 4 and 6 give 10. The handler copies userCount from memberCount.
        selectedCount = 0;
        if (teamEntities != null && !teamEntities.isEmpty()) {
            for (TeamEntity teamEntity : teamEntities) {
                selectedCount += teamEntity.getUserCount();
            }
        }
        numText.setText("已选择" + selectedCount + "人");
    }
    //加载学习组数据
    private void requestTeams() {
        // The dialog is dismissed by ChoosePeopleTeamHandler when the reply arrives.
        LoadingDialog.showDefault(this);
        Map<String, String> params = new HashMap<String, String>();
        if (sessionManager.getCurrentUser() != null) {
            params.put("userId", sessionManager.getCurrentUser().getUserId());//当前用户ID
            // 589864 is the code the handler matches in arg1. The reply is parsed as
            // OrgsDataEntity, and its team list is read.
            HttpRequestHelper.request(ApiMethods.MY_TEAMS, AppConstants.apiVersion, params, handler, 589864, OrgsDataEntity.class);
        }
    }

    //点击事件
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // The text button and the image button both confirm and return the same result.
            case R.id.base_header_right_btn:
            case R.id.base_header_right_image_btn:
                Intent intent = new Intent();
                intent.putExtra("choosePeopleResultEntity", choosePeopleResult);
                // The caller receives result code 1304 with the static result object. That object
                // includes teams passed in that were never unticked.
                setResult(1304, intent);
                finish();
                break;
        }
    }

    //创建页面
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_choose_people_team, null);
        setContentView(view);

        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
        rightImageButton.setImageResource(R.mipmap.blue_sure);
        rightButton.setText("确定");
        rightImageButton.setOnClickListener(this);
        titleText.setText("选择学习组");

        recyclerView = (RecyclerView) findViewById(R.id.activity_choose_people_team_RecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        numText = (TextView) findViewById(R.id.activity_choose_people_team_num_txt);
        // An incoming result keeps earlier teams selected. Without one, an empty result is created
        // so that getTeams can be called safely by the handler and updateSelection.
        choosePeopleResult = (ChoosePeopleResultEntity) getIntent().getSerializableExtra("choosePeopleResultEntity");
        if (null == choosePeopleResult)
            choosePeopleResult = new ChoosePeopleResultEntity();
        // The request is sent last, after numText and the static result are set, because the reply
        // and later taps use both.
        requestTeams();
    }
}
