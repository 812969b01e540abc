/*
 * Supplies one numbered button per question for an AnswerSheetPopup grid and highlights questions
 * that have any checked option. Each button carries its question as its tag, so a tap reports that
 * question's parent index and index to the popup's selectListener and then dismisses the popup.
 */
package net.ralrivel.project.megrez.function.study;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.PaperOptionEntity;
import net.ralrivel.project.megrez.entity.PaperQuestionEntity;

class QuestionGridAdapter extends BaseAdapter implements View.OnClickListener {
	final AnswerSheetPopup popup;
	
	private Context context;
	private List<PaperQuestionEntity> questions;
	
	public QuestionGridAdapter(AnswerSheetPopup popup, Context context, List questions) {
		this.popup = popup;
		this.context = context;
		this.questions = questions;
	}
	
	@Override
	public int getCount() {
		// A null list shows an empty grid instead of throwing.
		return questions == null ? 0 : questions.size();
	}

	@Override
	public Object getItem(int position) {
		return questions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PaperQuestionEntity question = questions.get(position);
		
		QuestionGridHolder holder;
		// Reuses the holder stored on a recycled view; otherwise it inflates a fresh cell and
		// stores the new holder as the view's tag.
		if (convertView != null && (QuestionGridHolder)convertView.getTag() != null) {
			holder = (QuestionGridHolder)convertView.getTag();
		} else {
			holder = new QuestionGridHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.answer_sheet_popupwindow_gridview_item, null);
			holder.checkButton = (Button)convertView.findViewById(R.id.answer_sheet_popupwindow_gridview_item_check_btn);
			convertView.setTag(holder);
		}
		
		// The label is position plus one, so the first question reads 1.
		holder.checkButton.setText(String.valueOf(position + 1));
		holder.checkButton.setOnClickListener(this);
		boolean isQuestionChecked = false;
		// A question counts as answered when at least one option is checked; null or empty options
		// count as unanswered.
		if (question.getOptions() != null && question.getOptions().size() > 0) {
			for (PaperOptionEntity option : question.getOptions()) {
				if (option.isChecked()) {
					isQuestionChecked = true;
					break;
				}
			}
		}
		holder.checkButton.setSelected(isQuestionChecked);
		if (isQuestionChecked) {
			holder.checkButton.setTextColor(Color.WHITE);
		}
		// The button's tag holds the question, separately from the cell's tag, which holds the
		// holder.
		holder.checkButton.setTag(question);
		
		return convertView;
	}

	@Override
	public void onClick(View v) {
		PaperQuestionEntity question = (PaperQuestionEntity)v.getTag();
		
		if (popup.selectListener != null) {
			popup.selectListener.onQuestionSelected(question.getParentIndex(), question.getIndex());
		}
		
		// Dismissing after the callback also sets the activity window alpha back to 1 through
		// AnswerSheetPopup.dismiss.
		popup.dismiss();
	}
}
