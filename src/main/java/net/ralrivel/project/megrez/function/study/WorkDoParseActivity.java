/*
 * Shows the question analysis one question per ViewPager page, taking the questions from one of
 * two sources chosen by the isContainUserAnswer extra. With user answers, it reads a map of
 * questions grouped by question type and grades each choice, judgement and blank-filling question.
 * It then keeps all of them or only the wrong ones, depending on parseType, and builds the pager.
 * Otherwise it requests the paper from the server with resultHandler. showQuestions turns
 * questionList into pages and labels, and onClick serves the font-size popup and the cancel
 * button.
 */
package net.ralrivel.project.megrez.function.study;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.dictionary.ParseTypeEnum;
import net.ralrivel.project.megrez.dictionary.QuestionTypeEnum;
import net.ralrivel.project.megrez.entity.OtsAnswerPair;
import net.ralrivel.project.megrez.entity.OtsData;
import net.ralrivel.project.megrez.entity.PaperOptionEntity;
import net.ralrivel.project.megrez.entity.PaperQuestionEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.OptionLabels;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

public class WorkDoParseActivity extends SubFragmentActivity implements View.OnClickListener{
	// <editor-fold desc="字段">

	private RelativeLayout headerParent;
	private ImageButton cancelButton;
	private TextView headerTitle;
	private TextView fontSizeButton;
	TextView questionTypeView;
	TextView questionPageView;
	private ViewPager viewPager;

	private FontSizePopupWindow fontSizePopup;

	private QuestionParsePagerAdapter adapter;

	/** 总页数(即题目总数) */
	int pageCount;

	/** 题目列表 */
	List<PaperQuestionEntity> questionList = new ArrayList<PaperQuestionEntity>();
	
	OtsData examData;

	/** 存储多个Fragment实例，减少创建次数 */
	List<WorkDoBaseFragment> fragments;
	
	/**
	 * Starting text size; the popup offers 16, 19 and 22, so 18 is not among them.
	 */
	float fontSize = 18.0f;
	
	/**
	 * filterQuestions replaces this with the questionMap extra, so the empty LinkedHashMap remains
	 * only on the server path.
	 */
	private HashMap<Integer,List<PaperQuestionEntity>> questionMap = new LinkedHashMap<Integer,List<PaperQuestionEntity>>();
	
	private WorkDoParseActivity activity;
	
	private int parseType;
	
	int color;
	
	boolean containUserAnswer = false;

	// </editor-fold>

	// <editor-fold desc="生命周期">

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setFixedContentView(true, R.layout.activity_work_do_parse);
		
		Resources r = getResources();
		color = r.getColor(R.color.main_color);

		this.activity = this;
		
		this.parseType = getIntent().getIntExtra("parseType", ParseTypeEnum.All.getValue());
		this.containUserAnswer = getIntent().getBooleanExtra("isContainUserAnswer", false);
		
		initViews();

