/*
 * Shows a popup answer sheet that lists exam questions grouped under string titles, with one
 * numbered grid per group. The constructor inflates the layout, wires the back icon and submit
 * button to onClick, sizes the window and then builds the groups. Each group's QuestionGridAdapter
 * reads selectListener from this popup when a cell is tapped, then calls dismiss. dismiss sets the
 * host activity window's alpha back to 1.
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

import java.util.HashMap;
import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.PaperQuestionEntity;
import net.ralrivel.project.megrezlib.widget.GridViewForScrollView;

public class AnswerSheetPopup extends PopupWindow implements
		View.OnClickListener {
	private View contentView;
	private LinearLayout typeContainer;
	private Button submitButton;
	private ImageView backIcon;
	private Activity activity;
	private LayoutInflater inflater;
	private HashMap<String, List<PaperQuestionEntity>> questionsByType;
	private OnSubmitListener submitListener;
	/**
	 * Package-private so QuestionGridAdapter can read it when a cell is tapped; while it is null,
	 * a tap only dismisses the popup.
	 */
	OnQuestionSelectListener selectListener;

	public AnswerSheetPopup(Activity context, HashMap<String, List<PaperQuestionEntity>> questionsByType) {
		this.activity = context;
		this.questionsByType = questionsByType;
		
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.dialog_answer_sheet_popupwindow,
				null);
		typeContainer = (LinearLayout) contentView.findViewById(R.id.questiontypes);
		
		backIcon = (ImageView) contentView
				.findViewById(R.id.header_left_return);
		backIcon.setOnClickListener(this);

		submitButton = (Button) contentView.findViewById(R.id.submit_btn);
		submitButton.setOnClickListener(this);

		activity.getWindowManager().getDefaultDisplay().getHeight();
		activity.getWindowManager().getDefaultDisplay().getWidth();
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
		
		// Groups are built once, here, but listeners set after construction still take effect
		// because the adapters read selectListener at click time.
		renderQuestionTypes();
	}
	
	private void renderQuestionTypes() {		
		// Follows HashMap key order, which is unspecified, so the groups do not appear in
		// insertion order.
		for (String questionType : questionsByType.keySet()) {			
			List<PaperQuestionEntity> questions = questionsByType.get(questionType);
			
			// Inflating with a parent attaches the new item to typeContainer, so the item just
			// added is the container's last child, which is fetched next.
			inflater.inflate(R.layout.answer_sheet_popupwindow_item, typeContainer);
			LinearLayout itemView = (LinearLayout)typeContainer.getChildAt(typeContainer.getChildCount() - 1);			
			TextView titleView = (TextView)itemView.findViewById(R.id.answer_sheet_popupwindow_list_item_question_type);
			titleView.setText(questionType);
			
			GridViewForScrollView gridView = (GridViewForScrollView)itemView.findViewById(R.id.answer_sheet_popupwindow_list_item_options_gridView);
			QuestionGridAdapter adapter = new QuestionGridAdapter(AnswerSheetPopup.this, activity, questions);
			gridView.setAdapter(adapter);
		}
	}
	
	public void setOnQuestionSelectListener(OnQuestionSelectListener listener) {
		this.selectListener = listener; 
	}
	
	public void setOnSubmitListener(OnSubmitListener listener) {
		this.submitListener = listener;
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
