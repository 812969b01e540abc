/*
 * Shows the answer analysis for a question list handed over in the intent, one question per
 * ViewPager page; the score screen opens it with either all questions or only the wrong ones. The
 * header title comes from the parseType extra, and the pager is built once from the list. A lazily
 * created popup offers three font sizes. It never grades or fetches questions itself.
 */
package net.ralrivel.project.megrez.function.study;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.dictionary.ParseTypeEnum;
import net.ralrivel.project.megrez.entity.PaperQuestionEntity;

public class WorkDoExamParseActivity extends SubFragmentActivity implements View.OnClickListener{
	// <editor-fold desc="字段">

	private ImageButton cancelButton;
	private TextView headerTitle;
	private TextView fontSizeButton;
	TextView questionTypeView;
	TextView questionPageView;
	private ViewPager viewPager;

	private FontSizePopupWindow fontSizePopup;

	private WorkDoParsePagerAdapter adapter;

	/** 总页数(即题目总数) */
	int pageCount;

	/** 题目列表 */
	List<PaperQuestionEntity> questionList;

	/** 存储多个Fragment实例，减少创建次数 */
	List<WorkDoBaseFragment> fragments;
	
	/**
	 * Default text size before any choice is made; the popup offers 16, 19 and 22, so 18 is not
	 * among them.
	 */
	float fontSize = 18.0f;

	private WorkDoExamParseActivity activity;
	
	private int parseType;
	
	int color;
	
	/**
	 * Read from the isContainUserAnswer extra; the score screen sends true.
	 */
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
		
		// A missing parseType extra defaults to All; here the value only picks the header label.
		this.parseType = getIntent().getIntExtra("parseType", ParseTypeEnum.All.getValue());
		this.containUserAnswer = getIntent().getBooleanExtra("isContainUserAnswer", false);
		
		initViews();
		
		/** 题目列表 */
		questionList = (List<PaperQuestionEntity>) getIntent()
		.getSerializableExtra("paperQuestionList");
		// A missing paperQuestionList extra gives null, and loadQuestions then builds nothing.
		loadQuestions();
	}

	// </editor-fold>

	// <editor-fold desc="初始化">

	/**
	 * 初始化各个控件
	 */
	private void initViews() {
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
		this.viewPager.setOnPageChangeListener(new WorkDoParsePageChangeListener(this));

		this.headerTitle.setText(ParseTypeEnum.parse(parseType).getLabel());
	}

	/**
	 * 初始化总页数和分页控件
	 */
	private void loadQuestions() {
		// With a null or empty list no adapter is set, and the page labels keep their layout text.
		if(questionList != null && !questionList.isEmpty()) {
			this.pageCount = this.questionList.size();
			this.fragments = new ArrayList<WorkDoBaseFragment>(this.pageCount);
			for (int i = 0; i < this.pageCount; i++) {
				// Each question gets its page index and each page gets a null placeholder, so slot
				// i of fragments lines up with question i.
				this.questionList.get(i).setIndex(i);
				this.fragments.add(null);
			}
			this.adapter = new WorkDoParsePagerAdapter(this,
					getSupportFragmentManager());
			this.viewPager.setAdapter(this.adapter);
			this.questionTypeView.setText(this.questionList.get(0).getQuestionTypeName());
			// Marks the first page as current: for 5 questions the label reads 1/5, with the 1 in
			// the main colour.
			this.questionPageView.setText(Html.fromHtml("<font color=\"" + color
					+ "\">1</font>" + "/" + this.pageCount));
		}
	}

	// </editor-fold>

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == this.fontSizeButton.getId()) {
			// The popup is created on the first tap and then reused, so its listener is attached
			// only once.
			if (this.fontSizePopup == null) {
				this.fontSizePopup = new FontSizePopupWindow(this,
						new float[] { 16f, 19f, 22f });
				this.fontSizePopup
						.setListener(new ExamParseFontSizeListener(this));
			}
			fontSizePopup.toggle(this.fontSizeButton);
		}
		if (v.getId() == this.cancelButton.getId()) {
			this.finish();
		}
	}
}
