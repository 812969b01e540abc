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
import net.ralrivel.project.megrez.entity.ExamSubscribeNoticeEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

/**
 * 考试预约（预约时间段及入口）
 */
public class ExamSubscribeBeginActivity extends SubFragmentActivity implements View.OnClickListener {

    // 无数据提示
    View noDataLayout;
    // 预约时间内容
    View contentLayout;
    // 考试批次
    TextView examBatchView;
    // 预约时间标题
    TextView timeLabelView;
    TextView beginHourView;
    TextView beginMinuteView;
    TextView beginYearView;
    TextView beginMonthView;
    TextView beginDayView;
    TextView endHourView;
    TextView endMinuteView;
    TextView endYearView;
    TextView endMonthView;
    TextView endDayView;
    View beginTimeBackgroundView;
    View endTimeBackgroundView;
    View intervalView;
    // 开始预约/查询
    TextView subscribeButton;
    /**
     * 预约状态：1 可预约，2 未开始，3 已结束（只可查询）
     */
    String state;

    private Handler subscribeBeginHandler = new ExamSubscribeBeginHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_subscribe_begin);
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE,
                View.GONE, View.GONE);
        setTitleText("考试预约");
        initViews();
        requestSubscribePeriods();
    }

    private void initViews() {
        noDataLayout = findViewById(R.id.exam_subscribe_no_data_lin);
        contentLayout = findViewById(R.id.exam_subscribe_content_lin);
        examBatchView = (TextView) findViewById(R.id.exam_batch_txt);
        timeLabelView = (TextView) findViewById(R.id.subscribe_time_label_txt);
        beginHourView = (TextView) findViewById(R.id.begin_hour_txt);
        beginMinuteView = (TextView) findViewById(R.id.begin_minute_txt);
        beginYearView = (TextView) findViewById(R.id.begin_year_txt);
        beginMonthView = (TextView) findViewById(R.id.begin_month_txt);
        beginDayView = (TextView) findViewById(R.id.begin_day_txt);
        endHourView = (TextView) findViewById(R.id.end_hour_txt);
        endMinuteView = (TextView) findViewById(R.id.end_minute_txt);
        endYearView = (TextView) findViewById(R.id.end_year_txt);
        endMonthView = (TextView) findViewById(R.id.end_month_txt);
        endDayView = (TextView) findViewById(R.id.end_day_txt);
        beginTimeBackgroundView = findViewById(R.id.begin_time_bg);
        endTimeBackgroundView = findViewById(R.id.end_time_bg);
        intervalView = findViewById(R.id.interval_view);
        subscribeButton = (TextView) findViewById(R.id.subscribe_button);
    }

    /**
     * 请求预约时间段，结果由subscribeBeginHandler以589937处理
     */
    private void requestSubscribePeriods() {
        User user = UserSession.getInstance().getCurrentUser();
        Map<String, String> params = new HashMap<String, String>();
        params.put("userName", user.getUsername());
        LoadingDialog.showDefault(this);
        HttpRequestHelper.request(ApiMethods.examArrangeStep, AppConstants.apiVersion, params,
                subscribeBeginHandler, 589937, new TypeToken<ExamSubscribeNoticeEntity>() {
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
            // 开始预约或查询：进入我的预约列表，带上预约状态
            case R.id.subscribe_button:
                Intent intent = new Intent(this, MySubscribeActivity.class);
                intent.putExtra("stateStr", state);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
