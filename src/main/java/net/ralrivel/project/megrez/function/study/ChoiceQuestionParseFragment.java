/*
 * Renders one choice question in review mode: the stem, one row per option with the correct
 * options highlighted, a summary line with the correct letters and optionally the user's letters,
 * and the analysis text below. A static factory packs the question, a font size and a
 * show-user-answer flag into arguments. onCreateView reads them back, fills the stem and hands the
 * option work to showOptions. showOptions relies on the inflater, mainColor and containUserAnswer
 * that onCreateView assigns first, so it must only run after those assignments.
 */
package net.ralrivel.project.megrez.function.study;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.PaperOptionEntity;
import net.ralrivel.project.megrez.entity.PaperQuestionEntity;
import net.ralrivel.project.megrez.global.OptionLabels;
import net.ralrivel.project.megrezlib.util.StringUtils2;
import net.ralrivel.project.megrezlib.widget.CachingHtmlImageGetter;

public class ChoiceQuestionParseFragment extends WorkDoBaseFragment {
	private LayoutInflater inflater;
	private PaperQuestionEntity question; //试题数据对象
	private TextView questionView; //试题名称
	private LinearLayout optionsLayout; //试题选项布局
	private TextView answerOptionView;
	private TextView answerContentView;
	private View rootView;
	private Integer questionType;
	private int mainColor;
	private boolean containUserAnswer = false;


	/**
	 * The three argument keys must match the ones onCreateView reads; the flag falls back to false
	 * there if it is absent.
	 */
	public static ChoiceQuestionParseFragment newInstance(PaperQuestionEntity questionEntity, boolean isContainUserAnswer, float fontSize) {
		ChoiceQuestionParseFragment choiceQuestionFragment = new ChoiceQuestionParseFragment();
        Bundle args = new Bundle();
        args.putSerializable("paperQuestionEntity", questionEntity);
		args.putFloat("fontSize",fontSize);
		args.putBoolean("isContainUserAnswer", isContainUserAnswer);
        choiceQuestionFragment.setArguments(args);
        return choiceQuestionFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = null;
		// With no parent container there is nothing to attach to, so no view is built.
		if (container == null) {
			return null;
		}
		// A view built on an earlier call is returned as it is, so the stem, options and answers
		// are filled only once per fragment instance.
		if(rootView!=null){
			v = rootView;
			return v;
		}
		mainColor = getResources().getColor(R.color.main_color);
		this.inflater = inflater;
		rootView = v = inflater.inflate(R.layout.work_choice_question_parse_fragment, null);


		questionView = (TextView) v.findViewById(R.id.work_choice_question_parse_fragment_question);
		optionsLayout = (LinearLayout) v.findViewById(R.id.work_choice_question_parse_fragment_options);
		answerOptionView = (TextView) v.findViewById(R.id.work_choice_question_parse_fragment_answer_option);
		answerContentView = (TextView) v.findViewById(R.id.work_choice_question_parse_fragment_answer_content);
		question = (PaperQuestionEntity) getArguments().getSerializable("paperQuestionEntity");
		containUserAnswer = getArguments().getBoolean("isContainUserAnswer", false);
		float fontSize = getArguments().getFloat("fontSize");
		questionType = question.getQuestionType();

		CachingHtmlImageGetter imageGetter = new CachingHtmlImageGetter(getActivity());
		imageGetter.setTextView(questionView);
		//填充问题名称
		questionView.setTextSize(fontSize);
		// A null or empty name hides the stem view instead of showing blank HTML.
		if(StringUtils2.isEmpty(question.getName())) {
			questionView.setVisibility(View.GONE);
		} else {
			// Paragraph tags are stripped so the stem renders without the paragraph breaks
			// Html.fromHtml adds for them; other markup still renders, with images loaded through
			// imageGetter.
			String name = question.getName().replace("<p>", "").replace("</p>", "").trim();
			questionView.setText(Html.fromHtml("<html><head><body>" + name + "</body></head></html>", imageGetter, null));
		}
		//填充问题选项
		switch (questionType) {


			// Question types 1 and 2 get option rows, the answer summary and the analysis; any
			// other type empties and hides the options panel and leaves the answer views unfilled.
			case 1:
				showOptions(fontSize);
			case 2:
				showOptions(fontSize);
				break;

			default:
				clearOptions();
		}
		return rootView;
	}

	/**
	 * 清理所有选项
	 */
	private void clearOptions() {
		optionsLayout.removeAllViews();
		optionsLayout.setVisibility(View.GONE);
	}

