/*
 * Shows a list of courses with each course's grade, one row for each QueryCourseEntity, and reuses
 * row views through a GradeViewHolder tag. Taps routed to onClick are passed on as item clicks,
 * using the position stored in the view's tag.
 */
package net.ralrivel.project.megrez.function.educational.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.QueryCourseEntity;

public class QueryGradesAdapter extends BaseAdapter implements View.OnClickListener {

	private Context context;
	private List<QueryCourseEntity> entities;

	private ListView listView;

	private AdapterView.OnItemClickListener itemClickListener;

	
	public QueryGradesAdapter(Context context, List<QueryCourseEntity> data, ListView listView) {
		super();
		this.context = context;
		this.entities = data;
		this.listView = listView;
	}

	@Override
	public int getCount() {
		// The row count is the size of the list passed in, so that list must be non-null.
		return entities.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Row ids are the positions.
		return position;
	}

	@SuppressLint({ "NewApi", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QueryCourseEntity queryCourseEntity = entities.get(position);
		GradeViewHolder viewHolder = null;
		// A recycled view that lacks a GradeViewHolder tag is inflated again instead of reused.
		if (convertView == null || (GradeViewHolder) convertView.getTag() == null) {
			viewHolder = new GradeViewHolder();
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.activity_grade_query_item, null);
			viewHolder.courseNameText = (TextView) convertView.findViewById(R.id.course_name_txt);
			viewHolder.gradesText = (TextView) convertView.findViewById(R.id.course_grades_txt);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (GradeViewHolder) convertView.getTag();
		}
		// Both texts are set on every bind, so a recycled row never keeps another course's values.
		viewHolder.gradesText.setText(queryCourseEntity.getGrades());
		viewHolder.courseNameText.setText(queryCourseEntity.getCourse());
		
		return convertView;
	}

	@Override
	public void onClick(View v) {
		// onClick expects an Integer position in the clicked view's tag.
		int position = (Integer) v.getTag();
		if (itemClickListener != null) {
			// The click is passed on with a null parent and an id of 0, so the listener can rely
			// only on the position and the view.
			itemClickListener.onItemClick(null, v, position, 0);
		}
	}

}
