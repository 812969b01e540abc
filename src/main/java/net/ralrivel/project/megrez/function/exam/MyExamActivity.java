package net.ralrivel.project.megrez.function.exam;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chatuidemo.domain.User;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.function.exam.adapter.MyExamAdapter;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

/**
 * 我的考试（按日期列出考场安排）
 */
public class MyExamActivity extends SubFragmentActivity {

    View noDataLayout;
    // 考试批次与考点
    View examInfoLayout;
    ListView examListView;
    MyExamAdapter examAdapter;
    TextView examBatchCodeView;
    TextView examPlaceAddressView;

    private Handler examHandler = new MyExamHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_exam);
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE,
                View.GONE, View.GONE);
        setTitleText("我的考试");
        initViews();
        requestMyExams();
    }

    private void initViews() {
        noDataLayout = findViewById(R.id.my_exam_no_data_lin);
        examInfoLayout = findViewById(R.id.my_exam_info_lin);
        examListView = (ListView) findViewById(R.id.my_exam_lv);
        examBatchCodeView = (TextView) findViewById(R.id.exam_batch_code_txt);
        examPlaceAddressView = (TextView) findViewById(R.id.exam_place_address_txt);
    }

    /**
     * 请求我的考场列表，结果由examHandler以589925处理
     */
    private void requestMyExams() {
        User user = UserSession.getInstance().getCurrentUser();
        Map<String, String> params = new HashMap<String, String>();
        params.put("userName", user.getUsername());
        LoadingDialog.showDefault(this);
        HttpRequestHelper.request(ApiMethods.examRoomList, AppConstants.apiVersion, params,
                examHandler, 589925, new MyExamTypeToken(this));
    }
}
