/*
 * Shows one row per term, with a title and a nested ListView of that term's courses backed by a
 * new CourseInfoAdapter. On each bind the nested list is given a fixed height. That height is
 * computed by measuring every inner row in setListViewHeightBasedOnChildren, and
 * ActivityUtils.setListViewHeight is then applied to the same list.
 */
package net.ralrivel.project.megrez.function.educational.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.TermCourseListEntity;
import net.ralrivel.project.megrezlib.util.ActivityUtils;

/**
 * 我的计划学期adapter
 *
 */
public class MyPlanSemesterAdapter extends BaseAdapter implements View.OnClickListener{

	private Context context;
	private List<TermCourseListEntity> semesterEntities;
	private ListView listView;
	/**
	 * Replaced on each getView, so it points at the inner adapter of the last row bound.
	 */
	private CourseInfoAdapter courseAdapter;
	private AdapterView.OnItemClickListener itemClickListener;
	
	/**
	 * @param context
	 * @param semesterEntities  学期信息
	 * @param lv 课程列表
	 */
	
	public MyPlanSemesterAdapter(Context context,List<TermCourseListEntity> semesterEntities,ListView lv) {
		this.context = context;
		this.semesterEntities = semesterEntities;
		this.listView = lv;
	}

    //更新listView高度
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // The list must already have its adapter, because the height is computed from getAdapter.
        ListAdapter listAdapter=listView.getAdapter();
        if(listAdapter==null){
        	return;
        }
        
        /**总高度**/
        int totalHeight=0;
        
        for(int i=0;i<listAdapter.getCount();i++){
        	// getView with a null convertView builds a throwaway row used only for measuring. It
        	// is never added to the list.
        	View listItem=listAdapter.getView(i,null, listView);
        	
        	//计算子项View的宽高
        	listItem.measure(0, 0);
        	
        	//统计所有子项的总高度
        	totalHeight+=listItem.getMeasuredHeight();

        }
        // The list's layout params must be MarginLayoutParams, or the cast below throws
        // ClassCastException.
        ViewGroup.LayoutParams params=listView.getLayoutParams();
        // The height is the sum of the rows plus one divider between each pair: three rows of 60
        // px with a 1 px divider give 180 + 1*2 = 182.
        params.height=totalHeight+(listView.getDividerHeight()*(listAdapter.getCount()-1));
        ((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);

        // Setting the params requests a new layout at the fixed height.
        listView.setLayoutParams(params);
    }


    @Override
	public int getCount() {
		return semesterEntities.size();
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
        MyPlanSemesterHolder holder = null;
        TermCourseListEntity semesterEntity = semesterEntities.get(position);
        if(convertView == null || (MyPlanSemesterHolder)convertView.getTag() == null){
            holder = new MyPlanSemesterHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.my_plan_list, null);
            holder.semesterText = (TextView) convertView.findViewById(R.id.my_plan_semester_txt);
            holder.courseListView = (ListView)convertView.findViewById(R.id.my_plan_course_lv);
            convertView.setTag(holder);
        }else{
            holder = (MyPlanSemesterHolder)convertView.getTag();
        }
        // A new inner adapter is built per bind so that a recycled row shows the current term's
        // courses.
        courseAdapter = new CourseInfoAdapter(context, semesterEntity.getCourseInfoList(),holder.courseListView);
        holder.courseListView.setAdapter(courseAdapter);
		// This call must follow setAdapter, since the sizing method reads the adapter back from
		// the list.
		setListViewHeightBasedOnChildren(holder.courseListView);
        ActivityUtils.setListViewHeight(holder.courseListView);

        // A term name of "3" shows as "第3学期".
        holder.semesterText.setText("第" + semesterEntity.getTermName() + "学期");
        return convertView;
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
