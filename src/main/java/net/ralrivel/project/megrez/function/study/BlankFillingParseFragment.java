/*
 * Shows a fill-in-the-blank question in review mode. The stem is rendered through a VarTagHandler
 * that has no listener attached, followed by the correct answers, optionally the user's own
 * answers coloured by correctness, and then the explanation HTML. onCreateView reads the
 * arguments, renders the stem and then calls bindAnswerViews. That method builds the answer
 * strings with formatListAnswers (which uses joinContents) and formatMapAnswers, and fills
 * answerOptionView and answerContentView. As in the answering fragment, the inflated view is
 * cached.
 */
package net.ralrivel.project.megrez.function.study;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.OtsAnswerPair;
import net.ralrivel.project.megrez.entity.PaperQuestionEntity;
import net.ralrivel.project.megrez.function.study.blank.VarTagHandler;
import net.ralrivel.project.megrezlib.util.StringUtils2;
import net.ralrivel.project.megrezlib.widget.CachingHtmlImageGetter;

import org.apache.commons.lang.StringUtils;

public class BlankFillingParseFragment extends WorkDoBaseFragment {

	private View rootView;
	private Activity activity;

	private TextView questionView;
	private AbsoluteLayout container;

	private TextView answerOptionView;
	private TextView answerContentView;

	private PaperQuestionEntity question;

	/**
	 * Colour int from resources, read in onCreateView before bindAnswerViews uses it; it is
	 * written into the font tags' color attribute as its int value.
	 */
	private int mainColor;
	/**
	 * Overwritten from the "isContainUserAnswer" argument in onCreateView.
	 */
	private boolean containsUserAnswer = false;

	public static BlankFillingParseFragment newInstance(
			PaperQuestionEntity question, boolean containsUserAnswer,
			float fontSize) {

		BlankFillingParseFragment blankFillingParseFragment = new BlankFillingParseFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("paperQuestionEntity", question);
		bundle.putFloat("fontSize", fontSize);
		bundle.putBoolean("isContainUserAnswer", containsUserAnswer);
		blankFillingParseFragment.setArguments(bundle);
		return blankFillingParseFragment;
	}

	private void bindAnswerViews() {
		// Two blanks whose accepted contents are ["a","A"] and ["b"] give "a|A;b".
		String rightAnswer = formatListAnswers(this.question.getAnswerPairList());

		String answerOption;
		Spanned answerSpanned = null;
		answerOption = "<font color=\"" + mainColor + "\">" + rightAnswer
				+ "</font>";
		if (containsUserAnswer) {
			String userAnswer = formatMapAnswers(this.question.getUserBlankFillingAnswer());
			// A null map, an empty map or all-blank text shows as "未填写".
			if (StringUtils2.isBlank(userAnswer))
				userAnswer = "未填写";

			// A correct question shows the user's text in mainColor; otherwise it uses the fixed
			// "#EB6877".
			if (this.question.isRight()) {
				// 用户答案
				userAnswer = "<font color=\"" + mainColor + "\">" + userAnswer
						+ "</font>";
			} else {
				// 用户答案
				userAnswer = "<font color=\"#EB6877\">" + userAnswer
						+ "</font>";
			}

			// This format string takes the correct answer first and the user's answer second; the
			// one in the else branch takes only the correct answer.
			answerSpanned = Html.fromHtml(String.format(
					getString(R.string.study_work_contain_user_answer_fill_data),
			answerOption, userAnswer));
		} else {
			answerSpanned = Html.fromHtml(String.format(
					getString(R.string.study_work_answer_option), answerOption));
		}

		CachingHtmlImageGetter cachingHtmlImageGetter = new CachingHtmlImageGetter(
				getActivity());
		cachingHtmlImageGetter.setTextView(answerContentView);

		answerOptionView.setText(answerSpanned);
		// The explanation is rendered with image loading but with no tag handler, so custom tags
		// in it get no special handling.
		answerContentView.setText(Html
				.fromHtml("<html><head><body>" + getParseHtml()
						+ "</body></head></html>", cachingHtmlImageGetter,
						null));
	}

