/*
 * Shows one row per exam entry with its date and time, plus a nested InnerCourseAdapter in test
 * mode listing courses. The nested courses come from getSampleCourses, a fixed list of five, not
 * from the MyTestEntity. As a result, every exam row lists the same courses. After the adapter is
 * set, ActivityUtils.setListViewHeight is called on the nested list.
 */
package net.ralrivel.project.megrez.function.educational.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.CourseEntity;
import net.ralrivel.project.megrez.entity.MyTestEntity;
import net.ralrivel.project.megrezlib.util.ActivityUtils;

/**
 * 我的考试adapter
 *
 */
public class MyTestAdapter extends BaseAdapter implements View.OnClickListener{

	private AdapterView.OnItemClickListener itemClickListener;

	private Context context;
	private List<MyTestEntity> testEntities;
	private ListView listView;

	/**
	 * Replaced on each bind, so it holds only the most recent row's adapter.
	 */
	private InnerCourseAdapter innerCourseAdapter;
	/**
	 * @param context
	 * @param testEntities  考试时间信息
	 */
	public MyTestAdapter(Context context,List<MyTestEntity> testEntities, ListView lv) {
		this.context = context;
		this.testEntities = testEntities;
		this.listView = lv;
	}

	@Override
	public int getCount() {
		return testEntities.size();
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
        MyTestHolder holder = null;
        MyTestEntity myTestEntity = testEntities.get(position);
        if(convertView == null || (MyTestHolder)convertView.getTag() == null){
            holder = new MyTestHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_test_list_item, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.test_time_item_tv);
            holder.timeText = (TextView) convertView.findViewById(R.id.time_test_tv);
            holder.itemListView = (ListView)convertView.findViewById(R.id.test_item_lv);
            convertView.setTag(holder);
        }else{
            holder = (MyTestHolder)convertView.getTag();
        }
        // The three-argument constructor selects InnerCourseAdapter's test rows. A fresh course
        // list and adapter are built on every bind.
        innerCourseAdapter = new InnerCourseAdapter(context, getSampleCourses(),holder.itemListView);
        holder.itemListView.setAdapter(innerCourseAdapter);
        ActivityUtils.setListViewHeight(holder.itemListView);
        holder.titleText.setText(myTestEntity.getDate());
        holder.timeText.setText(myTestEntity.getTime());
        return convertView;
	}

    /**
     * 模拟数据
     */
    private List<CourseEntity> getSampleCourses(){
        // Each call builds new entities. The first two carry the same text.
        List<CourseEntity> courses = new ArrayList<CourseEntity>();
        CourseEntity courseEntity1 = new CourseEntity();
        courseEntity1.setContent("多媒体技术基础");
        courses.add(courseEntity1);

        CourseEntity courseEntity2 = new CourseEntity();
        courseEntity2.setContent("多媒体技术基础");
        courses.add(courseEntity2);

        CourseEntity courseEntity3 = new CourseEntity();
        courseEntity3.setContent("钢结构设计原理");
        courses.add(courseEntity3);

        CourseEntity courseEntity4 = new CourseEntity();
        courseEntity4.setContent("邓小平理论与三个代表重要思想");
        courses.add(courseEntity4);

        CourseEntity courseEntity5 = new CourseEntity();
        courseEntity5.setContent("大学英语");
        courses.add(courseEntity5);

        return courses;
    }

	@Override
	public void onClick(View v) {
		// The clicked view's tag must be an Integer position.
		int position = (Integer) v.getTag();
		if(itemClickListener != null){
			itemClickListener.onItemClick(null, v, position, 0);
		}
	}
}
