/*
 * Shows one judge question, a single-choice question, as HTML text with a row per option, and
 * reports the chosen option. newInstance stores the question and font size in the arguments, and
 * onCreateView builds the view once, caching it in questionView, then fills the question text and
 * calls renderOptions. renderOptions reuses existing rows when their count matches and tags each
 * row with its index. onClick clears every option in both view and entity, selects the tapped one
 * and tells the listener. setTextSize2 changes the text size after the view exists.
 */
package net.ralrivel.project.megrez.function.study;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.PaperOptionEntity;
import net.ralrivel.project.megrez.entity.PaperQuestionEntity;
import net.ralrivel.project.megrezlib.widget.CachingHtmlImageGetter;

/**
 * 判断
 *
 */
public class JudgeQuestionFragment extends WorkDoBaseFragment implements View.OnClickListener{
	private View questionView;
	/**
	 * Kept here as well as passed to the base class, because onClick calls it directly.
	 */
	private QuestionAnswerListener listener;
	private LinearLayout optionsLayout;
	private TextView questionText;
	private PaperQuestionEntity question;
	private Activity activity;
	/**
	 * Saved in onCreateView so renderOptions can inflate option rows with it.
	 */
	private LayoutInflater inflater;

	/**
	 * The question goes in as a Serializable argument, so the fragment can rebuild its view from
	 * the arguments alone.
	 */
	public static JudgeQuestionFragment newInstance(PaperQuestionEntity o, float textSize) {
		JudgeQuestionFragment f = new JudgeQuestionFragment();
		Bundle args = new Bundle();
		args.putSerializable("paperQuestionEntity", o);
		args.putFloat("fontSize", textSize);
		f.setArguments(args);
		return f;
	}

	/**
	 * Rows are rebuilt only when there are none or the count differs. Example: 2 options and 2
	 * rows keeps the rows; 3 options and 2 rows removes both and inflates 3. Each row must have
	 * the marker at child 0 and the text at child 1.
	 */
	private void renderOptions(float textSize){
		List<PaperOptionEntity> optionList = question.getOptions();
		
		int optionViewCount = optionsLayout.getChildCount();
		int optionCount = optionList.size();
		optionsLayout.setVisibility(View.VISIBLE);
		if(optionViewCount == 0 || optionCount != optionViewCount){
			optionsLayout.removeAllViews();
			for (int i = 0; i < optionList.size(); i++) {
				LinearLayout newItemView = (LinearLayout)inflater.inflate(R.layout.work_do_judge_option_list_item, null);
				optionsLayout.addView(newItemView);
			}
		}
		
		for (int i = 0; i < optionCount; i++) {
			LinearLayout itemView = (LinearLayout)optionsLayout.getChildAt(i);
			TextView leftView = (TextView)itemView.getChildAt(0);
			TextView rightView = (TextView)itemView.getChildAt(1);
			if (optionList.get(i).isChecked()) {
				leftView.setSelected(true);
			} else {
				leftView.setSelected(false);
			}
			rightView.setTextSize(textSize);
			// Option text is wrapped the same way as the question, but without an image getter.
			rightView.setText(Html.fromHtml("<html><head><body>" + optionList.get(i).getName() + "</body></head></html>"));
			itemView.setOnClickListener(this);
			// onClick reads this tag back as the option index.
			itemView.setTag(i);
		}
	}
	
	/**
	 * Needs onCreateView to have run, or questionText and optionsLayout are null. It finds option
	 * text by id, while renderOptions uses child 1, so both must name the same view in the row
	 * layout.
	 */
	@Override
	public void setTextSize2(float textSize) {
		questionText.setTextSize(textSize);
		for (int i = 0;i < optionsLayout.getChildCount();i++) {
			View itemView = optionsLayout.getChildAt(i);
			TextView rightView = (TextView)itemView.findViewById(R.id.work_do_judge_option_list_item_tv_text);
			rightView.setTextSize(textSize);
		}
	}
	
	@Override
	public void setAnswerListener(QuestionAnswerListener listener) {
		super.setAnswerListener(listener);
		this.listener = listener;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// The tag is the Integer index set in renderOptions, and the parent is optionsLayout.
		int index = (Integer) v.getTag();
		LinearLayout parent = (LinearLayout) v.getParent();
		LinearLayout currOptLayout = (LinearLayout)v;
		PaperOptionEntity currOption = question.getOptions().get(index);

		List<PaperOptionEntity> options = question.getOptions();
		// Walks options and rows with the same index, so both must have the same size, which
		// renderOptions keeps.
		for (int i=0;i<options.size();i++) {
			LinearLayout optionLayout = (LinearLayout)parent.getChildAt(i);
			TextView leftView = (TextView) optionLayout.getChildAt(0);
			leftView.setSelected(false);
			options.get(i).setChecked(false);
		}
		// The loop has just cleared this option, so the toggle always checks it; a second tap on
		// the same row leaves it selected.
		currOption.setChecked(!currOption.isChecked());
		
		
		TextView leftView = (TextView)currOptLayout.getChildAt(0);
		if (currOption.isChecked()) {
			leftView.setSelected(true);
		} else {
			leftView.setSelected(false);
		}
		// The listener is optional; with none set the choice is stored in the entity only.
		if(listener != null){
			listener.onAnswered(question, index);
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// No container means no view, and nothing is cached, so a later call with a container
		// builds it.
		if (container == null) {
		    return null;
		}
		// The view is built once; later calls return it as it is, and the options' checked state
		// lives in the question entity.
		if (questionView != null) {
			return questionView;
		}
		
		
		this.inflater = inflater;
		
		questionView = inflater.inflate(R.layout.work_judge_question_fragment, null);
		
		questionText = (TextView)questionView.findViewById(R.id.judge_question);
		optionsLayout = (LinearLayout)questionView.findViewById(R.id.judge_options_list);
		question = (PaperQuestionEntity) getArguments().getSerializable("paperQuestionEntity");
		float textSize = getArguments().getFloat("fontSize");

		CachingHtmlImageGetter imageGetter = new CachingHtmlImageGetter(getActivity());
		// The getter is tied to questionText before the text is set, so images in the question
		// HTML are loaded through it.
		imageGetter.setTextView(questionText);

		questionText.setTextSize(textSize);
		// The name is trimmed, then wrapped in HTML tags before parsing.
		questionText.setText(Html.fromHtml("<html><head><body>" + question.getName().trim() + "</body></head></html>", imageGetter, null));
		// Runs after inflater is saved, since renderOptions inflates rows with it.
		renderOptions(textSize);
		return questionView;
	}
	
}