	/**
	 * A null analysis becomes an empty string, so the HTML wrapper never contains the text "null".
	 */
	private String getParseText(){
		String parse = question.getParse();
		return parse==null?"":parse.trim();
	}

	/**
	 * 显示所有的选项
	 */
	private void showOptions(float fontSize) {
		List<PaperOptionEntity> options = question.getOptions();

		// Existing rows are reused only when their count equals the option count; otherwise the
		// panel is emptied and one row is inflated per option, so the loop below can read row i
		// for option i.
		int viewChildCount = optionsLayout.getChildCount();
		int questionOptionsCount = options.size();
		StringBuilder buffer=new StringBuilder();
		optionsLayout.setVisibility(View.VISIBLE);
		if(viewChildCount==0||questionOptionsCount!=viewChildCount){
			optionsLayout.removeAllViews();
			for (int i = 0; i < options.size(); i++) {
				LinearLayout optionItem = (LinearLayout) inflater.inflate(R.layout.work_do_choice_parse_option_list_item, null);
				optionsLayout.addView(optionItem);
			}
		}

		// Each row must hold its label TextView as child 0 and its option TextView as child 1, and
		// the option count must not exceed the labels in OptionLabels.LETTERS.
		for (int i = 0; i < questionOptionsCount; i++) {
			LinearLayout optionItem= (LinearLayout) optionsLayout.getChildAt(i);
			TextView labelView = (TextView) optionItem.getChildAt(0);
			TextView optionTextView= (TextView) optionItem.getChildAt(1);
			//设置选项标签
			labelView.setText(OptionLabels.LETTERS[i]);
			// Correctness is a substring test on the solution string: with solution "AC" and four
			// options, rows A and C get the right-answer background and main-colour text while B
			// and D keep the layout defaults.
			if(question.getSolution().contains(OptionLabels.LETTERS[i])) {
				labelView.setSelected(true);
				labelView.setBackgroundResource(R.drawable.work_do_parse_right_option_bg);
				optionTextView.setTextColor(mainColor);
			}
			//记录用户所选选项
			if(options.get(i).isChecked()) {
				buffer.append(OptionLabels.LETTERS[i]);
			}
			//设置字号
			optionTextView.setTextSize(fontSize);

			optionTextView.setText(Html.fromHtml("<html><head><body>" + options.get(i).getName() + "</body></head></html>"));
		}

		String  nRightOption = "<font color=\""+mainColor+"\">"+question.getSolution()+"</font>";
		String  nUserAnswerOption =null;
		Spanned answerOptionText=null;
		//填充答案选项
		if (containUserAnswer) {
			String  userAnswer=buffer.toString();
			// When no option is checked, the placeholder text is shown instead of an empty answer.
			if(StringUtils2.isEmpty(userAnswer)){
				userAnswer="未选择";
			}
			// The grading comes from the entity's isRight flag, not from comparing letters here; a
			// right answer takes the main colour and a wrong one the fixed colour.
			if(question.isRight()){
				nUserAnswerOption = "<font color=\""+mainColor+"\">"+userAnswer+"</font>";
			}else {
				nUserAnswerOption = "<font color=\""+"#EB6877"+"\">"+ userAnswer +"</font>";
			}


			// The format string receives the correct letters first and the user's letters second.
			answerOptionText= Html.fromHtml(String.format(getString(R.string.study_work_contain_user_answer_option),
					nRightOption, nUserAnswerOption));

		}else {
			answerOptionText= Html.fromHtml(String.format(getString(R.string.study_work_answer_option), nRightOption));
		}

		//填充答案解析
		CachingHtmlImageGetter imageGetter = new CachingHtmlImageGetter(getActivity());
		imageGetter.setTextView(answerContentView);
		answerOptionView.setText(answerOptionText);
		answerContentView.setText(Html.fromHtml("<html><head><body>" + getParseText() + "</body></head></html>", imageGetter, null));
	}

	/**
	 * Resizes the stem, the answer summary, the analysis and each option's text, found by id; the
	 * option labels keep their size.
	 */
	@Override
	public void setTextSize2(float size) {
		questionView.setTextSize(size);
		answerOptionView.setTextSize(size);
		answerContentView.setTextSize(size);

		for (int i = 0; i < optionsLayout.getChildCount(); i++) {
			View optionItem= optionsLayout.getChildAt(i);
			TextView text=(TextView)optionItem.findViewById(R.id.work_do_parse_option_list_item_tv_text);
			text.setTextSize(size);
		}
	}
}
