/*
 * Backs a grid of numbered question buttons. getView reuses a recycled cell when it carries a
 * QuestionGridHolder and sets the question number as the button text. For the four question types
 * checked here, it marks the button selected when the answer is right. A tap reads the index from
 * the button's tag and hands the matching question to the listener.
 */
package net.ralrivel.project.megrez.function.study.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.QuestionTypeEnum;
import net.ralrivel.project.megrez.entity.PaperQuestionEntity;

/**
 * 试题列表网格适配器
 * 
 */
public class QuestionGridAdapter extends BaseAdapter implements View.OnClickListener {
	private Context context;
	private List<PaperQuestionEntity> questions;
	/**
	 * Compared against QuestionTypeEnum values in getView, and for any other type this adapter
	 * never sets the selected state.
	 */
	private int questionType;
	private QuestionSelectListener listener;

	public QuestionGridAdapter(Context context, List<PaperQuestionEntity> questions, int questionType) {
		this.context = context;
		this.questions = questions;
		this.questionType = questionType;
	}

	public void setListener(QuestionSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return questions == null ? 0 : questions.size();
	}

	@Override
	public Object getItem(int index) {
		return questions.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		final PaperQuestionEntity question = questions.get(index);
		QuestionGridHolder rch = null;
		if (convertView == null || (rch = (QuestionGridHolder) convertView.getTag()) == null) {
			rch = new QuestionGridHolder(this);
			// Inflated with no parent, so the root layout parameters from the item layout are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.test_judge_gridview_item, null);
			rch.checkButton = (Button) convertView.findViewById(R.id.test_judge_gridview_item_check_btn);
			convertView.setTag(rch);
		}

		rch.checkButton.setText(question.getNumber());
		rch.checkButton.setOnClickListener(this);
		// Set on every call because the cell may have been recycled from another index.
		rch.checkButton.setTag(index);

		if (questionType == QuestionTypeEnum.SingleSelection.getValue() || questionType == QuestionTypeEnum.MultiSelection.getValue()
				|| questionType == QuestionTypeEnum.Judgement.getValue() || questionType == QuestionTypeEnum.BlankFilling.getValue()) {
			// 单选题、多选题、判断题、填空题
			rch.checkButton.setSelected(question.isRight());
		}

		return convertView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.test_judge_gridview_item_check_btn:
			int index = (Integer) v.getTag();
			if (listener != null) {
				// The tag index is mapped back to the entity here, so the listener receives the
				// question rather than a position.
				listener.onQuestionSelected(questions.get(index));
			}
			break;

		default:
			break;
		}
	}
}
