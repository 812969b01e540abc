/*
 * Fills a grid with one numbered cell per paper question, colored by result: correct, answered
 * wrongly or not answered. Cells reuse their holder from the view tag, and each bind sets the
 * background and text again, so recycled cells show the current question.
 */
package net.ralrivel.project.megrez.function.study.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.PaperOptionEntity;
import net.ralrivel.project.megrez.entity.PaperQuestionEntity;

public class QuestionGridAdapter2 extends BaseAdapter {

	private Context context;
	private List<PaperQuestionEntity> questions;

	public QuestionGridAdapter2(Context context, List<PaperQuestionEntity> questions) {
		this.context = context;
		this.questions = questions;
	}

	@Override
	public int getCount() {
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
	public View getView(int i, View view, ViewGroup viewGroup) {
		QuestionGridHolder2 gridHolder = null;
		// The cell is inflated without a parent; the holder stored in the tag lets recycled cells
		// skip the view lookup.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.child_gridview_item, null);
			gridHolder = new QuestionGridHolder2(this);
			gridHolder.textView = (TextView) view.findViewById(R.id.child_gridview_item_total);
			view.setTag(gridHolder);

		} else {
			gridHolder = (QuestionGridHolder2) view.getTag();
		}
		PaperQuestionEntity question = questions.get(i);
		// A correct question wins. Otherwise, any checked option marks the question as answered
		// wrongly, and no checked option, including a null or empty option list, marks it as
		// unanswered.
		if (question.isRight()) {
			gridHolder.textView.setBackgroundResource(R.drawable.work_do_score_true_bg);
			gridHolder.textView.setTextColor(context.getResources().getColor(R.color.navigation_pages_view_title_backgroud_color));
		} else {
			boolean isChecked = false;
			List<PaperOptionEntity> options = question.getOptions();
			if (options != null && !options.isEmpty()) {
				for (int j = 0; j < options.size(); j++) {
					PaperOptionEntity option = question.getOptions().get(j);
					if (option.isChecked()) {
						isChecked = true;
						break;
					}
				}
			}

			if (isChecked) {
				gridHolder.textView.setBackgroundResource(R.drawable.work_do_score_wrong_bg);
				gridHolder.textView.setTextColor(context.getResources().getColor(R.color.navigation_pages_view_title_backgroud_color));
			} else {
				gridHolder.textView.setBackgroundResource(R.drawable.work_do_score_no_choose_bg);
				gridHolder.textView.setTextColor(context.getResources().getColor(R.color.navigation_pages_view_title_backgroud_color));
			}

		}
		// Cells are numbered from 1, so position 0 shows "1".
		gridHolder.textView.setText(String.valueOf((i + 1)));
		return view;
	}
}
