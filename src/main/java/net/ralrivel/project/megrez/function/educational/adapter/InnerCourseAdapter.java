package net.ralrivel.project.megrez.function.educational.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.CourseEntity;

public class InnerCourseAdapter extends BaseAdapter implements View.OnClickListener{
	
	private AdapterView.OnItemClickListener itemClickListener;
	
	Context context;
	private List<CourseEntity> courseEntities;
	private ListView listView;
	
	/**
	 * @param context
	 * @param courseEntities   课程信息
	 */
	
	public InnerCourseAdapter(Context context,List<CourseEntity> courseEntities,ListView lv) {
		this.context = context;
		this.courseEntities = courseEntities;
		this.listView = lv;
	}

	@Override
	public int getCount() {
		// The course list must not be null.
		return courseEntities.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        InnerCourseHolder holder = null;
        CourseEntity courseEntity = courseEntities.get(position);
        // A recycled view without a holder tag is inflated again.
        if(convertView == null || (InnerCourseHolder)convertView.getTag() == null){
            holder = new InnerCourseHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_test_list_inner_item, null);
            holder.contentText = (TextView) convertView.findViewById(R.id.item_content_txt);
            holder.contentLayout = (RelativeLayout)convertView.findViewById(R.id.item_content_rel);
            convertView.setTag(holder);
        }else{
            holder = (InnerCourseHolder)convertView.getTag();
        }
        // The position is tagged again on every bind, because a recycled layout carries the old
        // row's index.
        holder.contentLayout.setTag(position);
        // A new listener is made on every bind. It opens the detail screen whatever row was
        // tapped.
        holder.contentLayout.setOnClickListener(new InnerCourseClickListener(this));
        holder.contentText.setText(courseEntity.getContent());
        return convertView;
	}

	@Override
	public void onClick(View v) {
		// Reads the position tag set in getView.
		int position = (Integer) v.getTag();
		if(itemClickListener != null){
			itemClickListener.onItemClick(null, v, position, 0);
		}
	}
}
