package net.ralrivel.project.megrez.function.educational;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chatuidemo.domain.User;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.entity.CourseInfoListEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

/**
 * 教学计划
 */
public class MyTeachingPlanActivity extends SubFragmentActivity {

    /**
     * 学期列表
     */
    ListView listView;
    /**
     * 毕业总学分
     */
    TextView creditsText;
    /**
     * 专业
     */
    TextView specialtyText;
    /**
     * 层次
     */
    TextView levelText;
    /**
     * 批次
     */
    TextView batchText;
    /**
     * 教学计划内容
     */
    View emptyLayout;
    /**
     * 无数据提示
     */
    View noDataView;

    private Handler planHandler = new TeachingPlanHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_teaching_plan);
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
        setTitleText("教学计划");
        initViews();
        requestTeachingPlan();
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.my_plan_semester_lv);
        creditsText = (TextView) findViewById(R.id.my_plan_total_credits_txt);
        specialtyText = (TextView) findViewById(R.id.my_plan_specialty_txt);
        levelText = (TextView) findViewById(R.id.my_plan_level_txt);
        batchText = (TextView) findViewById(R.id.my_plan_batch_txt);
        emptyLayout = findViewById(R.id.my_plan_content_lin);
        noDataView = findViewById(R.id.my_plan_no_data_lin);
    }

    /**
     * 请求教学计划，结果由planHandler以589897处理
     */
    private void requestTeachingPlan() {
        User user = UserSession.getInstance().getCurrentUser();
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", user.getLoginUsername());
        LoadingDialog.showDefault(this);
        HttpRequestHelper.request(ApiMethods.studyFindCourseSchedule, AppConstants.apiVersion, params,
                planHandler, 589897, new TypeToken<CourseInfoListEntity>() {
                });
    }
}
