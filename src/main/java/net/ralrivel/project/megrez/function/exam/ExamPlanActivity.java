package net.ralrivel.project.megrez.function.exam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.dictionary.ExamTypeEnum;

/**
 * 考试安排详情（由我的考试列表进入）
 */
public class ExamPlanActivity extends SubFragmentActivity {

    // 考试批次
    private TextView examBatchView;
    // 考点
    private TextView examPlaceView;
    // 科目
    private TextView subjectView;
    // 场次
    private TextView examNumberView;
    // 考试日期
    private TextView examDateView;
    // 考试时间
    private TextView examTimeView;
    // 考场名称
    private TextView roomNameView;
    // 座位号
    private TextView seatNumberView;
    // 考试方式
    private TextView examModeView;
    // 备注
    private TextView remarkView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_plan);
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE,
                View.GONE, View.GONE);
        setTitleText("考试安排");
        initViews();
        showExamPlan();
    }

    private void initViews() {
        examBatchView = (TextView) findViewById(R.id.exam_batch_txt);
        examPlaceView = (TextView) findViewById(R.id.exam_place_txt);
        subjectView = (TextView) findViewById(R.id.exam_subject);
        examNumberView = (TextView) findViewById(R.id.exam_number);
        examDateView = (TextView) findViewById(R.id.exam_date);
        examTimeView = (TextView) findViewById(R.id.exam_time);
        roomNameView = (TextView) findViewById(R.id.exam_room_name);
        seatNumberView = (TextView) findViewById(R.id.seat_number);
        examModeView = (TextView) findViewById(R.id.exam_mode);
        remarkView = (TextView) findViewById(R.id.remark);
    }

    /**
     * 用ExamRoomClickListener传入的内容填充界面
     */
    private void showExamPlan() {
        Intent intent = getIntent();
        examBatchView.setText(intent.getStringExtra("examBatch"));
        examPlaceView.setText(intent.getStringExtra("examPlaceName"));
        subjectView.setText(intent.getStringExtra("courseResourceName"));
        examNumberView.setText(intent.getStringExtra("examBoutName"));
        examDateView.setText(intent.getStringExtra("examDate"));
        examTimeView.setText(intent.getStringExtra("examStartAndEndTime"));
        roomNameView.setText(intent.getStringExtra("classRoomName"));
        seatNumberView.setText(intent.getStringExtra("seatNo"));
        String mode = intent.getStringExtra("examType");
        ExamTypeEnum typeEnum = mode == null ? null : ExamTypeEnum.fromCode(Integer.valueOf(mode));
        examModeView.setText(typeEnum != null ? typeEnum.getName() : mode);
        remarkView.setText(intent.getStringExtra("remark"));
    }
}
