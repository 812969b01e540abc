/*
 * Shows either a start panel or a result panel for one exam, chosen from intent extras, and routes
 * the three buttons. onCreate reads examState, score, retryTime and commitNum before initViews,
 * which fills the score, picks the panel and locks or unlocks resolve and retry. Start and retry
 * both go through startExam, which forwards four string extras to WorkDoActivity and closes this
 * screen. Resolve opens WorkDoParseActivity with the resource and package ids.
 */
package net.ralrivel.project.megrez.function.study;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.dictionary.ExamStateEnum;

public class ExamGuideActivity extends SubFragmentActivity implements View.OnClickListener {
	
	private int examState;
	private double score;
	private int retryTime;
	private int commitNum;
	private RelativeLayout startParent;
	private RelativeLayout resultParent;
	private TextView scoreText;
	private TextView scoreRuleText;
	private Button resolveBtn;
	private Button retryBtn;
	private Button startBtn;
	/**
	 * Holds this activity for use as the Context in onClick; it is set in onCreate before any
	 * click can arrive.
	 */
	private ExamGuideActivity activity;
	
	
	
	
	private void initViews() {
		startParent = (RelativeLayout) findViewById(R.id.exam_start_parent);
		startBtn = (Button) findViewById(R.id.exam_start_do_btn);
		startBtn.setOnClickListener(this);
		resultParent = (RelativeLayout) findViewById(R.id.exam_result_parent);
		scoreText = (TextView) findViewById(R.id.exam_score);
		scoreRuleText = (TextView) findViewById(R.id.exam_score_rule);
		resolveBtn = (Button) findViewById(R.id.exam_result_resolve_btn);
		resolveBtn.setOnClickListener(this);
		retryBtn = (Button) findViewById(R.id.exam_result_retry_btn);
		retryBtn.setOnClickListener(this);
		
		//填充数据
		scoreText.setText(String.valueOf((int)score));
		
		//布局切换
		startParent.setVisibility(View.VISIBLE);
		// The start panel shows only for the UnFinished state and the result panel for UnComments
		// or Comments; a state that matches none of these hides both panels.
		startParent.setVisibility(examState == ExamStateEnum.UnFinished.getValue()?View.VISIBLE:View.GONE);
		resultParent.setVisibility(examState == ExamStateEnum.UnComments.getValue() || examState == ExamStateEnum.Comments.getValue()?View.VISIBLE:View.GONE);
		
		//按钮是否可点击
		scoreRuleText.setText(getString(R.string.study_work_exam_score_rule));
		// Locked when at least one retry is allowed and the submissions have reached it. Example:
		// retryTime 3 and commitNum 3 locks both buttons; commitNum 2 leaves them open; retryTime
		// 0 never locks, whatever commitNum is.
		boolean enetble =( (retryTime > 0) && (retryTime == commitNum)) ? true:false;
		resolveBtn.setTextColor(enetble?getResources().getColor(R.color.gray):getResources().getColor(R.color.main_color));
		// setOnClickListener already made the buttons clickable, so setClickable must come after
		// it or the lock would be undone. Locked buttons also turn gray, open ones use the main
		// color.
		resolveBtn.setClickable(!enetble);
		retryBtn.setTextColor(enetble?getResources().getColor(R.color.gray):getResources().getColor(R.color.main_color));
		retryBtn.setClickable(!enetble);
	}
	
	/**
	 * Extras missing from this screen's intent are passed on as null.
	 */
	private void startExam(){
		Intent intent = new Intent(ExamGuideActivity.this, WorkDoActivity.class);
		intent.putExtra("resourceId", getIntent().getStringExtra("resourceId"));
		intent.putExtra("resourcePackageId", getIntent().getStringExtra("resourcePackageId"));
		intent.putExtra("courseVersionId", getIntent().getStringExtra("courseVersionId"));
		intent.putExtra("examId", getIntent().getStringExtra("examId"));
		startActivity(intent);
		// finish() takes the guide off the back stack, so going back from the exam does not return
		// here.
		finish();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Three separate ifs rather than else-if; the ids differ, so at most one of them runs per
		// click.
		if(v.getId() == R.id.exam_start_do_btn){
			startExam();
		}
		if(v.getId() == R.id.exam_result_resolve_btn){
			Intent intent = new Intent(activity, WorkDoParseActivity.class);
			intent.putExtra("resourceId", getIntent().getStringExtra("resourceId"));
			intent.putExtra("resourcePackageId", getIntent().getStringExtra("resourcePackageId"));
			startActivity(intent);
		}
		if(v.getId() == R.id.exam_result_retry_btn){
			startExam();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentWithOptions(R.layout.activity_exam_guide, true, false);
		setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
		setTitleText("作业");
		// A missing examState extra defaults to 0, and the extra counts default to 0. These must
		// be read before initViews uses them.
		examState = getIntent().getIntExtra("examState", 0);
		score = getIntent().getDoubleExtra("score", 0);
		retryTime = getIntent().getIntExtra("retryTime", 0);
		commitNum = getIntent().getIntExtra("commitNum", 0);
		activity = this;
		initViews();
	}
}
