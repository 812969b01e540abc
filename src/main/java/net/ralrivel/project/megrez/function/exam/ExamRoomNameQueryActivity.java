package net.ralrivel.project.megrez.function.exam;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.easemob.chatuidemo.domain.User;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.entity.ExamSearchEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

/**
 * 考场查询（查询开始时间及入口）
 */
public class ExamRoomNameQueryActivity extends SubFragmentActivity implements View.OnClickListener {

    View noDataLayout;
    View contentLayout;
    // 考试批次
    TextView examBatchView;
    TextView timeLabelView;
    TextView hourView;
    TextView minuteView;
    TextView yearView;
    TextView monthView;
    TextView dayView;
    View beginTimeBackgroundView;
    // 开始查询
    TextView queryButton;

    private Handler searchHandler = new ExamSearchHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_room_name_query);
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE,
                View.GONE, View.GONE);
        setTitleText("考场查询");
        initViews();
        requestQueryTime();
    }

    private void initViews() {
        noDataLayout = findViewById(R.id.exam_query_no_data_lin);
        contentLayout = findViewById(R.id.exam_query_content_lin);
        examBatchView = (TextView) findViewById(R.id.exam_batch_txt);
        timeLabelView = (TextView) findViewById(R.id.query_time_label_txt);
        hourView = (TextView) findViewById(R.id.begin_hour_txt);
        minuteView = (TextView) findViewById(R.id.begin_minute_txt);
        yearView = (TextView) findViewById(R.id.begin_year_txt);
        monthView = (TextView) findViewById(R.id.begin_month_txt);
        dayView = (TextView) findViewById(R.id.begin_day_txt);
        beginTimeBackgroundView = findViewById(R.id.begin_time_bg);
        queryButton = (TextView) findViewById(R.id.query_button);
    }

    /**
     * 请求考场查询开始时间，结果由searchHandler以589938处理
     */
    private void requestQueryTime() {
        User user = UserSession.getInstance().getCurrentUser();
        Map<String, String> params = new HashMap<String, String>();
        params.put("userName", user.getUsername());
        LoadingDialog.showDefault(this);
        HttpRequestHelper.request(ApiMethods.examRoomPreview, AppConstants.apiVersion, params,
                searchHandler, 589938, new TypeToken<ExamSearchEntity>() {
                });
    }

    /**
     * 把"yyyy-MM-dd HH:mm:ss"格式的时间转为Calendar
     */
    final Calendar parseCalendar(String time) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // 开始查询：进入我的考试
            case R.id.query_button:
                startActivity(new Intent(this, MyExamActivity.class));
                break;
            default:
                break;
        }
    }
}
