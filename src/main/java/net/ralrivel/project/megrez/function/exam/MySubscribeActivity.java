package net.ralrivel.project.megrez.function.exam;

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
import net.ralrivel.project.megrez.entity.ExamSubscribeEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.function.exam.adapter.ExamSubscribeGroupAdapter;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

/**
 * 我的考试预约（日期 → 场次 → 科目）
 */
public class MySubscribeActivity extends SubFragmentActivity {

    View noDataLayout;
    // 小贴士
    View tipsLayout;
    ListView subscribeListView;
    ExamSubscribeGroupAdapter subscribeAdapter;
    TextView examBatchCodeView;
    TextView returnMessageView;
    /**
     * 预约状态，由ExamSubscribeBeginActivity传入
     */
    String stateStr;

    private Handler subscribeHandler = new MySubscribeHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_subscribe);
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE,
                View.GONE, View.GONE);
        setTitleText("考试预约");
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 每次回到本页都重新加载，预约或取消之后的状态随之更新
        requestMySubscriptions();
    }

    private void initViews() {
        noDataLayout = findViewById(R.id.my_subscribe_no_data_lin);
        tipsLayout = findViewById(R.id.my_subscribe_tips_lin);
        subscribeListView = (ListView) findViewById(R.id.my_subscribe_lv);
        examBatchCodeView = (TextView) findViewById(R.id.exam_batch_code_txt);
        returnMessageView = (TextView) findViewById(R.id.return_message_txt);
    }

    private void requestMySubscriptions() {
        User user = UserSession.getInstance().getCurrentUser();
        Map<String, String> params = new HashMap<String, String>();
        params.put("userName", user.getUsername());
        LoadingDialog.showDefault(this);
        HttpRequestHelper.request(ApiMethods.examArrangeList, AppConstants.apiVersion, params,
                subscribeHandler, 589926, new TypeToken<ExamSubscribeEntity>() {
                });
    }
}
