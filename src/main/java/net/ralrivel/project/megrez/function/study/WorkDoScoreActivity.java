/*
 * Shows the answer report after an exam. From the intent it reads the graded questions grouped in
 * a map serialized as JSON, the flat question list, and the exam name and time. It counts right,
 * wrong and unanswered questions and fills the summary texts and an expandable list of groups. The
 * two buttons open WorkDoExamParseActivity with either only the wrong questions or the whole list,
 * marked as containing user answers.
 */
package net.ralrivel.project.megrez.function.study;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.dictionary.ParseTypeEnum;
import net.ralrivel.project.megrez.entity.PaperOptionEntity;
import net.ralrivel.project.megrez.entity.PaperQuestionEntity;
import net.ralrivel.project.megrez.function.study.adapter.ScoreGroupAdapter;
import net.ralrivel.project.megrez.function.study.util.PaperQuestions;
import net.ralrivel.project.megrezlib.util.JsonUtils;

public class WorkDoScoreActivity extends SubFragmentActivity implements View.OnClickListener{
	/** 试题map */
	private HashMap<String, List<PaperQuestionEntity>> myQuestionMap;
	/** 列表 */
	private ArrayList<PaperQuestionEntity> questionList;
	/** adapter适配器 */
	private ScoreGroupAdapter adapter;
	/** 答题报告展示列表 */
	private ExpandableListView expandableList;
	/** 题目的总数 */
	private TextView totalView;
	/** 答案正确的题目数量 */
	private TextView trueCountView;
	/** 答案错误的题目数量 */
	private TextView falseCountView;
	/** 未做答案的题目数量 */
	private TextView noAnswerView;
	/** 考试名称显示 */
	private TextView examTypeView;
	/** 考试名称 */
	private String examName;
	/** 考试用时 */
	private TextView useTimeView;
	/** 考试结束时间 */
	private TextView endTimeView;
	/** 正确率 */
	private TextView truePercentView;
	/** 左边题目的总数 */
	private TextView totalBigView;
	/** 错题解析按钮、全部解析按钮 */
	private Button falseParseButton;
	private Button allParseButton;
	