		// The two paths exclude each other: graded local data when answers came with the intent,
		// otherwise a server request for the paper.
		if (containUserAnswer) {
			filterQuestions();
		} else {
			requestData();
		}
	}

	// </editor-fold>

	// <editor-fold desc="初始化">

	/**
	 * 初始化各个控件
	 */
	private void initViews() {
		this.headerParent = (RelativeLayout) findViewById(R.id.work_do_parse_header_parent);
		
		this.cancelButton = (ImageButton) this
				.findViewById(R.id.work_do_parse_cancel_btn);
		this.cancelButton.setOnClickListener(this);

		this.headerTitle = (TextView) this
				.findViewById(R.id.work_do_parse_header_title);

		this.fontSizeButton = (TextView) this
				.findViewById(R.id.work_do_parse_font_size_btn);
		this.fontSizeButton.setOnClickListener(this);

		this.questionTypeView = (TextView) findViewById(R.id.work_do_parse_question_type);
		this.questionPageView = (TextView) findViewById(R.id.work_do_parse_question_page);

		this.viewPager = (ViewPager) this
				.findViewById(R.id.work_do_parse_viewPager);
		this.viewPager.setOnPageChangeListener(new ParsePageChangeListener(this));

		this.headerTitle.setText(ParseTypeEnum.parse(parseType).getLabel());
	}

	/**
	 * 从服务器获取试题数据
	 */
	private void requestData() {
		// The resource and package ids come from the intent and are null when absent; user id and
		// name come from the session, whose current user must exist.
		Map<String, String> params = new HashMap<String, String>();
		params.put("resourceId", this.getIntent().getStringExtra("resourceId"));
		params.put("userId", UserSession.getInstance().getCurrentUser().getUserId());
		params.put("userName", UserSession.getInstance().getCurrentUser().getUsername());
		params.put("resourcePackageId", this.getIntent().getStringExtra("resourcePackageId"));

		// The loading dialog is shown first; the request carries resultHandler, the code 589912
		// and OtsData.class.
		LoadingDialog.showDefault(this);
		HttpRequestHelper.request(ApiMethods.loadPaper,
				AppConstants.apiVersion, params, resultHandler,
				589912, OtsData.class);
	}

	/**
	 * 过滤题目
	 */
	private void filterQuestions() {
		// This needs the questionMap extra. Its entries are copied into a list so they can be
		// ordered with EntryKeyComparator2 before grading, and the pages then follow that group
		// order.
		questionMap = (HashMap<Integer, List<PaperQuestionEntity>>) getIntent().getSerializableExtra("questionMap");
		/**
		 * 以下3行代码用来将Map按Key来排序
		 */
		List<Map.Entry<Integer, List<PaperQuestionEntity>>> infoIds = new ArrayList<Map.Entry<Integer, List<PaperQuestionEntity>>>(
				questionMap.entrySet());
		 Collections.sort(infoIds, new EntryKeyComparator2(this));
		 /**
		  * 遍历所有题目，检查答案。过滤出错误题目(如果parseType为Error的话)
		  */
		for (Map.Entry<Integer, List<PaperQuestionEntity>> entry : infoIds) {
			// Only single-choice, multiple-choice, judgement and blank-filling groups are graded;
			// questions of any other type are never added and get no page.
			int questionType = entry.getKey();
			// This local shadows the field, which is why results are added through
			// WorkDoParseActivity.this.questionList.
			List<PaperQuestionEntity> questionList = entry.getValue();
			if (questionType == QuestionTypeEnum.SingleSelection.getValue() || questionType ==QuestionTypeEnum.MultiSelection.getValue()) {
				for(int i=0;i<questionList.size();i++){
					PaperQuestionEntity q = questionList.get(i);
					boolean correctly = true;
					// A choice question is right only when every option matches the solution.
					// Options whose label at the same position appears in the solution must be
					// checked, and all others must be unchecked. With three options and a solution
					// holding the first and third labels, checking those two is right; also
					// checking the second, or leaving one unchecked, is wrong.
					for (int j = 0; j < q.getOptions().size(); j++) {
						PaperOptionEntity option = q.getOptions().get(j);
						// 判断用户答案是否正确
						if (q.getSolution().contains(OptionLabels.LETTERS[j])) {
							if (!option.isChecked()) {
								correctly = false;
							}

						} else {
							if (option.isChecked()) {
								correctly = false;
							}
						}
					}
					// The result is stored on the question itself; in Error mode only wrong
					// questions are kept, otherwise every graded question is.
					q.setIsRight(correctly);
					if (parseType == ParseTypeEnum.Error.getValue()) {
						if (correctly == false) {
							WorkDoParseActivity.this.questionList.add(q);
						}
					} else {
						WorkDoParseActivity.this.questionList.add(q);
					}
				}
			}
			if (questionType == QuestionTypeEnum.Judgement.getValue()) {
				for(int i=0;i<questionList.size();i++){
					PaperQuestionEntity q = questionList.get(i);
					boolean correctly = true;
					// Judgement questions use the same option-by-option check as choice questions.
					for (int j = 0; j < q.getOptions().size(); j++) {
						PaperOptionEntity option = q.getOptions().get(j);
						// 判断用户答案是否正确
						if (q.getSolution().contains(OptionLabels.LETTERS[j])) {
							if (!option.isChecked()) {
								correctly = false;
							}

						} else {
							if (option.isChecked()) {
								correctly = false;
							}
						}
					}
					q.setIsRight(correctly);
					if (parseType == ParseTypeEnum.Error.getValue()) {
						if (correctly == false) {
							WorkDoParseActivity.this.questionList.add(q);
						}
					} else {
						WorkDoParseActivity.this.questionList.add(q);
					}
				}
			}
			if (questionType == QuestionTypeEnum.BlankFilling.getValue()) {
				for (int i = 0; i < questionList.size(); i++) {
					PaperQuestionEntity q = questionList.get(i);
					Map<Integer, String> userAnswerMap = q.getUserBlankFillingAnswer(); // 用户作答map
					List<OtsAnswerPair> answerList = q.getAnswerPairList(); // 正确答案list
					// Starts as wrong, so an unanswered blank-filling question, with a null or
					// empty answer map, counts as wrong.
					boolean correctly = false;
					if (userAnswerMap != null && !userAnswerMap.isEmpty()) {
						correctly = true;
						for (Map.Entry<Integer, String> answerEntry : userAnswerMap
								.entrySet()) {
							// Each user answer is compared with the answer pair whose id equals
							// the blank number as text, and it passes only if that pair's content
							// list holds the user's text. For example, answer 2 -> "x" against
							// pair "2" with contents ["x", "y"] passes; user answers with no
							// matching pair change nothing.
							for (OtsAnswerPair answerPair : answerList) {
								if (answerPair.getId().equals(
										String.valueOf(answerEntry.getKey()))) {
									// 判断用户答案是否正确
									if (!answerPair.getContentList().contains(
											answerEntry.getValue())) {
										correctly = false;
									}
								}
							}
						}
					}
					q.setIsRight(correctly);
					if (parseType == ParseTypeEnum.Error.getValue()) {
						if (correctly == false) {
							WorkDoParseActivity.this.questionList.add(q);
						}
					} else {
						WorkDoParseActivity.this.questionList.add(q);
					}
				}
			}
		}
		/** 初始化控件(总页数、分页控件) */
		showQuestions();
	}

	/**
	 * 初始化总页数和分页控件
	 */
	final void showQuestions() {
		// An empty result, such as Error mode with no wrong answers, sets no adapter and leaves
		// the page labels unchanged.
		if(questionList != null && !questionList.isEmpty()) {
			this.pageCount = this.questionList.size();
			this.fragments = new ArrayList<WorkDoBaseFragment>(this.pageCount);
			for (int i = 0; i < this.pageCount; i++) {
				// Each question gets its page index, and fragments gets one null slot per page.
				this.questionList.get(i).setIndex(i);
				this.fragments.add(null);
			}
			this.adapter = new QuestionParsePagerAdapter(this,
					getSupportFragmentManager());
			this.viewPager.setAdapter(this.adapter);
			// The type label comes from QuestionTypeEnum for the first question; for 8 pages the
			// page label reads 1/8, with the 1 in the main colour.
			this.questionTypeView.setText(QuestionTypeEnum.parse(questionList.get(0).getQuestionType()).getLabel());
			this.questionPageView.setText(Html.fromHtml("<font color=\"" + color
					+ "\">1</font>" + "/" + this.pageCount));
		}
	}

	// </editor-fold>

	// <editor-fold desc="网络请求Handler">

	private Handler resultHandler = new ParseMessageHandler(this);

	// </editor-fold>

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == this.fontSizeButton.getId()) {
			// Created on the first tap and then reused, so the listener is attached only once.
			if (this.fontSizePopup == null) {
				this.fontSizePopup = new FontSizePopupWindow(this,
						new float[] { 16f, 19f, 22f });
				this.fontSizePopup
						.setListener(new ParseFontSizeListener(this));
			}
			fontSizePopup.toggle(this.fontSizeButton);
		}
		if (v.getId() == this.cancelButton.getId()) {
			this.finish();
		}
	}
}
