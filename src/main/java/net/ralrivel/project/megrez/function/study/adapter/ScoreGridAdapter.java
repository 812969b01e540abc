/*
 * Backs a grid of question number buttons with no click handling. Each cell's button shows the
 * question number. For single-choice, multiple-choice, judgement and blank-filling types, the
 * button is marked selected when the answer is right.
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
public class ScoreGridAdapter extends BaseAdapter {
	private Context context;
	private List<PaperQuestionEntity> questions;
	/**
	 * Fixed at construction, so every cell in one grid goes through the same type check.
	 */
	private int questionType;

	public ScoreGridAdapter(Context context, List<PaperQuestionEntity> questions, int questionType) {
		this.context = context;
		this.questions = questions;
		this.questionType = questionType;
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
		ScoreGridHolder rch = null;
		// A recycled cell is reused only if it carries a ScoreGridHolder tag; otherwise a new cell
		// is inflated without a parent.
		if (convertView == null || (rch = (ScoreGridHolder) convertView.getTag()) == null) {
			rch = new ScoreGridHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.test_score_gridview_item, null);
			rch.checkButton = (Button) convertView.findViewById(R.id.test_score_gridview_item_check_btn);
			convertView.setTag(rch);
		}

		rch.checkButton.setText(question.getNumber());

		// The selected state is written only for these four types, and for other types it is left
		// untouched.
		if (questionType == QuestionTypeEnum.SingleSelection.getValue() || questionType == QuestionTypeEnum.MultiSelection.getValue()
				|| questionType == QuestionTypeEnum.Judgement.getValue() || questionType == QuestionTypeEnum.BlankFilling.getValue()) {
			// 单选题、多选题、判断题、填空题
			rch.checkButton.setSelected(question.isRight());
		}

		return convertView;
	}
}
