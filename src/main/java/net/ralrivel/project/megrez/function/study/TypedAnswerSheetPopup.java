/*
 * Shows a popup answer sheet whose question groups are keyed by integer question type, listed in
 * ascending type order with each type's label as the title. The constructor inflates the layout,
 * wires submit and back to onClick, sizes the window and builds the groups. Each group's
 * TypedQuestionGridAdapter reads selectListener and calls hasCheckedOption and dismiss on this
 * popup, so these members link the popup to its grids. dismiss sets the host activity window's
 * alpha back to 1.
 */
package net.ralrivel.project.megrez.function.study;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.QuestionTypeEnum;
import net.ralrivel.project.megrez.entity.PaperOptionEntity;
import net.ralrivel.project.megrez.entity.PaperQuestionEntity;
import net.ralrivel.project.megrezlib.widget.GridViewForScrollView;

public class TypedAnswerSheetPopup extends PopupWindow implements
		View.OnClickListener {
	private View contentView;
	private LinearLayout typeContainer;
	private Button submitButton;
	private ImageView backIcon;
	private Activity activity;
	private LayoutInflater inflater;
	/**
	 * Kept by reference and read once, when the constructor renders the groups.
	 */
	private Map<Integer, List<PaperQuestionEntity>> questionsByType;
	private OnTypedSubmitListener submitListener;
	/**
	 * Package-private so TypedQuestionGridAdapter can read it at tap time; listeners set after
	 * construction still take effect.
	 */
	OnTypedQuestionSelectListener selectListener;

	public TypedAnswerSheetPopup(Activity context, Map<Integer, List<PaperQuestionEntity>> questionsByType) {
		this.activity = context;
		this.questionsByType = questionsByType;
		
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.dialog_answer_sheet_popupwindow,
				null);
		typeContainer = (LinearLayout) contentView.findViewById(R.id.questiontypes);
		submitButton = (Button) contentView.findViewById(R.id.submit_btn);
		submitButton.setOnClickListener(this);
		
		backIcon = (ImageView) contentView
				.findViewById(R.id.header_left_return);
		backIcon.setOnClickListener(this);

		context.getWindowManager().getDefaultDisplay().getHeight();
		context.getWindowManager().getDefaultDisplay().getWidth();
		// 设置弹出窗体的View
		this.setContentView(contentView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		// 刷新状态
		this.update();
		
		renderQuestionTypes();
	}
	
	private void renderQuestionTypes() {		
		// Copied into a list because a map's entry set cannot be sorted in place.
		List<Map.Entry<Integer, List<PaperQuestionEntity>>> entries = new ArrayList<Map.Entry<Integer, List<PaperQuestionEntity>>>(questionsByType.entrySet());
		//对questionsByType按照题型排序
		Collections.sort(entries, new EntryKeyComparator(TypedAnswerSheetPopup.this));

		for (int i = 0; i < entries.size(); i++) {
			int questionType = entries.get(i).getKey();
			List<PaperQuestionEntity> questions = entries.get(i).getValue();

			// Inflating with a parent attaches the item, so it is the container's last child,
			// which is fetched next.
			inflater.inflate(R.layout.answer_sheet_popupwindow_item, typeContainer);
			LinearLayout itemView = (LinearLayout)typeContainer.getChildAt(typeContainer.getChildCount() - 1);			
			TextView titleView = (TextView)itemView.findViewById(R.id.answer_sheet_popupwindow_list_item_question_type);
			//将题型数值转为题型名称
			titleView.setText(QuestionTypeEnum.parse(questionType).getLabel());
			
			GridViewForScrollView gridView = (GridViewForScrollView)itemView.findViewById(R.id.answer_sheet_popupwindow_list_item_options_gridView);
			// The adapter gets the type so it can decide whether to highlight answered questions.
			TypedQuestionGridAdapter adapter = new TypedQuestionGridAdapter(TypedAnswerSheetPopup.this, activity, questions, questionType);
			gridView.setAdapter(adapter);
		}
	}
	
	public void setOnQuestionSelectListener(OnTypedQuestionSelectListener listener) {
		this.selectListener = listener; 
	}
	
	public void setOnSubmitListener(OnTypedSubmitListener listener) {
		this.submitListener = listener;
	}
	
	/**
	 * Returns true at the first checked option; an empty list gives false, and options must not be
	 * null because the loop iterates over it.
	 */
	public boolean hasCheckedOption(List<PaperOptionEntity> options) {
		boolean isQuestionChecked = false;
		for (PaperOptionEntity option : options) {
			if (option.isChecked()) {
				isQuestionChecked = true;
				break;
			}
		}
		return isQuestionChecked;
	}

	@Override
	public void dismiss() {
		// Grid taps and the back icon both close the popup through here, so both reset the
		// activity window alpha to 1.
		super.dismiss();
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		// 此处是指PopupWindow弹出后其他部位的透明度，而不是PopupWindow的。
		lp.alpha = 1f;
		activity.getWindow().setAttributes(lp);
	};

	@Override
	public void onClick(View v) {
		// Submit is passed on only when a listener is set, and it does not close the popup itself.
		if (v.getId() == R.id.submit_btn && submitListener != null) {
			submitListener.onClick();
		}
		if (v.getId() == R.id.up_btn) {
			dismiss();
		}
		if (v.getId() == R.id.header_left_return) {
			dismiss();
		}
	}
}
