/*
 * Supplies one button per question, labelled with the question's number, for one question-type
 * group in TypedAnswerSheetPopup. Each button's tag is its list position; a tap looks the question
 * up, passes its index to the popup's selectListener and dismisses the popup.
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
import net.ralrivel.project.megrez.dictionary.QuestionTypeEnum;
import net.ralrivel.project.megrez.entity.PaperQuestionEntity;

class TypedQuestionGridAdapter extends BaseAdapter implements View.OnClickListener {
	final TypedAnswerSheetPopup popup;
	
	private Context context;
	private List<PaperQuestionEntity> questions;
	private int questionType;
	
	public TypedQuestionGridAdapter(TypedAnswerSheetPopup popup, Context context, List questions, int questionType) {
		this.popup = popup;
		this.context = context;
		this.questions = questions;
		this.questionType = questionType;
	}
	
	@Override
	public int getCount() {
		// A null list yields an empty grid.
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
		
		TypedGridViewHolder holder;
		// Recycled cells keep their holder in the view tag; new cells are inflated and then
		// tagged.
		if (convertView != null && (TypedGridViewHolder)convertView.getTag() != null) {
			holder = (TypedGridViewHolder)convertView.getTag();
		} else {
			holder = new TypedGridViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.answer_sheet_popupwindow_gridview_item, null);
			holder.checkButton = (Button)convertView.findViewById(R.id.answer_sheet_popupwindow_gridview_item_check_btn);
			convertView.setTag(holder);
		}
		
		//按钮显示题号
		holder.checkButton.setText(question.getNumber());
		holder.checkButton.setOnClickListener(this);
		// The tag is the position rather than the question; onClick maps it back through the same
		// list.
		holder.checkButton.setTag(Integer.valueOf(position));
		
		// Only single-choice, multiple-choice and judgement questions are checked for a selected
		// option; for other types this method sets no selected state or text colour.
		if (questionType == QuestionTypeEnum.SingleSelection.getValue() 
			|| questionType == QuestionTypeEnum.MultiSelection.getValue()
			|| questionType == QuestionTypeEnum.Judgement.getValue()) {
			boolean isQuestionChecked = popup.hasCheckedOption(question.getOptions());		
			holder.checkButton.setSelected(isQuestionChecked);
			if (isQuestionChecked) {
				holder.checkButton.setTextColor(Color.WHITE);
			}
		}
		
		return convertView;
	}

	@Override
	public void onClick(View v) {
		PaperQuestionEntity question = questions.get((Integer)v.getTag());
		// A null entry in the list reports index 0.
		int index = question != null ? question.getIndex() : 0;
		
		if (popup.selectListener != null) {
			popup.selectListener.onQuestionSelected(index);
		}
		
		// dismiss also sets the activity window alpha back to 1.
		popup.dismiss();
	}
}