	/**
	 * Joins the user's answers with ";" in the order given by BlankFillingEntryComparator; a null
	 * or empty map gives "". The sort runs on a copied entry list, so the map is left unchanged.
	 */
	private String formatMapAnswers(HashMap<Integer, String> myAnswer) {
		StringBuilder myAnswersFormated = new StringBuilder();
		boolean hasMyAnswer = false;

		if (null != myAnswer && !myAnswer.isEmpty()) {
			// 先对填空条目排序
			List<Map.Entry<Integer, String>> sortedEntries = new ArrayList<Map.Entry<Integer, String>>(
					myAnswer.entrySet());
			Collections.sort(sortedEntries,
					new BlankFillingEntryComparator(this));

			for (Map.Entry<Integer, String> entry : sortedEntries) {
				if (hasMyAnswer) {
					myAnswersFormated.append(";");
				} else {
					hasMyAnswer = true;
				}
				myAnswersFormated.append(entry.getValue());
			}
		}

		return myAnswersFormated.toString();
	}
	
	/**
	 * Each pair adds its joined contents, and pairs are separated by ";"; a null or empty list
	 * gives "".
	 */
	private String formatListAnswers(List<OtsAnswerPair> answerPairList){
		StringBuilder myAnswersFormated = new StringBuilder();
		boolean hasMyAnswer = false;

		if (null != answerPairList && !answerPairList.isEmpty()) {
			for (OtsAnswerPair pair : answerPairList) {
				if (hasMyAnswer) {
					myAnswersFormated.append(";");
				} else {
					hasMyAnswer = true;
				}
				
				myAnswersFormated.append(joinContents(pair.getContentList()));
			}
		}

		return myAnswersFormated.toString();
	}
	
	/**
	 * Joins the accepted alternatives of one blank with "|", so ["a","A"] becomes "a|A"; a null or
	 * empty list gives "", and a null element is appended as "null".
	 */
	private String joinContents(List<String> list){
		StringBuilder builder = new StringBuilder();
		if(list != null && !list.isEmpty()){
			boolean hasContent = false;
			for(String content : list){
				if(hasContent){
					builder.append("|");
				} else{
					hasContent = true;
				}
				
				builder.append(content);
			}
		}
		return builder.toString();
	}

	private String getParseHtml() {
		String parseHtml = this.question.getParse();
		// A missing explanation becomes "", so the html wrapper above still gets a string.
		return null == parseHtml ? "" : parseHtml.trim();
	}

	@Override
	public void setTextSize2(float fontSize2) {
		// All three views must already exist, so this works only after onCreateView.
		questionView.setTextSize(fontSize2);
		answerOptionView.setTextSize(fontSize2);
		answerContentView.setTextSize(fontSize2);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With no container nothing is built, so a later call can still inflate.
		if (container == null) {
			return null;
		}
		if (rootView != null) {
			return rootView;
		} else {
			mainColor = getResources().getColor(R.color.main_color);

			rootView = inflater.inflate(
					R.layout.work_blank_filling_question_parse_fragment, null);

			this.container = (AbsoluteLayout) rootView
					.findViewById(R.id.work_blank_filling_question_parse_fragment_container);
			questionView = (TextView) rootView
					.findViewById(R.id.work_blank_filling_question_parse_fragment_question);

			answerOptionView = (TextView) rootView
					.findViewById(R.id.work_blank_filling_question_parse_fragment_answer_option);
			answerContentView = (TextView) rootView
					.findViewById(R.id.work_blank_filling_question_parse_fragment_answer_content);

			question = (PaperQuestionEntity) getArguments().getSerializable(
					"paperQuestionEntity");
			// Defaults to false when the argument is absent.
			containsUserAnswer = getArguments().getBoolean("isContainUserAnswer", false);
			float fontSize = getArguments().getFloat("fontSize");
			CachingHtmlImageGetter cachingHtmlImageGetter = new CachingHtmlImageGetter(
					getActivity());
			cachingHtmlImageGetter.setTextView(questionView);
			// Unlike the answering fragment, no listener is set on this handler.
			VarTagHandler tagHandler = new VarTagHandler(this.activity,
					this.container, questionView);

			if (!StringUtils.isEmpty(question.getName())) {
				// 去掉p段落标签以及头尾空格
				String qc = question.getName().replace("<p>", "")
						.replace("</p>", "").trim();
				questionView.setTextSize(fontSize);
				Spanned content = Html.fromHtml("<html><head><body>" + qc
						+ "</body></head></html>", cachingHtmlImageGetter,
						tagHandler);
				questionView.setText(content);
			} else {
				questionView.setVisibility(View.GONE);
			}

			// 绑定正确答案，用户作答以及答案解析
			this.bindAnswerViews();
		}
		return rootView;
	}

}