	private String examTime;
	
	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_work_do_score);
		this.setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE,
				View.VISIBLE, View.GONE, View.GONE);
		this.setTitleText("答题报告");
		
		// 获取所有的试题
		Intent intent = getIntent();
		// The map arrives as JSON text and is read with QuestionMapTypeToken; the list arrives as
		// a Serializable extra. The two are used separately: the counts come from the map, and the
		// analysis screens get the list.
		myQuestionMap = JsonUtils.fromJson(
				intent.getStringExtra("questionMap"), new QuestionMapTypeToken(this));
		questionList = (ArrayList<PaperQuestionEntity>) intent
				.getSerializableExtra("paperQuestionList");
		examName = intent.getStringExtra("name");
		examTime = intent.getStringExtra("time");
		// bindViews needs myQuestionMap to be non-null, since it copies the map's entries.
		bindViews();
	}

	/**
	 * 给TextView设置值
	 */
	private void bindViews() {
		totalView = (TextView) this.findViewById(R.id.topic_total);
		trueCountView = (TextView) this.findViewById(R.id.true_number);
		falseCountView = (TextView) this.findViewById(R.id.flase_number);
		noAnswerView = (TextView) this.findViewById(R.id.no_answer);
		endTimeView = (TextView) this.findViewById(R.id.exam_end_time);
		totalBigView = (TextView) this.findViewById(R.id.topic_total_big);
		truePercentView = (TextView) this.findViewById(R.id.true_percent);
		examTypeView = (TextView) this.findViewById(R.id.exam_type);
		useTimeView = (TextView) this.findViewById(R.id.use_time);
		falseParseButton = (Button) findViewById(R.id.flase_parse);
		allParseButton = (Button) findViewById(R.id.all_parse);
		noAnswerView = (TextView) findViewById(R.id.no_answer);
		falseParseButton.setOnClickListener(this);
		allParseButton.setOnClickListener(this);
		expandableList = (ExpandableListView) this
				.findViewById(R.id.expandablelistview);
		// Entries keep the map's iteration order and are handed as they are to ScoreGroupAdapter.
		List<Map.Entry<String, List<PaperQuestionEntity>>> infoIds = new ArrayList<Map.Entry<String, List<PaperQuestionEntity>>>(
				myQuestionMap.entrySet());
		int total = 0;

		// 计算正确题和未作答题的数量
		int falsenumber = 0;
		int correctnumber = 0;
		for (Map.Entry<String, List<PaperQuestionEntity>> entry : infoIds) {
			List<PaperQuestionEntity> list = entry.getValue();
			// Null or empty groups are skipped and add nothing to the total.
			if (list == null || list.isEmpty()) {
				continue;
			}

			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).isRight() == true) {
					correctnumber++;
				} else {
					// A question not marked right counts as unanswered only if none of its options
					// is checked. A question with null or empty options is therefore counted as
					// unanswered whenever it is not right.
					boolean iscurrent = false;
					PaperQuestionEntity paperQuestionEntity = list.get(i);
					List<PaperOptionEntity> options = paperQuestionEntity.getOptions();
					if(options!=null&&!options.isEmpty()){
					for (int j = 0; j < options.size(); j++) {
						if (paperQuestionEntity.getOptions().get(j)
								.isChecked()) {
							iscurrent = true;
							break;
						}
					}
					}
					if (!iscurrent) {
						falsenumber++;
					}
				}
			}
			// total sums the sizes of the non-empty groups, so it counts every question, whether
			// right or not.
			total = total + list.size();
		}
		// 设置adapter
		adapter = new ScoreGroupAdapter(this, infoIds);
		totalView.setText(String.valueOf(total));
		trueCountView.setText(String.valueOf(correctnumber));
		// Wrong is derived as total minus right minus unanswered: with 10 questions, 6 right and 1
		// unanswered, 3 are shown as wrong.
		falseCountView.setText(String.valueOf(total - correctnumber
				- falsenumber));
		totalBigView.setText(String.valueOf(total) + "道");
		// Integer percentage rounded down, with 0 when there are no questions; 2 right out of 3
		// gives 66%.
		truePercentView.setText(String.valueOf(total == 0 ? 0 : correctnumber * 100 / total)
				+ "%");
		examTypeView.setText(examName);
		noAnswerView.setText(String.valueOf(falsenumber));
		useTimeView.setText(examTime);

		expandableList.setAdapter(adapter);
		expandableList.setGroupIndicator(null);
		// The end time shown is the moment the report was built, not a value from the intent.
		endTimeView.setText(this.formatCurrentTime());
	}

	/**
	 * 得到当前的时间然后以一定的格式显示
	 */
	private String formatCurrentTime() {
		Date date = new Date();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		String strDate = simpleDateFormat.format(date);
		return strDate;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// 错题解析
		case R.id.flase_parse: {
			// 跳转页面
			Log.e("TAG", "跳转页面");
			// Only this button filters the list; all_parse passes the received list unchanged.
			ArrayList<PaperQuestionEntity> listWrongQuestion = PaperQuestions.filterWrongQuestions(questionList);
			startParseActivity(listWrongQuestion, ParseTypeEnum.Error.getValue());
		}
			break;
		// 全部解析
		case R.id.all_parse:
			// 跳转页面
			startParseActivity(questionList, ParseTypeEnum.All.getValue());
			break;
		default:
			break;
		}
	}
	
	/**
	 * Both buttons open WorkDoExamParseActivity with isContainUserAnswer set to true; there,
	 * parseType only decides the header label.
	 */
	private void startParseActivity(ArrayList<PaperQuestionEntity> questionList,int parseTypeValue){
		Intent intent = new Intent(WorkDoScoreActivity.this, WorkDoExamParseActivity.class);
		intent.putExtra("paperQuestionList",questionList);
		intent.putExtra("isContainUserAnswer",true);
		intent.putExtra("parseType", parseTypeValue);
		WorkDoScoreActivity.this.startActivity(intent);
	}
}
